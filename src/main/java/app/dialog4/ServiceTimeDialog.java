/*
 * Shows a bottom sheet for choosing a service duration as hours plus minutes. populateTimes fills
 * one list with 1 to 10 hours and another with 0 and 30 minutes, preselects 1 hour and 0 minutes,
 * and attaches an adapter to each list view. Each adapter keeps a single selection by flipping
 * flags on its entities and records the choice as a string in selectedHour or selectedMinute. On
 * confirm the two are combined into total minutes and passed to the listener as a string; the
 * today and tomorrow tabs are wired but do nothing.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.delivery.RunnerSendTimeEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.AppToast;
import app.util.SkinTheme;
import app.util.TextHelper;

/**
 * 服务时长选择
 */
public class ServiceTimeDialog extends Dialog implements View.OnClickListener {
	private Context context;

	private TextView todayTab;
	private TextView tomorrowTab;
	private TextView cancelTab;
	private TextView sureTab;
	private ListView hourListView;
	private ListView minuteListView;

	/**
	 * Raw lists of RunnerSendTimeEntity: hour rows use hour and isChecked, minute rows use mintime
	 * and minIsChecked, so the two lists keep separate selection flags.
	 */
	private List hourItems;
	private List minuteItems;

	private HourAdapter hourAdapter;
	private MinuteAdapter minuteAdapter;
	/**
	 * Held as digit strings because onClick parses them with Integer.parseInt; populateTimes sets
	 * both, so confirming without tapping any row gives 1 hour 0 minutes.
	 */
	private String selectedHour;
	private String selectedMinute;
	private TimeChosenListener listener;


	public ServiceTimeDialog(Context context, TimeChosenListener listener) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		this.context = context;
		this.listener = listener;
		arrowDrawable = context.getDrawable(R.mipmap.cs_pub_arrow);
		arrowDrawable.setBounds(0,0,arrowDrawable.getMinimumWidth(),arrowDrawable.getMinimumHeight());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
		dialogWindow.getDecorView().setPadding(0,0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setAttributes(lp);
		dialogWindow.setGravity(Gravity.BOTTOM);
		View dialogRoot= LayoutInflater.from(context).inflate(R.layout.dialog_runerrands_service_time_layout,null);
		setContentView(dialogRoot);
		cancelTab=dialogRoot.findViewById(R.id.cancel_tv);
		sureTab=dialogRoot.findViewById(R.id.sure_tv);
		hourListView=dialogRoot.findViewById(R.id.dialog_type_lv);
		minuteListView=dialogRoot.findViewById(R.id.dialog_min_lv);
		todayTab=dialogRoot.findViewById(R.id.today_tv);
		tomorrowTab=dialogRoot.findViewById(R.id.tomorrow_tv);
		todayTab.setOnClickListener(this);
		tomorrowTab.setOnClickListener(this);
		cancelTab.setOnClickListener(this);
		sureTab.setOnClickListener(this);
		LinearLayout root=(LinearLayout)dialogRoot.findViewById(R.id.dialog_type_root_layout);
		ViewGroup.LayoutParams params=root.getLayoutParams();
		// Mutates the root's layout params in place before the first layout, so the sheet is half
		// the screen height, e.g. 960 px on a 1920 px screen.
		params.height=BaseApplication.screenHeight/2;
		hourItems=new ArrayList();
		minuteItems=new ArrayList();

		// Needs the list views found above and the two lists created just before, since it fills
		// the lists and attaches the adapters.
		populateTimes();


	}

	private void populateTimes(){
		// Yields hours 1 through 10; only hour 1 starts checked, matching selectedHour.
		for(int i=1;i<11;i++){
			RunnerSendTimeEntity r=new RunnerSendTimeEntity();
			r.setHour(i);

			if(i==1){
				r.isChecked=true;
				selectedHour=""+ r.getHour();
			}
			hourItems.add(r);

		}

		// The 0-minute row starts checked to match selectedMinute; the 30-minute row is added
		// unchecked.
		RunnerSendTimeEntity r=new RunnerSendTimeEntity();
		r.setMintime(0);
		r.minIsChecked=true;
		minuteItems.add(r);
		selectedMinute="0";

		hourAdapter=new HourAdapter();
		hourListView.setAdapter(hourAdapter);


		RunnerSendTimeEntity r2=new RunnerSendTimeEntity();
		r2.setMintime(30);
		minuteItems.add(r2);
		minuteAdapter=new MinuteAdapter();
		minuteListView.setAdapter(minuteAdapter);
	}

