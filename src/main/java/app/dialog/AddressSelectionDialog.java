/*
 * Bottom-sheet dialog that walks the user through a three-level pick from a tree of
 * AddressConfBean nodes. The top level comes from the constructor's list, and the children of each
 * chosen node refill the single ListView for the next level. currentLevel decides what a row tap
 * does, while provinceConf, cityConf and districtConf hold the picks made so far; the three header
 * tabs let the user jump back to an earlier level. updateConfirmState sets the confirm button's
 * clickable and selected state from the picks and the level, and confirming copies the picks into
 * an AddressScBean for the listener. A top node whose id equals AddressFormatter.TYPE_4 is
 * complete on its own, and a bean passed in is used in onCreate to preselect its path.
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
import com.talsara.wodeshaoyang.data.address.AddressScBean;
import app.util.AddressFormatter;
import app.util.SelectorDrawables;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * description: 地址选择Dlg
 */
public class AddressSelectionDialog extends Dialog implements View.OnClickListener{

    private Context context;
    /**
     * Header tabs, one per level; each shows the pick made at that level or the placeholder text,
     * and a tap returns to that level.
     */
    private TextView addressTv1, addressTv2, addressTv3;
    /**
     * Indicator views under the tabs; updateViewVisibility leaves only the one for the level on
     * display visible.
     */
    private View addressView1, addressView2, addressView3;
    private TextView sureTv;
    private ListView listView;
    private OnAddressSelectedListener listener;
    /**
     * Address passed in for preselection; on confirm it is filled in, created first if null, and
     * handed to the listener.
     */
    private AddressScBean address;
    private AddressAdapter adapter;

    /**
     * Top-level nodes, not modified here; they are copied into items whenever level 0 is shown.
     */
    private List<AddressConfBean> data;
    /**
     * List handed to the adapter; each level change clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    private List<AddressConfBean> items;
    /**
     * Level whose nodes the list shows: 0 is the top level, 1 the children of provinceConf, 2 the
     * children of cityConf.
     */
    private int currentLevel = 0;
    /**
     * Picks at levels 0, 1 and 2; a new level-0 pick clears cityConf and a new level-1 pick clears
     * districtConf.
     */
    private AddressConfBean provinceConf;
    private AddressConfBean cityConf;
    private AddressConfBean districtConf;

    /**
     * Resolved in onCreate; normalColor dims top-level rows that cannot be opened, selectedColor
     * marks every other row.
     */
    private int normalColor;
    private int selectedColor;

    /**
     * Only stores its arguments; views are built in onCreate, which copies data into items.
     */
    public AddressSelectionDialog(Context context
            , AddressScBean addressScBean
            , List<AddressConfBean> data
            ,OnAddressSelectedListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.address = addressScBean;
    }

