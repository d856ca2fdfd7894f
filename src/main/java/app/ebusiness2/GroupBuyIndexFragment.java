/*
 * Shows a group-buy landing page: a list of floors from an index request, a category tab strip
 * that pins under the title bar, and a paged product list below it. The index reply goes through
 * dispatchNetResponse into dispatchData, which fills the floor adapter, finds the shop-tab floor
 * and sets up paging. Tab taps and load-more call getMoreData, and setProData replaces or appends
 * the product floors it returns. Scroll callbacks fade the title bar and move the adapter's
 * floating tab view in and out of headCondition. pageNo, tabId, selectedTab and pendingTabScroll
 * are shared by the tab, list and scroll code.
 */
package app.ebusiness2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessOrderListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessRemindActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.SpellGroupSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.ebusiness.EbussinessFloorAdapter;
import app.binding.SpellGroupFragmentBinding2;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.event.ShopCartEvent;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.CartToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Fragment whose handler field is an inner-class Handler, hence the suppressed lint warning. The
 * adapter's timer is started and stopped from dispatchData and the hide, pause and resume
 * callbacks.
 */
@SuppressLint("HandlerLeak")
public class GroupBuyIndexFragment extends BaseFragment {

    /**
     * Position in the adapter's floor list of the first SPELLGROUP_SHOPTAB floor, or -1 when there
     * is none; dispatchData recomputes it on every index load.
     */
    public int shopTabIndex = -1;
    /**
     * Estimated scroll distance in pixels, refreshed on each onScrolled call by getScollYDistance.
     */
    public int scrollY = 0;
    public EbussinessIndexBean indexBean;
    /**
     * Entry mode read from the "from" argument; 2 hides the title bar and defers the first load
     * until the fragment is visible, 1 hides the back arrow and uses a different share popup.
     */
    public int fromType;
    public String typeId;
    public SpellGroupFragmentBinding2 binding;
    public EbussinessFloorAdapter adapter;
    /**
     * True when the last index reply had ads; it selects the fading white title style and the
     * pinning rule used while ads sit above the tabs.
     */
    public boolean hasAds;
    public Drawable remindIcon, backIcon, searchIcon, shareIcon;
    public String activityId, tabId;
    /**
     * Scroll distance, set to 100dp in initData, over which the title bar goes from transparent to
     * opaque when ads are shown.
     */
    public float titleFadeDistance = 0;
    public QBadgeView badgeView;
    public ShareObj shareObj;
    /**
     * Index of the highlighted category tab; checkTab compares a new tap against it and ignores
     * repeats.
     */
    public int selectedTab = 0;
    /**
     * Set when the user picks a different tab, so the next first-page reply in setProData scrolls
     * the list back to the shop-tab floor; cleared after every setProData call.
     */
    public boolean pendingTabScroll;

    public static GroupBuyIndexFragment newInstance() {
        return newInstanceFrom(0);
    }

