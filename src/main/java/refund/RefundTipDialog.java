/*
 * Shows a full-width refund tip for a super membership; its message and checkbox depend on
 * refundState (1, 2 or 3). The state may be set before or after the view exists: setRefundState
 * only stores it until the binding is created, and onViewCreated then applies it through
 * updateMessage. The OK button reports the checkbox as 1 or 0 to the SelectionListener and leaves
 * dismissal to the caller.
 */
package refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.binding.RefundDialogBinding;

/**
 * 超级会员退款提示弹框
 * 1：可勾选退款
 * 2：其他订单已享受超级会员权益，不可退
 * 3：超级会员有续期，不可退
 */
public class RefundTipDialog extends DialogFragment {

    private RefundDialogBinding binding;
    private int refundState; // 1：可勾选退款 2：其他订单已享受超级会员权益，不可退  3：超级会员有续期，不可退
    private SelectionListener selectionListener;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=RefundDialogBinding.inflate(inflater,container,false);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // Sets full width before super.onStart, when getDialog() is present; this assumes the
        // fragment is shown as a dialog.
        WindowManager.LayoutParams lp=getDialog().getWindow().getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports 1 when the refund box is checked and 0 otherwise; with no listener set,
                // OK does nothing.
                if(selectionListener!=null)
                    selectionListener.onSelected(binding.refundCheckBox.isChecked()?1:0);
            }
        });
        binding.refundText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text toggles the checkbox only in state 1; in the other states the
                // text tap is ignored.
                if(refundState==1){
                    binding.refundCheckBox.setChecked(!binding.refundCheckBox.isChecked());
                }
            }
        });
        // Applies any state set before the view existed.
        updateMessage();

    }
    public void  setRefundState(int refundState){
        this.refundState=refundState;
        // Before onCreateView the binding is null, so only the state is stored.
        if(binding==null)
            return;

        updateMessage();
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    public  interface  SelectionListener{
        public  void  onSelected(int refundState);
    }

    /**
     * States other than 1, 2 or 3 leave the tip text and checkbox as the layout defines them.
     */
    public final void updateMessage() {
        if (refundState == 1) {
            binding.tipsText.setText("退款后您可能无法再享受首次开通优惠价\n申请取消中请不要再使用超级会员权益下单，否则可能造成超级会员无法退款");
        } else if(refundState==2) {
            binding.tipsText.setText("您在其他订单已经享受了超级会员权益，超级会员无法退款，如有疑问请联系平台");
            // States 2 and 3 disable the checkbox, so the OK button reports whatever checked value
            // it already had.
            binding.refundCheckBox.setEnabled(false);
        }else if(refundState==3){
            binding.tipsText.setText("您的超级会员有续期，超级会员无法退款，如有疑问请联系平台");
            binding.refundCheckBox.setEnabled(false);
        }
    }
}
