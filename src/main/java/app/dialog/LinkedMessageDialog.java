/*
 * Shows a full-width shop notice that the back key and outside taps cannot close. Only the close
 * icon or the button closes it. The message text has phone numbers turned into tappable links. The
 * title image appears only when ServerIds.appIdB equals "6".
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talsara.wodeshaoyang.R;

import app.binding.TakeawayShopNoticeBinding;
import app.config.ServerIds;

/**
 * 店铺notice dialog
 */

public class LinkedMessageDialog extends Dialog {
    private TakeawayShopNoticeBinding binding;

    private String message;
    private Context context;

    public LinkedMessageDialog(Context context, String message) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.message = message;
    }

    /**
     * The empty override swallows the back key, so the dialog stays on screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= TakeawayShopNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Since back and outside taps are both blocked, the two listeners below are the only ways
        // to dismiss the dialog.
        setCanceledOnTouchOutside(false);

        View decorView = getWindow().getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // MATCH_PARENT 使对话框宽度充满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        bindContent();
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.tvGotoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    private void bindContent() {
        if (ServerIds.appIdB.equals("6")){
            binding.ivTitle.setVisibility(View.VISIBLE);
        }else{
            binding.ivTitle.setVisibility(View.GONE);
        }
        binding.tvContent.setText(message);
        // Linkify scans the text that is already set, so it must run after setText.
        Linkify.addLinks(binding.tvContent, Linkify.PHONE_NUMBERS);
    }
}
