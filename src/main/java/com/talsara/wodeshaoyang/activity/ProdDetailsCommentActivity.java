/*
 * Shows all comments for one product by placing a ProductCommentFragment into the
 * comment_container layout. launcher passes the product id as the "prodid" extra. initData reads
 * that id, and initWidget then builds the fragment from it, so initData must run first.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.product.detail.ProductCommentFragment;

/**
 * 描述:查看全部评论
 */
public class ProdDetailsCommentActivity extends BaseTitleBarActivity2 {


    public String prodId;    //产品Id


    /**
     * 作用:启动查看评论的界面
     */
    public static void launcher(Context context, String prodId) {
        // The key "prodid" must match the key read back in initData.
        Bundle bundle = new Bundle();
        bundle.putString("prodid", prodId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, ProdDetailsCommentActivity.class);
        context.startActivity(intent);
    }


    /**
     * 作用:显示评论界面
     */
    public void showCommentFragment(BaseFragment fragment) {
        super.changeFragment(R.id.comment_container, fragment);
    }


    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void dispatchNetResponse(String code, int msgWhat, String msg, Object obj) {
        super.dispatchNetResponse(code, msgWhat, msg, obj);

    }

    @Override
    public void initData() {
        super.initData();
        // Reads the id from the extras bundle that launcher attached.
        prodId = getIntent().getExtras().getString("prodid");
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("全部评论");
        // prodId must already be set by initData before this line runs.
        showCommentFragment(ProductCommentFragment.newInstance(prodId));
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_prods_comment_main);
    }

}
