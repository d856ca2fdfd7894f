/*
 * Builds the lower part of a product detail screen. It holds a questions preview, a comments
 * preview, a merchant card with collect and like buttons and up to three shop thumbnails, a
 * horizontal list of recommended products, and a details block. initView inflates the layout,
 * caches the child views, wires the listeners and creates both adapters once. setData then stores
 * the product bean and runs each refresh method, and all of them read that bean, so setData must
 * come first. Collect and like taps pass through a login callback, record the request in
 * pendingAction, show a loading dialog and send the request with uiHandler. The handler closes the
 * dialog and forwards the result to handleNetResult, which updates the bean and redraws the
 * merchant texts.
 */
package com.talsara.wodeshaoyang.view.ebussiness;

import app.ebusiness.LikeProductAdapter;
import app.ebusiness.ProductCommentAdapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdCommentInfoActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.QuestionAnswerActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsLikeEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.view.CircleImageView;

import app.dialog.ProgressDialogManager;

import callback.LoginCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.TextHelper;
import app.util.DialogHelper;
import util.ToastUtil;

import app.map.MessageUtils;

import app.image2.ImageLoader;

import app.strings.Messages;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Acts as the click listener for every tappable view except the shop thumbnails, so onClick
 * dispatches on the view id.
 */
public class SupplyProductDetailsExpand extends LinearLayout implements View.OnClickListener {
    public Context hostContext;
    public RecyclerView likeRecyclerView;
    public LikeProductAdapter likeAdapter;
    /**
     * Recommended products. refreshLikes clears and refills this same list object rather than
     * replacing it, because this object is the one handed to likeAdapter in initView.
     */
    public List likeList;
    /**
     * Product bean assigned by setData. Every refresh method and most click branches read it, and
     * handleNetResult writes its collect and like flags and its like count.
     */
    public EbProDetailBean detailBean;
    public RecyclerView reviewRecyclerView;
    public List commentList;
    public ProductCommentAdapter2 commentAdapter;
    public LinearLayout reviewLayout;
    public LinearLayout question1Layout, question2Layout;
    public TextView question1Text, question2Text;
    public ImageView shopImage1, shopImage2, shopImage3;
    public TextView collectText, enterText;
    public TextView closedText;
    public TextView merchantName;
    public LinearLayout likeLayout, merchantInfoLayout;
    public LinearLayout merchantInfoContainer;
    public LinearLayout collectEnterLayout;
    public CircleImageView merchantIcon;
    public WebView webView;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public ProgressDialogManager loadingDialog;
    /**
     * Code of the last collect or like request, matching the inline comments: 1 collect, 3 cancel
     * collect, 2 like, 4 cancel like. handleNetResult reads it when the reply arrives, so a second
     * tap before the first reply overwrites it.
     */
    public int pendingAction;
    public TextView likeShopText;
    public Drawable praisedDrawable, unpraisedDrawable;
    public TextView noQuestionText;
    public TextView answerNum2Text;
    public TextView answerNum1Text;
    public TextView commentCountText;
    public View detailsLayout;
    /**
     * Read from the application once in initView, then replaced by the login callback before each
     * collect or like request.
     */
    public LoginBean loginUser;
    public LayoutInflater inflater;
    public View rootView;
    public TextView likeTitle;
    public TextView questionTitle;

    /**
     * All three constructors end in initView, so the view tree and adapters exist before setData
     * is called.
     */
    public SupplyProductDetailsExpand(Context context) {
        super(context);
        initView(context);
    }

