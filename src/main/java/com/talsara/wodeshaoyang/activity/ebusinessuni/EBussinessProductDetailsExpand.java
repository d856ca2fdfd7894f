/*
 * Builds the lower half of a product details page as a self-contained LinearLayout: a
 * question-and-answer preview, a comment list, product images, a shop card with up to three shop
 * thumbnails, and a horizontal list of recommended products. A caller passes an EbProDetailBean to
 * setData, which stores it and refreshes each section from it. Clicks on the sections either open
 * other screens or, for collecting and liking the shop, log in first and send a request through
 * EbussinessHelper. The result comes back through mDataCallBackHandler, which updates the bean's
 * flags and counters and redraws the shop buttons. mDetailBean and mMakeType are the state shared
 * between the click, request and response steps.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.annotation.SuppressLint;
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

import app.callback.LoginCallback;

import app.image2.ImageLoader;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.TextHelper;

import app.map.MessageUtils;

import app.strings.Messages;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A compound view that inflates its own layout into itself and handles all of its clicks through
 * one onClick switch on the view id.
 */
public class EBussinessProductDetailsExpand extends LinearLayout implements View.OnClickListener {


    private Context mContext;
    WebView mWebView;
    TextView mProductQuestionTv;
    TextView mProblem1tv;
    TextView mAnswerNum1tv;
    LinearLayout mAsk1ll;
    TextView mProblem2tv;
    TextView mAnswerNum2tv;
    LinearLayout mAsk2ll;
    TextView mNoAskTv;
    LinearLayout mProductReviewLl;
    RecyclerView mReviewRecyclerview;
    TextView mMerchantinfoNameTv;
    TextView mTvIsClose;
    TextView mCommentNumTv;
    private List<EbProdDetailsCommentEntity> mEvaluateList;
    private EBussinessProductCommentInfoAdapter mCommentInfoAdapter;
    ImageView shopIv1;
    ImageView shopIv2;
    ImageView shopIv3;
    CircleImageView mMerchantinfoIconIv;
    TextView mMerchantinfoCollectTv;
    TextView mMerchantinfoEnterTv;
    LinearLayout product_merchantinfo_tmain;
    LinearLayout ll_collect_and_enter;
    TextView mZanShopTv;
    LinearLayout mProductMerchantinfoMain;

    View mProductDetailsTv;
    RecyclerView recyclerview_prod_img;
    private InstoreProdDetatilImgListAdapter mProdImgAdapter;
    TextView mLikeTv;
    RecyclerView mLikeRecyclerview;
    private List<EbProdDetailsLikeEntity> mLikeList;
    private EBussinessProductLikeAdapter mLikeAdapter;

    private EbProDetailBean mDetailBean;

    /**
     * The pressed and normal drawables are drawn to the left of the shop like counter; setLikeFlag
     * chooses between them from slikeFlag.
     */
    private Drawable mZanPressed;//点赞

    private Drawable mZanNormal;

    /**
     * mLoginBean is replaced by the bean from each successful login callback, while mUniLoginBean
     * supplies the id sent with every collect or like request.
     */
    private LoginBean mLoginBean;
    private UniLoginInfoBean mUniLoginBean;
    /**
     * Remembers the last requested shop action so that the shared response handler knows which
     * flag to change: 1 collects, 3 removes the collect, 2 likes and 4 removes the like. Only one
     * value is kept, so a response is always read with whichever action was requested most
     * recently.
     */
    private int mMakeType;

    protected ProgressDialogManager mLoadingDialog;
    private ImageLoader mManager = ImageLoader.getInstance();
    private LayoutInflater mLayoutInflater;
    LinearLayout mLikeLl;
    private View mRootView;
    /**
     * Backing list for mProdImgAdapter. It is filled in place, so the adapter always sees the same
     * list object.
     */
    private List<ProdImgBean> prodImgBeanList = new ArrayList<>();
 

    /**
     * All three constructors go through init, so the layout and adapters exist however the view is
     * created, from code or from XML.
     */
    public EBussinessProductDetailsExpand(Context context) {
        super(context);
        init(context);
    }

