/*
 * Robolectric tests of Wallpaper_Settings and the screens it opens. Each test stores values
 * through WallpaperPrefs, opens the screen with open(), acts through real views, dialogs and touch
 * events, then checks both the stored prefs and what is drawn. Helpers read a slider, read the
 * colour swatch's background, sample a switch's rendered pixel, or follow a click to the activity
 * it starts. Native graphics mode renders the switches into real bitmaps for look().
 */
package com.classic.superdigitalclocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;
import java.util.function.ToIntFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller is built once per test instance. open() runs create, start and resume on it,
     * and ratePrompt pauses and resumes the same controller.
     */
    private final ActivityController<Wallpaper_Settings> controller = Robolectric.buildActivity(Wallpaper_Settings.class);
    private Wallpaper_Settings settings;

    /**
     * Values must be stored before this call for the screen to show them.
     */
    private void open() {
        settings = controller.setup().get();
    }

    private SeekBar slider(int id) {
        return settings.findViewById(id);
    }

    private int swatch() {
        // The swatch's background is a ColorDrawable whose colour is the clock colour on show.
        return ((ColorDrawable) settings.findViewById(R.id.Selected_Color).getBackground()).getColor();
    }

    /** The colour at the switch's left end: the knob there when off, the track when on. */
    private int look(int id) {
        SwitchButton button = settings.findViewById(id);
        // Draws into a fresh bitmap each time, so the sampled pixel follows the current checked
        // flag.
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        return bitmap.getPixel(button.getHeight() / 2, button.getHeight() / 2);
    }

    /** A finger put down and lifted on the slider at that fraction of its track. */
    private int release(int id, float fraction) {
        SeekBar bar = slider(id);
        // Maps the fraction onto the track between the paddings, so 0.75 on a slider with max 400
        // lands near 300.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        // The up event ends the touch, and releasing is when the screen stores the value.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        return bar.getProgress();
    }

    private <T extends Activity> T follow(int id, Class<T> screen) {
        settings.findViewById(id).performClick();
        // The click only records the started intent. The target screen is then built from that
        // intent and set up as a real launch would be.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs what the button click posted to the main looper, such as dismissing the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFullScreenWithoutTitleShowingStoredValues() {
        WallpaperPrefs.setClockSize(app, 250);
        WallpaperPrefs.setClockColor(app, Color.RED);
        WallpaperPrefs.setHourFormat(app, 1);
        open();
        assertNull(settings.getActionBar());
        // FLAG_FULLSCREEN hides the status bar, and a null action bar means no title bar.
        assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(400, slider(R.id.Seek_Clock_Size).getMax());
        assertEquals(250, slider(R.id.Seek_Clock_Size).getProgress());
        // Neither neon speed nor opacity is stored here, so 400 and 35 are the values shown when
        // nothing was saved.
        assertEquals(400, slider(R.id.Seek_Neon_Speed).getProgress());
        assertEquals(35, slider(R.id.Seek_Back_Color_Oppacity).getProgress());
        assertEquals(Color.RED, swatch());
        // Hour format was stored as 1. A battery switch that looks the same is therefore on, and a
        // stroke switch that looks different is off, when nothing was saved.
        assertEquals(look(R.id.Switch_Battery), look(R.id.Switch_Time_Formate));
        assertNotEquals(look(R.id.Switch_Style_Stroke), look(R.id.Switch_Time_Formate));
    }

    @Test
    public void clockSizeIsStoredWhenTheFingerLifts() {
        WallpaperPrefs.setClockSize(app, 400);
        open();
        // Releasing at the far end keeps the stored maximum of 400.
        assertEquals(400, release(R.id.Seek_Clock_Size, 1f));
        assertEquals(400, WallpaperPrefs.getClockSize(app));
        int progress = release(R.id.Seek_Clock_Size, 0.75f);
        // 0.75 × 400 = 300, with a tolerance of 4 for rounding of the touch position.
        assertEquals(300, progress, 4);
        assertEquals(progress, WallpaperPrefs.getClockSize(app));
    }

    @Test
    public void colourPickerOkStoresAndPaintsCancelChangesNothing() {
        open();
        // Stored after open, so the swatch keeps its earlier colour until OK repaints it.
        WallpaperPrefs.setClockColor(app, Color.GREEN);
        settings.findViewById(R.id.Txt_Clock_Color).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.GREEN, WallpaperPrefs.getClockColor(app));
        assertEquals(Color.GREEN, swatch());

        WallpaperPrefs.setClockColor(app, Color.BLUE);
        // Tapping the swatch opens the same picker as tapping the label.
        settings.findViewById(R.id.Selected_Color).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Action canceled!", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.BLUE, WallpaperPrefs.getClockColor(app));
        // Cancel must not repaint the swatch, so it keeps the GREEN from the earlier OK even
        // though BLUE is now stored.
        assertEquals(Color.GREEN, swatch());
    }

    @Test
    public void eachSwitchTapFlipsItsSettingAndLook() {
        open();
        int[] ids = { R.id.Switch_Time_Formate, R.id.Switch_Battery, R.id.Switch_Day_Of_Week, R.id.Switch_Second_Show,
                R.id.Switch_Date_Show_Or_No, R.id.Switch_Style_Stroke, R.id.Switch_Neon, R.id.Switch_Clock_Shadow,
                R.id.Switch_Back_Shadow_Color };
        // The getters are listed in the same order as ids, so settingOf.get(i) reads the setting
        // behind ids[i].
        List<ToIntFunction<Context>> settingOf = List.of(WallpaperPrefs::getHourFormat, WallpaperPrefs::getBattery,
                WallpaperPrefs::getDayOfWeek, WallpaperPrefs::getSecondShow, WallpaperPrefs::getDateShowOrNo,
                WallpaperPrefs::getStyleStroke, WallpaperPrefs::getNeon, WallpaperPrefs::getClockShadow,
                WallpaperPrefs::getBackgroundShadowColor);
        for (int i = 0; i < ids.length; i++) {
            int before = settingOf.get(i).applyAsInt(app);
            int look = look(ids[i]);
            settings.findViewById(ids[i]).performClick();
            // Each setting is 0 or 1, so 1 - before is the flipped value.
            assertEquals(1 - before, settingOf.get(i).applyAsInt(app));
            assertNotEquals(look, look(ids[i]));
            settings.findViewById(ids[i]).performClick();
            assertEquals(before, settingOf.get(i).applyAsInt(app));
            assertEquals(look, look(ids[i]));
        }
    }

    @Test
    public void dateFormatScreenListsTodayInEachFormatAndStoresThePick() {
        open();
        // Stored after open but before the date screen is built, because that screen reads it in
        // onCreate.
        WallpaperPrefs.setDateFormate(app, 2);
        Date_Formate screen = follow(R.id.Txt_Date_Formate, Date_Formate.class);
        ListView list = screen.getListView();
        assertEquals(WallpaperPrefs.dateFormats.length, list.getCount());
        assertEquals(ClockInfo.formatNow("dd-MM-yyyy"), list.getItemAtPosition(5));
        assertEquals(2, list.getCheckedItemPosition());
        // performItemClick with a null view still reaches onListItemClick with position 8.
        list.performItemClick(null, 8, 8);
        assertEquals(8, WallpaperPrefs.getDateFormate(app));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fontScreenShowsEachFontInItsTypefaceAndStoresThePick() {
        open();
        Clock_Font screen = follow(R.id.Txt_Font, Clock_Font.class);
        ListView list = screen.getListView();
        assertEquals(8, list.getCount());
        // With no font stored, row 0 is the checked one.
        assertEquals(0, list.getCheckedItemPosition());
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        TextView last = (TextView) list.getAdapter().getView(7, null, list);
        // Rows 0 and 7 load different asset files, so their typefaces differ.
        assertNotEquals(first.getTypeface(), last.getTypeface());
        list.performItemClick(null, 6, 6);
        assertEquals(6, WallpaperPrefs.getFont(app));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void slidersStoreNeonSpeedOpacityAndPositionOnRelease() {
        WallpaperPrefs.setWidth(app, 1080);
        WallpaperPrefs.setHeight(app, 1920);
        open();
        // With width 1080 and height 1920 the maxima are 540 and 1200. Their midpoints, 270 and
        // 600, equal 1080/4 and 1920/3.2, the values the engine stores on its first run.
        assertEquals(540, slider(R.id.Seek_Horizontal_Space).getMax());
        assertEquals(1200, slider(R.id.Seek_Vertical_Space).getMax());
        // Neon speed tops out at 900, so the engine's shortest frame delay is 1000 - 900 = 100 ms.
        assertEquals(900, release(R.id.Seek_Neon_Speed, 1f));
        assertEquals(900, WallpaperPrefs.getNeonSpeed(app));
        assertEquals(release(R.id.Seek_Back_Color_Oppacity, 0.5f), WallpaperPrefs.getBackgroundShadowColorOpacity(app));
        assertEquals(270, release(R.id.Seek_Horizontal_Space, 0.5f), 4);
        assertEquals(slider(R.id.Seek_Horizontal_Space).getProgress(), WallpaperPrefs.getHorizontal(app), 0);
        // 0.25 × 1200 = 300, with a wider tolerance because the range is larger.
        assertEquals(300, release(R.id.Seek_Vertical_Space, 0.25f), 6);
        assertEquals(slider(R.id.Seek_Vertical_Space).getProgress(), WallpaperPrefs.getVertical(app), 0);
    }

    @Test
    public void privacyPolicyScreenShowsThePolicy() {
        open();
        PrivacyPolicyActivity screen = follow(R.id.Txt_PP, PrivacyPolicyActivity.class);
        // The activity's content view is the scroll view, and its only child is the text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    /** Resumes the screen until the rate prompt shows; one resume in twenty shows it. */
    private AlertDialog ratePrompt() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // If the prompt shows on one resume in twenty, the chance that all 500 resumes miss it is
        // (19/20)^500, about 7 × 10^-12.
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
            controller.pause().resume();
        }
        // Dialogs are compared by identity, so a prompt shown earlier does not count.
        assertNotEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ratePromptShowsOnSomeResumesAndYesOpensTheStore() {
        open();
        AlertDialog prompt = ratePrompt();
        assertEquals("Please Rate Our Application", shadowOf(prompt).getMessage());
        // The negative and neutral buttons only dismiss the prompt. It must appear again on later
        // resumes for the next two calls to succeed.
        press(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        prompt = ratePrompt();
        press(prompt, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(prompt.isShowing());
        press(ratePrompt(), DialogInterface.BUTTON_POSITIVE);
        // The positive button starts a view intent for the market page of this package.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.classic.superdigitalclocklivewallpaper", store.getDataString());
    }
}
