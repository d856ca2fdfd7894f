/*
 * Shows one shop's goods, grouped as top-level types in a horizontal row, child categories in a
 * vertical list, and a ViewPager holding one EbProductListFragment per child category. initData
 * reads the arguments and calls setData(), which either reuses the child categories cached for
 * typeId or asks EbussinessHelper for products. The reply comes back through dispatchNetResponse,
 * which stores the products and child categories and calls setData(List) to build the pages and
 * the category list. The sort buttons, the type row and the type popup each change mode, priceSort
 * or typeId, reset products and childPosition, and call setData() again. The cart badge count is
 * requested on resume and on every ShopCartEvent, but only for a logged-in user when the cart is
 * enabled.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.CategoryAdapter;
import app.ebusiness.TypeAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.find.FindMerchantShopSearchActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.SkinTheme;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.LocationUtils;
import app.util.AppToast;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import app.strings.CartToasts;
import app.strings.Messages;

import app.popup.GridChoicePopup;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;

import app.binding.EcomShopTypeBinding;

import app.coupon.ui2.KeywordAdapter;

import app.event.ShopCartEvent;

import bus.EventDispatcher;
import org.greenrobot.eventbus.Subscribe;

import app.callback.LoginCallback;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 商家商品
 */
public class ShopGoodsFragment extends BaseBindingFragment {

    /**
     * Assigned in inflaterView, and every method that touches views relies on it. changeType
     * checks it for null to tell whether the view has been created yet.
     */
    public EcomShopTypeBinding binding;
    /**
     * Replaced with a new instance on every setData(List). The page listeners read this field when
     * they fire, so they always act on the latest adapter.
     */
    public CategoryAdapter categoryAdapter;
    // 状态  0=综合  1=销量  2=价格
    public int sortState;
    // 价格排序方式 1/0, 每次点击价格时切换
    public int priceSort;
    /**
     * Set in initWidget to 100dp converted to pixels.
     */
    public float scrollThreshold;
    /**
     * Set in initTitleBar to the bar height minus 10dp.
     */
    public int titleBarHeight;
    // 排序模式 2=综合 1=销量 3=价格
    public int mode;
    /**
     * Created in initData on top of shopcarItem, and fed the cart count from the cart-count
     * response.
     */
    public QBadgeView badgeView;
    public int normalColor;
    public int selectedColor;
    /**
     * Read from the arguments and passed to every product request, product page, cart launch and
     * search launch.
     */
    public String shopId;
    public int shopType;
    /**
     * The size of this list decides the search bar: with none the centre text is empty, with one
     * it shows that keyword, and with more the scrolling keyword list replaces the centre text.
     */
    public List keywords = new ArrayList<>();

    /**
     * Adapter for the horizontal top-level type row, built in initWidget over the same types list
     * that the click handlers change.
     */
    public TypeAdapter typeAdapter;
    public KeywordAdapter keywordAdapter;
    /**
     * Top-level types taken from the arguments, or an empty list when that argument is null. Each
     * bean's isselect flag marks the current type, and code that clears the flag stops at the
     * first match, so at most one flag should be set.
     */
    public List types = new ArrayList<>();
    /**
     * The current top-level type id. It is kept as a string, defaults to "0", and is passed to
     * Integer.parseInt, so it must be numeric. It is also the key into cachedChildTypes.
     */
    public String typeId;
    /**
     * The child category to open on the next build. It defaults to "0" and is cleared to null by
     * setData(List) once used, so it takes effect only once.
     */
    public String childId;
    /**
     * Used for the title bar gradient, the type row adapter and the type popup, together with
     * textColor.
     */
    public int startColor;
    public int textColor;
    /**
     * Index of the selected child page. It is reset to 0 whenever the top-level type changes, and
     * updated when a category row is tapped.
     */
    public int childPosition;
    /**
     * False until initData reads the argument, which defaults to true when it is missing.
     */
    public boolean cartEnabled = false;

