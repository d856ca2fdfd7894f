/*
 * Shows prize images from a list of URLs as equal squares in a RecyclerView. The constructor
 * computes one side length from the screen width. Each ImageHolder applies that size to its
 * ImageView when it is created, and bindImage then loads the URL at the position through
 * ImageLoader.
 */
package app.luck;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class PrizeImageAdapter extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public int imageSize = 0;
    public Drawable background;

    public PrizeImageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        // Image side scales with the screen width at 42/574
        imageSize = (int) (NavigationBarUtils.getScreenWidth(this.context) * 42 / 574.0F);

        int color = this.context.getResources().getColor(R.color.yellow_f1);
        background = DrawableFactory.createOvalDrawable(color, 0, color, 0, 0);
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.luck_cj_detail_accer_list_item, parent, false);
        ImageHolder holder = new ImageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageHolder) holder, position);
    }

    public void bindImage(ImageHolder holder, int position) {
        // items must hold String URLs, or the cast throws.
        String url = (String) items.get(position);
        ImageLoader.getInstance().loadImageAdaptive(holder.imageView, url);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.sign_item_icon);
            // The size is written into the existing layout params once, when the holder is
            // created, using the value computed in the constructor.
            imageView.getLayoutParams().height = imageSize;
            imageView.getLayoutParams().width = imageSize;
        }
    }
}
