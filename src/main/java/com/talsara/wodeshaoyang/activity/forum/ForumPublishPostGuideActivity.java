/*
 * Shows a translucent overlay that walks the user through six guide images, one per tap or back
 * press. advanceStep raises step from 0 to 5, each time hiding the current image, showing the next
 * one and swapping which bottom marker is hidden. The advance after step 5 writes false under
 * "key" in the "APP_FORUM_POST_GUIDE_INFO" store and closes the screen. layoutUI runs once, after
 * the window first gains focus, to size the marker lines from a measured width.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.binding.PublishPostGuideBinding;

import app.util2.PrefsStore;

public class ForumPublishPostGuideActivity extends BaseActivity {

    /**
     * Starts at 0 with guide 1 showing. It is raised before the branches are checked, so the first
     * advance enters step 1.
     */
    public int step ;
    public PublishPostGuideBinding binding;

    @Override
    public void setRootView() {

    }

    /**
     * Back does not close the screen; it advances like a tap. Leaving the guide therefore takes
     * all six advances.
     */
    @Override
    public void onBackPressed() {
        advanceStep();
    }

    public void advanceStep(){
        step++;
        if (step == 1){
            binding.guide1Tv.setText("");
            binding.guide1Tv.setBackgroundColor(getResources().getColor(R.color.transparent_85));
            binding.guide1Iv.setVisibility(View.GONE);
            binding.bottomView1.setVisibility(View.INVISIBLE);
            binding.guide2Iv.setVisibility(View.VISIBLE);
        }else if(step==2){
            binding.bottomView1.setVisibility(View.VISIBLE);
            binding.bottomView2.setVisibility(View.INVISIBLE);
            binding.guide2Iv.setVisibility(View.GONE);
            binding.guide3Iv.setVisibility(View.VISIBLE);
        }else if(step==3){
            binding.bottomView2.setVisibility(View.VISIBLE);
            binding.guide3Iv.setVisibility(View.GONE);
            binding.bottomView3.setVisibility(View.INVISIBLE);
            binding.guide4Iv.setVisibility(View.VISIBLE);
        }else if(step==4){
            binding.bottomView3.setVisibility(View.VISIBLE);
            binding.bottomView4.setVisibility(View.INVISIBLE);
            binding.guide4Iv.setVisibility(View.GONE);
            binding.guide5Iv.setVisibility(View.VISIBLE);
        }else if(step==5){
            binding.bottomView4.setVisibility(View.VISIBLE);
            binding.bottomView5.setVisibility(View.INVISIBLE);
            binding.guide5Iv.setVisibility(View.GONE);
            binding.guide6Iv.setVisibility(View.VISIBLE);
        }else {
            // Any advance after step 5 reaches this branch and writes the flag again before
            // finishing.
            new PrefsStore(this, "APP_FORUM_POST_GUIDE_INFO").putBoolean("key", false);
            this.finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        binding = PublishPostGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Assigning the flags replaces every existing window flag with keep-screen-on alone. The
        // alpha of 0.6 makes the whole window translucent.
        lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;   //亮屏
        lp.alpha = 0.6f; //透明度

        window.setAttributes(lp);


        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                advanceStep();
            }
        });
    }

    /**
     * Stays true until layoutUI has sized the lines, so later focus changes do nothing.
     */
    public boolean layoutPending = true;

    /**
     * By the time the window first gains focus, its views have been measured. A width read in
     * onCreate would still be 0.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && layoutPending) {
            layoutUI();
        }
    }

    private void layoutUI() {
        if (layoutPending) {

            int lineWidth = binding.bottomView1.getWidth(); // 获取准确的值

            // All four connector lines take bottomView1's width.
            binding.bottomViewLine1.getLayoutParams().width = lineWidth;
            binding.bottomViewLine2.getLayoutParams().width = lineWidth;
            binding.bottomViewLine3.getLayoutParams().width = lineWidth;
            binding.bottomViewLine4.getLayoutParams().width = lineWidth;

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ABOVE, R.id.bottom_view_line_3);
            // The margin sets guide image 4 in from the right by a quarter of the line width, for
            // example 50 px for a 200 px line.
            lp.rightMargin = lineWidth / 4;

            binding.guide4Iv.setLayoutParams(lp);

            layoutPending = false;
        }
    }
}
