/*
 * Shows a scrolling feed of ad, shortcut and template rows, a category bar, and a paged list of
 * listings for the selected category, loaded from the network with an optional device location.
 * The first load asks for location permission, and the callbacks then store the fix and call
 * loadIndex on automatic runs or loadCollection after a manual tap. dispatchNetResponse receives
 * both replies: index replies go through handleMainBean, which rebuilds the header rows and passes
 * the same raw body to handleListResponse, and category replies go straight to handleListResponse.
 * All steps share entities, page, position, titleIndex, parentId, categoryId and orderType, and
 * titleIndex must be known before list rows are trimmed.
 */
package app.info.menu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callback.OnTypeSelectListener;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.data.information.InformationMainBean;
import com.talsara.wodeshaoyang.data.information.InformationTplsEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.enums.InformationModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.InformationMainFragmentBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.list.adapter.HomeFeedAdapter;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.ActivityNavigator;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationFragment extends BaseFragment {
    /**
     * Set in inflaterView and null before that, which is why setUserVisibleHint checks it before
     * touching views.
     */
    private InformationMainFragmentBinding binding;

    /**
     * Last location fix; null makes loadIndex and loadCollection send latitude and longitude 0.
     * Both location callbacks write it, and failures reset it to null.
     */
    private TencentLocation location;

    /**
     * Icon taken from the tag of a tapped adapter view; it spins during a manual locate and is
     * restored by whichever callback finishes.
     */
    private ImageView locateIcon;
    private RotateAnimation rotateAnimation;

    /**
     * Value 1 hides the back arrow and uses SharePopupMenu; value 2 hides the whole title bar and
     * delays the first load until the fragment is visible.
     */
    private int from = 0;
    private ShareObj shareObj;

    /**
     * Rows shown by the adapter, rebuilt by handleMainBean and extended by handleListResponse;
     * each change is followed by notifyAdapterDataChanged so it is drawn.
     */
    private List entities;
    private HomeFeedAdapter adapter;
    /**
     * Category templates from the last index reply that had any; position indexes into it, so it
     * must be non-null before updateCategoryFromTpl runs.
     */
    private List tplList;
    /**
     * Index of the selected category in tplList; reset to 0 by pull-to-refresh and by every index
     * reply that carries categories.
     */
    private int position;
    /**
     * Row index of the category bar in entities; rows after it are the paged list, and the scroll
     * listener pins the bar once the top row passes it.
     */
    private int titleIndex;
    /**
     * Zero-based list page, advanced only when a page brings 10 or more rows; 0 also marks the
     * moment to clear rows and show full-area states.
     */
    private int page;

    /**
     * First parent id of the selected category, as text; handleListResponse parses it back and
     * uses it as the type that picks how rows are decoded.
     */
    private String parentId;
    private String categoryId;
    /**
     * Starts at 1 and is overwritten by list replies and, on page 0, by the index bean; value 2
     * adds a location row, and the value is passed to the adapter as its span count.
     */
    private int orderType = 1;
    /**
     * Set only by pull-to-refresh, so the next index reply pushes position back into the adapter
     * once and then clears the flag.
     */
    private boolean needLocate;
    /**
     * Taken from the page 0 index reply and read lazily by getShareObj.
     */
    private String shareDesc, shareImg, shareUrl, shareTitle;
    /**
     * Guards the first load, so initWidget and setUserVisibleHint start it at most once between
     * them.
     */
    private boolean loaded;
    private boolean visibleToUser;

    /**
     * Stores from in the arguments bundle; readArguments reads it back in initWidget.
     */
    public static InformationFragment newInstance(int from) {
        InformationFragment f = new InformationFragment();
        Bundle b = new Bundle();
        b.putInt("from", from);
        f.setArguments(b);
        return f;
    }

    /**
     * The binding must exist before initWidget, because every later step reaches views through it.
     */
    @Override public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InformationMainFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Order matters: from must be read before applyTheme uses it, and the adapter must exist
     * before any reply or click can reach it. Example: from 0 loads at once; from 2 waits until
     * setUserVisibleHint(true) unless already visible.
     */
    @Override public void initWidget(View parentView) {
        super.initWidget(parentView);
        readArguments();
        applyTheme();
        setupRecyclerView();
        bindFailureCallback();

        // The automatic first load runs with manual false, so the location result leads to a full
        // index load rather than a list reload.
        if (!loaded && (visibleToUser || from != 2)) {
            loaded = true;
            binding.informationTypeLoadview.showLoading();
            requestLocationPermission(false);
        }

        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                mActivity.finish();
            }
        });
        binding.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showMoreItem(binding.rlTitleBar);
            }
        });
        binding.rlayoutSearch.setOnClickListener(this);
        binding.releasePostIv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                openPublish();
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onPause() {
        super.onPause();
        // Relies on initWidget having created the adapter; the timer started again in onResume is
        // stopped here.
        adapter.stopTimer();
    }

    @Override public void onResume() {
        super.onResume();
        adapter.startTimer();
    }

    /**
     * After super has saved state, the saved child fragment state under the support library key is
     * replaced by null, so child fragments are not restored from it.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
            Logger.logError("TakeawayMainActivity onSaveInstanceState is error!!!");
        }
    }

    /**
     * Leaves from at its default 0 when there are no arguments or the key is missing.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            from = getArguments().getInt("from", 0);
        }
    }

    private void setupRecyclerView() {
        entities = new ArrayList();
        // The adapter gets the current position, so on first creation it starts at category 0.
        adapter = new HomeFeedAdapter(mContext, (ArrayList) entities, BaseApplication.screenWidth, getChildFragmentManager(), position);
        binding.informationLayout.setAdapter(adapter);
        binding.informationLayout.setItemSpacing(1);
        binding.informationLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Load-more fetches the next page of the current category only, while pull-down resets
        // position and page, sets needLocate and reloads the whole index.
        binding.informationLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override public void onLoadMore() {
                loadCollection();
            }

            @Override public void onRefresh() {
                position = 0;
                page = 0;
                needLocate = true;
                loadIndex();
            }
        });
        binding.informationLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // -1 means the top row carries no tag, and since that is below any titleIndex the
                // bar stays inline.
                int pos = -1;

                if (recyclerView.getLayoutManager().getChildAt(0) != null && recyclerView.getLayoutManager().getChildAt(0).getTag() != null) {
                    // Expects the adapter to tag each row view with its Integer row index.
                    pos = (int) recyclerView.getLayoutManager().getChildAt(0).getTag();
                }

                // Pin the category bar at the top once it scrolls out of view
                if (adapter.typeFrameLayout != null) {
                    // Example: with titleIndex 3, a top row of 2 moves the bar back into its row
                    // frame, and a top row of 5 moves it into suspensionLayout. Both containers
                    // are emptied before adding, because Android will not add a view that still
                    // has a parent.
                    if (pos < titleIndex) {
                        binding.suspensionLayout.setVisibility(View.GONE);

                        adapter.typeFrameLayout.removeAllViews();
                        binding.suspensionLayout.removeAllViews();
                        adapter.typeFrameLayout.addView(adapter.typeRecyclerView);

                    } else {
                        binding.suspensionLayout.setVisibility(View.VISIBLE);

                        binding.suspensionLayout.removeAllViews();
                        adapter.typeFrameLayout.removeAllViews();
                        binding.suspensionLayout.addView(adapter.typeRecyclerView);
                    }
                }

            }

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        adapter.setClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Only views whose tag is an ImageView start a manual locate; the icon turns once
                // every 700 ms until a callback clears the animation.
                if (view.getTag() != null && view.getTag() instanceof ImageView) {
                    rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(700);
                    rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
                    LinearInterpolator lin = new LinearInterpolator();
                    rotateAnimation.setInterpolator(lin);
                    rotateAnimation.setFillAfter(true);

                    locateIcon = (ImageView) view.getTag();
                    locateIcon.setImageDrawable(mContext.getDrawable(R.mipmap.progressbar));
                    locateIcon.startAnimation(rotateAnimation);

                    // The true flag marks the run as manual, so a result reloads only page 0 of
                    // the list instead of the whole index.
                    requestLocationPermission(true);
                }
            }
        });

        adapter.setTypeSelectListener(new OnTypeSelectListener() {
            @Override public void onTypeSelected(int paraInt) {
                // The id in paraInt is used directly as an index into tplList, then the category
                // and parent ids are derived from it.
                position = paraInt;
                updateCategoryFromTpl();
                // Scrolls the category bar to the top with an 8 dp upward offset before the new
                // list loads under it.
                binding.informationLayout.scrollToPositionWithOffsetAt(titleIndex, -NavigationBarUtils.dpToPx(mContext, 8F));
                page = 0;
                binding.informationTypeLoadview.showLoading();
                loadCollection();
            }
        });

        binding.informationTypeLoadview.setmFarlureClickCallBack(new LoadDataView.onRetryClickLisener() {
            @Override public void onclick() {
                binding.informationTypeLoadview.showLoading();
                loadIndex();
            }
        });
    }

    /**
     * Retry after a full-area failure reloads the whole index, not just the list, and sets the
     * same handler as setupRecyclerView.
     */
    private void bindFailureCallback() {
        binding.informationTypeLoadview.setmFarlureClickCallBack(new LoadDataView.onRetryClickLisener() {
            @Override public void onclick() {
                binding.informationTypeLoadview.showLoading();
                loadIndex();
            }
        });
    }

    /**
     * Example: from 2 hides the title bar, while from 1 keeps it but makes the back arrow
     * INVISIBLE so the title keeps its place. The search icon is always hidden and the title text
     * is fixed.
     */
    private void applyTheme() {
        if (from == 2) {
            binding.publicTitleBarMlayout.setVisibility(View.GONE);
        } else {
            binding.publicTitleBarMlayout.setVisibility(View.VISIBLE);
        }
        ViewStyles.applyIconBackgrounds(binding.rlTitleBarBg, null);
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.publicTitleBarMlayout);
        if (from == 1) {
            binding.leftIv.setVisibility(View.INVISIBLE);
        } else {
            binding.leftIv.setVisibility(View.VISIBLE);
        }
        binding.titleTv.setTextColor(SkinTheme.getInstance().getTitleTextColor());
        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.releasePostIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        binding.searchIv.setVisibility(View.GONE);
        binding.titleTv.setText("分类信息");
    }

    /**
     * Sends 0,0 when no fix is stored; the reply is handled by the index branch of
     * dispatchNetResponse.
     */
    private void loadIndex() {
        double latitude = 0;
        double longitude = 0;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        InformationHelper.getInformationIndex(this, latitude, longitude);
    }

    /**
     * Turns each non-null PublicTplsEntity into a row whose index type comes from tpl and type.
     * Tpl 2, 3 or 4 with type 0 becomes 201, 301 or 401; anything else keeps tpl. Example: tpl 3
     * and type 0 give 301, tpl 3 and type 5 give 3, tpl 7 gives 7. Null entries are skipped, and
     * null or empty input returns an empty list.
     */
    public static List wrapProductEntities(List paramList) {
        List localArrayList = new ArrayList();
        if ((paramList != null) && (paramList.size() > 0)) {
            int i = 0;
            ProductIndexEntity localProductIndexEntity;
            while (i < paramList.size()) {
                if (paramList.get(i) != null) {
                    localProductIndexEntity = new ProductIndexEntity();
                    localProductIndexEntity.setModeType(((PublicTplsEntity) paramList.get(i)).getType());

                    if (((PublicTplsEntity) paramList.get(i)).getTpl() == 2) {
                        if (((PublicTplsEntity) paramList.get(i)).getType() == 0) {
                            localProductIndexEntity.setIndex_type(201);
                        } else {
                            localProductIndexEntity.setIndex_type(((PublicTplsEntity) paramList.get(i)).getTpl());
                        }
                    } else if (((PublicTplsEntity) paramList.get(i)).getTpl() == 3) {
                        if (((PublicTplsEntity) paramList.get(i)).getType() == 0) {
                            localProductIndexEntity.setIndex_type(301);
                        } else {
                            localProductIndexEntity.setIndex_type(((PublicTplsEntity) paramList.get(i)).getTpl());
                        }
                    } else if (((PublicTplsEntity) paramList.get(i)).getTpl() == 4) {
                        if (((PublicTplsEntity) paramList.get(i)).getType() == 0) {
                            localProductIndexEntity.setIndex_type(401);
                        } else {
                            localProductIndexEntity.setIndex_type(((PublicTplsEntity) paramList.get(i)).getTpl());
                        }
                    } else {
                        localProductIndexEntity.setIndex_type(((PublicTplsEntity) paramList.get(i)).getTpl());
                    }
                    localProductIndexEntity.setDataObject(paramList.get(i));
                    localArrayList.add(localProductIndexEntity);
                }
                i++;
            }
        }

        return localArrayList;
    }

    /**
     * From 1 toggles SharePopupMenu; other values open SharePopup with no extra items and a
     * callback that handles nothing by returning false. Either way the share data may be null when
     * no page 0 index reply has arrived.
     */
    public void showMoreItem(View paramView) {
        if (from == 1) {
            SharePopupMenu localSharePopupMenu = new SharePopupMenu((BaseActivity) mActivity, null);
            localSharePopupMenu.setShareObj(this.getShareObj());
            localSharePopupMenu.toggle(paramView);
        } else {
            List localList = new ArrayList();
            SharePopup localSharePopup = new SharePopup((BaseActivity) mActivity, localList, new MenuItemCallback() {
                @Override public boolean onCallBack(OMenuItem paramAnonymousOMenuItem, int paramAnonymousInt) {
                    return false;
                }
            }, false, false, true);
            localSharePopup.showShareLists(getShareObj());
            localSharePopup.togglePopup(paramView);
        }
    }

    /**
     * Builds the share object once and caches it, so share fields changed by a later refresh do
     * not reach it. It stays null unless shareUrl is non-null and either shareUrl or shareDesc is
     * non-empty. When UploadPaths.getWxAppId() is non-empty, it also gets a path from UrlBuilder
     * and a snapshot of the fragment root with 5 dp rounded corners.
     */
    private ShareObj getShareObj() {
        if (this.shareObj != null) {
            return this.shareObj;
        }
        if ((this.shareUrl != null) && ((!TextTimeUtils.isEmptyOrNull(this.shareUrl)) || (!TextTimeUtils.isEmptyOrNull(this.shareDesc)))) {
            this.shareObj = new ShareObj();
            this.shareObj.setTitle(this.shareTitle);
            this.shareObj.setShareId("0");
            this.shareObj.setContent(this.shareDesc);
            this.shareObj.setShareUrl(this.shareUrl);
            this.shareObj.setImgUrl(this.shareImg);
            this.shareObj.setShareType(1112);
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                this.shareObj.setWxUserName(UploadPaths.getWxAppId());
                this.shareObj.setWxPath(UrlBuilder.infoIndexPath(ServerIds.appIdA, 1));
                Bitmap bitmap = BitmapUtils.viewToBitmap(binding.getRoot(), true);
                if (bitmap != null) {
                    Bitmap roundBitmap = BitmapUtils.toRoundCorner(bitmap, NavigationBarUtils.dpToPx(mContext, 5F));
                    this.shareObj.setImageData(roundBitmap);
                }
            }
        }
        return this.shareObj;
    }

    /**
     * Can run before the view exists; then binding is null, and initWidget later starts the load
     * because it reads the visibleToUser stored here.
     */
    @Override public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);

        this.visibleToUser = visibleToUser;
        if (!loaded && visibleToUser && binding != null && binding.informationTypeLoadview != null) {
            loaded = true;
            binding.informationTypeLoadview.showLoading();
            requestLocationPermission(false);
        }
    }

    /**
     * Asks with request code 1 and a rationale text; the callback carries the manual flag into the
     * location result.
     */
    public final void requestLocationPermission(boolean needPermission) {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new InformationFragment.LocationPermissionCallback(this, needPermission));
    }

    /**
     * Requests the current page of categoryId under parentId with the current orderType; the reply
     * comes back in the category list branch and is decoded by parentId.
     */
    public final void loadCollection() {
        double latitude = 0, longtitude = 0;
        if (location != null) {
            latitude = location.getLatitude();
            longtitude = location.getLongitude();
        }
        InformationHelper.getInformationCollection(this, categoryId, parentId, page, latitude, longtitude, orderType);
    }

    public void openPublish() {
        ActivityNavigator.startActivityClearTop(mContext, InformationReleaseActivity.class);
    }

    /**
     * Only status "500" is treated as success here; both "-1" and any other status mark the footer
     * as failed.
     */
    @Override public void dispatchNetResponse(String status, int what, String rawResponse, Object data) {
        switch (what) {
            // category list response
            case 589830:
                binding.informationTypeLoadview.hideAll();

                // A list reply is decoded only when parentId is set, because parentId is what
                // chooses the row type. ptrId true and a null bean keep the orderType parsed from
                // the reply.
                if ("500".equals(status)) {
                    if (!TextTimeUtils.isEmptyOrNull(parentId)) {
                        handleListResponse(rawResponse, Integer.valueOf(parentId), true, null);
                    }
                } else if ("-1".equals(status)) {
                    binding.informationLayout.showLoadFailed();
                } else {
                    binding.informationLayout.showLoadFailed();
                }
                break;

            // index response
            case 602116:
                // The full-area load view is hidden first; on page 0, errors bring it back with a
                // message, while later pages only change the footer.
                binding.informationTypeLoadview.hideAll();
                binding.informationLayout.finishLoading();
                if ("500".equals(status)) {

                    if (data != null && data instanceof InformationMainBean) {
                        this.handleMainBean((InformationMainBean) data, rawResponse);
                    } else {
                        binding.informationLayout.showNoMoreData();
                        if (page == 0) {
                            binding.informationTypeLoadview.showNoData();
                        }
                    }
                } else if ("-1".equals(status)) {
                    binding.informationLayout.showLoadFailed();
                    if (page == 0) {
                        binding.informationTypeLoadview.showFailureMsg(Messages.networkError());
                    }
                } else {
                    binding.informationLayout.showLoadFailed();
                    if (page == 0) {
                        binding.informationTypeLoadview.showNoData();
                    }
                }
                break;
        }
    }

    /**
     * Rows are added in a fixed order: ads, shortcut menu, product templates, then the category
     * bar. On page 0 the list is cleared and the share fields are refreshed. A null bean leaves
     * entities and views untouched.
     */
    public final void handleMainBean(InformationMainBean informationMainBean, String raw) {

        if (informationMainBean == null) {
            return;
        }

        // Pushes the reset position into the adapter after a pull-to-refresh, so the bar shows the
        // first category again.
        if (needLocate) {
            adapter.setSelectedType(position);
            needLocate = false;
        }

        if (page == 0) {
            this.shareTitle = informationMainBean.getShareTitle();
            this.shareDesc = informationMainBean.getShareDesc();
            this.shareImg = informationMainBean.getShareImg();
            this.shareUrl = informationMainBean.getShareUrl();

            entities.clear();
            adapter.setIsPageZero(true);
        } else {
            adapter.setIsPageZero(false);
        }

        if (informationMainBean.getAdlist() != null && informationMainBean.getAdlist().size() > 0) {
            //广告
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(InformationModeType.Ad.getCode());
            entity.setDataObject(informationMainBean.getAdlist());
            entities.add(entity);
        }

        if (informationMainBean.getModel() != null && ((java.util.List<?>) informationMainBean.getModel()).size() > 0) {
            //菜单
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(InformationModeType.ShortCut.getCode());
            entity.setDataObject(informationMainBean.getModel());
            entities.add(entity);
        }

        entities.addAll(wrapProductEntities(informationMainBean.getPtpls()));

        // The bar row carries all categories; position drops back to 0 and the ids come from the
        // first category.
        if (informationMainBean.getTtpls() != null && informationMainBean.getTtpls().size() > 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(InformationModeType.INFORMATIONTYPE.getCode());
            entity.setDataObject(informationMainBean.getTtpls());
            entities.add(entity);

            //类目
            tplList = informationMainBean.getTtpls();

            position = 0;
            updateCategoryFromTpl();
        }

        // titleIndex becomes the first category bar row; with no bar row it keeps its old value.
        // Example: ad, shortcut, two templates and the bar give titleIndex 4.
        for (int i = 0; i < entities.size(); i++) {
            if (((ProductIndexEntity) entities.get(i)).getIndex_type() == InformationModeType.INFORMATIONTYPE.getCode()) {
                titleIndex = i;
                break;
            }
        }

        // The same raw body also holds the first list page, so it is parsed again instead of
        // making a second request.
        handleParentId(raw, informationMainBean);

        // Only when no row at all was built does the full-area no-data view show.
        if (entities.size() == 0) {
            binding.informationTypeLoadview.showNoData();
        }
    }

    /**
     * Takes the first parent id of the selected category as both parentId and the decoding type,
     * and passes the bean so its orderType applies on page 0. With no categories or no parent id,
     * it only redraws and ends paging.
     */
    public final void handleParentId(String paramString, InformationMainBean paramInformationMainBean) {
        if ((this.tplList != null) && (this.tplList.size() != 0)) {
            InformationTplsEntity tpl = (InformationTplsEntity) this.tplList.get(this.position);
            List localList = tpl.link != null ? tpl.link.getParent_id() : null;
            if ((localList != null) && (localList.size() != 0)) {
                int i = ((Integer) localList.get(0)).intValue();
                this.parentId = (i + "");
                this.handleListResponse(paramString, Integer.valueOf(i), false, paramInformationMainBean);
            } else {
                binding.informationLayout.notifyAdapterDataChanged();
                binding.informationLayout.showNoMoreData();
            }
        } else {
            binding.informationLayout.notifyAdapterDataChanged();
            binding.informationLayout.showNoMoreData();
        }
    }

    /**
     * The "msg" field is itself a JSON string holding an object with "list" and "order_type". If
     * parsing fails, the footer shows a load failure and, when someList stays null, only a redraw
     * follows. On page 0, the rows after the category bar are removed even when the new list turns
     * out empty.
     */
    public final void handleListResponse(final String raw, final int type, final boolean ptrId, final InformationMainBean informationMainBean) {
        // Stays null on empty msg or parse failure, which makes the method stop after trimming and
        // redrawing.
        JSONArray someList = null;

        try {
            JSONObject responseBody = new JSONObject(raw);
            String msg = responseBody.optString("msg");
            if (msg.equals("[]") || msg.equals("")) {
                binding.informationLayout.showNoMoreData();
            } else {
                JSONObject listObject = new JSONObject(msg);
                if (listObject.equals("[]") || listObject.equals("")) {
                    binding.informationLayout.showNoMoreData();
                } else {
                    someList = listObject.getJSONArray("list");
                    // A missing list or order_type throws JSONException, which is caught below and
                    // leaves someList null or orderType unchanged.
                    orderType = listObject.getInt("order_type");
                }
            }
        } catch (JSONException e) {
            Logger.logError(e.toString());
            binding.informationLayout.showLoadFailed();
        }

        // Example: with six rows and titleIndex 4, only row 5 is removed, so the header and
        // category bar stay while the old list goes.
        if (page == 0) {
            List list = new ArrayList();
            for (int i = titleIndex + 1; i < entities.size(); i++) {
                list.add(entities.get(i));
            }
            entities.removeAll(list);
        }

        // Redraws so the trimmed rows disappear, even though nothing new is added.
        if (someList == null || TextTimeUtils.isEmptyOrNull(someList.toString())) {
            binding.informationLayout.notifyAdapterDataChanged();
            return;
        }

        if (page == 0) {
            if (informationMainBean != null) {
                // Coming from an index reply, the bean's orderType replaces the value just parsed
                // from msg.
                orderType = informationMainBean.getOrderType();
            }
            // The location row is added before the items, so it sits directly under the category
            // bar.
            if (orderType == 2) {
                ProductIndexEntity localProductIndexEntity = new ProductIndexEntity();
                localProductIndexEntity.setIndex_type(InformationModeType.LOCATION.getCode());
                localProductIndexEntity.setDataObject(location);
                this.entities.add(localProductIndexEntity);
            }
            adapter.setLocation(location);
            adapter.setSpanCount(orderType);
        }

        // Type comes from parentId: 2, 3, 6, 8 and 9 decode house items, 7 decodes used goods, 1
        // decodes PrivoTecTripListBean, 5 decodes car items and 4 decodes jobs. Any other value
        // adds no rows but still redraws.
        switch (type) {
            case 9:
            case 8:
            case 6:
            case 3:
            case 2:
                List<HouseListItemBean> houseList = JsonUtils.fromJsonArray(someList.toString(), HouseListItemBean.class);

                if (houseList != null) {
                    for (int i = 0; i < houseList.size(); i++) {
                        ProductIndexEntity localProductIndexEntity = new ProductIndexEntity();
                        if (type == 3) {
                            localProductIndexEntity.setIndex_type(InformationModeType.HOUSESELL.getCode());
                        } else if (type == 2) {
                            localProductIndexEntity.setIndex_type(InformationModeType.HOUSELEASE.getCode());
                        } else if (type == 6) {
                            localProductIndexEntity.setIndex_type(InformationModeType.SHOPRENTAL.getCode());
                        } else if (type == 9) {
                            localProductIndexEntity.setIndex_type(InformationModeType.BUSINESSTRANSFER.getCode());
                        } else if (type == 8) {
                            localProductIndexEntity.setIndex_type(InformationModeType.STORETRANSFER.getCode());
                        } else {
                            localProductIndexEntity.setIndex_type(InformationModeType.HOUSESELL.getCode());
                        }
                        localProductIndexEntity.setDataObject(houseList.get(i));
                        this.entities.add(localProductIndexEntity);
                    }
                }

                // Pages hold 10 rows: fewer than 10 ends paging, and 10 or more advance page and
                // reopen the footer. Example: 10 rows on page 0 make the next load-more ask for
                // page 1.
                if (houseList == null || houseList.size() < 10) {
                    binding.informationLayout.showNoMoreData();
                } else {
                    page++;
                    binding.informationLayout.resetLoadStatus();
                }

                // Runs after any page increment, so a full first page never gets a placeholder.
                addEmptyPlaceholder(houseList != null ? houseList.size() : 0);

                break;
            case 7:

                List<UsedListItemBean> goodsList = JsonUtils.fromJsonArray(someList.toString(), UsedListItemBean.class);

                if (goodsList != null) {
                    for (int i = 0; i < goodsList.size(); i++) {
                        ProductIndexEntity localProductIndexEntity = new ProductIndexEntity();
                        localProductIndexEntity.setIndex_type(InformationModeType.SECONDHAND.getCode());
                        localProductIndexEntity.setDataObject(goodsList.get(i));
                        this.entities.add(localProductIndexEntity);
                    }
                }

                if (goodsList == null || goodsList.size() < 10) {
                    binding.informationLayout.showNoMoreData();
                } else {
                    page++;
                    binding.informationLayout.resetLoadStatus();
                }

                addEmptyPlaceholder(goodsList != null ? goodsList.size() : 0);
                break;
            case 1:
                List<PrivoTecTripListBean> carList = JsonUtils.fromJsonArray(someList.toString(), PrivoTecTripListBean.class);

                if (carList != null) {
                    for (int i = 0; i < carList.size(); i++) {
                        ProductIndexEntity localProductIndexEntity = new ProductIndexEntity();
                        localProductIndexEntity.setIndex_type(InformationModeType.PRIVOTEC.getCode());
                        localProductIndexEntity.setDataObject(carList.get(i));
                        this.entities.add(localProductIndexEntity);
                    }
                }

                if (carList == null || carList.size() < 10) {
                    binding.informationLayout.showNoMoreData();
                } else {
                    page++;
                    binding.informationLayout.resetLoadStatus();
                }
                addEmptyPlaceholder(carList != null ? carList.size() : 0);
                break;
            case 5:
                List<CarSpecificListBean> jobCarLists = JsonUtils.fromJsonArray(someList.toString(), CarSpecificListBean.class);

                if (jobCarLists != null) {
                    for (int i = 0; i < jobCarLists.size(); i++) {
                        ProductIndexEntity localProductIndexEntity = new ProductIndexEntity();
                        localProductIndexEntity.setIndex_type(InformationModeType.CAR.getCode());
                        localProductIndexEntity.setDataObject(jobCarLists.get(i));
                        this.entities.add(localProductIndexEntity);
                    }
                }

                if (jobCarLists == null || jobCarLists.size() < 10) {
                    binding.informationLayout.showNoMoreData();
                } else {
                    page++;
                    binding.informationLayout.resetLoadStatus();
                }
                addEmptyPlaceholder(jobCarLists != null ? jobCarLists.size() : 0);
                break;
            case 4:
                List<RecruitJobBean> jobList = JsonUtils.fromJsonArray(someList.toString(), RecruitJobBean.class);

                if (jobList != null) {
                    for (int i = 0; i < jobList.size(); i++) {
                        ProductIndexEntity localProductIndexEntity = new ProductIndexEntity();
                        // jobType 2 picks the part-time row layout; every other value, including
                        // 0, gets the full-time one.
                        if (jobList.get(i).jobType == 2) {
                            localProductIndexEntity.setIndex_type(InformationModeType.RECRUITPART.getCode());
                        } else {
                            localProductIndexEntity.setIndex_type(InformationModeType.RECRUITALL.getCode());
                        }
                        localProductIndexEntity.setDataObject(jobList.get(i));
                        this.entities.add(localProductIndexEntity);
                    }
                }

                if (jobList == null || jobList.size() < 10) {
                    binding.informationLayout.showNoMoreData();
                } else {
                    page++;
                    binding.informationLayout.resetLoadStatus();
                }
                addEmptyPlaceholder(jobList != null ? jobList.size() : 0);
                break;
        }
        this.binding.informationLayout.notifyAdapterDataChanged();
    }

    /**
     * Adds a blank row sized to fill the screen only on page 0 with fewer than 10 items. Height: 0
     * items give screenHeight, 2 or 3 give screenHeight minus 50 dp, 5 gives half, and 1, 4 or 6
     * to 9 give two thirds. Example: screenHeight 1920 and 5 items give 960, and 1 item gives
     * 1280.
     */
    public final void addEmptyPlaceholder(int size) {
        //添加空布局选项
        if (page == 0 && size < 10) {
            ProductIndexEntity localProductIndexEntity = new ProductIndexEntity();
            localProductIndexEntity.setIndex_type(InformationModeType.EmptyVIEW.getCode());
            localProductIndexEntity.setDataObject(size < 1 ? BaseApplication.screenHeight : size > 1 && size <= 3 ? BaseApplication.screenHeight - NavigationBarUtils.dpToPx(mContext, 50) : size > 4 && size < 6 ? BaseApplication.screenHeight / 2 : BaseApplication.screenHeight * 2 / 3);
            this.entities.add(localProductIndexEntity);
        }
    }

    public final void updateCategoryFromTpl() {
        // Needs tplList non-null and position within its range, or the get call throws. categoryId
        // becomes null when the category has no link.
        this.categoryId = ((InformationTplsEntity) this.tplList.get(this.position)).link != null ? ((InformationTplsEntity) this.tplList.get(this.position)).link.getId() : null;
        // parentId changes only when the link has parent ids; otherwise it keeps the previous
        // category's value.
        if ((((InformationTplsEntity) this.tplList.get(this.position)).link != null) && (((InformationTplsEntity) this.tplList.get(this.position)).link.getParent_id() != null) && (((InformationTplsEntity) this.tplList.get(this.position)).link.getParent_id().size() > 0)) {
            this.parentId = (((InformationTplsEntity) this.tplList.get(this.position)).link.getParent_id().get(0) + "");
        }
    }

    /**
     * Carries the manual flag from requestLocationPermission: true for an icon tap, false for the
     * automatic first load.
     */
    private class LocationPermissionCallback implements PermissionUtils.PermissionCallback {

        private final InformationFragment fragment;
        private final boolean manual;

        LocationPermissionCallback(InformationFragment fragment, boolean manual) {
            this.fragment = fragment;
            this.manual = manual;
        }

        @Override public void onSuccess() {
            // On grant, starts a location request whose result goes to LocationResultCallback with
            // the same manual flag.
            LocationUtils.requestLocation(fragment.mContext, false, new LocationResultCallback(this));
        }

        /**
         * On denial the stored fix is cleared. A manual run shows a toast, restores the icon and
         * reloads page 0 of the list without location; an automatic run loads the index without
         * location.
         */
        @Override public void onFailed() {
            fragment.location = null;
            if (manual) {
                AppToast.showShort(fragment.mContext, "定位失败，请开启定位和网络！");
                if (fragment.locateIcon != null) {
                    fragment.locateIcon.clearAnimation();
                    fragment.locateIcon.setImageDrawable(fragment.mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                }
                fragment.binding.informationLayout.scrollToPositionWithOffsetAt(fragment.titleIndex, -NavigationBarUtils.dpToPx(fragment.mContext, 8F));
                fragment.page = 0;
                fragment.binding.informationTypeLoadview.showLoading();
                fragment.loadCollection();
            } else {
                fragment.loadIndex();
            }
        }
    }

    /**
     * Reaches the fragment through the permission callback, so the manual flag chosen at request
     * time decides the reload path.
     */
    private class LocationResultCallback implements LocationUtils.LocationCallback {

        private final LocationPermissionCallback parent;

        LocationResultCallback(LocationPermissionCallback parent) {
            this.parent = parent;
        }

        /**
         * Stores the fix first, so the following loadCollection or loadIndex sends its latitude
         * and longitude.
         */
        @Override public void Success(TencentLocation location) {
            parent.fragment.location = location;
            if (parent.manual) {
                if (parent.fragment.locateIcon != null) {
                    parent.fragment.locateIcon.clearAnimation();
                    parent.fragment.locateIcon.setImageDrawable(parent.fragment.mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                }
                parent.fragment.binding.informationLayout.scrollToPositionWithOffsetAt(parent.fragment.titleIndex, -NavigationBarUtils.dpToPx(parent.fragment.mContext, 8F));
                parent.fragment.page = 0;
                parent.fragment.binding.informationTypeLoadview.showLoading();
                parent.fragment.loadCollection();
            } else {
                parent.fragment.loadIndex();
            }
        }

        /**
         * Same handling as a denied permission: the fix is cleared, and the fragment reloads the
         * list or the index without location.
         */
        @Override public void Error() {
            parent.fragment.location = null;
            if (parent.manual) {
                AppToast.showShort(parent.fragment.mContext, "定位失败，请开启定位和网络！");
                if (parent.fragment.locateIcon != null) {
                    parent.fragment.locateIcon.clearAnimation();
                    parent.fragment.locateIcon.setImageDrawable(parent.fragment.mContext.getDrawable(R.mipmap.takeaway_manually_location_ic));
                }
                parent.fragment.binding.informationLayout.scrollToPositionWithOffsetAt(parent.fragment.titleIndex, -NavigationBarUtils.dpToPx(parent.fragment.mContext, 8F));
                parent.fragment.page = 0;
                parent.fragment.binding.informationTypeLoadview.showLoading();
                parent.fragment.loadCollection();
            } else {
                parent.fragment.loadIndex();
            }
        }
    }
}
