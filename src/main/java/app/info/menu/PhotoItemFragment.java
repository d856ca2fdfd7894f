/*
 * Displays one photo from a serializable PhotoItem argument in a square view two thirds of the
 * screen width wide. Both the item's thumbnail URL and its full URL are passed to the shared
 * ImageLoader, and a loading indicator follows the loader's callbacks: it is shown when a network
 * fetch starts and hidden on finish or success.
 */
package app.info.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.data.entity.PhotoItem;

import app.binding.ShowImageItemBinding;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

public class PhotoItemFragment extends Fragment {
    private ShowImageItemBinding binding;
    private Context context;
    private PhotoItem item;
    private int imageWidth;
    private int screenWidth;
    private int imageHeight;
    /**
     * Must run after binding and context are set in onCreateView, since it reads both. Example: a
     * 1080 px wide screen gives a 720 × 720 px target size.
     */
    private void initView() {
        item = (PhotoItem) getArguments().getSerializable("data");
        screenWidth = NavigationBarUtils.getScreenWidth(context);
        imageWidth = (int) (screenWidth * 2.0 / 3.0);
        imageHeight = imageWidth ;
        ImageLoader.getInstance().loadImageWithCallback(context, binding.image,item.getThb_url(),item.getUrl(),
                ImageLoader.getInstance().getPlaceholder(),ImageLoader.getInstance().getPlaceholder(),imageWidth,imageHeight,new ImageCallback() {
                    @Override
                    public void onDoHttp() {
                        // binding is cleared in onDestroyView, so these checks make callbacks that
                        // arrive after the view is gone do nothing.
                        if (binding != null && binding.loading != null) {
                            binding.loading.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (binding != null && binding.loading != null) {
                            binding.loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(final Bitmap bitmap) {
                        if (binding != null && binding.loading != null) {
                            binding.loading.setVisibility(View.GONE);
                        }
                    }
        });
    }

    /**
     * The item goes into the arguments under "data", which initView reads back.
     */
    public static PhotoItemFragment newInstance(PhotoItem item) {
        PhotoItemFragment photoItemFragment = new PhotoItemFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", item);
        photoItemFragment.setArguments(arguments);
        return photoItemFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        binding = ShowImageItemBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        context =rootView.getContext();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
