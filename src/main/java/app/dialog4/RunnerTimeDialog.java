/*
 * Bottom dialog that lets the user pick today or tomorrow, an hour and a ten-minute slot, then
 * hands the choice to a TimeSelectListener as a date-time string. The constructor stores the
 * caller's hour lists and the two minute bounds. onCreate builds the views and calls
 * populateTimes, which fills hourEntries and minuteEntries and pre-selects a first hour and slot.
 * HourAdapter and MinuteAdapter draw those two lists and, on a tap, rewrite the shared
 * selectedHour and selectedMinute strings and check flags; an hour tap also rebuilds the minute
 * list. onClick switches tabs through dayIndex and, on confirm, formats and delivers the chosen
 * time.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import app.util.AppToast;
import app.util.SkinTheme;
import app.util.TextHelper;

public class RunnerTimeDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView cancelView, sureView;
    public ListView hourList, minuteList;
    public TextView todayView, tomorrowView;
    public HourAdapter hourAdapter;
    public TimeSelectListener listener;
    public MinuteAdapter minuteAdapter;

    /**
     * todayHours and tomorrowHours are the caller's RunnerSendTimeEntity lists. hourEntries and
     * minuteEntries are the lists the two adapters display; they are created in onCreate, so they
     * are null before the dialog is first shown.
     */
    public List todayHours, tomorrowHours, hourEntries, minuteEntries;
    public RunnerSendTimeEntity sendTime;
    /**
     * Both hold decimal text; an empty string means nothing is chosen, and an hour of "-1" is the
     * entry labelled for leaving right away, which needs no minute.
     */
    public String selectedHour, selectedMinute;
    /**
     * dayIndex is 0 for today (the int default) and 1 for tomorrow. currentMinute is the minute
     * the first slot is rounded up from, and maxMinute is the inclusive upper bound on slots
     * offered for the last hour row.
     */
    public int dayIndex, currentMinute, maxMinute;
    public final Drawable arrowDrawable;
    public RunnerTimeDialog(Context mContext, RunnerSendTimeEntity defaultTime,
                            List hourEntries, List minsEntries, int currentMinute, int maxMinute, TimeSelectListener listener) {
        super(mContext, R.style.Theme_Light_NoTitle_Dialog);
        this.context = mContext;
        // The list passed as minsEntries is kept as the tomorrow hour source; every minute slot is
        // generated from startMins in ten-minute steps, not read from a list.
        this.todayHours = hourEntries;
        this.tomorrowHours = minsEntries;
        this.currentMinute = currentMinute;
        this.maxMinute = maxMinute;
        this.sendTime = defaultTime;
        this.listener = listener;
        // Context.getDrawable(int) needs API 21 or later; the bounds are set to the drawable's
        // minimum size.
        arrowDrawable = mContext.getDrawable(R.mipmap.cs_pub_arrow);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
    }

    /**
     * These static accessors take the dialog as an argument; the adapters' click handlers call
     * them with RunnerTimeDialog.this, and each setter returns the value it stored.
     */
    public static Context getDialogContext(RunnerTimeDialog dialog) {
        return dialog.context;
    }

    public static String setSelectedHour(RunnerTimeDialog dialog, String selectedHour) {
        dialog.selectedHour = selectedHour;
        return selectedHour;
    }

    public static String setSelectedMinute(RunnerTimeDialog dialog, String selectedMinute) {
        dialog.selectedMinute = selectedMinute;
        return selectedMinute;
    }

    public static int getDayIndex(RunnerTimeDialog dialog) {
        return dialog.dayIndex;
    }

    public static List getTodayHours(RunnerTimeDialog dialog) {
        return dialog.todayHours;
    }

    public static MinuteAdapter getMinuteAdapter(RunnerTimeDialog dialog) {
        return dialog.minuteAdapter;
    }

    public static MinuteAdapter setMinuteAdapter(RunnerTimeDialog dialog, MinuteAdapter minuteAdapter) {
        dialog.minuteAdapter = minuteAdapter;
        return minuteAdapter;
    }

    public static ListView getMinuteList(RunnerTimeDialog dialog) {
        return dialog.minuteList;
    }

    public static int getCurrentMinute(RunnerTimeDialog dialog) {
        return dialog.currentMinute;
    }

    public static int getMaxMinute(RunnerTimeDialog dialog) {
        return dialog.maxMinute;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // Zero decor padding plus MATCH_PARENT width and bottom gravity make the dialog span the
        // screen width and sit at the bottom edge, rising in through the window animation.
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        View parentView = LayoutInflater.from(context).inflate(R.layout.dialog_runerrands_help_time_layout, null);
        setContentView(parentView);
        cancelView = parentView.findViewById(R.id.cancel_tv);
        sureView = parentView.findViewById(R.id.sure_tv);
        hourList = parentView.findViewById(R.id.dialog_type_lv);
        minuteList = parentView.findViewById(R.id.dialog_min_lv);
        todayView = parentView.findViewById(R.id.today_tv);
        tomorrowView = parentView.findViewById(R.id.tomorrow_tv);

        todayView.setOnClickListener(this);
        tomorrowView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        LinearLayout rootLayout = parentView.findViewById(R.id.dialog_type_root_layout);
        // The list area is set to half of BaseApplication.screenHeight, e.g. 1920 gives 960;
        // changing the params in place works here because the view has not been laid out yet.
        rootLayout.getLayoutParams().height = BaseApplication.screenHeight / 2;

        // With no today hours the today tab is hidden, and populateTimes takes its tomorrow
        // branch.
        if (todayHours == null || todayHours.isEmpty()){
            todayView.setVisibility(View.GONE);
        } else {
            todayView.setVisibility(View.VISIBLE);
        }

        // The lists must exist before populateTimes runs, because it clears them and the adapters
        // read them by reference.
        hourEntries = new ArrayList();
        minuteEntries = new ArrayList();
        populateTimes();
    }

    /**
     * Resets the hour flag on every hour entry and the minute flag on every minute entry. After
     * onClick has done hourEntries.addAll on a caller list, those entries are the caller's own
     * objects, so their flags are cleared as well.
     */
    public final void clearEntrySelections() {
        if (hourEntries != null && hourEntries.size() > 0) {
            for(int i=0;i<hourEntries.size(); i++) {
                ((RunnerSendTimeEntity)hourEntries.get(i)).isChecked = false;
            }
        }
        if (minuteEntries != null && minuteEntries.size() > 0) {
            for(int i=0;i<minuteEntries.size(); i++) {
                ((RunnerSendTimeEntity)minuteEntries.get(i)).minIsChecked = false;
            }
        }
    }
    /**
     * Formats with the default locale and time zone, the same clock that the hour and minute
     * rounding reads.
     */
    public final String getTodayDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date();
        return df.format(now);
    }
    /**
     * Adding one to DAY_OF_MONTH rolls over month and year ends, so the last day of a month yields
     * the first of the next.
     */
    public final String getTomorrowDate() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = new GregorianCalendar();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return df.format(cal.getTime());
    }
    /**
     * Rebuilds both lists for the active day and picks the starting selection. The tomorrow branch
     * appends to hourEntries without clearing it, so it expects the empty list that onCreate
     * leaves; it is reached only when there are no today hours.
     */
    public final void populateTimes() {
        minuteEntries.clear();
        if (todayHours != null && todayHours.size() > 0) {
            hourEntries.clear();
            // Each hour is copied into a new entity, so check flags set on hourEntries here leave
            // the caller's list untouched. A source entry of -1 that is already checked stays
            // checked and sets selectedHour to "-1"; otherwise index 0 is checked and supplies
            // selectedHour.
            for(int i=0;i<todayHours.size(); i++) {
                RunnerSendTimeEntity sendTimeEntity = new RunnerSendTimeEntity();
                sendTimeEntity.setHour(((RunnerSendTimeEntity)todayHours.get(i)).getHour());
                if (((RunnerSendTimeEntity)todayHours.get(i)).getHour() == -1
                        && ((RunnerSendTimeEntity)todayHours.get(i)).isChecked == true) {
                    sendTimeEntity.isChecked = true;
                    selectedHour = "-1";
                } else {
                    if (i == 0) {
                        sendTimeEntity.isChecked = true;
                        selectedHour = "" + ((RunnerSendTimeEntity) todayHours.get(0)).getHour();
                    }
                }
                hourEntries.add(sendTimeEntity);
            }
            // The today tab is highlighted and the tomorrow tab is dimmed.
            highlightTab(todayView, tomorrowView);
            // The current time is split out of a formatted string; HH is 24-hour, so 14:07 gives
            // currHour 14 and currMins 7.
            Date now = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowDate = df.format(now);
            String timeString = nowDate.split(" ")[1];
            String currentHour = timeString.split(":")[0];
            String currentMins = timeString.split(":")[1];
            int currHour = Integer.parseInt(currentHour);
            int currMins = Integer.parseInt(currentMins);
            // When the first today hour is -1, the minute list stays empty and no minute is
            // pre-selected, since confirming "-1" needs none.
            if (((RunnerSendTimeEntity)todayHours.get(0)).getHour() == -1) {
                minuteEntries.clear();
                minuteAdapter = new MinuteAdapter();
                minuteList.setAdapter(minuteAdapter);
            } else {
                int firstSndingHr = ((RunnerSendTimeEntity) todayHours.get(0)).getHour();
                int startMins = 0;
                // round the start minute up to the next ten-minute slot
                if (firstSndingHr == currHour && currMins < currentMinute) {
                    if (currentMinute > 0 && currentMinute <= 10) {
                        startMins = 10;
                    } else if (currentMinute > 10 && currentMinute <= 20) {
                        startMins = 20;
                    } else if (currentMinute > 20 && currentMinute <= 30) {
                        startMins = 30;
                    } else if (currentMinute > 30 && currentMinute <= 40) {
                        startMins = 40;
                    } else if (currentMinute > 40 && currentMinute <= 50) {
                        startMins = 50;
                    } else if (currentMinute > 50) {
                        // no slot left in this hour, move on to the next one
                        skipToNextHour();
                    }
                } else if (firstSndingHr == currHour && currMins >= currentMinute) {
                    if (currMins > 0 && currMins <= 10) {
                        startMins = 10;
                    } else if (currMins > 10 && currMins <= 20) {
                        startMins = 20;
                    } else if (currMins > 20 && currMins <= 30) {
                        startMins = 30;
                    } else if (currMins > 30 && currMins <= 40) {
                        startMins = 40;
                    } else if (currMins > 40 && currMins <= 50) {
                        startMins = 50;
                    } else if (currMins > 50) {
                        // no slot left in this hour, move on to the next one
                        skipToNextHour();
                    }
                } else if (firstSndingHr > currHour) {
                    if (currentMinute % 10 > 0) {
                        if ((currentMinute / 10 + 1) * 10 <= 50) {
                            startMins = (currentMinute / 10 + 1) * 10;
                        } else {
                            skipToNextHour();
                            startMins = 0;
                        }
                    } else startMins = currentMinute;
                } else startMins = 0;

                // Up to six slots from startMins in ten-minute steps, all below 60: a start of 30
                // gives 30, 40 and 50, and a start of 0 gives 0 to 50. The first slot is checked
                // and becomes selectedMinute.
                for(int i=0;i<6;i++) {
                    int min = startMins + i*10;
                    if (min < 60) {
                        RunnerSendTimeEntity sendTimeEntity = new RunnerSendTimeEntity();
                        sendTimeEntity.setMintime(min);
                        if (i == 0) {
                            sendTimeEntity.minIsChecked = true;
                            selectedMinute = "" + startMins;
                        }
                        minuteEntries.add(sendTimeEntity);
                    }
                }
                // A new MinuteAdapter is bound each time rather than notifying the old one; both
                // read the same minuteEntries list.
                minuteAdapter = new MinuteAdapter();
                minuteList.setAdapter(minuteAdapter);
            }
        } else {
            // Setting dayIndex to 1 makes later hour taps and the confirm use tomorrow's rules and
            // date.
            dayIndex = 1;
            for(int i=0;i<tomorrowHours.size(); i++) {
                RunnerSendTimeEntity sendTimeEntity = new RunnerSendTimeEntity();
                sendTimeEntity.setHour(((RunnerSendTimeEntity)tomorrowHours.get(i)).getHour());
                if (i == 0) {
                    sendTimeEntity.isChecked = true;
                    selectedHour = "" + ((RunnerSendTimeEntity)tomorrowHours.get(0)).getHour();
                }
                hourEntries.add(sendTimeEntity);
            }

            // The first tomorrow hour gets the same rounding on currentMinute, without checking
            // the clock: 0 stays 0 and 15 gives 20. Over 50, the first hour is removed and the new
            // first hour is checked, which needs at least one tomorrow hour for remove(0) to
            // succeed.
            int startMins = 0;
            if (currentMinute > 0 && currentMinute <= 10) {
                startMins = 10;
            } else if (currentMinute > 10 && currentMinute <= 20) {
                startMins = 20;
            } else if (currentMinute > 20 && currentMinute <= 30) {
                startMins = 30;
            } else if (currentMinute > 30 && currentMinute <= 40) {
                startMins = 40;
            } else if (currentMinute > 40 && currentMinute <= 50) {
                startMins = 50;
            } else if (currentMinute > 50) {
                // no slot left in this hour, move on to the next one
                hourEntries.remove(0);
                for(int i=0;i<hourEntries.size(); i++) {
                    if (i == 0) {
                        ((RunnerSendTimeEntity)hourEntries.get(0)).isChecked = true;
                        selectedHour = "" + ((RunnerSendTimeEntity) hourEntries.get(0)).getHour();
                    }
                }
            }
            // Same six-slot build as the today branch, starting at startMins, with the first slot
            // pre-selected.
            for (int j = 0; j < 6; j++) {
                int min = startMins + j*10;
                if (min < 60) {
                    RunnerSendTimeEntity sendTimeEntity = new RunnerSendTimeEntity();
                    sendTimeEntity.setMintime(min);
                    if (j == 0) {
                        sendTimeEntity.minIsChecked = true;
                        selectedMinute = "" + startMins;
                    }
                    minuteEntries.add(sendTimeEntity);
                }
            }
            minuteAdapter = new MinuteAdapter();
            minuteList.setAdapter(minuteAdapter);
            highlightTab(tomorrowView, todayView);
        }
        // The hour adapter is created once; later runs only notify it, because hourEntries stays
        // the same list object.
        if (hourAdapter == null) {
            hourAdapter = new HourAdapter();
            hourList.setAdapter(hourAdapter);
        }
        else hourAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the first hour, which has no slot left, and checks the new first hour. An empty list
     * leaves selectedHour unchanged.
     */
    private void skipToNextHour() {
        // remove(0) needs at least one entry; the today branch of populateTimes only runs with a
        // non-empty hour list.
        hourEntries.remove(0);
        if (!hourEntries.isEmpty()) {
            ((RunnerSendTimeEntity) hourEntries.get(0)).isChecked = true;
            selectedHour = "" + ((RunnerSendTimeEntity) hourEntries.get(0)).getHour();
        }
    }

    /**
     * Rebuilds tomorrow's minute slots for the first hour from currentMinute, rounded the same way
     * as in populateTimes. Unlike populateTimes it checks no slot and leaves selectedMinute as the
     * caller set it, and above 50 it drops the first hour entry and starts at 0.
     */
    public final void populateTomorrowMinutes() {
        minuteEntries.clear();
        int startMins = 0;
        if (currentMinute > 0 && currentMinute <= 10) {
            startMins = 10;
        } else if (currentMinute > 10 && currentMinute <= 20) {
            startMins = 20;
        } else if (currentMinute > 20 && currentMinute <= 30) {
            startMins = 30;
        } else if (currentMinute > 30 && currentMinute <= 40) {
            startMins = 40;
        } else if (currentMinute > 40 && currentMinute <= 50) {
            startMins = 50;
        } else if (currentMinute > 50) {
            // no slot left in this hour, move on to the next one
            hourEntries.remove(0);
        }
        for (int j = 0; j < 6; j++) {
            int min = startMins + j*10;
            if (min < 60) {
                RunnerSendTimeEntity sendTimeEntity = new RunnerSendTimeEntity();
                sendTimeEntity.setMintime(min);
                minuteEntries.add(sendTimeEntity);
            }
        }
        minuteAdapter = new MinuteAdapter();
        minuteList.setAdapter(minuteAdapter);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.today_tv) {
            // Tapping the tab that is already active does nothing, which keeps the current
            // selection.
            if (dayIndex == 0) return;
            dayIndex = 0;
            // hourEntries briefly holds the caller's today objects, and their flags are cleared.
            // populateTimes then replaces them with fresh copies, and because the flags were
            // cleared, the checked -1 case cannot fire, so index 0 becomes the selection.
            hourEntries.clear();
            selectedHour = "";
            selectedMinute = "";
            hourEntries.addAll(todayHours);
            clearEntrySelections();
            hourAdapter.notifyDataSetChanged();
            highlightTab(todayView, tomorrowView);
            populateTimes();

        } else if (id == R.id.tomorrow_tv) {
            if (dayIndex == 1) return;
            // The caller's tomorrow objects stay in hourEntries with no hour checked and
            // selectedHour empty, so confirming shows the hour prompt until an hour is tapped.
            dayIndex = 1;
            hourEntries.clear();
            selectedHour = "";
            selectedMinute = "";
            hourEntries.addAll(tomorrowHours);
            clearEntrySelections();
            hourAdapter.notifyDataSetChanged();
            highlightTab(tomorrowView, todayView);
            populateTomorrowMinutes();

        } else if (id == R.id.sure_tv) {
            // A toast prompts for an hour, and the early return keeps the dialog open.
            if (TextHelper.isNullOrEmpty(selectedHour)) {//Empty Condition first
                AppToast.showShort(context, "请选择小时");
                return;
            }
            if (dayIndex == 0) {//Today
                // The immediate option sends the current date-time with its real seconds and skips
                // the minute check.
                if (selectedHour.equals("-1")) {
                    Date now = new Date();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String nowDate = df.format(now);
                    if (listener != null) {
                        listener.onTimeChosen(nowDate);
                    }
                } else {
                    if (TextHelper.isNullOrEmpty(selectedMinute)) {
                        AppToast.showShort(context, "请选择分钟");
                        return;
                    }
                    if (listener != null) {
                        // Builds the date, a space, then a two-digit hour and minute and ":00".
                        // Hour 9 and minute 0 append " 09:00:00", while hour 14 and minute 30
                        // append " 14:30:00".
                        StringBuilder str = new StringBuilder(getTodayDate());
                        if (Integer.parseInt(selectedHour) < 10) {
                            str.append(" 0");
                            str.append(selectedHour);
                        } else str.append(" " + selectedHour);
                        str.append(":");
                        if (Integer.parseInt(selectedMinute) < 10) {
                            str.append("0");
                            str.append(selectedMinute);
                        } else str.append(selectedMinute);
                        str.append(":00");
                        listener.onTimeChosen(str.toString());
                    }
                }
            } else if (dayIndex == 1) {//Tomorrow
                if (TextHelper.isNullOrEmpty(selectedMinute)) {
                    AppToast.showShort(context, "请选择分钟");
                    return;
                }
                if (listener != null) {
                    // Same formatting as for today, but on tomorrow's date; there is no
                    // immediate-option branch here.
                    StringBuilder str = new StringBuilder(getTomorrowDate());
                    if (Integer.parseInt(selectedHour) < 10) {
                        str.append(" 0");
                        str.append(selectedHour);
                    } else str.append(" " +selectedHour);
                    str.append(":");
                    if (Integer.parseInt(selectedMinute) < 10) {
                        str.append("0");
                        str.append(selectedMinute);
                    } else str.append(selectedMinute);
                    str.append(":00");
                    listener.onTimeChosen(str.toString());
                }
            }
            // The dialog closes only after a complete confirm. It still closes when no listener is
            // set, in which case no callback is made.
            dismiss();
        } else if (id == R.id.cancel_tv) {
            dismiss();
        }
    }

    /**
     * Marks the first tab as selected with a white background and primary text colour; the second
     * gets the page background and the tertiary text colour.
     */
    public final void highlightTab(TextView toHighlight, TextView toSetNormal) {
        toHighlight.setBackgroundColor(Color.WHITE);
        toHighlight.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        toSetNormal.setBackgroundColor(context.getResources().getColor(R.color.base_page_bgcolor));
        toSetNormal.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
    }

    public interface TimeSelectListener {
        /**
         * Receives the chosen time as formatted text, either "yyyy-MM-dd HH:mm:00" or, for the
         * immediate option, the current time with seconds.
         */
        void onTimeChosen(String day);
    }

    /**
     * Shows hourEntries with a check mark on the entry whose isChecked is set. getItem returns the
     * position, not the entity.
     */
    public class HourAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return hourEntries == null ? 0 : hourEntries.size();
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
            // A fresh row is inflated on every call, so nothing carries over from a recycled view.
            convertView = LayoutInflater.from(context).inflate(R.layout.run_help_dialog_bottom_single_item_layout, null);
            TextView nameView = convertView.findViewById(R.id.dialog_type_item_name_tv);
            ImageView selectView = convertView.findViewById(R.id.dialog_type_item_select_iv);
            final RunnerSendTimeEntity mData = (RunnerSendTimeEntity) hourEntries.get(position);
            Drawable selectedImg = context.getDrawable(R.mipmap.cs_pub_item_selected);
            selectedImg.setTint(SkinTheme.getInstance().getThemeColor());
            selectView.setImageDrawable(selectedImg);
            // Hour -1 gets its own fixed label; any other hour shows the number followed by a
            // suffix.
            if (mData.getHour() == -1) {
                nameView.setText("立即前往");
            } else nameView.setText(mData.getHour() + "点");
            if (mData.isChecked) {
                selectView.setVisibility(View.VISIBLE);
                nameView.setTextColor(context.getColor(R.color.color_1C1C1D));
            } else {
                nameView.setTextColor(context.getColor(R.color.base_txt_three_color));
                selectView.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The tapped hour becomes selectedHour and the only checked entry;
                    // notifyDataSetChanged redraws the check marks.
                    selectedHour = "" + ((RunnerSendTimeEntity)hourEntries.get(position)).getHour();
                    for(int i=0;i<hourEntries.size(); i++) {
                        if (position == i) {
                            ((RunnerSendTimeEntity)hourEntries.get(i)).isChecked = true;
                        }
                        else {
                            ((RunnerSendTimeEntity)hourEntries.get(i)).isChecked = false;
                        }
                    }
                    notifyDataSetChanged();
                    minuteEntries.clear();
                    // The minute list is rebuilt unchecked, so every hour requires a fresh minute
                    // tap.
                    selectedMinute = "";
                    if (dayIndex == 0) {//Today
                        Date now = new Date();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String nowDate = df.format(now);
                        String timeString = nowDate.split(" ")[1];
                        String currentHour = timeString.split(":")[0];
                        String currentMins = timeString.split(":")[1];
                        int currHour = Integer.parseInt(currentHour);
                        int currMins = Integer.parseInt(currentMins);
                        // For today, the row is judged by the caller's today hour at the same
                        // position. A -1 row leaves the minute list empty, and only refreshes or
                        // binds the adapter.
                        if (((RunnerSendTimeEntity)getTodayHours(RunnerTimeDialog.this).get(position)).getHour() == -1) {
                            if (getMinuteAdapter(RunnerTimeDialog.this) != null) getMinuteAdapter(RunnerTimeDialog.this).notifyDataSetChanged();
                            else {
                                setMinuteAdapter(RunnerTimeDialog.this, new MinuteAdapter());
                                getMinuteList(RunnerTimeDialog.this).setAdapter(getMinuteAdapter(RunnerTimeDialog.this));
                            }
                        } else {
                            int startMins = 0;

                            // The start slot depends on the row. If the first row is the current
                            // hour and the clock is before currentMinute, currentMinute is rounded
                            // up, e.g. 23 gives 30. Any other row at the current hour rounds the
                            // clock minute, e.g. 41 gives 50. A first row that is still ahead
                            // rounds currentMinute the same way as populateTimes. Every other row
                            // starts at 0, and values above 50 also leave 0, without dropping the
                            // hour.
                            if (((RunnerSendTimeEntity)getTodayHours(RunnerTimeDialog.this).get(position)).getHour() == currHour
                                    && currMins < getCurrentMinute(RunnerTimeDialog.this) && position == 0) {
                                if (getCurrentMinute(RunnerTimeDialog.this) > 0 && getCurrentMinute(RunnerTimeDialog.this) <= 10) {
                                    startMins = 10;
                                } else if (getCurrentMinute(RunnerTimeDialog.this) > 10 && getCurrentMinute(RunnerTimeDialog.this) <= 20) {
                                    startMins = 20;
                                } else if (getCurrentMinute(RunnerTimeDialog.this) > 20 && getCurrentMinute(RunnerTimeDialog.this) <= 30) {
                                    startMins = 30;
                                } else if (getCurrentMinute(RunnerTimeDialog.this) > 30 && getCurrentMinute(RunnerTimeDialog.this) <= 40) {
                                    startMins = 40;
                                } else if (getCurrentMinute(RunnerTimeDialog.this) > 40 && getCurrentMinute(RunnerTimeDialog.this) <= 50) {
                                    startMins = 50;
                                }

                            } else if (((RunnerSendTimeEntity)getTodayHours(RunnerTimeDialog.this).get(position)).getHour() == currHour) {
                                if (currMins > 0 && currMins <= 10) {
                                    startMins = 10;
                                } else if (currMins > 10 && currMins <= 20) {
                                    startMins = 20;
                                } else if (currMins > 20 && currMins <= 30) {
                                    startMins = 30;
                                } else if (currMins > 30 && currMins <= 40) {
                                    startMins = 40;
                                } else if (currMins > 40 && currMins <= 50) {
                                    startMins = 50;
                                }
                            } else if (position == 0 && ((RunnerSendTimeEntity)getTodayHours(RunnerTimeDialog.this).get(0)).getHour() > currHour) {
                                if (getCurrentMinute(RunnerTimeDialog.this) % 10 > 0) {
                                    if ((getCurrentMinute(RunnerTimeDialog.this) / 10 + 1) * 10 <= 50) {
                                        startMins = (getCurrentMinute(RunnerTimeDialog.this) / 10 + 1) * 10;
                                    } else {
                                        startMins = 0;
                                    }
                                } else startMins = getCurrentMinute(RunnerTimeDialog.this);
                            } else startMins = 0;

                            // The last hour row caps its slots at maxMinute inclusive instead of
                            // 59: a start of 0 with maxMinute 30 gives 0, 10, 20 and 30, and a
                            // start above maxMinute gives no slots.
                            if (position == hourEntries.size() - 1) {
                                for(int i=0; i<6; i++) {
                                    int min = startMins + i * 10;
                                    if (min <= getMaxMinute(RunnerTimeDialog.this)) {
                                        RunnerSendTimeEntity sendTimeEntity = new RunnerSendTimeEntity();
                                        sendTimeEntity.setMintime(min);
                                        minuteEntries.add(sendTimeEntity);
                                    }
                                }
                            } else {
                                for(int i=0; i<6; i++) {
                                    int min = startMins + i * 10;
                                    if (min < 60) {
                                        RunnerSendTimeEntity sendTimeEntity = new RunnerSendTimeEntity();
                                        sendTimeEntity.setMintime(min);
                                        minuteEntries.add(sendTimeEntity);
                                    }
                                }
                            }
                            // An existing adapter is only notified, since it already reads
                            // minuteEntries; one is bound only if none exists yet.
                            if (getMinuteAdapter(RunnerTimeDialog.this) != null) {
                                getMinuteAdapter(RunnerTimeDialog.this).notifyDataSetChanged();
                            } else {
                                setMinuteAdapter(RunnerTimeDialog.this, new MinuteAdapter());
                                getMinuteList(RunnerTimeDialog.this).setAdapter(getMinuteAdapter(RunnerTimeDialog.this));
                            }
                        }
                    } else {//Tomorrow
                        // For tomorrow, the last row offers 0 up to maxMinute. The first row
                        // starts from currentMinute rounded up, e.g. 15 gives 20, and above 50
                        // gives 0. Middle rows offer the full 0 to 50. A single row counts as the
                        // last row.
                        if (position == hourEntries.size() - 1) {
                            for(int i=0; i<6; i++) {
                                int min = i * 10;
                                if (min <= getMaxMinute(RunnerTimeDialog.this)) {
                                    RunnerSendTimeEntity sendTimeEntity = new RunnerSendTimeEntity();
                                    sendTimeEntity.setMintime(min);
                                    minuteEntries.add(sendTimeEntity);
                                }
                            }
                        } else {
                            int startMins = 0;
                            if (position == 0) {
                                if (getCurrentMinute(RunnerTimeDialog.this) > 0 && getCurrentMinute(RunnerTimeDialog.this) <= 10) {
                                    startMins = 10;
                                } else if (getCurrentMinute(RunnerTimeDialog.this) > 10 && getCurrentMinute(RunnerTimeDialog.this) <= 20) {
                                    startMins = 20;
                                } else if (getCurrentMinute(RunnerTimeDialog.this) > 20 && getCurrentMinute(RunnerTimeDialog.this) <= 30) {
                                    startMins = 30;
                                } else if (getCurrentMinute(RunnerTimeDialog.this) > 30 && getCurrentMinute(RunnerTimeDialog.this) <= 40) {
                                    startMins = 40;
                                } else if (getCurrentMinute(RunnerTimeDialog.this) > 40 && getCurrentMinute(RunnerTimeDialog.this) <= 50) {
                                    startMins = 50;
                                }
                            } else {
                                startMins = 0;
                            }
                            for(int i=0; i<6; i++) {
                                int min = startMins + i * 10;
                                if (min < 60) {
                                    RunnerSendTimeEntity sendTimeEntity = new RunnerSendTimeEntity();
                                    sendTimeEntity.setMintime(min);
                                    minuteEntries.add(sendTimeEntity);
                                }
                            }
                        }

                        if (getMinuteAdapter(RunnerTimeDialog.this) != null) {
                            getMinuteAdapter(RunnerTimeDialog.this).notifyDataSetChanged();
                        } else {
                            setMinuteAdapter(RunnerTimeDialog.this, new MinuteAdapter());
                            getMinuteList(RunnerTimeDialog.this).setAdapter(getMinuteAdapter(RunnerTimeDialog.this));
                        }
                    }
                }
            });
            return convertView;
        }

    }

    /**
     * Shows minuteEntries as minute labels, with a check mark on the entry whose minIsChecked is
     * set. getItem returns the position, not the entity.
     */
    public class MinuteAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return minuteEntries == null ? 0 : minuteEntries.size();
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
            // Inflates a separate row layout from HourAdapter, fresh on each call, and labels each
            // row with the minute value followed by a suffix.
            convertView = LayoutInflater.from(context).inflate(R.layout.run_dialog_bottom_single_item_layout, null);
            TextView nameView = convertView.findViewById(R.id.dialog_type_item_name_tv);
            ImageView selectView = convertView.findViewById(R.id.dialog_type_item_select_iv);
            RunnerSendTimeEntity mData = (RunnerSendTimeEntity) minuteEntries.get(position);

            Drawable selectedImg = context.getDrawable(R.mipmap.cs_pub_item_selected);
            selectedImg.setTint(SkinTheme.getInstance().getThemeColor());

            nameView.setText(mData.getMintime() + "分");
            if (mData.minIsChecked) {
                selectView.setVisibility(View.VISIBLE);
                nameView.setTextColor(context.getColor(R.color.color_1C1C1D));
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
                selectView.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The tapped minute becomes selectedMinute and the only checked slot; the list
                    // is then redrawn. The hour selection is not changed.
                    selectedMinute = "" + ((RunnerSendTimeEntity)minuteEntries.get(position)).getMintime();
                    for(int i=0;i<minuteEntries.size(); i++) {
                        if (position == i) {
                            ((RunnerSendTimeEntity)minuteEntries.get(i)).minIsChecked = true;
                        }
                        else ((RunnerSendTimeEntity)minuteEntries.get(i)).minIsChecked = false;
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
