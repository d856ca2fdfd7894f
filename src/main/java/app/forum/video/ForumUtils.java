/*
 * Builds the forum feed's per-post widgets: the commerce, shop or vote strip under a post, the
 * keyword highlight, the picture grid and the video player binding. It also drives feed autoplay
 * as the list scrolls. collectVideoWidgets walks the RecyclerView's view tree, finds each
 * StandardGSYVideoPlayer and records its list index and vertical bounds. playCenteredVideo and
 * pauseOffscreenVideos compare those bounds with the list's height, write a play state into the
 * matching post, and ask the refresh layout to rebind that row. bindVideoItem then reads that
 * state back when the row is bound. All of this shares the static currentIndex and currentPlayer.
 */
package app.forum.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinShopDetailActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumViewGroupInfoBean;
import com.talsara.wodeshaoyang.data.forum.ForumWidgetInfoBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.RoundRectImageView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.ForumPostAdapter;
import forum.adapter2.ForumPostAdapter2;

import app.adapter2.TakeAwayHomeAdapter;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Has only static members, so callers use it without an instance; its two static fields are shared
 * by every feed screen that calls it.
 */
public abstract class ForumUtils {

    /**
     * List index of the post whose video was last chosen to play by playCenteredVideo, or -1 when
     * none; pauseOffscreenVideos resets it to -1 once it pauses that post.
     */
    public static int currentIndex = -1;
    /**
     * Player wrapper created by the most recent bindVideoItem call; click handlers in
     * bindBottomView pause it before opening another screen, and it stays null until the first
     * video row is bound.
     */
    public static ForumVideoItem currentPlayer;

