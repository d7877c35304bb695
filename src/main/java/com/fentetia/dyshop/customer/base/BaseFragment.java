/*
 * Shared base for the app's fragments, keeping its own references to the host activity and app
 * objects. onCreate captures the host activity, the CustomerApplication, the AppManager singleton,
 * a Gson and a DialogHelper. It registers the fragment on the default EventBus and, on Lollipop
 * and later, builds three window transitions. onDestroy unregisters from the bus, so the
 * subscription lasts from creation to destruction. The forced-logout flow uses request code 100,
 * which returns to this fragment's onActivityResult and calls loginRefresh.
 */
package com.fentetia.dyshop.customer.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.transition.Explode;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.app.CustomerApplication;
import com.fentetia.dyshop.customer.global.helper.DialogHelper;
import com.fentetia.dyshop.customer.global.helper.TransitionHelper;
import com.fentetia.dyshop.customer.model.event.BaseEventDto;
import com.fentetia.dyshop.customer.module.jpush.JpushUtils;
import com.fentetia.dyshop.customer.module.my.login.activity.LoginActivity;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.T;
import com.fentetia.dyshop.customer.utils.anim.ActivityAnimUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected AppManager mAppManager;
    protected CustomerApplication mApplication;
    protected DialogHelper dialogHelper;
    protected Gson gson;
    protected List<Transition> mTransitions;
    protected boolean isCreate =false;
    protected  String TAG="";
    private long lastClickTime;
    private boolean isAnim = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because onCreate runs after the fragment is attached, and
        // everything below depends on this host.
        mActivity = getActivity();
        // The cast assumes the application class is CustomerApplication; any other class throws
        // ClassCastException.
        mApplication = (CustomerApplication) mActivity.getApplication();
        mAppManager = AppManager.getmAppManager();
        gson = new Gson();
        isCreate =true;
        // Pairs with the unregister in onDestroy; without that, the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);
        TAG = this.getClass().toString();
        dialogHelper = new DialogHelper(mActivity);
        initTransition();
    }

    private void initTransition() {
        // Below Lollipop mTransitions stays null. setTransition carries the same version check, so
        // it never reads the null list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTransitions=new ArrayList<>();
            Fade fade = new Fade();
            fade.setDuration(500);
            mTransitions.add(fade);
            Explode explode = new Explode();
            explode.setDuration(500);
            mTransitions.add(explode);
            Slide slide = new Slide();
            slide.setDuration(500);
            mTransitions.add(slide);
        }
    }


    /** Picks random enter and exit transitions for the host activity's window. */
    protected void setTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Enter and exit transitions are drawn independently with indices 0 to 2, so both can
            // be the same transition, each lasting 500 ms.
            mActivity.getWindow().setEnterTransition(mTransitions.get(new Random().nextInt(mTransitions.size())));
            mActivity.getWindow().setExitTransition(mTransitions.get(new Random().nextInt(mTransitions.size())));
        }
    }

    protected void openActivityTransition(Class<?> aClass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(mActivity, aClass);
            // On Lollipop and later, the new activity starts with a scene transition built from
            // the participants TransitionHelper returns. Older versions fall back to a plain start
            // with the slide-in animation.
            Pair<View, String>[] pairs = TransitionHelper.createSafeTransitionParticipants(mActivity, true);
            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, pairs);
            startActivity(intent, transitionActivityOptions.toBundle());
        } else {
            Intent intent = new Intent(mActivity, aClass);
            startActivity(intent);
            slideRightIn();
        }
    }

    protected void showWarningDialog(String title, String msg) {
        dialogHelper.showWarningDialog(title, msg);
    }

    protected void slideLeftOut() {
        if (isAnim) ActivityAnimUtils.out(mActivity);
    }



    public void slideRightIn() {
        if (isAnim) ActivityAnimUtils.jumpTo(mActivity);
    }



    public abstract void loginRefresh();



    @Subscribe
    public void onEvent(BaseEventDto event) {

    }

    protected void showWarningDialog(String msg) {
        dialogHelper.showWarningDialog(getString(R.string.tip), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    protected void initRefresh(SwipeRefreshLayout refreshLayout) {
        // Sets the four colours the refresh spinner cycles through. The layout passed in must be
        // non-null.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    /** Returns true if called again within 500 ms of the last accepted click. */
    protected synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Uses the same 500 ms window as the activity base. After a tap accepted at 2000 ms, a tap
        // at 2300 ms returns true and one at 2600 ms is accepted. lastClickTime belongs to this
        // fragment instance only.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    protected void handlerLoginOut() {
        dialogHelper.showWarningDialog(mActivity.getString(R.string.login_out_title), mActivity.getString(R.string.login_out_content));
        // Back presses and outside taps cannot dismiss the notice; confirming is the only way out.
        dialogHelper.warningDialog.setCancelable(false);
        dialogHelper.warningDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("login_out", true);
                JpushUtils.removeAial();
                // Because the fragment starts the login activity itself, the result comes back to
                // this fragment's onActivityResult with code 100.
                startActivityForResult(intent, 100);
                slideRightIn();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result code calls loginRefresh, including a cancelled login.
        if (requestCode == 100) {
            L.d("onActivityResult Activity", "loginRefresh");
            loginRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void showToast(String msg) {
        // Null messages are skipped. The fragment must still be attached, because getActivity is
        // dereferenced here.
        if (msg != null)
            T.showToast(this.getActivity().getApplicationContext(), msg);
    }

}
