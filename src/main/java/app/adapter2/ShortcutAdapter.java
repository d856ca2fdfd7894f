/*
 * Lays out app shortcut entries five to a row in a RecyclerView, each with a title and an icon
 * sized from the screen width, and reports taps through OnShortcutClickListener. The constructor
 * takes no Context, so onCreateViewHolder stores the parent's context, which onBindViewHolder then
 * needs for sizing. Each bind sets a fresh click listener that captures the entity and position
 * and reads the listener field at click time, so setListener can be called at any point.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class ShortcutAdapter extends RecyclerView.Adapter {

	public Context context;

	public List items;

	public ImageLoader imageLoader = null;

	public interface OnShortcutClickListener {
		void onShortcutClick(AppShortcutEntity registrationEntity, int positon);
	}

	public static class ShortcutViewHolder extends RecyclerView.ViewHolder {
		public ImageView iconView;
		public TextView nameText;
		public LinearLayout parentLayout;

		public ShortcutViewHolder(View aView) {
			super(aView);
			iconView = (ImageView) aView.findViewById(R.id.menu_iv);
			nameText = (TextView) aView.findViewById(R.id.tv_menu_name);
			parentLayout = (LinearLayout) aView.findViewById(R.id.parent_layout);
		}
	}

	public OnShortcutClickListener listener;

	public void setListener(OnShortcutClickListener listener) {
		this.listener = listener;
	}

	public ShortcutAdapter(List entities) {
		this.items = entities;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getItemCount() {
		// items must not be null, since its size is read directly.
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		ShortcutViewHolder mShortcutViewHolder = (ShortcutViewHolder) viewHolder;

		final AppShortcutEntity mEntity = (AppShortcutEntity) items.get(position);

		if(mEntity!=null){
			// 每行5个，动态指定图标的大小
			int width = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 40.0f)) / 5;
			// Example: on a 1080 px screen where 40 dp comes to 120 px, width is (1080 - 120) / 5
			// = 192 and height is also 192. The icon gets 162 x 162 after 30 is subtracted from
			// each dimension.
			int imgHeight = (int) (width * 5 / 5.0f);
			mShortcutViewHolder.iconView.getLayoutParams().height = imgHeight - 30;
			mShortcutViewHolder.iconView.getLayoutParams().width = width - 30;

		}

		imageLoader.loadImageAdaptive(mShortcutViewHolder.iconView, mEntity.getImageUrl());

		mShortcutViewHolder.nameText.setText(mEntity.getTitle());

		mShortcutViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// position is the value captured at bind time, not looked up again on click.
					listener.onShortcutClick(mEntity, position);
				}
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		context = viewGroup.getContext();

		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View mView = mLayoutInflater.inflate(R.layout.csl_activity_menumore_item1, viewGroup, false);

		ShortcutViewHolder viewHolder = new ShortcutViewHolder(mView);

		return viewHolder;
	}

}
