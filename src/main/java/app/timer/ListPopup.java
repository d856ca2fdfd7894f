/*
 * Full-screen transparent popup that lists items from the caller's adapter. The layout it inflates
 * holds item_list inside item_list_parent. The list scrolls to selectAt, reports clicks to the
 * caller's listener, and its container slides in from the top over 500 ms. The container wraps its
 * content for fewer than six items and otherwise takes half the screen height; releasing a touch
 * below the list's bottom edge dismisses the popup.
 */
package app.timer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talsara.wodeshaoyang.R;

import app.util.AnimationUtils2;
import app.util2.NavigationBarUtils;

public class ListPopup extends PopupWindow {

    public ListPopup(Context context, AdapterView.OnItemClickListener itemClickListener,BaseAdapter adapter,int selectAt) {
        View mView = LayoutInflater.from(context).inflate(R.layout.csl_find_commodity_condition_list, null);
        final ListView mList = (ListView) mView.findViewById(R.id.item_list);
        final View mListParent = (LinearLayout) mView.findViewById(R.id.item_list_parent);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setAnimationStyle(R.style.multPopShowTheme);
        mList.setAdapter(adapter);
        mList.setSelection(selectAt);
        mList.setOnItemClickListener(itemClickListener);
        mList.setFooterDividersEnabled(false);
        mList.setHeaderDividersEnabled(false);
        mListParent.setAnimation(AnimationUtils2.createSlideInFromTop(500L));
        // Example: 5 items wrap to their own height, while 6 or more on a 1920-pixel-high screen
        // get a 960-pixel box.
        if (adapter.getCount() < 6) {
            mListParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            int screenHeight = NavigationBarUtils.getScreenHeight(context);
            mListParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2));
        }

        // Dismiss when the touch is released below the list
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getBottom is the list's bottom edge in its parent's coordinates, while getY is
                // relative to the root view that gets the touch.
                int height = mList.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including ones that don't
                // dismiss.
                return true;
            }
        });
    }
}
