/*
 * Stores the wallpaper's settings as key/value entries in Android SharedPreferences, using static
 * setter and getter pairs that each read or write one key. Callers pass any Context, and each
 * getter returns a hard-coded default until the matching setter has run. Values are stored as they
 * are given, with no range checks. The two public arrays list date patterns and font file names
 * for other code to use, but nothing in this class reads them.
 */
package com.classic.superdigitalclocklivewallpaper;

import android.content.Context;
import android.graphics.Color;

/**
 * Every accessor opens the preference file named after the package in MODE_PRIVATE, so
 * all settings share one file and each call fetches it again.
 */
public final class WallpaperPrefs {

	/**
	 * Public and non-final, so any caller can read or replace this title at runtime. Nothing in
	 * this class reads it.
	 */
	public static String appTitle = "Classic Digital Pro";
	
	/**
	 * The key strings from here down name the stored entries. Each must keep its exact spelling,
	 * or values saved under the old key are no longer found and the getters fall back to their
	 * defaults. They are non-final, so reassigning one changes where both its getter and its
	 * setter point.
	 */
	private static String temp = "temp";
	private static String width = "width";
	private static String height = "height";
	private static String clockSize = "clock_size";
	private static String clockSizeMax = "clock_size_max";
	private static String clockColor = "clockcolor";
	private static String hourFormat = "formate_hr";
	private static String battery = "battery";
	private static String dayOfWeek = "day_of_week";
	private static String secondShow = "second_show";
	private static String dateShowOrNo = "date_show_or_no";
	/**
	 * Thirteen date patterns. The default of 0 from getDateFormate lines up with the first entry,
	 * "d MMM yyyy".
	 */
	public static String[] dateFormats = { "d MMM yyyy", "dd MMMM, yyyy", "dd MMM yyyy", "d MMMM yyyy", "MMM d yyyy", "dd-MM-yyyy", "dd-MMM-yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "d.MMM.yyyy", "MMM.d.yyyy", "yyyyy.MMMMM.dd", "yyyy-MM-dd" };
	private static String dateFormate = "date_formate";
	private static String styleStroke = "style_stroke";
	private static String neon = "neon";
	private static String neonSpeed = "neon_speed";
	private static String clockShadow = "clock_shadow";
	private static String backgroundShadowColor = "background_shadow_color";
	/**
	 * The key text is spelled differently from the field name. Keep it exactly as written so
	 * opacity values that are already stored are still found.
	 */
	private static String backgroundShadowColorOpacity = "background_shadow_color_oppacity";
	private static String horizontal = "horizontal";
	private static String vertical = "vertical";
	/**
	 * Eight font file names. The default of 0 from getFont lines up with the first entry,
	 * "Font1.ttf".
	 */
	public static String[] fontFiles = { "Font1.ttf", "Font2.ttf", "Font3.ttf", "Font4.ttf", "Font5.ttf", "Font6.ttf", "Font7.ttf", "Font8.ttf" };
	private static String font = "font";

	/**
	 * The only value this ever writes is 1. commit writes to disk before it returns, so this call,
	 * like every setter here, blocks the calling thread until the preference file is written.
	 */
	public static void setTempFlag(Context context) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(temp, 1).commit();
	}

	/**
	 * Returns 0 until setTempFlag has run once, and 1 after that. Nothing in this class sets it
	 * back.
	 */
	public static int getTemp(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(temp, 0);
	}

