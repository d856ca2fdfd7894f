/*
 * A rules dialog, four fifths of the screen wide, with a tappable checkbox row and a confirm area.
 * Each tap on the row flips the agreed flag and swaps the checkbox image to match. Confirming
 * dismisses the dialog and passes the current flag to the listener, whether or not the box was
 * checked.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;

import app.util2.NavigationBarUtils;

public class RuleDialog2 extends Dialog {
    public Context context;
    public DeliveryListener listener;
    /**
     * Starts false, matching an unchecked box; it is never reset, so showing the same instance
     * again keeps the last state.
     */
    public boolean agreed;
    public ImageView checkBox;

    public RuleDialog2(Context context, DeliveryListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebussiness_team_description_dialog_layout);

        LinearLayout cbLinearLayout = (LinearLayout) findViewById(R.id.cb_ll);
        checkBox = (ImageView) findViewById(R.id.cb_pay);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.withdraw_rule_dialog_layout);
        int width = (int) ((float) (NavigationBarUtils.getScreenWidth(context)) * 4 / 5);
        contentLayout.getLayoutParams().width = width;
        cbLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is chosen from the old value before flipping it, so checked shows the
                // checked image.
                if (RuleDialog2.this.agreed) {
                    RuleDialog2.this.checkBox.setImageResource(R.mipmap.cs_checkbox_normal);
                } else {
                    RuleDialog2.this.checkBox.setImageResource(R.mipmap.cs_checkbox_checked);
                }
                RuleDialog2.this.agreed = !RuleDialog2.this.agreed;
            }
        });
        findViewById(R.id.know_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the listener fires after the dialog is closed; a null
                // listener just closes it.
                RuleDialog2.this.dismiss();
                if (listener != null) {
                    listener.onDelivery(RuleDialog2.this.agreed);
                }
            }
        });
    }

    public interface DeliveryListener {
        void onDelivery(boolean agreed);
    }
}
