/*
 * Shows the result of a lottery draw. onCreate uses fromType to pick the title and to decide
 * whether the prize-name line shows. Every dismissal, by the close button or otherwise, is
 * reported to an optional CloseListener. The listener is read only when the dismissal happens, so
 * setCloseListener works whether it is called before or after show.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryPrizeItem;

/**
 * 抽奖结果：fromType 0 为未中奖（prize_type 5），1 为抽中了奖品，显示奖品名称。
 */
public class PrizeDialog extends Dialog {

    /** The dialog was closed, by its button or by going back. */
    public interface CloseListener {
        void onClose();
    }

    private final LuckLotteryPrizeItem item;
    private final int fromType;
    private CloseListener closeListener;

    public PrizeDialog(Context context, LuckLotteryPrizeItem item, int fromType) {
        super(context, R.style.red_dialog);
        this.item = item;
        this.fromType = fromType;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_luck_prize);
        TextView titleTv = (TextView) findViewById(R.id.prize_title_tv);
        TextView nameTv = (TextView) findViewById(R.id.prize_name_tv);
        // Only 1 counts as a win; 0 and every other value take the lose branch. A null item gives
        // an empty prize name instead of throwing.
        if (fromType == 1) {
            titleTv.setText(R.string.luck_prize_win_title);
            nameTv.setText(getContext().getString(R.string.luck_prize_win_name, item == null ? "" : item.prize_name));
            nameTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText(R.string.luck_prize_lose_title);
            nameTv.setVisibility(View.GONE);
        }
        findViewById(R.id.prize_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set here, this replaces any dismiss listener a caller set before show, so callers should
        // learn of the close through setCloseListener.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }
}
