/*
 * Provides a search screen for one chat's history and is opened through launcher with that chat's
 * user id. widgetClick routes the search box buttons. Back finishes the screen. Search trims the
 * input and passes it to startSearch, which calls softHideDimmiss and shows a progress dialog
 * before doSearch, or shows a toast when the text is empty.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.binding.EaseChatSearchBinding;
import app.strings.SearchToasts;
import app.util.AppToast;

public class ChatSearchActivity extends BaseActivity {

    public EaseChatSearchBinding binding;
    public String userId;

    @Override
    public void setRootView() {
        binding = EaseChatSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    private void startSearch(String keywordString) {
        // TextUtils.isEmpty treats null and "" alike. Because widgetClick trims first, input made
        // only of spaces also gets the toast.
        if (!TextUtils.isEmpty(keywordString)) {
            softHideDimmiss();
            showProgressDialog("正在努力的搜索中...");
            doSearch(keywordString);

        } else {
            AppToast.showShort(mContext, SearchToasts.enterSearchKeyword());
        }
    }

    public final void doSearch(String keywordString) {

    }


    @Override
    public void dispatchNetResponse(String url, int requestId, String response, Object object) {


    }

    @Override
    public void initWidget() {
        super.initStatusBar();

        // Read from the "userid" extra that launcher sets.
        userId = getIntent().getStringExtra("userid");

        initTheme();

        binding.listView.setAdapter(null);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }


    private void initTheme() {
        // The activity itself listens to both buttons. widgetClick tells them apart by
        // R.id.return_iv and R.id.search_tv.
        binding.searchBox.setBackOnClickListener(this);
        binding.searchBox.setSearchOnClickListener(this);
        binding.searchBox.binding.searchEt.setHint("");
    }

    @Override
    public void widgetClick(View v) {
        final int vid = v.getId();

        if (vid == R.id.return_iv) {
            finish();
        } else if (vid == R.id.search_tv) {
            startSearch(binding.searchBox.binding.searchEt.getText().toString().trim());
        }
    }


    public static void launcher(Context context, String userId) {


        Intent intent = new Intent(context, ChatSearchActivity.class);

        intent.putExtra("userid", userId);

        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
