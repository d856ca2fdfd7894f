/*
 * Shows a full-screen confirmation dialog that explains an order's cancellation terms and lets the
 * user cancel the order or keep it. The constructor only stores the order, shop, stay type and
 * listener. onCreate inflates the binding, sizes the container, builds the policy text and wires
 * three buttons. updateCancelText first checks the order's accept flag, then picks wording from
 * either the shop's day-rate rules or the order's own hourly rule, and prints every date through
 * formatChineseDate. Only the cancel button reaches the listener, and it dismisses the dialog
 * after onConfirm returns.
 */
package app.hotel.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.hotel.HotelOrderDetailBean;
import com.talsara.wodeshaoyang.data.hotel.RoomShopsBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.binding.CancelOrderDialogBinding;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 取消政策对话框
 */
public class CancelPolicyDialog extends Dialog {

    /**
     * Supplies the day-rate cancel rule, deadline hour, fees and day offset. When it is null,
     * updateCancelText leaves the text view untouched.
     */
    public RoomShopsBean shop;

    /**
     * Created in onCreate, so every method that writes to the views must run after that point.
     */
    public CancelOrderDialogBinding binding;
    public Context context;
    public HotelOrderDetailBean order;
    public int stayType;
    public CancelListener listener;
    public List items = new ArrayList<>();

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param order    订单信息
     * @param shop     店铺信息
     * @param stayType 入住类型，0为日租，其他为时租
     * @param listener 取消确认监听器
     */
    public CancelPolicyDialog(Context context, HotelOrderDetailBean order, RoomShopsBean shop,
                              int stayType, CancelListener listener) {
        super(context, R.style.full_screen_dialog_style);
        this.context = context;
        this.order = order;
        this.shop = shop;
        this.stayType = stayType;
        this.listener = listener;
    }



    // 格式化日期为中文格式
    public String formatChineseDate(String dateString) {
        // Null or empty input gives an empty string rather than a partial date.
        if (TextTimeUtils.isEmptyOrNull(dateString)) {
            return "";
        }
        
        // 如果是包含时间的格式，先提取日期部分
        String datePart = dateString;
        // Anything longer than yyyy-MM-dd, such as a value with a time after it, is cut to its
        // first ten characters before splitting.
        if (dateString.length() > 10) {
            datePart = dateString.substring(0, 10);
        }
        
        String[] dateParts = datePart.split("-");
        // Input that does not split into exactly three hyphen-separated parts gives an empty
        // string, so callers that append it print only the hour and the suffix.
        if (dateParts.length != 3) {
            return "";
        }
        
        String year = dateParts[0];
        String month = dateParts[1];
        String day = dateParts[2];
        
        // Each part keeps its own padding, so a month part of 03 is printed as 03月, not 3月.
        return year + "年" + month + "月" + day + "日";
    }

    /**
     * 调整窗口大小
     */
    public final void adjustWindowSize() {
        // Both sizes are pixel values from NavigationBarUtils. They are written straight into the
        // root layout's params so the content fills the full-screen dialog window.
        int width = NavigationBarUtils.getDisplayMetrics2(context).widthPixels;
        int height = NavigationBarUtils.getDisplayMetrics2(context).heightPixels;

        // 设置容器大小为全屏
        binding.dialogLayout.getLayoutParams().height = height;
        binding.dialogLayout.getLayoutParams().width = width;
    }

