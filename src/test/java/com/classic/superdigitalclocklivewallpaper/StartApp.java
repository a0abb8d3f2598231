/*
 * Renders the app under Robolectric without a device. It builds the settings activity and draws
 * its window into a bitmap. It then starts the wallpaper engine on a surface that draws into a
 * second bitmap, sends a battery level and lets the frame loop run. Finally it writes both images
 * as PNG files. WallpaperTest reuses Surface and startWallpaper.
 */
package com.classic.superdigitalclocklivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start, not a test: opens the settings screen and the wallpaper as Android does and writes
 * what they show to target/screens/settings.png and target/screens/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
public class StartApp {

    /** The host's part: a surface whose canvas draws into a bitmap. */
    static class Surface extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * 720 × 1280 matches the size passed to onSurfaceChanged, so the whole clock falls inside
         * the bitmap.
         */
        final Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        /**
         * Not final, so a test can swap in a recording canvas that draws onto the same bitmap.
         */
        Canvas canvas = new Canvas(bitmap);

        @Override
        public Canvas lockCanvas() {
            // Every lock returns the same canvas, so frames draw over one another. This works
            // because each frame starts with a full black fill.
            return canvas;
        }
    }

    /** Starts the engine as the wallpaper picker does, on a 720 x 1280 surface. */
    static WallpaperService.Engine startWallpaper(Surface surface) {
        WallpaperService.Engine engine = Robolectric.setupService(ClockWallpaperService.class).onCreateEngine();
        engine.onCreate(surface);
        engine.onSurfaceCreated(surface);
        // Stores the 720 × 1280 size and the first-run position, then draws. Showing the wallpaper
        // afterwards draws again and starts the one-second loop.
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 720, 1280);
        engine.onVisibilityChanged(true);
        return engine;
    }

    @Test
    public void start() throws IOException {
        // setup() lays out the window, which gives the decor view a size for the bitmap.
        View decor = Robolectric.buildActivity(Wallpaper_Settings.class).setup().get().getWindow().getDecorView();
        Bitmap settings = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(settings));
        save(settings, "settings.png");

        Surface surface = new Surface();
        WallpaperService.Engine engine = startWallpaper(surface);
        // Sent after start, so a later frame picks up the level and adds a 76% line.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 76));
        // Runs three seconds of queued frames, and the last frame drawn is the one saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        save(surface.bitmap, "wallpaper.png");
    }

    private static void save(Bitmap bitmap, String name) throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        // try-with-resources closes the file even if writing fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
