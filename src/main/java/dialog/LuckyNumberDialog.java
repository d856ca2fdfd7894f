/*
 * Shows a list of lucky-number strings in a grid inside a dialog styled red_dialog. The list goes
 * to NumberGridAdapter when the dialog is created, and either the close button or a touch outside
 * dismisses it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.talsara.wodeshaoyang.R;

import java.util.List;

import app.luck.NumberGridAdapter;

/**
 * 许愿详情：我抽中的幸运号码，按格子排列。
 */
public class LuckyNumberDialog extends Dialog {

    private final List<String> numbers;

    public LuckyNumberDialog(Context context, List<String> numbers) {
        super(context, R.style.red_dialog);
        // Keeps the caller's list itself, not a copy, so changes made to it before onCreate show
        // in the grid.
        this.numbers = numbers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_luck_lucky_number);
        setCanceledOnTouchOutside(true);
        GridView grid = (GridView) findViewById(R.id.lucky_number_grid);
        grid.setAdapter(new NumberGridAdapter(numbers, getContext()));
        findViewById(R.id.lucky_number_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
