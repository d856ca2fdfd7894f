/*
 * Shows a bottom-rising picker with three wheels (province, city, town) and reports the chosen
 * town through OnAreaSelectedListener. Provinces and cities come from the list and map passed to
 * the constructor. Towns are taken from townsCache or requested with ChangeCityHelper.locateCity,
 * and the reply is turned into the town wheel in dispatchNetResponse. Each wheel change rebuilds
 * the adapters below it, so loadTowns reads the province and city currently shown. The wheels
 * start hidden in setupViews and become visible once they have data.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.data.changecity.AntLocateCityBean;
import com.talsara.wodeshaoyang.data.changecity.AntTownsBean;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.SelareaDialogBinding;
import app.util.AppHelper;
import app.util.JsonUtils;
import app.util.TextHelper;
import app.util2.PrefsStore;
import app.wheel.adapter.ArrayWheelAdapter;
import app.wheel.listener.OnWheelChangedListener;

/***选择地区控件*/

public class AreaPickerDialog extends NetworkDialog implements View.OnClickListener {
    /**
     * Created in onCreate; every method that touches a wheel needs onCreate to have run first.
     */
    public SelareaDialogBinding binding;

    public Context context;
    /**
     * townList holds the towns last shown and cityList the cities of the loaded province;
     * provinceList is the constructor's list, and initProvinces rewrites its items' selected flags
     * in place.
     */
    public List<WheelItem> townList, cityList, provinceList;


    /**
     * Array copies of the three lists handed to the adapters; mWheelArr2 stays null when a
     * province has no cities.
     */
    public WheelItem[] mWheelArr1, mWheelArr2, mWheelArr3;
    public int lastChangedId;
    /**
     * Town lists keyed by "ant_" plus a city id, e.g. city id "12" is stored under "ant_12";
     * created in setupViews, so it exists only after onCreate.
     */
    public Map<String, List<WheelItem>> townsCache;
    /**
     * kind and scope are passed unchanged to ChangeCityHelper.locateCity on each town request.
     */
    public int kind;
    public int scope;

    /**
     * When both are non-zero the adapters are built with this color, size and the selected
     * position; if either is 0 the plain adapter constructor is used.
     */
    public int textColor;
    public int textSize;

    /**
     * Null until the province wheel first changes, or until the city wheel's fallback sets the
     * first province.
     */
    public WheelItem selectedProvince, selectedCity;
    public ArrayWheelAdapter provinceAdapter, cityAdapter, townAdapter;
    public PrefsStore store;
    public OnAreaSelectedListener listener;
    /**
     * City lists keyed by province id, read by loadCities.
     */
    public Map<String, List<WheelItem>> citiesByProvince;
    public Map<String, List<WheelItem>> mThridMap;

