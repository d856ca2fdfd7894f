/*
 * Shows a bottom-anchored sheet for choosing a pickup time from two caller-supplied lists, one for
 * today and one for tomorrow. Two tabs choose which list is copied into the shared visibleItems
 * list that the inner adapter reads, while selectedTime holds the chosen entry across tab
 * switches. Tapping a row only moves the mark; the listener receives selectedTime when the confirm
 * view is tapped, and cancel just dismisses. selectDay lets a caller move the selection and tab
 * after the dialog is created.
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

import app.util.SkinTheme;

/**
 * 取件时间选择
 */
public class DeliveryTimeDialog extends Dialog implements View.OnClickListener {
	private Context context;

	private TextView todayTab;
	private TextView tomorrowTab;
	private TextView cancelTab;
	private TextView sureTab;
	private ListView dayListView;

	/**
	 * Raw lists whose elements are cast to RunnerSendTimeEntity when rows are built; they are
	 * copied into visibleItems, so each must be non-null by the time its tab is shown.
	 */
	private List todayTimes;
	private List tomorrowTimes;



	/**
	 * Starts as the caller's choice and must be non-null, since onCreate reads its next flag to
	 * pick the opening tab; switching tabs does not reset it, so confirming reports whatever row
	 * was last tapped on either tab.
	 */
	private RunnerSendTimeEntity selectedTime;
	private DeliveryTimeAdapter dayAdapter;
	private DeliveryTimeListener listener;
	private List visibleItems;
	private int selectedTab;


	public DeliveryTimeDialog(Context context, RunnerSendTimeEntity selectedTime,List todayTimes, List tomorrowTimes, DeliveryTimeListener listener) {
		super(context, R.style.Theme_Light_NoTitle_Dialog);
		this.context = context;
		this.todayTimes=todayTimes;
		this.tomorrowTimes=tomorrowTimes;
		this.selectedTime=selectedTime;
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
		View dialogRoot= LayoutInflater.from(context).inflate(R.layout.dialog_runerrands_time_layout,null);
		setContentView(dialogRoot);
		cancelTab=dialogRoot.findViewById(R.id.cancel_tv);
		sureTab=dialogRoot.findViewById(R.id.sure_tv);
		dayListView=dialogRoot.findViewById(R.id.dialog_type_lv);
		todayTab=dialogRoot.findViewById(R.id.today_tv);
		tomorrowTab=dialogRoot.findViewById(R.id.tomorrow_tv);
		todayTab.setOnClickListener(this);
		tomorrowTab.setOnClickListener(this);
		cancelTab.setOnClickListener(this);
		sureTab.setOnClickListener(this);
		LinearLayout root=(LinearLayout)dialogRoot.findViewById(R.id.dialog_type_root_layout);
		ViewGroup.LayoutParams params=root.getLayoutParams();
		// Changes the root's existing layout params in place before the first layout pass, so the
		// sheet takes half the screen height, e.g. 960 px on a 1920 px screen.
		params.height=BaseApplication.screenHeight/2;

		if(todayTimes==null || todayTimes.isEmpty()){
			todayTab.setVisibility(View.GONE);
		}else{
			todayTab.setVisibility(View.VISIBLE);
		}
		visibleItems=new ArrayList();
		// A next value of 0 means the selection belongs to today, so that tab and list open; any
		// other value opens tomorrow.
		if(selectedTime.getNext()==0){
			highlightTab(todayTab,tomorrowTab);
			visibleItems.clear();
			selectedTab=0;
			visibleItems.addAll(todayTimes);
		}else{
			highlightTab(tomorrowTab,todayTab);
			visibleItems.clear();
			selectedTab=1;
			visibleItems.addAll(tomorrowTimes);
		}
		dayAdapter=new DeliveryTimeAdapter();
		dayListView.setAdapter(dayAdapter);
	}

	/**
	 * Uses the views, list and adapter built in onCreate, so it must be called after the dialog is
	 * created; it replaces the selection, switches tab and list to match, then redraws the rows.
	 */
	public void selectDay(RunnerSendTimeEntity day){
		this.selectedTime=day;
		if(day.getNext()==0){
			highlightTab(todayTab,tomorrowTab);
			visibleItems.clear();
			selectedTab=0;
			visibleItems.addAll(todayTimes);
		}else{
			highlightTab(tomorrowTab,todayTab);
			visibleItems.clear();
			selectedTab=1;
			visibleItems.addAll(tomorrowTimes);
		}
		dayAdapter.notifyDataSetChanged();
	}

	private class DeliveryTimeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return visibleItems==null?0:visibleItems.size();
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
			// Each call inflates a fresh row instead of reusing convertView, so each row's click
			// listener captures its own entity.
			View view= LayoutInflater.from(context).inflate(R.layout.run_dialog_bottom_single_item_layout,null);
			TextView name=(TextView)view.findViewById(R.id.dialog_type_item_name_tv);
			ImageView selectedIv=(ImageView)view.findViewById(R.id.dialog_type_item_select_iv);
			final RunnerSendTimeEntity time=(RunnerSendTimeEntity)visibleItems.get(position);
			Drawable drawable= context.getDrawable(R.mipmap.cs_pub_item_selected);
			drawable.setTint(SkinTheme.getInstance().getThemeColor());
			selectedIv.setImageDrawable(drawable);


			/**ListView第一项处理机制*/
			if((time.getNext()==0)&&(position==0)){
				// Only the first row of a today list gets this immediate-pickup label in place of
				// its time text; position 0 of the tomorrow list still shows its own time.
				name.setText("立即取件");
			}else{
				name.setText(time.getTime());
			}
			// A row is marked by comparing minimum times only, not by being the same entity
			// object.
			if(Integer.valueOf(time.getMintime()).equals(selectedTime.getMintime())){
				selectedIv.setVisibility(View.VISIBLE);
				name.setTextColor(SkinTheme.getInstance().getThemeColor());
			}else{
				name.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
				selectedIv.setVisibility(View.GONE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the mark moves here; the listener is not told until the confirm view is
					// tapped.
					selectedTime=time;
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
		if(id==R.id.today_tv){
			if(selectedTab==0){
				return;
			}else{
				selectedTab=0;
				visibleItems.clear();
				visibleItems.addAll(todayTimes);
				dayAdapter.notifyDataSetChanged();
				highlightTab(todayTab,tomorrowTab);
			}
		}else if(id==R.id.tomorrow_tv){
			if(selectedTab==1){
				return;
			}else{
				selectedTab=1;
				visibleItems.clear();
				visibleItems.addAll(tomorrowTimes);
				dayAdapter.notifyDataSetChanged();
				highlightTab(tomorrowTab,todayTab);
			}
		}else if(id==R.id.sure_tv){
			if(listener!=null){
				listener.onTimeSelected(selectedTime);
			}
			dismiss();
		}else if(id==R.id.cancel_tv){
			dismiss();
		}
	}

	private void highlightTab(TextView enableView,TextView disableView){
		enableView.setBackgroundColor(0xffffffff);
		enableView.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
		disableView.setBackgroundColor(context.getResources().getColor(R.color.base_page_bgcolor));
		disableView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
	}

	public interface DeliveryTimeListener{
		void onTimeSelected(RunnerSendTimeEntity time);
	}


}
