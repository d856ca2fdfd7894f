/*
 * Renders a flat list of ProductIndexEntity rows in a RecyclerView, where each row's mode type
 * picks one of two layouts: type 1 is a category heading and type 2 is a package product line.
 * getItemViewType reads the mode type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the entity's data object. The runtime class of that data object
 * decides what the row shows: a String or a package entry.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdPackageEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;

import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;

public class PackageAdapter extends RecyclerView.Adapter {
	private Context context;
	private List items;
	/**
	 * These hold only the holder bound most recently; each bind overwrites them.
	 */
	private PackageTypeViewHolder typeHolder = null;
	private PackageItemViewHolder itemHolder = null;
	
	public PackageAdapter(Context context, List list) {
		this.context = context;
		this.items = list;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every element must be a ProductIndexEntity, or this cast throws.
		ProductIndexEntity entity = (ProductIndexEntity) items.get(position);
		return entity.getModeType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case 1: // 分类
				typeHolder = (PackageTypeViewHolder) holder;
				// Data that is not a String leaves the heading untouched, so a recycled holder
				// keeps the text it showed before.
				if (((ProductIndexEntity) items.get(position)).getDataObject() instanceof String) {
					String type = (String) ((ProductIndexEntity) items.get(position)).getDataObject();
					typeHolder.getTypeNameTv().setText(type);
				}
				break;
				
			case 2: // 套餐商品
				itemHolder = (PackageItemViewHolder) holder;
				if (((ProductIndexEntity) items.get(position)).getDataObject() instanceof EbProdPackageEntity.EbProdPackage) {
					EbProdPackageEntity.EbProdPackage sub = 
							(EbProdPackageEntity.EbProdPackage) ((ProductIndexEntity) items.get(position)).getDataObject();
					// A package with proName "Tea" and number 2 shows as "Tea(2份)". The price is
					// formatted by NumberFormats first, then by PriceFormatter.
					itemHolder.getNameTv().setText(sub.proName + "(" + sub.number + "份)");
					itemHolder.getPriceTv().setText(PriceFormatter.format(NumberFormats.formatDisplayPrice(sub.price)));
					itemHolder.getPriceTv().setVisibility(View.VISIBLE);
				} else if (((ProductIndexEntity) items.get(position)).getDataObject() instanceof String) {
					String name = (String) ((ProductIndexEntity) items.get(position)).getDataObject();
					itemHolder.getPriceTv().setVisibility(View.GONE);
					itemHolder.getNameTv().setText(name);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View convertView = null;
		switch (viewType) {
			//分类
			case 1:
				convertView = LayoutInflater.from(context).inflate(R.layout.ebussiness_package_item1_layout, parent, false);
				return new PackageTypeViewHolder(convertView);
			//套餐商品
			case 2:
			// Any view type other than 1 gets the product layout, including unknown types. For an
			// unknown type, onBindViewHolder's default branch leaves the row unfilled.
			default:
				convertView = LayoutInflater.from(context).inflate(R.layout.ebussiness_package_item2_layout, parent, false);
				return new PackageItemViewHolder(convertView);
		}
	}

	public class PackageTypeViewHolder extends RecyclerView.ViewHolder {
		private TextView typeNameTv;
		
		PackageTypeViewHolder(View v) {
			super(v);
			typeNameTv = (TextView) v.findViewById(R.id.type_name_tv);
		}
		
		public TextView getTypeNameTv() {
			return typeNameTv;
		}
	}
	
	public class PackageItemViewHolder extends RecyclerView.ViewHolder {
		TextView nameTv;
		TextView priceTv;
		
		PackageItemViewHolder(View v) {
			super(v);
			nameTv = (TextView) v.findViewById(R.id.name_tv);
			priceTv = (TextView) v.findViewById(R.id.price_tv);
		}
		
		public TextView getNameTv() {
			return nameTv;
		}
		
		public TextView getPriceTv() {
			return priceTv;
		}
	}
}
