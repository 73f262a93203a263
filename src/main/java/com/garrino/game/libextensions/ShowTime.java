/*
 * Gates features on the device clock by comparing the current time with four fixed moments. Each
 * method builds a fresh Date and returns the result of a strict after or before test.
 */
package com.garrino.game.libextensions;

import java.util.Date;

public class ShowTime {

	/**
	 * The Date(int,int,int) constructor counts years from 1900 and months from 0, at local
	 * midnight, so these thresholds shift with the device time zone.
	 */
	private static Date splashShowTime =  new Date(119,9,21);
	private static Date showTime = new Date(120,0,6);
	private static Date bannerShowTime = new Date(119,9,8);
	private static Date NEW_YEAR = new Date(119,4,5);

	public static boolean canShowMob(){
		Date date = new Date();
		if(date.after(showTime))
		{
			return true;
		}
		return false;
	}

	public static boolean canShowSplash(){
		Date date = new Date();
		if(date.after(splashShowTime))
		{
			return true;
		}
		return false;
	}

	public static boolean canShowBanner(){
		Date date = new Date();
		if(date.after(bannerShowTime))
		{
			return true;
		}
		return false;
	}

	public static boolean beforeNewYear(){
		Date date = new Date();
		if(date.before(NEW_YEAR))
		{
			return true;
		}
		return false;
	}
}
