/*
 * Shows a news picture atlas as a swipeable full-screen gallery, with a caption sheet, a comment
 * badge and buttons to collect, comment and share. The static starters put the news id, type and
 * admin flag into the intent; initData or onNewIntent reads them, records the read and requests
 * the detail. The detail arrives in dispatchNetResponse, which stores newsDetail and calls
 * bindNewsDetail to fill pictures and build the pager. The pager adapter, page listener, badge and
 * button handlers all read the shared newsDetail, pictures and loginUser fields. Collect and
 * comment replies update the icon or badge and post BeanRecord events on the default EventBus.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.database.NewsReadHistoryDB;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsPictureAtlasEntity;
import com.talsara.wodeshaoyang.data.news.NewsReadDBBean;
import com.talsara.wodeshaoyang.data.news.NewsRecListBean;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.imageviewpager.photoview.PhotoView;


import app.dialog.CommentInputDialog;

import callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.AppHelper;
import app.util.ActivityLauncher;
import util.MenuItemFactory;
import app.util.AppToast;
import app.util.ForumUtils;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.BadgeFactory;

import app.strings.CommonToasts;
import app.strings.FavoriteToasts;
import app.strings.Messages;

import app.prefs.AppPrefs;

import app.popup.SharePopup;

import app.binding.NewsAtlasBinding;

import app.event.BeanRecord;

import app.image.ImageCallback;

import app.image2.ImageLoader;

import news.adapter.NewsPhotoRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * 图集详情的时候
 */
