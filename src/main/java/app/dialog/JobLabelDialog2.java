/*
 * Builds a bottom-anchored dialog for choosing up to maxSelect job labels from full-time and
 * part-time categories. The full-time tab pairs a category list with the labels of the highlighted
 * category, and the part-time tab shows every part-time label in one flat list. initData runs in
 * the constructor and copies each label's saved selected flag into a working tmpselected flag.
 * Taps flip only tmpselected, and refreshSelected rebuilds the chip strip from those flags.
 * Confirm writes tmpselected back into selected and passes the chip list to the listener, while
 * cancel only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.view.HorizontalListView;

import app.util2.NavigationBarUtils;
import app.util.AppToast;
import app.util.DrawableFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持多个标签选择的标签弹框
 */
public class JobLabelDialog2 extends Dialog {

    /** 上下文 */
    public Context context;

    /** 提交，取消按钮 */
    public TextView sureView;
    public ImageView cancelView;

    /** 职务类别（大类）列表 */
    public List<RecruitJobLabelBean> categories;
    /**
     * Part-time categories; their labels are flattened into partItems and never filtered by
     * category.
     */
    public List<RecruitJobLabelBean> partCategories;
    /** 子类（具体信息） */
    public List<RecruitJobLabelSubBean> subItems;
    /**
     * Every label from every part-time category, in category order, backing partAdapter.
     */
    public List<RecruitJobLabelSubBean> partItems;

    /** 职务类别（大类）列表 */
    public ListView categoryListView;
    /**
     * Shows subItems, the labels of the currently highlighted full-time category.
     */
    public ListView subListView;
    public ListView partListView;

    /**
     * Adapter for the chip strip; it holds the same list instance as selectedLabels.
     */
    public SelectedLabelAdapter selectedAdapter;
    public HorizontalListView selectedListView;

    /**
     * Chips for every label whose tmpselected is true across both tabs, in category order rather
     * than click order; cleared and refilled in place so selectedAdapter keeps seeing it.
     */
    public List<RecruitJobLabelSubBean> selectedLabels;

    public CategoryAdapter categoryAdapter;
    public SubLabelAdapter subAdapter;
    /**
     * Same adapter class as subAdapter, but bound to the flattened part-time list.
     */
    public SubLabelAdapter partAdapter;


    public int selectedPosition = -1;

    /**
     * Upper limit on chips, checked in both label click handlers before a new label is accepted.
     */
    public int maxSelect = 5;

    public TabLayout tabLayout;
    /**
     * Index into tabViews of the highlighted tab; starts at 0, so the first switchTab(0) restyles
     * tab 0 twice, harmlessly.
     */
    public int selectedTab;
    public List<View> tabViews = new ArrayList<>();
    public View allContainer;
    public View partContainer;

    /**
     * May be null, in which case confirm only saves flags and dismisses.
     */
    public OnLabelsConfirmedListener listener;

    public JobLabelDialog2(Context context, List<RecruitJobLabelBean> categories,List<RecruitJobLabelBean> partCategories,
                           OnLabelsConfirmedListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.categories = categories;
        this.partCategories = partCategories;
        this.listener = listener;

        // Runs before onCreate, so subItems and partItems exist by the time the adapters are
        // built.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, wrap-content height and bottom gravity make the dialog slide up as a bottom
        // sheet.
        Window window = getWindow();
        //设置屏幕进入，退出的样式
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recruit_joblabel_all_layout, null);
        setContentView(view);

        selectedListView = (HorizontalListView) view.findViewById(R.id.sel_hlist);

