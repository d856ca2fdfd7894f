/*
 * Shows a product-detail section made of a static location map, a grouped package list and an
 * attribute line. setData must come first, because setMap and setPackageRv both read the bean it
 * stores. A pType of 0 hides the whole section. Any other value shows it and sets up the map. The
 * package list appears only for pType 2, flattened into header and content rows for
 * PackageAdapter. setTextAttributes is independent of the bean and only fills the attribute text.
 * The progress-dialog helpers keep at most one loading dialog in mLoadingDialog.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import app.ebusiness.PackageAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdPackageEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.view.MyRecyclerView;

import app.dialog.ProgressDialogManager;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.TextHelper;
import app.util.DialogHelper;
import app.util.AppToast;

import app.map.MapNavigator;

import app.strings.Messages;

import app.util2.TextTimeUtils;

public class EBussinessProductDetailsVirtual extends LinearLayout {

    /**
     * The view fields are bound once in init, by looking them up in the layout inflated there.
     */
    MyRecyclerView mPackageRv;

    TextView mPackageTv;

    View mPackageLine;

    LinearLayout mAttributesLl;

    TextView mAttributesTv;

    TextView mAddressTv;

    TextureMapView mLocationMap;

    private Context mContext;
    private LoginBean mLoginBean;
    private EbProDetailBean mDetailBean;
    private LayoutInflater mLayoutInflater;
    private View mRootView;
    /**
     * Taken lazily from mLocationMap on the first setMap call and reused on later calls.
     */
    private TencentMap mAMap;


    public EBussinessProductDetailsVirtual(Context context) {
        super(context);
        init(context);
    }

    public EBussinessProductDetailsVirtual(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this as root and attaching makes the layout's children direct children of
     * this LinearLayout. So mRootView is this view itself, and hiding it hides the whole section.
     */
    private void init(Context context) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = mLayoutInflater.inflate(R.layout.ebussiness_product_details_virtual, this);
        mPackageRv = (MyRecyclerView) mRootView.findViewById(R.id.package_recyclerview);
        mPackageTv = (TextView) mRootView.findViewById(R.id.package_tv);
        mPackageLine = mRootView.findViewById(R.id.package_line);
        mAttributesLl = (LinearLayout) mRootView.findViewById(R.id.attributes_ll);
        mAttributesTv = (TextView) mRootView.findViewById(R.id.attributes_tv);
        mAddressTv = (TextView) mRootView.findViewById(R.id.address_tv);
        mLocationMap = (TextureMapView) mRootView.findViewById(R.id.location_map);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    /**
     * Request code 1150993: tag "500" only closes the loading dialog, "-1" reports a network
     * error, and any other tag shows the message carried in the JSON.
     */
    private void dispatchNetResponse(String tagName, int reqeustCode, String jsonString, Object json) {
        if (reqeustCode == 1150993) {
            if ("500".equals(tagName)) {
                cancelProgressDialog();
            } else if ("-1".equals(tagName)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), jsonString);
            }
        }
    }


    /**
     * Builds a non-interactive preview: compass, location button, zoom controls and all gestures
     * are off, so a tap is the only input and it opens external navigation.
     */
    private void setMap() {
        if (mAMap == null) {
            mAMap = mLocationMap.getMap();
        }
        // The listener is replaced on every call and reads mDetailBean at click time, so it always
        // navigates to the latest bean's coordinates.
        mAMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapNavigator.openMap(mContext,mDetailBean.latitude,mDetailBean.longitude);
            }
        });
        UiSettings uiSettings = mAMap.getUiSettings();
        // 设置指南针（即罗盘）是否显示在地图上
        uiSettings.setCompassEnabled(false);
        // 设置定位按钮是否可见
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        //禁用地图的所有手势。
        uiSettings.setAllGesturesEnabled(false);

        //设置Marker的位置
        if (mDetailBean.latitude != null && !mDetailBean.latitude.trim().isEmpty()
                && mDetailBean.longitude != null && !mDetailBean.longitude.trim().isEmpty()) {
            LatLng latLng = new LatLng(Double.valueOf(mDetailBean.latitude), Double.valueOf(mDetailBean.longitude));

            //定义移动位置（latLng）以及移动缩放的级别(zoomLevel)，倾斜角度(tilt),镜头方向(bearing)
            CameraPosition cameraPosition = new CameraPosition(latLng, 13f, 0f, 0f);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);  // 位置更新 。

            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location))
                    .position(latLng)
                    .draggable(false);
            mAMap.moveCamera(cameraUpdate); //移动地图
            mAMap.addMarker(markerOptions);
        }

    }

    /**
     * Flattens packages into rows where mode 1 is a header and mode 2 is content. For example,
     * package A with two products, package B with a null prodlist, and a gift give six rows: A,
     * prod, prod, B, gift header, gift text. packageList must be non-null when pType is 2.
     */
    private void setPackageRv() {
        if (mDetailBean.pType == 2) {
            mPackageRv.setVisibility(VISIBLE);
            mPackageTv.setVisibility(VISIBLE);
            mPackageLine.setVisibility(VISIBLE);

            mPackageRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            List<ProductIndexEntity> datas = new ArrayList<>();
            for (int i = 0; i < mDetailBean.packageList.size(); i++) {
                EbProdPackageEntity pack = mDetailBean.packageList.get(i);
                ProductIndexEntity titleIndex = new ProductIndexEntity();
                titleIndex.setModeType(1);
                titleIndex.setDataObject(pack.typeTitle);
                datas.add(titleIndex);
                // A package without products still gets its header row, just with nothing under
                // it.
                if (pack.prodlist != null && !pack.prodlist.isEmpty()) {
                    for (int j = 0; j < pack.prodlist.size(); j++) {
                        ProductIndexEntity contentIndex = new ProductIndexEntity();
                        contentIndex.setModeType(2);
                        contentIndex.setDataObject(pack.prodlist.get(j));
                        datas.add(contentIndex);
                    }
                }
            }

            // The gift is appended after all packages as a fixed header followed by one content
            // row holding the gift string.
            if(!TextTimeUtils.isEmptyOrNull(mDetailBean.packageGift)){
                ProductIndexEntity giftIndex = new ProductIndexEntity();
                giftIndex.setModeType(1);
                giftIndex.setDataObject("赠品");
                datas.add(giftIndex);

                ProductIndexEntity giftD = new ProductIndexEntity();
                giftD.setModeType(2);
                giftD.setDataObject(mDetailBean.packageGift);
                datas.add(giftD);
            }


            mPackageRv.setHasFixedSize(true);
            // With nested scrolling off, the list moves with the enclosing scroll container
            // instead of scrolling on its own.
            mPackageRv.setNestedScrollingEnabled(false);
            PackageAdapter mPackageAdapter = new PackageAdapter(mContext, datas);
            mPackageRv.setAdapter(mPackageAdapter);
        }else{
            mPackageRv.setVisibility(GONE);
            mPackageTv.setVisibility(GONE);
            mPackageLine.setVisibility(GONE);
        }
    }


    /**
     * Null whenever no loading dialog is held.
     */
    protected ProgressDialogManager mLoadingDialog;

    /**
     * 取消加载框
     */
    public void cancelProgressDialog() {
        // Nulling after cancel makes repeated calls harmless no-ops.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * 显示加载框
     */
    public void showProgressDialog(String message) {
        // A null or empty message falls back to the default string resource. Any current dialog is
        // cancelled before a new one is stored, so only one is ever referenced.
        if (TextHelper.isNullOrEmpty(message)) {
            message = mContext.getResources()
                    .getString(R.string.loading_dialog_default_tips);
        }
        cancelProgressDialog();

        mLoadingDialog = DialogHelper.Indicators.showLoading(mContext,
                message, null);
    }


    public void setData(EbProDetailBean detailBean) {
        this.mDetailBean = detailBean;
        // pType 0 hides the section, and any other value shows it and rebuilds the map and package
        // parts.
        if (mDetailBean.pType == 0) {
            mRootView.setVisibility(GONE);
        }else{
            mRootView.setVisibility(VISIBLE);
            setMap();
            setPackageRv();
        }


    }

    /**
     * Joins the two names with a comma: oneName "Red" and twoName "L" give "Red,L". If oneName is
     * empty, the text is left unchanged even when twoName is set.
     */
    public void setTextAttributes(EbElviZoEntity entity) {
        if(!TextTimeUtils.isEmptyOrNull(entity.getOneName())){
            StringBuilder attributesBuilder = new StringBuilder();
            attributesBuilder.append(entity.getOneName());
            if(!TextTimeUtils.isEmptyOrNull(entity.getTwoName())){
                attributesBuilder.append(",");
                attributesBuilder.append(entity.getTwoName());
            }
            mAttributesTv.setText(attributesBuilder);
        }
    }
}
