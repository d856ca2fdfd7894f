/*
 * Binds order tracking records into RecyclerView rows inflated through ItemOrderTrackListBinding.
 * Each row shows who acted, when, and a remark, plus an image when the entity has one. Tapping the
 * image launches the full-size viewer on that picture alone. The context used to launch the viewer
 * is captured when the first holder is created.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemOrderTrackListBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.activity.ShowImageActivity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.takeaway.OrderTrackEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Expected to contain OrderTrackEntity objects. It must not be null, because getItemCount
     * calls size() with no check.
     */
    public List   items;

    public ImageLoader imageLoader = null;

    public OrderTrackListAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderTrackListViewHolder orderTrackListViewHolder = (OrderTrackListViewHolder) holder;
        OrderTrackEntity orderTrackEntity = (OrderTrackEntity) items.get(position);
        orderTrackListViewHolder.getBinding().nicknameText.setText(orderTrackEntity.getNickname());
        orderTrackListViewHolder.getBinding().dateText.setText(orderTrackEntity.getAddtime());
        orderTrackListViewHolder.getBinding().trackContentText.setText(orderTrackEntity.getRemark());
        // Made visible again on each bind so a reused holder that was hidden for an image-less row
        // shows the next row's picture. Hiding uses INVISIBLE, so row height stays the same.
        orderTrackListViewHolder.getBinding().image.setVisibility(View.VISIBLE);
        if (!TextTimeUtils.isEmptyOrNull(orderTrackEntity.getImg())){
            imageLoader.loadImageAdaptive(orderTrackListViewHolder.getBinding().image,orderTrackEntity.getImg());
        }else {
            orderTrackListViewHolder.getBinding().image.setVisibility(View.INVISIBLE);
        }
        // Uses the entity captured for this bind and opens the viewer only when an image URL is
        // present at the moment of the tap.
        orderTrackListViewHolder.getBinding().image.setOnClickListener(new View.OnClickListener() {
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
        // Saved so openImageViewer has a context for starting the activity.
        context = parent.getContext();
        return new OrderTrackListViewHolder(ItemOrderTrackListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * 浏览图片大图
     *
     * @param urls 图片路径
     * @param index 初始查看索引
     */
    private void openImageViewer(List<String> urls, int index) {
        // Turns each URL into a PhotoItem, deriving the thumbnail address by appending
        // ".thumb.jpg" to the full URL. For example, "x.jpg" gives "x.jpg.thumb.jpg". The viewer
        // starts at the given index.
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
     * Keeps a reference to the row binding, exposed through getBinding for the adapter's bind
     * step.
     */
    public static class OrderTrackListViewHolder extends RecyclerView.ViewHolder{
        public ItemOrderTrackListBinding binding;
        public OrderTrackListViewHolder(ItemOrderTrackListBinding itemOrderTrackListBinding) {
            super(itemOrderTrackListBinding.getRoot());
            binding = itemOrderTrackListBinding;
        }

        public ItemOrderTrackListBinding getBinding(){
            return binding;
        }
    }

}
