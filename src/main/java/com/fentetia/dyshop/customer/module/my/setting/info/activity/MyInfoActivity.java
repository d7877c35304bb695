/*
 * Lets the user view and edit profile details (photo, name, gender, email, address) loaded from
 * the stored user info, and save them through MyInfoPresenter. initView fills the fields before
 * initEvent attaches a shared TextWatcher, so only later edits set infoIsChange; that flag gates
 * both saving and the discard prompt on leaving. getInputData validates the inputs, builds a
 * MyInfo and hands it to the presenter, which answers through the callback methods here;
 * saveSunccess clears the flag and broadcasts UpdateInfoEvent. Photo picking is handed to the
 * presenter, and picker results come back through onActivityResult.
 */
package com.fentetia.dyshop.customer.module.my.setting.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.domain.MyInfo;
import com.fentetia.dyshop.customer.model.event.UpdateInfoEvent;
import com.fentetia.dyshop.customer.module.my.setting.info.persenter.MyInfoPresenter;
import com.fentetia.dyshop.customer.module.my.setting.info.persenter.inf.MyInfoPresenterCallBack;
import com.fentetia.dyshop.customer.ui.image.CircleImageView;
import com.fentetia.dyshop.customer.utils.KeyBoardUtils;
import com.fentetia.dyshop.customer.utils.L;
import com.fentetia.dyshop.customer.utils.StringUtil;
import com.fentetia.dyshop.customer.utils.T;
import com.fentetia.dyshop.customer.utils.ValidatorUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener, MyInfoPresenterCallBack {


    @Bind(R.id.tv_photo)
    CircleImageView tvPhoto;
    @Bind(R.id.rl_user_photo)
    RelativeLayout rlUserPhoto;
    @Bind(R.id.tv_user_name)
    EditText etUserName;//用户名
    @Bind(R.id.rl_user_name)
    RelativeLayout rlUserName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.tv_emial)
    EditText etEmial;
    @Bind(R.id.rl_emila)
    RelativeLayout rlEmila;
    @Bind(R.id.tv_address)
    EditText etAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_save_info)
    TextView tvSaveInfo;


    /**
     * Created in onCreate with this activity as its callback target, so the callback methods below
     * are answered from it.
     */
    MyInfoPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        // Binding must follow setContentView so the ids resolve, and precede initView and
        // initEvent, which use the bound fields.
        ButterKnife.bind(this);
        presenter=new MyInfoPresenter(this,mActivity);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // initView runs before initEvent so the initial setText calls happen before the watcher
        // exists and do not count as edits.
        initThenToolbar();
        initView();
        initEvent();
    }

    private void initThenToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.icon_09_back);
        // The navigation arrow goes through the same change check as the back key.
        mToolbar.setNavigationOnClickListener((view) ->
                backCheckIsChange());
    }

    /**
     * With unsaved edits, asks for confirmation and leaves only on the confirm button; otherwise
     * leaves at once. Both exits unregister the activity from the app manager, finish it and play
     * the slide-out transition.
     */
    private void backCheckIsChange() {
        if (infoIsChange) {
            dialogHelper.showMessageDialog("是否放弃对资料的修改？");
            dialogHelper.messageDialog.setCancelText("继续编辑");
            dialogHelper.messageDialog.setConfirmText("放弃编辑");
            dialogHelper.messageDialog.setConfirmClickListener((sweetAlertDialog) -> {
                sweetAlertDialog.dismiss();
                mAppManager.removeOnStartActivity(mActivity);
                mActivity.finish();
                slideLeftOut();
            });
        } else {
            mAppManager.removeOnStartActivity(mActivity);
            mActivity.finish();
            slideLeftOut();
        }
    }

    @Override
    public void onBackPressed() {
        // finishing is left to backCheckIsChange so unsaved changes can be confirmed first
        backCheckIsChange();
    }

    private void initEvent() {
        // Replaces the listener attached during binding for this row; both route to onClick, but
        // this one has no debouncing.
        rlUserPhoto.setOnClickListener(this);

        // One watcher serves all five fields: any text change, including a gender picked in
        // showSex, marks the form as changed.
        etUserName.addTextChangedListener(textWatcher);
        tvPhone.addTextChangedListener(textWatcher);
        tvSex.addTextChangedListener(textWatcher);
        etEmial.addTextChangedListener(textWatcher);
        etAddress.addTextChangedListener(textWatcher);


    }

    private void initView() {
        ImageHelper.loadRoundHeader(tvPhoto, mActivity);

        etUserName.setText(mAppManager.getUserInfo().getUsername());
        KeyBoardUtils.foucsString(etUserName);

        tvPhone.setText(mAppManager.getUserInfo().getMobile());
        // Any gender value other than 1 is shown as 女.
        if (AppManager.getmAppManager().getUserInfo().getGender() == 1) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }

        // An empty stored email shows the 未绑定 placeholder; getInputData maps that exact text back
        // to an empty string on save, and the address below is handled the same way.
        if ("".equals(mAppManager.getUserInfo().getEmail())) {
            etEmial.setText("未绑定");
        } else {
            etEmial.setText(mAppManager.getUserInfo().getEmail());
        }

        KeyBoardUtils.foucsString(etEmial);

        if ("".equals(mAppManager.getUserInfo().getAddress())) {
            etAddress.setText("未绑定");
        } else {
            etAddress.setText(mAppManager.getUserInfo().getAddress());
        }
        KeyBoardUtils.foucsString(etAddress);



    }

    /**
     * Set by any watched text change and cleared only in saveSunccess; it decides whether leaving
     * prompts and whether saving proceeds.
     */
    private boolean infoIsChange = false;
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            L.e("更改：" + s.toString());
            infoIsChange = true;
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        // Cancelled or failed results are dropped; only RESULT_OK results reach the presenter,
        // keyed by the request code.
        if (resultCode == RESULT_OK){
            presenter.handlerReulu(requestCode,mIntent);
        }
    }

    @Override
    public void loginRefresh() {

    }

    @Override
    public void saveSunccess() {
        // Screens listening for UpdateInfoEvent can refresh; clearing the flag afterwards lets the
        // user leave without the discard prompt and makes a repeated save report no change.
        EventBus.getDefault().post(new UpdateInfoEvent());
        infoIsChange = false;
    }

    @Override
    public void showDialog(String msg) {
        dialogHelper.initLodingDialog(msg, false);
    }

    @Override
    public void updatePhotoSuccess() {
        // Reloads the header image and broadcasts the update but leaves infoIsChange untouched,
        // since the photo is not among the watched fields.
        ImageHelper.loadRoundHeader(tvPhoto, mActivity);
        EventBus.getDefault().post(new UpdateInfoEvent());
    }

    @Override
    public void loginOut() {
        handlerLoginOut();
    }

    @Override
    public void fial(String fialMsg) {
        dialogHelper.showWarningDialog("提示",fialMsg);
    }

    private ArrayList<String> options1Items;

    @Override
    @OnClick({R.id.rl_user_name, R.id.rl_sex, R.id.rl_phone, R.id.rl_emila, R.id.rl_address, R.id.rl_user_photo, R.id.tv_save_info})
    public void onClick(View view) {
        // Only save, photo and gender are acted on; the name, phone, email and address rows fall
        // to default and do nothing, leaving edits to the text fields themselves.
        switch (view.getId()) {
            case R.id.tv_save_info:
                getInputData();
                break;
            case R.id.rl_user_photo:
                presenter.showSelectPicture();
                break;

            case R.id.rl_sex:
                showSex();
                break;
            default:
                break;

        }
    }

    @Override
    public void complete(String completeMsg) {
        dialogHelper.dissMissDialog();
        if (completeMsg != null) {
            T.showToast(mActivity, completeMsg);
        }
    }

    private void getInputData() {
        // The loading dialog is shown before validation, so every early return below goes through
        // complete to dismiss it.
        initLodingDialog(getString(R.string.saveing_date), false);
        if (!infoIsChange) {
            complete(getString(R.string.not_change_data));
            return;
        }
        // The email placeholder becomes an empty string; any other text, including a field the
        // user emptied, must pass ValidatorUtils.isEmail.
        String email = etEmial.getText().toString();
        if ("未绑定".equals(email)) {
            email = "";
        } else {
            if (!ValidatorUtils.isEmail(email)) {
                complete(getString(R.string.please_enter_the_correct_email_address));
                return;
            }
        }

        String userName = etUserName.getText().toString();
        if (StringUtil.isEmpty(userName)) {
            complete(getString(R.string.user_name_is_not_null));
            return;
        }
        // A placeholder address is accepted as empty, but a field the user cleared is rejected.
        String address = etAddress.getText().toString();
        if ("未绑定".equals(address)) {
            address = "";
        } else {
            if (StringUtil.isEmpty(address)) {
                complete(getString(R.string.address_is_not_null));
                return;
            }
        }
        // Mobile comes from the stored user info rather than the displayed phone text, and gender
        // is sent as the shown text. Example: name abc, gender 男, email field 未绑定, address Road 1
        // gives MyInfo("abc", "男", stored mobile, "", "Road 1").
        MyInfo myInfo = new MyInfo(userName, tvSex.getText().toString(), AppManager.getmAppManager().getUserInfo().getMobile(), email, address);

        presenter.saveInfo(myInfo);


    }
    /**
     * 选择性别
     */
    private void showSex() {
        // The option list is rebuilt on every call and kept in a field that the select listener
        // reads.
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        options1Items = new ArrayList<>();
        options1Items.add("男");
        options1Items.add("女");


        // The selected first-level index maps straight into this list, so 0 gives 男 and 1 gives 女;
        // setting tvSex then fires the watcher and marks the form changed.
        pvOptions.setPicker(options1Items);
        // Non-cyclic, so the two-entry wheel does not wrap around.
        pvOptions.setCyclic(false);
        pvOptions.setTitle("请选择性别");
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener((options1, option2, options3) -> {
            //返回的分别是三个级别的选中位置
            tvSex.setText(options1Items.get(options1));
        });
        pvOptions.show();
    }


}
