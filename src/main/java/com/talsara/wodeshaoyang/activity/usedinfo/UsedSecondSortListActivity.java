/*
 * Lets the user pick a sub-category under the parent category passed as "sortEntity". It finds the
 * matching parent in the "USED_CATEGORY_TYPE" list, shows that parent's sub-categories, and
 * returns the chosen pair of ids. parentSort is read in initData and drives both the title and the
 * list, so initData must run before initWidget.
 */
package com.talsara.wodeshaoyang.activity.usedinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.used.UsedSecondSortEntity;

import app.binding.CslActivityHouseChooseBinding;
import app.util2.TextTimeUtils;
import app.adapter2.UsedSecondSortAdapter;

import java.util.ArrayList;
import java.util.List;

public class UsedSecondSortListActivity extends BaseTitleBarActivity2 {

    private AppUsedSortEntity parentSort;
    private List<UsedSecondSortEntity> entityList;
    private UsedSecondSortAdapter adapter;

    private CslActivityHouseChooseBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initSubSortList() {
        entityList = new ArrayList<>();
        // If either the parent or this list is missing, sortEntities2 stays empty and the list
        // shows nothing.
        List<AppUsedSortEntity> sortEntities = (List<AppUsedSortEntity>) getIntent().getSerializableExtra("USED_CATEGORY_TYPE");
        List<UsedSecondSortEntity> sortEntities2 = new ArrayList<UsedSecondSortEntity>();
        if (parentSort != null && sortEntities != null) {
            for (AppUsedSortEntity item : sortEntities) {
                // Parents are matched by id, and only the first match is used.
                if (parentSort.getId().equals(item.getId())) {
                    sortEntities2 = item.getSub();
                    break;
                }
            }
        }
        if (!sortEntities2.isEmpty()) {
            for (UsedSecondSortEntity item : sortEntities2) {
                // Sub-categories with an empty id or id "0" are left out of the list.
                if (!TextTimeUtils.isEmptyOrNull(item.getId()) && !"0".equals(item.getId())) {
                    entityList.add(item);
                }
            }
        }
        adapter = new UsedSecondSortAdapter(mContext, entityList);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UsedSecondSortEntity item = entityList.get(position);
                // Both ids must be numeric strings, or parsing throws NumberFormatException. The
                // caller receives them as {parent_id, id} under "sortEntityIDs" with result code
                // 200.
                int[] ints = new int[]{Integer.valueOf(item.getParent_id()), Integer.parseInt(item.getId())};
                Intent in = new Intent();
                in.putExtra("sortEntityIDs", ints);
                setResult(200, in);
                finish();
            }
        });
    }

    private void initTitleBar() {
        // Without a parent, the title falls back to the generic category-choice string.
        if (parentSort != null) {
            setTitle(parentSort.getTitle());
        } else {
            setTitle(getString(R.string.used_type_choise));
        }
    }

    @Override
    public void initData() {
        parentSort = (AppUsedSortEntity) getIntent().getSerializableExtra("sortEntity");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initSubSortList();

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
