/*
 * Shows a rules dialog whose window fills the screen, with an inner panel six sevenths of the
 * screen wide and a submit button that dismisses it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;

import app.util2.NavigationBarUtils;

public class TaskRuleDialog extends Dialog {
    private Context context;
    private LinearLayout dialogLayout;

    public TaskRuleDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_rule_layout);

        Window window = getWindow();
        // Clearing the decor padding and setting MATCH_PARENT on the window lets the content span
        // the whole screen instead of being inset by the window's own padding.
        window.getDecorView().setPadding(0,0,0,0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        this.dialogLayout = (LinearLayout)findViewById(R.id.dialog_layout);
        // A 1080px screen gives a 925px panel; setContentView must come before this lookup so that
        // the layout exists.
        int rootWidth = NavigationBarUtils.getScreenWidth(context) * 6 / 7;
        this.dialogLayout.getLayoutParams().width = rootWidth;

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
