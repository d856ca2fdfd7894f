/*
 * Bottom-anchored list of menu entries taken from the people_nearby_menu_list string array.
 * onCreateView builds the list and its adapter, and onStart sizes the dialog window to full width
 * at the bottom with a rising animation. A row click is forwarded to the View.OnClickListener set
 * through setItemClickListener. The clicked row view carries its position as its tag, which is how
 * that listener tells entries apart.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talsara.wodeshaoyang.R;

import app.util.ViewHolderUtils;

@SuppressLint("ValidFragment")
public class NearbyPeopleDialog extends DialogFragment
{
	private ListView listView;
	private NearbyMenuAdapter menuAdapter;
	private Context context;
	private View.OnClickListener itemClickListener;
	private String[] menuItems;

	/**
	 * Style and cancelability are set here, before the dialog exists. The context read here is
	 * replaced in onCreateView, once the fragment is attached.
	 */
	public NearbyPeopleDialog()
	{
		super();
		setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Theme_Light_NoTitle_Dialog);
		context = getContext();
		setCancelable(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		context = getContext();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View convertView = layoutInflater.inflate(R.layout.dialog_people_nearby_layout,null);
		listView = (ListView)convertView.findViewById(R.id.listview);
		menuItems = context.getResources().getStringArray(R.array.people_nearby_menu_list);
		menuAdapter = new NearbyMenuAdapter(menuItems,context);
		listView.setAdapter(menuAdapter);
		// Clicks are dropped while no listener is set. The tag is written just before the call, so
		// the listener must read it from the view it receives.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id)
			{
				if (itemClickListener != null) {
					view.setTag(position);
					itemClickListener.onClick(view);
				}
			}
		});
		return convertView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Dialog dialog = getDialog();
		// getDialog is null when the fragment is not shown as a dialog, and then no window setup
		// happens.
		if (dialog != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);

			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.Animation_Bottom_Rising);
			window.getDecorView().setPadding(0,0,0,0);
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setAttributes(lp);
			window.setGravity(Gravity.BOTTOM);
		}
	}

	public void setItemClickListener(View.OnClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}

	private class NearbyMenuAdapter extends BaseAdapter
	{
		private String[] items;
		private LayoutInflater inflater;

		public NearbyMenuAdapter(String[] items,Context context)
		{
			this.items = items;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount()
		{
			return items == null ? 0 : items.length;
		}

		@Override
		public String getItem(int i)
		{
			return items[i];
		}

		@Override
		public long getItemId(int i)
		{
			return i;
		}

		/**
		 * Reuses convertView when one is given, and ViewHolderUtils.findCachedView looks up
		 * menu_tv on it.
		 */
		@Override
		public View getView(int i,View view,ViewGroup viewGroup)
		{
			if (view == null) {
				view = inflater.inflate(R.layout.people_nearby_menu_item,null);
			}

			TextView menuTv = (TextView) ViewHolderUtils.findCachedView(view,R.id.menu_tv);
			menuTv.setText(getItem(i));
			return view;
		}
	}
}
