package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.UserPerInfoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;
import app.decor.HeaderAdapter;
import app.span.CenteredImageSpan;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.ColorHelper;
import app.util.ForumUtils;
import app.util.TextHelper;
import app.util.TextTouchListener;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import forum.adapter.ForumPostAdapter;
import forum.adapter.VoteChoiceAdapter;
import forum.adapter.VoteImageAdapter;
import java.util.List;

/**
 * RecyclerView adapter for forum posts and news rows. The CenteredImageSpan fields are the title
 * badges that replace the placeholders in setTitleSpans, and keyword2 is the text highlighted in
 * titles.
 */
public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {
    public CenteredImageSpan multipleIcon;
    public CenteredImageSpan overIcon;
    public ForumPostAdapter.OnPostActionListener headerListener;
    public String keyword2;
    public int columnCount;
    public int flagWidth;
    public int coverHeight;
    public boolean expanded;
    public CenteredImageSpan ingIcon;
    public CenteredImageSpan digestIcon;
    public CenteredImageSpan recommendIcon;
    public CenteredImageSpan sportIcon;
    public CenteredImageSpan voteIcon;
    public CenteredImageSpan radioIcon;
    public boolean clickable = false;
    public final String emptyText;
    public final String pageTag;
    public View.OnClickListener itemClickListener;
    public Context context;
    public LayoutInflater inflater;
    public CenteredImageSpan ptNewFlag;
    public CenteredImageSpan msFlag;

    public class AdminItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ForumBBsListBean info = (ForumBBsListBean) view.getTag();
            int id = view.getId();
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

    public final class PostClickListener implements View.OnClickListener {
        public ForumBBsListBean bean;

        public PostClickListener(ForumBBsListBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // The click is dropped when no item listener is set.
            if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(bean);
            }
        }
    }

    public class ForumItemClickListener implements AdapterView.OnItemClickListener {
        public ForumBBsListBean bean;
        public int type;

        public ForumItemClickListener(ForumBBsListBean bean, int type) {
            this.bean = bean;
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 0: images of the post, 1: vote choices
            int currentType = type;
            // Types other than 0 and 1 do nothing.
            if (currentType != 0) {
                if (currentType == 1) {
                    ForumListAdapter.renderBottomItems(ForumListAdapter.this, position, bean.vote_choices);
                }
            } else {
                ForumListAdapter.renderTopItems(ForumListAdapter.this, position, bean.images);
            }
        }
    }

    public class VideoNewsHolder extends RecyclerView.ViewHolder{
        public TextView titleTv;
        public TextView timeTv;
        public TextView topTv;
        public TextView videoTimeTv;
        public ImageView videoImage;
        public LinearLayout rootLayout;

        public VideoNewsHolder(View itemView) {
            super(itemView);
            titleTv = (TextView)itemView.findViewById(R.id.news_item_title_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);
            topTv = itemView.findViewById(R.id.news_top_img_tv);
            timeTv = itemView.findViewById(R.id.news_time_tv);
            videoTimeTv = itemView.findViewById(R.id.video_time_tv);
            videoImage = itemView.findViewById(R.id.video_picture_iv);
            rootLayout.setOnClickListener(ForumListAdapter.this.itemClickListener);
            // 初始化时就计算
            int spacing = NavigationBarUtils.dpToPx(ForumListAdapter.getContext(ForumListAdapter.this), 30.0F);
            int screenWidth = NavigationBarUtils.getScreenWidth(ForumListAdapter.getContext(ForumListAdapter.this));
            // Both operands are ints, so the division truncates before the conversion to double.
            // For example, on a 1080px screen at 3x density, spacing is 90px, the width is (1080 -
            // 90) / 3 = 330 and the height is 220.
            double imageWidth = (screenWidth - spacing) / 3;
            videoImage.getLayoutParams().width = (int) imageWidth;
            // Height is two thirds of the width, which keeps a 3:2 image box.
            videoImage.getLayoutParams().height = (int) (2 * imageWidth / 3);
        }
        public static void bind(VideoNewsHolder holder,NewsListBean bean){
            holder.fillNews(bean);
        }


        private void fillNews(NewsListBean news){
            // With no title, the title view is hidden and bindNewsItem receives null in place of
            // it.
            if (TextTimeUtils.isEmptyOrNull(news.title)) {
                titleTv.setVisibility(View.GONE);
                ForumListAdapter.bindNewsItem(ForumListAdapter.this, news, topTv, timeTv, null);
            } else {
                ForumListAdapter.bindNewsItem(ForumListAdapter.this, news, topTv, timeTv, titleTv);
                titleTv.setVisibility(View.VISIBLE);
            }
            rootLayout.setTag(news);
            ForumVideoParameterEntity parameterEntity = ForumUtils.parseVideoParameters(news.video);
            DateUtils.formatDuration(parameterEntity.getVideoTime());
            videoTimeTv.setText(DateUtils.formatDuration(parameterEntity.getVideoTime()));
            // The first image is loaded only when the array is non-null and non-empty.
            if(news.image!=null&&news.image.length>0){
                ImageLoader.getInstance().loadImageAdaptive(videoImage,news.image[0]);
            }

        }
    }

    public class NewsHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView topImgTv;
        public TextView timeTv;
        public LinearLayout rootLayout;

        public NewsHolder(View itemView) {
            super(itemView);
            titleTv = (TextView)itemView.findViewById(R.id.news_item_title_tv);
            topImgTv = (TextView)itemView.findViewById(R.id.news_top_img_tv);
            timeTv = (TextView)itemView.findViewById(R.id.news_time_tv);
            rootLayout = itemView.findViewById(R.id.news_item_root_layout);

            // Every news row shares the adapter's itemClickListener, which receives the bean
            // through the root layout's tag.
            rootLayout.setOnClickListener(ForumListAdapter.this.itemClickListener);
        }
        public void bind(NewsListBean news) {
            ForumListAdapter.bindNewsItem(ForumListAdapter.this, news, topImgTv, timeTv, titleTv);
            rootLayout.setTag(news);
        }

    }

    public class ForumPostHolder extends RecyclerView.ViewHolder {
        public boolean showType = true;
        public UserPerInfoView userInfo;
        public RoundedImageView headImage;
        public TextView replyCountTv;
        public TextView goodCountTv;
        public TextView sendTimeTv;
        public TextView titleTv;
        public TextView describeTv;
        public GridView pictureGrid;
        public ListView pictureList;
        public TextView pointTv;
        public TextView lastTv;
        public LinearLayout voteLayout;
        public VoteImageAdapter gridAdapter;
        public VoteChoiceAdapter listAdapter;
        public View zanLayout;
        public View dividerView;
        public TextView comeFromTv;
        public TextView zanCountTv;
        public TextView zanUsersTv;
        public View zanCountLayout;
        public ImageView zanIcon;
        public LinearLayout adminLayout;
        public TextView digestTv;
        public TextView recommendTv;
        public TextView shutupTv;
        public TextView deleteTv;

        public ForumPostHolder(View itemView) {
            super(itemView);
            userInfo = (UserPerInfoView)itemView.findViewById(R.id.user_ly);
            headImage = (RoundedImageView)itemView.findViewById(R.id.type_head_iv);
            replyCountTv = (TextView)itemView.findViewById(R.id.reply_number_tv);
            goodCountTv = (TextView)itemView.findViewById(R.id.good_number_tv);
            sendTimeTv = (TextView)itemView.findViewById(R.id.send_time_tv);
            titleTv = (TextView)itemView.findViewById(R.id.title_tv);
            describeTv = (TextView)itemView.findViewById(R.id.describe_tv);
            pictureGrid = (GridView)itemView.findViewById(R.id.picture_gv);
            pictureList = (ListView)itemView.findViewById(R.id.picture_lv);
            pointTv = (TextView)itemView.findViewById(R.id.point_tv);
            lastTv = (TextView)itemView.findViewById(R.id.last_tv);
            voteLayout = (LinearLayout)itemView.findViewById(R.id.llayout_post_vote);
            // The grid and list adapters are created once per holder and refilled on every bind,
            // so a recycled row reuses them.
            gridAdapter = new VoteImageAdapter(ForumListAdapter.getContext(ForumListAdapter.this), ForumListAdapter.getGridItemWidth(ForumListAdapter.this));
            pictureGrid.getLayoutParams().width = ForumListAdapter.getContentWidth(ForumListAdapter.this);
            pictureGrid.setAdapter(gridAdapter);
            listAdapter = new VoteChoiceAdapter(ForumListAdapter.getContext(ForumListAdapter.this));
            pictureList.setAdapter(listAdapter);
            dividerView = itemView.findViewById(R.id.view_2);
            comeFromTv = (TextView)itemView.findViewById(R.id.come_from_tv);
            // The divider is chosen once, when the holder is created. Changing expanded later
            // affects only holders created after the change.
            if (ForumListAdapter.isExpanded(ForumListAdapter.this)) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            adminLayout = (LinearLayout)itemView.findViewById(R.id.llayout_admin);
            digestTv = (TextView)itemView.findViewById(R.id.to_digest_tv);
            recommendTv = (TextView)itemView.findViewById(R.id.to_recommend_tv);
            shutupTv = (TextView)itemView.findViewById(R.id.to_shutup_tv);
            deleteTv = (TextView)itemView.findViewById(R.id.to_delete_tv);
            zanLayout = itemView.findViewById(R.id.forum_zan_ly);
            zanIcon = (ImageView) itemView.findViewById(R.id.forum_zan_iv);
            zanCountTv = (TextView) itemView.findViewById(R.id.forum_zan_usercount_tv);
            zanUsersTv = (TextView) itemView.findViewById(R.id.forum_zan_users_tv);
            zanCountLayout = itemView.findViewById(R.id.forum_zan_count_ly);
        }

        /**
         * Joins masked nicknames with "、". For example, two fans become "A、B" after masking. A
         * null or empty list gives "".
         */
        private String joinFansNames(List<ForumRecentFansBean> fansList) {
            StringBuffer buffer = new StringBuffer();
            if (fansList == null || fansList.isEmpty()) {
                return buffer.toString();
            }
            for (ForumRecentFansBean fans : fansList) {
                if (buffer.length() > 0) {
                    buffer.append("、");
                }
                buffer.append(TextHelper.maskPhoneWithTag(fans.nickName,fans.id));
            }
            return buffer.toString();
        }


        /**
         * Builds the title as placeholder text plus title, then swaps each placeholder for its
         * icon span. Badge order is: top, recommend, sport or vote (never both), title, then radio
         * or multiple, then over or ing.
         */
        private void setTitleSpans(ForumBBsListBean bbsListBean, TextView titleTv){
            StringBuilder stringBuilder = new StringBuilder();
            titleTv.setVisibility(View.VISIBLE);
            if(bbsListBean.isTop==1){
                stringBuilder.append("[#compe]");
            }
            if(bbsListBean.recommend==1){
                stringBuilder.append("[#recomm]");
            }
            if(bbsListBean.bbs_type==3){
                stringBuilder.append("[#sport]");
            }else if(bbsListBean.bbs_type==2){
                stringBuilder.append("[#vote]");
            }
            if(!TextTimeUtils.isEmptyOrNull(bbsListBean.title)){
                stringBuilder.append(bbsListBean.title);
            }else{
                if(bbsListBean.bbs_type==1&&bbsListBean.isTop!=1&&bbsListBean.recommend!=1){
                    titleTv.setVisibility(View.GONE);
                }
            }
            // Sport and vote status badges are added only when a title exists. A titleless post
            // shows just its type badge.
            if(bbsListBean.bbs_type==3&&!TextTimeUtils.isEmptyOrNull(bbsListBean.title)){
                if(DateUtils.isDateTimePassed(bbsListBean.end_time)){
                    stringBuilder.append("[#over]");
                }else{
                    stringBuilder.append("[#ing]");
                }
            }
            if(bbsListBean.bbs_type==2&&!TextTimeUtils.isEmptyOrNull(bbsListBean.title)){
                if(bbsListBean.vote_type==0){
                    stringBuilder.append("[#radio]");
                    if(DateUtils.isDateTimePassed(bbsListBean.end_time)){
                        stringBuilder.append("[#over]");
                    }else{
                        stringBuilder.append("[#ing]");
                    }
                }else{
                    stringBuilder.append("[#multiple]");
                    if(DateUtils.isDateTimePassed(bbsListBean.end_time)){
                        stringBuilder.append("[#over]");
                    }else{
                        stringBuilder.append("[#ing]");
                    }
                }
            }
            // Each tag placeholder is replaced by its icon span
            SpannableString spannableString = new SpannableString(stringBuilder);
            // Each end offset is the start plus the placeholder's own length: "[#compe]" and
            // "[#sport]" are 8, "[#recomm]" is 9, "[#vote]" and "[#over]" are 7, "[#radio]" is 8,
            // "[#multiple]" is 11 and "[#ing]" is 6. Changing a placeholder string requires
            // changing its length here. The end is computed even when the tag is absent, but it is
            // only used when index >= 0.
            int index = stringBuilder.indexOf("[#compe]");
            int endIndex = index+8;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getDigestIcon(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#recomm]");
            endIndex = index+9;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getRecommendIcon(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#sport]");
            endIndex = index+8;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getSportIcon(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#vote]");
            endIndex = index+7;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getVoteIcon(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#radio]");
            endIndex = index+8;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getRadioIcon(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#multiple]");
            endIndex = index+11;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getMultipleIcon(ForumListAdapter.this), index, endIndex, 1);
            }
            // Only the first occurrence of each tag is replaced. The builder never receives more
            // than one "[#over]" or "[#ing]", because that status is appended in only one branch.
            index = stringBuilder.indexOf("[#over]");
            endIndex = index+7;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getOverIcon(ForumListAdapter.this), index, endIndex, 1);
            }
            index = stringBuilder.indexOf("[#ing]");
            endIndex = index+6;
            if(index>=0){
                spannableString.setSpan(ForumListAdapter.getIngIcon(ForumListAdapter.this), index, endIndex, 1);
            }

            // This length check decides the final visibility and overrides the settings made
            // earlier in this method. An empty builder, meaning no badges and no title, hides the
            // view.
            if(spannableString.length()>0){
                titleTv.setVisibility(View.VISIBLE);
            }else{
                titleTv.setVisibility(View.GONE);
            }

            // The non-empty keyword check also keeps this loop finite. indexOf with an empty
            // string returns startPos itself, so startPos would never advance. Matches are
            // searched in title only, and the loop stops when indexOf returns -1.
            if(!TextTimeUtils.isEmptyOrNull(ForumListAdapter.getKeyword2(ForumListAdapter.this))&&!TextTimeUtils.isEmptyOrNull(bbsListBean.title)){
                int startPos = 0;
                index = bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos);
                while (index != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(
                            ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.red)),
                            bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos), bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos) + ForumListAdapter.getKeyword2(ForumListAdapter.this).length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);      // 设置高亮样式

                    // Searching resumes just after the previous match, so matches never overlap.
                    // For example, with title "abcab" and keyword "ab", spans cover 0-2 and 3-5,
                    // startPos becomes 2 and then 5, and the next search returns -1.
                    startPos = bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos) + ForumListAdapter.getKeyword2(ForumListAdapter.this).length();
                    // 从上一个匹配之后继续搜索
                    index = bbsListBean.title.indexOf(ForumListAdapter.getKeyword2(ForumListAdapter.this),startPos);
                }
            }
            titleTv.setText(spannableString);
        }

        /**
         * Fills every view of a post row. Listeners and tags are reassigned on each bind because
         * holders are recycled between beans.
         */
        public void bindBbs(ForumBBsListBean item) {

            userInfo.setNickNameTv(TextHelper.maskPhoneWithTag(item.nickname, item.userid));
            userInfo.setLevelMt(item.mtitle);
            userInfo.setLevelValue(String.valueOf(item.level));
            userInfo.setMedalPicture(item.medal_pic);
            if (!TextTimeUtils.isEmptyOrNull(item.lc)) {
                // lc is concatenated after "#", so it is expected as bare hex digits.
                // Color.parseColor throws IllegalArgumentException on anything it cannot parse.
                userInfo.setColor(Color.parseColor("#" + item.lc));
            }
            replyCountTv.setText(item.comment_count + "");
            goodCountTv.setText(item.click_count + "");

            // setTitleSpans, called near the end of bindBbs, replaces this text with the
            // badge-decorated version.
            titleTv.setText(item.title);
            Linkify.addLinks(titleTv, Linkify.ALL);

            sendTimeTv.setText(DateUtils.getRelativeTime(item.creation_time));

            if (!TextUtils.isEmpty(item.content)) {
                describeTv.setVisibility(View.VISIBLE);
                describeTv.setText(ColorHelper.formatContent(item.content));
                describeTv.setOnTouchListener(new TextTouchListener());
            } else {
                describeTv.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().loadImageFitCenter(ForumListAdapter.getContext(ForumListAdapter.this), headImage, item.headimage, 0, 0);

            // The moderator buttons appear only when the adapter's clickable flag is set.
            if (ForumListAdapter.isClickable(ForumListAdapter.this)) {
                adminLayout.setVisibility(View.VISIBLE);
            } else {
                adminLayout.setVisibility(View.GONE);
            }

            // With images, the grid shows vote_choices, and taps reach renderBottomItems through
            // type 1. Otherwise the list shows the choices and a tap opens the whole post.
            if (item.img_count > 0) {
                pictureList.setVisibility(View.GONE);
                pictureGrid.setVisibility(View.VISIBLE);
                gridAdapter.setItems(item.vote_choices);
                pictureGrid.setAdapter(gridAdapter);
                pictureGrid.setOnItemClickListener(new ForumItemClickListener(item, 1));
            } else {
                pictureList.setVisibility(View.VISIBLE);
                pictureGrid.setVisibility(View.GONE);
                listAdapter.setData(item.vote_choices, item.vote_count);
                pictureList.setAdapter(listAdapter);


                // Click handlers read the bean from the view tag at click time rather than
                // capturing it. A recycled row therefore reports the bean it is currently bound
                // to.
                pictureList.setTag(item);
                pictureList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                            ForumBBsListBean selectedItem = (ForumBBsListBean) parent.getTag();
                            ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(selectedItem);
                        }

                    }
                });
            }

            pointTv.setText("共" + item.choice_count + "个选项");

            // Zero or negative days means the deadline has passed, so the closed text is shown
            // instead of the date.
            long days = DateUtils.daysUntilFromNow(item.end_time);
            if(days<=0){
                lastTv.setText("投票已截止");
            }else{
                lastTv.setText("投票截止日期: " + item.end_time);
            }



            voteLayout.setTag(item);
            voteLayout.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(selectedItem);
                    }

                }
            });

            describeTv.setTag(item);
            describeTv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag();
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onItemClick(selectedItem);
                    }

                }
            });

            digestTv.setTag(item);
            digestTv.setOnClickListener(new AdminItemClickListener());
            deleteTv.setTag(item);
            deleteTv.setOnClickListener(new AdminItemClickListener());
            recommendTv.setTag(item);
            recommendTv.setOnClickListener(new AdminItemClickListener());
            shutupTv.setTag(item);
            shutupTv.setOnClickListener(new AdminItemClickListener());

            // headImage uses a keyed tag, R.id.selected_item, so its plain tag slot stays free.
            // The click handler must read the same key.
            headImage.setTag(R.id.selected_item, item);
            headImage.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag(R.id.selected_item);
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onHeadClick(selectedItem);
                    }

                }
            });

            userInfo.nameText.setTag(item);
            userInfo.nameText.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag();
                    if (ForumListAdapter.getItemListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getItemListener(ForumListAdapter.this).onHeadClick(selectedItem);
                    }
                }
            });

            // Each moderator label offers the opposite of the current state. A value of 0 offers
            // the action, and any other value offers to undo it.
            if (item.forbid_flag_owner == 0) {
                shutupTv.setText("禁言");
            } else {
                shutupTv.setText("取消禁言");
            }

            if(item.isTop==0){
                digestTv.setText("加精");
            }else{
                digestTv.setText("取消加精");
            }

            if(item.recommend==0){
                recommendTv.setText("推荐");
            }else{
                recommendTv.setText("取消推荐");
            }

            // The name is limited to 6 ems when the "来自" label shares the row, and to 8 ems when
            // that label is blank.
            if (showType) {
                comeFromTv.setText(Html.fromHtml(AppHelper.buildColoredText("来自 ", item.type_name, AppHelper.getCategoryColor(ForumListAdapter.getExtraItems(ForumListAdapter.this), item.type_name, ForumListAdapter.getContext(ForumListAdapter.this).getColor(R.color.mine_order_alipay_bg)))));
                userInfo.nameText.setMaxEms(6);
            } else {
                // A single space rather than an empty string is set when the source label is not
                // shown.
                comeFromTv.setText(" ");
                userInfo.nameText.setMaxEms(8);
            }

            // 设置标题的各种状态
            setTitleSpans(item, titleTv);

            String zanCountText = ForumListAdapter.getContext(ForumListAdapter.this).getString(R.string.forum_zan_desc, String.valueOf(item.good_count));
            zanCountTv.setText(zanCountText);

            // An empty result, from a null or empty goodlist, hides the liked-users line.
            String fansText = joinFansNames(item.goodlist);
            zanUsersTv.setText(fansText);
            if (TextTimeUtils.isEmptyOrNull(fansText)) {
                zanUsersTv.setVisibility(View.GONE);
            } else {
                zanUsersTv.setVisibility(View.VISIBLE);
            }
            // The zan views store the bean under R.id.selected_view, and their handlers read that
            // key back.
            zanUsersTv.setTag(R.id.selected_view, item);
            zanUsersTv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if(ForumListAdapter.getHeaderListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getHeaderListener(ForumListAdapter.this).onZanUsersClick(selectedItem);
                    }
                }
            });
            zanCountLayout.setTag(R.id.selected_view, item);
            zanCountLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The bounce animation plays even when no header listener is set. Only the
                    // callback depends on the listener.
                    View icon = v.findViewById(R.id.forum_zan_iv);
                    AnimationUtils2.bounceScale(icon);
                    ForumBBsListBean selectedItem = (ForumBBsListBean) v.getTag(R.id.selected_view);
                    if(ForumListAdapter.getHeaderListener(ForumListAdapter.this) != null) {
                        ForumListAdapter.getHeaderListener(ForumListAdapter.this).onZanClick(selectedItem);
                    }
                }
            });

            // A good_flag of 0 shows the normal icon; any other value shows the pressed icon.
            if (item.good_flag == 0) {
                zanIcon.setImageResource(R.mipmap.forum_topic_zan_normal);
            } else {
                zanIcon.setImageResource(R.mipmap.forum_topic_zan_pressed);
            }

        }

    }
}
