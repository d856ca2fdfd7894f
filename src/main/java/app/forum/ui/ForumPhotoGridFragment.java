/*
 * Shows a grid of photos passed in through the fragment arguments, with square cells sized from
 * the screen width. onCreate reads the list before inflaterView builds the adapter, so the
 * arguments must be set before the fragment is created. Without them, photoList stays null and is
 * handed to the adapter as null.
 */
package app.forum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.base.BaseFragment;

import java.util.ArrayList;

import app.binding.ForumGzItemBinding;
import app.util2.NavigationBarUtils;
import forum.adapter.ForumCategoryGridAdapter;

public class ForumPhotoGridFragment extends BaseFragment {

    public ForumGzItemBinding binding;

    public ArrayList photoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one the creator used when filling the Bundle.
            photoList = getArguments().getParcelableArrayList("GZ_DATALIST");
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ForumGzItemBinding.inflate(inflater, null, false);
        View rootView = binding.getRoot();

        // Subtract 150 dp from the screen width and split the rest into four columns. For example,
        // with a width of 1080 px and dpToPx returning 450, each cell is (1080 - 450) / 4 = 157
        // px, used for both width and height.
        int w = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 150.0F)) / 4f);
        ForumCategoryGridAdapter categoryAdapter = new ForumCategoryGridAdapter(mContext, photoList, w, w);
        binding.forumGzPosttypeGridview.setAdapter(categoryAdapter);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void dispatchNetResponse(String requestTag, int statusCode, String message, Object object) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
