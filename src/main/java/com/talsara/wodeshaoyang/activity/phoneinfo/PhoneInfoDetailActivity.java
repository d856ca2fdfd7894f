/*
 * Shows one shop's detail page. initWidget reads the shop id from the intent, shows the loading
 * state and asks PhoneInfoRequestHelper for the detail. The answer comes back through
 * dispatchNetResponse, which stores detailBean and fills the page through bindDetail and
 * bindRelations. Most click handlers, the title-bar menu and the share object read detailBean, so
 * they do nothing or offer fewer items until that response has been bound. Collect, un-collect,
 * job apply and poster-code requests also answer through dispatchNetResponse, keyed by action id,
 * and update counters and list items held in fields. Comments posted in the discussion screen
 * return through onActivityResult, which refreshes the three-item preview and the comment total.
 */
package com.talsara.wodeshaoyang.activity.phoneinfo;

import app.adapter2.CommentAdapter;
import app.adapter2.OutShopAdapter;
import app.adapter2.RecruitJobAdapter2;
import app.banner.YellowPageBanner;
import app.binding.YellowPageDetailBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;
import app.ebusiness.MerchantListAdapter;
import app.ebusiness.floor.PeldaLinShopAdapter;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.popup.SharePopup;
import app.router.LinkRouter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppToast;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.SimpleNaviActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.common.PosterImageShareActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreProdDetatilImgListAdapter;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.ProdImgBean;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPerfectJobInfoActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopDataBean;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.yellowpage.RelationJobsBean;
import com.talsara.wodeshaoyang.data.yellowpage.RelationOutShopBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The NewApi suppression covers direct activity calls such as getColor(int) and getDrawable(int)
 * in bindDetail, which lint flags for older API levels.
 */
@SuppressLint("NewApi")
public class PhoneInfoDetailActivity extends BaseTitleBarActivity2 {
    /**
     * Id sent with the detail request and the discussion screen. initWidget sets it to "0" unless
     * the intent supplies a value, and getShareObj parses it with Integer.parseInt for the share
     * path.
     */
    private String shopId;
    /**
     * Comment total from the server. onActivityResult adds newly posted comments to it, and it
     * feeds the "more comments" label.
     */
    private int commentCount = 0;
    /**
     * Last known user position from initData. When both values are 0, bindDetail treats the user
     * as having no position and shows no distance.
     */
    private double userLat = 0f;
    private double userLng = 0f;

    private YellowPageDetailBinding binding;
    /**
     * Null until a detail response succeeds. Handlers such as openFeedback, openDiscuss,
     * navigateToShop and collectShop return early while it is null.
     */
    private YellowPageDetailBean detailBean;
    /**
     * Unread message count pushed through onMessageNumberLisener and copied onto the second menu
     * item each time showMoreItem builds the popup.
     */
    private int msgNumber = 0;
    private YellowPageBanner imageBanner;
    /**
     * Preview list handed to commentAdapter, holding at most three comments. bindDetail creates it
     * anew and onActivityResult clears and refills the same instance.
     */
    private List comments;
    private CommentAdapter commentAdapter;
    /**
     * Link taken from detailBean.getUrl() in bindRelations. The jump icon is shown only when it is
     * non-empty, and tapping it opens the link in WebViewActivity.
     */
    private String detailUrl;
    private void initWebView() {
    }

    /**
     * Retry hook from the base class's failure view. It sends the detail request again, and the
     * answer is bound through dispatchNetResponse as on the first load.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        requestDetail();
    }

    @Override
    public void onClick(View v) {
        // Routes the clicks registered in initWidget by view id. The call button depends on
        // telFlag: 1 opens the call dialog, and any other value opens the feedback screen. This
        // matches bindDetail, which relabels the button as a correction entry when telFlag is 0.
        int id = v.getId();
        if (id == R.id.location_layout) {
            openMap();
        } else if (id == R.id.call_phone_ll) {
            if (detailBean != null) {
                if (detailBean.telFlag == 1) {
                    showCallDialog();
                } else {
                    openFeedback();
                }
            }
        } else if (id == R.id.tv_more_discuss
                || id == R.id.discuss_tv
                || id == R.id.comment_ll) {
            openDiscuss();
        } else if (id == R.id.daohang_ll) {
            navigateToShop();
        } else if (id == R.id.recovery_tv) {
            openFeedback();
        } else if (id == R.id.iv_jump) {
            if (!TextTimeUtils.isEmptyOrNull(detailUrl)) {
                // The web screen gets the link under uri_key and has sharing turned on through
                // shareflag.
                Bundle bundleLink = new Bundle();
                bundleLink.putString("uri_key", detailUrl);
                bundleLink.putBoolean("shareflag", true);
                ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundleLink);
            }
        }
    }

    /**
     * Passes shop id, subId and telFlag to the feedback screen. Does nothing before the detail has
     * loaded.
     */
    private void openFeedback() {
        if (detailBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("result", detailBean.shopid);
            bundle.putInt("subId", detailBean.subId);
            bundle.putInt("telFlag", detailBean.telFlag);
            ActivityLauncher.startActivityWithBundle(mContext, PhoneInfoFeedBackActvity.class, bundle);
        }
    }

