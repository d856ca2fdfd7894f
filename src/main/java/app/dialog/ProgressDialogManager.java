/*
 * Keeps at most one LoadingDialog at a time and shows, hides or cancels it for the given context.
 * show() cancels any earlier dialog and opens a new one with the message from setLoadingParams;
 * cancelable is read whenever the dialog loses focus. Building a dialog stores its image view in
 * the manager, and updateLoadingImage shows either a remote image from the app's home data or a
 * local frame animation. cancel() drops the dialog reference, whereas dismiss() keeps it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

/**
 * @description 加载刷子,用于需要用户等待的操作
 */
public class ProgressDialogManager {

    LoadingDialog dialog;
    protected Context context;
    protected Handler handler;
    private String message;
    /**
     * When false, the dialog dismisses itself on losing window focus.
     */
    private boolean cancelable;

    /**
     * Set by each LoadingDialog constructor, so it belongs to the most recently built dialog and
     * is null before the first show().
     */
    protected ImageView imageView;
    public ProgressDialogManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Skips Dialog.cancel on a finishing or destroyed Activity, but clears the reference either
     * way so the next show() starts fresh.
     */
    public void cancel(){
        if(dialog != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dialog.cancel();
                }
            } else {
                dialog.cancel();
            }
            this.dialog = null;
        }
        if (imageView != null) {
            updateLoadingImage(false);
        }
    }

    /**
     * The reference is kept, so isShowing and a later cancel still see this dialog.
     */
    public void dismiss(){
        if(dialog != null) {
            dialog.dismiss();
        }
        updateLoadingImage(false);
    }

    public boolean isShowing(){
        if(dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public ProgressDialogManager setLoadingParams(String message, boolean cancelable){
        this.message = message;
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Any exception while building or showing is swallowed, so callers never get one from show().
     */
    public void show(){
        try {
            if (dialog != null) {
                dialog.cancel();
            }

            dialog = new LoadingDialog(context, message);
            dialog.show();
            updateLoadingImage(true);
        }catch(Exception e){
        }
    }

    /**
     * Any failure along the lookup chain counts as no URL. Without a URL the local frames are
     * started on show and stopped on hide; with one, the image loader fills the view and no
     * animation is touched.
     */
    private void updateLoadingImage(boolean showing){
        String loadingImgUrl = null;
        try {
            loadingImgUrl = BaseApplication.getInstance().getHomeResult().getAbout().getLoadingImgUrl();
        }catch (Exception e){
            loadingImgUrl = null;
        }
        if(showing){
            imageView.setVisibility(View.VISIBLE);
            if(TextTimeUtils.isEmptyOrNull(loadingImgUrl)){
                imageView.setImageResource(R.drawable.loading_anim);

                // The cast requires loading_anim to be a frame animation drawable.
                final AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getDrawable();
                animationDrawable.start();
            }else {
                ImageLoader.getInstance().loadImageSafe(context, imageView, loadingImgUrl);
            }
        }else{
            if(TextTimeUtils.isEmptyOrNull(loadingImgUrl)){
                final AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getDrawable();
                animationDrawable.stop();
            }
            imageView.setVisibility(View.GONE);
        }
    }

    public class LoadingDialog extends Dialog {

        private TextView messageTv;

        public LoadingDialog(Context context, String message) {
            this(context, R.style.Custom_Progress, message);
        }

        public LoadingDialog(Context context, int theme, String message) {
            super(context, theme);

            setContentView(R.layout.public_dialog_progress_lay1);
            getWindow().getAttributes().gravity = Gravity.CENTER;
            messageTv = (TextView) findViewById(R.id.progress_content);
            if (messageTv != null) {
                messageTv.setText(message);
            }

            // Outside touches never close it; since setCancelable is not called, back press still
            // cancels it.
            setCanceledOnTouchOutside(false);

            imageView = (ImageView) findViewById(R.id.loading_progress);
        }

        /**
         * Losing focus, such as when another window comes on top, closes a non-cancelable loading
         * dialog.
         */
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            if (!hasFocus && !cancelable) {
                dismiss();
            }
        }
    }

    /** cancel() under the names that the base screens call. */
    public void dismiss2() {
        cancel();
    }

    /**
     * Same as cancel(), including clearing the dialog reference.
     */
    public void dismissLoading() {
        cancel();
    }
}
