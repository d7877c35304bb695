/*
 * Keeps the clear icon in the right compound-drawable slot in step with focus and text. The focus
 * listener and the text watcher both call setClearIconVisible, which swaps that slot between the
 * saved drawable and null and keeps the other three. hasFocus is written by the focus listener and
 * read by the watcher, so text set while unfocused leaves the icon hidden. onTouchEvent treats a
 * finger lifted inside the icon's horizontal band as a clear.
 */
package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * An EditText with a clear icon at its right end while it is focused and holds text; a tap on the
 * icon clears the text. setShakeAnimation shakes it to point at a wrong entry.
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Taken from the right drawable set in XML, or the platform clear icon when none is set; kept
     * here because the right slot is emptied whenever the icon hides.
     */
    private Drawable mClearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws nothing for a drawable without bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds are set once here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // Setting another focus listener on this view replaces this one, and the icon then stops
        // following focus.
        setOnFocusChangeListener((v, focus) -> {
            hasFocus = focus;
            setClearIconVisible(focus && getText().length() > 0);
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The band runs from width minus total right padding (padding, icon and drawable padding)
        // to width minus plain padding; e.g. width 400, padding 16, icon 48, no drawable padding
        // gives x between 336 and 384. An empty slot means taps there do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    /** Shakes the field sideways five times in one second. */
    public void setShakeAnimation() {
        // CycleInterpolator(5) runs five sine cycles over the 1000 ms, so the field swings up to
        // 10 pixels each side and ends where it started.
        Animation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }
}
