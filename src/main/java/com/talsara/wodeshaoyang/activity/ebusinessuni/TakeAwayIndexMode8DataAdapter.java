/*
 * Lists banner links handed in through setAdapterData. Each row shows the link's picture at a
 * height derived from the constructor argument, and a tap is sent to MappingUtils with the link's
 * title and mapping.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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
import app.util.ViewHolderUtils;

/**
 * Description banner适配器
 * <p/>
 */
public class TakeAwayIndexMode8DataAdapter extends BaseAdapter {

	private Context mContext;
	private int mImageWidth;
	private int mImageHeight;

	/**
	 * One listener is shared by all rows; it reads the link stored in the tapped view's tag.
	 */
	private View.OnClickListener mItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag(R.id.selected_position) instanceof PublicLinkEntity) {
				PublicLinkEntity link = (PublicLinkEntity) v.getTag(R.id.selected_position);
				MappingUtils.mappingForumJump(mContext, link.getTitle(),link.getMapping());
			}
		}
	};

	public TakeAwayIndexMode8DataAdapter(Context context, int marginLeft) {
		this.mContext = context;
		// Width is half the argument and height half of that: 600 gives 300 and 150. Only the
		// height is applied to rows.
		mImageWidth = marginLeft/2;
		mImageHeight = mImageWidth/2;
	}

	private List<PublicLinkEntity> linkEntityList;

	@Override
	public int getCount() {
		// Before data is set, the list has no rows.
		if (linkEntityList == null) {
			return 0;
		}
		return linkEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the link.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ad_item, parent, false);
		}
		ImageView imgView = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.ebussiness_img_iv);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		PublicLinkEntity entity = linkEntityList.get(position);
		imgView.getLayoutParams().height = mImageHeight;
		ImageLoader.getInstance().loadImageAdaptive(imgView, entity.getPic());
		imgView.setTag(R.id.selected_position,entity);
		imgView.setOnClickListener(mItemClickListener);

		ImageView flagIv = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.ebussiness_play_iv);
		// The play marker shows only for links whose mapping type is "100079"; all other rows hide
		// it, which matters for recycled rows.
		if(entity.getMapping()!=null&&"100079".equals(entity.getMapping().getType())){
			flagIv.setVisibility(View.VISIBLE);
		}else {
			flagIv.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void setAdapterData( List<PublicLinkEntity> linkEntityList ) {
		// Only the reference is stored; the caller must notify the adapter to redraw.
		this.linkEntityList = linkEntityList;
	}

}
