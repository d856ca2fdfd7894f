/*
 * Shows a paged listing of in-store shops or products around a location, built as a list of floors
 * in a FloorAdapter, with a sticky filter bar for distance, category and sort order. initData
 * reads the arguments and app-wide caches. initWidget resolves a location (stored manual address,
 * last fix, or startLbs) and then loadData requests the index. dispatchNetResponse routes replies
 * by tag: bindIndexData fills the adapter and derives the filter and tab state, and each later
 * filter, sort, tab or load-more action calls requestMoreData. Its reply goes to replaceMoreItems
 * or appendMoreItems, chosen by isAppending. All methods share the page counters, the shown-id
 * lists, distance, categoryId, sortKey and listType, so each action must set isAppending before it
 * calls requestMoreData.
 */
package app.peldalin.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinLocationManuallyActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSearchActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinSearchShopActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessMerchantPtypeActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessSupplyGoodsListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.ContactMerchBean;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.ContactMerchantActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainGoodsDetailsActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexMoreBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdModuleCatBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.ModuleCatBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.binding.PeldalinHomeBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.checkout.CouponHelper;
import app.coupon.ui2.KeywordAdapter;
import app.ebusiness.floor.AppShopCategoryAdapter;
import app.ebusiness.floor.FloorAdapter;
import app.event.ShopCartEvent;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.AppToast;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import popup.CouponPopup2;

import q.rorbin.badgeview.QBadgeView;

public class PeldaLinHomeFragment extends BaseBindingFragment implements View.OnClickListener {

    /**
     * Index id from the arguments; when it is empty, bindIndexData fills it from the loaded bean.
     * It is sent with every index and more-page request, and its presence at start sets
     * hasDetailId.
     */
    public String detailId;
    /**
     * Read from the arguments: 1 hides the left button, 2 hides the title bar, zeroes its height
     * and delays the first load until setUserVisibleHint; newInstanceWithBean leaves it at the
     * default 0.
     */
    public int fromType;
    /**
     * Coordinates sent with every request; when null, empty strings are sent instead. It is filled
     * from a stored manual address, the last known fix, a startLbs result or onActivityResult.
     */
    public LocationEntity location;

    /**
     * Cached from the application object in initData, initWidget and initRecycleView.
     */
    public HomeResultBean homeResult;
    /**
     * 商家ID
     */
    public String shopId;

    /**
     * Mirrors onHiddenChanged; onPause and onResume only touch the adapter timer while this is
     * false, and the delayed release checks it again.
     */
    public boolean isHidden = false;

    /**
     * View binding created in inflaterView; every UI method here dereferences it, so they must run
     * after inflation.
     */
    public PeldalinHomeBinding binding;

    /**
     * Product module type from the product module category; it is sent unchanged with every
     * more-page request.
     */
    public String ptype;

    /**
     * Created empty in initRecycleView and rebuilt by bindIndexData; its getmFloorList is the live
     * list that replaceMoreItems and appendMoreItems edit in place.
     */
    public FloorAdapter floorAdapter;

    public BaseActivity activity;

    /**
     * Last index response, or the serializable argument from newInstanceWithBean, which is bound
     * without a request. The menu actions and typeItemSelect dereference it, and the more button
     * refuses to open until it is set.
     */
    public PeldaLinIndexBean indexBean;

    /**
     * Shop module category from the index; when non-null it supplies the two category ids of shop
     * more-requests, otherwise empty strings are sent.
     */
    public ModuleCatBean moduleCat;

    /**
     * Product counterpart of moduleCat; it also supplies the lessenum value sent only with product
     * more-requests.
     */
    public EbInStoreProdModuleCatBean prodModuleCat;
    public EbussinessFloorModuleDataEntity floorModuleData;

    /**
     * Badge bound to the cart icon in initWidget.
     */
    public QBadgeView badgeView;

    public int screenWidth,
            screenHeight;

    /**
     * True when the arguments carried a non-empty detailId; it selects the 50 rather than 90 dp
     * bar heights and hides location, right buttons and search.
     */
    public boolean hasDetailId;
    /**
     * True only while a load-more page is in flight. When false, requestMoreData resets the pages
     * and id lists and the reply replaces rows; when true, the reply appends and a failure rolls
     * the page back.
     */
    public boolean isAppending;
    /**
     * Main-thread handler used only for the 200 ms delayed release in onHiddenChanged.
     */
    public Handler handler = new Handler();
    /**
     * Ids of the like products in the index response, mapped to themselves; cleared on
     * pull-to-refresh and before each index reply is bound.
     */
    public Map<String, String> likeMap = new HashMap<>();
    /**
     * Set by a manual address change so the next replaceMoreItems does not scroll to the condition
     * bar; replaceMoreItems clears it every time.
     */
    public boolean isFromAddress;

    /**
     * Zero-based page numbers for the shop and product lists. Page 0 makes replaceMoreItems drop
     * the existing rows, and onLoadMore raises only the counter of the current listType.
     */
    public int shopPage = 0;
    public int prodPage = 0;
    /**
     * Reset to 0 when the list reaches the top or movieToTop runs.
     */
    public int scrollY = 0;
    /**
     * 1.5 screen heights, set in initData.
     */
    public int scrollThreshold = 0;

    /**
     * Coupon id marked as used in couponCallback when the coupon reply succeeds.
     */
    public String couponId;
    public CouponPopup2 couponCallback;

    /**
     * Code sent with setShopCollect: 3 or 1 from collect, depending on whether the shop is already
     * collected, and 4 or 2 from zan, depending on whether it is already liked.
     */
    public int collectState = 0;
    public LoginBean loginUser;

    /**
     * Search hints; null means not yet loaded. It is shared with the application through
     * setShopList, and updateKeywordView shows an empty label for none, a static text for one, and
     * a flipper for several.
     */
    public List keywords;
    public KeywordAdapter keywordAdapter;

    /**
     * Index of the condition floor in the adapter list, or -1 when there is none. The scroll
     * listener shows the overlay copy of the bar once the first visible row reaches this index.
     */
    public int conditionIndex = -1;
    /**
     * 0 selects the shop list and 1 the product list; typeItemSelect acts only on these two
     * values.
     */
    public int sortType = 0;
    /**
     * Set to 1 in initWidget.
     */
    public int layoutMode = 2;
    /**
     * Passed to the adapter through setOrder; initWidget sets it to 0.
     */
    public int sortOrder = 0;
    /**
     * "1" for shops, "2" for products. It is sent as a request parameter and decides which page
     * counter, id list and module data each reply touches.
     */
    public String listType = "1";
    /**
     * Order option "1", "2" or "3", labelled in changeSortMode and refreshSortTabs; a positive
     * otype in the index response overrides it.
     */
    public String sortKey = "1";
    /**
     * Selected radius in metres, 0 for the nearby entry, or -1 once a category is chosen; requests
     * send it only when positive, so both -1 and 0 go out as 0.
     */
    public int distance = 0;
    /**
     * Selected category id, 0 when none; picking a distance resets it to 0 and picking a category
     * sets distance to -1, so only one of the two filters is active.
     */
    public int categoryId = 0;

    /**
     * -1 until the index response arrives; a positive value makes onLoadMore show no more data
     * instead of requesting another page of that list.
     */
    public int shopShowNum = -1;
    public int prodShowNum = -1;

    /**
     * Tab order from the server for the two lists: the smaller value goes in the first tab, and 0
     * marks a list as absent, in which case bindIndexData shows only the other list.
     */
    public int shopSort = 0;
    public int prodSort = 0;

    /**
     * Set whenever the list content is rebuilt or replaced.
     */
    public boolean dataChanged = false;
    /**
     * Ids already shown in each list; appendMoreItems skips beans whose id is present, and both
     * lists are emptied whenever paging restarts.
     */
    public List shopIds = new ArrayList<String>();
    public List prodIds = new ArrayList<String>();

    /**
     * Category options, null until the getLbs reply or the application cache fills them; an entry
     * with type 1 is the selected one.
     */
    public List prodCategories = null;
    /**
     * Distance options, built lazily the first time the distance panel opens.
     */
    public List distanceOptions = null;
    public AppShopCategoryAdapter categoryAdapter;
    public AppShopCategoryAdapter distanceAdapter;
    /**
     * Boundary for adapter screen-type codes: values below it switch tabs, and it and the next two
     * values reset the sort, open the distance panel and open the order panel.
     */
    public final int sortTypeCount = 2;
    /**
     * Guards the one-time build of the distance options in toggleDistancePanel.
     */
    public boolean distanceInitialized;
    /**
     * Set once the category adapter exists, so showProdListView does not create a second one.
     */
    public boolean categoryAdapterReady;
    /**
     * Set when refreshCategoryTitle had to fetch categories first, so the category reply calls it
     * again instead of building the adapter.
     */
    public boolean pendingCategoryRefresh;
    /**
     * Last visibility from setUserVisibleHint; true from the start unless fromType is 2.
     */
    public boolean isUserVisible;
    /**
     * Pending request flag consumed by typeItemSelect; filter and address changes set it before
     * calling requestMoreData.
     */
    public boolean needRefreshList;
    /**
     * Ensures the initial loading and location request run only once, whether from initWidget or
     * setUserVisibleHint.
     */
    public boolean locationRequested;

