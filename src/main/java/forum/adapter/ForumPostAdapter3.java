/*
 * RecyclerView adapter that shows forum posts in two row layouts: posts with bbs_type 1 or 3 use
 * the theme layout, and every other bbs_type uses the vote layout. onCreateViewHolder inflates the
 * layout picked by getItemViewType, and onBindViewHolder fills it through bindThemeHolder or
 * bindVoteHolder. Both bind methods end with bindTags, which turns marker text in the title into
 * the icon spans that loadIcons builds once in the constructor. Image taps go through
 * ItemClickListener or ImageClickListener, which build PhotoItem lists for
 * ActivityLauncher.showImages. Row clicks, long clicks and the delete view pass the row position
 * to listeners registered through the setters, which are read only when a click happens.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.DeleteCallback;
import listener.InvalidPositionListener;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;
import app.span.CenteredImageSpan;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.ColorHelper;
import app.util.GifUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumVoteChoicesEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.ForumPostGridView;
import com.talsara.wodeshaoyang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

public class ForumPostAdapter3 extends RecyclerView.Adapter{
	/**
	 * Both view types are compile-time constants, which lets onBindViewHolder use them as switch
	 * case labels.
	 */
	private final int themeViewType = 0;
	private final int voteViewType = 1;
	/**
	 * Raw list whose elements are cast to ForumBBsListBean in getItemViewType and
	 * onBindViewHolder, so any other element type throws ClassCastException when its row is
	 * measured or bound.
	 */
	private List items;
	private Context context;
	private boolean showTypeName = false;
	private ImageLoader imageLoader = ImageLoader.getInstance(); 
	private boolean isAdmin = false;
	private OnItemClickListener2 adminListener;
	private OnAvatarClickListener clickListener;
	private DeleteCallback longClickListener;
	/**
	 * The constructor overwrites the value passed in with one third of the content width, so the
	 * argument never reaches the view holders.
	 */
	private int imageSize;
	private int contentWidth;
	/**
	 * Built once and shared by every row; the same span instance is attached to each title that
	 * carries its marker.
	 */
	private CenteredImageSpan topIcon, recommendIcon, sportIcon, voteIcon,
			radioIcon, overIcon, ingIcon,multipleIcon;
	private boolean showTopicFlag = false;
	private String currentUserId;
	private boolean longClickEnabled = false;
	private boolean hideAdminPanel = false;
	/**
	 * Reused by every bindTags call, which resets its length first so one post's title text never
	 * carries into the next.
	 */
	private StringBuilder titleBuilder = new StringBuilder();

	/**
	 * Hold the most recently bound holder of each type; only onBindViewHolder writes them.
	 */
	ThemeViewHolder themeHolder = null;
	VoteViewHolder voteHolder = null;

	public ForumPostAdapter3(Context context,List items,int imageSize) {
		super();
		this.context = context;
		this.items = items;
		this.imageSize = imageSize;
		isAdmin = false;
		// Content width is the screen width minus 20dp. Worked example at density 3 on a 1080px
		// screen: 1080 - 60 = 1020, then imageSize = (1020 - 30) / 3 = 330. These fields must be
		// set before any holder is created, because both holder constructors size views from them.
		contentWidth = NavigationBarUtils.getScreenWidth(context)
				- NavigationBarUtils.dpToPx(this.context, 20.0F);
		// 每行三张图片时单张图片的边长
		this.imageSize = (int) ((contentWidth - (float) NavigationBarUtils.dpToPx(this.context, 10.0F))/3);
		loadIcons();
	}
	/**
	 * Scales each icon to 15dp high and keeps its aspect ratio: width = minWidth * standardSize /
	 * minHeight in integer math. For example, a 60x30 drawable with standardSize 45px gets bounds
	 * 90x45. setBounds is required because an image span draws with the drawable's bounds.
	 */
	private void loadIcons() {
		Drawable drawable_top = context.getDrawable(R.mipmap.forum_post_digest_icon);
		int standardSize = NavigationBarUtils.dpToPx(context, 15.0F);
		int adjustedWidth = drawable_top.getMinimumWidth() * standardSize / drawable_top.getMinimumHeight();

		drawable_top.setBounds(0, 0, adjustedWidth, standardSize);

		topIcon = new CenteredImageSpan(drawable_top);

		Drawable drawable_recomm = context.getDrawable(R.mipmap.forum_post_recommed_icon);
		drawable_recomm.setBounds(
				0,
				0,
				drawable_recomm.getMinimumWidth()
						* standardSize
						/ drawable_recomm.getMinimumHeight(), standardSize);
		recommendIcon = new CenteredImageSpan(drawable_recomm);

		Drawable drawable_sport = context.getDrawable(R.mipmap.forum_post_sport_icon);
		drawable_sport.setBounds(
				0,
				0,
				drawable_sport.getMinimumWidth()
						* standardSize
						/ drawable_sport.getMinimumHeight(), standardSize);
		sportIcon = new CenteredImageSpan(drawable_sport);

		Drawable drawable_vote = context.getDrawable(R.mipmap.forum_post_vote_icon);
		drawable_vote.setBounds(
				0,
				0,
				drawable_vote.getMinimumWidth()
						* standardSize
						/ drawable_vote.getMinimumHeight(), standardSize);
		voteIcon = new CenteredImageSpan(drawable_vote);

		Drawable drawable_radio =context.getDrawable(R.mipmap.forum_post_radio_icon);
		drawable_radio.setBounds(
				0,
				0,
				drawable_radio.getMinimumWidth()
						* standardSize
						/ drawable_radio.getMinimumHeight(), standardSize);
		radioIcon = new CenteredImageSpan(drawable_radio);

		Drawable drawable_over = context.getDrawable(R.mipmap.forum_post_over_icon);
		drawable_over.setBounds(
				0,
				0,
				drawable_over.getMinimumWidth()
						* standardSize
						/ drawable_over.getMinimumHeight(), standardSize);
		overIcon = new CenteredImageSpan(drawable_over);

		Drawable drawable_ing = context.getDrawable(R.mipmap.forum_post_ing_icon);
		drawable_ing.setBounds(
				0,
				0,
				drawable_ing.getMinimumWidth()
						* standardSize
						/ drawable_ing.getMinimumHeight(), standardSize);
		ingIcon = new CenteredImageSpan(drawable_ing);

		Drawable drawable_multiple = context.getDrawable(R.mipmap.forum_post_multiple_icon);
		drawable_multiple.setBounds(
				0,
				0,
				drawable_multiple.getMinimumWidth()
						* standardSize
						/ drawable_multiple.getMinimumHeight(), standardSize);
		multipleIcon = new CenteredImageSpan(drawable_multiple);

	}

	/**
	 * Builds the title as a plain string with bracketed markers, then puts an icon span over each
	 * marker. Example: isTop 1, bbs_type 2, vote_type 0, title "Lunch", not yet ended gives
	 * "[#compe][#vote]Lunch[#radio][#ing]". The spans then cover 0-8, 8-15, 20-28 and 28-34.
	 */
	private void bindTags(ForumBBsListBean data, TextView holder_title) {
		titleBuilder.setLength(0); // 清空StringBuilder

		// 构建完整字符串
		if (data.isTop == 1) {
			titleBuilder.append("[#compe]");
		}
		if (data.recommend == 1) {
			titleBuilder.append("[#recomm]");
		}
		// bbs_type 3 gets a sport marker in front and 2 gets a vote marker; any other type gets no
		// type marker.
		if (data.bbs_type == 3) {
			titleBuilder.append("[#sport]");
		} else if (data.bbs_type == 2) {
			titleBuilder.append("[#vote]");
		}
		if (!TextTimeUtils.isEmptyOrNull(data.title)) {
			titleBuilder.append(data.title);
		}

		// For bbs_type 3, the end time decides whether the over or the in-progress marker follows
		// the title.
		if (data.bbs_type == 3) {
			if (DateUtils.isDateTimePassed(data.end_time)) {
				titleBuilder.append("[#over]");
			} else {
				titleBuilder.append("[#ing]");
			}
		}

		if (data.bbs_type == 2) {
			// vote_type 0 adds the radio marker and any other value adds the multiple marker; both
			// are followed by the same over/in-progress check.
			if (data.vote_type == 0) {
				titleBuilder.append("[#radio]");
				if (DateUtils.isDateTimePassed(data.end_time)) {
					titleBuilder.append("[#over]");
				} else {
					titleBuilder.append("[#ing]");
				}
			} else {
				titleBuilder.append( "[#multiple]");
				if (DateUtils.isDateTimePassed(data.end_time)) {
					titleBuilder.append("[#over]");
				} else {
					titleBuilder.append("[#ing]");
				}
			}
		}
		// 3. 创建SpannableString
		SpannableString spannableString = new SpannableString(titleBuilder);

		// 4. 动态匹配所有占位符位置
		int index;

		// 标识1: 精
		index = titleBuilder.indexOf("[#compe]");
		if (index >= 0) {
			spannableString.setSpan(topIcon, index, index + 8, 1);
		}

		// 标识2: 荐
		index = titleBuilder.indexOf("[#recomm]");
		if (index >= 0) {
			spannableString.setSpan(recommendIcon, index, index + 9, 1);
		}

		// 标识3: 赛
		index = titleBuilder.indexOf("[#sport]");
		if (index >= 0) {
			spannableString.setSpan(sportIcon, index, index + 8, 1);
		}

		// 标识4: 投
		index = titleBuilder.indexOf("[#vote]");
		if (index >= 0) {
			spannableString.setSpan(voteIcon, index, index + 7, 1);
		}
		// 标识5: 单
		index = titleBuilder.indexOf("[#radio]");
		if (index >= 0) {
			spannableString.setSpan(radioIcon, index, index + 8, 1);
		}
		// 标识6: 多
		index = titleBuilder.indexOf("[#multiple]");
		if (index >= 0) {
			spannableString.setSpan(multipleIcon, index, index + 11, 1);
		}
		// 标识7: 已
		index = titleBuilder.indexOf( "[#over]");
		if (index >= 0) {
			spannableString.setSpan(overIcon, index, index + 7, 1);
		}
		// 标识8: 进
		index = titleBuilder.indexOf( "[#ing]");
		if (index >= 0) {
			spannableString.setSpan(ingIcon, index, index + 6, 1);
		}
		
		// An empty result, with no flags and an empty title, hides the title view entirely.
		if (spannableString.length() > 0) {
			holder_title.setVisibility(View.VISIBLE);
		} else {
			holder_title.setVisibility(View.GONE);
		}
		holder_title.setText(spannableString);
	}

	/**
	 * Turns the post's image entities into PhotoItems that carry thumbnail and full URLs, then
	 * opens the viewer at the tapped index. A null list does nothing, and a list holding other
	 * types fails on the cast inside the loop.
	 */
	private void showThemeImages(int position, List items) {
		if (null != items) {
			ArrayList<PhotoItem> mTempVideoInfos = new ArrayList<PhotoItem>();
			for (ForumBBsImagsEntity item : (List<ForumBBsImagsEntity>) items) {
				PhotoItem photoItem = new PhotoItem();
				photoItem.setThb_url(item.thbpic);
				photoItem.setUrl(item.pic);
				mTempVideoInfos.add(photoItem);
			}
			ActivityLauncher.showImages(context, mTempVideoInfos, position);
		}
	}

	/**
	 * Same conversion for vote choices, which expose their URLs through getters instead of fields.
	 */
	private void showVoteImages(int position, List items) {

		if (null != items) {
			ArrayList<PhotoItem> mTempVideoInfos = new ArrayList<PhotoItem>();
			for (ForumVoteChoicesEntity item : (List<ForumVoteChoicesEntity>) items) {
				PhotoItem photoItem = new PhotoItem();
				photoItem.setThb_url(item.getThbpic());
				photoItem.setUrl(item.getPic());
				mTempVideoInfos.add(photoItem);
			}
			ActivityLauncher.showImages(context, mTempVideoInfos, position);
		}
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 :items.size();
	}

	/**
	 * bbs_type 1 and 3 share the theme layout; 2 and every other value, including unknown ones,
	 * fall to the vote layout.
	 */
	@Override
	public int getItemViewType(int position) {
		ForumBBsListBean item = (ForumBBsListBean)items.get(position);
		switch (item.bbs_type) {
		case 1:
			return themeViewType; // 普通主题
		case 3:
			return themeViewType; // 赛程
		default:
			return voteViewType; // 其他类型(如投票)
		}
	}

	public void setHideAdminPanel(boolean hideAdminPanel) {
		this.hideAdminPanel = hideAdminPanel;
	}

	public void setLongClickListener(DeleteCallback listener) {
		this.longClickListener = listener;
	}

	public void setClickListener(OnAvatarClickListener listener) {
		clickListener = listener;
	}

	/**
	 * The holder's class always matches this switch, because onCreateViewHolder picks the class
	 * from the same view type. The listeners set while binding capture this position, so callbacks
	 * report the index the row had when it was last bound.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ForumBBsListBean data = (ForumBBsListBean)items.get(position);
		switch (getItemViewType(position)) {
		case themeViewType:
			themeHolder = (ThemeViewHolder) holder;
			bindThemeHolder(themeHolder, data, position);break;
		case voteViewType:
			voteHolder = (VoteViewHolder) holder;
			bindVoteHolder(voteHolder,data,position);
		}
	}
	/**
	 * Any view type other than the theme type produces a vote holder.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if(viewType == themeViewType){
			view = LayoutInflater.from(context).inflate(R.layout.item_forum_my_post_theme, parent, false);
			return new ThemeViewHolder(view);
		}else{
			view = LayoutInflater.from(context).inflate(R.layout.item_forum_my_post_vote, parent, false);
			return new VoteViewHolder(view);
		}
	}

	public void setShowTypeName(boolean showTypeName2) {
		showTypeName = showTypeName2;
	}

	public void setAdminListener(OnItemClickListener2 adminListener2) {
		adminListener = adminListener2;
	}

	/**
	 * Every visibility is set on every bind, because recycled holders keep the state of the
	 * previous post.
	 */
	public final void bindThemeHolder(ThemeViewHolder holder,ForumBBsListBean data,int position){
		holder.commentCountView.setText("" + data.comment_count);
		holder.goodCountView.setText("" + data.good_count);
		holder.sendTimeView.setText(DateUtils.getRelativeTime(data.creation_time));

		if (!TextUtils.isEmpty(data.content)) {
			holder.describeView.setVisibility(View.VISIBLE);
			holder.describeView.setText(ColorHelper.formatContent(data.content));
			holder.describeView.setMovementMethod(LinkMovementMethod
					.getInstance());
		} else {
			holder.describeView.setVisibility(View.GONE);
		}

		// With no current user id the panel shows on every row. With an id set, it shows only on
		// that user's posts. hideAdminPanel then overrides both cases. Example: id "7" with a post
		// by "9" hides the panel; an empty id shows it.
		if (!TextUtils.isEmpty(currentUserId)
				&& currentUserId.equals(data.userid)) {
			holder.adminPanel.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(currentUserId)) {
			holder.adminPanel.setVisibility(View.GONE);
		} else {
			holder.adminPanel.setVisibility(View.VISIBLE);
		}
		if (hideAdminPanel) {
			holder.adminPanel.setVisibility(View.GONE);
		}

		// More than one image uses the grid. Exactly one uses a single view whose width follows
		// the image's aspect ratio at height imageSize: tw 800, th 600, imageSize 330 gives width
		// 440. That branch reads images.get(0), so images must not be empty when img_count is 1.
		if (data.img_count > 1) {
			holder.pictureAdapter.setData(data.images, data.img_count);
			holder.pictureGrid.setAdapter(holder.pictureAdapter);
			holder.pictureGrid.setOnItemClickListener(new ItemClickListener(data,0));
			holder.pictureGrid.setOnTouchInvalidPositionListener(new InvalidPositionListener() {
				@Override
				public boolean onTouchInvalidPosition(int motionEvent) {
					return false;
				}
			});
			holder.oneImageView.setVisibility(View.GONE);
			holder.pictureGrid.setVisibility(View.VISIBLE);
		} else if (data.img_count == 1) {
			ForumBBsImagsEntity image = data.images.get(0);
			holder.pictureGrid.setVisibility(View.GONE);
			holder.oneImageView.setVisibility(View.VISIBLE);
			holder.oneImageView.getLayoutParams().width = (int) (image.tw
					* imageSize / image.th);
			holder.oneImageView.setOnClickListener(new ImageClickListener(data,0));
			// The placeholder is set before the async load so that a recycled view does not
			// briefly show the previous post's picture.
			holder.oneImageView.setImageResource(R.mipmap.cs_pub_default_pic);
			imageLoader.loadImageAdaptive(holder.oneImageView,
					image.thbpic);
			holder.oneImageView.setIsgif(GifUtils.isGif(image.pic));
		} else {
			holder.oneImageView.setVisibility(View.GONE);
			holder.pictureGrid.setVisibility(View.GONE);
		}

		// Only bbs_type 3 reaches this holder among these two values, since type 2 is routed to
		// the vote layout.
		if (data.bbs_type == 2 || data.bbs_type == 3) {
			holder.pointView.setText(data.actual_count
					+ "人参与,报名截止日期还剩");
			holder.pointView.setVisibility(View.VISIBLE);
		} else {
			holder.pointView.setVisibility(View.GONE);
		}
		// A long press and a tap on the delete view both report the same delete callback; a plain
		// tap goes to the admin listener.
		holder.themeLayout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (longClickListener != null) {
					longClickListener.onDelete(position);
				}
				return true;
			}
		});
		holder.themeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adminListener != null) {
					adminListener.onItemClick(position);
				}
			}
		});
		// tc is a hex color without the leading '#'. Color.parseColor throws
		// IllegalArgumentException on a malformed value. Without tc the resource color is used,
		// and rows that show no type name get a single space.
		if (showTypeName && !TextTimeUtils.isEmptyOrNull(data.type_name)) {
			if (!TextTimeUtils.isEmptyOrNull(data.tc)) {
				holder.comeFromView.setText(Html.fromHtml(AppHelper
						.buildColoredText("", data.type_name, Color
								.parseColor("#" + data.tc))));
			} else {
				holder.comeFromView
						.setText(Html.fromHtml(AppHelper.buildColoredText("",
								data.type_name, context.getResources()
										.getColor(R.color.mine_order_alipay_bg))));
			}
		} else {
			holder.comeFromView.setText(" ");
		}
		holder.collectDeleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (longClickListener != null) {
					longClickListener.onDelete(position);
				}
			}
		});
		bindTags(data, holder.titleView);
	}
	/**
	 * Fills the vote layout the same way as the theme layout, with a choice grid or choice list
	 * instead of post images and a deadline line.
	 */
	public final void bindVoteHolder(VoteViewHolder holder,ForumBBsListBean data,int position){

		holder.sendTimeView.setText(DateUtils.getRelativeTime(data.creation_time));
		holder.commentCountView.setText("" + data.comment_count);
		holder.goodCountView.setText("" + data.good_count);
		holder.titleView.setText(data.title);
		if (!TextUtils.isEmpty(data.content)) {
			holder.describeView.setText(ColorHelper.formatContent(data.content));
			holder.describeView.setMovementMethod(LinkMovementMethod
					.getInstance());
			holder.describeView.setVisibility(View.VISIBLE);
		} else {
			holder.describeView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(currentUserId)
				&& currentUserId.equals(data.userid)) {
			holder.adminPanel.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(currentUserId)) {
			holder.adminPanel.setVisibility(View.GONE);
		} else {
			holder.adminPanel.setVisibility(View.VISIBLE);
		}
		if (hideAdminPanel) {
			holder.adminPanel.setVisibility(View.GONE);
		}

		// Any image count above zero shows the choices as an image grid whose taps open the choice
		// images. Otherwise a text list is shown, bound with vote_count.
		if (data.img_count > 0) {
			holder.pictureList.setVisibility(View.GONE);
			holder.pictureGrid.setVisibility(View.VISIBLE);
			holder.choiceAdapter.setItems(data.vote_choices);
			holder.pictureGrid.setAdapter(holder.choiceAdapter);
			holder.pictureGrid.setOnItemClickListener(new ItemClickListener(data,1));
		} else {
			holder.pictureList.setVisibility(View.VISIBLE);
			holder.pictureGrid.setVisibility(View.GONE);
			holder.listAdapter.setData(data.vote_choices,
					data.vote_count);
			holder.pictureList.setAdapter(holder.listAdapter);
			holder.pictureList
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						// Tapping a choice in the list reports the row position, not the tapped
						// choice index.
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int itemPosition, long id) {
							if (adminListener != null) {
								adminListener.onItemClick(position);
							}
						}
					});
		}

		if (showTypeName && !TextTimeUtils.isEmptyOrNull(data.type_name)) {
			if (!TextTimeUtils.isEmptyOrNull(data.tc)) {
				holder.comeFromView.setText(Html.fromHtml(AppHelper
						.buildColoredText("", data.type_name, Color
								.parseColor("#" + data.tc))));
			} else {
				holder.comeFromView
						.setText(Html.fromHtml(AppHelper.buildColoredText("",
								data.type_name, context.getResources()
										.getColor(R.color.mine_order_alipay_bg))));
			}
		} else {
			holder.comeFromView.setText(" ");
		}
		// lastTime is the day count to end_time. Zero or less shows the raw end_time string; for
		// example 3 shows a three-days-remaining message.
		holder.pointView.setText("共" + data.choice_count + "个选项");
		int lastTime = DateUtils.daysUntilFromNow(data.end_time);
		if (lastTime <= 0) {
			holder.lastView.setText("投票截止日期" + data.end_time);
		} else {
			holder.lastView.setText("距离投票截止还有" + lastTime + "天");
		}

		holder.voteLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (longClickListener != null) {
					longClickListener.onDelete(position);
				}
				return true;
			}
		});
		holder.voteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adminListener != null) {
					adminListener.onItemClick(position);
				}
			}
		});
		holder.collectDeleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (longClickListener != null) {
					longClickListener.onDelete(position);
				}
			}
		});
		// Replaces the plain title set at the start of this method with the marked-up title, and
		// hides the view if the result is empty.
		bindTags(data, holder.titleView);

	}
	/**
	 * Caches the theme row's views and sizes the grid and single image view from contentWidth and
	 * imageSize once per inflated view.
	 */
	public class ThemeViewHolder extends RecyclerView.ViewHolder {
		public TextView commentCountView;
		public TextView goodCountView;
		public TextView sendTimeView;
		public TextView titleView;
		public TextView describeView;
		public ForumPostGridView pictureGrid;
		public LoadingImgView oneImageView;
		public PostImageGridAdapter pictureAdapter;
		public TextView pointView;
		public TextView comeFromView;
		public View dividerView;
		public LinearLayout adminShowLayout;
		public LinearLayout themeLayout;
		public LinearLayout adminPanel;
		public TextView collectDeleteView;

		public ThemeViewHolder(View itemView) {
			super(itemView);
			commentCountView = (TextView) itemView
					.findViewById(R.id.reply_number_tv);
			goodCountView = (TextView) itemView
					.findViewById(R.id.good_number_tv);
			sendTimeView = (TextView) itemView.findViewById(R.id.send_time_tv);
			titleView = (TextView) itemView.findViewById(R.id.title_tv);
			describeView = (TextView) itemView.findViewById(R.id.describe_tv);
			pictureGrid = (ForumPostGridView) itemView
					.findViewById(R.id.picture_gv);
			pictureGrid.getLayoutParams().width = contentWidth;
			pointView = (TextView) itemView.findViewById(R.id.point_tv);
			oneImageView = (LoadingImgView) itemView.findViewById(R.id.one_iv);
			// Only the height is fixed here; bindThemeHolder sets the width for each post from the
			// image's aspect ratio.
			oneImageView.getLayoutParams().height = imageSize;
			pictureAdapter = new PostImageGridAdapter(context,
					imageSize);
			pictureGrid.setAdapter(pictureAdapter);
			dividerView = itemView.findViewById(R.id.view_1);
			adminShowLayout = (LinearLayout) itemView
					.findViewById(R.id.admin_show_layout);
			// adminShowLayout is hidden on creation, and no bind method changes it. adminPanel
			// starts hidden, and bindThemeHolder sets its visibility again on each bind.
			adminShowLayout.setVisibility(View.GONE);
			comeFromView = (TextView) itemView.findViewById(R.id.come_from_tv);
			if (isAdmin) {
				dividerView.setVisibility(View.VISIBLE);
			} else {
				dividerView.setVisibility(View.GONE);
			}
			themeLayout = (LinearLayout) itemView
					.findViewById(R.id.llayout_theme);
			collectDeleteView = (TextView) itemView
					.findViewById(R.id.collect_detele_iv);
			adminPanel = (LinearLayout) itemView
					.findViewById(R.id.llayout_admin);
			adminPanel.setVisibility(View.GONE);
		}
	}
	/**
	 * Caches the vote row's views and creates both choice adapters once, so each bind only swaps
	 * their data.
	 */
	public class VoteViewHolder extends RecyclerView.ViewHolder {
		public TextView commentCountView;
		public TextView goodCountView;
		public TextView sendTimeView;
		public TextView titleView;
		public TextView describeView;
		public GridView pictureGrid;
		public ListView pictureList;
		public TextView pointView;
		public TextView lastView;
		public TextView comeFromView;
		public View dividerView;
		public LinearLayout adminShowLayout;
		public LinearLayout voteLayout;
		public LinearLayout adminPanel;
		public TextView collectDeleteView;
		public VoteImageAdapter choiceAdapter;
		public VoteChoiceAdapter listAdapter;
		public VoteViewHolder(View itemView) {
			super(itemView);
			comeFromView = (TextView) itemView.findViewById(R.id.come_from_tv);
			commentCountView = (TextView) itemView
					.findViewById(R.id.reply_number_tv);
			goodCountView = (TextView) itemView
					.findViewById(R.id.good_number_tv);
			sendTimeView = (TextView) itemView.findViewById(R.id.send_time_tv);
			titleView = (TextView) itemView.findViewById(R.id.title_tv);
			describeView = (TextView) itemView.findViewById(R.id.describe_tv);
			pictureGrid = (GridView) itemView.findViewById(R.id.picture_gv);
			pictureGrid.getLayoutParams().width = contentWidth;
			pictureList = (ListView) itemView.findViewById(R.id.picture_lv);
			pointView = (TextView) itemView.findViewById(R.id.point_tv);
			lastView = (TextView) itemView.findViewById(R.id.last_tv);
			voteLayout = (LinearLayout) itemView
					.findViewById(R.id.llayout_post_vote);
			choiceAdapter = new VoteImageAdapter(context, imageSize);
			pictureGrid.setAdapter(choiceAdapter);
			listAdapter = new VoteChoiceAdapter(context);
			pictureList.setAdapter(listAdapter);
			dividerView = itemView.findViewById(R.id.view_2);
			adminShowLayout = (LinearLayout) itemView
					.findViewById(R.id.admin_show_layout);
			adminShowLayout.setVisibility(View.GONE);
			if (isAdmin) {
				dividerView.setVisibility(View.VISIBLE);
			} else {
				dividerView.setVisibility(View.GONE);
			}
			adminPanel = (LinearLayout) itemView
					.findViewById(R.id.llayout_admin);
			collectDeleteView = (TextView) itemView
					.findViewById(R.id.collect_detele_iv);
			adminPanel.setVisibility(View.GONE);
		}
	}
	/**
	 * type 0 opens the post's images and type 1 opens the vote choice images. The grid cell index
	 * becomes the viewer's start position.
	 */
	public class ItemClickListener implements AdapterView.OnItemClickListener {

		public ForumBBsListBean bean;
		public int type;
		public ItemClickListener(ForumBBsListBean item,int type) {
			bean = item;
			this.type = type;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (type) {
			case 0:
				showThemeImages(position, bean.images);
				break;
			case 1:
				// Falling through into the default branch only reaches its break, so nothing extra
				// runs.
				showVoteImages(position, bean.vote_choices);
			default:
				break;
			}
		}

	}

	/**
	 * Used only for the single-image view. Its type value is passed as the viewer's start index,
	 * and the only construction passes 0, which opens the first image.
	 */
	public class ImageClickListener implements View.OnClickListener {
		public ForumBBsListBean bean;
		public int type;
		public ImageClickListener(ForumBBsListBean item,int type) {
			this.bean = item;
			this.type = type;
		}
		@Override
		public void onClick(View v) {
			showThemeImages(type, bean.images);

		}

	}
}
