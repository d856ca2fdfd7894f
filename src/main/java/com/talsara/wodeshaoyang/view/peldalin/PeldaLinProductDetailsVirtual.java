/*
 * Inflates a store-visit product detail section with a package list, attribute text, an address
 * line and a Tencent map preview. Both constructors run initView, which binds the child views,
 * takes the map from the map view and reads the login bean. setData is the entry point: it stores
 * the detail bean and, unless pType is 0, calls initMap and initPackageList, which read that
 * stored bean and so need setData to have run first. setTextAttributes fills the attributes line
 * independently of the bean.
 */
package com.talsara.wodeshaoyang.view.peldalin;

import app.ebusiness.PackageAdapter;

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
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinTpPackageBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdPackageEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.map.MapNavigator;

import app.checkout.CouponHelper;

import app.util2.TextTimeUtils;

/**
 * 到店
 */

public class PeldaLinProductDetailsVirtual extends LinearLayout {


    public LayoutInflater inflater;
    public View mView;
    public MyRecyclerView packageRecyclerView;
    public TextView packageTv;
    public View packageLine;
    public TextView attributesTv;
    public TextureMapView locationMap;
    public TextView addressTv;
    public TencentMap tencentMap;
    public LinearLayout attributesLayout;
    public TextView tpPledgeTv;
    public Context context;
    public LoginBean loginBean;
    public PeldaLinProDetailBean detailBean;

