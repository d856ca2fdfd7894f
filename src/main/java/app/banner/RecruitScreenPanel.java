/*
 * Builds a job filter panel with two sets of option grids, one for full-time and one for
 * part-time, and shows one set at a time according to screenType. Each grid's selection lives in
 * the ischeck flag of the entities in its list, which the adapters are told to redraw after every
 * change. Most grids allow one checked item, while the label grid toggles items freely. The
 * complete button gathers the checked ids of the active set and passes them to the matching
 * listener, and the reset button unchecks every item in that set. Full-time lists come through the
 * constructor, while the part-time lists start empty and are filled once through
 * updatePartOptions.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.recruit.adapter.TypeSelectAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no selection state of its own beyond screenType and selectedOption; everything the user
 * picks is read back from the entity lists when confirm is pressed.
 */
public class RecruitScreenPanel {

    // ===== 视图 =====
    private View allLayout;       // 全职面板根布局
    private View partLayout;      // 兼职面板根布局
    private TextView completeTv;
    private TextView resetTv;

    /**
     * Full-time grids, each bound in bindViews to the adapter and list of the same name.
     */
    private MyGridView orderTypeGv;
    private MyGridView salaryGv;
    private MyGridView labelGv;
    private MyGridView educationGv;
    private MyGridView worktimeGv;

    /**
     * Part-time grids, fed from lists that bindViews creates empty.
     */
    private MyGridView partOrderTypeGv;
    private MyGridView partSalaryGv;
    private MyGridView partWorktimeGv;


    /**
     * Full-time option lists supplied by the caller; the panel flips ischeck on these same entity
     * objects, so the caller's lists reflect every selection.
     */
    private List<ProductConditionScreenEntity> orderTypes;
    private List<ProductConditionScreenEntity> salaries;
    private List<ProductConditionScreenEntity> labels;
    private List<ProductConditionScreenEntity> educations;
    private List<ProductConditionScreenEntity> worktimes;

    /**
     * Part-time lists owned by the panel; updatePartOptions adds into these same list objects
     * rather than reassigning the fields, so the adapters made over them in bindViews keep seeing
     * them.
     */
    private List<ProductConditionScreenEntity> partOrderTypes;
    private List<ProductConditionScreenEntity> partSalaries;
    private List<ProductConditionScreenEntity> partWorktimes;


    /**
     * One adapter per grid, each notified after its list's flags change.
     */
    private TypeSelectAdapter2 orderTypeAdapter;
    private TypeSelectAdapter2 salaryAdapter;
    private TypeSelectAdapter2 labelAdapter;
    private TypeSelectAdapter2 educationAdapter;
    private TypeSelectAdapter2 worktimeAdapter;

    private TypeSelectAdapter2 partOrderTypeAdapter;
    private TypeSelectAdapter2 partSalaryAdapter;
    private TypeSelectAdapter2 partWorktimeAdapter;


    /**
     * Either listener may be null, and confirm then does nothing for that screen type.
     */
    private RecruitScreenPanel.FullTimeScreenListener fullTimeListener;
    private RecruitScreenPanel.PartTimeScreenListener partTimeListener;


    private int layoutType;
    private int initialOption;
    /**
     * Only stored here and set to 0 on reset.
     */
    private int selectedOption;
    private Context context;

    private int screenType = 1; // 1=全职, 其他=兼职， 默认全职

    // ===== 构造 =====
    public RecruitScreenPanel(View rootView,
                              List<ProductConditionScreenEntity> orderTypes,
                              List<ProductConditionScreenEntity> salaries,
                              List<ProductConditionScreenEntity> labels,
                              List<ProductConditionScreenEntity> educations,
                              List<ProductConditionScreenEntity> worktimes,
                              int initialOption, int selectedOption, int layoutType) {
        // The full-time lists are kept by reference, not copied.
        this.orderTypes = orderTypes;
        this.salaries   = salaries;
        this.labels     = labels;
        this.educations = educations;
        this.worktimes  = worktimes;

        this.layoutType = layoutType;
        this.context = rootView.getContext();
        this.initialOption = initialOption;
        this.selectedOption = selectedOption;

        // Defaults are marked before bindViews, so the adapters built there already show the first
        // order type, education and work time as checked; salaries and labels start with nothing
        // checked.
        selectDefaults();
        bindViews(rootView);
    }

    public void setFullTimeListener(FullTimeScreenListener listener) {
        this.fullTimeListener = listener;
    }

    public void setPartTimeListener(PartTimeScreenListener listener) {
        this.partTimeListener = listener;
    }


