/*
 * Renders EbussinessTypeBean entries as an icon with a title, using sizes computed once from the
 * screen width in the constructor. Each bind picks one of two icon views by gridMode. It also
 * styles the title and icon border by the bean's selected flag and adds right spacing to every
 * item but the last. Taps report the holder's current adapter position to an optional
 * OnTypeClickListener. Selection is read from the beans, not kept by the adapter.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ebusiness.EbussinessTypeBean;

import java.util.List;

import app.binding.MerchantItemMerchantTypeBinding;
import app.util.DrawableFactory;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class TypeAdapter extends RecyclerView.Adapter {

	public List items;
	public OnTypeClickListener listener;
	public Context context;
	public ImageLoader imageLoader;
	public boolean gridMode;
	public int itemSpacing;
	public int itemWidth;
	public int columnWidth;
	public int selectedColor;
	public int selectedTextColor;

	public TypeAdapter(Context context, List items, int selectedColor, int selectedTextColor, boolean gridMode) {
		this.context = context;
		this.items = items;
		this.imageLoader = ImageLoader.getInstance();
		int width = NavigationBarUtils.getScreenWidth(context);
		// itemSpacing is a fiftieth of the screen width: 1080px gives 1080 / 5 = 216, then / 10 =
		// 21.6, truncated to 21.
		itemSpacing = (int) (width / 5D / 10);
		// Four gaps and 32dp are taken off before dividing by 5.7. With 1080px, 21px gaps and
		// dpToPx returning 96: (1080 - 84 - 96) / 5.7 = 157.9, truncated to 157.
		itemWidth = (int) ((width - 4 * itemSpacing - NavigationBarUtils.dpToPx(context, 32.0F)) / 5.7);
		// columnWidth only drives the title text size, for example 1080 / 5 = 216.
		columnWidth = NavigationBarUtils.getDisplayMetrics2(context).widthPixels / 5;
		this.selectedColor = selectedColor;
		this.selectedTextColor = selectedTextColor;
		this.gridMode = gridMode;
	}

	public void setOnTypeClickListener(OnTypeClickListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new TypeViewHolder(MerchantItemMerchantTypeBinding.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
		TypeViewHolder viewHolder = (TypeViewHolder) holder;
		EbussinessTypeBean bean = (EbussinessTypeBean) items.get(position);
		// A null entry leaves the holder as it was last bound; only the click listener below is
		// still set.
		if (bean != null) {
			int borderDp = NavigationBarUtils.dpToPx(context, 2.0F);
			viewHolder.binding.typeName.setText(bean.getTitle());
			// From a columnWidth of 216: 216 / 3 = 72, and the size set is 0.42 * 72 = 30.24px.
			int textSize = (int) (columnWidth / 3F);
			viewHolder.binding.typeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.42F * textSize);
			// Only the icon view matching gridMode is shown and sized itemWidth square. The other
			// is hidden, so a recycled holder never shows both.
			if (gridMode) {
				imageLoader.loadImageAdaptive(viewHolder.binding.typeIconRi, bean.getPic());
				viewHolder.binding.typeIconIv.setVisibility(View.GONE);
				viewHolder.binding.typeIconRi.setVisibility(View.VISIBLE);
				viewHolder.binding.typeIconRi.getLayoutParams().width = itemWidth;
				viewHolder.binding.typeIconRi.getLayoutParams().height = itemWidth;
			} else {
				imageLoader.loadImageAdaptive(viewHolder.binding.typeIconIv, bean.getPic());
				viewHolder.binding.typeIconIv.setVisibility(View.VISIBLE);
				viewHolder.binding.typeIconRi.setVisibility(View.GONE);
				viewHolder.binding.typeIconIv.getLayoutParams().width = itemWidth;
				viewHolder.binding.typeIconIv.getLayoutParams().height = itemWidth;
			}
			viewHolder.binding.typeName.getLayoutParams().width = itemWidth;
			// Both branches set text color, background and, in grid mode, the border, because a
			// recycled holder would otherwise keep the previous item's selected look.
			if (bean.isIsselect()) {
				viewHolder.binding.typeName.setTextColor(selectedTextColor);
				int roundDp = NavigationBarUtils.dpToPx(context, 10.0F);
				float radius = roundDp;
				GradientDrawable gradientDrawable = DrawableFactory.createRoundDrawable(selectedColor, 0, 0, 0, 0, radius, radius, radius, radius);
				viewHolder.binding.typeName.setBackground(gradientDrawable);
				if (gridMode) {
					viewHolder.binding.typeIconRi.setBorderColor(selectedColor);
					viewHolder.binding.typeIconRi.setBorderWidth(borderDp);
				}
			} else {
				viewHolder.binding.typeName.setBackground(null);
				viewHolder.binding.typeName.setTextColor(Color.parseColor("#191919"));
				if (gridMode) {
					viewHolder.binding.typeIconRi.setBorderColor(Color.TRANSPARENT);
					// Border width is the same in both states; only its color changes between
					// selected and unselected.
					viewHolder.binding.typeIconRi.setBorderWidth(borderDp);
				}
			}
			// Right padding separates items. With five items, positions 0 to 3 get itemSpacing and
			// position 4 gets none.
			if (position >= 0 && position < items.size() - 1) {
				viewHolder.binding.getRootView().setPadding(0, 0, itemSpacing, 0);
			} else {
				viewHolder.binding.getRootView().setPadding(0, 0, 0, 0);
			}
		}

		viewHolder.binding.getRootView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getListener(TypeAdapter.this) != null) {
					// The position is read at click time, so it reflects later inserts or
					// removals. It can be RecyclerView.NO_POSITION (-1) while the holder is being
					// removed.
					getListener(TypeAdapter.this).onTypeClick(holder.getBindingAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// No null check here, so items must be non-null for this adapter.
		return items.size();
	}

	public interface OnTypeClickListener {
		void onTypeClick(int pos);
	}

	public static OnTypeClickListener getListener(TypeAdapter typeAdapter) {
		return typeAdapter.listener;
	}

	public static class TypeViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Binding that gives direct access to typeName and the two icon views.
		 */
		public MerchantItemMerchantTypeBinding binding;

		public TypeViewHolder(MerchantItemMerchantTypeBinding binding) {
			super(binding.getRootView());
			this.binding = binding;
		}
	}
}
