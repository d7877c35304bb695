/*
 * Shows the signed-in user's name and round avatar, plus menu entries that each open another
 * screen, but only when user info is stored in the app manager. onCreateView inflates the layout,
 * finds the views, fills the header and then wires the clicks, in that order. The header is
 * refreshed again from setUserVisibleHint, loginRefresh and UpdateInfoEvent. When no user is
 * stored, a dialog offers the login screen instead of opening the chosen screen. Each click reads
 * the login state fresh through checkLogin rather than from the isLogin field.
 */
package com.fentetia.dyshop.customer.module.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.event.UpdateInfoEvent;
import com.fentetia.dyshop.customer.module.my.discount.DiscountActivity;
import com.fentetia.dyshop.customer.module.my.integral.MyIntegralActivity;
import com.fentetia.dyshop.customer.module.my.login.activity.LoginActivity;
import com.fentetia.dyshop.customer.module.my.order.OrderManagerActivity;
import com.fentetia.dyshop.customer.module.my.qrcode.QrcodeActivity;
import com.fentetia.dyshop.customer.module.my.setting.SettingActivity;
import com.fentetia.dyshop.customer.module.my.setting.info.activity.MyInfoActivity;
import com.fentetia.dyshop.customer.module.my.shop.MyShopActivity;
import com.fentetia.dyshop.customer.ui.image.CircleImageView;
import com.fentetia.dyshop.customer.utils.L;

import org.greenrobot.eventbus.Subscribe;

