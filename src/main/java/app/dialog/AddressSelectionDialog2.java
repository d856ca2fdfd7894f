/*
 * Shows a bottom-sheet dialog for picking a path through a three-level address tree of
 * AddressConfBean nodes, and returns the chosen path as a UniAddressScBean. onCreate opens on the
 * children of the first top-level entry. If an earlier address was passed in, it then finds the
 * matching nodes by atype, dormId and floorId. Row clicks in AddressAdapter and tab clicks in
 * onClick share the level field and the three selected* fields. Each step refills items in place,
 * notifies the adapter, then lets updateConfirmButton decide whether the confirm view is
 * clickable. Confirming copies the selection into the address object, calls the listener and
 * dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.address.AddressConfBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniAddressScBean;

import app.util.AddressFormatter3;
import app.util.SelectorDrawables;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddressSelectionDialog2 extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Top-level entries of the tree. Must not be empty, because onCreate reads index 0 without a
     * check.
     */
    public List<AddressConfBean> addresses;
    /**
     * The one list the adapter shows. It is cleared and refilled in place at each level change, so
     * the adapter keeps pointing at the same instance.
     */
    public List<AddressConfBean> items;
    public AddressAdapter adapter;
    public TextView provinceTab;
    public TextView cityTab;
    public TextView districtTab;
    public TextView sureView;
    public View provinceLine;
    public View cityLine;
    public View districtLine;
    public ListView listView;
    /**
     * Depth of the list on screen: 0 is the top entries, 1 their children, 2 the grandchildren.
     * bindItem reads it to colour rows, and the row listener reads it to pick the step.
     */
    public int level = 0;
    public AddressSelectListener listener;
    public int colorSecondary;
    public int colorPrimary;
    public AddressConfBean selectedProvince;
    public AddressConfBean selectedCity;
    public AddressConfBean selectedDistrict;

    /**
     * Starts as the caller's prefill, may be null. On confirm it is filled in and passed back, so
     * a caller-supplied instance is changed in place.
     */
    public UniAddressScBean selectedAddress;

    public interface AddressSelectListener {
        void onAddressSelected(UniAddressScBean address);
    }

    public AddressSelectionDialog2(Context context,
                                   UniAddressScBean selectedAddress,
                                   List<AddressConfBean> addresses,
                                   AddressSelectListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
        this.selectedAddress = selectedAddress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the window full width with wrapped height, pinned to the bottom with a rising
        // animation. The decor padding is zeroed so the sheet reaches both screen edges.
        Window win = getWindow();
        win.setWindowAnimations(R.style.Animation_Bottom_Rising);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);

        colorSecondary = context.getResources().getColor(R.color.base_txt_three_color);
        colorPrimary = context.getResources().getColor(R.color.base_txt_one_color);
        // The confirm view's text colour comes from this list built from the two text colours.
        // updateConfirmButton toggles the view's selected state together with its clickability.
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(colorSecondary, colorPrimary);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_selection_layout, null);
        setContentView(view);
        LinearLayout mDialogRootLayout = (LinearLayout) view.findViewById(R.id.dialog_type_root_layout);
        // Fixes the sheet's root at half the screen height, whatever the list length.
        mDialogRootLayout.getLayoutParams().height = BaseApplication.screenHeight / 2;

        sureView = (TextView) view.findViewById(R.id.sure_tv);
        sureView.setTextColor(colorStateList);
        provinceTab = (TextView) view.findViewById(R.id.address_tv1);
        provinceLine = view.findViewById(R.id.address_view1);
        cityTab = (TextView) view.findViewById(R.id.address_tv2);
        cityLine = view.findViewById(R.id.address_view2);
        districtTab = (TextView) view.findViewById(R.id.address_tv3);
        districtLine = view.findViewById(R.id.address_view3);
        listView = (ListView) view.findViewById(R.id.listview);
        sureView.setOnClickListener(this);
        provinceTab.setOnClickListener(this);
        cityTab.setOnClickListener(this);
        districtTab.setOnClickListener(this);

        // 每个标签的最大宽度：屏幕宽度减去 120dp 后三等分
        int maxTextWidth = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 120.0F)) / 3.0F);
        // For example, a 1080px-wide screen at density 3 gives 120dp = 360px, so each tab is
        // capped at (1080 − 360) / 3 = 240px.
        provinceTab.setMaxWidth(maxTextWidth);
        cityTab.setMaxWidth(maxTextWidth);
        districtTab.setMaxWidth(maxTextWidth);

        items = new ArrayList<>();
        // 默认展示第一项的下一级列表
        selectedProvince = addresses.get(0);
        provinceTab.setVisibility(View.GONE);
        cityTab.setText(addresses.get(0).name);
        selectedCity = null;
        level = 1;
        showTabLines(2);
        // Leaves only the city tab visible and blanks the name set just above it. The tab stays
        // empty until a second-level row is tapped.
        updateTabTitles(2);
        items.clear();
        items.addAll(addresses.get(0).children);
        // The adapter wraps the same items list that later steps clear and refill.
        adapter = new AddressAdapter(listView, items);
        listView.setAdapter(adapter);

        //选中处理
        if (selectedAddress != null) {
            // For a type-4 address, a province node is built from atype and atypeName instead of
            // being looked up in the tree. Confirm is enabled at once, and level stays 1, which
            // matches the type-4 rule in updateConfirmButton.
            if (AddressFormatter3.ADDRESS_TYPE_4.equals(selectedAddress.atype)) {
                selectedProvince = new AddressConfBean();
                selectedProvince.id = selectedAddress.atype;
                selectedProvince.name = selectedAddress.atypeName;
                provinceTab.setText(selectedProvince.name);
                provinceLine.setVisibility(View.VISIBLE);
                sureView.setClickable(true);
                sureView.setSelected(true);
            } else {
                // For types 1 to 3, the nodes are looked up by id: atype against top entries,
                // dormId against that entry's children, floorId against the grandchildren. The
                // loops never break, so with duplicate ids the last match wins. If atype matches
                // nothing, the first entry stays selected.
                if (AddressFormatter3.ADDRESS_TYPE_1.equals(selectedAddress.atype) ||
                        AddressFormatter3.ADDRESS_TYPE_2.equals(selectedAddress.atype) ||
                        AddressFormatter3.ADDRESS_TYPE_3.equals(selectedAddress.atype)) {
                    for (int i = 0; i < addresses.size(); i++) {
                        if (addresses.get(i).id.equals(selectedAddress.atype)) {
                            provinceTab.setText(addresses.get(i).name);
                            provinceTab.setVisibility(View.GONE);
                            provinceLine.setVisibility(View.GONE);
                            selectedProvince = addresses.get(i);
                            for (int j = 0; j < selectedProvince.children.size(); j++) {
                                if (selectedProvince.children.get(j).id.equals(selectedAddress.dormId)) {
                                    selectedCity = selectedProvince.children.get(j);
                                    cityTab.setText(selectedCity.name);
                                    cityTab.setVisibility(View.VISIBLE);
                                    cityLine.setVisibility(View.GONE);
                                    // A matched city moves the list to its children, so the
                                    // prefilled district can be seen among them.
                                    level = 2;
                                    items.clear();
                                    items.addAll(selectedCity.children);
                                    adapter.notifyDataSetChanged();
                                    for (int k = 0; k < selectedCity.children.size(); k++) {
                                        if (selectedCity.children.get(k).id.equals(selectedAddress.floorId)) {
                                            selectedDistrict = selectedCity.children.get(k);
                                            districtTab.setText(selectedDistrict.name);
                                            districtTab.setVisibility(View.VISIBLE);
                                            districtLine.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Confirm ends up enabled only if all three ids matched, which leaves level 2
                    // with city and district set.
                    updateConfirmButton();
                } else {
                    // Any other address type leaves confirm disabled.
                    sureView.setClickable(false);
                    sureView.setSelected(false);
                }
            }
        } else {
            sureView.setClickable(false);
            sureView.setSelected(false);
        }
    }

    /**
     * Hides all three underline views, then shows the one for the given level number, 1 to 3. Any
     * other value leaves every underline hidden.
     */
    public final void showTabLines(int type) {
        provinceLine.setVisibility(View.GONE);
        cityLine.setVisibility(View.GONE);
        districtLine.setVisibility(View.GONE);
        switch (type) {
            case 1: // 第一级选择时，只显示第一个tab的线条
                provinceLine.setVisibility(View.VISIBLE);
                break;
            case 2: // 第二级选择时，显示第二个tab的线条
                cityLine.setVisibility(View.VISIBLE);
                break;
            case 3: // 第三级选择时，显示第三个tab的线条
                districtLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Always hides the city and district tabs first, but never hides the province tab. Cases 2 and
     * 3 blank the deepest visible tab, so it reads empty until a row fills it.
     */
    public final void updateTabTitles(int type) {
        cityTab.setVisibility(View.GONE);
        districtTab.setVisibility(View.GONE);
        switch (type) {
            case 1:
                provinceTab.setVisibility(View.VISIBLE);
                break;
            case 2:
                cityTab.setVisibility(View.VISIBLE);
                cityTab.setText("");
                break;
            case 3:
                cityTab.setVisibility(View.VISIBLE);
                districtTab.setVisibility(View.VISIBLE);
                districtTab.setText("");
                break;
        }
    }

    /**
     * Renders each AddressConfBean in items as a text row. Its click listener moves the selection
     * one level deeper, depending on the level when the row is tapped.
     */
    public class AddressAdapter extends BaseListAdapter {

        public AddressAdapter(AbsListView listView, Collection<?> list) {
            super(listView, list, R.layout.item_address_selection);
        }

        @Override
        public void convert(CommonViewHolder holder, Object item, boolean isSelected) {
            // Every element of items must be an AddressConfBean, or this cast fails.
            bindItem(holder, (AddressConfBean) item, isSelected);
        }

        public void bindItem(CommonViewHolder holder, AddressConfBean item, boolean isSelected) {
            TextView textView = (TextView) holder.findView(R.id.root_tv);
            // The node is stored under the view's own id. The click listener reads the node the
            // row shows now, not the one captured when the listener was made.
            textView.setTag(textView.getId(), item);
            textView.setText(item.name);

            // Only on the top list: type-4 rows and rows with children use the primary colour, and
            // childless rows are greyed. Rows at deeper levels all use the primary colour.
            if (0 == level) {
                if (AddressFormatter3.ADDRESS_TYPE_4.equals(item.id)) {
                    textView.setTextColor(colorPrimary);
                } else {
                    if (null == item.children || item.children.isEmpty()) {
                        textView.setTextColor(colorSecondary);
                    } else {
                        textView.setTextColor(colorPrimary);
                    }
                }
            } else {
                textView.setTextColor(colorPrimary);
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddressConfBean item = (AddressConfBean) view.getTag(view.getId());
                    int currentLevel = level;
                    switch (currentLevel) {
                        case 0: // 第一级
                            // A type-4 top entry has no sub-levels. It is selected and confirmed
                            // at once, because performClick runs the dialog's onClick for sure_tv
                            // directly.
                            if (AddressFormatter3.ADDRESS_TYPE_4.equals(item.id)) {
                                selectedProvince = item;
                                sureView.performClick();
                                return;
                            }
                            // Greyed (childless) top entries do nothing when tapped.
                            if (item.children == null || item.children.isEmpty()) return;
                            selectedProvince = item;
                            provinceTab.setText(item.name);
                            selectedCity = null;
                            level = 1;
                            showTabLines(2);
                            updateTabTitles(2);
                            items.clear();
                            items.addAll(item.children);
                            adapter.notifyDataSetChanged();
                            break;
                        case 1: // 第二级
                            // 已选自由编辑地址时，列表仍是第一项的下级
                            if (AddressFormatter3.ADDRESS_TYPE_4.equals(selectedProvince.id)) {
                                // If the province is the type-4 node built from the prefill, it is
                                // swapped back to the first entry. The level-1 list still shows
                                // that entry's children.
                                selectedProvince = addresses.get(0);
                            }
                            selectedCity = item;
                            cityTab.setText(item.name);
                            selectedDistrict = null;
                            level = 2;
                            showTabLines(3);
                            updateTabTitles(3);
                            items.clear();
                            items.addAll(item.children);
                            adapter.notifyDataSetChanged();
                            break;
                        case 2: // 第三级
                            // At level 2 the level does not change, so each further tap just
                            // replaces the district.
                            selectedDistrict = item;
                            showTabLines(3);
                            updateTabTitles(3);
                            districtTab.setText(item.name);
                            break;
                    }
                    // Runs after every handled tap, so the confirm state always matches the new
                    // selection and level.
                    updateConfirmButton();
                }
            });

            // 只有一个下级时自动选中
            if (null != selectedProvince && level == 1 && (AddressFormatter3.ADDRESS_TYPE_3.equals(selectedProvince.id)
                    || AddressFormatter3.ADDRESS_TYPE_2.equals(selectedProvince.id))) {
                // Example: a type-2 or type-3 province with exactly one child. Binding that row at
                // level 1 clicks it, which selects the child, moves to level 2 and lists its
                // children. The row is then relabelled and retagged as the first grandchild. This
                // relies on the single child having at least one child of its own.
                if (selectedProvince.children.size() == 1) {
                    textView.performClick();
                    textView.setText(selectedProvince.children.get(0).children.get(0).name);
                    textView.setTag(textView.getId(), selectedProvince.children.get(0).children.get(0));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The result is built only when a listener is set, but the dialog is dismissed either way.
        if (id == R.id.sure_tv) {
            if (null != listener) {
                if (selectedAddress == null) {
                    selectedAddress = new UniAddressScBean();
                }
                selectedAddress.atype = selectedProvince.id;
                selectedAddress.atypeName = selectedProvince.name;
                // A type-4 result clears both ids and reuses the province name as dormName.
                if (AddressFormatter3.ADDRESS_TYPE_4.equals(selectedAddress.atype)) {
                    selectedAddress.dormId = null;
                    selectedAddress.dormName = selectedProvince.name;
                    selectedAddress.floorId = null;
                    selectedAddress.floorName = null;
                } else {
                    // Depends on city and district both being set. updateConfirmButton requires
                    // both before it makes the confirm view clickable.
                    selectedAddress.dormId = selectedCity.id;
                    selectedAddress.dormName = selectedCity.name;
                    selectedAddress.floorId = selectedDistrict.id;
                    selectedAddress.floorName = selectedDistrict.name;
                }
                listener.onAddressSelected(selectedAddress);
            }
            dismiss();
        } else if (id == R.id.address_tv1) {
            // Returns to the full top list and moves the underline only. The tab titles and stored
            // selections stay as they are.
            if (level == 0) {
                return;
            }
            level = 0;
            showTabLines(1);
            items.clear();
            items.addAll(addresses);
            adapter.notifyDataSetChanged();
            updateConfirmButton();
        } else if (id == R.id.address_tv2) {
            if (level == 1) {
                return;
            }
            // A blank city tab means no second-level choice has been made yet, so there is no list
            // to go back to.
            String text = ((TextView) view).getText().toString().trim();
            if ("".equals(text)) {
                return;
            }
            level = 1;
            showTabLines(2);
            items.clear();
            // Relists the province's children. Any city and district chosen earlier stay stored,
            // but confirm turns off because level is now 1.
            items.addAll(selectedProvince.children);
            adapter.notifyDataSetChanged();
            updateConfirmButton();
        } else if (id == R.id.address_tv3) {
            if (level == 2) {
                return;
            }
            String text = ((TextView) view).getText().toString().trim();
            if ("".equals(text)) {
                return;
            }
            level = 2;
            showTabLines(3);
            items.clear();
            // Relists the chosen city's children, so that a different district can be picked.
            items.addAll(selectedCity.children);
            adapter.notifyDataSetChanged();
            updateConfirmButton();
        }
    }

    /**
     * Confirm is enabled when the province is type 4 at level 1, or when city and district are
     * both set at level 2. The type-1 branch and the fallback branch apply the same test. Example:
     * after a district is picked (level 2), confirm is on. Tapping the city tab drops to level 1
     * and turns it off, though the district is still stored.
     */
    public final void updateConfirmButton() {
        if (null != selectedProvince) {
            if (AddressFormatter3.ADDRESS_TYPE_4.equals(selectedProvince.id) && level == 1) {
                sureView.setClickable(true);
                sureView.setSelected(true);
            } else if (AddressFormatter3.ADDRESS_TYPE_1.equals(selectedProvince.id)) {
                if (null != selectedCity && null != selectedDistrict && level == 2) {
                    sureView.setClickable(true);
                    sureView.setSelected(true);
                } else {
                    sureView.setClickable(false);
                    sureView.setSelected(false);
                }
            } else {
                if (null != selectedCity && null != selectedDistrict && level == 2) {
                    sureView.setClickable(true);
                    sureView.setSelected(true);
                } else {
                    sureView.setClickable(false);
                    sureView.setSelected(false);
                }
            }
        } else {
            sureView.setClickable(false);
            sureView.setSelected(false);
        }
    }
}
