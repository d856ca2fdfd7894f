/*
 * Lets the user search the cached city list by name and switch to a chosen city. initData loads
 * the cached list from mPlateformPreference and indexes promotional images by tid. Each text
 * change filters the list by substring and refreshes CitySearchAdapter. Tapping a result either
 * closes the screen, opens SelectCityPromoteActivity for a promoted city, starts loading index
 * data for the city, or switches to the uni takeaway flow. For a method 3 response,
 * dispatchNetResponse then saves the loaded home data and restarts MainActivity, or reports the
 * failure.
 */
package com.talsara.wodeshaoyang.activity.changecity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniTakeawayNewMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.home.UniAppSchoolEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ServerIds;
import app.strings.Messages;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppSessionHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.binding.SelectCitySearchBinding;

public class SelectCitySearchActivity extends BaseActivity {

    public SelectCitySearchBinding binding;
    public ArrayList<CityAreaEntity> searchResults;
    public CitySearchAdapter adapter;

    /**
     * Set on each tap of a result row and later passed to AppSessionHelper.saveHomeData, so it
     * must still hold the tapped city when the method 3 response arrives.
     */
    public CityAreaEntity selectedCity;
    public List<CityAreaEntity> cityList;
    /**
     * Keyed by city tid and holding only cities with a positive tid and at least one image, so a
     * missing key means no promotional page can be shown.
     */
    public Map<Integer, List<String>> cityImages;

    public boolean isFirst;
    public int mode = 0;

