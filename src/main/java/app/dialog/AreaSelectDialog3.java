/*
 * Shows a full-screen dialog with three linked wheels for province, city and district, and hands
 * the chosen items to an AreaSelectListener. The province list comes from the caller. City lists
 * are looked up by province id in cityMap, and district lists by city id in districtMap. A missing
 * entry triggers a network request; the response handler stores the parsed list in the map and
 * reruns the same selection step. selectProvince calls selectCity, which calls selectDistrict, so
 * each level rebuilds its adapter and then fills the level below. Province and city scrolls are
 * debounced through the pending index fields and delayed runnables.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.data.helper.YpayHelper;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.AreaSelectBinding;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.wheel.adapter.ArrayWheelAdapter;
import app.wheel.listener.OnWheelChangedListener;

public class AreaSelectDialog3 extends NetworkDialog implements View.OnClickListener {
    private Context context;
    private AreaSelectBinding binding;


    private WheelItem[] cityArray, districtArray, provinceArray;
    private List<WheelItem> areaItems, cityItems, districtItems;
    /**
     * cityMap maps a province id to its city list, and districtMap maps a city id to its district
     * list. A missing entry means the list has not been loaded yet. An empty list means that level
     * has no entries, so its wheel is hidden.
     */
    private Map cityMap, districtMap;

    private ArrayWheelAdapter provinceAdapter;
    private ArrayWheelAdapter cityAdapter, districtAdapter;
    private Map cache;
    private boolean initialized = true;
    /**
     * Stays true until the user scrolls the province or city wheel. While it is true, selectCity
     * and selectDistrict move to the initial city and district ids instead of the requested index.
     */
    private boolean autoSelect = true;
    private AreaSelectListener listener;
    /**
     * Styled adapters are used only when textColor and textSize are both nonzero. The initial ids
     * are compared as strings against item ids; zero or a negative value means no preset.
     */
    private int textColor, textSize, initialProvinceId, initialCityId, initialDistrictId;

    /**
     * Debounce window for province and city scrolls. Only the newest index still pending when a
     * delayed runnable fires is applied.
     */
    private long delayMillis = 300;


    /**
     * Stores the caller's list and map references. selectProvince later rewrites the selection
     * flag on the province items, and the response handler adds entries to the maps. Nothing is
     * built until onCreate runs.
     */
    public AreaSelectDialog3(Context context, AreaSelectListener listener, List provinceItems, Map cityItems, Map districtItems, int textColor, int textSize, int initialProvinceId, int initialCityId, int initialDistrictId) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.listener = listener;
        areaItems = provinceItems;
        cityMap = cityItems;
        districtMap = districtItems;
        this.textColor = textColor;
        this.textSize = textSize;
        this.initialProvinceId = initialProvinceId;
        this.initialCityId = initialCityId;
        this.initialDistrictId = initialDistrictId;

    }

    /**
     * All three wheels start hidden, and each becomes visible only once its list is non-empty. The
     * initial province id picks the starting index; for example, an id of 12 on the item at index
     * 3 gives selectProvince(3). With no match, the index stays 0.
     */
    private void setupWheels() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        binding.selareaProvince.setVisibility(View.GONE);
        binding.selareaCity.setVisibility(View.GONE);
        binding.selareaDistrict.setVisibility(View.GONE);

        binding.selareaProvince.setAlpha(1f);
        binding.selareaCity.setAlpha(1f);
        binding.selareaDistrict.setAlpha(1f);

        cache = new HashMap();
        if (areaItems != null && !areaItems.isEmpty()) {

            int position = 0;
            if (initialProvinceId > 0) {
                for (int i = 0; i < areaItems.size(); i++) {
                    if (areaItems.get(i).getId().equals("" + initialProvinceId)) {
                        position = i;
                        break;
                    }
                }
            }

            selectProvince(position);
        }


        // Each change records the newest index and posts a runnable 300 ms later. For example,
        // scrolling 2→3→4 quickly posts three runnables. The first to run takes 4 and resets the
        // pending value to -1, and the other two return early.
        binding.selareaProvince.addChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
                // After the user scrolls, initial ids no longer apply, so the new province's
                // cities start at index 0.
                autoSelect = false;
                synchronized (provinceLock) {
                    pendingProvince = newValue;
                }
                // The province change restarts the city wheel, so a pending city index is dropped.
                synchronized (cityLock) {
                    pendingCity = -1;
                }
                // 延时处理，连续滚动时只响应最后一次选择
                Handler handler = new Handler();
                // The Handler is bound to the thread that delivers the wheel event, so
                // selectProvince runs on that same thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int myNewValue;
                        synchronized (provinceLock) {
                            if (pendingProvince == -1) {
                                Logger.logDebugWithTag("change_for_province", "city no need to do");
                                return;
                            } else {
                                myNewValue = pendingProvince;
                                pendingProvince = -1;
                            }
                        }
                        Logger.logDebugWithTag("change_for_province", "city need to change");
                        if (provinceAdapter != null) {

                            selectProvince(myNewValue);
                        }
                    }
                }, delayMillis);
            }
        });

        // Uses the same debounce as the province wheel. The province id is read from the province
        // wheel when the runnable runs, not when the scroll happened.
        binding.selareaCity.addChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {
                autoSelect = false;
                synchronized (cityLock) {
                    pendingCity = newValue;
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int myNewValue;
                        synchronized (cityLock) {
                            if (pendingCity == -1) {
                                Logger.logDebugWithTag("change_for_city", "district no need to do");
                                return;
                            } else {
                                myNewValue = pendingCity;
                                pendingCity = -1;
                            }
                        }
                        Logger.logDebugWithTag("change_for_city", "district need to change");

                        // The city index is resolved against whichever province is current after
                        // the delay, so a province change made in the meantime is respected.
                        int currentP = binding.selareaProvince.getCurrentItem();
                        if (provinceAdapter != null) {
                            WheelItem pp = (WheelItem) provinceAdapter.getItem(currentP);
                            selectCity(pp.getId(), myNewValue);
                        }
                    }
                }, delayMillis);
            }
        });


        // District changes are not debounced. Each one rebuilds the district adapter at the new
        // index, using the province and city currently shown.
        binding.selareaDistrict.addChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(final WheelView wheel, final int oldValue, final int newValue) {

                if (districtAdapter != null) {
                    initialDistrictId = wheel.getId();
                    int currentP = binding.selareaProvince.getCurrentItem();
                    WheelItem pp = (WheelItem) provinceAdapter.getItem(currentP);
                    int currentC = binding.selareaCity.getCurrentItem();
                    WheelItem cc = (WheelItem) cityAdapter.getItem(currentC);
                    selectDistrict(pp.getId(), cc.getId(), newValue);
                }
            }
        });

        binding.selareaCancel.setOnClickListener(this);
        binding.selareaFinish.setOnClickListener(this);
        binding.containerLayout.setOnClickListener(this);
    }

    /**
     * These locks guard pendingProvince and pendingCity, which are shared between the change
     * listeners and their delayed runnables.
     */
    private Object provinceLock = new Object();
    private Object cityLock = new Object();

    /**
     * A value of -1 means no change is waiting to be applied.
     */
    private int pendingProvince = -1;
    private int pendingCity = -1;

    /**
     * Marks only the item at position as selected and takes its id. If no index matches, the first
     * item's id is used. For example, position 2 sets item 2's flag to true and clears the others.
     * Cities are then always loaded starting at index 0, unless an initial city id overrides that.
     */
    private void selectProvince(int position) {
        if (areaItems == null || areaItems.isEmpty()) return;
        String pId = areaItems.get(0).getId();
        for (int i = 0; i < areaItems.size(); i++) {
            WheelItem area = areaItems.get(i);
            if (i == position) {
                area.setIssel(true);
                pId = area.getId();
            } else {
                area.setIssel(false);
            }
            areaItems.set(i, area);
        }

        binding.selareaProvince.setVisibility(View.VISIBLE);
        provinceArray = new WheelItem[areaItems.size()];
        areaItems.toArray(provinceArray);

        if (textColor != 0 && textSize != 0) {
            provinceAdapter = new ArrayWheelAdapter(context, provinceArray, textColor, textSize, position);
        } else {
            provinceAdapter = new ArrayWheelAdapter(context, provinceArray);
        }
        binding.selareaProvince.setViewAdapter(provinceAdapter);
        binding.selareaProvince.setVisibleItems(7);
        binding.selareaProvince.setCurrentItem(position);

        selectCity(pId, 0);
    }

    /**
     * Three cases. No entry: a request is sent with an empty city id, and selectCity runs again
     * when the response arrives. Empty list: both lower wheels are hidden and their adapters are
     * set to null, so finishing reports null for city and district. Otherwise the wheel is built.
     * Position must be within the city list.
     */
    private void selectCity(String provinceId, int position) {
        if (cityMap == null) return;
        cityArray = null;
        cityItems = (List) cityMap.get(provinceId);

        if (cityItems == null) {
            requestArea(provinceId, "", position);
        } else if (cityItems.isEmpty()) {
            binding.selareaCity.setVisibility(View.GONE);
            binding.selareaDistrict.setVisibility(View.GONE);
            cityAdapter = null;
            districtAdapter = null;
        } else {
            binding.selareaCity.setVisibility(View.VISIBLE);
            cityArray = new WheelItem[cityItems.size()];
            cityItems.toArray(cityArray);

            String cId = cityArray[position].getId();

            for (int i = 0; i < cityArray.length; i++) {

                Log.i("mWheelArr2", "mWheelArr2: " + cityArray[i].getId() + "----" + cityArray[i].getValue());

                // Only during initial setup, a city whose id matches initialCityId overrides the
                // index; if several match, the last one wins. For example, a match at index 4
                // moves the wheel to 4, and districts are loaded for that city's id.
                if (autoSelect && initialCityId > 0) {
                    if (cityArray[i].getId().equals("" + initialCityId)) {
                        position = i;
                        cId = cityArray[i].getId();
                    }
                }
            }

            if (textColor != 0 && textSize != 0) {
                cityAdapter = new ArrayWheelAdapter(context, textColor, textSize, position);
            } else {
                cityAdapter = new ArrayWheelAdapter(context);
            }
            cityAdapter.setItems(cityArray);

            binding.selareaCity.setVisibleItems(7);
            binding.selareaCity.setViewAdapter(cityAdapter);
            binding.selareaCity.setCurrentItem(position);

            // Districts start at index 0, unless an initial district id overrides that.
            selectDistrict(provinceId, cId, 0);
        }
    }

    /**
     * Requires that cityMap already holds the province's city list. A district request is sent
     * only when cityId appears in that list, so a city that does not belong to the given province
     * never triggers a request.
     */
    private void selectDistrict(String provinceId, String cityId, int position) {
        districtItems = (List) districtMap.get(cityId);
        if (districtItems == null) {
            // 本地没有区县数据时，仅在城市属于该省份时请求网络
            List<WheelItem> citys = (List) cityMap.get(provinceId);
            for (WheelItem ww : citys) {
                if (ww.getId().equals(cityId)) {
                    requestArea(provinceId, cityId, position);
                    return;
                }
            }
            return;
        }
        // An empty district list hides only the district wheel and sets its adapter to null, so
        // finishing reports a null district.
        if (districtItems.size() == 0) {
            binding.selareaDistrict.setVisibility(View.GONE);
            districtAdapter = null;
            return;
        }
        binding.selareaDistrict.setVisibility(View.VISIBLE);
        districtArray = new WheelItem[districtItems.size()];
        districtItems.toArray(districtArray);

        for (int i = 0; i < districtArray.length; i++) {

            Log.i("mWheelArr3", "mWheelArr3本地数据: " + districtArray[0].getId() + "--" + districtArray[0].getValue());

            // Only during initial setup, the index of a district matching initialDistrictId
            // replaces the requested position.
            if (autoSelect && initialDistrictId > 0) {
                if (districtArray[i].getId().equals("" + initialDistrictId)) {
                    position = i;

                }
            }
        }

        if (textColor != 0 && textSize != 0) {
            districtAdapter = new ArrayWheelAdapter(context, textColor, textSize, position);
        } else {
            districtAdapter = new ArrayWheelAdapter(context);
        }
        binding.selareaDistrict.setVisibleItems(7);
        districtAdapter.setItems(districtArray);
        binding.selareaDistrict.setViewAdapter(districtAdapter);
        binding.selareaDistrict.setCurrentItem(position);
    }


    @Override
    public void dispatchNetResponse(String tag, int code, String desc, Object status) {
    }


    /**
     * Handles only the response with this code and tag. The status is a JSON array string: each
     * object's "i" field becomes the item id and its "n" field the shown value.
     */
    @Override
    public void dispatchNetResponseWithReqParam(String tag, int code, String desc, Object status, Object reqModel) {

        super.dispatchNetResponseWithReqParam(tag, code, desc, status, reqModel);
        if (code == 1245185 && "500".equals(tag)) {
            if (status == null) return;
            String val = (String) status;
            List WheelItems = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(val);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject areaObj = array.getJSONObject(i);
                        WheelItem area = new WheelItem();
                        area.setId(areaObj.optString("i"));
                        area.setValue(areaObj.optString("n"));
                        WheelItems.add(area);
                    }
                }

            } catch (JSONException e) {

            }
            // The request map supplies province_id, city_id and position; missing keys default to
            // an empty string and 0. An empty city id marks a city-list response. For example,
            // selectCity("11", 0) with no entry requests data, the response fills cityMap["11"],
            // and selectCity("11", 0) runs again.
            Map req = (Map) reqModel;
            String cityId = req.containsKey("city_id") ? (String) req.get("city_id") : "";
            String provinceId = req.containsKey("province_id") ? (String) req.get("province_id") : "";
            int position = req.containsKey("position") ? (Integer) req.get("position") : 0;

            if (TextTimeUtils.isEmptyOrNull(cityId)) {
                if (cityMap == null) cityMap = new HashMap<>();
                cityMap.put(provinceId, WheelItems);
                selectCity(provinceId, position);
            } else {
                if (districtMap == null) districtMap = new HashMap<>();

                districtMap.put(cityId, WheelItems);
                selectDistrict(provinceId, cityId, position);
            }
        }
    }

    /**
     * Only clicks on views with these ids act. On finish, each wheel's current index is resolved
     * through its adapter; a null adapter yields null for that level. The dialog is dismissed even
     * when no listener is set.
     */
    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        if (v_id == R.id.selarea_main || v_id == R.id.selarea_cancel) {
            dismiss();
        } else if (v_id == R.id.selarea_finish) {
            if (listener != null) {

                int currentP = binding.selareaProvince.getCurrentItem();
                WheelItem province = null;
                if (provinceAdapter != null) {
                    province = (WheelItem) provinceAdapter.getItem(currentP);
                }

                int currentC = binding.selareaCity.getCurrentItem();
                WheelItem city = null;
                if (cityAdapter != null) {
                    city = (WheelItem) cityAdapter.getItem(currentC);
                }

                int currentD = binding.selareaDistrict.getCurrentItem();
                WheelItem district = null;
                if (districtAdapter != null) {
                    district = (WheelItem) districtAdapter.getItem(currentD);
                }

                listener.onAreaSelected(province, city, district);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupWheels, because every select method reads the wheels
        // from it.
        binding = AreaSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWheels();
    }

    /**
     * The position is forwarded with the request; the response handler reads a "position" entry
     * back from the request map.
     */
    private void requestArea(String provinceId, String cityId, int position) {
        YpayHelper.getArea(this, provinceId, cityId, position);
    }

    /**
     * Any argument can be null when that level's adapter is missing.
     */
    public interface AreaSelectListener {
        public void onAreaSelected(WheelItem province, WheelItem city, WheelItem districe);
    }
}
