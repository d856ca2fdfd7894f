/*
 * Shows a list of image ads from PublicLinkEntity items in an AdapterView and routes taps to
 * ActionRouter. setItems replaces the data, and getView reuses convertView, sizes the image, loads
 * it and stores the entity on the image. The adapter is itself the click listener for every image,
 * so onClick reads the entity back from the tag and dispatches its title and mapping.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.PublicLinkEntity;

import java.util.List;

public class EbussinessAdAdapter extends BaseAdapter implements View.OnClickListener {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
    private List<PublicLinkEntity> items;
	private int imageHeight;

	public EbussinessAdAdapter(Context context, int imageHeight) {
        this.context = context;
        this.imageHeight = imageHeight;
    }

	/**
	 * Only swaps the list reference; the caller has to call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setItems(List<PublicLinkEntity> items) {
		this.items = items;
	}

    @Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entity, so callers of getItem do not get data from here.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ebussiness_ad_item, parent, false);
		}
		ImageView imageView = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.ebussiness_img_iv);
		// Sets only the height; the width comes from the item layout.
		imageView.getLayoutParams().height = imageHeight;
		PublicLinkEntity entity = items.get(position);
		imageLoader.loadImageAdaptive(imageView, entity.getPic());
		// Stored under the R.id.selected_position key, which is the same key onClick reads.
		imageView.setTag(R.id.selected_position, entity);
        imageView.setOnClickListener(this);

		ImageView playView = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.ebussiness_play_iv);
		// The play icon is shown only when the mapping type equals the string 79; a null mapping
		// hides it.
		if(entity.getMapping() != null && "79".equals(entity.getMapping().getType())){/*视频*/
            playView.setVisibility(View.VISIBLE);
        }else{
            playView.setVisibility(View.GONE);
        }
		return convertView;
	}

    @Override
    public void onClick(View v) {

        // The instanceof check also skips views with no tag, such as a tap that lands before
        // getView has set one.
        if(v.getTag(R.id.selected_position) instanceof PublicLinkEntity){
            PublicLinkEntity entity = (PublicLinkEntity) v.getTag(R.id.selected_position);
            ActionRouter.dispatchEntity(context, entity.getTitle(), entity.getMapping());
        }
    }
}
