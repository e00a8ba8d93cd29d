/*
 * Runs CheckVersionActivity under Robolectric against a local HTTP server that serves the feed
 * file with its status rewritten. The tests check the update dialog and its link button, the case
 * with no dialog, and the screen's button. Each test must join the background check thread and
 * then drain the main looper.
 */
package cn.solrelin.checkversion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import mob.easymobi.game.unblockhd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckVersionActivityTest
{
	private HttpServer server;

	@After
	public void stopServer()
	{
		// Each test binds port 8080 again, so the server must be stopped or the next create fails
		// on the busy port.
		server.stop(0);
	}

	/** Serves the stand-in feed with this status at check_url, launches the screen and waits for the check. */
	private CheckVersionActivity launch(String sStatus) throws Exception
	{
		// The replace only takes effect if the file holds exactly "<status>1<". For example,
		// launch("0") turns it into "<status>0<".
		final byte[] body = new String(Files.readAllBytes(Paths.get("stubs/version.xml")), "UTF-8")
			.replace("<status>1<", "<status>" + sStatus + "<").getBytes("UTF-8");
		// The activity's check_url must name this host, port and /version.xml path for its fetch
		// to reach this server.
		server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/version.xml", exchange ->
		{
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		CheckVersionActivity activity = Robolectric.setupActivity(CheckVersionActivity.class);
		// Joining the named thread makes sure parsing has finished before the looper is idled. A
		// thread that has already ended is not found, and nothing waits.
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if ("CheckVersion".equals(thread.getName()))
			{
				thread.join();
			}
		}
		// Runs the runnable posted by runOnUiThread, which is where the dialog is built.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void updateDialogButtonOpensLink() throws Exception
	{
		CheckVersionActivity activity = launch("1");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Version 1.1", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost:8080/unblock.apk", intent.getDataString());
	}

	@Test
	public void statusZeroShowsNoDialog() throws Exception
	{
		launch("0");
		// With status 0, show returns early, so no dialog exists at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void clickStartsNextActivityAndStays() throws Exception
	{
		CheckVersionActivity activity = launch("0");
		activity.findViewById(R.id.bg_garage).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NextActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(activity.isFinishing());
	}
}
