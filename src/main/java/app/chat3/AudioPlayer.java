/*
 * Plays a voice clip from a local file, or from a remote URL that is first downloaded when
 * DownloadFileDB holds no existing local copy. play() picks between direct playback and
 * downloadAndPlay(). The download callbacks update the database record, and when the finished URL
 * still equals the static playingSource they call startPlayback(). The static fields playingKey,
 * playing, playingSource and current are shared by every instance: tapping another clip stops the
 * one that is playing, and tapping the playing clip again stops it. stopPlayback() resets the
 * icon, the status text and that shared state.
 */
package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.file.FileUtils2;
import app.map.MessageUtils;
import app.util.FileDownloader;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.database.DownloadFileDB;
import com.talsara.wodeshaoyang.data.entity.DownFileItem;

import java.io.File;

public class AudioPlayer {

	public MediaPlayer player = null;

	/**
	 * Holds the url of the clip now playing; play() compares it with this.url to decide whether a
	 * tap stops playback.
	 */
	public static String playingKey;
	public static boolean playing;
	/**
	 * Remote URL whose finished download may start playback; it is cleared on download error, on
	 * natural completion and in stopPlayback().
	 */
	public static String playingSource;
	public static AudioPlayer current;
	public ImageView icon;
	public String url;
	public TextView statusView;
	public Activity activity;

	public boolean looping;
	public String localPath;
	public String remoteUrl;

	public AudioPlayer(String url, String localPath, ImageView icon, TextView statusView,
			Activity activity) {
		this.icon = icon;
		this.activity = activity;
		// The local path wins over the remote URL when present, and this value is the key written
		// to playingKey.
		if (!TextTimeUtils.isEmptyOrNull(localPath)) {
			this.url = localPath;
		}else{
			this.url = url;
		}
		this.remoteUrl = url;
		this.localPath = localPath;
		this.statusView = statusView;
	}
	public AudioPlayer(String url, String localPath, ImageView icon, TextView statusView,
			Activity activity, boolean looping) {
		this.icon = icon;
		this.activity = activity;
		if (!TextTimeUtils.isEmptyOrNull(localPath)) {
			this.url = localPath;
		}else{
			this.url = url;
		}
		this.remoteUrl = url;
		this.localPath = localPath;
		this.statusView = statusView;
		this.looping = looping;
	}

	public final void downloadAndPlay() {

		// Only the first pending download claims playingSource. For example, if clip A is still
		// downloading and clip B is tapped, B downloads but does not start playing when it
		// finishes, because the source still names A.
		if (TextTimeUtils.isEmptyOrNull(playingSource)) {
			playingSource = remoteUrl;
		}
		statusView.setText("加载中");
		File downloadDir = FileUtils2.getDownloadDir(BaseApplication.getInstance());
		FileDownloader.getInstance().download(remoteUrl, downloadDir.getAbsolutePath(),
				new FileDownloader.DownloadListener() {

					@Override
					public void onError(String url) {
						DownFileItem downFileItem = DownloadFileDB.getInstance(BaseApplication.getInstance()).findByUrl(url);
						if (downFileItem != null) {
							downFileItem.setStatu(3);//状态：1、正在下载，2、下载完成，3、下载失败
							DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(downFileItem);
						}
						// Releasing the claim lets a later download start playback.
						if (url.equals(playingSource)) {
							playingSource = null;
						}
						// Views must be touched on the main thread, so the status change is posted
						// to the main looper.
						Handler handler = new Handler(Looper.getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								statusView.setText("加载失败");
							}
						});

					}

					@Override
					public void onProgress(String url, double progress, double totalSize) {
                        // Only the player whose remoteUrl matches the reported URL updates its
                        // status.
                        if (getRemoteUrl(AudioPlayer.this) != null && getRemoteUrl(AudioPlayer.this).equals(url)) {
                            if (statusView != null) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        statusView.setText("加载中");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onComplete(String url, String localfile) {

                        DownFileItem downFileItem = DownloadFileDB.getInstance(BaseApplication.getInstance()).findByUrl(url);
                        if (downFileItem == null) {
                            downFileItem = new DownFileItem();
                        }
                        downFileItem.setStatu(2);//1、正在下载，2、下载完成，3、下载失败
                        downFileItem.setServerurl(url);
                        downFileItem.setLocalfile(localfile);
                        downFileItem.setStatu(2);
                        DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(downFileItem);
                        //开始播放
                        if (url.equals(AudioPlayer.getPlayingSource())) {
                            startPlayback(localfile);
                        }

                    }

                });
    }
	public void play() {
		// A second tap on the playing clip only stops it.
		if (playing && playingKey != null && playingKey.equals(this.url)) {
			current.stopPlayback(false);
			return;
		}
		// Any other clip still playing is stopped through the shared current before this one
		// starts.
		if (playing) {
			current.stopPlayback(false);
		}

		if (!TextTimeUtils.isEmptyOrNull(remoteUrl)) {
			DownFileItem downFileItem = DownloadFileDB.getInstance(BaseApplication.getInstance()).findByUrl(remoteUrl);
			if (downFileItem != null) {
                if (!TextTimeUtils.isEmptyOrNull(downFileItem.getLocalfile())) {
                    File mFile = new File(downFileItem.getLocalfile());
                    // An existing local file plays at once; a recorded but missing file is marked
                    // as downloading (status 1) and fetched again.
                    if (mFile.exists()&&mFile.isFile()) {
                        startPlayback(downFileItem.getLocalfile());
                    } else {
                        //未下载
                        downFileItem.setStatu(1);
                        DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(downFileItem);
                        downloadAndPlay();
                    }
				} else {
					// Status 1 means a download is already running, so only the loading text is
					// shown and no second download starts.
					if (downFileItem.getStatu() == 1) {// 1、正在下载2、下载完成
						statusView.setText("加载中");
					} else {
						MessageUtils.showToastText(activity, "正在下载语音，稍后点击");
						downFileItem.setStatu(1);
						DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(downFileItem);
						downloadAndPlay();
					}
				}
			} else {
				// With no record yet, one is saved as downloading before the download starts.
				DownFileItem downItem = new DownFileItem();
				downItem.setServerurl(remoteUrl);
				downItem.setStatu(1);
				DownloadFileDB.getInstance(BaseApplication.getInstance()).saveorUpdate(downItem);
				downloadAndPlay();
			}
		} else if (!TextTimeUtils.isEmptyOrNull(localPath)) {
			File mFile = new File(localPath) ;
			if (mFile.exists() && mFile.isFile()) {
				startPlayback(localPath);
			}
		}
	}

