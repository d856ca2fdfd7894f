/*
 * Shows one shop's product list, page by page, with filters. Requests go out through
 * PeldaLinHelper, and replies come back to dispatchNetResponse keyed by netType. initWidget reads
 * the launch extras, then finds a location from the stored takeaway address or from a fresh
 * location request, and loads page 0. A filter bar opens a panel with a local distance list, a
 * fetched option list cached on BaseApplication, or three sort choices. Each selection resets
 * pageNo and reloads. A pick in either of the two filter lists clears the other list's selection.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinIndexMoreBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.PeldalinShopListBinding;
import app.ebusiness.floor.AppShopCategoryAdapter;
import app.ebusiness.floor.EbInStoreProdAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util2.Logger;
import androidx.core.content.ContextCompat;

public class PeldaLinProdListActivity extends BaseTitleBarActivity2 {

    /**
     * initWidget, the click handlers and the panel methods read every view through this binding,
     * which setRootView creates.
     */
    public PeldalinShopListBinding binding;
    public String shopId;  //店铺id
    /**
     * Stays null until a location is resolved. While it is null, loadData sends empty longitude
     * and latitude strings.
     */
    public LocationEntity location;
    /**
     * getStringExtra returns null when the extra is absent, so launchers that do not put "actId"
     * replace this "" with null.
     */
    public String actId = "";
    public int actType = 0;
    public int adId = 0;
    public EbInStoreProdAdapter prodAdapter;
    /**
     * Raw list of EbInStoreProdDataBean. prodAdapter holds this same instance, so
     * dispatchNetResponse clears and appends it in place instead of replacing it.
     */
    public List prodList;
    /**
     * Ids already in prodList, used to drop duplicates when pages overlap.
     */
    public List prodIds;

    /**
     * One of "1", "2" or "3", set only through setSortType.
     */
    public String sortType = "1";

    /**
     * Page index sent with each request. A value of 0 shows the loading view and makes the reply
     * replace the list instead of extending it.
     */
    public int pageNo = 0;

    /**
     * Null until filled from the BaseApplication cache or from a fetch. showSubCategoryList starts
     * a fetch when it finds null here.
     */
    public List subCategories = null;

    /**
     * Set after initCategories runs, so the distance entries are built only once.
     */
    public boolean categoriesInited;
    public AppShopCategoryAdapter categoryAdapter;
    public List categories = null;
    /**
     * Id of the chosen distance entry; 0 matches the first entry. It becomes -1 when a
     * sub-category is picked, and loadData then sends 0.
     */
    public int selectedCategoryId;

    /**
     * Stops initSubCategoryAdapter from being run again by showSubCategoryList once an adapter
     * exists.
     */
    public boolean subCategoriesInited;
    public AppShopCategoryAdapter subCategoryAdapter;

    /**
     * 0 means no sub-category is chosen. It is set only by the subCategoryAdapter click handler
     * and cleared by a distance pick.
     */
    public int selectedSubCategoryId;
    public String categoryId1; // 父类分类id
    public String categoryId2; // 二级类分类id
    public String ptype;

    @Override
    public void setRootView() {
        binding = PeldalinShopListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }
    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        super.initData();
    }
    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        Logger.logError("===========DaoDianIndexActivity========initWidget==============");
        super.initWidget();
        setTitle("商品列表");

        // For missing keys, string extras become null and actType and adId become 0. launcher, for
        // example, leaves categoryId1, categoryId2, ptype and actId null, and loadData passes
        // those nulls on.
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");

            categoryId1 = getIntent().getStringExtra("categoryId1");
            categoryId2 = getIntent().getStringExtra("categoryId2");
            ptype = getIntent().getStringExtra("ptype");
            actId = getIntent().getStringExtra("actId");
            actType = getIntent().getIntExtra("actType", 0);
            adId = getIntent().getIntExtra("adId", 0);
        }

        // addAll copies only references, so setting type 0 also changes the cached entities. No
        // entry starts out highlighted.
        if (BaseApplication.getInstance().getRechargeList() != null) {
            subCategories = new ArrayList<>();
            subCategories.addAll(BaseApplication.getInstance().getRechargeList());
            for (AppShopCategoryEntity entity : (List<AppShopCategoryEntity>) subCategories) {
                entity.setType(0);
            }
        }

        // With no stored address, startLbs reaches loadData in every outcome. Otherwise the stored
        // string coordinates are parsed with Double.parseDouble, which throws
        // NumberFormatException on null or non-numeric text.
        if (BaseApplication.getInstance().getTakeAwayAddress() == null) {
            startLbs();
        } else {
            location = new LocationEntity();
            location.setLng(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().longitude));
            location.setLat(Double.parseDouble(BaseApplication.getInstance().getTakeAwayAddress().latitude));
            location.setAddress(BaseApplication.getInstance().getTakeAwayAddress().address);
            location.setPoiName(BaseApplication.getInstance().getTakeAwayAddress().address);
            loadData();
        }

        prodList = new ArrayList<>();
        prodIds = new ArrayList<>();
        prodAdapter = new EbInStoreProdAdapter(prodList, actType,0);

        binding.autorefreshLayout.setAdapter(prodAdapter);
        prodAdapter.setClickListener(new EbInStoreProdAdapter.OnProdClickListener() {
            @Override
            public void MenuItemListener(EbInStoreProdDataBean bean, int position) {
                PeldaLinProdDetailsActivity.launcher(mContext, bean.getId());
            }
        });

        // A retry requests the current pageNo again.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

        // A refresh sets pageNo to 0 so the reply replaces the list. Load-more reuses pageNo,
        // which was advanced only after the last full page.
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        // 显示分类列表
        binding.tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPanel();
            }
        });

        // 显示排序
        binding.tvOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSortPanel();
            }
        });

        // 点击空白区域隐藏选项
        binding.optionMainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConditionPanel();
            }
        });

        // 评价最好
        binding.type1Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConditionPanel();
                setSortType("1");
            }
        });

        // 距离最近
        binding.type2Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConditionPanel();
                setSortType("2");
            }
        });

        // 销量最高
        binding.type3Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetConditionPanel();
                setSortType("3");
            }
        });

        // Switches the open panel to the distance list.
        binding.nearbyTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProdList();
            }
        });

        // Switches the open panel to the option list and fetches it when it is not loaded yet.
        binding.lbsTitleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubCategoryList();
            }
        });

        // A positive adId, passed only by launchWithShop, hides publicTitleBarLayoutLy.
        if (adId > 0) {
            binding.publicTitleBarLayoutLy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setTitle("商品列表");

        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");
        }

        // pageNo is reset before startLbs because every startLbs outcome calls loadData, and the
        // reply must replace the old shop's list.
        pageNo = 0;
        startLbs();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
    /**
     * All four launchers set FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_NEW_TASK. The latter lets
     * a non-activity Context start the screen. This one also passes adId.
     */
    public static void launchWithShop(Context context, String shopId, int adId) {
        Intent intent = new Intent(context, PeldaLinProdListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopId);
        intent.putExtra("adId", adId);
        context.startActivity(intent);
    }
    /**
     * Passes only shopId; every other extra falls back to its default.
     */
    public static void launcher(Context context, String shopId) {
        Intent intent = new Intent(context, PeldaLinProdListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }
    /**
     * Adds the two category ids and ptype, which loadData forwards to the request unchanged.
     */
    public static void launchWithCategory(Context context, String shopId,String categoryId1, String categoryId2, String ptype) {
        Intent intent = new Intent(context, PeldaLinProdListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopId);
        intent.putExtra("categoryId1", categoryId1);
        intent.putExtra("categoryId2", categoryId2);
        intent.putExtra("ptype", ptype);
        context.startActivity(intent);
    }
    /**
     * Same as launchWithCategory plus actId and actType. actType also goes to EbInStoreProdAdapter
     * in initWidget.
     */
    public static void launchWithAct(Context context, String shopId, String categoryId1, String categoryId2, String ptype, String actId, int actType) {
        Intent intent = new Intent(context, PeldaLinProdListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopId);
        intent.putExtra("categoryId1", categoryId1);
        intent.putExtra("categoryId2", categoryId2);
        intent.putExtra("ptype", ptype);
        intent.putExtra("actId", actId);
        intent.putExtra("actType", actType);
        context.startActivity(intent);
    }
    // 加载数据
    private void loadData() {
        LoginBean loginInfo = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The full-screen loading view is shown only for a first page. Later pages rely on the
        // AutoRefreshLayout footer.
        if (pageNo == 0) binding.loadDataView.showLoading();

        // A negative selectedCategoryId, which is -1 after a sub-category pick, is sent as 0.
        // Example: picking sub-category id 7 sends cat1 0 and sub-category 7.
        int cat1 = selectedCategoryId > 0 ? selectedCategoryId : 0;
        // Coordinates go out as Double.toString text, so a longitude of 113.25 becomes "113.25".
        // With no location, both are sent as "".
        if (location != null) {
            PeldaLinHelper.getInStoreIndexMore(this, shopId, "2", sortType,
                    cat1, selectedSubCategoryId,
                    "", location.getLng()+"", location.getLat()+"", categoryId1, categoryId2, ptype,
                    0, "0", pageNo, actId, actType, adId,"");
        } else {
            PeldaLinHelper.getInStoreIndexMore(this, shopId, "2", sortType, cat1, selectedSubCategoryId,
                    "", "", "", categoryId1, categoryId2, ptype,
                    0, "0", pageNo, actId, actType, adId,"");
        }
    }

    /**
     * Asks for location permission, then for a location. Success, a location error and a denied
     * permission all end in loadData. Only success changes location; on error or denial it keeps
     * its earlier value, which is null on first launch.
     */
    private void startLbs() {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // Both location callbacks dismiss this dialog before loading.
                        showProgressDialog("正在定位当前位置...");
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                cancelProgressDialog();
                                // Stores LocationUtils.getLastLocation() as a LocationEntity
                                // instead of the TencentLocation argument.
                                PeldaLinProdListActivity.this.location = LocationUtils.getLastLocation();
                                loadData();

                            }

                            @Override
                            public void Error() {
                                cancelProgressDialog();
                                loadData();
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        loadData();
                    }
                });
    }

    @Override
    public void dispatchNetResponse(String methodType, int netType, String msg, Object objData) {
        super.dispatchNetResponse(methodType, netType, msg, objData);

        switch (netType) {
            // Reply to PeldaLinHelper.getLbs. It dismisses the dialog opened by
            // showSubCategoryList and caches the list on BaseApplication so later instances start
            // from it in initWidget.
            case 1216647: // 分类列表
                cancelProgressDialog();
                if ("500".equals(methodType)) {
                    if (objData != null && objData instanceof List) {
                        subCategories = (List) objData;
                        BaseApplication.getInstance().setRechargeList(subCategories);

                        // An empty list is stored but gets no adapter yet. The next
                        // showSubCategoryList builds one, because subCategories is no longer null.
                        if (subCategories != null && subCategories.size() > 0) {
                            initSubCategoryAdapter();
                        }
                    }
                } else if ("-1".equals(methodType)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), objData);
                }
                break;
            case 1216613: // 商品列表
                // The loading view is hidden and the refresh or load-more state is ended first,
                // whatever the reply turns out to be.
                binding.loadDataView.hideAll();
                binding.autorefreshLayout.finishLoading();
                if (methodType.equals("500")) {
                    if (objData != null) {
                        PeldaLinIndexMoreBean data = (PeldaLinIndexMoreBean) objData;
                        // An empty first page shows the empty view. An empty later page only marks
                        // the footer as having no more data.
                        if ((data.getProds() == null || data.getProds().isEmpty())) {
                            if (pageNo == 0) {
                                binding.loadDataView.showNoData();
                            } else {
                                binding.autorefreshLayout.showNoMoreData();
                            }

                        } else {
                            // On page 0 both lists are cleared, so a refresh or a filter change
                            // replaces the list instead of appending to it.
                            if (pageNo == 0) {
                                prodIds.clear();
                                prodList.clear();
                            }

                            int distinctCount = 0;
                            for (EbInStoreProdDataBean product : data.getProds()) {
                                // List.contains compares ids with equals and scans linearly, so
                                // each page costs about current size × page size checks.
                                if (!prodIds.contains(product.getId())) {
                                    prodIds.add(product.getId());
                                    prodList.add(product);
                                    distinctCount++;
                                }
                            }

                            // Ten or more new items means more may follow, so pageNo advances.
                            // Example: 12 products with 3 already shown give 9 new ones, so no
                            // more data is shown and pageNo stays put.
                            if (distinctCount >= 10) {
                                binding.autorefreshLayout.resetLoadStatus();
                                pageNo++;
                            } else {
                                binding.autorefreshLayout.showNoMoreData();
                            }

                            binding.autorefreshLayout.notifyAdapterDataChanged();
                        }
                    }
                } else if (methodType.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.loadDataView.showNoData();
                } else {
                    if (objData != null) {
                        binding.loadDataView.showNoDataMsg(objData.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
        }
    }

    // 显示分类列表时的小的动态显示
    private void toggleCategoryPanel() {
        // Panel closed: it opens on the distance list, and the title container grows to
        // MATCH_PARENT so the panel covers the list. Open on sort: it switches to distance. Open
        // on distance: it closes.
        if (binding.optionMainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.publicTitleBarLayoutLy.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.publicTitleBarLayoutLy.setLayoutParams(layoutParams);

            binding.optionMainLl.setVisibility(View.VISIBLE);
            binding.orderOptionLl.setVisibility(View.GONE);
            binding.distanceMainLl.setVisibility(View.VISIBLE);

            binding.publicTitleBarLayoutLy.setBackgroundColor(Color.parseColor("#ffffff"));
            binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
            binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));

            binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
            binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        } else {
            if (binding.distanceMainLl.getVisibility() == View.GONE) {
                binding.orderOptionLl.setVisibility(View.GONE);
                binding.distanceMainLl.setVisibility(View.VISIBLE);

                binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));
                binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));

                binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
                binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);

                if (!categoriesInited) {
                    initCategories();
                    categoriesInited = true;
                }
            } else {
                resetConditionPanel();
            }
        }

        // Runs on every call, so the distance entries exist after the first toggle even on the
        // branch that closes the panel.
        if (!categoriesInited) {
            initCategories();
            categoriesInited = true;
        }
    }

    /**
     * Pairs each id with the title at the same index, so both arrays must stay the same length.
     * The ids match the metre values in the titles, with 0 for the first entry. An entry whose id
     * equals selectedCategoryId gets type 1, which marks it as selected.
     */
    private void initCategories() {
        categories = new ArrayList<>();
        int[] catId = {0, 200, 500, 1000, 2000, 3000, 5000, 10000};
        String[] title = {"附近", "200米", "500米", "1千米", "2千米", "3千米", "5千米", "10千米"};

        for (int i = 0; i < catId.length; i++) {
            AppShopCategoryEntity category = new AppShopCategoryEntity();
            category.setId(catId[i]);
            category.setTitle(title[i]);
            if (selectedCategoryId == catId[i]) {
                category.setType(1);
            }
            categories.add(category);
        }

        initCategoryAdapter();
    }

    // 收起条件面板
    private void resetConditionPanel() {
        // Undoes what the toggle methods set: it hides the panel, shrinks the title container back
        // to WRAP_CONTENT, points both arrows down and restores the neutral backgrounds.
        binding.optionMainLl.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.publicTitleBarLayoutLy.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.publicTitleBarLayoutLy.setLayoutParams(layoutParams);

        binding.autorefreshLayout.scrollByPixels(-1);

        binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
        binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);

        binding.publicTitleBarLayoutLy.setBackgroundColor(Color.parseColor("#F6F5FA"));
        binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_bg));
        binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_bg));
    }

    /**
     * Shows the distance entries in a vertical list in distanceRv. Each click updates the
     * selection, reloads from page 0 and closes the panel.
     */
    private void initCategoryAdapter() {
        categoryAdapter = new AppShopCategoryAdapter(mContext, categories);
        LinearLayoutManager grideLayoutManager = new LinearLayoutManager(mContext);
        grideLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.distanceRv.setLayoutManager(grideLayoutManager);
        binding.distanceRv.setAdapter(categoryAdapter);

        categoryAdapter.setClickListener((AppShopCategoryAdapter.OnItemClickListener) position -> {
            // Ignores out-of-range positions and a repeat tap on the entry already chosen, which
            // would otherwise reload the same data.
            if (position < 0 || position > categories.size() - 1) return;

            if (selectedCategoryId == ((AppShopCategoryEntity) categories.get(position)).getId()) return;

            // Clears the old distance highlight. After a sub-category pick the id is -1, so this
            // step is skipped.
            if (selectedCategoryId >= 0) {
                for (AppShopCategoryEntity category : (List<AppShopCategoryEntity>) categories) {
                    if (category.getId() == selectedCategoryId) {
                        category.setType(0);
                        break;
                    }
                }
            }

            // selectedSubCategoryId is set only by subCategoryAdapter's listener, so
            // subCategoryAdapter exists whenever this branch runs.
            if (selectedSubCategoryId > 0) {
                for (AppShopCategoryEntity category : (List<AppShopCategoryEntity>) subCategories) {
                    if (category.getId() == selectedSubCategoryId) {
                        category.setType(0);
                        break;
                    }
                }
                subCategoryAdapter.notifyDataSetChanged();
            }

            selectedCategoryId = ((AppShopCategoryEntity) categories.get(position)).getId();
            selectedSubCategoryId = 0;

            String selectedTitle = ((AppShopCategoryEntity) categories.get(position)).getTitle();
            binding.tvDistance.setText(selectedTitle);

            binding.autorefreshLayout.notifyAdapterDataChanged();

            ((AppShopCategoryEntity) categories.get(position)).setType(1);
            categoryAdapter.notifyDataSetChanged();

            // showProdList shows lbsTitleView only while a sub-category id is set, so it is hidden
            // once that id is cleared.
            binding.lbsTitleView.setVisibility(View.GONE);

            pageNo = 0;
            loadData();

            resetConditionPanel();
        });
    }

    /**
     * Mirrors initCategoryAdapter for the option list in lbsRv. Picking an entry sets
     * selectedCategoryId to -1, so no distance entry stays highlighted and loadData sends 0 for
     * the distance.
     */
    private void initSubCategoryAdapter() {
        subCategoryAdapter = new AppShopCategoryAdapter(mContext, subCategories);
        LinearLayoutManager grideLayoutManager = new LinearLayoutManager(mContext);
        grideLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.lbsRv.setLayoutManager(grideLayoutManager);
        binding.lbsRv.setAdapter(subCategoryAdapter);

        subCategoryAdapter.setClickListener((AppShopCategoryAdapter.OnItemClickListener) position -> {
            if (position < 0 || position > subCategories.size() - 1) return;

            // A repeat tap on the chosen entry does nothing.
            if (selectedSubCategoryId == ((AppShopCategoryEntity) subCategories.get(position)).getId()) return;

            if (selectedSubCategoryId > 0) {
                for (AppShopCategoryEntity category : (List<AppShopCategoryEntity>) subCategories) {
                    if (category.getId() == selectedSubCategoryId) {
                        category.setType(0);
                        break;
                    }
                }
            }

            if (selectedCategoryId >= 0) {
                for (AppShopCategoryEntity category : (List<AppShopCategoryEntity>) categories) {
                    if (category.getId() == selectedCategoryId) {
                        category.setType(0);
                        break;
                    }
                }
                categoryAdapter.notifyDataSetChanged();
            }

            selectedSubCategoryId = ((AppShopCategoryEntity) subCategories.get(position)).getId();
            selectedCategoryId = -1;

            String title = ((AppShopCategoryEntity) subCategories.get(position)).getTitle();
            binding.tvDistance.setText(title);

            binding.autorefreshLayout.notifyAdapterDataChanged();

            ((AppShopCategoryEntity) subCategories.get(position)).setType(1);
            subCategoryAdapter.notifyDataSetChanged();

            // showSubCategoryList shows nearbyTitleView only while no sub-category is chosen, so
            // it is hidden here.
            binding.nearbyTitleView.setVisibility(View.GONE);

            pageNo = 0;
            loadData();

            resetConditionPanel();
        });

        subCategoriesInited = true;
    }

    // 设置排序方式
    private void setSortType(final String type) {
        // Choosing the current sort does nothing, not even a reload. An unknown value would leave
        // tvOrder showing "".
        if (type.equals(sortType)) return;

        sortType = type;

        // The chosen option is drawn in bold and its marker is shown; the other two are normal and
        // their markers are hidden.
        binding.type1Tv.setTypeface(null, type.equals("1") ? Typeface.BOLD : Typeface.NORMAL);
        binding.type2Tv.setTypeface(null, sortType.equals("2") ? Typeface.BOLD : Typeface.NORMAL);
        binding.type3Tv.setTypeface(null, sortType.equals("3") ? Typeface.BOLD : Typeface.NORMAL);

        binding.type1ChosenTv.setVisibility(sortType.equals("1") ? View.VISIBLE : View.GONE);
        binding.type2ChosenTv.setVisibility(sortType.equals("2") ? View.VISIBLE : View.GONE);
        binding.type3ChosenTv.setVisibility(sortType.equals("3") ? View.VISIBLE : View.GONE);

        String selectedOrderTitle = "";
        if (sortType.equals("1")) {
            selectedOrderTitle = "评价最好";
        } else if (sortType.equals("2")) {
            selectedOrderTitle = "距离最近";
        } else if (sortType.equals("3")) {
            selectedOrderTitle = "销量最高";
        }
        binding.tvOrder.setText(selectedOrderTitle);

        // A new sort reloads from the first page, which replaces the list.
        pageNo = 0;
        loadData();
    }

    // 切换排序面板
    private void toggleSortPanel() {
        // Same three states as toggleCategoryPanel, with orderOptionLl and distanceMainLl swapped
        // and the arrows reversed. No entry lists are built here.
        if (binding.optionMainLl.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.publicTitleBarLayoutLy.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.publicTitleBarLayoutLy.setLayoutParams(layoutParams);

            binding.optionMainLl.setVisibility(View.VISIBLE);
            binding.orderOptionLl.setVisibility(View.VISIBLE);
            binding.distanceMainLl.setVisibility(View.GONE);

            binding.publicTitleBarLayoutLy.setBackgroundColor(Color.parseColor("#ffffff"));
            binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
            binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));

            binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
            binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
        } else {
            if (binding.orderOptionLl.getVisibility() == View.GONE) {
                binding.orderOptionLl.setVisibility(View.VISIBLE);
                binding.distanceMainLl.setVisibility(View.GONE);

                binding.tvDistance.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_show_bg));
                binding.tvOrder.setBackground(ContextCompat.getDrawable(mContext, R.drawable.peldalin_condition_chosen_bg));

                binding.tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_down), null);
                binding.tvOrder.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.mipmap.peldalin_condition_up), null);
            } else {
                resetConditionPanel();
            }
        }
    }

    private void showProdList() {
        binding.distanceRv.setVisibility(View.VISIBLE);
        binding.lbsRv.setVisibility(View.GONE);

        binding.nearbyTitleView.setVisibility(View.GONE);
        // lbsTitleView marks the other tab only while a sub-category is the active filter.
        binding.lbsTitleView.setVisibility(selectedSubCategoryId != 0 ? View.VISIBLE : View.GONE);

        binding.nearbyTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.lbsTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));

        binding.nearbyTitleTv.setTypeface(null, Typeface.BOLD);
        binding.lbsTitleTv.setTypeface(null, Typeface.NORMAL);
    }

    private void showSubCategoryList() {
        binding.distanceRv.setVisibility(View.GONE);
        binding.lbsRv.setVisibility(View.VISIBLE);

        binding.nearbyTitleView.setVisibility(selectedSubCategoryId == 0 ? View.VISIBLE : View.GONE);
        binding.lbsTitleView.setVisibility(View.GONE);

        binding.nearbyTitleRl.setBackgroundColor(Color.parseColor("#ECEDF2"));
        binding.lbsTitleRl.setBackgroundColor(Color.parseColor("#FFFFFF"));

        binding.nearbyTitleTv.setTypeface(null, Typeface.NORMAL);
        binding.lbsTitleTv.setTypeface(null, Typeface.BOLD);

        // A null list starts a fetch. The netType 1216647 reply builds the adapter, so nothing is
        // built here until it arrives.
        if (subCategories == null) {
            showProgressDialog();
            PeldaLinHelper.getLbs(this);
        } else {
            if (!subCategoriesInited) {
                initSubCategoryAdapter();
            }
        }
    }
}
