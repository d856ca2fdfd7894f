/*
 * Builds and shows the app's custom dialogs. Each show method inflates a layout into a Dialog with
 * the shared dialog style, sizes the window from BaseApplication.screenWidth, fills in texts,
 * wires the buttons to the passed callbacks and returns the Dialog. Many buttons run their
 * callback and then close through dismissDialog; in some two-button variants a given callback
 * replaces the close, leaving dismissal to the caller. The bind-phone and verify-code dialogs
 * combine a ValidateCodeTimer with a confirm listener class and a reply Handler. The static
 * selectedIndex is written by the separate-sale dialog's radio group and read by its submit
 * button.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.InformationBatteryPayActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrder;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import java.util.ArrayList;
import java.util.List;

import app.callback.DialogInputCallback;
import app.callback.OrderSubmitCallback;
import app.callback.TextInputCallback;
import app.callback.VoidCallback;
import app.checkout.OrderSubmitHelper;
import app.ebusiness.ShippingFeeAdapter;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DateOptions;
import app.util.StringFormatter;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public abstract class DialogHelper {
    /**
     * Option picked in the separate-sale dialog: 0 for the first radio, 1 for the second. Being
     * static, one value is shared by all callers and by any open separate-sale dialog, and
     * showSeparateSaleDialog resets it to 0 each time it opens.
     */
    public static int selectedIndex;

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the index it was given, so a caller can store and use the value in one expression.
     */
    public static int setSelectedIndex(int index) {
        selectedIndex = index;
        return index;
    }

    /**
     * Tolerates a null dialog and calls dismiss() only while the dialog is showing. A button
     * handler and a callback can therefore both call it, or call it on a dialog that never
     * appeared, with no further effect.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the form for publishing a battery task: name, reward, count and online date. The
     * confirm button checks the fields and, on success, builds a BatteryPublishEntity from the
     * form plus bizid and type. It then closes the dialog, runs the callback and opens
     * InformationBatteryPayActivity with the entity. The close icon only dismisses.
     */
    public static Dialog showBatteryPublishDialog(final Activity activity, final String title, String enableText,
                             String unableText, final String mmoney, final String bizid, final String type, final VoidCallback callback) {
        View promptView = LayoutInflater.from(activity).inflate(R.layout.public_dialog_battery_comfirm_layout, null);
        final Dialog promptDialog = new Dialog(activity, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is the screen width minus 40dp converted to pixels, leaving about 20dp on each
        // side of the centred window. For example, on a 1080 px screen where 40dp is 120 px, the
        // dialog is 960 px wide.
        params.width = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(activity, 40.0f);
        window.setAttributes(params);
        // Back and a tap outside both close the form, and everything typed into it is lost.
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(true);

        final EditText titleEt =  promptView.findViewById(R.id.battery_publish_name_et);
        final EditText moneyEt =  promptView.findViewById(R.id.battery_publish_back_et);
        // Limits the reward to two decimal places. Typing "." into an empty field becomes "0.".
        // Once the existing text holds a dot followed by two characters (for "12.34" the part from
        // the dot is ".34", length 3), each new input is replaced by "" wherever the cursor is.
        // Deletions still go through because their replacement is already empty. Returning null
        // accepts the input unchanged.
        moneyEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 3) {
                                return "";
                            }
                        }
                         return null;
                    }
                }
        });
        final EditText countEt =  promptView.findViewById(R.id.battery_publish_count_et);
        final TextView timeText = promptView.findViewById(R.id.battery_publish_onlinetime_et);
        View ly_date =  promptView.findViewById(R.id.battery_publish_onlinetime_ly);
        ly_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the date last picked, as the yyyyMMdd string the picker returns,
                // and is passed back to the picker as its preselection. The visible text holds
                // only the formatted form.
                String selectedTime = (String) timeText.getTag();
                int currentYear = Integer.valueOf(DateOptions.getCurrentYearText());
                // The picker offers exactly two years. With current year Y, the list is "Y年" then
                // "(Y+1)年", each built by string concatenation on the parsed current year.
                String[] yearList = new String[2];
                for (int i = 0; i < yearList.length; i++) {
                    String year = String.valueOf(currentYear + i);
                    year += "年";
                    yearList[i] = year;
                }

                DatePickerDialog2 datePickerDialog2 = new DatePickerDialog2(activity, yearList, selectedTime, true, true, new DatePickerDialog2.DateSelectListener() {
                    @Override
                    public void onDateSelected(String yyyyMMdd) {
                        // The raw yyyyMMdd value is stored in the tag for later parsing, while the
                        // text shows the DateUtils2.formatDateCnFromString form. Both must change
                        // together or the submit step and the display disagree.
                        timeText.setTag(yyyyMMdd);
                        String date = DateUtils2.formatDateCnFromString(yyyyMMdd);
                        timeText.setText(date);
                    }
                });
                datePickerDialog2.show();
            }
        });

        final ImageView cancelBtn =  promptView.findViewById(R.id.no);
        final TextView okBtn =  promptView.findViewById(R.id.yes);
        ViewStyles.applyRoundedBackground(okBtn);
        okBtn.setText(enableText);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(promptDialog);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in form order: name, reward, count, date, then the total. Each
                // failure shows a toast and returns with the dialog still open, so only the first
                // problem is reported per tap.
                String title = titleEt.getText().toString();
                if (TextTimeUtils.isEmptyOrNull(title)) {
                    MessageUtils.showToastText(activity, "请填写任务名称");
                    return;
                }

                String money = moneyEt.getText().toString();
                if (TextTimeUtils.isEmptyOrNull(money)) {
                    MessageUtils.showToastText(activity, "请填写任务奖励");
                    return;
                } else {
                    try {
                        // The reward must parse as a double and be above zero. When the home
                        // result and its about entity are loaded, it must also not be below
                        // about.getMinFee(); without them that minimum is not checked. Any parse
                        // failure lands in the catch and shows the format toast.
                        double moneyInt = Double.parseDouble(money);
                        if (moneyInt <= 0) {
                            MessageUtils.showToastText(activity, "任务奖励必须大于0");
                            return;
                        }

                        if (BaseApplication.getInstance().getHomeResult() != null
                                && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                            if (moneyInt < about.getMinFee()) {
                                MessageUtils.showToastText(activity, "推广任务的奖励金额不能小于" + about.getMinFee() + "噢");
                                return;
                            }
                        }
                    } catch (Exception e) {
                        MessageUtils.showToastText(activity, "任务奖励格式不正确");
                        return;
                    }
                }

                String countStr = countEt.getText().toString();
                if (TextTimeUtils.isEmptyOrNull(countStr)) {
                    MessageUtils.showToastText(activity, "请填写任务数量");
                    return;
                } else {
                    try {
                        // The count follows the same pattern. It must be a positive int and, when
                        // the about entity is loaded, at least about.getMinNum(). For example,
                        // "2.5" fails Integer.parseInt and shows the format toast instead of a
                        // range message.
                        int count = Integer.parseInt(countStr);
                        if (count <= 0) {
                            MessageUtils.showToastText(activity, "任务数量必须大于0");
                            return;
                        }

                        if (BaseApplication.getInstance().getHomeResult() != null
                                && BaseApplication.getInstance().getHomeResult().getAbout() != null) {
                            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                            if (count < about.getMinNum()) {
                                MessageUtils.showToastText(activity, "推广的数量不能小于" + about.getMinNum() + "噢");
                                return;
                            }
                        }
                    } catch (Exception e) {
                        MessageUtils.showToastText(activity, "任务数量格式不正确");
                        return;
                    }
                }

                // The online date is read from the tag, not the visible text, so it is the
                // yyyyMMdd value set by the picker. The toast appears when no value is set.
                String onlineDate = (String) timeText.getTag();
                if (TextTimeUtils.isEmptyOrNull(onlineDate)) {
                    MessageUtils.showToastText(activity, "请选择上线时间");
                    return;
                }
                try {
                    // Caps the total cost, reward times count, at 99999. For example, 10.5 × 10000
                    // = 105000 is rejected, while 9.99 × 10000 = 99900 passes.
                    if (Double.parseDouble(money) * Integer.parseInt(countStr)>99999){
                        MessageUtils.showToastText(activity, "当前推广费用金额不能大于99999");
                        return;
                    }
                }catch (Exception e){
                }

                // DateUtils2.parseDate turns the yyyyMMdd string into a long, and the entity
                // stores that long as its decimal string.
                long onlinetime = DateUtils2.parseDate(onlineDate);
                String onlinetimeStr = onlinetime + "";
                BatteryPublishEntity entity = new BatteryPublishEntity();
                entity.setOntime(onlinetimeStr);
                // Count and reward are parsed again from the same strings that passed the checks
                // above, so these parses take the already validated values.
                entity.setNum(Integer.parseInt(countStr));
                entity.setName(title);
                entity.setMoney(Double.parseDouble(money));
                entity.setPid(bizid);
                entity.setType(type);

                // The dialog is closed first, then the callback runs, then the pay screen opens
                // with the entity.
                dismissDialog(promptDialog);

                if (callback != null) {
                    callback.onCallBack();
                }
                InformationBatteryPayActivity.start(activity, entity);
            }
        });
        promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        promptDialog.show();
        return promptDialog;
    }

    /**
     * Shows the bind-phone dialog: phone field, code field, a send-code button driven by a
     * 60-second ValidateCodeTimer, and cancel and confirm buttons. Null or empty button texts fall
     * back to the app's ensure and cancel strings. Sending the code is handled here, while
     * confirming goes to BindPhoneClickListener, which sends the bind request. phoneStr, when
     * non-empty, prefills the phone field.
     */
    public static Dialog showBindPhoneDialog(final BaseActivity activity, String titleStr, String okBtnStr, String cancelBtnStr, String phoneStr, int inputType, final DialogInputCallback callback) {
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = activity.getString(R.string.dialog_ensure);
        }
        if (cancelBtnStr == null || cancelBtnStr.equals("")) {
            cancelBtnStr = activity.getString(R.string.dialog_cancel);
        }
        View promptView = LayoutInflater.from(activity).inflate(R.layout.public_dialog_bindphone_comfirm_layout, null);
        final Dialog promptDialog = new Dialog(activity, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Three quarters of the screen width in int arithmetic, multiplying before dividing. For
        // example, 1080 * 3 / 4 = 810 px.
        params.width = BaseApplication.screenWidth * 3 / 4;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(true);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        textView.setText(titleStr);

        final EditText editText = (EditText) promptView.findViewById(R.id.input_edit_info);
        final EditText yz_codeText = (EditText) promptView.findViewById(R.id.input_edit_info_1);

        final Button btn_validate_code = promptView.findViewById(R.id.btn_verification_code);
        // Counts down 60,000 ms in 1,000 ms steps on the send-code button. It is started only
        // after a send reply with info "500", and cancelled when the dialog is dismissed by any
        // route.
        final ValidateCodeTimer timer = new ValidateCodeTimer(60000, 1000, btn_validate_code);
        btn_validate_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone stops here with a toast, before the progress dialog is shown, so
                // no progress dialog is left open.
                String phoneNumber = editText.getText().toString().trim();
                if (phoneNumber.isEmpty()) {
                    AppToast.showShort(activity, CommonToasts.phoneNull());
                    return;
                }
                activity.showProgressDialog();
                // The 3 is forwarded unchanged to getValidateCode together with the trimmed phone;
                // the verify-code dialog passes 4 to the same call.
                UserRemoteRequestHelper.getValidateCode(activity, phoneNumber, 3 , new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The reply handler acts only on NetStatus messages tagged 1283 and closes
                        // the progress dialog first. Only info "500" shows the sent toast and
                        // starts the timer, so after a failed send the button stays usable for
                        // another try.
                        NetStatus protocol = (NetStatus) msg.obj;
                        if (protocol.reponseTag == 1283) {
                            activity.cancelProgressDialog();
                            if ("500".equals(protocol.info)) {
                                AppToast.showShort(activity, CommonToasts.sendSuccess());
                                timer.start();

                            } else if ("-1".equals(protocol.info)) {
                                AppToast.showShort(activity, Messages.networkError());
                            } else {
                                Object object = protocol.object;
                                AppHelper.showToastOrFallback(activity, Messages.operationFailed(), object);
                            }
                        }

                    }
                });

            }
        });

        // inputType applies to the phone field only; the code field keeps whatever input type the
        // layout gives it.
        editText.setInputType(inputType);
        TextView cancelBtn = (TextView) promptView.findViewById(R.id.no);
        TextView okBtn = (TextView) promptView.findViewById(R.id.yes);
        cancelBtn.setText(cancelBtnStr);
        okBtn.setText(okBtnStr);
        // The cursor goes after the prefilled number, for example to index 11 for an 11-character
        // phone.
        if (!TextUtils.isEmpty(phoneStr)) {
            editText.setText(phoneStr);
            editText.setSelection(phoneStr.length());
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(promptDialog);
            }
        });

        // The confirm listener keeps the timer and dialog so that, with a null callback, it can
        // stop the countdown and close the dialog itself.
        okBtn.setOnClickListener(new BindPhoneClickListener(callback, timer, promptDialog,
                editText, activity, yz_codeText));

        // Cancelling here, on every dismissal whether by button, back or outside tap, stops the
        // timer from writing to the button of a closed dialog.
        promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timer.cancel();

            }
        });
        promptDialog.show();

        return promptDialog;
    }

    /**
     * One-button confirmation. The button runs the callback, if any, and then closes the dialog.
     * Back and an outside tap close it without running the callback.
     */
    public static Dialog showEnsureDialog(Context context, String msg, String description, int color, final VoidCallback callback) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout8, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Divides before multiplying, so the width is rounded down to a multiple of 5. For
        // example, 1080 / 6 * 5 = 900, but 1079 / 6 * 5 = 179 * 5 = 895.
        params.width = BaseApplication.screenWidth / 6 * 5;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(true);

        View tv_ensure = promptView.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });
        promptDialog.show();

        return promptDialog;
    }

    /**
     * Two-button dialog in which only the left button reports anything. The left button runs the
     * callback and then closes; the right button just closes, like back or an outside tap.
     */
    public static Dialog showLeftRightDialog(Context context, String title, String msg, String description, int color, int rightColor, final VoidCallback callback) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout7, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = BaseApplication.screenWidth / 6 * 5;

        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(true);

        View tv_left_botton = promptView.findViewById(R.id.tv_left_botton);
        tv_left_botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });
        View tv_right_botton = promptView.findViewById(R.id.tv_right_botton);
        tv_right_botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(promptDialog);
            }
        });
        promptDialog.show();

        return promptDialog;
    }

    /**
     * One- or two-button dialog chosen by showCancelBtn, which also decides whether back cancels
     * it; showCloseBoolean decides outside taps. setCancelable runs second, so when showCancelBtn
     * is false neither back nor an outside tap closes the dialog, even with showCloseBoolean true.
     * A width at or below 0 becomes the full screen width.
     */
    public static Dialog showDialogWithDismiss(Context context, int width, boolean showCloseBoolean, boolean showCancelBtn,
                             String title, String description, String okBtnStr, String cancelBtnStr, int okBtnColor, int cancelBtnColor,
                             final VoidCallback okCallback, final VoidCallback cancelCallback, final VoidCallback dismissCallback) {
        if (width <= 0) {
            width = BaseApplication.screenWidth;
        }
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        if (cancelBtnStr == null || cancelBtnStr.equals("")) {
            cancelBtnStr = context.getString(R.string.dialog_cancel);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout1, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = width;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(showCloseBoolean);
        promptDialog.setCancelable(showCancelBtn);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        textView.setText(title);
        msgView.setText(description);

        // Variable names and ids cross. cancelBtn is the R.id.yes view and carries the ok text and
        // ok callback; okBtn is the R.id.no view and carries the cancel text and cancel callback.
        // Keep this pairing when editing the listeners below.
        TextView cancelBtn = (TextView) promptView.findViewById(R.id.yes);
        TextView okBtn = (TextView) promptView.findViewById(R.id.no);
        TextView normalBtn = (TextView) promptView.findViewById(R.id.submit);


        final View layout_two_btn = (LinearLayout) promptView.findViewById(R.id.two_btn_layout);
        final View layout_one_btn = (LinearLayout) promptView.findViewById(R.id.one_btn_layout);
        if (showCancelBtn) {
            layout_two_btn.setVisibility(View.VISIBLE);
            layout_one_btn.setVisibility(View.GONE);

            okBtn.setVisibility(View.VISIBLE);
            okBtn.setText(cancelBtnStr);
            // Only values above -1 change a text color. Passing -1 keeps the layout's colors, and
            // so does any color int with its top bit set, such as a fully opaque ARGB value, since
            // those are negative.
            if (cancelBtnColor > -1) {
                okBtn.setTextColor(cancelBtnColor);
            }
            cancelBtn.setText(okBtnStr);
            if (okBtnColor > -1) {
                cancelBtn.setTextColor(okBtnColor);
            }
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a cancel callback, the callback replaces the close and the dialog stays
                    // open until the callback dismisses it. Without one, the button just closes
                    // the dialog.
                    if (cancelCallback != null) {
                        cancelCallback.onCallBack();
                    } else {
                        dismissDialog(promptDialog);
                    }
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ok side always closes after its callback, which in turn fires the
                    // dismiss listener below and so dismissCallback.
                    if (okCallback != null) {
                        okCallback.onCallBack();
                    }
                    dismissDialog(promptDialog);
                }
            });
            // Set only in the two-button form, so in the one-button form dismissCallback never
            // runs. In the two-button form it runs on every dismissal, including back and outside
            // taps.
            promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissCallback != null) {
                        dismissCallback.onCallBack();
                    }
                }
            });

        } else {
            layout_two_btn.setVisibility(View.GONE);
            layout_one_btn.setVisibility(View.VISIBLE);
            normalBtn.setText(okBtnStr);
            if (okBtnColor > -1) {
                normalBtn.setTextColor(okBtnColor);
            }
            normalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okCallback != null) {
                        okCallback.onCallBack();
                    }
                    dismissDialog(promptDialog);
                }
            });
        }
        // show() is skipped when the context is an activity that is already destroyed, and the
        // dialog is then returned without being shown. Any other context shows it directly.
        if (context != null) {
            if (context instanceof FragmentActivity) {
                if (!((FragmentActivity) context).isDestroyed()) {
                    promptDialog.show();
                }
            } else if (context instanceof Activity) {
                if (!(((Activity) context).isDestroyed())) {
                    promptDialog.show();
                }
            } else {
                promptDialog.show();
            }
        } else {
            promptDialog.show();
        }
        return promptDialog;
    }

    /**
     * Single-field input dialog. Confirm hands the current text, untrimmed, and the dialog to
     * onTextConfirmed but does not close it, so the callback decides when to dismiss, for example
     * only after the input passes its own checks. With no callback, confirm just closes.
     */
    public static Dialog showInputDialog(Context context, String titleStr, String okBtnStr, String cancelBtnStr, String phoneStr, int inputType, final TextInputCallback callback) {
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        if (cancelBtnStr == null || cancelBtnStr.equals("")) {
            cancelBtnStr = context.getString(R.string.dialog_cancel);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout2, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = BaseApplication.screenWidth * 3 / 4;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(true);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        textView.setText(titleStr);

        final EditText editText = (EditText) promptView.findViewById(R.id.input_edit_info);
        editText.setInputType(inputType);
        TextView cancelBtn = (TextView) promptView.findViewById(R.id.no);
        TextView okBtn = (TextView) promptView.findViewById(R.id.yes);
        cancelBtn.setText(cancelBtnStr);
        okBtn.setText(okBtnStr);
        // A prefilled value places the cursor after its last character, so typing continues at the
        // end.
        if (!TextUtils.isEmpty(phoneStr)) {
            editText.setText(phoneStr);
            editText.setSelection(phoneStr.length());
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(promptDialog);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTextConfirmed(editText.getText().toString(), promptDialog);
                } else {
                    dismissDialog(promptDialog);
                }
            }
        });
        promptDialog.show();

        return promptDialog;
    }

    // 服务协议和隐私政策
    public static Dialog showAgreementDialog(Context context, int width, CharSequence description, String okBtnStr, String cancelBtnStr, int okBtnColor, int cancelBtnColor,
                             final VoidCallback okCallback, final VoidCallback cancelCallback) {
        // Agreement dialog. Both cancel flags are false, so only its two buttons close it, and
        // each runs its callback, if any, before closing. A width at or below 0 becomes the full
        // screen width. The title text is fixed here regardless of the caller.
        if (width <= 0) {
            width = BaseApplication.screenWidth;
        }
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        if (cancelBtnStr == null || cancelBtnStr.equals("")) {
            cancelBtnStr = context.getString(R.string.dialog_cancel);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_first_layout1, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = width;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setCancelable(false);

        TextView textView = promptView.findViewById(R.id.dialog_title);
        TextView msgView = promptView.findViewById(R.id.dialog_message);
        textView.setText("服务协议和隐私政策");
        // The title size is set to 16dp in code, overriding whatever size the layout gives it.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        //htlm 文本需要设置textview可点击：
        msgView.setText(description);
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView cancelBtn = (TextView) promptView.findViewById(R.id.yes);
        TextView okBtn = (TextView) promptView.findViewById(R.id.no);
        ScrollView scrollView = promptView.findViewById(R.id.scroll_view);

        final View layout_two_btn = (LinearLayout) promptView.findViewById(R.id.two_btn_layout);
        final View layout_one_btn = (LinearLayout) promptView.findViewById(R.id.one_btn_layout);
        // Always the two-button row. As in the other two-button builders, the R.id.no view (okBtn)
        // holds the cancel text and cancel callback, and R.id.yes (cancelBtn) holds the ok side.
        layout_two_btn.setVisibility(View.VISIBLE);
        layout_one_btn.setVisibility(View.GONE);

        okBtn.setVisibility(View.VISIBLE);
        okBtn.setText(cancelBtnStr);
        okBtn.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
        cancelBtn.setText(okBtnStr);
        if (okBtnColor < -1) {
            cancelBtn.setTextColor(okBtnColor);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallback != null) {
                    okCallback.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });

        promptDialog.show();
        return promptDialog;
    }

    /**
     * Lists shipping fees in a RecyclerView and closes on its single button. The list is raw, and
     * each element is cast to ShippingFeeBean, so it must hold only those beans or nulls.
     */
    public static Dialog showShippingFeeDialog(Context context, List list) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout6, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = BaseApplication.screenWidth / 6 * 5;

        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(true);

        RecyclerView recyclerview = promptView.findViewById(R.id.recyclerview);
        List<EbAddressShippingBean.ShippingFeeBean> shippingFeeBeanList = new ArrayList<>(); // 显示运费大于0的
        // Null beans, null fees and empty fees are skipped before parsing. For example, fees "0",
        // "" and "5.00" leave only the "5.00" entry. A fee that is not a number makes
        // Double.parseDouble throw NumberFormatException and the dialog is never shown.
        for (Object obj : list) {
            EbAddressShippingBean.ShippingFeeBean bean = (EbAddressShippingBean.ShippingFeeBean) obj;
            if (bean == null || bean.getShippingFee() == null || TextTimeUtils.isEmptyOrNull(bean.getShippingFee())) {
                continue;
            }
            if (Double.parseDouble(bean.getShippingFee()) > 0) {
                shippingFeeBeanList.add(bean);
            }
        }
        ShippingFeeAdapter adapter = new ShippingFeeAdapter(context, shippingFeeBeanList);

        // A vertical, non-reversed LinearLayoutManager shows the kept fees one per row in list
        // order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(adapter);

        View tv_ensure = promptView.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(promptDialog);
            }
        });
        promptDialog.show();

        return promptDialog;
    }

    /**
     * Tip dialog whose icon depends on the message text. Containing "已关闭" picks one mipmap,
     * otherwise containing "上线中" picks another, and any other text keeps the layout's image. msg
     * must be non-null because contains runs before the empty check.
     */
    public static Dialog showTipsDialog(Context context, String okBtnStr, String msg, final VoidCallback callback) {
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout5, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Multiplies first: 1080 * 6 / 7 = 6480 / 7, rounded down to 925 px.
        params.width = BaseApplication.screenWidth * 6 / 7;

        window.setAttributes(params);

        ImageView icon = promptView.findViewById(R.id.iv_img);
        TextView textView = (TextView) promptView.findViewById(R.id.tv_message);
        TextView matchUpButton = promptView.findViewById(R.id.tv_submit);
        if (msg.contains("已关闭")) {
            icon.setImageResource(R.mipmap.mine_game_tips_ic);
        } else if (msg.contains("上线中")) {
            icon.setImageResource(R.mipmap.mine_game_gift_tips_ic);
        }
        // The message is parsed as HTML, so markup such as <br> or <b> is rendered rather than
        // shown literally.
        textView.setText(Html.fromHtml(msg));
        if (TextUtils.isEmpty(msg)) {
            textView.setVisibility(View.GONE);
        }
        matchUpButton.setText(TextTimeUtils.isEmptyOrNull(okBtnStr) ? "确定" : okBtnStr);
        matchUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });

        promptDialog.show();
        return promptDialog;
    }

    /**
     * Main message dialog behind most of the aliases at the end. The message is a CharSequence,
     * and only a SpannableString gets LinkMovementMethod so its clickable spans respond to taps.
     * For example, a SpannableStringBuilder is not a SpannableString and gets no movement method.
     * A msgGravity of -1 keeps the layout's gravity.
     */
    public static Dialog showDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                              boolean showCancelBtn, String title, CharSequence msg, String okBtnStr, String cancelBtnStr,
                              int okBtnColor, int cancelBtnColor, int msgGravity, final VoidCallback okCallback, final VoidCallback cancelCallBack) {
        if (dialogWidth <= 0) {
            dialogWidth = BaseApplication.screenWidth;
        }
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        if (cancelBtnStr == null || cancelBtnStr.equals("")) {
            cancelBtnStr = context.getString(R.string.dialog_cancel);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout1, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = dialogWidth;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(showCloseBoolean);
        // As in showDialogWithDismiss, setCancelable runs last, so showCancelBtn false disables
        // outside taps as well as back.
        promptDialog.setCancelable(showCancelBtn);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        if (msgGravity != -1) {
            msgView.setGravity(msgGravity);
        }
        textView.setText(title);
        msgView.setText(msg);
        if (msg instanceof SpannableString) {
            msgView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Same crossed naming as above: cancelBtn is R.id.yes and carries the ok text and
        // okCallback, while okBtn is R.id.no and carries the cancel text and cancelCallBack.
        TextView cancelBtn = (TextView) promptView.findViewById(R.id.yes);
        TextView okBtn = (TextView) promptView.findViewById(R.id.no);
        TextView normalBtn = (TextView) promptView.findViewById(R.id.submit);

        final View layout_two_btn = (LinearLayout) promptView.findViewById(R.id.two_btn_layout);
        final View layout_one_btn = (LinearLayout) promptView.findViewById(R.id.one_btn_layout);
        if (showCancelBtn) {
            layout_two_btn.setVisibility(View.VISIBLE);
            layout_one_btn.setVisibility(View.GONE);

            okBtn.setVisibility(View.VISIBLE);
            okBtn.setText(cancelBtnStr);
            if (cancelBtnColor < -1) {
                okBtn.setTextColor(cancelBtnColor);
            }
            cancelBtn.setText(okBtnStr);
            if (okBtnColor < -1) {
                cancelBtn.setTextColor(okBtnColor);
            }
            // Here both buttons run their callback and then close. This differs from
            // showDialogWithDismiss and showTwoButtonDialog, where a given cancel callback
            // replaces the close.
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelCallBack != null) {
                        cancelCallBack.onCallBack();
                    }
                    dismissDialog(promptDialog);
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okCallback != null) {
                        okCallback.onCallBack();
                    }
                    dismissDialog(promptDialog);
                }
            });

        } else {
            layout_two_btn.setVisibility(View.GONE);
            layout_one_btn.setVisibility(View.VISIBLE);
            normalBtn.setText(okBtnStr);
            if (okBtnColor > -1) {
                normalBtn.setTextColor(okBtnColor);
            }
            normalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okCallback != null) {
                        okCallback.onCallBack();
                    }
                    dismissDialog(promptDialog);
                }
            });
        }
        // Same destroyed-activity guard as in showDialogWithDismiss: the dialog is returned
        // unshown when the activity is already destroyed.
        if (context != null) {
            if (context instanceof FragmentActivity) {
                if (!((FragmentActivity) context).isDestroyed()) {
                    promptDialog.show();
                }
            } else if (context instanceof Activity) {
                if (!(((Activity) context).isDestroyed())) {
                    promptDialog.show();
                }
            } else {
                promptDialog.show();
            }
        } else {
            promptDialog.show();
        }
        return promptDialog;
    }

    public static Dialog showDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                                    boolean showCancelBtn, String title, CharSequence msg, String okBtnStr, String cancelBtnStr,
                                    int okBtnColor, int cancelBtnColor, final VoidCallback okCallback, final VoidCallback cancelCallBack) {
        // Forwards with msgGravity -1, so the message keeps the gravity from
        // public_dialog_comfirm_layout1.
        return showDialog(context, dialogWidth, showCloseBoolean, showCancelBtn, title, msg, okBtnStr, cancelBtnStr, okBtnColor, cancelBtnColor, -1, okCallback,
                cancelCallBack);
    }

    /**
     * Always shows the two-button layout; showCancelBtn here only decides whether back, and
     * through it an outside tap, can cancel. On each button a given callback replaces the close.
     * Callers that pass callbacks must therefore dismiss the returned dialog themselves, while a
     * null callback makes that button just close.
     */
    public static Dialog showTwoButtonDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                             boolean showCancelBtn, String title, String msg, String okBtnStr, String cancelBtnStr, int okBtnColor, int cancelBtnColor,
                             final VoidCallback okCallback, final VoidCallback cancelCallBack) {
        if (dialogWidth <= 0) {
            dialogWidth = BaseApplication.screenWidth;
        }
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        if (cancelBtnStr == null || cancelBtnStr.equals("")) {
            cancelBtnStr = context.getString(R.string.dialog_cancel);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout1, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = dialogWidth;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(showCloseBoolean);
        promptDialog.setCancelable(showCancelBtn);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        textView.setText(title);
        msgView.setText(msg);

        TextView cancelBtn = (TextView) promptView.findViewById(R.id.yes);
        TextView okBtn = (TextView) promptView.findViewById(R.id.no);
        TextView normalBtn = (TextView) promptView.findViewById(R.id.submit);

        final View layout_two_btn = (LinearLayout) promptView.findViewById(R.id.two_btn_layout);
        final View layout_one_btn = (LinearLayout) promptView.findViewById(R.id.one_btn_layout);
        layout_two_btn.setVisibility(View.VISIBLE);
        layout_one_btn.setVisibility(View.GONE);

        okBtn.setVisibility(View.VISIBLE);
        okBtn.setText(cancelBtnStr);
        if (cancelBtnColor > -1) {
            okBtn.setTextColor(cancelBtnColor);
        }
        cancelBtn.setText(okBtnStr);
        if (okBtnColor > -1) {
            cancelBtn.setTextColor(okBtnColor);
        }
        // R.id.no again carries the cancel text and cancelCallBack, and R.id.yes carries the ok
        // text and okCallback.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallBack != null) {
                    cancelCallBack.onCallBack();
                } else {
                    dismissDialog(promptDialog);
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallback != null) {
                    okCallback.onCallBack();
                } else {
                    dismissDialog(promptDialog);
                }
            }
        });

        if (context != null) {
            if (context instanceof FragmentActivity) {
                if (!((FragmentActivity) context).isDestroyed()) {
                    promptDialog.show();
                }
            } else if (context instanceof Activity) {
                if (!(((Activity) context).isDestroyed())) {
                    promptDialog.show();
                }
            } else {
                promptDialog.show();
            }
        } else {
            promptDialog.show();
        }
        return promptDialog;
    }

    /**
     * One-button notice. setCancelable(false) runs after setCanceledOnTouchOutside(true) and turns
     * cancelling off, so neither back nor an outside tap closes it. The button runs
     * cancelCallBack, if any, and then closes. A null or empty msg hides the message view, since
     * TextUtils.isEmpty accepts null.
     */
    public static Dialog showNoticeDialog(Context context, String title, String okBtnStr, String msg, final VoidCallback cancelCallBack) {
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout3, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Three quarters of the screen width, multiplied first: 1080 * 3 / 4 = 810 px.
        params.width = BaseApplication.screenWidth * 3 / 4;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(false);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        textView.setText(title);
        msgView.setText(msg);

        if (TextUtils.isEmpty(msg)) {
            msgView.setVisibility(View.GONE);
        }

        TextView matchUpButton = promptView.findViewById(R.id.tv_submit);
        matchUpButton.setText(okBtnStr);
        matchUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallBack != null) {
                    cancelCallBack.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });
        promptDialog.show();
        return promptDialog;
    }

    /**
     * Same behaviour as showNoticeDialog, built from layout 9 instead of layout 3. The button runs
     * the callback and then closes, cancelling is off, and an empty message hides the message
     * view.
     */
    public static Dialog showAlertDialog(Context context, String title, String okBtnStr, String msg, final VoidCallback cancelCallBack) {
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout9, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = BaseApplication.screenWidth * 3 / 4;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(false);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        textView.setText(title);
        msgView.setText(msg);

        if (TextUtils.isEmpty(msg)) {
            msgView.setVisibility(View.GONE);
        }

        TextView matchUpButton = promptView.findViewById(R.id.tv_submit);
        matchUpButton.setText(okBtnStr);
        matchUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallBack != null) {
                    cancelCallBack.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });
        promptDialog.show();
        return promptDialog;
    }

    /**
     * Uses the notice layout, but leaves the cancel settings to the Dialog and its style instead
     * of turning them off. It also restyles the message: left-aligned, base_txt_two_color, and
     * lines spaced at 1.2 times the font height plus 1 px. The width is 4/5 of the screen, for
     * example 1080 * 4 / 5 = 864 px.
     */
    public static Dialog showLeftAlignedDialog(Context context, String title, String okBtnStr, String msg, final VoidCallback cancelCallBack) {
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout3, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = BaseApplication.screenWidth * 4 / 5;
        window.setAttributes(params);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        msgView.setGravity(Gravity.LEFT);
        msgView.setTextColor(context.getResources().getColor(R.color.base_txt_two_color));
        msgView.setLineSpacing(1, 1.2f);
        textView.setText(title);
        msgView.setText(msg);

        if (TextUtils.isEmpty(msg)) {
            msgView.setVisibility(View.GONE);
        }

        TextView matchUpButton = promptView.findViewById(R.id.tv_submit);
        matchUpButton.setText(okBtnStr);
        matchUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallBack != null) {
                    cancelCallBack.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });
        promptDialog.show();
        return promptDialog;
    }

    /**
     * Buttonless tip anchored at the top of the window; the user closes it with back or an outside
     * tap. An imgRes above -1 replaces the layout's image, and a null or empty title hides the
     * title view. A width at or below 0 becomes the full screen width.
     */
    public static Dialog showTopTipDialog(Context context, int dialogWidth, String title,
                             String msg, int imgRes) {
        if (dialogWidth <= 0) {
            dialogWidth = BaseApplication.screenWidth;
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout4, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP);
        params.width = dialogWidth;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(true);

        TextView titleTextView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        if (imgRes > -1) {
            ImageView imageView = promptView.findViewById(R.id.dialog_iv);
            imageView.setImageDrawable(context.getResources().getDrawable(imgRes));
        }
        if (!TextTimeUtils.isEmptyOrNull(title)) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setText(null);
            titleTextView.setVisibility(View.GONE);
        }
        msgView.setText(msg);

        promptDialog.show();
        // Both button rows of layout 4 are hidden, so only the image, title and message remain
        // visible.
        promptView.findViewById(R.id.one_btn_layout).setVisibility(View.GONE);
        promptView.findViewById(R.id.two_btn_layout).setVisibility(View.GONE);
        return promptDialog;
    }

    /**
     * Image dialog on layout 4 with the same one-or-two-button switch and crossed yes/no naming as
     * showDialog. In both forms each button runs its callback and then closes. A null or empty
     * title hides the title view.
     */
    public static Dialog showImageDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                            boolean showCancelBtn, String title, String msg, String okBtnStr, String cancelBtnStr, int imgRes, int okBtnColor, int cancelBtnColor,
                            final VoidCallback okCallback, final VoidCallback cancelCallBack) {
        if (dialogWidth <= 0) {
            dialogWidth = BaseApplication.screenWidth;
        }
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        if (cancelBtnStr == null || cancelBtnStr.equals("")) {
            cancelBtnStr = context.getString(R.string.dialog_cancel);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout4, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = dialogWidth;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(showCloseBoolean);
        promptDialog.setCancelable(showCancelBtn);
        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        if (imgRes > -1) {
            ImageView imageView = promptView.findViewById(R.id.dialog_iv);
            imageView.setImageDrawable(context.getResources().getDrawable(imgRes));
        }
        if (!TextTimeUtils.isEmptyOrNull(title)) {
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText(null);
            textView.setVisibility(View.GONE);
        }
        msgView.setText(msg);
        TextView cancelBtn = (TextView) promptView.findViewById(R.id.yes);
        // Only an explicit "0" hides the R.id.yes view, since null or empty was already replaced
        // by the default text above. In the two-button form that view still gets the "0" text and
        // a listener, but stays gone.
        if (okBtnStr.equals("0")) {
            cancelBtn.setVisibility(View.GONE);
        }
        TextView okBtn = (TextView) promptView.findViewById(R.id.no);
        TextView normalBtn = (TextView) promptView.findViewById(R.id.submit);
        final View layout_two_btn = (LinearLayout) promptView.findViewById(R.id.two_btn_layout);
        final View layout_one_btn = (LinearLayout) promptView.findViewById(R.id.one_btn_layout);
        if (showCancelBtn) {
            layout_two_btn.setVisibility(View.VISIBLE);
            layout_one_btn.setVisibility(View.GONE);

            okBtn.setVisibility(View.VISIBLE);
            okBtn.setText(cancelBtnStr);
            if (cancelBtnColor > -1) {
                okBtn.setTextColor(cancelBtnColor);
            }
            cancelBtn.setText(okBtnStr);
            if (okBtnColor > -1) {
                cancelBtn.setTextColor(okBtnColor);
            }
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelCallBack != null) {
                        cancelCallBack.onCallBack();
                    }
                    dismissDialog(promptDialog);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okCallback != null) {
                        okCallback.onCallBack();
                    }
                    dismissDialog(promptDialog);
                }
            });
        } else {
            layout_two_btn.setVisibility(View.GONE);
            layout_one_btn.setVisibility(View.VISIBLE);
            normalBtn.setText(okBtnStr);
            if (okBtnColor > -1) {
                normalBtn.setTextColor(okBtnColor);
            }
            normalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okCallback != null) {
                        okCallback.onCallBack();
                    }
                    dismissDialog(promptDialog);
                }
            });
        }
        promptDialog.show();
        return promptDialog;
    }

    /**
     * Confirm dialog on the base confirm layout. Its window is three quarters of dialogWidth wide
     * and half of it high; with dialogWidth 1080 the window is 810 × 540 px. Without
     * showCancelBtn, the R.id.no view is hidden and back cannot cancel the dialog.
     */
    public static Dialog showConfirmDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                            boolean showCancelBtn, String title, String msg, String okBtnStr, String cancelBtnStr, int okBtnColor, int cancelBtnColor,
                            final VoidCallback okCallback, final VoidCallback cancelCallBack) {
        if (dialogWidth <= 0) {
            dialogWidth = BaseApplication.screenWidth;
        }
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        if (cancelBtnStr == null || cancelBtnStr.equals("")) {
            cancelBtnStr = context.getString(R.string.dialog_cancel);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = dialogWidth * 3 / 4;
        params.height = dialogWidth / 2;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(showCloseBoolean);
        promptDialog.setCancelable(showCancelBtn);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        textView.setText(title);
        msgView.setText(msg);

        TextView cancelBtn = (TextView) promptView.findViewById(R.id.yes);
        cancelBtn.setText(okBtnStr);
        if (okBtnColor > -1) {
            cancelBtn.setTextColor(okBtnColor);
        }
        TextView okBtn = (TextView) promptView.findViewById(R.id.no);
        if (showCancelBtn) {
            okBtn.setVisibility(View.VISIBLE);
            okBtn.setText(cancelBtnStr);
            if (cancelBtnColor > -1) {
                okBtn.setTextColor(cancelBtnColor);
            }

            // A cancel callback replaces the close here, so that callback must dismiss the dialog.
            // The ok side below always closes after its callback.
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelCallBack != null) {
                        cancelCallBack.onCallBack();
                    } else {
                        dismissDialog(promptDialog);
                    }
                }
            });
        } else {
            okBtn.setVisibility(View.GONE);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okCallback != null) {
                    okCallback.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });

        if (context != null) {
            if (context instanceof FragmentActivity) {
                if (!((FragmentActivity) context).isDestroyed()) {
                    promptDialog.show();
                }
            } else if (context instanceof Activity) {
                if (!(((Activity) context).isDestroyed())) {
                    promptDialog.show();
                }
            } else {
                promptDialog.show();
            }
        } else {
            promptDialog.show();
        }
        return promptDialog;
    }

    /**
     * Notice-layout dialog whose message is parsed as HTML. Emptiness is tested on the raw string,
     * so markup such as "<p></p>" keeps the message view visible. The button runs the callback and
     * then closes.
     */
    public static Dialog showHtmlDialog(Context context, String title, String okBtnStr, String msg, final VoidCallback callback) {
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = context.getString(R.string.dialog_ensure);
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.public_dialog_comfirm_layout3, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = BaseApplication.screenWidth * 3 / 4;
        window.setAttributes(params);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        textView.setText(title);
        msgView.setText(Html.fromHtml(msg));

        if (TextUtils.isEmpty(msg)) {
            msgView.setVisibility(View.GONE);
        }

        TextView matchUpButton = promptView.findViewById(R.id.tv_submit);
        matchUpButton.setText(okBtnStr);
        matchUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCallBack();
                }
                dismissDialog(promptDialog);
            }
        });

        promptDialog.show();
        return promptDialog;
    }

    /**
     * Full-width, buttonless notice at the top that neither back nor an outside tap closes. The
     * caller must keep the returned dialog and dismiss it.
     */
    public static Dialog showPermissionDialog(Context context, String title, String msg) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_layout, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP);
        params.width = BaseApplication.screenWidth;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setCancelable(false);

        TextView titleTextView = (TextView) promptView.findViewById(R.id.dialog_title);
        TextView msgView = (TextView) promptView.findViewById(R.id.dialog_message);
        if (!TextTimeUtils.isEmptyOrNull(title)) {
            titleTextView.setText(title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setText(null);
            titleTextView.setVisibility(View.GONE);
        }
        msgView.setText(msg);

        promptDialog.show();
        return promptDialog;
    }

    /**
     * Lets the user pick one of two item lists from an EbSubmitOrder built by
     * OrderSubmitHelper.buildSubmitOrder(list). The radio labels come from getStr12 and getStr0,
     * and the counts from getNum12 and getNum0 with the 件 suffix. Back and outside taps are
     * disabled, so only the back and submit views close it. Submit copies the chosen list into
     * mainBean and passes mainBean to the callback.
     */
    public static Dialog showSeparateSaleDialog(Context context, final EbSubmitOrderMainBean mainBean, List list, final OrderSubmitCallback callback) {
        // Reset on each open so a choice left from an earlier dialog does not carry over. Until
        // the radio group changes, submit uses getList12().
        selectedIndex = 0;
        View promptView = LayoutInflater.from(context).inflate(R.layout.eb_dialog_separate_sale, null);
        final Dialog promptDialog = new Dialog(context, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = BaseApplication.screenWidth * 9 / 10;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(false);

        RadioGroup radioGroup = promptView.findViewById(R.id.radiogroup);
        RadioButton firstRadio = promptView.findViewById(R.id.rb_1);
        RadioButton secondRadio = promptView.findViewById(R.id.rb_2);
        TextView firstNumText = promptView.findViewById(R.id.tv_num1);
        TextView secondNumText = promptView.findViewById(R.id.tv_num2);
        View backBtn = promptView.findViewById(R.id.tv_back);
        View submitBtn = promptView.findViewById(R.id.tv_submit);
        final EbSubmitOrder submitOrder = OrderSubmitHelper.buildSubmitOrder(list);
        // When no order can be built the method returns null without showing anything, so callers
        // must check the result. dismissDialog does nothing here because the dialog was never
        // shown.
        if (submitOrder == null) {
            dismissDialog(promptDialog);
            return null;
        }
        firstRadio.setText(submitOrder.getStr12());
        secondRadio.setText(submitOrder.getStr0());
        firstNumText.setText(submitOrder.getNum12() + "件");
        secondNumText.setText(submitOrder.getNum0() + "件");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only these two radio ids write selectedIndex, as 0 or 1; any other checked id
                // leaves the previous value.
                if (checkedId == R.id.rb_1) {
                    setSelectedIndex(0);
                } else if (checkedId == R.id.rb_2) {
                    setSelectedIndex(1);
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(promptDialog);
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && submitOrder != null) {
                    // Index 0 selects getList12() and any other value selects getList0(). The
                    // mainBean passed in is changed in place and handed back through the callback.
                    if (getSelectedIndex() == 0) {
                        mainBean.setOrderList(submitOrder.getList12());
                    } else {
                        mainBean.setOrderList(submitOrder.getList0());
                    }
                    callback.onCallBack(mainBean);
                }
                dismissDialog(promptDialog);
            }
        });
        promptDialog.show();
        return promptDialog;
    }

    /**
     * Same form and send-code flow as showBindPhoneDialog, with three differences. The send
     * request passes 4 instead of 3 to getValidateCode. A prefilled phone is disabled rather than
     * given the cursor. Confirm goes to VerifyCodeClickListener, which checks the code with the
     * server.
     */
    public static Dialog showVerifyCodeDialog(final BaseActivity activity, String titleStr, String okBtnStr, String cancelBtnStr, String phoneStr, int inputType, final DialogInputCallback callback) {
        if (okBtnStr == null || okBtnStr.equals("")) {
            okBtnStr = activity.getString(R.string.dialog_ensure);
        }
        if (cancelBtnStr == null || cancelBtnStr.equals("")) {
            cancelBtnStr = activity.getString(R.string.dialog_cancel);
        }
        View promptView = LayoutInflater.from(activity).inflate(R.layout.public_dialog_bindphone_comfirm_layout, null);
        final Dialog promptDialog = new Dialog(activity, R.style.dialog);
        promptDialog.setContentView(promptView);
        Window window = promptDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = BaseApplication.screenWidth * 3 / 4;
        window.setAttributes(params);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(true);

        TextView textView = (TextView) promptView.findViewById(R.id.dialog_title);
        textView.setText(titleStr);

        final EditText editText = (EditText) promptView.findViewById(R.id.input_edit_info);
        final EditText yz_codeText = (EditText) promptView.findViewById(R.id.input_edit_info_1);

        final Button btn_validate_code = promptView.findViewById(R.id.btn_verification_code);
        final ValidateCodeTimer timer = new ValidateCodeTimer(60000, 1000, btn_validate_code);
        btn_validate_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = editText.getText().toString().trim();
                if (phoneNumber.isEmpty()) {
                    AppToast.showShort(activity, CommonToasts.phoneNull());
                    return;
                }
                activity.showProgressDialog();
                UserRemoteRequestHelper.getValidateCode(activity, phoneNumber, 4, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        NetStatus protocol = (NetStatus) msg.obj;
                        if (protocol.reponseTag == 1283) {
                            activity.cancelProgressDialog();
                            if ("500".equals(protocol.info)) {
                                AppToast.showShort(activity, CommonToasts.sendSuccess());
                                timer.start();

                            } else if ("-1".equals(protocol.info)) {
                                AppToast.showShort(activity, Messages.networkError());
                            } else {
                                Object object = protocol.object;
                                AppHelper.showToastOrFallback(activity, Messages.operationFailed(), object);
                            }
                        }
                    }
                });
            }
        });

        editText.setInputType(inputType);
        TextView cancelBtn = (TextView) promptView.findViewById(R.id.no);
        TextView okBtn = (TextView) promptView.findViewById(R.id.yes);
        cancelBtn.setText(cancelBtnStr);
        okBtn.setText(okBtnStr);
        if (!TextUtils.isEmpty(phoneStr)) {
            editText.setText(phoneStr);
            // A given phone number cannot be edited, so the code is both sent to and checked
            // against that number.
            editText.setEnabled(false);
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(promptDialog);
            }
        });

        // As in the bind dialog, the listener keeps the timer and dialog so that, with a null
        // callback, it can stop the countdown and close the dialog.
        okBtn.setOnClickListener(new VerifyCodeClickListener(callback, timer, promptDialog,
                editText, activity, yz_codeText));

        promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timer.cancel();
            }
        });
        promptDialog.show();

        return promptDialog;
    }

    /**
     * 计时器
     */
    public static class ValidateCodeTimer extends CountDownTimer {
        /**
         * Button whose text and clickability the countdown controls; when it is null, both timer
         * callbacks do nothing.
         */
        public Button button;

        /**
         * Both dialogs create it with 60000 and 1000, meaning one tick per second over a minute.
         * start() is called only from the send-code reply handler.
         */
        public ValidateCodeTimer(long millisInFuture, long countDownInterval, Button btn) {
            super(millisInFuture, countDownInterval);
            this.button = btn;
        }

        @Override
        public void onFinish() {
            // When the countdown ends, or runs out without a cancel, the button becomes clickable
            // again and shows the resend string.
            if (button != null) {
                button.setClickable(true);
                String desc = BaseApplication.getInstance().getString(R.string.forget_pwd_get_validate_resend_str);
                button.setText(desc);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (button != null) {
                // The button is made unclickable on every tick and shows the remaining whole
                // seconds through forget_pwd_send_code_relay. For example, 42,700 ms left gives
                // 42.
                button.setClickable(false);
                String desc = StringFormatter.getFormattedString(BaseApplication.getInstance(), R.string.forget_pwd_send_code_relay, millisUntilFinished / 1000);
                button.setText(desc);
            }
        }
    }


    // ---- the same dialogs under the names that the screens call ----

    /** One-button notice; neither back nor an outside tap closes it, only the button. */
    public static Dialog showNonCancelableDialog(Context context, String title, String okBtnStr, String msg,
                                                 final VoidCallback callback) {
        // Forwards unchanged to the layout-3 notice; showMessage and showSingleButtonDialog reach
        // the same builder with the same arguments.
        return showNoticeDialog(context, title, okBtnStr, msg, callback);
    }

    /** One-button message. */
    public static Dialog showMessage(Context context, String title, String okBtnStr, String msg,
                                     final VoidCallback callback) {
        return showNoticeDialog(context, title, okBtnStr, msg, callback);
    }

    /** One-button alert (layout 9). */
    public static Dialog showAlert(Context context, String title, String okBtnStr, String msg,
                                   final VoidCallback callback) {
        // Forwards unchanged to the layout-9 builder, whose cancel settings match the notice
        // dialog's.
        return showAlertDialog(context, title, okBtnStr, msg, callback);
    }

    /** One-button tip with a title and a left-aligned (possibly long) message. */
    public static Dialog showTipDialog(Context context, String title, String okBtnStr, String msg,
                                       final VoidCallback callback) {
        // Forwards unchanged, so the dialog keeps the left-aligned styling and default cancel
        // behaviour of showLeftAlignedDialog.
        return showLeftAlignedDialog(context, title, okBtnStr, msg, callback);
    }

    /** Two-button message. */
    public static Dialog showSimpleMessageDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                                                 boolean showCancelBtn, String title, CharSequence msg,
                                                 String okBtnStr, String cancelBtnStr, int okBtnColor,
                                                 int cancelBtnColor, final VoidCallback okCallback,
                                                 final VoidCallback cancelCallBack) {
        // Goes through the 12-argument showDialog, which fixes msgGravity at -1 and keeps the
        // layout's message gravity.
        return showDialog(context, dialogWidth, showCloseBoolean, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, cancelCallBack);
    }

    /** Two-button message of the given width (a width at or below 0 means the screen width). */
    public static Dialog showSizedDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                                         boolean showCancelBtn, String title, CharSequence msg,
                                         String okBtnStr, String cancelBtnStr, int okBtnColor,
                                         int cancelBtnColor, final VoidCallback okCallback,
                                         final VoidCallback cancelCallBack) {
        return showDialog(context, dialogWidth, showCloseBoolean, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, cancelCallBack);
    }

    public static Dialog showSizedDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                                         boolean showCancelBtn, String title, CharSequence msg,
                                         String okBtnStr, String cancelBtnStr, int okBtnColor,
                                         int cancelBtnColor, final VoidCallback okCallback) {
        // Passes a null cancel callback, so in the two-button form the cancel side runs nothing
        // and just closes.
        return showSizedDialog(context, dialogWidth, showCloseBoolean, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, null);
    }

    /** One-button notice (only the button closes it). */
    public static Dialog showSingleButtonDialog(Context context, String title, String okBtnStr, String msg,
                                                final VoidCallback callback) {
        return showNoticeDialog(context, title, okBtnStr, msg, callback);
    }

    /** The agreement dialog (fixed title, two buttons) under the name that the login screen calls. */
    public static Dialog showConfirmDialog(Context context, int width, CharSequence description, String okBtnStr,
                                           String cancelBtnStr, int okBtnColor, int cancelBtnColor,
                                           final VoidCallback okCallback, final VoidCallback cancelCallback) {
        // Passes every argument through to showAgreementDialog, so the title stays fixed,
        // cancelling is off and a width at or below 0 becomes the screen width.
        return showAgreementDialog(context, width, description, okBtnStr, cancelBtnStr, okBtnColor, cancelBtnColor,
                okCallback, cancelCallback);
    }

    /** The agreement dialog under the app's name as its title (width from the dialog metrics). */
    public static Dialog showConfirmDialog(Context context, String title, CharSequence description, String okBtnStr,
                                           String cancelBtnStr, int okBtnColor, int cancelBtnColor,
                                           final VoidCallback okCallback, final VoidCallback cancelCallback) {
        // The width comes from app.util.DialogHelper, a different class with the same simple name
        // as this one, so it must be written fully qualified.
        Dialog dialog = showAgreementDialog(context, app.util.DialogHelper.getDialogWidth(context), description,
                okBtnStr, cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, cancelCallback);
        // The agreement builder always writes its fixed title, so a given title overwrites it
        // afterwards. A null title keeps the fixed one. findViewById searches the content view set
        // on the dialog earlier.
        TextView titleView = dialog.findViewById(R.id.dialog_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        return dialog;
    }

    /** Two-button message (the message may hold spans). */
    public static Dialog createConfirmDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                                             boolean showCancelBtn, String title, CharSequence msg,
                                             String okBtnStr, String cancelBtnStr, int okBtnColor,
                                             int cancelBtnColor, final VoidCallback okCallback,
                                             final VoidCallback cancelCallBack) {
        // Same path as showSimpleMessageDialog. Only a SpannableString message gets clickable
        // links, through the movement-method check in showDialog.
        return showDialog(context, dialogWidth, showCloseBoolean, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, okCallback, cancelCallBack);
    }

    /** Two-button message whose text takes msgGravity (-1 keeps the layout's gravity). */
    public static Dialog showMessageDialog(Context context, int dialogWidth, boolean showCloseBoolean,
                                           boolean showCancelBtn, String title, CharSequence msg,
                                           String okBtnStr, String cancelBtnStr, int okBtnColor,
                                           int cancelBtnColor, int msgGravity, final VoidCallback okCallback,
                                           final VoidCallback cancelCallBack) {
        // The only alias that passes msgGravity through; the other showDialog-based aliases use
        // the 12-argument form, which fixes it at -1.
        return showDialog(context, dialogWidth, showCloseBoolean, showCancelBtn, title, msg, okBtnStr,
                cancelBtnStr, okBtnColor, cancelBtnColor, msgGravity, okCallback, cancelCallBack);
    }
}
