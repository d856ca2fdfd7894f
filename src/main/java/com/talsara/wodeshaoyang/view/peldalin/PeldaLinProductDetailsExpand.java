/*
 * Fills the lower half of a product detail screen from one detail bean: a questions-and-answers
 * preview, a comment list, description images, a merchant card with up to three shop pictures, and
 * a horizontal strip of liked products. setData stores the bean, then each section reads it. The
 * click handlers and the Handler result path read that same bean later and change it. Shop collect
 * and like taps pass through a login callback, record an action code in pendingAction, show a
 * loading dialog and send a request. Its reply comes back through the Handler, which updates the
 * bean's flags or counts and redraws only the affected text and icon.
 */
package com.talsara.wodeshaoyang.view.peldalin;

import app.ebusiness.LikeProductAdapter;
import app.ebusiness.ProductCommentAdapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinQuestionAnswerActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdCommentInfoActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreProdDetatilImgListAdapter;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.ProdImgBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsLikeEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerEntity;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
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
 * Registers itself as the single click listener for every tappable child, so onClick tells taps
 * apart by view id.
 */
public class PeldaLinProductDetailsExpand extends LinearLayout implements View.OnClickListener {
    /**
     * Public so the hosting screen can reach it; this class only looks it up and never loads
     * anything into it.
     */
    public WebView webView;
    private Context context;

    /**
     * These lists are handed to their adapters once, in init; later refreshes clear and refill
     * them instead of replacing them.
     */
    private List commentList,likeList;
    private RecyclerView reviewRecyclerView,likeRecyclerView;
    private TextView questionTitleView,noAskView,answerNumView1,answerNumView2,commentNumView,likeTitleView;
    private TextView questionView1,questionView2;
    private LinearLayout reviewLayout,askLayout1,askLayout2,likeLayout;
    private ProductCommentAdapter2 commentAdapter;
    private LikeProductAdapter likeAdapter;

    private ImageView shopImage1, shopImage2, shopImage3;
    private CircleImageView shopLogoView;
    private TextView shopNameView, closedView, collectView, enterView, likeShopView;
    private LinearLayout merchantInfoMain, merchantInfoTmain, collectEnterLayout;

    private Drawable likedDrawable,unlikedDrawable;

    /**
     * Public section that setData shows only when the bean's h5url is non-empty.
     */
    public View productDetailsLayout;
    private RecyclerView productImgRecyclerView;
    private InstoreProdDetatilImgListAdapter imgAdapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Backing list for the description image adapter; showImages rebuilds it with one entry per
     * image URL.
     */
    private List<ProdImgBean> imgList = new ArrayList<>();

    /**
     * Login snapshot taken in init and replaced by the bean delivered to each onLogin callback
     * before a request is sent.
     */
    private LoginBean loginBean;
    /**
     * Null until setData runs; the collect and like clicks check for null, but the other click
     * targets read it directly.
     */
    private PeldaLinProDetailBean productDetail;

    private LayoutInflater inflater ;
    private View bottomView;

    public PeldaLinProductDetailsExpand(Context context) {
        super(context);
        init(context);
    }

