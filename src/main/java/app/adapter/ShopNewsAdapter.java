/*
 * Binds FindShopNewsDynamicBean shop news into RecyclerView rows with a date, title, content and
 * image. When parseImageSizeFromName returns a positive size, the image height follows the
 * picture's aspect ratio; otherwise it falls back to half of a near-screen width. The loader is
 * asked for the matching size. One View.OnClickListener is shared by all rows, and each row's
 * position is stored as its parent layout's tag. When showImages is false, rows get white
 * backgrounds and the date is hidden.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.BitmapUtils2;
import app.util2.NavigationBarUtils;

/**
 * 商家动态数据适配器
 */
public class ShopNewsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;
    /**
     * Attached only in NewsHolder's constructor, so it must be set before any holders are created.
     */
    public View.OnClickListener clickListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public int imageWidth = 0;
    public boolean showImages = true;

    public ShopNewsAdapter(Context ctx, List neItems, int width) {
        this.context = ctx;
        this.items = neItems;
        // Fixed display width of the image: the given width minus 20dp.
        imageWidth = width - NavigationBarUtils.dpToPx(ctx, 20);
    }

    /**
     * 绑定数据
     */
    public void bindItem(NewsHolder holder, int position) {
        FindShopNewsDynamicBean item = (FindShopNewsDynamicBean) items.get(position); // 实体

        holder.dateText.setText(DateUtils.formatRelativeDateTime(item.getDate())); //发布日期
        holder.titleText.setText(item.getTitle()); // 标题
        holder.contentText.setText(item.getContent()); // 内容
        // Reset first, because the holder may still show another item's picture.
        holder.image.setImageResource(R.mipmap.cs_pub_default_pic); //默认图片
        IntPair picSize = BitmapUtils2.parseImageSizeFromName(item.getImage()); //提取图片尺寸
        // Example: an imageWidth of 1000 and an 800 by 600 picture give a height of 1000 * 600 /
        // 800 = 750. The float math keeps the ratio before the result is truncated to an int.
        if (picSize != null && picSize.getSecond() > 0 && picSize.getFirst() > 0) {
            //当前图片高度, 宽度是固定的
            holder.image.getLayoutParams().height = (int) ((float) this.imageWidth * picSize.getSecond() / picSize.getFirst());
        } else {
            // Fallback when no positive size is known. With a 1080px screen and 10dp as 30px, the
            // width is 1050 and the height is 525. This fallback starts from the screen width, not
            // from imageWidth.
            int newWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 10);
            holder.image.getLayoutParams().height = newWidth / 2; //高度为宽度一半
        }
        if (picSize != null && picSize.getSecond() > 0 && picSize.getFirst() > 0) {
            // Requests the picture at its own size when that is known; otherwise at the fallback
            // width and half of it.
            imageLoader.loadImageSized(holder.image, item.getImage(), picSize.getFirst(), picSize.getSecond());
        } else {
            int newWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 10);
            imageLoader.loadImageSized(holder.image, item.getImage(), newWidth, newWidth / 2);
        }

        // Read on every bind, so setShowImages takes effect on rows bound after the call.
        if (!showImages) {
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            holder.contentLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            holder.dateText.setVisibility(View.GONE);
        }

        // Lets the shared click listener find which row was tapped through getTag.
        holder.parentLayout.setTag(position);
    }

    public void setShowImages(boolean isImages) {
        this.showImages = isImages;
    }

    /**
     * 内部类
     **/
    public class NewsHolder extends RecyclerView.ViewHolder {
        public TextView dateText; // 时间
        public TextView titleText;
        public ImageView image;
        public TextView contentText;
        public LinearLayout parentLayout; //父布局
        public LinearLayout contentLayout; //内容布局

        public NewsHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.tv_send_time);
            titleText = (TextView) view.findViewById(R.id.tv_news_name);
            image = (ImageView) view.findViewById(R.id.iv_news_img);
            contentText = (TextView) view.findViewById(R.id.tv_news_content);
            parentLayout = (LinearLayout) view.findViewById(R.id.parent_layout);
            contentLayout = (LinearLayout) view.findViewById(R.id.dynamic_centent_layout);
            // Checked once per holder, so a listener set later never reaches holders that already
            // exist.
            if (clickListener != null) {
                parentLayout.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context but against parent, so the layout params from the
        // XML apply.
        View view = LayoutInflater.from(this.context).inflate(R.layout.find_item_merchant_dynamic, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsHolder newsHolder = (NewsHolder) holder;
        bindItem(newsHolder, position);
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
