/*
 * A bottom sheet fragment that reads the values stored by setData when its view is created,
 * filling the binding with the money name, both formatted balances and the city part's visibility.
 * In onStart it makes its window full-width at the bottom with a rising animation. setData must
 * run before the view is built, and setCallback decides who closes the dialog.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.talsara.wodeshaoyang.R;

import app.binding.MyMoneyDialogBinding;
import app.util.NumberFormats;
import app.util.UploadPaths;

/**
 * Shows how the wallet money splits into the own balance and the city red packet of the chosen
 * city, with a button that closes it.
 */
public class CityBalanceDialog extends DialogFragment {

    /** Told when the dialog is closed by its button; type 1 means the button. */
    public interface CityBalanceDismissCallback {
        void onDismiss(int type);
    }

    public MyMoneyDialogBinding binding;
    public CityBalanceDismissCallback callback;
    public double balance;
    public double cityBalance;
    /** 1: the city red packet is shown; 0: it is hidden. */
    public int cityFlag;

    /**
     * The values live only in these fields, not in an arguments Bundle, so a fragment rebuilt by
     * the system starts with 0 for all three and hides the city part.
     */
    public void setData(double balance, double cityBalance, int cityFlag) {
        this.balance = balance;
        this.cityBalance = cityBalance;
        this.cityFlag = cityFlag;
    }

    public void setCallback(CityBalanceDismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyMoneyDialogBinding.inflate(inflater, container, false);
        String moneyName = UploadPaths.getMoneyName();
        binding.titleText.setText(moneyName);
        binding.balanceText.setText(NumberFormats.formatDisplayPrice("" + balance));
        binding.cityBalanceText.setText(NumberFormats.formatDisplayPrice("" + cityBalance));
        // Only exactly 1 shows the city amount and its description; 0 or any other value removes
        // both from the layout with GONE.
        int visibility = cityFlag == 1 ? View.VISIBLE : View.GONE;
        binding.cityBalanceText.setVisibility(visibility);
        binding.cityBalanceDescText.setVisibility(visibility);
        binding.dialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set, the dialog does not dismiss itself: the callback receives 1
                // and has to close the dialog.
                if (callback != null) {
                    callback.onDismiss(1);
                } else {
                    dismiss();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window settings go here rather than in onCreateView because the fragment's dialog
        // and window exist by onStart; the null checks skip them when there is no dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(lp);
            getDialog().getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
