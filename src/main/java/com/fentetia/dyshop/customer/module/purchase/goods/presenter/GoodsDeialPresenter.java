/*
 * Drives the product-detail screen. refresh fetches the product, picks the starting variant, and
 * marks its colour and memory plus the first instalment option as checked. showDialog builds radio
 * groups from those checked flags. Each tap updates the flags and, for colour or memory, the
 * current variant. buy reads the same flags to build the order. initAPI must run before refresh,
 * and goods and variant stay null until the first reply.
 */
package com.fentetia.dyshop.customer.module.purchase.goods.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.biz.retrofit.RetrofitUtils;
import com.fentetia.dyshop.customer.biz.retrofit.api.GoodsAPI;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSchedulersHelper;
import com.fentetia.dyshop.customer.biz.retrofit.helper.RxSubscriber;
import com.fentetia.dyshop.customer.global.app.AppManager;
import com.fentetia.dyshop.customer.global.helper.ShareHelper;
import com.fentetia.dyshop.customer.global.sign.Signature;
import com.fentetia.dyshop.customer.model.domain.MomeryInfo;
import com.fentetia.dyshop.customer.model.domain.ShopColorInfo;
import com.fentetia.dyshop.customer.model.domain.StagesInfo;
import com.fentetia.dyshop.customer.model.dto.OrderMessageIntentDto;
import com.fentetia.dyshop.customer.model.dto.ShopDeialResponseDto;
import com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf.ShopDeialPresenterCallBack;
import com.fentetia.dyshop.customer.module.purchase.goods.presenter.inf.ShopDeialPresenterRetrofitInf;
import com.fentetia.dyshop.customer.module.purchase.order.activity.InputOrderMessageActivity;
import com.fentetia.dyshop.customer.ui.MyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Subscription;

/**
 * Loads a phone with its variants (DYShopattrid), lets the user choose colour, memory and
 * instalment in a dialog, and starts the order with the chosen variant. The pid it is built with
 * picks the variant shown first.
 */
public class GoodsDeialPresenter extends ShopDeialPresenterRetrofitInf {
    /**
     * Prefix put in front of each relative image path from the reply; it is used for the gallery,
     * the order picture and the share.
     */
    private static final String IMAGE_HOST = "http://admin.shop.example/";
    private final Activity mActivity;
    private final String pid;
    private final ShopDeialPresenterCallBack mCallBack;
    private GoodsAPI api;
    /**
     * Holds only the latest request; each refresh replaces it, so cancle stops only the newest
     * one.
     */
    private Subscription subscription;
    /**
     * Null until the first reply arrives; showDialog returns early while it is null.
     */
    private ShopDeialResponseDto.MsgEntity goods;
    /**
     * The current selection, shared by the dialog, select and buy.
     */
    private ShopDeialResponseDto.Variant variant;
    /**
     * The open selection dialog, kept so that buy can dismiss it.
     */
    private MyDialog dialog;

    /**
     * The same callback goes to the base class and into mCallBack.
     */
    public GoodsDeialPresenter(Activity activity, String pid, ShopDeialPresenterCallBack callBack) {
        super(callBack);
        this.mActivity = activity;
        this.pid = pid;
        this.mCallBack = callBack;
    }

    /**
     * Creates the API client, which refresh depends on.
     */
    @Override
    public void initAPI() {
        api = RetrofitUtils.initRetrofit(GoodsAPI.class);
    }

