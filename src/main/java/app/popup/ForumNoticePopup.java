/*
 * Static helpers that show a centered, full-screen notice popup whose text panel is set to half
 * the screen height. showNotice and showNoticeEntity take a notice entity; tapping the bottom
 * button stores the entity's id in SkinPreferences under a key built from the type, then closes.
 * showNoticeText takes a plain string, relabels the button and only closes. Both builders return
 * without showing anything when their input is null.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.forum.ForumTypeNoticeEntity;

import app.util.PopupWindowUtils;
import app.util.SkinPreferences;
import app.util2.NavigationBarUtils;

public abstract class ForumNoticePopup {

    public static void showNotice(Context context, View view, ForumTypeNoticeEntity entity) {
        // Uses 0 as the type, so the flag is stored under the key "0".
        showNoticeEntity(context,view,entity,0);
    }

    public static void showNoticeEntity(Context context, View view, ForumTypeNoticeEntity entity,int type) {
        if (entity == null) {
            return;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.forum_type_notice_popwindow, null);
        PopupWindow popup = new PopupWindow(v,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        // Outside touches do not close it; inside the content, only the bottom button dismisses
        // it.
        popup.setOutsideTouchable(false);
        popup.update();
        // An empty BitmapDrawable serves only as a non-null background so PopupWindow can handle
        // the back key.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.forum_reward_popwindow_style);
        View noticeLy = v.findViewById(R.id.forum_detail_notice_ly);
        ViewGroup.LayoutParams params = noticeLy.getLayoutParams();
        // The panel's existing params are changed in place before the view is attached, so the new
        // height applies at first layout; a 1920 px screen gives 960 px.
        params.height = (int) (NavigationBarUtils.getScreenHeight(context) / 2f);
        TextView content = v.findViewById(R.id.notice_content);
        content.setText(entity.getContent());
        v.findViewById(R.id.notice_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is the type as a decimal string and the value the entity id as a string,
                // so each type keeps one id and a later tap overwrites it.
                SkinPreferences.getInstance(context).putFlag(type+"", entity.getId()+"");
                popup.dismiss();
            }
        });

        PopupWindowUtils.isShowStatusHead(popup, true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public static void showNoticeText(Context context, View view, String entity) {
        if (entity == null) {
            return;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.forum_type_notice_popwindow, null);
        PopupWindow popup = new PopupWindow(v,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        popup.update();
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setAnimationStyle(R.style.forum_reward_popwindow_style);
        View noticeLy = v.findViewById(R.id.forum_detail_notice_ly);
        ViewGroup.LayoutParams params = noticeLy.getLayoutParams();
        params.height = (int) (NavigationBarUtils.getScreenHeight(context) / 2f);
        TextView content = v.findViewById(R.id.notice_content);
        content.setText(entity);

        View bottom = v.findViewById(R.id.notice_bottom);
        // Same layout as the entity version, but the button text and color are replaced and
        // nothing is stored when it is tapped.
        TextView know = v.findViewById(R.id.know_tv);
        know.setText("知道了");
        know.setTextColor(context.getResources().getColor(R.color.blue_05));
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });

        PopupWindowUtils.isShowStatusHead(popup, true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
