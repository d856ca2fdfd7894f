package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.ForumPostGridView;
import com.talsara.wodeshaoyang.view.LoadingImgView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;
import app.decor.HeaderAdapter;
import app.host.HostView;
import app.listener.InvalidPositionListener;
import app.span.CenteredImageSpan;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.ColorHelper;
import app.util.GifUtils;
import app.util.TextHelper;
import app.util.TextTouchListener;
import app.util2.TextTimeUtils;
import forum.adapter.ForumPostAdapter;
import forum.adapter.PostImageGridAdapter;
import app.image2.ImageLoader;
import java.util.List;

/**
 * 分类讨论列表
 */
public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    public CenteredImageSpan overSpan;
    public CenteredImageSpan ingSpan;
    public CenteredImageSpan labelSpan;
    public HostView.Callback hostCallback;
    public ForumPostAdapter.OnPostActionListener headerListener;
    public String keyword;
    public int contentWidth;
    public int itemWidth;
    public int coverHeight;
    public int itemMode;
    public boolean expanded;
    public CenteredImageSpan digestSpan;
    public CenteredImageSpan recommendSpan;
    public CenteredImageSpan sportSpan;
    public CenteredImageSpan voteSpan;
    public CenteredImageSpan radioSpan;
    public CenteredImageSpan multipleSpan;
    public boolean clickable = false;
    public final String emptyText;
    public final String appContext;
    public List items;
    public Context context;
    public CenteredImageSpan badgeSpan;
    public CenteredImageSpan markSpan;

    //管理事件处理
    public class AdminItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ForumBBsListBean bbsbean = (ForumBBsListBean) v.getTag();

            switch (v.getId()) {
                case R.id.admin_item1_tv:
                    ForumListAdapter.getNoneListener(ForumListAdapter.this);
                    break;
                case R.id.admin_item2_tv:
                    ForumListAdapter.getNoneListener(ForumListAdapter.this);
                    break;
                case R.id.admin_item3_tv:
                    ForumListAdapter.getNoneListener(ForumListAdapter.this);
                    break;
                case R.id.admin_item4_tv:
                    ForumListAdapter.getNoneListener(ForumListAdapter.this);
                    break;
            }
        }
    }

    public final class PostClickListener implements View.OnClickListener {
        public ForumBBsListBean bbsbean;

        public PostClickListener(ForumBBsListBean bbsbean) {
            this.bbsbean = bbsbean;
        }

        @Override
        public void onClick(View v) {
            // The click is dropped when no item listener is set.
            if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(bbsbean);
            }
        }
    }

    public class ImageClickListener implements View.OnClickListener {
        public ForumBBsListBean bbsbean;
        public int position;

        public ImageClickListener(ForumBBsListBean bbsbean, int position) {
            this.bbsbean = bbsbean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Opens the images at the position fixed when the listener was built; the single
            // picture always uses 0.
            ForumListAdapter.renderTopItems(ForumListAdapter.this, position, bbsbean.images);
        }
    }

    public class ForumItemClickListener implements AdapterView.OnItemClickListener {
        public ForumBBsListBean bbsbean;
        public int kind;

        public ForumItemClickListener(ForumBBsListBean bbsbean, int kind) {
            this.bbsbean = bbsbean;
            this.kind = kind;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            // kind 0 opens the post's images at the tapped position and kind 1 passes the vote
            // choices; any other kind does nothing.
            if (kind == 0) {//图片
                ForumListAdapter.renderTopItems(ForumListAdapter.this, position, bbsbean.images);
            } else if (kind == 1) {
                ForumListAdapter.renderBottomItems(ForumListAdapter.this, position, bbsbean.vote_choices);
            }
        }
    }


    public class PostViewHolder extends RecyclerView.ViewHolder {
        public boolean showSource = true;
        public UserPerInfoView authorView;
        public RoundedImageView headImage;
        public TextView replyCountText;
        public TextView goodCountText;
        public TextView timeText;
        public TextView titleText;
        public TextView contentText;
        public ForumPostGridView pictureGrid;
        public TextView pointText;
        public LoadingImgView singlePicture;
        public PostImageGridAdapter gridAdapter;
        public View dividerView;
        public TextView sourceText;

        //视频
        public FrameLayout videoLayout;
        public RelativeLayout videoParentLayout;
        public ImageView videoBackground;
        public ImageView videoCover;
        public ImageView videoPlayIcon;
        public TextView videoDurationText;

        //文章跳转
        public LinearLayout themeLayout;
        //管理
        public LinearLayout adminLayout;
        public TextView toDigestText;
        public TextView toRecommendText;
        public TextView toShutupText;
        public TextView toDeleteText;

        //赞
        public View zanLayout;
        public ImageView zanIcon;
        public TextView zanCountText;
        public TextView zanUsersText;
        public View zanCountLayout;

        public PostViewHolder(View itemView) {
            super(itemView);

            authorView = (UserPerInfoView) itemView.findViewById(R.id.user_ly);
            headImage = (RoundedImageView) itemView.findViewById(R.id.type_head_iv);
            replyCountText = (TextView) itemView.findViewById(R.id.reply_number_tv);
            goodCountText = (TextView) itemView.findViewById(R.id.good_number_tv);
            timeText = (TextView) itemView.findViewById(R.id.send_time_tv);
            titleText = (TextView) itemView.findViewById(R.id.title_tv);
            contentText = (TextView) itemView.findViewById(R.id.describe_tv);
            pictureGrid = (ForumPostGridView) itemView.findViewById(R.id.picture_gv);
            // Grid width and video height are set once per holder, not on every bind.
            pictureGrid.getLayoutParams().width = ForumListAdapter.getContentWidth(ForumListAdapter.this);
            pointText = (TextView) itemView.findViewById(R.id.point_tv);
            singlePicture = (LoadingImgView) itemView.findViewById(R.id.one_iv);

            gridAdapter = new PostImageGridAdapter(ForumListAdapter.getContext(ForumListAdapter.this),
                    ForumListAdapter.getGridItemWidth(ForumListAdapter.this));
            pictureGrid.setAdapter(gridAdapter);
            //虚线分割
            dividerView = itemView.findViewById(R.id.view_1);
            sourceText = (TextView) itemView.findViewById(R.id.come_from_tv);

            videoLayout = (FrameLayout) itemView.findViewById(R.id.forum_video_layout);
            videoParentLayout = (RelativeLayout) itemView.findViewById(R.id.forum_video_parent_layout);
            videoBackground = (ImageView) itemView.findViewById(R.id.forum_video_bg_iv);
            videoCover = (ImageView) itemView.findViewById(R.id.forum_video_iv);
            videoPlayIcon = (ImageView) itemView.findViewById(R.id.forum_video_pay_iv);
            videoDurationText = (TextView) itemView.findViewById(R.id.forum_video_duration_tv);

            videoParentLayout.getLayoutParams().height = ForumListAdapter.getCoverHeight(ForumListAdapter.this);


            // The divider state is fixed when the holder is created, so a later change to the
            // expanded state doesn't reach holders that already exist.
            if (ForumListAdapter.isExpanded(ForumListAdapter.this)) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }


            //主题跳转相关
            themeLayout = (LinearLayout) itemView.findViewById(R.id.llayout_theme);

            //管理
            adminLayout = (LinearLayout) itemView.findViewById(R.id.llayout_admin);
            toDigestText = (TextView) itemView.findViewById(R.id.to_digest_tv);
            toRecommendText = (TextView) itemView.findViewById(R.id.to_recommend_tv);
            toShutupText = (TextView) itemView.findViewById(R.id.to_shutup_tv);
            toDeleteText = (TextView) itemView.findViewById(R.id.to_delete_tv);

            //赞
            zanLayout = itemView.findViewById(R.id.forum_zan_ly);
            zanIcon = (ImageView) itemView.findViewById(R.id.forum_zan_iv);
            zanCountText = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersText = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
            zanCountLayout = itemView.findViewById(R.id.forum_zan_count_ly);
        }

        /**
         * Joins nicknames with "、", each passed through the same masking helper as the author
         * name. A null or empty list gives "", which hides the names line in bind.
         */
        public final String joinFanNames(List<ForumRecentFansBean> items) {
            StringBuffer nameSb = new StringBuffer();

            if (items != null && !items.isEmpty()) {
                for (ForumRecentFansBean item : items) {
                    if (nameSb.length() > 0) {
                        nameSb.append("、");
                    }
                    nameSb.append(TextHelper.maskPhoneWithTag(item.nickName, item.id));
                }
            }

            return nameSb.toString();
        }

        /**
         * Fills every view of a row from one post. Each listener reads its post from a view tag or
         * the captured bean, so a recycled holder always acts on the post it was last bound to.
         */
        public void bind(ForumBBsListBean bbsbean) {

            authorView.setNickNameTv(TextHelper.maskPhoneWithTag(bbsbean.nickname, bbsbean.userid));
            authorView.setLevelMt(bbsbean.mtitle);
            // Same reason as the counts: the level must reach the view as text, not as a resource
            // id.
            authorView.setLevelValue(String.valueOf(bbsbean.level));
            authorView.setMedalPicture(bbsbean.medal_pic);

            if (!TextTimeUtils.isEmptyOrNull(bbsbean.lc)) {
                // lc is expected to hold hex color digits without the leading '#'.
                // Color.parseColor throws IllegalArgumentException on a value it can't parse.
                authorView.setColor(Color.parseColor("#" + bbsbean.lc));
            }

            timeText.setText(DateUtils.getRelativeTime(bbsbean.creation_time));
            // Counts are converted to strings; a bare int passed to setText would be looked up as
            // a string resource id.
            replyCountText.setText(bbsbean.comment_count + "");
            goodCountText.setText(bbsbean.click_count + "");

            if (!TextUtils.isEmpty(bbsbean.content)) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(ColorHelper.formatContent(bbsbean.content));
                contentText.setOnTouchListener(new TextTouchListener());
            } else {
                contentText.setVisibility(View.GONE);
            }

            if (ForumListAdapter.isClickable(ForumListAdapter.this)) {
                adminLayout.setVisibility(View.VISIBLE);
            } else {
                adminLayout.setVisibility(View.GONE);
            }


            // Show the default picture first so a recycled row doesn't keep the previous head
            // image while the new one loads.
            headImage.setImageResource(R.mipmap.cs_pub_default_pic);
            ImageLoader.getInstance().loadImageSizedWithContext(ForumListAdapter.getContext(ForumListAdapter.this),
                    headImage, bbsbean.headimage, 0, 0);

            // Holders are recycled, so all three media views are hidden first and each branch
            // below shows only what it needs.
            singlePicture.setVisibility(View.GONE);
            pictureGrid.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            ForumVideoParameterEntity videoEntity = AppHelper.parseVideoParameters(bbsbean.video);
            if (videoEntity != null) {//视频+封面
                videoLayout.setVisibility(View.VISIBLE);
                videoDurationText.setText(DateUtils.formatDuration(videoEntity.getVideoTime()));
                if (bbsbean.images != null && bbsbean.images.size() > 0) {
                    ForumBBsImagsEntity imagsEntity = bbsbean.images.get(0);
                    // Portrait covers, taller than wide, keep the full cover height with width
                    // scaled by w/h. For example, w 720, h 1280 and cover height 400 give a width
                    // of 225, drawn over a background loaded from the same picture. Other covers
                    // fill the background directly.
                    if (imagsEntity.h > imagsEntity.w) {
                        videoCover.setVisibility(View.VISIBLE);
                        videoCover.getLayoutParams().width = (int) (imagsEntity.w * ForumListAdapter.getCoverHeight(ForumListAdapter.this) / imagsEntity.h);
                        ImageLoader.getInstance().loadImageAdaptive(videoCover, imagsEntity.pic);
                        ImageLoader.getInstance().loadImageWithSize(videoBackground, imagsEntity.pic, 10, 3);

                    } else {
                        videoCover.setVisibility(View.GONE);
                        ImageLoader.getInstance().loadImageAdaptive(videoBackground, imagsEntity.pic);
                    }
                    // The click handler below reads the cover URL from this tag. It is set only
                    // when the post has at least one image.
                    videoLayout.setTag(imagsEntity.pic);
                }
                videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String videoCovet = (String) view.getTag();
                        ForumVideoPayActivity.launcher(ForumListAdapter.getContext(ForumListAdapter.this),
                                bbsbean.video, videoCovet, bbsbean.id + "", 2);
                    }
                });
            } else {
                if (bbsbean.img_count > 1) {//图片九宫格
                    pictureGrid.setVisibility(View.VISIBLE);
                    // The grid gets both the image list and img_count, and is used only when
                    // img_count is above 1.
                    gridAdapter.setData(bbsbean.images, bbsbean.img_count);
                    pictureGrid.setAdapter(gridAdapter);
                    pictureGrid.setOnItemClickListener(new ForumItemClickListener(bbsbean, 0));
                    pictureGrid.setOnTouchInvalidPositionListener(new InvalidPositionListener() {
                        @Override
                        public boolean onInvalidPosition(int position) {
                            return false;
                        }
                    });
                    singlePicture.setVisibility(View.GONE);
                    pictureGrid.setVisibility(View.VISIBLE);
                } else if (bbsbean.img_count == 1 && bbsbean.images != null && !bbsbean.images.isEmpty()) {//一张图片
                    ForumBBsImagsEntity thePic = bbsbean.images.get(0);

                    int imgWidth;
                    int imgHeight;
                    singlePicture.setVisibility(View.VISIBLE);
                    int gridItemWidth = ForumListAdapter.getGridItemWidth(ForumListAdapter.this);
                    if (thePic.tw > 0 && thePic.th > 0) {//具体的宽高
                        // Single pictures are clamped to between 1.5 and 3 grid cells wide and
                        // scaled to keep their aspect ratio. With a grid cell of 200, tw 100 and
                        // th 150 give a width of 300 and a height of 450, and tw 800 and th 400
                        // give 600 by 300.
                        if (thePic.tw < gridItemWidth * 3 / 2) {
                            imgWidth = gridItemWidth * 3 / 2;
                        } else if (thePic.tw > gridItemWidth * 3) {
                            imgWidth = gridItemWidth * 3;
                        } else {
                            imgWidth = (int) thePic.tw;
                        }
                        imgHeight = (int) (thePic.th * imgWidth / thePic.tw);//h和w必须都返回
                    } else {//默认宽高

                        // Without both sizes, the picture falls back to one square grid cell.
                        imgWidth = gridItemWidth;
                        imgHeight = gridItemWidth;
                    }

                    singlePicture.getLayoutParams().width = (int) imgWidth;
                    singlePicture.getLayoutParams().height = (int) imgHeight;
                    singlePicture.setOnClickListener(new ImageClickListener(bbsbean, 0));
                    singlePicture.setIsgif(GifUtils.isGifUrl(thePic.pic));
                    ImageLoader.getInstance().loadImageSizedWithContext(ForumListAdapter.getContext(ForumListAdapter.this),
                            singlePicture, thePic.thbpic, imgWidth, imgHeight);
                }
            }


            //参与人数与报名截止
            if (bbsbean.bbs_type == 3 || bbsbean.bbs_type == 2) {
                long day = DateUtils.daysUntilFromNow(bbsbean.end_time);

                if (day > 0) {
                    pointText.setText(bbsbean.actual_count + "人参与,报名截止日期: " + bbsbean.end_time);
                } else {
                    pointText.setText(bbsbean.actual_count + "人参与,报名已截止");
                }

                pointText.setVisibility(View.VISIBLE);
            } else {
                pointText.setVisibility(View.GONE);
            }


            themeLayout.setTag(bbsbean);
            themeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the post from the tag set just above rather than from the bind
                    // argument.
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean item = (ForumBBsListBean) v.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(item);
                    }
                }
            });

            contentText.setTag(bbsbean);
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean item = (ForumBBsListBean) v.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(item);
                    }
                }
            });

            //精华
            toDigestText.setTag(bbsbean);
            toDigestText.setOnClickListener(new AdminItemClickListener());

            //删除
            toDeleteText.setTag(bbsbean);
            toDeleteText.setOnClickListener(new AdminItemClickListener());
            //推荐
            toRecommendText.setTag(bbsbean);
            toRecommendText.setOnClickListener(new AdminItemClickListener());

            //禁言
            toShutupText.setTag(bbsbean);
            toShutupText.setOnClickListener(new AdminItemClickListener());


            // The head image keeps its post under a keyed tag, apart from its plain tag slot.
            headImage.setTag(R.id.selected_item, bbsbean);
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean item = (ForumBBsListBean) v.getTag(R.id.selected_item);
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onUserClick(item);
                    }
                }
            });

            authorView.nameTextView.setTag(bbsbean);
            authorView.nameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumBBsListBean item = (ForumBBsListBean) v.getTag();
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onUserClick(item);
                    }
                }
            });

            // For each admin action, a flag of 0 shows the action and any other value shows its
            // undo.
            if (bbsbean.forbid_flag_owner == 0) {
                toShutupText.setText("禁言");
            } else {
                toShutupText.setText("取消禁言");
            }

            if (bbsbean.isTop == 0) {
                toDigestText.setText("加精");
            } else {
                toDigestText.setText("取消加精");
            }

            if (bbsbean.recommend == 0) {
                toRecommendText.setText("推荐");
            } else {
                toRecommendText.setText("取消推荐");
            }


            // showSource starts true. Without the source line the nickname gets 8 ems instead of
            // 6.
            if (showSource) {
                // The category color falls back to a resource color; Context.getColor(int) needs
                // API 23 or higher.
                sourceText.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ", bbsbean.type_name,
                        AppHelper.getCategoryColor(ForumListAdapter.getExtraItems(ForumListAdapter.this), bbsbean.type_name,
                                ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.mine_order_alipay_bg)))));
                authorView.nameTextView.setMaxEms(6);
            } else {
                sourceText.setText(" ");
                authorView.nameTextView.setMaxEms(8);
            }

            applyTitleSpans(bbsbean, titleText);
            Linkify.addLinks(titleText, Linkify.ALL);

            //标题
            titleText.setTag(bbsbean);
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean item = (ForumBBsListBean) view.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(item);
                    }
                }
            });


            String zanCount = ForumListAdapter.getContext(ForumListAdapter.this).getString(R.string.forum_zan_desc, String.valueOf(bbsbean.good_count));
            zanCountText.setText(zanCount);

            String uses = joinFanNames(bbsbean.goodlist);
            zanUsersText.setText(uses);

            if (TextTimeUtils.isEmptyOrNull(uses)) {
                zanUsersText.setVisibility(View.GONE);
            } else {
                zanUsersText.setVisibility(View.VISIBLE);
            }

            // Uses the keyed tag slot, as the zan count layout below does.
            zanUsersText.setTag(R.id.selected_view, bbsbean);
            zanUsersText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumBBsListBean bbsBean = (ForumBBsListBean) view.getTag(R.id.selected_view);
                    if (ForumListAdapter.getHeaderListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getHeaderListener(ForumListAdapter.this).onZanUsersClick(bbsBean);
                    }
                }
            });

            zanCountLayout.setTag(R.id.selected_view, bbsbean);
            zanCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the icon inside the clicked layout so the bounce plays before the
                    // listener is notified.
                    View imageView = view.findViewById(R.id.forum_zan_iv);
                    AnimationUtils2.bounceScale(imageView);
                    ForumBBsListBean bbsBean = (ForumBBsListBean) view.getTag(R.id.selected_view);
                    if (ForumListAdapter.getHeaderListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getHeaderListener(ForumListAdapter.this).onZanClick(bbsBean);
                    }
                }
            });

            // good_flag 0 shows the normal icon; any other value shows the pressed one.
            if (bbsbean.good_flag == 0) {
                zanIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
            } else {
                zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
            }
        }

        /**
         * 标题前添加类型标签图标，并高亮搜索关键字
         */
        public final void applyTitleSpans(ForumBBsListBean item, TextView textView) {

            // Tags are collected in a fixed order: top, recommend, post type, then the title, then
            // vote mode and state. The icons appear around the title in that same order.
            StringBuilder builder = new StringBuilder();
            textView.setVisibility(View.VISIBLE);

            if (item.isTop == 1) {
                builder.append("[#compe]");
            }

            if (item.recommend == 1) {
                builder.append("[#recomm]");
            }

            if (item.bbs_type == 3) {
                builder.append("[#sport]");
            }else if(item.bbs_type==2){
                builder.append("[#vote]");
            }

            // With no title, the view is hidden here only for type 1 posts that are neither top
            // nor recommended. The length check further down settles the final visibility in every
            // case.
            if (!TextTimeUtils.isEmptyOrNull(item.title)) {
                builder.append(item.title);
            } else if (item.bbs_type == 1 && (item.isTop != 1 && item.recommend != 1)) {
                textView.setVisibility(View.GONE);
            }

            // The ended or in-progress marker is only appended after a non-empty title, so a sport
            // or vote post without a title shows just its type icon.
            if (item.bbs_type == 3 && !TextTimeUtils.isEmptyOrNull(item.title)) {
                if (DateUtils.isDateTimePassed(item.end_time)) {
                    builder.append("[#over]");
                }else {
                    builder.append("[#ing]");
                }
            }

            if (item.bbs_type == 2 && !TextTimeUtils.isEmptyOrNull(item.title)) {
                if ( item.vote_type == 0) {//0单选，其余多选
                    builder.append("[#radio]");

                    if (DateUtils.isDateTimePassed(item.end_time)) {
                        builder.append("[#over]");
                    } else {
                        builder.append("[#ing]");
                    }

                } else {
                    builder.append("[#multiple]");

                    if (DateUtils.isDateTimePassed(item.end_time)) {
                        builder.append("[#over]");
                    } else {
                        builder.append("[#ing]");
                    }

                }
            }


            // Each bracketed token below is a placeholder that gets covered by its image span.
            // indexOf finds only the first occurrence, so each token gets at most one icon.
            SpannableString text = new SpannableString(builder);
            String str = "[#compe]";
            int sportStart, sportEnd;
            sportStart = builder.indexOf(str);
            sportEnd = sportStart + str.length();

            if (sportStart >= 0) {
                text.setSpan(ForumListAdapter.getDigestSpan(ForumListAdapter.this), sportStart, sportEnd, ImageSpan.ALIGN_BASELINE);
            }

            String str2 = "[#recomm]";
            int timeStart2, timeEnd2;
            timeStart2 = builder.indexOf(str2);
            timeEnd2 = timeStart2 + str2.length();

            if (timeStart2 >= 0) {
                text.setSpan(ForumListAdapter.getRecommendSpan(ForumListAdapter.this), timeStart2, timeEnd2, ImageSpan.ALIGN_BASELINE);
            }

            String str3 = "[#sport]";
            int timeStart3, timeEnd3;
            timeStart3 = builder.indexOf(str3);
            timeEnd3 = timeStart3 + str3.length();

            if (timeStart3 >= 0) {
                text.setSpan(ForumListAdapter.getSportSpan(ForumListAdapter.this), timeStart3, timeEnd3, ImageSpan.ALIGN_BASELINE);
            }


            String str5 = "[#vote]";
            int voteStart, voteEnd9;
            voteStart = builder.indexOf(str5);
            voteEnd9 = voteStart + str5.length();
            if (voteStart >= 0) {
                text.setSpan(ForumListAdapter.getVoteSpan(ForumListAdapter.this), voteStart, voteEnd9, ImageSpan.ALIGN_BASELINE);
            }


            String str8 = "[#radio]";
            int timeStart7, timeEnd7;
            timeStart7 = builder.indexOf(str8);
            timeEnd7 = timeStart7 + str8.length();

            if (timeStart7 >= 0) {
                text.setSpan(ForumListAdapter.getRadioSpan(ForumListAdapter.this), timeStart7, timeEnd7, ImageSpan.ALIGN_BASELINE);
            }


            String str9 = "[#multiple]";
            int timeStart8, timeEnd8;
            timeStart8 = builder.indexOf(str9);
            timeEnd8 = timeStart8 + str9.length();

            if (timeStart8 >= 0) {
                text.setSpan(ForumListAdapter.getMultipleSpan(ForumListAdapter.this), timeStart8, timeEnd8, ImageSpan.ALIGN_BASELINE);
            }

            String str6 = "[#over]";
            int overStart, overEnd;
            overStart = builder.indexOf(str6);
            overEnd = overStart + str6.length();

            if (overStart >= 0) {
                text.setSpan(ForumListAdapter.getOverSpan(ForumListAdapter.this), overStart, overEnd, ImageSpan.ALIGN_BASELINE);
            }


            String str7 = "[#ing]";
            int timeStart6, timeEnd6;
            timeStart6 = builder.indexOf(str7);
            timeEnd6 = timeStart6 + str7.length();

            if (timeStart6 >= 0) {
                text.setSpan(ForumListAdapter.getIngSpan(ForumListAdapter.this), timeStart6, timeEnd6, ImageSpan.ALIGN_BASELINE);
            }


            // An empty builder means no tags and no title, so the view is hidden. Any tag on its
            // own keeps it visible.
            if (text.length() > 0) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

            String keyword = ForumListAdapter.getKeyword(ForumListAdapter.this);
            if (!TextTimeUtils.isEmptyOrNull(keyword) && !TextTimeUtils.isEmptyOrNull(item.title)) {
                int last = 0;
                // Walks every occurrence of the keyword in the title. last moves past each match,
                // so for title "abcab" and keyword "ab" matches are found at 0 and 3, and the loop
                // stops once last is 5. The empty-keyword check above is what ends the loop: an
                // empty keyword matches at last itself and last would never advance.
                while (item.title.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), last) != -1) {

                    text.setSpan(new ForegroundColorSpan(ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.red)),
                            item.title.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), last),
                            item.title.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), last) + ForumListAdapter.getKeyword(ForumListAdapter.this).length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    last = item.title.indexOf(ForumListAdapter.getKeyword(ForumListAdapter.this), last) + ForumListAdapter.getKeyword(ForumListAdapter.this).length();
                }
            }
            textView.setText(text);


        }
    }

}