    public PeldaLinProductDetailsVirtual(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 请勿删除此方法
     */
    public PeldaLinProductDetailsVirtual(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this view as the root attaches the layout to it and returns this view itself,
     * so mView is the section container.
     */
    public final void initView(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.ebussiness_product_details_virtual, this);
        packageRecyclerView = (MyRecyclerView) mView.findViewById(R.id.package_recyclerview);
        packageTv = (TextView) mView.findViewById(R.id.package_tv);
        packageLine = mView.findViewById(R.id.package_line);
        attributesTv = (TextView) mView.findViewById(R.id.attributes_tv);
        addressTv = (TextView) mView.findViewById(R.id.address_tv);
        locationMap = (TextureMapView) mView.findViewById(R.id.location_map);
        // The map object is read once here; initMap returns early if it is null.
        tencentMap = locationMap.getMap();
        attributesLayout = (LinearLayout) mView.findViewById(R.id.attributes_ll);
        tpPledgeTv = (TextView) mView.findViewById(R.id.tp_pledge_tv);
        this.loginBean = BaseApplication.getInstance().getLoginBean();
    }

    /**
     * Turns the map into a static preview with every gesture and control disabled, places a marker
     * at the product's coordinates, and makes a map tap open navigation through MapNavigator using
     * the bean's coordinates, name and address.
     */
    public final void initMap() {
        if (null == tencentMap) {
            return;
        }
        final UiSettings settings = tencentMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setGestureScaleByMapCenter(false);
        settings.setZoomGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);       // 禁止旋转
        settings.setFlingGestureEnabled(false);            // 禁止惯性
        settings.setScaleViewEnabled(false);        // 去除比例尺
        settings.setScrollGesturesEnabled(false);
        //设置Marker覆盖物
        if (null != detailBean.latitude && null != detailBean.longitude) {
            LatLng latLng = new LatLng(Double.valueOf(detailBean.latitude), Double.valueOf(detailBean.longitude));
            MarkerOptions maker = new MarkerOptions(latLng);
            maker.infoWindowEnable(false);
            maker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location));
            Marker marker = tencentMap.addMarker(maker);
            //设置Marker Window可点击
            marker.setInfoWindowEnable(true);
            //移动地图
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 14);
            //设置中心点和缩放比例
            tencentMap.moveCamera(cu);
        }
        // The click listener is set even when no marker was placed, in which case the coordinates
        // handed to MapNavigator may be null.
        tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapNavigator.openMapWithInfo(context,
                        detailBean.latitude,
                        detailBean.longitude,
                        detailBean.name,
                        detailBean.consumer_address,
                        "");
            }
        });
    }

    /**
     * Picks a list layout from pType bits; 0x02 is tested first, so a pType with both bits set,
     * such as 0x22, uses the package branch and never the ticket branch.
     */
    public final void initPackageList() {
        if ((detailBean.pType & 0x02) == 0x02) {
            packageRecyclerView.setVisibility(View.VISIBLE);
            packageTv.setVisibility(View.VISIBLE);
            packageLine.setVisibility(View.VISIBLE);
            packageRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false));
            // Rows are flattened into one list where mode 1 is a header holding a title and mode 2
            // is an item. Two packages with 2 and 1 products give header, item, item, header,
            // item, five rows in all.
            List<ProductIndexEntity> dataList = new ArrayList<>();
            if (null != detailBean.packageList && !detailBean.packageList.isEmpty()) {
                for (int i = 0; i < detailBean.packageList.size(); i++) {
                    EbProdPackageEntity epe = detailBean.packageList.get(i);
                    ProductIndexEntity pe1 = new ProductIndexEntity();
                    pe1.setModeType(1);
                    pe1.setDataObject(epe.typeTitle);
                    dataList.add(pe1);
                    if (null != epe.prodlist && !epe.prodlist.isEmpty()) {
                        for (int k = 0; k < epe.prodlist.size(); k++) {
                            ProductIndexEntity pe2 = new ProductIndexEntity();
                            pe2.setModeType(2);
                            pe2.setDataObject(epe.prodlist.get(k));
                            dataList.add(pe2);
                        }
                    }
                }
            }
            //赠品信息
            if (!TextTimeUtils.isEmptyOrNull(detailBean.packageGift)) {
                ProductIndexEntity pe1 = new ProductIndexEntity();
                pe1.setModeType(1);
                pe1.setDataObject("赠品");
                dataList.add(pe1);
                ProductIndexEntity pe2 = new ProductIndexEntity();
                pe2.setModeType(2);
                pe2.setDataObject(detailBean.packageGift);
                dataList.add(pe2);
            }
            packageRecyclerView.setHasFixedSize(true);
            // Nested scrolling is disabled so this list does not scroll on its own within the
            // surrounding layout.
            packageRecyclerView.setNestedScrollingEnabled(false);
            PackageAdapter adapter = new PackageAdapter(context, dataList);
            packageRecyclerView.setAdapter(adapter);
        } else if ((detailBean.pType & 0x20) == 0x20) {
            packageRecyclerView.setVisibility(View.VISIBLE);
            packageTv.setVisibility(View.VISIBLE);
            packageLine.setVisibility(View.VISIBLE);
            packageTv.setText("套票包含商品");
            packageRecyclerView.setLayoutManager(new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false));
            List<ProductIndexEntity> dataList = new ArrayList<>();
            Map<Integer, List<ProductIndexEntity>> map = new HashMap<>();
            List<Integer> keys = new ArrayList<>();
            if (null != detailBean.tppackage && !detailBean.tppackage.isEmpty()) {
                for (int i = 0; i < detailBean.tppackage.size(); i++) {
                    PeldaLinTpPackageBean dtb = detailBean.tppackage.get(i);
                    EbProdPackageEntity.EbProdPackage epe = new EbProdPackageEntity.EbProdPackage();
                    // The display name joins the non-empty attribute names with commas, for
                    // example name "Tea" with attributes "Large" and "Red" gives "Tea,Large,Red".
                    String name = dtb.getName();
                    if (!TextTimeUtils.isEmptyOrNull(dtb.getAttr1_name())) {
                        name = name + "," + dtb.getAttr1_name();
                    }
                    if (!TextTimeUtils.isEmptyOrNull(dtb.getAttr2_name())) {
                        name = name + "," + dtb.getAttr2_name();
                    }
                    epe.proName = name;
                    epe.number = String.valueOf(dtb.getNumber());
                    epe.price = CouponHelper.trimDecimal(String.valueOf(dtb.getPrice()));
                    // A company already seen only gets another item row; a new company starts a
                    // group whose header uses the shop name of its first item.
                    if (map.containsKey(dtb.getCompany_id())) {
                        ProductIndexEntity pe2 = new ProductIndexEntity();
                        pe2.setModeType(2);
                        pe2.setDataObject(epe);
                        map.get(dtb.getCompany_id()).add(pe2);
                    } else {
                        List<ProductIndexEntity> peList = new ArrayList<>();
                        ProductIndexEntity pe1 = new ProductIndexEntity();
                        pe1.setModeType(1);
                        pe1.setDataObject(dtb.getShop_name());
                        peList.add(pe1);
                        ProductIndexEntity pe2 = new ProductIndexEntity();
                        pe2.setModeType(2);
                        pe2.setDataObject(epe);
                        peList.add(pe2);
                        map.put(dtb.getCompany_id(), peList);
                        keys.add(dtb.getCompany_id());
                    }
                }
            }
            // Groups are joined in first-seen order, so items from companies 5, 3, 5 give company
            // 5's header and two items, then company 3's header and one item.
            for (Integer key : keys) {
                dataList.addAll(map.get(key));
            }
            packageRecyclerView.setHasFixedSize(true);
            packageRecyclerView.setNestedScrollingEnabled(false);
            PackageAdapter adapter = new PackageAdapter(context, dataList);
            packageRecyclerView.setAdapter(adapter);

        } else {
            // With neither bit set, the package title, line and list are hidden.
            packageRecyclerView.setVisibility(View.GONE);
            packageTv.setVisibility(View.GONE);
            packageLine.setVisibility(View.GONE);
        }
    }

    /**
     * tp商品套餐信息
     */
    public void setData(PeldaLinProDetailBean b) {
        detailBean = b;
        // pType 0 hides the whole section and skips map and list setup; any other value shows it
        // and runs both.
        if (detailBean.pType == 0) {
            mView.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            initMap();
            initPackageList();
        }
    }

    /**
     * The text is set only when the first name is non-empty, so otherwise the previous text stays;
     * a second name is appended after a comma, for example "Red" and "XL" give "Red,XL".
     */
    public void setTextAttributes(EbElviZoEntity entity) {
        if (!TextTimeUtils.isEmptyOrNull(entity.getOneName())) {
            StringBuilder builder = new StringBuilder();
            builder.append(entity.getOneName());
            if (!TextTimeUtils.isEmptyOrNull(entity.getTwoName())) {
                builder.append(",");
                builder.append(entity.getTwoName());
            }
            attributesTv.setText(builder);
        }
    }

}
