/*
 * Presents a full-screen popup where the user picks one of a shop's delivery options or pick-up
 * points, each list on its own page of a ViewPager with a tab strip. The constructor reads the
 * saved selection from the cache bean, resets out-of-range indexes, and derives the DeliveryType
 * from which lists have items. Then initWindow inflates the layout, sizes it and builds the pages
 * through setupTabs. Item clicks move the checked flag and the selection index, while tab changes
 * update tabNum and selectedTab. The confirm button writes those fields into the cache bean and
 * hands the chosen item to the DistributionListener before dismissing.
 */
package com.talsara.wodeshaoyang.view.popwindow.ebussiness;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbDeliveryTypeCacheBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShopDeliveryBean;

import app.binding.DistributionModeBinding;
import app.config.AppConfig;
import app.ebusiness.DistributionAdapter;
import app.ebusiness.PickUpAdapter;
import app.ebusiness.ViewListPagerAdapter;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 电商选择配送类型
 */
public class EBussinessDistributionModeWindow extends PopupWindow {
    /**
     * Receives the confirmed choice; if it is never set, confirming only dismisses the window and
     * leaves the cache bean untouched.
     */
    private DistributionListener listener;
    private Activity activity;
    /**
     * Decides which pages exist: MODE_ALL gives two pages, the other modes give one. It is
     * overwritten in the constructor before any page is built.
     */
    private DeliveryType deliveryType = DeliveryType.MODE_DISTRIBUTION;
    /**
     * Position of the page currently shown in the pager, not the kind of list. In pick-up-only
     * mode the single pick-up page still has position 0.
     */
    private int tabNum = 0;

    private List distributionList = null;
    private List pickUpList = null;

    private DistributionModeBinding binding;
    private DistributionAdapter distributionAdapter;
    private PickUpAdapter pickUpAdapter;

    /**
     * These come from the cache bean; one out of range for its list is reset to 0 in the
     * constructor, the item the check methods show checked.
     */
    private int selectPositionForDelivery = 0;
    private int selectPositionForPickUp = 0;

    /**
     * Which list the current page holds: 0 for delivery, 1 for pick-up. commitSelection uses it to
     * decide which index to store back into the cache bean.
     */
    private int selectedTab;


    public EBussinessDistributionModeWindow(Activity activity, EbShopDeliveryBean shopDeliveryBean,
                                            EbDeliveryTypeCacheBean ebDeliveryTypeCacheBean) {
        Logger.logError("=====EBussinessDistributionModeWindow=========shopIndex = "
                + ebDeliveryTypeCacheBean.getShopIndex() + " tabNum = " + ebDeliveryTypeCacheBean.getTabNum() + " getSelectPositionForDelivery = "
                + ebDeliveryTypeCacheBean.getSelectPositionForDelivery() + " getSelectPositionForPickUp = " + ebDeliveryTypeCacheBean.getSelectPositionForPickUp());
        this.activity = activity;
        selectPositionForDelivery = ebDeliveryTypeCacheBean.getSelectPositionForDelivery();
        selectPositionForPickUp = ebDeliveryTypeCacheBean.getSelectPositionForPickUp();

        Logger.logError("=====EBussinessDistributionModeWindow=========selectPositionForDelivery = "
                + selectPositionForDelivery + " selectPositionForPickUp = " + selectPositionForPickUp);
        distributionList = shopDeliveryBean.getDeliveryList();
        pickUpList = shopDeliveryBean.getPickUpList();
        // A null list is not checked here, so its index keeps the cached value. For example, a
        // saved delivery index of 5 with three delivery options becomes 0.
        if (distributionList != null && (selectPositionForDelivery < 0 || selectPositionForDelivery >= distributionList.size())) {
            selectPositionForDelivery = 0;
        }
        if (pickUpList != null && (selectPositionForPickUp < 0 || selectPositionForPickUp >= pickUpList.size())) {
            selectPositionForPickUp = 0;
        }
        // Both lists non-empty gives MODE_ALL, and only delivery gives MODE_DISTRIBUTION. Every
        // other case, including both lists empty or null, falls to MODE_PICK_UP, so the window
        // then shows a single pick-up page.
        if (distributionList != null && distributionList.size() > 0
                && pickUpList != null && pickUpList.size() > 0) {
            deliveryType = DeliveryType.MODE_ALL;
        } else if (distributionList != null && distributionList.size() > 0) {
            if (pickUpList == null || pickUpList.size() <= 0) {
                deliveryType = DeliveryType.MODE_DISTRIBUTION;
            }
        } else {
            deliveryType = DeliveryType.MODE_PICK_UP;
        }
        // Must run after the indexes are clamped and deliveryType is set, because setupTabs reads
        // both to mark the checked items and choose the pages.
        initWindow(shopDeliveryBean, ebDeliveryTypeCacheBean);
    }

