/*
 * Shows a list of PublicLinkEntity records as image tiles in an adapter-backed list. Each tile is
 * half of the given width minus a 20dp margin, and half as tall as it is wide. getView stores the
 * entity as a tag on the image. The one shared click listener reads that tag back and hands the
 * entity's title and mapping to ActionRouter. setItems must be called before rows are drawn,
 * because a null list makes getCount report zero.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.image2.ImageLoader;
import app.navigation.ActionRouter;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;

import java.util.List;

public class EbusinessAdAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private int itemWidth;
	private int itemHeight;
	/**
	 * Every tile shares this listener. The instanceof check ignores any view whose tag is not an
	 * entity.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getTag(R.id.selected_position) instanceof PublicLinkEntity) {
				PublicLinkEntity entity = (PublicLinkEntity)v.getTag(R.id.selected_position);
				ActionRouter.dispatchEntity(context, entity.getTitle(), entity.getMapping());
			}
			
		}
	};

	public EbusinessAdAdapter(Context context, int w) {
		super();
		this.context = context;
		// Example: w=1080px at density 3 gives 20dp=60px, so the width is (1080-60)/2=510 and the
		// height is 255.
		itemWidth = w - NavigationBarUtils.dpToPx(context, 20);
		itemWidth /= 2;
		itemHeight = itemWidth / 2;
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
		// Returns the boxed position, not the entity at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.uni_ebussiness_ad_item, parent, false);
		}
		
		ImageView adsIv = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.ebussiness_img_iv);
		adsIv.setScaleType(ImageView.ScaleType.FIT_XY);
		
		PublicLinkEntity entity = (PublicLinkEntity)items.get(position);
		adsIv.getLayoutParams().height = itemHeight;
		adsIv.getLayoutParams().width = itemWidth;
		ImageLoader.getInstance().loadImageAdaptive(adsIv, entity.getPic());
		adsIv.setTag(R.id.selected_position, entity);
		adsIv.setOnClickListener(clickListener);

		ImageView playView = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.ebussiness_play_iv);
		// Both branches set visibility, so a recycled row never keeps a stale play icon. A null
		// mapping hides the icon.
		if (entity.getMapping() != null && "79".equals(entity.getMapping().getType()))
			playView.setVisibility(View.VISIBLE);
		else
			playView.setVisibility(View.GONE);
		
		return convertView;
	}
}
