package app.picture;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talsara.wodeshaoyang.R;

/**
 * The loading dialog PictureSelector shows while it reads or copies the picked pictures: a spinner
 * in the middle of the screen that the user can't dismiss.
 */
public class SelectorDialog extends Dialog {

    public SelectorDialog(Context context) {
        super(context, R.style.dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        setContentView(layout);
    }
}
