/*
 * Shows a single image, whose address arrives as the "url" extra, under a title bar labelled 服务保障
 * with a back button. launcher builds and sends the intent, initData reads the extra, and
 * initWidget sets up the status bar and title before passing the url to ImageLoader for
 * serviceEnsureImage.
 */
package com.talsara.wodeshaoyang.activity.gohome.prod;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.binding.ServiceEnsureBinding;
import app.image2.ImageLoader;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

public class ShowServiceEnsureActivity extends BaseActivity {

    public ServiceEnsureBinding binding;

    public String url;

    /**
     * 启动本界面
     */
    public static void launcher(Context context, String url) {
        Intent intent = new Intent(context, ShowServiceEnsureActivity.class);
        // CLEAR_TOP removes activities stacked above an existing instance in the task; NEW_TASK
        // lets a context that is not an Activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = ServiceEnsureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initData() {
        // Null when the screen is started without the extra; it is passed to ImageLoader
        // unchanged.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initWidget() {
        initStatusBar();
        initTitleBar();
        ImageLoader.getInstance().loadImageAdaptive(binding.serviceEnsureImage, url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initTitleBar() {
        if(SkinTheme.getInstance().isTranslucentStatusBar()){
            // With a translucent status bar the spacer takes the status bar height; otherwise it
            // collapses to zero and is hidden.
            binding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        binding.titlebar.centerText.setText("服务保障");

        binding.titlebar.leftIcon.setVisibility(View.VISIBLE);
        binding.titlebar.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.titlebar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without returning anything to the caller.
                finish();
            }
        });
    }

}
