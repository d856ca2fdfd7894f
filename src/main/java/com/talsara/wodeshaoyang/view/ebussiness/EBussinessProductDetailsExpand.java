/*
 * Renders the lower part of an e-commerce product page (questions and answers, reviews, merchant
 * card, liked products, detail images) and handles the clicks on it. The host calls setData with
 * an EbProDetailBean, which fills each section in turn and keeps that bean as the state every
 * later click and network result reads and updates. Collect and like clicks first go through a
 * login callback, then record the chosen action in actionType, show a loading dialog and send a
 * request whose reply arrives through the handler. handleResult then uses the stored actionType to
 * update the bean's flags or counts and refresh the merchant buttons.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdCommentInfoActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.QuestionAnswerActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreProdDetatilImgListAdapter;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.ProdImgBean;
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
import app.util.AppToast;

import app.map.MessageUtils;

import app.image2.ImageLoader;

import app.strings.Messages;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Compound view that inflates its whole layout into itself and acts as the single click listener
 * for every clickable child it wires up.
 */
public class EBussinessProductDetailsExpand extends LinearLayout implements View.OnClickListener {
    /**
     * Taken from the application at construction and replaced by the LoginBean each login callback
     * delivers, so requests use the most recent login.
     */
    private LoginBean loginUser;
    private Context context;

    private View rootView;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * webview
     */
    public WebView webView;

    /**
     * 问答
     */
    private TextView productQuestionText;
    private TextView question1Text, question2Text;
    private TextView answerNum1Text, answerNum2Text;
    private LinearLayout ask1Layout, ask2Layout;
    private TextView noAskText;

    /**
     * 评价
     */
    private RecyclerView reviewRecycler;
    private ProductCommentAdapter2 commentAdapter;
    /**
     * Raw list given to the comment adapter at construction; showComments refills this same
     * instance.
     */
    private List commentList;
    private LinearLayout reviewLayout;
    private TextView commentNumText;

    /**
     * 商家
     */
    private CircleImageView merchantIcon;
    private TextView merchantNameText;
    private TextView collectText, enterText;
    private TextView closedText;
    private LinearLayout merchantInfoContainer;
    private LinearLayout collectEnterLayout;
    private LinearLayout merchantMainLayout;
    //商家图片
    private ImageView shopImage1, shopImage2, shopImage3;

    /**
     * 点赞
     */
    private List likeList;
    /**
     * Shown horizontally; item width is computed in initViews.
     */
    private RecyclerView likeRecycler;
    private LikeProductAdapter likeAdapter;
    private TextView likeShopText;
    private Drawable praisedDrawable;
    private Drawable unpraisedDrawable;
    /**
     * The bean last passed to setData, shared by every show method, the click handlers and
     * handleResult. It stays null until setData runs, which is why most click branches return
     * early.
     */
    private EbProDetailBean productDetail;

    /**
     * 产品详情
     */
    private RecyclerView imageRecycler;
    private InstoreProdDetatilImgListAdapter imageAdapter;
    /**
     * Same instance the image adapter is built with; showImages rebuilds its contents in place.
     */
    private List<ProdImgBean> imageList = new ArrayList<>();
    public View detailsLayout;
    private LinearLayout like_ll;
    private TextView like_tv;

    public EBussinessProductDetailsExpand(Context context) {
        super(context);
        initViews(context);
    }

