/*
 * Lets the user choose the wallpaper's typeface. There is one row per entry of
 * WallpaperPrefs.fontFiles, each showing the current time in that font, and the stored index
 * starts checked. A tap saves the row's position as the font index and closes the screen.
 */
package com.classic.superdigitalclocklivewallpaper;

import android.app.ListActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the fonts of WallpaperPrefs.fontFiles, each row the time in its own typeface; a tap
 * stores its index.
 */
public class Clock_Font extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] samples = new String[WallpaperPrefs.fontFiles.length];
        for (int i = 0; i < samples.length; i++) {
            // Rows are labelled from 1, while the stored index starts at 0.
            samples[i] = (i + 1) + "   " + ClockInfo.formatNow("hh:mm:ss");
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, samples) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // The typeface is read from assets every time a row is bound, so scrolling reads
                // the files again.
                row.setTypeface(Typeface.createFromAsset(getAssets(), WallpaperPrefs.fontFiles[position]));
                return row;
            }
        });
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setItemChecked(WallpaperPrefs.getFont(this), true);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The position is also the index into fontFiles that the engine reads.
        WallpaperPrefs.setFont(this, position);
        finish();
    }
}
