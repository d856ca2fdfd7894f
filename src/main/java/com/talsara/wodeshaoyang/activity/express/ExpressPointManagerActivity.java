/*
 * Lets the user pick one express point near a chosen location and hands that point back to the
 * calling screen. The chosen POI is stored as a tag on binding.addressName under
 * R.id.selected_item. It is read when opening the location chooser, when building the request
 * coordinates, when handing the location to the adapter, and when building the result.
 * loadExpressPoints shows the loading view and calls ExpressHelper. dispatchNetResponse, on action
 * 618517, hides it and refills the list. Tapping a point returns it and the current location with
 * RESULT_OK and closes the screen.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.express.ExpressPointListBean;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.ExpressPointManagerBinding;
import app.callback.LoginCallback;
import app.express.PointListAdapter;
import app.util.LocationUtils;

/**
 * 选择站点界面
 * 用户只能单选一个站点
 */

public class ExpressPointManagerActivity extends BaseTitleBarActivity2 {

    /**
     * The same instance is handed to PointListAdapter, so responses clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    public List pointList;
    public LoginBean user;
    public LocationEntity location;

    public ExpressPointManagerBinding binding;

    public PointListAdapter pointAdapter;

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void initData() {
        super.initData();

        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // A caller-supplied "locobj" takes priority over the device location; if extras exist but
        // lack that key, location ends up null and no POI is shown.
        if (getIntent().getExtras() != null) {
            location = (LocationEntity) getIntent().getExtras().getSerializable("locobj");
        } else {
            location = LocationUtils.getCurrentLocation();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        this.setTitle("选择站点");
        // Copies the starting location into a MapPoiEntity so it is stored and read through the
        // same tag as a POI picked later in the chooser.
        if (location != null) {
            MapPoiEntity mpe = new MapPoiEntity();
            mpe.setLat(location.getLat());
            mpe.setLng(location.getLng());
            mpe.setAddress(location.getAddress());
            mpe.setPoiname(location.getPoiName());
            showSelectedPoi(mpe);
        }
        initListView();
        binding.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser opens only after login succeeds; the login callback has no failure
                // branch here, so a cancelled login simply does nothing.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean userBean) {
                        openLocationChooser();
                    }
                });
            }
        });
    }

    private void openLocationChooser() {
        // Passes the currently tagged POI (null if none) so the chooser can start from it, and
        // 3010 as the request code.
        LocationChooseActivity.start2(this, (MapPoiEntity) binding.addressName.getTag(R.id.selected_item), 3010, MapSelAddressType.TAKEAWAYORDER);
    }

    private void initListView() {
        pointList = new ArrayList();
        pointAdapter = new PointListAdapter(this, pointList);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setSpaceDivider(null);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autoRefreshLayout.setAdapter(pointAdapter);

        pointAdapter.setItemClickListener(
                new PointListAdapter.PointItemListener() {
                    @Override
                    public void addListener(View view) {
                        // Only tags that are ExpressPointListBean produce a result; any other or
                        // missing tag makes the click a no-op.
                        if (view.getTag() != null) {
                            if (view.getTag() instanceof ExpressPointListBean) {
                                ExpressPointListBean entity = (ExpressPointListBean) view.getTag();
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("entity", entity);
                                LocationEntity le = new LocationEntity();
                                // With no selected POI, "locobj" is still sent, but as an empty
                                // LocationEntity.
                                MapPoiEntity mpe = (MapPoiEntity) binding.addressName.getTag(R.id.selected_item);
                                if (mpe != null) {
                                    le.setLng(mpe.getLng());
                                    le.setPoiName(mpe.getPoiname());
                                    le.setLat(mpe.getLat());
                                    le.setAddress(mpe.getAddress());
                                }
                                bundle.putSerializable("locobj", le);
                                intent.putExtras(bundle);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                });

        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
            }
        });
        // Without a selected POI the first request goes out with lat 0 and lng 0.
        MapPoiEntity loc = (MapPoiEntity) binding.addressName.getTag(R.id.selected_item);
        double lng = 0;
        double lat = 0;
        if (loc != null) {
            lat = loc.getLat();
            lng = loc.getLng();
        }
        loadExpressPoints(null, lat, lng);
    }

    /**
     * 获取当前站点列表
     */
    public final void loadExpressPoints(final String expressId, final double lat, final double lng) {
        binding.loadView.showLoading();
        ExpressHelper.getExpressPointList(this, lat, lng, expressId);
    }

    public final void showSelectedPoi(MapPoiEntity location) {
        // The tag is the single record of the selection; changing the label alone would not change
        // what is requested or returned.
        String title = location.getPoiname();
        binding.addressName.setText(title);
        binding.addressName.setTag(R.id.selected_item, location);
    }

    @Override
    public void dispatchNetResponse(String status, int action, String desc, Object data) {
        super.dispatchNetResponse(status, action, desc, data);
        switch (action) {
            // The load view and the refresh layout's loading state are reset before the status is
            // checked, so every outcome ends the spinner.
            case 618517:
                binding.loadView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                // Status "500" is the branch that replaces the list; a null data object leaves the
                // list empty rather than failing.
                if ("500".equals(status)) {
                    List<ExpressPointListBean> list = (List<ExpressPointListBean>) data;
                    pointList.clear();
                    if (list != null) pointList.addAll(list);
                    // The adapter is given the POI that is selected at response time.
                    pointAdapter.setLocation((MapPoiEntity) binding.addressName.getTag(R.id.selected_item));
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(status)) {
                    // "-1" shows the plain failure view; other statuses show data's text when
                    // present.
                    binding.loadView.showFailure();
                } else {
                    if (data != null) {
                        binding.loadView.showFailureMsg(data.toString());
                    } else {
                        binding.loadView.showFailure();
                    }

                }

                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The check is on the result code, not the request code, and the extras key
        // "RESULT_DATA_ARGS" must hold a MapPoiEntity.
        if (resultCode == 3010) {
            MapPoiEntity location = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            showSelectedPoi(location);
            // A new pick updates the label and tag first, so the reload and later clicks use the
            // new coordinates.
            loadExpressPoints(null, location.getLat(), location.getLng());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // Sets binding, which the other methods here read through its views.
        binding = ExpressPointManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
