/*
 * Lets the user choose the date pattern. Each row is today's date formatted with one entry of
 * WallpaperPrefs.dateFormats, in array order, so a row's position is the index that gets stored.
 */
package com.classic.superdigitalclocklivewallpaper;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists WallpaperPrefs.dateFormats, each as today's date in that format; a tap stores its index.
 */
public class Date_Formate extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] dates = new String[WallpaperPrefs.dateFormats.length];
        for (int i = 0; i < dates.length; i++) {
            dates[i] = ClockInfo.formatNow(WallpaperPrefs.dateFormats[i]);
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, dates));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setItemChecked(WallpaperPrefs.getDateFormate(this), true);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The engine uses this position directly as the index into dateFormats on its next frame.
        WallpaperPrefs.setDateFormate(this, position);
        finish();
    }
}
