/*
 * Binds TimeInfoBean slots into cells whose label is the slot's time. The time is prefixed by the
 * slot's date string, or by "今天" or "明天" when that date string matches keys built in the
 * constructor. Those keys are formatted once from Calendar, so an adapter instance keeps comparing
 * against the day it was created. Checked items get a stroked background and a different text
 * colour. A tap passes the item and its position to the DateTimeClickListener.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.gohome.DateInfoBean;
import com.talsara.wodeshaoyang.data.gohome.TimeInfoBean;

import java.util.Calendar;
import java.util.List;

import app.binding.SelectTimeItemBinding;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class DateTimeAdapter extends RecyclerView.Adapter {


    public Context context;

    /**
     * Must hold only TimeInfoBean elements, because onBindViewHolder casts each one.
     */
    public List items;
    public ImageLoader imageLoader = null;

    public DateTimeClickListener listener;

    public interface DateTimeClickListener {
        void onItemClick(TimeInfoBean tabBean, int position);
    }

    /**
     * Left one day ahead once the constructor finishes, because it is reused to compute tomorrow.
     */
    public Calendar calendar;
    /**
     * Built as year, month and day joined with "-". The month is appended as a plain number and
     * only the day gets a leading zero below 10, so day 7 of month 3 in year Y gives "Y-3-07".
     * Item date strings must use the same shape for the day words to appear.
     */
    public final StringBuilder todayKey;
    public final StringBuilder tomorrowKey;
    public final int todayYear;
    public final int todayMonth;
    public final int todayDay;
    public final int tomorrowYear;
    public final int tomorrowMonth;
    public final int tomorrowDay;

    public DateInfoBean selectedDate;//选择的日期

    public DateTimeAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();

        //今天和明天的日期串,与条目的日期比较以显示“今天”“明天”
        calendar = Calendar.getInstance();
        todayKey = new StringBuilder();
        tomorrowKey = new StringBuilder();
        todayYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);


        if(todayDay < 10){
            todayKey.append(todayYear).append("-").append(todayMonth).append("-").append("0").append(todayDay);
        }else{
            todayKey.append(todayYear).append("-").append(todayMonth).append("-").append(todayDay);
        }



        // Calendar.add rolls over month and year ends, so on the last day of a year tomorrowYear
        // is one larger and tomorrowMonth is 1.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowYear = calendar.get(Calendar.YEAR);
        tomorrowMonth = calendar.get(Calendar.MONTH) + 1;
        tomorrowDay = calendar.get(Calendar.DAY_OF_MONTH);

        if(tomorrowDay < 10){
            tomorrowKey.append(tomorrowYear).append("-").append(tomorrowMonth).append("-").append("0").append(tomorrowDay);
        }else{
            tomorrowKey.append(tomorrowYear).append("-").append(tomorrowMonth).append("-").append(tomorrowDay);
        }
    }


    public void setSelectedDate(DateInfoBean selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setListener(DateTimeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DateTimeViewHolder viewHolder = (DateTimeViewHolder) holder;
        TimeInfoBean item = (TimeInfoBean) items.get(position);

        // When the date string is null or empty, only the time value is shown.
        if(!TextTimeUtils.isEmptyOrNull(item.getDateInfo())){
            // Default label is the date, a space, then the time. The two checks below may replace
            // it with a day word followed directly by the time, with no space. Example: a dateInfo
            // equal to todayKey with timeValue "10:00" ends as "今天10:00".
            viewHolder.getBinding().timeTv.setText(item.getDateInfo()+" "+item.getTimeValue());

            if(todayKey.toString().equals(item.getDateInfo())){
                viewHolder.getBinding().timeTv.setText("今天"+item.getTimeValue());
            }


            if(tomorrowKey.toString().equals(item.getDateInfo())){
                viewHolder.getBinding().timeTv.setText("明天"+item.getTimeValue());
            }


        }else{
            viewHolder.getBinding().timeTv.setText(item.getTimeValue());
        }




        // Only checked cells get a stroke. Since a new drawable is set on every bind, a recycled
        // unchecked cell drops any earlier stroke.
        if(item.isCheck()){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(16);
            drawable.setStroke(1, Color.parseColor("#FFFF7D4D"));
            drawable.setColor(Color.parseColor("#FFFDEEE9"));
            viewHolder.getBinding().container.setBackgroundDrawable(drawable);

            viewHolder.getBinding().timeTv.setTextColor(Color.parseColor("#FFFF4214"));
        }else{
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(16);
            drawable.setColor(Color.parseColor("#FFF1F1F1"));
            viewHolder.getBinding().container.setBackgroundDrawable(drawable);
            viewHolder.getBinding().timeTv.setTextColor(Color.parseColor("#252623"));
        }

        // The callback gets the item and the position captured at this bind, and is skipped when
        // no listener is set.
        viewHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent's context before any bind runs.
        context = parent.getContext();
        SelectTimeItemBinding binding = SelectTimeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DateTimeViewHolder(binding);
    }


    public static class DateTimeViewHolder extends RecyclerView.ViewHolder {

        public SelectTimeItemBinding binding;

        public DateTimeViewHolder(SelectTimeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SelectTimeItemBinding getBinding() {
            return binding;
        }

    }
}
