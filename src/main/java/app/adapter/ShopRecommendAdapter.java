/*
 * Shows recommended shops as circular logos, with each cell sized from sizeConfig, using first as
 * the width and second as the height. One ViewGroup.LayoutParams instance is built in the
 * constructor and applied to every cell on each bind. Cells are reused when convertView is given,
 * and their logo view is found through ViewHolderUtils.findCachedView.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.ViewHolderUtils;

/**
 * 推荐商家 Logo 列表
 */
public class ShopRecommendAdapter extends BaseAdapter {
	
	public Context context;
	public List items;
	public LayoutInflater inflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public IntPair sizeConfig;
	public ViewGroup.LayoutParams layoutParams;
	
	public ShopRecommendAdapter(Context context, List items, IntPair sizeConfig) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.sizeConfig = sizeConfig;
		this.items = items;
		// sizeConfig must not be null. Its values are read only here, so the cell size is fixed
		// for the adapter's lifetime.
		layoutParams = new ViewGroup.LayoutParams(sizeConfig.getFirst(), sizeConfig.getSecond());
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		if (items == null) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getView, unlike getItem, does not check for null items, so it expects a non-null list.
		AppRecommendedShopEntity shop = (AppRecommendedShopEntity) items.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.find_recommendshop_item, null);
		}
		convertView.setLayoutParams(layoutParams);
		final CircleImageView shopLogo = (CircleImageView) ViewHolderUtils.findCachedView(convertView, R.id.shop_logoimg);
		// The default picture is set before the load starts, so a reused cell does not keep the
		// previous shop's logo while the new one loads.
		shopLogo.setImageResource(R.mipmap.cs_pub_default_pic);
		imageLoader.loadImageAdaptive(shopLogo, shop.getLogoImage());
		return convertView;
	}

}
