/*
 * Shows the user's position and nearby shops on a Baidu map, and returns the shop the user
 * confirms to the host activity. initMap starts repeated location fixes; the first fix centres the
 * map and asks NearbyShopPresenter for shops, whose reply in refreshSuccess adds one marker per
 * shop carrying its entity. Tapping a marker stores that entity in shopInfo, shows an info window
 * and fills the llShop panel; tapping the map hides both. btn_go_shop then opens a confirm dialog
 * whose confirm button sends shopInfo back under "data_key" with RESULT_OK and finishes the
 * activity.
 */
package com.fentetia.dyshop.customer.module.map.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.fentetia.dyshop.customer.R;
import com.fentetia.dyshop.customer.base.BaseFragment;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;
import com.fentetia.dyshop.customer.module.purchase.pio.presenter.NearbyShopPresenter;
import com.fentetia.dyshop.customer.module.purchase.pio.presenter.inf.NearbyShopPresenterCallBack;
import com.fentetia.dyshop.customer.utils.T;

import java.util.List;

public class MapShopFragment extends BaseFragment implements NearbyShopPresenterCallBack {


    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.ll_map)
    LinearLayout llMap;
    @Bind(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @Bind(R.id.tv_phone_name)
    TextView tvPhoneName;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.tv_shop_location)
    TextView tvShopLocation;
    @Bind(R.id.ll_shop)
    LinearLayout llShop;
    /**
     * Taken from mMapView in initMap; every overlay, listener and camera move goes through it.
     */
    BaiduMap mBaiduMap;
    // UI相关
    BitmapDescriptor mCurrentMarker;
    /**
     * Started in initMap and stopped in onDestroyView.
     */
    LocationClient mLocClient;
    /**
     * Cleared on the first fix, so only that fix centres the map and requests shops.
     */
    boolean isFirstLoc = true;// 是否首次定位

    private MyLocationConfiguration.LocationMode mCurrentMode;


    public MapShopFragment() {
    }

    NearbyShopPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_map_shop, container, false);
        ButterKnife.bind(this, contentView);
        presenter = new NearbyShopPresenter(this, mActivity);
        // The loading title starts as location_now and is switched to get_near_by_shop after the
        // first fix.
        dialogHelper.initLodingDialog(mActivity.getString(R.string.location_now), false);
        // initMap must come before initEvent, which registers listeners on the mBaiduMap that
        // initMap obtains.
        initMap();
        initEvent();
        return contentView;
    }

    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The same icon marks the user's position and, in refreshSuccess, each shop.
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_focus_marka);
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        mBaiduMap.setMyLocationEnabled(true);


        // 定位初始化
        mLocClient = new LocationClient(mActivity);
        // myListener is already set here, because field initializers run when the fragment is
        // constructed, before onCreateView.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Requests coordinates of type bd09ll, which the listener passes to the map unchanged.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A span of 1000 ms asks for a new fix about every second, so onReceiveLocation keeps
        // running after the first fix.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
        }
    }


    @Override
    public void refreshSuccess(List<PioResponseDto.ContentsEntity> contents) {
        // Example: a location list [116.40, 39.91] yields LatLng(39.91, 116.40), because index 1
        // is read as latitude and index 0 as longitude.
        for (PioResponseDto.ContentsEntity content : contents) {
            List<Double> location = content.getLocation();
            LatLng latLng = new LatLng(location.get(1), location.get(0));
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions ooA = new MarkerOptions().position(latLng).icon(mCurrentMarker)
                    .zIndex(9).draggable(true);
            // 在地图上添加Marker，并显示
            ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
            // addOverlay returns the overlay it created; with MarkerOptions that is a Marker,
            // which is why the cast holds.
            Marker mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
            Bundle bundle = new Bundle();
            // Storing the entity on the marker lets onMarkerClick recover which shop was tapped
            // without a separate lookup.
            bundle.putSerializable("data_key", content);
            //绑定bun
            mMarkerA.setExtraInfo(bundle);
        }

    }


    @Override
    public void fial(String msg) {
        dialogHelper.showMessageDialog("提示", msg);
    }

    @Override
    public void complete(String completeMsg) {
        dialogHelper.dissMissDialog();
        // Toasts only non-null messages, after closing the loading dialog.
        if (completeMsg != null) {
            T.showToast(mActivity, completeMsg);
        }
    }

    @Override
    public void loginOut() {

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * After the null check, each fix moves the user's dot, and the first fix alone also
         * centres the map and loads shops.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));

                // The dialog may not have been created, so its title is changed only when it
                // exists.
                if (dialogHelper.lodingDialog != null) {
                    dialogHelper.lodingDialog.setTitle(mActivity.getString(R.string.get_near_by_shop));
                }
                // Requested once, since isFirstLoc is now false and never set back to true.
                presenter.refreshNearbyShop();
            }
        }
    }

    public MyLocationListenner myListener = new MyLocationListenner();

    private void initEvent() {
        //marker的监听事件
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The bundle was attached in refreshSuccess; its "data_key" holds the shop entity
                // for this marker.
                Bundle bundle = marker.getExtraInfo();
                // The tapped shop becomes shopInfo, which the confirm dialog in onClick later
                // returns.
                shopInfo = (PioResponseDto.ContentsEntity) bundle.getSerializable("data_key");
                //弹出布局
                View popuView = LayoutInflater.from(mActivity).inflate(R.layout.layout_shop_popu, null, false);
                TextView tvTempNmae = (TextView) popuView.findViewById(R.id.tv_phone_name);
                tvTempNmae.setText(shopInfo.getTitle());
                LatLng ll = marker.getPosition();
                // Fills and shows the llShop panel with this shop's picture, name, address and
                // distance.
                loadShopDeial(shopInfo);
                // 为弹出的InfoWindow添加点击事件
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popuView), ll, -90, new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                    }
                });
                //显示InfoWindow
                mBaiduMap.showInfoWindow(mInfoWindow);

                return false;
            }
        });
        //点击地图监听事件

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                // Hides both the detail panel and the info window that a marker tap opened.
                llShop.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    private PioResponseDto.ContentsEntity shopInfo;

    /**
     * Shows llShop and fills it from the entity; the picture name is joined to a fixed image path,
     * and the name, address and distance are copied into the text views.
     */
    private void loadShopDeial(PioResponseDto.ContentsEntity entity) {
        llShop.setVisibility(View.VISIBLE);
        String showPicture = entity.getShowPicture();
        if (!TextUtils.isEmpty(showPicture)) {
            // A ".jpg" name is cut at its last dot and given ".png": "a.jpg" becomes "a.png", and
            // "a.b.jpg" becomes "a.b.png". Other names are used as they are. Empty names load
            // no image.
            if (showPicture.contains(".jpg")) {
                String qrcode = showPicture.substring(0, showPicture.lastIndexOf(".")) + ".png";
                ImageHelper.loadImageNoCache(mActivity, "http://api.shopimages.example/Image/shoppic/" + qrcode, ivShopPhoto);

            } else {
                ImageHelper.loadImageNoCache(mActivity, "http://api.shopimages.example/Image/shoppic/" + showPicture, ivShopPhoto);
            }
        }
        tvPhoneName.setText(entity.getTitle());
        tvShopAddress.setText(entity.getAddress());
        // A distance of 350 is shown as "350米".
        tvShopLocation.setText(entity.getDistance() + "米");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 退出时停止定位，销毁地图
        mLocClient.stop();
        mMapView.onDestroy();
        // Unbinding sets mMapView to null, which the location listener checks.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_go_shop)
    public void onClick() {
        // Reads shopInfo set by the most recent marker tap.
        dialogHelper.showMessageDialog("是否选择：" + shopInfo.getTitle());
        dialogHelper.messageDialog.setCancelText("取消");
        dialogHelper.messageDialog.setConfirmText("选择");
        dialogHelper.messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent();
                // The chosen entity goes back as the activity's result under "data_key", the same
                // key used for marker bundles.
                intent.putExtra("data_key", shopInfo);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                slideLeftOut();
            }
        });
    }

    @Override
    public void loginRefresh() {

    }
}
