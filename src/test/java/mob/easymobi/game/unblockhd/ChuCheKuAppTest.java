/*
 * Checks ChuCheKuApp's start-up loading, its saving and its daily login streak through the
 * SharedPreferences file chucheku.scr, using Robolectric's application instance. Tests call
 * onCreate again to re-read stored values. loginAfter backdates the stored login date and count to
 * simulate earlier logins.
 */
package mob.easymobi.game.unblockhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import mob.easymobi.game.unblockhd.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChuCheKuAppTest
{
	private final ChuCheKuApp app = (ChuCheKuApp) RuntimeEnvironment.getApplication();
	private final SharedPreferences pref = app.getSharedPreferences("chucheku.scr", Context.MODE_PRIVATE);

	@Test
	public void startLoadsScreenDefaultsAndKeepsPhoneId()
	{
		// The host's display is 320x470 at density 1.
		assertEquals(470, Constant.SCREEN_WIDTH);
		assertEquals(320, Constant.SCREEN_HEIGHT);
		assertEquals(1f, Constant.DENSITY_LOCAL, 0f);
		assertEquals(1f, Constant.DENSITY_DEFAULT, 0f);
		assertEquals(true, app.gMusicOn);
		assertEquals("0,", app.gBest99);
		assertEquals(5, app.iHelp);
		// A fresh start stores a generated phone id under phoneid; a later restart keeps whatever
		// id is already stored.
		assertNotEquals("phoneid", app.gPhoneID);
		assertEquals(app.gPhoneID, pref.getString("phoneid", null));

		pref.edit().putString("phoneid", "kept").commit();
		app.onCreate();
		assertEquals("kept", app.gPhoneID);
	}

	@Test
	public void saveIsReadBackOnNextStart()
	{
		app.gLevel = 7;
		app.gCurScene = 2;
		app.gThemeChr = 3;
		app.gCurLevelChr = 4;
		app.gMusicOn = false;
		app.gBest03 = "12,";
		app.gChristmas = false;
		app.iHelp = 9;
		app.save();
		app.onCreate();
		assertEquals(7, app.gLevel);
		assertEquals(2, app.gCurScene);
		assertEquals(3, app.gThemeChr);
		assertEquals(4, app.gCurLevelChr);
		assertEquals(false, app.gMusicOn);
		assertEquals("12,", app.gBest03);
		assertEquals(false, app.gChristmas);
		assertEquals(9, app.iHelp);
	}

	@Test
	public void loginGrantsStreakOncePerDay()
	{
		// The first login of the day returns 1 and raises help from 5 to 6. A second login after a
		// restart on the same day returns 0 and adds nothing.
		assertEquals(1, app.login());
		assertEquals(6, app.iHelp);
		app.onCreate();
		assertEquals(0, app.login());
		assertEquals(6, app.iHelp);
	}

	@Test
	public void loginStreakGrowsToFiveAndGapResets()
	{
		// A login yesterday with 2 prior logins gives 3 and raises help from 5 to 8. With 5 prior
		// logins the result stays at 5, and a two-day gap resets it to 1.
		assertEquals(3, loginAfter(1, 2));
		assertEquals(8, app.iHelp);
		assertEquals(5, loginAfter(1, 5));
		assertEquals(1, loginAfter(2, 4));
	}

	private int loginAfter(int iDaysAgo, int iTimes)
	{
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -iDaysAgo);
		pref.edit().putString("login_date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()))
			.putInt("login_times", iTimes).commit();
		app.onCreate();
		return app.login();
	}
}
