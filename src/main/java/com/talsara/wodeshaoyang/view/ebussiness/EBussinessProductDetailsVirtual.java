/*
 * Fills the detail view of a virtual product, where the product data arrives through setData and
 * the spec text separately through setTextAttributes. init inflates the layout into this view and
 * caches its child views, the map and the login bean. setData stores the bean, then either hides
 * everything (pType 0) or shows the content, sets up a read-only map and builds the package list.
 * setupMap and showPackages read detailBean directly, so they work only after setData has stored a
 * bean.
 */
package com.talsara.wodeshaoyang.view.ebussiness;

import app.ebusiness.PackageAdapter;
import app.map.MapNavigator;
import common.StringUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdPackageEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟商品详情
 */
public class EBussinessProductDetailsVirtual extends LinearLayout {

    /**
     * packageRecycler, packageText and packageLine are always shown or hidden together by
     * showPackages.
     */
    public MyRecyclerView packageRecycler;
    public TextView packageText;
    public View packageLine;
    public TextView attributesText;//规格
    public TextView addressText;//地址
    public TextureMapView mapView;
    /**
     * Taken once from mapView in init; setupMap does nothing when it is null.
     */
    public TencentMap aMap;
    public LinearLayout attributesLayout;

    /**
     * Written only by setData; read by setupMap, showPackages and, at click time, by the map click
     * listener.
     */
    public EbProDetailBean detailBean;
    /**
     * Fetched once in init, so it holds whatever bean the application had when this view was
     * built.
     */
    public LoginBean loginBean;

    public LayoutInflater inflater;
    public Context context;
    public View contentView;

    public EBussinessProductDetailsVirtual(Context context) {
        super(context);
        init(context);
    }

    public EBussinessProductDetailsVirtual(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this; being final, a subclass cannot override it while the object is
     * still being constructed.
     */
    public final void init(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, LayoutInflater attaches the layout to this LinearLayout and
        // returns the root, so contentView is this view itself and hiding it hides the whole
        // section.
        contentView = inflater.inflate(R.layout.ebussiness_product_details_virtual, this);

        packageRecycler = contentView.findViewById(R.id.package_recyclerview);//显示套餐
        packageText = contentView.findViewById(R.id.package_tv);
        packageLine = contentView.findViewById(R.id.package_line);
        attributesText = contentView.findViewById(R.id.attributes_tv);
        addressText = contentView.findViewById(R.id.address_tv);
        mapView = contentView.findViewById(R.id.location_map);
        aMap = mapView.getMap();
        attributesLayout = contentView.findViewById(R.id.attributes_ll);//商品组规格
        loginBean = BaseApplication.getInstance().getLoginBean();
    }

    /**
     * Makes the map display-only. It adds a marker and centers the camera only when both
     * coordinates are present, and it installs the click listener either way. Double.valueOf
     * throws NumberFormatException if a coordinate is non-blank but not numeric.
     */
    public final void setupMap() {
        if (aMap == null) {
            return;
        }

        // 地图仅作展示，关闭所有控件与手势
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setGestureScaleByMapCenter(false);
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setFlingGestureEnabled(false);
        uiSettings.setScaleViewEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        // Both strings must be non-null and non-blank. For example, a latitude of "  " skips the
        // marker and camera move, so the map keeps its default view.
        if (detailBean.latitude != null && !detailBean.latitude.trim().isEmpty()
                && detailBean.longitude != null && !detailBean.longitude.trim().isEmpty()) {
            LatLng latLng = new LatLng(Double.valueOf(detailBean.latitude), Double.valueOf(detailBean.longitude));
            MarkerOptions markerOption = new MarkerOptions(latLng);
            markerOption.infoWindowEnable(false);
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
            Marker marker = aMap.addMarker(markerOption);
            marker.setInfoWindowEnable(true);

            // Zoom level 14, centered on the marker.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 14);
            aMap.moveCamera(cameraUpdate);

        }




        //设置地图点击事件
        aMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapNavigator.openMapWithInfo(getHostContext(EBussinessProductDetailsVirtual.this), getDetail(EBussinessProductDetailsVirtual.this).latitude, getDetail(EBussinessProductDetailsVirtual.this).longitude, getDetail(EBussinessProductDetailsVirtual.this).name, getDetail(EBussinessProductDetailsVirtual.this).consumer_address, "");
            }
        });




    }

    /**
     * Static accessor that the anonymous map listener uses to reach the host context.
     */
    public static Context getHostContext(EBussinessProductDetailsVirtual obj) {
        return obj.context;
    }


    /**
     * Static accessor that the anonymous map listener uses to read the current bean.
     */
    public static EbProDetailBean getDetail(EBussinessProductDetailsVirtual obj) {
        return obj.detailBean;
    }

    /**
     * 显示套餐
     */
    public final void showPackages() {
        if (detailBean.pType == 2) {//套餐
            packageRecycler.setVisibility(View.VISIBLE);
            packageText.setVisibility(View.VISIBLE);
            packageLine.setVisibility(View.VISIBLE);
            packageRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            List<ProductIndexEntity> objectList = new ArrayList<>();
            for (int i = 0; i < detailBean.packageList.size(); i++) {
                EbProdPackageEntity packageEntity = detailBean.packageList.get(i);
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setModeType(1);
                entity.setDataObject(packageEntity.typeTitle);
                objectList.add(entity);
                // A package with a null or empty prodlist still contributes its header row.
                if (packageEntity.prodlist != null && !packageEntity.prodlist.isEmpty()) {
                    for (int j = 0; j < packageEntity.prodlist.size(); j++) {
                        ProductIndexEntity prod = new ProductIndexEntity();
                        prod.setModeType(2);
                        prod.setDataObject(packageEntity.prodlist.get(j));
                        objectList.add(prod);
                    }
                }
            }
            if (!StringUtils.isEmptyOrNull(detailBean.packageGift)) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setModeType(1);
                entity.setDataObject("赠品");
                objectList.add(entity);
                ProductIndexEntity prod = new ProductIndexEntity();
                prod.setModeType(2);
                prod.setDataObject(detailBean.packageGift);
                objectList.add(prod);
            }

            packageRecycler.setHasFixedSize(true);
            // Turning nested scrolling off lets the enclosing scroll container handle scrolling
            // instead of this list.
            packageRecycler.setNestedScrollingEnabled(false);
            PackageAdapter adapter = new PackageAdapter(context, objectList);
            packageRecycler.setAdapter(adapter);
        } else {
            packageRecycler.setVisibility(GONE);
            packageText.setVisibility(GONE);
            packageLine.setVisibility(GONE);
        }
    }

    /**
     * pType 0 hides the whole view and skips both the map and the packages. Any other value shows
     * the view and runs setupMap, then showPackages. For example, pType 1 shows the map, but
     * showPackages hides the package rows.
     */
    public void setData(EbProDetailBean detail) {
        detailBean = detail;
        if (detailBean.pType == 0) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
            setupMap();
            showPackages();
        }

    }

    /**
     * 设置规格文字
     */
    public void setTextAttributes(EbElviZoEntity attreEntity) {

        if (!StringUtils.isEmptyOrNull(attreEntity.getOneName())) {
            StringBuilder unitName = new StringBuilder(attreEntity.getOneName());
            if (!StringUtils.isEmptyOrNull(attreEntity.getTwoName())) {
                unitName.append(",").append(attreEntity.getTwoName());
            }
            attributesText.setText(unitName);
        }
    }
}
