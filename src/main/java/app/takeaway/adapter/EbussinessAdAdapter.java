/*
 * Feeds an AdapterView with image ads, each a PublicLinkEntity, sized to fit two columns at half
 * the column width in height. Tapping an image opens its mapping through LinkRouter, and a play
 * badge is shown when the mapping type is "79".
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class EbussinessAdAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each element must be a PublicLinkEntity, since getView casts it.
     */
    private List data;
    private View.OnClickListener linkClickListener;
    private int itemHeight;
    private int columnWidth;

    public EbussinessAdAdapter(Context c, int screenWidth) {
        linkClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // getView stores the entity under the R.id.selected_position key, so the plain tag
                // is not used here.
                if (v.getTag(R.id.selected_position) instanceof PublicLinkEntity) {
                    PublicLinkEntity entity = (PublicLinkEntity) v.getTag(R.id.selected_position);
                    LinkRouter.launchPublicMapping(getContext(),entity.getTitle(), entity.getMapping());
                }
            }
        };
        context = c;
        // Two columns after removing 20dp, e.g. 1080 px minus 60 px at density 3 gives 510 px
        // columns and 255 px tall items.
        columnWidth = (screenWidth - NavigationBarUtils.dpToPx(context, 20)) / 2;
        itemHeight = columnWidth / 2;

    }

    private Context getContext(){
        return context;
    }

    public void setData(List data) {
        this.data = data;
    }

    /**
     * Replaces the width set in the constructor; the height stays at half, e.g. 400 gives 200.
     * Views pick this up on their next getView.
     */
    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        itemHeight = columnWidth / 2;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(final int position) {
        // Returns the index itself, not the entity.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View v = convertView;
        // Rows are reused through convertView, so every property below is set again on each call,
        // including the badge visibility.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.ebussiness_ad_item, parent,false);
        }
        ImageView imageView = (ImageView) ViewHolderUtils.findCachedView(v,R.id.ebussiness_img_iv);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        PublicLinkEntity entity  = (PublicLinkEntity) data.get(position);
        imageView.getLayoutParams().height = itemHeight;
        imageView.getLayoutParams().width = columnWidth;
        ImageLoader.getInstance().loadImageAdaptive(imageView,entity.getPic());
        imageView.setTag(R.id.selected_position,entity);
        imageView.setOnClickListener(linkClickListener);

        ImageView playImage = (ImageView) ViewHolderUtils.findCachedView(v, R.id.ebussiness_play_iv);
        // A null mapping or any type other than the string "79" hides the badge.
        if (entity.getMapping() != null && "79".equals(entity.getMapping().getType())) {
            playImage.setVisibility(View.VISIBLE);
        } else {
            playImage.setVisibility(View.GONE);
        }
        return v;
    }
}