    public static void start(Context context, boolean isFirst) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isFirst", isFirst);
        app.util.ActivityLauncher.startActivityWithBundle(context, SelectCitySearchActivity.class, mBundle);
    }

    @Override
    public void setRootView() {
        binding = SelectCitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void cancel(View view) {
        finish();
    }

    @Override
    public void dispatchNetResponse(String code, int method, String msg, Object d) {
        super.dispatchNetResponse(code, method, msg, d);
        // Apart from method 3, only method 5381 is handled here. Code 500 saves EMClientNumDB and
        // records 500 in BaseApplication.defaultCode, and code 502 records 502. Any other method
        // or code is left to the superclass handling alone.
        if (method != 3) {
            if (method == 5381) {
                if ("500".equals(code)) {
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.defaultCode = 500;
                    onUserLoaded(BaseApplication.getInstance().getLoginBean());
                } else if ("502".equals(code)) {
                    BaseApplication.defaultCode = 502;
                }
            }
        } else {
            cancelProgressDialog();
            if ("500".equals(code)) {
                HomeResultBean result = (HomeResultBean) d;
                // A home result with no bottom menus counts as invalid and leaves the user on this
                // screen with a toast.
                if (result == null || result.getBottom() == null || result.getBottom().getMenus() == null || result.getBottom().getMenus().isEmpty()) {
                    AppToast.showShort(mContext, "数据异常,请联系客服");
                    return;
                }
                AppSessionHelper.saveHomeData(result, mContext, mPlateformPreference, mUserPreference, selectedCity, this);
                // switch_go_home set to 1, with CLEAR_TOP and NEW_TASK, brings MainActivity up
                // over the old stack after the new city's data is saved; this screen then
                // finishes.
                Intent intent = new Intent();
                intent.putExtra("switch_go_home", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(mContext, MainActivity.class);
                mContext.startActivity(intent);
                finish();
            } else if ("-1".equals(code)) {
                AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
            } else if ("605".equals(code)) {
                try {
                    JSONObject object = new JSONObject(msg);
                    String string = object.optString("msg");
                    JSONObject object1 = new JSONObject(string);
                    String tel = object1.optString("tel");
                    DialogHelper.Dialogs.showTipMessage(mContext, "城市未开通,请联系" + tel, null).show();
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), d);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            isFirst = getIntent().getExtras().getBoolean("isFirst");
        }
        searchResults = new ArrayList<CityAreaEntity>();
        // Cast from the stored object without checks; if nothing is cached, cityList is null and
        // every search ends in the no-data view.
        cityList = (List<CityAreaEntity>) mPlateformPreference.getObject("APP_ALL_CITY_PLATEFORM_AREA_KEY");
        cityImages = new HashMap<>();
        if (cityList != null && !cityList.isEmpty()) {
            for (CityAreaEntity c : cityList) {
                if (c.getTid() > 0 && c.getImg() != null && c.getImg().size() > 0) {
                    cityImages.put(c.getTid(), c.getImg());
                }
            }
        }
        // The adapter gets the same searchResults list that afterTextChanged clears and refills,
        // so notifyDataSetChanged is all the refresh it needs.
        adapter = new CitySearchAdapter(binding.listSearch, searchResults);
        binding.listSearch.setAdapter(adapter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        if (SkinTheme.getInstance().isImmersiveStatusBar()) {
            binding.baseTitlebarStatus.setVisibility(View.VISIBLE);
            binding.baseTitlebarStatus.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.baseTitlebarStatus.setVisibility(View.GONE);
        }
        binding.searchCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Results are rebuilt from scratch on every change. Empty text leaves the list
                // empty, and a match is a case-sensitive substring of the city name, so typing one
                // character keeps every city whose name contains it.
                searchResults.clear();
                binding.loadDataView.startLoading();
                if (!TextTimeUtils.isEmptyOrNull(s.toString()) && cityList != null && !cityList.isEmpty()) {
                    for (int i = 0; i < cityList.size(); i++) {
                        if (cityList.get(i).getName().contains(s.toString())) {
                            searchResults.add(cityList.get(i));
                        }
                    }
                }
                binding.loadDataView.stopLoading();
                // The no-data view is shown only when nothing matched; when results exist, loading
                // is stopped and nothing else is changed here.
                if (searchResults.isEmpty()) {
                    binding.loadDataView.showNoDataDetail(R.mipmap.loadnodata_search_icon, "暂无搜索结果", null, null);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Focus and the soft keyboard are requested 300 ms after widget setup rather than
        // immediately.
        binding.searchCityEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchCityEt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(binding.searchCityEt, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        softHideDimmiss(binding.searchCityEt);
    }

    private void onUserLoaded(LoginBean user) {

    }

    public class CitySearchAdapter extends BaseListAdapter {
        public CitySearchAdapter(AbsListView view, Collection data) {
            super(view, data, R.layout.select_city_search_item_layout);
        }

        @Override
        public void convert(com.talsara.wodeshaoyang.core.widget.CommonViewHolder holder, Object item, boolean isSelected) {
            bindItem(holder, (CityAreaEntity) item, isSelected);
        }

        public void bindItem(com.talsara.wodeshaoyang.core.widget.CommonViewHolder holder, final CityAreaEntity city, boolean isSelected) {
            TextView cityName = (TextView) holder.findView(R.id.city_search_tv);
            cityName.setText(city.getName());
            TextView adTv = (TextView) holder.findView(R.id.ad_tv);
            // A positive tid marks a promoted city, which gets the ad label; the click handler
            // uses the same test to route to the promotion page.
            if (city.getTid() > 0) {
                adTv.setVisibility(View.VISIBLE);
            } else {
                adTv.setVisibility(View.GONE);
            }
            cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCity = city;
                    // from equal to 0 takes the platform city path; any other value takes the uni
                    // app path.
                    if (selectedCity.getFrom() == 0) {
                        // Picking the city whose appid equals ServerIds.appIdA closes the screen
                        // without loading anything.
                        if (!TextTimeUtils.isEmptyOrNull(selectedCity.getAppid()) && selectedCity.getAppid().equals(ServerIds.appIdA)) {
                            finish();
                            return;
                        }
                        if (selectedCity.getTid() > 0) {
                            // A promoted city without cached images does nothing on tap.
                            if (cityImages.containsKey(selectedCity.getTid())) {
                                List<String> imagePath = cityImages.get(selectedCity.getTid());
                                if (imagePath != null && imagePath.size() > 0) {
                                    SelectCityPromoteActivity.start(SelectCitySearchActivity.this, selectedCity.getTel(), selectedCity.getName(), imagePath);
                                }
                            }
                        } else {
                            // The dialog opened here is closed by the method 3 branch of
                            // dispatchNetResponse.
                            showProgressDialog();
                            AppSessionHelper.loadAppIndexData(SelectCitySearchActivity.this, selectedCity.getAppid(), ServerIds.appIdA);
                        }
                    } else {
                        // The uni flow stores the appid both in memory and under UNI_APPID_KEY,
                        // sets a school named after the city, and saves null under
                        // APP_UNI_USER_KEY before launching, so the uni screens start without the
                        // previously saved uni user object.
                        BaseApplication.getInstance().setUniAppId(selectedCity.getAppid());
                        mPlateformPreference.putString("UNI_APPID_KEY", selectedCity.getAppid());
                        UniAppSchoolEntity schoolListEntity = new UniAppSchoolEntity();
                        schoolListEntity.setSchoolName(selectedCity.getName());
                        BaseApplication.getInstance().setSchool(schoolListEntity);
                        mUserPreference.saveObject(null, "APP_UNI_USER_KEY");
                        UniTakeawayNewMainActivity.launcher(mContext);
                    }
                }
            });
        }
    }
}
