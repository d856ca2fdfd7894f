/*
 * Shows a news feed in three layouts. The first row is a large headline image. Later rows whose
 * three images are all present show a thumbnail strip, and rows missing any image use a
 * single-image layout. The constructor derives every size from the screen width once. Binding
 * fills each holder and tags its parent layout with the position. One click listener, attached to
 * every holder's parent layout at creation, reads that tag and opens NewsdetailsActivity for the
 * tapped NewsBean. The static accessors give the holders and the listener the adapter's context,
 * list, listener and headline size.
 */
package news.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.NewsdetailsActivity;
import com.talsara.wodeshaoyang.data.NewsBean;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.Serializable;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter {
    private List<NewsBean> newsList;
    private Context context;
    /**
     * View-type ids returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int TYPE_MAIN = 1;
    private final int TYPE_ONE_IMAGE = 2;
    private final int TYPE_THREE_IMAGE = 3;
    /**
     * Each holds the last holder bound for its type and serves only as a working variable inside
     * onBindViewHolder.
     */
    private MainNewsViewHolder mainHolder = null;
    private OneImageViewHolder oneImageHolder = null;
    private ThreeImageViewHolder threeImageHolder = null;
    /**
     * Headline width and height, computed once in the constructor and applied to each
     * MainNewsViewHolder.
     */
    private IntPair imageSize = null;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Screen width minus 20 dp. Thumbnail sizes are divided from this.
     */
    private int contentWidth;

    public NewsListAdapter(Context context, List<NewsBean> newsList) {
        this.context = context;
        this.newsList = newsList;

        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
        int psrentWidth = dm.widthPixels;
        // For example, a 1080 px screen at density 3 gives 1080 - 60 = 1020 px.
        contentWidth = psrentWidth - NavigationBarUtils.dpToPx(context, 20);

        int imgWidth = dm.widthPixels - NavigationBarUtils.dpToPx(context, 10);
        // Headline keeps a 2.3:1 ratio. On the same screen, 1080 - 30 = 1050 px wide and 1050 /
        // 2.3 = 456 px tall after truncation.
        int imgHeight = (int) ((float) imgWidth / 2.3);
        imageSize = new IntPair(imgWidth, imgHeight);
    }

    @Override
    public int getItemCount() {
        if (newsList == null)
            return 0;
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always uses the headline layout, whatever images it has.
        NewsBean news = newsList.get(position);
        if (position == 0)
            return TYPE_MAIN;
        else {
            // If any of the three images is empty, the row falls back to the single-image layout.
            if (hasEmptyImage(news)) {
                return TYPE_ONE_IMAGE;
            } else {
                // Reaching here means all three images are present, so this condition holds and
                // the row gets the thumbnail strip.
                if (!TextTimeUtils.isEmptyOrNull(news.getImage()) && !TextTimeUtils.isEmptyOrNull(news.getImage2())
                        || !TextTimeUtils.isEmptyOrNull(news.getImage()) && !TextTimeUtils.isEmptyOrNull(news.getImage3())
                ) {
                    return TYPE_THREE_IMAGE;
                }

            }
        }
        return 0;
    }

    /**
     * True when at least one of the three image fields is empty, as judged by
     * TextTimeUtils.isEmptyOrNull.
     */
    public boolean hasEmptyImage(NewsBean news) {
        if (TextTimeUtils.isEmptyOrNull(news.getImage()))
            return true;
        if (TextTimeUtils.isEmptyOrNull(news.getImage2()))
            return true;
        if (TextTimeUtils.isEmptyOrNull(news.getImage3()))
            return true;
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data, so it matches the holder type created for this
        // position as long as the item has not changed.
        int type = getItemViewType(position);
        NewsBean news = newsList.get(position);

        switch (type) {
            case TYPE_MAIN:
                mainHolder = (MainNewsViewHolder) holder;
                mainHolder.titleView.setText(news.getTitle());
                // The default picture goes in first, so a recycled view does not show the previous
                // row's image while the new one loads.
                mainHolder.imageView.setImageResource(R.mipmap.cs_pub_default_pic);
                imageLoader.loadImageAdaptive(mainHolder.imageView, news.getImage());
                mainHolder.parentLayout.setTag(position);
                break;
            case TYPE_ONE_IMAGE:
                oneImageHolder = (OneImageViewHolder) holder;

                oneImageHolder.titleView.setText(news.getTitle());
                oneImageHolder.timeView.setText(news.getDate());
                // Only isTop == 1 shows the "荐" flag. Every other value hides it.
                if (news.getIsTop() == 1) {
                    oneImageHolder.flagView.setVisibility(View.VISIBLE);
                    oneImageHolder.flagView.setText("荐");
                } else {
                    oneImageHolder.flagView.setVisibility(View.GONE);
                }
                oneImageHolder.imageView.setImageResource(R.mipmap.cs_pub_default_pic);
                imageLoader.loadImageAdaptive(oneImageHolder.imageView, news.getImage());
                oneImageHolder.parentLayout.setTag(position);
                break;
            case TYPE_THREE_IMAGE:
                threeImageHolder = (ThreeImageViewHolder) holder;
                threeImageHolder.titleView.setText(news.getTitle());

                threeImageHolder.timeView.setText(news.getDate());
                if (news.getIsTop() == 1) {
                    threeImageHolder.flagView.setVisibility(View.VISIBLE);
                    threeImageHolder.flagView.setText("荐");
                } else {
                    threeImageHolder.flagView.setVisibility(View.GONE);
                }

                // Thumbnails are added in code, so a recycled holder's old ones are removed first.
                // Without this, images would pile up across binds.
                threeImageHolder.imagesLayout.removeAllViews();
                int space = NavigationBarUtils.dpToPx(context, 5);

                if (!TextTimeUtils.isEmptyOrNull(news.getImage())) {
                    ImageView imageView1 = new ImageView(context);

                    // Integer math runs left to right. With contentWidth 1020, each thumbnail is
                    // 340 px wide and 340 * 3 / 5 = 204 px tall.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(contentWidth / 3, contentWidth / 3 * 3 / 5);
                    // Only the first and third thumbnails get margins. The middle one has none, so
                    // its gaps come from its neighbours.
                    params1.leftMargin = space;
                    params1.rightMargin = space;
                    imageView1.setLayoutParams(params1);
                    imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageLoader.loadImageAdaptive(imageView1, news.getImage());
                    threeImageHolder.imagesLayout.addView(imageView1);
                }

                if (!TextTimeUtils.isEmptyOrNull(news.getImage2())) {
                    ImageView imageView2 = new ImageView(context);
                    imageView2.setLayoutParams(new LinearLayout.LayoutParams(contentWidth / 3, contentWidth / 3 * 3 / 5));
                    imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageLoader.loadImageAdaptive(imageView2, news.getImage2());
                    threeImageHolder.imagesLayout.addView(imageView2);
                }

                if (!TextTimeUtils.isEmptyOrNull(news.getImage3())) {
                    ImageView imageView3 = new ImageView(context);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(contentWidth / 3, contentWidth / 3 * 3 / 5);
                    params3.leftMargin = space;
                    params3.rightMargin = space;
                    imageView3.setLayoutParams(params3);
                    imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageLoader.loadImageAdaptive(imageView3, news.getImage3());
                    threeImageHolder.imagesLayout.addView(imageView3);
                }
                threeImageHolder.parentLayout.setTag(position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout matching the type from getItemViewType.
        if (viewType == TYPE_MAIN) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView = inflater.inflate(R.layout.news_item_main_news, parent, false);
            return new MainNewsViewHolder(rootView);
        } else if (viewType == TYPE_ONE_IMAGE) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView = inflater.inflate(R.layout.news_item_oneimg, parent, false);
            return new OneImageViewHolder(rootView);
        } else if (viewType == TYPE_THREE_IMAGE) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View rootView = inflater.inflate(R.layout.news_item_threeimg, parent, false);
            return new ThreeImageViewHolder(rootView);
        }

        return null;
    }

    /**
     * The field initializer runs before the constructor body, so this listener exists before any
     * holder that attaches it is created.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The parent layout's tag must hold the Integer position set in onBindViewHolder. A
            // missing tag fails when it is unboxed.
            int pos = (int) view.getTag();
            Intent intent = new Intent(NewsListAdapter.getContext(NewsListAdapter.this), NewsdetailsActivity.class);
            // Passes the news id as a string under "intent.detailId" and the whole NewsBean under
            // "news".
            intent.putExtra("intent.detailId", String.valueOf((getNewsList(NewsListAdapter.this).get(pos).getId())));
            intent.putExtra("news", (Serializable) getNewsList(NewsListAdapter.this).get(pos));
            getContext(NewsListAdapter.this).startActivity(intent);
        }
    };

    public class OneImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView flagView;
        private ImageView imageView;
        LinearLayout parentLayout;

        public OneImageViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            imageView = (ImageView) itemView.findViewById(R.id.iv_news_one_img);
            timeView = (TextView) itemView.findViewById(R.id.tv_news_one_sendtime);
            flagView = (TextView) itemView.findViewById(R.id.tv_news_one_flag);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_one_title);
            // Every holder type attaches the same adapter-level listener to its parent layout.
            parentLayout.setOnClickListener(itemClickListener);

        }
    }

    public class ThreeImageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView flagView;
        LinearLayout parentLayout;
        private LinearLayout imagesLayout;

        public ThreeImageViewHolder(View itemView) {
            super(itemView);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_three_title);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.ll_news_threepic);
            timeView = (TextView) itemView.findViewById(R.id.tv_news_three_sendtime);
            flagView = (TextView) itemView.findViewById(R.id.tv_news_three_flag);
            parentLayout.setOnClickListener(itemClickListener);
        }
    }

    public class MainNewsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imageView;
        private RelativeLayout rootLayout;
        LinearLayout parentLayout;

        public MainNewsViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_news_one_news);
            imageView = (ImageView) itemView.findViewById(R.id.iv_news_img);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_info);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            // The headline container takes the precomputed size: height from the second value,
            // width from the first.
            rootLayout.getLayoutParams().height = getImageSize(NewsListAdapter.this).getSecond();
            rootLayout.getLayoutParams().width = getImageSize(NewsListAdapter.this).getFirst();

            parentLayout.setOnClickListener(NewsListAdapter.getItemClickListener(NewsListAdapter.this));

        }
    }

    /**
     * Static accessors that return the adapter's fields as they stand. The holders and the
     * listener reach adapter state through them.
     */
    private static Context getContext(NewsListAdapter adapter) {
        return adapter.context;
    }

    private static View.OnClickListener getItemClickListener(NewsListAdapter adapter) {
        return adapter.itemClickListener;
    }

    private static IntPair getImageSize(NewsListAdapter adapter) {
        return adapter.imageSize;
    }

    private static List<NewsBean> getNewsList(NewsListAdapter adapter) {
        return adapter.newsList;
    }
}