    /**
     * Builds both pages and their adapters every time, but passes only the pages allowed by
     * deliveryType to the pager. The unused page's adapter stays alive and is still reachable
     * through the item listeners.
     */
    private void setupTabs(EbShopDeliveryBean shopDeliveryBean, EbDeliveryTypeCacheBean ebDeliveryTypeCacheBean) {
        View tab1View = LayoutInflater.from(activity).inflate(R.layout.layout_ebussiness_tab_distribution, null);
        View tab2View = LayoutInflater.from(activity).inflate(R.layout.layout_ebussiness_tab_pick_up, null);

        RecyclerView tab1RecyclerView = tab1View.findViewById(R.id.recyclerview_distribution);
        RecyclerView tab2RecyclerView = tab2View.findViewById(R.id.recyclerview_pick_up);

        LinearLayoutManager tab1LayoutManager = new LinearLayoutManager(activity);
        LinearLayoutManager tab2LayoutManager = new LinearLayoutManager(activity);
        tab1LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tab2LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tab1RecyclerView.setLayoutManager(tab1LayoutManager);
        tab2RecyclerView.setLayoutManager(tab2LayoutManager);


        // The check helpers mark exactly one item as checked before the adapters first bind, so
        // the saved choice appears selected when the window opens.
        distributionAdapter = new DistributionAdapter(activity,checkDeliveryItems(shopDeliveryBean.getDeliveryList(),selectPositionForDelivery));
        pickUpAdapter = new PickUpAdapter(activity, checkPickUpItems(shopDeliveryBean.getPickUpList(),selectPositionForPickUp));

        distributionAdapter.setListener(new DistributionTabItemListener());
        pickUpAdapter.setClickListener(new PickUpTabItemListener());

        tab1RecyclerView.setAdapter(distributionAdapter);
        tab2RecyclerView.setAdapter(pickUpAdapter);
        List<View> viewList = new ArrayList<>();
        switch (deliveryType) {
            case MODE_ALL:
                viewList.add(tab1View);
                viewList.add(tab2View);
                break;
            case MODE_DISTRIBUTION:
                viewList.add(tab1View);
                break;
            case MODE_PICK_UP:
                viewList.add(tab2View);
                break;
        }
        binding.viewPager.setAdapter(new ViewListPagerAdapter(viewList));
        // The pager is given the cached tab number. When only one page exists, a cached 1 cannot
        // be shown, so tabNum reads back the position the pager actually chose.
        binding.viewPager.setCurrentItem(ebDeliveryTypeCacheBean.getTabNum());
        tabNum = binding.viewPager.getCurrentItem();
        // With at most two pages, a limit of 2 keeps both lists in memory while the user switches
        // tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        // The tabs are created here from the adapter, so updateTabTitles must run after this to
        // see them. The listener is added after the initial selection, so tabNum keeps the page
        // the pager actually opened.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabSelectionListener());
        // This passes the cached tab number, not the field tabNum, so title colouring follows the
        // saved choice even in cases where the pager opened on a different page.
        updateTabTitles(ebDeliveryTypeCacheBean.getTabNum());
    }

