/*
 * Shows one product media item on a pager page: a cover image, plus an inline video player when
 * the item has a video URL. onCreate reads the item, the whole list and its position from the
 * arguments, and it builds a thumbnail view. setCallbacks must run before the view is built,
 * because inflaterView passes the player helper to those callbacks when a video is present.
 * Tapping the page either opens the full browser over the list or starts playback in place.
 */
package app.ebusiness2;

import app.ebusiness.AdFragmentPagerAdapter;
import app.image2.ImageLoader;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.video.VideoPlayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.information.VideoPictureBrowseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.videoplayer.video.NormalGSYVideoPlayer;

import java.util.ArrayList;

public class ProductMediaFragment extends BaseFragment {
    public ImageView coverView;
    public VideoPlayer videoHelper;
    public NormalGSYVideoPlayer videoPlayer;

    /**
     * Built in onCreate, not taken from the layout; it is loaded with the item's image and given
     * to the player as its thumbnail.
     */
    public ImageView placeholderView;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public AdFragmentPagerAdapter.SmallVideoCallback clickListener;
    public VideoPlayer.VideoPlayerBuilder helperCallback;
    /**
     * Set from the arguments in onCreate; with no arguments photoItem stays null and inflaterView
     * cannot run.
     */
    public PhotoItem photoItem;
    public ArrayList photoList;
    public int position;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.logError("############inflaterView");
        View view = inflater.inflate(R.layout.ebussiness_prod_details_item_fragment, container, false);
        coverView = view.findViewById(R.id.bg_iv);

        FrameLayout root = view.findViewById(R.id.root);
        videoPlayer = view.findViewById(R.id.video_player);

        View video_iv = view.findViewById(R.id.video_iv);

        // With no video URL, both the play icon and the player are hidden and videoHelper is never
        // created. The click handler repeats this check before using videoHelper.
        if (TextTimeUtils.isEmptyOrNull(photoItem.getVideo())) {
            video_iv.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
        } else {
            video_iv.setVisibility(View.VISIBLE);

            videoHelper = new VideoPlayer(mContext, videoPlayer);
            imageLoader.loadImageAdaptive(placeholderView, photoItem.getUrl());
            videoPlayer.setThumbImageView(placeholderView);
            helperCallback.setUrl(photoItem.getVideo());
            videoHelper.setBuilder(helperCallback);
            clickListener.getSmallVideoHelper(videoHelper);
        }
        imageLoader.loadImageAdaptive(coverView, photoItem.getUrl());

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logError("=-------------------1---------");
                // Items whose type is not 1 open the full-screen browser at this item's position.
                // Type 1 items with a video play inline, using the URL from the list entry at
                // position.
                if (photoItem.getType()!=1){
                    Logger.logError("=-------------------3---------");
                    VideoPictureBrowseActivity.start(mContext,photoList,position,true);
                } else {
                    Logger.logError("=-------------------2---------");
                    if (!TextTimeUtils.isEmptyOrNull(photoItem.getVideo())) {
                        videoPlayer.setVisibility(View.VISIBLE);
                        helperCallback.setUrl(((PhotoItem) photoList.get(position)).getVideo());
                        videoPlayer.setUp(((PhotoItem) photoList.get(position)).getVideo(), true, null);
                        videoHelper.startPlay();
                    }
                }
                Logger.logError("=-------------------4---------");
            }
        });

        return view;
    }

    @Override
    public void dispatchNetResponse(String info, int reponseTag, String message, Object object) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null) {
            photoItem =(PhotoItem) getArguments().getSerializable("find_ad_imgs");
            photoList =(ArrayList) getArguments().getSerializable("find_ads");
            position =getArguments().getInt("ads_position");
        }
        placeholderView = new ImageView(mContext);
        placeholderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onDestroy() {
        clearCover();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resets the player whenever visibility changes and on every resume. videoPlayer is found
        // during inflation even when it is hidden, so it exists once the view is built.
        videoPlayer.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.reset();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs from onDestroy and needs the view to have been built, because coverView is assigned
     * only in inflaterView.
     */
    public final void clearCover() {
        coverView.setTag(R.id.imgview_cancel, Boolean.TRUE);
        coverView.setImageBitmap(null);
    }


    /**
     * For items with a video, this must be called before the view is created, because both values
     * are used without null checks.
     */
    public void setCallbacks(AdFragmentPagerAdapter.SmallVideoCallback callback, VideoPlayer.VideoPlayerBuilder helperCallback) {
        this.clickListener = callback;
        this.helperCallback = helperCallback;
    }
}