    public EBussinessProductDetailsExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EBussinessProductDetailsExpand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout, looks up every child view, wires click listeners and sets up the three
     * RecyclerViews with empty lists. Data arrives later through setData, so nothing here reads
     * mDetailBean.
     */
    private void init(Context context) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout. The returned mRootView is therefore this view itself.
        mRootView = mLayoutInflater.inflate(R.layout.ebussiness_product_details_bottom, this);
        mLikeList = new ArrayList<>();
        mEvaluateList = new ArrayList<>();
        mWebView = (WebView) mRootView.findViewById(R.id.webView);
        mProductQuestionTv = (TextView) mRootView.findViewById(R.id.product_question_tv);
        mProblem1tv = (TextView) mRootView.findViewById(R.id.problem_1tv);
        mAnswerNum1tv = (TextView) mRootView.findViewById(R.id.answer_num_1tv);
        mAsk1ll = (LinearLayout) mRootView.findViewById(R.id.ask_1ll);
        mProblem2tv = (TextView) mRootView.findViewById(R.id.problem_2tv);
        mAnswerNum2tv = (TextView) mRootView.findViewById(R.id.answer_num_2tv);
        mAsk2ll = (LinearLayout) mRootView.findViewById(R.id.ask_2ll);
        mNoAskTv = (TextView) mRootView.findViewById(R.id.no_ask_tv);
        mProductQuestionTv.setOnClickListener(this);
        mAsk1ll.setOnClickListener(this);
        mAsk2ll.setOnClickListener(this);
        mNoAskTv.setOnClickListener(this);

        mProductReviewLl = (LinearLayout) mRootView.findViewById(R.id.product_review_ll);
        mReviewRecyclerview = (RecyclerView) mRootView.findViewById(R.id.product_review_recyclerview);
        mCommentNumTv = (TextView) mRootView.findViewById(R.id.comment_num_tv);
        // The adapter keeps a reference to mEvaluateList, and reviewData refills that same list,
        // so notifyDataSetChanged is enough to show new comments.
        mCommentInfoAdapter = new EBussinessProductCommentInfoAdapter(mContext,mEvaluateList,true);
        mReviewRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mReviewRecyclerview.setAdapter(mCommentInfoAdapter);
        mReviewRecyclerview.setHasFixedSize(true);
        // Turning off nested scrolling lets the comment list scroll along with the outer page
        // instead of on its own.
        mReviewRecyclerview.setNestedScrollingEnabled(false);//屏蔽滑动
        mProductReviewLl.setOnClickListener(this);

        shopIv1 = (ImageView) mRootView.findViewById(R.id.shop_iv1);
        shopIv2 = (ImageView) mRootView.findViewById(R.id.shop_iv2);
        shopIv3 = (ImageView) mRootView.findViewById(R.id.shop_iv3);

