/*
 * Shows a vertical, scrolling list of hotel pictures that the caller passes in as a serializable
 * list. start puts the list into the "list" extra, and initData reads it back into picList.
 * initRecyclerView then gives picList to the adapter in whatever state initData left it, so the
 * adapter would get null if initWidget ran before initData. The title bar has an empty title and a
 * back icon that closes the activity.
 */
package com.talsara.wodeshaoyang.activity.hotel.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.hotel.adapter.HotelPicAudioAdapter;
import app.binding.HotelAllPicBinding;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

import java.io.Serializable;
import java.util.List;

public class HotelAllPicActivity extends BaseActivity {
    private HotelAllPicBinding binding;
private List picList;
   private HotelPicAudioAdapter adapter;

    public static void start(Context context, List list) {
        Intent starter = new Intent(context, HotelAllPicActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cast only succeeds if the runtime list class is Serializable, for example an
        // ArrayList; any other list type throws ClassCastException here, before the activity
        // starts.
        starter.putExtra("list",(Serializable) list);
        context.startActivity(starter);
    }

    @Override
    public void setRootView() {
        binding=HotelAllPicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {

        picList = (List) getIntent().getSerializableExtra("list");

    }

    @Override
    public void initWidget() {
        initStatusBar();
       initTitleBar();
     initRecyclerView();
    }

    private void initRecyclerView() {
        // A vertical linear layout puts one picture row under another, in the order of picList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.shopPicsRv.setLayoutManager(layoutManager);
        adapter = new HotelPicAudioAdapter(picList);
        binding.shopPicsRv.setAdapter(adapter);
    }

    private void initTitleBar() {
        // With a translucent status bar, the spacer is set to the status bar's height so the title
        // bar content sits below it; otherwise the spacer gets zero height and is hidden, so no
        // gap remains.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        binding.titleBar.centerText.setText("");
        binding.titleBar.leftIcon.setVisibility(View.VISIBLE);
        binding.titleBar.leftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        binding.titleBar.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
finish();
            }
        });
    }
}
