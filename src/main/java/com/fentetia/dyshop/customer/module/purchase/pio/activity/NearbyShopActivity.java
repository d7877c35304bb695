/*
 * Shows a Baidu map centred on the user, marks nearby shops on it and shows the details of a
 * tapped shop. initMap() starts a location client that reports every second. The first fix centres
 * and zooms the map and asks the presenter for nearby shops. The reply arrives in
 * refreshSuccess(), which adds one marker per shop and stores the shop entry in the marker's
 * extras. Tapping a marker reads that entry back, shows a title window and fills the detail panel,
 * and tapping empty map hides both.
 */
package com.fentetia.dyshop.customer.module.purchase.pio.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.fentetia.dyshop.customer.base.BaseActivity;
import com.fentetia.dyshop.customer.global.image.ImageHelper;
import com.fentetia.dyshop.customer.model.dto.PioResponseDto;
import com.fentetia.dyshop.customer.module.purchase.pio.presenter.NearbyShopPresenter;
import com.fentetia.dyshop.customer.module.purchase.pio.presenter.inf.NearbyShopPresenterCallBack;

import java.util.List;

public class NearbyShopActivity extends BaseActivity implements NearbyShopPresenterCallBack {


    /**
     * Created in onCreate() with this activity as its callback, so its results come back through
     * refreshSuccess() and the other callback methods.
     */
    NearbyShopPresenter presenter;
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
     * Marker icon loaded in initMap(). It is used for every shop marker in refreshSuccess() and
     * recycled in onDestroy().
     */
    BitmapDescriptor mCurrentMarker;
    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    /**
     * Initialised when the field is declared, so it already exists when initMap() registers it
     * with the location client.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Stays true until the first fix. Only that fix moves the camera and triggers the shop query,
     * and later fixes just update the location dot.
     */
    boolean isFirstLoc = true;
    private MyLocationConfiguration.LocationMode mCurrentMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_shop);
        // This must run after setContentView(), so that the bound ids resolve in the inflated
        // layout.
        ButterKnife.bind(this);
        presenter = new NearbyShopPresenter(this,mActivity);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar();
        // initMap() must run before initEvent(), because initEvent() registers listeners on the
        // mBaiduMap that initMap() assigns.
        initMap();
        initEvent();
    }






    private void initEvent() {
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // Every marker is expected to carry a "data_key" bundle, which refreshSuccess() sets.
            // A marker without extras would fail here.
            PioResponseDto.ContentsEntity entity = (PioResponseDto.ContentsEntity) marker.getExtraInfo().getSerializable("data_key");
                 View view = getLayoutInflater().inflate(R.layout.layout_shop_popu,null,false);
                 TextView tvTempNmae = (TextView) view.findViewById(R.id.tv_phone_name);
                 tvTempNmae.setText(entity.getTitle());
                LatLng ll = marker.getPosition();
                loadShopDeial(entity);
                // The -90 vertical offset lifts the title window above the marker point, and
                // tapping the window does nothing.
                InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -90, () -> {});
                mBaiduMap.showInfoWindow(mInfoWindow);
            return false;
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes both the detail panel and the title window that a
                // marker tap opened.
                llShop.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * Fills the detail panel, using the same ".jpg" to ".png" rewrite as the shop list rows.
     */
    private void loadShopDeial(PioResponseDto.ContentsEntity entity){
        llShop.setVisibility(View.VISIBLE);
        String showPicture = entity.getShowPicture();
        if(!TextUtils.isEmpty(showPicture)){
            if(showPicture.contains(".jpg")){
                String pngName = showPicture.substring(0,showPicture.lastIndexOf(".")) + ".png";
                ImageHelper.loadImageNoCache(mActivity,"http://api.shop.example/Image/shoppic/"+pngName,ivShopPhoto);
            }else {
                ImageHelper.loadImageNoCache(mActivity,"http://api.shop.example/Image/shoppic/"+showPicture,ivShopPhoto);
            }
        }
        tvPhoneName.setText(entity.getTitle());
        tvShopAddress.setText(entity.getAddress());
        tvShopLocation.setText(entity.getDistance()+"米");
    }

    private void initMap() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfigeration(
                new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        mBaiduMap.setMyLocationEnabled(true);
        //初始化图标
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_focus_marka);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Fixes are requested in bd09ll, the map's own coordinate type, so they can be placed on
        // the map without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 1000 ms makes the client report a fix about once per second until it is
        // stopped.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        // The MapView must get the activity's lifecycle calls forwarded: onPause(), onResume() and
        // onDestroy().
        mMapView.onPause();
        super.onPause();
    }


    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void loginRefresh() {

    }

    @Override
    public void refreshSuccess(List<PioResponseDto.ContentsEntity> contents) {
        for(PioResponseDto.ContentsEntity content : contents){
            List<Double> location = content.getLocation();
            // The location list holds longitude first, then latitude. For example, [116.40, 39.91]
            // becomes LatLng(39.91, 116.40).
            LatLng latLng = new LatLng(location.get(1),location.get(0));
            MarkerOptions ooA = new MarkerOptions().position(latLng).icon(mCurrentMarker)
                    .zIndex(9).draggable(true);
            ooA.animateType(MarkerOptions.MarkerAnimateType.drop);
            Marker mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
            Bundle bundle = new Bundle();
            // The entry is stored under the same key the marker click handler reads.
            // putSerializable() compiles here only because ContentsEntity is Serializable.
            bundle.putSerializable("data_key",content);
            mMarkerA.setExtraInfo(bundle);
        }

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void fial(String fialMsg) {

    }

    @Override
    public void complete(String completeMsg) {

    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and the map destroyed here. Setting mMapView to null makes
        // any fix that arrives later return early in the listener.
        super.onDestroy();
        // 退出时销毁定位
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        mCurrentMarker.recycle();
    }



    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The mMapView check drops fixes that arrive after onDestroy() has cleared the map
            // view.
            if (location == null || mMapView == null) {
                return;
            }
            // The direction is fixed at 100, while accuracy and position come from the fix.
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
                // The first fix zooms to level 18 on the user's position.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // Shops are requested only once, on the first fix, so later fixes do not add
                // duplicate markers.
                presenter.refreshNearbyShop();
            }
        }
    }
}
