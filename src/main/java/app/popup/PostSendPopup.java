/*
 * Builds a small dropdown menu with search-post and send-post entries, sized to half the screen
 * width given to the constructor. Search opens ForumSearchPostActivity through ActivityLauncher,
 * and send calls the listener if one is set. Either tap then closes the menu. The class wraps a
 * PopupWindow instead of extending it and has no show method, so callers show it through the
 * public popupWindow field.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumSearchPostActivity;

import app.util.ActivityLauncher;

public class PostSendPopup {

    public Context context;

    public PopupWindow popupWindow;

    public int width;

    public PostActionListener listener;

    public PostSendPopup(Context context, int screenWidth) {
        // Integer division, so a 1081 px screen gives a 540 px menu.
        width = screenWidth/2;
        this.context = context;
        this.popupWindow = new PopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.forum_item_send_post,null);
        popupWindow.setContentView(view);

        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(width);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);//0x00000000
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.market_popwindow_style);

        TextView searchPost = view.findViewById(R.id.tv_search_post);
        TextView sendPost = view.findViewById(R.id.tv_send_post);

        // Each entry gets its own listener instance; onClick tells them apart by view id.
        searchPost.setOnClickListener(new PostButtonClickListener());
        sendPost.setOnClickListener(new PostButtonClickListener());
    }


    /**
     * 设置监听
     *
     */
    public void  setListener(PostActionListener listener) {
        // The listener is read at click time, so it can be set any time before a tap, and it can
        // be replaced.
        this.listener = listener;
    }



    /**
     * 点击事件监听
     */
    public class PostButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_search_post) {
                ActivityLauncher.startActivityClearTop(context, ForumSearchPostActivity.class);
            } else if (id == R.id.tv_send_post && listener != null) {
                listener.onSendPost();
            }
            popupWindow.dismiss();
        }
    }


    public interface PostActionListener {

        void onSendPost();
    }
}
