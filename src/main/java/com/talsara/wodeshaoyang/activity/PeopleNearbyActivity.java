/*
 * Shows a list of nearby users that can be filtered by sex. initData wires the refresh list to
 * nearbyUsers through the adapter, shows loading and asks for location permission. A successful
 * location fix calls getData, which sends the request with the last stored coordinates. The reply
 * comes back asynchronously through dispatchNetResponse, which refills the shared nearbyUsers list
 * in place and refreshes the list. The title-bar right icon opens an options dialog whose choices
 * change sexFilter, update the title icon and reload.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.NearbyPeopleDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.PermissionUtils;
import app.util.LocationUtils;

import app.strings.Messages;

import app.adapter2.NearbyPeopleAdapter;

import app.util2.NavigationBarUtils;

import app.binding.PeopleNearbyBinding;

/**
 * 描述:附近的人
 */
public class PeopleNearbyActivity extends BaseTitleBarActivity2 {

    /**
     * Created in setRootView, so that must run before initData or initWidget touch the refresh
     * layout.
     */
    public PeopleNearbyBinding binding;

    /**
     * 已登录的用户
     */
    public LoginBean loginUser;

    /**
     * Created lazily on the first right-icon click and reused after that; setSexFilter dismisses
     * it, so it must already exist when that method runs.
     */
    public NearbyPeopleDialog optionsDialog;

    /**
     * 0      全部
     * 1       男
     * 2       女
     */
    public int sexFilter; //性别筛选

    /**
     * Built in initWidget with bounds set to the intrinsic size and tinted with the theme's title
     * text color, so it can be drawn next to the title text.
     */
    public Drawable maleIcon;

    public Drawable femaleIcon;


    /**
     * The adapter holds this same list instance, so replies clear and refill it instead of
     * assigning a new list.
     */
    public List nearbyUsers;  //用户数据集合


    public NearbyPeopleAdapter adapter;

    /**
     * Takes the coordinates LocationUtils last stored rather than a fresh fix, and sends the
     * current sexFilter; the result arrives later in dispatchNetResponse, not as a return value.
     */
    private void getData() {
        LocationEntity lastLocation = LocationUtils.getLastLocation();
        MineRemoteRequestHelper.nearbyuserList(this, loginUser.id, sexFilter,
                lastLocation.getLng(), lastLocation.getLat());
    }


    private void initTitleBar() {
        setTitle("附近的人");
        // Filter 0 removes the icon, 1 shows the male icon, and any other value shows the female
        // icon. initWidget calls this before the icons are built, which works only because
        // sexFilter is still 0 then.
        if (sexFilter == 0) {
            setTitleTxtDrawable(null, null);
        } else if (sexFilter == 1) {
            setTitleTxtDrawable(null, maleIcon);
        } else {
            setTitleTxtDrawable(null, femaleIcon);
        }
    }


    /**
     * 作用:启动附近的人界面
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, PeopleNearbyActivity.class);
        // CLEAR_TOP reuses an instance already in the task by closing the activities above it, and
        // NEW_TASK lets a non-Activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The steps run in order: store the filter, redraw the title icon, show the loading view, send
     * the request, then close the dialog that triggered the call.
     */
    public final void setSexFilter(int sex) {
        sexFilter = sex;
        initTitleBar();
        loading();
        getData();
        optionsDialog.dismiss();
    }

    public final void requestLocationPermission() {
        // Request code 1. When permission is granted, a fresh location is requested, and data
        // loads only after that fix succeeds; a denial or a location error shows the failure image
        // and text instead.
        PermissionUtils.requestLocationPermission(
                this,
                1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                            }

                            @Override
                            public void Success(TencentLocation location) {
                                // The location argument is not read here, because getData takes
                                // its coordinates from LocationUtils.getLastLocation().
                                getData();
                            }
                        });

                    }

                    @Override
                    public void onFailed() {
                        loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    }
                }
        );
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry skips the permission and location steps and reuses the last stored location.
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String code, int msgType, String msg, Object obj) {
        super.dispatchNetResponse(code, msgType, msg, obj);

        // Only replies with message type 4152 are handled here; all others go only to the base
        // class.
        if (msgType == 4152) {
            // In this code "500" is the success branch. finishLoading stops the refresh indicator
            // before the list changes.
            if (code.equals("500")) {
                loadSuccess();
                binding.autoRefreshLayout.finishLoading();
                // A List result, even an empty one, replaces the rows; an empty list therefore
                // shows an empty list and not the no-data view. A null or non-List result shows
                // the no-data view.
                if (obj != null && obj instanceof List) {
                    List nearbyPeoples = (List) obj;
                    nearbyUsers.clear();
                    nearbyUsers.addAll(nearbyPeoples);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else {
                    loadNoData();
                }

            } else if (code.equals("-1")) {
                loadFailure(Messages.networkError());
            } else {
                // msg is the whole reply's JSON, so without a message the view keeps its words.
                loadFailure(obj != null ? obj.toString() : null);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // This list must exist before the adapter is built from it a few lines down.
        nearbyUsers = new ArrayList<>();
        // Pull-to-refresh and load-more both call getData with the same parameters, so load-more
        // reloads the whole list rather than fetching a further page.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
        // The spacing is 1 dp converted to pixels, for example 3 px on a screen with density 3.0.
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1));
        adapter = new NearbyPeopleAdapter(mContext, nearbyUsers);
        binding.autoRefreshLayout.setAdapter(adapter);
        loading();
        requestLocationPermission();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        initTitleBar();

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsDialog == null) {
                    optionsDialog = new NearbyPeopleDialog();
                }
                // The listener is set again on every click. Dialog positions 0, 1 and 2 map to
                // filter codes 2, 1 and 0. Views whose tag is not an Integer are ignored.
                optionsDialog.setItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null && v.getTag() instanceof Integer) {
                            int position = (int) v.getTag();
                            switch (position) {
                                case 0:  //女
                                    setSexFilter(2);
                                    break;
                                case 1:  //男
                                    setSexFilter(1);
                                    break;
                                case 2:  //全部
                                    setSexFilter(0);
                                    break;
                                case 3:
                                    optionsDialog.dismiss();
                                    LocationEntity lastLocation = LocationUtils.getLastLocation();
                                    // Sends a request with filter value 3 using the last stored
                                    // location, then finishes this screen without waiting for the
                                    // reply.
                                    MineRemoteRequestHelper.nearbyuserList(PeopleNearbyActivity.this, loginUser.id, 3,
                                            lastLocation.getLng(), lastLocation.getLat());
                                    finish();
                                    break;
                                case 4:
                                    optionsDialog.dismiss();
                                    break;
                            }
                        }
                    }
                });
                optionsDialog.show(getSupportFragmentManager(), "");
            }
        });
        maleIcon = getDrawable(R.mipmap.sex_man_title);
        maleIcon.setBounds(0, 0, maleIcon.getIntrinsicWidth(),
                maleIcon.getIntrinsicHeight());
        femaleIcon = getDrawable(R.mipmap.sex_woman_title);
        femaleIcon.setBounds(0, 0, femaleIcon.getIntrinsicWidth(),
                femaleIcon.getIntrinsicHeight());
        maleIcon.setTint(SkinTheme.getInstance().getTitleTextColor());
        femaleIcon.setTint(SkinTheme.getInstance().getTitleTextColor());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void setRootView() {
        binding = PeopleNearbyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
