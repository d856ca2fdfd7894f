/*
 * Shows a single-choice list whose content and title depend on the choose_flag extra, and returns
 * the tapped item to the caller as an activity result. initWidget relies on chooseFlag already
 * being set by initData, because both initTitleBar and buildAdapter switch on it. Flags 100 to 104
 * each pick a string-array resource. Tapping a row sends back an index string and the raw option,
 * using the flag itself as the result code.
 */
package com.talsara.wodeshaoyang.activity.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseChooseActivity extends BaseTitleBarActivity2 {

    public String[] options;
    public ListView listView;
    /**
     * -1 means no flag was passed. No case in buildAdapter or initTitleBar matches it, so adapter
     * and options stay null and no title is set.
     */
    public int chooseFlag = -1;
    public SimpleAdapter adapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_choose);
    }

    @Override
    public void initData() {
        chooseFlag = getIntent().getIntExtra("choose_flag", -1);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        initTitleBar();
        initListView();
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.provice_list);
        buildAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                if(getChooseFlag(HouseChooseActivity.this) == 103 || getChooseFlag(HouseChooseActivity.this) == 104){
                    intent.putExtra("choose_ID", String.valueOf(i + 1));
                }else {
                    intent.putExtra("choose_ID", String.valueOf(i));
                }
                // Sends the raw array entry, so under flag 102 the displayed suffix is not
                // included.
                intent.putExtra("choose_obj", (Serializable) getOptions(HouseChooseActivity.this)[i]);
                // The result code is the flag, so the caller can tell which picker returned by its
                // resultCode.
                setResult(getChooseFlag(HouseChooseActivity.this), intent);
                finish();
            }
        });
    }

    /**
     * Each case loads one string array into options and wraps every entry in a map under "name",
     * which is bound to the row's text view. Row positions therefore index options directly.
     */
    public final void buildAdapter() {
        switch (chooseFlag) {
            case 103://房屋类型选择
                options = getResources().getStringArray(R.array.bbg_rentaltype);
                List<Map<String, Object>> listTypes = new ArrayList<>();
                for (int i = 0; i < options.length; i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("name", options[i]);
                    listTypes.add(item);
                }
                adapter = new SimpleAdapter(mContext, listTypes, R.layout.csl_house_village_list_item,
                        new String[]{"name"}, new int[]{R.id.house_village_list_item_name});
                break;
            case 104://房屋结构选择
                options = getResources().getStringArray(R.array.bbg_housingtype);
                List<Map<String, Object>> listStructures = new ArrayList<>();
                for (int i = 0; i < options.length; i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("name", options[i]);
                    listStructures.add(item);
                }
                adapter = new SimpleAdapter(mContext, listStructures, R.layout.csl_house_village_list_item,
                        new String[]{"name"}, new int[]{R.id.house_village_list_item_name});
                break;
            case 100://房屋装修
                options = getResources().getStringArray(R.array.renovation_type);
                List<Map<String, Object>> listRenovations = new ArrayList<>();
                for (int i = 0; i < options.length; i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("name", options[i]);
                    listRenovations.add(item);
                }

                adapter = new SimpleAdapter(mContext, listRenovations, R.layout.csl_house_village_list_item,
                        new String[]{"name"}, new int[]{R.id.house_village_list_item_name});
                break;
            case 101://朝向
                options = getResources().getStringArray(R.array.orientation);
                List<Map<String, Object>> listOrientations = new ArrayList<>();
                for (int i = 0; i < options.length; i++) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("name", options[i]);
                    listOrientations.add(item);
                }
                adapter = new SimpleAdapter(mContext, listOrientations, R.layout.csl_house_village_list_item,
                        new String[]{"name"}, new int[]{R.id.house_village_list_item_name});
                break;
            case 102://成色（闲置物品）
                options = getResources().getStringArray(R.array.neworold);
                List<Map<String, Object>> listDegrees = new ArrayList<>();
                for (int i = 0; i < options.length; i++) {
                    Map<String, Object> item = new HashMap<>();
                    // Only the displayed text gets the appended suffix; options keeps the plain
                    // entry.
                    item.put("name", options[i] + getResources().getString(R.string.used_publish_new_or_old_str));
                    listDegrees.add(item);
                }
                adapter = new SimpleAdapter(mContext, listDegrees, R.layout.csl_house_village_list_item,
                        new String[]{"name"}, new int[]{R.id.house_village_list_item_name});
                break;
        }
    }

    private void initTitleBar() {
        // Uses the same flag values as buildAdapter.
        switch (chooseFlag) {
            case 103://房屋类型选择
                setTitle(getString(R.string.house_type_choise));
                break;
            case 104://房屋结构选择
                setTitle(getString(R.string.house_structure_type));
                break;
            case 100://房屋装修
                setTitle(getString(R.string.house_decoration_type));
                break;
            case 101://朝向
                setTitle(getString(R.string.house_orientations_type));
                break;
            case 102://成色（闲置物品）
                setTitle(getString(R.string.house_degree_type));
                break;
        }

    }

    /**
     * Static accessors that let the anonymous click listener read the flag and the option array.
     */
    public static int getChooseFlag(HouseChooseActivity activity) {
        return activity.chooseFlag;
    }

    public static String[] getOptions(HouseChooseActivity activity) {
        return activity.options;
    }
}
