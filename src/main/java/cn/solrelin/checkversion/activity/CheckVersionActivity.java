/*
 * Shows the dialog layout, opens NextActivity when its bg_garage view is tapped, and starts a
 * version check through CheckVersion as soon as the screen is created.
 */
package cn.solrelin.checkversion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.solrelin.checkversion.CheckVersion;

import mob.easymobi.game.unblockhd.R;

public class CheckVersionActivity extends Activity
{
	private View.OnClickListener mClick = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			
			Intent intent = new Intent(CheckVersionActivity.this,NextActivity.class);
			startActivity(intent);
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		
		findViewById(R.id.bg_garage).setOnClickListener(mClick);
		
		 Log.v("qq", "check---");
		// The check starts after setContentView, so it runs with this activity's content already
		// in place.
		CheckVersion cv = new CheckVersion(this);
		cv.Check();
	}
}
