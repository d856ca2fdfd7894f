/*
 * Shows recommended product images in a RecyclerView, one RecommendProdEntity per item. Each view
 * holder sizes its rounded image to itemWidth minus 20 pixels by itemHeight, with 10-pixel side
 * margins, and attaches the shared itemClickListener. Binding loads the image and stores the
 * adapter position as the parent layout's tag. A click reads that tag back to fetch the entity and
 * routes it through LinkRouter.launchRecommendProd.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.RecommendProdEntity;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.router.LinkRouter;

/**
 * 推荐商品 图片适配器
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    public List items;
    public Context context;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public int itemWidth;
    public int itemHeight;


    public RecommendAdapter(Context context, List items, int itemWidth, int itemHeight) {
        super();
        this.context = context;
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        return items ==null?0:items.size();
    }

    public void bindItem(RecommendViewHolder holder, int position) {
        imageLoader.loadImageAdaptive(holder.imageView, ((RecommendProdEntity) items.get(position)).image);
        // The tag is rewritten on every bind, so a recycled holder reports the position of the
        // item it currently shows, not the one it was created for.
        holder.parentLayout.setTag(position);
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View vv = inflater.inflate(R.layout.csl_find_recommend_ad_item, parent, false);
        return new RecommendViewHolder(vv);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((RecommendViewHolder) viewHolder, i);
    }


    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout;
        public RoundedImageView imageView;


        public RecommendViewHolder(View convertView) {
            super(convertView);
            parentLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
            imageView = (RoundedImageView) convertView.findViewById(R.id.recomm_ad_img);
            imageView.setVisibility(View.VISIBLE);
            // Example: an itemWidth of 300 gives an image 280 wide, and the image plus its two
            // 10-pixel margins fills exactly 300.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(itemWidth-20, itemHeight);
            imgParams.leftMargin = 10;
            imgParams.rightMargin = 10;
            imageView.setLayoutParams(imgParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // itemClickListener is an instance field initialised when the adapter is constructed,
            // so it is already set by the time holders are created.
            parentLayout.setOnClickListener(itemClickListener);
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int productPosition = (Integer) v.getTag();
            // The position read from the tag indexes items directly, so items must still hold that
            // index when the click happens.
            RecommendProdEntity entity = (RecommendProdEntity) items.get(productPosition);
            LinkRouter.launchRecommendProd(context, entity);
        }
    };


}
