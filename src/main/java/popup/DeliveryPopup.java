/*
 * Shows a full-screen chooser between home delivery and pick-up, built from an
 * IntegralReceiveBinding layout. The constructor stores the activity and the initial pickType,
 * then initView configures the window and updateCheckState marks the matching radio button and
 * attaches the listeners. Picking a radio button reports the choice through the DeliveryListener
 * given to setListener and closes the window, while tapping the top view closes it with no choice.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.talsara.wodeshaoyang.R;

import app.binding.IntegralReceiveBinding;
import app.util.PopupWindowUtils;

public class DeliveryPopup extends PopupWindow {
    /**
     * Read once by updateCheckState: 0 checks rb1, 1 checks rb2, and any other value leaves both
     * buttons unchecked with their text colours as laid out.
     */
    public int pickType;

    public IntegralReceiveBinding binding;
    public Activity activity;

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }


    public DeliveryListener listener;

    public void setListener(DeliveryListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public interface DeliveryListener {
        void onDeliveryToHome();

        void onPickUp();
    }

    /**
     * Inner class so it can be built with the outer popup; it dismisses only while the window is
     * showing, so a later tap after closing does nothing.
     */
    public final class DismissClickListener implements View.OnClickListener {
        public PopupWindow mPopw;

        public DismissClickListener(PopupWindow popupWindow) {
            mPopw = popupWindow;
        }

        @Override
        public void onClick(View v) {
            if (mPopw != null && mPopw.isShowing()) {
                mPopw.dismiss();
            }
        }
    }

    public final class CheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        public PopupWindow mPopw;

        public CheckChangeListener(PopupWindow popupWindow) {
            mPopw = popupWindow;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (listener != null) {
                if (checkedId == R.id.rb_1) {
                    listener.onDeliveryToHome();
                } else if (checkedId == R.id.rb_2) {
                    listener.onPickUp();
                }
            }
            if (mPopw != null && mPopw.isShowing()) {
                mPopw.dismiss();
            }
        }
    }

    public DeliveryPopup(Activity con, int type) {
        this.activity = con;
        this.pickType = type;
        initView();
    }

    public final void updateCheckState(){
        switch (pickType) {
            case 0:
                binding.rb1.setChecked(true);
                binding.rb1.setTextColor(activity.getResources().getColor(R.color.color_ff5000));
                binding.rb2.setTextColor(activity.getResources().getColor(R.color.black));
                break;
            case 1:
                binding.rb2.setChecked(true);
                binding.rb2.setTextColor(activity.getResources().getColor(R.color.color_ff5000));
                binding.rb1.setTextColor(activity.getResources().getColor(R.color.black));
                break;
        }
        // The button is checked before the radio group gets its CheckChangeListener, so the
        // initial selection reports nothing and does not dismiss the window.
        binding.vTop.setOnClickListener(new DismissClickListener(this));
        binding.radiogroup.setOnCheckedChangeListener(new CheckChangeListener(this));
    }

    public final void initView() {
        binding = IntegralReceiveBinding.inflate(LayoutInflater.from(activity),null,false);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
        // Must come after the binding is inflated above, since it reads binding's views.
        updateCheckState();
    }
}
