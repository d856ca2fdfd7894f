/*
 * Shows PublicLinkEntity items in an AdapterView in one of two layouts picked by mode: picture
 * only for mode 0, and picture with title and description for any other value. getView inflates a
 * fresh row on every call, sizes it for the mode, loads the picture with Glide, and tags the row
 * with its entity. The adapter is the row click listener and passes the tagged entity's title and
 * mapping to ActionRouter.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image2.ImageLoader;
import app.navigation.ActionRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;

import java.util.List;

public class ProductItemAdapter extends BaseAdapter implements View.OnClickListener{
    private Context             context;
    private LayoutInflater      inflater;
    protected ImageLoader       imageLoader = ImageLoader.getInstance();
    private List<PublicLinkEntity> items;
    private int                 mode;
    private int                 itemWidth;
    private int                 imageHeight;

    public ProductItemAdapter(Context context, int mode, int adHeight){
        this.context = context;
        this.mode = mode;
        this.imageHeight = adHeight;
        // Row height for the text layout: the image height plus 25dp in px, so an adHeight of 300
        // on a density-3 screen gives 375.
        this.itemWidth = imageHeight+ NavigationBarUtils.dpToPx(context, 25);
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Only replaces the reference; the list redraws after notifyDataSetChanged.
     */
    public void setItems(List<PublicLinkEntity> items){
        this.items = items;
    }
    @Override
    public int getCount() {
        return items==null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a row is inflated on every call with a null parent, so the
        // root element's XML layout params are not applied.
        if(mode==0){
            convertView = inflater.inflate(R.layout.product_item_mode_5_picture, null);
        }else{
            convertView = inflater.inflate(R.layout.product_item_mode_5_txt, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.pic_iv);
        if(mode == 0){
            // Picture mode: the image fills the width and takes the fixed height passed to the
            // constructor.
            imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.getLayoutParams().height = imageHeight;
        }else{
            // Text mode: root_layout gets full width and a height of itemWidth.
            AbsListView.LayoutParams lParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
            convertView.findViewById(R.id.root_layout).setLayoutParams(lParams);
        }

        // position must be a valid index into items.
        final PublicLinkEntity entity = items.get(position);
        Glide.with(context).load(entity.getPic()).into(imageView);

        ImageView playView = (ImageView) convertView.findViewById(R.id.pic_iv_play);
        // The play icon is shown only when the mapping type equals the string 79; a null mapping
        // hides it.
        if(entity.getMapping() != null && "79".equals(entity.getMapping().getType())){/*视频*/
            playView.setVisibility(View.VISIBLE);
        }else{
            playView.setVisibility(View.GONE);
        }

        if(mode != 0){
            TextView nameTv = (TextView) convertView.findViewById(R.id.title_name_tv);
            TextView descTv = (TextView) convertView.findViewById(R.id.desc_tv);
            nameTv.setText(entity.getTitle());
            descTv.setText(entity.getDescp());
            /*自定义颜色*/
            if(!TextTimeUtils.isEmptyOrNull(entity.gettColor())){
                nameTv.setTextColor(Color.parseColor("#"+entity.gettColor()));
            }
            if(!TextTimeUtils.isEmptyOrNull(entity.getDcolor())){
                descTv.setTextColor(Color.parseColor("#"+entity.getDcolor()));
            }
        }
        // The entity is set as the row's tag so onClick can route it without looking up the
        // position.
        convertView.setTag(entity);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if(v.getTag() instanceof PublicLinkEntity){
            PublicLinkEntity entity = (PublicLinkEntity) v.getTag();
            ActionRouter.dispatchEntity(context, entity.getTitle(), entity.getMapping());
        }
    }
}
