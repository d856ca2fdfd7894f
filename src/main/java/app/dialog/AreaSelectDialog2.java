/*
 * Bottom picker of three linked wheels for province, city and district. provinceList is given
 * directly, cityMap maps a province id to its city list, and districtMap maps a city id to its
 * district list. setupWheels selects the first entries. Its change listeners rebuild the wheels
 * below the one that moved: a province change reloads cities from index 0 and the first city's
 * districts, and a city change reloads districts. The fields selectedProvince, selectedCity,
 * cityList and the three adapters are shared between the update methods and the listeners. onClick
 * reports the wheels' current items or a cancel, then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import java.util.List;
import java.util.Map;

import app.wheel.adapter.ArrayWheelAdapter;
import app.binding.SelAreaDialogBinding2;
import app.wheel.listener.OnWheelChangedListener;

/**
 * 描述: 省市区弹框
 */
public class AreaSelectDialog2 extends Dialog implements View.OnClickListener {
    public Context context;
    public SelAreaDialogBinding2 binding;
    public OnAreaSelectedListener listener;
    /**
     * Raw lists of WheelItem; cityList and districtList hold the lists last looked up by
     * updateCityWheel and updateDistrictWheel.
     */
    public List provinceList, cityList, districtList;
    /**
     * Looked up with a String id from WheelItem.getId().
     */
    public Map cityMap, districtMap;
    public ArrayWheelAdapter provinceAdapter, cityAdapter, districtAdapter;
    /**
     * Arrays copied from the lists and handed to the adapters; null when the lookup found no list.
     */
    public WheelItem[] provinceArray, cityArray, districtArray;
    public WheelItem selectedProvince, selectedCity;
    /**
     * Only when both are nonzero are the sized adapter constructors used, with the current index
     * passed along.
     */
    public int itemWidth, itemHeight;

