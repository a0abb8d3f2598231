/*
 * Robolectric tests of the wallpaper engine, started through StartApp.startWallpaper on the 720 ×
 * 1280 test surface. The surface's canvas is replaced with one that records every drawText call
 * together with a copy of its paint. It counts frames by drawColor, the first call of each frame.
 * Each test can then check what the last frame drew and how often frames ran. Main-looper time is
 * advanced by hand so the engine's scheduled frames run.
 */
package com.classic.superdigitalclocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captures the default zone before a test can change it, and restoreZone puts it back after
     * each test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final StartApp.Surface surface = new StartApp.Surface();
    private final List<String> texts = new ArrayList<String>();
    private final List<Paint> paints = new ArrayList<Paint>();
    private int frames;

    {
        surface.canvas = new Canvas(surface.bitmap) {
            @Override
            public void drawColor(int color) {
                // drawClock calls drawColor once, before any text, so this marks a new frame and
                // drops the record of the previous one.
                frames++;
                texts.clear();
                paints.clear();
                super.drawColor(color);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                // Stores a copy because the engine keeps one paint and changes its text size
                // between the time and the lines.
                paints.add(new Paint(paint));
                super.drawText(text, x, y, paint);
            }
        };
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void drawsTheClockAsTheSettingsSay() {
        WallpaperPrefs.setHourFormat(app, 1);
        WallpaperPrefs.setSecondShow(app, 0);
        WallpaperPrefs.setDateFormate(app, 8);
        WallpaperPrefs.setClockColor(app, Color.RED);
        WallpaperPrefs.setNeon(app, 0);
        WallpaperPrefs.setStyleStroke(app, 1);
        WallpaperPrefs.setFont(app, 2);
        WallpaperPrefs.setClockSize(app, 150);
        WallpaperPrefs.setBackgroundShadowColor(app, 1);
        // Settings are read at draw time, so they must be stored before start or before the next
        // frame.
        StartApp.startWallpaper(surface);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        // One second lets the next scheduled frame draw using the level from the broadcast.
        idle(1);

        // Pattern 8 is yyyy-MM-dd. Day of week and battery are shown though not set here, so both
        // are on when nothing was stored.
        assertEquals(List.of(ClockInfo.formatNow("HH:mm"), ClockInfo.formatNow("EEEE"), ClockInfo.formatNow("yyyy-MM-dd"), "42%"), texts);
        Paint time = paints.get(0);
        assertEquals(Color.RED, time.getColor());
        assertEquals(Paint.Style.STROKE, time.getStyle());
        assertEquals(150, time.getTextSize(), 0);
        // Each extra line is drawn at a third of the clock size: 150 / 3 = 50.
        assertEquals(50, paints.get(1).getTextSize(), 0);
        assertEquals(Typeface.createFromAsset(app.getAssets(), "Font3.ttf"), time.getTypeface());
        // First run: the clock centred, at the middle of each position slider.
        assertEquals(180, WallpaperPrefs.getHorizontal(app), 0);
        assertEquals(400, WallpaperPrefs.getVertical(app), 0);
        assertEquals(720, WallpaperPrefs.getWidth(app));
        assertEquals(1280, WallpaperPrefs.getHeight(app));
        // The background panel at the chosen opacity, centred on the screen.
        assertEquals(Color.argb(255, 35, 35, 35), surface.bitmap.getPixel(360 - 150, 640));
        // A corner outside the panel shows the plain black fill.
        assertEquals(Color.BLACK, surface.bitmap.getPixel(5, 5));
    }

    @Test
    public void thePickerFindsTheWallpaperAndItsSettings() throws Exception {
        // Finds wallpaper services declared in the manifest. GET_META_DATA includes the metadata
        // from which WallpaperInfo reads the settings activity.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        WallpaperInfo info = new WallpaperInfo(app, found.get(0));
        assertEquals(ClockWallpaperService.class.getName(), info.getServiceName());
        assertEquals(Wallpaper_Settings.class.getName(), info.getSettingsActivity());
    }

    @Test
    public void hourFormatAndHiddenLines() {
        // A zone where it is now 15:xx, so 12 and 24 hours differ.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((15 - hour) * 3600000, "test"));
        WallpaperPrefs.setDayOfWeek(app, 0);
        WallpaperPrefs.setDateShowOrNo(app, 0);
        WallpaperPrefs.setBattery(app, 0);
        WallpaperService.Engine engine = StartApp.startWallpaper(surface);
        // startWallpaper has already drawn a frame, so no idling is needed before reading it.
        assertEquals(1, texts.size());
        // The defaults are 12-hour with seconds, so 15:xx is shown as 03:xx:xx.
        assertTrue(texts.get(0), texts.get(0).matches("03:\\d\\d:\\d\\d"));

        WallpaperPrefs.setHourFormat(app, 1);
        WallpaperPrefs.setSecondShow(app, 0);
        WallpaperPrefs.setBattery(app, 1);
        // The next frame reads the new settings.
        idle(1);
        // No battery level has arrived yet: no battery line.
        assertEquals(1, texts.size());
        assertTrue(texts.get(0), texts.get(0).matches("15:\\d\\d"));
        engine.onDestroy();
    }

    @Test
    public void framesFollowVisibilityAndNeonSpeedAndDestroyUnregisters() {
        WallpaperPrefs.setNeon(app, 0);
        WallpaperService.Engine engine = StartApp.startWallpaper(surface);
        int start = frames;
        // With neon off, each frame queues the next one second later, so five seconds give five
        // frames.
        idle(5);
        assertEquals(start + 5, frames);

        WallpaperPrefs.setNeon(app, 1);
        WallpaperPrefs.setNeonSpeed(app, 900);
        // The frame queued before the change still waits its full second; only frames after it use
        // the 100 ms delay.
        idle(1);
        int neonStart = frames;
        int first = paints.get(0).getColor();
        idle(1);
        // A delay of 1000 - 900 = 100 ms gives ten frames in one second.
        assertEquals(neonStart + 10, frames);
        // The hue advances 10° per frame, which adds up to 100° over these ten frames.
        assertTrue(first != paints.get(0).getColor());

        engine.onVisibilityChanged(false);
        int hidden = frames;
        idle(10);
        // Hiding removed the queued frame, so no frame runs.
        assertEquals(hidden, frames);

        int receivers = shadowOf(app).getRegisteredReceivers().size();
        engine.onDestroy();
        // onDestroy unregisters the battery receiver that onCreate registered.
        assertEquals(receivers - 1, shadowOf(app).getRegisteredReceivers().size());
    }
}
