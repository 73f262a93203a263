/*
 * Supplies clock helpers built on the ThreeTen backport and java.util: the current instant and
 * zoned time, GMT+8 date and month strings that Prefs uses as preference keys, a night-hours
 * check, and a session timer. init must run before isTimeOut, because the timer measures from the
 * moment init records.
 */
package com.garrino.game.libextensions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.zone.ZoneRulesException;

public class TimeUtil {

	private static ZonedDateTime startNow;

	public static Instant now() {
		return Instant.now();
	}

	public static ZonedDateTime hereAndNow() {
		return ZonedDateTime.ofInstant(now(), ZoneId.systemDefault());
	}

	public static void init() {
		try {
			startNow = hereAndNow();
		} catch (ZoneRulesException ignored) {
		}
	}

	/**
	 * Fixed GMT+8 regardless of device zone, while isAfter22And8 uses the device zone.
	 */
	public static String getTodayString() {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// SimpleDateFormat formats in the device zone unless told otherwise, so the calendar's
		// zone is copied to keep the key in GMT+8.
		df.setTimeZone(c.getTimeZone());
		return df.format(c.getTime());
	}

	public static String getMonthString() {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		df.setTimeZone(c.getTimeZone());
		return df.format(c.getTime());
	}

	public static boolean isAfter22And8() {
		boolean is = false;
		try {
			ZonedDateTime now = hereAndNow();
			int nowHour = now.getHour();
			// The window wraps midnight: hours 22 and 23 and 0 through 7 return true. For example,
			// 21:59 gives false, 07:59 gives true and 08:00 gives false. Any exception yields
			// false.
			if (nowHour>=22 || nowHour<8) is = true;
		} catch (Exception ignored){}
		return is;
	}

	public static boolean isTimeOut(boolean isMock) {
		try {
			ZonedDateTime now = hereAndNow();
			// Returns true once more than 90 minutes have passed since init. If init never ran or
			// failed, startNow is null, the resulting exception is caught, and false is returned.
			return now.isAfter(startNow.plusMinutes(90));
		} catch (Exception ignored) {
		}
		return false;
	}

}
