/*
 * Builds the wallpaper settings screen. onCreate loads the layout; then, for each control, it
 * reads the current value from WallpaperPrefs, shows it, and attaches a listener that writes
 * changes back through the matching setter. Seek bars save once, when a touch ends. Switches flip
 * the stored 0/1 flag together with the switch. The two colour rows open a colour picker, and
 * three text rows start other activities. onResume sometimes shows a rating prompt.
 */
package com.classic.superdigitalclocklivewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Wallpaper_Settings extends Activity {
    /**
     * Refers to this activity itself. It is set in onCreate before any preference is read, and the
     * listeners and onResume rely on it being set.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so these two calls have to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);
        // Must be assigned before the first WallpaperPrefs call below, because every read and
        // write passes this context.
        context = this;

        // "Clock_Size"
        final SeekBar seek_Clock_Size = (SeekBar) findViewById(R.id.Seek_Clock_Size);
        // The max is set before the progress because SeekBar clamps progress to the current max.
        // With the reverse order, a stored size above the default max of 100 would be cut to 100.
        seek_Clock_Size.setMax(WallpaperPrefs.getClockSizeMax(context));
        seek_Clock_Size.setProgress(WallpaperPrefs.getClockSize(context));
        // The listener is attached after setProgress, so loading the stored value does not reach
        // it.
        seek_Clock_Size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last value from onProgressChanged and starts at the shown value, so a touch
            // that changes nothing stores the value unchanged.
            int progress = seek_Clock_Size.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Writes once per touch gesture, using the last value seen while dragging; the
                // fromUser flag is ignored.
                WallpaperPrefs.setClockSize(context, progress);
            }
        });

        // Click => "Clock_Color"
        TextView clock_Color = (TextView) findViewById(R.id.Txt_Clock_Color);
        // The picker always opens at the stored colour, not at whatever the swatch shows.
        clock_Color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int initialcolor = WallpaperPrefs.getClockColor(context);
                AmbilWarnaDialog mAmbilWarnaDialog = new AmbilWarnaDialog(Wallpaper_Settings.this,
                        initialcolor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        // Cancelling only shows a toast; the stored colour and the swatch stay as
                        // they were.
                        Toast.makeText(getApplicationContext(),"Action canceled!",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // The swatch and the preference get the same colour int, so the swatch
                        // matches the stored value without reading it again.
                        findViewById(R.id.Selected_Color).setBackgroundColor(color);
                        WallpaperPrefs.setClockColor(context, color);
                    }
                });
                mAmbilWarnaDialog.show();
            }
        });

        // "Clock_Color"
        View selectedcolor = findViewById(R.id.Selected_Color);
        // The swatch shows the stored colour as soon as the screen opens.
        selectedcolor.setBackgroundColor(WallpaperPrefs.getClockColor(context));
        // Repeats the text row's picker logic exactly, so any change to colour handling has to be
        // made in both listeners.
        selectedcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int initialcolor = WallpaperPrefs.getClockColor(context);
                AmbilWarnaDialog mAmbilWarnaDialog = new AmbilWarnaDialog(Wallpaper_Settings.this,
                        initialcolor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                        Toast.makeText(getApplicationContext(),"Action canceled!",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        findViewById(R.id.Selected_Color).setBackgroundColor(color);
                        WallpaperPrefs.setClockColor(context, color);
                    }
                });
                mAmbilWarnaDialog.show();
            }
        });

        // "Time_Formate"
        final SwitchButton time_Formate = (SwitchButton) findViewById(R.id.Switch_Time_Formate);
        // Only a stored 0 shows as off; any other value shows the switch as on.
        if (WallpaperPrefs.getHourFormat(context) == 0){
            time_Formate.setChecked(false);
        }else {
            time_Formate.setChecked(true);
        }
        // The callback gets no new state, so the toggle follows the stored flag instead of the
        // switch. A stored 0 checks the switch and stores 1; any other value unchecks it and
        // stores 0. For example, a stored 2 becomes 0 with the switch off.
        time_Formate.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (WallpaperPrefs.getHourFormat(context) == 0){
                    time_Formate.setChecked(true);
                    WallpaperPrefs.setHourFormat(context, 1);
                }else {
                    time_Formate.setChecked(false);
                    WallpaperPrefs.setHourFormat(context, 0);
                }
            }
        });

        // "Battery"
        final SwitchButton battery = (SwitchButton) findViewById(R.id.Switch_Battery);
        // Uses the same 0/1 scheme as the hour format switch, driven by the battery flag.
        if (WallpaperPrefs.getBattery(context) == 0){
            battery.setChecked(false);
        }else {
            battery.setChecked(true);
        }
        battery.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (WallpaperPrefs.getBattery(context) == 0){
                    battery.setChecked(true);
                    WallpaperPrefs.setBattery(context, 1);
                }else {
                    battery.setChecked(false);
                    WallpaperPrefs.setBattery(context, 0);
                }
            }
        });

        // "Day_OF_Week"
        final SwitchButton day_Of_Week = (SwitchButton) findViewById(R.id.Switch_Day_Of_Week);
        // Uses the same stored-flag toggle, for the day-of-week flag.
        if (WallpaperPrefs.getDayOfWeek(context) == 0){
            day_Of_Week.setChecked(false);
        }else {
            day_Of_Week.setChecked(true);
        }
        day_Of_Week.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (WallpaperPrefs.getDayOfWeek(context) == 0){
                    day_Of_Week.setChecked(true);
                    WallpaperPrefs.setDayOfWeek(context, 1);
                }else {
                    day_Of_Week.setChecked(false);
                    WallpaperPrefs.setDayOfWeek(context, 0);
                }
            }
        });

        // "Second_Show"
        final SwitchButton second_Show = (SwitchButton) findViewById(R.id.Switch_Second_Show);
        // Uses the same stored-flag toggle, for the seconds flag.
        if (WallpaperPrefs.getSecondShow(context) == 0){
            second_Show.setChecked(false);
        }else {
            second_Show.setChecked(true);
        }
        second_Show.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (WallpaperPrefs.getSecondShow(context) == 0){
                    second_Show.setChecked(true);
                    WallpaperPrefs.setSecondShow(context, 1);
                }else {
                    second_Show.setChecked(false);
                    WallpaperPrefs.setSecondShow(context, 0);
                }
            }
        });

        // "Date_Show_Or_No"
        final SwitchButton date_Show_Or_No = (SwitchButton) findViewById(R.id.Switch_Date_Show_Or_No);
        // Uses the same stored-flag toggle, for the date-visibility flag.
        if (WallpaperPrefs.getDateShowOrNo(context) == 0){
            date_Show_Or_No.setChecked(false);
        }else {
            date_Show_Or_No.setChecked(true);
        }
        date_Show_Or_No.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (WallpaperPrefs.getDateShowOrNo(context) == 0){
                    date_Show_Or_No.setChecked(true);
                    WallpaperPrefs.setDateShowOrNo(context, 1);
                }else {
                    date_Show_Or_No.setChecked(false);
                    WallpaperPrefs.setDateShowOrNo(context, 0);
                }
            }
        });

        // Click => "Date_Formate"
        TextView date_Formate = (TextView) findViewById(R.id.Txt_Date_Formate);
        date_Formate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the date format screen; nothing comes back to this activity, so any choice
                // made there is not shown here.
                Intent dateFormate = new Intent(Wallpaper_Settings.this, Date_Formate.class);
                startActivity(dateFormate);
            }
        });

        // Click => "Font"
        TextView font = (TextView) findViewById(R.id.Txt_Font);
        // Opens the font screen in the same way, without waiting for a result.
        font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent font = new Intent(Wallpaper_Settings.this, Clock_Font.class);
                startActivity(font);
            }
        });

        // "Style_Stroke"
        final SwitchButton style_Stroke = (SwitchButton) findViewById(R.id.Switch_Style_Stroke);
        // Uses the same stored-flag toggle, for the stroke style flag.
        if (WallpaperPrefs.getStyleStroke(context) == 0){
            style_Stroke.setChecked(false);
        }else {
            style_Stroke.setChecked(true);
        }
        style_Stroke.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (WallpaperPrefs.getStyleStroke(context) == 0){
                    style_Stroke.setChecked(true);
                    WallpaperPrefs.setStyleStroke(context, 1);
                }else {
                    style_Stroke.setChecked(false);
                    WallpaperPrefs.setStyleStroke(context, 0);
                }
            }
        });

        // "Neon"
        final SwitchButton neon = (SwitchButton) findViewById(R.id.Switch_Neon);
        // Uses the same stored-flag toggle, for the neon flag.
        if (WallpaperPrefs.getNeon(context) == 0){
            neon.setChecked(false);
        }else {
            neon.setChecked(true);
        }
        neon.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (WallpaperPrefs.getNeon(context) == 0){
                    neon.setChecked(true);
                    WallpaperPrefs.setNeon(context, 1);
                }else {
                    neon.setChecked(false);
                    WallpaperPrefs.setNeon(context, 0);
                }
            }
        });

        // "Neon_Speed"
        final SeekBar neon_Speed = (SeekBar) findViewById(R.id.Seek_Neon_Speed);
        // The range is fixed at 0 to 900 and set before the progress, so the clamp applies. A
        // stored speed above 900 is shown as 900 and saved as 900 on the next touch.
        neon_Speed.setMax(900);
        neon_Speed.setProgress(WallpaperPrefs.getNeonSpeed(context));
        neon_Speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = neon_Speed.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                WallpaperPrefs.setNeonSpeed(context, progress);
            }
        });

        // "Clock_Shadow"
        final SwitchButton clock_Shadow = (SwitchButton) findViewById(R.id.Switch_Clock_Shadow);
        // Uses the same stored-flag toggle, for the clock shadow flag.
        if (WallpaperPrefs.getClockShadow(context) == 0){
            clock_Shadow.setChecked(false);
        }else {
            clock_Shadow.setChecked(true);
        }
        clock_Shadow.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (WallpaperPrefs.getClockShadow(context) == 0){
                    clock_Shadow.setChecked(true);
                    WallpaperPrefs.setClockShadow(context, 1);
                }else {
                    clock_Shadow.setChecked(false);
                    WallpaperPrefs.setClockShadow(context, 0);
                }
            }
        });

        // "Background_Shadow_Color"
        final SwitchButton back_Shadow_Color = (SwitchButton) findViewById(R.id.Switch_Back_Shadow_Color);
        // Uses the same stored-flag toggle, for the background shadow flag.
        if (WallpaperPrefs.getBackgroundShadowColor(context) == 0){
            back_Shadow_Color.setChecked(false);
        }else {
            back_Shadow_Color.setChecked(true);
        }
        back_Shadow_Color.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged() {
                if (WallpaperPrefs.getBackgroundShadowColor(context) == 0){
                    back_Shadow_Color.setChecked(true);
                    WallpaperPrefs.setBackgroundShadowColor(context, 1);
                }else {
                    back_Shadow_Color.setChecked(false);
                    WallpaperPrefs.setBackgroundShadowColor(context, 0);
                }
            }
        });

        // "Background_Shadow_Color_Opacity"
        final SeekBar back_Color_Opacity = (SeekBar) findViewById(R.id.Seek_Back_Color_Oppacity);
        // The opacity range is fixed at 0 to 150, and the stored value is clamped to it on load.
        back_Color_Opacity.setMax(150);
        back_Color_Opacity.setProgress(WallpaperPrefs.getBackgroundShadowColorOpacity(context));
        back_Color_Opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = back_Color_Opacity.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                WallpaperPrefs.setBackgroundShadowColorOpacity(context, progress);
            }
        });

        // "Horizontal_Space"
        final SeekBar horizontal_Space = (SeekBar) findViewById(R.id.Seek_Horizontal_Space);
        // Integer division happens before doubling, so the max is about half the width. A width of
        // 1080 gives 1080 / 4 = 270, times 2 = 540. A width of 1082 also gives 540, because the
        // remainder is dropped first.
        horizontal_Space.setMax(WallpaperPrefs.getWidth(context) / 4 * 2);
        // The cast drops any fractional part of the stored offset before it is shown.
        horizontal_Space.setProgress((int) WallpaperPrefs.getHorizontal(context));
        horizontal_Space.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = horizontal_Space.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only whole numbers can be saved here, since progress is an int.
                WallpaperPrefs.setHorizontal(context, progress);
            }
        });

        // "Vertical_Space"
        final SeekBar vertical_Space = (SeekBar) findViewById(R.id.Seek_Vertical_Space);
        // Dividing by 3.2 switches to double arithmetic, and the cast truncates the result. A
        // height of 1920 gives 600.0 times 2 = 1200; a height of 2000 gives 625.0 times 2 = 1250.
        vertical_Space.setMax((int) (WallpaperPrefs.getHeight(context) / 3.2 * 2));
        // As with the horizontal bar, any fraction in the stored value is dropped when it is
        // shown.
        vertical_Space.setProgress((int) WallpaperPrefs.getVertical(context));
        vertical_Space.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = vertical_Space.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                WallpaperPrefs.setVertical(context, progress);
            }
        });

        // Click => "Privacy Policy"
        TextView privacy_policy = (TextView) findViewById(R.id.Txt_PP);
        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the privacy policy screen, built with the application context rather than
                // the activity.
                Intent i=new Intent(getApplicationContext(),PrivacyPolicyActivity.class);
                startActivity(i);

            }
        });
    }



    @Override
    protected void onResume() {
        // Ask for a rating on about one resume in twenty
        int random = new Random().nextInt(20) + 1;
        // nextInt(20) returns 0 to 19, and adding 1 shifts that to 1 to 20. Only the single value
        // 10 shows the prompt.
        if (random == 10){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(context.getString(R.string.app_name));
            // setCancelable(false) means the back key and outside taps do not dismiss the dialog;
            // the user must press one of the three buttons.
            dialog.setMessage("Please Rate Our Application").setCancelable(false).setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                @SuppressLint("InlinedApi")
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The market scheme targets an installed store app, using this app's package
                    // name as the details id.
                    final Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // The store page runs as a separate document task and is not kept in history,
                    // so returning leaves this screen unchanged.
                    rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(rateAppIntent);
                    } catch (ActivityNotFoundException e) {
                        // If no app handles the market scheme, the same package page opens as a
                        // web URL, without the extra flags.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                }
            }).setNeutralButton("Remind Me Later", new DialogInterface.OnClickListener() {
                @SuppressLint("InlinedApi")
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Neither this button nor "No" records the answer, so both behave alike and
                    // the prompt can appear again on a later resume.
                    dialogInterface.cancel();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }

        super.onResume();
    }
}
