/*
 * Plays short audio clips from the app's assets through one shared MediaPlayer held by a lazily
 * created singleton. play stops any running clip, then playAsset resets the player, loads the
 * asset's byte range, prepares it synchronously and starts it.
 */
package app.util;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.talsara.wodeshaoyang.base.BaseApplication;

public class AlertDialogUtil {
    public static AlertDialogUtil instance;

    public MediaPlayer player;

    public AssetManager assets;

    public AlertDialogUtil() {
        init();
    }

    /**
     * The first call runs init, so BaseApplication's instance must already exist.
     */
    public static AlertDialogUtil getInstance(){
        if(instance == null){
            instance = new AlertDialogUtil();
        }
        return instance;
    }

    public final void init(){
        player = new MediaPlayer();
        assets = BaseApplication.getInstance().getApplicationContext().getAssets();
    }

    public void play(String voice) {
        stop();
        playAsset(voice);
    }

    public final void playAsset(String path) {
        try {
            AssetFileDescriptor afd = assets.openFd(path);

            // reset puts the player back in the idle state so a new data source can be set after
            // earlier playback.
            player.reset();

            player.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            // The player keeps its own hold on the data once setDataSource returns, so the
            // descriptor can be closed before prepare.
            afd.close();

            player.prepare();

            player.start();

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                }
            });
        } catch (Exception e) {

        }
    }

    public void stop(){

        if (player.isPlaying()){
            player.stop();
        }
    }
}
