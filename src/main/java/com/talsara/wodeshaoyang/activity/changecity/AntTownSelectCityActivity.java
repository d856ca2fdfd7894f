/*
 * Lets the user choose a town to switch to: the located town, a server-sent hot list, a locally
 * stored visit history, a manual province and city picker, or a search screen. initWidget first
 * asks for the town list without coordinates. If location permission is already held, it then runs
 * locate, reverseGeocode and loadNearbyTowns again with coordinates, and the permission and
 * location callbacks write locateState and location back into this activity. Server replies reach
 * dispatchNetResponse by request id: 77829 fills the located town and the hot list, 77831 opens
 * the picker, and 3 stores the home data and restarts MainActivity. Each town click handler checks
 * the id against ServerIds.appIdA and "0", sets selectedArea, records the visit and then calls
 * AppSessionHelper.loadAppIndexData.
 */
package com.talsara.wodeshaoyang.activity.changecity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.data.changecity.AntAreasBean;
import com.talsara.wodeshaoyang.data.changecity.AntLocateCityBean;
import com.talsara.wodeshaoyang.data.changecity.AntTownCityBean;
import com.talsara.wodeshaoyang.data.changecity.AntTownHotEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAntEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.config.ServerIds;
import app.dialog.AreaPickerDialog;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppSessionHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.binding.TownSelectCityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AntTownSelectCityActivity extends BaseTitleBarActivity2 {

    /**
     * Locate outcome as this code and the callbacks set it: 0 before any attempt, 1 after a
     * successful reverse geocode, 2 when a locate fails with GPS off, 3 when it fails with GPS on.
     * Only 1 makes loadNearbyTowns send coordinates, and 2 makes the settings button open the
     * system location settings.
     */
    public int locateState = 0;
    public String visitHistory = "";
    public int pendingLocateType = 0;//0 手动定位、1自动定位
    public AntTownCityBean cityBean;
    public CityAreaEntity selectedArea;
    /**
     * Written by the location callbacks on success; stays null until then, which keeps
     * loadNearbyTowns on the no-coordinates request.
     */
    public TencentLocation location;
    /**
     * Set from the reverse geocode result; when it is empty, the unknown-town handler falls back
     * to location.getDistrict().
     */
    public String district = "";
    /**
     * Read in initWidget from the qLbsKey and qLbsSec preferences; both must be set before
     * reverseGeocode builds its TencentSearch.
     */
    public String lbsKey = "";
    public String lbsSecret = "";
    /**
     * Written only by the picker's selection handler.
     */
    public String selectedTownId;

    /**
     * Raw list of AntTownHotEntity, created in initWidget; dispatchNetResponse calls size() on it,
     * so it must exist before any reply arrives.
     */
    public List hotList;
    /**
     * From the "isFirst" launch extra. When true, picking the current ServerIds.appIdA town is
     * allowed instead of showing the "already in this town" toast.
     */
    public boolean firstLaunch;

    /**
     * Created once, on the first reply without a town name, and then reused for both views.
     */
    public OnClickListener unknownTownClickListener;

    public TownSelectCityBinding binding;

    /**
     * The boolean is stored under "isFirst", which is the key initData reads back into
     * firstLaunch.
     */
    public static void launch(Context context, boolean isFirst) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);
        ActivityLauncher.startActivityWithBundle(context, AntTownSelectCityActivity.class, bundle);
    }

    /**
     * Reverses in place and returns the same array: for length 5 it swaps 0 with 4 and 1 with 3,
     * leaving index 2 as is.
     */
    public static String[] reverse(String[] a) {
        for (int i = 0; i < a.length / 2; i++) {
            String temp = a[i];
            a[i] = a[a.length - i - 1];
            a[a.length - i - 1] = temp;
        }
        return a;
    }

    /**
     * Visit history is stored oldest first as "name_appid" entries joined by "-". Reversing and
     * then de-duplicating puts the latest first, keeping each town's newest position:
     * "A_1-B_2-C_3-B_2" becomes B, C, A.
     */
    private void showVisit() {
        binding.cityNearVisit.removeAllViews();
        if (!TextTimeUtils.isEmptyOrNull(visitHistory)) {
            String[] vlist = visitHistory.split("-");
            binding.tvVisitDesc.setVisibility(View.VISIBLE);
            binding.cityNearVisit.setVisibility(View.VISIBLE);
            if (vlist.length > 0) {
                Object[] s1 = reverse(vlist);
                Object[] b = visitClear(s1);
                // The loop shows at most six entries even though the stored history keeps growing.
                for (int i = 0; i < (b.length > 6 ? 6 : b.length); i++) {
                    View nearbyItemView = LayoutInflater.from(mContext).inflate(R.layout.selcity_nearby_item_ll, null);
                    TextView searchName_tv = nearbyItemView.findViewById(R.id.tv_host_searchname);
                    if (!TextTimeUtils.isEmptyOrNull("" + b[i])) {
                        // Shows only the name part before "_"; the full entry is kept as the tag
                        // so the click handler can read the app id.
                        searchName_tv.setText("" + b[i].toString().split("_")[0]);
                    }
                    binding.cityNearVisit.addView(nearbyItemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                    searchName_tv.setTag(b[i]);
                    searchName_tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Object tag = view.getTag();
                            CityAreaEntity area = new CityAreaEntity();
                            area.setAppid("" + tag.toString().split("_")[1]);
                            area.setName("" + tag.toString().split("_")[0]);
                            selectedArea = area;
                            // The picker, the hot list and the located-town label use this same
                            // pair of checks. The app id must be set in selectedArea before the
                            // checks run.
                            if (selectedArea.getAppid().equals(ServerIds.appIdA) && !firstLaunch) {
                                AppToast.showShort(mContext, "你已在当前乡镇");
                                return;
                            }
                            if (selectedArea.getAppid().equals("0")) {
                                DialogHelper.Dialogs.showTipMessage(mContext, "乡镇未开通,请联系平台", null).show();
                                return;
                            }
                            AntTownHotEntity hotEntity = new AntTownHotEntity();
                            // Requires the text after "_" to be an integer string, otherwise
                            // parseInt throws.
                            hotEntity.setAppid(Integer.parseInt(tag.toString().split("_")[1]));
                            hotEntity.setName(tag.toString().split("_")[0]);
                            saveVisitHistory(hotEntity);
                            showProgressDialog();
                            AppSessionHelper.loadAppIndexData(AntTownSelectCityActivity.this, selectedArea.getAppid(), ServerIds.appIdA);
                        }
                    });
                }
            }
        } else {
            binding.tvVisitDesc.setVisibility(View.GONE);
            binding.cityNearVisit.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the first occurrence of each value, in order, using equals. With the reversed history,
     * that first occurrence is the most recent visit.
     */
    public static Object[] visitClear(Object[] s) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            if (!list.contains(s[i])) {
                list.add(s[i]);
            }
        }
        return list.toArray();
    }

    private void handleLogin(LoginBean loginBean) {
    }

    /**
     * The right-hand title button opens the province and city chooser instead of relying on
     * location.
     */
    private void initTitleBar() {
        this.setTitle("选择乡镇名称");
        this.setRightTxt("手动选择");
        this.setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                openCityChooser();
            }
        });
    }

    /**
     * Appends "name_appid" to the in-memory history and writes it to SpQing/ant_visit1.
     * apply writes asynchronously. Nothing is trimmed here; showVisit caps the display at six.
     */
    public final void saveVisitHistory(AntTownHotEntity entity) {
        StringBuilder sb = null;
        if (!TextTimeUtils.isEmptyOrNull(visitHistory)) {
            sb = new StringBuilder(visitHistory);
            // Entries are joined by "-" and name and id by "_", so showVisit splits on those
            // characters; a name containing either would split wrongly.
            sb.append("-" + entity.getName() + "_" + entity.getAppid());
        } else {
            sb = new StringBuilder();
            sb.append(entity.getName() + "_" + entity.getAppid());
        }
        SharedPreferences preferences = getSharedPreferences("SpQing", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        visitHistory = sb.toString();
        editor.putString("ant_visit1", visitHistory).apply();
        Log.i("ant_visit", "ant_visit: " + visitHistory);
    }

    /**
     * Seeds the chooser with the province and city ids from the last town reply, or 0 and 0 before
     * any reply.
     */
    public final void openCityChooser() {
        if (cityBean != null) {
            ChangeCityHelper.locateCity(this, cityBean.getProvinceid(), cityBean.getCityid(), 1, 1, 1);
        } else {
            ChangeCityHelper.locateCity(this, 0, 0, 1, 1, 1);
        }
    }

    /**
     * Turns coordinates into an address, then reloads the town list. Only success sets locateState
     * to 1, so on failure loadNearbyTowns still sends no coordinates unless an earlier attempt
     * succeeded.
     */
    public final void reverseGeocode(TencentLocation location) {
        Geo2AddressParam param = new Geo2AddressParam(new LatLng(location.getLatitude(), location.getLongitude()));
        TencentSearch search = new TencentSearch(this, lbsKey, lbsSecret);
        HttpResponseListener listener = new HttpResponseListener<Geo2AddressResultObject>() {
            @Override
            public void onSuccess(int i, Geo2AddressResultObject geo2AddressResultObject) {
                handleGeoResult(i, geo2AddressResultObject);
            }

            public void handleGeoResult(int i, Geo2AddressResultObject result) {
                cancelProgressDialog();
                locateState = 1;
                binding.loadDataView.showLoading();
                district = result.result.ad_info.district;
                // A district name ending in 区 is replaced by the city name, so the label shows the
                // city in that case.
                if (district.endsWith("区")) {
                    district = result.result.ad_info.city;
                }
                binding.locationCityDesc.setText(district);
                loadNearbyTowns(pendingLocateType);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                cancelProgressDialog();
                loadNearbyTowns(pendingLocateType);
            }
        };
        search.geo2address(param, listener);
    }

    /**
     * Always prompts for permission and goes through the retry callbacks. The locate type is saved
     * first because reverseGeocode reads pendingLocateType later.
     */
    public final void requestLocationPermission(int locateType) {
        this.pendingLocateType = locateType;
        PermissionUtils.requestLocationPermission(
                this,
                1,
                "获取您的当前位置以便于为您推荐周边生活服务",
                new LocateRetryPermissionCallback(this, locateType)
        );
    }

    /**
     * Only proceeds when permission is already held, so the first automatic locate never shows a
     * prompt. Without permission the no-coordinates list from loadNearbyTowns(1) stays on screen.
     */
    public final void requestLocationIfGranted(int locateType) {
        mContext.getPackageManager();
        boolean hasLocatePermission = PermissionUtils.hasLocationPermission(this);
        if (hasLocatePermission) {
            this.pendingLocateType = locateType;
            PermissionUtils.requestLocationPermission(
                    this,
                    1,
                    "获取您的当前位置以便于为您推荐周边生活服务",
                    new LocatePermissionCallback(this, locateType)
            );
        }

    }

    /**
     * Result code "500" is the branch that reads the reply body and "-1" is the network-failure
     * branch; the request id picks which screen state to update.
     */
    @Override
    public void dispatchNetResponse(String resultCode, int reqId, String stringResult, Object objectResult) {
        super.dispatchNetResponse(resultCode, reqId, stringResult, objectResult);
        switch (reqId) {
            case 77829: {
                binding.loadDataView.hideAll();
                if (resultCode.equals("500")) {
                    String myloc = AppHelper.getJsonMessageOr(mContext, "", stringResult);
                    // An unparsable body leaves cityBean null, which leads to the no-data view.
                    cityBean = (AntTownCityBean) JsonUtils.fromJson2(myloc, AntTownCityBean.class);
                    if (cityBean != null) {
                        if (!TextTimeUtils.isEmptyOrNull(cityBean.getAname())) {
                            binding.locationCityLabel.setText(cityBean.getAname());
                            AntTownHotEntity entity = new AntTownHotEntity();
                            entity.setAppid(cityBean.getAppid());
                            entity.setName(cityBean.getAname());
                            // The entity is captured once per reply, so the label always acts on
                            // the town from the latest reply.
                            binding.locationCityLabel.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.i("onClick", "onClick: " + entity.getName() + "-----" + entity.getAppid());
                                    CityAreaEntity area = new CityAreaEntity();
                                    area.setAppid("" + entity.getAppid());
                                    area.setName(entity.getName());
                                    selectedArea = area;
                                    if (selectedArea.getAppid().equals(ServerIds.appIdA) && !firstLaunch) {
                                        AppToast.showShort(mContext, "你已在当前乡镇");
                                        return;
                                    }
                                    if (selectedArea.getAppid().equals("0")) {
                                        DialogHelper.Dialogs.showTipMessage(mContext, "乡镇未开通,请联系平台", null).show();
                                        return;
                                    }

                                    saveVisitHistory(entity);
                                    showProgressDialog();
                                    AppSessionHelper.loadAppIndexData(AntTownSelectCityActivity.this, selectedArea.getAppid(), ServerIds.appIdA);
                                }
                            });
                            binding.locationCityDesc.setVisibility(View.GONE);
                            binding.locationCityLy.setEnabled(true);
                        } else {
                            // 未获取到乡镇名称

                            binding.locationCityLabel.setText("未知乡镇");
                            binding.locationCityDesc.setVisibility(View.GONE);
                            binding.locationCityLy.setEnabled(false);
                            // An unnamed town disables the location row, and its label opens the
                            // promote page only after a location fix exists. The district falls
                            // back to the fix's own district when the geocode gave none.
                            if (unknownTownClickListener == null) {
                                unknownTownClickListener = new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (location != null) {
                                            AntTownPromoteActivity.startPage(AntTownSelectCityActivity.this,
                                                    cityBean.getUrl(), cityBean.getTel(),
                                                    TextTimeUtils.isEmptyOrNull(district) ? location.getDistrict() : district);
                                        }
                                    }
                                };
                            }
                            binding.locationCityLabel.setOnClickListener(unknownTownClickListener);
                            binding.locationCityDesc.setOnClickListener(unknownTownClickListener);

                        }
                        // The hot list is filled only while it is empty, so later replies, for
                        // example after relocating, keep the first reply's hot towns.
                        if (hotList.size() == 0) {
                            hotList.clear();
                            if (cityBean != null && cityBean.getHot() != null) {
                                if (cityBean.getHot().size() > 0) {
                                    hotList.addAll(cityBean.getHot());
                                }
                            }
                        }
                        showHotTowns();
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(resultCode)) {
                    // 请求失败
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.loadDataView.showFailure();
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), stringResult);
                    binding.loadDataView.showFailure();
                }
            }
            break;
            case 77831: {
                if ("500".equals(resultCode)) {
                    String myloc = AppHelper.getJsonMessageOr(mContext, "", stringResult);
                    Log.i("dispatchNetResponse", "dispatchNetResponse: " + myloc);
                    // This local variable hides the field, so a picker reply leaves the field
                    // cityBean and its province and city ids unchanged.
                    AntLocateCityBean cityBean = (AntLocateCityBean) JsonUtils.fromJson2(myloc, AntLocateCityBean.class);
                    if (cityBean != null) {
                        showTownPicker(cityBean.getAreas());
                    }
                }
            }
            break;
            // Stores the returned home data together with selectedArea, the last town a click
            // handler chose. It then starts MainActivity with the clear-top and new-task flags and
            // closes this screen.
            case 3:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    AppSessionHelper.saveHomeData(((HomeResultBean) objectResult), mContext, mPlateformPreference, mUserPreference, selectedArea, this);
                    Intent intent = new Intent();
                    intent.putExtra("switch_go_home", 1); // 启动后跳转到首页
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    finish();
                } else if ("-1".equals(resultCode)) {
                    // 请求失败
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("605".equals(resultCode)) {
                    // This reply's "msg" field holds its own JSON text, which is parsed again to
                    // read "tel" for the dialog. A parse failure is only logged, so no dialog
                    // appears.
                    try {
                        JSONObject jsonObject = new JSONObject(stringResult);
                        String msg = jsonObject.optString("msg");
                        JSONObject jsonObject1 = new JSONObject(msg);
                        String tel = jsonObject1.optString("tel");
                        DialogHelper.Dialogs.showTipMessage(mContext, "乡镇未开通,请联系" + tel, null).show();
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), objectResult);
                }

                break;
            // Records the result code in BaseApplication.defaultCode. Only "500" also saves
            // EMClientNumDB and calls handleLogin.
            case 5381: {

                if ("500".equals(resultCode)) {
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.defaultCode = 500;
                    handleLogin(BaseApplication.getInstance().getLoginBean());
                } else if ("502".equals(resultCode)) {
                    BaseApplication.defaultCode = 502;
                }
                break;
            }

        }
    }

    public final void loadNearbyTowns(int locateType) {
        // Coordinates are sent only after a successful geocode. Otherwise zeros and empty strings
        // are sent, with the same locate type.
        if (location == null || locateState != 1) {
            ChangeCityHelper.getAntcddataList(this, 0, 0, "", "",
                    "", locateType);
        } else {
            ChangeCityHelper.getAntcddataList(this, location.getLongitude(), location.getLatitude(), location.getProvince(),
                    location.getCity(), "", locateType);
        }
    }

    /**
     * Builds a two-level wheel of provinces and a city list per province id. A province without
     * cities gets no map entry, and a null or empty list gives the dialog null data. The initial
     * selection reads cityBean, or uses 0 for both when it is not set.
     */
    public final void showTownPicker(List<AntAreasBean> areasEntityList) {
        List<WheelItem> provinceList = null;
        Map<String, List<WheelItem>> cityMap = null;
        Map<String, List<WheelItem>> districtMap = null;
        if (areasEntityList != null && !areasEntityList.isEmpty()) {
            cityMap = new HashMap<String, List<WheelItem>>();
            districtMap = new HashMap<String, List<WheelItem>>();
            provinceList = new ArrayList<WheelItem>();
            for (AntAreasBean areaEntity : areasEntityList) {
                WheelItem province = new WheelItem();
                province.setId(areaEntity.getId());
                province.setValue(areaEntity.getName());
                provinceList.add(province);

                List<CityAntEntity> citysEntityList = areaEntity.getCitys();
                if (citysEntityList != null && !citysEntityList.isEmpty()) {
                    List<WheelItem> cityList = new ArrayList<>();
                    for (CityAntEntity cityEntity : citysEntityList) {
                        WheelItem city = new WheelItem();
                        city.setId(cityEntity.getId());
                        city.setValue(cityEntity.getName());

                        cityList.add(city);
                    }
                    cityMap.put(province.getId(), cityList);
                }
            }
        }
        AreaPickerDialog pickerDialog = new AreaPickerDialog(
                mContext, new AreaPickerDialog.OnAreaSelectedListener() {
            // An empty id closes the dialog without a switch. A non-numeric id makes parseInt
            // throw before the checks run.
            @Override
            public void onAreaSelected(WheelItem address) {
                if (TextTimeUtils.isEmptyOrNull(address.getId())) {
                    return;
                }
                selectedTownId = address.getId();
                Log.i("onTownGetSuccess", "onTownGetSuccess: " + address.getId());

                CityAreaEntity area = new CityAreaEntity();
                area.setAppid(address.getId());
                area.setName(address.getValue());
                selectedArea = area;
                AntTownHotEntity entity = new AntTownHotEntity();
                entity.setAppid(Integer.parseInt(address.getId()));
                entity.setName(address.getValue());
                if (selectedArea.getAppid().equals(ServerIds.appIdA) && !firstLaunch) {
                    AppToast.showShort(mContext, "你已在当前乡镇");
                    return;
                }
                if (selectedArea.getAppid().equals("0")) {
                    DialogHelper.Dialogs.showTipMessage(mContext, "乡镇未开通,请联系平台", null).show();
                    return;
                }
                // The picker writes "ant_visit" to the platform preferences, while the hot-list
                // handler writes it to the user preferences.
                mPlateformPreference.putString("ant_visit", address.getValue());
                saveVisitHistory(entity);
                showProgressDialog();
                AppSessionHelper.loadAppIndexData(AntTownSelectCityActivity.this, selectedArea.getAppid(), ServerIds.appIdA);
            }
        }, provinceList, cityMap, null, R.layout.item_wheel_address, R.id.tv_wheel_address,
                cityBean == null ? 0 : cityBean.getProvinceid(), cityBean == null ? 0 : cityBean.getCityid(), this.mUserPreference);
        pickerDialog.show();
    }


    /**
     * Rebuilds the hot-town row from hotList on each call, hiding the section when the list is
     * empty or null.
     */
    public final void showHotTowns() {

        binding.cityNearbyList.removeAllViews();
        if (hotList != null && hotList.size() > 0) {
            binding.cityNearbyLy.setVisibility(View.VISIBLE);
            for (int i = 0; i < hotList.size(); i++) {
                View nearbyItemView = LayoutInflater.from(mContext).inflate(R.layout.selcity_nearby_item_ll, null);
                TextView searchName_tv = nearbyItemView.findViewById(R.id.tv_host_searchname);
                searchName_tv.setText(((AntTownHotEntity) hotList.get(i)).getName());
                binding.cityNearbyList.addView(nearbyItemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                // The entity itself is the tag, so the click handler reads the app id and name
                // directly without parsing text.
                searchName_tv.setTag(hotList.get(i));
                Log.i("onClick", "showNearBySchool: " + ((AntTownHotEntity) hotList.get(i)).getAppid() + "--------" + ((AntTownHotEntity) hotList.get(i)).getName());
                searchName_tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AntTownHotEntity hotEntity = (AntTownHotEntity) v.getTag();
                        Log.i("onClick", "onClick: " + hotEntity.getName() + "-----" + hotEntity.getAppid());
                        CityAreaEntity area = new CityAreaEntity();
                        area.setAppid("" + hotEntity.getAppid());
                        area.setName(hotEntity.getName());
                        selectedArea = area;
                        if (selectedArea.getAppid().equals(ServerIds.appIdA) && !firstLaunch) {
                            AppToast.showShort(mContext, "你已在当前乡镇");
                            return;
                        }
                        // Unlike the other handlers, an unopened town ("0") here returns with no
                        // dialog.
                        if (selectedArea.getAppid().equals("0")) {
                            return;
                        }
                        mUserPreference.putString("ant_visit", hotEntity.getName());
                        saveVisitHistory(hotEntity);
                        showProgressDialog();
                        AppSessionHelper.loadAppIndexData(AntTownSelectCityActivity.this, selectedArea.getAppid(), ServerIds.appIdA);
                    }
                });
            }
        } else {
            binding.cityNearbyLy.setVisibility(View.GONE);
        }
    }

    /**
     * The extras can be absent, which leaves firstLaunch false.
     */
    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            firstLaunch = getIntent().getExtras().getBoolean("isFirst");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        this.initStatusBar();

        this.initTitleBar();

        // Both values default to empty strings when the preferences hold nothing.
        this.lbsKey = mPlateformPreference.getStringOrDefault("qLbsKey", "");
        this.lbsSecret = mPlateformPreference.getStringOrDefault("qLbsSec", "");

        binding.locationCityLabel.setText("未知乡镇");
        binding.locationCityDesc.setVisibility(View.GONE);
        binding.locationCityLy.setEnabled(false);
        // Created before the first loadNearbyTowns call, because the reply handler reads hotList.
        this.hotList = new ArrayList<>();
        Log.i("ant_visit", "ant_visit: " + visitHistory);
        SharedPreferences preferences = getSharedPreferences("SpQing", Context.MODE_PRIVATE);
        // Loads the saved history before showVisit. The earlier log line still prints the empty
        // field value.
        visitHistory = preferences.getString("ant_visit1", "");
        Log.i("ant_visit", "ant_visit------: " + visitHistory);
        showVisit();

        binding.loadDataView.setNoPermissionSetClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                // State 2 means the last locate failed with GPS off, so this opens the location
                // settings; any other state opens this app's details page.
                if (locateState == 2) {
                    //GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 111);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.parse("package:" + mContext.getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, 222);
                }
            }
        });
        binding.loadDataView.setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                // Type 1 goes through requestLocationPermission, which always prompts.
                requestLocationPermission(1);
            }
        });
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retrying after a failure sends type 0 and reuses any coordinates already held.
                loadNearbyTowns(0);
            }
        });

        binding.loadDataView.showLoading();

        // The list request goes out first, without coordinates, so the screen fills even if
        // locating never happens.
        loadNearbyTowns(1);
        requestLocationIfGranted(1);
        // On first launch the left title button gets an empty label and an empty handler, so it
        // does nothing.
        if (firstLaunch) {
            this.setLeftBtn("");
            this.setmOnLeftClickListener(new com.talsara.wodeshaoyang.base.BaseTitleBarActivity2.TitleLeftClickListener() {
                @Override
                public void onClick() {
                }
            });
        }

        //搜索城市
        binding.searchCv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current city id as text, or null before any town reply, along with
                // firstLaunch.
                AntTownSelectCitySearchActivity.launch(mContext, cityBean == null ? null : "" + cityBean.getCityid(), firstLaunch);
            }
        });

        binding.locationCityRelocationBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog("定位中");
                // Type 0 marks a locate the user asked for; the progress dialog is closed by the
                // permission, location or geocode callback.
                requestLocationPermission(0);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // firstLaunch comes from the "isFirst" extra read in initData; when true, swipe-back edge
        // tracking is set to 0.
        if (this.firstLaunch) {
            getSwipeBackLayout().setEdgeTrackingEnabled(0);
        }
    }

    @Override
    public void setRootView() {
        binding = TownSelectCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
