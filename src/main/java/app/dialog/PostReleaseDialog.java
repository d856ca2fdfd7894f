/*
 * Shows a bottom sheet offering three kinds of post, plus a cancel icon. Each of the three options
 * calls its matching listener method when a listener is set, then dismisses the dialog; cancel
 * only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

public class PostReleaseDialog extends Dialog {

    public PostReleaseListener listener;

    public Context context;

    public PostReleaseDialog(Context context, PostReleaseListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.listener = listener;
    }


    public TextView themePostButton, sportPostButton, votePostButton;

    public ImageView cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window setup runs before the content is set. Zero decor padding with match-parent width
        // lets the sheet span the screen edge to edge, and bottom gravity with the rising
        // animation anchors it to the bottom.
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Inflated without a parent, so the layout root's own size attributes are not applied; the
        // window attributes set above decide the size.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.forum_release_post_pop, null);

        this.setContentView(dialogView);
        themePostButton = dialogView.findViewById(R.id.theme_post_btn_tv);
        sportPostButton = dialogView.findViewById(R.id.sprot_post_btn_tv);
        votePostButton = dialogView.findViewById(R.id.vote_post_btn_tv);
        cancelButton = dialogView.findViewById(R.id.canccel_btn_iv);

        themePostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog is dismissed either way.
                if (listener != null) {
                    listener.onThemeClick();
                }
                dismiss();
            }
        });

        sportPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSportClick();
                }
                dismiss();
            }
        });

        votePostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVoteClick();
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Implemented by the caller. Each option tap calls its one matching method before the dialog
     * closes.
     */
    public interface PostReleaseListener {
        public void onThemeClick();

        public void onSportClick();

        public void onVoteClick();
    }

}