    public SupplyProductDetailsExpand(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SupplyProductDetailsExpand(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shows at most the first two entries of interlocutionList. With two or more, both rows are
     * filled and any later entries are not shown. With one, the second row is hidden. With null or
     * empty, both rows hide and the no-question label shows instead.
     */
    public final void refreshQuestions() {

        List<EbQuestionAnswerEntity> questions = detailBean.interlocutionList;
        if (questions != null && questions.size() > 0) {
            if (questions.size() >= 2) {

                question1Layout.setVisibility(VISIBLE);
                question2Layout.setVisibility(VISIBLE);
                noQuestionText.setVisibility(GONE);

                question2Text.setText(questions.get(1).content);
                // The answer count text is the entry's num with a fixed suffix appended.
                answerNum2Text.setText(questions.get(1).num + "个回答");

                question1Text.setText(questions.get(0).content);
                answerNum1Text.setText(questions.get(0).num + "个回答");

            } else if (questions.size() == 1) {
                question1Layout.setVisibility(VISIBLE);
                question2Layout.setVisibility(GONE);
                noQuestionText.setVisibility(GONE);

                question1Text.setText(questions.get(0).content);
                answerNum1Text.setText(questions.get(0).num + "个回答");
            }
        } else {
            question1Layout.setVisibility(GONE);
            question2Layout.setVisibility(GONE);
            noQuestionText.setVisibility(VISIBLE);
        }
    }

    /**
     * Runs once per construction and must finish before setData, since the refresh methods use
     * these cached views and adapters directly.
     */
    public final void initView(Context context) {
        hostContext = context;
        likeList = new ArrayList<>();
        commentList = new ArrayList<>();
        inflater = (LayoutInflater) hostContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout to this LinearLayout and returns it.
        // The later findViewById calls therefore search the inflated children.
        rootView = inflater.inflate(R.layout.supply_product_details_bottom, this);
        webView = (WebView) rootView.findViewById(R.id.webView);

        questionTitle = (TextView) rootView.findViewById(R.id.product_question_tv);
        question1Text = (TextView) rootView.findViewById(R.id.problem_1tv);
        answerNum1Text = (TextView) rootView.findViewById(R.id.answer_num_1tv);
        question1Layout = (LinearLayout) rootView.findViewById(R.id.ask_1ll);
        question2Text = (TextView) rootView.findViewById(R.id.problem_2tv);
        answerNum2Text = (TextView) rootView.findViewById(R.id.answer_num_2tv);
        question2Layout = (LinearLayout) rootView.findViewById(R.id.ask_2ll);
        noQuestionText = (TextView) rootView.findViewById(R.id.no_ask_tv);
        // All four question views open the same question screen, including the empty-state label.
        questionTitle.setOnClickListener(this);
        question1Layout.setOnClickListener(this);
        question2Layout.setOnClickListener(this);
        noQuestionText.setOnClickListener(this);

        reviewLayout = (LinearLayout) rootView.findViewById(R.id.product_review_ll);
        reviewRecyclerView = (RecyclerView) rootView.findViewById(R.id.product_review_recyclerview);
        commentCountText = (TextView) rootView.findViewById(R.id.comment_num_tv);
        commentAdapter = new ProductCommentAdapter2(hostContext, commentList, true);
        reviewRecyclerView.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false));
        reviewRecyclerView.setAdapter(commentAdapter);
        // The comment list does not take part in nested scrolling with its parent, and fixed size
        // tells RecyclerView that item changes do not resize the list itself.
        reviewRecyclerView.setHasFixedSize(true);
        reviewRecyclerView.setNestedScrollingEnabled(false);
        reviewLayout.setOnClickListener(this);

        shopImage1 = (ImageView) rootView.findViewById(R.id.shop_iv1);
        shopImage2 = (ImageView) rootView.findViewById(R.id.shop_iv2);
        shopImage3 = (ImageView) rootView.findViewById(R.id.shop_iv3);
        merchantIcon = (CircleImageView) rootView.findViewById(R.id.merchantinfo_icon_iv);
        merchantName = (TextView) rootView.findViewById(R.id.merchantinfo_name_tv);
        closedText = (TextView) rootView.findViewById(R.id.tv_is_close);
        collectEnterLayout = (LinearLayout) rootView.findViewById(R.id.ll_collect_and_enter);
        merchantInfoContainer = (LinearLayout) rootView.findViewById(R.id.product_merchantinfo_tmain);
        collectText = (TextView) rootView.findViewById(R.id.merchantinfo_collect_tv);
        enterText = (TextView) rootView.findViewById(R.id.merchantinfo_enter_tv);
        likeShopText = (TextView) rootView.findViewById(R.id.zan_shop_tv);
        merchantInfoLayout = (LinearLayout) rootView.findViewById(R.id.product_merchantinfo_main);

        // Each of the three thumbnails is a square one quarter of the screen width after
        // subtracting 30dp. For example, with a 1080px screen and dpToPx returning 90, (1080 - 90)
        // / 4 = 247.5, and the int cast gives 247px.
        int w = (int) ((NavigationBarUtils.getScreenWidth(hostContext) - NavigationBarUtils.dpToPx(hostContext, 30f)) / 4d);

        shopImage1.getLayoutParams().height = w;
        shopImage1.getLayoutParams().width = w;
        shopImage2.getLayoutParams().height = w;
        shopImage2.getLayoutParams().width = w;
        shopImage3.getLayoutParams().height = w;
        shopImage3.getLayoutParams().width = w;

        collectText.setOnClickListener(this);
        enterText.setOnClickListener(this);
        merchantInfoLayout.setOnClickListener(this);
        likeShopText.setOnClickListener(this);

        detailsLayout = rootView.findViewById(R.id.product_details_ll);
        likeTitle = (TextView) rootView.findViewById(R.id.like_tv);
        likeLayout = (LinearLayout) rootView.findViewById(R.id.like_ll);
        likeRecyclerView = (RecyclerView) rootView.findViewById(R.id.like_recyclerview);
        // The item width passed to the like adapter fits three and a half items across the screen
        // after 35dp. For example, with 1080px and 105px for 35dp, 975 / 3.5 = 278.57, which
        // truncates to 278.
        int w2 = (int) ((NavigationBarUtils.getScreenWidth(hostContext) - NavigationBarUtils.dpToPx(hostContext, 35f)) / 3.5d);
        likeAdapter = new LikeProductAdapter(hostContext, likeList, w2);
        likeRecyclerView.setLayoutManager(new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false));
        likeRecyclerView.setAdapter(likeAdapter);

