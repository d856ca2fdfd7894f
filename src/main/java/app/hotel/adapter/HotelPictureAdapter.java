/*
 * Binds HotelPictureBean items to picture cells and sends each tap either to a video page or to a
 * full-screen image viewer. An item counts as a video only when both sign_pic and sign_video are
 * non-empty. Binding and the click handler use the same test, so the overlay a user sees matches
 * where the tap goes. The Context used to launch those screens is taken from the parent in
 * onCreateViewHolder, which RecyclerView runs before that holder is bound.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HotelSubPicBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.activity.ShowImageActivity;
import com.talsara.wodeshaoyang.activity.hotel.shop.HotelVideoPayActivity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.hotel.HotelPictureBean;

import java.util.ArrayList;
import java.util.List;

public class HotelPictureAdapter extends RecyclerView.Adapter {
    private List items;
    /**
     * Reassigned on every onCreateViewHolder call from the parent view; both launch paths in the
     * click handler read it.
     */
    private Context context;
    private ImageLoader imageLoader = null;

    public HotelPictureAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public static class HotelPictureViewHolder extends RecyclerView.ViewHolder {
        private HotelSubPicBinding binding;

        public HotelSubPicBinding getBinding() {
            return binding;
        }

        public HotelPictureViewHolder(HotelSubPicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HotelPictureViewHolder productHolder = (HotelPictureViewHolder) holder;
        final HotelPictureBean picture = (HotelPictureBean) items.get(position);
        // A video item shows the vedioRl overlay and uses the sign_pic cover as its image; any
        // other item hides the overlay and shows img. Both branches set the visibility, so a
        // recycled holder does not keep the previous item's overlay.
        if (!TextTimeUtils.isEmptyOrNull(picture.getSign_pic()) && !TextTimeUtils.isEmptyOrNull(picture.getSign_video())){
            productHolder.getBinding().vedioRl.setVisibility(View.VISIBLE);
            imageLoader.loadImageAdaptive(productHolder.getBinding().imgIv, picture.getSign_pic());
        }else {
            productHolder.getBinding().vedioRl.setVisibility(View.GONE);
            imageLoader.loadImageAdaptive(productHolder.getBinding().imgIv, picture.getImg());
        }
        productHolder.getBinding().contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextTimeUtils.isEmptyOrNull(picture.getSign_pic()) && !TextTimeUtils.isEmptyOrNull(picture.getSign_video())){
                    HotelVideoPayActivity.launcher(context, picture.getSign_video(),picture.getSign_pic(),"",0);
                }else {
                    showImages(items,position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        HotelSubPicBinding binding = HotelSubPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HotelPictureViewHolder(binding);
    }

    /**
     * Builds the viewer list from every item, video items included, with img as both the full and
     * the thumbnail URL. The list keeps the adapter's order, so pos from the tapped row opens the
     * viewer on that same picture; for the third row, pos is 2 and list entry 2 is that row's img.
     */
    private void showImages(List<HotelPictureBean> items, int pos) {
        ArrayList<PhotoItem> list = new ArrayList<>();
        for (HotelPictureBean bean : items) {
            PhotoItem item = new PhotoItem();
            item.setUrl(bean.getImg());
            item.setThb_url(bean.getImg());
            list.add(item);
        }
        ShowImageActivity.start3(context, list, pos, false);
    }

}