    /**
     * Asynchronous. This activity is passed as the receiver, and dispatchNetResponse is where a
     * detail response is turned into detailBean and bound.
     */
    private void requestDetail() {
        PhoneInfoRequestHelper.getPhoneDetail(this, shopId);
    }

    /**
     * 电话
     */

    private void showCallDialog() {
        // Returns when there is no detail or no shop id, because the id is converted with
        // Integer.valueOf just below.
        if (detailBean == null || TextTimeUtils.isEmptyOrNull(detailBean.shopid))
            return;
        // The call dialogs take a YellowPageBean540, so the detail fields are copied across. The
        // numeric counts are turned into strings by concatenating them with an empty string.
        YellowPageBean540 bean = new YellowPageBean540();
        bean.setShopid(Integer.valueOf(detailBean.shopid));
        bean.setShop_name(detailBean.shop_name);
        bean.setTelephone(detailBean.telephone);
        bean.setTelephone1(detailBean.telephone1);
        bean.setDescription(detailBean.description);
        bean.setLogo_pic(detailBean.logo_pic);
        bean.setCreation_time(detailBean.creation_time);
        bean.setComment_count("" + detailBean.comment_count);
        bean.setCollect_count("" + detailBean.collect_count);
        bean.setShare_count("" + detailBean.share_count);
        bean.setLatitude(detailBean.latitude);
        bean.setLongitude(detailBean.longitude);
        // If either number is empty, PhoneCallDialog2 is used. CallPhoneDialog is used only when
        // both telephone and telephone1 are present.
        if (TextTimeUtils.isEmptyOrNull(bean.getTelephone()) || TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
            PhoneCallDialog2 dialog = new PhoneCallDialog2(this, bean, 1, detailBean.subId);
            dialog.show();
        } else {
            CallPhoneDialog dialog = new CallPhoneDialog(this, bean, 1, detailBean.subId);
            dialog.show();
        }
    }

