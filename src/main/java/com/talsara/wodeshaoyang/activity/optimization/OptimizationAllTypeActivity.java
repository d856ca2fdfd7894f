/*
 * Shows a two-pane category screen: parent product types in a list on the left, and on the right a
 * three-column grid of the selected parent's sub-types, led by an optional full-width ad entry.
 * initWidget wires both views, fills the left list from the application's parent-type cache, then
 * calls loadData. loadData fills the grid from a per-parent cache keyed by selectedTypeId, and
 * requests fresh data through FindRequestHelper unless that entry and the parent cache are both
 * populated. The reply comes back through dispatchNetResponse to updateTypePart, which rebuilds
 * the grid rows, appends parents, refreshes the shared parent cache and stores the reply under the
 * current id. Tapping a sub-type opens OptimizationSubTypeActivity with both ids.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.find.MerchantTypeMenuEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.adapter.ProductTypeAdapter;
import app.adapter.ProductTypeMenuAdapter;
import app.binding.AllTypeLayoutBinding;
import app.callback.MenuItemCallback;
import app.decor.UniformSpaceDecoration;
import app.util2.NavigationBarUtils;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类：左侧父类列表，右侧子类网格
 */
public class OptimizationAllTypeActivity extends BaseActivity {

    public ProductTypeAdapter typeAdapter;
    public ProductTypeMenuAdapter menuAdapter;
    /**
     * Rows of the right-hand grid. loadData and updateTypePart rebuild it from scratch, and the
     * span lookup reads it by position, so index 0 is the ad row when one exists.
     */
    public List<MerchantTypeMenuEntity> menuItems;
    /**
     * Last count received by onMessageNumberLisener; copied onto the popup's second menu item each
     * time the popup opens.
     */
    public int messageCount = 0;
    /**
     * Sent as the page argument of the request. It is set to 0 once parent types are known, from
     * the cache or a reply, and to 1 when the cache had none; loadData shows the loading view only
     * when it is 0.
     */
    public int page = 1;
    public GridLayoutManager layoutManager;
    /**
     * 0 means no parent chosen yet; loadData and updateTypePart then default it to the first
     * parent's id.
     */
    public int selectedTypeId = 0;//当前选择的id
    /**
     * Left-list data handed to typeAdapter; every change to it is followed by
     * typeAdapter.notifyDataSetChanged.
     */
    public List<ProdTypeEntity> parentTypes;

    public AllTypeLayoutBinding binding;

