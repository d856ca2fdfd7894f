package app.callback;

/**
 * 列表视频的回调：播放状态变化（flag 为 false 表示开始播放）和视频准备完成
 */
public interface CommentCallback {

    default void onVideoState(Object bean, boolean flag) {
    }

    default void onVideoPrepared(Object bean, Object videoData) {
    }
}