    /**
     * Builds eight fixed options by pairing each metre value with the label at the same index. The
     * option equal to the current distance is marked selected, but only while no category is
     * chosen; for example, distance 500 with categoryId 0 marks the third entry. The list must
     * exist before initCategoryAdapter wraps it.
     */
    private void initDistanceOptions() {
        distanceOptions = new ArrayList();
        final int[] distanceValues = new int[]{0, 200, 500, 1000, 2000, 3000, 5000, 10000};
        final String[] distanceLabels = new String[]{"附近", "200米", "500米", "1千米", "2千米", "3千米", "5千米", "10千米"};
        for (int i = 0; i < distanceValues.length; i++) {
            AppShopCategoryEntity entity = new AppShopCategoryEntity();
            entity.setId(distanceValues[i]);
            entity.setTitle(distanceLabels[i]);
            if (distance == distanceValues[i] && categoryId == 0) {
                entity.setType(1);
            }
            distanceOptions.add(entity);
        }
        initCategoryAdapter();
    }

    /**
     * Listing entry without a detailId, so hasDetailId stays false and the keywords come from the
     * application cache.
     */
    public static PeldaLinHomeFragment newInstanceByType(int type) {
        PeldaLinHomeFragment fragment = new PeldaLinHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Entry for a specific index id; the non-empty id hides location and search and uses the
     * shorter title bar.
     */
    public static PeldaLinHomeFragment newInstanceWithDetail(int type, String id) {
        PeldaLinHomeFragment fragment = new PeldaLinHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", type);
        bundle.putString("detailId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Entry with a ready bean; initWidget binds it directly without an index request, and fromType
     * is left at 0.
     */
    public static PeldaLinHomeFragment newInstanceWithBean(String id, PeldaLinIndexBean bean) {
        PeldaLinHomeFragment fragment = new PeldaLinHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detailId", id);
        bundle.putSerializable("detailObj", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Collapses the filter overlay: it hides the overlay and its option area, restores
     * wrap-content height after the panels set match-parent, and puts both condition buttons back
     * to down arrows and plain backgrounds.
     */
    private void resetConditionViews() {
        binding.instoreCondition.getRoot().setVisibility(View.GONE);
        binding.instoreCondition.optionMainLl.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.instoreCondition.getRoot().getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        binding.instoreCondition.getRoot().setLayoutParams(params);
        // Scrolls by the same amount both ways; onScrolled in initRecycleView decides the
        // overlay's visibility from the first visible row, so a scroll pass re-applies the
        // visibility hidden above.
        binding.autoRefreshLayout.scrollByPixels(-5);
        binding.autoRefreshLayout.scrollByPixels(5);
        binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        binding.instoreCondition.saleNumLayout.setBackgroundColor(Color.parseColor("#F6F5FA"));
        binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_bg));
        binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_bg));
    }

    /**
     * Wraps distanceOptions in the distance list. On a click it ignores out-of-range and
     * already-selected positions, clears the old selection in both the distance and category
     * lists, and sets distance to the new value with categoryId 0. It then updates the button and
     * adapter titles and requests page 0 with a progress dialog.
     */
    private void initCategoryAdapter() {
        distanceAdapter = new AppShopCategoryAdapter(mContext, distanceOptions);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.instoreCondition.distanceRv.setLayoutManager(llm);
        binding.instoreCondition.distanceRv.setAdapter(distanceAdapter);
        distanceAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || position > distanceOptions.size() - 1) {
                    return;
                }
                if (distance == ((AppShopCategoryEntity) distanceOptions.get(position)).getId()) {
                    return;
                }

                // After a category pick distance is -1, which matches no option, so this guard
                // skips the search.
                if (distance >= 0) {
                    for (AppShopCategoryEntity a : (List<AppShopCategoryEntity>) distanceOptions) {
                        if (a.getId() == distance) {
                            a.setType(0);
                            break;
                        }
                    }
                }

                // Clears the old category mark so only the new distance shows as chosen.
                if (categoryId > 0) {
                    List<AppShopCategoryEntity> data = prodCategories;
                    for (AppShopCategoryEntity a : data) {
                        if (a.getId() == categoryId) {
                            a.setType(0);
                            break;
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
                distance = ((AppShopCategoryEntity) distanceOptions.get(position)).getId();
                categoryId = 0;
                String tip = ((AppShopCategoryEntity) distanceOptions.get(position)).getTitle();
                binding.instoreCondition.tvDistance.setText(tip);
                binding.autoRefreshLayout.notifyAdapterDataChanged();
                ((AppShopCategoryEntity) distanceOptions.get(position)).setType(1);
                distanceAdapter.notifyDataSetChanged();

                binding.instoreCondition.lbsTitleView.setVisibility(View.GONE);

                floorAdapter.setBussinessTitle(tip);
                binding.autoRefreshLayout.notifyAdapterDataChanged();

                // Not appending makes requestMoreData reset both pages and id lists, so the reply
                // replaces the rows.
                isAppending = false;
                needRefreshList = true;
                requestMoreData(true);
            }
        });
    }

