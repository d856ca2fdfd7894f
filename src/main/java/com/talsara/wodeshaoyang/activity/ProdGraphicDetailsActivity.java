/*
 * Shows a product's images in a list, with an optional text description as the list header.
 * launcher puts the image list and the description into the intent. initData reads them back, and
 * initWidget builds the header and an adapter sized to the screen width. onDestroy clears the
 * loaded bitmaps before the base class tears down.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import java.io.Serializable;
import java.util.List;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.adapter.ShopImageAdapter;

import app.binding.ProdGraphicDetailsBinding;

/**
 * 描述：图片详情界面、查看图片详情
 */
public class ProdGraphicDetailsActivity extends BaseTitleBarActivity2 {

    public List imageList;
    public String imageDesc;
    public ProdGraphicDetailsBinding binding;


    /**
     * 作用:启动该界面
     */
    public static void launcher(Context context, List array, String detail) {
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, so the caller must pass a list type that implements
        // it.
        bundle.putSerializable("img_array", (Serializable) array);
        bundle.putString("img_desc", detail);
        Intent intent = new Intent(context, ProdGraphicDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 作用:该界面被销毁时清空加载的图片
     */
    public final void clearImageBitmaps() {
        try {
            // Only the rows currently attached to the list are visited. Each image gets the
            // imgview_cancel tag set to true and its bitmap removed.
            for (int i = 0; i < binding.graphicDetailsList.getChildCount(); i++) {
                ImageView imageView = (ImageView) binding.graphicDetailsList.getChildAt(i).findViewById(R.id.prod_comment_img);
                imageView.setTag(R.id.imgview_cancel, true);
                imageView.setImageBitmap(null);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.title_prod_graphic_details));
        imageList = (List) getIntent().getExtras().getSerializable("img_array");

        imageDesc = getIntent().getExtras().getString("img_desc");


    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The header is added only for a non-empty description. It is added before setAdapter,
        // which older ListView versions require.
        if (!TextTimeUtils.isEmptyOrNull(imageDesc)) {
            TextView textView = new TextView(BaseApplication.getInstance());
            textView.setText(imageDesc);
            textView.setTextColor(getResources().getColor(R.color.black));
            // The text size is 15 dp converted to pixels and applied as a pixel size, so it
            // follows screen density but not the user's font scale.
            int size = NavigationBarUtils.dpToPx(this, 15);
            int padding = NavigationBarUtils.dpToPx(this, 10);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            textView.setPadding(padding, padding, padding, padding);
            binding.graphicDetailsList.addHeaderView(textView);
            binding.graphicDetailsList.setHeaderDividersEnabled(false);
        }


        // Each image is laid out for the full screen width taken from BaseApplication.
        ShopImageAdapter adapter = new ShopImageAdapter(BaseApplication.screenWidth, imageList);
        binding.graphicDetailsList.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the list's child views can still be reached.
        clearImageBitmaps();
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ProdGraphicDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}