    public AreaPickerDialog(Context context, OnAreaSelectedListener listener, List<WheelItem> mFirstList, Map<String, List<WheelItem>> mSecondMap, Map<String, List<WheelItem>> mThridMap, int textColor, int textSize, int kind, int scope, PrefsStore store) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.listener = listener;
        this.provinceList = mFirstList;
        this.citiesByProvince = mSecondMap;
        this.mThridMap = mThridMap;
        this.textColor = textColor;
        this.textSize = textSize;
        this.kind = kind;
        this.scope = scope;
        this.store = store;
    }


    @Override
    public void dispatchNetResponse(String vTag, int rc, String response, Object requestTag) {
        switch (rc) {
            case 77831: { //地址定位

                AntLocateCityBean locateCityBean = (AntLocateCityBean) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(context, "", response), AntLocateCityBean.class);

                List<AntTownsBean> townsBeans = locateCityBean.getTowns();
                // A null or empty town list leaves the district wheel, its adapter and the cache
                // as they were.
                if (townsBeans != null && townsBeans.size() > 0) {

                    townList = new ArrayList<>();
                    for (int i = 0; i < townsBeans.size(); i++) {
                        WheelItem item = new WheelItem();
                        item.setId(townsBeans.get(i).getAppid());
                        item.setValue(townsBeans.get(i).getName());
                        townList.add(item);
                        Log.i("mThridList", "mThridList: " + townList.get(i).getId() + "----" + townList.get(i).getValue());
                    }


                    if (townList == null || townList.isEmpty()) {
                        return;
                    }

                    binding.selareaDistrict.setVisibility(View.VISIBLE);

                    if (textColor != 0 && textSize != 0) {
                        Log.i("updateAdapter3", "updateAdapter3: 11111");
                        townAdapter = new ArrayWheelAdapter(context, textColor, textSize, 0);
                    } else {
                        Log.i("updateAdapter3", "updateAdapter3: 2222");
                        townAdapter = new ArrayWheelAdapter(context);
                    }

                    mWheelArr3 = new WheelItem[townList.size()];
                    townList.toArray(mWheelArr3);
                    for (int i = 0; i < mWheelArr3.length; i++) {
                        Log.i("mWheelArr3", "mWheelArr3: " + mWheelArr3[0].getId() + "--" + mWheelArr3[0].getValue());
                    }
                    binding.selareaDistrict.setVisibleItems(7);
                    townAdapter.setItems(mWheelArr3);
                    Log.i("dispatchNetResponse", "dispatchNetResponse: ------" + townAdapter.getItemCount());
                    //视图--绑定数据
                    binding.selareaDistrict.setViewAdapter(townAdapter);
                    binding.selareaDistrict.setCurrentItem(0);

                    // The cache key is the city showing on the city wheel when the reply arrives,
                    // which need not be the city the request was sent for.
                    int index = binding.selareaCity.getCurrentItem();
                    if (cityAdapter != null) {
                        WheelItem secondItem = (WheelItem) cityAdapter.getItem(index);
                        // Stored so that a later loadTowns for the same city reuses the list
                        // instead of sending another request.
                        townsCache.put("ant_" + secondItem.getId(), townList);
                    }
                }
            }
            break;
        }

    }

    @Override
    public void onClick(View v) {
        // Backdrop and cancel just dismiss. Finish reads each wheel's current item but passes only
        // the town to the listener; town is null when no town adapter has been built yet, e.g.
        // while the first request is still pending.
        int id = v.getId();
        if (id == R.id.selarea_main || id == R.id.selarea_cancel) {
            dismiss();

        } else if (id == R.id.selarea_finish) {
            if (listener != null) {
                int index1 = binding.selareaProvice.getCurrentItem();
                WheelItem province = null;
                if (provinceAdapter != null) {
                    province = (WheelItem) provinceAdapter.getItem(index1);
                }
                int index2 = binding.selareaCity.getCurrentItem();
                WheelItem city = null;
                if (cityAdapter != null) {
                    city = (WheelItem) cityAdapter.getItem(index2);
                }
                int index3 = binding.selareaDistrict.getCurrentItem();
                WheelItem town = null;
                if (townAdapter != null) {
                    town = (WheelItem) townAdapter.getItem(index3);
                }
                listener.onAreaSelected(town);
            }
            // The dialog closes after finish whether or not a listener is set.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews, which reads binding fields throughout.
        binding = SelareaDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }

    /**
     * Sets up the window, loads the first province, its first city and that city's towns, then
     * registers the wheel and button listeners.
     */
    public final void setupViews() {
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Hidden until data arrives; initProvinces, loadCities and loadTowns each make their wheel
        // visible.
        binding.selareaProvice.setVisibility(View.GONE);
        binding.selareaCity.setVisibility(View.GONE);
        binding.selareaDistrict.setVisibility(View.GONE);

        binding.selareaProvice.setAlpha(1f);
        binding.selareaCity.setAlpha(1f);
        binding.selareaDistrict.setAlpha(1f);

        townsCache = new HashMap<>();

        // Order matters: loadTowns reads the current items of provinceAdapter and cityAdapter, so
        // provinces and cities must be loaded first. With no provinces nothing is loaded and all
        // wheels stay hidden.
        if (provinceList != null && !provinceList.isEmpty()) {
            WheelItem province;

            initProvinces(0);
            if (citiesByProvince != null && !citiesByProvince.isEmpty()) {
                // 默认加载第一个省下面的城市
                province = provinceList.get(0);
                loadCities(province.getId(), 0);

                // 默认加载第一个城市下面的县区
                if (this.cityList != null) {
                    WheelItem city = this.cityList.get(0);
                    loadTowns(city.getId(), 0);
                }
            }
        }

        // Rebuilds the province adapter to move the selected flag, then reloads cities for the new
        // province at index 0 and towns for its first city.
        binding.selareaProvice.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (provinceAdapter == null) {
                    return;
                }

                initProvinces(wheel.getCurrentItem());

                selectedProvince = (WheelItem) provinceAdapter.getItem(newValue);
                // cityAdapter is null when the city map was null or empty, since loadCities never
                // ran; the change then stops here.
                if (cityAdapter == null || selectedProvince == null) {
                    return;
                }

                // 默认加载第一个城市下面的县区
                loadCities(selectedProvince.getId(), 0);
                selectedCity = (WheelItem) cityAdapter.getItem(0);
                if (selectedCity != null) {
                    loadTowns(selectedCity.getId(), 0);
                }
            }
        });

        // selectedProvince stays null until the province wheel changes, so before that the first
        // province is used. Either way the city adapter is rebuilt for that province with the new
        // index selected, and the new city's towns are loaded at index 0.
        binding.selareaCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (cityAdapter == null || selectedProvince == null) {
                    selectedProvince = (WheelItem) provinceAdapter.getItem(0);
                    loadCities(selectedProvince.getId(), wheel.getCurrentItem());
                    selectedCity = (WheelItem) cityAdapter.getItem(newValue);
                    if (selectedCity != null) {
                        loadTowns(selectedCity.getId(), 0);
                    }
                } else {
                    loadCities(selectedProvince.getId(), wheel.getCurrentItem());
                    selectedCity = (WheelItem) cityAdapter.getItem(newValue);
                    if (selectedCity != null) {
                        loadTowns(selectedCity.getId(), 0);
                    }
                }

            }
        });

        binding.selareaDistrict.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Records only the id of the wheel view; the town itself is read from the adapter
                // when finish is tapped.
                if (cityAdapter == null || townAdapter == null || selectedCity == null) {
                    return;
                }
                lastChangedId = wheel.getId();
            }
        });

        binding.selareaCancel.setOnClickListener(this);
        binding.selareaFinish.setOnClickListener(this);
        binding.selareaPrivice.setOnClickListener(this);
    }

    /**
     * Marks only the province at position as selected (position 2 of 4 gives false, false, true,
     * false), then builds a new adapter and moves the wheel to position. With no provinces it
     * returns and the wheel stays hidden.
     */
    public final void initProvinces(int position) {
        if (provinceList == null || provinceList.isEmpty()) {
            return;
        }

        for (int i = 0; i < provinceList.size(); i++) {
            WheelItem province = provinceList.get(i);
            if (i == position) {
                province.setIssel(true);
            } else {
                province.setIssel(false);
            }
            provinceList.set(i, province);
        }

        binding.selareaProvice.setVisibility(View.VISIBLE);
        mWheelArr1 = new WheelItem[provinceList.size()];
        provinceList.toArray(mWheelArr1);
        if (textColor != 0 && textSize != 0) {
            provinceAdapter = new ArrayWheelAdapter(context, mWheelArr1, textColor, textSize, position);
        } else {
            provinceAdapter = new ArrayWheelAdapter(context, mWheelArr1);
        }
        binding.selareaProvice.setViewAdapter(provinceAdapter);
        binding.selareaProvice.setVisibleItems(7);
        binding.selareaProvice.setCurrentItem(position);
    }

    /**
     * Replaces cityAdapter with the cities mapped to provinceId and selects position. An unknown
     * id or empty list makes the city wheel INVISIBLE, so it keeps its space, and gives the
     * adapter a null array. Nothing changes when there is no city map.
     */
    public final void loadCities(String provinceId, int position) {
        //citiesByProvince【cityByProviceId】
        if (citiesByProvince == null) {
            return;
        }

        mWheelArr2 = null;
        cityList = citiesByProvince.get(provinceId);
        for (int i = 0; cityList != null && i < cityList.size(); i++) {
            Log.i("mSecondList", "mSecondList: " + cityList.get(i).getId() + "------" + cityList.get(i).getValue());
        }
        if (cityList == null || cityList.isEmpty()) {
            binding.selareaCity.setVisibility(View.INVISIBLE);
        } else {
            binding.selareaCity.setVisibility(View.VISIBLE);
            mWheelArr2 = new WheelItem[cityList.size()];
            cityList.toArray(mWheelArr2);
        }

        if (textColor != 0 && textSize != 0) {
            cityAdapter = new ArrayWheelAdapter(context, textColor, textSize, position);
        } else {
            cityAdapter = new ArrayWheelAdapter(context);
        }

        cityAdapter.setItems(mWheelArr2);

        for (int i = 0; mWheelArr2 != null && i < mWheelArr2.length; i++) {
            Log.i("mWheelArr2", "mWheelArr2: " + mWheelArr2[i].getId() + "----" + mWheelArr2[i].getValue());
        }

        binding.selareaCity.setVisibleItems(7);
        binding.selareaCity.setViewAdapter(cityAdapter);
        binding.selareaCity.setCurrentItem(position);
    }

    /**
     * The province id and the cache key come from the current items of the province and city
     * wheels; the cityId argument is used only in the network request. Without a province adapter,
     * or with an empty province id, nothing is loaded.
     */
    public final void loadTowns(String cityId, int position) {
        String provinceId = "";
        if (provinceAdapter != null) {
            provinceId = ((WheelItem) provinceAdapter.getItem(binding.selareaProvice.getCurrentItem())).getId();
        }
        String curTownsId = "";
        if (cityAdapter != null) {
            curTownsId = ((WheelItem) cityAdapter.getItem(binding.selareaCity.getCurrentItem())).getId();
        }
        Log.i("updateAdapter3", "updateAdapter3: " + provinceId);
        if (TextHelper.isNullOrEmpty(provinceId)) { //未获取到省份id
            return;
        }

        // A cache miss or an empty cached list sends a request; the district wheel keeps its old
        // adapter until dispatchNetResponse replaces it.
        List<WheelItem> towns = townsCache.get("ant_" + curTownsId);
        if (towns == null || towns.size() == 0) {
            // Both ids are parsed as ints, so a non-numeric id throws NumberFormatException.
            ChangeCityHelper.locateCity(this, kind, scope, 1, Integer.parseInt(provinceId), Integer.parseInt(cityId));
        } else {
            // Cache hit: same display steps as dispatchNetResponse, using the cached list.
            townList = towns;
            if (townList == null || townList.isEmpty()) {
                return;
            }
            binding.selareaDistrict.setVisibility(View.VISIBLE);

            if (textColor != 0 && textSize != 0) {
                Log.i("updateAdapter3", "updateAdapter3: 11111");
                townAdapter = new ArrayWheelAdapter(context, textColor, textSize, 0);
            } else {
                Log.i("updateAdapter3", "updateAdapter3: 2222");
                townAdapter = new ArrayWheelAdapter(context);
            }

            mWheelArr3 = new WheelItem[townList.size()];
            townList.toArray(mWheelArr3);
            for (int i = 0; i < mWheelArr3.length; i++) {
                Log.i("mWheelArr3", "mWheelArr3本地数据: " + mWheelArr3[0].getId() + "--" + mWheelArr3[0].getValue());
            }
            binding.selareaDistrict.setVisibleItems(7);
            townAdapter.setItems(mWheelArr3);
            Log.i("dispatchNetResponse", "dispatchNetResponse本地数据: ------" + townAdapter.getItemCount());
            //视图--绑定数据
            binding.selareaDistrict.setViewAdapter(townAdapter);
            // The first town is selected after every reload.
            binding.selareaDistrict.setCurrentItem(0);
        }
    }

    /**
     * Receives the selected town, or null when no town list was loaded.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(WheelItem item);
    }
}