    /**
     * Android recreates fragments through this no-argument constructor, so all inputs travel
     * through newInstance's arguments instead.
     */
    public ShopGoodsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * the fragment.
     *
     * @param shopId 店铺ID
     * @param shopType 店铺类型
     * @param startColor 起始颜色
     * @param textColor 文字颜色
     * @return A new instance of fragment ShopGoodsFragment.
     */
    public static ShopGoodsFragment newInstance(String shopId, int shopType, int startColor, int textColor, String typeId, String childId, List types, List keywords, boolean cartEnable) {
        // Packing every value into the arguments Bundle lets it survive recreation, because
        // initData reads them back from there.
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putInt("shopType", shopType);
        args.putInt("startColor", startColor);
        args.putInt("textColor", textColor);
        args.putString("typeId", typeId);
        args.putString("childId", childId);
        // Both lists are cast to Serializable, so the caller must pass a serializable List such as
        // ArrayList, or this cast throws ClassCastException.
        args.putSerializable("types", (Serializable) types);
        args.putSerializable("keywords", (Serializable) keywords);
        args.putBoolean("cartEnable", cartEnable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflates with the fragment's own inflater and no parent, ignoring the parameters passed
        // in.
        binding = EcomShopTypeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Builds one product page per child category. Only one page receives the already-loaded
     * products: the page whose id equals childId when childId is non-empty, or page 0 otherwise.
     * Every other page gets null.
     */
    private void buildTypeTabs(List typeList) {
        if (typeList == null) {
            return;
        }

        List fragmentList = new ArrayList<>();
        ArrayList titleList = new ArrayList<>();
        // Titles are collected in a first pass so that every page receives the complete title
        // list.
        for (EbussinessTypeBean type : (List<EbussinessTypeBean>) typeList) {
            titleList.add(type.getTitle());
        }
        int i = 0;
        for (EbussinessTypeBean type : (List<EbussinessTypeBean>) typeList) {
            List datas = null;
            if (!TextTimeUtils.isEmptyOrNull(childId)){
                if (childId.equals(type.getId())){
                    datas = products;
                }
            } else if (i == 0) {
                datas = products;
            }
            // typeId and each child id go through Integer.parseInt, so a non-numeric id throws
            // NumberFormatException. Each page also receives its index i, the total page count,
            // and the current mode and priceSort, so a rebuild carries the latest sort.
            EbProductListFragment fragment = EbProductListFragment.newInstance(
                    shopId,
                    shopType,
                    mode,
                    priceSort,
                    Integer.parseInt(typeId),
                    Integer.parseInt(type.getId()),
                    1,
                    i,
                    typeList.size(),
                    type.getTitle(),
                    titleList,
                    datas
            );
            i++;
            fragmentList.add(fragment);
            // Keyed by child id string; a duplicate id overwrites the earlier page.
            fragmentsById.put(type.getId() + "", fragment);

            // 切换到上一个或下一个子分类
            fragment.setLoadListener(new EbProductListFragment.PageLoadListener() {
                @Override
                public void onPageRequest(int action, int page, int selectIndex) {
                    // Action 1 moves back one page and clamps at 0, so a request from page 0 stays
                    // on page 0. Any other action moves forward and clamps at selectIndex; for
                    // example, page 4 with selectIndex 4 stays on 4.
                    if (action == 1) {
                        int p = page - 1;
                        if (p < 0) {
                            p = 0;
                        }
                        // All flags are cleared first, so exactly one category row is highlighted
                        // afterwards.
                        for (EbussinessTypeBean sub: categoryAdapter.getTypes()) {
                            sub.setIsselect(false);
                        }
                        // The clamped index is used directly on the adapter, so it must be a valid
                        // category position.
                        categoryAdapter.getType(p).setIsselect(true);
                        categoryAdapter.notifyDataSetChanged();
                        // The list and the pager are moved together so the highlighted row matches
                        // the visible page.
                        binding.menuContaierHeaderlistview.smoothScrollToPosition(p);
                        binding.menuContentViewpager.setCurrentItem(p, true);
                    }else {
                        int p = page + 1;
                        if (p > selectIndex){
                            p = selectIndex;
                        }
                        for (EbussinessTypeBean sub: categoryAdapter.getTypes()) {
                            sub.setIsselect(false);
                        }
                        categoryAdapter.getType(p).setIsselect(true);
                        categoryAdapter.notifyDataSetChanged();
                        binding.menuContaierHeaderlistview.smoothScrollToPosition(p);
                        binding.menuContentViewpager.setCurrentItem(p, true);
                    }
                }
            });
        }

        // Keeps up to three pages on each side of the current one alive, instead of recreating
        // them on each swipe.
        binding.menuContentViewpager.setOffscreenPageLimit(3);
        // Uses the child fragment manager so the pages belong to this fragment's lifecycle.
        TypePagerAdapter adapter = new TypePagerAdapter(getChildFragmentManager(), fragmentList);
        binding.menuContentViewpager.setAdapter(adapter);
        binding.menuContentViewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // childPosition still holds its earlier value at this point. setData(List) computes it
        // from childId after this call and moves the pager again.
        binding.menuContentViewpager.setCurrentItem(childPosition, true);
    }

    /**
     * FragmentStatePagerAdapter keeps only the saved state of pages it removes. getPageTitle casts
     * each item, so the list must hold only EbProductListFragment instances.
     */
    public class TypePagerAdapter extends FragmentStatePagerAdapter {
        public List fragments;

        public TypePagerAdapter(FragmentManager fm, List list) {
            super(fm);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return (Fragment) fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((EbProductListFragment)fragments.get(position)).getTitle();
        }
    }

    /**
     * Needs both a stored logged-in user and an enabled cart. The count itself arrives later in
     * dispatchNetResponse.
     */
    private void getShopCarCount() {
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (user == null) {
            return;
        }
        if (!cartEnabled) {
            return;
        }
        EbussinessHelper.getShopCarCount(this, shopId);
    }

    private void initTitleBar() {
        SkinTheme.getInstance().loadSkinConfig();
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // The assignment is chained, so the layout height and the field get the same value.
            // For example, at 3x density with a 72px status bar: 150 + 72 = 222px.
            titleBarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            titleBarHeight = binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }
        // Vertical gradient that runs from the shop's start colour at the top to white at the
        // bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, Color.WHITE});
        binding.publicTitleBarLayoutLy.setBackground(gradientDrawable);
        binding.condition.titleTv.setVisibility(View.INVISIBLE);
        // Continuing the example: 222 - 30 = 192px is kept in titleBarHeight, while the layout
        // keeps 222.
        titleBarHeight -= NavigationBarUtils.dpToPx(mContext, 10);
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        Drawable icon1 = SkinTheme.getInstance().getThemeIcon1();
        binding.ivLeft.setImageDrawable(icon1);
        Drawable searchDrawable = mContext.getDrawable(R.mipmap.home_top_edit_search);
        searchDrawable.setTint(Color.parseColor("#999999"));
        binding.ivSearch.setImageDrawable(searchDrawable);
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the search hint: the currently selected scrolling keyword if that list is
                // visible, the only keyword if there is exactly one, and an empty string
                // otherwise. It is passed under the key "shop_hint".
                String hint = "";
                if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
                    hint = keywordAdapter.getSelectedKeyword();
                } else if (keywords!=null && keywords.size()==1) {
                    hint = (String)keywords.get(0);
                }
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putSerializable("shop_keywords", (Serializable) keywords);
                bundle.putSerializable("shop_hint", hint);
                bundle.putInt("shop_type", shopType);
                ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
            }
        });
        // initWidget sets this visibility again from cartEnabled right after calling this method,
        // so that later setting is the one that takes effect.
        binding.shopcarItem.setVisibility(View.VISIBLE);
        binding.shopcarItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart only after the login callback supplies a user, whose id is passed
                // to the cart screen.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        CartActivity.launcher(mContext, user.id, shopId);
                    }
                });
            }
        });
    }

    /**
     * A cache hit rebuilds the pages from stored child categories without a request, using the
     * current mode and priceSort and whatever products holds. Callers set products to null first,
     * so the pages start without preloaded items.
     */
    private void setData() {
        if (cachedChildTypes.containsKey(typeId)) {
            setData((List)cachedChildTypes.get(typeId));
            return;
        }
        // Closed again in dispatchNetResponse when the product response arrives.
        showProgressDialog();
        LocationEntity location = LocationUtils.getLastLocation();
        // Falls back to 0,0 when no last location is known.
        double lat = 0d;
        double lng = 0d;
        if (location != null) {
            lat = location.getLat();
            lng = location.getLng();
        }
        // An empty childId is sent as 0; any other value must be numeric for parseInt.
        int chId = 0;
        if (!TextTimeUtils.isEmptyOrNull(childId)) {
            chId = Integer.parseInt(childId);
        }
        // The result is delivered asynchronously to dispatchNetResponse.
        EbussinessHelper.getProdData(this, 0, mode, priceSort, 0, Integer.parseInt(typeId), chId, lat, lng, 0, 0, 1, shopId);
    }
    
    /**
     * Chooses the price arrow. When price sort is not active it shows the unchecked icon;
     * otherwise priceSort 1 shows the up icon and 0 shows the down icon. setBounds is required
     * because setCompoundDrawables does not size the drawable itself.
     */
    private void updatePriceIcon() {
        Drawable drawable = null;
        int padding = NavigationBarUtils.dpToPx(mContext, 5f);
        if (sortState != 2) {
            drawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
            return;
        }
        if (priceSort==1) {
            drawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
            binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
            return;
        }
        drawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.condition.priceLevelTv.setCompoundDrawables(null, null, drawable, null);
        binding.condition.priceLevelTv.setCompoundDrawablePadding(padding);
    }

    /**
     * The first view gets the theme colour and the other two get the dark text colour, so exactly
     * one sort label is highlighted.
     */
    private void setTypeTitleColor(TextView select, TextView noSelect1, TextView noSelect2) {
        noSelect1.setTextColor(normalColor);
        noSelect2.setTextColor(normalColor);
        select.setTextColor(selectedColor);
    }

    public Map fragmentsById = new HashMap<>();
    public boolean hasLoaded = false;
    public int pendingScroll = 0;
    @Override
    public void initData() {
        // The colours must be loaded before setTypeTitleColor, and sortState before
        // updatePriceIcon, since both read those fields. Both also use binding, so the view must
        // already be inflated.
        super.initData();
        AppHelper.clearProductCache();
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
        badgeView = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        badgeView.d(binding.shopcarItem);
        sortState = 0;
        mode = 2;
        updatePriceIcon();
        setTypeTitleColor(binding.condition.hotLevelTv, binding.condition.priceLevelTv, binding.condition.countLevelTv);
        if (getArguments() != null) {
            shopId = getArguments().getString("shopId");
            types = (List) getArguments().getSerializable("types");
            keywords = (List) getArguments().getSerializable("keywords");
            shopType = getArguments().getInt("shopType", 0);
            startColor = getArguments().getInt("startColor", 0);
            textColor = getArguments().getInt("textColor", 0);
            typeId = getArguments().getString("typeId");
            childId = getArguments().getString("childId");
            // Defaults to true here when the argument is missing, unlike the field's initial
            // false.
            cartEnabled = getArguments().getBoolean("cartEnable", true);
            // Empty ids become "0" so that the later parseInt calls succeed.
            if (TextTimeUtils.isEmptyOrNull(typeId)) {
                typeId = "0";
            }
            if (TextTimeUtils.isEmptyOrNull(childId)) {
                childId = "0";
            }
            if (types == null) {
                types = new ArrayList<>();
            }
        }
        // Runs after the arguments are read, so the request uses the incoming typeId, childId and
        // shopId.
        setData();
    }

    /**
     * With no child categories, typeAllLl is hidden and nothing is rebuilt.
     */
    private void setData(List typeList) {
        if (typeList == null || typeList.isEmpty()) {
            binding.typeAllLl.setVisibility(View.GONE);
            return;
        }
        buildTypeTabs(typeList);
        int c = 0;
        for (EbussinessTypeBean sub : (List<EbussinessTypeBean>)typeList) {
            // A non-empty childId selects the matching row and records its index in childPosition.
            // Otherwise the row at the existing childPosition is selected.
            if (!TextTimeUtils.isEmptyOrNull(childId)){
                if (childId.equals(sub.getId())) {
                    childPosition = c;
                    sub.setIsselect(true);
                } else {
                    sub.setIsselect(false);
                }
            }else {
                if (c == childPosition) {
                    sub.setIsselect(true);
                } else {
                    sub.setIsselect(false);
                }
            }
            c++;
        }
        // A new adapter is made on every build, which replaces the one the page listeners read.
        categoryAdapter = new CategoryAdapter(mContext, typeList);
        categoryAdapter.setShowRecommend(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.menuContaierHeaderlistview.setLayoutManager(layoutManager);
        binding.menuContaierHeaderlistview.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (EbussinessTypeBean sub : categoryAdapter.getTypes()) {
                    sub.setIsselect(false);
                }
                // Each row carries its position as an Integer tag.
                childPosition = (Integer) v.getTag();
                categoryAdapter.getType(childPosition).setIsselect(true);
                categoryAdapter.notifyDataSetChanged();
                binding.menuContaierHeaderlistview.smoothScrollToPosition(childPosition);
                binding.menuContentViewpager.setCurrentItem(childPosition);
            }
        });
        
        // One-shot jump to the requested child. Clearing childId and products afterwards means
        // later rebuilds select by childPosition and hand fresh products only to page 0.
        if (!TextTimeUtils.isEmptyOrNull(childId)) {
            binding.menuContaierHeaderlistview.smoothScrollToPosition(childPosition);
            binding.menuContentViewpager.setCurrentItem(childPosition);
            childId = null;
            products = null;
        }
    }

    @Override
    public void initWidget(View view) {
        Logger.logError("===================TakeAwayMode3Activity========================");
        // Paired with the unregister in onDestroyView.
        EventDispatcher.getDefault().register(this);
        initTitleBar();
        scrollThreshold = NavigationBarUtils.dpToPx(mContext, 100f);
        // Overrides the unconditional VISIBLE set in initTitleBar.
        binding.shopcarItem.setVisibility(cartEnabled?View.VISIBLE:View.GONE);
        binding.condition.hotLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the sort that is already active does nothing, which avoids a needless
                // reload.
                if (sortState == 0 && mode == 2) {
                    return;
                }
                sortState = 0;
                mode = 2;
                updatePriceIcon();
                setTypeTitleColor(binding.condition.hotLevelTv, binding.condition.priceLevelTv, binding.condition.countLevelTv);
                // Cleared so the rebuilt pages do not reuse items loaded under the previous sort.
                products = null;
                setData();
            }
        });
        binding.condition.countLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortState == 1 && mode == 1) {
                    return;
                }
                sortState = 1;
                mode = 1;
                updatePriceIcon();
                setTypeTitleColor(binding.condition.countLevelTv, binding.condition.priceLevelTv, binding.condition.hotLevelTv);
                products = null;
                setData();
            }
        });
        binding.condition.priceLevelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap reloads and flips priceSort. Starting from 0, the first tap gives 1
                // with the up icon, and the next gives 0 with the down icon.
                sortState = 2;
                mode = 3;
                priceSort = priceSort==0?1:0;
                updatePriceIcon();
                setTypeTitleColor(binding.condition.priceLevelTv, binding.condition.hotLevelTv, binding.condition.countLevelTv);
                products = null;
                setData();
            }
        });
        // Uses the same hint rules as the search bar, but passes the hint under "shop_keyword".
        binding.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hint = "";
                if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
                    hint = keywordAdapter.getSelectedKeyword();
                } else if (keywords!=null && keywords.size()==1) {
                    hint = (String)keywords.get(0);
                }
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putSerializable("shop_keywords", (Serializable) keywords);
                bundle.putSerializable("shop_keyword", hint);
                bundle.putInt("shop_type", shopType);
                ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
            }
        });

        binding.keywordsListView.setVisibility(View.GONE);
        // Zero keywords, one keyword, and several keywords each get a different search bar layout,
        // as described on the keywords field.
        if (keywords == null || keywords.size() == 0) {
            binding.ivCenter.setVisibility(View.VISIBLE);
            binding.ivCenter.setText("");
            binding.keywordsListView.setVisibility(View.GONE);
        } else if (keywords.size() == 1) {
            binding.ivCenter.setVisibility(View.VISIBLE);
            binding.ivCenter.setText((String) keywords.get(0));
            binding.keywordsListView.setVisibility(View.GONE);
        } else {
            binding.ivCenter.setVisibility(View.GONE);
            binding.keywordsListView.setVisibility(View.VISIBLE);
            keywordAdapter = new KeywordAdapter(mContext, keywords);
            binding.keywordsListView.setDataAdapter(keywordAdapter);
            // A tapped scrolling keyword opens the shop search with that keyword as the hint.
            keywordAdapter.setListener(new KeywordAdapter.KeywordClickListener() {
                @Override
                public void onKeywordClick(String keywrod) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", shopId);
                    bundle.putSerializable("shop_keywords", (Serializable) keywords);
                    bundle.putSerializable("shop_hint", keywrod);
                    bundle.putInt("shop_type", shopType);
                    ActivityLauncher.startActivityWithBundle(mContext, FindMerchantShopSearchActivity.class, bundle);
                }
            });
            binding.keywordsListView.startScroll();
        }
        
        // c ends as the index of the type whose id equals typeId, or 0 when none matches. The row
        // is scrolled only when that index is past the first item.
        int c = 0;
        int i = 0;
        for (EbussinessTypeBean sub : (List<EbussinessTypeBean>)types) {
            if (sub.getId().equals(typeId)) {
                sub.setIsselect(true);
                c = i;
            } else {
                sub.setIsselect(false);
            }
            i++;
        }
        LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(mContext);
        horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.typeRecyclerview.setLayoutManager(horizontalLayoutManager);
        typeAdapter = new TypeAdapter(mContext, types, startColor, textColor, true);
        binding.typeRecyclerview.setAdapter(typeAdapter);
        if (c > 0) {
            binding.typeRecyclerview.scrollToPosition(c);
        }
        typeAdapter.setOnTypeClickListener(new TypeAdapter.OnTypeClickListener() {
            @Override
            public void onTypeClick(int position) {
                // Tapping the current type is ignored.
                if (((EbussinessTypeBean) types.get(position)).getId().equals(typeId)) {
                    return;
                }
                // Only the first selected flag is cleared, which relies on at most one type being
                // marked.
                for (EbussinessTypeBean sub : (List<EbussinessTypeBean>)types) {
                    if (sub.isIsselect()) {
                        sub.setIsselect(false);
                        break;
                    }
                }
                ((EbussinessTypeBean) types.get(position)).setIsselect(true);
                typeId = ((EbussinessTypeBean) types.get(position)).getId();
                typeAdapter.notifyDataSetChanged();
                // Resets products and childPosition, so the new type opens on its first child page
                // with freshly loaded products.
                products = null;
                childPosition = 0;
                setData();
            }
        });

        binding.typeAllLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same selection logic as the type row, with an added scroll so the row shows the
                // chosen type.
                GridChoicePopup popup = new GridChoicePopup(mContext, types, startColor, textColor, new GridChoicePopup.ItemSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        if (((EbussinessTypeBean) types.get(position)).getId().equals(typeId)) {
                            return;
                        }
                        for (EbussinessTypeBean sub : (List<EbussinessTypeBean>)types) {
                            if (sub.isIsselect()) {
                                sub.setIsselect(false);
                                break;
                            }
                        }
                        ((EbussinessTypeBean) types.get(position)).setIsselect(true);
                        typeId = ((EbussinessTypeBean) types.get(position)).getId();
                        typeAdapter.notifyDataSetChanged();
                        binding.typeRecyclerview.scrollToPosition(position);
                        products = null;
                        childPosition = 0;
                        setData();
                    }
                });
                // Shown anchored to the title bar, 10dp below it.
                popup.showAt(binding.publicTitleBarLayout, 0, NavigationBarUtils.dpToPx(mContext, 10f));
            }
        });
    }

    /**
     * Child category lists keyed by typeId and filled by the product response. Nothing in this
     * class removes entries.
     */
    public Map cachedChildTypes = new HashMap<>();
    /**
     * Can be called before the view exists. In that case it only rewrites the arguments, which
     * initData reads later.
     */
    public void changeType(String typeId, String childId) {
        this.typeId = typeId;
        this.childId = childId;
        if (TextTimeUtils.isEmptyOrNull(this.typeId)){
            this.typeId = "0";
        }
        if (TextTimeUtils.isEmptyOrNull(this.childId)){
            this.childId = "0";
        }
        // A type of "0" means the first available type. For example, changeType(null, null) gives
        // "0", which becomes the id of types[0].
        if (this.typeId.equals("0")) {
            if (types!=null&&types.size()>0) {
                this.typeId = ((EbussinessTypeBean)types.get(0)).getId();
            }
        }
        int p = 0;
        // A null binding means the view has not been created yet, so the arguments path is taken
        // instead.
        if (binding!=null) {
            if (types!=null && types.size()>0) {
                for (int i=0;i<types.size();i++) {
                    if (((EbussinessTypeBean)types.get(i)).getId().equals(this.typeId)) {
                        ((EbussinessTypeBean)types.get(i)).setIsselect(true);
                        p = i;
                    } else {
                        ((EbussinessTypeBean)types.get(i)).setIsselect(false);
                    }
                }
            }

            binding.typeRecyclerview.scrollToPosition(p);
            typeAdapter.notifyDataSetChanged();
            products = null;
            childPosition = 0;
            setData();
        } else if (getArguments() != null) {
            getArguments().putString("typeId", this.typeId);
            getArguments().putString("childId", this.childId);
        }
    }

    /**
     * The product list from the latest response. buildTypeTabs hands it to a single page.
     */
    public List products = new ArrayList<>();
    /**
     * Ensures the type row is scrolled to the current type only after the first product response.
     */
    public boolean firstLoad = true;
    @Override
    public void dispatchNetResponse(String tag, int type, String event, Object returnObj) {
        switch (type) {
            // Updates the badge only for tag "500" with a non-null ShopCarCountBean.
            case 1151032:
                if (tag.equals("500")){
                    if (returnObj == null) {
                        return;
                    }
                    ShopCarCountBean bean = (ShopCarCountBean) returnObj;
                    badgeView.e(bean.getCart_num());
                }
                break;
            case 71944:
                cancelProgressDialog();
                if (returnObj != null && returnObj instanceof EbProductInTypeDataBean) {
                    EbProductInTypeDataBean data = (EbProductInTypeDataBean) returnObj;
                    // Stores both results before building, and caches the child categories under
                    // the typeId current when the reply arrives.
                    products = data.getProdlist();
                    cachedChildTypes.put(typeId, data.getChild_categories());
                    setData(data.getChild_categories());
                    if (firstLoad) {
                        firstLoad = false;
                        int c = 0;
                        // c counts the types before the one matching typeId.
                        for (EbussinessTypeBean sub: (List<EbussinessTypeBean>)types) {
                            if (sub.getId().equals(typeId)){
                                break;
                            }
                            c++;
                        }
                        if (c>0) {
                            binding.typeRecyclerview.scrollToPosition(c);
                        }
                    }
                } else {
                    // Tag "-1" shows a network error; otherwise the response text is shown if it
                    // is non-empty.
                    if ("-1".equals(tag)){
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else if (returnObj != null && !TextTimeUtils.isEmptyOrNull(returnObj.toString())){
                        AppToast.showShort(mActivity, returnObj.toString());
                    }
                }
                break;
            case 1150994: {
                cancelProgressDialog();
                // On tag "500" this posts ShopCartEvent, which this fragment also receives, so the
                // count is requested here and again by onShopCartEvent.
                if ("500".equals(tag)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventDispatcher.getDefault().post(new ShopCartEvent());
                    getShopCarCount();
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), returnObj);
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getShopCarCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onDestroyView()	{
        super.onDestroyView();
        // Stops event delivery once the view is gone. A recreated view registers again in
        // initWidget.
        EventDispatcher.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the refresh is triggered from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }
}