    public PeldaLinProductDetailsExpand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PeldaLinProductDetailsExpand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor routes here, so the lists, the adapters and the view lookups exist before
     * setData can be called.
     */
    private void init(Context context) {
        this.context = context;
        likeList = new ArrayList<>();
        commentList = new ArrayList<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //注意"this"
        bottomView = inflater.inflate(R.layout.ebussiness_product_details_bottom, this);
        // Because inflate was given this view as the root, it attaches the layout's children here
        // and returns the root, so bottomView is this view and each lookup below searches it.
        webView = bottomView.findViewById(R.id.webView);
        questionTitleView = bottomView.findViewById(R.id.product_question_tv);
        questionView1 = bottomView.findViewById(R.id.problem_1tv);
        answerNumView1 = bottomView.findViewById(R.id.answer_num_1tv);
        askLayout1 = bottomView.findViewById(R.id.ask_1ll);

        questionView2 = bottomView.findViewById(R.id.problem_2tv);
        answerNumView2 = bottomView.findViewById(R.id.answer_num_2tv);
        askLayout2 = bottomView.findViewById(R.id.ask_2ll);

        noAskView = bottomView.findViewById(R.id.no_ask_tv);
        // The title, both question rows and the empty placeholder all lead to the same full Q&A
        // screen in onClick.
        questionTitleView.setOnClickListener(this);
        askLayout1.setOnClickListener(this);
        askLayout2.setOnClickListener(this);
        noAskView.setOnClickListener(this);

        reviewLayout = bottomView.findViewById(R.id.product_review_ll);
        reviewRecyclerView = bottomView.findViewById(R.id.product_review_recyclerview);
        commentNumView = bottomView.findViewById(R.id.comment_num_tv);
        commentAdapter = new ProductCommentAdapter2(this.context, commentList, true);
        reviewRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        reviewRecyclerView.setAdapter(commentAdapter);
        // Nested scrolling is off, so drags and flings on the comment list are left to the
        // enclosing scrolling container.
        reviewRecyclerView.setHasFixedSize(true);
        reviewRecyclerView.setNestedScrollingEnabled(false);
        reviewLayout.setOnClickListener(this);

        //店铺信息
        shopImage1 = bottomView.findViewById(R.id.shop_iv1);
        shopImage2 = bottomView.findViewById(R.id.shop_iv2);
        shopImage3 = bottomView.findViewById(R.id.shop_iv3);
        shopLogoView = bottomView.findViewById(R.id.merchantinfo_icon_iv);
        shopNameView = bottomView.findViewById(R.id.merchantinfo_name_tv);
        closedView = bottomView.findViewById(R.id.tv_is_close);
        collectEnterLayout = bottomView.findViewById(R.id.ll_collect_and_enter);
        merchantInfoTmain = bottomView.findViewById(R.id.product_merchantinfo_tmain);
        collectView = bottomView.findViewById(R.id.merchantinfo_collect_tv);
        enterView = bottomView.findViewById(R.id.merchantinfo_enter_tv);
        likeShopView = bottomView.findViewById(R.id.zan_shop_tv);
        merchantInfoMain = bottomView.findViewById(R.id.product_merchantinfo_main);


        // Each shop picture is a square a quarter of the screen width minus 30dp; for example 1080
        // px wide at density 3 gives 1080 - 90 = 990, and 990 / 4.0 = 247.5, truncated to 247 px.
        int rightWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 30);
        int ivSize = (int) (rightWidth / 4.0);
        // Width and height are set on the existing layout params, so the new size applies when
        // these views are next laid out.
        shopImage1.getLayoutParams().height = ivSize;
        shopImage1.getLayoutParams().width = ivSize;
        shopImage2.getLayoutParams().height = ivSize;
        shopImage2.getLayoutParams().width = ivSize;
        shopImage3.getLayoutParams().height = ivSize;
        shopImage3.getLayoutParams().width = ivSize;


        collectView.setOnClickListener(this);
        enterView.setOnClickListener(this);
        merchantInfoMain.setOnClickListener(this);
        likeShopView.setOnClickListener(this);

        productDetailsLayout = bottomView.findViewById(R.id.product_details_ll);

        productImgRecyclerView = bottomView.findViewById(R.id.recyclerview_prod_img);
        imgAdapter = new InstoreProdDetatilImgListAdapter(imgList);
        productImgRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        productImgRecyclerView.setAdapter(imgAdapter);

        likeTitleView = bottomView.findViewById(R.id.like_tv);
        likeLayout = bottomView.findViewById(R.id.like_ll);
        likeRecyclerView = bottomView.findViewById(R.id.like_recyclerview);
        // Card width fits three and a half cards across; for example (1080 - 105) / 3.5 = 278.57,
        // truncated to 278 px at density 3 with a 1080 px screen.
        int width = (int) ((NavigationBarUtils.getScreenWidth(this.context) - NavigationBarUtils.dpToPx(this.context, 35)) / 3.5d);
        // The liked-products list scrolls horizontally, unlike the vertical comment and image
        // lists.
        likeAdapter = new LikeProductAdapter(this.context, likeList, width,1);
        likeRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        likeRecyclerView.setAdapter(likeAdapter);

        loginBean = BaseApplication.getInstance().getLoginBean();

