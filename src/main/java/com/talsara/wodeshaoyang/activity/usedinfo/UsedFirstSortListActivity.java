/*
 * Lists first-level second-hand categories received in the "USED_CATEGORY_TYPE" extra, after
 * removing an entry whose id is empty or "0". Tapping a row opens UsedSecondSortListActivity with
 * the chosen entity and the whole list, using request code 200. When that screen returns result
 * code 200, this one passes the returned intent back as its own result and finishes, so the choice
 * reaches the original caller.
 */
package com.talsara.wodeshaoyang.activity.usedinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;

import java.io.Serializable;
import java.util.List;

import app.binding.CslActivityHouseChooseBinding;
import app.adapter2.AppUsedSortAdapter;
import app.util2.TextTimeUtils;

public class UsedFirstSortListActivity extends BaseTitleBarActivity2 {

    public CslActivityHouseChooseBinding binding;

    public List<AppUsedSortEntity> sortList;

    public AppUsedSortAdapter adapter;

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void setRootView() {
        binding = CslActivityHouseChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // Unchecked cast of the serialized extra; the list is null if the extra is missing.
        sortList = (List<AppUsedSortEntity>) getIntent().getSerializableExtra("USED_CATEGORY_TYPE");
        if (null != sortList && sortList.size() > 0) {
            for (int i = 0; i < sortList.size(); i++) {
                // 去除ID为空或为0的数据
                if (TextTimeUtils.isEmptyOrNull(sortList.get(i).getId()) || sortList.get(i).getId().equals("0")) {
                    sortList.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initList();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.used_type_choise));
    }

    private void initList() {
        // The adapter gets the same list instance, so row positions match sortList indexes.
        adapter = new AppUsedSortAdapter(mContext, sortList);

        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                Intent i = new Intent(UsedFirstSortListActivity.this, UsedSecondSortListActivity.class);
                i.putExtra("sortEntity", sortList.get(position));
                // The full list is sent on so the next screen has it as well.
                i.putExtra("USED_CATEGORY_TYPE", (Serializable) sortList);
                startActivityForResult(i, 200);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code. The received data intent is set as this
        // screen's result unchanged.
        if (resultCode == 200) {
            Intent intent = new Intent();
            int[] idArray = data.getIntArrayExtra("sortEntityIDs");
            intent.putExtra("sortEntityIDs", idArray);
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
