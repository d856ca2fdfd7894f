/*
 * Shows a heading and body text passed in at construction, in a panel four-fifths of the screen
 * width whose scroll area is half the screen height. A null heading or body leaves the layout's
 * own text in place. The close icon hides the dialog rather than dismissing it, so a later show()
 * displays it again without rerunning onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;

public class RuleDialog extends Dialog {
    private Context context;

    private final String head;
    private final String content;

    public RuleDialog(Context context,String head,String content) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.head = head;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rule_dialog_layout);


        TextView rule_head = (TextView) findViewById(R.id.rule_head_tv);
        TextView rule_content = (TextView) findViewById(R.id.rule_tv);
        ScrollView sl_layout = (ScrollView) findViewById(R.id.sl);

        if (head != null) {
            rule_head.setText(head);
        }

        if (content != null){
            rule_content.setText(content);
        }

        LinearLayout fl_img_parent_layout = (LinearLayout) findViewById(R.id.cart_buy_number_layout);

        // E.g. a 1080 by 1920 px screen gives an 864 px wide panel and a 960 px tall scroll area.
        int layout_w = (int) (NavigationBarUtils.getScreenWidth(context) * 4.0f / 5);
        fl_img_parent_layout.getLayoutParams().width = layout_w;
        sl_layout.getLayoutParams().height = (int)(NavigationBarUtils.getScreenHeight(context) * 1.0f / 2);

        findViewById(R.id.specification_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleDialog.this.hide();
            }
        });
    }
}