    public EBussinessProductDetailsExpand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public EBussinessProductDetailsExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Runs once from every constructor: finds every child view, attaches listeners and adapters,
     * sizes the shop thumbnails, and prepares the like icons.
     */
    private void initViews(Context context) {
        this.context = context;
        likeList = new ArrayList();
        commentList = new ArrayList();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the parent attaches the layout as this view's children, so
        // the lookups below search inside it.
        rootView = inflater.inflate(R.layout.ebussiness_product_details_bottom, this);
        //webview初始化
        webView = (WebView) rootView.findViewById(R.id.webView);

        //question
        productQuestionText = (TextView) rootView.findViewById(R.id.product_question_tv);
        question1Text = (TextView) rootView.findViewById(R.id.problem_1tv);
        answerNum1Text = (TextView) rootView.findViewById(R.id.answer_num_1tv);
        ask1Layout = (LinearLayout) rootView.findViewById(R.id.ask_1ll);
        question2Text = (TextView) rootView.findViewById(R.id.problem_2tv);
        answerNum2Text = (TextView) rootView.findViewById(R.id.answer_num_2tv);
        ask2Layout = (LinearLayout) rootView.findViewById(R.id.ask_2ll);
        noAskText = (TextView) rootView.findViewById(R.id.no_ask_tv);
        productQuestionText.setOnClickListener(this);
        ask1Layout.setOnClickListener(this);
        ask2Layout.setOnClickListener(this);
        noAskText.setOnClickListener(this);

        //comment
        reviewLayout = (LinearLayout) rootView.findViewById(R.id.product_review_ll);
        reviewRecycler = (RecyclerView) rootView.findViewById(R.id.product_review_recyclerview);
        commentNumText = (TextView) rootView.findViewById(R.id.comment_num_tv);
        // The adapter receives commentList itself, so later changes to that list are what the
        // adapter shows.
        commentAdapter = new ProductCommentAdapter2(context, commentList, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        reviewRecycler.setLayoutManager(linearLayoutManager);
        reviewRecycler.setAdapter(commentAdapter);
        reviewRecycler.setHasFixedSize(true);
        // Turning off nested scrolling leaves scrolling of the review list to the enclosing scroll
        // container.
        reviewRecycler.setNestedScrollingEnabled(false);
        reviewLayout.setOnClickListener(this);

        //merchant
        shopImage1 = (ImageView) rootView.findViewById(R.id.shop_iv1);
        shopImage2 = (ImageView) rootView.findViewById(R.id.shop_iv2);
        shopImage3 = (ImageView) rootView.findViewById(R.id.shop_iv3);

        merchantIcon = (CircleImageView) rootView.findViewById(R.id.merchantinfo_icon_iv);
        merchantNameText = (TextView) rootView.findViewById(R.id.merchantinfo_name_tv);
        closedText = (TextView) rootView.findViewById(R.id.tv_is_close);
        collectEnterLayout = (LinearLayout) rootView.findViewById(R.id.ll_collect_and_enter);
        merchantInfoContainer = (LinearLayout) rootView.findViewById(R.id.product_merchantinfo_tmain);
        collectText = (TextView) rootView.findViewById(R.id.merchantinfo_collect_tv);
        enterText = (TextView) rootView.findViewById(R.id.merchantinfo_enter_tv);
        likeShopText = (TextView) rootView.findViewById(R.id.zan_shop_tv);
        merchantMainLayout = (LinearLayout) rootView.findViewById(R.id.product_merchantinfo_main);
        //商家图片
        int marginPx3 = NavigationBarUtils.dpToPx(context, 30f);
        // Splits the screen width minus a 30dp margin into four equal squares, three of which are
        // used. Example: on a 1080px-wide screen where 30dp is 90px, (1080 - 90) / 4.0 = 247.5,
        // cast to 247px for both width and height.
        int shopImagePx = (int) ((NavigationBarUtils.getScreenWidth(context) - marginPx3) / 4.0);
        shopImage1.getLayoutParams().height = shopImagePx;
        shopImage1.getLayoutParams().width = shopImagePx;
        shopImage2.getLayoutParams().height = shopImagePx;
        shopImage2.getLayoutParams().width = shopImagePx;
        shopImage3.getLayoutParams().height = shopImagePx;
        shopImage3.getLayoutParams().width = shopImagePx;
        //click
        collectText.setOnClickListener(this);
        enterText.setOnClickListener(this);
        merchantMainLayout.setOnClickListener(this);
        likeShopText.setOnClickListener(this);


        //产品详情
        detailsLayout = rootView.findViewById(R.id.product_details_ll);
        imageRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerview_prod_img);
        imageAdapter = new InstoreProdDetatilImgListAdapter(imageList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        imageRecycler.setLayoutManager(linearLayoutManager2);
        imageRecycler.setAdapter(imageAdapter);
        like_tv = (TextView) rootView.findViewById(R.id.like_tv);
        like_ll = (LinearLayout) rootView.findViewById(R.id.like_ll);


        //点赞的产品
        likeRecycler = (RecyclerView) rootView.findViewById(R.id.like_recyclerview);
        int marginPx = NavigationBarUtils.dpToPx(context, 35f);
        // Divides the remaining width by 3.5 so three and a half liked items fit across the
        // horizontal list. Example: 1080px wide with 35dp = 105px gives (1080 - 105) / 3.5 ≈
        // 278.6, cast to 278px.
        int imgW = (int) ((NavigationBarUtils.getScreenWidth(context) - marginPx) / 3.5);
        likeAdapter = new LikeProductAdapter(context, likeList, imgW);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        likeRecycler.setLayoutManager(linearLayoutManager3);
        likeRecycler.setAdapter(likeAdapter);

        //获取当前用户信息
        loginUser = BaseApplication.getInstance().getLoginBean();

        initDrawables();
    }

    /**
     * setCompoundDrawables draws using bounds that are already set, so both icons need bounds
     * before showLikeState can use them.
     */
    private void initDrawables() {
        praisedDrawable = context.getDrawable(R.mipmap.news_short_video_praise_pressed);
        unpraisedDrawable = context.getDrawable(R.mipmap.news_zan_normal_img);
        praisedDrawable.setBounds(0, 0, praisedDrawable.getMinimumWidth(), praisedDrawable.getMinimumHeight());
        // Uses the praised icon's minimum size for both icons, so the two states occupy the same
        // box.
        unpraisedDrawable.setBounds(0, 0, praisedDrawable.getMinimumWidth(), praisedDrawable.getMinimumHeight());
    }

    /**
     * Shows at most the first two questions; any further entries in the list are not displayed.
     */
    private void showQuestions() {
        List<EbQuestionAnswerEntity> interlocutionList = productDetail.interlocutionList;
        if (interlocutionList != null && interlocutionList.size() > 0) {
            int questionNum = interlocutionList.size();
            // With two or more entries both rows are shown and filled from indexes 0 and 1, and
            // the empty-state prompt is hidden.
            if (questionNum >= 2) {
                ask1Layout.setVisibility(View.VISIBLE);
                ask2Layout.setVisibility(View.VISIBLE);
                noAskText.setVisibility(View.GONE);
                question2Text.setText(interlocutionList.get(1).content);
                answerNum2Text.setText(interlocutionList.get(1).num + "个回答");
                question1Text.setText(interlocutionList.get(0).content);
                answerNum1Text.setText(interlocutionList.get(0).num + "个回答");
            } else if (questionNum == 1) {
                ask1Layout.setVisibility(View.VISIBLE);
                ask2Layout.setVisibility(View.GONE);
                noAskText.setVisibility(View.GONE);
                question1Text.setText(interlocutionList.get(0).content);
                answerNum1Text.setText(interlocutionList.get(0).num + "个回答");
            }
        } else {
            //没有回答
            ask1Layout.setVisibility(View.GONE);
            ask2Layout.setVisibility(View.GONE);
            noAskText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies a finished collect or like request to productDetail using the actionType stored when
     * the request was sent.
     */
    private void handleResult(String code, int reqType, String json, Object object) {
        // Only replies carrying this request tag are processed; any other tag is ignored, although
        // the handler has already closed the dialog.
        if (reqType == 1150993) {
            // The "500" branch is the one that applies the action: 1 and 3 set the collect flag to
            // 1 and 0, and 2 and 4 raise or lower the like count and set the like flag.
            if ("500".equals(code)) {
                dismissLoading();
                if (productDetail != null) {
                    // actionType holds whatever value onClick stored last, so it must be set
                    // before the request goes out, as the login callbacks do.
                    if (actionType == 1) {
                        productDetail.scollectFlag = 1;
                        MessageUtils.showToastText(context, context.getString(R.string.toast_collect_success));
                        showCollectState();
                    } else if (actionType == 3) {
                        productDetail.scollectFlag = 0;
                        MessageUtils.showToastText(context, context.getString(R.string.toast_cancel_collect_succed));
                        showCollectState();
                    } else if (actionType == 2) {
                        productDetail.likeCount++;
                        productDetail.slikeFlag = 1;
                        showLikeState();
                    } else if (actionType == 4) {
                        // The count is clamped at zero. Example: likeCount 0 followed by a cancel
                        // goes to -1, then is reset to 0.
                        productDetail.likeCount--;
                        if (productDetail.likeCount < 0) {
                            productDetail.likeCount = 0;
                        }
                        productDetail.slikeFlag = 0;
                        showLikeState();
                    }
                }
            } else if ("-1".equals(code)) {
                AppToast.showShort(this.context, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(this.context, Messages.operationFailed(), json);
            }
        }
    }


    /**
     * Updates the heading with the bean's commentsNum, copies the comment entries into the
     * adapter's list, and hides the whole section when there are none.
     */
    private void showComments() {
        List<EbProdDetailsCommentEntity> commentsList = productDetail.commentsList;
        if (commentsList != null && commentsList.size() > 0) {
            commentNumText.setText("商品评价(" + productDetail.commentsNum + ")");
            // Refills the list in place rather than replacing it, because this instance is the one
            // the adapter was given.
            commentList.clear();
            commentList.addAll(commentsList);
            commentAdapter.notifyDataSetChanged();
            if (reviewLayout.getVisibility() != View.VISIBLE) {
                reviewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            reviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The collect button shows one label when scollectFlag is 0 and the other label for any other
     * value.
     */
    private void showCollectState() {
        if (productDetail.scollectFlag == 0) {
            collectText.setText(context.getString(R.string.fragment_mine_collection_str1));
        } else {
            collectText.setText(context.getString(R.string.collected_str));
        }
    }

    /**
     * Shows the like count as the text and picks the icon from slikeFlag, where 0 means not liked.
     */
    private void showLikeState() {
        likeShopText.setText(String.valueOf(productDetail.likeCount));
        if (productDetail.slikeFlag == 0) {
            likeShopText.setCompoundDrawables(unpraisedDrawable, null, null, null);
        } else {
            likeShopText.setCompoundDrawables(praisedDrawable, null, null, null);
        }
    }

    /**
     * Binds the merchant logo and name, sets the open or closed layout, refreshes the collect and
     * like buttons, and shows up to three shop product thumbnails.
     */
    private void showMerchantInfo() {
        imageLoader.loadImageAdaptive(merchantIcon, productDetail.logos);
        merchantNameText.setText(productDetail.shopName);
        // Only 0 and 1 are handled. Any other isclose value leaves the visibility and width from
        // the previous bind unchanged.
        if (productDetail.isclose == 0) {//是否营业
            //营业中
            closedText.setVisibility(View.GONE);
            collectEnterLayout.setVisibility(VISIBLE);
            // When the shop is open the container fills the width to make room for the collect and
            // enter buttons. When it is closed it wraps its content next to the closed label.
            merchantInfoContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (productDetail.isclose == 1) {
            //未营业
            closedText.setVisibility(View.VISIBLE);
            collectEnterLayout.setVisibility(View.GONE);
            merchantInfoContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Both buttons are refreshed here so that each setData call shows the current flags.
        showCollectState();
        showLikeState();

        //商家照片
        shopImage1.setVisibility(View.GONE);
        shopImage2.setVisibility(View.GONE);
        shopImage3.setVisibility(View.GONE);

        List<EbProdDetailsLikeEntity> cpics = productDetail.cpics;
        if (cpics != null && !cpics.isEmpty()) {
            // Indexes 0 to 2 map to the three thumbnails. Entries from index 3 on match no case
            // and are skipped.
            for (int i = 0; i < productDetail.cpics.size(); i++) {
                switch (i) {
                    case 0:
                        shopImage1.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(shopImage1, productDetail.cpics.get(i).picture);
                        // The listener reads productDetail.cpics when it is clicked, so it opens
                        // the entry from the bean that is current at that moment.
                        shopImage1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EBussinessProdDetailsActivity.launcher(context, productDetail.cpics.get(0).id);
                            }
                        });
                        break;
                    case 1:
                        shopImage2.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(shopImage2, productDetail.cpics.get(i).picture);
                        shopImage2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EBussinessProdDetailsActivity.launcher(context, productDetail.cpics.get(1).id);
                            }
                        });
                        break;
                    case 2:
                        shopImage3.setVisibility(View.VISIBLE);
                        imageLoader.loadImageAdaptive(shopImage3, productDetail.cpics.get(i).picture);
                        shopImage3.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EBussinessProdDetailsActivity.launcher(context, productDetail.cpics.get(2).id);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Wraps each content_image string in a ProdImgBean for the image adapter, or hides the list
     * when the array is null or empty.
     */
    private void showImages() {
        String[] content_image = productDetail.content_image;
        if (content_image != null && content_image.length > 0) {
            imageRecycler.setVisibility(View.VISIBLE);
            // Cleared before refilling so a second setData replaces the images instead of adding
            // to them.
            imageList.clear();
            for (int i = 0; i < content_image.length; i++) {
                ProdImgBean prodImgBean = new ProdImgBean();
                prodImgBean.setPicture(content_image[i]);
                imageList.add(prodImgBean);
            }
            imageAdapter.notifyDataSetChanged();
        } else {
            imageRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The local likeList hides the field of the same name, so the field is written through
     * this.likeList.
     */
    private void showLikes() {
        List<EbProdDetailsLikeEntity> likeList = productDetail.likeList;
        if (likeList != null && likeList.size() > 0) {
            like_tv.setVisibility(View.VISIBLE);
            likeRecycler.setVisibility(View.VISIBLE);
            // The field is the list given to the like adapter, so it is cleared and refilled in
            // place.
            this.likeList.clear();
            this.likeList.addAll(likeList);
            likeAdapter.notifyDataSetChanged();
        } else {
            like_tv.setVisibility(View.GONE);
            likeRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for binding. data must not be null, because the show methods and the checks
     * below read its fields. It also becomes the state used by clicks and by handleResult.
     */
    public void setData(EbProDetailBean data) {
        this.productDetail = data;
        // Each show method reads productDetail, so the assignment above must come first.
        showQuestions();
        showComments();
        showImages();
        showMerchantInfo();
        showLikes();

        // The detail section is shown only when h5url has text.
        if (TextTimeUtils.isEmptyOrNull(data.h5url)) {
            //没有产品详情
            detailsLayout.setVisibility(View.GONE);
        } else {
            detailsLayout.setVisibility(View.VISIBLE);
        }

        // For items marked isSecondary the merchant card and the liked products section are both
        // hidden.
        if (data.isSecondary) {
            /*二手产品*/
            merchantMainLayout.setVisibility(View.GONE);
            like_ll.setVisibility(GONE);
        } else {
            merchantMainLayout.setVisibility(View.VISIBLE);
            like_ll.setVisibility(VISIBLE);
        }

    }

    /************************
     * Loading 动画
     ******************************/
    private ProgressDialogManager loadingDialog;

    /**
     * Empty or null tips fall back to the default loading text.
     */
    public void showLoading(String tips) {
        if (TextHelper.isNullOrEmpty(tips)) {
            tips = context.getResources().getString(R.string.loading_dialog_default_tips);
        }
        // Closes any dialog that is still showing, so the field refers only to the newest one.
        dismissLoading();
        loadingDialog = DialogHelper.Indicators.showLoading(context, tips, null);
    }

    /**
     * Closes the dialog and clears the field only when it is showing. A dialog that exists but is
     * not showing keeps its reference until the next showLoading.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Receives request replies posted by EbussinessHelper. It always closes the loading dialog,
     * then reads msg.obj as a NetStatus.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            dismissLoading();
            NetStatus status = (NetStatus) msg.obj;
            // what values 1 and 2 are handled the same way. Any other value only closes the
            // dialog.
            switch (msg.what) {
                case 1:
                    handleResult(status.info, status.reponseTag, status.json, status.object);
                    break;
                case 2:
                    handleResult(status.info, status.reponseTag, status.json, status.object);
                    break;
            }
        }
    };
    /**
     * Written just before each request is sent and read by handleResult when the reply arrives.
     */
    private int actionType;//1收藏，2点赞，3取消收藏或 4取消点赞

    @Override
    public void onClick(View view) {
        // Maps each view id to its action. Every branch except the question branch returns when
        // setData has not run yet.
        int id = view.getId();
        // The question targets pass productDetail without a null check, unlike the targets below.
        if (id == R.id.product_question_tv || id == R.id.ask_1ll || id == R.id.ask_2ll || id == R.id.no_ask_tv) {
            //商品问答
            QuestionAnswerActivity.laucnher(context, productDetail);
        } else if (id == R.id.product_review_ll) {
            //商品评价
            if (productDetail == null) {
                return;
            }
            EBussinessProdCommentInfoActivity.laucnher(context, productDetail.id);
        } else if (id == R.id.merchantinfo_collect_tv) {
            //收藏店铺
            if (productDetail == null) {
                return;
            }
            // The collect toggle runs only after the login callback supplies a LoginBean, whose id
            // is sent with the request.
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginInfo) {
                    loginUser = loginInfo;
                    // The current flag decides the direction: 1 sends action 3 to remove the
                    // collect, anything else sends action 1 to add it.
                    if (productDetail.scollectFlag == 1) {
                        //已经关注，取消关注
                        actionType = 3;
                        showLoading("");
                        EbussinessHelper.setShopCollect(context, productDetail.companyId, actionType, loginUser.id, handler);
                    } else {
                        //没有关注
                        actionType = 1;
                        showLoading("");
                        EbussinessHelper.setShopCollect(context, productDetail.companyId, actionType, loginUser.id, handler);
                    }
                }
            });
        } else if (id == R.id.merchantinfo_enter_tv || id == R.id.product_merchantinfo_main) {
            if (productDetail == null) {
                return;
            }
            // Both the enter button and the merchant card open the same screen with the merchant's
            // companyId.
            EbussinessCommonFragmentActivity.launcher(context, 1001, productDetail.companyId);
        } else if (id == R.id.zan_shop_tv) {
            //点赞店铺
            if (productDetail == null) {
                return;
            }
            // The like toggle is also gated on login and uses the same helper call as collecting,
            // told apart only by actionType 2 or 4.
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginInfo) {
                    loginUser = loginInfo;
                    // slikeFlag 1 sends action 4 to remove the like; any other value sends action
                    // 2 to add it.
                    if (productDetail.slikeFlag == 1) {
                        //已经点赞,取消点赞
                        actionType = 4;
                        showLoading("");
                        EbussinessHelper.setShopCollect(context, productDetail.companyId, actionType, loginUser.id, handler);
                    } else {
                        //没有点赞
                        actionType = 2;
                        showLoading("");
                        EbussinessHelper.setShopCollect(context, productDetail.companyId, actionType, loginUser.id, handler);
                    }
                }
            });
        }
    }
}