    /**
     * Gives every tab a freshly inflated custom title view and sets the initial selectedTab. Tabs
     * with one page are titled by deliveryType, and tabs with two pages are titled by index, with
     * only the page matching tabNum drawn in the theme colour and the other in grey.
     */
    private void updateTabTitles(int tabNum) {
        int tabCount = binding.tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.layout_ebussiness_delivery_mode_tab_title, null);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                switch (tabCount) {
                    case 1:
                        switch (deliveryType) {
                            case MODE_ALL:
                            case MODE_DISTRIBUTION:
                                // When AppConfig.buildCode equals 836, the whole tab strip is
                                // hidden instead of titled, and selectedTab keeps its previous
                                // value.
                                if (836 == AppConfig.buildCode) {
                                    binding.tabLayout.setVisibility(View.GONE);
                                } else {
                                    selectedTab = 0;
                                    tvTitle.setText("配送");
                                    tvTitle.setTextColor(SkinTheme.getInstance().getThemeColor());
                                }
                                break;
                            case MODE_PICK_UP:
                                // In pick-up-only mode the single page sits at position 0 but
                                // holds pick-up items, so selectedTab is set to 1 to make
                                // commitSelection store the pick-up index.
                                selectedTab = 1;
                                tvTitle.setText("自提");
                                tvTitle.setTextColor(SkinTheme.getInstance().getThemeColor());
                                break;
                        }
                        break;
                    case 2:
                        switch (i) {
                            case 0:
                                if (AppConfig.buildCode == 836) {
                                    binding.tabLayout.setVisibility(View.GONE);
                                } else {
                                    tvTitle.setText("配送");
                                    // If the cached tab number is neither 0 nor 1, neither title
                                    // is coloured and selectedTab stays at its default of 0.
                                    if (tabNum == 0) {
                                        selectedTab = 0;
                                        tvTitle.setTextColor(SkinTheme.getInstance().getThemeColor());
                                    } else {
                                        tvTitle.setTextColor(activity.getResources().getColor(R.color.gray_8d));
                                    }
                                }
                                break;
                            case 1:
                                tvTitle.setText("自提");
                                if (tabNum == 1) {
                                    selectedTab = 1;
                                    tvTitle.setTextColor(SkinTheme.getInstance().getThemeColor());
                                } else {
                                    tvTitle.setTextColor(activity.getResources().getColor(R.color.gray_8d));
                                }
                                break;
                        }

                        break;
                }
                // The custom view replaces the default tab text. TabSelectionListener later looks
                // up tv_title inside this view, so every tab must pass through here before a
                // selection change.
                tab.setCustomView(view);
            }
        }
    }

    /**
     * The binding must exist before setLayoutHeight and setupTabs run, because both look up views
     * in it.
     */
    private void initWindow(EbShopDeliveryBean shopDeliveryBean, EbDeliveryTypeCacheBean ebDeliveryTypeCacheBean) {
        binding = DistributionModeBinding.inflate(LayoutInflater.from(activity), /* root */ null, false);
        setContentView(binding.getRoot());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // An empty background drawable is set because, on older platform versions, PopupWindow
        // only dismisses on outside touches or the back key when it has a background.
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
        // The content area is sized here rather than in XML, so its height follows the device
        // screen.
        setLayoutHeight(binding.getRoot());
        setupTabs(shopDeliveryBean, ebDeliveryTypeCacheBean);
        binding.tvEnsure.setOnClickListener(new ConfirmClickListener(this, ebDeliveryTypeCacheBean));
        // Both views get a ConfirmClickListener, but only tv_ensure commits the selection. A tap
        // on vTop just dismisses the window and discards the choice.
        binding.vTop.setOnClickListener(new ConfirmClickListener(this, ebDeliveryTypeCacheBean));
    }

    private void setLayoutHeight(View view) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        LinearLayout relativeLayout = view.findViewById(R.id.ll_window_height);
        LinearLayout.LayoutParams linearParam  = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The content area gets three fifths of the display height, multiplying before the integer
        // division to lose less. For example, a 1002-pixel display gives 3006/5 = 601, where
        // dividing first would give 600.
        linearParam.height = 3 * display.getHeight()/5;
        relativeLayout.setLayoutParams(linearParam);
    }

    /**
     * Sets the checked flag on each shipping bean in place and returns the same list. Exactly one
     * item ends up checked: the one at the given index, or the first item when the index is out of
     * range. It returns null for a null or empty list.
     */
    private List checkDeliveryItems(List list, int selectPositionForDelivery) {
        if (list == null || list.size() <=0){
            return null;
        }
        if (selectPositionForDelivery >= 0 && selectPositionForDelivery < list.size()){
            for (int i = 0; i < list.size(); i++) {
                EbShippingBean bean = (EbShippingBean) list.get(i);
                if (i == selectPositionForDelivery){
                    bean.setChecked(true);
                    list.set(i, bean);
                }else{
                    bean.setChecked(false);
                    list.set(i, bean);
                }
            }
        }else{
            for (int i = 0; i < list.size(); i++) {
                EbShippingBean bean = (EbShippingBean) list.get(i);
                if (i == 0){
                    bean.setChecked(true);
                }else{
                    bean.setChecked(false);
                }
                list.set(i, bean);
            }
        }
        return list;
    }

    /**
     * Builds a new list from distributionList with only the item at checkPosition checked,
     * skipping null entries. For example, three entries with position 1 give checked flags false,
     * true, false. The bean objects are shared, so their flags change in distributionList too.
     */
    private List updateDistributionChecked(int checkPosition) {
        if (distributionList == null || distributionList.size()<=0){
            return null;
        }
        List list = new ArrayList();
        for (int i = 0; i < distributionList.size(); i++) {
            EbShippingBean data = (EbShippingBean) distributionList.get(i);
            if (data != null){
                if (i == checkPosition){
                    data.setChecked(true);
                }else{
                    data.setChecked(false);
                }
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Follows the same approach as updateDistributionChecked for pick-up points. A null entry is
     * dropped from the returned list, which shifts later positions once the caller copies the
     * result back.
     */
    private List updatePickUpChecked(int checkPosition) {
        if (pickUpList == null || pickUpList.size() <= 0){
            return null;
        }
        List list = new ArrayList();
        for (int i = 0; i < pickUpList.size(); i++) {
            EbShippingBean.PickUpBean data = (EbShippingBean.PickUpBean) pickUpList.get(i);
            if (data != null){
                if (i == checkPosition){
                    data.setChecked(true);
                }else{
                    data.setChecked(false);
                }
                list.add(data);
            }
        }
        return list;
    }


    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    /**
     * Works like checkDeliveryItems, but for pick-up beans. It returns the input list with one
     * item checked, or null when the list is null or empty.
     */
    private List checkPickUpItems(List list, int selectPositionForPickUp) {
        if (list == null || list.size() <=0){
            return null;
        }
        if (selectPositionForPickUp >= 0 && selectPositionForPickUp < list.size()){
            for (int i = 0; i < list.size(); i++) {
                EbShippingBean.PickUpBean bean = (EbShippingBean.PickUpBean) list.get(i);
                if (i == selectPositionForPickUp){
                    bean.setChecked(true);
                    list.set(i, bean);
                }else{
                    bean.setChecked(false);
                    list.set(i, bean);
                }
            }
        }else{
            for (int i = 0; i < list.size(); i++) {
                EbShippingBean.PickUpBean bean = (EbShippingBean.PickUpBean) list.get(i);
                if (i == 0){
                    bean.setChecked(true);
                }else{
                    bean.setChecked(false);
                }
                list.set(i, bean);
            }
        }
        return list;
    }

    public void setListener(DistributionListener listener) {
        this.listener = listener;
    }

    /**
     * Gravity 0 with no offset places the window at the anchor window's origin. Because width and
     * height are MATCH_PARENT, the popup covers the whole window.
     */
    public void showAtView(View anchor) {
        showAtLocation(anchor, 0, 0, 0);
    }

    private final class ConfirmClickListener implements View.OnClickListener {
        private PopupWindow popupWindow;
        private EbDeliveryTypeCacheBean cacheBean;

        public ConfirmClickListener(PopupWindow popupWindow, EbDeliveryTypeCacheBean cacheBean) {
            this.popupWindow = popupWindow;
            this.cacheBean = cacheBean;
        }

        @Override
        public void onClick(View v) {
            // Both the confirm button and the top area share this listener, so the id check is
            // what limits committing to the confirm button. Dismissal happens for both views.
            if (v.getId() == R.id.tv_ensure) {
                Logger.logError("==============tv_ensure==============cacheBean=" + cacheBean.toString());
                commitSelection(cacheBean);
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Records tabNum in the cache bean, plus only the index of the list named by selectedTab, so
     * the other list's saved index is kept. It then reports one item to the listener. Nothing is
     * reported when the matching index is outside its list.
     */
    private void commitSelection(EbDeliveryTypeCacheBean cacheBean) {
        if (listener == null || cacheBean == null) {
            return;
        }
        cacheBean.setTabNum(tabNum);
        if (selectedTab == 0) {
            cacheBean.setSelectPositionForDelivery(selectPositionForDelivery);
        } else {
            cacheBean.setSelectPositionForPickUp(selectPositionForPickUp);
        }
        // tabNum is the page position, not the kind of list. When only the pick-up page exists it
        // sits at position 0, so case 0 falls back to the pick-up list whenever the delivery list
        // is missing or empty.
        switch (tabNum) {
            case 0:
                if (distributionList != null && distributionList.size() > selectPositionForDelivery) {
                    listener.onReturnDistributionInfo(
                            distributionList != null ? (EbShippingBean) distributionList.get(selectPositionForDelivery) : null, cacheBean);
                } else if (pickUpList != null && pickUpList.size() > selectPositionForPickUp){
                    // Before the listener is called, the pick-up point's id is stored in the cache
                    // bean, so a listener that persists the bean sees the chosen point. The
                    // delivery branch sets no such id.
                    cacheBean.setSelfid(((EbShippingBean.PickUpBean)pickUpList.get(selectPositionForPickUp)).getId());
                    listener.onReturnPickUpInfo(
                            pickUpList != null ?(EbShippingBean.PickUpBean) pickUpList.get(selectPositionForPickUp) : null, cacheBean);
                }
                break;
            // Only reachable in MODE_ALL, where page 1 is the pick-up list.
            case 1:
                if (pickUpList != null && pickUpList.size() > selectPositionForPickUp) {
                    cacheBean.setSelfid(((EbShippingBean.PickUpBean)pickUpList.get(selectPositionForPickUp)).getId());
                    listener.onReturnPickUpInfo(
                            pickUpList != null ?(EbShippingBean.PickUpBean) pickUpList.get(selectPositionForPickUp) : null, cacheBean);
                }
                break;
        }
    }


    /**
     * Records the clicked position, then rebuilds pickUpList from a new list of the same beans.
     * The rebuilt list is a separate ArrayList, so clearing pickUpList before addAll does not lose
     * the items.
     */
    private final class PickUpTabItemListener implements PickUpAdapter.PickUpClickListener {
        @Override
        public void onItemClick(int position) {
            selectPositionForPickUp = position;
            List list = updatePickUpChecked(position);
            Logger.logError("===========点击自提列表项================position=" + position + " list.size = " + list.size());
            if (list.size() > 0){
                pickUpList.clear();
                pickUpList.addAll(list);
                pickUpAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does the same for delivery options: it stores the index that commitSelection will use,
     * rewrites distributionList with a single checked item, and refreshes the adapter so the check
     * mark moves.
     */
    private final class DistributionTabItemListener implements DistributionAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int position) {
            selectPositionForDelivery = position;
            List list =updateDistributionChecked(position);
            Logger.logError("===========点击配送列表项================position=" + position + " list.size = " + list.size());
            if (list.size() > 0){
                distributionList.clear();
                distributionList.addAll(list);
                distributionAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Implemented by the caller and invoked only from commitSelection. Each call passes the chosen
     * item together with the cache bean that was just updated, so the caller can keep the bean for
     * the next time the window opens.
     */
    public interface DistributionListener {
        void onReturnDistributionInfo(EbShippingBean shippingBean, EbDeliveryTypeCacheBean cacheBean);

        void onReturnPickUpInfo(EbShippingBean.PickUpBean pickUpBean, EbDeliveryTypeCacheBean cacheBean);
    }

    /**
     * Keeps tabNum and selectedTab in step with the tab strip once the user switches tabs, and
     * swaps each title's colour between the theme colour and grey.
     */
    private final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
            tvTitle.setTextColor(SkinTheme.getInstance().getThemeColor());
            tabNum = tab.getPosition();
            // With two pages the position maps directly to the list type. With one page the type
            // comes from deliveryType, so a pick-up-only window gives tabNum 0 and selectedTab 1.
            switch (deliveryType) {
                case MODE_ALL:
                    if (tabNum == 0) {
                        selectedTab = 0;
                    } else {
                        selectedTab = 1;
                    }
                    break;
                case MODE_DISTRIBUTION:
                    selectedTab = 0;
                    break;
                case MODE_PICK_UP:
                    selectedTab = 1;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Only the colour changes, and tabNum is left alone; onTabSelected on the newly chosen
            // tab updates it.
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_title);
            tvTitle.setTextColor(activity.getResources().getColor(R.color.gray_8d));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Which lists a shop offers, derived in the constructor from whether its delivery and pick-up
     * lists have items.
     */
    public enum DeliveryType {
        // 全部
        MODE_ALL,
        // 配送-物流配送
        MODE_DISTRIBUTION,
        // 自提
        MODE_PICK_UP,
        ;

        /**
         * Returns a new array each call, in declaration order, so callers may modify it without
         * affecting other callers.
         */
        public static DeliveryType[] getAll() {
            return new DeliveryType[]{MODE_ALL,MODE_DISTRIBUTION,MODE_PICK_UP};
        }
    }
}