	public static void setWidth(Context context, int w) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(width, w).commit();
	}

	/**
	 * Returns 720, and getHeight returns 1280, until setWidth or setHeight has stored a value.
	 */
	public static int getWidth(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(width, 720);
	}

	public static void setHeight(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(height, h).commit();
	}

	public static int getHeight(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(height, 1280);
	}

	public static void setClockSize(Context context, int c) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(clockSize, c).commit();
	}

	/**
	 * Defaults to 100. The maximum is kept under its own key with a default of 400, and nothing
	 * here keeps the size within it. For example, setClockSize(500) is stored unchanged.
	 */
	public static int getClockSize(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(clockSize, 100);
	}
	public static void setClockSizeMax(Context context, int c) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(clockSizeMax, c).commit();
	}
	/**
	 * Stored separately from the clock size, so changing the maximum does not adjust a size that
	 * is already saved.
	 */
	public static int getClockSizeMax(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(clockSizeMax, 400);
	}

	public static void setClockColor(Context context, int c) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(clockColor, c).commit();
	}

	public static int getClockColor(Context context) {
		// Color.parseColor turns a six-digit hex string into an ARGB int with alpha 0xFF, so the
		// default color is fully opaque.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(clockColor, Color.parseColor("#30acdd"));
	}

	public static void setHourFormat(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(hourFormat, h).commit();
	}

	/**
	 * Defaults to 0. The setter accepts any int.
	 */
	public static int getHourFormat(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(hourFormat, 0);
	}

	public static void setBattery(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(battery, h).commit();
	}

	/**
	 * Defaults to 1, as do getDayOfWeek, getSecondShow, getDateShowOrNo, getNeon and
	 * getClockShadow. The matching setters store whatever int they are given.
	 */
	public static int getBattery(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(battery, 1);
	}

	public static void setDayOfWeek(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(dayOfWeek, h).commit();
	}

	public static int getDayOfWeek(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(dayOfWeek, 1);
	}

	public static void setSecondShow(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(secondShow, h).commit();
	}

	public static int getSecondShow(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(secondShow, 1);
	}

	public static void setDateShowOrNo(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(dateShowOrNo, h).commit();
	}

	public static int getDateShowOrNo(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(dateShowOrNo, 1);
	}

	public static void setDateFormate(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(dateFormate, h).commit();
	}

	public static int getDateFormate(Context context) {
		// Defaults to 0. Nothing here checks the stored value against the length of dateFormats.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(dateFormate, 0);
	}

	public static void setStyleStroke(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(styleStroke, h).commit();
	}

	/**
	 * Defaults to 0, as do getHourFormat and getBackgroundShadowColor.
	 */
	public static int getStyleStroke(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(styleStroke, 0);
	}

	public static void setNeon(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(neon, h).commit();
	}

	public static int getNeon(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(neon, 1);
	}

	public static void setNeonSpeed(Context context, int w) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(neonSpeed, w).commit();
	}

	/**
	 * Defaults to 400 until setNeonSpeed stores a value.
	 */
	public static int getNeonSpeed(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(neonSpeed, 400);
	}

	public static void setClockShadow(Context context, int h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(clockShadow, h).commit();
	}

	public static int getClockShadow(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(clockShadow, 1);
	}

	public static void setBackgroundShadowColor(Context context, int w) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(backgroundShadowColor, w).commit();
	}

	public static int getBackgroundShadowColor(Context context) {
		// Defaults to 0, which as an Android color int is fully transparent black.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(backgroundShadowColor, 0);
	}

	public static void setBackgroundShadowColorOpacity(Context context, int w) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(backgroundShadowColorOpacity, w).commit();
	}

	public static int getBackgroundShadowColorOpacity(Context context) {
		// Defaults to 35. The setter stores any int without clamping it.
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(backgroundShadowColorOpacity, 35);
	}

	/**
	 * Written with putFloat. SharedPreferences throws ClassCastException if this key is later read
	 * as another type, such as with getInt.
	 */
	public static void setHorizontal(Context context, float h) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putFloat(horizontal, h).commit();
	}

	/**
	 * Returns 0.0f while nothing is stored, and getVertical does the same.
	 */
	public static float getHorizontal(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getFloat(horizontal, 0.0f);
	}

	public static void setVertical(Context context, float v) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putFloat(vertical, v).commit();
	}

	public static float getVertical(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getFloat(vertical, 0.0f);
	}
	
	public static void setFont(Context context, int v) {
		context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(font, v).commit();
	}

	/**
	 * Defaults to 0. Nothing here checks the stored value against the length of fontFiles.
	 */
	public static int getFont(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(font, 0);
	}
}
