package app.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.HeaderAdapter;
import app.forum.video.ForumUtils;
import app.search.RecommendSearchResultFragment;
import app.span.CenteredImageSpan;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.AllSearchRecommendTemplatesEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;
import app.image2.ImageLoader;
import java.util.List;

/**
 * Adapter for the forum post list. Each post kind has its own holder class, and all of them share
 * the static bind helpers on the adapter. Views are reused, so each holder's bindData must set
 * every view it touches on every bind.
 */
public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {

    public boolean showAdmin = true;

    /**
     * Read each time a search header is clicked. While it is null, those clicks do nothing.
     */
    public RecommendSearchResultFragment.OnTypeSelectedListener callback;

    public CenteredImageSpan recommendIcon2, digestIcon2, firstBuyFlag;


    public int marginMedium, flagWidth;
    public List items, extraItems;
    public int adminItemCount;
    public Context context;
    public int forumType;
    public final String businessTag;
    public final String appContext;
    public int availableWidth, contentWidth;
    public int coverHeight;

    /**
     * Opens a whole post through the adapter's item listener, using the bean given at
     * construction.
     */
    public final class BbsClickListener implements View.OnClickListener {

        public ForumBBsListBean bean;

        public BbsClickListener(ForumBBsListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // The click is dropped when no item listener is set. The bean is the one captured when
            // this listener was created, so a rebound row needs a new instance.
            if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClicked(bean);
            }
        }
    }

    /**
     * On click, hands the stored position and the bean's images to renderTopItems. A null bean
     * makes the click throw NullPointerException.
     */
    public class ImageClickListener implements View.OnClickListener {

        public ForumBBsListBean bean;
        public int position;

        public ImageClickListener(ForumBBsListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ForumListAdapter.renderTopItems(ForumListAdapter.this, position, bean.images);
        }
    }

    public class AdminItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The cast accepts a ForumBBsListBean or null as the tag. A tag of any other type
            // throws ClassCastException before any id is checked.
            ForumBBsListBean bean = (ForumBBsListBean) v.getTag();
            int id = v.getId();
            if (id == R.id.admin_item1_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            } else if (id == R.id.admin_item2_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            } else if (id == R.id.admin_item3_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            } else if (id == R.id.admin_item4_tv) {
                ForumListAdapter.getNoneListener(ForumListAdapter.this);
            }
        }
    }

    public class SportViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout picContainer;

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;
        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;

        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public TextView sportTimeText;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout adminBottomLayout;

        public SportViewHolder(View itemView) {
            super(itemView);

            picContainer = (LinearLayout) itemView.findViewById(R.id.ll_forum_pic_container);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            sportTimeText = (TextView) itemView.findViewById(R.id.forum_sport_time_tv);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            // Listeners are attached once per holder, not once per bind. No item exists yet at
            // this point, so bindData has to set the tags each time before a click can refer to
            // the right post.
            ForumListAdapter.bindUserClicksFor(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.bindTextClicksFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(SportViewHolder holder, ForumBBsListBean item) {
            holder.bindData(item);
        }

        private void bindData(ForumBBsListBean item) {
            // Holders are recycled across items, so these tags are rewritten on every bind. The
            // click handlers wired in the constructor get no item, so the tags are how the current
            // item reaches views that were wired before any data existed.
            itemView.setTag(item);
            // The head image carries the item under the R.id.selected_position key, not in its
            // plain tag. Code reading it back must use getTag(R.id.selected_position), because the
            // plain tag of this view is not set here.
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameView.setTag(item);
            fabulousLayout.setTag(item);
            ForumListAdapter.bindForumTextsFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);
            postTypeIcon.setVisibility(View.VISIBLE);
            postTypeIcon.setImageResource(R.mipmap.forum_2_sport_img);
            ForumListAdapter.bindCommonViews(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            ForumListAdapter.bindPostInfo(ForumListAdapter.this, titleText, describeText, item);

            long daysRemaining = DateUtils.daysRemaining(item.end_time);
            // Zero counts as ended. A post with 0 days remaining already shows the closed label,
            // and only 1 or more shows the signup label with its deadline.
            if (daysRemaining <= 0) {
                // The style call comes before the text on both branches, so the label's look is
                // reset to match open or closed each time the holder is reused.
                ForumListAdapter.bindStatusView(ForumListAdapter.this, sportTimeText);
                sportTimeText.setText("报名已结束");
            } else {
                ForumListAdapter.bindBadgeView(ForumListAdapter.this, sportTimeText);
                // The deadline label is built only while signup is still open. Once it has ended,
                // the fixed closed text replaces it.
                String endTime = DateUtils.toMonthDayTime(item.end_time);
                sportTimeText.setText("我要报名 (" + endTime + "截止)");
            }

            ForumUtils.bindPictures(ForumListAdapter.getContext(ForumListAdapter.this), picContainer, item.images);
        }

    }

    public class VoteViewHolder extends RecyclerView.ViewHolder {

        public TextView endTimeText, player1Text, player2Text, player3Text, viewDetailsText;

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;

        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;


        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout adminBottomLayout;

        public TextView voteNumText;

        public VoteViewHolder(View itemView) {
            super(itemView);

            endTimeText = (TextView) itemView.findViewById(R.id.tv_end_time);
            player1Text = (TextView) itemView.findViewById(R.id.tv_player_1);
            player2Text = (TextView) itemView.findViewById(R.id.tv_player_2);
            player3Text = (TextView) itemView.findViewById(R.id.tv_player_3);
            viewDetailsText = (TextView) itemView.findViewById(R.id.tv_view_details);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);
            voteNumText = (TextView) itemView.findViewById(R.id.forum_vote_num_tv);

            // Same one-time wiring as the sport holder. bindData supplies the current item through
            // the tags.
            ForumListAdapter.bindUserClicksFor(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.bindTextClicksFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(VoteViewHolder holder, ForumBBsListBean item) {
            holder.bindData(item);
        }

        private void bindData(ForumBBsListBean item) {
            itemView.setTag(item);
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameView.setTag(item);
            ForumListAdapter.bindForumTextsFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);

            fabulousLayout.setTag(item);
            ForumListAdapter.bindCommonViews(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            postTypeIcon.setVisibility(View.VISIBLE);
            postTypeIcon.setImageResource(R.mipmap.forum_2_vote_img);
            ForumListAdapter.bindPostInfo(ForumListAdapter.this, titleText, describeText, item);

            long daysRemaining = DateUtils.daysRemaining(item.end_time);
            // Same cut-off as sport posts: 0 days remaining already reads as voting ended.
            if (daysRemaining <= 0) {
                endTimeText.setText("投票已结束");
            } else {
                String endTime = DateUtils.toMonthDayTime(item.end_time);
                endTimeText.setText(endTime + "截止");
            }
            List<ForumVoteChoicesEntity> voteChoices = item.vote_choices;
            if (voteChoices != null && !voteChoices.isEmpty()) {
                // All three choice rows are hidden before the loop so that rows shown for an
                // earlier item with more choices do not stay visible after recycling. The loop
                // then shows one row per choice, and cases past index 2 do nothing. With two
                // choices, rows 1 and 2 end up visible and row 3 stays gone.
                player1Text.setVisibility(View.GONE);
                player2Text.setVisibility(View.GONE);
                player3Text.setVisibility(View.GONE);
                // Only the first three choices are shown
                for (int i = 0; i < item.vote_choices.size(); i++) {
                    switch (i) {
                        case 0:
                            player1Text.setVisibility(View.VISIBLE);
                            player1Text.setText(item.vote_choices.get(0).getTitle());
                            // Every choice row and the details link open the same post through the
                            // item listener, so tapping a choice does not pick that choice. A new
                            // listener is made on each bind because the holder's item changes
                            // after recycling.
                            player1Text.setOnClickListener(new BbsClickListener(item));
                            break;
                        case 1:
                            player2Text.setVisibility(View.VISIBLE);
                            player2Text.setText(item.vote_choices.get(1).getTitle());
                            player2Text.setOnClickListener(new BbsClickListener(item));
                            break;
                        case 2:
                            player3Text.setVisibility(View.VISIBLE);
                            player3Text.setText(item.vote_choices.get(2).getTitle());
                            player3Text.setOnClickListener(new BbsClickListener(item));
                            break;
                    }
                }

            }
            // The total comes from choice_count, not from the size of vote_choices, so the two are
            // independent. With choice_count 5 the text reads "共5个选项" while at most three titles
            // appear above it.
            voteNumText.setText("共" + item.choice_count + "个选项");
            viewDetailsText.setOnClickListener(new BbsClickListener(item));
        }

    }

    public class PicPostViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout picContainer;

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;

        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;


        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout adminBottomLayout;

        public PicPostViewHolder(View itemView) {
            super(itemView);

            picContainer = (LinearLayout) itemView.findViewById(R.id.ll_forum_pic_container);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            ForumListAdapter.bindUserClicksFor(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.bindTextClicksFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(PicPostViewHolder holder, ForumBBsListBean item) {
            holder.bindData(item);
        }

        private void bindData(ForumBBsListBean item) {
            itemView.setTag(item);
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameView.setTag(item);
            ForumListAdapter.bindForumTextsFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);

            fabulousLayout.setTag(item);
            // Only sport and vote posts show a type icon. Picture, video and text posts hide it on
            // every bind, so a reused view never keeps an icon.
            postTypeIcon.setVisibility(View.GONE);
            ForumListAdapter.bindCommonViews(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            ForumListAdapter.bindPostInfo(ForumListAdapter.this, titleText, describeText, item);

            ForumUtils.bindPictures(ForumListAdapter.getContext(ForumListAdapter.this), picContainer, item.images);

        }

    }

    public class VideoPostViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;

        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;


        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public LinearLayout adminBottomLayout;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout bottomStyleContainer;

        public FrameLayout videoContainer;

        public RelativeLayout videoCoverLayout;

        public StandardGSYVideoPlayer videoPlayer;

        public VideoPostViewHolder(View itemView) {
            super(itemView);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            videoContainer = (FrameLayout) itemView.findViewById(R.id.fl_video_player);
            videoCoverLayout = (RelativeLayout) itemView.findViewById(R.id.rl_video_cover);
            videoPlayer = (StandardGSYVideoPlayer) itemView.findViewById(R.id.videoplayer);
            bottomStyleContainer = (LinearLayout) itemView.findViewById(R.id.ll_bottom_style_container);

            ForumListAdapter.bindUserClicksFor(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.bindTextClicksFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(VideoPostViewHolder holder, ForumBBsListBean item, int position) {
            holder.bindData(item, position);
        }

        /**
         * Position is needed only by the video binding. The tag and common-view steps match the
         * other holders, so a reused row shows no data from its previous item.
         */
        public final void bindData(ForumBBsListBean item, int position) {
            itemView.setTag(item);
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameView.setTag(item);
            ForumListAdapter.bindForumTextsFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);

            fabulousLayout.setTag(item);
            postTypeIcon.setVisibility(View.GONE);
            ForumListAdapter.bindCommonViews(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            ForumListAdapter.bindPostInfo(ForumListAdapter.this, titleText, describeText, item);

            // The adapter's context is cast to Activity here, so this holder type needs an
            // Activity context; any other Context throws ClassCastException on bind. Unlike the
            // other holders, the adapter position is passed on together with the item.
            ForumUtils.bindVideoItem((Activity) ForumListAdapter.getContext(ForumListAdapter.this), videoPlayer, ForumListAdapter.getCoverHeight(ForumListAdapter.this), item, position, ImageLoader.getInstance(), videoCoverLayout);

            // The whole holder is passed, not single views, so the bottom area is bound against
            // this holder's own fields.
            ForumUtils.bindBottomView(ForumListAdapter.getContext(ForumListAdapter.this), this, item);
        }
    }

    public class TextPostViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView headImage;

        public UserPerInfoView userInfo;

        /**
         * 发布时间
         */
        public TextView sendTimeText;

        /**
         * 来源
         */
        public TextView fromText;

        public ImageView postTypeIcon;

        /**
         * 主题名称
         */
        public TextView titleText;

        /**
         * 描述
         */
        public TextView describeText;


        public ImageView fabulousIcon;

        public TextView shareText;

        public TextView replyNumText;

        public TextView fabulousNumText;

        public LinearLayout fabulousLayout;

        public TextView adminItem1, adminItem2, adminItem3, adminItem4;

        public LinearLayout adminBottomLayout;

        public TextPostViewHolder(View itemView) {
            super(itemView);

            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            userInfo = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            sendTimeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            fromText = (TextView) itemView.findViewById(R.id.come_from_tv);
            postTypeIcon = (ImageView) itemView.findViewById(R.id.forum_post_type_iv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            describeText = (TextView) itemView.findViewById(R.id.describe_tv);
            shareText = (TextView) itemView.findViewById(R.id.tv_share);
            replyNumText = (TextView) itemView.findViewById(R.id.reply_num_tv);
            fabulousNumText = (TextView) itemView.findViewById(R.id.fabulous_num_tv);
            fabulousIcon = (ImageView) itemView.findViewById(R.id.fabulous_iv);
            fabulousLayout = (LinearLayout) itemView.findViewById(R.id.fabulous_layout);
            adminItem1 = (TextView) itemView.findViewById(R.id.admin_item1_tv);
            adminItem2 = (TextView) itemView.findViewById(R.id.admin_item2_tv);
            adminItem3 = (TextView) itemView.findViewById(R.id.admin_item3_tv);
            adminItem4 = (TextView) itemView.findViewById(R.id.admin_item4_tv);
            adminBottomLayout = (LinearLayout) itemView.findViewById(R.id.forum_admin_bottom_layout);

            ForumListAdapter.bindUserClicksFor(ForumListAdapter.this, itemView, headImage, userInfo, fabulousLayout);
            ForumListAdapter.bindTextClicksFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4);
        }

        public static void bindHolder(TextPostViewHolder holder, ForumBBsListBean item) {
            holder.bindData(item);
        }

        private void bindData(ForumBBsListBean item) {
            itemView.setTag(item);
            headImage.setTag(R.id.selected_position, item);
            userInfo.nameView.setTag(item);
            ForumListAdapter.bindForumTextsFor(ForumListAdapter.this, adminItem1, adminItem2, adminItem3, adminItem4, item);

            fabulousLayout.setTag(item);
            postTypeIcon.setVisibility(View.GONE);
            ForumListAdapter.bindCommonViews(ForumListAdapter.this, headImage, userInfo, sendTimeText, fromText, fabulousIcon, shareText, replyNumText, fabulousNumText, adminItem1, adminItem2, adminItem3, adminItem4, adminBottomLayout, item);
            ForumListAdapter.bindPostInfo(ForumListAdapter.this, titleText, describeText, item);

        }
    }

    // Holder without any bound content
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * The context argument is not used; this holder only wraps the given view.
         */
        public EmptyViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }


    public class SearchHeaderHolder extends RecyclerView.ViewHolder {

        public View moreButton;
        public TextView itemName;
        public TextView itemKeyword;

        public SearchHeaderHolder(View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.item_more_btn);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            itemKeyword = (TextView) itemView.findViewById(R.id.item_keyword);
            // The entity is read from the keyed tag at click time, so a rebind only needs to
            // update that tag. A header with no tag ignores the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSearchRecommendTemplatesEntity tag = (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
                    if (tag != null) {
                        int templateId = tag.getHeadTemplate();
                        // The callback is read from the adapter when the click happens, not when
                        // the holder is built, so a listener set later still takes effect. A null
                        // callback drops the click.
                        RecommendSearchResultFragment.OnTypeSelectedListener listener = callback;
                        if (null != listener) {
                            listener.onTypeSelected(templateId);
                        }
                    }
                }
            });
        }
    }

}
