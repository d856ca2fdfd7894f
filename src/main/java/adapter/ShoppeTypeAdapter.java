/*
 * Fills a grid or list of promotion tiles from PublicLinkEntity items, and each tile passes its
 * title and mapping to ActionRouter when tapped. layoutType chooses between two tile layouts, and
 * mode chooses image-only tiles or tiles with a picture and text. When countData is set, text
 * tiles whose mapping type has a matching counter show that count instead of their description.
 * items starts null, so the adapter shows nothing until setData supplies a list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;
import com.talsara.wodeshaoyang.data.PublicMappingEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexCountEnitity;

import java.util.List;

import app.image2.ImageLoader;
import app.navigation.ActionRouter;
import util.StringHelper;
import app.util2.TextTimeUtils;

public class ShoppeTypeAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public int layoutType;// 0为右侧的ICON 1为左侧的ICON

    public LayoutInflater inflater;
    public List items;
    /**
     * 0 means image-only tiles; any other value means tiles with a picture and text.
     */
    public int mode;
    public int halfWidth;
    /**
     * Used as the height of every tile.
     */
    public int quarterHeight;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public ProductIndexCountEnitity countData;

    public ShoppeTypeAdapter(Context context, int layoutType, int halfWidth) {
        this.context = context;
        this.layoutType = layoutType;
        this.inflater = LayoutInflater.from(context);
        
        // The constructor argument is halved and quartered, with the casts truncating; for
        // example, 802 gives halfWidth 401 and quarterHeight 200.
        this.halfWidth = (int) (halfWidth/2.0f);
        this.quarterHeight =  (int) (halfWidth/4.0f);
    }

    public final void setCountText(PublicLinkEntity info, TextView countText) {
        PublicMappingEntity mappingEntity = info.getMapping();
        if (null == mappingEntity) {
            return;
        }
        // The mapping type is a string parsed as an integer, so a non-numeric type throws
        // NumberFormatException. Codes 6, 19, 20, 26, 27 and 28 each pick a counter, and any other
        // code leaves the text unchanged. countData is read without a check; getView calls this
        // only when it is non-null.
        switch (Integer.valueOf(mappingEntity.getType())) {
            case 6:
                countText.setText(StringHelper.buildBuyNumSpan(context, countData.getScore_cnt()));
                break;
            case 19:
                countText.setText(StringHelper.buildBuyNumSpan(context, countData.getGroup_cnt()));
                break;
            case 20:
                countText.setText(StringHelper.buildBuyNumSpan(context, countData.getTime_cnt()));
                break;
            case 26:
                countText.setText(StringHelper.buildBuyNumSpan(context, countData.getPanic_cnt()));
                break;
            case 27:
                countText.setText(StringHelper.buildBuyNumSpan(context, countData.getNew_cnt()));
                break;
            case 28:
                countText.setText(StringHelper.buildBuyNumSpan(context, countData.getGlobal_cnt()));
                break;
        }
    }

    public void setData(List items, int mode) {
        // Only stores the list and mode; it does not call notifyDataSetChanged.
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entity; getView and onClick get the entity from
        // items and from the view tag instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View _view;
        // A fresh view is inflated on every call, and convertView is not reused.
        if (layoutType == 0) {
            _view = inflater.inflate(R.layout.product_item_shoppe_type_right, null);
        } else {
            _view = inflater.inflate(R.layout.product_item_shoppe_type_left, null);
        }
        RelativeLayout parent_layout = (RelativeLayout) _view.findViewById(R.id.parent_layout);
        ImageView head_pic_iv = (ImageView) _view.findViewById(R.id.head_pic_iv);
        TextView item_title_tv = (TextView) _view.findViewById(R.id.item_title_tv);
        TextView item_desc_tv = (TextView) _view.findViewById(R.id.item_desc_tv);
        ImageView total_graph_iv_play = (ImageView) _view.findViewById(R.id.total_graph_iv_play);
        ImageView total_graph_iv_play1 = (ImageView) _view.findViewById(R.id.total_graph_iv_play1);
        RelativeLayout pcture_txt_layout = (RelativeLayout) _view.findViewById(R.id.pcture_txt_layout);
        ImageView total_graph_iv = (ImageView) _view.findViewById(R.id.total_graph_iv);
        // Every tile is given full width and quarterHeight as its height.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, quarterHeight);
        parent_layout.setLayoutParams(params);
        PublicLinkEntity item = (PublicLinkEntity) items.get(position);
        if (mode == 0) {//模式为0 只显示图片
            total_graph_iv.setVisibility(View.VISIBLE);
            pcture_txt_layout.setVisibility(View.GONE);
            imageLoader.loadImageAdaptive(total_graph_iv, item.getPic());
            // Mapping type 79 shows a play icon. Image-only tiles use total_graph_iv_play1, and
            // text tiles use total_graph_iv_play.
            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {//显示播放图标
                total_graph_iv_play1.setVisibility(View.VISIBLE);
            }else{
                total_graph_iv_play1.setVisibility(View.GONE);
            }
        } else {
            if (item.getMapping() != null && "79".equals(item.getMapping().getType())) {//显示播放图标
                total_graph_iv_play.setVisibility(View.VISIBLE);
            }else{
                total_graph_iv_play.setVisibility(View.GONE);
            }
            total_graph_iv.setVisibility(View.GONE);
            pcture_txt_layout.setVisibility(View.VISIBLE);
            imageLoader.loadImageAdaptive(head_pic_iv, item.getPic());
            item_title_tv.setText(item.getTitle());
            // When count data covers the tile's type it replaces the description text.
            item_desc_tv.setText(item.getDescp());
            if (null != countData) {
                setCountText(item, item_desc_tv);
            } else {
                item_desc_tv.setText(item.getDescp());
            }

            if (!TextTimeUtils.isEmptyOrNull(item.getDcolor())) {
                // Colors arrive without a leading #, so for example ff6600 becomes #ff6600 before
                // parsing.
                item_desc_tv.setTextColor(Color.parseColor("#" + item.getDcolor()));
            }
            if (!TextTimeUtils.isEmptyOrNull(item.gettColor())) {
                item_title_tv.setTextColor(Color.parseColor("#" + item.gettColor()));
            }
        }

        // The entity is stored as the tag so the single shared onClick can tell which tile was
        // tapped.
        parent_layout.setTag(item);
        parent_layout.setOnClickListener(this);
        return _view;
    }

	@Override
	public void onClick(View v) {
        // Views whose tag is not a PublicLinkEntity are ignored.
        if(v.getTag() instanceof PublicLinkEntity){
        	PublicLinkEntity info = (PublicLinkEntity) v.getTag();
            ActionRouter.dispatchEntity(context, info.getTitle(),info.getMapping());
        }
		
		
	}
   
}
