/*
 * Holds drawing settings for the clock and the battery level as text. The nested receiver rewrites
 * that text from each intent it gets, and a static helper formats the current time with a given
 * pattern.
 */
package com.classic.superdigitalclocklivewallpaper;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ClockInfo {
  Paint paint;
  float scale;
  int textColor;
  int backColor;
  int alpha;
  /**
   * Starts at 2; every other numeric field starts at Java's default of zero.
   */
  float strokeWidth = 2;
  String batteryLevel;
  Context context;
  protected BitmapFactory.Options decodeOptions;
  /**
   * Each broadcast replaces batteryLevel with the intent's "level" extra as a string. If the extra
   * is absent, the text becomes "0".
   */
  BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra("level", 0);
		batteryLevel =String.valueOf(level);
	}
  };
  
  @SuppressLint("SimpleDateFormat")
static String formatNow(String format) {
    final SimpleDateFormat sdf = new SimpleDateFormat(format);
    return sdf.format(Calendar.getInstance().getTime());
  }
  
  /**
   * Keeps the given context and creates empty decode options; paint and batteryLevel stay null.
   */
  public ClockInfo(Context context) {
	  this.context = context;
	  this.decodeOptions = new BitmapFactory.Options();
  }
}