    /**
     * Besides swapping visibility, this sets which set confirm and reset act on; allLayout and
     * partLayout exist once the constructor has run bindViews.
     */
    public void setScreenType(int type) {
        this.screenType = type;
        if (type == 1) {
            allLayout.setVisibility(View.VISIBLE);
            partLayout.setVisibility(View.GONE);
        } else {
            allLayout.setVisibility(View.GONE);
            partLayout.setVisibility(View.VISIBLE);
        }
    }





    // ===== 默认选中 =====
    private void selectDefaults() {

        // Null or empty lists are skipped, leaving that group with no default.
        if(null != orderTypes && orderTypes.size() > 0)
        {
            orderTypes.get(0).setIscheck(true);
        }

        if(null != educations && educations.size() > 0)
        {
            educations.get(0).setIscheck(true);
        }

        if(null != worktimes && worktimes.size() > 0)
        {
            worktimes.get(0).setIscheck(true);
        }
    }

    // ===== 绑定视图 =====
    private void bindViews(View root) {
        allLayout  = root.findViewById(R.id.screen_type_window_layout_all);
        partLayout = root.findViewById(R.id.screen_type_window_layout_part);
        // The part-time set starts hidden, matching the default screenType of 1.
        partLayout.setVisibility(View.GONE);



        // 公共按钮
        completeTv = root.findViewById(R.id.screen_complete_tv);


        // 全职
        orderTypeGv = root.findViewById(R.id.recruit_order_type_screen_gv);
        salaryGv    = root.findViewById(R.id.recruit_salary_screen_gv);
        labelGv     = root.findViewById(R.id.recruit_label_gv);
        educationGv = root.findViewById(R.id.recruit_education_gv);
        worktimeGv  = root.findViewById(R.id.recruit_woktime_gv);

        // 兼职
        partOrderTypeGv = root.findViewById(R.id.recruit_part_order_type_screen_gv);
        partSalaryGv    = root.findViewById(R.id.recruit_part_salary_screen_gv);
        partWorktimeGv  = root.findViewById(R.id.recruit_part_worktime_gv);

        resetTv     = root.findViewById(R.id.screen_reset_tv);

        // 点击监听
        completeTv.setOnClickListener(onScreenClickListener);
        // Both buttons share one listener, which branches on the clicked view's id.
        resetTv.setOnClickListener(onScreenClickListener);

        // Adapters wrap the same list objects that the click handlers and the confirm code read
        // and change.
        orderTypeAdapter = new TypeSelectAdapter2(orderTypes);
        orderTypeGv.setAdapter(orderTypeAdapter);

        salaryAdapter    = new TypeSelectAdapter2(salaries);
        salaryGv.setAdapter(salaryAdapter);
        labelAdapter     = new TypeSelectAdapter2(labels);
        labelGv.setAdapter(labelAdapter);
        educationAdapter = new TypeSelectAdapter2(educations);
        educationGv.setAdapter(educationAdapter);
        worktimeAdapter  = new TypeSelectAdapter2(worktimes);
        worktimeGv.setAdapter(worktimeAdapter);



        // The part-time lists start empty, so their grids show nothing until updatePartOptions
        // fills them.
        partOrderTypes  = new ArrayList<>();
        partOrderTypeAdapter = new TypeSelectAdapter2(partOrderTypes);
        partOrderTypeGv.setAdapter(partOrderTypeAdapter);

        partSalaries    = new ArrayList<>();
        partSalaryAdapter = new TypeSelectAdapter2(partSalaries);
        partSalaryGv.setAdapter(partSalaryAdapter);

        partWorktimes   = new ArrayList<>();
        partWorktimeAdapter  = new TypeSelectAdapter2(partWorktimes);
        partWorktimeGv.setAdapter(partWorktimeAdapter);

        // gridview选择监听
        orderTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single-select: every item except the clicked one is unchecked. Tapping position
                // 2 of four items leaves only index 2 checked, and tapping an item that is already
                // checked keeps it checked.
                for (int i = 0; i < orderTypes.size(); i++) {
                    if (i == position)
                    {
                        orderTypes.get(i).setIscheck(true);
                    }
                    else
                    {
                        orderTypes.get(i).setIscheck(false);
                    }
                }
                orderTypeAdapter.notifyDataSetChanged();
            }

        });
        // Same single-select rule for salary.
        salaryGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < salaries.size(); i++) {
                    if (i == position)
                    {
                        salaries.get(i).setIscheck(true);
                    }
                    else
                    {
                        salaries.get(i).setIscheck(false);
                    }
                }
                salaryAdapter.notifyDataSetChanged();
            }

        });
        labelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Labels are multi-select: a tap flips only the tapped item, so a second tap
                // unchecks it.
                labels.get(position).setIscheck(!labels.get(position).isIscheck());
                labelAdapter.notifyDataSetChanged();
            }

        });
        // Same single-select rule for education, and for work time below.
        educationGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < educations.size(); i++) {
                    if (i == position)
                    {
                        educations.get(i).setIscheck(true);
                    }
                    else
                    {
                        educations.get(i).setIscheck(false);
                    }
                }
                educationAdapter.notifyDataSetChanged();
            }

        });
        worktimeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < worktimes.size(); i++) {
                    if (i == position)
                    {
                        worktimes.get(i).setIscheck(true);
                    }
                    else
                    {
                        worktimes.get(i).setIscheck(false);
                    }
                }
                worktimeAdapter.notifyDataSetChanged();
            }

        });



        // The part-time grids apply the same single-select rule to the panel's own part lists.
        partOrderTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < partOrderTypes.size(); i++) {
                    if (i == position)
                    {
                        partOrderTypes.get(i).setIscheck(true);
                    }
                    else
                    {
                        partOrderTypes.get(i).setIscheck(false);
                    }
                }
                partOrderTypeAdapter.notifyDataSetChanged();
            }

        });


        partSalaryGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < partSalaries.size(); i++) {
                    if (i == position)
                    {
                        partSalaries.get(i).setIscheck(true);
                    }
                    else
                    {
                        partSalaries.get(i).setIscheck(false);
                    }
                }
                partSalaryAdapter.notifyDataSetChanged();
            }

        });

        partWorktimeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < partWorktimes.size(); i++) {
                    if (i == position)
                    {
                        partWorktimes.get(i).setIscheck(true);
                    }
                    else
                    {
                        partWorktimes.get(i).setIscheck(false);
                    }
                }
                partWorktimeAdapter.notifyDataSetChanged();
            }

        });



    }

    // ===== 筛选确认点击监听 =====
    private View.OnClickListener onScreenClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            //确认
            if (viewId == R.id.screen_complete_tv) {
                // Any screenType other than 1 reads the part-time lists.
                if (screenType == 1) {
                    if(null != fullTimeListener){
                        // Each single-select group yields the id of its first checked item, or
                        // null when the list is null or nothing is checked, as after a reset.
                        String selectedOrderType = null;
                        if(null != orderTypes)
                        {
                            for(ProductConditionScreenEntity orderType : orderTypes)
                            {
                                if(orderType.isIscheck())
                                {
                                    selectedOrderType = orderType.getId();
                                    break;
                                }
                            }
                        }

                        String selectedSalary = null;
                        if(null != salaries)
                        {
                            for(ProductConditionScreenEntity salary : salaries)
                            {
                                if(salary.isIscheck())
                                {
                                    selectedSalary = salary.getId();
                                    break;
                                }
                            }
                        }

                        /**
                         * 多选
                         */
                        List<String> selectedLabels = null;
                        // Labels yield every checked id in list order, so [A checked, B, C
                        // checked] gives [idA, idC]. The result is an empty list when labels exist
                        // but none is checked, and null only when labels itself is null.
                        if(null != labels)
                        {
                            selectedLabels = new ArrayList<>();
                            for(ProductConditionScreenEntity label : labels)
                            {
                                if(label.isIscheck())
                                {
                                    selectedLabels.add(label.getId());
                                }
                            }
                        }

                        String selectedEducation = null;
                        if(null != educations)
                        {
                            for(ProductConditionScreenEntity education : educations)
                            {
                                if(education.isIscheck())
                                {
                                    selectedEducation = education.getId();
                                    break;
                                }
                            }
                        }

                        String selectedWorktime = null;
                        if(null != worktimes)
                        {
                            for(ProductConditionScreenEntity worktime : worktimes)
                            {
                                if(worktime.isIscheck())
                                {
                                    selectedWorktime = worktime.getId();
                                    break;
                                }
                            }
                        }

                        // All five values are passed even when null, so the listener has to handle
                        // a missing choice in any group.
                        fullTimeListener.onConfirm(selectedOrderType, selectedSalary, selectedLabels, selectedEducation, selectedWorktime);
                    }

                } else {
                    if(null != partTimeListener){

                        String selectedOrderType = null;
                        if(null != partOrderTypes)
                        {
                            for(ProductConditionScreenEntity orderType : partOrderTypes)
                            {
                                if(orderType.isIscheck())
                                {
                                    selectedOrderType = orderType.getId();
                                    break;
                                }
                            }
                        }

                        String selectedSalary = null;
                        if(null != partSalaries)
                        {
                            for(ProductConditionScreenEntity salary : partSalaries)
                            {
                                if(salary.isIscheck())
                                {
                                    selectedSalary = salary.getId();
                                    break;
                                }
                            }
                        }


                        String selectedWorktime = null;
                        if(null != partWorktimes)
                        {
                            for(ProductConditionScreenEntity worktime : partWorktimes)
                            {
                                if(worktime.isIscheck())
                                {
                                    selectedWorktime = worktime.getId();
                                    break;
                                }
                            }
                        }

                        // Part-time confirm carries no label group.
                        partTimeListener.onConfirm(selectedOrderType, selectedSalary, selectedWorktime);
                    }
                }
            }
            //重置
            else if (viewId == R.id.screen_reset_tv) {
                // Reset only unchecks items and calls no listener; the caller sees the cleared
                // state on the next confirm.
                selectedOption = 0;
                clearSelections();
            }
        }
    };

    // ===== 清空选择 =====
    private void clearSelections() {

        // Only the set for the current screenType is cleared, and the hidden set keeps its checks.
        // Afterwards no group in the cleared set has a checked item, not even the defaults from
        // selectDefaults or updatePartOptions.
        if(this.screenType ==1 ) {
            for (int i = 0; i < orderTypes.size(); i++) {
                orderTypes.get(i).setIscheck(false);
            }
            orderTypeAdapter.notifyDataSetChanged();

            for (int i = 0; i < salaries.size(); i++) {
                salaries.get(i).setIscheck(false);
            }
            salaryAdapter.notifyDataSetChanged();

            for (int i = 0; i < labels.size(); i++) {
                labels.get(i).setIscheck(false);
            }
            labelAdapter.notifyDataSetChanged();

            for (int i = 0; i < educations.size(); i++) {
                educations.get(i).setIscheck(false);
            }
            educationAdapter.notifyDataSetChanged();

            for (int i = 0; i < worktimes.size(); i++) {
                worktimes.get(i).setIscheck(false);
            }
            worktimeAdapter.notifyDataSetChanged();
        }
        else {
            for (int i = 0; i < partOrderTypes.size(); i++) {
                partOrderTypes.get(i).setIscheck(false);
            }
            partOrderTypeAdapter.notifyDataSetChanged();

            for (int i = 0; i < partSalaries.size(); i++) {
                partSalaries.get(i).setIscheck(false);
            }
            partSalaryAdapter.notifyDataSetChanged();

            for (int i = 0; i < partWorktimes.size(); i++) {
                partWorktimes.get(i).setIscheck(false);
            }
            partWorktimeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Gets the full-time selection as ids; a null argument means no choice in that group.
     */
    public interface FullTimeScreenListener {
        void onConfirm(String orderType, String salary, List<String> selectedLabels, String education, String worktime);
    }

    /**
     * Gets the part-time selection; a null argument means no choice in that group.
     */
    public interface PartTimeScreenListener {
        void onConfirm(String orderType, String salary, String worktime);
    }



    /**
     * 检查分类是否有选项
     */
    public boolean hasAnyOptions() {

        // Looks only at the part-time lists, so it reports whether updatePartOptions has added
        // anything; the full-time lists do not count.
        return !partOrderTypes.isEmpty() || !partSalaries.isEmpty() || !partWorktimes.isEmpty();

    }


    /**
     * 更新兼职选项
     */
    public void updatePartOptions(int screenType, List<ProductConditionScreenEntity> orderTypes,
                                  List<ProductConditionScreenEntity> salaryList,
                                  List<ProductConditionScreenEntity> worktimeList) {
        // screenType is stored even when it is 1, but layout visibility is left to setScreenType.
        this.screenType = screenType;

        // With screenType 1, nothing else changes.
        if (screenType != 1) {
            // Fill-once: a group is copied only while its part list is still empty and the input
            // is non-null, so later calls cannot replace options that are already loaded.
            if (this.partOrderTypes.isEmpty() && null != orderTypes ) {
                this.partOrderTypes.addAll(orderTypes);
                // Marking the first element of the incoming list also marks the first element of
                // the part list, because addAll copied references to the same entity objects into
                // an empty list.
                if (orderTypes.size() > 0) {
                    orderTypes.get(0).setIscheck(true);
                }
                partOrderTypeAdapter.notifyDataSetChanged();
            }

            if (this.partSalaries.isEmpty() && null != salaryList) {
                this.partSalaries.addAll(salaryList);
                if (salaryList.size() > 0) {
                    salaryList.get(0).setIscheck(true);
                }
                partSalaryAdapter.notifyDataSetChanged();
            }


            // The same fill-once rule and first-item default apply to work times.
            if (this.partWorktimes.isEmpty() && null != worktimeList) {
                this.partWorktimes.addAll(worktimeList);
                if (worktimeList.size() > 0) {
                    worktimeList.get(0).setIscheck(true);
                }
                partWorktimeAdapter.notifyDataSetChanged();
            }

        }
    }



}