    @Override
    public void refresh() {
        // The TreeMap keeps its keys sorted. The signature is computed while the map holds only
        // pid, then added under "sign".
        Map<String, String> map = new TreeMap<>();
        map.put("pid", pid);
        map.put("sign", Signature.signature(map, "SIGN_KEY_PLACEHOLDER"));
        subscription = api.getGoodsInfo(map)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<ShopDeialResponseDto>(this) {
                    @Override
                    public void onResult(ShopDeialResponseDto dto) {
                        goods = dto.getMsg();
                        // Starts from the first variant and switches to the one whose pid equals
                        // the requested pid. If none matches, the first stays; if several match,
                        // the last wins. The reply must carry at least one variant, and at least
                        // one stage for the stage step below.
                        variant = goods.getVariants().get(0);
                        for (ShopDeialResponseDto.Variant v : goods.getVariants()) {
                            if (v.getPid().equals(pid)) variant = v;
                        }
                        // Checks exactly the colour and memory of the chosen variant, so the
                        // dialog opens on that variant; matching goes by id, not by list position.
                        for (ShopColorInfo c : goods.getColors()) c.setChecked(c.getColorId() == variant.getColorid());
                        for (MomeryInfo m : goods.getMemories()) m.setChecked(m.getMomeryId() == variant.getMemoryid());
                        // The first instalment option starts checked; the others keep whatever
                        // flag the reply gave them.
                        goods.getStages().get(0).setChecked(true);
                        List<String> images = new ArrayList<>();
                        // Each relative path gets IMAGE_HOST in front before the gallery receives
                        // it.
                        for (String image : goods.getImages()) images.add(IMAGE_HOST + image);
                        mCallBack.changeData(images, variant.getPrice());
                        mCallBack.parentName(goods.getParentname());
                        mCallBack.refreshSuccess(variant.getPrice(), variant.getName());
                    }
                });
    }

    @Override
    public void cancle() {
        // The field is null before the first refresh, so the check covers a cancel before any
        // request has been made.
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    public void aginCommit() {
        // Retries by sending the same request again.
        refresh();
    }

    /** The choice of colour, memory and instalment, with buy and share. */
    @Override
    public void showDialog() {
        // Before the first reply there is nothing to choose from.
        if (goods == null) return;
        // A new view and dialog are built on every call. The checked flags live on the model, so a
        // reopened dialog shows the last choice.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_goods_select, null);
        TextView name = (TextView) view.findViewById(R.id.tv_select_name);
        TextView price = (TextView) view.findViewById(R.id.tv_select_price);
        name.setText(variant.getName());
        price.setText("￥" + variant.getPrice());
        RadioGroup colors = (RadioGroup) view.findViewById(R.id.rg_color);
        for (ShopColorInfo c : goods.getColors()) {
            addOption(colors, c.getColorText(), c.isChecked(), () -> {
                // Unchecks every other colour, compared by identity, then looks up the variant for
                // the new colour and memory pair.
                for (ShopColorInfo other : goods.getColors()) other.setChecked(other == c);
                select(name, price);
            });
        }
        RadioGroup memories = (RadioGroup) view.findViewById(R.id.rg_memory);
        for (MomeryInfo m : goods.getMemories()) {
            addOption(memories, m.getMonertText(), m.isChecked(), () -> {
                for (MomeryInfo other : goods.getMemories()) other.setChecked(other == m);
                select(name, price);
            });
        }
        RadioGroup stages = (RadioGroup) view.findViewById(R.id.rg_stage);
        for (StagesInfo s : goods.getStages()) {
            addOption(stages, s.getStagesText(), s.isChecked(), () -> {
                // An instalment tap only moves the flag; name and price stay as they are, and buy
                // reads the flag later.
                for (StagesInfo other : goods.getStages()) other.setChecked(other == s);
            });
        }
        view.findViewById(R.id.btn_share).setOnClickListener(v -> share());
        view.findViewById(R.id.btn_buy).setOnClickListener(v -> buy());
        dialog = new MyDialog(mActivity, R.style.GoodDialog);
        dialog.contentView(view).show();
    }

    private void addOption(RadioGroup group, String text, boolean checked, Runnable onChecked) {
        RadioButton button = new RadioButton(mActivity);
        // A unique id lets the RadioGroup keep only one button checked; View.generateViewId needs
        // API 17.
        button.setId(View.generateViewId());
        button.setText(text);
        // The button is added before it is checked, so the group unchecks any button checked
        // earlier.
        group.addView(button);
        button.setChecked(checked);
        // A click listener rather than a checked-change listener, so the action runs only on user
        // taps, not when setChecked runs while the dialog is built.
        button.setOnClickListener(v -> onChecked.run());
    }

    /** Shows the variant of the checked colour and memory. */
    private void select(TextView name, TextView price) {
        // Both ids stay 0 if nothing in that list is checked.
        int colorId = 0;
        int memoryId = 0;
        for (ShopColorInfo c : goods.getColors()) if (c.isChecked()) colorId = c.getColorId();
        for (MomeryInfo m : goods.getMemories()) if (m.isChecked()) memoryId = m.getMomeryId();
        // Takes the variant that matches both ids. With colour 2 and memory 3 checked, the variant
        // with colorid 2 and memoryid 3 is chosen. If nothing matches, the previous variant stays
        // and is shown again.
        for (ShopDeialResponseDto.Variant v : goods.getVariants()) {
            if (v.getColorid() == colorId && v.getMemoryid() == memoryId) variant = v;
        }
        name.setText(variant.getName());
        price.setText("￥" + variant.getPrice());
        mCallBack.refreshSuccess(variant.getPrice(), variant.getName());
    }

    /** Starts the order with the chosen variant; a guest is asked to log in first. */
    private void buy() {
        // Dismissed first, so a guest sent to log in leaves no dialog behind.
        dialog.dismiss();
        // A null user means nobody is logged in; the callback handles it and no order starts.
        if (AppManager.getmAppManager().getUserInfo() == null) {
            mCallBack.loginOut();
            return;
        }
        // Builds the option label from colour, memory and stage, with memory and stage each after
        // a space; for example, Black, 64GB and 12 months give "Black 64GB 12 months".
        StringBuilder type = new StringBuilder();
        OrderMessageIntentDto dto = new OrderMessageIntentDto();
        for (ShopColorInfo c : goods.getColors()) if (c.isChecked()) type.append(c.getColorText());
        for (MomeryInfo m : goods.getMemories()) if (m.isChecked()) type.append(' ').append(m.getMonertText());
        for (StagesInfo s : goods.getStages()) {
            if (s.isChecked()) {
                type.append(' ').append(s.getStagesText());
                // The stage id is sent as text; only one stage is checked, so it is set once.
                dto.setStage(String.valueOf(s.getStatgesId()));
            }
        }
        dto.setPid(variant.getPid());
        // Every order started here has a quantity of one.
        dto.setBuycount("1");
        dto.setGoodsName(variant.getName());
        dto.setGoodsPrice(variant.getPrice());
        dto.setGoodsSelectType(type.toString());
        dto.setGoodsPicture(IMAGE_HOST + goods.getSmallimg());
        Intent intent = new Intent(mActivity, InputOrderMessageActivity.class);
        // The order screen reads these details from the "data_key" extra.
        intent.putExtra("data_key", dto);
        mActivity.startActivity(intent);
    }

    @Override
    public void share() {
        // Shares the parent product rather than the chosen variant: its id, picture and name.
        new ShareHelper(mActivity).share(goods.getParentid(), IMAGE_HOST + goods.getSmallimg(), goods.getParentname());
    }

    @Override
    public void noData() {
        // The fixed message says the product was not found.
        mCallBack.fial("没有找到该商品");
    }
}
