/*
 * Backs a RecyclerView news feed, choosing a layout per NewsBean from which of its three image
 * URLs are filled in. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills titles, dates, the top flag and images through the shared
 * ImageLoader. Each holder's root layout shares one click listener. The bound position is stored
 * as that view's tag so the listener can open NewsdetailsActivity for the right item. Image sizes
 * are worked out once in the constructor from the screen width.
 */
package news.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.NewsdetailsActivity;
import com.talsara.wodeshaoyang.data.NewsBean;

import java.io.Serializable;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; a type with no branch there gets no holder.
     */
    public final int typeMainNews = 1;
    public final int typeOneImage = 2;
    public final int typeThreeImage = 3;
    /**
     * Each field is overwritten on every bind, so it only refers to the most recently bound holder
     * of its kind.
     */
    public MainNewsHolder mainNewsHolder = null;
    public OneImageHolder oneImageHolder = null;
    public ThreeImageHolder threeImageHolder = null;
    /**
     * Width and height given to the main-news image container in MainNewsHolder; filled in by the
     * constructor, so it must run before any holder is created.
     */
    public IntPair imageSize = null;
    public Context context;
    public List news;
    public ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Screen width minus 20 dp; each thumbnail in a three-image row takes a third of it.
     */
    public int imageWidth;

    public NewsAdapter(Context context, List news) {
        this.context = context;
        this.news = news;
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics2(context);
        imageWidth = dm.widthPixels;
        imageWidth -= NavigationBarUtils.dpToPx(context, 20.0F);
        // The main image uses a 10 dp inset and a 2.3 width-to-height ratio: for 1080 px with
        // dpToPx returning 30, width is 1050 and height is (int)(1050 / 2.3) = 456.
        int width = dm.widthPixels;
        width -= NavigationBarUtils.dpToPx(context, 10.0F);
        imageSize = new IntPair(width, (int) ((float) width / 2.3));

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return news == null ? 0 : news.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Get the item at the position
        NewsBean bean = (NewsBean) news.get(position);
        // If any of the three image fields is null or empty, the row uses the single-image layout.
        if (hasMissingImage(bean)) {
            // Some image is missing, use the single image layout
            return typeOneImage;
        }

        // Reached only when all three image fields are non-empty, so this first branch is taken
        // and the row gets the three-image layout.
        if (!TextTimeUtils.isEmptyOrNull(bean.getImage()) && !TextTimeUtils.isEmptyOrNull(bean.getImage2())) {
            // Use three-image item
            return typeThreeImage;
        } else if (!TextTimeUtils.isEmptyOrNull(bean.getImage())
                && !TextTimeUtils.isEmptyOrNull(bean.getImage3())) {
            return typeThreeImage;
        } else {
            return 0;
        }

    }

    /**
     * True as soon as the first, second or third image field is null or empty, checked in that
     * order.
     */
    public boolean hasMissingImage(NewsBean bean) {
        if (TextTimeUtils.isEmptyOrNull(bean.getImage())) {
            return true;
        } else if (TextTimeUtils.isEmptyOrNull(bean.getImage2())) {
            return true;
        } else if (TextTimeUtils.isEmptyOrNull(bean.getImage3())) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the bean, so it matches the holder class that
        // onCreateViewHolder built for this position.
        int type = getItemViewType(position);

        NewsBean bean = (NewsBean) news.get(position);
        switch (type) {
            case typeMainNews:
                mainNewsHolder = (MainNewsHolder) holder;
                mainNewsHolder.title.setText(bean.getTitle());
                // Puts the default picture in first, so a recycled view does not show the previous
                // item's image while the new one loads.
                mainNewsHolder.image.setImageResource(R.mipmap.cs_pub_default_pic);
                imageLoader.loadImageAdaptive(mainNewsHolder.image, bean.getImage());
                // The click listener reads this tag back as the item index, so it must be
                // refreshed on every bind.
                mainNewsHolder.parentLayout.setTag(position);
                break;

            case typeOneImage:
                oneImageHolder = (OneImageHolder) holder;
                oneImageHolder.title.setText(bean.getTitle());
                oneImageHolder.sendTime.setText(bean.getDate());
                // Only an isTop value of 1 shows the flag label; any other value hides it with
                // GONE, so a recycled row never keeps a flag from its last item.
                if (bean.getIsTop() == 1) {
                    oneImageHolder.flag.setVisibility(View.VISIBLE);
                    oneImageHolder.flag.setText("荐");
                } else {
                    oneImageHolder.flag.setVisibility(View.GONE);

                }
                oneImageHolder.image.setImageResource(R.mipmap.cs_pub_default_pic);
                imageLoader.loadImageAdaptive(oneImageHolder.image, bean.getImage());
                oneImageHolder.parentLayout.setTag(position);
                break;

            case typeThreeImage:
                threeImageHolder = (ThreeImageHolder) holder;
                threeImageHolder.title.setText(bean.getTitle());
                threeImageHolder.sendTime.setText(bean.getDate());
                if (bean.getIsTop() == 1) {
                    threeImageHolder.flag.setVisibility(View.VISIBLE);
                    threeImageHolder.flag.setText("荐");
                } else {
                    threeImageHolder.flag.setVisibility(View.GONE);

                }
                // Holders are reused, so the thumbnails from the last bind are cleared before new
                // ones are added; without this, images would pile up.
                threeImageHolder.imageContainer.removeAllViews();

                final int space = NavigationBarUtils.dpToPx(context, 5.0F);

                if (!TextTimeUtils.isEmptyOrNull(bean.getImage())) {
                    ImageView imageView = new ImageView(context);
                    // Integer math left to right: imageWidth 1020 gives 1020 / 3 = 340 wide and
                    // 340 * 3 / 5 = 204 tall.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth / 3,
                            imageWidth / 3 * 3 / 5);
                    params.leftMargin = space;
                    params.rightMargin = space;
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                    imageLoader.loadImageAdaptive(imageView, bean.getImage());
                    threeImageHolder.imageContainer.addView(imageView);
                }
                if (!TextTimeUtils.isEmptyOrNull(bean.getImage2())) {
                    ImageView imageView = new ImageView(context);
                    // The middle thumbnail gets no margins; the spacing comes from the margins of
                    // the first and third.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth / 3, imageWidth / 3 * 3 / 5));
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                    imageLoader.loadImageAdaptive(imageView, bean.getImage2());
                    threeImageHolder.imageContainer.addView(imageView);
                }
                if (!TextTimeUtils.isEmptyOrNull(bean.getImage3())) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth / 3,
                            imageWidth / 3 * 3 / 5);
                    params.leftMargin = space;
                    params.rightMargin = space;
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                    imageLoader.loadImageAdaptive(imageView, bean.getImage3());
                    threeImageHolder.imageContainer.addView(imageView);
                }
                threeImageHolder.parentLayout.setTag(position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeMainNews) {
            // Return custom item
            View root = LayoutInflater.from(context).inflate(R.layout.news_item_main_news,parent, false);
            return new MainNewsHolder(root);
        } else if (viewType == typeOneImage) {
            View root = LayoutInflater.from(context).inflate(R.layout.news_item_oneimg,parent, false);
            return new OneImageHolder(root);
        } else if (viewType == typeThreeImage) {
            View root = LayoutInflater.from(context).inflate(R.layout.news_item_threeimg,parent, false);
            return new ThreeImageHolder(root);
        }
        return null;
    }

    public class MainNewsHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public TextView title;
        public LinearLayout parentLayout;

        public MainNewsHolder(View root) {
            super(root);
            // The main image container is sized to imageSize here, once per holder, not on each
            // bind.
            container = (RelativeLayout) root.findViewById(R.id.rl_news_one_news);
            image = (ImageView) root.findViewById(R.id.iv_news_img);
            title = (TextView) root.findViewById(R.id.tv_news_info);
            // The actual entire item's root container (LinearLayout)
            parentLayout = (LinearLayout) root.findViewById(R.id.parent_layout);
            // Set the width and height of the image view
            container.getLayoutParams().height = imageSize.getSecond();
            container.getLayoutParams().width = imageSize.getFirst();
            // Set click listener
            parentLayout.setOnClickListener(itemClickListener);
        }


    }

    public class OneImageHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public TextView sendTime;
        public TextView flag;
        public TextView title;
        public LinearLayout parentLayout;

        public OneImageHolder(View root) {
            super(root);
            parentLayout = (LinearLayout) root.findViewById(R.id.parent_layout);
            image = (ImageView) root.findViewById(R.id.iv_news_one_img);
            sendTime = (TextView) root.findViewById(R.id.tv_news_one_sendtime);
            flag = (TextView) root.findViewById(R.id.tv_news_one_flag);
            title = (TextView) root.findViewById(R.id.tv_news_one_title);
            // Set click listener
            parentLayout.setOnClickListener(itemClickListener);

        }
    }

    public class ThreeImageHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView sendTime;
        public TextView flag;
        public LinearLayout imageContainer;
        public LinearLayout parentLayout;

        public ThreeImageHolder(View root) {
            super(root);
            parentLayout = (LinearLayout) root.findViewById(R.id.parent_layout);
            title = (TextView) root.findViewById(R.id.tv_news_three_title);
            imageContainer = (LinearLayout) root.findViewById(R.id.ll_news_threepic);
            sendTime = (TextView) root.findViewById(R.id.tv_news_three_sendtime);
            flag = (TextView) root.findViewById(R.id.tv_news_three_flag);
            // Set click listener
            parentLayout.setOnClickListener(itemClickListener);

        }
    }

    // Click listener for each list item
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in onBindViewHolder, unboxed to look up the bean
            // in the list.
            int position = (int) v.getTag();
            Intent intent = new Intent(context, NewsdetailsActivity.class);
            // The detail screen gets the id as a String under one key and the whole bean as a
            // Serializable under another.
            intent.putExtra("intent.detailId", String.valueOf(((NewsBean) news.get(position)).getId()));
            // Pass the news item itself
            intent.putExtra("news", (Serializable) news.get(position));
            context.startActivity(intent);
        }

    };

}