    /**
     * 更新取消信息文本
     */
    public final void updateCancelText() {
        // Without a shop, the text view keeps whatever the layout defines. This also holds for
        // hourly stays, even though they do not read the shop.
        if (shop == null) {
            return;
        }
        
        // An accept flag of 0 skips all policy wording and shows only a plain confirmation
        // question.
        if (order.getAccept_flag() == 0) {
            binding.cancelInfoTv.setText("您确定要取消当前订单吗？");
            return;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // stayType 0 reads the shop's day rules; any other value reads the hourly rule
            // attached to the order.
            if (stayType == 0) {
                // Day rule 0 means no cancellation. A rule other than 0, 1 or 2 appends nothing,
                // so the view is set to an empty string.
                if (shop.getDay_cancel_rule()==0){
                    //商家根据您的入住和离店时间，为您保留房间。订单一经确定，不可取消
                    stringBuilder.append("商家根据您的入住和离店时间，为您保留房间。订单一经确定，不可取消");
                }else if (shop.getDay_cancel_rule()==1){
                    // A day fee of 0 gives a free-cancellation deadline of the check-in date at
                    // the shop's cancel hour. Otherwise the fee percentage applies before that
                    // hour, and cancellation is closed after it.
                    if (shop.getDay_service()== 0){
                        stringBuilder.append(formatChineseDate(order.getCheckin_date()) + shop.getDay_cancel_time());
                        stringBuilder.append("点前可免费取消。");
                    }else {
                        stringBuilder.append(formatChineseDate(order.getCheckin_date()));//入住日期
                        stringBuilder.append(shop.getDay_cancel_time());//取消时间点
                        stringBuilder.append("点前取消，收取");
                        stringBuilder.append(shop.getDay_service());//手续费比例
                        stringBuilder.append("%房费作为手续费。");
                        stringBuilder.append(formatChineseDate(order.getCheckin_date()));//入住日期
                        stringBuilder.append(shop.getDay_cancel_time());//取消时间点
                        stringBuilder.append("点之后不可取消。");
                    }

                }else if (shop.getDay_cancel_rule()==2){

                    // Rule 2 moves the deadline back by day_cancel_num days. For example, an
                    // offset of 2 with check-in on the 10th gives a deadline on the 8th, and
                    // Calendar carries the shift across month and year ends.
                    DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        //日期 向前推几天
                        Date date = dateFormatter.parse(order.getCheckin_date());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.DAY_OF_MONTH, -shop.getDay_cancel_num());
                        String getHotelTime2 = dateFormatter.format(calendar.getTime());
                        // The free wording prints the check-in date and the shifted deadline
                        // joined by a hyphen. A nonzero other-day fee prints the fee and the
                        // closing sentence against the shifted date only.
                        if (shop.getOther_day_service()==0){
                            stringBuilder.append(formatChineseDate(order.getCheckin_date()));
                            stringBuilder.append("-");
                            stringBuilder.append(formatChineseDate(getHotelTime2) + shop.getDay_cancel_time());
                            stringBuilder.append("点前可免费取消。");
                            
                        }else {
                            stringBuilder.append(formatChineseDate(getHotelTime2));
                            stringBuilder.append(shop.getDay_cancel_time());
                            stringBuilder.append("点前取消，收取");
                            stringBuilder.append(shop.getOther_day_service());
                            stringBuilder.append("%房费作为手续费。");
                            stringBuilder.append(formatChineseDate(getHotelTime2));
                            stringBuilder.append(shop.getDay_cancel_time());//取消时间点
                            stringBuilder.append("点之后不可取消。");
                        }
                    } catch (ParseException e) {
                        // A check-in date that does not parse as yyyy-MM-dd escapes as an
                        // unchecked exception out of the dialog's onCreate.
                        throw new RuntimeException(e);
                    }
                }
            }else {
                // Hourly stays read the order's own cancel rule, so getCancel_rule must return
                // non-null here. Rule 0 forbids cancelling, and rule 1 shows a percentage fee only
                // when that fee is above 0.
                if (order.getCancel_rule().getHour_cancel_rule()== 0){
                    stringBuilder.append("商家根据您的入住和离店时间，为您保留房间。订单一经确定，不可取消。");
                } else if (order.getCancel_rule().getHour_cancel_rule()== 1){
                    if (order.getCancel_rule().getHour_service()>0){
                        stringBuilder.append("入住前取消将扣除 ");
                        stringBuilder.append(order.getCancel_rule().getHour_service());
                        stringBuilder.append("%房费作为手续费。");
                    }else {
                        stringBuilder.append("入住前可免费取消。");
                    }


                }
            }

            binding.cancelInfoTv.setText(stringBuilder.toString());
        }





    }

    /**
     * Implemented by the caller to carry out the cancellation once the user confirms.
     */
    public interface CancelListener {
        void onConfirm();
    }

    /**
     * 创建并配置对话框
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before adjustWindowSize and updateCancelText run, because both
        // write to its views.
        binding = CancelOrderDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 调整窗口大小
        adjustWindowSize();

        // 更新取消信息文本
        updateCancelText();

        // 设置关闭按钮点击事件
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // 设置取消订单按钮点击事件
        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, the tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onConfirm();
                    dismiss();
                }

            }
        });

        // 设置保留订单按钮点击事件
        binding.saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeping the order only closes the dialog; the listener is not notified.
                dismiss();
            }
        });
    }
}
