/*
 * Each engine repaints the whole wallpaper from WallpaperPrefs on every frame, so a changed
 * setting shows on the next frame without any message from the settings screen. The surface
 * callbacks record the holder and the size. onVisibilityChanged starts or stops a
 * self-rescheduling drawFrame loop on the main looper, with at most one drawRunner pending.
 * drawClock lays out the time and the optional day, date and battery lines as one centred block,
 * with an optional light panel behind it. The engine's ClockInfo holds the shared Paint, the
 * battery level and the colours used by the last frame.
 */
package com.classic.superdigitalclocklivewallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The live wallpaper: draws the digital clock from the stored settings, a frame a second (faster
 * with neon on) while it is visible.
 */
public class ClockWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // Each call makes a new engine, and each engine registers its own battery receiver in
        // onCreate and drops it in onDestroy.
        return new ClockEngine();
    }

    class ClockEngine extends Engine {
        final Context context = ClockWallpaperService.this;
        final ClockInfo info = new ClockInfo(context);
        final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * drawFrame posts this on the main looper, and it is removed whenever the wallpaper is
         * hidden, so nothing is drawn while no one can see it.
         */
        final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        // The holder and visibility handed to the callbacks: on a device the same as
        // getSurfaceHolder() and isVisible().
        SurfaceHolder holder;
        boolean visible;
        /**
         * The neon hue step runs from 0 to 35 and advances once per drawn frame, so 36 frames make
         * a full turn of the colour wheel.
         */
        int neonStep;
        // The font index whose typeface the paint holds, so the asset is read only when it changes.
        int font = -1;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            holder = surfaceHolder;
            // All text and the panel share this one paint, so drawClock resets its style and
            // shadow on every frame; otherwise a stroke or shadow from an earlier frame would
            // carry over.
            info.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            info.paint.setTextAlign(Paint.Align.CENTER);
            // The unregister in onDestroy undoes this. Until info.batteryLevel is filled,
            // drawClock leaves the battery line out.
            registerReceiver(info.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

        @Override
        public void onDestroy() {
            // This cancels the pending frame first, so no frame runs on a destroyed engine.
            onVisibilityChanged(false);
            unregisterReceiver(info.batteryReceiver);
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            // Drawing at once shows the current time as soon as the wallpaper appears, and
            // drawFrame then queues the next frame.
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            WallpaperPrefs.setWidth(context, width);
            WallpaperPrefs.setHeight(context, height);
            // First run: each position slider at the middle of its range centres the clock.
            if (WallpaperPrefs.getTemp(context) == 0) {
                WallpaperPrefs.setHorizontal(context, width / 4);
                WallpaperPrefs.setVertical(context, (int) (height / 3.2));
                // This marks the first run as done, so later size changes keep the user's chosen
                // position.
                WallpaperPrefs.setTempFlag(context);
            }
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            onVisibilityChanged(false);
            super.onSurfaceDestroyed(holder);
        }

        void drawFrame() {
            // lockCanvas may return null. In that case the frame is skipped, but the next one is
            // still scheduled.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    drawClock(canvas);
                } finally {
                    // Posting in finally releases the canvas even when drawClock throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Any queued frame is dropped before a new one is posted, so calls from several
            // callbacks never start parallel loops.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                boolean neon = WallpaperPrefs.getNeon(context) == 1;
                // Neon speed shortens the delay: speed 900 gives 1000 - 900 = 100 ms, which is ten
                // frames a second. With neon off the delay is one second.
                handler.postDelayed(drawRunner, neon ? 1000 - WallpaperPrefs.getNeonSpeed(context) : 1000);
            }
        }

        void drawClock(Canvas canvas) {
            Paint paint = info.paint;
            float size = WallpaperPrefs.getClockSize(context);
            float small = size / 3;
            // Hour format 0 selects the 12-hour "hh" pattern and any other value the 24-hour "HH"
            // pattern. Seconds are added only when SecondShow is 1.
            String time = ClockInfo.formatNow((WallpaperPrefs.getHourFormat(context) == 0 ? "hh:mm" : "HH:mm")
                    + (WallpaperPrefs.getSecondShow(context) == 1 ? ":ss" : ""));
            List<String> lines = new ArrayList<String>();
            if (WallpaperPrefs.getDayOfWeek(context) == 1) {
                lines.add(ClockInfo.formatNow("EEEE"));
            }
            if (WallpaperPrefs.getDateShowOrNo(context) == 1) {
                lines.add(ClockInfo.formatNow(WallpaperPrefs.dateFormats[WallpaperPrefs.getDateFormate(context)]));
            }
            if (WallpaperPrefs.getBattery(context) == 1 && info.batteryLevel != null) {
                lines.add(info.batteryLevel + "%");
            }
            // The block is the time line plus 1.3 small heights per extra line. Size 150 with
            // three lines gives 150 + 3 × 65 = 345.
            float blockHeight = size + lines.size() * small * 1.3f;
            float height = WallpaperPrefs.getHeight(context);
            float x = WallpaperPrefs.getWidth(context) / 4f + WallpaperPrefs.getHorizontal(context);
            // The position sliders offset the block from the screen centre. With vertical at
            // height/3.2 the middle terms cancel, so the block's middle sits at height/2.
            float y = height / 2 - height / 3.2f + WallpaperPrefs.getVertical(context) - blockHeight / 2;

            canvas.drawColor(Color.BLACK);
            // font starts at -1, so the first frame always loads the typeface. Later frames read
            // the asset again only after the index changes.
            if (font != WallpaperPrefs.getFont(context)) {
                font = WallpaperPrefs.getFont(context);
                paint.setTypeface(Typeface.createFromAsset(getAssets(), WallpaperPrefs.fontFiles[font]));
            }
            paint.setTextSize(size);
            paint.setStyle(Paint.Style.FILL);
            paint.clearShadowLayer();
            if (WallpaperPrefs.getBackgroundShadowColor(context) == 1) {
                // A light panel at the chosen opacity: on the black background it is what shows.
                info.alpha = WallpaperPrefs.getBackgroundShadowColorOpacity(context);
                info.backColor = Color.argb(info.alpha, 255, 255, 255);
                paint.setColor(info.backColor);
                // The panel's width follows the time text alone, with a margin of one small height
                // at each side and half a small height above and below the block.
                float half = paint.measureText(time) / 2 + small;
                canvas.drawRect(x - half, y - small / 2, x + half, y + blockHeight + small / 2, paint);
            }

            info.textColor = WallpaperPrefs.getClockColor(context);
            if (WallpaperPrefs.getNeon(context) == 1) {
                float[] hsv = new float[3];
                Color.colorToHSV(info.textColor, hsv);
                // The hue rotates from the stored colour, not from the last frame's colour,
                // because textColor is reloaded from WallpaperPrefs on every frame.
                hsv[0] = (hsv[0] + 10 * neonStep) % 360;
                neonStep = (neonStep + 1) % 36;
                info.textColor = Color.HSVToColor(hsv);
            }
            paint.setColor(info.textColor);
            if (WallpaperPrefs.getStyleStroke(context) == 1) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(info.strokeWidth);
            }
            if (WallpaperPrefs.getClockShadow(context) == 1) {
                paint.setShadowLayer(size / 20, size / 25, size / 25, Color.DKGRAY);
            }
            // drawText positions text by its baseline, so this first step puts the time's baseline
            // one size below the block top. Each further line then steps down 1.3 small heights.
            y += size;
            canvas.drawText(time, x, y, paint);
            paint.setTextSize(small);
            for (String line : lines) {
                y += small * 1.3f;
                canvas.drawText(line, x, y, paint);
            }
        }
    }
}