    /**
     * Fills the page from detailBean. Both the null path and the normal path end with loadSuccess,
     * so the loading view is cleared once a successful detail response arrives, even if it carries
     * no bean.
     */
    private void bindDetail() {
        if (detailBean == null) {
            loadSuccess();
            return;
        }
        setTitle(detailBean.shop_name);
        // telFlag 0 hides the phone row. It also turns the call button into a full-width white
        // correction button with its own icon and text colour, whose clicks onClick sends to
        // openFeedback.
        binding.phoneLl.setVisibility(detailBean.telFlag == 0 ? View.GONE : View.VISIBLE);
        if (detailBean.telFlag == 0) {
            binding.callPhoneLl.setBackgroundColor(getColor(R.color.white));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.callPhoneLl.getLayoutParams();
            // Weight 1 lets the button take the whole row. The cast requires the button's parent
            // to be a LinearLayout.
            layoutParams.weight = 1;
            binding.callPhoneLl.setLayoutParams(layoutParams);

            binding.callPhoneLl.setText("纠错");
            binding.callPhoneLl.setTextColor(getColor(R.color.base_txt_one_color));
            Drawable drawable = getDrawable(R.mipmap.phone_correct_ic);
            binding.callPhoneLl.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            binding.callPhoneLl.setPadding(0, NavigationBarUtils.dpToPx(mContext, 8), 0, 0);
            binding.commentLine.setVisibility(View.GONE);
        }


        // Distance is shown only when the shop has both coordinate strings and the user position
        // is not 0,0. The shop's coordinates are stored as strings and parsed with Double.valueOf
        // here.
        if (!TextTimeUtils.isEmptyOrNull(detailBean.longitude) && !TextTimeUtils.isEmptyOrNull(detailBean.latitude) && (userLat != 0 || userLng != 0)) {
            binding.locationTv.setText(AppHelper.formatGeoDistance(userLng, userLat, Double.valueOf(detailBean.longitude), Double.valueOf(detailBean.latitude)));
        } else {
            binding.locationTv.setText(null);
        }

        if (!TextTimeUtils.isEmptyOrNull(detailBean.address))
            binding.locationInfoTv.setText(detailBean.address);
        // With a second number, both are shown in one text, separated by a tab and four spaces.
        if (!TextTimeUtils.isEmptyOrNull(detailBean.telephone1)) {
            binding.telephoneTv.setText(detailBean.telephone + "\t    " + detailBean.telephone1);
        } else {
            binding.telephoneTv.setText(detailBean.telephone);
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!TextTimeUtils.isEmptyOrNull(detailBean.logo_pic)) {
            imageLoader.loadImageAdaptive(binding.headImg, detailBean.logo_pic);
        }
        //logo信息处理
        if (detailBean.images != null && detailBean.images.length > 0) {
            // Banner source priority: the images array first, then bg_pic alone, then logo_pic
            // alone. With none of these, setImageUrls is not called and the banner keeps whatever
            // it had.
            imageBanner.setImageUrls(detailBean.images);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(detailBean.bg_pic)) {
                imageBanner.setImageUrls(new String[]{detailBean.bg_pic});
            } else if (!TextTimeUtils.isEmptyOrNull(detailBean.logo_pic)) {
                imageBanner.setImageUrls(new String[]{detailBean.logo_pic});
            }
        }
        //描述信息处理
        boolean display = false;//是否显示描述
        // display records whether any description content exists, text or pictures. describeLayout
        // is hidden when there is neither.
        if (!TextTimeUtils.isEmptyOrNull(detailBean.description)) {
            display = true;
            binding.describeTv.setVisibility(View.VISIBLE);
            binding.describeTv.setText(detailBean.description);
        } else {
            binding.describeTv.setVisibility(View.GONE);
        }
        if (detailBean.desc_images != null && detailBean.desc_images.length > 0) {
            // Cleared before refilling so a second bind does not append to pictures from an
            // earlier response.
            descImages.clear();
            for (String s : detailBean.desc_images) {
                ProdImgBean prod = new ProdImgBean();
                prod.setPicture(s);
                descImages.add(prod);
            }
            if (descImages.size() > 0) {
                descImgAdapter.notifyDataSetChanged();
                binding.recyclerviewPics.setVisibility(View.VISIBLE);
                display = true;
            }
        } else {
            binding.recyclerviewPics.setVisibility(View.GONE);
        }
        //是否显示描述区域
        binding.describeLayout.setVisibility(display ? View.VISIBLE : View.GONE);
        if (!TextTimeUtils.isEmptyOrNull(detailBean.shop_name))
            binding.nameTv.setText(detailBean.shop_name);
        // collectCount is taken from the server only when it is positive. With 0 the field keeps
        // its current value and the collect label is not written here.
        if (detailBean.collect_count > 0) {
            collectCount = detailBean.collect_count;
            setCollectCount();
            // The divider between the collect and browse counts appears only when both counts are
            // positive.
            if (detailBean.click_count > 0) {
                binding.line.setVisibility(View.VISIBLE);
            }
        }
        if (detailBean.click_count > 0) {
            //显示浏览量
            setBrowseCount(detailBean.click_count);
        }
        //显示评论列表，最多3条
        comments = new ArrayList<>();
        // Only the first three comments are previewed. With five comments, i takes 0, 1 and 2 and
        // the loop breaks at 3. commentCount is updated only when the comment list is non-null.
        if (detailBean.comments != null) {
            if (detailBean.comments.size() > 3) {
                for (int i = 0; i < detailBean.comments.size(); i++) {
                    if (i == 3) break;
                    comments.add(detailBean.comments.get(i));
                }
            } else {
                comments.addAll(detailBean.comments);
            }
            commentCount = detailBean.comment_count;
        }
        //绑定评论
        commentAdapter = new CommentAdapter(mContext, comments, 0);
        // The adapter is rebuilt on each bind around the new comments list. onActivityResult later
        // mutates that same list and notifies this adapter.
        binding.newDiscussLv.setLayoutManager(new LinearLayoutManager(this));
        binding.newDiscussLv.setHasFixedSize(true);
        binding.newDiscussLv.setAdapter(commentAdapter);
        binding.newDiscussLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDiscuss();
            }
        });
        // The "more" label shows the server total, not the preview size. For example, 12 comments
        // show 12 even though only 3 are listed.
        if (commentCount > 0) {
            binding.tvMoreDiscuss.setVisibility(View.VISIBLE);
            binding.tvMoreDiscuss.setText(String.format(getString(R.string.yellow_more_discuss_look_str), commentCount + ""));
            binding.discussTv.setVisibility(View.VISIBLE);
        } else {
            binding.discussTv.setVisibility(View.GONE);
        }
        // Scrolls the page back to the top 100 ms after binding, giving the new content time to
        // lay out. The check avoids touching a missing binding or scroll view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null && binding.ypParentSv != null) {
                    binding.ypParentSv.scrollTo(0, 0);
                }
            }
        }, 100);

        loadSuccess();
    }

    /**
     * Opens the discussion screen with request code 201. onActivityResult reacts to result code
     * 201 and reads newComment and newCommentCount from the returned intent.
     */
    private void openDiscuss() {
        if (detailBean == null) return;
        Intent intent = new Intent(this, PhoneInfoDiscussActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("subId", detailBean.subId);
        intent.putExtra("comment_type", 2);
        intent.putExtra("where_in", 201);
        startActivityForResult(intent, 201);
    }

    /**
     * Fills the yellow_browse_num_str template with the count as a string.
     */
    private void setBrowseCount(long count) {
        String content = String.format(getResources().getString(R.string.yellow_browse_num_str), count + "");
        binding.browseNumTv.setText(content);
    }

    /**
     * Local collect counter, seeded from the detail when positive. After that it moves by one on
     * each successful add or remove, without fetching the detail again.
     */
    private long collectCount = 0;

    /**
     * Writes the counter into the collect label and shows the divider when both counts are
     * positive. It reads detailBean.click_count, so it needs a loaded detail.
     */
    private void setCollectCount() {
        if (collectCount > 0) {
            if (detailBean.click_count > 0) {
                binding.line.setVisibility(View.VISIBLE);
            }
        }
        String content = String.format(getResources().getString(R.string.yellow_collect_num_str), collectCount + "");
        binding.collectNumTv.setText(content);
    }

    private void navigateToShop() {
        if (detailBean == null) return;
        int buildCode = AppConfig.buildCode;
        // these builds use the route navigation instead of SimpleNaviActivity
        if (buildCode == 61
                || buildCode == 337
                || buildCode == 338
                || buildCode == 157
                || buildCode == 343) {
            // These builds need both coordinate strings, parse them to doubles and hand both
            // points to LinkRouter. Argument order is end latitude, end longitude, then user
            // longitude, user latitude; the user point is 0,0 when initData found no location.
            if (TextTimeUtils.isEmptyOrNull(detailBean.longitude) || TextTimeUtils.isEmptyOrNull(detailBean.latitude)) {
                AppToast.showShort(mActivity, getString(R.string.toast_gps_null));
            } else {
                double endLatitude = Double.parseDouble(detailBean.latitude);
                double endLongitude = Double.parseDouble(detailBean.longitude);
                String title = getString(R.string.map_navigation_route_title);
                LinkRouter.openNavigation(this, title, endLatitude, endLongitude, userLng, userLat);
            }
        } else {
            // Other builds pass the raw coordinate strings to SimpleNaviActivity under the
            // csl.map.lat and csl.map.lng extras, or show the no-GPS hint when either is null.
            if (detailBean.longitude != null && detailBean.latitude != null) {
                Intent i = new Intent(this, SimpleNaviActivity.class);
                i.putExtra("csl.map.lat", detailBean.latitude);
                i.putExtra("csl.map.lng", detailBean.longitude);
                startActivity(i);
            } else {
                AppToast.showShort(mContext, Messages.gpsNullHint());
            }
        }
    }

    /**
     * Toggles the collect state after login. When collect_flag is "1" a delete request is sent,
     * and any other value sends an add. dispatchNetResponse handles the results under the add and
     * delete collect actions.
     */
    private void collectShop() {
        if (detailBean == null) return;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (detailBean.collect_flag.equals("1")) {
                    PhoneInfoRequestHelper.collectDelete(PhoneInfoDetailActivity.this, detailBean.subId, detailBean.shopid);
                } else {
                    PhoneInfoRequestHelper.collectAdd(PhoneInfoDetailActivity.this, detailBean.subId, detailBean.shopid);
                }
            }
        });
    }



    /**
     * Cached share data. Built on first use and then reused, so later changes to the detail or the
     * page are not reflected in it.
     */
    private ShareObj shareObj;

    /**
     * Returns null before the detail loads. Share type 41 and the shop id go into every built
     * object. When a WeChat app id is configured, it also sets the WeChat user name and a path
     * built from appIdA and shopId, plus a snapshot of the whole page with 5 dp rounded corners.
     */
    private ShareObj getShareObj() {
        if (detailBean == null) return null;
        if (shareObj != null) {
            return shareObj;
        }
        shareObj = new ShareObj();
        String logoPic = detailBean.logo_pic;
        shareObj.setTitle(detailBean.shop_name);
        shareObj.setContent(detailBean.share_desc);
        shareObj.setImgUrl(logoPic);
        shareObj.setShareUrl(detailBean.shareUrl);
        shareObj.setShareType(41);
        shareObj.setShareId(String.valueOf(detailBean.shopid));
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.yellowDetailPath(ServerIds.appIdA, Integer.parseInt(shopId)));
            Bitmap bitmap = BitmapUtils.createViewBitmap(binding.getRoot(), true);
            if (bitmap != null) {
                bitmap = BitmapUtils.toRoundCorner(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(bitmap);
            }
        }
        return shareObj;
    }

    /**
     * shopId must be set before requestDetail. The binding inflated in setRootView must exist
     * before any view is touched here. initAdapter creates the adapters that bindRelations and the
     * set* methods later notify.
     */
    @Override
    public void initWidget() {
        Bundle bundle = getIntent().getExtras();
        // shop_id defaults to "0", and a non-blank intent.detailId extra overrides it.
        this.shopId = bundle.getString("shop_id", "0");
        String detailId = getIntent().getStringExtra("intent.detailId");
        if (!TextTimeUtils.isBlankString(detailId)) {
            this.shopId = detailId;
        }
        binding.archeader.setArcHeight(NavigationBarUtils.dpToPx(mContext, 15F));
        initTitleBar();
        initWebView();
        binding.callPhoneLl.setBackgroundColor(SkinTheme.getInstance().getThemeColor());

        // Header height is the screen width scaled by 340/640 using integer division. For example,
        // 1080 px wide gives 1080*340/640 = 573 px after truncation.
        int halfWidth = (int) (float) BaseApplication.screenWidth * 340 / 640;
        binding.iconBgLayout.getLayoutParams().height = halfWidth;
        // The banner is created here and filled in bindDetail.
        imageBanner = new YellowPageBanner(this);

        loading();
        requestDetail();
        initAdapter();

        // All of these views report to onClick, which tells them apart by id.
        binding.recoveryTv.setOnClickListener(this);
        binding.locationLayout.setOnClickListener(this);
        binding.callPhoneLl.setOnClickListener(this);
        binding.tvMoreDiscuss.setOnClickListener(this);
        binding.discussTv.setOnClickListener(this);
        binding.daohangLl.setOnClickListener(this);
        binding.commentLl.setOnClickListener(this);
        binding.ivJump.setOnClickListener(this);

        binding.describeCollapstv.setVisibility(View.GONE);
    }

    /**
     * Sets a generic title, which bindDetail replaces with the shop name. Also routes the right
     * title-bar icon to the menu popup.
     */
    private void initTitleBar() {
        setTitle(getString(R.string.title_phone_info_index));
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });
        binding.noDescription.setVisibility(View.GONE);
    }

    /**
     * Builds the menu each time it opens. 1002 and 1003 are always added, 1009 only once the
     * detail has loaded, and 1029 at the end. The callback handles 1009 by toggling the collect
     * state and 1029 by opening the poster, and returns false for any other type.
     */
    private void showMoreItem(View v) {
        List<OMenuItem> menuList = new ArrayList<>();
        menuList.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem appItem = MenuItemFactory.createMenuItem(1003);
        appItem.setMsgNumber(msgNumber);
        menuList.add(appItem);
        if (detailBean != null)
            menuList.add(MenuItemFactory.createMenuItem(1009));
        menuList.add(MenuItemFactory.createMenuItem(1029));
        SharePopup sharePopup = new SharePopup(this, menuList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int position) {
                int itemId = oMenuItem.getType();
                if (itemId == 1009) {
                    collectShop();
                } else if (itemId == 1029) {
                    if (detailBean != null) {
                        // The poster opens directly when no WeChat app id is configured or a code
                        // was already requested once. Otherwise a code request is sent first, and
                        // dispatchNetResponse opens the poster when that answer arrives, whether
                        // or not it succeeded.
                        if (TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) || wxCodeRequested) {
                            PosterImageShareActivity.startYellowPage(mContext, detailBean);
                        } else {
                            showProgressDialog();
                            PhoneInfoRequestHelper.getWxCode(PhoneInfoDetailActivity.this, detailBean.shopid, 0);
                        }
                    }
                } else {
                    return false;
                }
                return true;
            }
        }, true, false, false);
        // The popup's favourite state is collect_flag parsed to an int, and is set only when the
        // flag is non-empty.
        if (detailBean != null && !TextTimeUtils.isEmptyOrNull(detailBean.collect_flag))
            sharePopup.setFavoriteCollect(Integer.valueOf(detailBean.collect_flag));
        // getShareObj returns null while the detail has not loaded.
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(v);
    }

    private InstoreProdDetatilImgListAdapter descImgAdapter;
    private RecruitJobAdapter2 jobAdapter;
    private OutShopAdapter outShopAdapter;
    private MerchantListAdapter eShopAdapter;
    private PeldaLinShopAdapter dShopAdapter;

    /**
     * Backing lists owned by the activity and handed to the adapters in initAdapter. The set*
     * methods clear and refill these instances in place and then notify the matching adapter.
     */
    private List<ProdImgBean> descImages = new ArrayList<>();
    private List<RelationJobsBean> jobs = new ArrayList<>();
    private List<RelationOutShopBean> outShops = new ArrayList<>();
    private List<FindMerchantBean> eShops = new ArrayList<>();
    private List<PeldaLinShopDataBean> dShops = new ArrayList<>();

    /**
     * Each related list gets a vertical layout manager with vertical scrolling disabled, so the
     * lists do not scroll on their own inside the page's scroll view.
     */
    private void initAdapter() {
        descImgAdapter = new InstoreProdDetatilImgListAdapter(descImages);
        binding.recyclerviewPics.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        binding.recyclerviewPics.setAdapter(descImgAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        jobAdapter = new RecruitJobAdapter2(mContext, jobs);
        binding.recyclerviewRecruit.setLayoutManager(layoutManager);
        binding.recyclerviewRecruit.setAdapter(jobAdapter);
        jobAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag of this view holds the job bean. moreflag flips between 0 and 1, and the
                // whole list is redrawn.
                RelationJobsBean bean = (RelationJobsBean) v.getTag();
                if (bean.getMoreflag() == 0) {
                    bean.setMoreflag(1);
                } else {
                    bean.setMoreflag(0);
                }
                jobAdapter.notifyDataSetChanged();
            }
        });
        jobAdapter.setCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the tag is the list position. It is stored in clickedJobIndex so the apply
                // response can mark that job as applied.
                int position = (int) v.getTag();
                clickedJobIndex = position;
                loginThenApply(jobs.get(position).getJobid());
            }
        });
        jobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends all job ids plus the tapped position to the job detail screen. If reading
                // the tag throws, the id list stays empty and position 0 is passed.
                List<String> idsToSend = new ArrayList<>();
                int selectPosition = 0;
                try {
                    int position = (int) v.getTag();
                    selectPosition = position;

                    for (RelationJobsBean b : jobs) {
                        idsToSend.add(b.getJobid());
                    }
                } catch (Exception e) {
                }
                RecruitForJobDetailsMainActivity.startWithJobs(mContext, new java.util.ArrayList<>(idsToSend), selectPosition, 0, 30, 2101505);

            }
        });

        LinearLayoutManager outShopLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        outShopAdapter = new OutShopAdapter(mContext, outShops);
        binding.recyclerviewOutshop.setLayoutManager(outShopLinearLayoutManager);
        binding.recyclerviewOutshop.setAdapter(outShopAdapter);
        outShopAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the shop bean. Its expanded state is flipped and the list redrawn.
                RelationOutShopBean bean = (RelationOutShopBean) v.getTag();
                bean.setExpand(!bean.isExpand());
                outShopAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager eShopLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        eShopAdapter = new MerchantListAdapter(mContext, eShops, 0.0, 0.0);
        eShopAdapter.setLineHidden(true);
        binding.recyclerviewEshop.setLayoutManager(eShopLayoutManager);
        binding.recyclerviewEshop.setAdapter(eShopAdapter);

        LinearLayoutManager dShopLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dShopAdapter = new PeldaLinShopAdapter(dShops);
        dShopAdapter.setCompact(true);
        binding.recyclerviewDshop.setLayoutManager(dShopLayoutManager);
        binding.recyclerviewDshop.setAdapter(dShopAdapter);
        // Opens the tapped related shop's detail by its shop id.
        dShopAdapter.setClickListener(new PeldaLinShopAdapter.OnShopClickListener() {
            @Override
            public void onShopClick(PeldaLinShopDataBean bean, int relationType) {
                PeldaLinShopDetailActivity.launchActivity(mContext, bean.getShop_id(), 2);
            }
        });

    }

    /**
     * Stores the count for the next menu build and shows the badge on the right icon only when it
     * is above zero.
     */
    @Override
    public void onMessageNumberLisener(int msgNumber) {
        this.msgNumber = msgNumber;
        if (this.msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    /**
     * Inflates the view binding and sets its root as the content view. Every view access in this
     * class goes through binding, so this has to run before them.
     */
    @Override
    public void setRootView() {
        binding = YellowPageDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Reads the cached last location once per creation. With no location, both coordinates stay 0,
     * which bindDetail and navigateToShop receive unchanged.
     */
    @Override
    public void initData() {
        super.initData();
        LocationEntity lastLocation = LocationUtils.getLastLocation();
        userLat = lastLocation == null ? 0f : lastLocation.getLat();
        userLng = lastLocation == null ? 0f : lastLocation.getLng();
    }

    /**
     * Keys on result code 201, not the request code. Replaces the preview with at most the first
     * three returned comments and adds newCommentCount to the total. For example, a total of 7
     * with 2 new comments shows 9 in the label.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 201 && data != null) {
            List<CommentEntity> com = (List<CommentEntity>) data.getSerializableExtra("newComment");
            comments.clear();
            if (com != null && com.size() > 3) {
                for (int i = 0; i < 3; i++)
                    comments.add(com.get(i));
            } else if (com != null) {
                comments.addAll(com);
            }
            commentAdapter.notifyDataSetChanged();
            int newCommentCount = data.getIntExtra("newCommentCount", 0);
            commentCount = commentCount + newCommentCount;
            if (newCommentCount > 0) {
                binding.tvMoreDiscuss.setVisibility(View.VISIBLE);
                binding.tvMoreDiscuss.setText(String.format(getString(R.string.yellow_more_discuss_look_str), commentCount + ""));
                binding.discussTv.setVisibility(View.VISIBLE);
            } else {
                binding.tvMoreDiscuss.setVisibility(View.GONE);
                binding.discussTv.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Position of the last job whose apply button was pressed. Read when the apply response
     * succeeds.
     */
    private int clickedJobIndex;

    /**
     * Single entry point for network results; the url parameter carries a status string. "500" is
     * the success branch in each handled action. In the collect and apply actions, "-1" shows the
     * network error toast and other values show the server message or a fallback.
     */
    @Override
    public void dispatchNetResponse(String url, int actionId,
                                    String message, Object data) {
        // The progress dialog is closed first, whatever action answered.
        cancelProgressDialog();
        switch (actionId) {
            case 6147:
                if ("500".equals(url)) {
                    // On success the bean replaces detailBean and both the detail and relation
                    // sections are bound. Any other status shows the failure view, whose retry
                    // calls requestDetail again.
                    detailBean = (YellowPageDetailBean) data;
                    bindDetail();
                    bindRelations(detailBean);
                } else {
                    loadFailure();
                }
                break;
            case 6149://添加收藏
                cancelProgressDialog();
                if ("500".equals(url)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    // The flag and counter are changed locally so the next menu and label show the
                    // new state. For example, 4 collects become 5.
                    detailBean.collect_flag = "1";
                    collectCount = collectCount + 1;
                    setCollectCount();
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 6150://删除收藏
                cancelProgressDialog();
                if ("500".equals(url)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (detailBean != null) {
                        // Guarded by a null check; the counter drops by one, for example from 5 to
                        // 4.
                        detailBean.collect_flag = "0";
                        collectCount = collectCount - 1;
                        setCollectCount();
                    }
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 593927:
                cancelProgressDialog();
                if (url.equals("500")) {
                    RecruitCollectApplyBean resultData = (RecruitCollectApplyBean) data;
                    if (resultData != null) {
                        // Marks the job at clickedJobIndex as applied and redraws the list.
                        jobs.get(clickedJobIndex).setApplyfor(1);
                        jobAdapter.notifyDataSetChanged();
                        AppToast.showShort(mContext, resultData.message);
                    }
                } else if (url.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            case 6160: {
                cancelProgressDialog();
                // Set before the status check, so a failed code request is not repeated and later
                // poster taps open directly. wxCodeImg is filled only when the JSON holds a
                // non-empty img.
                wxCodeRequested = true;
                if ("500".equals(url)) {
                    if (data != null) {
                        String s = (String) data;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String img = jsonObject.optString("img");
                            if(!TextUtils.isEmpty(img)){
                                detailBean.wxCodeImg = img;
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
                PosterImageShareActivity.startYellowPage(mContext, detailBean);
                break;
            }
        }
    }

    /**
     * Becomes true after the first code response and stays true for the life of this activity.
     */
    private boolean wxCodeRequested = false;

    /**
     * A section is hidden here when its data is missing, but it is not made visible when data
     * exists, so it relies on its layout default. The shop block stays when any of the three
     * single related shops exists, and each present shop becomes a one-item list.
     */
    private void bindRelations(YellowPageDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }

        detailUrl = detailBean.getUrl();
        if (TextTimeUtils.isEmptyOrNull(detailBean.getUrl())) {
            binding.ivJump.setVisibility(View.GONE);
        } else {
            binding.ivJump.setVisibility(View.VISIBLE);
        }
        //解析招聘
        List<RelationJobsBean> relationJobs = detailBean.getRelationJobs();
        if (relationJobs == null || relationJobs.isEmpty()) {
            binding.rlRecruit.setVisibility(View.GONE);
        } else {
            setJobs(relationJobs);
        }

        //解析店铺
        RelationOutShopBean outShopBean = detailBean.getRelationOutshop();
        FindMerchantBean eShopBean = detailBean.getRelationEshop();
        PeldaLinShopDataBean dShopBean = detailBean.getRelationDshop();
        if (outShopBean == null && eShopBean == null && dShopBean == null) {
            binding.rlShops.setVisibility(View.GONE);
        } else {
            List<RelationOutShopBean> outShops = new ArrayList<>();
            List<FindMerchantBean> eShops = new ArrayList<>();
            List<PeldaLinShopDataBean> dShops = new ArrayList<>();
            if (outShopBean != null) {
                outShops.add(outShopBean);
            }
            if (eShopBean != null) {
                eShops.add(eShopBean);
            }
            if (dShopBean != null) {
                dShops.add(dShopBean);
            }
            setOutShops(outShops);
            setEShops(eShops);
            setDShops(dShops);
        }
    }

    /**
     * Applies only when the logged-in user has resumeFlag 1. Otherwise a dialog offers to open the
     * job info screen with a clear-top launch.
     */
    private void loginThenApply(String jobId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean result) {
                if (result.resumeFlag == 1) {
                    applyRecruit(result, jobId);
                } else {
                    DialogHelper.Dialogs.showCompleteJobInfoDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Shows progress, which dispatchNetResponse closes when the apply result arrives.
     */
    private void applyRecruit(LoginBean loginBean, String jobId) {
        if (loginBean == null) return;
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, loginBean.id, jobId, 1);
    }

    /**
     * Null or empty input returns early and leaves the previous items in place.
     */
    private void setOutShops(List<RelationOutShopBean> outShops) {
        if (outShops == null || outShops.isEmpty()) return;
        this.outShops.clear();
        this.outShops.addAll(outShops);
        outShopAdapter.notifyDataSetChanged();
    }

    private void setEShops(List<FindMerchantBean> eShops) {
        if (eShops == null || eShops.isEmpty()) return;
        this.eShops.clear();
        this.eShops.addAll(eShops);
        eShopAdapter.notifyDataSetChanged();
    }

    private void setDShops(List<PeldaLinShopDataBean> dShops) {
        if (dShops == null || dShops.isEmpty()) return;
        this.dShops.clear();
        this.dShops.addAll(dShops);
        dShopAdapter.notifyDataSetChanged();
    }

    private void setJobs(List<RelationJobsBean> jobs) {
        if (jobs == null || jobs.isEmpty()) return;
        this.jobs.clear();
        this.jobs.addAll(jobs);
        jobAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the coordinate strings as stored, latitude first, to the map helper.
     */
    private void openMap() {
        if (detailBean == null) return;
        MapNavigator.openMap(this, detailBean.latitude, detailBean.longitude);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
