/*
 * Builds rows of a product entry list from PublicLinkEntity items in one of two layouts and one of
 * two styles: type 0 shows only a full picture, and any other type shows a thumbnail with a title
 * and a description. Row height is a quarter of the width given to the constructor. When a count
 * entity has been set, the description may be replaced by a purchase-count span chosen by the
 * link's mapping type. Tapping a row hands the link's title and mapping to LinkRouter. setItems
 * must run before the list asks for views, and setCountEntity before a refresh for counts to show.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexCountEnitity;

import java.util.List;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util.TextHelper;
import app.util2.TextTimeUtils;

public class ProductShoppeTypeAdapter extends BaseAdapter implements View.OnClickListener {
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public Context context;
    public List items;
    public int halfWidth, quarterHeight;
    public int layoutSide;
    public ProductIndexCountEnitity countEntity;
    /**
     * 0 selects the picture-only style in getView; any other value selects the picture-and-text
     * style.
     */
    public int type;


    public ProductShoppeTypeAdapter(Context context, int side, int width) {
        this.context = context;
        // 0 picks the right-hand row layout, and any other value picks the left-hand one.
        this.layoutSide = side;
        inflater = LayoutInflater.from(context);

        halfWidth = (int) (width / 2.0F);
        // Only the quarter is used for row height here; for a width of 1080 px, rows are 270 px
        // tall and halfWidth is 540.
        quarterHeight = (int) (width / 4.0F);
    }

    /**
     * Called only from getView after a null check on countEntity, since it dereferences that field
     * directly; a null mapping leaves descView untouched.
     */
    public final void bindCountText(PublicLinkEntity linkEntity, TextView descView) {
        PublicMappingEntity mappingEntity = linkEntity.getMapping();
        if (mappingEntity != null) {

            // The mapping type is a string parsed as an integer; each listed code selects one
            // counter from countEntity, and any other code keeps the plain description that
            // getView set first.
            switch (Integer.valueOf(mappingEntity.getType())) {
                case 27:
                    descView.setText(TextHelper.buildBuyNumSpan(context, countEntity.getNew_cnt()));
                    break;
                case 20:
                    descView.setText(TextHelper.buildBuyNumSpan(context, countEntity.getTime_cnt()));
                    break;
                case 26:
                    descView.setText(TextHelper.buildBuyNumSpan(context, countEntity.getPanic_cnt()));
                    break;
                case 6:
                    descView.setText(TextHelper.buildBuyNumSpan(context, countEntity.getScore_cnt()));
                    break;
                case 19:
                    descView.setText(TextHelper.buildBuyNumSpan(context, countEntity.getGroup_cnt()));
                    break;
                case 28:
                    descView.setText(TextHelper.buildBuyNumSpan(context, countEntity.getGlobal_cnt()));
                    break;

            }
        }
    }

    public void setItems(List items, int type) {
        this.items = items;
        this.type = type;
    }

    public void setCountEntity(ProductIndexCountEnitity countEntity) {
        this.countEntity = countEntity;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (layoutSide == 0) {
            // Inflated fresh every time without a parent, so the row's layout params are set
            // explicitly below.
            convertView = inflater.inflate(R.layout.product_item_shoppe_type_right, null);
        } else {
            convertView = inflater.inflate(R.layout.product_item_shoppe_type_left, null);
        }
        RelativeLayout parentLayout = (RelativeLayout) convertView.findViewById(R.id.parent_layout);

        ImageView headPicView = (ImageView) convertView.findViewById(R.id.head_pic_iv);

        TextView titleView = (TextView) convertView.findViewById(R.id.item_title_tv);
        TextView descView = (TextView) convertView.findViewById(R.id.item_desc_tv);

        ImageView videoPlayView = (ImageView) convertView.findViewById(R.id.total_graph_iv_play);
        ImageView videoPlayView1 = (ImageView) convertView.findViewById(R.id.total_graph_iv_play1);

        RelativeLayout textPicLayout = (RelativeLayout) convertView.findViewById(R.id.pcture_txt_layout);
        ImageView wholeImageView = (ImageView) convertView.findViewById(R.id.total_graph_iv);

        // Forces every row to quarterHeight pixels tall while filling the list width.
        parentLayout.setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, quarterHeight));

        PublicLinkEntity linkEntity = (PublicLinkEntity) items.get(position);

        if (type == 0) {
            wholeImageView.setVisibility(View.VISIBLE);
            textPicLayout.setVisibility(View.GONE);
            imageLoader.loadImageAdaptive(wholeImageView, linkEntity.getPic());

            // Mapping type "79" shows the play overlay drawn over the full picture; the text style
            // uses a separate overlay view.
            if (linkEntity.getMapping() != null && "79".equals(linkEntity.getMapping().getType())) {
                videoPlayView1.setVisibility(View.VISIBLE);
            } else {
                videoPlayView1.setVisibility(View.GONE);
            }

        } else {

            if (linkEntity.getMapping() != null && "79".equals(linkEntity.getMapping().getType())) {
                videoPlayView.setVisibility(View.VISIBLE);
            } else {
                videoPlayView.setVisibility(View.GONE);
            }

            wholeImageView.setVisibility(View.GONE);
            textPicLayout.setVisibility(View.VISIBLE);

            imageLoader.loadImageAdaptive(headPicView, linkEntity.getPic());
            titleView.setText(linkEntity.getTitle());


            if (countEntity != null) {
                // The plain description is set first so that a mapping type bindCountText does not
                // handle still shows text.
                descView.setText(linkEntity.getDescp());
                bindCountText(linkEntity, descView);
            } else {
                descView.setText(linkEntity.getDescp());

            }

            if (!TextTimeUtils.isEmptyOrNull(linkEntity.getDcolor())) {
                // Colors arrive as hex without the leading '#', for example "FF3300" becomes
                // "#FF3300"; when the value is empty, the layout's default color stays.
                descView.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
            }

            if (!TextTimeUtils.isEmptyOrNull(linkEntity.gettColor())) {
                titleView.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
            }

        }

        // The row keeps its link in the tag so the shared onClick can tell which entry was tapped.
        parentLayout.setTag(linkEntity);
        parentLayout.setOnClickListener(this);


        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Views without a PublicLinkEntity tag are ignored.
        if (v.getTag() instanceof PublicLinkEntity) {
            PublicLinkEntity mLink = (PublicLinkEntity) v.getTag();
            LinkRouter.launchPublicMapping(context, mLink.getTitle(), mLink.getMapping());
        }
    }
}
