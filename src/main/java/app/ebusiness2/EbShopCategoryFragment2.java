/*
 * Shows a two-pane category browser: a left list of parent categories and a three-column grid of
 * the selected parent's sub-categories, led by a full-width ad entry when the data has ads. Parent
 * categories come from the application's home result or, if it has none, from a request through
 * EbussinessHelper. Sub-category data for a parent is read from the application's holder cache
 * first and requested otherwise; dispatchNetResponse passes a ProdTypePartBean from responses
 * tagged 4137 to setData, which rebuilds the panes and caches the data. List clicks, the bounce
 * listener and these loaders all share selectedIndex, selectedParentId and selectedTypeId, and
 * pulling the grid down or up moves to the previous or next parent and reloads it.
 */
package app.ebusiness2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessMerchantListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.find.MerchantTypeMenuEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.rebound.ReBoundFrameLayout;

import app.adapter.ProductTypeAdapter;
import app.adapter.ProductTypeMenuAdapter;
import app.binding.CommodityTypeMode2Binding;
import app.decor.UniformSpaceDecoration;
import listener.OnBounceDistanceChangeListener;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.SkinTheme;
import app.util.ToastUtil;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on mContext, mActivity and mAppcation, which it does not declare and so inherits from
 * BaseFragment.
 */
public class EbShopCategoryFragment2 extends BaseFragment {

    /**
     * Set in inflaterView before initTitleBar and initView run, so every view access here assumes
     * inflation has already happened.
     */
    private CommodityTypeMode2Binding binding;
  
    private View rootView;

    /**
     * Defaults to true. initTitleBar replaces it from the title_visible argument when arguments
     * exist, and false hides the whole title bar layout.
     */
    private boolean titleVisible = true;
  
    /***
     * 商户分类列表可见条目数
     */
    private int visibleCount=14;//商家分类可见项数
    /***
     * 左侧商家分类表滚动方向
     */
    private int scrollDirection=0;//0默认方向 1 上 2下
    /**
     * Compared on idle with the new first visible position. For example, 5 at touch and 8 at rest
     * gives +3, which sets scrollDirection to 2.
     */
    private int lastFirstVisible=0;//手指按住时的首个可见项，停止时与之比较，正得向下，负得向上
    /**
     * Cleared as soon as lastFirstVisible is recorded and set again only after the bounce listener
     * switches category. Until then, later touch scrolls keep the earlier starting position.
     */
    private boolean canRecord=true;//是否才能记录新的一个滚动
    
  
    /***
     * 分类列表
     */
    private List<ProdTypeEntity> categories;
    /***
     * 左侧商家分类adapter
     */
    private ProductTypeAdapter categoryAdapter;
    /***
     *左侧条目选中位置
     */
    private int selectedIndex = 0;
    /***
     * 商家分类数据来源
     */
    private int categorySource = 1;

    /***
     * 功能分类adapter
     */
    private ProductTypeMenuAdapter menuAdapter;
    /***
     * 功能分类数据列表
     */
    private List<MerchantTypeMenuEntity> menuItems;
    /***
     * 功能分类表格布局
     */
    private GridLayoutManager layoutManager;
    /***
     * 大分类id和小分类type
     */
    private int selectedParentId;
    /**
     * selectedParentId keys both the holder cache and the request. selectedTypeId marks matching
     * sub entries as selected, and setData scrolls the grid to that entry. Both are 0 unless
     * arguments supply them.
     */
    private int selectedTypeId;
 

    /**
     * Kept public and empty because the platform recreates fragments through it; state is passed
     * through arguments.
     */
    public EbShopCategoryFragment2() {
    }

    /**
     * No arguments, so the title bar shows and both ids stay 0.
     */
    public static EbShopCategoryFragment2 newInstance() {
        EbShopCategoryFragment2 fragment = new EbShopCategoryFragment2();
        return fragment;
    }
  
    /**
     * Only title_visible is set, so initTitleBar reads ptypeId and typeId as 0.
     */
    public static EbShopCategoryFragment2 newInstance(boolean titleVisible) {
        EbShopCategoryFragment2 fragment = new EbShopCategoryFragment2();
        Bundle args = new Bundle();
        args.putBoolean("title_visible", titleVisible);
        fragment.setArguments(args);
        return fragment;
    }
  
