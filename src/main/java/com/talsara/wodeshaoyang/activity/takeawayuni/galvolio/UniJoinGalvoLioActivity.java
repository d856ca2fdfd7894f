/*
 * Shows the screen for joining the super membership as a view pager of GalvoLioPayFragment pages.
 * initData reads the type extra, seeds the page list with one placeholder fragment and requests
 * the list with the last known location. initWidget then attaches an adapter over that same list,
 * so initData must run first. When response 71688 arrives with code "500", dispatchNetResponse
 * hands the list to showList, which rebuilds the pages and notifies the adapter. Other codes show
 * the failure state, and the retry callback repeats the request.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.galvolio;

import app.ebusiness.FragmentStateAdapter2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;

import java.util.ArrayList;
import java.util.List;

import app.binding.JoinGalvoLioBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.LocationUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.vip.ui.GalvoLioPayFragment;

/**
 * 加入超级会员
 */

public class UniJoinGalvoLioActivity extends BaseTitleBarActivity2 {



    public JoinGalvoLioBinding binding;
    /**
     * Last list received with code "500"; every page fragment gets this whole list plus its own
     * index.
     */
    public ArrayList dataList;
    /**
     * Page list shared with the adapter; showList clears and refills this same object rather than
     * assigning a new list, then notifies the adapter built over it.
     */
    public List items;
    public FragmentStateAdapter2 adapter;
    /**
     * Read from the "type" intent extra, 0 when absent, and passed unchanged to every page
     * fragment.
     */
    public int type;


    @Override
    public void LoadingFarlureClickCallBack() {

        LocationEntity locationEntity = LocationUtils.getLastLocation();
        // Both coordinates stay 0 when no last location is known, and the request is still sent.
        double lat = 0, lng = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }

        CouponRequestHelper.couponSuperListUni(this, lat, lng);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispatchNetResponse(String jsnCode, int jsnWhat, String jsnDecMsg,
                                    Object jsnDecObj) {
        super.dispatchNetResponse(jsnCode, jsnWhat, jsnDecMsg, jsnDecObj);

        switch (jsnWhat) {
            case 71688:
                loadSuccess();
                if ("500".equals(jsnCode)) {
                    if (jsnDecObj != null && jsnDecObj instanceof List) {
                        dataList = (ArrayList) jsnDecObj;
                        showList(dataList);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(jsnCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    if (jsnDecObj != null) {
                        loadFailure(jsnDecObj.toString());
                    } else {
                        loadFailure();
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void initData() {
        super.initData();

        type = this.getIntent().getIntExtra("type", 0);
        items = new ArrayList();
        // Placeholder page with index -1 and an empty list, so the pager has one page before the
        // response arrives; it also stays if the list comes back empty.
        items.add(GalvoLioPayFragment.newInstance(-1, new ArrayList(), type));

        LocationEntity locationEntity = LocationUtils.getLastLocation();
        double lat = 0, lng = 0;
        if (locationEntity != null) {
            lat = locationEntity.getLat();
            lng = locationEntity.getLng();
        }

        CouponRequestHelper.couponSuperListUni(this, lat, lng);

    }

    @Override
    public void initWidget() {
        super.initWidget();

        showTitleBar(false);
        initStatusBar();

        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.statusBar, 0);
        // The background view is given 210dp, converted to pixels, through applyTopBarHeight.
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.background, NavigationBarUtils.dpToPx(mContext, 210.0F));

        adapter = new FragmentStateAdapter2(getSupportFragmentManager(), items);
        binding.viewPager.setAdapter(adapter);

        GradientDrawable bgDrawable = DrawableFactory.createGradientDrawable(Color.parseColor("#3D3D3D"), Color.parseColor("#f7f7f7"), 270, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F);
        binding.background.setBackground(bgDrawable);

        binding.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = JoinGalvoLioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot()
        );
    }



    private void showList(ArrayList dataList) {
        if (dataList == null || dataList.isEmpty()) {
            loadNoData();
        } else {
            // Refilling the same list the adapter was built with; for three entries this yields
            // pages 0, 1 and 2, each holding the same three-entry list.
            items.clear();
            for (int i = 0; i < dataList.size(); i++) {
                items.add(GalvoLioPayFragment.newInstance(i, dataList, type));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
