/*
 * Shows order tracking entries in a RecyclerView using view binding. Each row shows the nickname,
 * time, remark and an optional image loaded through the shared ImageLoader. Tapping the image
 * opens the image viewer activity on that one picture. onCreateViewHolder stores the parent's
 * context, and openImageViewer later uses it to start the viewer.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemOrderTrackBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.activity.ShowImageActivity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.takeaway.OrderTrackEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Must be non-null and hold OrderTrackEntity items, since getItemCount calls size() directly
     * and onBindViewHolder casts each element.
     */
    public List   items;

    public ImageLoader imageLoader = null;

    public OrderTrackAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderTrackViewHolder orderTrackViewHolder = (OrderTrackViewHolder) holder;
        OrderTrackEntity orderTrackEntity = (OrderTrackEntity) items.get(position);
        orderTrackViewHolder.getBinding().nicknameTv.setText(orderTrackEntity.getNickname());
        orderTrackViewHolder.getBinding().dateTv.setText(orderTrackEntity.getAddtime());
        orderTrackViewHolder.getBinding().orderTrackContentTv.setText(orderTrackEntity.getRemark());
        // Reset to visible on every bind because a reused holder may have been hidden by an
        // earlier row with no image. INVISIBLE rather than GONE keeps the row's layout space.
        orderTrackViewHolder.getBinding().imageView.setVisibility(View.VISIBLE);
        if (!TextTimeUtils.isEmptyOrNull(orderTrackEntity.getImg())){
            imageLoader.loadImageAdaptive(orderTrackViewHolder.getBinding().imageView,orderTrackEntity.getImg());
        }else {
            orderTrackViewHolder.getBinding().imageView.setVisibility(View.INVISIBLE);
        }
        // The click handler checks the image again and captures this bind's entity, so a tap on an
        // empty image does nothing.
        orderTrackViewHolder.getBinding().imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextTimeUtils.isEmptyOrNull(orderTrackEntity.getImg())){
                    List<String> images = new ArrayList<>();
                    images.add(orderTrackEntity.getImg());
                    openImageViewer(images,0);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for openImageViewer, which needs a context to start the viewer activity.
        context = parent.getContext();
        return new OrderTrackViewHolder(ItemOrderTrackBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * 浏览图片大图
     *
     * @param urls 图片路径
     * @param index 初始查看索引
     */
    private void openImageViewer(List<String> urls, int index) {
        // Wraps each URL in a PhotoItem whose thumbnail URL is the full URL with ".thumb.jpg"
        // appended. For example, "a.png" yields the thumbnail "a.png.thumb.jpg". The index chooses
        // the picture shown first.
        ArrayList<PhotoItem> mSelectList = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            PhotoItem item = new PhotoItem();
            item.setUrl(urls.get(i));
            item.setThb_url(urls.get(i) + ".thumb.jpg");
            mSelectList.add(item);
        }
        // 启动查看器view
        ShowImageActivity.start3(context, mSelectList, index, false);
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reach the row's views without repeated
     * lookups.
     */
    public static class OrderTrackViewHolder extends RecyclerView.ViewHolder{
        public ItemOrderTrackBinding binding;
        public OrderTrackViewHolder(ItemOrderTrackBinding itemOrderTrackBinding) {
            super(itemOrderTrackBinding.getRoot());
            binding = itemOrderTrackBinding;
        }

        public ItemOrderTrackBinding getBinding(){
            return binding;
        }
    }

}
