/*
 * Builds the home screen's top area: a title bar picked by the home result's top template, a tab
 * row built from its top-menu list, and a ViewPager whose pages are created per menu type.
 * initWidget calls setThemeColors, initTitleBar and setupTabs in that order, because the tabs read
 * the colors set by the first call and the header views set by the second. refreshHome repeats the
 * same calls after new home data arrives. Image tabs load their icons from an unzipped package
 * whose directory is stored in SkinPreferences under the zip file name. When the multi-city flag
 * is on, the fragment asks for the user's city, and dispatchNetResponse shows a prompt offering to
 * switch to it.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.google.android.material.tabs.TabLayout;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.SplashActivity;
import com.talsara.wodeshaoyang.activity.AllSearchActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.MyQRCodeActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.WebViewFragment;
import com.talsara.wodeshaoyang.activity.changecity.AntTownSelectCityActivity;
import com.talsara.wodeshaoyang.activity.changecity.SelectCityActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMainFragment;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.CrashHandler;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.changecity.AntTownCityBean;
import com.talsara.wodeshaoyang.data.changecity.AntTownHotEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaListBean;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;
import com.talsara.wodeshaoyang.data.home.AdTplSizeEntity;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppTopNewsMenuEntity;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.util.ActivityLauncher;
import app.util.AppActions;
import app.util.AppHelper;
import app.util.AppSessionHelper;
import app.util.BitmapUtils2;
import app.util.JsonUtils;
import app.util.LocationUtils;
import common.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.RomPermissionHelper;
import app.util.SkinPreferences;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import common.ZipDownloader;
import config.AppConfig;
import app.config.ServerIds;
import app.coupon3.CouponListFragment;
import app.coupon3.CouponMapFragment;
import app.peldalin.detail.PeldaLinHomeFragment;
import app.binding.HomeMaincontentBinding;
import express.fragment.ExpressSendFragment;
import dialog.DialogHelper;
import app.ebusiness2.EbussinessHomeFragment;
import app.ebusiness2.EbussinessSubFragment;
import app.ebusiness2.GroupBuyIndexFragment;
import app.ebusiness2.IntegralMallFragment;
import app.ebusiness2.MerchantListFragment;
import app.ebusiness2.PanicBuyFragment3;
import app.ebusiness2.ProductListFragment;
import app.ebusiness2.SpellGroupMainFragment;
import app.errands.RunErrandsMainFragment;
import app.express.route.SpeedExpressOrderFragment;
import app.forum.ui.ForumIndexFragment;
import app.forum.ForumMainFragment2;
import app.forum.ForumPostListFragment;
import app.forum.ui.TopicMainFragment;
import app.forum.ForumMainFragment3;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.info.menu.InformationFragment;
import app.luck.page.LuckMainFragment;
import app.news.detail.NewsListFragment;
import app.news.detail.NewsListFragment2;
import app.news.detail.NewsListFragment3;
import app.news.detail.NewsListFragment4;
import phoneindex.PhoneInfoIndexFragment;
import app.popup.MenuPopup;
import app.rebate.ui.RebateGoodsFragment;
import app.rebate.ui.RebateHomeFragment;
import storage.FileUtils2;
import app.takeaway2.TakeAwayMainFragment;
import app.takeaway2.TakeAwayShopListFragment;
import app.takeaway2.TakeAwayWebFragment;
import app.titlebar.TitleBarMenu;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;
import app.yellowpage.YellowPageFragment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are public and shared between the title-bar, tab and network-response code. Which
 * views get assigned depends on the template branch that initTitleBar took, so some fields stay
 * null for some templates.
 */
public class HomeFragment extends BaseBindingFragment {
    /**
     * Recreated by each setupTitleBarListeners call. It stays null when the template is 3, because
     * that branch never calls setupTitleBarListeners.
     */
    public TitleBarMenu titleBarMenu;
    public          MainActivity                    mainActivity;
    public          HomeResultBean                  homeData;
    /**
     * Filled by setThemeColors and read when tabs are styled in setupTabs and in the page
     * listener, so setThemeColors must run first.
     */
    public          int                             unselectedColor;
    public          int                             selectedColor;
    public          int                             indicatorColor;
    /**
     * Assigned only by the non-3 branch of initTitleBar. titleBarLayout is also the anchor for the
     * right-hand popup menu.
     */
    public          View                            topLine;
    public          RelativeLayout                  titleBarLayout;
    public          TextView                        centerTitle;
    /**
     * Assigned only when AppConfig.enabled builds the multi-city bar. dispatchNetResponse treats a
     * non-null value as the sign that a city selector exists before it shows the switch prompt.
     */
    public          ImageView                       arrowImage;
    /**
     * Built when the user taps the switch button on the located-city prompt, then handed to
     * MainActivity.
     */
    public          CityAreaEntity                  cityArea;
    public          HomeMaincontentBinding          binding;
    /**
     * Replaced by a new adapter on every setupTabs call.
     */
    public          HomePagerAdapter                pagerAdapter;
    public          View                            titleView;
    public          View                            searchView;
    public          ImageView                       leftIv;
    public          ImageView                       rightIv;
    public          ImageView                       leftIcon;
    public          Button                          leftMsgButton;
    /**
     * Holds AppTopNewsMenuEntity items. After setupTabs, index 0 is always the locally built
     * default tab, followed by the server's list in its original order.
     */
    public          List                            topMenus;
    public          ImageLoader                     imageLoader         = ImageLoader.getInstance();
    /**
     * Template value compared against the style argument throughout. When a style equals this
     * value, the title bar sits in the alpha container over a header background image.
     */
    public int topImgTemplate = 4;//顶部样式背景图模式
    /**
     * Holds the last value read from the visit history in saveVisitedAnt. Nothing else in this
     * class reads it.
     */
    public String visitedAnt = "";

