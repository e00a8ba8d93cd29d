/*
 * Holds game progress and settings as public fields, loaded once from a private SharedPreferences
 * file in onCreate, which also records landscape screen size and scale factors in Constant. Other
 * code changes the fields directly and calls save to write them all back in one commit. login
 * tracks a daily login streak capped at 5, adds it to the help count, and stores the date, streak
 * and help count itself. A device identifier is built on first launch and kept in the same file.
 */
package mob.easymobi.game.unblockhd;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.solrelin.util.EMUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import mob.easymobi.game.unblockhd.util.Constant;

public class ChuCheKuApp extends Application
{
	// 用于保存的FILE和KEY
	private final String PREFER_FILE = "chucheku.scr";
	/**
	 * Keys in PREFER_FILE; renaming one leaves the old saved value unread, so onCreate falls back
	 * to the default for it.
	 */
	private final String PREFER_LEVEL = "level";
	private final String PREFER_THEME = "theme";
	private final String PREFER_SCENE = "scene";
	private final String PREFER_CURLEVEL = "curlevel";
	private final String PREFER_CURTHEME = "curtheme";
	private final String PREFER_CURSCENE = "curscene";

	/**
	 * A separate key set for the _chr level and theme progress, stored apart from the ordinary
	 * level and theme values.
	 */
	private final String PREFER_CURLEVEL_CHR = "curlevel_chr";
	private final String PREFER_CURTHEME_CHR = "curtheme_chr";
	private final String PREFER_LEVEL_CHR = "level_chr";
	private final String PREFER_THEME_CHR = "theme_chr";

	private final String PREFER_MUSIC = "music";
	private final String PREFER_BEST01 = "best01";
	private final String PREFER_BEST02 = "best02";
	private final String PREFER_BEST03 = "best03";
	private final String PREFER_BEST04 = "best04";
	private final String PREFER_BEST05 = "best05";
	private final String PREFER_BEST99 = "best99";
	private final String PREFER_LIGHT_FLAG = "lightflag";
	private final String PREFER_CURCAR = "curcar";
	private final String PREFER_FIRSTPLAY = "firstplay";
	private final String PREFER_ANIMATION = "animation";
	private final String PREFER_PHONE_ID = "phoneid";
	private final String PREFER_CHRISTMAS = "christmas";

	public int gLevel;
	public int gTheme;
	public int gScene;
	public int gCurLevel;
	public int gCurTheme;
	public int gCurScene;

	public int gLevelChr;
	public int gThemeChr;
	public int gCurLevelChr;
	public int gCurThemeChr;

	public boolean gMusicOn;
	/**
	 * Best-record strings; each starts as "0," when nothing has been stored yet.
	 */
	public String gBest01;
	public String gBest02;
	public String gBest03;
	public String gBest04;
	public String gBest05;
	public String gBest99;
	public int gLightFlag;
	public int gCurCar;
	public boolean gFirstPlay;
	public int gAnimation;
	public boolean gChristmas;
	public String gPhoneID;
	
	public static int iAdTimes = -1;

	// 用于保存的KEY
	private final static String PREFER_TAG_LOGIN_TIMES = "login_times";
	private final static String PREFER_TAG_LOGIN_DATE = "login_date";
	private final static String PREFER_TAG_HELP = "help";

	/**
	 * Consecutive-day login count: 0 before the first counted login, then kept between 1 and 5 by
	 * login.
	 */
	private int iLoginTimes;
	/**
	 * Date of the last counted login in yyyy-MM-dd form, or "0-0-0" before any login has been
	 * counted.
	 */
	private String sLoginDate;
	/**
	 * Help count, starting at 5 on a fresh install, raised by login and written by both login and
	 * save.
	 */
	public int iHelp;

	@Override
	public void onCreate()
	{
		super.onCreate();

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Always stores the longer side as the width, so the values describe landscape whatever
		// the device orientation at startup.
		if (dm.heightPixels < dm.widthPixels)
		{
			Constant.SCREEN_WIDTH = dm.widthPixels;
			Constant.SCREEN_HEIGHT = dm.heightPixels;
		}
		else
		{
			Constant.SCREEN_WIDTH = dm.heightPixels;
			Constant.SCREEN_HEIGHT = dm.widthPixels;
		}
		Constant.DENSITY_DEFAULT = dm.density;
		// Scale relative to a 320-pixel short side; for example, a 720-pixel short side gives
		// 2.25.
		Constant.DENSITY_LOCAL = Constant.SCREEN_HEIGHT / 320f;

		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);

		gLevel = pref.getInt(PREFER_LEVEL, 0);
		gTheme = pref.getInt(PREFER_THEME, 0);
		gScene = pref.getInt(PREFER_SCENE, 0);
		
		gThemeChr = pref.getInt(PREFER_THEME_CHR, 0);
		gLevelChr = pref.getInt(PREFER_LEVEL_CHR, 0);
		
		gCurLevel = pref.getInt(PREFER_CURLEVEL, 0);
		gCurTheme = pref.getInt(PREFER_CURTHEME, 0);
		gCurScene = pref.getInt(PREFER_CURSCENE, 0);
		
		gCurThemeChr = pref.getInt(PREFER_CURTHEME_CHR, 0);
		gCurLevelChr = pref.getInt(PREFER_CURLEVEL_CHR, 0);
		
