/*
 * Shows a list of secret posts in three row layouts chosen per item: video, picture or text.
 * getItemViewType picks the type from the bean, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder hands the bean to that holder's bindData. Each holder fills the
 * message, view count and countdown, and tags its root with the bean so the shared click listener
 * can tell which post was tapped. Countdown timers live in countdowns keyed by post id and outlive
 * rows; when one finishes, the post is removed by id and the list refreshed through refreshLayout.
 */
package app.pelranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecretBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.HashMap;
import java.util.List;

import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util.CountDownTimerView;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class SecretListAdapter extends RecyclerView.Adapter {
    public List items;
    public View.OnClickListener clickListener;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public AutoRefreshLayout refreshLayout;
    /**
     * Running timers keyed by post id (boxed from int), so a row scrolled out and back in reuses
     * the timer already counting for that post.
     */
    public HashMap countdowns = new HashMap();
    public int smallTextSize;
    public int largeTextSize;

    /**
     * Both sizes are computed once in the constructor from BaseApplication.screenWidth; holders
     * read them when they are built.
     */
    public int imageWidth = 0;
    public int mediaSize = 0;

    public SecretListAdapter(Context cxt, List items, AutoRefreshLayout refreshLayout) {
        this.context = cxt;
        this.items = items;
        this.refreshLayout = refreshLayout;
        imageWidth = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 50.0F);
        // Integer math multiplies before dividing: if screenWidth is 1080 and dpToPx gives 120 for
        // 40 dp, mediaSize is (1080 - 120) * 2 / 3 = 640.
        mediaSize = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 40.0F)) * 2 / 3;
        // Converts 15 dp to pixels and back; the result is later passed to TextView.setTextSize,
        // which reads a plain number as sp.
        smallTextSize = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 15.0F));
        largeTextSize = NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 18.0F));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Video wins over pictures: a bean with a non-empty video gets type 2 even if it has
        // pictures; no video and at least one picture gives 1; anything else, including a null
        // pics array, gives 0.
        GardenSecretBean bean = (GardenSecretBean)items.get(position);
        if (!TextTimeUtils.isEmptyOrNull(bean.video)) {
            return 2;
        }

        if (bean.pics != null && bean.pics.length > 0) {
            return 1;
        }

        return 0;
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView watchCount;
        public TextView time;
        public TextView content;
        public LinearLayout rootLayout;

        public TextHolder(View itemView) {
            super(itemView);
            watchCount = itemView.findViewById(R.id.garden_watch_number_tv);
            time = itemView.findViewById(R.id.garden_time_tv);
            content = itemView.findViewById(R.id.garden_secret_tv);
            rootLayout = itemView.findViewById(R.id.garden_mysecret_root_layout);
            content.getLayoutParams().height = imageWidth;

            // clickListener is read only here, when the holder is built, so setOnItemClickListener
            // must be called before rows are created; holders built earlier keep no listener.
            if (clickListener != null) {
                rootLayout.setOnClickListener(clickListener);
            }
        }

        private void bindData(final GardenSecretBean bean) {
            if (!TextTimeUtils.isEmptyOrNull(bean.msg)) {
                content.setVisibility(View.VISIBLE);
                content.setText(bean.msg);
                // Messages shorter than 100 characters use the larger size; 100 or more use the
                // smaller one.
                if (bean.msg.length() < 100) {
                    content.setTextSize(largeTextSize);
                } else {
                    content.setTextSize(smallTextSize);
                }
            } else {
                content.setVisibility(View.GONE);
            }
            watchCount.setText(AppHelper.formatTenThousand(bean.viewCount));
            bindCountdownView(bean, time);
            // The shared click listener learns which post was tapped from this bean tag.
            rootLayout.setTag(bean);
        }
    }

    public class PictureHolder extends RecyclerView.ViewHolder {
        public TextView watchCount;
        public TextView time;
        public TextView content;
        public TextView atlasCount;
        public RoundedImageView cover;
        public LinearLayout rootLayout;
        public RelativeLayout videoLayout;

        public PictureHolder(View itemView) {
            super(itemView);
            watchCount = itemView.findViewById(R.id.garden_watch_number_tv);
            time = itemView.findViewById(R.id.garden_time_tv);
            content = itemView.findViewById(R.id.garden_secret_tv);
            atlasCount = itemView.findViewById(R.id.garden_atlas_tv);
            cover = itemView.findViewById(R.id.garden_cover_iv);
            rootLayout = itemView.findViewById(R.id.garden_mysecret_root_layout);
            videoLayout = itemView.findViewById(R.id.garden_video_layout);
            videoLayout.getLayoutParams().width = mediaSize;
            videoLayout.getLayoutParams().height = mediaSize;

            // Picture and video rows are made as tall as the screen width minus 20 dp.
            rootLayout.getLayoutParams().height = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(SecretListAdapter.this.context, 20.0F);

            if (clickListener != null) {
                rootLayout.setOnClickListener(clickListener);
            }
        }

        private void bindData(GardenSecretBean bean) {
            if (!TextTimeUtils.isEmptyOrNull(bean.msg)) {
                content.setVisibility(View.VISIBLE);
                content.setText(bean.msg);
            } else {
               content.setVisibility(View.GONE);
            }

            // The count badge is hidden first so a recycled row does not keep a count from an
            // earlier post; it reappears only for more than one picture, e.g. three pictures show
            // "3".
            atlasCount.setVisibility(View.GONE);
            if (bean.pics != null && bean.pics.length > 0) {
                imageLoader.loadImageAdaptive(cover, bean.pics[0]);
                if (bean.pics.length > 1) {
                    atlasCount.setText("" + bean.pics.length);
                    atlasCount.setVisibility(View.VISIBLE);
                }
            }
            watchCount.setText(AppHelper.formatTenThousand(bean.viewCount));
            bindCountdownView(bean, time);
            rootLayout.setTag(bean);
        }
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public TextView watchCount;
        public TextView time;
        public TextView content;
        public RoundedImageView cover;
        public RelativeLayout videoLayout;
        public LinearLayout rootLayout;

        public VideoHolder(View itemView) {
            super(itemView);
            watchCount = itemView.findViewById(R.id.garden_watch_number_tv);
            time = itemView.findViewById(R.id.garden_time_tv);
            videoLayout = itemView.findViewById(R.id.garden_video_layout);
            cover = itemView.findViewById(R.id.garden_video_cover_iv);
            content = itemView.findViewById(R.id.garden_secret_tv);
            rootLayout = itemView.findViewById(R.id.garden_mysecret_root_layout);

            videoLayout.getLayoutParams().width = mediaSize;
            videoLayout.getLayoutParams().height = mediaSize;

            rootLayout.getLayoutParams().height = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(SecretListAdapter.this.context, 20.0F);

            if (clickListener != null) {
                rootLayout.setOnClickListener(clickListener);
            }
        }

        public void bindData(GardenSecretBean bean) {
            if (!TextTimeUtils.isEmptyOrNull(bean.msg)) {
                content.setVisibility(View.VISIBLE);
                content.setText(bean.msg);
            } else {
                content.setVisibility(View.GONE);
            }

            // The video cover comes from the first entry of pics, not from the video field.
            if (bean.pics != null && bean.pics.length > 0) {
                imageLoader.loadImageAdaptive(cover, bean.pics[0]);
            }
            watchCount.setText(AppHelper.formatTenThousand(bean.viewCount));
            bindCountdownView(bean, time);
            rootLayout.setTag(bean);
        }
    }

    /**
     * Scans for the first post whose id matches, removes it and stops, so any later duplicates
     * stay; with no match nothing changes. The refresh goes through refreshLayout rather than this
     * adapter's own notify methods.
     */
    public final void removeItem(int id) {
        for (int i = 0; i < items.size(); i++) {
            GardenSecretBean bean = (GardenSecretBean) items.get(i);
            if (bean.id == id) {
                items.remove(i);
                refreshLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    /**
     * Shows a countdown only for posts with time left: bean.lefttime is a numeric string, and a
     * null or empty value, or one at or below zero, hides the view and clears its text. For a
     * positive value the cached timer for bean.id is reused while running, replaced if finished,
     * or created if absent, and in each case pointed at this row's view.
     */
    public final void bindCountdownView(final GardenSecretBean bean, TextView time) {
        long lefttime = 0;
        if (!TextTimeUtils.isEmptyOrNull(bean.lefttime)) {
            // Long.parseLong throws NumberFormatException on a non-numeric string, which ends the
            // bind.
            lefttime = Long.parseLong(bean.lefttime);
        }

        if (lefttime <= 0) {
            time.setVisibility(View.GONE);
            time.setText("");
        } else {
            time.setVisibility(View.VISIBLE);
            time.setTag(bean.id);
            CountDownTimerView cdv = (CountDownTimerView) countdowns.get(bean.id);
            if (cdv != null) {
                if (lefttime <= 0) {
                    cdv.setTimeView(null);
                } else {
                    if (cdv.isFinished()) {
                        // The new timer starts from the current lefttime scaled by 1000, e.g. a
                        // lefttime of "90" gives 90000.
                        cdv = new CountDownTimerView(lefttime * 1000, 10, bean.id);
                        cdv.start();
                        countdowns.put(bean.id, cdv);
                    }
                    // Pointing the live timer at the row now showing this post keeps the display
                    // right after recycling.
                    cdv.setTimeView(time);
                }
            } else {
                cdv = new CountDownTimerView(lefttime * 1000, 10, bean.id);
                cdv.start();
                countdowns.put(bean.id, cdv);
                cdv.setTimeView(time);
            }

            // The finish listener is attached again on every bind and removes the post by the id
            // the timer reports.
            cdv.setOnFinishListener(new CountDownTimerView.OnFinishListener() {
                @Override
                public void onFinish(int id) {
                    removeItem(id);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type picks the cast, matching the class onCreateViewHolder built
        // for that type; any other type falls through to the text holder.
        int Type = holder.getItemViewType();
        switch (Type) {
            case 1:
                ((PictureHolder)holder).bindData((GardenSecretBean)items.get(position));
                break;
            case 2:
                ((VideoHolder)holder).bindData((GardenSecretBean)items.get(position));
                break;
            default:
                ((TextHolder)holder).bindData((GardenSecretBean)items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.garden_item_mysecret_picture_layout, parent, false);
            return new PictureHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.garden_item_mysecret_video_layout, parent, false);
            return new VideoHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.garden_item_mysecret_txt_layout, parent, false);
            return new TextHolder(view);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
