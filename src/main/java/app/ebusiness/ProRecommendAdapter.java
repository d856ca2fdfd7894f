/*
 * Shows recommended products as image cells whose height is fixed once in the constructor from the
 * screen width. Binding sets that height, loads the picture and tags the position on both the
 * image and the parent layout. A tap on the parent is handed, with the parent view, to whatever
 * listener is set at that moment, which can read the position tag to find the item.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProRecommendListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class ProRecommendAdapter extends RecyclerView.Adapter {

    public Context context;
    
    public List items;

    /**
     * Despite the name, bindItem uses this value as the image height.
     */
    public int itemWidth; // 商品图片的高度

    public ImageLoader imageLoader = ImageLoader.getInstance();

    
    public ProRecommendAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        int displayW = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int dp20 = NavigationBarUtils.dpToPx(context, 20.0F);
        float samllImgWidth = 285.0F;
        float originWidth = 700.0F;

        // Scales the screen width minus 20dp by 285/700. With a width of 1080 and 20dp = 60px,
        // this gives 1020*285/700 = 415.
        itemWidth = (int)((displayW - dp20)* samllImgWidth / originWidth);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ebussiness_prorecommend_list_item, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        bindItem((ProductViewHolder) holder, position);
    }

    public void bindItem(ProductViewHolder holder, int position) {

        // Set on every bind so each cell keeps the same height whatever image it held before.
        holder.couponImage.getLayoutParams().height = itemWidth;
        // Elements must be EbProRecommendListBean; the cast fails on anything else.
        EbProRecommendListBean item = (EbProRecommendListBean) items.get(position);
        imageLoader.loadImageAdaptive(holder.couponImage, item.picture);

        // Keyed by the image's own id so the plain tag slot stays free.
        holder.couponImage.setTag(holder.couponImage.getId(),position);
        // The parent gets the position as its plain tag; it is the view passed to the click
        // listener.
        holder.parentLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Inner (non-static) so the click handler can read the adapter's current itemClickListener.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;

        public ImageView couponImage;

        public ProductViewHolder(View itemView) {
            super(itemView);

            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            couponImage = (ImageView) itemView.findViewById(R.id.coupon_img);

            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it can be set after the holders already
                    // exist.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
        }
    }

    public View.OnClickListener itemClickListener;

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