public class MyInfoMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	private View contentView;
	private TextView tvmainsetting;
	private TextView tvmainqrcode;
	private TextView tvmainjifen;
	private TextView tvmaindiscount;
	private TextView tvmainmyshop;
	private TextView tvmainordermanager;
	private RelativeLayout llmyinfo;
	private TextView tvUserName;
	private CircleImageView ivUserPhoto;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_my_info_main, container, false);
		// Slide exit transitions exist only from API 21 (Lollipop), so older devices skip this
		// block. The 1000 ms slide is set on the host activity's window, not on the fragment
		// itself.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Slide slide = new Slide();
			slide.setDuration(1000);
			mActivity.getWindow().setExitTransition(slide);
		}
		// initView must run first, because initBg and initEvent dereference the view fields it
		// assigns and would throw NullPointerException without them.
		initView();
		initBg();
		initEvent();
		ButterKnife.bind(this, contentView);
		return contentView;
	}

	/**
	 * Reuses the helper's shared message dialog and replaces its button texts and confirm listener
	 * on every call. Confirming dismisses the dialog and opens LoginActivity for a result, with
	 * login_out set to true and request code 100.
	 */
	private void showLogin() {
		dialogHelper.showMessageDialog(getString(R.string.no_login_tiyle), getString(R.string.not_login_msg));
		dialogHelper.messageDialog.setConfirmText(getString(R.string.login));
		dialogHelper.messageDialog.setCancelText(getString(R.string.cancle_text));
		dialogHelper.messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
				//					登陆
				Intent intent = new Intent(mActivity, LoginActivity.class);
				intent.putExtra("login_out", true);
				startActivityForResult(intent, 100);
				slideRightIn();
			}
		});
	}

	/**
	 * Set to true when the fragment is shown with stored user info; nothing in this class sets it
	 * back to false.
	 */
	boolean isLogin = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Acts only when the page is becoming visible and the isCreate flag is set, so a hidden
		// fragment triggers neither the header refresh nor the login dialog.
		if (isVisibleToUser && isCreate) {
			L.e(TAG, "显示 isVisibleToUser");
			showUserPhoto(ivUserPhoto);
			if (mAppManager.getUserInfo() == null) {
				showLogin();
			} else {
				isLogin = true;
			}
		}
	}

	private void initEvent() {
		tvmainordermanager.setOnClickListener(this);
		tvmainmyshop.setOnClickListener(this);
		tvmainqrcode.setOnClickListener(this);
		tvmaindiscount.setOnClickListener(this);
		tvmainjifen.setOnClickListener(this);
		tvmainsetting.setOnClickListener(this);
		ivUserPhoto.setOnClickListener(this);
		tvUserName.setOnClickListener(this);
	}

	private void initView() {
		tvmainsetting = (TextView) contentView.findViewById(R.id.tv_main_setting);
		tvmainqrcode = (TextView) contentView.findViewById(R.id.tv_main_qr_code);
		tvmainjifen = (TextView) contentView.findViewById(R.id.tv_main_jifen);
		tvmaindiscount = (TextView) contentView.findViewById(R.id.tv_main_discount);
		tvmainmyshop = (TextView) contentView.findViewById(R.id.tv_main_my_shop);
		tvmainordermanager = (TextView) contentView.findViewById(R.id.tv_main_order_manager);
		llmyinfo = (RelativeLayout) contentView.findViewById(R.id.ll_my_info);
		tvUserName = (TextView) contentView.findViewById(R.id.tv_user_name);
		ivUserPhoto = (CircleImageView) contentView.findViewById(R.id.iv_user_photo);
	}

	private void initBg() {
		if (mAppManager.getUserInfo() != null) {
			showUserPhoto(ivUserPhoto);
		}

	}

	/**
	 * When no user is stored, getUserInfo() yields null here and the call throws. The catch
	 * swallows that exception and any image-loading exception, leaving the name and photo
	 * unchanged.
	 */
	protected void showUserPhoto(CircleImageView iv) {
		try {
			tvUserName.setText(mAppManager.getUserInfo().getUsername());
			ImageHelper.loadRoundHeader(iv, mActivity);
		} catch (Exception e) {

		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onClick(View v) {
		// Both header views lead to MyInfoActivity. Every menu entry follows the same steps:
		// checkLogin, then startActivity, then slideRightIn. A view id without a case is ignored.
		switch (v.getId()) {
			case R.id.iv_user_photo:
			case R.id.tv_user_name:
				if (checkLogin()) {
					startActivity(new Intent(mActivity, MyInfoActivity.class));
					slideRightIn();
				}
				break;
			case R.id.tv_main_order_manager:
				if (checkLogin()) {
					startActivity(new Intent(mActivity, OrderManagerActivity.class));
					slideRightIn();
				}
				break;
			case R.id.tv_main_my_shop:
				if (checkLogin()) {
					startActivity(new Intent(mActivity, MyShopActivity.class));
					slideRightIn();
				}
				break;
			case R.id.tv_main_discount:
				if (checkLogin()) {
					startActivity(new Intent(mActivity, DiscountActivity.class));
					slideRightIn();
				}
				break;
			case R.id.tv_main_jifen:
				if (checkLogin()) {
					startActivity(new Intent(mActivity, MyIntegralActivity.class));
					slideRightIn();
				}
				break;
			case R.id.tv_main_qr_code:
				if (checkLogin()) {
					startActivity(new Intent(mActivity, QrcodeActivity.class));
					slideRightIn();
				}
				break;
			case R.id.tv_main_setting:
				if (checkLogin()) {
					startActivity(new Intent(mActivity, SettingActivity.class));
					slideRightIn();
				}
				break;
		}
	}

	/**
	 * Returns true when user info is stored. Otherwise it shows the login dialog as a side effect
	 * and returns false, so callers simply skip navigation.
	 */
	private boolean checkLogin() {
		if (mAppManager.getUserInfo() == null) {
			showLogin();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Re-reads user info and redraws the header; with no user stored, initBg leaves the header as
	 * it is.
	 */
	@Override
	public void loginRefresh() {
		initBg();
	}

	/**
	 * EventBus delivers each posted UpdateInfoEvent here while this fragment is subscribed, so
	 * info changed on another screen refreshes the name and avatar.
	 */
	@Subscribe
	public void onEventMainThread(UpdateInfoEvent event) {
		initBg();
	}
}
