/*
 * Shows an introduction to the express service from an ExpressConfBean passed in by launcher. When
 * service_content_mode is "0" it displays serviceContent as text. For any other mode it hides the
 * text and lists service_content_pics as vertical images.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.activity.ebusiness.instore.InstoreProdDetatilImgListAdapter;
import com.talsara.wodeshaoyang.activity.ebusiness.instore.ProdImgBean;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.express.ExpressConfBean;

import java.util.ArrayList;
import java.util.List;

import app.binding.SpeedExpressDesBinding;

public class SpeedExpressServiceDesActivity extends BaseTitleBarActivity2 {
    public List<ProdImgBean> imageItems = new ArrayList<>();
    public ExpressConfBean expressConfBean;

    public static void launcher(Context c, ExpressConfBean expressConfBean) {
        Intent intent = new Intent(c, SpeedExpressServiceDesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The bean travels as an extra, and initData reads it back with getSerializableExtra.
        intent.putExtra("expressConfBean", expressConfBean);
        c.startActivity(intent);
    }


    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("服务介绍");
        // A null extra would fail at the mode check below, so every caller must pass a bean.
        expressConfBean = (ExpressConfBean) getIntent().getSerializableExtra("expressConfBean");
        if (expressConfBean.service_content_mode.equals("0")) {
            binding.serviceDesTv.setVisibility(View.VISIBLE);
            binding.recyclerviewProdImg.setVisibility(View.GONE);
            binding.serviceDesTv.setText(expressConfBean.serviceContent);
        }else {
            binding.serviceDesTv.setVisibility(View.GONE);
            binding.recyclerviewProdImg.setVisibility(View.VISIBLE);
            // With no pictures, the adapter gets an empty list and the image area stays blank.
            if (expressConfBean.service_content_pics != null && expressConfBean.service_content_pics.size() > 0) {
                for (String url : expressConfBean.service_content_pics) {
                    ProdImgBean prodImgBean = new ProdImgBean();
                    prodImgBean.setPicture(url);
                    imageItems.add(prodImgBean);
                }
            }
            InstoreProdDetatilImgListAdapter prodImgListAdapter = new InstoreProdDetatilImgListAdapter(imageItems);
            binding.recyclerviewProdImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            binding.recyclerviewProdImg.setAdapter(prodImgListAdapter);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }


    /**
     * Assigned in setRootView and read by initData, so the root view must be set first.
     */
    public SpeedExpressDesBinding binding;

    @Override
    public void setRootView() {
        binding = SpeedExpressDesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