    /**
     * Only "from" is put into the arguments, so typeId, read from "typeid" in initData, stays null
     * for fragments made here.
     */
    public static GroupBuyIndexFragment newInstanceFrom(int fromType) {
        GroupBuyIndexFragment fragment = new GroupBuyIndexFragment();
        Bundle args = new Bundle();
        args.putInt("from", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies an index reply: sets the title, marks the expansion with activityType 3, chooses the
     * title style by whether ads exist, rebuilds the tab strip, fills the adapter and sets paging
     * from the size of the expansion's first product page.
     */
    private void dispatchData(EbussinessIndexBean mIndexBean){
        if (!TextTimeUtils.isEmptyOrNull(mIndexBean.getTitle())) {
            binding.titleTv.setText(mIndexBean.getTitle());
        }else {
            // Fixed fallback title used when the reply has no title.
            binding.titleTv.setText("团购");
        }
        indexBean=mIndexBean;
        binding.autoRefreshLayout.finishLoading();
        binding.autoRefreshLayout.setFooterView(null);
        // Both pull-to-refresh and load-more are allowed again; spaceToView below may narrow this
        // to pull-only.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        EbActivityIndexBean activityIndexBean = mIndexBean.getExpansion();
        if (activityIndexBean!=null) {
            activityIndexBean.activityType = 3;
        }
        // With ads the banner sits under a transparent title bar, so the spacer is hidden and the
        // bar starts fully transparent (alpha 0).
        if (mIndexBean.getAds()!=null&&!mIndexBean.getAds().isEmpty()) {
            binding.headSpaceView.setVisibility(View.GONE);
            hasAds = true;
            setTitleBar0(0);
        }else {
            // With no ads the spacer pushes content below the opaque title bar, except in mode 2,
            // where the title bar is hidden anyway.
            if (fromType == 2) {
                binding.headSpaceView.setVisibility(View.GONE);
            } else {
                binding.headSpaceView.setVisibility(View.VISIBLE);
            }
            hasAds = false;
            setTitleBar1();
        }

        // Runs before the adapter check below and calls adapter.setFloatTabView, so it relies on
        // initRecycleView having already created the adapter.
        initTabAndTimeList(activityIndexBean != null ? activityIndexBean.type : null, activityIndexBean != null ? activityIndexBean.times : null);
        if (adapter==null) {
            adapter = new EbussinessFloorAdapter(mContext, mIndexBean,  mIndexBean.getFloor_data(),getChildFragmentManager());
            binding.autoRefreshLayout.setAdapter(adapter);
        }else {
            // On a refresh the old timer is stopped, any failure there is ignored, and the old
            // item views are dropped before new data is bound.
            try {
                adapter.stopTimer();
            }catch (Exception e){}
            binding.autoRefreshLayout.getRecyclerView().removeAllViews();
            adapter.refreshHomeData(mIndexBean,  mIndexBean.getFloor_data());
            binding.autoRefreshLayout.setAdapter(adapter);
        }
        // Reset before the search so a reply without a shop-tab floor leaves -1 instead of the
        // previous position.
        shopTabIndex=-1;
        List<EbussinessFloorDataEntity> mFloorList = adapter.getmFloorList();
        if (mFloorList!=null) {
            for (int i=0;i<mFloorList.size();i++) {
                if (mFloorList.get(i).getTemplate()==EBussinessTemplateType.SPELLGROUP_SHOPTAB.getCode()) {
                    shopTabIndex=i;
                    break;
                }
            }
        }

        // A new index always restarts paging from the first product page.
        pageNo = 0;
        // When the expansion has products and at least one category, a short list gets a filler
        // floor so the tab can still be scrolled to the top.
        if (indexBean.getExpansion()!=null&&indexBean.getExpansion().prodlist != null&&indexBean.getExpansion().type != null&&!indexBean.getExpansion().type.isEmpty()) {
            spaceToView(indexBean.getExpansion().prodlist.size());
        }

        // A full first page (10 or more products) means more may follow: pageNo moves to 1 and
        // load-more is re-enabled; a shorter page ends paging. For example, 12 products give
        // pageNo 1, while 7 show "no more data".
        if (indexBean != null && indexBean.getExpansion()!=null && indexBean.getExpansion().prodlist != null && indexBean.getExpansion().prodlist.size() >= 10) {
            pageNo++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }

        adapter.startTimer();
    }

    /**
     * Requests the index in mode 3 for typeId, passing the stored user's id when someone is logged
     * in and null otherwise; the reply arrives in dispatchNetResponse.
     */
    private void getIndexData() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = null;
        if (loginBean != null) {
            userId = loginBean.id;
        }
        EbussinessHelper.getEbussinessIndexInfo(this, 3, typeId, userId);
    }

    /**
     * Returns the view's on-screen top Y in pixels, or 0 when the view is null, because the array
     * then keeps its default zeros.
     */
    private int getLocationY(View childAt){
        int[] location = new int[2];
        if (childAt != null){
            childAt.getLocationOnScreen(location);
        }
        return location[1];
    }

    /**
     * Next product page to request for the current tab; 0 means the first page, and setProData
     * replaces rather than appends items when it is 0.
     */
    public int pageNo = 0;



    /**
     * Asks for page pageNo of the product list for the current tabId in mode 3; the reply is
     * handled by the second case of dispatchNetResponse and then setProData.
     */
    private void getMoreData() {
        EbussinessHelper.getActivityShopList(this, 3, tabId, activityId, pageNo);
    }

    /**
     * Builds the share data once and caches it in shareObj. It returns null while there is no
     * index or when the share link or description is empty, so the popups can receive null.
     */
    private ShareObj getShareObj() {
        if (shareObj == null && indexBean != null && indexBean.getExpansion() != null) {
            EbActivityIndexBean activityIndexBean = indexBean.getExpansion();
            if (!TextTimeUtils.isEmptyOrNull(activityIndexBean.shareUrl) && !TextTimeUtils.isEmptyOrNull(activityIndexBean.shareDesc)) {
                shareObj = new ShareObj();
                shareObj.setTitle(activityIndexBean.shareTitle);
                shareObj.setContent(activityIndexBean.shareDesc);
                shareObj.setImgUrl(activityIndexBean.shareImg);
                shareObj.setShareType(31);
                shareObj.setShareUrl(activityIndexBean.shareUrl);  //网页分享地址
                // Only when a WeChat app id is set are the mini-program fields added, together
                // with a snapshot of the whole fragment root with 5dp rounded corners. Because the
                // result is cached, later shares reuse the snapshot taken on the first call.
                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                    shareObj.setWxUserName(UploadPaths.getWxAppId()); //设置分享的appid
                    shareObj.setWxPath(UrlBuilder.buyModePath(ServerIds.appIdA, 3));  //小程序地址 团购模式
                    Bitmap bitmap = BitmapUtils.createViewBitmap(binding.getRoot(),true);
                    //设置分享的图片数据
                    if (bitmap != null) {
                        Bitmap mBitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext,5));
                        shareObj.setImageData(mBitmap);
                    }
                }
            }
        }
        return shareObj;
    }

    /**
     * Skips the cart-count request when no user is stored, so the badge keeps its last value after
     * logout.
     */
    private void getShopCarCount() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean == null) {
            return;
        }
        EbussinessHelper.getShopCarCount(this, null);
    }


    /**
     * Prepares black-tinted copies of the four title icons for the opaque title style in
     * setTitleBar1; this must run before setTitleBar1, and initData calls it first.
     */
    private void initDrawable() {
        remindIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.eb_activity_remind));
        remindIcon.setTint(Color.parseColor("#000000"));
        backIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.ebussiness_shop_back));
        backIcon.setTint(Color.parseColor("#000000"));
        searchIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.top_withe_search));
        searchIcon.setTint(Color.parseColor("#000000"));
        shareIcon = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.mipmap.news_atlas_share_img));
        shareIcon.setTint(Color.parseColor("#000000"));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecycleView() {
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Placeholder adapter; dispatchData later fills it through refreshHomeData instead of
        // replacing it.
        adapter = new EbussinessFloorAdapter(mContext, null, null,getChildFragmentManager());
        binding.autoRefreshLayout.setAdapter(adapter);
        if (fromType == 2) {
            adapter.setHideAdBg(true);
        }
        adapter.setmOnActivityGroupItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //item点击
                EbActivityProdListBean jbean = (EbActivityProdListBean) v.getTag(R.id.selected_item);
                if (jbean != null) {
                    EBussinessProdDetailsActivity.launcher(mContext, jbean.id);
                }
            }
        });
        adapter.setScreenTypeListener(new EbussinessFloorAdapter.ScreenTypeListener() {
            @Override
            public void onScreenTypeListener(int id) {
            }
        });
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging and reloads the whole index, which in turn
                // rebuilds the tab strip.
                pageNo = 0;
                getIndexData();
            }

            @Override
            public void onLoadMore() {
                getMoreData();
            }
        });
        binding.autoRefreshLayout.setOnRecyclerViewTouchListener(new AutoRefreshLayout.OnRecyclerViewTouchListener() {
            private int touchDownY;
            private int touchMoveY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchMoveY = (int) event.getY();
                        // A positive difference means the finger moved down since ACTION_DOWN,
                        // which is a pull; the title bar is then hidden over ads or in mode 2 and
                        // shown otherwise.
                        int vectical = touchMoveY - touchDownY;
                        if (vectical > 0){
                            if (hasAds) {
                                binding.llTitleBar.setVisibility(View.GONE);

                            } else {
                                if (fromType == 2) {
                                    binding.llTitleBar.setVisibility(View.GONE);
                                } else {
                                    binding.llTitleBar.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The check waits 200 ms after lift so isRefreshing reflects whether the
                        // pull started a refresh. Outside a refresh the bar is shown, except in
                        // mode 2.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.autoRefreshLayout.isRefreshing()){
                                    if (hasAds) {
                                        binding.llTitleBar.setVisibility(View.GONE);

                                    } else {
                                        if (fromType == 2) {
                                            binding.llTitleBar.setVisibility(View.GONE);
                                        } else {
                                            binding.llTitleBar.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }else {
                                    if (fromType == 2) {
                                        binding.llTitleBar.setVisibility(View.GONE);
                                    } else {
                                        binding.llTitleBar.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        },200);
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and pulling
                // still work.
                return false;
            }
        });
        // The header background starts invisible and fades in with scrolling in onScrolled.
        binding.homeBgHeadBar.setAlpha(0);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                adapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                //吸顶滑动
                float height;
                scrollY = getScollYDistance();

                // Header background alpha is scrollY / headerHeight, snapped to 1 above 0.95. For
                // example, with headerHeight 412, scrollY 206 gives 0.5, and 400 gives about 0.97,
                // which becomes 1.
                if (scrollY <= headerHeight) {
                    height = (float) scrollY / headerHeight;
                    if (height > 0.95f) {
                        height = 1;
                    }
                    binding.homeBgHeadBar.setAlpha(height);
                } else {
                    binding.homeBgHeadBar.setAlpha(1);
                }
                int firstVisibleItem=-1;
                int headHeight = 0;
                // The first laid-out child's tag is read as its floor index; firstVisibleItem
                // stays -1 when the tag is missing.
                if (recyclerView.getLayoutManager().getChildAt(0).getTag()!=null) {
                    firstVisibleItem = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                    // With ads, while the floor just above the shop tab is first, the screen Y of
                    // the next child (the shop tab) is measured so it can be pinned once it
                    // reaches the title bar's bottom edge.
                    if (shopTabIndex>0&&firstVisibleItem==shopTabIndex-1&&hasAds){
                        headHeight = getLocationY(recyclerView.getLayoutManager().getChildAt(1));
                        Logger.logDebug(headHeight+"--"+headerOffset);
                    }
                }
                // Pins the tab strip once the shop-tab floor or a later floor is first and the
                // list has moved. headCondition is cleared first so it never holds more than the
                // one floating view.
                if ((firstVisibleItem >= shopTabIndex&&shopTabIndex>=0)&&scrollY>0) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.tabFloatHolder!=null) {
                        binding.headCondition.addView(adapter.removeTabFloatView());
                    }
                }else if ((firstVisibleItem < shopTabIndex&&shopTabIndex>0&&headHeight>0&&headHeight<=headerOffset)||(firstVisibleItem == shopTabIndex&&!hasAds&&scrollY!=0)) {
                    binding.headCondition.setVisibility(View.VISIBLE);
                    binding.headCondition.removeAllViews();
                    if (adapter.tabFloatHolder!=null) {
                        binding.headCondition.addView(adapter.removeTabFloatView());
                    }
                } else {
                    // Otherwise the floating view goes back into its floor in the adapter and the
                    // pinned container is hidden.
                    binding.headCondition.setVisibility(View.GONE);
                    binding.headCondition.removeAllViews();
                    adapter.addTabFloatView();

                }

                // With ads the title bar fades over titleFadeDistance. For example, with a
                // distance of 300px, scrollY 150 passes 0.5 to setTitleBar0, and anything past 300
                // switches to the opaque style.
                if (hasAds) {
                    if (scrollY <= titleFadeDistance) {
                        float v = scrollY / titleFadeDistance;
                        setTitleBar0( v);
                    } else {
                        setTitleBar1();
                    }
                }
            }
        });
    }

    /**
     * Title style over ads: background alpha v (snapped to 1 above 0.95), untinted resource icons
     * and white title text.
     */
    private void setTitleBar0(float v) {
        binding.titleBgView.setAlpha(v > 0.95f ? 1f : v);
        binding.leftIv.setImageResource(R.mipmap.ebussiness_shop_back);
        binding.rightMoreIv.setImageResource(R.mipmap.news_atlas_share_img);
        binding.searchIv.setImageResource(R.mipmap.top_withe_search);
        binding.remindIv.setImageResource(R.mipmap.eb_activity_remind);
        binding.titleTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Opaque title style: full background, the black-tinted drawables from initDrawable and black
     * title text.
     */
    private void setTitleBar1() {
        binding.titleBgView.setAlpha(1f);
        binding.leftIv.setImageDrawable(backIcon);
        binding.rightMoreIv.setImageDrawable(shareIcon);
        binding.searchIv.setImageDrawable(searchIcon);
        binding.remindIv.setImageDrawable(remindIcon);
        binding.titleTv.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * In mode 1 the share menu popup is used; otherwise a share popup with no custom items whose
     * callback handles nothing. Both get the cached share data, which may be null.
     */
    private void showMoreItem(View view) {
        if (fromType == 1) {
            SharePopupMenu sharePopup = new SharePopupMenu((BaseActivity) mActivity, null);
            sharePopup.setShareObj(getShareObj());
            sharePopup.toggle(view);
        } else {
            List<OMenuItem> customMenuItems = new ArrayList<>();
            SharePopup mHeadPopupWindow = new SharePopup((BaseActivity) mActivity, customMenuItems, new MenuItemCallback() {
                @Override
                public boolean onCallBack(OMenuItem item, int position) {
                    return false;
                }
            });
            mHeadPopupWindow.showShareLists(getShareObj());
            mHeadPopupWindow.togglePopup(view);
        }
    }

    /**
     * Height in pixels covered by the title bar (status bar plus 50dp, or 0 in mode 2); used for
     * pinning, for scroll offsets and to size the filler floor.
     */
    public int headerOffset = 0;

    public boolean userVisible;
    /**
     * Makes sure the index is requested only once, whether the first request comes from initWidget
     * or from setUserVisibleHint.
     */
    public boolean dataRequested;
    public boolean hidden;
    public Handler handler = new Handler();
    /**
     * Header background height computed in initData; the scroll fade completes over this distance.
     */
    public int headerHeight;


    /**
     * Keeps at most one EMPTY_SPACE floor: the first one found gets the new height, otherwise a
     * new one is appended at the end. Nothing happens while the adapter has no floor list.
     */
    public final void addEmptySpaceView(int height){
        List<EbussinessFloorDataEntity> mFloorList = adapter.getmFloorList();
        if (mFloorList!=null) {
            EbussinessFloorDataEntity space=null;
            for (int i = 0; i < mFloorList.size(); i++) {
                if (mFloorList.get(i).getTemplate()==EBussinessTemplateType.EMPTY_SPACE.getCode()){
                    space=mFloorList.get(i);
                    space.setSpaceHeight(height);
                    break;
                }
            }
            if (space==null){
                space= new EbussinessFloorDataEntity();
                space.setTemplate(EBussinessTemplateType.EMPTY_SPACE.getCode());
               space.setSpaceHeight(height);
               mFloorList.add(space);
            }
        }
    }

    /**
     * Highlights tab viewPId and loads its first product page. It does nothing when viewPId equals
     * current, so selecting the active tab again sends no request.
     */
    public void checkTab(TabLayout mTabLayout, int viewPId, int current) {
        if (viewPId==current )return;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View child = mTabLayout.getTabAt(i).getCustomView();
            TextView viewById = (TextView)child.findViewById(R.id.txt_title);
            viewById.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
            View viewById1 = child.findViewById(R.id.img_title);
            if (i == viewPId) {
                viewById1.setVisibility(View.VISIBLE);
                viewById.setTextColor(mContext.getResources().getColor(R.color.black));
                viewById.getPaint().setFakeBoldText(true);
                viewById.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // The tab's ProdTypeEntity, stored as the view tag by initTab, gives the id sent
                // as tabId.
                ProdTypeEntity mProdType = (ProdTypeEntity) child.getTag();
                tabId = mProdType.getId() + "";
                // Restarting at page 0 makes setProData replace the previous tab's products
                // instead of appending to them.
                pageNo = 0;
                showProgressDialog();
                getMoreData();
            } else {
                viewById1.setVisibility(View.GONE);
                viewById.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                viewById.getPaint().setFakeBoldText(false);
                viewById.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
        }
        // Updated after the loop so the early-return check on the next tap compares against this
        // tab.
        selectedTab = viewPId;
    }

    /**
     * Estimated height of one product row (140dp, set in initData), used by spaceToView to size
     * the filler.
     */
    public int spaceItemHeight=0;

    @Override
    public void dispatchNetResponse(String url, int m, String errDesc, Object response) {
        // Dispatches replies by request code; here url carries a status string, "500" being
        // handled as success and "-1" with the network-error path.
        switch (m) {
            case 71943:
                Logger.logError("============EB_INDEX=======GroupBuyMainNewFragment====================");
                // Whatever the status, the loading view and refresh indicator are cleared and the
                // title bar visibility is restored by mode before the result is shown.
                binding.loadDataView.hideAll();
                binding.autoRefreshLayout.finishLoading();
                if (fromType==2){
                    binding.llTitleBar.setVisibility(View.GONE);
                }else {
                    binding.llTitleBar.setVisibility(View.VISIBLE);
                }
                // A "500" reply without a body shows the empty state instead of calling
                // dispatchData.
                if (url.equals("500")) {
                    if (response != null) {
                       dispatchData((EbussinessIndexBean)response);
                    }else{
                        binding.loadDataView.showNoData();
                    }
                }else if (url.equals("-1")) {
                    if (response != null) {
                        binding.loadDataView.showFailureMsg(response.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    // On failure the error view's retry callback is set again to reload the index.
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                } else {
                    if (response != null) {
                        binding.loadDataView.showFailureMsg(response.toString());
                    } else {
                        binding.loadDataView.showFailure();
                    }
                    binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            getIndexData();
                        }
                    });
                }
                break;
            case 1151041:
                cancelProgressDialog();
                binding.autoRefreshLayout.finishLoading();
                // Only an EbActivityIndexBean body counts as list data; a null prodlist means an
                // empty first page (toast) or the end of paging.
                if (response != null && response instanceof EbActivityIndexBean) {
                    EbActivityIndexBean activityIndexBean = (EbActivityIndexBean) response;
                    boolean success = activityIndexBean.prodlist != null;
                    if (success) {
                        setProData(activityIndexBean.prodlist);
                    } else {
                        if (pageNo == 0) {
                            AppToast.showShort(mActivity, Messages.noData());
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }

                    }
                } else {
                    // Failure when no bean came back: for "-1" the load-more footer shows an error
                    // only when paging was underway; for other codes the server text (or a no-data
                    // message) is shown on the first page only, and the footer always shows an
                    // error.
                    if ("-1".equals(url)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        if (pageNo != 0) {
                            binding.autoRefreshLayout.showLoadFailed();
                        }
                    } else {
                        if (pageNo == 0) {
                            if (response != null && !TextTimeUtils.isEmptyOrNull(response.toString())) {
                                AppToast.showShort(mActivity, response.toString());
                            } else {
                                AppToast.showShort(mActivity, Messages.noData());
                            }
                        }
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            case 1151032:
                // Updates the cart badge from the count in a "500" reply; other statuses leave the
                // badge unchanged.
                if (url.equals("500")) {
                    if (response != null) {
                        ShopCarCountBean cartCountBean = (ShopCarCountBean) response;
                        badgeView.e(cartCountBean.getCart_num());
                    }
                }
                break;
            case 1150994:
                cancelProgressDialog();
                // A "500" reply shows a success toast and posts ShopCartEvent, which this fragment
                // also receives in onShopCartEvent to reload the cart count.
                if ("500".equals(url)) {
                    AppToast.showShort(mContext, CartToasts.addCartSuccess());
                    EventBus.getDefault().post(new ShopCartEvent());
                }else if ("-1".equals(url)){
                    AppToast.showShort(mContext,Messages.networkError());
                }else {
                    AppHelper.showToastOrFallback(mContext,Messages.operationFailed(),response);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Estimates scroll distance as first visible position times that child's height minus its top,
     * assuming every row is as tall as the first visible one. For example, position 2, height 500
     * and top -120 give 2*500+120 = 1120.
     */
    public int getScollYDistance() {
        int position;
        int top;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        top = firstVisiableChildView.getTop();
        return (position) * itemHeight - top;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = SpellGroupFragmentBinding2.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();
        // Registered here and unregistered in onDestroyView, so cart events are received only
        // while a view exists.
        EventBus.getDefault().register(this);
        return view;
    }


    /**
     * Reads the arguments and computes pixel sizes; initWidget reads fromType and the adapter code
     * needs these values, so this setup must come before them.
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            typeId = this.getArguments().getString("typeid");
            fromType = this.getArguments().getInt("from", 0);
        }
        titleFadeDistance = NavigationBarUtils.dpToPx(mContext, 100);
        spaceItemHeight = NavigationBarUtils.dpToPx(mContext, 140);
        initDrawable();
        //设置视图宽高比例240 /640
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // The header keeps a 240:640 ratio over the screen width minus 20dp, plus 10dp. For
        // example, a width of 1080px at 3x density gives (1080-60)*240/640 = 382, plus 30 = 412px.
        headerHeight = (int) (((float) (screenWidth - NavigationBarUtils.dpToPx(mContext, 20))) * 240 / 640);
        headerHeight = headerHeight + NavigationBarUtils.dpToPx(mContext, 10);
        binding.homeBgHeadBar.getLayoutParams().height = headerHeight;
    }

    /**
     * Fills the tab strip from the category list, or hides it when the list is null or empty. The
     * first tab is selected and its id becomes tabId.
     */
    public void initTab( TabLayout mTabLayout,List<ProdTypeEntity> typeEntityList){
        if (typeEntityList!=null&&!typeEntityList.isEmpty()) {
            // When the first category's id is not 0, an id-0 entry with a fixed title is put at
            // the front. This changes the caller's list itself, which here is the expansion's type
            // list.
            if (typeEntityList.get(0).getId() != 0) {
                ProdTypeEntity mProdTypeEntity = new ProdTypeEntity();
                mProdTypeEntity.setId(0);
                mProdTypeEntity.setTitle("全部");
                typeEntityList.add(0, mProdTypeEntity);
            }
            mTabLayout.setVisibility(View.VISIBLE);

            // A layout that already has tabs is left alone, so it never gets a second listener or
            // duplicate tabs.
            if (mTabLayout.getTabCount()>0){
                return;
            }
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    // Only a switch to a different tab asks setProData to scroll back to the
                    // shop-tab floor.
                    if (position != selectedTab) {
                        pendingTabScroll = true;
                    }
                    checkTab(mTabLayout, position,selectedTab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {


                }
            });

            for (int i = 0; i < typeEntityList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.spell_group_tab_item, null);
                TextView viewById = view.findViewById(R.id.txt_title);
                viewById.setText(typeEntityList.get(i).getTitle());
                viewById.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                View viewById1 = view.findViewById(R.id.img_title);
                viewById1.setBackgroundColor(mContext.getResources().getColor(R.color.red_4d));
                view.setTag(typeEntityList.get(i));
                if (i == 0) {
                    tabId = typeEntityList.get(i).getId()+"";
                    selectedTab = i;
                    viewById1.setVisibility(View.VISIBLE);
                    viewById.setTextColor(mContext.getResources().getColor(R.color.black));
                    viewById.getPaint().setFakeBoldText(true);
                    viewById.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else {
                    viewById1.setVisibility(View.GONE);
                    viewById.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                    viewById.getPaint().setFakeBoldText(false);
                    viewById.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                TabLayout.Tab tabAt = mTabLayout.newTab();
                tabAt.setCustomView(view);
                mTabLayout.addTab(tabAt);
            }

        }else {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a new floating tab layout on every call, fills its TabLayout and hands the view to
     * the adapter. timeEntityList is accepted but not read.
     */
    public final void initTabAndTimeList(List<ProdTypeEntity> typeEntityList,List timeEntityList) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_template_spellgoup_shop_condition_float, null);
        TabLayout mTabLayout = view.findViewById(R.id.type_tab);
        initTab(mTabLayout,typeEntityList);
        adapter.setFloatTabView(view);
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // The offset that pinned content must clear is the status bar plus the 50dp title bar;
        // mode 2 hides the bar, so the offset there is 0.
        headerOffset = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        if (fromType == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else if (fromType == 2) {
            binding.llTitleBar.setVisibility(View.GONE);
            headerOffset = 0;
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }
        binding.titleTv.setText(null);
        binding.remindIv.setVisibility(View.GONE);
        binding.headSpaceView.setVisibility(View.GONE);
        binding.searchIv.setVisibility(View.GONE);
        SkinTheme.getInstance().applyTopBarHeight(mContext,binding.headSpaceView, NavigationBarUtils.dpToPx(mContext,50));
        SkinTheme.getInstance().applyTopBarHeight(mContext,binding.llTitleBar, NavigationBarUtils.dpToPx(mContext,50));
        binding.headCondition.setVisibility(View.GONE);
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getIndexData();
            }
        });
        initRecycleView();
        // Loads at once unless in mode 2, where the first load waits for setUserVisibleHint to
        // report visibility; dataRequested prevents a second request.
        if (!dataRequested&&(userVisible ||fromType != 2) && binding != null&&binding.autoRefreshLayout!=null) {
            dataRequested=true;
            binding.loadDataView.showLoading();
            getIndexData();
        }
        badgeView = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        badgeView.d(binding.shopcarItem);
        binding.shopcar.setVisibility(View.VISIBLE);

        binding.shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart opens only after login succeeds, with the logged-in user's id.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean myUser) {
                        CartActivity.launcher(mContext,myUser.id,null);
                    }
                });
            }
        });
        binding.leftIv.setOnClickListener(this);
        binding.rightMoreIv.setOnClickListener(this);
        binding.searchIv.setOnClickListener(this);
        binding.remindIv.setOnClickListener(this);
        binding.mineOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_iv) {
            // The back arrow closes the whole host activity, not just this fragment.
            getActivity().finish();
        } else if (id == R.id.right_more_iv) {
            // The share popup is anchored to the title bar rather than to the tapped icon.
            showMoreItem(binding.llTitleBar);
        } else if (id == R.id.search_iv) {
            ActivityLauncher.startActivityClearTop(mContext, SpellGroupSearchActivity.class);
        } else if (id == R.id.remind_iv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean myUser) {
                    EBussinessRemindActivity.laucnher(mContext,1,null);
                }
            });
        } else if (id == R.id.mine_order) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean myUser) {
                    EBussinessOrderListActivity.launcher(mContext,0,10);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The adapter's timer runs only while the fragment is shown; the hidden flag is kept so
     * onPause and onResume leave a hidden fragment's timer stopped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            adapter.stopTimer();
        } else {
            adapter.startTimer();
        }
    }

    /**
     * A hidden fragment's timer was already stopped in onHiddenChanged, so it is stopped here only
     * when visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!hidden) {
            adapter.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer while shown and refreshes the cart badge on every resume.
        if (!hidden) {
            adapter.startTimer();
        }
        getShopCarCount();
    }

    /**
     * Runs on the main thread, so after the cart changes anywhere the badge is refreshed through a
     * new count request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent event) {
        getShopCarCount();
    }



    /**
     * Removes only the first EMPTY_SPACE floor; addEmptySpaceView keeps at most one, so this
     * normally clears the filler.
     */
    public final void removeEmptySpaceView(){
        List<EbussinessFloorDataEntity> mShopDataList = adapter.getmFloorList();
        if (mShopDataList!=null) {
            EbussinessFloorDataEntity entity=null;
            for (int i=0;i<mShopDataList.size();i++){
                if (mShopDataList.get(i).getTemplate()==EBussinessTemplateType.EMPTY_SPACE.getCode()){
                    entity=mShopDataList.get(i);
                    break;
                }
            }
            if (entity!=null) {
                mShopDataList.remove(entity);
            }

        }
    }

    /**
     * Merges one product page into the floor list. On page 0 all existing product floors are
     * removed first, then each product is appended as a GROUPBUY_SHOP_ITEM floor, and paging state
     * is updated. A null list is ignored.
     */
    public final void setProData(List<EbActivityProdListBean> prodList){
        if (prodList!=null) {
            // The filler is removed first so new products are not placed after it; spaceToView may
            // add it again below.
            removeEmptySpaceView();
            boolean refreshTitle = false;
            binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            List<EbussinessFloorDataEntity> mShopDataList = adapter.getmFloorList();
            if (pageNo == 0) {
                // Matching floors are collected before removal so the list is not changed while it
                // is walked by index.
                List<EbussinessFloorDataEntity> itemList = new ArrayList<>();
                for (int i = 0; i < mShopDataList.size(); i++) {
                    EbussinessFloorDataEntity entity = mShopDataList.get(i);
                    if (entity.getTemplate() == EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode()) {
                        itemList.add(entity);
                    }
                }
                for (EbussinessFloorDataEntity entity : itemList) {
                    mShopDataList.remove(entity);
                }
            }
            for (int i = 0; i < prodList.size(); i++) {
                EbussinessFloorDataEntity item = new EbussinessFloorDataEntity();
                item.setTemplate(EBussinessTemplateType.GROUPBUY_SHOP_ITEM.getCode());
                item.setActivityProItem(prodList.get(i));
                mShopDataList.add(item);
            }

            // Ten or more products advance pageNo and re-enable load-more; fewer end paging. For
            // example, 10 items on page 0 make pageNo 1.
            if (prodList != null && !prodList.isEmpty() && prodList.size() >= 10) {
                pageNo++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            // After a tab switch, on the first page (pageNo is 1 after a full page, 0 after a
            // short one), the list scrolls to the shop-tab floor: below the title bar with ads, at
            // the top without them.
            if ((pageNo-1) <=0&&pendingTabScroll) {
                refreshTitle=true;
                spaceToView(prodList.size());
                if (hasAds) {
                    binding.autoRefreshLayout.scrollToPositionWithOffsetAt(shopTabIndex, headerOffset);
                }else {
                    binding.autoRefreshLayout.scrollToPositionWithOffsetAt(shopTabIndex, 0);
                }
            }
            pendingTabScroll=false;
            // The adapter is notified only after all list changes, including the filler, are done.
            binding.autoRefreshLayout.notifyAdapterDataChanged();
            // After the jump the tabs sit under the title bar, so the opaque style is applied
            // without waiting for a scroll callback.
            if (refreshTitle){
                setTitleBar1();
            }
        }
    }

    /**
     * Saves visibility for initWidget and starts the deferred first load when the fragment becomes
     * visible after its view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!dataRequested&&isVisibleToUser && binding != null&&binding.loadDataView!=null) {
            dataRequested=true;
            binding.loadDataView.showLoading();
            getIndexData();
        }
    }

    /**
     * For fewer than 10 products, adds a filler floor of screen height minus headerOffset, minus
     * 60dp, minus 140dp per product, and limits the list to pull-to-refresh. For example, 2000 -
     * 225 - 180 - 3*420 = 335px; a negative result adds nothing.
     */
    public final void spaceToView(int size) {
        if (size < 10) {
            int spaceHeight = NavigationBarUtils.getScreenHeight(mContext) - headerOffset - NavigationBarUtils.dpToPx(mContext, 60) - spaceItemHeight * size;
            if (spaceHeight >= 0) {
                addEmptySpaceView(spaceHeight);
                binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
            }
        }
    }
}
