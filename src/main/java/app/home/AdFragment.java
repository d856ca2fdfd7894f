/*
 * Shows one ad image as a full-size, center-cropped view, and when tapped opens an image browser
 * over the whole ad list. onCreate copies the image URL, the ad URL array and the position from
 * the fragment arguments. inflaterView then builds the view from those fields, and onDestroy tags
 * the view as cancelled and drops its bitmap.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import app.util.ActivityLauncher;
import app.image2.ImageLoader;

import java.util.ArrayList;

public class AdFragment extends BaseFragment {

    public String adImgs = "";
    public ImageView imageView;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public String[] adUrls;
    public int postion;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, and onCreate has already filled adImgs from the arguments by
        // the time the fragment creates its view.
        imageView = new ImageView(mContext);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(ll);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.loadImageAdaptive(imageView, adImgs);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到图片浏览页面
                ArrayList<PhotoItem> list = new ArrayList();
                // A null adUrls still opens the browser, with an empty list. Each URL becomes one
                // PhotoItem in array order, so postion indexes into that same order.
                if (adUrls != null) {
                    for (int i = 0; i < adUrls.length; i++) {
                        PhotoItem item = new PhotoItem();
                        item.setUrl(adUrls[i]);
                        list.add(item);
                    }
                }
                ActivityLauncher.showImages(mContext, list, postion);
            }
        });
        return imageView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.adImgs = getArguments().getString("find_ad_imgs");
            this.adUrls = getArguments().getStringArray("find_ads");
            this.postion = getArguments().getInt("ads_position");
        }

    }

    @Override
    public void onDestroy() {
        clearImage();
        super.onDestroy();
    }

    private void clearImage() {
        // Assumes inflaterView has already created imageView. The view is tagged under
        // R.id.imgview_cancel before its bitmap is dropped, so it no longer holds the decoded
        // image.
        imageView.setTag(R.id.imgview_cancel, Boolean.TRUE);
        imageView.setImageBitmap(null);
    }

    @Override
    public void dispatchNetResponse(String result, int requestCode, String msg, Object obj) {

    }
}