        selectedLabels = new ArrayList<>();
        selectedAdapter = new SelectedLabelAdapter(context, selectedLabels);
        selectedListView.setAdapter(selectedAdapter);
        selectedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a chip deselects it; flag and list stay in step without refreshSelected
                // because the removed item is exactly the one cleared.
                RecruitJobLabelSubBean bean = selectedLabels.get(position);
                //从大集合中移除
                bean.tmpselected = false;
                selectedLabels.remove(position);
                selectedAdapter.notifyDataSetChanged();
                // partAdapter and subAdapter are assigned further down, but this listener only
                // runs on a tap after onCreate has finished.
                partAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
            }
        });

        allContainer = view.findViewById(R.id.recruit_joblabel_all);
        partContainer = view.findViewById(R.id.recruit_joblabel_part);
        String[] titles = new String[] {"全职","兼职"};

        tabLayout = view.findViewById(R.id.recruit_joblabel_tab);
        // Each tab gets a custom view; index 0 is styled as selected up front and switchTab(0)
        // below applies the same styling again.
        for (int i = 0; i < titles.length; i++) {

            View tabView = LayoutInflater.from(context).inflate(R.layout.recruit_joballlabel_item_tab, null);
            TextView name = tabView.findViewById(R.id.txt_title);
            View root = tabView.findViewById(R.id.root_Rl);
            name.setText(titles[i]);

            View titleView = tabView.findViewById(R.id.img_title);
            if (i == 0) {
                titleView.setBackgroundColor(context.getColor(R.color.orange));
                name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                name.setTextColor(context.getColor(R.color.orange));
            }else {
                titleView.setBackgroundColor(Color.TRANSPARENT);
                name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                name.setTextColor(context.getColor(R.color.base_txt_one_color));
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);

            // The click listener goes on the parent of the custom view, tagged with the tab index,
            // so switchTab receives 0 or 1.
            if (tab.getCustomView() != null) {
                View tabViewNode = (View) tab.getCustomView().getParent();
                tabViewNode.setTag(i);
                tabViewNode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int curPosition = (Integer)v.getTag();
                        switchTab(curPosition);
                    }
                });
            }

            tabLayout.addTab(tab);

            // Stores the custom view's root so switchTab can restyle tabs by index.
            tabViews.add(root);

        }
        switchTab(0);


        LinearLayout root = (LinearLayout) view.findViewById(R.id.dialog_type_root_layout);
        ViewGroup.LayoutParams params = root.getLayoutParams();
        BaseApplication.getInstance();
        // Root height is half the screen plus 100dp in pixels, e.g. a 2000px screen with dpToPx
        // giving 300 yields 1300px.
        params.height = BaseApplication.screenHeight/2+ NavigationBarUtils.dpToPx(context,100);
        cancelView = (ImageView) view.findViewById(R.id.cancel_tv);
        sureView = (TextView)view.findViewById(R.id.sure_tv);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the working flags: every label in both category lists gets selected = 1
                // if tmpselected, else 0, so the next dialog's initData reopens with this choice.
                for (RecruitJobLabelBean bean : categories) {
                    List<RecruitJobLabelSubBean> beans = bean.subs;
                    if (beans != null){
                        for (RecruitJobLabelSubBean sub : beans) {
                            if (sub.tmpselected) {
                                sub.selected = 1;
                            } else {
                                sub.selected = 0;
                            }
                        }
                    }
                }
                for (RecruitJobLabelBean bean : partCategories) {
                    List<RecruitJobLabelSubBean> beans = bean.subs;
                    if (beans != null){
                        for (RecruitJobLabelSubBean sub : beans) {
                            if (sub.tmpselected) {
                                sub.selected = 1;
                            } else {
                                sub.selected = 0;
                            }
                        }
                    }
                }

                // Passes the live selectedLabels list, which equals what refreshSelected last
                // built.
                if (listener != null) {
                    listener.onConfirm(selectedLabels);
                }
                dismiss();
            }
        });

        categoryListView = view.findViewById(R.id.recruit_joblabel_lv);
        subListView = view.findViewById(R.id.recruit_joblabel_sub_lv);
        partListView = view.findViewById(R.id.recruit_joblabel_sub_part_lv);

        // The adapters wrap subItems and partItems directly, so the click handlers change those
        // lists in place rather than replacing them.
        categoryAdapter = new CategoryAdapter(categories);
        subAdapter = new SubLabelAdapter(subItems);
        partAdapter = new SubLabelAdapter(partItems);

        categoryListView.setAdapter(categoryAdapter);
        subListView.setAdapter(subAdapter);
        partListView.setAdapter(partAdapter);

        // Moves the highlight to the tapped category, so exactly one has tmpselected = true, and
        // refills subItems with its labels or leaves it empty when subs is null.
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for(RecruitJobLabelBean bean : categories){
                    bean.tmpselected = false;
                }
                categories.get(position).tmpselected = true;
                subItems.clear();
                if (categories.get(position).subs != null){
                    subItems.addAll(categories.get(position).subs);
                }

                categoryAdapter.notifyDataSetChanged();
                subAdapter.notifyDataSetChanged();
            }
        });

        // Flips the tapped label, then undoes the flip if that would exceed the limit; e.g. with 5
        // chips and maxSelect 5, picking a sixth reverts it and shows a toast, while deselecting
        // always passes because the check needs tmpselected true.
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final RecruitJobLabelSubBean bean = subItems.get(position);
                //如果已经在大集合中，则移除，如果未在大集合中则添加

                bean.tmpselected = !bean.tmpselected;

                if(selectedLabels.size() >= maxSelect && bean.tmpselected){
                    bean.tmpselected = false;
                    showLimitToast(maxSelect);
                    return;
                }

                // 选中大类本身时取消同类其他标签，选中具体标签时取消大类本身
                if ("0".equals(bean.id) || bean.id.equals(bean.parentId)){
                    if (bean.tmpselected) {
                        for(RecruitJobLabelSubBean item : subItems){
                            // A whole-category entry (id "0" or id equal to parentId) excludes
                            // every specific label shown in this category.
                            if(!item.id.equals(bean.id)){
                                item.tmpselected = false;
                            }
                        }
                    }
                }else {
                    if (bean.tmpselected){
                        for(RecruitJobLabelSubBean item : subItems){
                            // Choosing a specific label clears the first whole-category entry in
                            // subItems; the break stops after that one match.
                            if("0".equals(item.id) || item.id.equals(item.parentId)){
                                item.tmpselected = false;
                                break;
                            }
                        }
                    }
                }

                subAdapter.notifyDataSetChanged();

                refreshSelected();

            }
        });

        // Part-time labels follow only the limit rule, with no whole-category exclusion.
        partListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final RecruitJobLabelSubBean bean = partItems.get(position);
                //如果已经在大集合中，则移除，如果未在大集合中则添加

                bean.tmpselected = !bean.tmpselected;

                if(selectedLabels.size() >= maxSelect && bean.tmpselected){
                    bean.tmpselected = false;
                    showLimitToast(maxSelect);
                    return;
                }

                partAdapter.notifyDataSetChanged();

                refreshSelected();

            }
        });

        // Fills the chip strip from the flags initData restored from saved selections.
        refreshSelected();


    }

    /**
     * Walks full-time then part-time categories and adds each label with tmpselected set, so chip
     * order follows list order; nulls in subs lists are skipped.
     */
    public final void refreshSelected(){
        selectedLabels.clear();

        for (RecruitJobLabelBean bean : categories) {
            List<RecruitJobLabelSubBean> beans = bean.subs;
            if (beans != null){
                for(RecruitJobLabelSubBean item : beans){
                    if(item.tmpselected){
                        selectedLabels.add(item);
                    }
                }
            }
        }

        for (RecruitJobLabelBean bean : partCategories) {
            List<RecruitJobLabelSubBean> beans = bean.subs;
            if (beans != null){
                for(RecruitJobLabelSubBean item : beans){
                    if(item.tmpselected){
                        selectedLabels.add(item);
                    }
                }
            }
        }
        selectedAdapter.notifyDataSetChanged();
    }


    /**
     * Resets tmpselected from selected for every label, highlights the first full-time category
     * and preloads its labels into subItems. All part-time labels go into partItems. An empty or
     * null category list leaves the matching item list empty.
     */
    public final void initData(){
        subItems = new ArrayList<>();
        partItems = new ArrayList<>();

        if(categories != null && categories.size() >0){
            for(int i = 0; i < categories.size(); i++){
                RecruitJobLabelBean bean = categories.get(i);

                List<RecruitJobLabelSubBean> beans = bean.subs;
                if (beans != null){
                    for(RecruitJobLabelSubBean item : beans){
                        if (item.selected == 1) {
                            item.tmpselected = true;

                        }else {
                            item.tmpselected = false;
                        }
                        // Whole-category entries display the parent category's name as a chip,
                        // while specific labels display their own name.
                        if ("0".equals(item.id) || item.id.equals(item.parentId)){
                            item.selPositionName = bean.positionName;
                        }else {
                            item.selPositionName = item.positionName;
                        }
                    }
                }

                if(i == 0){
                    bean.tmpselected = true;
                }else {
                    bean.tmpselected = false;
                }
            }
            if (categories.get(0).subs != null){
                subItems.addAll(categories.get(0).subs);
            }
        }

        if(partCategories != null && partCategories.size() >0){
            for(int i = 0; i < partCategories.size(); i++){
                RecruitJobLabelBean bean = partCategories.get(i);

                List<RecruitJobLabelSubBean> beans = bean.subs;
                if (beans != null){
                    for(RecruitJobLabelSubBean item : beans){
                        if (item.selected == 1) {
                            item.tmpselected = true;
                        }else {
                            item.tmpselected = false;
                        }

                        if ("0".equals(item.id) || item.id.equals(item.parentId)){
                            item.selPositionName = bean.positionName;
                        }else {
                            item.selPositionName = item.positionName;
                        }
                    }
                    // For part-time categories the first-category highlight is set only when that
                    // category has a subs list.
                    if(i == 0){
                        bean.tmpselected = true;
                    }else {
                        bean.tmpselected = false;
                    }
                }

                // Adds the labels of every part-time category, not just the first, to build the
                // flat part-time list.
                if (partCategories.get(i).subs != null){
                    partItems.addAll(partCategories.get(i).subs);
                }
            }
        }
    }



    /**
     * 分类adapter
     */
    public class CategoryAdapter extends BaseAdapter {

        public List<RecruitJobLabelBean> items;

        public CategoryAdapter(List<RecruitJobLabelBean> items) {
            this.items = items;

        }

        @Override
        public int getCount() {
            // A null list shows as zero rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the category; the click handlers index
            // categories directly.
            return position;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * getColor(int) on Context needs API 23, hence the M requirement.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_recruit_joblabel_one_layout, parent, false);
            RelativeLayout layout = view.findViewById(R.id.recruit_joblabel_layout);
            TextView text = view.findViewById(R.id.recruit_joblabel_name_tv);
            ImageView img = view.findViewById(R.id.recruit_joblabel_arrow_tv);

            final RecruitJobLabelBean bean = items.get(position);
            text.setText(bean.positionName);
            // The highlighted category gets a white background and the selected arrow, and the
            // others get a grey background.
            if (bean.tmpselected) {
                layout.setBackgroundColor(context.getColor(android.R.color.white));
                text.setTextColor(context.getColor(R.color.base_txt_one_color));
                img.setImageResource(R.mipmap.recruit_job_label_select);
            } else {
                layout.setBackgroundColor(Color.parseColor("#F8F8F8"));
                text.setTextColor(context.getColor(R.color.base_txt_three_color));
                img.setImageResource(R.mipmap.recruit_job_label_normal);
            }
            return view;
        }

    }

    /**
     * 子标签适配器
     */
    public class SubLabelAdapter extends BaseAdapter {

        public List<RecruitJobLabelSubBean> items;

        public SubLabelAdapter(List<RecruitJobLabelSubBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_single_item_layout, parent, false);
            // Only the check icon's visibility and text colour reflect tmpselected.
            final RecruitJobLabelSubBean student = items.get(position);
            TextView name = (TextView) view.findViewById(R.id.dialog_type_item_name_tv);
            ImageView img = view.findViewById(R.id.dialog_type_item_select_iv);
            name.setText(student.positionName);
            if (student.tmpselected) {
                img.setVisibility(View.VISIBLE);
                name.setTextColor(context.getColor(R.color.base_txt_one_color));
            } else {
                img.setVisibility(View.GONE);
                name.setTextColor(context.getColor(R.color.base_txt_three_color));
            }
            return view;
        }
    }




    /**
     * Shows a short toast whose text includes the limit number passed in.
     */
    public final void showLimitToast(int number){
        AppToast.showShort(context, "最多可选"+number+"选项");
    }

    /**
     * 已选择adapter
     */
    public class SelectedLabelAdapter extends BaseAdapter {

        public Context context;
        public List<RecruitJobLabelSubBean> items;

        public SelectedLabelAdapter(Context cont, List<RecruitJobLabelSubBean> items ) {
            context = cont;
            this.items = items;
            NavigationBarUtils.dpToPx(cont,20);

        }

        /**
         * Unlike the other adapters, this returns the label bean itself.
         */
        @Override
        public RecruitJobLabelSubBean getItem(int position) {
            return items.get(position);
        }

        public final void setBackground(View view) {
            int color = Color.parseColor("#FFEDE9");
            // A fill with a 15dp corner radius on all four corners gives each chip a rounded look.
            float roundRadii = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);

            view.setBackground(DrawableFactory.createRoundDrawable(color, 0, color, 0, 0, roundRadii, roundRadii, roundRadii, roundRadii));
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {

            // Reuses convertView with its ChipViewHolder tag when one is given, so the find calls
            // run only on first inflation.
            View v = null;
            ChipViewHolder holder = null;
            if (convertView == null) {
                holder = new ChipViewHolder();
                v = LayoutInflater.from(context).inflate(R.layout.recruit_dialog_item_job_label_layout,
                        null);
                holder.deleteView = v.findViewById(R.id.job_label_delete_iv);
                holder.nameView = (TextView) v.findViewById(R.id.job_label_name_tv);
                holder.rootView = v.findViewById(R.id.job_label_root_layout);

                v.setTag(holder);

            } else {
                v = convertView;
                holder = (ChipViewHolder) v.getTag();
            }
            // Icon, text colour and background are reapplied on each bind because recycled views
            // may come from any position.
            holder.deleteView.setImageResource(R.mipmap.recruit_job_close);
            holder.nameView.setTextColor(Color.parseColor("#FF611D"));

            setBackground(holder.rootView);

               final RecruitJobLabelSubBean bean = items.get(position);

                // Chips show selPositionName, set in initData, so whole-category entries read as
                // their category name.
                holder.nameView.setText(bean.selPositionName);

            return v;
        }

        public class ChipViewHolder {
            public TextView nameView;
            public ImageView deleteView;
            public View rootView;
        }
    }

    /**
     * Resets the previously highlighted tab to the plain style, highlights the tab at position and
     * shows the matching container; position must be 0 or 1 because it indexes tabViews.
     */
    public final void switchTab(int position) {

        if (selectedTab >= 0) {
            View titleView = tabViews.get(selectedTab).findViewById(R.id.img_title);
            titleView.setBackgroundColor(Color.TRANSPARENT);

            TextView name = tabViews.get(selectedTab).findViewById(R.id.txt_title);
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            name.setTextColor(context.getColor(R.color.base_txt_one_color));
        }

        View titleView = tabViews.get(position).findViewById(R.id.img_title);
        titleView.setBackgroundColor(context.getColor(R.color.orange));
        TextView name = tabViews.get(position).findViewById(R.id.txt_title);
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        name.setTextColor(context.getColor(R.color.orange));

        selectedTab = position;

        // Index 0 shows the full-time container and any other index shows the part-time one.
        if (position == 0) {
            allContainer.setVisibility(View.VISIBLE);
            partContainer.setVisibility(View.GONE);
        }else {
            allContainer.setVisibility(View.GONE);
            partContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 标签确认监听
     */
    public interface OnLabelsConfirmedListener {
        /**
         * Receives the dialog's own selectedLabels list right before the dialog is dismissed.
         */
        void onConfirm(List<RecruitJobLabelSubBean> selectedLabels);
    }
}