        initDrawables();
    }

    /**
     * Both icons take their bounds from the liked icon's minimum size, so the like text keeps its
     * position when the icon switches. setCompoundDrawables draws only with bounds already set.
     */
    private void initDrawables() {
        likedDrawable = context.getDrawable(R.mipmap.news_short_video_praise_pressed);
        unlikedDrawable = context.getDrawable(R.mipmap.news_zan_normal_img);
        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
        unlikedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
    }

    /**
     * At most the first two questions are shown. With 5 questions, rows 1 and 2 show entries 0 and
     * 1. With 1 question, only row 1 shows. With null or an empty list, both rows hide and the
     * placeholder appears.
     */
    private void showQuestions() {
        List<EbQuestionAnswerEntity> questions = productDetail.interlocutionList;
        if (questions != null && questions.size() > 0) {
            if (questions.size() >= 2) {
                askLayout1.setVisibility(VISIBLE);
                askLayout2.setVisibility(VISIBLE);
                noAskView.setVisibility(GONE);
                questionView2.setText(questions.get(1).content);
                // The answer count is followed by a fixed suffix that reads as "answers".
                answerNumView2.setText(questions.get(1).num + "个回答");
                questionView1.setText(questions.get(0).content);
                answerNumView1.setText(questions.get(0).num + "个回答");
            } else if (questions.size() == 1) {
                askLayout1.setVisibility(VISIBLE);
                askLayout2.setVisibility(GONE);
                noAskView.setVisibility(GONE);
                questionView1.setText(questions.get(0).content);
                answerNumView1.setText(questions.get(0).num + "个回答");
            }
        } else {
            askLayout1.setVisibility(GONE);
            askLayout2.setVisibility(GONE);
            noAskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the bean has no image URLs, the list is only hidden; imgList keeps whatever an earlier
     * call put in it.
     */
    private void showImages() {
        String content_image[] = productDetail.content_image;
        if (content_image != null && content_image.length > 0) {
            productImgRecyclerView.setVisibility(VISIBLE);
            imgList.clear();
            for (int i = 0; i < content_image.length; i++) {
                ProdImgBean prodImgBean = new ProdImgBean();
                prodImgBean.setPicture(content_image[i]);
                imgList.add(prodImgBean);
            }
            imgAdapter.notifyDataSetChanged();
        } else {
            productImgRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * The header count comes from commentsNum rather than the list size, so it can be larger than
     * the number of rows shown.
     */
    private void showComments() {
        List<EbProdDetailsCommentEntity> comments = productDetail.commentsList;
        if (comments != null && comments.size() > 0) {
            commentNumView.setText("商品评价(" + productDetail.commentsNum + ")");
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

    /**
     * Only the title and the list are hidden here; the surrounding likeLayout is shown or hidden
     * later by setData.
     */
    private void showLikes() {
        List<EbProdDetailsLikeEntity> likes = productDetail.likeList;
        if (likes != null && likes.size() > 0) {
            likeTitleView.setVisibility(VISIBLE);
            likeRecyclerView.setVisibility(VISIBLE);
            likeList.clear();
            likeList.addAll(likes);
            likeAdapter.notifyDataSetChanged();
        } else {
            likeTitleView.setVisibility(GONE);
            likeRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * A flag of 0 shows the "collect" label; any other value shows the "collected" label.
     */
    private void updateCollectText() {
        if (productDetail.scollectFlag == 0) {
            collectView.setText(context.getString(R.string.fragment_mine_collection_str1));
        } else {
            collectView.setText(context.getString(R.string.collected_str));
        }
    }

    /**
     * Writes the count text and picks the icon from slikeFlag, 0 meaning unliked. It is called on
     * every setData and after each successful like or unlike.
     */
    private void updateLikeCount() {
        likeShopView.setText(String.valueOf(productDetail.likeCount));
        if (productDetail.slikeFlag == 0) {
            likeShopView.setCompoundDrawables(unlikedDrawable, null, null, null);
        } else {
            likeShopView.setCompoundDrawables(likedDrawable, null, null, null);
        }
    }

    private void showMerchant() {
        imageLoader.loadImageAdaptive(shopLogoView, productDetail.logos);
        shopNameView.setText(productDetail.shopName);

        // Only isclose values 0 (open) and 1 (closed) change anything. Any other value leaves the
        // closed tag, the buttons and the width as they were.
        if (productDetail.isclose == 0) {
            closedView.setVisibility(GONE);
            collectEnterLayout.setVisibility(VISIBLE);
            merchantInfoTmain.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        } else if (productDetail.isclose == 1) {
            closedView.setVisibility(VISIBLE);
            collectEnterLayout.setVisibility(GONE);
            merchantInfoTmain.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        }

        updateCollectText();
        updateLikeCount();

        // All three pictures are hidden first, so a bean with fewer pictures does not keep old
        // ones visible. The switch then shows index 0 to 2, and entries beyond the third are
        // ignored.
        shopImage1.setVisibility(GONE);
        shopImage2.setVisibility(GONE);
        shopImage3.setVisibility(GONE);
        List<EbProdDetailsLikeEntity> cPics = productDetail.cpics;
        if (cPics != null && !cPics.isEmpty()) {
            for (int i = 0; i < productDetail.cpics.size(); i++) {
                switch (i) {
                    case 0:
                        shopImage1.setVisibility(VISIBLE);
                        imageLoader.loadImageAdaptive(shopImage1, productDetail.cpics.get(i).picture);
                        // The listener reads productDetail.cpics when tapped, so after a later
                        // setData it opens the product at the same index in the newer bean.
                        shopImage1.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PeldaLinProdDetailsActivity.launcher(context,productDetail.cpics.get(0).id);
                            }
                        });
                        break;

                    case 1:
                        shopImage2.setVisibility(VISIBLE);
                        imageLoader.loadImageAdaptive(shopImage2, productDetail.cpics.get(i).picture);
                        shopImage2.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PeldaLinProdDetailsActivity.launcher(context,productDetail.cpics.get(1).id);
                            }
                        });
                        break;

                    case 2:
                        shopImage3.setVisibility(VISIBLE);
                        imageLoader.loadImageAdaptive(shopImage3, productDetail.cpics.get(i).picture);
                        shopImage3.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PeldaLinProdDetailsActivity.launcher(context,productDetail.cpics.get(2).id);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * The section fillers run first, then the visibility rules, which can override what they set.
     * isSecondary hides both the merchant card and the liked strip.
     */
    public void setData(PeldaLinProDetailBean bean) {
        productDetail = bean;
        showQuestions();
        showComments();
        showImages();
        showMerchant();
        showLikes();

        // A null or empty h5url hides the product detail section.
        if(TextTimeUtils.isEmptyOrNull(bean.h5url)){
            productDetailsLayout.setVisibility(GONE);
        }else {
            productDetailsLayout.setVisibility(VISIBLE);
        }

        if (bean.isSecondary) {
            merchantInfoMain.setVisibility(GONE);
            likeLayout.setVisibility(GONE);
        } else {
            merchantInfoMain.setVisibility(VISIBLE);
            likeLayout.setVisibility(VISIBLE);
        }
        // Tested last, so bit 0x20 hides the merchant card even for non-secondary beans. For
        // example pType 0x21 & 0x20 = 0x20 hides it, while 0x10 & 0x20 = 0 leaves it shown.
        if ((bean.pType & 0x20) == 0x20) {
            merchantInfoMain.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Four different views lead to the same screen, which receives the whole detail bean.
        if (v.getId() == R.id.product_question_tv || v.getId() == R.id.ask_1ll || v.getId() == R.id.ask_2ll || v.getId() == R.id.no_ask_tv) {
            //查看所有问与答
            PeldaLinQuestionAnswerActivity.launcher(context, productDetail);
        } else if (v.getId() == R.id.merchantinfo_collect_tv) {
            // The request is sent only inside onLogin, using the id from the login bean that the
            // callback delivers.
            if (productDetail != null) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        PeldaLinProductDetailsExpand.this.loginBean = loginBean;
                        // Currently collected (flag 1) sends code 3 (uncollect); any other flag
                        // sends code 1 (collect). The code is stored so that handleResult knows
                        // which change to apply.
                        if (productDetail.scollectFlag == 1) {
                            pendingAction = 3;
                            showLoading("");
                            PeldaLinHelper.setShopCollect(context, productDetail.companyId, pendingAction, PeldaLinProductDetailsExpand.this.loginBean.id, handler);
                        } else {
                            pendingAction = 1;
                            showLoading("");
                            PeldaLinHelper.setShopCollect(context, productDetail.companyId, pendingAction, PeldaLinProductDetailsExpand.this.loginBean.id, handler);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.merchantinfo_enter_tv || v.getId() == R.id.product_merchantinfo_main) {
            //进入店铺
            PeldaLinShopDetailActivity.launchActivity(context, productDetail.companyId, 1);
        } else if (v.getId() == R.id.zan_shop_tv) {
            // Like toggles use the same setShopCollect call as collecting, told apart only by the
            // action code.
            if (productDetail != null) {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        PeldaLinProductDetailsExpand.this.loginBean = loginBean;
                        // Currently liked (flag 1) sends code 4 (unlike); otherwise code 2 (like).
                        if (productDetail.slikeFlag == 1) {
                            pendingAction = 4;
                            showLoading("");
                            PeldaLinHelper.setShopCollect(context, productDetail.companyId, pendingAction, PeldaLinProductDetailsExpand.this.loginBean.id, handler);
                        } else {
                            pendingAction = 2;
                            showLoading("");
                            PeldaLinHelper.setShopCollect(context, productDetail.companyId, pendingAction, PeldaLinProductDetailsExpand.this.loginBean.id, handler);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.product_review_ll) {
            //跳转到评论列表页面
            EBussinessProdCommentInfoActivity.laucnher(context,productDetail.id,1);
        }
    }

    //操作类型：1收藏 2点赞 3取消收藏 4取消点赞
    private int pendingAction;
    /**
     * Created with no Looper argument, so it delivers on the looper of the thread that builds this
     * view. Both what values 1 and 2 go to the same handler, and the loading dialog is closed
     * before the result is examined.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
            // msg.obj is cast to NetStatus without a check, so every message posted to this
            // handler must carry one.
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    handleResult(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    break;
                case 2:
                    handleResult(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    break;
            }
        }
    };

    /**
     * Only replies carrying tag 1216615 are acted on; any other tag is ignored. The bean is
     * updated in place and redrawn from it, without fetching the details again.
     */
    private void handleResult(String info, int tag, final String json, Object object) {
        //店铺收藏/点赞请求的结果
        if (tag == 1216615) {
            // An info value of "500" is the branch that applies pendingAction to the bean's
            // collect or like state.
            if ("500".equals(info)) {
                dismissLoading();
                if (productDetail != null) {
                    if (pendingAction == 1) {
                        productDetail.scollectFlag = 1;
                        MessageUtils.showToastText(context, context.getString(R.string.toast_collect_success));
                        updateCollectText();
                    } else if (pendingAction == 3) {
                        productDetail.scollectFlag = 0;
                        MessageUtils.showToastText(context, context.getString(R.string.toast_cancel_collect_succed));
                        updateCollectText();
                    } else if (pendingAction == 2) {
                        // The like count is adjusted locally, so the number shown is the server's
                        // count at load time plus taps made since.
                        productDetail.likeCount++;
                        productDetail.slikeFlag = 1;
                        updateLikeCount();
                    } else if (pendingAction == 4) {
                        // The count is clamped at zero; for example a count of 0 followed by an
                        // unlike gives -1, which becomes 0.
                        productDetail.likeCount--;
                        if (productDetail.likeCount < 0) {
                            productDetail.likeCount = 0;
                        }
                        productDetail.slikeFlag = 0;
                        updateLikeCount();
                    }
                }
            } else if ("-1".equals(info)) {
                // "-1" shows a network error toast. Any other info value shows a message taken
                // from the JSON, with a generic failure text as the fallback.
                AppToast.showShort(context, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(context, Messages.operationFailed(), json);
            }
        }
    }

    /**
     * A null or empty tip falls back to the default loading text. Any open dialog is closed first,
     * so at most one loading dialog is held at a time.
     */
    public void showLoading(String tips) {
        String streTip = context.getResources().getString(R.string.loading_dialog_default_tips);
        if (!TextHelper.isNullOrEmpty(tips)) {
            streTip = tips;
        }
        dismissLoading();
        loadingDialog = DialogHelper.Indicators.showLoading(context, streTip, null);
    }

    /**
     * Cancels the dialog and clears the reference, so a second call finds null and does nothing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Holds the dialog that showLoading opened; it is null whenever no dialog is showing.
     */
    private ProgressDialogManager loadingDialog;

}
