/*
 * WebView that bypasses its own touch handling and calls a PlayFinish callback from every draw.
 */
package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ShopDeialWebView extends WebView {


    public void setPlayFinish(PlayFinish playFinish) {
        this.playFinish = playFinish;
    }
   PlayFinish playFinish;

    public   interface PlayFinish {
        void After();
    }

    public ShopDeialWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ShopDeialWebView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // setPlayFinish must be called before the first draw. After runs on every redraw, not once.
        playFinish.After();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Skipping super means the WebView's own touch handling never runs, and each event is
        // reported as unconsumed.
        return false;
    }


}