    /**
     * A nonzero ptypeId is selected once categories load. With 0, getEbShopCategories or setData
     * fall back to the first category's id.
     */
    public static EbShopCategoryFragment2 newInstance(boolean titleVisible,int ptypeId,int typeId) {
        EbShopCategoryFragment2 fragment = new EbShopCategoryFragment2();
        Bundle args = new Bundle();
        args.putBoolean("title_visible", titleVisible);
        args.putInt("ptypeId", ptypeId);
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }
 

    /**
     * Reads the arguments into titleVisible and both ids, then styles or hides the title bar. The
     * ids must be set here because initView, which runs next, selects and loads by them.
     */
    private void initTitleBar() {
       

        if (getArguments() != null) {
            titleVisible = getArguments().getBoolean("title_visible", true);
            selectedParentId=getArguments().getInt("ptypeId",0);
            selectedTypeId=getArguments().getInt("typeId",0);
            Logger.logError("============initTitleBar===============ptypeId="+selectedParentId+" typeId="+selectedTypeId);
        }
      
      
      // When shown, the status spacer takes the status bar height only under a translucent status
      // bar, and height 0 otherwise. The left icon finishes the host activity.
      if(titleVisible){
        // 处理透明状态栏
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.statusView.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.statusView.getLayoutParams().height = 0;
        }
  
        // 应用状态栏背景切图
         ViewStyles.applyIconBackgrounds(binding.statusView,binding.publicBaseTitleBar.topnavLine);

         // 应用标题栏背景切图
         ViewStyles.applyIconBackgrounds(binding.publicBaseTitleBar.containerLayout, binding.publicBaseTitleBar.topnavLine);
 
        // 应用主题文字颜色
         ViewStyles.applyThemeTextColor(binding.publicBaseTitleBar.tvCenterTitle);

  
        binding.publicBaseTitleBar.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.publicBaseTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
      }else{
        binding.commondityTitleBarLayout.setVisibility(View.GONE);
      }
        // Set in both branches, including when the title bar layout is gone.
        binding.publicBaseTitleBar.tvCenterTitle.setText(getResources().getString(R.string.forum_main_all_type_lable));
    }

    /**
     * The adapters wrap categories and menuItems directly, so any later change to those lists
     * needs a notifyDataSetChanged call.
     */
    private void initView() {
        binding.initLoadingView.showLoading();
        // Posted so the full scroll runs after the view has been laid out.
        binding.nestedscrollviewContent.post(new Runnable() {
            @Override
            public void run() {
                binding.nestedscrollviewContent.fullScroll(130);
            }
        });

        categories = new ArrayList<>();
        categoryAdapter = new ProductTypeAdapter(categories);
        binding.lvMenu.setAdapter(categoryAdapter);

        menuItems = new ArrayList<>();

        // Infers which way the user last moved the left list, and the bounce listener uses this to
        // choose its scroll target.
        binding.lvMenu.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE://滚动停止
                       int currentFirstVisible=view.getFirstVisiblePosition();
                       int difValue=currentFirstVisible-lastFirstVisible;
                        if(difValue==0){//相等即方向不变
                            Logger.logError("==========滚动======默认=======");
                            scrollDirection=0;
                        }else if(difValue<0){//减小即向上滑动
                            Logger.logError("==========滚动======左侧列表向上滑动=======");
                            scrollDirection=1;
                        }else if(difValue>0){//增大即向下滑动
                            Logger.logError("==========滚动======左侧列表向下滑动=======");
                            scrollDirection=2;
                        }
                        break;
                    case SCROLL_STATE_FLING://甩了一下
                        break;
                    // Only the first touch scroll after a reset records the start position; flings
                    // change nothing.
                    case SCROLL_STATE_TOUCH_SCROLL://手指按住
                        if(canRecord){
                            canRecord=false;
                            lastFirstVisible = view.getFirstVisiblePosition();
                        }
                        break;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
              // Zero is skipped so visibleCount keeps its last real value, which is 14 before any
              // report arrives.
              if(visibleItemCount!=0){
                  visibleCount=visibleItemCount;
              }

            }
        });

        binding.lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap resets the direction, so the next pull scrolls the list as in the default
                // case.
                scrollDirection=0;
                selectedIndex = position;
                // Scroll-up interception is on only at the first category.
                if(selectedIndex==0){
                    binding.shopmenuItemLayout.setInterceptScrollUp(true);
                }else{
                    binding.shopmenuItemLayout.setInterceptScrollUp(false);
                }
                //更新文本并刷新
                upAndDownTips();
                categoryAdapter.setSelectedPosition(position);
                // Only the parent id changes. selectedTypeId is kept, so sub entries with that id
                // are still marked selected in the new parent.
                selectedParentId = categories.get(position).getId();
                loadData();
            }
        });

        layoutManager = new GridLayoutManager(mContext, 3);
        // For example, with a 1080 screen width and dpToPx returning 96: 810-96 = 714, giving
        // cells 238 wide and 714*240/640 = 267 high.
        int menuW=(int)(BaseApplication.screenWidth*7.5/10)- NavigationBarUtils.dpToPx(mContext,32);
        int menuWidth = menuW/3;
        int menuHeight = (menuW * 240 / 640);
        menuAdapter = new ProductTypeMenuAdapter(menuItems, menuWidth, menuHeight);
        binding.recyclerviewContent.setLayoutManager(layoutManager);
        binding.recyclerviewContent.setHasFixedSize(true);
        binding.recyclerviewContent.setItemAnimator(new DefaultItemAnimator());

        UniformSpaceDecoration uniformSpaceDecoration = new UniformSpaceDecoration(mContext);
        uniformSpaceDecoration.setSize(NavigationBarUtils.dpToPx(mContext, 4));
        binding.recyclerviewContent.addItemDecoration(uniformSpaceDecoration);
        binding.recyclerviewContent.setAdapter(menuAdapter);
        // Type-1 entries (the ad entry built by loadData and setData) span all 3 columns, and
        // every other entry takes one cell. This reads menuItems, so that list and the adapter
        // must change together.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MerchantTypeMenuEntity entity = menuItems.get(position);
                return entity.getType() == 1 ? layoutManager.getSpanCount() : 1;
            }
        });

        // Tapping a sub-category opens the merchant list with its parent id, id and title.
        menuAdapter.setMenuItemListener(new ProductTypeMenuAdapter.OnMenuItemListener() {
            @Override
            public void MenuItemListener(ProdTypeEntity data) {

                EbussinessMerchantListActivity.launcher(mContext, data.getParent_id(), data.getId(),data.getTitle(),true);
            }
        });

        // hasCategoryType fills the left list and the selected index first, so that loadData then
        // runs against the selected parent id.
        hasCategoryType();
        loadData();

        // The retry button repeats loadData for the current parent id.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

        // Pulls in both directions are enabled and reported to BounceListener.
        binding.shopmenuItemLayout.setPullType(ReBoundFrameLayout.PullType.BOTH);
        binding.shopmenuItemLayout.setIsIntercept(true);
        binding.shopmenuItemLayout.setOnBounceDistanceChangeListener(new BounceListener());
    }
  
    /**
     * 松开手指后根据要移动到的位置执行刷新
     */
    private final class BounceListener implements OnBounceDistanceChangeListener {
        /**
         * With a single category, it only hides both tips after springing the layout back.
         */
        @Override
        public void onFingerUp(float offset, int scorllDirection, long duration) {
            // Returns the layout to rest for any direction.
            binding.shopmenuItemLayout.animate()//该层的动画
                    .translationY(0)
                    .setDuration(duration)
                    .setInterpolator(new AccelerateDecelerateInterpolator());
            if (categories == null || categories.size()<=0)
                return;
            if (categories.size() == 1) {//单数据源时
                binding.tvPreTips.setVisibility(View.GONE);
                binding.tvNextTips.setVisibility(View.GONE);
                return;
            }
            // Direction 4 steps to the previous category and 3 to the next. The index moves first,
            // the body acts only when the new index is within 0..size-1, and otherwise it moves back.
            if (scorllDirection == 4) {//下拉
                // Moved before the tips update. If the new index is out of range, upAndDownTips
                // matches none of its cases, so the tips stay unchanged, and the index is restored
                // below.
                selectedIndex--;
                //更新文本并刷新
                upAndDownTips();
                if(categories!=null&&categories.size()>0&&(selectedIndex>=0&&selectedIndex<categories.size())){
                    categoryAdapter.setSelectedPosition(selectedIndex);
                    Logger.logError("==========滚动======下拉===============scorllDirection="+scrollDirection);
                    switch (scrollDirection){
                        case 0://默认方向
                                // For example, a new index of 9 with visibleCount 14 targets 9-7 =
                                // 2. Near the top the target can be negative.
                                binding.lvMenu.smoothScrollToPosition(selectedIndex-visibleCount/2);
                            break;
                        case 1://左侧列表向上滑动
                                // After an upward list scroll, the target lies below the row
                                // instead: 9+7 = 16.
                                binding.lvMenu.smoothScrollToPosition(selectedIndex+visibleCount/2);
                            break;
                        case 2://左侧列表向下滑动
                                binding.lvMenu.smoothScrollToPosition(selectedIndex-visibleCount/2);
                            break;
                    }
                    // Re-arms direction recording for the next touch. scrollDirection itself is
                    // kept here, unlike in the up-pull branch.
                    canRecord=true;
                    selectedParentId = categories.get(selectedIndex).getId();
                    loadData();

                    // Interception is switched on only here and on a tap at index 0; the up-pull
                    // branch switches it off.
                    if (selectedIndex == 0) {
                        binding.shopmenuItemLayout.setInterceptScrollUp(true);
                    }
                } else {
                    selectedIndex++;
                }
            } else if (scorllDirection == 3) {//上拉
                // Switched off before the bounds check, so it stays off even when the index passes
                // the end and is restored.
                binding.shopmenuItemLayout.setInterceptScrollUp(false);
                selectedIndex++;
                //更新文本并刷新
                upAndDownTips();
                if(categories!=null&&categories.size()>0&&(selectedIndex>=0&&selectedIndex<categories.size())){
                    categoryAdapter.setSelectedPosition(selectedIndex);//更改选中色
                    Logger.logError("==========滚动======上拉===============scorllDirection="+scrollDirection);
                    switch (scrollDirection){
                        case 0://默认方向
                            // For example, a new index of 3 with visibleCount 10 targets 3+5 = 8.
                            binding.lvMenu.smoothScrollToPosition(selectedIndex+visibleCount/2);
                            break;
                        case 1://左侧列表向上滑动
                            binding.lvMenu.smoothScrollToPosition(selectedIndex+visibleCount/2);
                            break;
                        case 2://左侧列表向下滑动
                            binding.lvMenu.smoothScrollToPosition(selectedIndex-visibleCount/2);
                            break;
                    }
                    canRecord=true;
                    // Resets the direction so the next pull uses the default case.
                    scrollDirection=0;
                    selectedParentId = categories.get(selectedIndex).getId();
                    loadData();
                } else {
                    selectedIndex--;
                }
            }
        }

    }

    /**
     * Shows the selected parent's sub-categories from the holder cache when present, and requests
     * them otherwise. The cached path marks selected entries like setData does, but it neither
     * scrolls the grid nor changes the left list.
     */
    private void loadData() {
        // 优先取host缓存数据
        ProdTypePartBean prodTypePartBean = (ProdTypePartBean) mAppcation.getHolderCache().get(selectedParentId);
        if (prodTypePartBean != null) {
            menuItems.clear();
            // The ad list becomes one type-1 entry placed first, which the span lookup stretches
            // across the row.
            if ((prodTypePartBean.getAd() != null) && (prodTypePartBean.getAd().size() > 0)) {
                MerchantTypeMenuEntity menuEntity = new MerchantTypeMenuEntity();
                menuEntity.setDataObject(prodTypePartBean.getAd());
                menuEntity.setType(1);
                menuItems.add(menuEntity);
            }

            if ((prodTypePartBean.getSub() != null) && (prodTypePartBean.getSub().size() > 0)) {
                for (int i = 0; i < prodTypePartBean.getSub().size(); i++) {
                    // Sub-categories with id 0 are skipped.
                    if (prodTypePartBean.getSub().get(i).getId() != 0) {
                        MerchantTypeMenuEntity menuEntity = new MerchantTypeMenuEntity();
                        menuEntity.setDataObject(prodTypePartBean.getSub().get(i));
                        if(prodTypePartBean.getSub().get(i).getId()==selectedTypeId){
                            menuEntity.setSelected(true);
                        }else{
                            menuEntity.setSelected(false);
                        }
                        menuItems.add(menuEntity);

                    }
                }
            }
            // Always refreshed; an empty list falls through to the network request.
            menuAdapter.notifyDataSetChanged();
            if(menuItems!=null&&menuItems.size()>0){
                // Only initLoadingView is hidden here; loadDataView keeps whatever state it had.
                binding.initLoadingView.hideAll();
            }else{
                getEbShopCategories();
            }
        } else {// 无缓存
                // 发起请求
                getEbShopCategories();
        }
    }

    /***
     * 初始化数据
     */
    private void hasCategoryType() {
        // Uses the home result's merchant list when it has entries, and otherwise requests data.
        // categorySource records which path supplied categories and is passed with the request.
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if (homeResultBean != null && homeResultBean.getMerchantEntityList() != null && homeResultBean.getMerchantEntityList().size() > 0) {
            categorySource = 0;
            // The list is copied so that removing the first id-0 entry leaves the home result's
            // list as it was.
            List<ProdTypeEntity> all=new ArrayList<>();
            all.addAll(homeResultBean.getMerchantEntityList());
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getId() == 0) {
                    all.remove(i);
                    break;
                }
            }
            categories.addAll(all);
            // When the argument parent id is found, it is selected and the method returns. For
            // example, index 2 with visibleCount 14 scrolls toward position 13. If the id is not
            // found, selectedIndex stays 0.
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getId() == selectedParentId) {
                    selectedIndex = i;
                    upAndDownTips();
                    categoryAdapter.setSelectedPosition(i);
                    binding.nestedscrollviewContent.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.nestedscrollviewContent.fullScroll(130);
                        }
                    });
                    binding.lvMenu.smoothScrollToPosition(selectedIndex+visibleCount-3);
                    return;
                }
            }
            // 通知刷新
            categoryAdapter.notifyDataSetChanged();
        } else {
            categorySource = 1;
            getEbShopCategories();
        }
    }

    /***
     * 上拉下拉刷新文字
     */
    private void upAndDownTips() {
        // Middle indexes show both neighbours' titles, index 0 shows only the next one, and the
        // last index shows only the previous one. With 5 categories, index 4 shows the title at
        // index 3.
        if (categories == null || categories.size()<=0)
            return;
        if (categories.size() == 1) {
            binding.tvPreTips.setVisibility(View.GONE);
            binding.tvNextTips.setVisibility(View.GONE);
            return;
        }
        if(selectedIndex>0&&(selectedIndex<=(categories.size()-2))){//处于中间状态显示双向提示
            binding.tvPreTips.setVisibility(View.VISIBLE);
            binding.tvNextTips.setVisibility(View.VISIBLE);
            binding.tvPreTips.setText("下拉继续浏览 " + categories.get(selectedIndex - 1).getTitle());
            binding.tvNextTips.setText("上拉继续浏览 " + categories.get(selectedIndex + 1).getTitle());
        }else if(selectedIndex==0){//处于开头状态显示上拉提示
            binding.tvPreTips.setVisibility(View.GONE);
            binding.tvNextTips.setVisibility(View.VISIBLE);
            binding.tvNextTips.setText("上拉继续浏览 " + categories.get(selectedIndex + 1).getTitle());
        }else if(selectedIndex==(categories.size()-1)){//处于末尾状态显示下拉提示
            binding.tvPreTips.setVisibility(View.VISIBLE);
            binding.tvNextTips.setVisibility(View.GONE);
            binding.tvPreTips.setText("下拉继续浏览 " + categories.get(selectedIndex - 1).getTitle());
        }

    }

    /**
     * 获取商家分类
     */
    private void getEbShopCategories() {
        // With no parent id yet, it defaults to the first category. That is possible only when
        // categories are already loaded; otherwise 0 is sent.
        if (selectedParentId == 0) {
            if (categories != null && categories.size() > 0) {
                selectedParentId = categories.get(0).getId();
            }
        }

        // The inner loading view is shown only when categories came from an earlier source. On the
        // first load, the view relies on initLoadingView shown in initView.
        if (categorySource == 0) {
            binding.loadDataView.showLoading();
        }
        // Passes the fragment itself together with the source flag and the parent id.
        EbussinessHelper.getEbShopCategories(this, categorySource, selectedParentId);
    }

    /**
     * Rebuilds the grid from a response. When the response carries parent categories, it also
     * rebuilds the left list and writes those parents into the home result, which hasCategoryType
     * reads.
     */
    private void setData(ProdTypePartBean prodTypePartBean) {
        if (prodTypePartBean == null)
            return;

        menuItems.clear();

        // 广告
        if ((prodTypePartBean.getAd() != null) && (prodTypePartBean.getAd().size() > 0)) {
            MerchantTypeMenuEntity menuEntity = new MerchantTypeMenuEntity();
            menuEntity.setDataObject(prodTypePartBean.getAd());
            menuEntity.setType(1);
            menuItems.add(menuEntity);
        }

        // 父分类
        if ((prodTypePartBean.getParent() != null) && (prodTypePartBean.getParent().size() > 0)) {
            if(mAppcation.getHomeResult()!=null){
                mAppcation.getHomeResult().setMerchantEntityList(prodTypePartBean.getParent());
            }
            // From now on, getEbShopCategories shows loadDataView loading.
            categorySource = 0;
            categories.clear();
            categories.addAll(prodTypePartBean.getParent());
            // Index i into the parent list equals the index into categories because categories was
            // just cleared and refilled from it. Only the first id-0 entry is removed.
            for (int i = 0; i < prodTypePartBean.getParent().size(); i++) {
                if (prodTypePartBean.getParent().get(i).getId() == 0) {
                    categories.remove(i);
                    break;
                }
            }
            // Defaults the parent id from the list after entries with id 0 are removed.
            if (selectedParentId == 0 && categories.size() > 0) {
                selectedParentId = categories.get(0).getId();
            }

            // Selects the first parent matching selectedParentId and scrolls the list toward
            // selectedIndex+visibleCount-3.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId() == selectedParentId) {
                    selectedIndex = i;
                    upAndDownTips();
                    categoryAdapter.setSelectedPosition(i);
                    binding.lvMenu.smoothScrollToPosition(selectedIndex+visibleCount-3);
                    break;
                }
            }
            // 通知刷新
            categoryAdapter.notifyDataSetChanged();
        }

        // Grid position to scroll to. It stays 0 when no sub matches selectedTypeId, and it counts
        // the ad entry: an ad plus two earlier subs gives 3.
        int index = 0;
        // 菜单
        if (prodTypePartBean.getSub() != null) {
            for (int i = 0; i < prodTypePartBean.getSub().size(); i++) {
                // 跳过id为0的子分类
                if (prodTypePartBean.getSub().get(i).getId() != 0) {
                    MerchantTypeMenuEntity menuEntity = new MerchantTypeMenuEntity();
                    menuEntity.setDataObject(prodTypePartBean.getSub().get(i));
                    if(prodTypePartBean.getSub().get(i).getId()==selectedTypeId){
                        menuEntity.setSelected(true);
                        // Records the entry's position in menuItems, which the final
                        // smoothScrollToPosition uses.
                        index = menuItems.size();
                    }else{
                        menuEntity.setSelected(false);
                    }
                    menuItems.add(menuEntity);
                }
            }
            // 缓存更新数据
            saveCagetoryToHomeResult(prodTypePartBean);
            if(menuItems.size()>0){
                binding.loadDataView.hideAll();
            }else{
                binding.loadDataView.showNoData();
            }

        }else{
            binding.loadDataView.showNoData();
        }

        menuAdapter.notifyDataSetChanged();
        // Runs after the refresh so that the position already exists in the adapter.
        binding.recyclerviewContent.smoothScrollToPosition(index);
    }

    /**
     * 把二级分类保存到缓存
     */
    private void saveCagetoryToHomeResult(ProdTypePartBean contentListEntity) {
        // With no home result nothing is cached, so loadData requests this parent again next time.
        if (mAppcation.getHomeResult() == null) {
            return;
        }
        mAppcation.getHolderCache().put(selectedParentId, contentListEntity);
    }

    /**
     * Handles only tag 4137 and hides initLoadingView for every status. "500" applies a
     * ProdTypePartBean payload through setData, "-1" shows the failure view with a network error
     * toast, and any other status shows the failure view with the response message.
     */
    @Override
    public void dispatchNetResponse(String status, int netTag, String message, Object obj) {
        if (netTag == 4137) {
            binding.initLoadingView.hideAll();
            if ("500".equals(status)) {
                if (obj != null && obj instanceof ProdTypePartBean) {
                    setData((ProdTypePartBean) obj);
                }
            } else if ("-1".equals(status)) {
                binding.loadDataView.showFailure();
                ToastUtil.showShort(mActivity, Messages.networkError());
            } else {
                binding.loadDataView.showFailure();
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
            }
        }

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the two init calls, and initTitleBar must run first so the
        // argument ids are set before loading starts.
        binding=CommodityTypeMode2Binding.inflate(inflater, container, false);
        rootView=binding.getRoot();
        initTitleBar();
        initView();
        return rootView;
    }
 

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    
    }
  
    @Override
    public void onPause() {
        super.onPause();
        // Stops the menu adapter's timer while the fragment is paused; onResume restarts it, so
        // the two calls must stay paired.
        menuAdapter.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        menuAdapter.startTimer();
    }
 
  
}
