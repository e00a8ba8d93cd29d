package cn.solrelin.checkversion.activity;

import android.app.Activity;

/**
 * The screen that CheckVersionActivity's button opens.
 */
public class NextActivity extends Activity
{
}
