/*
 * Shows a list of PublicLinkEntity links as picture rows. Rows are picture-only when layoutMode is
 * 0, and any other value adds a title and description strip. getView inflates a new row on every
 * call and ignores convertView. It then sizes the image to imageHeight and loads it with Glide; in
 * text mode it also fixes the row height to rootLayoutHeight and applies the optional title and
 * description colours. Each row carries its entity as its tag, and onClick passes the entity's
 * title and mapping to LinkRouter.launchPublicMapping.
 */
package app.adapter;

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

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 链接图片列表适配器，可带标题与描述
 */
public class ProductListAdapter4 extends BaseAdapter implements View.OnClickListener {
	
	public Context context;
    public int layoutMode;//0：没有标题不显示底部的layout，1：显示底部的layout
    public int imageHeight;
    public int rootLayoutHeight;
    public List items;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public LayoutInflater inflater;

	public ProductListAdapter4(Context context,int layoutMode, int imageHeight) {
		this.context = context;
        this.layoutMode = layoutMode;
        this.imageHeight = imageHeight;
        // Computed as imageHeight plus 25dp. For example, 300px at density 2.0 gives
        // 350px. setImageHeight updates it as well.
        this.rootLayoutHeight = imageHeight + NavigationBarUtils.dpToPx(context, 25.0F);
        inflater = LayoutInflater.from(this.context);
	}

	public void setItems(List items) {
        this.items = items;
    }

	/**
	 * Only affects rows bound afterwards. rootLayoutHeight is recomputed as well.
	 */
	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
		this.rootLayoutHeight = imageHeight + NavigationBarUtils.dpToPx(context, 25.0F);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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

        View v = null;
        //0：没有标题不显示底部的layout，1：显示底部的layout
        if(layoutMode == 0){
            // The row is inflated with a null parent, so the XML root's layout params are dropped;
            // in text mode they are replaced explicitly below.
            v = inflater.inflate(R.layout.product_item_mode_5_picture, null);
        }else{
            v = inflater.inflate(R.layout.product_item_mode_5_txt,null);
        }
		// 图片区域的高度
        ImageView backIv = (ImageView) v.findViewById(R.id.pic_iv);
        backIv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        backIv.getLayoutParams().height = imageHeight;

        if(layoutMode != 0){
            // In text mode the row gets full-width AbsListView params with height
            // rootLayoutHeight, which is imageHeight plus the 25dp below the image.
            AbsListView.LayoutParams rootParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootLayoutHeight);
            RelativeLayout rootView = (RelativeLayout) v.findViewById(R.id.root_layout);
            rootView.setLayoutParams(rootParams);
        }

        PublicLinkEntity ad = (PublicLinkEntity) items.get(position);
        Glide.with(context).load(ad.getPic()).into(backIv);

        ImageView playIv = (ImageView) v.findViewById(R.id.pic_iv_play);
        if(ad.getMapping() != null && "79".equals(ad.getMapping().getType())) { // 视频
            playIv.setVisibility(View.VISIBLE);
        } else {
            playIv.setVisibility(View.GONE);
        }

        if(layoutMode != 0){
            TextView titleTv = (TextView) v.findViewById(R.id.title_name_tv);
            TextView descTv = (TextView) v.findViewById(R.id.desc_tv);
            titleTv.setText(ad.getTitle());
            descTv.setText(ad.getDescp());
            //判断是否设置标题颜色
            if(!TextTimeUtils.isEmptyOrNull(ad.gettColor())){
                // The stored colour has no leading '#', so one is added here. Color.parseColor
                // throws IllegalArgumentException for a value that is not a valid colour, such as
                // "12345".
                titleTv.setTextColor(Color.parseColor("#" + ad.gettColor()));
            }
            if(!TextTimeUtils.isEmptyOrNull(ad.getDcolor())){
                descTv.setTextColor(Color.parseColor("#" + ad.getDcolor()));
            }
        }

        // The whole row is the click target, not only the image.
        v.setTag(ad);
        v.setOnClickListener(this);

		return v;
	}

	@Override
	public void onClick(View v) {
		// The instanceof check also rejects a null tag.
		if (v.getTag() instanceof PublicLinkEntity) {
			// 如果是广告
			PublicLinkEntity ad = (PublicLinkEntity) v.getTag();
			LinkRouter.launchPublicMapping(context, ad.getTitle(), ad.getMapping());
		}
		
	}
}
