/*
 * Shows merchant photo URLs from the launch extras in a two-column grid, and opens an image viewer
 * at the tapped position. launchActivity and initWidget must use the same extra keys, including
 * "MERCHAT_TYPE" as it is spelled. The title shows the photo count unless the type is 1 or 2,
 * which have fixed titles.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import app.adapter.PhotoGridAdapter;
import app.util.ActivityLauncher;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;

/**
 * 商户图片列表
 */
public class MerchantPhotosActivity extends BaseTitleBarActivity2 {
    public GridView photoGrid;
    public PhotoGridAdapter photoAdapter;
    public String[] photoUrls;
    public int merchantType;

    /**
     * The keys written here are read back in initWidget, so they must stay identical in both
     * places.
     */
    public static void launchActivity(Context context, String[] photos, int type) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("MERCHANT_PHOTOS", photos);
        bundle.putInt("MERCHAT_TYPE", type);
        ActivityLauncher.startActivityWithBundle(context, MerchantPhotosActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.merchant_activity_photos_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        photoUrls = getIntent().getStringArrayExtra("MERCHANT_PHOTOS");
        merchantType = getIntent().getIntExtra("MERCHAT_TYPE", 0);
        if (photoUrls != null) {
            // Formats the count into the title; type 1 and type 2 below replace it with fixed
            // labels.
            String picName = String.format(getResources().getString(R.string.merchant_photos_title_bar), photoUrls.length + "");
            if (merchantType == 1) {
                picName = getResources().getString(R.string.certpicture_label);
            } else if (merchantType == 2) {
                picName = "店铺证照";
            }
            setTitle(picName);
        }
        photoGrid = (GridView) findViewById(R.id.phots_gv);
        // Each cell is half of the screen width minus 20 dp; on a 1080 px screen at density 3 this
        // gives (1080 - 60) / 2 = 510 px.
        int photoWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 20.0F)) / 2;
        photoAdapter = new PhotoGridAdapter(photoWidth, photoUrls);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the full PhotoItem list on each tap, in the same order as photoUrls, so
                // the tapped position indexes the same photo in the viewer.
                ArrayList photoItemList = new ArrayList();
                for (int i = 0; i < photoUrls.length; i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUrl(photoUrls[i]);
                    photoItemList.add(photoItem);
                }
                ActivityLauncher
                        .showImages(mContext, photoItemList, position);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

}