        loginUser = BaseApplication.getInstance().getLoginBean();
        loadDrawables();
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set. Both drawables are bounded with
     * the praised icon's minimum size, so swapping them keeps the same box.
     */
    public final void loadDrawables() {
        praisedDrawable = hostContext.getDrawable(R.mipmap.news_short_video_praise_pressed);
        unpraisedDrawable = hostContext.getDrawable(R.mipmap.news_zan_normal_img);
        praisedDrawable.setBounds(0, 0, praisedDrawable.getMinimumWidth(), praisedDrawable.getMinimumHeight());
        unpraisedDrawable.setBounds(0, 0, praisedDrawable.getMinimumWidth(), praisedDrawable.getMinimumHeight());
    }

    /**
     * When the bean has likes, the title and list show and the list is refilled. When the list is
     * null or empty, both are hidden and the old items stay in likeList, unseen.
     */
    public final void refreshLikes() {
        List<EbProdDetailsLikeEntity> likes = detailBean.likeList;
        if (likes != null && likes.size() > 0) {
            likeTitle.setVisibility(VISIBLE);
            likeRecyclerView.setVisibility(VISIBLE);
            likeList.clear();
            likeList.addAll(likes);
            likeAdapter.notifyDataSetChanged();
        } else {
            likeTitle.setVisibility(GONE);
            likeRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * Shows the review block only when the bean has comments. The comment list is refilled in
     * place and the adapter is notified. A null or empty list hides the whole block.
     */
    public final void refreshComments() {
        List<EbProdDetailsCommentEntity> comments = detailBean.commentsList;
        if (comments != null && comments.size() > 0) {
            // The header uses the bean's commentsNum, not the preview size. For example, 2 preview
            // comments with commentsNum 57 still show 57.
            commentCountText.setText("商品评价(" + detailBean.commentsNum + ")");
            commentList.clear();
            commentList.addAll(comments);
            commentAdapter.notifyDataSetChanged();
            if (reviewLayout.getVisibility() != VISIBLE) {
                reviewLayout.setVisibility(VISIBLE);
            }
        } else {
            reviewLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Question views and the review block open other screens. Collect and like run through
        // login first, and the merchant card and enter button open the shop page.
        int id = v.getId();
        if (id == R.id.product_question_tv || id == R.id.ask_1ll || id == R.id.ask_2ll || id == R.id.no_ask_tv) {
            QuestionAnswerActivity.laucnher(hostContext, detailBean);
        } else if (id == R.id.merchantinfo_collect_tv) {
            if (detailBean != null) {
                // The current collect flag is read only inside the login callback. A flag of 1
                // sends request 3, and any other value sends 1. The bean's flag changes only when
                // handleNetResult handles the reply.
                LoginActivity.loginWithListener(hostContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        if (detailBean.scollectFlag == 1) {//已经关注
                            pendingAction = 3;
                            showLoading("");
                            EbussinessHelper.setShopCollect(hostContext, detailBean.companyId, pendingAction, loginUser.id, uiHandler);
                        } else {
                            pendingAction = 1;
                            showLoading("");
                            EbussinessHelper.setShopCollect(hostContext, detailBean.companyId, pendingAction, loginUser.id, uiHandler);
                        }
                    }
                });

            }
        } else if (id == R.id.merchantinfo_enter_tv || id == R.id.product_merchantinfo_main) {
            // The enter button and the merchant card both open the same screen with the shop's
            // companyId.
            EbussinessCommonFragmentActivity.launcher(hostContext, 1001, detailBean.companyId);
        } else if (id == R.id.zan_shop_tv) {
            if (detailBean != null) {
                // Same flow as collecting but driven by slikeFlag: 1 sends 4, otherwise 2. It
                // calls the same setShopCollect method, so pendingAction alone tells the two kinds
                // of request apart.
                LoginActivity.loginWithListener(hostContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        if (detailBean.slikeFlag == 1) {//已经赞
                            pendingAction = 4;
                            showLoading("");
                            EbussinessHelper.setShopCollect(hostContext, detailBean.companyId, pendingAction, loginUser.id, uiHandler);
                        } else {
                            pendingAction = 2;
                            showLoading("");
                            EbussinessHelper.setShopCollect(hostContext, detailBean.companyId, pendingAction, loginUser.id, uiHandler);
                        }
                    }
                });

            }
        } else if (id == R.id.product_review_ll) {
            EBussinessProdCommentInfoActivity.laucnher(hostContext, detailBean.id);
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this view. Every
     * message closes the loading dialog first. Then only types 1 and 2 forward the NetStatus
     * fields to handleNetResult.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    handleNetResult(netStatus.info, netStatus.reponseTag,
                            netStatus.json, netStatus.object);
                    break;
            }

        }
    };

    /**
     * Only a flag of 0 shows the collect label. Any other value shows the collected label.
     */
    public final void refreshCollectText() {
        if (detailBean.scollectFlag == 0) {
            //未收藏
            collectText.setText(hostContext.getString(R.string.fragment_mine_collection_str1));
        } else {
            collectText.setText(hostContext.getString(R.string.collected_str));

        }
    }

    /**
     * Writes the like count and picks the icon by slikeFlag: 0 gives the normal icon, any other
     * value the praised one.
     */
    public final void refreshLikeText() {
        likeShopText.setText(String.valueOf(detailBean.likeCount));
        if (detailBean.slikeFlag == 0) {
            //未赞
            likeShopText.setCompoundDrawables(unpraisedDrawable, null, null, null);
        } else {
            likeShopText.setCompoundDrawables(praisedDrawable, null, null, null);
        }
    }

    /**
     * Redraws the merchant card from the bean. It loads the logo and name, sets the open or closed
     * layout, refreshes both button texts and then fills up to three product thumbnails.
     */
    public final void refreshMerchantInfo() {
        imageLoader.loadImageAdaptive(merchantIcon, detailBean.logos);
        merchantName.setText(detailBean.shopName);
        // An isclose of 0 shows the buttons at full width and 1 shows the closed label with
        // wrap-content width. Any other value leaves the previous visibility and width unchanged.
        if (detailBean.isclose == 0) {
            closedText.setVisibility(GONE);
            collectEnterLayout.setVisibility(VISIBLE);
            merchantInfoContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (detailBean.isclose == 1) {
            closedText.setVisibility(VISIBLE);
            collectEnterLayout.setVisibility(GONE);
            merchantInfoContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        refreshCollectText();
        refreshLikeText();
        // All thumbnails are hidden first, so a shorter list after an earlier longer one leaves no
        // stale images.
        shopImage1.setVisibility(GONE);
        shopImage2.setVisibility(GONE);
        shopImage3.setVisibility(GONE);
        List<EbProdDetailsLikeEntity> cpicList = detailBean.cpics;
        if (cpicList != null && !cpicList.isEmpty()) {
            // The switch covers only indices 0 to 2. For example, a list of five shows the first
            // three, and a list of one shows only the first thumbnail.
            for (int i = 0; i < detailBean.cpics.size(); i++) {
                switch (i) {
                    case 0:
                        shopImage1.setVisibility(VISIBLE);
                        imageLoader.loadImageAdaptive(shopImage1, detailBean.cpics.get(i).picture);
                        // A new listener replaces the old one on each refresh. It reads detailBean
                        // when tapped, so it opens the product at that index in the current bean.
                        shopImage1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EBussinessProdDetailsActivity.launcher(hostContext, detailBean.cpics.get(0).id);
                            }
                        });
                        break;
                    case 1:
                        shopImage2.setVisibility(VISIBLE);
                        imageLoader.loadImageAdaptive(shopImage2, detailBean.cpics.get(i).picture);
                        shopImage2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EBussinessProdDetailsActivity.launcher(hostContext, detailBean.cpics.get(1).id);
                            }
                        });
                        break;
                    case 2:
                        shopImage3.setVisibility(VISIBLE);
                        imageLoader.loadImageAdaptive(shopImage3, detailBean.cpics.get(i).picture);
                        shopImage3.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EBussinessProdDetailsActivity.launcher(hostContext, detailBean.cpics.get(2).id);
                            }
                        });
                        break;
                }
            }
        }

    }

    /**
     * 对获取网络通讯结果进行处理
     *
     * @param reponseTag       请求接口
     * @param responeseContent 响应内容
     * @param object           对象
     */
    public final void handleNetResult(String infoKey, int reponseTag,
                                      String responeseContent, Object object) {
        // Only replies tagged 1150993 are handled here, and other tags are ignored.
        if (reponseTag == 1150993) {
            // An info key of "500" takes the path that applies pendingAction to the bean and
            // redraws the matching text. If detailBean is null, nothing changes.
            if ("500".equals(infoKey)) {
                dismissLoading();
                if (detailBean != null) {
                    if (pendingAction == 1) {//收藏
                        detailBean.scollectFlag = 1;
                        MessageUtils.showToastText(hostContext, hostContext.getString(R.string.toast_collect_success));
                        refreshCollectText();
                    } else if (pendingAction == 3) {//取消收藏
                        detailBean.scollectFlag = 0;
                        MessageUtils.showToastText(hostContext, hostContext.getString(R.string.toast_cancel_collect_succed));
                        refreshCollectText();
                    } else if (pendingAction == 2) {//赞
                        // The like count changes locally by one instead of being read back from
                        // the server.
                        detailBean.likeCount += 1;
                        detailBean.slikeFlag = 1;
                        refreshLikeText();

                    } else if (pendingAction == 4) {//取消赞
                        // The count is clamped at zero. For example, a count of 0 with a
                        // successful cancel gives -1, which is reset to 0.
                        detailBean.likeCount -= 1;
                        if (detailBean.likeCount < 0) {
                            detailBean.likeCount = 0;
                        }
                        detailBean.slikeFlag = 0;
                        refreshLikeText();

                    }
                }

            } else if ("-1".equals(infoKey)) {
                // An info key of "-1" shows a network error toast. Any other key shows an
                // operation-failed toast built from the response content.
                ToastUtil.showShort(hostContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(hostContext,
                        Messages.operationFailed(), responeseContent);
            }
        }

    }

    /**
     * Null or empty tips fall back to the default loading text. Any tracked dialog is closed
     * first, so only the newest one is kept in loadingDialog.
     */
    public void showLoading(String tips) {
        if (TextHelper.isNullOrEmpty(tips)) {
            tips = hostContext.getResources().getString(
                    R.string.loading_dialog_default_tips);
        }
        dismissLoading();
        loadingDialog = DialogHelper.Indicators.showLoading(hostContext,
                tips, null);
    }

    /**
     * Cancels and forgets the dialog only while it is showing. It is called from both the handler
     * and handleNetResult, so a second call finds nothing to do.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * The bean is stored before the refresh calls because each of them reads detailBean. The
     * visibility rules below run after the refreshes, so they have the final say over those
     * sections.
     */
    public void setData(EbProDetailBean proDetailInfo) {
        this.detailBean = proDetailInfo;
        refreshQuestions();
        refreshComments();
        refreshMerchantInfo();
        refreshLikes();

        // The details block shows only when the bean has a non-empty h5url.
        if (TextTimeUtils.isEmptyOrNull(proDetailInfo.h5url)) {
            detailsLayout.setVisibility(GONE);
        } else {
            detailsLayout.setVisibility(VISIBLE);
        }
        // Secondary items hide both the merchant card and the like section, even when refreshLikes
        // has just made the like views visible.
        if (proDetailInfo.isSecondary) {
            merchantInfoLayout.setVisibility(GONE);
            likeLayout.setVisibility(GONE);
        } else {
            merchantInfoLayout.setVisibility(VISIBLE);
            likeLayout.setVisibility(VISIBLE);
        }
    }
}
