/*
 * Shows one recommended task in a full-screen popup with its name, price, publisher labels and
 * creation date, plus buttons to open the task or close. The constructor stores the context and
 * task and runs initView. initView inflates the layout, configures the window and looks up the
 * views, and only then calls bindData, which needs those views. Callers display the popup with
 * show, which places it at the parent window's origin.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.battery.BatteryTaskDetailsActivity;
import com.talsara.wodeshaoyang.data.battery.TaskListBean;

import app.display.TaskHallHelper;
import app.util.NumberFormats;
import app.util.PopupWindowUtils;
import app.util.SpanFormatter;
import app.util2.DateUtils2;

public class TaskRecommendPopup extends PopupWindow implements View.OnClickListener{
    private Context context;
    private TaskListBean task;
    private TextView actionButton;
    private TextView priceText;
    private TextView publisherText;
    private TextView contentText;
    private TextView timeText;
    private ImageView closeButton;

    public TaskRecommendPopup(Context context, TaskListBean task){
        this.context = context;
        this.task = task;
        this.initView();
    }

    private void bindData(){
        this.contentText.setText(this.task.getName());
        // The bounty is turned into a string, formatted as a display price and rendered as a span
        // with the given size arguments.
        Spannable priceSpan = SpanFormatter.buildPriceSpanWithCents(context, NumberFormats.formatDisplayPrice(this.task.getBounty()+""), 38, 20,20);
        this.priceText.setText(priceSpan);
        TaskHallHelper.applyTaskLabels(context, this.task.getType(), this.publisherText,this.task.shopName);
        // creationTime is in seconds; multiplying by 1000L converts it to milliseconds in long
        // arithmetic, so large values don't overflow int.
        this.timeText.setText("发布日期:"+ DateUtils2.formatDate(this.task.creationTime * 1000L));
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_battery_recommend_layout, null);
        setContentView(view);
        // Matching the parent in both directions makes the popup cover the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup receives key events while shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        update();
        this.priceText = (TextView)view.findViewById(R.id.task_price_tv);
        this.publisherText = (TextView)view.findViewById(R.id.task_publisher_tv);
        this.contentText = (TextView)view.findViewById(R.id.task_content_tv);
        this.timeText = (TextView)view.findViewById(R.id.task_time_tv);
        this.actionButton = (TextView)view.findViewById(R.id.task_btn);
        this.closeButton = (ImageView)view.findViewById(R.id.close_iv);

        this.actionButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);

        PopupWindowUtils.setLayoutInScreen(this, true);
        //解决輸入法遮擋
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        bindData();
    }

    public void show(View parent){
        // NO_GRAVITY with zero offsets anchors the popup's top-left corner at the window's origin;
        // any view in the target window works as the parent.
        this.showAtLocation(parent, Gravity.NO_GRAVITY,0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.task_btn:
                // Opens the detail screen with the task's URL, the task itself and the value 1,
                // then closes the popup.
                BatteryTaskDetailsActivity.launchWithTask(this.context, this.task.getUrl(), this.task, 1);
                this.dismiss();
                break;
            case R.id.close_iv: //关闭
                // The showing check makes a close tap harmless when the popup is already
                // dismissed.
                if(this.isShowing()){
                    this.dismiss();
                }
                break;
        }
    }
}
