/*
 * Shows the super VIP offers as swipeable pages. initData reads the intent extras and sends the
 * offer-list request, and initWidget builds the pager adapter over dataList. dispatchNetResponse
 * then turns the reply into one fragment per offer, or into an empty or failure state. Tapping the
 * failure view sends the same request again, with the last known location and the logged-in user
 * id.
 */
package com.talsara.wodeshaoyang.activity.galvolio;

import ebusiness.GalvoLioPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;

import app.galvolio.GalvoLioFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.DrawableFactory;
import app.util.LocationUtils;
import util.Config;
import app.util.AppToast;

import app.strings.Messages;

import app.util2.NavigationBarUtils;

import app.binding.JoinGalvoLioBinding3;

/**
 * Screen that loads the list of super VIP offers and shows one GalvoLioFragment page per offer.
 * type and expireTime come from the launching intent and are passed to every page.
 */
public class JoinGalvoLioActivity extends BaseTitleBarActivity2 {

    public int type;
    public long expireTime;
    public List dataList;
    public GalvoLioPagerAdapter adapter;
    public ArrayList couponList;
    /**
     * Starts this screen. NEW_TASK lets a context that is not an activity launch it, and CLEAR_TOP
     * reuses an existing instance by clearing the activities above it. Only expireTime is put in
     * the intent, so type falls back to 0 when launched this way.
     */
    public static void start(Context context, Long expireTime) {
        Intent intent = new Intent(context, JoinGalvoLioActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("expireTime", expireTime);
        context.startActivity(intent);
    }

    /**
     * Rebuilds the pages in place: the list is cleared and refilled, then the adapter is notified.
     * With three offers the fragments get indices 0, 1 and 2, and each is also given the total of
     * 3. A null or empty list shows the no-data state instead.
     */
    private void setData(List couponSuperList) {
        if (couponSuperList != null && !couponSuperList.isEmpty()) {
            dataList.clear();
            int size = couponSuperList.size();
            for (int i = 0;
                 i < size;
                 i++) {
                dataList.add(GalvoLioFragment.newInstance(i, (GalvoLioBean) couponSuperList.get(i), type, expireTime, size));
            }
            adapter.notifyDataSetChanged();
        } else {
            loadNoData();
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        double myLat = 0;
        double myLng = 0;
        LocationEntity lastLocation = LocationUtils.getLastLocation();
        if (lastLocation != null) {
            myLat = lastLocation.getLat();
            myLng = lastLocation.getLng();
        }
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        CouponRequestHelper.couponSuperList(this, myLat, myLng, loginBean != null ? loginBean.id : null);
    }

    @Override
    public void dispatchNetResponse(String resultCode, int netTag, String res, Object entity) {
        super.dispatchNetResponse(resultCode, netTag, res, entity);
        // Only the reply tagged 71688 is handled here. loadSuccess is called first, and then each
        // branch settles on data, no-data or failure.
        if (netTag == 71688) {
            loadSuccess();
            if ("500".equals(resultCode)) {
                if (entity != null && entity instanceof List) {
                    // A "500" result with a List body becomes the offers; any other body under
                    // "500" counts as no data.
                    couponList = (ArrayList) entity;
                    setData(couponList);
                } else {
                    loadNoData();
                }
            } else if ("-1".equals(resultCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure();
            } else {
                if (entity != null) {
                    loadFailure(entity.toString());
                } else {
                    loadFailure();
                }
            }
        }
    }

    /**
     * 设置获得数据intent传递过来的数值
     */
    @Override
    public void initData() {
        super.initData();
        type = getIntent().getIntExtra("type", 0);
        expireTime = getIntent().getLongExtra("expireTime", 0);
        dataList = new ArrayList();

        double myLat = 0;
        double myLng = 0;
        LocationEntity lastLocation = LocationUtils.getLastLocation();
        if (lastLocation != null) {
            myLat = lastLocation.getLat();
            myLng = lastLocation.getLng();
        }
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        CouponRequestHelper.couponSuperList(this, myLat, myLng, loginBean != null ? loginBean.id : null);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        showTitleBar(false);
        initStatusBar();

        Config.getInstance().applyTopBarHeight(mContext, binding.layoutStatabar, 0);
        Config.getInstance().applyTopBarHeight(mContext, binding.backgroundLayout, NavigationBarUtils.dpToPx(mContext, 210.0F));
        // The adapter is built over dataList, so initData must already have created that list.
        adapter = new GalvoLioPagerAdapter(getSupportFragmentManager(), dataList);
        binding.viewpager.setAdapter(adapter);

        GradientDrawable drawable = DrawableFactory.createGradientDrawable(Color.parseColor("#3D3D3D"),
                Color.parseColor("#f7f7f7"), 270, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        binding.backgroundLayout.setBackground(drawable);
        binding.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    public JoinGalvoLioBinding3 binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = JoinGalvoLioBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