public class NewsAtlasPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Inflated in setRootView, and every view access goes through it, so it must be set before any
     * other method touches the UI.
     */
    public NewsAtlasBinding binding;
    /**
     * Read from the user preferences in initData and onNewIntent and replaced by login callbacks;
     * null or an empty id sends collect and comment actions to the login flow.
     */
    public LoginBean loginUser;
    //图集列表点击进入时的图集信息
    public NewsListBean newsListBean;
    //图集新闻id
    public String newsId;
    /**
     * Filled from intent extras with a default of 0, then overridden by newsListBean when one was
     * passed; sent with both the detail request and comment submissions.
     */
    public int newsType;
    public int isAdmin;
    /**
     * Built from infoLayout in initWidget; updatePageIndicator collapses it and sets its peek
     * height on every page change.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    //图集新闻内容信息
    public NewsDetailBean newsDetail;
    /**
     * Replaced with a new adapter each time a detail response is bound.
     */
    public PhotoPagerAdapter pagerAdapter;
    //控制BARS显示。HIDE的标志
    public boolean controlsHidden = false;
    //当viewpager 显示到最后一页的标志
    public boolean atEndPage = false;
    //图集列表
    public List<NewsPictureAtlasEntity> pictures;
    /**
     * Set in initWidget to two thirds of the screen width and passed to the image loader as the
     * size for every picture page.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Holds the value returned by getScreenWidth, which is the base for imageWidth and
     * imageHeight.
     */
    public int screenHeight;
    //评论badge
    public QBadgeView commentBadge;
    /**
     * Keeps the last text passed to sendComment; it is set before the login check, so it holds the
     * text even when no request is sent.
     */
    public String pendingComment;
    //是否来相关推荐
    public boolean fromRecommend;

    /**
     * Runs only after a successful detail response. The first picture's caption is shown at once,
     * so getPicArr must return at least one entry, and newsDetail is read again after the null
     * check for the icon and badge.
     */
    private void bindNewsDetail() {
        if (newsDetail != null) {
            pictures = newsDetail.getPicArr();
            updatePageIndicator(pictures.get(0).content, 0);
            // pictureCountTv shows the total and pictureAddTv the current 1-based page;
            // onPageSelected keeps the latter in step.
            binding.pictureCountTv.setText(pictures.size() + "");
            binding.pictureAddTv.setText(String.valueOf(1));

        }
        applyOverlayBackground();
        pagerAdapter = new PhotoPagerAdapter();
        binding.pager.setAdapter(pagerAdapter);
        // Removing before adding keeps one registration even when a reload through onNewIntent
        // binds a second detail.
        binding.pager.removeOnPageChangeListener(this);
        binding.pager.addOnPageChangeListener(this);
        updateCollectIcon(newsDetail.getCollectFlag());
        // A new badge is attached to discussLayout on each bind. A zero count and a nonzero count
        // take different badge calls, and nonzero counts are formatted by
        // ForumUtils.formatTenThousands; onEventBus and the comment reply repeat this branch.
        commentBadge = BadgeFactory.createCornerBadge(mContext.getApplicationContext());
        commentBadge.d(binding.discussLayout);
        if (newsDetail.getCommentCnt() == 0) {
            commentBadge.e(newsDetail.getCommentCnt());
        } else {
            commentBadge.w(ForumUtils.formatTenThousands(newsDetail.getCommentCnt()));
        }
    }

    /**
     * Used by the recommendation grid. With SINGLE_TOP, an instance already on top receives the
     * intent in onNewIntent and reloads in place. The idRec extra makes getData send 1 instead of
     * 0 as its last argument.
     */
    public static void startFromRecommend(Context context, int type, int isAdmin, String id) {
        Intent intent = new Intent(context, NewsAtlasPhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("isAdmin", isAdmin);
        // A String is Serializable, so initData can read this extra back with getStringExtra.
        bundle.putSerializable("id", id);
        bundle.putBoolean("idRec", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK is added on both branches, so flag_type 1 gives NEW_TASK alone. Any other value
     * gives CLEAR_TOP plus NEW_TASK; for example, 0 yields both flags.
     */
    public static void startNewsAtlas(Context context, int type, int isAdmin, String id, int flag_type) {
        Intent intent = new Intent(context, NewsAtlasPhotoActivity.class);
        if (flag_type == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("isAdmin", isAdmin);
        bundle.putSerializable("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the whole list item under "news_atlas_type"; initData then takes id, type and isAdmin
     * from the bean over any separate extras.
     */
    public static void launchWithBean(Context context, NewsListBean newsListBean) {
        Bundle extras = new Bundle();
        extras.putSerializable("news_atlas_type", newsListBean);
        ActivityLauncher.startActivityWithBundle(context, NewsAtlasPhotoActivity.class, extras);
    }

    @Override
    public void setRootView() {
        // Registers for BeanRecord events, including the ones this activity posts itself;
        // onDestroy unregisters.
        binding = NewsAtlasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        //调整关闭按钮
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.closeIv.getLayoutParams();
            lp.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 15), 0, 0);
        }
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The same four extras are read again in onNewIntent; both places must change together.
        newsListBean = (NewsListBean) getIntent().getSerializableExtra("news_atlas_type");
        newsId = getIntent().getStringExtra("id");
        newsType = getIntent().getIntExtra("type", 0);
        isAdmin = getIntent().getIntExtra("isAdmin", 0);
        fromRecommend = getIntent().getBooleanExtra("idRec", false);
        if (newsListBean != null) {
            newsId = newsListBean.id;
            newsType = newsListBean.type;
            isAdmin = newsListBean.isAdmin;
        }
        // Each open is saved to the read history, then a BeanRecord with count 65556 and type 1 is
        // posted. onEventBus here reacts only to count 65557, so this activity ignores its own
        // record.
        NewsReadHistoryDB.getInstance(mContext).save(new NewsReadDBBean(newsId));
        postCommentEvent(newsId, 65556, 1);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // For example, a width of 1080 gives 720 for both image dimensions.
        screenHeight = NavigationBarUtils.getScreenWidth(mContext);
        imageWidth = imageHeight = (int) ((screenHeight * 2.0) / 3.0);
        // Must be set before getData, since a detail response calls updatePageIndicator, which
        // uses this behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.infoLayout);
        binding.infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBars();
            }
        });
        // The retry action on the failure view repeats the whole detail request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getData();
            }

        });
        getData();
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The discuss layout opens the comment list when comments exist, otherwise the input
        // dialog; discussTv below always opens the dialog.
        binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onCommentClick();
            }
        });
        /*评论按钮*/
        binding.discussTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
        /*收藏*/
        binding.collectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClick();
            }
        });
        binding.shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAtlasShareClick(v);
            }
        });

    }

    /**
     * Shows the loading view and requests the detail. The result comes back through
     * dispatchNetResponse, whose branch expecting a NewsDetailBean binds it or shows the failure
     * or no-data view.
     */
    private void getData() {
        binding.loadDataView.showLoading();
        if (fromRecommend) {
            NewsRequestHelper.getNewsDetail(this, newsId, newsType, isAdmin, 1);
        } else {
            NewsRequestHelper.getNewsDetail(this, newsId, newsType, isAdmin, 0);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        newsListBean = (NewsListBean) intent.getSerializableExtra("news_atlas_type");
        newsId = intent.getStringExtra("id");
        newsType = intent.getIntExtra("type", 0);
        isAdmin = intent.getIntExtra("isAdmin", 0);
        fromRecommend = intent.getBooleanExtra("idRec", false);
        if (newsListBean != null) {
            newsId = newsListBean.id;
            newsType = newsListBean.type;
            isAdmin = newsListBean.isAdmin;
        }
        NewsReadHistoryDB.getInstance(mContext).save(new NewsReadDBBean(newsId));
        postCommentEvent(newsId, 65556, 1);
        toggleBars();
        getData();
    }

    /**
     * Returns an empty ShareObj when the detail has not loaded. Admin news uses share type 28 and
     * all other news type 3.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = new ShareObj();
        if (newsDetail != null) {
            shareObj.setTitle(newsDetail.getShareTitle());
            shareObj.setContent(newsDetail.getShareTxt());
            shareObj.setImgUrl(newsDetail.getSharePic());
            shareObj.setShareUrl(newsDetail.getShareUrl());
            if (newsDetail.getIsAdmin() > 0) {
                shareObj.setShareType(28);
            } else {
                shareObj.setShareType(3);
            }
            shareObj.setShareId(newsDetail.getId());
        }
        return shareObj;
    }

    /**
     * Adds a single copy-link menu item of type 1017 to the share popup. The callback returns true
     * for that type, even when there is no share URL and nothing is copied, and false for any
     * other type.
     */
    public void onAtlasShareClick(View v) {
        List<OMenuItem> menuItemList = new ArrayList<OMenuItem>();
        menuItemList.add(MenuItemFactory.createMenuItem(1017));
        SharePopup popup = new SharePopup((BaseActivity) mActivity, menuItemList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int postion) {
                switch (menuItem.getType()) {
                    case 1017:
                        // No detail or an empty share URL leaves the clipboard untouched and shows
                        // no toast.
                        if (newsDetail == null || TextTimeUtils.isEmptyOrNull(newsDetail.getShareUrl())) {
                            return true;
                        }
                        ClipboardManager cmb = (ClipboardManager) mContext
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(newsDetail.getShareUrl());
                        AppToast.showShort(mContext, CommonToasts.copySuccess());
                        return true;
                    default:
                        break;
                }
                return false;
            }
        }, false, false, false);
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord beanRecord) {
        if (beanRecord != null) {
            if (beanRecord.getCount() == 65557 && beanRecord.getName().equals(newsDetail.getId())) {
                if (loginUser != null) {
                    newsDetail.setCommentCnt(beanRecord.getStatus());
                    if (newsDetail.getCommentCnt() == 0) {
                        commentBadge.e(newsDetail.getCommentCnt());
                    } else {
                        commentBadge.w(ForumUtils.formatTenThousands(newsDetail.getCommentCnt()));
                    }
                }
            }
        }

    }

    /**
     * Gives discussTv a rounded background in the 70 percent transparent white color, with a 20dp
     * radius on all four corners.
     */
    public final void applyOverlayBackground() {
        int discussBg = mContext.getResources().getColor(R.color.takeaway_transparent_70_withe);
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable d = DrawableFactory.createRoundDrawable(discussBg, 1,
                0, 0, 0, radius, radius, radius, radius);
        binding.discussTv.setBackground(d);
    }

    /**
     * 切换收藏按钮
     */
    public final void updateCollectIcon(int collectFlag) {
        // Only a flag of 1 shows the collected icon; any other value shows the uncollected one.
        if (collectFlag == 1) {
            binding.collectIv.setImageResource(R.mipmap.recruit_collect_img);
        } else {
            binding.collectIv.setImageResource(R.mipmap.news_atlas_collect_img);
        }
    }

    /**
     * Without a logged-in user this only opens login and stores the returned user; the user has to
     * tap again to collect. Admin news uses collect type 10, other news 3. A flag of 1 sends a
     * delete request and anything else sends an add request, with a progress dialog for both.
     */
    public void onCollectClick() {
        if (loginUser == null || TextTimeUtils.isEmptyOrNull(loginUser.id)) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginUser = bean;
                }
            });
        } else {
            int shoucangType;
            if (newsDetail.getIsAdmin() > 0) {
                shoucangType = 10;
            } else {
                shoucangType = 3;
            }
            if (newsDetail.getCollectFlag() == 1) {
                showProgressDialog(FavoriteToasts.cancelingFavorite());
                MineRemoteRequestHelper.deteteCollectData(this, shoucangType, newsDetail.getId() + "", loginUser.id);
            } else {
                showProgressDialog(FavoriteToasts.favoriting());
                // The add request parses the id with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException here.
                CommonRequestHelper.collection(this, Integer.valueOf(newsDetail.getId()), shoucangType, loginUser.id);
            }
        }
    }

    /**
     * 切换简介和工具栏的显示
     */
    public final void toggleBars() {
        // The visibility of atlasBottomLayout decides the direction. Hiding drops the bottom bar,
        // caption frame and close button and shows pictureLayout; showing does the reverse.
        if (binding.atlasBottomLayout.getVisibility() == View.VISIBLE) {
            binding.atlasBottomLayout.setVisibility(View.GONE);
            binding.infoFrameLayout.setVisibility(View.GONE);
            binding.closeIv.setVisibility(View.GONE);
            binding.pictureLayout.setVisibility(View.VISIBLE);
        } else {
            binding.atlasBottomLayout.setVisibility(View.VISIBLE);
            binding.infoFrameLayout.setVisibility(View.VISIBLE);
            binding.closeIv.setVisibility(View.VISIBLE);
            binding.pictureLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新页面指示器
     */
    public final void updatePageIndicator(String content, int position) {
        // State 4 is the collapsed state of BottomSheetBehavior. The text reads, for example,
        // "3/10  caption" at position 2 of 10. It starts with the page number, so indexOf returns
        // 0 and the bold, red and 1.4x spans cover only "3".
        bottomSheetBehavior.setState(4);
        String num = new StringBuilder().append(position + 1).append("/").append(pictures.size()).append("  ").append(content).toString();
        SpannableString styledText = new SpannableString(num);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), num.indexOf(String.valueOf(position + 1)), num.indexOf(String.valueOf(position + 1)) + String.valueOf(position + 1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), num.indexOf(String.valueOf(position + 1)), num.indexOf(String.valueOf(position + 1)) + String.valueOf(position + 1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new RelativeSizeSpan(1.4f), num.indexOf(String.valueOf(position + 1)), num.indexOf(String.valueOf(position + 1)) + String.valueOf(position + 1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.contentTv.setText(styledText);
        // The peek height covers at most seven lines plus the extra height of the enlarged number.
        // For example, with a 40px text size the extra is ceil(56 - 40) = 16. Three lines with
        // multiplier 1.0, extra 0, line height 50 and paddings of 10 give ceil(2) + 150 + 20 =
        // 172, so the peek height is 188.
        Paint paint = binding.contentTv.getPaint();
        float oldTextSize = binding.contentTv.getTextSize();
        float newSize = oldTextSize * 1.4f;
        int currentHeight = (int) Math.ceil(newSize - oldTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.bottom - fm.top);
        int textTotal;
        int textLineNum = binding.contentTv.getLineCount();
        // Above seven lines only the top padding is added; at seven or fewer both paddings are.
        if (textLineNum > 7) {
            textTotal = (int) Math.ceil(binding.contentTv.getLineSpacingMultiplier() * (7 - 1) + binding.contentTv.getLineSpacingExtra()) + textHeight * 7 + binding.contentTv.getPaddingTop();

        } else {
            textTotal = (int) Math.ceil(binding.contentTv.getLineSpacingMultiplier() * (textLineNum - 1) + binding.contentTv.getLineSpacingExtra()) + textHeight * textLineNum + binding.contentTv.getPaddingBottom() + binding.contentTv.getPaddingTop();
        }
        bottomSheetBehavior.setPeekHeight(textTotal + currentHeight);
    }


    /**
     * 显示评论dialog。
     */
    public void showCommentDialog() {
        // The dialog opens only inside the login callback, so every comment goes through
        // LoginActivity.loginWithListener first. The preset draft is read under
        // newsDetail.getId(), while edits are saved and later cleared under newsId.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                loginUser = bean;
                final String presetText = AppPrefs.getInstance().getNewsComment(newsDetail.getId());
                final CommentInputDialog dialog = new CommentInputDialog(mContext);
                dialog.setListener(new CommentInputDialog.CommentInputListener() {
                    @Override
                    public void onCommentDraft(String text) {
                        AppPrefs.getInstance().setNewsComment(newsId, text);
                    }

                    @Override
                    public void onCommentSubmit(String text) {
                        sendComment(text);
                    }
                });
                dialog.setPresetText(presetText);
                dialog.show();
            }
        });
    }

    /**
     * With at least one comment this opens the comment list; otherwise it runs the same
     * login-then-dialog flow as showCommentDialog.
     */
    public void onCommentClick() {
        if (newsDetail.getCommentCnt() > 0) {
            NewsAtlasDiscussActivity.launch(mContext, newsDetail);
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginUser = bean;
                    final String presetText = AppPrefs.getInstance().getNewsComment(newsDetail.getId());
                    final CommentInputDialog dialog = new CommentInputDialog(mContext);
                    dialog.setListener(new CommentInputDialog.CommentInputListener() {
                        @Override
                        public void onCommentDraft(String text) {
                            AppPrefs.getInstance().setNewsComment(newsId, text);
                        }

                        @Override
                        public void onCommentSubmit(String text) {
                            sendComment(text);
                        }
                    });
                    dialog.setPresetText(presetText);
                    dialog.show();
                }
            });
        }
    }

    /**
     * The id goes into the record's name, countType into count and status into type. The record is
     * posted to every subscriber of the default bus, this activity included.
     */
    public final void postCommentEvent(String id, int countType, int status) {
        BeanRecord beanRecord = new BeanRecord();
        beanRecord.setName(id);
        beanRecord.setCount(countType);
        beanRecord.setType(status);
        EventBus.getDefault().post(beanRecord);
    }

    /**
     * The progress dialog is shown before the login check. Without a user this only starts login
     * and sends nothing. With a user, the reply lands in the dispatchNetResponse branch that
     * parses the nested msg status.
     */
    public final void sendComment(String comment) {
        showProgressDialog();
        pendingComment = comment;
        if (loginUser != null) {
            NewsRequestHelper.submitNewsComments(this, newsId, loginUser.id, comment, null, null, null, isAdmin, newsType, loginUser.nickname);
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginUser = bean;
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPageSelected(int position) {
        if (position == pictures.size()) {
            controlsHidden = binding.atlasBottomLayout.getVisibility() != View.VISIBLE;
            atEndPage = true;
            binding.closeIv.setVisibility(View.VISIBLE);
            binding.pictureLayout.setVisibility(View.GONE);
            binding.atlasBottomLayout.setVisibility(View.GONE);
            binding.infoFrameLayout.setVisibility(View.GONE);
            binding.pictureLayout.setVisibility(View.GONE);
        } else {
            // Returning from the recommendation page to the last picture restores the saved bar
            // state. For example, with 5 pictures, going from page 5 back to page 4 shows the bars
            // again only if they were visible before.
            if (position == pictures.size() - 1 && atEndPage) {
                atEndPage = false;
                if (!controlsHidden) {
                    binding.atlasBottomLayout.setVisibility(View.VISIBLE);
                    binding.infoFrameLayout.setVisibility(View.VISIBLE);
                    binding.closeIv.setVisibility(View.VISIBLE);
                    binding.pictureLayout.setVisibility(View.GONE);
                } else {
                    binding.atlasBottomLayout.setVisibility(View.GONE);
                    binding.infoFrameLayout.setVisibility(View.GONE);
                    binding.closeIv.setVisibility(View.GONE);
                    binding.pictureLayout.setVisibility(View.VISIBLE);
                }
            }
            updatePageIndicator(pictures.get(position).content, position);
            binding.pictureAddTv.setText(String.valueOf(position + 1));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Reads the activity's pictures and newsDetail directly, so it must be created after
     * bindNewsDetail has set pictures.
     */
    public class PhotoPagerAdapter extends PagerAdapter implements View.OnLongClickListener {
        public LayoutInflater inflater = NewsAtlasPhotoActivity.this.getLayoutInflater();

        public PhotoPagerAdapter() {
            super();
        }

        /**
         * The bitmap is cleared before the page is removed, so the discarded page no longer holds
         * the image.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
            container.removeView(view);
        }

        @Override
        public int getCount() {
            int count = 0;
            if (newsDetail != null && newsDetail.getRecList() != null && !newsDetail.getRecList().isEmpty() && newsDetail.getRecList().size() > 1) {
                count = pictures != null ? pictures.size() + 1 : count;
            } else {
                count = pictures != null ? pictures.size() : count;
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Position pictures.size() builds the recommendation grid; every other position builds
            // a zoomable photo page.
            if (position == pictures.size()) {
                View view = inflater.inflate(R.layout.news_atlas_photo_grid, container, false);
                IGridView gridView = (IGridView) view.findViewById(R.id.gridview);
                List<NewsRecListBean> newsRecListBeanList = new ArrayList<>();
                if (newsDetail != null && newsDetail.getRecList() != null && !newsDetail.getRecList().isEmpty()) {
                    newsRecListBeanList.addAll(newsDetail.getRecList());
                }
                // The adapter gets a copy of the recommendation list in the same order, so a grid
                // position indexes the detail's own list directly in the click handler.
                NewsPhotoRecommendAdapter adapter = new NewsPhotoRecommendAdapter(gridView, newsRecListBeanList);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Starts this activity again with SINGLE_TOP, so from the top of the stack
                        // the chosen item reloads here through onNewIntent.
                        startFromRecommend(mContext, newsDetail.getRecList().get(position).getType(), newsDetail.getRecList().get(position).getIsAdmin(), newsDetail.getRecList().get(position).getId());
                    }
                });
                gridView.setAdapter(adapter);
                container.addView(view, 0);
                return view;
            } else {
                View view = inflater.inflate(R.layout.csl_show_image_item, container, false);
                PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
                final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
                // The picture URL and placeholder are each passed twice, with the square decode
                // size from initWidget. The spinner appears when the loader reports an HTTP fetch
                // and is hidden on success or finish.
                ImageLoader.getInstance().loadImageWithCallback(
                        mContext,
                        photoView,
                        pictures.get(position).pic,
                        pictures.get(position).pic,
                        ImageLoader.getInstance().getPlaceholder(),
                        ImageLoader.getInstance().getPlaceholder(),
                        imageWidth,
                        imageHeight,
                        new ImageCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                loading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onDoHttp() {
                                loading.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                loading.setVisibility(View.GONE);
                            }
                        });
                container.addView(view, 0);
                // onLongClick returns false, so long presses are not consumed.
                photoView.setOnLongClickListener(this);
                photoView.setOnTouchListener(new View.OnTouchListener() {
                    // These fields belong to one page's listener, so each page tracks its own
                    // touch start and last tap time.
                    float downX;
                    float downY;
                    float deltaX;
                    float deltaY;
                    float curX;
                    float curY;
                    long tapTime = 0;
                    long lastTapTime = 0;

                    @Override
                    public boolean onTouch(View view, MotionEvent ev) {
                        switch (ev.getAction()) {
                            case MotionEvent.ACTION_DOWN: //按下
                                downX = ev.getX();
                                downY = ev.getY();
                                break;
                            case MotionEvent.ACTION_MOVE: //移动
                                curX = ev.getX();
                                curY = ev.getY();
                                deltaX = downX - curX;
                                deltaY = downY - curY;
                                // Only a single-finger leftward drag of more than 20px that is
                                // more horizontal than vertical, on the last picture and not
                                // zoomed in, qualifies. It opens the comment list only when there
                                // is no recommendation page, by the same rule getCount uses.
                                if (Math.abs(deltaX) > 2 && Math.abs(deltaY) > 2 && Math.abs(deltaX) > Math.abs(deltaY) && deltaX > 20 && ev.getPointerCount() < 2 && position == pictures.size() - 1 && !(photoView.getScale() > 1f)) {
                                    if (newsDetail != null && (newsDetail.getRecList() == null || newsDetail.getRecList().isEmpty() || newsDetail.getRecList().size() < 2)) {
                                        NewsAtlasDiscussActivity.launch(mContext, newsDetail);
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // A tap toggles the bars only if the finger lifts exactly where it
                                // went down and more than 500ms have passed since the previous
                                // lift. A second tap within 500ms, as in a double tap, leaves the
                                // bars alone.
                                tapTime = System.currentTimeMillis();
                                if (Math.abs(tapTime - lastTapTime) > 500) {
                                    if (downX == ev.getX() && downY == ev.getY()) {
                                        toggleBars();
                                    }
                                }
                                lastTapTime = System.currentTimeMillis();
                                break;
                            default:
                                break;
                        }
                        // The photo view still handles the touch (zoom, drag, taps).
                        return false;
                    }
                });
                return view;
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }

    }

    @Override
    public void dispatchNetResponse(String errCode, int requestCode, String message, Object resultObj) {
        super.dispatchNetResponse(errCode, requestCode, message, resultObj);
        switch (requestCode) {
            // A successful cancel clears the collect flag, swaps the icon and posts a count 65554
            // record with type 0.
            case 1794://取消收藏
                cancelProgressDialog();
                if (errCode.equals("500")) {
                    newsDetail.setCollectFlag(0);
                    updateCollectIcon(newsDetail.getCollectFlag());
                    postCommentEvent(newsId, 65554, 0);
                    AppToast.showShort(mActivity, Messages.cancelCollectSuccess());
                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            // The loading view is hidden first. A success whose result is not a NewsDetailBean
            // shows the empty view, and a failure shows the result's text when there is one.
            case 4118:
                binding.loadDataView.hideAll();
                if ("500".equals(errCode)) {
                    if (resultObj != null && resultObj instanceof NewsDetailBean) {
                        newsDetail = (NewsDetailBean) resultObj;
                        bindNewsDetail();
                    } else {
                        binding.loadDataView.showNoData();
                    }
                } else if (errCode.equals("-1")) {
                    binding.loadDataView.showFailureMsg(Messages.loadFailedCheckNetwork());
                } else {
                    if (resultObj != null) {
                        binding.loadDataView.showNoDataMsg(resultObj.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
            // Both "500" and "505" are treated as collected: flag 1, icon swap and a count 65554
            // record with type 1.
            case 1795:
                cancelProgressDialog();
                if ("500".equals(errCode)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    newsDetail.setCollectFlag(1);
                    updateCollectIcon(newsDetail.getCollectFlag());
                    postCommentEvent(newsId, 65554, 1);
                } else if ("505".equals(errCode)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    newsDetail.setCollectFlag(1);
                    updateCollectIcon(newsDetail.getCollectFlag());
                    postCommentEvent(newsId, 65554, 1);
                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            case 4129:
                cancelProgressDialog();
                // The message is JSON whose "msg" field is itself a JSON string. A parse failure
                // or an inner status of "0" shows the audit hint. Otherwise the count goes up by
                // one; for example, {"msg":"{\"status\":1}"} takes 3 comments to 4.
                if (errCode.equals("500")) {
                    JSONObject jsonObject = null;
                    try {
                        JSONObject jsonObject1 = new JSONObject(message);
                        jsonObject = new JSONObject(jsonObject1.optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    if (jsonObject == null || "0".equals(jsonObject.optString("status"))) {
                        AppToast.showShort(mContext, Messages.commentAuditHint());
                    } else {
                        AppToast.showShort(mContext, Messages.commentSucceeded());
                        newsDetail.setCommentCnt(newsDetail.getCommentCnt() + 1);
                        if (newsDetail.getCommentCnt() == 0) {
                            commentBadge.e(newsDetail.getCommentCnt());
                        } else {
                            commentBadge.w(ForumUtils.formatTenThousands(newsDetail.getCommentCnt()));
                        }
                    }
                    // The saved draft under newsId is cleared after any successful reply, whether
                    // the comment was counted or is pending audit.
                    AppPrefs.getInstance().setNewsComment(newsId, "");
                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                }
                break;
            default:
                break;
        }
    }
}
