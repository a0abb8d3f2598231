/*
 * Draws itself from the checked flag whenever it is invalidated. The colours, border width and
 * starting state are read once from XML attributes in the constructor. A tap goes through
 * performClick, which flips the flag, redraws and then calls the listener. setChecked alone
 * redraws but never calls the listener, so code can show a stored state without it being reported
 * as a change.
 */
package com.classic.superdigitalclocklivewallpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch of the settings screen: a rounded track in the checked or unchecked colour with a
 * round knob at the right (checked) or the left. A tap flips it and tells the listener.
 */
public class SwitchButton extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int checkedColor;
    private final int uncheckColor;
    private final int buttonColor;
    private final float borderWidth;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Attrs.Styleable.SwitchButton);
        checkedColor = a.getColor(Attrs.Styleable.SwitchButton_sb_checked_color, Color.parseColor("#43A047"));
        uncheckColor = a.getColor(Attrs.Styleable.SwitchButton_sb_uncheck_color, Color.GRAY);
        buttonColor = a.getColor(Attrs.Styleable.SwitchButton_sb_button_color, Color.WHITE);
        // Defaults to 4 px when the attribute is missing. It is the gap left between the knob and
        // the edge of the track.
        borderWidth = a.getDimension(Attrs.Styleable.SwitchButton_sb_border_width, 4);
        checked = a.getBoolean(Attrs.Styleable.SwitchButton_sb_checked, false);
        a.recycle();
        // Without this, a tap would never reach performClick.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The flag flips before the listener runs, so the listener always sees the new state.
        setChecked(!checked);
        if (listener != null) {
            listener.onCheckedChanged();
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The knob's radius leaves borderWidth of track around it: a switch 60 px high with a
        // border of 4 gets a radius of 26.
        float radius = h / 2 - borderWidth;
        paint.setColor(checked ? checkedColor : uncheckColor);
        // A corner radius of h/2 gives the track fully round ends.
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(buttonColor);
        // The knob's centre sits h/2 in from the right end when checked and from the left end when
        // not.
        canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, radius, paint);
    }
}
