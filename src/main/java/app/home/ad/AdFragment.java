/*
 * Shows one ad image as a page and opens the ad's target when the image is tapped. onCreate reads
 * the ad from the fragment arguments, onCreateView inflates the binding and wires the tap to
 * openAd, and onResume loads the image with Glide. openAd picks between an in-app mapping launch
 * and a web page.
 */
package app.home.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import app.binding.FragmentViewpagerBinding;
import app.router.LinkRouter;
import app.util2.TextTimeUtils;

public class AdFragment extends Fragment {


    public AppAdvEntity adData;
    public FragmentViewpagerBinding binding;

    public AdFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If there are no arguments, adData stays null, so openAd and onResume both do
            // nothing.
            adData = (AppAdvEntity) getArguments().getSerializable("forum_ad");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentViewpagerBinding.inflate(inflater, container, false);
        binding.picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void openAd() {
        if (adData == null)
            return;
        // A null or empty url always falls back to the mapping launch, whatever the mapping holds.
        if (adData.url == null || adData.url.length() == 0) {
            LinkRouter.launchAdvMapping(getContext(), adData.getTitle(), adData.mapping);
            return;
        }
        // Even with a url, the mapping wins when its id is non-empty and its type is "1000". For
        // example, url set, type "1000" and id "5" launches the mapping; url set and any other
        // type opens the web page.
        if (adData.getMapping() != null && !TextTimeUtils.isEmptyOrNull(adData.getMapping().getId()) && "1000".equals(adData.getMapping().getType())) {
            LinkRouter.launchAdvMapping(getContext(), adData.getTitle(), adData.mapping);
        } else {
            LinkRouter.openWebPage(getContext(), adData.url, adData.title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image is loaded on every resume, not once at view creation, so it is loaded again
        // when the page comes back.
        if (adData != null)
            Glide.with(this).load(adData.getImageUrl()).into(binding.picView);
    }
}