    @Override
    public void setRootView() {
        binding = AllTypeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 处理网络返回数据
     * @param tag 网络状态码
     * @param what 请求标识
     * @param message 异常消息
     * @param object 数据
     */
    @Override
    public void dispatchNetResponse(String tag, int what, String message, Object object) {

        // Only replies with what equal to 4136 are handled. Tag "500" with a ProdTypePartBean
        // payload goes to updateTypePart, "-1" shows a network toast, and any other tag shows the
        // server message. Both failure branches switch loadDataView to its failure state, whose
        // retry calls loadData.
        if (what == 4136) {//分类数据请求
            if ("500".equals(tag)) {
                if (object != null && object instanceof ProdTypePartBean) {
                    updateTypePart((ProdTypePartBean)object);
                }
            } else if ("-1".equals(tag)){
                binding.loadDataView.showFailure();
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                binding.loadDataView.showFailure();
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
            }
        }
    }

    /**
     * 初始化View
     */
    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        initTheme();

        binding.titleTv.setText("全部分类");

        parentTypes = new ArrayList<>();
        typeAdapter = new ProductTypeAdapter(parentTypes);
        //设置适配器
        binding.typeMenuLv.setAdapter(typeAdapter);

        menuItems = new ArrayList<>();
        binding.typeMenuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Selection is marked first, then selectedTypeId is switched so loadData looks up
                // and requests the tapped parent.
                typeAdapter.setSelectedPosition(position);
                selectedTypeId = parentTypes.get(position).getId();
                loadData();
            }
        });

        layoutManager = new GridLayoutManager(mContext, 3);
        // Grid width is 75% of the screen less 10dp. For example, a 1080 px screen with 30 px
        // spacing gives 810 − 30 = 780 px, so each cell is 780 / 3 = 260 px wide. The height is
        // 780 × 240 / 640 = 292 px, keeping the 640:240 ratio across the whole grid width.
        int screenWidth = (int) (BaseApplication.screenWidth * 0.75);
        int spacing = NavigationBarUtils.dpToPx(mContext, 10.0F);//10dp转px
        screenWidth = screenWidth - spacing;
        int width = screenWidth / 3;
        // 图片大小640 * 240
        int height = screenWidth * 240 / 640;
        menuAdapter = new ProductTypeMenuAdapter(menuItems, width, height);
        binding.shopmenuItemRecylv.setLayoutManager(layoutManager);
        // 设置item固定大小
        binding.shopmenuItemRecylv.setHasFixedSize(true);
        //设置item动画
        binding.shopmenuItemRecylv.setItemAnimator(new DefaultItemAnimator());
        //设置item间距
        binding.shopmenuItemRecylv.addItemDecoration(new UniformSpaceDecoration(mContext));
        binding.shopmenuItemRecylv.setAdapter(menuAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Entries of type 1, the ad row built in loadData and updateTypePart, span all 3
                // columns; every other entry takes one cell.
                return menuItems.get(position).getType() == 1
                        ? layoutManager.getSpanCount() : 1;
            }
        });
        menuAdapter.setMenuItemListener(new ProductTypeMenuAdapter.OnMenuItemListener() {
            @Override
            public void MenuItemListener(ProdTypeEntity prodTypeEntity) {

                Bundle bundle = new Bundle();
                // The parent id sent is selectedTypeId at tap time, paired with the tapped
                // sub-type's id.
                bundle.putInt("PRODUCT_TYPE_ID", selectedTypeId);
                bundle.putInt("PRODUCT_SUB_TYPE_ID", prodTypeEntity.getId());
                ActivityLauncher.startActivityWithBundle(mContext,
                        OptimizationSubTypeActivity.class, bundle);
            }
        });

        // Cached parents are loaded before loadData, so a zero selectedTypeId can default to the
        // first cached parent and page is already set for the request.
        initParentTypes();
        loadData();//加载数据

        // Retry after a failure reruns loadData for the current selectedTypeId.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

        binding.leftIv.setOnClickListener(this);
        binding.rlRight.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon closes the screen; the right title area opens the more-items popup
        // anchored on the title bar.
        if (id == R.id.left_iv) {
            finish();
        } else if (id == R.id.rl_right) {
            showMoreItem(binding.rlTitleBar);
        }
    }

    /**
     * 读取缓存的父类列表
     */
    public final void initParentTypes() {

        // Works on a copy, so the shared cache keeps its id-0 entry, which updateTypePart stores
        // unfiltered. Only the first entry with id 0 is dropped before the rest are appended to
        // parentTypes.
        List<ProdTypeEntity> data = mAppcation.getTypeCache().getOptParTypeArray();
        if (data != null && data.size() > 0) {
            page = 0;
            List<ProdTypeEntity> prodBean = new ArrayList<>();
            prodBean.addAll(data);
            for (int i = 0; i < prodBean.size(); i++) {
                if (prodBean.get(i).getId() == 0) {
                    prodBean.remove(i);
                    break;
                }
            }
            parentTypes.addAll(prodBean);

            typeAdapter.notifyDataSetChanged();
        } else {
            page = 1;
        }
    }

    /**
     * 更新数据
     * @param bean 分类数据
     */
    public final void updateTypePart(final ProdTypePartBean bean) {

        // menuItems is cleared even when bean is null, so a null reply empties the grid once the
        // adapter is notified at the end.
        menuItems.clear();
        if (bean != null) {
            // A non-empty ad list becomes a single type-1 entry at the head of the grid.
            if (bean.getAd() != null && bean.getAd().size() > 0) {
                MerchantTypeMenuEntity merchantTypeMenuEntity = new MerchantTypeMenuEntity();
                merchantTypeMenuEntity.setDataObject(bean.getAd());
                merchantTypeMenuEntity.setType(1);
                menuItems.add(merchantTypeMenuEntity);
            }

            if (bean.getParent() != null && bean.getParent().size() > 0) { //父类刷新左侧数据
                page = 0;
                // Parents from the reply are appended after any entries already in the list.
                parentTypes.addAll(bean.getParent());
                for (int i = 0; i < bean.getParent().size(); i++) {
                    if (bean.getParent().get(i).getId() == 0) {
                        parentTypes.remove(i);
                        break;
                    }
                }
                if (selectedTypeId == 0 && parentTypes.size() > 0) {
                    selectedTypeId = parentTypes.get(0).getId();
                }

                typeAdapter.notifyDataSetChanged();
                // An existing cached list is refilled in place, so holders of that same list see
                // the new parents; otherwise a new list is stored. The unfiltered reply list is
                // cached, id-0 entry included.
                if (mAppcation.getTypeCache().getOptParTypeArray() != null) {
                    mAppcation.getTypeCache().getOptParTypeArray().clear();
                    mAppcation.getTypeCache().getOptParTypeArray().addAll(bean.getParent());
                } else {
                    List<ProdTypeEntity> array = new ArrayList<>();
                    array.clear();
                    array.addAll(bean.getParent());
                    mAppcation.getTypeCache().setOptParTypeArray(array);
                }
            }

            if (bean.getSub() != null) { //子类刷新右侧数据
                for (int i = 0; i < bean.getSub().size(); i++) {
                    // Sub-types with id 0 are skipped, as in loadData.
                    if (bean.getSub().get(i).getId() != 0) {
                        MerchantTypeMenuEntity entity = new MerchantTypeMenuEntity();
                        entity.setDataObject(bean.getSub().get(i));
                        menuItems.add(entity);
                    }
                }
                // Stored under selectedTypeId even when the sub list is empty. A later loadData
                // then finds the entry, but with no sub-types it still refetches.
                saveTypePart(bean);//保存记录数据
                // The count includes the ad row, so an ad alone hides the no-data view.
                if (menuItems.size() > 0) {
                    binding.loadDataView.hideAll();
                } else {
                    binding.loadDataView.showNoData();
                }
            } else {
                binding.loadDataView.showNoData();
            }
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 先显示缓存数据，需要时再请求网络
     */
    private void loadData(){

        // Cached data is shown at once. The network request is skipped only when the cache holds
        // sub-types and the shared parent cache is not empty. Otherwise it always refetches.
        boolean isReload = true;
        // Looked up with the current selectedTypeId. On the first call from initWidget this is
        // still 0, and it is only defaulted to the first parent further down.
        ProdTypePartBean typePartBean = (ProdTypePartBean) mAppcation.getProdTypePartCache().get(selectedTypeId);
        if (typePartBean != null) {
            menuItems.clear();
            if (typePartBean.getAd() != null && typePartBean.getAd().size() > 0) {
                MerchantTypeMenuEntity merchantTypeMenuEntity = new MerchantTypeMenuEntity();
                merchantTypeMenuEntity.setDataObject(typePartBean.getAd());
                merchantTypeMenuEntity.setType(1);
                menuItems.add(merchantTypeMenuEntity);
            }

            if (typePartBean.getSub() != null && typePartBean.getSub().size() > 0) {
                for (int i = 0; i < typePartBean.getSub().size(); i++) {
                    if (typePartBean.getSub().get(i).getId() != 0) {
                        MerchantTypeMenuEntity entity = new MerchantTypeMenuEntity();
                        entity.setDataObject(typePartBean.getSub().get(i));
                        menuItems.add(entity);
                    }
                }
                // The grid is refreshed here only when cached sub-types exist; a cached entry with
                // only ads rebuilds menuItems without notifying the adapter.
                menuAdapter.notifyDataSetChanged();
                List<ProdTypeEntity> data = mAppcation.getTypeCache().getOptParTypeArray();
                if (data != null && data.size() > 0) {
                    isReload = false;
                }
            }
        }
        if (selectedTypeId == 0 && parentTypes.size() > 0) {
            selectedTypeId = parentTypes.get(0).getId();
        }
        if (isReload) {
            if (page == 0) {
                binding.loadDataView.showLoading();
            }
            // The last argument is fixed at 1; the reply arrives in dispatchNetResponse.
            FindRequestHelper.getProdTypePart(this, page, selectedTypeId, 1);
        }
    }

    /**
     * 成功请求数据后缓存当前类型ID对应的数据
     */
    public final void saveTypePart(final ProdTypePartBean data){

        // Keyed by selectedTypeId as it stands when the reply is handled; loadData reads it back
        // with the same key.
        mAppcation.getProdTypePartCache().put(selectedTypeId, data);
    }

    private void initTheme(){
        // Applies the skin's backgrounds, top-bar height, title colour and icons to the title bar.
        ViewStyles.applyIconBackgrounds(binding.rlTitleBarBg, null);
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.publicTitleBarMlayout);
        binding.titleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());//标题

        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.rightMoreIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());

        binding.buyCartIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon12());
    }

    private void showMoreItem(View popupTail){

        List<OMenuItem> mItems = new ArrayList<>();
        // Builds two items from factory codes; the second carries messageCount as its badge
        // number. The callback returns false for every item.
        mItems.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem item = MenuItemFactory.createMenuItem(1003);
        item.setMsgNumber(messageCount);
        mItems.add(item);
        new SharePopup(this, mItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }).togglePopup(popupTail);
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // Keeps the count for the next popup and shows the title-bar badge only when the count is
        // above zero.
        messageCount = number;
        if (messageCount > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
    }
}
