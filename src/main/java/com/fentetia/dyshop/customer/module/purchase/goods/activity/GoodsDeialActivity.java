/*
 * Shows a product's details for the id passed in the intent, using two fragments stacked inside a
 * DragLayout: top info first and a message page reached by dragging. Both fragments are built with
 * pid, so initData must run before initView. EventBus events either update the displayed price,
 * fading in the price bar the first time, or close the screen once an order succeeds. Back returns
 * to the top page while the lower page is showing. Registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.model.event.OrderSuccessCloseEvent;
import com.fentetia.dyshop.customer.model.event.SelectShopEvent;
import com.fentetia.dyshop.customer.module.purchase.goods.fragment.GoodMessageFragment;
import com.fentetia.dyshop.customer.module.purchase.goods.fragment.GoodTopInfoFragment;
import com.fentetia.dyshop.customer.ui.DragLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsDeialActivity extends BaseActivity {
    /**
     * Read from the "data_key" extra and passed to both fragments, so it must be set before they
     * are built.
     */
    private String pid;
    /**
     * Set by the drag notifier while the lower page is showing, and read by onBackPressed.
     */
    private boolean isNext = false;
    private DragLayout draglayout;
    private GoodTopInfoFragment fragment1;
    private GoodMessageFragment fragment3;

    @Bind(R.id.tv_buy_noew)
    Button tvBuyNoew;
    @Bind(R.id.tv_good_price)
    TextView tvGoodPrice;
    @Bind(R.id.ll_by_layout)
    LinearLayout llByLayout;
    @Bind(R.id.ll_good_content)
    LinearLayout llGoodContent;
    @Bind(R.id.ll_good_root)
    RelativeLayout llGoodRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_deial);
        // Must run before any code touches the bound fields, such as the event handlers.
        ButterKnife.bind(this);
        // From here until onDestroy, this screen receives SelectShopEvent and
        // OrderSuccessCloseEvent.
        EventBus.getDefault().register(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        // initData must come first so that pid is filled when initView builds the fragments.
        initData();
        initView();
        initSwipeBackLayout();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        pid = intent.getStringExtra("data_key");
    }

    @Override
    public void loginRefresh() {

    }

    /**
     * Always sets the price text. The content bar fades in over 300 ms only while it is still
     * GONE, so later events just change the text.
     */
    @Subscribe
    public void onEventMainThread(SelectShopEvent str) {

        tvGoodPrice.setText(str.goodsPrice);
        if (llGoodContent.getVisibility() == View.GONE) {
            // 淡入显示
            llGoodContent.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f,1f);
            alphaAnimation.setDuration(300);
            llGoodContent.startAnimation(alphaAnimation);
        }
    }

    /**
     * An order finished elsewhere, so the screen closes and then runs slideLeftOut from the base
     * class.
     */
    @Subscribe
    public void onEventMainThread(OrderSuccessCloseEvent str) {
        finish();
        slideLeftOut();
    }

    private void initView() {
        fragment1 = new GoodTopInfoFragment(pid);
        fragment3 = new GoodMessageFragment(pid);
        // Both fragments are added in one transaction: top info into container first and the
        // message page into second.
        getSupportFragmentManager().beginTransaction().add(R.id.first, fragment1).add(R.id.second, fragment3).commit();
        DragLayout.ShowNextPageNotifier nextIntf = new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                // The message fragment builds its view only when the user first drags down to it.
                fragment3.initView();
                isNext = true;
            }

            @Override
            public void onPrevious() {
                isNext = false;
            }
        };
        draglayout = (DragLayout) findViewById(R.id.dl_draglayout);
        draglayout.setNextPageListener(nextIntf);

    }

    /**
     * Reached through the binder's debounced listener on the buy button, and asks the top info
     * fragment to show its dialog.
     */
    @OnClick(R.id.tv_buy_noew)
    public void onClick() {
        fragment1.showDialog();
    }

    @Override
    public void onBackPressed() {
        // When the lower page is showing, back slides back to the top instead of leaving the
        // screen.
        if (isNext) {
            draglayout.slideTop();

        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