	//时
	private class HourAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return hourItems==null?0:hourItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Hour rows use their own row layout, while minute rows use the layout shared with the
			// pickup-time list.
			View view= LayoutInflater.from(context).inflate(R.layout.run_help_dialog_bottom_single_item_layout,null);
			TextView name=(TextView)view.findViewById(R.id.dialog_type_item_name_tv);
			ImageView selectedIv=(ImageView)view.findViewById(R.id.dialog_type_item_select_iv);
			final RunnerSendTimeEntity e=(RunnerSendTimeEntity)hourItems.get(position);
			Drawable drawable= context.getDrawable(R.mipmap.cs_pub_item_selected);
			drawable.setTint(SkinTheme.getInstance().getThemeColor());
			selectedIv.setImageDrawable(drawable);
			name.setText(e.getHour()+"小时");
			if(e.isChecked){
				selectedIv.setVisibility(View.VISIBLE);
				name.setTextColor(context.getColor(R.color.color_1C1C1D));
			}else{
				name.setTextColor(context.getColor(R.color.base_txt_three_color));
				selectedIv.setVisibility(View.GONE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Walks every entity so only the tapped position stays checked, then redraws
					// the marks; selectedHour follows the same row.
					selectedHour=e.getHour()+"";
					for(int i=0;i<hourItems.size();i++){
						if(position==i){
							RunnerSendTimeEntity r=(RunnerSendTimeEntity)hourItems.get(i);
							r.isChecked=true;
						}else {
							RunnerSendTimeEntity r=(RunnerSendTimeEntity)hourItems.get(i);
							r.isChecked=false;
						}
					}
					notifyDataSetChanged();
				}
			});
			return view;
		}
	}


	private class MinuteAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return minuteItems==null?0:minuteItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view= LayoutInflater.from(context).inflate(R.layout.run_dialog_bottom_single_item_layout,null);
			TextView name=(TextView)view.findViewById(R.id.dialog_type_item_name_tv);
			ImageView selectedIv=(ImageView)view.findViewById(R.id.dialog_type_item_select_iv);
			final RunnerSendTimeEntity e=(RunnerSendTimeEntity)minuteItems.get(position);
			Drawable drawable= context.getDrawable(R.mipmap.cs_pub_item_selected);
			drawable.setTint(SkinTheme.getInstance().getThemeColor());
			selectedIv.setImageDrawable(drawable);
			name.setText(e.getMintime()+"分钟");
			if(e.minIsChecked){
				name.setTextColor(context.getColor(R.color.color_1C1C1D));
				selectedIv.setVisibility(View.VISIBLE);
			}else{
				name.setTextColor(context.getColor(R.color.base_txt_three_color));
				selectedIv.setVisibility(View.GONE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same single-selection walk as the hour list, using minIsChecked so hour
					// flags are untouched.
					selectedMinute=e.getMintime()+"";
					for(int i=0;i<minuteItems.size();i++){
						if(position==i){
							RunnerSendTimeEntity r=(RunnerSendTimeEntity)minuteItems.get(i);
							r.minIsChecked=true;
						}else {
							RunnerSendTimeEntity r=(RunnerSendTimeEntity)minuteItems.get(i);
							r.minIsChecked=false;
						}
					}
					notifyDataSetChanged();
				}
			});
			return view;
		}
	}

	private final Drawable arrowDrawable;

	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Day tabs receive clicks here but leave the selection and lists unchanged.
		if(id==R.id.today_tv || id==R.id.tomorrow_tv){
			return;
		}else if(id==R.id.sure_tv){
			// These guard against empty strings; populateTimes has already given both a value.
			if(TextHelper.isNullOrEmpty(selectedHour)){
				AppToast.showShort(context,"请选择服务小时数");
				return;
			}
			if(TextHelper.isNullOrEmpty(selectedMinute)){
				AppToast.showShort(context,"请选择服务分钟数");
				return;
			}
			// Total minutes, e.g. 2 hours and 30 minutes gives 2 * 60 + 30 = 150, sent as "150";
			// the choices allow 60 up to 630.
			int tipM=Integer.parseInt(selectedHour) * 60+Integer.parseInt(selectedMinute);

			// The dialog is dismissed whether or not a listener is set.
			if(listener!=null){
				listener.onTimeChosen(tipM+"");
			}

			dismiss();

		}else if(id==R.id.cancel_tv){
			dismiss();
		}
	}


	public interface TimeChosenListener{
		void onTimeChosen(String value);
	}


}
