/*
 * Horizontal tab strip that builds equally weighted TextView tabs from titles and optional icons
 * and draws an indicator line under them. setTitles must run first: it sets the tab count and
 * width and rebuilds the tab views. scroll moves the line by one tab width times position plus
 * offset and redraws, and dispatchDraw paints the line over the children. setTitleClickListener
 * then attaches click handlers that report the tab index, for at most the first five tabs.
 */
package com.fentetia.dyshop.customer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.utils.DensityUtils;

public class ViewPagerIndicator extends LinearLayout {
    // 滚动条的颜色
    private static final int COLOR_INDICATOR_COLOR = 0xFF03A9F4;
    // 字体颜色为黑色
    private static final int COLOR_TEXT_NORMAL = 0xFF000000;


    private int mIndicatorColor = COLOR_INDICATOR_COLOR;


    private int mTabWidth;


    private float mTranslationX;
    private TextView tv;
    private Paint mPaint = new Paint();
    private int mTabCount;
    private int tempPositon;
    /**
     * Counts how many tabs setClick has wired, starting at 1. It is never reset, so a later
     * setClick call continues from where the previous one stopped.
     */
    private int childPositon = 1;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);


        // 初始化画笔
        mPaint.setColor(mIndicatorColor);
        // A stroke width of 9 sets the indicator line's thickness in pixels.
        mPaint.setStrokeWidth(9);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
       // mTabCount is 0 until setTitles runs. The division then throws, the exception is
       // swallowed, and setTitles sets mTabWidth. With width 1000 and 4 tabs it is 250.
       try{ mTabWidth = w / mTabCount;}catch (Exception e){}

    }

    private String[] mTitles;
    private int[] icon;

    public void setTitles(String[] mTitles, int[] icon) {
        this.mTitles = mTitles;
        mTabCount = mTitles.length;
        // Integer division: a width of 1000 and 4 titles give 250. Before layout getWidth is 0, so
        // onSizeChanged recomputes the width later. An empty array divides by zero and throws.
        mTabWidth = getWidth() / mTabCount;
        this.icon = icon;
        generateTitleView();
    }


    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
        mPaint.setColor(indicatorColor);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        // 画笔平移到正确的位置
        canvas.translate(mTranslationX, getHeight() - 2);
        // Drawn after super.dispatchDraw so the line sits on top of the tab views, spanning one
        // tab width from the translated x.
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    /**
     * 根据ViewPager的滑动设置滚动条的平移距离
     */
    public void scroll(int position, float offset) {

        // The integer width division happens before the multiplication: width 1000, 4 tabs,
        // position 1 and offset 0.5 give 250 × 1.5 = 375. This throws ArithmeticException if
        // setTitles has not run.
        mTranslationX = getWidth() / mTabCount * (position + offset);
        invalidate();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void generateTitleView() {
        // Clearing the old tabs lets setTitles be called again without duplicating views.
        if (getChildCount() > 0) this.removeAllViews();
        int count = mTitles.length;
        // A weight sum equal to the count, with weight 1 per tab, gives each tab an equal share of
        // the width.
        setWeightSum(count);

        for (int i = 0; i < count; i++) {
            tempPositon = i;
            Drawable drawable = null;
            // icon must be at least as long as the titles; an entry of 0 means that tab shows text
            // only.
            if (icon[i] != 0) {
                drawable = getResources().getDrawable(icon[i]);
                // Bounds are needed because setCompoundDrawables draws with the drawable's own
                // bounds; here they are 30 dp square, converted to pixels.
                drawable.setBounds(0, 0, DensityUtils.dp2px(getContext(), 30), DensityUtils.dp2px(getContext(), 30));
            }


            tv = new TextView(getContext());


            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 10, 0, 10);
            lp.weight = 1;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setText(mTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setLayoutParams(lp);
            tv.setBackgroundResource(R.drawable.card_foreground);
            if (drawable != null) tv.setCompoundDrawables(null, drawable, null, null);
            addView(tv);

        }
    }

    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
        // Listeners are attached only when more than one tab exists, so call this after setTitles;
        // with a single tab nothing is attached.
        if (getChildCount() > 1)
            setClick();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    private TitleClickListener titleClickListener;

    public interface TitleClickListener {
        void TitleClickListener(View view, int positon);
    }

    /**
     * Each step checks the counter against the child count before wiring the next tab. With 3 tabs
     * the counter goes 1, 2, 3, 4 and children 0 to 2 get listeners; the 4 > 3 check then stops
     * it. Tabs past index 4 never get a listener.
     */
    private void setClick() {
        if (titleClickListener == null) return;
        if (childPositon > getChildCount()) return;
        childPositon++;
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                titleClickListener.TitleClickListener(v, 0);

            }
        });

        if (childPositon > getChildCount()) return;
        childPositon++;
        getChildAt(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                titleClickListener.TitleClickListener(v, 1);

            }
        });

        if (childPositon > getChildCount()) return;
        childPositon++;
        getChildAt(2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                titleClickListener.TitleClickListener(v, 2);

            }
        });


        if (childPositon > getChildCount()) return;
        childPositon++;
        getChildAt(3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                titleClickListener.TitleClickListener(v, 3);

            }
        });

        if (childPositon > getChildCount()) return;
        childPositon++;
        getChildAt(4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                titleClickListener.TitleClickListener(v, 4);

            }
        });
    }
}
