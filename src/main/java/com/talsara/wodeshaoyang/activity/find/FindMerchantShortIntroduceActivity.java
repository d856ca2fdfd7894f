/*
 * Shows a description passed by the caller on a screen with an empty title. launcher puts the text
 * under "desc", initData reads it into description, and initWidget sets it on the binding's text
 * view, so the view shows whatever initData stored.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.content.Context;
import android.content.Intent;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.ShortIntroduceBinding;

public class FindMerchantShortIntroduceActivity extends BaseTitleBarActivity2 {

    private ShortIntroduceBinding binding;
    private String description;

    public static void launcher(Context context, String desc) {
        // Started with startActivity, not for a result, so nothing comes back to the caller.
        Intent intent = new Intent(context, FindMerchantShortIntroduceActivity.class);
        intent.putExtra("desc",desc);
        context.startActivity(intent);
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        description = getIntent().getStringExtra("desc");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");
        binding.description.setText(description);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ShortIntroduceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
