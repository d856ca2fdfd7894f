/*
 * Binds a list of PublicLinkEntity banner ads to image rows. getView inflates or reuses a row,
 * sizes its image to imageHeight, loads the picture through the shared ImageLoader and shows the
 * play icon only when the item's mapping type is "79". Each image carries its entity as a tag
 * under R.id.selected_position, so the single onClick handler can route to
 * LinkRouter.launchPublicMapping without looking up positions. setItems must be called before rows
 * can appear, and with null items getCount is zero.
 */
package app.adapter;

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

public class AdBannerAdapter extends BaseAdapter implements View.OnClickListener {
	
	public Context context;
	public int imageHeight;
	/**
	 * Raw list whose elements must be PublicLinkEntity instances, because getView casts each
	 * element to that type.
	 */
	public List items;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	
	public AdBannerAdapter(Context context, int imageHeight) {
		super();
		this.context = context;
		this.imageHeight = imageHeight;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entity, so callers that need the ad must read items
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.ebussiness_ad_item, parent, false);
        }

        ImageView iv = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.ebussiness_img_iv);
		// The height is set on every bind, so a reused row takes the current imageHeight.
		iv.getLayoutParams().height = imageHeight;
		PublicLinkEntity  ad = (PublicLinkEntity) items.get(position);
		imageLoader.loadImageAdaptive(iv, ad.getPic());
        // 让imageView 与对象关联，这样在onclick时，可以直接赋值
        iv.setTag(R.id.selected_position, ad);
        iv.setOnClickListener(this);

        ImageView playIv = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.ebussiness_play_iv);
        if(ad.getMapping() != null && "79".equals(ad.getMapping().getType())) { // 视频
            playIv.setVisibility(View.VISIBLE);
        } else {
            playIv.setVisibility(View.GONE);
        }
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The instanceof check also rejects a null tag, so a view without an ad tag does nothing.
		if (v.getTag(R.id.selected_position) instanceof PublicLinkEntity) {
			// 如果是广告
			PublicLinkEntity ad = (PublicLinkEntity) v.getTag(R.id.selected_position);
			LinkRouter.launchPublicMapping(context, ad.getTitle(), ad.getMapping());
		}
		
	}
}
