/*
 * Shows a full-screen payment-method chooser with two options and the amount shown as a price
 * span. PayTypeClickListener, on the two option rows, stores the choice in the static
 * selectedPayType and swaps their checkbox icons. ConfirmClickListener, on the backdrop, close
 * icon and confirm text, dismisses the popup; for the confirm text alone it first calls the
 * callback according to the stored choice. setCallback has to be called before the confirm text is
 * tapped.
 */
package popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;

import app.binding.PayWayPopupBinding;
import app.util.NumberFormats;
import app.util.PopupWindowUtils;
import app.util.SpanFormatter;

public class PayTypePopup extends PopupWindow {
    
    public Activity activity;
    public PayWayPopupBinding binding;
    /**
     * Static, so one value is shared by all instances and read through the static getter; each
     * constructor resets it to 0.
     */
    public static int selectedPayType;
    public PayTypeCallback callback;
    public double amount;
    
    
    public PayTypePopup(Activity activity,double amount) {
        this.activity = activity;
        this.amount = amount;
        // 0 is the choice stored by the ll_wx row, so each new popup starts there, whatever an
        // earlier popup chose.
        selectedPayType = 0; 
        initView();
    }
    
    public final void bindData(){
        // An amount of 12.5 becomes "12.5" before NumberFormats.formatDisplayPrice reformats it
        // for display.
        String money="" + amount;
        money = NumberFormats.formatDisplayPrice(money);
        Spannable text = SpanFormatter.buildPriceSpanWithCents(activity, money, 42,42,13);
        binding.priceText.setText(text);
        binding.topView.setOnClickListener(new ConfirmClickListener(this));
        binding.closeIcon.setOnClickListener(new ConfirmClickListener(this));
        binding.sureText.setOnClickListener(new ConfirmClickListener(this));
        binding.wxLayout.setOnClickListener(new PayTypeClickListener(this));
        binding.aliLayout.setOnClickListener(new PayTypeClickListener(this));
    }

    public final void initView() {
        binding = PayWayPopupBinding.inflate(LayoutInflater.from(activity),null,false);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this,true);
        
        bindData();
    }
    
    public final class ConfirmClickListener implements View.OnClickListener {
    
        public PopupWindow popup;
    
        public ConfirmClickListener(PopupWindow popup) {
            this.popup = popup;
        }
    
        @Override
        public void onClick(View v) {
    
            // Only the confirm text, id tv_sure, reaches the callback: choice 0 calls onCancel, 1
            // calls onConfirm, and any other value calls neither. Every path then dismisses if the
            // popup is showing.
            if (v.getId() == R.id.tv_sure) {
                int payType = getSelectedPayType();
                switch (payType){
                    case 0:
                        callback.onCancel();
                        break;
                    case 1:
                        callback.onConfirm();
                        break;
                    default:
                        break;
                }
            }
        
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
    }
    
    public final class PayTypeClickListener implements View.OnClickListener {
        
        public PopupWindow popup;
        
        public PayTypeClickListener(PopupWindow popup) {
            this.popup = popup;
        }
    
        @Override
        public void onClick(View v) {
            
            int id = v.getId();
            // 0--微信
            // 1--支付宝
            if (id == R.id.ll_wx) {
                selectedPayType = 0;
                binding.wxSelectIcon.setImageDrawable(activity.getDrawable(R.mipmap.cs_checkbox_checked));
                binding.aliSelectIcon.setImageDrawable(activity.getDrawable(R.mipmap.cs_checkbox_normal));
            } else if (id == R.id.ll_ali) {
                selectedPayType = 1;
                binding.wxSelectIcon.setImageDrawable(activity.getDrawable(R.mipmap.cs_checkbox_normal));
                binding.aliSelectIcon.setImageDrawable(activity.getDrawable(R.mipmap.cs_checkbox_checked));
            }
        }
    }
    
    public static int getSelectedPayType(){
        return selectedPayType;
    }
    
    public interface PayTypeCallback{
        void onConfirm();
        void onCancel();
    }
    
    public void setCallback(PayTypeCallback callback){
        this.callback = callback;
    }
    
    public void showAt(View parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
    
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }
    
}
