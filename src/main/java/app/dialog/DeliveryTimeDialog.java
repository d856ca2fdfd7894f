/*
 * Bottom sheet for choosing when an order should be delivered: a grid of fixed time slots, a wheel
 * of dates derived from the order's service time, and hour and minute pickers bound to the chosen
 * slot. Grid clicks and wheel movement keep timeIndex and dateIndex current. The submit button
 * reads both indexes together with the picker values and writes expect date, expect time and time
 * slot into the order it was given. A checked choiceDateBox instead clears those fields and marks
 * the time unlimited, and in both cases the same order object goes to OnDeliveryTimeListener
 * before the dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.DateDelayTime;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFixedTime;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessSelectTimeEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import app.binding.ChoiceTimeDialogBinding;
import app.util.DrawableFactory;
import app.util.OrderStatusHelper;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.wheel.adapter.WheelAdapter;
import app.wheel.listener.OnWheelChangedListener;
import app.wheel.listener.OnWheelScrollListener;
import app.wheel.listener.OnWheelSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTimeDialog extends Dialog
{
	private Context context;
	/**
	 * Fixed slots (EbussinessFixedTime) shown in the grid; timeIndex indexes into it.
	 */
	private List timeSlots;
	/**
	 * Selectable days (DateDelayTime); dateIndex indexes into it, and both the wheel adapter and
	 * the submit handler read from it.
	 */
	private List dates;
	private TimeAdapter timeAdapter;
    private DateWheelAdapter dateWheelAdapter;
	private ChoiceTimeDialogBinding binding;
	private EbSubmitOrderBean order;
	private OnDeliveryTimeListener listener;
	/**
	 * Both start at 0, so the first slot and the first date count as chosen until the user changes
	 * them.
	 */
	private int timeIndex = 0, dateIndex;
	private EbussinessSelectTimeEntity selectedTime;
	/**
	 * Resolved in the constructor because DateWheelAdapter passes them to its superclass when
	 * onCreate builds it, and highlightSelectedText reuses them.
	 */
	private int selectedTextColor;
	private int normalTextColor;

	public DeliveryTimeDialog(Context context,EbSubmitOrderBean order,OnDeliveryTimeListener listener)
	{
		super(context,R.style.red_dialog);
		this.context = context;
		this.order = order;
		this.listener = listener;

		selectedTextColor = context.getResources().getColor(R.color.base_txt_one_color);
		normalTextColor = this.context.getResources().getColor(R.color.base_txt_three_color);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

		binding = ChoiceTimeDialogBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		window.setWindowAnimations(R.style.DialogAnimation);

		timeSlots = new ArrayList();
		// The list is filled before the grid adapter is attached, since getCount and the initial
		// hour range below both read it; that initial range needs at least one slot.
		timeSlots.addAll(OrderStatusHelper.getFixedTimeSlots());
		timeAdapter = new TimeAdapter();
		binding.fixedTimeGv.setAdapter(timeAdapter);
		binding.fixedTimeGv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
			{
				// Storing the index and refreshing the grid moves the selected style. The hour
				// picker is then reset to the slot: a slot from 9 to 12 allows hours 9 through 11
				// and starts at 9.
				timeIndex = pos;
				timeAdapter.notifyDataSetChanged();

				EbussinessFixedTime model = (EbussinessFixedTime)timeSlots.get(timeIndex);
				binding.hourTimeTv.setRange(model.getStartTime(),model.getEndTime() - 1,model.getStartTime());
			}
		});
			
			// Dates come from the order's service time stamp as adjusted by
			// DateUtils.dateAfterHours. The list needs at least one entry for submit to read
			// dates.get(dateIndex).
			dates = DateUtils.buildDelayTimes(DateUtils.dateAfterHours(order.getServiceTimeStamp()),30);
			String[] dateStrings = new String[dates.size()];
			for (int i = 0;i < dates.size();i++) {
				dateStrings[i] = ((DateDelayTime)dates.get(i)).getDate();
			}
			
		  // The wheel starts at dateIndex, which is 0 here. It uses size 24 for the selected item
		  // and 18 for the others, the same sizes highlightSelectedText applies.
		  dateWheelAdapter = new DateWheelAdapter(context,dateIndex,24,18);
			dateWheelAdapter.setTextSize(NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,18f)));
			binding.wheelviewDate.setViewAdapter(dateWheelAdapter);
			binding.wheelviewDate.setAlpha(1.0f);
			binding.wheelviewDate.setVisibleItems(6);
		
			binding.wheelviewDate.setVisibleLine(false);
			binding.wheelviewDate.setDrawShadows(true);
			binding.wheelviewDate.addChangedListener(new WheelScrollListener());
			// Tapping an item scrolls the wheel to it with animation; the changed and
			// scroll-finished listeners then update dateIndex and the highlight.
			binding.wheelviewDate.addSelectedListener(new OnWheelSelectedListener() {
				@Override
				public void onItemSelected(WheelView wheel, int itemIndex) {
					binding.wheelviewDate.setCurrentItem(itemIndex, true);
				}
			});
			binding.wheelviewDate.addScrollListener(new OnWheelScrollListener() {
				@Override
				public void onScrollingStarted(WheelView wheel) {
				}

				@Override
				public void onScrollingFinished(WheelView wheel) {
					// When scrolling stops, the wheel's current item becomes dateIndex and its
					// text is highlighted, the same work the changed listener does on each step.
					dateIndex = wheel.getCurrentItem();
					highlightSelectedText((String)dateWheelAdapter.getItemText(dateIndex));
		
				}
			});
		
		
			
 
		// Posting defers the first highlight until onCreate has returned, giving the adapter the
		// chance to create the text views that highlightSelectedText walks.
		binding.wheelviewDate.post(new Runnable() {
			@Override
			  public void run() {
    	         highlightSelectedText((String)dateWheelAdapter.getItemText(dateIndex));
				}
			});
			
			
		
			// The initial hour range comes from the first slot because timeIndex is 0. Minutes
			// always cover 0 to 59 and start at 0.
			EbussinessFixedTime fixedTimeModel = (EbussinessFixedTime)timeSlots.get(timeIndex);
			binding.hourTimeTv.setRange(fixedTimeModel.getStartTime(),fixedTimeModel.getEndTime() - 1,fixedTimeModel.getStartTime());
			binding.minuteTimeTv.setRange(0,59,0);
			
			binding.closeBtnIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					dismiss();
				}
			});
			binding.submitBtnTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0)
				{
					// Checked means no particular time: expect date, expect time and slot are
					// cleared and the order is marked unlimited.
					if (binding.choiceDateBox.isChecked()) {
						// In both branches the order is changed only when a listener exists; the
						// dismiss at the end runs regardless.
						if (listener != null) {
							order.setExpectDate("");
							order.setExpectTime("");
							order.setTimeSlot("");
							order.setUnlimitedTime(true);
							listener.onDeliveryTimeListener(order);
						}
					} else {
						selectedTime = new EbussinessSelectTimeEntity();

						DateDelayTime dateModel = (DateDelayTime)dates.get(dateIndex);
						selectedTime.setYear(dateModel.getYear());
						selectedTime.setDate(dateModel.getDate());

						EbussinessFixedTime fixedTimeModel = (EbussinessFixedTime)timeSlots.get(timeIndex);
						// Starting on the hour at the slot's start gets the slot's end hour as end time
						if ("00".equals(padZero(binding.minuteTimeTv.getTemValue()))) {
							if (padZero(binding.hourTimeTv.getTemValue()).equals(padZero(fixedTimeModel.getStartTime())))
								selectedTime.setEndTime(padZero(fixedTimeModel.getEndTime()) + ":59");
						}
						// The start is always the zero-padded hour and minute. With slot 9–12,
						// picking 09:00 sets end 12:59 and expectTime "09:00-12:59", while picking
						// 10:30 leaves end empty and expectTime is just "10:30".
						selectedTime.setStartTime(padZero(binding.hourTimeTv.getTemValue()) + ":" + padZero(binding.minuteTimeTv.getTemValue()));

						if (listener != null) {
							// The year and the date text are joined with a dash.
							order.setExpectDate(selectedTime.getYear() + "-" + selectedTime.getDate());
							if (TextTimeUtils.isEmptyOrNull(selectedTime.getEndTime()))
								order.setExpectTime(selectedTime.getStartTime());
							else
								order.setExpectTime(selectedTime.getStartTime() + "-" + selectedTime.getEndTime());
							order.setTimeSlot(fixedTimeModel.getTimeSlot());
							order.setUnlimitedTime(false);
							listener.onDeliveryTimeListener(order);
						}
					}

					// Runs after either branch and also when no listener is set, so submit always
					// closes the dialog.
					dismiss();
				}
			});
    }

	/**
	 * Left-pads single digits: 7 gives "07", while 12 stays "12".
	 */
	private String padZero(int value)
	{
		String result = "" + value;
		if (value < 10) {
			result = "0" + value;
		}
		return result;
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}

	/**
	 * Grid adapter over timeSlots. Its instance initializer reads the dialog's context, which the
	 * constructor has already set by the time onCreate builds this adapter.
	 */
	private class TimeAdapter extends BaseAdapter
	{
		private int padding;
		private int normalColor;
		private int textSize;
		{
			padding = NavigationBarUtils.dpToPx(context,5f);
			normalColor = context.getResources().getColor(R.color.base_txt_three_color);
			textSize = NavigationBarUtils.pxToDp(context,NavigationBarUtils.dpToPx(context,15f));
		}
		@Override
		public int getCount()
		{
			return timeSlots == null ? 0 : timeSlots.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position, not the slot; code that needs the slot reads timeSlots
			// directly, as onItemClick does.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new TextView is built on every call and convertView is not reused, so each
			// notifyDataSetChanged restyles every cell from timeIndex.
			TextView timeBtnTv = new TextView(context);
			timeBtnTv.setGravity(Gravity.CENTER);
			timeBtnTv.setPadding(0,padding,0,padding);
			timeBtnTv.setTextSize(textSize);

			if (timeIndex == position)
			{
				applySelectedStyle(timeBtnTv);
			}
			else
			{
				applyNormalStyle(timeBtnTv);
			}

			EbussinessFixedTime model = (EbussinessFixedTime)timeSlots.get(position);
			timeBtnTv.setText(model.getTimeLabel());

			return timeBtnTv;
		}



		/**
		 * Unselected cells get a white fill and a grey border. The border width 1 is passed as is,
		 * unlike the dp-converted width in applySelectedStyle.
		 */
		private void applyNormalStyle(TextView view)
		{
			int white = context.getResources().getColor(android.R.color.white);
			int normal = context.getResources().getColor(R.color.base_txt_three_color);
			int radius = NavigationBarUtils.dpToPx(context,5f);
			view.setBackground(DrawableFactory.createRoundDrawable(white,1,normal,0,0,radius,radius,radius,radius));
			view.setTextColor(normalColor);
		}

		/**
		 * The selected cell takes its border and text colour from SkinTheme, read on every bind,
		 * so a theme change shows on the next refresh.
		 */
		private void applySelectedStyle(TextView view)
		{
			int white = context.getResources().getColor(android.R.color.white);
			int borderWidth = NavigationBarUtils.dpToPx(context,1f);
			int themeColor = SkinTheme.getInstance().getThemeColor();
			int radius = NavigationBarUtils.dpToPx(context,5f);
			view.setBackground(DrawableFactory.createRoundDrawable(white,borderWidth,themeColor,0,0,radius,radius,radius,radius));
			view.setTextColor(themeColor);
		}
	}

	/**
	 * Wheel adapter over dates. Each item uses ebussiness_item_choice_time with its text in
	 * tempValue, and getItemText supplies the date string that highlightSelectedText matches
	 * against.
	 */
	private class DateWheelAdapter extends WheelAdapter {
		public DateWheelAdapter(Context context, int currentIndex, int selectedSize, int unselectedSize) {
			super(context, R.layout.ebussiness_item_choice_time, 0, currentIndex, selectedSize, unselectedSize, selectedTextColor, normalTextColor);
			setItemTextResource(R.id.tempValue);
		}

	    @Override
    	public View getItemView(int index, View convertView, ViewGroup parent) {
        	View itemView = super.getItemView(index, convertView, parent);
    	    return itemView;
    	}
    	
 		@Override
		public int getItemCount() {
			return dates.size();
		}

		@Override
		public CharSequence getItemText(int index) {
			return ((DateDelayTime)dates.get(index)).getDate();
		}
	}

    /**
     * Matches by text, not by index, so equal date strings would all be highlighted. The sizes 24
     * and 18 mirror the adapter's selected and unselected sizes.
     */
    public void highlightSelectedText(String selectedText) {
        ArrayList views = dateWheelAdapter.getTextViews();
        int count = views.size();
        for (int i = 0; i < count; i++) {
            TextView view = (TextView) views.get(i);
            String text = view.getText().toString();
            if (selectedText.equals(text)) {
                view.setTextSize(24);
                view.setTextColor(selectedTextColor);
            } else {
                view.setTextSize(18);
                view.setTextColor(normalTextColor);
            }
        }
    }
	/**
	 * Fires on each change of the current item, keeping dateIndex and the highlight in step while
	 * the wheel moves.
	 */
	private class WheelScrollListener implements OnWheelChangedListener {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			dateIndex = wheel.getCurrentItem();

			highlightSelectedText((String)dateWheelAdapter.getItemText(dateIndex));
		}
	}
	
	/**
	 * Receives the same EbSubmitOrderBean that was passed to the constructor, already updated by
	 * submit.
	 */
	public interface OnDeliveryTimeListener
	{
		public void onDeliveryTimeListener(EbSubmitOrderBean order);
	}
}
