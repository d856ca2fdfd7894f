/*
 * Plays one video from a serializable PhotoItem argument as a page whose visibility is driven by
 * setUserVisibleHint. The player starts right away if the page is visible when its view is built;
 * otherwise it starts when the page later becomes visible. When the page is hidden, all players
 * managed by VideoPlayerManager are paused and released. When playback begins preparing, a
 * view-count request is sent, and its reply arrives on handler, which sets the global forceLogout
 * flag from the status.
 */
package app.info.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.videoplayer.video.InformationVideoPlayer;

import app.binding.VideoFragmentBinding;
import app.event.IdFlag;
import app.image2.ImageLoader;
import app.player.AbstractVideoStateListener;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import video.VideoPlayerManager;

import org.greenrobot.eventbus.EventBus;

public class VideoItemFragment extends Fragment {
    private VideoFragmentBinding binding;
    private boolean prepared;
    private Context context;
    private PhotoItem item;
    /**
     * Only replies tagged 4153 are inspected: "502" sets BaseApplication.forceLogout and "500"
     * clears it, while other statuses leave it unchanged. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus status =(NetStatus) msg.obj;
            if(status.reponseTag == 4153){
                if ("502".equals(status.info)) {
                    BaseApplication.forceLogout = true;
                } else if("500".equals(status.info)) {
                    BaseApplication.forceLogout = false;
                }
                Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
            }
            return false;
        }
    });

    /**
     * Builds the player from the item. The item's url is used as the cover image and its video
     * field as the stream.
     */
    private void init() {

        item = (PhotoItem) getArguments().getSerializable("data");
        ImageView coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER);

        ImageLoader.getInstance().loadImageAdaptive(coverImage, item.getUrl());
        binding.informationVideoPlayer.setThumbImageView(coverImage);
        binding.informationVideoPlayer.setUp(item.getVideo(), true, null);
        binding.informationVideoPlayer.setBottomViewCallBack(new InformationVideoPlayer.BottomViewCallback() {
            @Override
            public void onVisibilityChanged(boolean showing) {
                // Rebroadcasts bottom-bar visibility of the player as an IdFlag with id 0, so
                // other screens can react to it.
                EventBus.getDefault().post(new IdFlag(0,showing));
            }
        });
        // Covers the case where the page is already visible when its view is created;
        // setUserVisibleHint handles later changes.
        if(getUserVisibleHint()){
            binding.informationVideoPlayer.startPlay();
        }
        // Once prepared is true, setUserVisibleHint may touch binding. Before that it only pauses
        // and releases through VideoPlayerManager.
        prepared = true;
        binding.informationVideoPlayer.setVideoAllCallBack(new AbstractVideoStateListener() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                Logger.logDebugWithTag("TAG", "onStartPrepared");

                // A count is sent only when the item has a detail id and isPlayingUrl returns
                // false for this video.
                if(!TextTimeUtils.isEmptyOrNull(item.getDetialId()) && !binding.informationVideoPlayer.isPlayingUrl(item.getVideo())) {//如果非空
                    // map the item's info type to the video count type
                    int type = 4;
                    // Example: infoType 5 sends count type 9 and infoType 3 sends 5. An infoType
                    // not listed, such as 4, keeps the default type 4.
                    switch (item.getInfoType()){
                        case 3:
                            type = 5;
                            break;
                        case 5:
                            type = 9;
                            break;
                        case 6:
                            type = 6;
                            break;
                        case 7:
                            type = 10;
                            break;
                        case 8:
                            type = 7;
                            break;
                        case 9:
                            type = 8;
                            break;
                        case 11:
                            type = 11;
                            break;
                        default:
                            break;

                    }
                    // The handler receives the reply and updates forceLogout as described above.
                    CommonRequestHelper.commonVideoCnt(context,type,item.getDetialId(),item.getVideo(),handler);
                }
            }
        });
        prepared = true;
    }

    /**
     * The item goes into the arguments under "data", which init reads back.
     */
    public static VideoItemFragment newInstance(PhotoItem item) {
        VideoItemFragment videoItemFragment = new VideoItemFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", item);
        videoItemFragment.setArguments(arguments);
        return videoItemFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        binding = VideoFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        context =rootView.getContext();
        init();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases all players managed by VideoPlayerManager, not just this fragment's player,
        // but only while this page is the visible one; a hidden page was released when hidden.
        if (getUserVisibleHint()) {
            VideoPlayerManager.releaseAll();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if( isVisibleToUser && prepared) {
            binding.informationVideoPlayer.startPlay();
        }else {
            VideoPlayerManager.pauseAll();
            VideoPlayerManager.releaseAll();
        }
    }
}
