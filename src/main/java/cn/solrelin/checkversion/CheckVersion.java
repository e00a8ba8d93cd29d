/*
 * Checks a remote feed for an update without blocking the UI. Check starts a named thread that
 * downloads check_url and runs it through a namespace-aware SAX parse into RssKeywordParser. It
 * then posts show to the UI thread with the parsed UpdateItem, and show decides whether to display
 * anything. Any failure while fetching or parsing is logged and ends the thread, so no dialog
 * appears.
 */
package cn.solrelin.checkversion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.solrelin.checkversion.item.UpdateItem;
import cn.solrelin.checkversion.util.RssKeywordParser;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

import mob.easymobi.game.unblockhd.R;

/**
 * Fetches the update feed at check_url off the main thread and, when its status is not 0, offers
 * the update in a dialog whose positive button opens the feed's link.
 */
public class CheckVersion
{
	private final Activity activity;

	public CheckVersion(Activity activity)
	{
		this.activity = activity;
	}

	public void Check()
	{
		final String sUrl = activity.getString(R.string.check_url);
		// CheckVersionActivityTest finds the thread by this name and joins it before looking for a
		// dialog, so the name must stay as it is.
		new Thread("CheckVersion")
		{
			@Override
			public void run()
			{
				final RssKeywordParser parser = new RssKeywordParser();
				try
				{
					SAXParserFactory factory = SAXParserFactory.newInstance();
					// The parser routes text by localName, which only a namespace-aware parser fills.
					factory.setNamespaceAware(true);
					InputStream in = new URL(sUrl).openStream();
					try
					{
						factory.newSAXParser().parse(in, parser);
					}
					finally
					{
						// Closing in finally releases the stream even when parse throws, before
						// the outer catch logs the error.
						in.close();
					}
				}
				catch (Exception e)
				{
					Log.e("CheckVersion", "version check failed: " + sUrl, e);
					return;
				}
				// The dialog must be built on the UI thread, and the parser is read only here,
				// after parse has returned on this thread.
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						show(parser.getUpdateInfo());
					}
				});
			}
		}.start();
	}

	private void show(final UpdateItem item)
	{
		if (item.getStatus() == 0)
		{
			return;
		}
		new AlertDialog.Builder(activity)
			.setTitle(item.getTitle())
			.setMessage(item.getDescription())
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
				}
			})
			.setNegativeButton(android.R.string.cancel, null)
			.show();
	}
}
