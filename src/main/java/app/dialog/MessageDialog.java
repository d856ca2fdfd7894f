/*
 * Shows a full-screen popup for either a first order or a registration, picking title, hint and
 * button text by the type passed in. It shows the message string as a styled money amount.
 * onCreate scales every box, margin and font from the screen width using fixed design proportions,
 * then calls updateText with a base font size taken from those sizes. The app's shared home
 * result, when present, decides grayscale and the first-order limit line. The close icon and the
 * back key notify the optional listener, but the go button does not.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class MessageDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public RelativeLayout parentLayout;
    public RelativeLayout contentLayout;
    public TextView titleView;
    public TextView moneyView;
    public TextView messageView;
    public TextView bottomHintView;
    public TextView goToView;
    public ImageView closeView;

    /**
     * The amount shown in moneyView; its length also decides how much updateText shrinks the font.
     */
    public String message;

    public OnMessageCloseListener listener;

    public interface OnMessageCloseListener {
        void onClose();
    }
    /**
     *  type //1:首单提示；2:注册提示
     */
    public int type;
    /**
     * Only these two values change the texts; any other type leaves title, hint and button text as
     * the layout has them.
     */
    private static final int FIRST_ORDER_TYPE = 1;
    private static final int REGISTER_TYPE = 2;

    public MessageDialog(Context context, String message, int type) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.message = message;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.public_dialog_index_message_layout);
        Window w = getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Grayscale is decided only when both the home result and its about entry exist.
        if (BaseApplication.getInstance().getHomeResult() != null &&
                BaseApplication.getInstance().getHomeResult().getAbout() != null) {

            // tpl_flag 1 or 2 passes saturation 0, so the whole window draws in gray; tpl_flag 0
            // passes saturation 1, the normal colours; any other value sets no filter at all.
            if (BaseApplication.getInstance().getHomeResult().getAbout().tpl_flag == 2 ||
                    BaseApplication.getInstance().getHomeResult().getAbout().tpl_flag == 1) {
                setGrayscale(0);
            } else if (BaseApplication.getInstance().getHomeResult().getAbout().tpl_flag == 0) {
                setGrayscale(1);
            }
        }

        parentLayout = findViewById(R.id.parent_layout);
        contentLayout = findViewById(R.id.content_layout);
        messageView = findViewById(R.id.message_tv);
        moneyView = findViewById(R.id.money_tv);
        titleView = findViewById(R.id.title_tv);

        // Sizes follow design ratios. On a 1080-pixel-wide screen, parentHeight is 1080 × 738 /
        // 720 = 1107, the content box is about 630 wide, and it is 1107 × 555 / 738, truncated to
        // 832, high.
        float screenWidth = NavigationBarUtils.getScreenWidth(context);
        float perWidth = 720.0f; // 外容器，宽度
        float perHeight = 738.0f; // 外容器，高度

        int parentHeight = (int)(screenWidth * perHeight / perWidth);

        int contentLayoutWidth = (int)(screenWidth * ((float)630 / (float)1080));
        int contentLayoutHeight = (int)((float)parentHeight * ((float)555 / (float)738));

        RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentHeight);
        parentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.setLayoutParams(parentLayoutParams);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(contentLayoutWidth, contentLayoutHeight);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin is 160/738 of the parent height, which is 240 for the 1107 example.
        contentParams.topMargin = (int) ((float) parentHeight * 160.0f / perHeight);
        // The bottom padding is 30/555 of the content height, so it grows with the box.
        contentLayout.setPadding(0, 0, 0, (int)((float)contentLayoutHeight * ((float)30 / (float)555)));

        contentLayout.setLayoutParams(contentParams);

        bottomHintView = findViewById(R.id.bottom_hint_tv);
        closeView = findViewById(R.id.close_iv);
        goToView = findViewById(R.id.go_to_tv);

        // The button is 390/720 of the screen width and sits above the hint; the message sits
        // above the button. From the bottom, the stack is hint, button, message, each spaced
        // 40/555 of the content height.
        RelativeLayout.LayoutParams goToParams = new RelativeLayout.LayoutParams((int)(screenWidth * ((float)390 / (float)720)), ViewGroup.LayoutParams.WRAP_CONTENT);
        goToParams.bottomMargin = (int)((float)contentLayoutHeight * ((float)40 / (float)555));
        goToParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        goToParams.addRule(RelativeLayout.ABOVE, R.id.bottom_hint_tv);
        goToView.setLayoutParams(goToParams);

        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.bottomMargin = (int)((float)contentLayoutHeight * ((float)40 / (float)555));
        messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageParams.addRule(RelativeLayout.ABOVE, R.id.go_to_tv);
        messageView.setLayoutParams(messageParams);


        // The money amount hangs below the title with a gap of 10/555 of the content height.
        RelativeLayout.LayoutParams moneyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moneyParams.topMargin = (int)((float)contentLayoutHeight * ((float)10 / (float)555));
        moneyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        moneyParams.addRule(RelativeLayout.BELOW, R.id.title_tv);
        moneyView.setLayoutParams(moneyParams);

        // Each font size is a fraction of the content height in pixels, converted by pxToDp before
        // it is passed to setTextSize.
        titleView.setTextSize(NavigationBarUtils.pxToDp(context, (float)contentLayoutHeight * ((float)30 / (float)555)));
        messageView.setTextSize(NavigationBarUtils.pxToDp(context, (float)contentLayoutHeight * ((float)30 / (float)555)));
        bottomHintView.setTextSize(NavigationBarUtils.pxToDp(context, (float)contentLayoutHeight * ((float)24 / (float)555)));
        goToView.setTextSize(NavigationBarUtils.pxToDp(context, (float)contentLayoutHeight * ((float)40 / (float)555)));

        closeView.setOnClickListener(this);
        goToView.setOnClickListener(this);

        // The base amount size is 100/555 of the content height, so a content height of 832 gives
        // about 150.
        updateText((float)contentLayoutHeight * ((float)100 / (float)555)); // 100: 原字体尺寸
    }

    /**
     * Sets the texts for the type, then shrinks and applies the money span. It needs the views and
     * context bound in onCreate, so it must not run earlier.
     */
    public final void updateText(float perFontSize) {

        if (type== FIRST_ORDER_TYPE) {
            titleView.setText(context.getResources().
                    getString(R.string.dialog_index_title_first_order_label));

            // 订单限额
            HomeResultBean result = BaseApplication.getInstance().getHomeResult();
            // The hint gains a second line only when the about entry has a positive first-order
            // limit. The two joined strings then act as a format pattern that receives the
            // formatted limit; otherwise only the first-order hint string is shown.
            if (result != null) {
                AppAboutEntity about = result.getAbout();
                if (about != null && about.getOrderFirstLimit() > 0) {

                    String txtOne = context.getResources().
                            getString(R.string.dialog_index_bottom_first_order_label);

                    String txtTwo = context.getResources().
                            getString(R.string.dialog_index_bottom_first_limit_label);

                    String txtThree = txtOne +
                            "\n" +  txtTwo;

                    String finalTxt = String.format(txtThree, PriceFormatter.formatPrice("" + about.getOrderFirstLimit()));
                    bottomHintView.setText(finalTxt);
                } else {
                    bottomHintView.setText(context.getResources().
                            getString(R.string.dialog_index_bottom_first_order_label));
                }
            } else {
                bottomHintView.setText(context.getResources().
                        getString(R.string.dialog_index_bottom_first_order_label));
            }

        } else if (type == REGISTER_TYPE) {
            titleView.setText(context.getResources().
                    getString(R.string.dialog_index_title_regist_label));

            bottomHintView.setText(context.getResources().
                    getString(R.string.dialog_index_bottom_regist_label));

            // Only the register type changes the button text; the first-order type keeps the
            // layout's text.
            goToView.setText("立即注册");
        }

        // 金额较长时缩小字体
        if (!TextTimeUtils.isEmptyOrNull(message)) {
            if (message.length() >= 8) {
                perFontSize = perFontSize / 6;
            } else if (message.length() >= 6) {
                perFontSize = perFontSize / 4;
            }
        }
        CharSequence cs = SpanFormatter.buildPriceSpanInt(context, message,
                perFontSize, perFontSize / 2.0f, perFontSize / 4.0f);

        moneyView.setText(cs);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The close icon notifies the listener after dismissing. The go button opens login only
        // for the register type and never notifies the listener.
        if (id == R.id.close_iv) {
            dismiss();
            if (listener != null) {
                listener.onClose();
            }
        } else if (id == R.id.go_to_tv) {
            if (type == REGISTER_TYPE) {
                LoginActivity.start(context);
            }
            dismiss();
        }
    }

    /**
     * The argument is a saturation value: 0 draws the decor view in gray and 1 in full colour. The
     * filtered paint applies through a hardware layer on the decor view.
     */
    public final void setGrayscale(int type) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(type);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorFilter);
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public void setListener(OnMessageCloseListener listener) {
        this.listener = listener;
    }

    /**
     * After the default back handling, the listener hears onClose just as it does for the close
     * icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (listener != null) {
            listener.onClose();
        }
    }


}
