/*
 * Turns a list of forum posts into rows for a ListView, using one layout for plain and sports
 * posts and another for vote posts. getView picks the layout from the post's bbs_type. It inflates
 * a new row and stores its holder in the view tag, or reuses the holder from a recycled view, then
 * fills it in with bindThemeHolder or bindVoteHolder. Both of these finish with bindTitle, which
 * puts icon spans over placeholder markers in the title and then appends status icons. Clicks pass
 * the row position to the content, avatar or admin listener, or open the image viewer. bindTitle's
 * scratch fields are shared by every row and overwritten on each call.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.ForumPostGridView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import app.span.CenteredImageSpan;
import listener.AdminActionListener;
import listener.InvalidPositionListener;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.PhoneUtils;
import app.util2.NavigationBarUtils;
import app.forum.video.ForumUtils;
import forum.adapter.PostImageGridAdapter;
import forum.adapter.VoteChoiceAdapter;
import forum.adapter.VoteImageAdapter;

public class ForumPostAdapter extends BaseAdapter {

    /**
     * View-type values returned by getItemViewType and compared in getView to choose which layout
     * to inflate and which holder to cast.
     */
    public final int typeTheme = 0;
    public final int typeVote = 1;

    /**
     * The constructor replaces this empty default with the caller's list object itself, so later
     * edits the caller makes to that list show up the next time rows are bound.
     */
    public List<ForumBBsListBean> dataList = new ArrayList<>();
    /**
     * Pixel height for the single-image view and for images in the grid adapters; the single
     * image's width is derived from it.
     */
    public int imageSize;
    public ImageLoader appConfig = ImageLoader.getInstance();
    public Context context;
    /**
     * Null-checked before every call, so an unset listener just makes taps on the content areas do
     * nothing.
     */
    public OnItemClickListener2 contentClickListener;
    public OnAvatarClickListener avatarClickListener;
    /**
     * Has no setter here and is assigned directly; while null, the four admin buttons ignore taps.
     */
    public AdminActionListener adminActionListener;
    /**
     * Read only while a row is being inflated, so changing it later affects only rows inflated
     * after the change.
     */
    public boolean showDivider = false;
    public boolean hasExtra = false;
    public boolean showSource = false;
    /**
     * Checked on every bind, so toggling it changes admin-bar visibility on the next rebind
     * without re-inflating rows.
     */
    public boolean isAdmin = false;
    /**
     * Passed to AppHelper.getCategoryColor when the source label is shown, to pick the color for
     * the post's type_name.
     */
    public List tagList;

    public ForumPostAdapter(Context context, List<ForumBBsListBean> dataList, int imageSize, boolean isAdmin) {
        this.context = context;
        this.dataList = dataList;
        this.imageSize = imageSize;
        this.isAdmin = isAdmin;

        // Converts 15dp to pixels once. This is the fixed height every title icon is scaled to.
        this.iconSize = NavigationBarUtils.dpToPx(context, 15.0F);
    }

    public void setTagList(List tagList) {
        this.tagList = tagList;
    }

    public void setAvatarClickListener(OnAvatarClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; an index outside a non-null list still throws from
        // List.get.
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // bbs_type 1 or 3 uses the theme layout. Every other value, including 2 for votes, uses
        // the vote layout.
        ForumBBsListBean bean = dataList.get(position);
        if (bean.bbs_type == 1 || bean.bbs_type == 3) {
            return typeTheme;
        } else {
            return typeVote;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int itemType = getItemViewType(position);
        ThemeViewHolder themeHolder = null;
        VoteViewHolder voteHolder = null;

        // No recycled view, so inflate the layout for this type. The init method builds the holder
        // and stores it in the tag.
        if (view == null) {
            if (itemType == typeTheme) {
                view = LayoutInflater.from(context).inflate(R.layout.item_forum_post_theme, parent, false);
                themeHolder = new ThemeViewHolder(view);
                initThemeViews(themeHolder, view);
            } else if (itemType == typeVote) {
                view = LayoutInflater.from(context).inflate(R.layout.item_forum_post_vote, parent, false);
                voteHolder = new VoteViewHolder(view);
                initVoteViews(voteHolder, view);
            }
        } else {
            // Reuse the holder kept in the tag. This depends on ListView handing back only views
            // first created for the same view type.
            if (itemType == typeTheme) {
                themeHolder = (ThemeViewHolder) view.getTag();
            } else if (itemType == typeVote) {
                voteHolder = (VoteViewHolder) view.getTag();
            }
        }

        // Binding happens on every call, whether or not the view was recycled, so every field a
        // row shows must be reset here.
        ForumBBsListBean bean = dataList.get(position);
        if (itemType == typeTheme) {
            bindThemeHolder(themeHolder, bean, position);
        } else if (itemType == typeVote) {
            bindVoteHolder(voteHolder, bean, position);
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // ListView sizes its per-type recycle pools from this count. getItemViewType returns only
        // 0 or 1, and both are below it.
        return 3;
    }

    /**
     * Scratch state shared by all rows. bindTitle overwrites these on each call, so they only hold
     * values from the most recent title.
     */
    public int iconSize;
    public Drawable iconDrawable;
    public CenteredImageSpan lastSpan = null;
    public StringBuilder titleBuilder = new StringBuilder();
    public SpannableString titleSpan;

    /**
     * Builds a title from two-character markers ("#D" when isTop is 1, "#R" when recommend is 1)
     * and a three-character type marker ("#SS" for sports, "#VV" for votes), followed by the title
     * text. Each marker range is then covered by a CenteredImageSpan, so the icon is drawn in
     * place of the marker characters. The span offsets in each branch depend on exactly which
     * markers came first.
     */
    public final void bindTitle(ForumBBsListBean bean, TextView tvTitle) {
        // Clears text left over from the previous row, since the builder is shared.
        titleBuilder.setLength(0);

        if (bean.isTop == 1) {
            titleBuilder.append("#D");
        }

        if (bean.recommend == 1) {
            titleBuilder.append("#R");
        }

        if (bean.bbs_type == 3) {//体育赛事
            titleBuilder.append("#SS");
        } else if (bean.bbs_type == 2) {// 投票
            titleBuilder.append("#VV");
        }

        // The title always goes after every marker, so the span offsets below never reach into the
        // title text.
        titleBuilder.append(bean.title);

        // Both flags are set, so the text starts "#D#R". The digest icon covers 0 to 2, the
        // recommend icon covers 2 to 4, and a type marker covers 4 to 7.
        if (bean.isTop == 1 && bean.recommend == 1) {//精华、推荐
            titleSpan = new SpannableString(titleBuilder.toString());

            // Width keeps the drawable's aspect ratio at a height of iconSize. For example,
            // iconSize 45 with a 60x30 drawable gives 45*60/30 = 90. Multiplying before dividing
            // avoids losing precision to integer division.
            iconDrawable = context.getDrawable(R.mipmap.forum_post_digest_icon);
            //根据原始高度缩放
            int scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
            //设置固定大小
            iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
            lastSpan = new CenteredImageSpan(iconDrawable);
            titleSpan.setSpan(lastSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            iconDrawable = context.getDrawable(R.mipmap.forum_post_recommed_icon);
            //根据原始高度缩放
            scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
            //设置固定大小
            iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
            lastSpan = new CenteredImageSpan(iconDrawable);
            // Second marker "#R", right after "#D".
            titleSpan.setSpan(lastSpan, 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (bean.bbs_type == 3) {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_sport_icon);
                //根据原始高度缩放
                scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                //设置固定大小
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                // "#SS" sits at 4..7 because the two flag markers take the first four characters.
                titleSpan.setSpan(lastSpan, 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (bean.bbs_type == 2) {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_vote_icon);
                //根据原始高度缩放
                scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                //设置固定大小
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan.setSpan(lastSpan, 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            tvTitle.setText(titleSpan);
        } else if (bean.isTop == 1 && bean.recommend == 0) {//精华
            // Only the digest flag is set. For example, bbs_type 2 builds "#D#VV" plus the title,
            // so the vote icon covers 2 to 5.
            titleSpan = new SpannableString(titleBuilder.toString());

            iconDrawable = context.getDrawable(R.mipmap.forum_post_digest_icon);
            //根据原始高度缩放
            int scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
            //设置固定大小
            iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
            lastSpan = new CenteredImageSpan(iconDrawable);
            titleSpan.setSpan(lastSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (bean.bbs_type == 3) {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_sport_icon);
                //根据原始高度缩放
                scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                //设置固定大小
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan.setSpan(lastSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (bean.bbs_type == 2) {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_vote_icon);
                //根据原始高度缩放
                scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                //设置固定大小
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan.setSpan(lastSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvTitle.setText(titleSpan);
        } else if (bean.isTop == 0 && bean.recommend == 1) {//推荐
            // Only the recommend flag is set. Its icon covers 0 to 2 and any type marker covers 2
            // to 5.
            titleSpan = new SpannableString(titleBuilder.toString());
            iconDrawable = context.getDrawable(R.mipmap.forum_post_recommed_icon);
            //根据原始高度缩放
            int scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
            //设置固定大小
            iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
            lastSpan = new CenteredImageSpan(iconDrawable);
            titleSpan.setSpan(lastSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (bean.bbs_type == 3) {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_sport_icon);
                //根据原始高度缩放
                scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                //设置固定大小
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan.setSpan(lastSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (bean.bbs_type == 2) {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_vote_icon);
                //根据原始高度缩放
                scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                //设置固定大小
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan.setSpan(lastSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvTitle.setText(titleSpan);
        } else if (bean.isTop == 0 && bean.recommend == 0) {
            // Neither flag is set, so a type marker, if there is one, starts at 0. For bbs_type 1
            // the text is just the title and no span is added.
            titleSpan = new SpannableString(titleBuilder.toString());
            if (bean.bbs_type == 3) {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_sport_icon);
                //根据原始高度缩放
                int scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                //设置固定大小
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan.setSpan(lastSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (bean.bbs_type == 2) {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_vote_icon);
                //根据原始高度缩放
                int scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                //设置固定大小
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan.setSpan(lastSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvTitle.setText(titleSpan);
        } else {
            // Reached only when isTop or recommend is a value other than 0 or 1. The built marker
            // text is ignored and the plain title is shown.
            tvTitle.setText(bean.title);
        }


        // Status icons are appended after the title. Appending to the TextView keeps the spans
        // already set on its text.
        if (bean.bbs_type == 3) {//体育赛事
            // Chooses the finished or in-progress icon depending on whether end_time has passed at
            // bind time.
            if (DateUtils.isDateTimePassed(bean.end_time)) {//已结束
                iconDrawable = context.getDrawable(R.mipmap.forum_post_over_icon);
            } else {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_ing_icon);
            }
            int scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
            iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
            lastSpan = new CenteredImageSpan(iconDrawable);
            // A fresh four-character marker entirely covered by the status icon.
            titleSpan = new SpannableString("#SPT");
            titleSpan.setSpan(lastSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.append(titleSpan);

        } else if (bean.bbs_type == 2) {//投票
            // vote_type 0 adds the radio icon; any other value adds the multiple-choice icon. Both
            // then add the same status icon.
            if (bean.vote_type == 0) {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_radio_icon);
                int scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan = new SpannableString("#O");
                titleSpan.setSpan(lastSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.append(titleSpan);

                if (DateUtils.isDateTimePassed(bean.end_time)) {//已结束
                    iconDrawable = context.getDrawable(R.mipmap.forum_post_over_icon);
                } else {
                    iconDrawable = context.getDrawable(R.mipmap.forum_post_ing_icon);
                }
                scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan = new SpannableString("#SPT");
                titleSpan.setSpan(lastSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.append(titleSpan);
            } else {
                iconDrawable = context.getDrawable(R.mipmap.forum_post_multiple_icon);
                int scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan = new SpannableString("#T");
                titleSpan.setSpan(lastSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.append(titleSpan);

                if (DateUtils.isDateTimePassed(bean.end_time)) {//已结束
                    iconDrawable = context.getDrawable(R.mipmap.forum_post_over_icon);
                } else {
                    iconDrawable = context.getDrawable(R.mipmap.forum_post_ing_icon);
                }
                scaledWidth = iconSize * iconDrawable.getMinimumWidth() / iconDrawable.getMinimumHeight();
                iconDrawable.setBounds(0, 0, scaledWidth, iconSize);
                lastSpan = new CenteredImageSpan(iconDrawable);
                titleSpan = new SpannableString("#SPT");
                titleSpan.setSpan(lastSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.append(titleSpan);
            }
        }
    }

    /**
     * Read during binding, so rows already on screen keep their old source text until they are
     * rebound.
     */
    public void setShowSource(boolean showSource) {
        this.showSource = showSource;
    }

    public void setContentClickListener(OnItemClickListener2 contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    /**
     * Runs once per inflated theme row. It looks up the child views, fixes the single-image
     * height, attaches this row's grid adapter, and stores the holder in the tag for reuse.
     */
    public final void initThemeViews(ThemeViewHolder holder, View view) {
        holder.headAvatar = view.findViewById(R.id.type_head_iv);
        holder.replyCountView = view.findViewById(R.id.reply_number_tv);
        holder.goodCountView = view.findViewById(R.id.good_number_tv);
        holder.sendTimeView = view.findViewById(R.id.send_time_tv);
        holder.titleView = view.findViewById(R.id.title_tv);
        holder.describeView = view.findViewById(R.id.describe_tv);
        holder.pictureGrid = view.findViewById(R.id.picture_gv);
        holder.pointView = view.findViewById(R.id.point_tv);//底部文字
        holder.oneImageView = view.findViewById(R.id.one_iv);
        // Set once here and never changed in binding; the width is set per bind to match each
        // image's shape.
        holder.oneImageView.getLayoutParams().height = imageSize;

        // Each row owns one grid adapter, reused across binds and refilled through setData.
        holder.pictureAdapter = new PostImageGridAdapter(context, imageSize);
        holder.pictureGrid.setAdapter(holder.pictureAdapter);

        holder.divider = view.findViewById(R.id.view_1);
        holder.fromView = view.findViewById(R.id.come_from_tv);
        if (showDivider) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        holder.themeLayout = view.findViewById(R.id.llayout_theme);

        holder.userInfoView = view.findViewById(R.id.user_ly);

        holder.adminLayout = view.findViewById(R.id.llayout_admin);
        holder.digestView = view.findViewById(R.id.to_digest_tv);//加精和取消加精
        holder.recommendView = view.findViewById(R.id.to_recommend_tv);//推荐/取消推荐
        holder.shutupView = view.findViewById(R.id.to_shutup_tv);//禁言/取消禁言
        holder.deleteView = view.findViewById(R.id.to_delete_tv);//删除

        // Lets getView pull this holder back out when ListView recycles the view.
        view.setTag(holder);
    }

    /**
     * Fills a theme row from the post: author info, counts, content, images, deadline text, click
     * listeners, admin labels and the source label, then the decorated title and the bottom area.
     * Each visibility is set explicitly in both branches so that a recycled row never keeps state
     * from the previous post.
     */
    public final void bindThemeHolder(ThemeViewHolder holder, ForumBBsListBean bean, int position) {
        appConfig.loadImageAdaptive(holder.headAvatar, bean.headimage);
        holder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(bean.nickname));
        holder.userInfoView.setLevelMt(bean.mtitle);
        holder.userInfoView.setLevelValue(bean.level + "");
        // Prefixes '#' to the lc string. For example, "ff6600" becomes "#ff6600". Color.parseColor
        // throws IllegalArgumentException for text that is not a valid color.
        holder.userInfoView.setColor(Color.parseColor('#' + bean.lc));
        holder.userInfoView.setMedalPicture(bean.medal_pic);
        holder.sendTimeView.setText(DateUtils.formatRelativeDateTime(bean.creation_time));
        holder.replyCountView.setText(bean.comment_count + "");
        holder.goodCountView.setText(bean.click_count + "");

        // Empty or null content hides the description instead of showing a blank line.
        if (!TextUtils.isEmpty(bean.content)) {
            holder.describeView.setVisibility(View.VISIBLE);
            holder.describeView.setText(bean.content);
        } else {
            holder.describeView.setVisibility(View.GONE);
        }

        if (isAdmin) {
            holder.adminLayout.setVisibility(View.VISIBLE);
        } else {
            holder.adminLayout.setVisibility(View.GONE);
        }

        //处理帖子图片
        if (bean.img_count > 1) {
            //大于1张图片
            holder.pictureAdapter.setData(bean.images, bean.img_count);
            // Grid branch, used when img_count is above 1. setData was just given the images and
            // the count, and setting the adapter again makes the grid reload from it.
            holder.pictureGrid.setAdapter(holder.pictureAdapter);
            // Kind 0 makes a tap open the post's images in the viewer, starting at the tapped
            // index.
            holder.pictureGrid.setOnItemClickListener(new PictureClickListener(bean, 0));
            // Returns false for every touch on an invalid position, so no special handling takes
            // place there.
            holder.pictureGrid.setOnTouchInvalidPositionListener(new InvalidPositionListener() {
                @Override
                public boolean onInvalidPosition(int motionEvent) {
                    return false;
                }
            });
            holder.oneImageView.setVisibility(View.GONE);
            holder.pictureGrid.setVisibility(View.VISIBLE);
        } else if (bean.img_count == 1) {
            List<ForumBBsImagsEntity> imagsEntityList = bean.images;
            // img_count may say 1 while images is null or empty; in that case both image views are
            // hidden.
            if (imagsEntityList != null && !imagsEntityList.isEmpty()) {
                ForumBBsImagsEntity imagEntity = bean.images.get(0);
                holder.pictureGrid.setVisibility(View.GONE);
                holder.oneImageView.setVisibility(View.VISIBLE);
                // Keeps the image's aspect ratio at the fixed height. For example, tw 400, th 200
                // and imageSize 300 give a width of 600.
                holder.oneImageView.getLayoutParams().width = (int) (imagEntity.tw * imageSize / imagEntity.th);
                // The 0 passed here is used as the viewer's start index, so the viewer opens at
                // the first image.
                holder.oneImageView.setOnClickListener(new SingleImageClickListener(bean, 0));

                appConfig.loadImageAdaptive(holder.oneImageView, imagEntity.thbpic);
            } else {
                holder.oneImageView.setVisibility(View.GONE);
                holder.pictureGrid.setVisibility(View.GONE);
            }
        } else {//帖子不是附带图片的
            holder.oneImageView.setVisibility(View.GONE);
            holder.pictureGrid.setVisibility(View.GONE);
        }

        //帖子类型
        if (bean.bbs_type == 2 || bean.bbs_type == 3) {
            // Posts of type 2 or 3 show a participant count. A days value of 0 or less switches to
            // the "sign-up closed" text; otherwise the end_time string is shown as the deadline.
            int days = DateUtils.daysUntilFromNow(bean.end_time);
            if (days <= 0) {
                holder.pointView.setText(bean.actual_count + "人参与,报名已截止");
            } else {
                holder.pointView.setText(bean.actual_count + "人参与,报名截止日期: " + bean.end_time);
            }

            holder.pointView.setVisibility(View.VISIBLE);
        } else {
            holder.pointView.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and captures this position, so a recycled row
        // reports its current position.
        holder.themeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onItemClick(position);
                }
            }
        });

        // All four admin buttons share one listener class, which tells them apart by view id.
        holder.digestView.setOnClickListener(new AdminClickListener(position));
        holder.deleteView.setOnClickListener(new AdminClickListener(position));
        holder.recommendView.setOnClickListener(new AdminClickListener(position));
        holder.shutupView.setOnClickListener(new AdminClickListener(position));
        // Both the avatar and the nickname report avatar clicks for this row.
        holder.headAvatar.setOnClickListener(new ItemClickListener(position));
        holder.userInfoView.nameText.setOnClickListener(new ItemClickListener(position));

        //以下设置由管理员查看
        if (bean.forbid_flag_owner == 0) {
            // Labels reflect the current state. forbid_flag_owner 0 offers muting, anything else
            // offers unmuting; isTop and recommend below work the same way.
            holder.shutupView.setText("禁言");
        } else {
            holder.shutupView.setText("取消禁言");
        }

        if (bean.isTop == 0) {
            holder.digestView.setText("加精");
        } else {
            holder.digestView.setText("取消加精");
        }

        if (bean.recommend == 0) {
            holder.recommendView.setText("推荐");
        } else {
            holder.recommendView.setText("取消推荐");
        }

        // The colored "from" label uses the tagList color for type_name, falling back to a color
        // resource. When hidden, the view gets a single space.
        if (showSource) {
            holder.fromView.setText(
                    Html.fromHtml(AppHelper.buildColoredText("来自", bean.type_name, AppHelper.getCategoryColor(tagList, bean.type_name, context.getColor(R.color.mine_order_alipay_bg))))
            );

        } else {
            holder.fromView.setText(" ");
        }
        // Called after the other fields, so the title text set here is the final one for the row.
        bindTitle(bean, holder.titleView);

        // Passes the holder, whose bottomContainer was looked up in the holder constructor, for
        // the bottom area.
        ForumUtils.bindBottomView(context, holder, bean);
    }

    /**
     * Forwards avatar and nickname taps, with the row position captured at bind time, to
     * avatarClickListener when it is set.
     */
    public class ItemClickListener implements View.OnClickListener {
        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (avatarClickListener != null) {
                avatarClickListener.onAvatarClick(position);
            }
        }
    }

    /**
     * Maps the tapped admin button's id to the matching adminActionListener call. Each call passes
     * the row position and true. Any other id does nothing.
     */
    public class AdminClickListener implements View.OnClickListener {
        public int position;

        public AdminClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.to_digest_tv) {//加精
                if (adminActionListener != null) {
                    adminActionListener.onDigest(position, true);
                }
            } else if (id == R.id.to_recommend_tv) {//推荐
                if (adminActionListener != null) {
                    adminActionListener.onRecommend(position, true);
                }
            } else if (id == R.id.to_shutup_tv) {//禁言
                if (adminActionListener != null) {
                    adminActionListener.onShutup(position, true);
                }
            } else if (id == R.id.to_delete_tv) {
                if (adminActionListener != null) {
                    adminActionListener.onDelete(position, true);
                }
            }
        }
    }

    /**
     * Holds a theme row's views. It extends RecyclerView.ViewHolder but is used here only as a tag
     * object. The constructor looks up bottomContainer; initThemeViews fills in the other fields.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout themeLayout;
        public RoundedImageView headAvatar;
        public TextView replyCountView;
        public TextView goodCountView;
        public TextView sendTimeView;
        public TextView titleView;
        public TextView describeView;
        public ForumPostGridView pictureGrid;
        public ImageView oneImageView;
        public TextView pointView;//底部文字
        public View divider;
        public TextView fromView;
        public PostImageGridAdapter pictureAdapter;

        public UserPerInfoView userInfoView;

        public LinearLayout adminLayout;
        public TextView digestView;//加精和取消加精
        public TextView recommendView;//推荐/取消推荐
        public TextView shutupView;//禁言/取消禁言
        public TextView deleteView;//删除
        public LinearLayout bottomContainer;

        public ThemeViewHolder(View itemView) {
            super(itemView);

            bottomContainer = itemView.findViewById(R.id.ll_bottom_style_container);
        }
    }

    /**
     * Vote-row counterpart of ThemeViewHolder. It has both a grid and a list for choices, and
     * binding shows only one of them.
     */
    public class VoteViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView headAvatar;
        public TextView replyCountView;
        public TextView goodCountView;
        public TextView sendTimeView;
        public TextView titleView;
        public TextView describeView;
        public GridView voteGrid;
        public ListView voteList;
        public TextView pointView;//底部文字
        public TextView lastView;
        public LinearLayout choiceLayout;

        public View divider;
        public TextView fromView;

        public VoteChoiceAdapter listAdapter;
        public VoteImageAdapter gridAdapter;

        public UserPerInfoView userInfoView;

        public LinearLayout adminLayout;
        public TextView digestView;//加精和取消加精
        public TextView recommendView;//推荐/取消推荐
        public TextView shutupView;//禁言/取消禁言
        public TextView deleteView;//删除
        public LinearLayout bottomContainer;

        public VoteViewHolder(View itemView) {
            super(itemView);

            bottomContainer = itemView.findViewById(R.id.ll_bottom_style_container);
        }
    }

    /**
     * Runs once per inflated vote row. It creates both choice adapters up front, so binding only
     * has to refill them and toggle visibility.
     */
    public final void initVoteViews(VoteViewHolder holder, View view) {
        holder.headAvatar = view.findViewById(R.id.type_head_iv);
        holder.replyCountView = view.findViewById(R.id.reply_number_tv);
        holder.goodCountView = view.findViewById(R.id.good_number_tv);
        holder.sendTimeView = view.findViewById(R.id.send_time_tv);
        holder.titleView = view.findViewById(R.id.title_tv);
        holder.describeView = view.findViewById(R.id.describe_tv);
        // The vote grid uses the same picture_gv id as the theme layout's image grid, but in the
        // vote layout.
        holder.voteGrid = view.findViewById(R.id.picture_gv);
        holder.voteList = view.findViewById(R.id.picture_lv);
        holder.pointView = view.findViewById(R.id.point_tv);//底部文字
        holder.lastView = view.findViewById(R.id.last_tv);
        holder.choiceLayout = view.findViewById(R.id.llayout_post_vote);

        holder.gridAdapter = new VoteImageAdapter(context, imageSize);
        holder.voteGrid.setAdapter(holder.gridAdapter);
        holder.listAdapter = new VoteChoiceAdapter(context);
        holder.voteList.setAdapter(holder.listAdapter);

        // The vote layout's divider has the id view_2, not view_1, and like the theme divider it
        // is shown or hidden only at inflation.
        holder.divider = view.findViewById(R.id.view_2);
        holder.fromView = view.findViewById(R.id.come_from_tv);
        if (showDivider) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        holder.adminLayout = view.findViewById(R.id.llayout_admin);
        holder.digestView = view.findViewById(R.id.to_digest_tv);//加精和取消加精
        holder.recommendView = view.findViewById(R.id.to_recommend_tv);//推荐/取消推荐
        holder.shutupView = view.findViewById(R.id.to_shutup_tv);//禁言/取消禁言
        holder.deleteView = view.findViewById(R.id.to_delete_tv);//删除

        holder.userInfoView = view.findViewById(R.id.user_ly);

        view.setTag(holder);
    }

    /**
     * Fills a vote row. Choices go in the image grid when the post has images and in the text list
     * otherwise. Then the deadline text, listeners, admin labels, source label, decorated title
     * and bottom area are set.
     */
    public final void bindVoteHolder(VoteViewHolder holder, ForumBBsListBean bean, int position) {
        appConfig.loadImageAdaptive(holder.headAvatar, bean.headimage);
        holder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(bean.nickname));
        holder.userInfoView.setLevelMt(bean.mtitle);
        holder.userInfoView.setLevelValue(bean.level + "");
        holder.userInfoView.setColor(Color.parseColor('#' + bean.lc));
        holder.userInfoView.setMedalPicture(bean.medal_pic);

        holder.replyCountView.setText(bean.comment_count + "");
        holder.goodCountView.setText(bean.click_count + "");
        // bindTitle at the end of this method replaces this plain text with the decorated title.
        holder.titleView.setText(bean.title);
        holder.sendTimeView.setText(DateUtils.formatRelativeDateTime(bean.creation_time));
        if (!TextUtils.isEmpty(bean.content)) {
            holder.describeView.setVisibility(View.VISIBLE);
            holder.describeView.setText(bean.content);
        } else {
            holder.describeView.setVisibility(View.GONE);
        }

        if (isAdmin) {
            holder.adminLayout.setVisibility(View.VISIBLE);

        } else {
            holder.adminLayout.setVisibility(View.GONE);
        }

        // Any image count above zero switches to the image grid, filled from vote_choices rather
        // than bean.images.
        if (bean.img_count > 0) {
            holder.voteList.setVisibility(View.GONE);
            holder.voteGrid.setVisibility(View.VISIBLE);
            holder.gridAdapter.setItems(bean.vote_choices);
            holder.voteGrid.setAdapter(holder.gridAdapter);
            // Kind 1 makes a tap open the vote choices' images in the viewer.
            holder.voteGrid.setOnItemClickListener(new PictureClickListener(bean, 1));
        } else {
            holder.voteList.setVisibility(View.VISIBLE);
            holder.voteGrid.setVisibility(View.GONE);
            // The list adapter also gets vote_count along with the choices.
            holder.listAdapter.setData(bean.vote_choices, bean.vote_count);
            holder.voteList.setAdapter(holder.listAdapter);
            // Tapping any choice opens the post itself, reporting the row position rather than the
            // choice index.
            holder.voteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    if (contentClickListener != null) {
                        contentClickListener.onItemClick(position);
                    }
                }
            });
        }

        holder.pointView.setText("共" + bean.choice_count + "个选项");

        // A days value of 0 or less shows "voting closed"; otherwise end_time is shown as the
        // deadline.
        int days = DateUtils.daysUntilFromNow(bean.end_time);
        if (days <= 0) {
            holder.lastView.setText("投票已截止");
        } else {
            holder.lastView.setText("投票截止日期: " + bean.end_time);
        }

        // Taps anywhere on the choices area open the post through contentClickListener.
        holder.choiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onItemClick(position);
                }
            }
        });

        holder.digestView.setOnClickListener(new AdminClickListener(position));
        holder.deleteView.setOnClickListener(new AdminClickListener(position));
        holder.recommendView.setOnClickListener(new AdminClickListener(position));
        holder.shutupView.setOnClickListener(new AdminClickListener(position));
        holder.headAvatar.setOnClickListener(new ItemClickListener(position));
        holder.userInfoView.nameText.setOnClickListener(new ItemClickListener(position));

        if (bean.forbid_flag_owner == 0) {
            holder.shutupView.setText("禁言");
        } else {
            holder.shutupView.setText("取消禁言");
        }

        if (bean.isTop == 0) {
            holder.digestView.setText("加精");
        } else {
            holder.digestView.setText("取消加精");
        }

        if (bean.recommend == 0) {
            holder.recommendView.setText("推荐");
        } else {
            holder.recommendView.setText("取消推荐");
        }

        if (showSource) {
            holder.fromView.setText(
                    Html.fromHtml(AppHelper.buildColoredText("来自", bean.type_name, AppHelper.getCategoryColor(tagList, bean.type_name, context.getColor(R.color.mine_order_alipay_bg))))
            );
        } else {
            holder.fromView.setText(" ");
        }
        bindTitle(bean, holder.titleView);

        ForumUtils.bindBottomView(context, holder, bean);
    }

    /**
     * Turns the post's images into PhotoItems, with thumbnail and full URL, and opens the viewer
     * at the given index. A null list opens nothing.
     */
    public final void previewImages(int position, List<ForumBBsImagsEntity> list) {
        if (list != null) {
            ArrayList<PhotoItem> photos = new ArrayList<>();
            for (ForumBBsImagsEntity entity : list) {
                PhotoItem photoEntity = new PhotoItem();
                photoEntity.setThb_url(entity.thbpic);
                photoEntity.setUrl(entity.pic);
                photos.add(photoEntity);
            }
            ActivityLauncher.showImages(context, photos, position);
        }
    }

    /**
     * Same as previewImages, but takes the URLs from the vote choices' getters.
     */
    public final void previewVoteImages(int position, List<ForumVoteChoicesEntity> list) {
        if (list != null) {
            ArrayList<PhotoItem> photos = new ArrayList<>();
            for (ForumVoteChoicesEntity entity : list) {
                PhotoItem photoEntity = new PhotoItem();
                photoEntity.setThb_url(entity.getThbpic());
                photoEntity.setUrl(entity.getPic());
                photos.add(photoEntity);
            }
            ActivityLauncher.showImages(context, photos, position);
        }
    }

    /**
     * Grid tap handler. kind chooses the image source: 0 is the post images, 1 is the vote-choice
     * images. Any other value ignores taps.
     */
    public class PictureClickListener implements AdapterView.OnItemClickListener {
        public int kind;
        public ForumBBsListBean bean;

        public PictureClickListener(ForumBBsListBean bean, int kind) {
            this.bean = bean;
            this.kind = kind;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
            switch (kind) {
                case 0:
                    previewImages(index, bean.images);
                    break;
                case 1:
                    previewVoteImages(index, bean.vote_choices);
                    break;
            }
        }
    }

    /**
     * Tap handler for the lone image view. kind is passed on as the viewer's start index.
     */
    public class SingleImageClickListener implements View.OnClickListener {
        public int kind;
        public ForumBBsListBean bean;

        public SingleImageClickListener(ForumBBsListBean bean, int kind) {
            this.bean = bean;
            this.kind = kind;
        }

        @Override
        public void onClick(View v) {
            // Always previews bean.images, whatever view was tapped.
            previewImages(kind, bean.images);
        }
    }
}
