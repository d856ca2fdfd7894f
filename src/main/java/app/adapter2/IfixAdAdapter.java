/*
 * Shows one ad image per item in a list of IfixAdEntity objects. Each image's height is scaled
 * from the entity's width and height to the screen width, and the picture is loaded through the
 * shared ImageLoader. A tap sends the entity's mapping to LinkRouter. Rows are recycled through a
 * holder kept in the view's tag.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.IfixAdEntity;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;

import java.util.List;

public class IfixAdAdapter extends BaseAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public LayoutInflater inflater;
    public Context context;
    public List items;
    /**
     * Read once in the constructor; every image height is scaled against this width.
     */
    public float screenWidth;

    public IfixAdAdapter(Context context, List items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        screenWidth = NavigationBarUtils.getScreenWidth(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView read items directly for positions below
        // this count.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AdViewHolder viewHolder = null;
        IfixAdEntity adEntity = (IfixAdEntity) items.get(position);

        if (convertView == null) {
            viewHolder = new AdViewHolder();
            convertView = inflater.inflate(R.layout.home_ifixad_item, null);


            viewHolder.adImage = (ImageView) convertView.findViewById(R.id.ifixad_item_img);

            // Keeping the holder in the tag lets recycled rows skip findViewById.
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (AdViewHolder) convertView.getTag();
        }

        // Keeps the ad's aspect ratio at screen width: a 750x300 ad on a 1080-wide screen gets
        // 1080 * 300 / 750 = 432. A zero or negative dimension falls back to wrap content.
        if(adEntity.getHeight() > 0 && adEntity.getWidth() > 0) {
            int height = (int) (screenWidth * adEntity.getHeight() / adEntity.getWidth());
            viewHolder.adImage.getLayoutParams().height = height;
        } else {
            viewHolder.adImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        imageLoader.loadImageWithCallback(context,
            viewHolder.adImage,
            null,
            adEntity.getImageUrl(),
            null,
            null,
            viewHolder.adImage.getLayoutParams().width,
            viewHolder.adImage.getLayoutParams().height,
            null);

        // 点击广告图片
        viewHolder.adImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the item at the captured position when clicked, rather than reusing
                // adEntity.
                IfixAdEntity entity1 = (IfixAdEntity) items.get(position);
                LinkRouter.launchServiceMapping(context, null, entity1.getMapping());
            }
        });
        return convertView;
    }

    public static class AdViewHolder {
        public ImageView adImage;
    }
}