    /**
     * Handles the confirm button and the three tabs. Confirm writes the top pick's id and name;
     * for TYPE_4 the dorm name repeats the top name and dorm and floor ids are cleared, otherwise
     * the level-1 and level-2 picks fill dorm and floor. The dialog is dismissed even when no
     * listener is set. A tab tap returns to its level, refills items and recomputes the confirm
     * state; tapping the tab already shown does nothing.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if(i == R.id.sure_tv){
            if (listener != null) {
                if(address == null){
                    address = new AddressScBean();
                }
                address.atype = provinceConf.id;
                address.atypeName = provinceConf.name;
                if(AddressFormatter.TYPE_4.equals(address.atype)){
                    address.dormId = null;
                    address.dormName = provinceConf.name;
                    address.floorId = null;
                    address.floorName = null;
                }else {
                    address.dormId = cityConf.id;
                    address.dormName = cityConf.name;
                    address.floorId = districtConf.id;
                    address.floorName = districtConf.name;
                }
                listener.onSingleClick(address);
            }
            dismiss();
        }else if(i == R.id.address_tv1){
            if(currentLevel == 0){
                return;
            }
            currentLevel = 0;
            updateViewVisibility(1);
            // All picks are kept, but updateConfirmState never enables confirm while currentLevel
            // is 0.
            items.clear();
            items.addAll(data);
            adapter.notifyDataSetChanged();
            updateConfirmState();
        }else if(i == R.id.address_tv2){
            if(currentLevel == 1){
                return;
            }
            // Tabs still showing the placeholder text written by updateTextVisibility are ignored.
            if("请选择".equals(((TextView)view).getText().toString().trim())){
                return;
            }
            currentLevel = 1;
            updateViewVisibility(2);
            items.clear();
            // cityConf and districtConf are kept, yet for a non-TYPE_4 top pick updateConfirmState
            // needs level 2, so confirm turns off here.
            items.addAll(provinceConf.children);
            adapter.notifyDataSetChanged();
            updateConfirmState();
        }else if(i == R.id.address_tv3){
            if(currentLevel == 2){
                return;
            }
            if("请选择".equals(((TextView)view).getText().toString().trim())){
                return;
            }
            currentLevel = 2;
            updateViewVisibility(3);
            items.clear();
            // Coming back to level 2 with both lower picks still set enables confirm again.
            items.addAll(cityConf.children);
            adapter.notifyDataSetChanged();
            updateConfirmState();
        }
    }

    /**
     * Sets the window up as a full-width bottom sheet, wires the views and lists the top level,
     * then restores any passed address. TYPE_4 fills only the top tab and enables confirm at once.
     * TYPE_1 to TYPE_3 match atype, dormId and floorId against node ids in the tree. Any other
     * type, or a null address, leaves confirm disabled.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        normalColor = context.getResources().getColor(R.color.base_txt_three_color);
        selectedColor = context.getResources().getColor(R.color.base_txt_one_color);
        // Confirm's text colour comes from this list; everywhere confirm is enabled or disabled,
        // its selected state is toggled together with clickable.
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(normalColor, selectedColor);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_selection_layout, null);
        setContentView(view);

        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.dialog_type_root_layout);
        // Fixes the sheet at half the screen height held by BaseApplication, so the list scrolls
        // inside that space.
        rootLayout.getLayoutParams().height = BaseApplication.screenHeight / 2;

        sureTv = (TextView) view.findViewById(R.id.sure_tv);
        sureTv.setTextColor(colorStateList);
        addressTv1 = (TextView) view.findViewById(R.id.address_tv1);
        addressView1 = view.findViewById(R.id.address_view1);
        addressTv2 = (TextView) view.findViewById(R.id.address_tv2);
        addressView2 = view.findViewById(R.id.address_view2);
        addressTv3 = (TextView) view.findViewById(R.id.address_tv3);
        addressView3 = view.findViewById(R.id.address_view3);
        listView = (ListView) view.findViewById(R.id.listview);
        sureTv.setOnClickListener(this);
        addressTv1.setOnClickListener(this);
        addressTv2.setOnClickListener(this);
        addressTv3.setOnClickListener(this);

        // Caps each tab at a third of the width left after 120dp is set aside; a 1080px screen at
        // density 3 gives (1080 - 360) / 3 = 240px.
        int maxWidth = (int) ((NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 120)) / 3f);
        addressTv1.setMaxWidth(maxWidth);
        addressTv2.setMaxWidth(maxWidth);
        addressTv3.setMaxWidth(maxWidth);

        items = new ArrayList<>();
        items.addAll(data);
        adapter = new AddressAdapter(listView, items);
        listView.setAdapter(adapter);

        if(address != null){
            if(AddressFormatter.TYPE_4.equals(address.atype)){
                // TYPE_4 has no lower levels to look up, so a node is built from the stored id and
                // name rather than searched for in data.
                provinceConf = new AddressConfBean();
                provinceConf.id = address.atype;
                provinceConf.name = address.atypeName;
                addressTv1.setText(provinceConf.name);
                addressView1.setVisibility(View.VISIBLE);

                sureTv.setClickable(true);
                sureTv.setSelected(true);
            }else if(AddressFormatter.TYPE_1.equals(address.atype)
                    || AddressFormatter.TYPE_2.equals(address.atype)
                    || AddressFormatter.TYPE_3.equals(address.atype)){

                // Linear search at each level; if no dorm matches, currentLevel stays 0 and the
                // list keeps the top level while the top tab shows the matched name.
                for (int i = 0; i < data.size(); i++) {
                    if(data.get(i).id.equals(address.atype)){
                        addressTv1.setText(data.get(i).name);
                        addressTv1.setVisibility(View.VISIBLE);
                        addressView1.setVisibility(View.GONE);
                        provinceConf = data.get(i);
                        for (int j = 0; j < provinceConf.children.size(); j++) {
                            if(provinceConf.children.get(j).id.equals(address.dormId)){
                                cityConf = provinceConf.children.get(j);
                                addressTv2.setText(cityConf.name);
                                addressTv2.setVisibility(View.VISIBLE);
                                addressView2.setVisibility(View.GONE);

                                // Once the dorm is found the list opens at level 2 even if no
                                // floor matches, which leaves districtConf null and confirm
                                // disabled.
                                currentLevel = 2;
                                items.clear();
                                items.addAll(cityConf.children);
                                adapter.notifyDataSetChanged();

                                for (int k = 0; k < cityConf.children.size(); k++) {
                                    if(cityConf.children.get(k).id.equals(address.floorId)){
                                        districtConf = cityConf.children.get(k);
                                        addressTv3.setText(districtConf.name);
                                        addressTv3.setVisibility(View.VISIBLE);
                                        addressView3.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }

                // Confirm is enabled only if the whole stored path was found, since it needs
                // cityConf, districtConf and level 2.
                updateConfirmState();
            }else {
                sureTv.setClickable(false);
                sureTv.setSelected(false);
            }
        }else{
            sureTv.setClickable(false);
            sureTv.setSelected(false);
        }
    }

    /**
     * Takes a 1-based level, one more than currentLevel, and shows only that indicator; any other
     * value hides all three.
     */
    private void updateViewVisibility(int level){
        addressView1.setVisibility(View.GONE);
        addressView2.setVisibility(View.GONE);
        addressView3.setVisibility(View.GONE);
        switch (level){
            case 1:
                addressView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                addressView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                addressView3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides tabs 2 and 3, then reveals tabs up to the given 1-based level and writes the
     * placeholder into the newest one; after a level-0 pick, the call with 2 shows tab 2 as the
     * placeholder and hides tab 3. Tab 1 is never hidden here.
     */
    private void updateTextVisibility(int level){
        addressTv2.setVisibility(View.GONE);
        addressTv3.setVisibility(View.GONE);
        switch (level){
            case 1:
                addressTv1.setVisibility(View.VISIBLE);
                break;
            case 2:
                addressTv2.setVisibility(View.VISIBLE);
                addressTv2.setText("请选择");
                break;
            case 3:
                addressTv2.setVisibility(View.VISIBLE);
                addressTv3.setVisibility(View.VISIBLE);
                addressTv3.setText("请选择");
                break;
        }
    }

    /**
     * Enabled for a TYPE_4 top pick while level 1 is shown, and for any other top pick only with
     * both lower picks set and level 2 shown; with no top pick it is disabled. The TYPE_1 branch
     * and the last branch apply the same test.
     */
    private void updateConfirmState(){
        if(provinceConf != null){
            if(AddressFormatter.TYPE_4.equals(provinceConf.id) && currentLevel == 1) {
                sureTv.setClickable(true);
                sureTv.setSelected(true);
            }else if(AddressFormatter.TYPE_1.equals(provinceConf.id)){
                if(cityConf != null && districtConf != null && currentLevel == 2){
                    sureTv.setClickable(true);
                    sureTv.setSelected(true);
                }else {
                    sureTv.setClickable(false);
                    sureTv.setSelected(false);
                }
            }else {
                if(cityConf != null && districtConf != null && currentLevel == 2){
                    sureTv.setClickable(true);
                    sureTv.setSelected(true);
                }else {
                    sureTv.setClickable(false);
                    sureTv.setSelected(false);
                }
            }
        }else{
            sureTv.setClickable(false);
            sureTv.setSelected(false);
        }
    }

    /**
     * Row adapter over items; each row is one node of the current level, and tapping it advances
     * the pick.
     */
    public class AddressAdapter extends BaseListAdapter<AddressConfBean> {


        public AddressAdapter(AbsListView listView, Collection<AddressConfBean> data) {
            super(listView, data, R.layout.item_address_selection);
        }

        @Override
        public void convert(final CommonViewHolder holder, AddressConfBean item, boolean isSelected) {
            bindItem(holder, item, isSelected);
        }

        /**
         * Stores the node in the row's tag under the view's own id, so the click listener reads
         * whichever node was last bound to this view.
         */
        public void bindItem(CommonViewHolder holder, final AddressConfBean item, boolean isSelected) {
            final TextView textView = (TextView) holder.findView(R.id.root_tv);
            textView.setTag(textView.getId(), item);
            textView.setText(item.name);
            // At level 0, a non-TYPE_4 node without children is dimmed, matching the taps the
            // handler ignores; rows at deeper levels all use selectedColor.
            switch (currentLevel){
                case 0:
                    if(AddressFormatter.TYPE_4.equals(item.id)){
                        textView.setTextColor(selectedColor);
                    }else{
                        if(item.children == null || item.children.isEmpty()){
                            textView.setTextColor(normalColor);
                        }else{
                            textView.setTextColor(selectedColor);
                        }
                    }
                    break;
                default:
                    textView.setTextColor(selectedColor);
                    break;


            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressConfBean selected = (AddressConfBean) v.getTag(v.getId());
                    switch (currentLevel){
                        case 0:
                            // 第一级
                            if(AddressFormatter.TYPE_4.equals(selected.id)){
                                provinceConf = selected;
                                sureTv.performClick();
                                return;
                            }else if(selected.children == null
                                    || selected.children.isEmpty()){
                                return;
                            }

                            provinceConf = selected;
                            addressTv1.setText(selected.name);

                            // Clears the level-1 pick so a city under another top node cannot
                            // reach confirm; districtConf is left as it is.
                            cityConf = null;
                            currentLevel = 1;
                            // The view and text helpers take 1-based levels, hence currentLevel +
                            // 1.
                            updateViewVisibility(currentLevel + 1);
                            updateTextVisibility(currentLevel + 1);
                            items.clear();
                            items.addAll(selected.children);
                            adapter.notifyDataSetChanged();
                            break;
                        case 1:
                            cityConf = selected;
                            addressTv2.setText(selected.name);

                            districtConf = null;
                            currentLevel = 2;
                            updateViewVisibility(currentLevel + 1);
                            updateTextVisibility(currentLevel + 1);
                            items.clear();
                            items.addAll(selected.children);
                            adapter.notifyDataSetChanged();
                            break;
                        case 2:
                            // Level 2 is the last level: the pick is stored and shown in the tab,
                            // but the list keeps the same nodes so another row can replace the
                            // pick.
                            districtConf = selected;
                            updateViewVisibility(currentLevel + 1);
                            updateTextVisibility(currentLevel + 1);
                            addressTv3.setText(selected.name);
                            break;
                    }
                    // Recomputed after every tap so that confirm matches the new picks and level.
                    updateConfirmState();
                }
            });

            // At level 1, for a TYPE_2 or TYPE_3 top pick with a single child, binding taps the
            // row itself, which runs the level-1 branch and moves to level 2. The row is then
            // relabelled and retagged with that child's first child. This runs on every bind of
            // such a row.
            if(provinceConf != null && currentLevel == 1){
                if((AddressFormatter.TYPE_3.equals(provinceConf.id)
                        || AddressFormatter.TYPE_2.equals(provinceConf.id))){
                    if(provinceConf.children.size() == 1){
                        textView.performClick();
                        textView.setText(provinceConf.children.get(0).children.get(0).name);
                        textView.setTag(textView.getId(), provinceConf.children.get(0).children.get(0));
                    }
                }
            }
        }
    }

    /**
     * 地址选择回调
     */
    public interface OnAddressSelectedListener {
        /**
         * Receives the filled address on confirm, before the dialog is dismissed.
         */
        void onSingleClick(AddressScBean addressScBean);
    }
}
