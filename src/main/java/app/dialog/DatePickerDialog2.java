/*
 * Bottom wheel picker that returns a year-month or year-month-day string. onCreate takes the
 * starting date from initialDate or from today, builds the month and day labels, then reuses the
 * binding's three area wheels as year, month and day. Moving a wheel updates yearIndex, monthIndex
 * or dayIndex, rebuilds the day list when the year or month changes, and rewrites selectedDate.
 * The finish button hands selectedDate to the listener, optionally refusing a date the expiry
 * check flags.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import app.util.DateOptions;

import app.binding.SelAreaDialogBinding2;

import app.util2.TextTimeUtils;

import app.wheel.adapter.ArrayWheelAdapter;

import app.wheel.listener.OnWheelChangedListener;

public class DatePickerDialog2 extends Dialog implements OnWheelChangedListener, View.OnClickListener {

	////////////////////////////Binding///////////////////////////
	public SelAreaDialogBinding2 binding;
	////////////////////////////Variables/////////////////////////
	public Context context;
	/**
	 * Year labels supplied by the caller; each must end in 年 for the year matching and stripping
	 * below to work.
	 */
	public String[] years;
	public String[] months;
	public String[] days;
	public DateSelectListener listener;
	public boolean hasDay;
	public String initialDate;
	/**
	 * year, month and day are one-based numbers used only to place the wheels at the start; after
	 * that the zero-based indexes below drive the selection.
	 */
	public int year;
	public int month;
	public int day;
	public int yearIndex;
	public int monthIndex;
	public int dayIndex;
	/**
	 * Starts equal to initialDate and is rewritten on every wheel change; it is what the listener
	 * receives.
	 */
	public String selectedDate;
	public ArrayWheelAdapter yearAdapter,monthAdapter,dayAdapter;
	/**
	 * Shown as the title only if set before onCreate runs; neither constructor sets it.
	 */
	public String hintText;
	/**
	 * Only when this and hasDay are both true does finish run the expiry check.
	 */
	public boolean limitToToday=false;

	////////////////////////////Constructions////////////////////
	public DatePickerDialog2(Context context, String[] years, String initialDate, boolean hasDay, DateSelectListener listener) {
		super(context, R.style.red_dialog);
		this.context = context;
		this.listener = listener;
		this.years = years;
		this.hasDay = hasDay;
		this.initialDate = initialDate;
	}

	public DatePickerDialog2(Context context, String[] years, String initialDate, boolean hasDay,boolean limitToToday, DateSelectListener listener) {
		super(context, R.style.red_dialog);
		this.context = context;
		this.listener = listener;
		this.years = years;
		this.hasDay = hasDay;
		this.initialDate = initialDate;
		this.limitToToday=limitToToday;
	}

	////////////////////////////Interface//////////////////////////
	public interface DateSelectListener {
		void onDateSelected(String date);
	}

	////////////////////////////Override////////////////////////////
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SelAreaDialogBinding2.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// An empty initialDate falls back to today. Otherwise it is split on '-' and must hold at
		// least year and month parts, plus a day part when hasDay is true.
		if(TextTimeUtils.isEmptyOrNull(initialDate)) {
			if(hasDay) {
				initialDate = DateUtils.currentDate();
			} else {
				initialDate = DateUtils.currentYearMonth();
			}
			year =  Integer.valueOf(DateOptions.getCurrentYear());
			month = Integer.valueOf(DateOptions.getCurrentMonth());
			day = Integer.valueOf(DateOptions.getCurrentDay());
		} else {
			String[] comp = initialDate.split("-");
			year = Integer.valueOf(comp[0]);
			month = Integer.valueOf(comp[1]);
			if(hasDay) {
				day = Integer.valueOf(comp[2]);
			}
		}
		selectedDate = initialDate;
		loadOptions();
		setupWheels();
		binding.cancel.setOnClickListener(this);
		binding.finish.setOnClickListener(this);
		binding.content.setOnClickListener(this);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}

	private void loadOptions() {
		months = DateOptions.getMonthOptions();
		// month - 1 turns the one-based month into the zero-based form that refreshDays also
		// passes as monthIndex.
		days = DateOptions.getDayOptions(year, month-1);
	}

	private void setupWheels() {
		if(!TextTimeUtils.isEmptyOrNull(hintText)) {
			binding.title.setText(hintText);
			binding.title.setVisibility(View.VISIBLE);
		} else {
			binding.title.setVisibility(View.GONE);
		}
		getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		binding.province.setVisibility(View.GONE);
		binding.city.setVisibility(View.GONE);
		binding.district.setVisibility(View.GONE);
		binding.province.setAlpha(1f);
		binding.city.setAlpha(1f);
		binding.district.setAlpha(1f);
		binding.province.setVisibleItems(7);
		binding.province.setVisibility(View.VISIBLE);
		yearAdapter = new ArrayWheelAdapter(context, years);
		binding.province.setViewAdapter(yearAdapter);
		// Stops at the first label equal to the year plus 年; if none matches, yearIndex stays 0.
		for(int i = 0; i < years.length; i++) {
			//设置初始年
			if(years[i].equals(year + "年")) {
				yearIndex = i;
				binding.province.setCurrentItem(i);
				break;
			}
		}
		binding.city.setVisibleItems(7);
		binding.city.setVisibility(View.VISIBLE);
		monthAdapter = new ArrayWheelAdapter(context, months);
		binding.city.setViewAdapter(monthAdapter);
		for(int j =0; j<months.length;j++){
			//设置初始月
			if(months[j].equals(month + "月")) {
				monthIndex = j;
				binding.city.setCurrentItem(j);
			}
		}
		if(hasDay) {
			binding.district.setVisibleItems(7);
			binding.district.setVisibility(View.VISIBLE);
			dayAdapter = new ArrayWheelAdapter(context, days);
			binding.district.setViewAdapter(dayAdapter);
			for(int k=0;k<days.length;k++){
				//设置初始日
				if(days[k].equals(day + "日")){
					dayIndex = k;
					binding.district.setCurrentItem(dayIndex);
				}
			}
		}
		// All three wheels get the listener, the day wheel included even when hasDay is false.
		binding.province.addChangedListener(this);
		binding.city.addChangedListener(this);
		binding.district.addChangedListener(this);

	}


	/**
	 * Takes a year label and zero-based month and day indexes, then zero-pads the one-based
	 * values: month index 8 gives 09, index 9 gives 10, and day index 4 gives 05. The day part is
	 * appended only when hasDay is true.
	 */
	private void updateSelectedDate(String year, int month, int day) {
		StringBuilder builder = new StringBuilder();
		builder.append(year.replace("年", ""));
		builder.append("-");
		if(month <= 8) {
			builder.append("0").append(month + 1);
		} else {
			builder.append(month + 1);
		}
		if(hasDay) {
			builder.append("-");
			if(day <= 8) {
				builder.append("0").append(day + 1);
			} else {
				builder.append(day + 1);
			}
		}
		selectedDate = builder.toString();
	}

	private void refreshDays() {
		// The year comes from the selected label with 年 removed, and monthIndex is passed as the
		// zero-based month.
		days = DateOptions.getDayOptions(Integer.valueOf(years[yearIndex].replace("年","")), monthIndex);
		ArrayWheelAdapter adapter = new ArrayWheelAdapter(context, days);
		binding.district.setViewAdapter(adapter);
		// Clamps the day when the new month is shorter: a dayIndex of 30 against a list of 30
		// labels becomes 29, the last day.
		if(dayIndex >= days.length) {
			dayIndex = days.length - 1;
			binding.district.setCurrentItem(dayIndex);
		} else {
			binding.district.setCurrentItem(dayIndex);
		}
		// Rebuilds selectedDate so a year or month change shows up even if the day wheel is never
		// touched.
		updateSelectedDate(years[yearIndex],monthIndex, dayIndex);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The wheels are told apart by view id, using the area ids for district, city and
		// province.
		int id = wheel.getId();
		if(id == R.id.selarea_district) {
			dayIndex = newValue;
			updateSelectedDate(years[yearIndex],monthIndex, dayIndex);
		} else if(id == R.id.selarea_city) {
			monthIndex = newValue;
			refreshDays();
		} else if(id == R.id.selarea_privice) {
			yearIndex = newValue;
			refreshDays();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Tapping the content area or cancel closes the dialog without notifying the listener.
		if(id == R.id.selarea_main || id == R.id.selarea_cancel) {
			dismiss();
		} else if(id == R.id.selarea_finish) {
			if(hasDay&&limitToToday) {
				// The day is tested at its last second, 23:59:59. If the utility reports it as
				// expired, the dialog stays open and the listener is not called.
				if(DateUtils.checkDateTimeExpired(context,selectedDate+" 23:59:59")) {
					return;
				}
			}
			if(listener != null) {
				listener.onDateSelected(selectedDate);
			}
			dismiss();
		}
	}


}