		gMusicOn = pref.getBoolean(PREFER_MUSIC, true);
		gBest01 = pref.getString(PREFER_BEST01, "0,");
		gBest02 = pref.getString(PREFER_BEST02, "0,");
		gBest03 = pref.getString(PREFER_BEST03, "0,");
		gBest04 = pref.getString(PREFER_BEST04, "0,");
		gBest05 = pref.getString(PREFER_BEST05, "0,");
		gBest99 = pref.getString(PREFER_BEST99, "0,");
		gLightFlag = pref.getInt(PREFER_LIGHT_FLAG, 0);
		gCurCar = pref.getInt(PREFER_CURCAR, 0);

		gFirstPlay = pref.getBoolean(PREFER_FIRSTPLAY, true);
		gAnimation = pref.getInt(PREFER_ANIMATION, 0);
		gChristmas = pref.getBoolean(PREFER_CHRISTMAS, true);
		
		// "phoneid" is the sentinel default meaning no identifier has been saved yet.
		gPhoneID = pref.getString(PREFER_PHONE_ID, "phoneid");
		if (gPhoneID.equals("phoneid")) 
		{
			TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);  
			String tmDevice, tmSerial, androidId;  
			// Concatenating with "" turns a null result into the text "null", so the hashCode
			// calls below always have a string to work on.
			tmDevice = "" + tm.getDeviceId();  
			tmSerial = "" + tm.getSimSerialNumber();  
			androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),  android.provider.Settings.Secure.ANDROID_ID);  
			// The ANDROID_ID hash forms the most significant half; the device ID hash shifted left
			// 32 bits, combined with the SIM serial hash, forms the least significant half.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());  
			gPhoneID = deviceUuid.toString(); 
			
			// Saved at once, so the identifier is computed only on the first launch and read back
			// on every later one.
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(PREFER_PHONE_ID, gPhoneID);
			edit.commit();
		}


		iLoginTimes = pref.getInt(PREFER_TAG_LOGIN_TIMES, 0);
		sLoginDate = pref.getString(PREFER_TAG_LOGIN_DATE, "0-0-0");
		iHelp = pref.getInt(PREFER_TAG_HELP, 5);

	}

	public int login()
	{
		// 和上次登录的时间比较，如果差两天及其以上，则连续登陆为1
		int iDuration = EMUtil.getDaysBetween(sLoginDate);
		// Only a positive result changes anything; otherwise nothing is saved and 0 is returned.
		if (iDuration > 0)
		{
			// Exactly one day continues the streak, capped at 5: a streak of 3 becomes 4, and a
			// streak of 5 stays 5.
			if (iDuration == 1)
			{
				if (iLoginTimes < 5)
				{
					iLoginTimes++;
				}
			}
			else
			{
				// 登陆隔一天，连续登陆设为1
				iLoginTimes = 1;
			}

			// 获取当前系统时间
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			sLoginDate = format.format(Calendar.getInstance().getTime());

			// The help reward equals the new streak; with help at 5 and the streak going to 4,
			// help becomes 9.
			iHelp += iLoginTimes;

			// 保存参数
			SharedPreferences pref = getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);
			// Date and streak are saved only here, since save stores help but not these two
			// values.
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(PREFER_TAG_LOGIN_DATE, sLoginDate);
			editor.putInt(PREFER_TAG_LOGIN_TIMES, iLoginTimes);
			editor.putInt(PREFER_TAG_HELP, iHelp);
			editor.commit();

			return iLoginTimes;
		}

		return 0;
	}

	public void save()
	{
		// Writes every progress and settings field plus help; the login date, streak and phone ID
		// are not written here.
		SharedPreferences pref = getApplicationContext().getSharedPreferences(PREFER_FILE, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PREFER_LEVEL, gLevel);
		editor.putInt(PREFER_THEME, gTheme);
		editor.putInt(PREFER_SCENE, gScene);
		
		editor.putInt(PREFER_CURLEVEL, gCurLevel);
		editor.putInt(PREFER_CURTHEME, gCurTheme);

		editor.putInt(PREFER_LEVEL_CHR, gLevelChr);
		editor.putInt(PREFER_THEME_CHR, gThemeChr);
		
		editor.putInt(PREFER_CURLEVEL_CHR, gCurLevelChr);
		editor.putInt(PREFER_CURTHEME_CHR, gCurThemeChr);
		
		
		editor.putInt(PREFER_CURSCENE, gCurScene);
		editor.putBoolean(PREFER_MUSIC, gMusicOn);
		editor.putString(PREFER_BEST01, gBest01);
		editor.putString(PREFER_BEST02, gBest02);
		editor.putString(PREFER_BEST03, gBest03);
		editor.putString(PREFER_BEST04, gBest04);
		editor.putString(PREFER_BEST05, gBest05);
		editor.putString(PREFER_BEST99, gBest99);
		editor.putInt(PREFER_LIGHT_FLAG, gLightFlag);
		editor.putInt(PREFER_CURCAR, gCurCar);
		editor.putBoolean(PREFER_FIRSTPLAY, gFirstPlay);
		editor.putInt(PREFER_ANIMATION, gAnimation);
		editor.putBoolean(PREFER_CHRISTMAS, gChristmas);
		
		editor.putInt(PREFER_TAG_HELP, iHelp);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}
}
