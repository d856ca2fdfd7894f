/*
 * Lets the user pick a district while publishing a used item. initData copies the districts passed
 * as "USED_DISTRICT_TYPE", skipping entries whose id is empty or "0", and initWidget lists them. A
 * tap returns the chosen district entity under "districtEntity" with result code 500 and closes
 * the screen.
 */
package com.talsara.wodeshaoyang.activity.usedinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;

import app.binding.CslActivityHouseChooseBinding;
import app.util2.TextTimeUtils;
import app.adapter2.VillageAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsedpublishChooseActivity extends BaseTitleBarActivity2 {
    private List<AppUsedDistrictEntity> districtList;
    private VillageAdapter adapter;

    private CslActivityHouseChooseBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initDistrictList() {
        // districtList is filled in initData, so this must run after it; with no districts passed,
        // the list is empty.
        adapter = new VillageAdapter(mContext, districtList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent in = new Intent();
                // The entity is cast to Serializable to be put in the intent, so the district
                // class must implement Serializable or the cast throws.
                in.putExtra("districtEntity", (Serializable) districtList.get(position));
                setResult(500, in);
                finish();
            }
        });
    }

    private void initTitleBar() {
        setTitle(getResources().getString(R.string.used_county_selection));
    }

    @Override
    public void initData() {
        districtList = new ArrayList<>();
        List<AppUsedDistrictEntity> districts = (List<AppUsedDistrictEntity>) getIntent().getSerializableExtra("USED_DISTRICT_TYPE");
        // A missing extra leaves the list empty and does not fail.
        if (districts != null) {
            for (AppUsedDistrictEntity item : districts) {
                if (!TextTimeUtils.isEmptyOrNull(item.getId()) && !"0".equals(item.getId())) {
                    districtList.add(item);
                }
            }
        }
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initDistrictList();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setRootView() {
        binding = CslActivityHouseChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }
}
