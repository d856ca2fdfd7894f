/*
 * Binds a ranked list of forum users to RecyclerView rows, each showing profile details, a rank
 * badge, a follow button, a summary line and a picture grid. onCreateViewHolder inflates a row and
 * caches its views in TopListViewHolder, then onBindViewHolder hands it to bindItem, which fills
 * the views and delegates to bindFocusButton and bindMarkedText. The category and periodIndex
 * given at construction decide the summary text and button style. Clicks on the follow button,
 * head image and pictures all go to one OnTopItemActionListener, and are ignored until
 * setActionListener supplies one.
 */
package forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumTopListBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import app.callback.ItemClickCallback;
import app.util.PhoneUtils;
import app.image2.ImageLoader;

import java.util.List;

public class ForumTopListAdapter extends RecyclerView.Adapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public List items;
    public String category;
    /**
     * Indexed by the parsed periodIndex in bindMarkedText, so only indices 0 and 1 are valid.
     */
    public String[] periodNames = new String[]{"今日", "本月"};
    /**
     * Passed unchanged to each row's ForumPictureAdapter.
     */
    public int listType;
    /**
     * Kept as a string and parsed with Integer.valueOf on every bind; "1", for example, selects
     * the second entry of periodNames.
     */
    public String periodIndex;
    public OnTopItemActionListener actionListener;

    public ForumTopListAdapter(int listType, Context context, List items, String category, String periodIndex) {
        this.listType = listType;
        this.context = context;
        this.items = items;
        this.category = category;
        this.periodIndex = periodIndex;
    }

    @Override
    public TopListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the root's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_top_list_layout, parent, false);
        return new TopListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TopListViewHolder instances.
        bindItem((TopListViewHolder) holder, position);
    }

    public void bindItem(TopListViewHolder holder, int position) {
            // items is a raw List, so each element must be a ForumTopListEntity or this cast
            // throws ClassCastException.
            ForumTopListBean.ForumTopListEntity entity = ((ForumTopListBean.ForumTopListEntity) items.get(position));
            holder.userInfoView.setNickNameTv(PhoneUtils.maskPhone(entity.nickname));
        holder.userInfoView.setLevelMt(entity.medalTitle);
        holder.userInfoView.setLevelValue(entity.levelId + "");
        // levelColor is expected as hex digits without the leading hash; Color.parseColor throws
        // IllegalArgumentException if the joined string is not a valid color.
        holder.userInfoView.setColor(Color.parseColor("#" + entity.levelColor));
        holder.userInfoView.setMedalPicture(entity.medalPicture);
        // A fresh picture adapter is built on every bind, so the picture callback must be attached
        // after this assignment or it would land on the adapter from an earlier bind.
        holder.pictureAdapter = new ForumPictureAdapter(listType, ((ForumTopListBean.ForumTopListEntity) items.get(position)).pictureList);
        holder.pictureGrid.setAdapter(holder.pictureAdapter);
        imageLoader.loadImageAdaptive(holder.headIcon, entity.headimage);
        bindFocusButton(holder, entity);

        // The first ten positions each get their own badge, so position 0 shows forum_topic_1 and
        // position 9 shows forum_topic_10. Positions from 10 on hide the badge explicitly, since a
        // recycled holder may still show one from an earlier row.
        switch (position) {
            case 0:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_1);
                break;
            case 1:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_2);
                break;
            case 2:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_3);
                break;
            case 3:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_4);
                break;
            case 4:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_5);
                break;
            case 5:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_6);
                break;
            case 6:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_7);
                break;
            case 7:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_8);
                break;
            case 8:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_9);
                break;
            case 9:
                holder.levelIcon.setVisibility(View.VISIBLE);
                holder.levelIcon.setImageResource(R.mipmap.forum_topic_10);
                break;
            default:
                holder.levelIcon.setVisibility(View.GONE);
                break;
        }
        bindMarkedText(holder, entity);
        // position and entity are captured at bind time, and the focus value is passed as the tag
        // so the listener knows which state the button showed when clicked.
        holder.focusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onItemAction(position, view, entity.id, null, null, entity.focus);
                }
            }
        });

        // Here the first argument is the picture index inside the grid, not the row position, and
        // the arrays carry every picture of the entry.
        holder.pictureAdapter.setCallback(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object obj, int position1) {
                if (actionListener != null) {
                    // The two arrays are parallel, so index i of url and of thumbnailUrl describe
                    // the same picture.
                    String[] url = new String[entity.pictureList.size()];
                    String[] thumbnailUrl = new String[entity.pictureList.size()];
                    for (int i = 0; i < entity.pictureList.size(); i++) {
                        url[i] = entity.pictureList.get(i).pic;
                        thumbnailUrl[i] = entity.pictureList.get(i).thbpic;
                    }
                    actionListener.onItemAction(position1, view, entity.id, url, thumbnailUrl, null);
                }
            }
        });

        // Tag and URL arrays are null for head clicks, which together with the view separates this
        // case from the other two listener calls.
        holder.headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onItemAction(position, view, entity.id, null, null, null);

                }
            }
        });
    }

    /**
     * Chooses the button look from entity.focus; a null focus throws NullPointerException in the
     * string switch, and any value other than -1, 0 or 1 leaves the button as the recycled holder
     * last showed it.
     */
    public final void bindFocusButton(TopListViewHolder holder, ForumTopListBean.ForumTopListEntity entity) {
        switch (entity.focus) {
            case "-1":
                // With focus -1 the button becomes a rules link in category c and is hidden in
                // every other category.
                if (category.equals("c")) {
                    holder.focusText.setVisibility(View.VISIBLE);
                    Drawable drawable1 = context.getDrawable(R.mipmap.forum_top_active_rules);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds
                    // are set to its minimum size first.
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    holder.focusText.setCompoundDrawables(drawable1, null, null, null);
                    holder.focusText.setCompoundDrawablePadding(0);
                    holder.focusText.setText("活跃规则");
                    holder.focusText.setTextColor(Color.parseColor("#295998"));
                    holder.focusText.setPadding(0, 0, 0, 0);
                    holder.focusText.setBackground(null);
                } else {
                    holder.focusText.setVisibility(View.GONE);
                }
                break;
            case "0":
                holder.focusText.setVisibility(View.VISIBLE);
                Drawable drawable = context.getDrawable(R.mipmap.forum_good_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.focusText.setCompoundDrawables(drawable, null, null, null);
                holder.focusText.setText("关注");
                holder.focusText.setTextColor(Color.parseColor("#f41c1c"));
                holder.focusText.setBackground(context.getDrawable(R.drawable.forum_actor_active_good_shape));
                break;
            case "1":
                // The icon from the 0 state is cleared because the same TextView may be reused for
                // a row that showed it.
                holder.focusText.setCompoundDrawables(null, null, null, null);
                holder.focusText.setVisibility(View.VISIBLE);
                holder.focusText.setText("取消关注");
                holder.focusText.setTextColor(Color.parseColor("#9e9e9e"));
                holder.focusText.setPadding(0, 0, 0, 0);
                holder.focusText.setBackground(context.getDrawable(R.drawable.gray_round_normal_shape));
                break;
        }
    }

    /**
     * Fills the summary line from a per-category string resource, passing the period name, num and
     * pictureTotal as format arguments; category e omits the period. An unknown category leaves
     * the text from the last bind in place.
     */
    public final void bindMarkedText(TopListViewHolder holder, ForumTopListBean.ForumTopListEntity entity) {
        switch (category) {
            case "a"://富豪
                // Integer.valueOf throws NumberFormatException on a non-numeric periodIndex, and a
                // value outside 0..1 throws ArrayIndexOutOfBoundsException.
                holder.numberText.setText(context.getString(R.string.forum_riches_top_marked, periodNames[Integer.valueOf(periodIndex)], entity.num, entity.pictureTotal));
                break;
            case "b":
                holder.numberText.setText(context.getString(R.string.forum_snatch_top_marked, periodNames[Integer.valueOf(periodIndex)], entity.num, entity.pictureTotal));
                break;
            case "c"://活跃
                holder.numberText.setText(context.getString(R.string.forum_active_top_marked, periodNames[Integer.valueOf(periodIndex)], entity.num, entity.pictureTotal));
                break;
            case "d":
                holder.numberText.setText(context.getString(R.string.forum_fans_top_marked, periodNames[Integer.valueOf(periodIndex)], entity.num, entity.pictureTotal));
                break;
            case "e"://签到
                holder.numberText.setText(context.getString(R.string.forum_sign_top_marked, entity.num, entity.pictureTotal));
                break;
            case "f"://幸运
                holder.numberText.setText(context.getString(R.string.forum_lucky_top_marked, periodNames[Integer.valueOf(periodIndex)], entity.num, entity.pictureTotal));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    /**
     * Click handlers read this field when clicked rather than at bind time, so a listener set
     * after binding still receives events.
     */
    public void setActionListener(OnTopItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnTopItemActionListener {
        /**
         * position is a row index for focus and head clicks but a picture index for picture
         * clicks; url and thumbnailUrl are non-null only for picture clicks, and tag holds the
         * focus value only for follow-button clicks.
         */
        void onItemAction(int position, View view, String id, String[] url, String[] thumbnailUrl, String tag);
    }

    /**
     * Looks up the row's views once at creation so binds skip repeated findViewById calls;
     * pictureAdapter stays null until the first bind.
     */
    public class TopListViewHolder extends RecyclerView.ViewHolder {
        public ImageView levelIcon;
        public TextView numberText;
        public TextView focusText;
        public CircleImageView headIcon;
        public ForumPictureAdapter pictureAdapter;
        public MyGridView pictureGrid;
        public UserPerInfoView userInfoView;

        public TopListViewHolder(View itemView) {
            super(itemView);
            levelIcon = itemView.findViewById(R.id.level_iv);
            numberText = itemView.findViewById(R.id.number_tv);
            focusText = itemView.findViewById(R.id.focus_tv);
            headIcon = itemView.findViewById(R.id.head_icon_iv);
            pictureGrid = itemView.findViewById(R.id.picture_gv);
            userInfoView = itemView.findViewById(R.id.user_ly);
        }
    }
}
