/*
 * Date helper with one static method.
 */
package cn.solrelin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EMUtil
{
	/**
	 * Whole calendar days from a "yyyy-MM-dd" date to today: 0 today, 1 yesterday. A date that
	 * cannot be read counts as long ago.
	 */
	public static int getDaysBetween(String sDate)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try
		{
			// Formatting and then parsing the current moment drops the time of day, so both dates
			// are midnight. Yesterday then gives 86400000 ms, which works out to 1.
			Date today = format.parse(format.format(new Date()));
			// Rounded, so a day of 23 or 25 hours still counts as one.
			return (int) Math.round((today.getTime() - format.parse(sDate).getTime()) / 86400000.0);
		}
		catch (ParseException e)
		{
			return Integer.MAX_VALUE;
		}
	}
}