    /**
     * Wraps prodCategories in the category list. A click mirrors the distance handler: it clears
     * both old marks, sets categoryId, sets distance to -1 (sent as 0), retitles the button and
     * adapter, and requests page 0.
     */
    private void initProdCategoryAdapter() {
        categoryAdapter = new AppShopCategoryAdapter(mContext, prodCategories);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.instoreCondition.lbsRv.setLayoutManager(llm);
        binding.instoreCondition.lbsRv.setAdapter(categoryAdapter);
        categoryAdapter.setClickListener(new AppShopCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < 0 || position > prodCategories.size() - 1) {
                    return;
                }
                if (categoryId == ((AppShopCategoryEntity) prodCategories.get(position)).getId()) {
                    return;
                }

                if (categoryId > 0) {
                    for (AppShopCategoryEntity a : (List<AppShopCategoryEntity>) prodCategories) {
                        if (a.getId() == categoryId) {
                            a.setType(0);
                            break;
                        }
                    }
                }

                if (distance >= 0) {
                    for (AppShopCategoryEntity a : (List<AppShopCategoryEntity>) distanceOptions) {
                        if (a.getId() == distance) {
                            a.setType(0);
                            break;
                        }
                    }
                    distanceAdapter.notifyDataSetChanged();
                }

                categoryId = ((AppShopCategoryEntity) prodCategories.get(position)).getId();
                distance = -1;
                String tip = ((AppShopCategoryEntity) prodCategories.get(position)).getTitle();
                binding.instoreCondition.tvDistance.setText(tip);
                floorAdapter.setBussinessTitle(tip);
                binding.autoRefreshLayout.notifyAdapterDataChanged();
                ((AppShopCategoryEntity) prodCategories.get(position)).setType(1);
                categoryAdapter.notifyDataSetChanged();
                binding.instoreCondition.nearbyTitleView.setVisibility(View.GONE);


                isAppending = false;
                needRefreshList = true;
                requestMoreData(true);
            }
        });
        // Marks the adapter as built so showProdListView reuses it.
        categoryAdapterReady = true;
    }

    /**
     * Ignores a repeated key. Otherwise it scrolls back to the condition floor, bolds the chosen
     * tab and shows its marker, and sets the order label ("1", "2", "3" map to the three labels,
     * anything else to empty). It then reloads page 0 with the new order.
     */
    private void changeSortMode(String key) {
        if (key.equals(sortKey)) {
            return;
        }

        sortKey = key;

        binding.autoRefreshLayout.scrollToPositionAt(conditionIndex);

        binding.instoreCondition.type1Tv.setTypeface(null, sortKey.equals("1") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type2Tv.setTypeface(null, sortKey.equals("2") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type3Tv.setTypeface(null, sortKey.equals("3") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type1ChosenTv.setVisibility(sortKey.equals("1") ? View.VISIBLE : View.GONE);
        binding.instoreCondition.type2ChosenTv.setVisibility(sortKey.equals("2") ? View.VISIBLE : View.GONE);
        binding.instoreCondition.type3ChosenTv.setVisibility(sortKey.equals("3") ? View.VISIBLE : View.GONE);
        String tip = sortKey.equals("1") ? "评价最好" : sortKey.equals("2") ? "距离最近" : sortKey.equals("3") ? "销量最高" : "";
        binding.instoreCondition.tvOrder.setText(tip);
        floorAdapter.setActivityTitle(sortKey);
        binding.autoRefreshLayout.notifyAdapterDataChanged();

        isAppending = false;
        needRefreshList = true;
        requestMoreData(true);
    }

    /**
     * 展开或收起距离与分类筛选面板
     */
    private void toggleDistancePanel() {
        if (binding.instoreCondition.getRoot().getVisibility() == View.GONE) {
            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.instoreCondition.optionMainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.instoreCondition.getRoot().getLayoutParams();
            // Match-parent lets the open overlay cover the list; resetConditionViews restores
            // wrap-content.
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.instoreCondition.getRoot().setLayoutParams(params);
            binding.instoreCondition.optionMainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.orderOptionLl.setVisibility(View.GONE);
            binding.instoreCondition.distanceMainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.saleNumLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        } else if (binding.instoreCondition.distanceMainLl.getVisibility() == View.GONE) {
            binding.instoreCondition.orderOptionLl.setVisibility(View.GONE);
            binding.instoreCondition.distanceMainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);

            // This branch returns early, so it needs its own lazy build.
            if (!distanceInitialized) {
                initDistanceOptions();
                distanceInitialized = true;
            }
            return;
        } else {
            resetConditionViews();
        }
        // With an active category the panel opens on the category list, which may fetch categories
        // first.
        if (categoryId > 0) {
            showProdListView();
        }
        if (!distanceInitialized) {
            initDistanceOptions();
            distanceInitialized = true;
        }
    }

    /**
     * Switches the panel to the distance list; the category tab's title marker shows only while a
     * category filter is active.
     */
    private void showShopListView() {
        binding.instoreCondition.distanceRv.setVisibility(View.VISIBLE);
        binding.instoreCondition.lbsRv.setVisibility(View.GONE);
        binding.instoreCondition.nearbyTitleView.setVisibility(View.GONE);
        binding.instoreCondition.lbsTitleView.setVisibility(categoryId != 0 ? View.VISIBLE : View.GONE);
        binding.instoreCondition.nearbyTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.instoreCondition.lbsTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        binding.instoreCondition.nearbyTitleTv.setTypeface(null, Typeface.BOLD);
        binding.instoreCondition.lbsTitleTv.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Empty or missing keywords clear the centre text; a single keyword becomes static centre
     * text; two or more go into a new flipping adapter whose clicks open search with that keyword
     * as the hint for the current shop.
     */
    private void updateKeywordView() {
        if (keywords == null || keywords.size() == 0) {
            binding.ivCenter.setVisibility(View.VISIBLE);
            binding.ivCenter.setText("");
            binding.keywordsListView.setVisibility(View.GONE);
            return;
        }
        if (keywords.size() == 1) {
            binding.ivCenter.setVisibility(View.VISIBLE);
            binding.ivCenter.setText((CharSequence) keywords.get(0));
            binding.keywordsListView.setVisibility(View.GONE);
        } else {
            binding.ivCenter.setVisibility(View.GONE);
            binding.keywordsListView.setVisibility(View.VISIBLE);
            keywordAdapter = new KeywordAdapter(mContext, keywords);
            binding.keywordsListView.setDataAdapter(keywordAdapter);
            binding.keywordsListView.startFlipping();
            keywordAdapter.setListener(new KeywordAdapter.KeywordClickListener() {
                @Override
                public void onKeywordClick(String keyword) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", shopId);
                    bundle.putString("keywordsHint", keyword);
                    ActivityLauncher.startActivityWithBundle(mContext, PeldaLinSearchActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Switches the panel to the category list. If categories were never loaded, it requests them;
     * the reply builds the adapter because pendingCategoryRefresh is false. If they are cached but
     * unwrapped, it builds the adapter now.
     */
    private void showProdListView() {
        binding.instoreCondition.distanceRv.setVisibility(View.GONE);
        binding.instoreCondition.lbsRv.setVisibility(View.VISIBLE);
        binding.instoreCondition.nearbyTitleView.setVisibility(categoryId == 0 ? View.VISIBLE : View.GONE);
        binding.instoreCondition.lbsTitleView.setVisibility(View.GONE);
        binding.instoreCondition.nearbyTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        binding.instoreCondition.lbsTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.instoreCondition.nearbyTitleTv.setTypeface(null, Typeface.NORMAL);
        binding.instoreCondition.lbsTitleTv.setTypeface(null, Typeface.BOLD);
        if (prodCategories == null) {
            showProgressDialog();
            PeldaLinHelper.getLbs(this);
        } else if (!categoryAdapterReady) {
            initProdCategoryAdapter();
        }
    }

    /**
     * Same three-state toggle as toggleDistancePanel, but for the order section: it opens on
     * order, switches from distance to order, or collapses. It needs no lazy data.
     */
    private void toggleOrderPanel() {
        if (binding.instoreCondition.getRoot().getVisibility() == View.GONE) {
            binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
        }
        if (binding.instoreCondition.optionMainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.instoreCondition.getRoot().getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.instoreCondition.getRoot().setLayoutParams(params);
            binding.instoreCondition.optionMainLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.orderOptionLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.distanceMainLl.setVisibility(View.GONE);
            binding.instoreCondition.saleNumLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
        } else if (binding.instoreCondition.orderOptionLl.getVisibility() == View.GONE) {
            binding.instoreCondition.orderOptionLl.setVisibility(View.VISIBLE);
            binding.instoreCondition.distanceMainLl.setVisibility(View.GONE);
            binding.instoreCondition.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.instoreCondition.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.instoreCondition.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
            binding.instoreCondition.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
        } else {
            resetConditionViews();
        }
    }

    /**
     * 构建店铺的分享数据
     *
     * @param bean 数据
     * @return ShareObj 对象
     */
    private ShareObj getShareObj(FindMerchantBean bean) {
        ShareObj sharObj = null;
        if (null != bean) {
            sharObj = new ShareObj();
            String imagUrl = bean.logos;
            sharObj.setTitle(bean.shopname);
            sharObj.setContent(bean.description);
            sharObj.setImgUrl(imagUrl);
            sharObj.setShareType(31);
            sharObj.setShareId(String.valueOf(bean.id));
            sharObj.setShareUrl(bean.share_url);
        }
        return sharObj;
    }

    /**
     * 登录后收藏或取消收藏店铺
     */
    private void collect() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                showProgressDialog();
                if (indexBean.getShop().collect > 0) {
                    collectState = 3;
                } else {
                    collectState = 1;
                }
                EbussinessHelper.setShopCollect(mContext, shopId, collectState, user.id, netHandler);
            }
        });
    }


    /**
     * Same login-then-request path as collect, using code 4 when the shop is already liked,
     * otherwise 2.
     */
    private void zan() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(final LoginBean user) {
                showProgressDialog();
                if (indexBean.getShop().like > 0) {
                    collectState = 4;
                } else {
                    collectState = 2;
                }
                EbussinessHelper.setShopCollect(mContext, shopId, collectState, user.id, netHandler);
            }
        });
    }

    /**
     * Installs an empty FloorAdapter before any data arrives, so later calls can assume it exists.
     * The scroller height is 50 with a detail id and 90 without, and -5 when fromType is 2. The
     * method also wires product, coupon, tab, refresh and scroll callbacks.
     */
    private void initRecycleView() {
        homeResult = mAppcation.getHomeResult();
        binding.autoRefreshLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        int scrollerHeight = hasDetailId ? 50 : 90;
        scrollerHeight = fromType == 2 ? -5 : scrollerHeight;
        floorAdapter = new FloorAdapter(mContext, null, null,
                getChildFragmentManager(), scrollerHeight);
        floorAdapter.setShopId(shopId);
        binding.autoRefreshLayout.setAdapter(floorAdapter);
        floorAdapter.setOrder(sortOrder);

        // Requests the shop's coupons, sending an empty user id when nobody is logged in.
        floorAdapter.setPopWindowListener(new FloorAdapter.PopWindowListener() {
            @Override
            public void popWindow() {
                LoginBean user = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(PeldaLinHomeFragment.this, shopId, user != null ? user.id : "");
            }
        });
        floorAdapter.setItemClickListener(new FloorAdapter.OnProductClickListener() {
            @Override
            public void onItemclick(EbProdListBean entity) {
                if (entity != null) {
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("goodsId", entity.id);
                    startActivity(intent);
                }
            }

            @Override
            public void onPingTuanclick(EbProdListBean entity) {
                if (entity != null) {
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("goodsId", entity.id);
                    startActivity(intent);
                }
            }

            @Override
            public void onShopCarclick(EbProdListBean entity) {
                if (entity == null) {
                    return;
                }

                // Products with attr_flag 1 or 2 open the details screen with pop set to 1 instead
                // of being added directly. Other products require login and then add one unit; the
                // cart reply posts a ShopCartEvent.
                if (entity.attr_flag == 1 || entity.attr_flag == 2) {
                    Intent intent = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("goodsId", entity.id);
                    intent.putExtra("pop", 1);
                    startActivity(intent);
                    Log.d("MenuItemListener", "MenuItemListener: ");
                    return;
                }
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        showProgressDialog();
                        EbussinessHelper.addSupplyCart(PeldaLinHomeFragment.this, shopId,
                                user.id, entity.id, null, 1);
                    }
                });
            }
        });

        floorAdapter.setScreenTypeListener(new FloorAdapter.OnScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int type) {
                // Types 0 and 1 switch tabs and clear a loading state, re-enabling load-more only
                // when rows exist.
                if (type < sortTypeCount) {
                    sortType = type;
                    binding.autoRefreshLayout.finishLoading();
                    if (floorAdapter.getmFloorList() != null && floorAdapter.getmFloorList().size() > 0) {
                        binding.autoRefreshLayout.resetLoadStatus();
                    }
                    typeItemSelect();
                } else {
                    // Type 2 resets the order to "1", types 3 and 4 only toggle panels and return,
                    // and any value from 2 upward except 3 and 4 reloads page 0.
                    if (type == sortTypeCount) {
                        sortKey = "1";
                        floorAdapter.setActivityTitle(sortKey);
                    } else if (type == sortTypeCount + 1) {
                        toggleDistancePanel();
                        return;
                    } else if (type == sortTypeCount + 2) {
                        toggleOrderPanel();
                        return;
                    }
                    isAppending = false;
                    binding.autoRefreshLayout.resetLoadStatus();
                    needRefreshList = true;
                    requestMoreData(true);
                }
            }
        });

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            // A positive show count means the list is fixed-size, so no further page is asked for.
            @Override
            public void onLoadMore() {

                if (listType.equals("1")) {
                    if (shopShowNum > 0) {
                        binding.autoRefreshLayout.showNoMoreData();
                        return;
                    }
                } else {
                    if (prodShowNum > 0) {
                        binding.autoRefreshLayout.showNoMoreData();
                        return;
                    }
                }
                // Raises the page before the request; a failed reply calls rollbackAppendedPage.
                // For example, shopPage goes from 0 to 1 for the request and back to 0 on a
                // network error.
                isAppending = true;
                if (listType.equals("1")) {
                    shopPage++;
                } else {
                    prodPage++;
                }

                requestMoreData(false);
            }

            // Pull-to-refresh reloads the whole index through loadData and bindIndexData, after
            // clearing paging and shown ids.
            @Override
            public void onRefresh() {
                shopPage = 0;
                prodPage = 0;
                likeMap.clear();
                prodIds.clear();
                shopIds.clear();
                loadData();
            }
        });
        NavigationBarUtils.dpToPx(mContext, 100.0F);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                floorAdapter.setScrollstate(scrollState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                // At the very top of the list the scroll offset is reset.
                if (!binding.autoRefreshLayout.getRecyclerView().canScrollVertically(-1)) {
                    scrollY = 0;
                }
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int mPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    Logger.logDebugWithTag("PeldaLinHomeFragment", "mPosition" + mPosition + "," +
                            "takeawayScreenPosition" + conditionIndex);
                    // Shows the overlay copy of the condition bar once the first visible row
                    // reaches the condition floor; with conditionIndex -1 it stays hidden.
                    if (mPosition >= conditionIndex && conditionIndex >= 0) {
                        binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        binding.instoreCondition.getRoot().setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * Sets the bar height in dp: 50 with a detail id, 90 without, 0 for fromType 2. A translucent
     * status bar adds its height except for fromType 2; for example, no detail id and fromType 0
     * give dp(90) plus the status bar height. It also wires the back, search, type and more
     * buttons.
     */
    private void initTitleBar() {
        int titleHeight = hasDetailId ? 50 : 90;
        titleHeight = fromType == 2 ? 0 : titleHeight;
        if (SkinTheme.getInstance().isTranslucentStatusBar() && fromType != 2) {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, titleHeight) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, titleHeight);
        }
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        int color = Color.parseColor("#A1FFFFFF");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20.0F);
        DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0
                , radius, radius, radius, radius);

        binding.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint is the flipper's current keyword when several exist, the single keyword
                // when there is one, and empty otherwise; this button passes it under "keywords".
                String hint = "";
                if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
                    hint = keywordAdapter.getSelectedKeyword();
                } else {
                    if (keywords != null && keywords.size() == 1) {
                        hint = (String) keywords.get(0);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putString("keywords", hint);
                ActivityLauncher.startActivityWithBundle(mContext, PeldaLinSearchActivity.class, bundle);
            }
        });
        binding.ivRightType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type screen opens only after the index has loaded.
                if (indexBean != null) {
                    EbussinessMerchantPtypeActivity.launcher(mContext, shopId);
                }
            }
        });

        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexBean == null) {
                    AppToast.showShort(mContext, "数据正在加载中");
                    return;
                }
                showMoreItem(binding.publicTitleBarLayout);
            }
        });
        binding.shopcar.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the full index. firstInit is sent as 1 only when no keywords are loaded and there
     * is no detailId, and negative distances go out as 0. A null location sends empty longitude
     * and latitude, which the helper receives in that order.
     */
    private void loadData() {
        LoginBean user2 = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        boolean firstInit = true;
        if (keywords != null || TextTimeUtils.isEmptyOrNull(detailId) == false) {
            firstInit = false;
        }
        int dis = distance > 0 ? distance : 0;
        if (location != null) {
            PeldaLinHelper.getInStoreIndexInfo(this, detailId, "" + location.getLng(), "" + location.getLat(), firstInit ? 1 : 0, dis, categoryId, sortKey);
        } else {
            PeldaLinHelper.getInStoreIndexInfo(this, detailId, "", "", firstInit ? 1 : 0, dis, categoryId, sortKey);
        }
    }

    /**
     * Scrolls to the first row and resets the tracked offset.
     */
    private void movieToTop() {
        binding.autoRefreshLayout.scrollToPositionAt(0);
        reSetTitleBar();
    }

    private void reSetTitleBar() {
        scrollY = 0;
    }

    /**
     * Gathers shop picture urls from the index and opens the photo viewer in mode 0; it opens with
     * an empty array when nothing is loaded.
     */
    private void shopImgs() {
        List<String> images = new ArrayList<String>();
        if (indexBean != null) {
            if (indexBean.getShop_pic() != null) {
                for (EbussinessShopPicEntity entity : indexBean.getShop_pic()) {
                    images.add(entity.getPicture());
                }
            }
        }
        MerchantPhotosActivity.launchActivity(mContext, images.toArray(new String[images.size()]), 0);
    }

    /**
     * Opens the shop's certificate photos in mode 2; this dereferences getShop whenever indexBean
     * is set.
     */
    private void shopPic() {
        List<String> pics = new ArrayList<String>();
        if (indexBean != null) {
            if (indexBean.getShop().certpicturephotos != null &&
                    !indexBean.getShop().certpicturephotos.isEmpty()) {
                pics.addAll(indexBean.getShop().certpicturephotos) ;
            }
        }
        MerchantPhotosActivity.launchActivity(mContext, pics.toArray(new String[pics.size()]), 2);
    }

    /**
     * 点击更多的弹窗显示
     *
     * @param v
     */
    private void showMoreItem(View v) {
        List<OMenuItem> menus = new ArrayList<OMenuItem>();
        OMenuItem item1 = new OMenuItem();
        item1.setName("点赞");
        if (indexBean.getShop().like > 0) {
            item1.setResId(R.mipmap.eject_share_zan_1);
        } else {
            item1.setResId(R.mipmap.eject_share_zan_0);
        }

        item1.setType(1025);
        menus.add(item1);
        OMenuItem item2 = MenuItemFactory.createMenuItem(1009);
        if (indexBean.getShop().collect > 0) {
            item2.setCollect(1);
            if (item2.getCollect() == 0) {
                item2.setResId(R.mipmap.eject_collection);
            } else {
                item2.setResId(R.mipmap.eject_collection_collection);
            }
            item2.setName("收藏");
        }
        menus.add(item2);
        OMenuItem item3 = MenuItemFactory.createMenuItem(1026);
        menus.add(item3);
        OMenuItem item4 = MenuItemFactory.createMenuItem(1030);
        menus.add(item4);
        OMenuItem item5 = MenuItemFactory.createMenuItem(1007);
        menus.add(item5);

        SharePopup popup = new SharePopup(activity, menus, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem entity, int position) {
                switch (entity.getType()) {
                    case 1025:
                        zan();
                        break;
                    case 1009:
                        collect();
                        break;
                    case 1026:
                        shopPic();
                        break;
                    case 1030:
                        shopImgs();
                        break;
                    case 1007:
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean user) {
                                FindMerchantBean shop = indexBean.getShop();
                                ActivityNavigator.openReport(mContext,
                                        shop.shopid, shop.shopname, "2", shop.logos);
                            }
                        });
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Attaches the shop's share data before the popup is shown.
        popup.showShareLists(getShareObj(indexBean.getShop()));
        popup.togglePopup(v);
    }

    /**
     * 开启lbs定位服务
     */
    private void startLbs() {
        if (null != activity) {
            PermissionUtils.requestLocationPermission(PeldaLinHomeFragment.this, 1,
                    "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {

                                @Override
                                public void Success(TencentLocation loc) {
                                    // Re-reads the stored last location rather than using the
                                    // callback argument.
                                    location = LocationUtils.getLastLocation();
                                    if (location != null) {
                                        updateLocationText();
                                    }
                                    loadData();
                                }

                                @Override
                                public void Error() {
                                    updateLocationText();
                                    loadData();
                                }
                            });
                        }

                        @Override
                        public void onFailed() {
                            updateLocationText();
                            loadData();
                        }
                    });
        }
    }

    /**
     * 切换店铺列表与商品列表
     */
    private void typeItemSelect() {
        resetConditionViews();
        switch (sortType) {
            case 0:
                listType = "1";
                floorAdapter.setTypeItemStatus(sortType);
                floorAdapter.setOrder(sortOrder);
                floorAdapter.buildFloorList(indexBean, indexBean.getFloor_data(), sortType);
                binding.autoRefreshLayout.setAdapter(floorAdapter);
                shopPage = 0;
                prodPage = 0;
                prodIds.clear();
                shopIds.clear();
                dataChanged = true;

                binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);

                // The first tab holds whichever list sorts first; for example, shopSort 1 and
                // prodSort 2 with sortType 0 highlight the first tab.
                if (shopSort < prodSort) {
                    setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView, binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
                } else {
                    setTypeTitleColor1(binding.instoreCondition.mealTv, binding.instoreCondition.mealView, binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView);
                }
                binding.autoRefreshLayout.scrollToPositionAt(conditionIndex);
                break;

            case 1:
                listType = "2";
                floorAdapter.setTypeItemStatus(sortType);
                floorAdapter.setOrder(sortOrder);
                floorAdapter.buildFloorList(indexBean, indexBean.getFloor_data(), sortType);
                binding.autoRefreshLayout.setAdapter(floorAdapter);
                dataChanged = true;

                shopPage = 0;
                prodPage = 0;
                prodIds.clear();
                shopIds.clear();

                binding.instoreCondition.getRoot().setVisibility(View.VISIBLE);

                // For the product list the highlight is the opposite: with shopSort < prodSort the
                // products sit in the second tab.
                if (shopSort < prodSort) {
                    setTypeTitleColor1(binding.instoreCondition.mealTv, binding.instoreCondition.mealView, binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView);
                } else {
                    setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView, binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
                }
                binding.autoRefreshLayout.scrollToPositionAt(conditionIndex);
                break;
        }
        // Requests only when a filter or address change asked for it, and consumes the flag.
        if (needRefreshList) {
            needRefreshList = false;
            requestMoreData(true);
        }
    }

    /**
     * Syncs the filter bar to a server-chosen category. Without loaded categories it fetches them,
     * sets the pending flag and returns; the category reply calls this again. Otherwise it marks
     * the entry matching categoryId and uses its title, keeps the nearby label when none matches,
     * and switches the panel to the category list.
     */
    public final void refreshCategoryTitle() {
        distance = -1;
        if (prodCategories == null) {
            showProgressDialog();
            pendingCategoryRefresh = true;
            PeldaLinHelper.getLbs(PeldaLinHomeFragment.this);
            return;
        }
        pendingCategoryRefresh = false;
        String title = "附近";
        for (AppShopCategoryEntity e : (List<AppShopCategoryEntity>) prodCategories) {
            if (e.getId() == categoryId) {
                title = e.getTitle();
                e.setType(1);
                break;
            }
        }
        binding.instoreCondition.distanceRv.setVisibility(View.GONE);
        binding.instoreCondition.lbsRv.setVisibility(View.VISIBLE);
        binding.instoreCondition.nearbyTitleView.setVisibility(categoryId == 0 ? View.VISIBLE : View.GONE);
        binding.instoreCondition.lbsTitleView.setVisibility(View.GONE);
        binding.instoreCondition.nearbyTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        binding.instoreCondition.lbsTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.instoreCondition.nearbyTitleTv.setTypeface(null, Typeface.NORMAL);
        binding.instoreCondition.lbsTitleTv.setTypeface(null, Typeface.BOLD);
        binding.instoreCondition.tvDistance.setText(title);
        floorAdapter.setBussinessTitle(title);
    }

    /**
     * Applies the sortKey tab styles and label without issuing a request, for when bindIndexData
     * changed the key.
     */
    public final void refreshSortTabs() {
        binding.instoreCondition.type1Tv.setTypeface(null, sortKey.equals("1") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type2Tv.setTypeface(null, sortKey.equals("2") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type3Tv.setTypeface(null, sortKey.equals("3") ? Typeface.BOLD : Typeface.NORMAL);
        binding.instoreCondition.type1ChosenTv.setVisibility(sortKey.equals("1") ? View.VISIBLE : View.GONE);
        binding.instoreCondition.type2ChosenTv.setVisibility(sortKey.equals("2") ? View.VISIBLE : View.GONE);
        binding.instoreCondition.type3ChosenTv.setVisibility(sortKey.equals("3") ? View.VISIBLE : View.GONE);
        String tip = sortKey.equals("1") ? "评价最好" : sortKey.equals("2") ? "距离最近" : sortKey.equals("3") ? "销量最高" : "";
        binding.instoreCondition.tvOrder.setText(tip);
        floorAdapter.setActivityTitle(sortKey);
    }

    /**
     * Binds an index reply. It adopts its id when detailId is empty and restarts paging. It reads
     * the last floor's shop and product modules, whose positive lbs_id and otype override
     * categoryId and sortKey; the product module is read second, so its values win. It records
     * titles, show counts, tab order and shown ids, then rebuilds the adapter and keywords.
     */
    public final void bindIndexData(PeldaLinIndexBean result) {
        indexBean = result;
        if (detailId == null || detailId.isEmpty()) {
            detailId = indexBean.getId();
        }
        shopPage = 0;
        prodPage = 0;
        prodIds.clear();
        shopIds.clear();

        String inStoreTitle = "";
        String mealTitle = "";
        int prevCategoryId = categoryId;
        String prevSortKey = sortKey;
        if (indexBean.getFloor_data() != null && indexBean.getFloor_data().size() > 0) {
            // The shop and product listings come from the last floor only.
            EbussinessFloorDataEntity floor = indexBean.getFloor_data().get(indexBean.getFloor_data().size() - 1);
            floorModuleData = floor.getModule_data();
            if (floorModuleData != null) {
                EbInStoreShopEntity shop = floorModuleData.getShop();
                if (shop != null && shop.getModule_cat() != null) {
                    if (shop.getModule_cat().getLbs_id() > 0) {
                        categoryId = shop.getModule_cat().getLbs_id();
                    }
                    if (shop.getModule_cat().getOtype() > 0) {
                        sortKey = String.valueOf(shop.getModule_cat().getOtype());
                    }
                }
                if (shop != null && shop.getData() != null) {
                    inStoreTitle = shop.getTname();
                    moduleCat = shop.getModule_cat();
                    shopShowNum = shop.getShow_num();
                    shopSort = shop.getSort();
                    for (EbInStoreShopDataBean item : shop.getData()) {
                        shopIds.add(item.getShop_id());
                    }
                }
                EbInStoreProdEntity prod = floorModuleData.getProd();
                if (prod != null && prod.getModule_cat() != null) {
                    if (prod.getModule_cat().getLbs_id() > 0) {
                        categoryId = prod.getModule_cat().getLbs_id();
                    }
                    if (prod.getModule_cat().getOtype() > 0) {
                        sortKey = String.valueOf(prod.getModule_cat().getOtype());
                    }
                }
                if (prod != null && prod.getData() != null) {
                    mealTitle = prod.getTname();
                    // ptype and shopId are taken only when the product module has data.
                    ptype = prod.getModule_cat().getPtype();
                    shopId = prod.getModule_cat().getShopid();
                    // Records the shop as recent, using an empty user id when nobody is logged in.
                    CouponHelper.recordRecentShop(loginUser != null ? loginUser.id : "", shopId);
                    prodModuleCat = prod.getModule_cat();
                    prodShowNum = prod.getShow_num();
                    prodSort = prod.getSort();
                    for (EbInStoreProdDataBean item : prod.getData()) {
                        prodIds.add(item.getId());
                    }
                }
            }
        }
        // Only a changed filter or order refreshes its UI, which avoids an extra category fetch on
        // every reply.
        if (prevCategoryId != categoryId) {
            refreshCategoryTitle();
        }
        if (!prevSortKey.equals(sortKey)) {
            refreshSortTabs();
        }
        if (prevCategoryId != categoryId || !prevSortKey.equals(sortKey)) {
            floorAdapter.notifyDataSetChanged();
        }

        SkinTheme.getInstance().loadSkinConfig();
        binding.autoRefreshLayout.finishLoading();
        if (indexBean.getProd_data() != null) {
            if (indexBean.getProd_data().getLike() != null) {
                EbProdListBean bean = null;
                if (!indexBean.getProd_data().getLike().isEmpty()) {
                    for (int i = 0; i < indexBean.getProd_data().getLike().size(); i++) {
                        bean = indexBean.getProd_data().getLike().get(i);
                        likeMap.put(bean.id, bean.id);
                    }
                }
            }
        }

        // Fallback when no adapter exists yet; it builds one directly from the reply.
        if (floorAdapter == null) {
            int scrollerHeight = hasDetailId ? 50 : 90;
            scrollerHeight = fromType == 2 ? -5 : scrollerHeight;
            floorAdapter = new FloorAdapter(mContext, indexBean, indexBean.getFloor_data(),
                    getChildFragmentManager(), scrollerHeight);
            binding.autoRefreshLayout.setAdapter(floorAdapter);
        } else {
            // The timer is stopped before old views are removed; any exception from stopping it is
            // ignored.
            try {
                floorAdapter.stopTimer();
            } catch (Exception e) {
            }
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            // A zero sort means that list is absent. shopSort 0 shows only products, with the
            // product title in the first tab and the second blank; prodSort 0 shows shops. When
            // both are set, the smaller goes first; for example, shopSort 2 and prodSort 1 give
            // sortType 1, listType "2" and the product title in the first tab.
            if (shopSort == 0 || prodSort == 0) {
                if (shopSort == 0) {
                    sortType = 1;
                    listType = "2";
                    binding.instoreCondition.instoreTv.setText(mealTitle);
                    binding.instoreCondition.mealTv.setText("");
                    setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView, binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
                } else if (prodSort == 0) {
                    sortType = 0;
                    listType = "1";
                    binding.instoreCondition.instoreTv.setText(inStoreTitle);
                    binding.instoreCondition.mealTv.setText(mealTitle);
                    setTypeTitleColor1(binding.instoreCondition.instoreTv, binding.instoreCondition.instoreView, binding.instoreCondition.mealTv, binding.instoreCondition.mealView);
                }
            } else {
                if (shopSort < prodSort) {
                    sortType = 0;
                    listType = "1";
                    binding.instoreCondition.instoreTv.setText(inStoreTitle);
                    binding.instoreCondition.mealTv.setText(mealTitle);
                } else {
                    sortType = 1;
                    listType = "2";
                    binding.instoreCondition.instoreTv.setText(mealTitle);
                    binding.instoreCondition.mealTv.setText(inStoreTitle);
                }
            }
            floorAdapter.setTypeItemStatus(sortType);
            floorAdapter.buildFloorList(indexBean, indexBean.getFloor_data(), sortType);
            binding.autoRefreshLayout.setAdapter(floorAdapter);
        }

        // Finds the first condition floor after the rebuild, so the sticky overlay and the
        // scroll-back target follow the new list.
        conditionIndex = -1;
        List list2 = floorAdapter.getmFloorList();
        if (list2 != null) {
            for (int i = 0; i < list2.size(); i++) {
                EbussinessFloorDataEntity structEntity = (EbussinessFloorDataEntity) list2.get(i);
                if (structEntity.getTemplate() == EBussinessTemplateType
                        .InStoreCondition.getCode()) {
                    conditionIndex = i;
                    break;
                }
            }
        }
        // The adapter timer runs only when floors exist; an empty index disables load-more with a
        // blank label.
        if (indexBean.getFloor_data() != null && indexBean.getFloor_data().size() != 0) {
            binding.autoRefreshLayout.resetLoadStatus();
            floorAdapter.startTimer();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
            binding.autoRefreshLayout.setLoadMoreFinishLabel("");
        }

        // Keywords are seeded only on the listing without a detailId and only once. A missing list
        // becomes an empty one, so later replies never reseed it, and both cases are shared with
        // the application.
        if (TextTimeUtils.isEmptyOrNull(detailId)) {
            if (keywords == null && indexBean.getKeywords() != null && indexBean.getKeywords().size() > 0) {
                keywords = new ArrayList();
                keywords.addAll(indexBean.getKeywords());
                BaseApplication.getInstance().setShopList(keywords);
                updateKeywordView();
            } else if (keywords == null) {
                keywords = new ArrayList();
                BaseApplication.getInstance().setShopList(keywords);
                binding.ivCenter.setVisibility(View.VISIBLE);
                binding.keywordsListView.setVisibility(View.GONE);
            }
        }
        // Falls back to the fixed title when the reply has none.
        if (TextTimeUtils.isEmptyOrNull(indexBean.getTitle())) {
            binding.tvTitle.setText("团购");
        } else {
            binding.tvTitle.setText(indexBean.getTitle());
        }
    }

    /**
     * Appends a load-more page to the current list. A page of 10 or more keeps load-more open,
     * fewer shows no more data, and a null or empty shop list ends paging. Beans whose id is
     * already shown are skipped; for example, 10 shops with 2 repeats add 8 rows and keep loading
     * open. Products use the same row template with a product bean.
     */
    public final void appendMoreItems(PeldaLinIndexMoreBean result) {
        List<EbussinessFloorDataEntity> list = floorAdapter.getmFloorList();
        if (result != null) {
            if (listType.equals("1")) {
                if (result.getShops() != null) {
                    if (result.getShops() != null && result.getShops().size() > 0) {
                        List<EbInStoreShopDataBean> beans = result.getShops();
                        if (beans.size() >= 10) {
                            binding.autoRefreshLayout.resetLoadStatus();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                        for (int i = 0; i < beans.size(); i++) {
                            EbInStoreShopDataBean bean = beans.get(i);
                            if (!shopIds.contains(bean.getShop_id())) {
                                shopIds.add(bean.getShop_id());
                                EbussinessFloorDataEntity entity =
                                        new EbussinessFloorDataEntity();
                                entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                                entity.setInStoreShopBean(bean);
                                list.add(entity);
                            }
                        }
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            } else if (listType.equals("2")) {
                if (result.getProds() != null) {
                    List<EbInStoreProdDataBean> beans = result.getProds();
                    if (beans.size() >= 10) {
                        binding.autoRefreshLayout.resetLoadStatus();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                    for (int i = 0; i < beans.size(); i++) {
                        EbInStoreProdDataBean bean = beans.get(i);
                        if (!prodIds.contains(bean.getId())) {
                            prodIds.add(bean.getId());
                            EbussinessFloorDataEntity entity =
                                    new EbussinessFloorDataEntity();
                            entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                            entity.setInStoreProdBean(bean);
                            list.add(entity);
                        }
                    }
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Sends a more-page request for the current list with the current filters. It collapses the
     * panel first, restarts paging unless appending, and shows a progress dialog only for full
     * refreshes. Module category ids fill in when known, and product requests also send the
     * product module's lessenum.
     */
    public final void requestMoreData(boolean requiresFullRefresh) {
        resetConditionViews();
        if (!isAppending) {
            shopPage = 0;
            prodPage = 0;
            prodIds.clear();
            shopIds.clear();
        }
        if (requiresFullRefresh) {
            showProgressDialog();
        }

        String lat = "";
        String lon = "";
        if (location != null) {
            lat = "" + location.getLat();
            lon = "" + location.getLng();
        }
        int dis = distance > 0 ? distance : 0;
        if (listType.equals("1")) {
            if (moduleCat != null) {
                PeldaLinHelper.getInStoreIndexMore(this, shopId, listType, sortKey, dis, categoryId
                        , detailId, lon, lat, "" + moduleCat.getCat_id1(),
                        "" + moduleCat.getCat_id2(), ptype, shopShowNum, "", shopPage);
            } else {
                PeldaLinHelper.getInStoreIndexMore(this, shopId, listType, sortKey, dis, categoryId
                        , detailId, lon, lat, "", "", ptype, shopShowNum, "", shopPage);
            }
        } else if (listType.equals("2")) {
            if (prodModuleCat != null) {
                PeldaLinHelper.getInStoreIndexMore(this, shopId, listType, sortKey, dis, categoryId
                        , detailId, lon, lat, "" + prodModuleCat.getCat_id1(),
                        "" + prodModuleCat.getCat_id2(), ptype, prodShowNum, ""
                                + prodModuleCat.getLessenum(), prodPage);
            } else {
                PeldaLinHelper.getInStoreIndexMore(this, shopId, listType, sortKey, dis, categoryId
                        , detailId, lon, lat, "", "", ptype, prodShowNum, "", prodPage);
            }
        }
    }

    /**
     * Replaces the rows of the current list. At page 0 it removes every row using the shop-row
     * template (shop and product rows share it), leaving the header floors. It then clears the
     * matching cached module data, rebuilds the shown ids, appends the new beans and copies them
     * into the index's last floor, so a later typeItemSelect rebuild shows the same rows.
     */
    public final void replaceMoreItems(PeldaLinIndexMoreBean result) {
        List<EbussinessFloorDataEntity> list = floorAdapter.getmFloorList();
        EbussinessFloorDataEntity entity;
        List<EbInStoreShopDataBean> beans;
        List<EbInStoreProdDataBean> prodBeans;
        if (listType.equals("1") && shopPage == 0 || listType.equals("2")
                && prodPage == 0) {
            List<EbussinessFloorDataEntity> tmpList = new ArrayList<EbussinessFloorDataEntity>();
            for (int i = 0; i < list.size(); i++) {
                entity = list.get(i);
                if (entity.getTemplate() == EBussinessTemplateType
                        .InStoreShop.getCode()) {
                    tmpList.add(entity);
                }
            }
            for (EbussinessFloorDataEntity s : tmpList) {
                list.remove(s);
            }
        }
        if (indexBean.getFloor_data() != null && indexBean.getFloor_data().size() > 0) {
            EbussinessFloorDataEntity floor = indexBean.getFloor_data().get(indexBean.getFloor_data().size() - 1);
            EbussinessFloorModuleDataEntity module = floor.getModule_data();
            if (module != null) {
                if (listType.equals("1")) {
                    // Clearing the cached data keeps indexBean equal to what replaceMoreItems
                    // shows.
                    module.getShop().getData().clear();
                } else if (listType.equals("2")) {
                    module.getProd().getData().clear();
                }
            }
        }
        if (listType.equals("1")) {
            shopIds.clear();
            if (result.getShops() != null) {
                if (result.getShops() != null && result.getShops().size() > 0) {
                    beans = result.getShops();
                    for (int i = 0; i < beans.size(); i++) {
                        entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                        EbInStoreShopDataBean bean = beans.get(i);
                        // Null beans are skipped, so neither a row nor an id is added for them.
                        if (bean != null) {
                            entity.setInStoreShopBean(bean);
                            list.add(entity);
                            shopIds.add(bean.getShop_id());
                        }
                    }
                    if (indexBean.getFloor_data() != null && indexBean.getFloor_data()
                            .size() > 0) {
                        indexBean.getFloor_data().get(indexBean.getFloor_data().size()
                                - 1).getModule_data().getShop().getData().addAll(beans);
                    }
                    // The same 10-item threshold as appendMoreItems decides whether load-more
                    // stays open.
                    if (beans.size() >= 10) {
                        binding.autoRefreshLayout.resetLoadStatus();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }

            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else if (listType.equals("2")) {
            prodIds.clear();
            if (result.getProds() != null) {
                if (result.getProds() != null && result.getProds().size() > 0) {
                    prodBeans = result.getProds();
                    for (int i = 0; i < prodBeans.size(); i++) {
                        entity = new EbussinessFloorDataEntity();
                        entity.setTemplate(EBussinessTemplateType.InStoreShop.getCode());
                        EbInStoreProdDataBean bean = prodBeans.get(i);
                        if (bean != null) {
                            entity.setInStoreProdBean(bean);
                            list.add(entity);
                            prodIds.add(bean.getId());
                        }
                    }
                    if (indexBean.getFloor_data() != null && indexBean
                            .getFloor_data().size() > 0) {
                        indexBean.getFloor_data().get(indexBean.getFloor_data().size() - 1)
                                .getModule_data().getProd().getData().addAll(prodBeans);
                    }
                    if (prodBeans.size() >= 10) {
                        binding.autoRefreshLayout.resetLoadStatus();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();

        // After a filter change the list returns to the condition floor, except after a manual
        // address change.
        dataChanged = true;
        if (!isFromAddress) {
            binding.autoRefreshLayout.scrollToPositionAt(conditionIndex);
        }
        isFromAddress = false;
    }

    /**
     * Undoes the page increment from onLoadMore after a failed append, so the next attempt asks
     * for the same page; full refreshes are left untouched.
     */
    private void rollbackAppendedPage() {
        if (isAppending) {
            if (listType.equals("1")) {
                shopPage--;
            } else {
                prodPage--;
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the first non-empty field in the order POI name, address, street, town, district,
     * city; for example, an empty POI name with an address set shows the address. With every field
     * empty the previous text stays.
     */
    public final void updateLocationText() {
        if (location == null) {
            binding.tvLocation.setText("定位失败");
        } else if (!TextTimeUtils.isEmptyOrNull(location.getPoiName())) {
            binding.tvLocation.setText(location.getPoiName());
        } else if (!TextTimeUtils.isEmptyOrNull(location.getAddress())) {
            binding.tvLocation.setText(location.getAddress());
        } else if (!TextTimeUtils.isEmptyOrNull(location.getStreet())) {
            binding.tvLocation.setText(location.getStreet());
        } else if (!TextTimeUtils.isEmptyOrNull(location.getTown())) {
            binding.tvLocation.setText(location.getTown());
        } else if (!TextTimeUtils.isEmptyOrNull(location.getDistrict())) {
            binding.tvLocation.setText(location.getDistrict());
        } else if (!TextTimeUtils.isEmptyOrNull(location.getCity())) {
            binding.tvLocation.setText(location.getCity());
        }
    }

    // 收藏、点赞请求的结果交给 dispatchNetResponse 处理
    public Handler netHandler = new Handler() {
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus ns;
            ns = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    dispatchNetResponse(ns.info, ns.reponseTag
                            , ns.json, ns.object);
                    break;
                case 2:
                    dispatchNetResponse(ns.info, ns.reponseTag
                            , ns.json, ns.object);
                    break;
            }
        }
    };

    /**
     * Routes each network reply by its tag. State "500" is treated as success, "-1" as a network
     * error, and any other code as a failure carrying a message in object. The branches handle, in
     * order, the category list, the full index, a more page, a coupon claim and an add-to-cart.
     */
    @Override
    public void dispatchNetResponse(String stateCode, int reponseTag
            , String json, Object object) {
        PeldaLinIndexMoreBean moreBean;
        switch (reponseTag) {
            case 1216647:
                cancelProgressDialog();
                if ("500".equals(stateCode)) {
                    if (object != null) {
                        if (object instanceof List<?>) {
                            // The categories are cached application-wide, so initData of a later
                            // instance can start with them already loaded.
                            prodCategories = (List<AppShopCategoryEntity>) object;
                            BaseApplication.getInstance().setRechargeList(prodCategories);
                            if (prodCategories != null && prodCategories.size() > 0) {
                                // A pending title refresh takes priority over building the
                                // adapter; both need a non-empty list.
                                if (pendingCategoryRefresh) {
                                    refreshCategoryTitle();
                                } else {
                                    initProdCategoryAdapter();
                                }
                            }
                        }
                    }
                } else if ("-1".equals(stateCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 1216609:
                likeMap.clear();
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                // A successful index reply is bound by bindIndexData; a null object shows the
                // no-data view.
                if (stateCode.equals("500")) {
                    if (null != object) {
                        bindIndexData((PeldaLinIndexBean) object);
                    } else {
                        binding.loadDataView.showNoData();
                    }

                } else if (stateCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showFailure();
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

                        @Override
                        public void onclick() {

                        }
                    });
                } else if (stateCode.equals("508")) {
                    ContactMerchBean contactMerchBean = (ContactMerchBean) JsonUtils.fromJson2(AppHelper
                            .getJsonMessageOr(mContext, "", json), ContactMerchBean.class);
                    if (null != contactMerchBean) {
                        ContactMerchantActivity.launcher(mContext, contactMerchBean.getTel());
                    }
                    mActivity.finish();
                } else {

                    if (null != object) {// 返回错误信息传递显示
                        binding.loadDataView.showFailureMsg(object.toString());
                    } else {

                        binding.loadDataView.showFailure();
                    }

                    // For other failures, tapping the failure view retries the full index load.
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

                        @Override
                        public void onclick() {
                            loadData();
                        }

                    });

                }
                break;
            case 1216613:
                binding.autoRefreshLayout.finishLoading();
                cancelProgressDialog();
                if ("500".equals(stateCode)) {
                    if (object != null && object instanceof PeldaLinIndexMoreBean) {
                        moreBean = (PeldaLinIndexMoreBean) object;
                        // The isAppending flag set before the request decides whether the page is
                        // appended or replaces the rows.
                        if (isAppending) {
                            appendMoreItems(moreBean);
                        } else {
                            replaceMoreItems(moreBean);
                        }
                    }
                } else if ("-1".equals(stateCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    rollbackAppendedPage();
                } else {
                    // Toasts only for a first page; a failed later page shows just the inline
                    // failure label.
                    if ((listType.equals("1") && shopPage == 0) ||
                            (listType.equals("2") && prodPage == 0)) {
                        if (object != null && !TextTimeUtils.isEmptyOrNull(object.toString())) {
                            AppToast.showShort(mActivity, object.toString());
                        } else {
                            AppToast.showShort(mActivity, "暂无数据");
                        }
                    }
                    binding.autoRefreshLayout.showLoadFailed();
                    rollbackAppendedPage();
                }
                break;

            case 1216630:
                cancelProgressDialog();
                if ("500".equals(stateCode)) {
                    // Assumes couponCallback and couponId were set by the coupon popup before the
                    // claim.
                    couponCallback.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(stateCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;

            case 1151058:
                cancelProgressDialog();
                if ("500".equals(stateCode)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                } else if ("-1".equals(stateCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
        }
    }

    /**
     * Inflates without a parent; the fragment attaches the returned root.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PeldalinHomeBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    /**
     * Reads arguments and caches before any view work. getArguments must be non-null, which all
     * three factories ensure. Cached categories are copied and their selection marks cleared, so a
     * stale choice from another instance is not shown. fromType 2 starts as not user-visible.
     */
    @Override
    public void initData() {
        loginUser = BaseApplication.getInstance().getLoginBean();
        activity = (BaseActivity) getActivity();
        homeResult = mAppcation.getHomeResult();
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext)
                * 1.5);
        detailId = getArguments().getString("detailId");
        fromType = getArguments().getInt("fromType");
        if (!TextTimeUtils.isEmptyOrNull(detailId)) {
            hasDetailId = true;
        }
        indexBean = (PeldaLinIndexBean) getArguments().getSerializable("detailObj");

        screenWidth = SkinTheme.getInstance().getDarkTextColor();
        screenHeight = SkinTheme.getInstance().getThemeColorValue();

        if (!hasDetailId) {
            keywords = BaseApplication.getInstance().getShopList();
        }

        if (BaseApplication.getInstance().getRechargeList() != null) {
            prodCategories = new ArrayList();
            prodCategories.addAll(BaseApplication.getInstance().getRechargeList());
            for (AppShopCategoryEntity e : (List<AppShopCategoryEntity>) prodCategories) {
                e.setType(0);
            }
        }
        if (fromType != 2) {
            isUserVisible = true;
        }
    }

    /**
     * Resolves the location in this order: stored manual address, then last fix, then startLbs
     * (only when visible). It wires the views and starts the first load. Without a bean, loading
     * starts only if a location is already known; otherwise startLbs's callbacks call loadData. A
     * bean from the arguments is bound directly.
     */
    @Override
    public void initWidget(View inflateView) {
        if (homeResult == null) {
            homeResult = mAppcation.getHomeResult();
        }

        binding.ivCenter.setVisibility(View.VISIBLE);
        binding.keywordsListView.setVisibility(View.GONE);
        binding.instoreCondition.getRoot().setVisibility(View.GONE);

        if (fromType == 1) {
            binding.rlLeft.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.tvTitle.getLayoutParams();
            layoutParams.leftMargin = NavigationBarUtils.dpToPx(mContext, 10.0F);
            binding.tvTitle.setLayoutParams(layoutParams);
        }

        if (fromType == 2) {
            binding.titleBarLayout.setVisibility(View.GONE);
        }

        layoutMode = 1;

        if (BaseApplication.getInstance().getTakeAwayAddress() == null) {
            location = LocationUtils.getLastLocation();
            if (location != null) {
                updateLocationText();
            } else if (!locationRequested && isUserVisible) {
                startLbs();
            }
        } else {
            location = new LocationEntity();
            // The stored address coordinates are parsed as doubles; a non-numeric string would
            // throw here.
            location.setLng(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().longitude));
            location.setLat(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().latitude));
            location.setAddress(BaseApplication.getInstance().getTakeAwayAddress().address);
            location.setPoiName(BaseApplication.getInstance().getTakeAwayAddress().address);
            updateLocationText();
        }
        sortOrder = 0;
        badgeView = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        badgeView.bindTarget(binding.shopcarItem);
        initTitleBar();
        initRecycleView();
        if (hasDetailId || fromType == 2) {
            binding.tvLocation.setVisibility(View.GONE);
            binding.rlRight.setVisibility(View.GONE);
            binding.searchFrame.setVisibility(View.GONE);
        }

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });
        binding.ivInstoreMap.setOnClickListener(this);
        binding.instoreCondition.llInstore.setOnClickListener(this);
        binding.instoreCondition.llMeal.setOnClickListener(this);
        binding.instoreCondition.tvDistance.setOnClickListener(this);
        binding.instoreCondition.tvOrder.setOnClickListener(this);
        binding.instoreCondition.optionMainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetConditionViews();
            }
        });
        binding.instoreCondition.type1Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetConditionViews();
                changeSortMode("1");
            }
        });
        binding.instoreCondition.type2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetConditionViews();
                changeSortMode("2");
            }
        });
        binding.instoreCondition.type3Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetConditionViews();
                changeSortMode("3");
            }
        });
        binding.instoreCondition.nearbyTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShopListView();
            }
        });
        binding.instoreCondition.lbsTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProdListView();
            }
        });
        binding.tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PeldaLinLocationManuallyActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hint = "";
                if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
                    hint = keywordAdapter.getSelectedKeyword();
                } else {
                    if (keywords != null && keywords.size() == 1) {
                        hint = (String) keywords.get(0);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shopId);
                bundle.putString("keywordsHint", hint);
                ActivityLauncher.startActivityWithBundle(mContext, PeldaLinSearchActivity.class, bundle);
            }
        });
        binding.titleBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // locationRequested makes this initial load run once, shared with setUserVisibleHint.
        if (indexBean == null) {
            if (!locationRequested && (isUserVisible || fromType != 2)) {
                locationRequested = true;
                binding.loadDataView.showLoading();
                if (location != null) {
                    loadData();
                }
            }
        } else {
            likeMap.clear();
            binding.loadDataView.hideAll();
            binding.autoRefreshLayout.finishLoading();
            binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
            bindIndexData(indexBean);
        }
        // Runs last, so the keywords cached in initData show before any reply.
        updateKeywordView();
    }

    /**
     * Only resultCode 100 from the manual location screen is handled. The chosen address is stored
     * application-wide and overwrites the location, then page 0 of the current list reloads
     * without scrolling; the index itself is not reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 100) {
            Bundle bundle = data.getExtras();
            TakeAwayAddressBean addressBean = (TakeAwayAddressBean) bundle.get("address_manually");
            if (addressBean != null) {
                addressBean.userid = addressBean.address;
                BaseApplication.getInstance().setTakeAwayAddress(addressBean);
                binding.tvLocation.setText(addressBean.address);
                if (location == null) {
                    location = new LocationEntity();
                }
                location.setLat(Double.parseDouble(addressBean.latitude));
                location.setLng(Double.parseDouble(addressBean.longitude));
                location.setAddress(addressBean.address);
                location.setPoiName(addressBean.address);
                isAppending = false;
                isFromAddress = true;
                needRefreshList = true;
                requestMoreData(true);
            }
        }
    }

    /**
     * Dispatches the clicks registered with this listener. The two tab buttons map to sortType
     * through the shop/product sort order, the same way the tabs are labelled, and the condition
     * buttons toggle their panels.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.recommend_layout) {
            if (id == R.id.sale_num_layout) {
                sortType = 1;
                typeItemSelect();
            } else if (id == R.id.price_level_layout) {
                sortType = 2;
                typeItemSelect();
            } else if (id == R.id.home_br_more_btn) {
                if (indexBean != null && indexBean.getShop() != null) {
                    if (!TextTimeUtils.isEmptyOrNull(indexBean.getShop().shopid)) {
                        EbussinessSupplyGoodsListActivity.launchActivity(mContext, shopId, 0);
                    }
                }
            } else if (id == R.id.iv_instore_map) {
                PeldaLinSearchShopActivity.launcher(mContext, shopId);
            } else if (id == R.id.ll_instore) {
                binding.autoRefreshLayout.finishLoading();
                if (floorAdapter.getmFloorList() != null && floorAdapter.getmFloorList().size() > 0) {
                    binding.autoRefreshLayout.resetLoadStatus();
                }
                // ll_instore is the first tab, which holds the shop list when shops sort first.
                if (shopSort < prodSort) {
                    sortType = 0;
                } else {
                    sortType = 1;
                }
                typeItemSelect();
            } else if (id == R.id.ll_meal) {
                binding.autoRefreshLayout.finishLoading();
                if (floorAdapter.getmFloorList() != null && floorAdapter.getmFloorList().size() > 0) {
                    binding.autoRefreshLayout.resetLoadStatus();
                }
                if (shopSort < prodSort) {
                    sortType = 1;
                } else {
                    sortType = 0;
                }
                typeItemSelect();
            } else if (id == R.id.tv_praise) {
                binding.autoRefreshLayout.resetLoadStatus();
                sortKey = "1";
                floorAdapter.setActivityTitle(sortKey);
                isAppending = false;
                requestMoreData(true);
            } else if (id == R.id.tv_distance) {
                binding.autoRefreshLayout.resetLoadStatus();
                isAppending = false;
                toggleDistancePanel();
            } else if (id == R.id.tv_order) {
                toggleOrderPanel();
            } else if (id == R.id.tv_sale_num) {
                binding.autoRefreshLayout.resetLoadStatus();
                sortKey = "3";
                floorAdapter.setActivityTitle(sortKey);
                isAppending = false;
            }
        }
    }

    /**
     * Stops the adapter timer at once and releases images after 200 ms only if still hidden, so a
     * quick hide-and-show keeps them. Showing again restarts the timer and re-renders the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (hidden) {
            floorAdapter.stopTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isHidden) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            floorAdapter.startTimer();
            reloadResours();
        }
    }

    /**
     * Leaves the timer alone while hidden, because onHiddenChanged already stopped it. The flipper
     * is stopped only when it holds several keywords.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden) {
            floorAdapter.stopTimer();
        }
        if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
            if (keywords != null && keywords.size() > 1) {
                binding.keywordsListView.stopFlipping();
            }
        }
    }

    /**
     * Restarts what onPause stopped, under the same conditions.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            floorAdapter.startTimer();
        }
        if (binding.keywordsListView.getVisibility() == View.VISIBLE) {
            if (keywords != null && keywords.size() > 1) {
                binding.keywordsListView.startFlipping();
            }
        }
    }

    /**
     * Clears the image memory cache once the adapter exists.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (floorAdapter != null) {
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    /**
     * Styles the first tab as selected (18 sp, bold, marker shown) and the second as unselected
     * (14 sp, normal, marker hidden).
     */
    public final void setTypeTitleColor1(TextView textView1, View view1, TextView textView2, View view2) {
        textView1.setTextSize(18);
        textView1.setTypeface(null, Typeface.BOLD);
        view1.setVisibility(View.VISIBLE);

        textView2.setTextSize(14);
        textView2.setTypeface(null, Typeface.NORMAL);
        view2.setVisibility(View.GONE);
    }

    /**
     * Lazy first load for pages that start hidden. The first time the fragment becomes visible
     * after its view exists, it shows loading and then either starts location lookup or loads with
     * the known location. locationRequested stops it from running again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (!locationRequested && isVisibleToUser && binding != null && binding.autoRefreshLayout != null) {
            locationRequested = true;
            binding.loadDataView.showLoading();
            if (location == null) {
                startLbs();
            } else {
                loadData();
            }
        }
    }

}
