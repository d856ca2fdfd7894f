/*
 * Shows a shop's detail page for an EbussinessIndexBean passed in the launching intent, and lets a
 * logged-in user toggle collect and like on that shop. initData reads the bean, and initWidget
 * sets up the title bar, draws everything through refreshShop and wires the two toggle buttons. A
 * click runs through the login callback, records the chosen operation in pendingAction and sends
 * it with messageHandler as the reply target. The handler forwards replies to dispatchNetResponse,
 * which reads pendingAction to update the in-memory bean, posts a ShopCollectEvent and redraws, so
 * pendingAction is the state shared between request and reply.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.ImageListAdapter;
import app.ebusiness.AnnouncementAdapter3;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;

import app.callback.LoginCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.AppHelper;
import app.util.ViewStyles;
import app.util.AppToast;

import app.strings.Messages;
import app.strings.ToastMessages;

import app.binding.ShopDetailBinding;

import app.event.ShopCollectEvent;

import app.map.MessageUtils;

import app.image2.ImageLoader;

import app.util2.NavigationBarUtils;
import org.greenrobot.eventbus.EventBus;

public class EbussinessShopDetailActivity extends BaseActivity {

    public ShopDetailBinding binding;

    /**
     * Holds the bean read from the intent; dispatchNetResponse changes its flags and counts in
     * place, and refreshShop draws nothing while it is null.
     */
    public EbussinessIndexBean shopInfo;

    /**
     * Set only when the skin uses a translucent status bar; otherwise it stays 0.
     */
    public int statusBarHeight;

    /**
     * 暂存当前的操作类型
     */
    public int pendingAction = 0;


    /**
     * NEW_TASK lets a non-activity context start the page; the bean goes in under "bean", the key
     * initData reads back with getSerializableExtra.
     */
    public static void launcher(Context context, EbussinessIndexBean data) {
        Intent intent = new Intent(context, EbussinessShopDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", data);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        // Every other method reaches views through binding, so this must run before them.
        binding = ShopDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Rebuilds the whole page from shopInfo, including new adapters each time; it runs once during
     * setup and again after each successful toggle.
     */
    public final void refreshShop() {
        if (shopInfo != null) {
            FindMerchantBean shopDetailEntity = shopInfo.getShop();

            ImageLoader.getInstance().loadImageAdaptive(binding.ivLogo, shopDetailEntity.logos);

            // 0 - 未关闭，1 -已关闭
            if (shopDetailEntity.isclose == 0) {
                binding.closedLabel.setVisibility(View.GONE);
            } else if (shopDetailEntity.isclose == 1) {
                binding.closedLabel.setVisibility(View.VISIBLE);
            }

            binding.tvShopName.setText(shopDetailEntity.shopname);

            // A like value above 0 counts as liked: gray pill, the filled icon and the liked text;
            // 0 or below gives the normal pill and the plain text.
            if (shopInfo.getShop().like > 0) {
                ViewStyles.applyGrayPillBackground(binding.llZan);
                Drawable zanIcon = mContext.getDrawable(R.mipmap.zaned);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // the minimum size first or the icon would not show.
                zanIcon.setBounds(0, 0, zanIcon.getMinimumWidth(), zanIcon.getMinimumHeight());
                binding.tvZan.setCompoundDrawables(zanIcon, null, null, null);
                binding.tvZan.setText("已点赞");
            } else {
                ViewStyles.applyPillBackground(binding.llZan);
                Drawable zanIcon = mContext.getDrawable(R.mipmap.un_zan);
                zanIcon.setBounds(0, 0, zanIcon.getMinimumWidth(), zanIcon.getMinimumHeight());
                binding.tvZan.setCompoundDrawables(zanIcon, null, null, null);
                binding.tvZan.setText("点赞");
            }

            // Same pattern as the like button, driven by the collect flag.
            if (shopInfo.getShop().collect > 0) {
                ViewStyles.applyGrayPillBackground(binding.llCollect);
                Drawable collectIcon = mContext.getDrawable(R.mipmap.sced);
                collectIcon.setBounds(0, 0, collectIcon.getMinimumWidth(), collectIcon.getMinimumHeight());
                binding.tvCollect.setCompoundDrawables(collectIcon, null, null, null);
                binding.tvCollect.setText("已收藏");
            } else {
                ViewStyles.applyPillBackground(binding.llCollect);
                Drawable collectIcon = mContext.getDrawable(R.mipmap.un_sc);
                collectIcon.setBounds(0, 0, collectIcon.getMinimumWidth(), collectIcon.getMinimumHeight());
                binding.tvCollect.setCompoundDrawables(collectIcon, null, null, null);
                binding.tvCollect.setText("收藏");
            }

            List<EbussinessAnnouncementEntity> shopAnn = shopInfo.getAnnouncement();
            binding.rvAnnouncement.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            AnnouncementAdapter3 announcementAdapter3 = new AnnouncementAdapter3(shopAnn);
            binding.rvAnnouncement.setAdapter(announcementAdapter3);


            binding.tvAddress.setText(shopDetailEntity.address);

            // The certificate grid, five columns, is filled only for a non-empty list; otherwise
            // any adapter set earlier stays.
            if (shopInfo.getShop().certpicturephotos != null && shopInfo.getShop().certpicturephotos.size() > 0) {
                // 证件图片
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
                binding.rvCertificates.setLayoutManager(gridLayoutManager);
                ImageListAdapter imageListAdapter = new ImageListAdapter(shopInfo.getShop().certpicturephotos);
                binding.rvCertificates.setAdapter(imageListAdapter);
            }


            // One picture string per shop-pic entity, in order; a non-null but empty list still
            // installs an empty five-column grid.
            List<String> pics = new ArrayList<>();
            if (shopInfo.getShop_pic() != null) {
                for (EbussinessShopPicEntity p : shopInfo.getShop_pic()) {
                    pics.add(p.getPicture());
                }
                // 店铺图片
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 5);
                binding.rvShopPics.setLayoutManager(gridLayoutManager2);
                ImageListAdapter imageListAdapter2 = new ImageListAdapter(pics);
                binding.rvShopPics.setAdapter(imageListAdapter2);
            }
        }
    }

    @Override
    public void initData() {
        // Null when the extra is missing, which makes refreshShop a no-op.
        shopInfo = (EbussinessIndexBean) getIntent().getSerializableExtra("bean");
    }


    /**
     * With a translucent status bar both bars get the top-bar height applied; the bar background
     * and the mask start white at alpha 0, so they are invisible at first.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.titleBarBackground, 0);
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.titleBar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        }

        binding.titleBarBackground.setBackgroundColor(getResources().getColor(R.color.white));
        binding.titleBarBackground.setAlpha(0f);
        binding.topMask.setAlpha(0f);
        binding.topMask.setBackgroundColor(getResources().getColor(R.color.white));

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        // Title and status bars are set before refreshShop fills the content.
        initTitleBar();
        initStatusBar();
        refreshShop();

        // Both clicks go through the static invoke helpers into collect or zan.
        binding.llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeCollect(EbussinessShopDetailActivity.this);
            }
        });


        binding.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeZan(EbussinessShopDetailActivity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every message first dismisses the progress dialog; what 1 and 2 are both forwarded the same
     * way, any other value is dropped, and msg.obj is cast to NetStatus.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    dispatchNetResponse(netStatus.info, netStatus.reponseTag,
                            netStatus.json, netStatus.object);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void dispatchNetResponse(String resultCode, int reqCode,
                                    String json, Object info) {
        // Only the shop collect/like reply tag is handled; other tags are ignored.
        switch (reqCode) {
            case 1150993:
                // "500" is the success code for this reply; "-1" means a network error and
                // anything else shows the message carried in the json.
                if ("500".equals(resultCode)) {

                    if (shopInfo != null) {
                        // pendingAction 0 matches no branch, so only the event and the redraw run.
                        if (pendingAction == 1) {
                            shopInfo.getShop().collect = 1;
                            try {
                                // collect_count is a string, so it is parsed, raised and written
                                // back, e.g. "7" becomes "8"; if parsing fails the count stays as
                                // it was but the collect flag has already changed.
                                int curCount = Integer.parseInt(shopInfo.getShop().collect_count);
                                curCount += 1;
                                shopInfo.getShop().collect_count = curCount + "";
                            } catch (Exception e) {

                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (pendingAction == 3) {
                            shopInfo.getShop().collect = 0;
                            try {
                                int curCount = Integer.parseInt(shopInfo.getShop().collect_count);
                                curCount -= 1;
                                // Clamps at zero, e.g. "0" would give -1 and is stored as "0".
                                if (curCount < 0) {
                                    curCount = 0;
                                }
                                shopInfo.getShop().collect_count = curCount + "";
                            } catch (Exception e) {

                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (pendingAction == 2) {
                            // like_count is numeric and changed directly, e.g. 3 becomes 4.
                            shopInfo.getShop().like_count += 1;
                            shopInfo.getShop().like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (pendingAction == 4) {
                            shopInfo.getShop().like_count -= 1;
                            // Clamps at zero, e.g. 0 minus 1 is stored as 0.
                            if (shopInfo.getShop().like_count < 0) {
                                shopInfo.getShop().like_count = 0;
                            }
                            shopInfo.getShop().like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                        }
                    }

                    // Posted on every success, even with no shopInfo, carrying 1 and the operation
                    // code so other screens can react.
                    EventBus.getDefault().post(new ShopCollectEvent(1, pendingAction));
                    refreshShop();
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The request is sent only after the login callback fires; a shop already collected gets code
     * 3, otherwise 1, and that code goes to the server and stays in pendingAction for the reply.
     */
    private void collect() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                if (shopInfo.getShop().collect > 0) {
                    pendingAction = 3;
                } else {
                    pendingAction = 1;
                }
                EbussinessHelper.setShopCollect(mContext,
                        shopInfo.getShop().shopid, pendingAction, loginBean.id, messageHandler);
            }
        });
    }

    /**
     * Same flow as collect, choosing 4 when already liked and 2 otherwise; both use the same
     * helper call, and the code tells which operation it is.
     */
    public final void zan() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                if (shopInfo.getShop().like > 0) {
                    pendingAction = 4;
                } else {
                    pendingAction = 2;
                }
                EbussinessHelper.setShopCollect(mContext,
                        shopInfo.getShop().shopid, pendingAction, loginBean.id, messageHandler);
            }
        });
    }

    /**
     * Static entry point that calls the instance's private collect.
     */
    public static void invokeCollect(EbussinessShopDetailActivity act) {
        act.collect();
    }

    /**
     * Static entry point that calls zan on the given activity.
     */
    public static void invokeZan(EbussinessShopDetailActivity act) {
        act.zan();
    }

    /**
     * Gives callers the handler that receives this page's network replies.
     */
    public static Handler getMessageHandler(EbussinessShopDetailActivity act) {
        return act.messageHandler;
    }

    /**
     * Returns the live bean, not a copy, so changes made through it show on the next refresh.
     */
    public static EbussinessIndexBean getShopInfo(EbussinessShopDetailActivity act) {
        return act.shopInfo;
    }

    public static int getPendingAction(EbussinessShopDetailActivity act) {
        return act.pendingAction;
    }

    /**
     * Overwrites the pending code that the next success reply will apply, and returns the same
     * value.
     */
    public static int setPendingAction(EbussinessShopDetailActivity act, int pa) {
        act.pendingAction = pa;
        return pa;
    }
}