	public void startPlayback(String filePath) {
        File mFile = new File(filePath);
		if (!mFile.exists()) {
			return;
		}

		// The key is set before prepare; if preparing fails, the catch block's stopPlayback()
		// clears it again.
		playingKey = url;

		AudioManager audioManager = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);

		player = new MediaPlayer();

		// Output is routed to the speaker in normal mode, not the earpiece.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(true);
		try {
			player.setLooping(looping);
			player.setDataSource(filePath);
			// prepare() reads the file synchronously on the calling thread before start().
			player.prepare();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// When a non-looping clip ends, the player is released and nulled first, so
					// stopPlayback() skips stopping and releasing it a second time.
					if(!looping){
						player.release();
						player = null;
						playingSource = null;
						stopPlayback(false);
					}
				}
			});
			// playing and current are set before start(), so a tap on another instance can reach
			// this one and stop it.
			playing = true;
			current = this;
			player.start();
			showPlayingState();
		} catch (Exception e) {
			System.out.println();
			// The failed player is released and nulled here; passing true clears playingSource
			// whatever URL it holds.
			player.release();
			player = null;
			stopPlayback(true);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					statusView.setText("加载失败");
				}
			});
		}
	}

	public final void showPlayingState() {
		icon.setImageResource(R.mipmap.runerrands_record_pause);
        statusView.setText("播放中...");
	}

	public void stopPlayback(boolean isError) {
		// Without an error, playingSource is cleared only when it belongs to this player, so
		// another clip's pending download can still start playback.
		if(isError || (remoteUrl != null && remoteUrl.equals(playingSource))){
			playingSource = null;
		}
		icon.setImageResource(R.mipmap.runerrands_record_play);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
            @Override
            public void run() {
				statusView.setText("点击播放");
            }
        });

		if (player != null) {
			player.stop();

			player.release();
		}

		playing = false;
		playingKey = null;

	}

    public static TextView getStatusView(AudioPlayer audioPlayer) {
        return audioPlayer.statusView;
    }

    public static boolean isLooping(AudioPlayer audioPlayer) {
        return audioPlayer.looping;
    }

    public static String getPlayingSource() {
        return playingSource;
    }

    /**
     * Returns the value it stored, so the call can be used inline.
     */
    public static String setPlayingSource(String s) {
        playingSource = s;
        return s;
    }

    public static String getRemoteUrl(AudioPlayer audioPlayer) {
        return audioPlayer.remoteUrl;
    }
}