    /**
     * Any of the three items may be null when its adapter is missing.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(WheelItem selectedProvince, WheelItem selectedCity, WheelItem selectedDistrict);

        void onCancel();
    }

    /**
     * Stores the data; the wheels are built in onCreate through setupWheels.
     */
    public AreaSelectDialog2(Context context, OnAreaSelectedListener listener, List provinceList, Map cityMap, Map districtMap) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.listener = listener;
        this.provinceList = provinceList;
        this.cityMap = cityMap;
        this.districtMap = districtMap;
    }

    /**
     * Must run after binding is inflated. It hides all three wheels first; each update method then
     * makes its wheel visible, or for the city wheel INVISIBLE when there is no data.
     */
    public final void setupWheels() {
        getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        binding.province.setVisibility(View.GONE);
        binding.city.setVisibility(View.GONE);
        binding.district.setVisibility(View.GONE);
        binding.province.setAlpha(1.0f);
        binding.city.setAlpha(1.0f);
        binding.district.setAlpha(1.0f);
// 默认选中第一项
        if (provinceList != null && !provinceList.isEmpty()) {
            updateProvinceWheel(0);
            selectedProvince = (WheelItem) provinceList.get(0);
            if (cityMap != null && !cityMap.isEmpty()) {
                updateCityWheel(selectedProvince.getId(), 0);
                // cityList was just set by updateCityWheel, so this checks the first province's
                // cities.
                if (districtMap != null && !districtMap.isEmpty() && cityList != null && !cityList.isEmpty()) {
                    updateDistrictWheel(((WheelItem) cityList.get(0)).getId(), 0);
                }
            }
        }
        // 滚轮选项变化时刷新
        binding.province.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (provinceAdapter != null) {
                    updateProvinceWheel(wheel.getCurrentItem());
                    // selectedProvince starts at the first province; selectedCity is assigned only in
                    // these listeners. Until a province or city is chosen it stays null, and the
                    // district listener does nothing.
                    selectedProvince = (WheelItem) provinceAdapter.getItem(newValue);
                    if (cityAdapter != null && selectedProvince != null) {
                        updateCityWheel(selectedProvince.getId(), 0);
                        // The city index resets to 0, so selectedCity becomes the new province's
                        // first city, or null when it has none.
                        selectedCity = (WheelItem) cityAdapter.getItem(0);
                        if (districtAdapter != null) {
                            updateDistrictWheel(selectedCity != null ? selectedCity.getId() : null, 0);
                        }
                    }
                }
            }
        });

        binding.city.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A city change needs selectedProvince to look up the same city list again.
                if (cityAdapter != null && selectedProvince != null) {
                    updateCityWheel(selectedProvince.getId(), wheel.getCurrentItem());
                    selectedCity = (WheelItem) cityAdapter.getItem(newValue);
                    if (districtAdapter != null && selectedCity != null) {
                        updateDistrictWheel(selectedCity.getId(), 0);
                    }
                }
            }
        });
        binding.district.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // With no city chosen yet, a district scroll does not rebuild the wheel.
                if (cityAdapter != null && districtAdapter != null && selectedCity != null) {
                    updateDistrictWheel(selectedCity.getId(), wheel.getCurrentItem());
                }
            }
        });
        binding.cancel.setOnClickListener(this);
        binding.finish.setOnClickListener(this);
        binding.content.setOnClickListener(this);
    }

    /**
     * Marks only the item at current as selected and clears the rest, changing the shared
     * WheelItem objects in provinceList. It then rebuilds the adapter and repositions the wheel. A
     * current outside the list marks no item.
     */
    public final void updateProvinceWheel(int current) {
        if (provinceList != null && !provinceList.isEmpty()) {
            for (int i = 0; i < provinceList.size(); i++) {
                WheelItem item = (WheelItem) provinceList.get(i);
                if (i == current) {
                    item.setIssel(true);
                } else {
                    item.setIssel(false);
                }
                provinceList.set(i, item);
            }
            binding.province.setVisibility(View.VISIBLE);
            provinceArray = new WheelItem[provinceList.size()];
            provinceList.toArray(provinceArray);

            if (itemWidth != 0 && itemHeight != 0) {
                provinceAdapter = new ArrayWheelAdapter(context, provinceArray, itemWidth, itemHeight, current);
            } else {
                provinceAdapter = new ArrayWheelAdapter(context, provinceArray);
            }
            binding.province.setViewAdapter(provinceAdapter);
            binding.province.setVisibleItems(7);
            binding.province.setCurrentItem(current);
        }
    }

    /**
     * Replaces cityList with the list for the province id. When it is missing or empty, cityArray
     * stays null and the wheel is INVISIBLE, keeping its space. cityAdapter is still replaced,
     * with no items.
     */
    public final void updateCityWheel(String id, int current) {
        if (cityMap == null) {
            return;
        }
        cityArray = null;
        cityList = (List) cityMap.get(id);
        if (cityList != null && !cityList.isEmpty()) {
            binding.city.setVisibility(View.VISIBLE);
            cityArray = new WheelItem[cityList.size()];
            cityList.toArray(cityArray);
        } else {
            binding.city.setVisibility(View.INVISIBLE);
        }

        if (itemWidth != 0 && itemHeight != 0) {
            cityAdapter = new ArrayWheelAdapter(context, itemWidth, itemHeight, current);
        } else {
            cityAdapter = new ArrayWheelAdapter(context);
        }
        cityAdapter.setItems(cityArray);
        binding.city.setVisibleItems(7);
        binding.city.setViewAdapter(cityAdapter);
        binding.city.setCurrentItem(current);
    }

    /**
     * Unlike the city wheel, this one is made visible even when no districts exist for id.
     */
    public final void updateDistrictWheel(String id, int current) {
        if (districtMap == null) {
            return;
        }
        binding.district.setVisibility(View.VISIBLE);
        if (itemWidth != 0 && itemHeight != 0) {
            districtAdapter = new ArrayWheelAdapter(context, itemWidth, itemHeight, current);
        } else {
            districtAdapter = new ArrayWheelAdapter(context);
        }

        // The new districtAdapter is kept and attached even when no list exists for id; it then
        // has no items.
        districtArray = null;
        // A null id means no city is selected and gives an empty wheel.
        districtList = id != null ? (List) districtMap.get(id) : null;
        if (districtList != null && !districtList.isEmpty()) {
            districtArray = new WheelItem[districtList.size()];
            districtList.toArray(districtArray);
        }
        binding.district.setVisibleItems(7);
        districtAdapter.setItems(districtArray);
        binding.district.setViewAdapter(districtAdapter);
        binding.district.setCurrentItem(current);
    }

    /**
     * The finish branch reads each wheel's current position, not the selectedProvince and
     * selectedCity fields, which these locals shadow. Both branches dismiss after notifying the
     * listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selarea_main || id == R.id.selarea_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.selarea_finish) {
            if (listener != null) {
                int provincePosition = binding.province.getCurrentItem();
                WheelItem selectedProvince = provinceAdapter != null ? (WheelItem) provinceAdapter.getItem(provincePosition) : null;

                int cityPosition = binding.city.getCurrentItem();
                WheelItem selectedCity = cityAdapter != null ? (WheelItem) cityAdapter.getItem(cityPosition) : null;

                int districtPosition = binding.district.getCurrentItem();
                WheelItem selectedDistrict = districtAdapter != null ? (WheelItem) districtAdapter.getItem(districtPosition) : null;

                listener.onAreaSelected(selectedProvince, selectedCity, selectedDistrict);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before setupWheels touches its wheels.
        binding = SelAreaDialogBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 添加滚动适配器
        setupWheels();
    }
}