    public static int getCurrentIndex(){
        return currentIndex;
    }
    /**
     * Returns the value it was given rather than the previous one, so callers can set and use the
     * index in one expression.
     */
    public static int setCurrentIndex(int currentIndex){
        ForumUtils.currentIndex =currentIndex;
        return currentIndex;
    }
    /**
     * 绑定底部站位View 帖子的相关数据
     *
     * @param holder
     */
    public static void bindBottomView(final Context context,
                                      RecyclerView.ViewHolder holder, final ForumBBsListBean bean) {
        // With no holder or no post there is nothing to attach, so the holder's container keeps
        // whatever it showed before.
        if (holder == null || bean == null){
            return;
        }

        View bottomView = null;
        // A product takes priority over a shop: when both are set, only the product strip (style
        // 1) is built and the shop branch is skipped.
        if (bean.product != null){
            bottomView = LayoutInflater.from(context).inflate(
                    R.layout.forum_bottom_style_1, null);
            RoundRectImageView ivPic = bottomView.findViewById(R.id.iv_pic);
            TextView tvName = bottomView.findViewById(R.id.tv_name);
            TextView tvNameTwo = bottomView.findViewById(R.id.tv_price);
            TextView tvOldPrice = bottomView.findViewById(R.id.tv_old_price);
            TextView tvSalesNum = bottomView.findViewById(R.id.tv_sales_num);
            TextView tvPay = bottomView.findViewById(R.id.tv_pay);

            // The original price is drawn struck through beside the discount price; anti-aliasing
            // keeps the strike line smooth.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.getPaint().setAntiAlias(true);
            Glide.with(context).load(bean.product.getPic()).placeholder(R.mipmap.ic_launcher).into(ivPic);
            tvName.setText(bean.product.getName());
            // Both prices are shown as the currency symbol from PriceFormatter followed by the raw
            // value from the product, with no further formatting here.
            tvNameTwo.setText(PriceFormatter.getSymbol()+bean.product.getDiscount_price());
            tvOldPrice.setText(PriceFormatter.getSymbol()+bean.product.getPrice());
            tvSalesNum.setText("已售"+bean.product.getSale_count());
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each strip click pauses the current video first, so it doesn't keep playing
                    // behind the screen about to open.
                    if(currentPlayer!=null)
                        currentPlayer.pause();
                    // Product type picks the detail screen: 1 opens the takeaway product screen
                    // with a one-element id list and the shop id, 0 opens the general product
                    // details, 6 opens the PeldaLin product screen; any other type does nothing on
                    // click.
                    if (bean.product.getType() == 1) {// 外卖产品
                        ArrayList<String> ids = new ArrayList<>();
                        ids.add("" + bean.product.getId());
                        TakeAwayProductDetailActivity.launcher(context, bean.product.getShopid() + "", ids, 0);
                    } else if (bean.product.getType() == 0) {
                        ProductDetailsActivity.laucnher(context, bean.product.getId() + "");
                    } else if (bean.product.getType() == 6) {
                        PeldaLinProdDetailsActivity.launcher(context, bean.product.getId() + "");
                    }

                }
            });
        } else if (bean.shop != null){
            // Shop strip (style 2), used only when no product is attached; it shows the shop
            // picture, name and fan count.
            bottomView = LayoutInflater.from(context).inflate(
                R.layout.forum_bottom_style_2, null);
            final CircleImageView ivPic = bottomView.findViewById(R.id.iv_pic);
            TextView tvName = bottomView.findViewById(R.id.tv_name);
            TextView tvNameTwo = bottomView.findViewById(R.id.tv_fans_number);
            TextView tv_enter_shop = bottomView.findViewById(R.id.tv_enter_shop);

            Glide.with(context).load(bean.shop.getPic()).placeholder(R.mipmap.ic_launcher).into(ivPic);
            tvName.setText(bean.shop.getName());
            tvNameTwo.setText("粉丝 "+bean.shop.getFans());
            tv_enter_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(currentPlayer!=null)
                        currentPlayer.pause();
                    // Shop type picks the target: 0 opens the e-business fragment host with code
                    // 1001, 1 builds a TakeAwayOutShopBean carrying the id and product count for
                    // the takeaway shop screen, 6 opens the PeldaLin shop detail; other types
                    // ignore the click.
                    switch (bean.shop.getType()) {
                        case 0:
                            EbussinessCommonFragmentActivity.launcher(context, 1001, bean.shop.getId() + "");
                            break;
                        case 1:// 外卖店铺
                            // Only id and prod_count are filled in the bean; the product count is
                            // also passed separately to startTakeAwayShop.
                            TakeAwayOutShopBean shopBean = new TakeAwayOutShopBean();
                            shopBean.id = bean.shop.getId() + "";
                            shopBean.prod_count = bean.shop.getProd_count();
                            ActivityLauncher.startTakeAwayShop(context,shopBean,bean.shop.getProd_count(),0);
                            break;
                        case 6:
                            PeldaLinShopDetailActivity.launchActivity(context, bean.shop.getId() + "", 1);
                            break;
                    }
                }
            });
        }
        // This check is not chained to the ones above, so a vote replaces any product or shop
        // strip already built; for example, a post with both a product and a vote shows only the
        // vote strip (style 3).
        if(bean.vote!=null){
            bottomView = LayoutInflater.from(context).inflate(
                    R.layout.forum_bottom_style_3, null);
            TextView tvName = bottomView.findViewById(R.id.tv_name);
            TextView tv_ad = bottomView.findViewById(R.id.tv_ad);
            TextView tvPay = bottomView.findViewById(R.id.tv_vote);
            tvName.setText(bean.vote.getName());
            tv_ad.setText(bean.vote.getAd());
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(currentPlayer!=null)
                        currentPlayer.pause();
                    ActivityNavigator.openVoteDetail(context,bean.vote.getId()+"");
                }
            });
        }
        // Each supported holder type exposes its own container field, so the holder is matched by
        // type; for a holder type not listed here the inflated strip is built but never attached.
        if(holder instanceof ForumPostAdapter.ThemeViewHolder){
            ForumPostAdapter.ThemeViewHolder themeViewHolder = (ForumPostAdapter.ThemeViewHolder) holder;
            if (bottomView == null) {
                themeViewHolder.ll_bottom_style_container.setVisibility(View.GONE);
            }else {
                themeViewHolder.ll_bottom_style_container.setVisibility(View.VISIBLE);
                // Holders are recycled, so the previous post's strip is removed before adding the
                // new one; when there is no strip the container is hidden instead, which clears a
                // stale strip from view.
                themeViewHolder.ll_bottom_style_container.removeAllViews();
                themeViewHolder.ll_bottom_style_container.addView(bottomView);
            }
        }else if(holder instanceof ForumPostAdapter.VoteViewHolder){
            ForumPostAdapter.VoteViewHolder imageViewHolder = (ForumPostAdapter.VoteViewHolder) holder;
            if (bottomView == null) {
                imageViewHolder.ll_bottom_style_container.setVisibility(View.GONE);
            }else {
                imageViewHolder.ll_bottom_style_container.setVisibility(View.VISIBLE);
                imageViewHolder.ll_bottom_style_container.removeAllViews();
                imageViewHolder.ll_bottom_style_container.addView(bottomView);
            }
        }else if(holder instanceof ForumPostAdapter2.VotePostViewHolder){
            ForumPostAdapter2.VotePostViewHolder imageViewHolder = (ForumPostAdapter2.VotePostViewHolder) holder;
            if (bottomView == null) {
                imageViewHolder.bottomContainer.setVisibility(View.GONE);
            }else {
                imageViewHolder.bottomContainer.setVisibility(View.VISIBLE);
                imageViewHolder.bottomContainer.removeAllViews();
                imageViewHolder.bottomContainer.addView(bottomView);
            }
        }else if(holder instanceof ForumPostAdapter2.SportPostViewHolder){
            ForumPostAdapter2.SportPostViewHolder sportPostViewHolder = (ForumPostAdapter2.SportPostViewHolder) holder;
            if (bottomView == null) {
                sportPostViewHolder.bottomContainer.setVisibility(View.GONE);
            }else {
                sportPostViewHolder.bottomContainer.setVisibility(View.VISIBLE);
                sportPostViewHolder.bottomContainer.removeAllViews();
                sportPostViewHolder.bottomContainer.addView(bottomView);
            }
        }else if(holder instanceof ForumPostAdapter2.PicturePostViewHolder){
            ForumPostAdapter2.PicturePostViewHolder sportPostViewHolder = (ForumPostAdapter2.PicturePostViewHolder) holder;
            if (bottomView == null) {
                sportPostViewHolder.bottomContainer.setVisibility(View.GONE);
            }else {
                sportPostViewHolder.bottomContainer.setVisibility(View.VISIBLE);
                sportPostViewHolder.bottomContainer.removeAllViews();
                sportPostViewHolder.bottomContainer.addView(bottomView);
            }
        }else if(holder instanceof ForumPostAdapter2.VideoPostViewHolder){
            ForumPostAdapter2.VideoPostViewHolder sportPostViewHolder = (ForumPostAdapter2.VideoPostViewHolder) holder;
            if (bottomView == null) {
                sportPostViewHolder.bottomContainer.setVisibility(View.GONE);
            }else {
                sportPostViewHolder.bottomContainer.setVisibility(View.VISIBLE);
                sportPostViewHolder.bottomContainer.removeAllViews();
                sportPostViewHolder.bottomContainer.addView(bottomView);
            }
        }else if(holder instanceof ForumPostAdapter2.TextPostViewHolder){
            ForumPostAdapter2.TextPostViewHolder sportPostViewHolder = (ForumPostAdapter2.TextPostViewHolder) holder;
            if (bottomView == null) {
                sportPostViewHolder.bottomContainer.setVisibility(View.GONE);
            }else {
                sportPostViewHolder.bottomContainer.setVisibility(View.VISIBLE);
                sportPostViewHolder.bottomContainer.removeAllViews();
                sportPostViewHolder.bottomContainer.addView(bottomView);
            }
        }else if(holder instanceof TakeAwayHomeAdapter.ShopViewHolder){
           TakeAwayHomeAdapter.ShopViewHolder shopViewHolder = (TakeAwayHomeAdapter.ShopViewHolder) holder;
            if (bottomView == null) {
                shopViewHolder.containerLayout.setVisibility(View.GONE);
            }else {
                shopViewHolder.containerLayout.setVisibility(View.VISIBLE);
                shopViewHolder.containerLayout.removeAllViews();
                shopViewHolder.containerLayout.addView(bottomView);
            }
        }else if(holder instanceof TakeAwayHomeAdapter.GoodsViewHolder){
            TakeAwayHomeAdapter.GoodsViewHolder shopViewHolder = (TakeAwayHomeAdapter.GoodsViewHolder) holder;
            if (bottomView == null) {
                shopViewHolder.containerLayout.setVisibility(View.GONE);
            }else {
                shopViewHolder.containerLayout.setVisibility(View.VISIBLE);
                shopViewHolder.containerLayout.removeAllViews();
                shopViewHolder.containerLayout.addView(bottomView);
            }
        }else if(holder instanceof app.adapter2.ForumPostAdapter.ThemeViewHolder){
           app.adapter2.ForumPostAdapter.ThemeViewHolder themeViewHolder = (app.adapter2.ForumPostAdapter.ThemeViewHolder) holder;
            if (bottomView == null) {
                themeViewHolder.bottomContainer.setVisibility(View.GONE);
            }else {
                themeViewHolder.bottomContainer.setVisibility(View.VISIBLE);
                themeViewHolder.bottomContainer.removeAllViews();
                themeViewHolder.bottomContainer.addView(bottomView);
            }
        }else if(holder instanceof app.adapter2.ForumPostAdapter.VoteViewHolder){
           app.adapter2.ForumPostAdapter.VoteViewHolder imageViewHolder = (app.adapter2.ForumPostAdapter.VoteViewHolder) holder;
            if (bottomView == null) {
                imageViewHolder.bottomContainer.setVisibility(View.GONE);
            }else {
                imageViewHolder.bottomContainer.setVisibility(View.VISIBLE);
                imageViewHolder.bottomContainer.removeAllViews();
                imageViewHolder.bottomContainer.addView(bottomView);
            }
        }else if(holder instanceof TakeAwayHomeAdapter.HeaderViewHolder){
            TakeAwayHomeAdapter.HeaderViewHolder headerViewHolder = (TakeAwayHomeAdapter.HeaderViewHolder) holder;
            if (bottomView == null) {
                headerViewHolder.containerLayout.setVisibility(View.GONE);
            }else {
                headerViewHolder.containerLayout.setVisibility(View.VISIBLE);
                headerViewHolder.containerLayout.removeAllViews();
                headerViewHolder.containerLayout.addView(bottomView);
            }
        }else if(holder instanceof TakeAwayHomeAdapter.SectionViewHolder){
            TakeAwayHomeAdapter.SectionViewHolder headerViewHolder = (TakeAwayHomeAdapter.SectionViewHolder) holder;
            if (bottomView == null) {
                headerViewHolder.containerLayout.setVisibility(View.GONE);
            }else {
                headerViewHolder.containerLayout.setVisibility(View.VISIBLE);
                headerViewHolder.containerLayout.removeAllViews();
                headerViewHolder.containerLayout.addView(bottomView);
            }
        }else if(holder instanceof TakeAwayHomeAdapter.TitleViewHolder){
            TakeAwayHomeAdapter.TitleViewHolder headerViewHolder = (TakeAwayHomeAdapter.TitleViewHolder) holder;
            if (bottomView == null) {
                headerViewHolder.containerLayout.setVisibility(View.GONE);
            }else {
                headerViewHolder.containerLayout.setVisibility(View.VISIBLE);
                headerViewHolder.containerLayout.removeAllViews();
                headerViewHolder.containerLayout.addView(bottomView);
            }
        }else if(holder instanceof TakeAwayHomeAdapter.FooterViewHolder){
            TakeAwayHomeAdapter.FooterViewHolder headerViewHolder = (TakeAwayHomeAdapter.FooterViewHolder) holder;
            if (bottomView == null) {
                headerViewHolder.containerLayout.setVisibility(View.GONE);
            }else {
                headerViewHolder.containerLayout.setVisibility(View.VISIBLE);
                headerViewHolder.containerLayout.removeAllViews();
                headerViewHolder.containerLayout.addView(bottomView);
            }
        }else if(holder instanceof TakeAwayHomeAdapter.EmptyViewHolder){
            TakeAwayHomeAdapter.EmptyViewHolder headerViewHolder = (TakeAwayHomeAdapter.EmptyViewHolder) holder;
            if (bottomView == null) {
                headerViewHolder.containerLayout.setVisibility(View.GONE);
            }else {
                headerViewHolder.containerLayout.setVisibility(View.VISIBLE);
                headerViewHolder.containerLayout.removeAllViews();
                headerViewHolder.containerLayout.addView(bottomView);
            }
        }
    }

    /**
     * 关键字变色
     *
     * @param text
     * @param shearWord
     * @return
     */
    public static SpannableString highlightText(String text,
                                                String shearWord) {
        // Null text is treated as empty, so the result is always a SpannableString, never null.
        if (text == null) {
            text = "";
        }
        SpannableString spannableText = new SpannableString(text);

        if (TextTimeUtils.isEmptyOrNull(text)) {
            return spannableText;
        }

        // shearWord must not be null, because String.contains throws on a null argument; an empty
        // word matches at index 0 and gives a zero-length span.
        if (!text.contains(shearWord)) {
            return spannableText;
        }

        ForegroundColorSpan textWordSpan = new ForegroundColorSpan(
                Color.parseColor("#FFFF4214"));

        // Only the first match is coloured: for text "abcabc" and word "bc" the span covers
        // indices 1 to 3 and the second "bc" stays plain.
        int startIndex = text.indexOf(shearWord);
        if (startIndex >= 0) {
            spannableText.setSpan(textWordSpan, startIndex, startIndex
                    + shearWord.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableText;
    }
    /**
     * 获取视频播放的y坐标（纵坐标）
     * @param view
     * @return
     */
    public static int getWindowY(View view) {
        // Position is taken relative to the window, not the screen, so it includes any offset of
        // the window itself, such as the status bar area.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
    /**
     * 视图滑出屏幕自动停止
     * @param recyclerView
     * @param refreshLayout
     */
    public static void pauseOffscreenVideos(Context context, RecyclerView recyclerView, AutoRefreshLayout refreshLayout, List posts){
        // A Handler made here binds to the calling thread's Looper, so the check runs after the
        // current message finishes, for example once a pending layout or scroll step has been
        // applied.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Autoplay bookkeeping runs only on Wi-Fi; on other networks nothing is paused
                // here.
                if (!NetworkUtils.isWifiConnected(context)){
                    return;
                }
                //判断播放窗口与屏幕的相交位置，停止不在播放区域的视频播放
                List<ForumWidgetInfoBean> videoViews = collectVideoWidgets(recyclerView);

                // Each entry is a player found by collectVideoWidgets; the list is null when
                // recyclerView is null.
                for (ForumWidgetInfoBean bean : videoViews) {
                    int position = bean.getIndex();
                    // Index -1 belongs to the RecyclerView itself and -2 to children without an
                    // adapter position; both fall outside posts and are skipped, as is any index
                    // past the end of the list.
                    if (position<0||position>=posts.size()){//position = -1 最外层布局是recyclerView
                        continue;
                    }
                    // Posts whose video field doesn't parse into playable parameters have no
                    // autoplay state to change.
                    if (AppHelper.parseVideoParameters(((ForumBBsListBean)posts.get(position)).video) == null ){
                        continue;
                    }

                    // Fully out of view means the player's top is below the list bottom or its
                    // bottom is above 0; for a list 1600 px tall, a player with top 1700 is out,
                    // while one spanning -200 to 300 still counts as visible.
                    boolean pauseState = bean.getY_top() > bean.getY_screen_bottom()
                            || bean.getY_bottom() < bean.getY_screen_top();

                    if (pauseState){
                        Logger.logError("aaaa===·==通知暂停==curPosition = " + getCurrentIndex()
                                + " bean.getPosition()" + position);
                        // A post is paused only when it is the current one or exactly three
                        // positions away from it; other offscreen players are left alone.
                        if (getCurrentIndex() == position
                                || (Math.abs(getCurrentIndex() - position) == 3)) {
                            setCurrentIndex(-1);
                            // 2: 暂停
                            ((ForumBBsListBean)posts.get(position)).setState(2);
                            // Adapter positions are one ahead of post indices, matching the -1
                            // applied in collectVideoWidgets, so post 3 is refreshed at adapter
                            // position 4 and bindVideoItem then sees state 2.
                            refreshLayout.notifyItemChangedAt(position+1);
                        }
                    }
                }
            }
        });
    }
    /**
     * 监听滚动视图当前播放中视频是否出现在中心位置滑动监听
     */
    public static void playCenteredVideo(Context context, RecyclerView recyclerView, AutoRefreshLayout refreshLayout, List posts){
        // Unlike pauseOffscreenVideos, this runs at once on the calling thread, using the view
        // positions as they are right now.
        if (!NetworkUtils.isWifiConnected(context)){
            return;
        }

        List<ForumWidgetInfoBean> videoViews = collectVideoWidgets(recyclerView);

        for (ForumWidgetInfoBean bean : videoViews) {
            int index = bean.getIndex();
            if (index<0||index>=posts.size()){//index = -1 最外层布局是RecyclerView
                continue;
            }
            ForumBBsListBean bbsListBean = (ForumBBsListBean)posts.get(index);
            if (AppHelper.parseVideoParameters(bbsListBean.video) == null ){
                continue;
            }

            // A player qualifies only if it straddles the list's vertical midpoint: with a list
            // 1600 px tall the midpoint is 800, so a player spanning 500 to 1100 plays and one
            // spanning 900 to 1400 doesn't.
            boolean playState = bean.getY_top() < bean.getY_screen_center()
                    && bean.getY_bottom() > bean.getY_screen_center();

            if (playState){
                Logger.logError("aaaa==a=·==通知播放==curPosition = " + currentIndex + " index"+index);
                //设置自动播放
                if (!VideoPlayManager.isPlaying(index)) {
                    Logger.logError("aaaa==b=·==通知播放==curPosition = " + currentIndex + " MyVideoView.getPlayState(index) = " + VideoPlayManager.isPlaying(index));
                    // Play states are reset through VideoPlayManager before this post becomes
                    // current, and only when the index isn't already reported as playing, so a
                    // video already playing is not rebound on every scroll event.
                    VideoPlayManager.resetStates();
                    currentIndex = index;
                    // 3: 恢复播放, 1: 播放
                    bbsListBean.setState(VideoPlayManager.isPlaying(index)?3 : 1);
                    // The +1 turns the post index back into the adapter position the refresh
                    // layout expects.
                    refreshLayout.notifyItemChangedAt(currentIndex+1);
                }
            }
        }

    }

    /**
     * 绑定视频控件
     * @param context
     * @param gsyVideoPlayer
     * @param mScreenWidth
     * @param bean
     * @param position
     * @param imageLoader
     * @param productView
     */
    public static void bindVideoItem(final Activity context,
                                     final StandardGSYVideoPlayer gsyVideoPlayer,
                                     int mScreenWidth,
                                     final ForumBBsListBean bean,
                                     final int position,
                                     ImageLoader imageLoader,
                                     final RelativeLayout productView) {
        // Each bind creates a new wrapper and makes it currentPlayer, so the static field always
        // refers to the most recently bound video row, whichever row that is.
        currentPlayer = new ForumVideoItem(context, position, bean, gsyVideoPlayer, productView);
        currentPlayer.renderCover(mScreenWidth, imageLoader);
        currentPlayer.bindListeners();
        currentPlayer.play();

        // The post's state, written by playCenteredVideo or pauseOffscreenVideos, is applied after
        // play(): 1 hides, 2 pauses, 3 resumes; any other value leaves the player as play() left
        // it.
        switch (bean.getState()) {
            case 1:
                Logger.logError("aaaa2==========adapter播放视频`=========index = " + position);
                currentPlayer.hide();
                break;
            case 2:
                Logger.logError("aaaa2==========adapter暂停视频`=========index = " + position);
                currentPlayer.pause();
                break;
            case 3:
                Logger.logError("aaaa2==========adapter恢复播放`=========index = " + position);
                currentPlayer.resume();
                break;
        }
    }
    /**
     * 绑定图片
     */
    public static void bindPictures(Context context, LinearLayout imageContainer,
                                    List<ForumBBsImagsEntity> pictures) {

        // A fresh picture layout is inflated on every bind and replaces the container's previous
        // content, so no image or listener from a recycled row is carried over.
        View pictureView = LayoutInflater.from(context).inflate(
                R.layout.forum_item_2_pictures, null);
        imageContainer.removeAllViews();
        imageContainer.addView(pictureView);

        FrameLayout fl_forum_pic_layout = (FrameLayout) pictureView.findViewById(R.id.fl_forum_pic_layout);
        // Null or empty pictures hide both the inner frame and the outer container, so text-only
        // posts take no space for images.
        if (pictures == null || pictures.isEmpty()) {
            fl_forum_pic_layout.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
            return;
        }

        imageContainer.setVisibility(View.VISIBLE);

        LinearLayout ll_forum_one_pic = (LinearLayout) pictureView
                .findViewById(R.id.ll_forum_one_pic);
        LinearLayout ll_forum_pic_012345 = (LinearLayout) pictureView
                .findViewById(R.id.ll_forum_pic_012345);
        LinearLayout ll_forum_pic_345 = (LinearLayout) pictureView
                .findViewById(R.id.ll_forum_pic_345);
        LinearLayout ll_forum_pic_678 = (LinearLayout) pictureView
                .findViewById(R.id.ll_forum_pic_678);

        ImageView iv_forum_pic = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic);

        ImageView iv_forum_pic_0 = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic_0);
        ImageView iv_forum_pic_1 = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic_1);
        ImageView iv_forum_pic_2 = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic_2);
        ImageView iv_forum_pic_3 = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic_3);
        ImageView iv_forum_pic_4 = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic_4);
        ImageView iv_forum_pic_5 = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic_5);
        ImageView iv_forum_pic_6 = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic_6);
        ImageView iv_forum_pic_7 = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic_7);
        ImageView iv_forum_pic_8 = (ImageView) pictureView
                .findViewById(R.id.iv_forum_pic_8);

        //设置图片点击事件
        iv_forum_pic.setOnClickListener(new PictureClickListener(context,pictures,0));
        // All nine grid cells get a listener with a fixed index even when fewer pictures exist;
        // each listener opens the whole picture list starting at its own index.
        iv_forum_pic_0.setOnClickListener(new PictureClickListener(context,pictures,0));
        iv_forum_pic_1.setOnClickListener(new PictureClickListener(context,pictures,1));
        iv_forum_pic_2.setOnClickListener(new PictureClickListener(context,pictures,2));
        iv_forum_pic_3.setOnClickListener(new PictureClickListener(context,pictures,3));
        iv_forum_pic_4.setOnClickListener(new PictureClickListener(context,pictures,4));
        iv_forum_pic_5.setOnClickListener(new PictureClickListener(context,pictures,5));
        iv_forum_pic_6.setOnClickListener(new PictureClickListener(context,pictures,6));
        iv_forum_pic_7.setOnClickListener(new PictureClickListener(context,pictures,7));
        iv_forum_pic_8.setOnClickListener(new PictureClickListener(context,pictures,8));

        // A single picture goes into its own large view and the grid block is hidden.
        if (pictures.size() == 1) {
            ll_forum_one_pic.setVisibility(View.VISIBLE);
            ll_forum_pic_012345.setVisibility(View.GONE);

            if (pictures.get(0).tw > 0 && pictures.get(0).th > 0) {
                ViewGroup.LayoutParams pictureParams = iv_forum_pic.getLayoutParams();

                // Width is two thirds of the screen width less 30 dp and 14 dp; for a 1080 px
                // screen maxwidth is 720, and if those dp values convert to 90 and 42 px the view
                // is 588 px wide.
                int maxwidth = (int) (BaseApplication.ScreenWidth * 0.6666667F);
                int imageViewWidth = maxwidth - NavigationBarUtils.dpToPx(context, 30.0F)
                        - NavigationBarUtils.dpToPx(context, 14.0F);
                // Height follows the picture's th/tw ratio times that width, and is changed only
                // when both dimensions are positive, so pictures without size data keep the
                // layout's default height.
                int imageViewHeight = (int) (imageViewWidth * (pictures.get(0).th / pictures.get(0).tw));
                pictureParams.height = imageViewHeight;
                iv_forum_pic.setLayoutParams(pictureParams);
            }

            Glide.with(context).load(pictures.get(0).thbpic).into(iv_forum_pic);
        } else {

            // Row count follows picture count: 2 to 3 shows the first row, 4 to 6 adds the middle
            // row, 7 or more shows all three; pictures after the ninth aren't drawn but still
            // reach the viewer through the listeners.
            if (pictures.size() >= 2 && pictures.size() <= 3) {
                ll_forum_one_pic.setVisibility(View.GONE);
                ll_forum_pic_012345.setVisibility(View.VISIBLE);
                ll_forum_pic_345.setVisibility(View.GONE);
                ll_forum_pic_678.setVisibility(View.GONE);

            } else if (pictures.size() > 3 && pictures.size() <= 6) {
                ll_forum_one_pic.setVisibility(View.GONE);
                ll_forum_pic_012345.setVisibility(View.VISIBLE);
                ll_forum_pic_345.setVisibility(View.VISIBLE);
                ll_forum_pic_678.setVisibility(View.GONE);

            } else {
                ll_forum_one_pic.setVisibility(View.GONE);
                ll_forum_pic_012345.setVisibility(View.VISIBLE);
                ll_forum_pic_345.setVisibility(View.VISIBLE);
                ll_forum_pic_678.setVisibility(View.VISIBLE);

            }

            ForumBBsImagsEntity picture0 = null;
            ForumBBsImagsEntity picture1 = null;
            ForumBBsImagsEntity picture2 = null;
            ForumBBsImagsEntity picture3 = null;
            ForumBBsImagsEntity picture4 = null;
            ForumBBsImagsEntity picture5 = null;
            ForumBBsImagsEntity picture6 = null;
            ForumBBsImagsEntity picture7 = null;
            ForumBBsImagsEntity picture8 = null;

            // Each slot stays null when the list is too short, so slots past the end get no image
            // request.
            if (pictures.size() > 0) {
                picture0 = pictures.get(0);
            }
            if (pictures.size() > 1) {
                picture1 = pictures.get(1);
            }
            if (pictures.size() > 2) {
                picture2 = pictures.get(2);
            }
            if (pictures.size() > 3) {
                picture3 = pictures.get(3);
            }
            if (pictures.size() > 4) {
                picture4 = pictures.get(4);
            }
            if (pictures.size() > 5) {
                picture5 = pictures.get(5);
            }
            if (pictures.size() > 6) {
                picture6 = pictures.get(6);
            }
            if (pictures.size() > 7) {
                picture7 = pictures.get(7);
            }
            if (pictures.size() > 8) {
                picture8 = pictures.get(8);
            }

            // Only the thumbnail url (thbpic) is loaded into the grid; the full-size url is used
            // only by the viewer.
            if (picture0 != null) {
                Glide.with(context).load(picture0.thbpic)
                        .into(iv_forum_pic_0);
            }
            if (picture1 != null) {
                Glide.with(context).load(picture1.thbpic)
                        .into(iv_forum_pic_1);
            }
            if (picture2 != null) {
                Glide.with(context).load(picture2.thbpic)
                        .into(iv_forum_pic_2);
            }
            if (picture3 != null) {
                Glide.with(context).load(picture3.thbpic)
                        .into(iv_forum_pic_3);
            }
            if (picture4 != null) {
                Glide.with(context).load(picture4.thbpic)
                        .into(iv_forum_pic_4);
            }
            if (picture5 != null) {
                Glide.with(context).load(picture5.thbpic)
                        .into(iv_forum_pic_5);
            }
            if (picture6 != null) {
                Glide.with(context).load(picture6.thbpic)
                        .into(iv_forum_pic_6);
            }
            if (picture7 != null) {
                Glide.with(context).load(picture7.thbpic)
                        .into(iv_forum_pic_7);
            }
            if (picture8 != null) {
                Glide.with(context).load(picture8.thbpic)
                        .into(iv_forum_pic_8);
            }
        }
    }
    /**
         *收集视频控件
         * @param rootView  视频根布局
         * */
    public static List collectVideoWidgets(RecyclerView rootView){
        // Returns null, not an empty list, when there is no RecyclerView to scan.
        if (rootView == null){
            return null;
        }
        List list = new ArrayList();

        LinkedList<ForumViewGroupInfoBean> queue = new LinkedList<ForumViewGroupInfoBean>();

        // The root entry starts at index -1, which the callers treat as not belonging to any post.
        ForumViewGroupInfoBean top = new ForumViewGroupInfoBean();
        top.setView(rootView);
        top.setIndex(-1);
        queue.add(top);

        // Breadth-first walk of the view tree: each ViewGroup is queued with the post index of its
        // nearest RecyclerView child, so players nested deep in a row inherit that row's index.
        while (!queue.isEmpty()) {
            ForumViewGroupInfoBean father = queue.removeFirst();

            for (int i = 0; i < father.getView().getChildCount(); i++) {

                View child = father.getView().getChildAt(i);

                // For the RecyclerView's own children, the parent entry's index is overwritten
                // with the child's adapter position minus 1 before the child is queued; a child at
                // adapter position 4 therefore tags everything inside it with post index 3.
                if (father.getView() instanceof RecyclerView) {
                    father.setIndex(rootView.getChildAdapterPosition(child)
                            - 1);
                }

                // A player that is itself a ViewGroup is both recorded here and queued below, so
                // its inner views are scanned too.
                if (child instanceof StandardGSYVideoPlayer) {
                    ForumWidgetInfoBean bean = new ForumWidgetInfoBean();
                    bean.setView(child);
                    bean.setIndex(father.getIndex());
                    // Each y value is the window y minus the same constant 360, while the screen
                    // bounds are 0, half the list height and the full list height; callers compare
                    // player bounds against those three values.
                    bean.setY_top(getWindowY(child) - 360);
                    bean.setY_center(getWindowY(child) - 360 + child.getHeight() / 2);
                    bean.setY_bottom(getWindowY(child) + child.getHeight() - 360);
                    bean.setY_screen_top(0);
                    bean.setY_screen_center(rootView.getHeight() / 2);
                    bean.setY_screen_bottom(rootView.getHeight());
                    list.add(bean);
                }
                // Only ViewGroups are queued, since plain views have no children to scan.
                if (child instanceof ViewGroup) {
                    ForumViewGroupInfoBean bean = new ForumViewGroupInfoBean();
                    bean.setIndex(father.getIndex());
                    bean.setView((ViewGroup) child);
                    queue.addLast(bean);
                }
            }
        }

        return list;
    }
    /**
     * Holds the picture list and the tapped position so each grid cell can open the viewer at its
     * own picture.
     */
    public static final class PictureClickListener implements View.OnClickListener {
        public Context context;
        public List<ForumBBsImagsEntity> pictures;
        public int index;

        public PictureClickListener(Context context, List<ForumBBsImagsEntity> pictures,int index) {
            this.context = context;
            this.pictures = pictures;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // A PhotoItem list is rebuilt from all pictures on every tap, carrying both the
            // thumbnail and the full url; for a null or empty list the tap does nothing.
            if(pictures!=null && !pictures.isEmpty()){
               ArrayList<PhotoItem> datas = new ArrayList<>();
                for (ForumBBsImagsEntity entity:pictures){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setThb_url(entity.thbpic);
                    photoItem.setUrl(entity.pic);
                    datas.add(photoItem);
                }
                // The index is passed unchanged, so the viewer starts at the tapped cell's
                // position in the list.
                ActivityLauncher.showImages(context,datas,index);
            }
        }
    }
}