    //TopMenu
    public List tabViews = new ArrayList<View>();
    /**
     * Index of the tab currently styled as selected. The page listener unstyles this tab before
     * styling the new one, so it must match the tab that carries the selected look.
     */
    public int currentIndex = 0;
    /**
     * Kept so setupTabs can detach the previous listener. Without that, each rebuild would add
     * another listener working against stale tab views.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Hides the city-switch prompt until a location response reveals it. The empty click listener
     * on popMenuSwitchMainSub makes that view clickable, so taps on it are consumed instead of
     * reaching the views beneath it.
     */
    public final void initHeaderViews() {
        binding.popMenuSwitchMain.setVisibility(View.GONE);
        binding.popMenuSwitchMainSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.switchcityCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.popMenuSwitchMain.setVisibility(View.GONE);
            }
        });

        // The layout params object is edited in place. With a translucent status bar the prompt is
        // pushed below it; for example, a 72 px status bar at density 3 gives 72 + 75 = 147 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.popMenuSwitchMain.getLayoutParams();
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            params.topMargin = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 25);
        }else {
            params.topMargin = NavigationBarUtils.dpToPx(mContext, 25);
        }

    }

    /**
     * White is used for unselected text, selected text and the indicator only when the style
     * equals topImgTemplate and a top image exists, so the tabs stay readable over the picture.
     * Every other case uses the base text color for unselected tabs and the skin's theme color for
     * the selected tab and the indicator.
     */
    public final void setThemeColors(int style) {
        if (style == topImgTemplate) {
            if (!TextTimeUtils.isEmptyOrNull(homeData.getTop_img())) {
                unselectedColor = getResources().getColor(R.color.white);
                selectedColor = getResources().getColor(R.color.white);
                indicatorColor = getResources().getColor(R.color.white);
            } else {
                int color = SkinTheme.getInstance().getThemeColor();

                unselectedColor = getResources().getColor(R.color.base_txt_one_color);
                selectedColor = color;
                indicatorColor = color;
            }
        } else {
            int color = SkinTheme.getInstance().getThemeColor();

            unselectedColor = getResources().getColor(R.color.base_txt_one_color);
            selectedColor = color;
            indicatorColor = color;
        }
    }

    /**
     * Both title containers are cleared first, so repeated calls from refreshHome never stack two
     * title bars. Template 3 uses the search-bar layout and skips setupTitleBarListeners. Other
     * templates pick the multi-city or plain layout. topImgTemplate places the layout in the alpha
     * container with a transparent bar over the header image; every other style uses the opaque
     * container.
     */
    public void initTitleBar(int style) {
        binding.titlebarLayout.removeAllViews();
        binding.titlebarLayoutAlpha.removeAllViews();
        View titleLayout;
        if (style == 3) {

            titleLayout = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar_145, null);
            View line = titleLayout.findViewById(R.id.topnav_line);
            SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.titlebarLayout);
            ViewStyles.applyIconBackgrounds(titleLayout, line);
            binding.titlebarLayout.setVisibility(View.VISIBLE);
            binding.titlebarLayoutAlpha.setVisibility(View.GONE);
            binding.titlebarLayout.addView(titleLayout);

            initSearchBar(titleLayout);
        } else {

            // The multi-city layout adds the area name, a tinted arrow and a tappable selector.
            // The plain layout has none of these.
            if (AppConfig.enabled) {
                //多城市
                titleLayout = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar_multcity, null);
                TextView areaTv = (TextView) titleLayout.findViewById(R.id.area_tv);
                arrowImage = (ImageView) titleLayout.findViewById(R.id.arrows_iv);
                showAreaName(areaTv);
                titleLayout.findViewById(R.id.select_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-blank disagree_tpl_id in the OneCity preferences means the privacy
                        // terms were declined. In that case the privacy dialog opens instead of
                        // the city picker; a different picker activity is used when appIdB equals
                        // "6".
                        Context context = getActivity();
                        SharedPreferences preferences = context.getSharedPreferences("OneCity", Context.MODE_PRIVATE);
                        String saveTplSign = preferences.getString("disagree_tpl_id", "");
                        if (TextTimeUtils.isBlankString(saveTplSign)) {
                            if (!ServerIds.appIdB.equals("6")) {
                                // 换城市操作
                                Log.i("onClick", "onClick: 切换城市");
                                SelectCityActivity.launch(mContext, false, true);
                            } else {
                                Log.i("onClick", "onClick: 蚂蚁同镇切换城市");
                                AntTownSelectCityActivity.launch(mContext, false);
                            }
                        } else {
                            showPrivacyDialog();
                        }
                    }
                });
                // The arrow and area text share one color. Over a top image it is white; with no
                // image it is the theme color. Styles other than topImgTemplate use white on a
                // light skin and the theme color otherwise.
                int color;
                if (style == topImgTemplate) {
                    if (TextTimeUtils.isEmptyOrNull(homeData.getTop_img())) {
                        color = SkinTheme.getInstance().getThemeColor();
                    } else {
                        color = getResources().getColor(R.color.white);
                    }
                } else {
                    if (SkinTheme.getInstance().isLightTheme()) {
                        color = mContext.getColor(R.color.white);
                    } else {
                        color = SkinTheme.getInstance().getThemeColor();
                    }
                }
                Drawable drawable1 = mContext.getDrawable(R.mipmap.forum_screen_select);
                // The bounds are set to the drawable's own size before tinting, and the same color
                // is then applied to the area text so both match.
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
                drawable1.setTint(color);
                arrowImage.setImageDrawable(drawable1);
                areaTv.setTextColor(color);
            } else {

                titleLayout = LayoutInflater.from(mContext).inflate(R.layout.public_home_title_bar, null);
            }
            //title-bar布局
            topLine = titleLayout.findViewById(R.id.topnav_line);
            titleBarLayout = (RelativeLayout) titleLayout.findViewById(R.id.public_title_bar_layout);
            titleView = titleLayout.findViewById(R.id.title_view);

            SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.titlebarLayout);
            SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, titleView);

            leftIv = (ImageView) titleLayout.findViewById(R.id.iv_left);
            leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon7());

            rightIv = (ImageView) titleLayout.findViewById(R.id.iv_right);
            rightIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon18());

            ViewStyles.applyIconBackgrounds(titleView, topLine);

            // With the image template the bar and its divider start at alpha 0, so only the header
            // image behind them shows. The scan and sign icons use their "on" variants, which suit
            // a dark picture.
            if (style == topImgTemplate) {
                ViewStyles.applySameBackground(titleView, topLine);
                binding.titlebarLayout.setVisibility(View.GONE);
                binding.titlebarLayoutAlpha.setVisibility(View.VISIBLE);
                binding.titlebarLayoutAlpha.addView(titleLayout);
                SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.titlebarLayoutAlpha);
                SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, titleView);

                searchView = titleLayout.findViewById(R.id.search_view);
                searchView.setBackgroundDrawable(SkinTheme.getInstance().getRoundedBackgroundCCF1());

                titleView.setAlpha(0f);
                topLine.setAlpha(0f);

                centerTitle = (TextView) titleLayout.findViewById(R.id.iv_center);
                leftIv.setImageDrawable(SkinTheme.getInstance().getHomeScanIconZeroOn());
                rightIv.setImageDrawable(SkinTheme.getInstance().getHomeSignIconOn());

                // With no top image there is only a plain white header behind the bar, so the
                // selected icon variants and a different rounded search background are used
                // instead.
                if (TextTimeUtils.isEmptyOrNull(homeData.getTop_img())) {
                    leftIv.setImageDrawable(SkinTheme.getInstance().getHomeScanIconSelected());
                    rightIv.setImageDrawable(SkinTheme.getInstance().getHomeSignIconSelected());
                    searchView.setBackgroundDrawable(SkinTheme.getInstance().getRoundedBackground50F1());
                }
            } else {
                centerTitle = (TextView) titleLayout.findViewById(R.id.iv_center);
                binding.titlebarLayout.setVisibility(View.VISIBLE);
                binding.titlebarLayoutAlpha.setVisibility(View.GONE);
                binding.titlebarLayout.addView(titleLayout);
                // Style 1 centers the title in its parent and gives the search box a
                // skin-dependent rounded background. Style 2 only swaps the left and right icons.
                if (style == 1) {
                    searchView = titleLayout.findViewById(R.id.search_view);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    centerTitle.setLayoutParams(params);

                    titleLayout.findViewById(R.id.search_view).setBackgroundResource(R.drawable.forum_search_post_shape);
                    if (SkinTheme.getInstance().isLightTheme()) {
                        searchView.setBackgroundDrawable(SkinTheme.getInstance().getRoundedBackground80());
                    } else {
                        searchView.setBackgroundDrawable(SkinTheme.getInstance().getRoundedBackgroundF1());
                    }
                } else if (style == 2) {
                    leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon18());
                    rightIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon3());
                }
            }
            // Must come after titleBarLayout is assigned above, because TitleBarMenu.create
            // receives it.
            setupTitleBarListeners();
            // The header background is shown in gray until the top image loads, or is set to white
            // when there is none. The tab strip is made transparent so the header shows through,
            // and then sized for the default tab.
            if (style == topImgTemplate) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                centerTitle.setLayoutParams(params);
                binding.bgHeadBar.setVisibility(View.VISIBLE);
                binding.bgHeadBar.setBackgroundResource(R.color.gray_f1);
                if (!TextTimeUtils.isEmptyOrNull(homeData.getTop_img())) {
                    imageLoader.loadImageFitXY(binding.bgHeadBar, homeData.getTop_img());
                } else {
                    binding.bgHeadBar.setBackgroundResource(R.color.white);
                }
                binding.titleTab.setBackgroundResource(R.color.transparent);

                updateTopBarHeight(0);
            } else {
                binding.bgHeadBar.setVisibility(View.GONE);
                binding.titleTab.setBackgroundResource(R.color.white);
            }
        }
    }
    /**
     * Does nothing when top_img is empty. leftIcon must already be looked up, which is why
     * initSearchBar calls this only after its findViewById.
     */
    public final void loadTopImage() {
        if (!TextTimeUtils.isEmptyOrNull(homeData.getTop_img())) {
             imageLoader.loadImageNoPlaceholderWithContext(mContext, leftIcon, homeData.getTop_img());
        }
    }

    /**
     * Decodes the icon with inScaled on and inDensity set to 320. If the file is absent, bitmap
     * stays null and setImageBitmap(null) clears the view, so a missing icon shows blank rather
     * than failing.
     */
    private void loadImageFile(String fileName, ImageView view) {
        // 加载图片文件
        Bitmap bitmap = null;
        File imgFile = new File(fileName);
        if (imgFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            options.inDensity = 320;
            bitmap = BitmapFactory.decodeFile(fileName, options);
        }

        view.setImageBitmap(bitmap);

    }

    //setupTabs
    private void setupTabs() {
        // currentIndex is reset because tab 0 receives the selected style below.
        currentIndex = 0;
        if (topMenus == null) {
            topMenus = new ArrayList<>();
        }
        topMenus.clear();

        //添加默认标题分类
        AppTopNewsMenuEntity newsMenuEntity = new AppTopNewsMenuEntity();
        newsMenuEntity.setMtype(0);
        newsMenuEntity.setName("推荐");
        newsMenuEntity.setType(0);
        topMenus.add(newsMenuEntity);

        if (homeData.getmTopMenuList() != null) {
            topMenus.addAll(homeData.getmTopMenuList());
        }

        // setupWithViewPager creates one tab per adapter page, using getPageTitle. That is why
        // getTabAt(i) exists for every i in the loop below.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        binding.contentPager.setAdapter(pagerAdapter);
        binding.titleTab.setupWithViewPager(binding.contentPager);
        // The tab strip is hidden when only the default tab exists.
        if (topMenus != null && topMenus.size() <= 1) {
            binding.titleTab.setVisibility(View.GONE);
        } else {
            binding.titleTab.setVisibility(View.VISIBLE);
        }

        tabViews.clear();

        if (topMenus != null) {
            int mPaddingLeft = NavigationBarUtils.dpToPx(mContext, 15);

            for (int i = 0, size = topMenus.size(); i < size; i++) {
                AppTopNewsMenuEntity menuEntity = (AppTopNewsMenuEntity) topMenus.get(i);

                View tabItemView = LayoutInflater.from(getActivity()).inflate(R.layout.home_titletab_item, null);

                tabItemView.setTag(R.id.selected_item, menuEntity);
                TextView title = (TextView) tabItemView.findViewById(R.id.txt_title);
                View tabRl = tabItemView.findViewById(R.id.root_Rl);
                // The first tab gets 15 dp on both sides and later tabs only on the right, so
                // every gap between tabs is a single 15 dp.
                if (i == 0) {
                    tabRl.setPadding(mPaddingLeft, 0, mPaddingLeft, 0);
                }else {
                    tabRl.setPadding(0, 0, mPaddingLeft, 0);
                }

                // Type 1 menus show an icon image instead of text; any other type shows the text
                // title.
                if (menuEntity.getType() == 1) {
                    ImageView ivImage = (ImageView) tabItemView.findViewById(R.id.txt_title_img);
                    ivImage.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                } else {
                    ImageView ivImage = (ImageView) tabItemView.findViewById(R.id.txt_title_img);
                    ivImage.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                }

                title.setText(menuEntity.getName());

                // Every entity is marked unchecked and then only tab 0 is marked checked.
                // refreshTabIcons reads this flag to choose between the P1 and P0 icons.
                menuEntity.setIscheck(false);
                View indicator = tabItemView.findViewById(R.id.img_title);
                title.setTextColor(unselectedColor);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                if (i == 0) {
                    indicator.setBackgroundColor(indicatorColor);

                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    menuEntity.setIscheck(true);
                    if (menuEntity.getType() == 1) {
                        ImageView ivImage = (ImageView) tabItemView.findViewById(R.id.txt_title_img);
                        // The selected tab uses the P1 icon, while unselected tabs keep P0.
                        loadTabIconImage(ivImage, menuEntity.getP1());
                    }
                    title.setTextColor(selectedColor);
                }

                // Each tab's parent view is tagged with its index.
                TabLayout.Tab tab = binding.titleTab.getTabAt(i);
                tab.setCustomView(tabItemView);
                if (tab.getCustomView() != null) {
                    ViewParent parent = tab.getCustomView().getParent();
                    ((View) parent).setTag(i);//设置标识
                }

                tabViews.add(tabItemView);
            }
        }
        if (pageChangeListener != null) {
            binding.contentPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The previous tab at currentIndex is unstyled and the new one styled; image tabs
                // swap between P0 and P1. The header height then follows the new page's mtype: 0
                // uses the tall layout, and 1, 11, 12 or 15 use the short one. Any other mtype
                // leaves the height as it was.
                if (tabViews == null)
                    return;
                View lastView = (View) tabViews.get(currentIndex);
                AppTopNewsMenuEntity lastMenuEntity = (AppTopNewsMenuEntity) lastView.getTag(R.id.selected_item);
                lastMenuEntity.setIscheck(false);
                if (lastMenuEntity.getType() == 1) {
                    ImageView ivImage = (ImageView) lastView.findViewById(R.id.txt_title_img);
                    loadTabIconImage(ivImage, lastMenuEntity.getP0());
                }
                View indicator = lastView.findViewById(R.id.img_title);
                indicator.setBackgroundColor(Color.TRANSPARENT);
                TextView lastTitle = (TextView) lastView.findViewById(R.id.txt_title);
                lastTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                lastTitle.setTextColor(unselectedColor);

                View curView = (View) tabViews.get(position);
                View curIndicator = curView.findViewById(R.id.img_title);
                curIndicator.setBackgroundColor(indicatorColor);
                AppTopNewsMenuEntity curMenuEntity = (AppTopNewsMenuEntity) curView.getTag(R.id.selected_item);
                curMenuEntity.setIscheck(true);

                if (curMenuEntity.getType() == 1) {
                    ImageView ivImage = (ImageView) curView.findViewById(R.id.txt_title_img);
                    loadTabIconImage(ivImage, curMenuEntity.getP1());
                }
                TextView curTitle = (TextView) curView.findViewById(R.id.txt_title);
                curTitle.setTextColor(selectedColor);
                curTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                currentIndex = position;
                //切换背景高度
                if (curMenuEntity.getMtype() == 0) {
                    updateTopBarHeight(0);
                } else if (curMenuEntity.getMtype() == 1 || curMenuEntity.getMtype() == 11 || curMenuEntity.getMtype() == 12 || curMenuEntity.getMtype() == 15) {
                    updateTopBarHeight(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        binding.contentPager.addOnPageChangeListener(pageChangeListener);

        // Runs last so refreshTabIcons finds tabViews already filled.
        ensureTopMenuZip(homeData.getmTopmenuZfile());
    }

    /*
     * 下载压缩包
     */
    public final void downloadZip(String filename, String path) {
        // On success the unzipped directory is stored in SkinPreferences under the zip file name,
        // which is the key loadTabIconImage looks up, and the icons are reloaded. On error nothing
        // changes.
        ZipDownloader downloader = new ZipDownloader(filename, path);
        downloader.setListener(new ZipDownloader.DownloadListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String filename, String path) {
                SkinPreferences.getInstance(BaseApplication.getInstance()).putString(filename, path);
                refreshTabIcons();
            }
        });
    }
    /*
     * 处理标题按钮下载的压缩包
     */
    public final void ensureTopMenuZip(String filename) {
        // An empty name does nothing. A name with no stored path, or a stored directory that no
        // longer exists, starts a download into the cache directory. Otherwise the existing files
        // are used at once.
        if (!TextTimeUtils.isEmptyOrNull(filename)) {
            String path = SkinPreferences.getInstance(BaseApplication.getInstance()).getString(filename);
            if (TextTimeUtils.isEmptyOrNull(path)) {
                //没有保存的路径
                downloadZip(filename, getCachePath());
            } else {
                //如果目录不存在,重新下载
                File dir = new File(path);
                if (!dir.exists()) {
                    downloadZip(filename, getCachePath());
                } else {
                    //刷新图标
                    refreshTabIcons();
                }
            }
        }
    }
    /*
     * 刷新标题项分类图标
     */
    public final void refreshTabIcons() {
        // For each image tab, the checked entity shows P1 and the others show P0. Empty names are
        // skipped, so the view keeps whatever it showed before.
        if (tabViews == null)
            return;
        for (int i = 0; i < tabViews.size(); i++) {
            View itemView = (View) tabViews.get(i);
            AppTopNewsMenuEntity menuEntity = (AppTopNewsMenuEntity) itemView.getTag(R.id.selected_item);
            if (menuEntity.getType() == 1) {
                if (menuEntity.isIscheck()) {
                    if (!TextTimeUtils.isEmptyOrNull(menuEntity.getP1())) {
                        ImageView ivImage = (ImageView) itemView.findViewById(R.id.txt_title_img);
                        loadTabIconImage(ivImage, menuEntity.getP1());
                    }
                } else {
                    if (!TextTimeUtils.isEmptyOrNull(menuEntity.getP0())) {
                        ImageView ivImage = (ImageView) itemView.findViewById(R.id.txt_title_img);
                        loadTabIconImage(ivImage, menuEntity.getP0());
                    }
                }
            }
        }
    }

    /*
     * 加载标题按钮的图标
     */
    public final void loadTabIconImage(ImageView iv, String fileName) {
        // The icon path is the stored directory for the current zip name plus "/" plus the file
        // name; for example "/cache/menu" and "a.gif" give "/cache/menu/a.gif". Only names ending
        // in "gif" or "GIF" go to the image loader. Every other name, including "Gif", is decoded
        // by loadImageFile.
        String version = homeData.getmTopmenuZfile();
        SkinPreferences skinPref = SkinPreferences.getInstance(BaseApplication.getInstance());
        String pathName = skinPref.getString(version);

        String filename = pathName + "/" + fileName;
        if (filename.endsWith("gif") || filename.endsWith("GIF")) {
            //加载gif图片
            ImageLoader.getInstance().loadImageFitCenter(iv, filename);
        } else {
            //加载普通png图片
            loadImageFile(filename, iv);
        }
    }
    /*
     * 获取缓存路径
     */
    private String getCachePath(){
        // Returns null if the cache directory lookup throws; the exception is swallowed.
        try {
            File file = FileUtils2.getCacheDir(mContext.getApplicationContext());
            String cachedir = file.getPath();
            return cachedir;
        }catch (Exception e){
        }
        return null;
    }
    public final Fragment createTabFragment(AppTopNewsMenuEntity menuEntity) {
        // Maps a menu's mtype to the page fragment, passing 2 as the first argument to most
        // factory methods. A null entity returns null, and an unknown mtype returns a web view
        // with no URL or title. Many cases read their parameters from the mapping's id or its
        // parent_id list and keep the defaults when either is missing.
        BaseFragment fragment = null;
        if (menuEntity != null) {
            switch (menuEntity.getMtype()) {
                case 0://首页
                    fragment = HomeFragment3.newInstance();
                    break;
                case 1://超市列表
                    fragment = EbussinessHomeFragment.newInstance(2);
                    break;
                case 2://论坛
                    PublicMappingEntity forumMapping = menuEntity.getMapping();
                    // bbsv defaults to 1 and is replaced by the first parent id. A value of 2 or 3
                    // picks a fixed forum page. Any other value falls through to the app's bbs
                    // template, and if the about entity is null the result stays null.
                    int bbsv = 1;
                    if (forumMapping!=null){
                        List<Integer> parent_ids = forumMapping.getParent_id();
                        if (parent_ids!=null && parent_ids.size()>0){
                            bbsv = parent_ids.get(0);
                        }
                    }
                    if (bbsv==2){
                        fragment = TopicMainFragment.newInstance(2);
                    }else if(bbsv==3) {
                        fragment = ForumIndexFragment.newInstanceWithType(2);
                    }else {
                        AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
                        if (entity != null) {
                            if (UploadPaths.getBbsTemplateType() == 2) {
                                if (entity.bbsTemplate == 0) {
                                    fragment = ForumMainFragment.newInstance(2);
                                } else {
                                    fragment = app.forum.ui.ForumMainFragment2.newInstanceWithFrom(2);
                                }
                            } else {
                                if (entity.bbsTemplate == 0) {
                                    fragment = ForumMainFragment2.newInstanceWithFrom(2);
                                } else {
                                    fragment = ForumMainFragment3.newInstanceFrom(2);
                                }
                            }
                        }
                    }
                    break;
                case 3://论坛详情
                    PublicMappingEntity v4Mapping = menuEntity.getMapping();
                    // The first parent id chooses the post list. The bbs template decides which
                    // package's list fragment is used; a missing home result or about entity uses
                    // the legacy one.
                    int v4parentid = 0;
                    if (v4Mapping != null) {
                        List<Integer> parent_ids = v4Mapping.getParent_id();
                        if (parent_ids != null && parent_ids.size() > 0) {
                            v4parentid = parent_ids.get(0);
                        }
                    }
                    HomeResultBean resultBean = BaseApplication.getInstance().getHomeResult();
                    if (resultBean != null && resultBean.getAbout()!=null && resultBean.getAbout().bbsTemplate!=0){
                        fragment = app.forum.ui.ForumPostListFragment.newInstance(2, null, v4parentid);
                    }else {
                        fragment = ForumPostListFragment.newInstance(2, null, v4parentid);
                    }
                    break;
                case 4://餐饮中心
                    fragment = TakeAwayMainFragment.newInstance(2);
                    break;
                case 5://信息
                   fragment = InformationFragment.newInstance(2);
                    break;
                case 6:
                    fragment = YellowPageFragment.newInstance(2);
                    break;
                case 7://优惠券
                    PublicMappingEntity couponMapping = menuEntity.getMapping();
                    // The map view is the default. Only a first parent id that is present and not
                    // 1 switches to the list; for example [2] gives the list, while [] or a
                    // missing mapping gives the map.
                    boolean isMapView = true;
                    if (couponMapping != null) {
                        List<Integer> parent_ids = couponMapping.getParent_id();
                        if (parent_ids != null && parent_ids.size() > 0) {
                            int couponftype = parent_ids.get(0);
                            if (couponftype != 1) {
                                isMapView = false;
                            }
                        }
                    }
                    if (isMapView) {
                        fragment = CouponMapFragment.newInstance();
                    } else {
                        fragment = CouponListFragment.newInstance();
                    }
                    break;
                case 8://联盟卡
                    fragment = WebViewFragment.newInstance(2, UrlBuilder.cardsAllianceUrl(ServerIds.appIdA), "联盟卡");
                    break;
                case 9://会员卡+积分
                    fragment = IntegralMallFragment.newInstance(2);
                    break;
                case 10://商圈列表
                    // Both ids are strings defaulting to "0". The first parent id is converted
                    // with string concatenation, so [5] gives "5".
                    String aparentid = "0";
                    String amappingid = "0";
                    PublicMappingEntity mapping = menuEntity.getMapping();
                    if (mapping != null) {
                        amappingid = mapping.getId();//商圈列表id
                        List<Integer> parentids = mapping.getParent_id();
                        if (parentids != null && parentids.size() > 0) {
                            aparentid = parentids.get(0) + "";//商圈分类
                        }
                    }
                    fragment = TakeAwayWebFragment.newInstance(false, false, aparentid, amappingid);
                    break;
                case 11://拼团
                    fragment = SpellGroupMainFragment.newInstanceWithFrom(2);
                    break;
                case 12://抢购
                    fragment = PanicBuyFragment3.newInstanceWithFrom(2);
                    break;
                case 13://返利列表
                    fragment = RebateHomeFragment.newInstance(2, null);
                    break;
                case 14://返利超市
                    fragment = RebateGoodsFragment.newInstanceFrom(2);
                    break;
                case 15://超市详情
                    String esubid = null;
                    PublicMappingEntity esubmapping = menuEntity.getMapping();
                    if (esubmapping != null) {
                        esubid = esubmapping.getId();
                    }
                    fragment = EbussinessSubFragment.newInstance(2, esubid, 2);
                    break;
                case 16://商品列表
                    // Both ids are taken only when at least two parent ids exist. For example [5]
                    // leaves 0 and 0, while [5, 9] gives parent 5 and child 9.
                    int productparentid = 0;
                    int productchildid = 0;
                    PublicMappingEntity productmapping = menuEntity.getMapping();
                    if (productmapping != null) {

                        List<Integer> parentids = productmapping.getParent_id();
                        if (parentids != null && parentids.size() > 1) {
                            productparentid = parentids.get(0);//大分类
                            productchildid = parentids.get(1);//小分类
                        }
                    }
                    fragment = ProductListFragment.newInstance(2, productparentid, productchildid);
                    break;
                case 17://自定义的h5
                    String h5id = null;
                    PublicMappingEntity h5mapping = menuEntity.getMapping();
                    if (h5mapping != null) {
                        h5id = h5mapping.getId();
                    }
                    String mname = menuEntity.getName();
                    fragment = WebViewFragment.newInstance(2, h5id, mname);
                    break;
                case 18://商家列表
                    int aparentid2 = 0;
                    PublicMappingEntity amapping = menuEntity.getMapping();
                    if (amapping != null) {
                        List<Integer> parentids = amapping.getParent_id();
                        if (parentids != null && parentids.size() > 0) {
                            aparentid2 = parentids.get(0);//商圈分类
                        }
                    }
                    fragment = TakeAwayShopListFragment.newInstance(2, aparentid2);
                    break;
                case 19://商家列表
                   int ashopparentid = 0;
                    PublicMappingEntity shopamapping = menuEntity.getMapping();
                    if (shopamapping != null) {
                        List<Integer> parentids = shopamapping.getParent_id();
                        if (parentids != null && parentids.size() > 0) {
                            ashopparentid = parentids.get(0);//商圈分类
                        }
                    }
                    fragment = MerchantListFragment.newInstance(2, ashopparentid, null);
                    break;
                case 20://新闻
                    // Defaults are type 6 and id "1", replaced only when at least two parent ids
                    // exist. For example [7, 3] gives NewsListFragment4 with id "7"; the default
                    // type 6 falls to NewsListFragment2.
                    int n_type = 6;
                    String n_id = "1";
                    PublicMappingEntity n_mapping = menuEntity.getMapping();
                    if (n_mapping != null) {
                        List<Integer> n_parent_ids = n_mapping.getParent_id();
                        if (n_parent_ids != null && n_parent_ids.size() > 1) {
                            n_id = n_parent_ids.get(0) + "";
                            n_type = n_parent_ids.get(1);
                        }
                    }
                    switch (n_type) {
                        case 3:
                            fragment = NewsListFragment4.newInstance(n_type, n_id);
                            break;
                        case 4:
                            fragment = NewsListFragment3.newInstance(n_type, n_id);
                            break;
                        case 5:
                            fragment = NewsListFragment.newInstance(n_type, n_id);
                            break;
                        default:
                            fragment = NewsListFragment2.newInstance(n_type, n_id);
                            break;

                    }
                    break;
                case 21://抽奖
                    fragment = LuckMainFragment.newInstanceFrom(2);
                    break;
                case 22://跑腿
                    fragment = RunErrandsMainFragment.newInstance(2, null, false, false, false);
                    break;
                case 23://团购
                    fragment = GroupBuyIndexFragment.newInstanceFrom(2);
                    break;
                case 101://闪送到家
                    fragment = SpeedExpressOrderFragment.newInstance(2);
                    break;
                case 102://配送到家
                    fragment = ExpressSendFragment.newInstance(2);
                    break;
                case 103:
                    //到店自取
                    fragment = PeldaLinHomeFragment.newInstanceByType(2);
                    break;
                case 187:
                    //到店自取
                    PublicMappingEntity peldalinMapping = menuEntity.getMapping();
                    String daodianid = null;
                    if (peldalinMapping != null) {
                        daodianid = peldalinMapping.getId();
                    }
                    fragment = PeldaLinHomeFragment.newInstanceWithDetail(2, daodianid);
                    break;
                case 188:
                    //餐饮分类列表
                    PublicMappingEntity menuMapping = menuEntity.getMapping();
                    String menuid = null;
                    if (menuMapping != null) {
                        menuid = menuMapping.getId();
                    }
                    fragment = TakeAwayHomeFragment.newInstance(2, Integer.parseInt(menuid));
                    break;
                case 189:
                    //1级分类列表
                    PublicMappingEntity oneLevelClassMapping = menuEntity.getMapping();
                    String oneLevelClassid = null;
                    if (oneLevelClassMapping != null) {
                        oneLevelClassid = oneLevelClassMapping.getId();
                    }
                    fragment = TakeAwayMainFragment.newInstance(2, Integer.parseInt(oneLevelClassid), 0);
                    break;
                case 190:
                    // 同行 分类id
                    int sameLineId = 0;
                    PublicMappingEntity sameLineMapping = menuEntity.getMapping();
                    if (sameLineMapping != null) {
                        if (sameLineMapping.getParent_id() != null && sameLineMapping.getParent_id().size() > 0) {
                            sameLineId = sameLineMapping.getParent_id().get(0);
                        } else {
                            sameLineId =0;
                        }
                    }

                    fragment = PhoneInfoIndexFragment.newInstance(2, sameLineId);
                    break;
                default:
                    fragment = WebViewFragment.newInstance(2, null, null);
                    break;
            }
        }

        return fragment;
    }

    //初始化搜索栏
    public final void initSearchBar(View view) {
        // Used by template 3. Besides finding the views, it wires the scan, search and sign-in
        // buttons and shows either the logo or the city selector.
        View select_ll = view.findViewById(R.id.select_ll);
        leftMsgButton = (Button) view.findViewById(R.id.left_short_msg_num);
        leftIcon = (ImageView) view.findViewById(R.id.rl_left_icon);

        //动态设置原始logo图片宽度
        int width = (int) (NavigationBarUtils.dpToPx(mContext, 40)*300.0f/65.0f);
        leftIcon.getLayoutParams().width = width;

        loadTopImage();
        ImageView scanIv = (ImageView) view.findViewById(R.id.iv_right_scan);
        ImageView searchIv = (ImageView) view.findViewById(R.id.iv_right_search);
        ImageView messageIv = (ImageView) view.findViewById(R.id.iv_right_message);

        scanIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon7());
        searchIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon2());
        messageIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon18());

        scanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScanQr();
            }
        });
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllSearchActivity.launch(mContext);
            }
        });
        messageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSignIn();
            }
        });
        // With multi-city on, the logo is hidden and the city selector shown. The selector's click
        // logic matches initTitleBar's, but here the tint ignores the top image and depends only
        // on the skin.
        if (AppConfig.enabled) {
            leftIcon.setVisibility(View.GONE);
            select_ll.setVisibility(View.VISIBLE);
            TextView areaTv = (TextView) view.findViewById(R.id.area_tv);
            arrowImage = (ImageView) view.findViewById(R.id.arrows_iv);
            showAreaName(areaTv);
            select_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getActivity();
                    SharedPreferences preferences = context.getSharedPreferences("OneCity", Context.MODE_PRIVATE);
                    String saveTplSign = preferences.getString("disagree_tpl_id", "");
                    if (TextTimeUtils.isBlankString(saveTplSign)) {
                        if (!ServerIds.appIdB.equals("6")) {
                            // 换城市操作
                            Log.i("onClick", "onClick: 切换城市");
                            SelectCityActivity.launch(mContext, false, true);
                        } else {
                            Log.i("onClick", "onClick: 蚂蚁同镇切换城市");
                            AntTownSelectCityActivity.launch(mContext, false);
                        }
                    } else {
                        showPrivacyDialog();
                    }
                }
            });
            int color;
            if (SkinTheme.getInstance().isLightTheme()) {
                color = mContext.getColor(R.color.white);
            } else {
                color = SkinTheme.getInstance().getThemeColor();
            }

            Drawable drawable1 = mContext.getDrawable(R.mipmap.forum_screen_select);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            drawable1.setTint(color);
            arrowImage.setImageDrawable(drawable1);
            areaTv.setTextColor(color);
        } else {
            leftIcon.setVisibility(View.VISIBLE);
            select_ll.setVisibility(View.GONE);
        }
    }

    // 标题栏右侧弹出菜单
    private void showPopupMenu(View anchor) {
        // The callback returns true only for the two item types it handles: 1012 opens search and
        // 1013 starts the scanner. Any other type returns false.
        MenuPopup popup = new MenuPopup((BaseActivity) getActivity(), buildTitleMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                if (item.getType() == 1012) {
                    AllSearchActivity.launch(mContext);
                    return true;
                }
                if (item.getType() == 1013) {
                    toScanQr();
                    return true;
                }
                return false;
            }
        });
        // Offsets place the popup 140 dp from the right screen edge and 5 dp down. For example, a
        // 1080 px screen at density 3 gives x = 1080 − 420 = 660.
        popup.setOffsetX(NavigationBarUtils.getScreenWidth(mainActivity) - NavigationBarUtils.dpToPx(mActivity, 140));
        popup.setOffsetY(NavigationBarUtils.dpToPx(mActivity, 5));
        popup.show(anchor);
    }

    // 登录后打开签到页
    private void openSignIn() {
        // The sign-in page opens only after login succeeds, because its URL needs the logged-in
        // user's id. The bundle uses the same uri_key, shareflag and name keys as the privacy
        // links.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean entity) {
                Bundle args = new Bundle();
                String uri = UrlBuilder.userSigninUrl(ServerIds.appIdA, entity.id);
                args.putString("uri_key", uri);
                args.putBoolean("shareflag", false);
                args.putString("name", "签到");
                ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, args);
            }
        });
    }

    // 提交隐私协议授权结果
    private void submitPrivacyPolicy(boolean granted) {
        // Both outcomes are only logged; nothing is retried or shown to the user.
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Logger.logDebug("隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.logDebug("隐私协议授权结果提交：失败");
            }
        });
    }

    //隐私政策弹框
    private void showPrivacyDialog() {

        // The dialog appears only when no user is logged in and the first-guide flag still holds
        // its default true. Once the flag is false, or a user is logged in, the method does
        // nothing.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // This preferences name is reused in the agree callback, so the flag written there is the
        // one read here.
        String SP_FIRST_GUIDE_INFO = "APP_FIRST_GUIDE_INFO_20220811";
        PrefsStore infoPreference = new PrefsStore(mContext, SP_FIRST_GUIDE_INFO);
        boolean first_install = infoPreference.getBoolean("key", true);

        boolean showPolicy = false;
        if (loginBean == null) {
            //没有展示过隐私政策
            if (first_install) {
                showPolicy = true;
            }
            if (showPolicy) {
                int blueColor = getResources().getColor(R.color.blue_05);
                String string = mContext.getString(R.string.first_tag);
                // Each link covers the text from its opening marker through the two characters of
                // its closing marker, hence the +2. The string resource must contain every marker,
                // because a missing one makes indexOf return −1 and setSpan rejects that range.
                SpannableString spannableString = new SpannableString(string);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        String url = UrlBuilder.privacyUrl();
                        intent.putExtra("uri_key", url);
                        intent.putExtra("name", getString(R.string.title_webview_privacy_policy));
                        intent.putExtra("shareflag", false);

                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The link's own styling is overridden with a transparent color and no
                        // underline. The ForegroundColorSpan on the same range supplies the blue.
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.transparent));
                        ds.setUnderlineText(false);
                    }
                }, string.indexOf("《隐私"), string.indexOf("策》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(blueColor), string.indexOf("《隐私"), string.indexOf("策》") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        String url = UrlBuilder.contractUrl();
                        intent.putExtra("uri_key", url);
                        intent.putExtra("name", getString(R.string.title_webview_user_agreement));
                        intent.putExtra("shareflag", false);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.transparent));
                        ds.setUnderlineText(false);
                    }
                }, string.indexOf("《用户"), string.indexOf("议》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(blueColor), string.indexOf("《用户"), string.indexOf("议》") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        String url = UrlBuilder.descriptionUrl();
                        intent.putExtra("uri_key", url);
                        intent.putExtra("name", getString(R.string.title_webview_privacy_appinfo));
                        intent.putExtra("shareflag", false);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.transparent));
                        ds.setUnderlineText(false);
                    }
                }, string.indexOf("《应用权限"), string.indexOf("明》") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(blueColor), string.indexOf("《应用权限"), string.indexOf("明》") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // On agree, the declined flag and tpl_id are reset, the device type is stored, and
                // verification, crash capture, JPush and chat are initialised. The guide flag is
                // cleared, the grant is submitted, and SplashActivity restarts with type 1. The
                // disagree callback is empty.
                DialogHelper.showAgreementDialog(mContext, app.util.DialogHelper.getDialogWidth(mContext), spannableString, "同意", "不同意", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        mPlateformPreference.putValue("tpl_id", 0);
                        Context context = getActivity();
                        SharedPreferences preferences = context.getSharedPreferences("OneCity", Context.MODE_PRIVATE);
                        // Removing the declined marker lets the city selector open the picker
                        // instead of this dialog next time.
                        preferences.edit().remove("disagree_tpl_id").apply();
                        BaseApplication.getInstance().getSysInfoStore(BaseApplication.getInstance().getApplicationContext()).putInt3("deviceType", 1);
                        initVerifySdk();
                        //初始化崩溃捕获
                        CrashHandler.getInstance(BaseApplication.getInstance());
                        //初始化jPush
                        JCollectionAuth.setAuth(mContext, true);
                        JCollectionAuth.enableAutoWakeup(mContext, false);
                        JPushInterface.init(mContext);
                        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mContext);
                        builder.statusBarDrawable = R.mipmap.jpush_notification_icon;
                        JPushInterface.setDefaultPushNotificationBuilder(builder);
                        ChatManager.getInstance().init(mContext);
                        String miPushRegId = com.xiaomi.mipush.sdk.MiPushClient.getRegId(mContext);
                        PrefsStore huawei_tokenp = new PrefsStore(BaseApplication.getInstance(), "APP_SYS_INFO");
                        String token = huawei_tokenp.getHwToken();
                        Logger.logDebug(miPushRegId + "--" + token);
                        // 有厂商推送标识时停止jPush
                        if (!TextTimeUtils.isEmptyOrNull(miPushRegId) || !TextTimeUtils.isEmptyOrNull(token)) {
                            JPushInterface.stopPush(mContext);
                        }
                        new PrefsStore(mContext, SP_FIRST_GUIDE_INFO).putBoolean("key", false);
                        mPlateformPreference.putValue("tpl_id", 0);
                        submitPrivacyPolicy(true);
                        boolean featureEnabled = AppConfig.enabled;
                        if (!featureEnabled) {
                            AppActions.refreshSession(mContext);
                        }
                        // FLAG_ACTIVITY_CLEAR_TOP together with NEW_TASK restarts the splash
                        // screen, removing activities above any existing instance of it in the
                        // task.
                        Intent intent = new Intent(mContext, SplashActivity.class);
                        intent.putExtra("type", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }


        }
    }

    // 扫一扫
    private void toScanQr() {

        // Camera permission comes first. On refusal, a dialog offers to open the system permission
        // manager; on success the QR scan activity starts.
        PermissionUtils.requestCameraPermission(this, "二维码扫描需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {

                app.util.DialogHelper.Dialogs.showOpenWifiDialog(mContext, "权限不足提示"
                        , "扫一扫需要使用摄像头扫描二维码，请打开相机权限"
                        , new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                //打开权限设置界面
                                RomPermissionHelper.openHuaweiPermissionManager(mContext);
                            }
                        }, new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
            }

            @Override
            public void onSuccess() {
                //扫一扫跳转到二维码扫描模块
                Intent intent = new Intent(mContext, MyQRCodeActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        // The arguments bundle is empty; all data comes from the application's home result.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent and attachToParent false, so the returned root is attached by
        // the caller.
        binding = HomeMaincontentBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The cast assumes the host is always MainActivity. homeData may still be null here, in
        // which case initWidget fetches it again.
        mainActivity = (MainActivity) getActivity();

        homeData = mAppcation.getHomeResult();
    }

    /**
     * 重新加载首页数据并刷新标题栏和分类
     */
    public void refreshHome() {
        // The guard stops a rebuild after the fragment is detached or destroyed. The home data is
        // read again, and colors, title bar and tabs are rebuilt in the same order as initWidget.
        if (!isDetached() && !isDestoryed) {
            homeData = BaseApplication.getInstance().getHomeResult();
            setThemeColors(homeData.getTop_template());
            initTitleBar(homeData.getTop_template());
            if (homeData.getmTopMenuList() != null) {
                topMenus.addAll(homeData.getmTopMenuList());
            }
            setupTabs();
            if (AppConfig.enabled) {
                // The switch prompt is hidden once the active area's appid equals that of the city
                // stored in its tag. For example, if the tag holds appid "34" and the saved area
                // is also "34", the prompt goes away.
                CityAreaEntity entity = (CityAreaEntity) mPlateformPreference.getObject("APP_PLATEFORM_AREA_APPINFO_KEY");
                if (binding != null) {
                    View switchView = binding.popMenuSwitchMain;
                    if (switchView != null) {
                        CityAreaListBean cityListBean = (CityAreaListBean) switchView.getTag();
                        //已切换到提示的城市时隐藏提示
                        if (entity != null && cityListBean != null && cityListBean.appid.equals(entity.getAppid())) {
                            binding.popMenuSwitchMain.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化一键登录认证
     */
    private void initVerifySdk() {

        try {
            // setControlWifiSwitch is called through reflection with false. Catching Throwable
            // means a missing method or access failure only prints a trace, and initialisation
            // still proceeds.
            Method method = JVerificationInterface.class.getDeclaredMethod("setControlWifiSwitch", boolean.class);
            method.setAccessible(true);
            method.invoke(JVerificationInterface.class, false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // 设置调试模式
        JVerificationInterface.setDebugMode(true);
        //申请初始化sdk
        JVerificationInterface.init(BaseApplication.getInstance().getApplicationContext(), 5000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                logResult(code, ""+ result);
            }

            private void logResult(int code, String result) {
                Logger.logErrorWithTag("tag", "code = " + code + " msg = " + result);
            }
        });

    }


    public final void requestLocationCity() {
        // Does nothing before initData has set mainActivity. Without location permission, the city
        // lookup is sent with empty place names and zero coordinates. With permission, it uses a
        // location cached within the limit given to getRecentLocation(5), or else a fresh location
        // fix.
        if (mainActivity != null) {
            boolean hasLocationPermission = PermissionUtils.hasLocationPermission(getActivity());
            if (!hasLocationPermission) {
                int appstorecode = 0;
                try {
                    PackageManager packageManager = mActivity.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                    // The app store code comes from the manifest meta-data "appstore" and defaults
                    // to 0. Missing meta-data makes metaData null, and the resulting exception is
                    // caught and logged, so the code stays 0.
                    appstorecode = applicationInfo.metaData.getInt("appstore", 0);
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
                if (!ServerIds.appIdB.equals("6")) {
                    // Two different lookups are used, chosen by whether appIdB equals "6". Their
                    // replies arrive in dispatchNetResponse as two separate request types.
                    ChangeCityHelper.getcddataList(HomeFragment.this, "", "", "", 0, 0, 0, 1, appstorecode);

                } else {
                    ChangeCityHelper.getAntcddataList(HomeFragment.this, 0, 0, "", "",  1);
                }

            } else {
                PermissionUtils.requestLocationPermission(this, 1,"获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onSuccess() {
                        //使用已经缓存的定位数据
                        LocationEntity entity = LocationUtils.getRecentLocation(5);
                        if (entity != null) {
                            int appstorecode = 0;
                            try {
                                PackageManager packageManager = mActivity.getPackageManager();
                                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                                appstorecode = applicationInfo.metaData.getInt("appstore", 0);
                            } catch (Exception e) {
                                Logger.logError(e.toString());
                            }
                            if (!ServerIds.appIdB.equals("6")) {
                                ChangeCityHelper.getcddataList(HomeFragment.this, entity.getProvice(), entity.getCity(), entity.getDistrict(), entity.getLng(), entity.getLat(), 0, 1, appstorecode);

                            } else {
                                ChangeCityHelper.getAntcddataList(HomeFragment.this, entity.getLng(), entity.getLat(), entity.getProvice(), entity.getCity(),  1);
                            }

                        } else {
                            //获取定位数据
                            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                                @Override
                                public void Success(TencentLocation location) {
                                    int appstorecode = 0;
                                    try {
                                        PackageManager packageManager = mActivity.getPackageManager();
                                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
                                        appstorecode = applicationInfo.metaData.getInt("appstore", 0);
                                    } catch (Exception e) {
                                        Logger.logError(e.toString());
                                    }
                                    if (!ServerIds.appIdB.equals("6")) {
                                        ChangeCityHelper.getcddataList(HomeFragment.this, location.getProvince(), location.getCity(), location.getDistrict(), location.getLongitude(), location.getLatitude(), 0, 1, appstorecode);

                                    } else {
                                        ChangeCityHelper.getAntcddataList(HomeFragment.this, location.getLongitude(), location.getLatitude(), location.getProvince(), location.getCity(),  1);
                                    }
                                }

                                @Override
                                public void Error() {

                                }
                            });
                        }


                    }
                });
            }
        }
    }


    public final void showAreaName(TextView areaTv) {
        // The district name is preferred over the city name. Without an about entity, the text
        // view is left unchanged.
        if (homeData.getAbout() != null) {
            if (!TextTimeUtils.isEmptyOrNull(homeData.getAbout().dname)) {
                areaTv.setText(homeData.getAbout().dname);
            } else {
                areaTv.setText(homeData.getAbout().cname);
            }
        }
    }

    @Override
    public void initWidget(View root) {
        // Covers the case where initData ran before the application had a home result.
        if (homeData == null) {
            homeData = mAppcation.getHomeResult();
        }
        initHeaderViews();//顶部城市切换提示
        setThemeColors(homeData.getTop_template());//样式颜色
        initTitleBar(homeData.getTop_template());//样式风格
        setupTabs();//顶部分类

        Context context = getActivity();
        SharedPreferences preferences = context.getSharedPreferences("OneCity", Context.MODE_PRIVATE);
        String saveTplSign = preferences.getString("disagree_tpl_id", "");
        //自动请求地理位置
        if (AppConfig.enabled && TextTimeUtils.isBlankString(saveTplSign)) {
            if (!UploadPaths.isAppOutdated()) {
                mPlateformPreference.putValue("is_request_location", 1);
                requestLocationCity();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            // Forwards the hidden state to the current page when it is a TakeAwayMainFragment or a
            // WebViewFragment. instantiateItem returns the page fragment already added for that
            // position. Any exception, such as pagerAdapter still being null, is only logged.
            if (pagerAdapter.instantiateItem(binding.contentPager, binding.contentPager.getCurrentItem()) instanceof TakeAwayMainFragment) {
                TakeAwayMainFragment fragment = (TakeAwayMainFragment) (pagerAdapter.instantiateItem(binding.contentPager, binding.contentPager.getCurrentItem()));
                fragment.onHiddenChanged(hidden);
            }
            if (pagerAdapter.instantiateItem(binding.contentPager, binding.contentPager.getCurrentItem()) instanceof WebViewFragment) {
                WebViewFragment fragment = (WebViewFragment) (pagerAdapter.instantiateItem(binding.contentPager, binding.contentPager.getCurrentItem()));
                fragment.onHiddenChanged(hidden);
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    public final void setupTitleBarListeners() {
        // type is captured by the click listeners below. Types 1 and topImgTemplate send the left
        // button to the scanner and the right button to sign-in. Every other type sends left to
        // sign-in and right to the popup menu.
        int type = homeData.getTop_template();
        titleBarMenu = TitleBarMenu.create(
                mActivity,
                titleBarLayout,
                type,
                topImgTemplate
        );

        //监听左侧按钮
        titleBarMenu.setOnLeftClickListener(new TitleBarMenu.OnLeftClickListener() {
            @Override
            public void onClick(View v, Object... args) {
                if (type != 1 && type != topImgTemplate) {
                    openSignIn();//签到
                } else {
                    toScanQr();//扫一扫
                }
            }
        });
        //监听中部按钮
        titleBarMenu.setOnCenterClickListener(new TitleBarMenu.OnCenterClickListener() {
            @Override
            public void onClick(View v, Object... args) {
                //搜索界面
                AllSearchActivity.launch(mContext);
            }
        });
        //监听右侧按钮
        titleBarMenu.setOnRightClickListener(new TitleBarMenu.OnRightClickListener() {
            @Override
            public void onClick(View v, Object... args) {
                if (type != 1 && type != topImgTemplate) {
                    showPopupMenu(titleBarLayout);
                } else {
                    // 签到
                    openSignIn();
                }
            }
        })
        ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void dispatchNetResponse(String Url, int requestType, String ParsedJsonResult, Object object) {
        super.dispatchNetResponse(Url, requestType, ParsedJsonResult, object);
        // Only the "500" Url value is acted on for either request type. A located appid that is
        // empty, "0" or equal to the current appIdA hides the prompt and clears its tag.
        // Otherwise, and only if the city selector exists, the switch button is wired and the
        // prompt shown.
        if (requestType == 77825) {
            if (Url.equals("500")) {
                if (object != null && object instanceof CityAreaListBean) {
                    CityAreaListBean cityListBean = (CityAreaListBean) object;
                    Log.i("dispatchNetResponse", "dispatchNetResponse: 111");
                    if (TextTimeUtils.isEmptyOrNull(cityListBean.appid) || "0"
                            .equals(cityListBean.appid) || ServerIds.appIdA.equals(cityListBean.appid)) {
                        binding.popMenuSwitchMain.setVisibility(View.GONE);
                        binding.popMenuSwitchMain.setTag(null);
                    } else {
                        if (arrowImage != null) {
                            binding.switchcityBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    binding.popMenuSwitchMain.setVisibility(View.GONE);
                                    mainActivity.showProgressDialog("城市切换中...");
                                    // Tapping switch hides the prompt, shows a progress dialog,
                                    // and loads index data for the new appid. The new area is set
                                    // on MainActivity and the visit is recorded.
                                    AppSessionHelper.loadAppIndexData(mainActivity, cityListBean.appid, ServerIds.appIdA);
                                    cityArea = new CityAreaEntity();
                                    cityArea.setAppid(cityListBean.appid);
                                    String areaName = cityListBean.city;
                                    if (!TextTimeUtils.isEmptyOrNull(cityListBean.district)) {
                                        areaName = cityListBean.district;
                                    }
                                    cityArea.setName(areaName);
                                    mainActivity.setCityArea(cityArea);

                                    AntTownHotEntity ant_cityArea = new AntTownHotEntity();
                                    // appid must be a decimal integer string here, or
                                    // Integer.parseInt throws when the button is tapped.
                                    ant_cityArea.setAppid(Integer.parseInt(cityListBean.appid));
                                    ant_cityArea.setName(areaName);
                                    saveVisitedAnt(ant_cityArea);
                                }
                            });
                            // The district wins over the city. For example, city "A" and district
                            // "B" produce the label and button text for "B", while an empty
                            // district falls back to "A". If both are empty the prompt stays
                            // hidden.
                            String areaName = cityListBean.city;
                            if (!TextTimeUtils.isEmptyOrNull(cityListBean.district)) {
                                areaName = cityListBean.district;
                            }
                            if (!TextTimeUtils.isEmptyOrNull(areaName)) {
                                binding.switchcityLabel.setText("定位显示在“" + areaName + "”");
                                binding.switchcityBtn.setText("切换到" + areaName);

                                binding.popMenuSwitchMain.setVisibility(View.VISIBLE);
                                // The located city is kept as the prompt's tag so refreshHome
                                // can hide the prompt once that city is active.
                                binding.popMenuSwitchMain.setTag(cityListBean);
                            } else {
                                binding.popMenuSwitchMain.setVisibility(View.GONE);
                                binding.popMenuSwitchMain.setTag(null);
                            }

                        }

                    }

                }
            }
        }else if (requestType == 77829){
            if (Url.equals("500")) {
                String json2 = AppHelper.getJsonMessageOr(mContext, "", ParsedJsonResult);
                // The reply JSON is parsed into AntTownCityBean and its integer appid is compared
                // as a string, using the same three hide conditions as the other request type.
                AntTownCityBean cityBean = (AntTownCityBean) JsonUtils.fromJson2(json2, AntTownCityBean.class);
                Log.i("dispatchNetResponse", "dispatchNetResponse: "+cityBean.getAname()+"----" + cityBean.getAppid());
                if (TextTimeUtils.isEmptyOrNull(cityBean.getAppid() + "") || "0"
                        .equals(cityBean.getAppid() + "") || ServerIds.appIdA.equals(cityBean.getAppid() + "")) {
                    binding.popMenuSwitchMain.setVisibility(View.GONE);
                    binding.popMenuSwitchMain.setTag(null);
                } else {
                    if (arrowImage != null) {
                        binding.switchcityBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.popMenuSwitchMain.setVisibility(View.GONE);
                                mainActivity.showProgressDialog("城市切换中...");
                                AppSessionHelper.loadAppIndexData(mainActivity, cityBean.getAppid() + "", ServerIds.appIdA);
                                cityArea = new CityAreaEntity();
                                cityArea.setAppid(cityBean.getAppid() + "");
                                String areaName = cityBean.getAname();
                                cityArea.setName(areaName);
                                mainActivity.setCityArea(cityArea);

                                AntTownHotEntity ant_cityArea = new AntTownHotEntity();
                                ant_cityArea.setAppid(cityBean.getAppid());
                                ant_cityArea.setName(areaName);
                                saveVisitedAnt(ant_cityArea);
                            }
                        });
                        String areaName = cityBean.getAname();
                        if (!TextTimeUtils.isEmptyOrNull(areaName)) {
                            binding.switchcityLabel.setText("定位显示在“" + areaName + "”");
                            binding.switchcityBtn.setText("切换到" + areaName);

                            binding.popMenuSwitchMain.setVisibility(View.VISIBLE);
                            // The AntTown result is converted to a CityAreaListBean for the tag.
                            // This lets refreshHome compare app ids the same way for both
                            // request types.
                            CityAreaListBean cityListBean = new CityAreaListBean();
                            cityListBean.appid = cityBean.getAppid() + "";
                            cityListBean.city = cityBean.getAname();
                            cityListBean.cityId = cityBean.getCityid() + "";
                            cityListBean.provinceId = cityBean.getProvinceid() + "";
                            binding.popMenuSwitchMain.setTag(cityListBean);
                        } else {
                            binding.popMenuSwitchMain.setVisibility(View.GONE);
                            binding.popMenuSwitchMain.setTag(null);
                        }

                    }

                }

            }
        }

    }


    /**
     * getItemPosition returns POSITION_NONE, so every page counts as changed and is rebuilt when
     * the adapter is notified. Pages are created lazily through createTabFragment.
     */
    public class HomePagerAdapter extends FragmentStatePagerAdapter {

        public FragmentManager fragmentManager;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public int getCount() {
            // Returns 0 pages before topMenus is first created.
            return (topMenus == null) ? 0 : topMenus.size();
        }

        @Override
        public Fragment getItem(int position) {

            AppTopNewsMenuEntity menuEntity = (AppTopNewsMenuEntity) topMenus.get(position);
            return createTabFragment(menuEntity);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            AppTopNewsMenuEntity menuEntity = (AppTopNewsMenuEntity) topMenus.get(position);
            return menuEntity.getName();
        }
    }

    /**
     * Sets the header background height in pixels. Type 0 with a top image uses the image's aspect
     * ratio; without an image it adds the ad height, 10 dp, the title bar and the tab row. Type 1
     * uses a fixed 240:640 ad ratio.
     */
    public final void updateTopBarHeight(int type) {

        int topMargin = 0;
        int value;
        if (type == 0) {
            if (!TextTimeUtils.isEmptyOrNull(homeData.getTop_img())) {
                int bgHeight;
                int width = NavigationBarUtils.getScreenWidth(mContext);

                IntPair intPair = BitmapUtils2.parseImageSizeFromName(homeData.getTop_img());

                // A size parsed from the image name is used only when its first value exceeds 300.
                // For example, 750×400 on a 1080 px screen gives 1080 × 400 / 750 = 576. Otherwise
                // the height falls back to 1080 × 500 / 1080 = 500.
                if (intPair != null && intPair.getFirst() > 300) {
                    //如果获取到了比例
                    bgHeight = width * intPair.getSecond() / intPair.getFirst();
                } else {
                    bgHeight = (int) (width * 500.0 / 1080);
                }

                value = bgHeight;
            } else {
                int mHeight = 0;
                int width = NavigationBarUtils.getScreenWidth(mContext);

                // More than one ad uses a 60 dp side margin and a single ad uses 20 dp. The
                // server's ad size gives the ratio, with 340:640 as the fallback. For example, at
                // density 3 with one ad and no size: (1080 − 60) × 340 / 640 = 541.
                if (homeData.getmAdvList() != null && homeData.getmAdvList().size() > 1) {
                    AdTplSizeEntity tpSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
                    if (tpSize != null && tpSize.getHeight() > 0 && tpSize.getWidth() > 0) {
                        mHeight = (width - NavigationBarUtils.dpToPx(mContext, 60)) * tpSize.getHeight() / tpSize.getWidth();
                    } else {
                        mHeight = (int) ((width - NavigationBarUtils.dpToPx(mContext, 60)) * 340.0 / 640);
                    }
                } else {
                    AdTplSizeEntity tpSize = BaseApplication.getInstance().getHomeResult().getAdTpSize();
                    if (tpSize != null && tpSize.getHeight() > 0 && tpSize.getWidth() > 0) {
                        mHeight = (width - NavigationBarUtils.dpToPx(mContext, 20)) * tpSize.getHeight() / tpSize.getWidth();
                    } else {
                        mHeight = (int) ((width - NavigationBarUtils.dpToPx(mContext, 20)) * 340.0 / 640);
                    }
                }


                // Continuing the example without a translucent status bar and with top menus: 541
                // + 30 + 150 + 120 = 841 px. A translucent status bar also adds its own height.
                int bgHeight = mHeight + NavigationBarUtils.dpToPx(mContext, 10);

                if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                    topMargin = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
                } else {
                    topMargin = NavigationBarUtils.dpToPx(mContext, 50);
                }

                //有顶部菜单时加上菜单高度
                int topnavH = 0;
                if (homeData.getmTopMenuList() != null && !homeData.getmTopMenuList().isEmpty()) {
                    topnavH = NavigationBarUtils.dpToPx(mContext, 40);
                }
                value = bgHeight + topMargin + topnavH;
            }
        } else {
            int mHeight = 0;
            int width = NavigationBarUtils.getScreenWidth(mContext);

            // With the fixed ratio, 1080 px at density 3 gives (1080 − 60) × 240 / 640 = 382.
            // Adding 30, 150 and 120 gives 682 px.
            mHeight = (int) ((width - NavigationBarUtils.dpToPx(mContext, 20)) * 240.0 / 640);
            int bgHeight = mHeight + NavigationBarUtils.dpToPx(mContext, 10);

            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                topMargin = NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
            } else {
                topMargin = NavigationBarUtils.dpToPx(mContext, 50);
            }

            //有顶部菜单时加上菜单高度
            int topnavH = 0;
            if (homeData.getmTopMenuList() != null && !homeData.getmTopMenuList().isEmpty()) {
                topnavH = NavigationBarUtils.dpToPx(mContext, 40);
            }
            value = bgHeight + topMargin + topnavH;
        }

        binding.bgHeadBar.getLayoutParams().height = value;

    }
    private List buildTitleMenuItems() {
        // Adds item type 1012 and then 1013, each only when the factory returns a non-null item.
        // showPopupMenu maps 1012 to search and 1013 to the scanner.
        List<OMenuItem> items = new ArrayList<>();

        OMenuItem scanItem = MenuItemFactory.createMenuItem(1012);
        OMenuItem signinItem = MenuItemFactory.createMenuItem(1013);
        if(scanItem != null){
            items.add(scanItem);
        }
        if(signinItem != null){
            items.add(signinItem);
        }

        return items;
    }

    private void saveVisitedAnt(AntTownHotEntity cityArea) {
        // Appends "name_appid" to the SpQing ant_visit1 history, joining entries with "-". For
        // example, "A_12" plus city B with appid 34 becomes "A_12-B_34". The same city is appended
        // again on every switch.
        SharedPreferences sp = mainActivity.getSharedPreferences("SpQing", Context.MODE_PRIVATE);
        visitedAnt = sp.getString("ant_visit1", "");


        Log.i("ant_visit", "ant_visit------: " + visitedAnt);
        StringBuilder sb;
        if (!TextTimeUtils.isEmptyOrNull(visitedAnt)) {

            sb = new StringBuilder(visitedAnt);
            sb.append("-" + cityArea.getName() + "_" + cityArea.getAppid());

        } else {
            sb = new StringBuilder();
            sb.append(cityArea.getName() + "_" + cityArea.getAppid());
        }
        sp.edit().putString("ant_visit1", sb.toString()).apply();
        Log.i("ant_visit", "ant_visit: " + sb.toString());
    }
}