        mMerchantinfoIconIv = (CircleImageView) mRootView.findViewById(R.id.merchantinfo_icon_iv);
        mMerchantinfoNameTv = (TextView) mRootView.findViewById(R.id.merchantinfo_name_tv);
        mTvIsClose = (TextView) mRootView.findViewById(R.id.tv_is_close);
        ll_collect_and_enter = (LinearLayout) mRootView.findViewById(R.id.ll_collect_and_enter);
        product_merchantinfo_tmain = (LinearLayout) mRootView.findViewById(R.id.product_merchantinfo_tmain);
        mMerchantinfoCollectTv = (TextView) mRootView.findViewById(R.id.merchantinfo_collect_tv);
        mMerchantinfoEnterTv = (TextView) mRootView.findViewById(R.id.merchantinfo_enter_tv);
        mZanShopTv = (TextView) mRootView.findViewById(R.id.zan_shop_tv);
        mProductMerchantinfoMain = (LinearLayout) mRootView.findViewById(R.id.product_merchantinfo_main);
        // Each of the three shop thumbnails is a square a quarter of the screen width less a 30 dp
        // margin. For example, with a 1080 screen width and 90 returned for the 30 dp, the side is
        // (1080 − 90) / 4 = 247.5, which is cast to 247. This value is written into the layout
        // params before the first layout, so it takes effect without a requestLayout call.
        int shopWidth = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30.0F)) / 4.0);
        shopIv1.getLayoutParams().height = shopWidth;
        shopIv1.getLayoutParams().width = shopWidth;
        shopIv2.getLayoutParams().height = shopWidth;
        shopIv2.getLayoutParams().width = shopWidth;
        shopIv3.getLayoutParams().height = shopWidth;
        shopIv3.getLayoutParams().width = shopWidth;
        mMerchantinfoCollectTv.setOnClickListener(this);
        mMerchantinfoEnterTv.setOnClickListener(this);
        mProductMerchantinfoMain.setOnClickListener(this);
        mZanShopTv.setOnClickListener(this);

        //图文详情
        mProductDetailsTv = mRootView.findViewById(R.id.product_details_ll);
        recyclerview_prod_img = (RecyclerView) mRootView.findViewById(R.id.recyclerview_prod_img);
        // The adapter is given prodImgBeanList itself, and proImgsData later clears and refills
        // that list.
        mProdImgAdapter = new InstoreProdDetatilImgListAdapter(prodImgBeanList);
        recyclerview_prod_img.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerview_prod_img.setAdapter(mProdImgAdapter);

        //猜你喜欢
        mLikeTv = (TextView) mRootView.findViewById(R.id.like_tv);
        mLikeLl = (LinearLayout) mRootView.findViewById(R.id.like_ll);
        mLikeRecyclerview = (RecyclerView) mRootView.findViewById(R.id.like_recyclerview);
        // Recommended items are sized so that about three and a half fit across the screen, which
        // shows the user there is more to scroll. With a 1080 width and 105 for the 35 dp margin,
        // the width is (1080 − 105) / 3.5 ≈ 278.6, which becomes 278.
        int itemWidth = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 35.0F)) / 3.5);
        mLikeAdapter = new EBussinessProductLikeAdapter(mContext, mLikeList, itemWidth);
        mLikeRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mLikeRecyclerview.setAdapter(mLikeAdapter);

        // The login data is read once when the view is built. Later it only changes through the
        // login callback or a response tagged 1299.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
        mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();

        initData();

    }

    /**
     * Both like icons get the bounds of the pressed icon, so the text does not shift when
     * setLikeFlag swaps one icon for the other. setCompoundDrawables needs bounds already set, or
     * the drawable is not shown.
     */
    private void initData() {
        mZanPressed = mContext.getDrawable(R.mipmap.news_short_video_praise_pressed);
        mZanNormal = mContext.getDrawable(R.mipmap.news_zan_normal_img);
        mZanPressed.setBounds(0, 0, mZanPressed.getMinimumWidth(), mZanPressed.getMinimumHeight());
        mZanNormal.setBounds(0, 0, mZanPressed.getMinimumWidth(), mZanPressed.getMinimumHeight());


    }

    /**
     * Some cases return early when setData has not run yet. The question cases do not check, so
     * QuestionAnswerActivity can receive a null bean.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_question_tv://问问 全部问题
            case R.id.ask_1ll://问问 1
            case R.id.ask_2ll://问问 2
            case R.id.no_ask_tv://问问 无提问
                // Any of the four question entries opens the same question screen with the whole
                // bean.
                QuestionAnswerActivity.laucnher(mContext, mDetailBean);
                break;
            case R.id.product_review_ll://评论
                if (null == mDetailBean) {
                    return;
                }
                EBussinessProdCommentInfoActivity.laucnher(mContext, mDetailBean.id);
                break;
            case R.id.merchantinfo_collect_tv://收藏
                if (null == mDetailBean) {
                    return;
                }
                // The collect request is only sent from inside the login callback. It reads
                // scollectFlag when the callback fires, so it toggles whatever the state is at
                // that moment: a collected shop sends 3, anything else sends 1.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        if (mDetailBean.scollectFlag == 1) {
                            mMakeType = 3;
                            showProgressDialog("");
                            EbussinessHelper.setShopCollectUni(mContext, mDetailBean.companyId, mMakeType, mUniLoginBean.getId(), mDataCallBackHandler);
                        } else {
                            mMakeType = 1;
                            showProgressDialog("");
                            EbussinessHelper.setShopCollectUni(mContext, mDetailBean.companyId, mMakeType, mUniLoginBean.getId(), mDataCallBackHandler);
                        }
                    }
                });

                break;
            case R.id.merchantinfo_enter_tv://进店
            case R.id.product_merchantinfo_main://商户
                if (null == mDetailBean) {
                    return;
                }
                // Entering the shop and tapping the shop card both open the same screen, using the
                // fixed value 1001 and the shop's companyId.
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, mDetailBean.companyId);
                break;
            case R.id.zan_shop_tv://点赞
                if (null == mDetailBean) {
                    return;
                }
                // Liking follows the same pattern as collecting. If slikeFlag is 1 at callback
                // time the request uses 4, otherwise 2, and both go to the same EbussinessHelper
                // call.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        if (mDetailBean.slikeFlag == 1) {
                            mMakeType = 4;
                            showProgressDialog("");
                            EbussinessHelper.setShopCollectUni(mContext, mDetailBean.companyId, mMakeType, mUniLoginBean.getId(), mDataCallBackHandler);
                        } else {
                            mMakeType = 2;
                            showProgressDialog("");
                            EbussinessHelper.setShopCollectUni(mContext, mDetailBean.companyId, mMakeType, mUniLoginBean.getId(), mDataCallBackHandler);
                        }
                    }
                });
                break;
        }
    }

    /**
     * mDetailBean must be assigned first because every section helper reads it rather than taking
     * a parameter. A null detailBean is not checked, and the helpers dereference it.
     */
    public void setData(EbProDetailBean detailBean) {
        this.mDetailBean = detailBean;
        askData();
        reviewData();
        proImgsData();
        shopData();
        likeProduct();

        // The image-and-text details block is hidden when the bean has no h5url. The image list
        // inside it is shown or hidden separately by proImgsData.
        if (TextTimeUtils.isEmptyOrNull(detailBean.h5url)) {
            mProductDetailsTv.setVisibility(View.GONE);
        } else {
            mProductDetailsTv.setVisibility(View.VISIBLE);
        }
        // Secondary products hide both the shop card and the recommendation block, even though
        // shopData and likeProduct have already filled them.
        if (detailBean.isSecondary){
            mProductMerchantinfoMain.setVisibility(View.GONE);
            mLikeLl.setVisibility(View.GONE);
        }else {
            mProductMerchantinfoMain.setVisibility(View.VISIBLE);
            mLikeLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the bean has no recommendations, only the title and list are hidden and mLikeList keeps
     * its old contents. A later non-empty bean clears them first.
     */
    private void likeProduct() {
        List<EbProdDetailsLikeEntity> likes = mDetailBean.likeList;
        if (null != likes && likes.size() > 0) {
            mLikeTv.setVisibility(View.VISIBLE);
            mLikeRecyclerview.setVisibility(View.VISIBLE);
            mLikeList.clear();
            mLikeList.addAll(likes);
            mLikeAdapter.notifyDataSetChanged();
        } else {
            mLikeTv.setVisibility(View.GONE);
            mLikeRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the shop card from the bean: logo, name, open or closed layout, collect text, like
     * counter and up to three product thumbnails.
     */
    private void shopData() {
        mManager.loadImageAdaptive(mMerchantinfoIconIv, mDetailBean.logos);
        mMerchantinfoNameTv.setText(mDetailBean.shopName);
        // isclose 0 shows the collect and enter buttons at full width, and 1 shows the closed
        // label with a content-width card. Any other value leaves the previous layout unchanged.
        if (mDetailBean.isclose == 0) {//营业中
            mTvIsClose.setVisibility(GONE);
            ll_collect_and_enter.setVisibility(VISIBLE);
            product_merchantinfo_tmain.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (mDetailBean.isclose == 1) {//已打烊
            mTvIsClose.setVisibility(VISIBLE);
            ll_collect_and_enter.setVisibility(GONE);
            product_merchantinfo_tmain.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setCollect();
        setLikeFlag();
        // All thumbnails are hidden first so that a bean with fewer pictures than the previous one
        // does not leave old thumbnails showing.
        shopIv1.setVisibility(View.GONE);
        shopIv2.setVisibility(View.GONE);
        shopIv3.setVisibility(View.GONE);
        List<EbProdDetailsLikeEntity> cpics = mDetailBean.cpics;
        if (null != cpics && !cpics.isEmpty()) {
            // Only indices 0 to 2 match a case. With five pictures, the fourth and fifth are
            // skipped, so at most three thumbnails are shown.
            for (int i = 0; i < mDetailBean.cpics.size(); i++) {
                switch (i) {
                    case 0:
                        shopIv1.setVisibility(View.VISIBLE);
                        mManager.loadImageAdaptive(shopIv1, mDetailBean.cpics.get(i).picture);
                        shopIv1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener reads mDetailBean when it is tapped, so it opens
                                // the product from whichever bean was set most recently.
                                EBussinessProdDetailsActivity.launcher(mContext, mDetailBean.cpics.get(0).id);
                            }
                        });
                        break;
                    case 1:
                        shopIv2.setVisibility(View.VISIBLE);
                        mManager.loadImageAdaptive(shopIv2, mDetailBean.cpics.get(i).picture);
                        shopIv2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EBussinessProdDetailsActivity.launcher(mContext, mDetailBean.cpics.get(1).id);
                            }
                        });
                        break;
                    case 2:
                        shopIv3.setVisibility(View.VISIBLE);
                        mManager.loadImageAdaptive(shopIv3, mDetailBean.cpics.get(i).picture);
                        shopIv3.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EBussinessProdDetailsActivity.launcher(mContext, mDetailBean.cpics.get(2).id);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Wraps each image URL string in a ProdImgBean for the shared list, keeping their order. A
     * null or empty array hides the list.
     */
    private void proImgsData() {
        String[] images = mDetailBean.content_image;
        if (null != images && images.length > 0) {
            recyclerview_prod_img.setVisibility(VISIBLE);
            prodImgBeanList.clear();
            for (int i = 0; i < images.length; i++) {
                ProdImgBean prod = new ProdImgBean();
                prod.setPicture(images[i]);
                prodImgBeanList.add(prod);
            }
            mProdImgAdapter.notifyDataSetChanged();
        } else {
            recyclerview_prod_img.setVisibility(GONE);
        }
    }

    /**
     * The heading shows the bean's commentsNum total, which can be larger than the number of
     * comments in commentsList. For example, 2 listed comments with commentsNum 37 shows
     * "商品评价(37)".
     */
    private void reviewData() {


        List<EbProdDetailsCommentEntity> comments = mDetailBean.commentsList;
        if (null != comments && comments.size() > 0) {
            mCommentNumTv.setText("商品评价(" + mDetailBean.commentsNum + ")");
            mEvaluateList.clear();
            mEvaluateList.addAll(comments);
            mCommentInfoAdapter.notifyDataSetChanged();
            // The visibility is only changed when needed, so a refresh with the block already
            // visible does not trigger a visibility change.
            if (mProductReviewLl.getVisibility() != VISIBLE) {
                mProductReviewLl.setVisibility(VISIBLE);
            }
        } else {
            mProductReviewLl.setVisibility(GONE);
        }
    }

    /**
     * Shows at most two questions, each with its answer count followed by "个回答". When the list is
     * null or empty, the no-question prompt is shown instead.
     */
    private void askData() {
        List<EbQuestionAnswerEntity> interlocutionList = mDetailBean.interlocutionList;
        if (null != interlocutionList && interlocutionList.size() > 0) {
            // With three or more entries only the first two are used. Entry 1 fills the second row
            // and entry 0 fills the first.
            if (interlocutionList.size() >= 2) {
                mAsk1ll.setVisibility(View.VISIBLE);
                mAsk2ll.setVisibility(View.VISIBLE);
                mNoAskTv.setVisibility(View.GONE);
                mProblem2tv.setText(interlocutionList.get(1).content);
                mAnswerNum2tv.setText(interlocutionList.get(1).num + "个回答");
                mProblem1tv.setText(interlocutionList.get(0).content);
                mAnswerNum1tv.setText(interlocutionList.get(0).num + "个回答");
            } else if (interlocutionList.size() == 1) {
                mAsk1ll.setVisibility(View.VISIBLE);
                mAsk2ll.setVisibility(View.GONE);
                mNoAskTv.setVisibility(View.GONE);
                mProblem1tv.setText(interlocutionList.get(0).content);
                mAnswerNum1tv.setText(interlocutionList.get(0).num + "个回答");
            }
        } else {
            mAsk1ll.setVisibility(View.GONE);
            mAsk2ll.setVisibility(View.GONE);
            mNoAskTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Handler is created with the looper of the thread that constructs the view, so responses
     * are handled on that thread. The lint warning for a non-static inner handler is suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mDataCallBackHandler = new Handler() {
        public void handleMessage(Message msg) {
            // The loading dialog is closed before msg.obj is cast to NetStatus. Both message kinds
            // pass the same fields to dispatchNetResponse, which handles any status code.
            cancelProgressDialog();
            NetStatus responseStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    dispatchNetResponse(responseStatus.info, responseStatus.reponseTag, responseStatus.json, responseStatus.object);
                    break;
                case 2:
                    dispatchNetResponse(responseStatus.info, responseStatus.reponseTag, responseStatus.json, responseStatus.object);
                    break;
            }

        }
    };

    /**
     * Handles responses by tag. The shop request tag only updates the bean when the code is "500";
     * "-1" shows a network error toast, and any other code shows a failure message built from the
     * JSON.
     */
    private void dispatchNetResponse(String code, int responseTag, String json, Object result) {
        switch (responseTag) {
            case 1150993: // 收藏
                // On success the change recorded in mMakeType is applied to the local bean and the
                // matching button is redrawn, so the screen updates without loading the details
                // again.
                if ("500".equals(code)) {
                    cancelProgressDialog();
                    if (null != mDetailBean) {
                        if (mMakeType == 1) {//收藏
                            mDetailBean.scollectFlag = 1;
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                            setCollect();
                        } else if (mMakeType == 3) {
                            mDetailBean.scollectFlag = 0;
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                            setCollect();
                        } else if (mMakeType == 2) {//点赞
                            // For example, likeCount 5 becomes 6 and the icon switches to the
                            // pressed drawable.
                            mDetailBean.likeCount = ++mDetailBean.likeCount;
                            mDetailBean.slikeFlag = 1;
                            setLikeFlag();
                        } else if (mMakeType == 4) {
                            // Removing a like lowers the count by one but never below 0, so a
                            // count of 0 stays 0.
                            mDetailBean.likeCount = --mDetailBean.likeCount;
                            if (mDetailBean.likeCount < 0) {
                                mDetailBean.likeCount = 0;
                            }
                            mDetailBean.slikeFlag = 0;
                            setLikeFlag();
                        }

                    }
                } else if ("-1".equals(code)) {
                    // A network failure toast leaves the bean's flags unchanged, so the buttons
                    // keep their previous state.
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                }
                break;
            // A response with this tag replaces the stored login info used for later collect and
            // like requests, but only when the code is "500".
            case 1299:
                if ("500".equals(code)) {
                    mUniLoginBean = (UniLoginInfoBean) result;
                }
                break;
        }
    }

    /**
     * Shows likeCount as plain text. Any slikeFlag other than 0 counts as liked and gets the
     * pressed icon.
     */
    private void setLikeFlag() {
        mZanShopTv.setText(String.valueOf(mDetailBean.likeCount));
        if (mDetailBean.slikeFlag == 0) {
            mZanShopTv.setCompoundDrawables(mZanNormal, null, null, null);
        } else {
            mZanShopTv.setCompoundDrawables(mZanPressed, null, null, null);
        }
    }

    /**
     * Any scollectFlag other than 0 shows the collected text.
     */
    private void setCollect() {
        if (mDetailBean.scollectFlag == 0) {//未收藏
            mMerchantinfoCollectTv.setText(mContext.getString(R.string.fragment_mine_collection_str1));
        } else {//收藏
            mMerchantinfoCollectTv.setText(mContext.getString(R.string.collected_str));
        }
    }

    /**
     * The reference is cleared only when the dialog was showing, so a dialog that was already
     * dismissed is kept until it is replaced.
     */
    public void cancelProgressDialog() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * A null or empty message falls back to the default loading text. Every click handler passes
     * an empty string, so it always gets that default.
     */
    public void showProgressDialog(String msg) {

        if (TextHelper.isNullOrEmpty(msg)) {

            msg = mContext.getResources().getString(R.string.loading_dialog_default_tips);
        }
        // Any earlier dialog is cancelled first, so at most one loading dialog is held in
        // mLoadingDialog at a time.
        cancelProgressDialog();
        mLoadingDialog = DialogHelper.Indicators.showLoading(mContext, msg, null);

    }
}
