/*
 * Shows a paged, pull-to-refresh product index list. initView wires the list and sends the first
 * request. FindRequestHelper sends each page request with pageIndex and categoryMode, and
 * dispatchNetResponse passes a parsed ProdIndexBean to bindIndexData, which flattens ads, counts,
 * shortcut categories, template blocks, a headline row and products into typed ProductIndexEntity
 * rows in dataList. pageIndex, categoryMode and categoryList are shared state: a reset sets
 * pageIndex to 0, and only a full page moves it forward. Visibility and lifecycle callbacks start
 * and stop the adapter timer and free bitmaps while hidden, and a permission-gated location lookup
 * later pushes coordinates into the adapter.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductIndexAdapter;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util2.NavigationBarUtils;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.SearchActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.ProdIndexBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexCountEnitity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FindCommodityFragment extends BaseBindingFragment
        implements AutoRefreshLayout.OnRefreshListen {
    /**
     * Root view returned by setContentView; every findViewById lookup in initView runs against it.
     */
    public View binding;

    public ProductIndexAdapter adapter;
    /**
     * Zero-based page to request next; resetAndLoad sets it to 0 and bindIndexData increments it
     * only when a response held at least ten products.
     */
    public int pageIndex;
    /**
     * Row list shared with the adapter; bindIndexData clears it only for page 0 and otherwise
     * appends, so later pages extend the rows already shown.
     */
    public List dataList;
    public AutoRefreshLayout refreshLayout;
    public ImageView backToTopIv;

    public ImageView searchIv;
    /**
     * Sent with every request: 0 when shortcut categories are known locally, 1 otherwise;
     * hasCategoryType sets it before the first request goes out.
     */
    public int categoryMode = 1;
    /**
     * Local shortcut categories; when non-empty on page 0, bindIndexData shows them instead of the
     * categories in the response.
     */
    public List categoryList;

    /**
     * Running sum of vertical scroll deltas; only a back-to-top tap resets it, not a
     * pull-to-refresh.
     */
    public int scrollY = 0;
    /**
     * Scroll distance past which the back-to-top button shows; set in initView to 1.5 screen
     * heights.
     */
    public int scrollThreshold = 0;

    /**
     * Both coordinates stay 0 until the permission callback finds a stored location, so the
     * adapter is first built with 0,0.
     */
    public double latitude = 0;
    public double longitude = 0;


    /**
     * No arguments bundle is set; all state is built in initView.
     */
    public static FindCommodityFragment newInstance() {

        FindCommodityFragment fragment = new FindCommodityFragment();
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView needs this root view, so it runs only after setContentView returns.
        binding = setContentView(inflater, container, R.layout.csl_find_commodity_fragment);
        initView();
        return binding;
    }

    private void initView() {
        // Example: a screen height of 1920 gives (int)2880.0 = 2880 pixels of scrolling before the
        // button appears.
        scrollThreshold = (int)(NavigationBarUtils.getScreenHeight(mContext)*1.5);
        backToTopIv = binding.findViewById(R.id.mean_up);
        searchIv = binding.findViewById(R.id.search_iv);
        refreshLayout = binding.findViewById(R.id.pullto_refresh_layout);

        dataList = new ArrayList();
        HomeResultBean homeResult = mAppcation.getHomeResult();
        // With no home result the adapter gets template value 0.
        adapter = new ProductIndexAdapter(mContext, dataList, BaseApplication.ScreenWidth,longitude,latitude,homeResult == null ? 0 : homeResult.getPtype_template());
        refreshLayout.setAdapter(adapter);

        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(0);
        refreshLayout.setOnRefreshListen(this);

        // Order matters: categoryMode and categoryList must be set before resetAndLoad sends the
        // first request, and bindListeners needs the views found above.
        hasCategoryType();
        bindListeners();

        // Called before the first request is sent.
        loading();

        resetAndLoad();

        // The location lookup runs after the first load is sent, so the first page is built with
        // 0,0 and updated later through setLocation.
        requestLocation();

    }


    private void bindListeners() {
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks distance from the top. Example with threshold 2880: after 3000 px down
                // the button shows, and after 200 px back up the sum is 2800 and it hides.
                scrollY+=dy;
                if(scrollY>scrollThreshold){
                    backToTopIv.setVisibility(View.VISIBLE);
                } else {
                    backToTopIv.setVisibility(View.GONE);
                }
            }
        });
        backToTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.scrollToPositionAt(0);
                // Zeroed because the list is back at its first row; without this the next small
                // scroll would show the button again.
                scrollY  = 0;
                backToTopIv.setVisibility(View.GONE);
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.launchActivity(mContext, 2, 0);
            }
        });
    }


    /**
     * Sets the mode and fills a newly created categoryList from the app-wide home result, so any
     * earlier entries are dropped.
     */
    private void hasCategoryType(){
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        categoryList = new ArrayList();
        if(homeResultBean != null && homeResultBean.getProdTypeEntityList() != null && homeResultBean.getProdTypeEntityList().size() > 0){
            categoryMode = 0;
            categoryList.addAll(homeResultBean.getProdTypeEntityList());
        }else{
            categoryMode = 1;
        }
    }

    /**
     * Unlike hasCategoryType, this only recomputes the mode and leaves categoryList as it is;
     * pull-to-refresh uses it.
     */
    private void updateCategoryMode(){
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if(homeResultBean != null && homeResultBean.getProdTypeEntityList() != null && homeResultBean.getProdTypeEntityList().size() > 0){
            categoryMode = 0;
        }else{
            categoryMode = 1;
        }
    }


    private void resetAndLoad() {
        pageIndex = 0;
        loadData();
    }

    private void loadData() {
        // The reply arrives through dispatchNetResponse. Load-more reuses pageIndex, which
        // bindIndexData has already moved to the next page.
        FindRequestHelper.getProdIndexThread(this,
                pageIndex,
                categoryMode);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view always restarts from the first page.
        resetAndLoad();
    }

    @Override
    public void onRefresh() {
        updateCategoryMode();
        resetAndLoad();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void dispatchNetResponse(String response, int requestCode, String requestMethod, Object o) {
        // Only this request code is handled and other codes are ignored. Loading is finished
        // before branching, so every outcome stops the indicator.
        if (requestCode == 4145) {
            refreshLayout.finishLoading();
            loadSuccess();
            // "500" with a ProdIndexBean binds the rows; the same code with no bean shows no-data
            // for the current page and stops load-more. "-1" shows a network-error toast and the
            // failure state, and any other string shows no-data.
            if (response.equals("500")) {
                if (o != null && o instanceof ProdIndexBean) {
                    ProdIndexBean prodIndexBean = (ProdIndexBean) o;
                    bindIndexData(prodIndexBean);
                } else {
                    loadNodata(pageIndex);
                    refreshLayout.showNoMoreData();
                }


            } else if (response.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure(pageIndex);
                refreshLayout.showLoadFailed();
            } else {
                loadNodata(pageIndex);
                refreshLayout.showLoadFailed();
            }
        }
    }

    /**
     * Rows are appended in a fixed order: ad, shortcut, template blocks, headline (page 0 only),
     * then products. Page-0 counts go to the adapter and not into a row, and the adapter is
     * notified once at the end.
     */
    public final void bindIndexData(ProdIndexBean prodIndexBean) {
        if(prodIndexBean==null){
            return;
        }
        //条目数据
        if(pageIndex==0){
            // The first page replaces everything shown, and the adapter is told whether this is
            // the first page.
            dataList.clear();
            adapter.setIsPageZero(true);
        }else{
            adapter.setIsPageZero(false);
        }
        //处理首页广告位
        if (prodIndexBean.getAd() != null && prodIndexBean.getAd().size() > 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.Ad.getCode());
            entity.setDataObject(prodIndexBean.getAd());
            dataList.add(entity);
        }

        if(pageIndex==0){
            //处理首页模块KPI数据  只做赋值
            ProductIndexCountEnitity productIndexCountEnitity = new ProductIndexCountEnitity();
            productIndexCountEnitity.setGlobal_cnt( prodIndexBean.getGlobal_cnt());
            productIndexCountEnitity.setGroup_cnt( prodIndexBean.getGroup_cnt());
            productIndexCountEnitity.setNew_cnt(prodIndexBean.getNew_cnt());
            productIndexCountEnitity.setPanic_cnt( prodIndexBean.getPanic_cnt());
            productIndexCountEnitity.setScore_cnt( prodIndexBean.getScore_cnt());
            productIndexCountEnitity.setTime_cnt( prodIndexBean.getTime_cnt());
            adapter.setIndexCount(productIndexCountEnitity);
        }


        //处理首页快捷入口
        if(categoryList != null && categoryList.size() > 0
                && pageIndex == 0){
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.ShortCut.getCode());
            entity.setDataObject(categoryList);
            dataList.add(entity);
            categoryMode = 0;
        }else if(prodIndexBean.getType() != null && prodIndexBean.getType().size() > 0){
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.ShortCut.getCode());
            entity.setDataObject(prodIndexBean.getType());
            dataList.add(entity);
            //数据加入到本地变量
            HomeResultBean homeResultBean = mAppcation.getHomeResult();
            // Without a home result the response categories are shown but neither saved nor added
            // to categoryList.
            if(homeResultBean != null){
                homeResultBean.setProdTypeEntityList(prodIndexBean.getType());
                categoryList.addAll(prodIndexBean.getType());
            }
            categoryMode = 0;
        }



        //处理首页模块化表现形式
        if (prodIndexBean.getTpls() != null && prodIndexBean.getTpls().size() > 0) {
            List<PublicTplsEntity> tlpsList = prodIndexBean.getTpls();
            for (int i = 0; i < tlpsList.size(); i++) {
                 // Null template entries are skipped and add no row.
                 if(tlpsList.get(i)!=null){
                     ProductIndexEntity entity = new ProductIndexEntity();
                     entity.setModeType(tlpsList.get(i).getType());
                     // Templates 2, 3 and 4 with type 0 get row type tpl*100+1 (201, 301, 401);
                     // any other type or template uses tpl itself. Examples: tpl 3 type 0 gives
                     // 301, tpl 3 type 2 gives 3, tpl 5 type 0 gives 5.
                     if(tlpsList.get(i).getTpl() == 2){
                         if(tlpsList.get(i).getType() == 0){
                            entity.setIndex_type(201);
                         } else {
                             entity.setIndex_type(tlpsList.get(i).getTpl());
                         }
                     } else if(tlpsList.get(i).getTpl() == 3){
                         if(tlpsList.get(i).getType() == 0){
                             entity.setIndex_type(301);
                         } else {
                             entity.setIndex_type(tlpsList.get(i).getTpl());
                         }
                     } else if(tlpsList.get(i).getTpl() == 4){
                         if(tlpsList.get(i).getType() == 0){
                             entity.setIndex_type(401);
                         } else {
                             entity.setIndex_type(tlpsList.get(i).getTpl());
                         }
                     } else {
                         entity.setIndex_type(tlpsList.get(i).getTpl());
                     }
                     entity.setDataObject(tlpsList.get(i));
                     dataList.add(entity);
                 }
            }
        }

        //数据头条
        if(pageIndex==0){
            // The headline row carries no data object and is added only on page 0.
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.HeadLineView.getCode());
            dataList.add(entity);
        }

        // 隐藏加载更多
        if(prodIndexBean.getProdlist() == null
                || prodIndexBean.getProdlist().size()<10){
            refreshLayout.showNoMoreData();
        } else{
            pageIndex++;
            refreshLayout.resetLoadStatus();
        }

        //处理商品列表数据
        if(prodIndexBean.getProdlist() != null && prodIndexBean.getProdlist().size() >0){

            // prodtpl 1 gives one row per product, 2 gives rows of two, and any other value adds
            // no product rows.
            if(prodIndexBean.getProdtpl() == 1){//列表模式
                for(int i=0;i<prodIndexBean.getProdlist().size();i++ ){
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setIndex_type(ProductModeType.ProductList.getCode());
                    entity.setDataObject(prodIndexBean.getProdlist().get(i));
                    dataList.add(entity);
                }
            }else if(prodIndexBean.getProdtpl() == 2){//两列模式
                // Example: 5 products give rows [0,1], [2,3] and [4]; the last odd product gets a
                // one-element list and the loop breaks.
                for(int i =0;i<prodIndexBean.getProdlist().size();i+=2){
                    ProductIndexEntity entity = new ProductIndexEntity();
                    entity.setIndex_type(ProductModeType.ProductGrid.getCode());
                    List list = new ArrayList(2);
                    list.add(prodIndexBean.getProdlist().get(i));
                    if(i+1>=prodIndexBean.getProdlist().size()){
                        entity.setDataObject(list);
                        dataList.add(entity);
                        break;
                    }
                    list.add(prodIndexBean.getProdlist().get(i+1));
                    entity.setDataObject(list);
                    dataList.add(entity);
                }
            }
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Latest hidden flag, read by the delayed release below and by onResume.
     */
    public boolean hiddenState = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenState = hidden;
        if (!hidden) {
            // When shown again, rows are rebound so released images load again, and the timer
            // restarts.
            reloadResours();
            adapter.startTimer();
        } else {
            adapter.stopTimer();

            // Images are released after 200 ms and only if the fragment is still hidden, so a
            // quick hide-then-show does not clear images on screen.
            refreshLayout.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if(hiddenState){
                                relaseResours();
                            }
                        }
                    },
                    200
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume does not restart the timer while the fragment is hidden; onHiddenChanged restarts
        // it when shown.
        if (!hiddenState) {
            adapter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer stops on every pause, hidden or not.
        adapter.stopTimer();
    }


    @Override
    public void relaseResours() {
        super.relaseResours();
        try {
            if (adapter != null) {
                adapter.clearImages();
            }

            RecyclerView.LayoutManager manager = refreshLayout
                    .getRecyclerView()
                    .getLayoutManager();
            if (manager != null) {
                // Only rows currently laid out are visited.
                for (int i = 0; i < manager.getChildCount(); i++) {
                    View view = manager.getChildAt(i);
                    RecyclerView.ViewHolder viewHolder = refreshLayout
                            .getRecyclerView()
                            .getChildViewHolder(view);
                    // Each holder type exposes its images differently: some in fixed fields, some
                    // inside a grid whose children hold head_pic_iv or pic_iv, and ThreePicHolder
                    // with grid children that are ImageViews themselves.
                    if (viewHolder instanceof ProductIndexAdapter.ShopCartHolder) {
                        ProductIndexAdapter.ShopCartHolder headView = (ProductIndexAdapter.ShopCartHolder) viewHolder;
                        if (headView != null && headView.itemGrid != null) {
                            for (int j = 0; j < headView.itemGrid.getChildCount(); j++) {
                                ImageView pic = headView.itemGrid.getChildAt(j).findViewById(R.id.head_pic_iv);
                                if (pic != null) {
                                    pic.setImageBitmap(null);
                                }
                            }
                        }

                    } else if (viewHolder instanceof ProductIndexAdapter.OneBigTwoSmallHolder) {
                        ProductIndexAdapter.OneBigTwoSmallHolder headView = (ProductIndexAdapter.OneBigTwoSmallHolder) viewHolder;
                        if (headView != null) {
                            headView.titleIcon.setImageBitmap(null);
                            headView.item1Pic.setImageBitmap(null);
                            headView.item2Pic.setImageBitmap(null);
                            headView.item3Pic.setImageBitmap(null);
                        }
                    } else if (viewHolder instanceof ProductIndexAdapter.TwoLineEightPicNoTxtHolder) {
                        ProductIndexAdapter.TwoLineEightPicNoTxtHolder headView = (ProductIndexAdapter.TwoLineEightPicNoTxtHolder) viewHolder;
                        if (headView != null) {
                            headView.titleIcon.setImageBitmap(null);
                            for (int j = 0; j < headView.fourGrid.getChildCount(); j++) {
                                ImageView pic = headView.fourGrid.getChildAt(j).findViewById(R.id.pic_iv);
                                if (pic != null) {
                                    pic.setImageBitmap(null);
                                }
                            }

                        }
                    } else if (viewHolder instanceof ProductIndexAdapter.TwoSmallOneBigHolder) {
                        ProductIndexAdapter.TwoSmallOneBigHolder headView = (ProductIndexAdapter.TwoSmallOneBigHolder) viewHolder;
                        if (headView != null) {
                            headView.item1Pic.setImageBitmap(null);
                            headView.item2Pic.setImageBitmap(null);
                            headView.item3Pic.setImageBitmap(null);
                        }
                    } else if (viewHolder instanceof ProductIndexAdapter.TwoSmallOneBigNoTxtHolder) {
                        ProductIndexAdapter.TwoSmallOneBigNoTxtHolder headView = (ProductIndexAdapter.TwoSmallOneBigNoTxtHolder) viewHolder;
                        if (headView != null) {
                            headView.item1Pic.setImageBitmap(null);
                            headView.item2Pic.setImageBitmap(null);
                            headView.item3Pic.setImageBitmap(null);
                        }
                    } else if (viewHolder instanceof ProductIndexAdapter.TwoLineEightPicHolder) {
                        ProductIndexAdapter.TwoLineEightPicHolder headView = (ProductIndexAdapter.TwoLineEightPicHolder) viewHolder;
                        if (headView != null) {
                            headView.titleIcon.setImageBitmap(null);
                            for (int j = 0; j < headView.fourGrid.getChildCount(); j++) {
                                ImageView pic = headView.fourGrid.getChildAt(j).findViewById(R.id.pic_iv);
                                if (pic != null) {
                                    pic.setImageBitmap(null);
                                }
                            }
                        }
                    } else if (viewHolder instanceof ProductIndexAdapter.ThreePicHolder) {
                        ProductIndexAdapter.ThreePicHolder headView = (ProductIndexAdapter.ThreePicHolder) viewHolder;
                        if (headView != null) {
                            headView.titleIcon.setImageBitmap(null);
                            for (int j = 0; j < headView.itemGrid.getChildCount(); j++) {
                                View item = headView.itemGrid.getChildAt(j);
                                if (item instanceof ImageView) {
                                    ImageView pic = (ImageView) item;
                                    if (pic != null) {
                                        pic.setImageBitmap(null);
                                    }
                                }
                            }
                        }
                    } else if (viewHolder instanceof ProductIndexAdapter.TxtLeftPicRightHolder) {
                        ProductIndexAdapter.TxtLeftPicRightHolder headView = (ProductIndexAdapter.TxtLeftPicRightHolder) viewHolder;
                        if (headView != null) {
                            headView.titleIcon.setImageBitmap(null);
                            for (int j = 0; j < headView.itemGrid.getChildCount(); j++) {
                                ImageView pic = headView.itemGrid.getChildAt(j).findViewById(R.id.head_pic_iv);
                                if (pic != null) {
                                    pic.setImageBitmap(null);
                                }
                            }
                        }
                    } else if (viewHolder instanceof ProductIndexAdapter.TxtRightPicLeftHolder) {
                        ProductIndexAdapter.TxtRightPicLeftHolder headView = (ProductIndexAdapter.TxtRightPicLeftHolder) viewHolder;
                        if (headView != null) {
                            headView.titleIcon.setImageBitmap(null);
                            for (int j = 0; j < headView.itemGrid.getChildCount(); j++) {
                                ImageView pic = headView.itemGrid.getChildAt(j).findViewById(R.id.head_pic_iv);
                                if (pic != null) {
                                    pic.setImageBitmap(null);
                                }
                            }
                        }
                    } else if (viewHolder instanceof ProductIndexAdapter.ProductListHolder) {
                        ProductIndexAdapter.ProductListHolder headView = (ProductIndexAdapter.ProductListHolder) viewHolder;
                        if (headView != null) {
                            headView.shopIcon.setImageBitmap(null);
                        }
                    } else if (viewHolder instanceof ProductIndexAdapter.ProductGridHolder) {
                        ProductIndexAdapter.ProductGridHolder headView = (ProductIndexAdapter.ProductGridHolder) viewHolder;
                        if (headView != null) {
                            headView.recommendImg.setImageBitmap(null);
                            headView.recommendImg1.setImageBitmap(null);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }


        // Runs even when walking the rows throws, since the catch above ends only that walk.
        ImageLoader.getInstance().clearMemoryCache(mContext);
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Rebinding every row makes the adapter set the images that relaseResours cleared.
        refreshLayout.notifyAdapterDataChanged();

    }

    public final void requestLocation(){
        // Asks for location permission with request code 1 and a message shown to the user. On
        // success it uses the stored last location, or else requests a fresh fix. On failure the
        // coordinates stay 0.
        PermissionUtils.requestLocationPermission(
                this, 1, "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationEntity locationEntity = LocationUtils.getLastLocation();
                        if(locationEntity != null){
                            latitude = locationEntity.getLat();
                            longitude = locationEntity.getLng();
                            // The checks make the callback skip the adapter update when the list
                            // or adapter has not been set.
                            if(refreshLayout != null && adapter != null
                            ){
                                adapter.setLocation(longitude, latitude);
                                refreshLayout.notifyAdapterDataChanged();
                            }
                        } else {
                            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                @Override
                                public void Success(TencentLocation location) {
                                    if(refreshLayout != null && adapter != null
                                    ){
                                        // A fresh fix goes only to the adapter; the latitude and
                                        // longitude fields keep their earlier values.
                                        adapter.setLocation(location.getLongitude(), location.getLatitude());
                                        refreshLayout.notifyAdapterDataChanged();
                                    }
                                }

                                @Override
                                public void Error() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                }
        );

    }
}
