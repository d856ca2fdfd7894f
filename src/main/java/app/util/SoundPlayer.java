/*
 * Plays one bundled raw sound through a SoundPool limited to a single stream. The pool is built
 * and the sound loaded when the singleton is created, and stop halts the stream that the last play
 * started.
 */
package app.util;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;

public class SoundPlayer {
	public static SoundPlayer instance;

	public static SoundPlayer getInstance () {
		if (instance == null) {
			instance = new SoundPlayer();
		}
		return instance;
	}

	public SoundPool soundPool;
	public int		soundId;
	private int		streamId;

	public SoundPlayer () {
		initSound();
	}

	public final void initSound () {
		SoundPool.Builder builder = new SoundPool.Builder();
		// With only one stream allowed, a new play stops whatever is still playing.
		builder.setMaxStreams(1);
		AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
		// Uses the music stream, so playback follows the media volume.
		attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
		builder.setAudioAttributes(attrBuilder.build());
		soundPool = builder.build();
		// load returns before decoding ends, so a play right after creation may be silent.
		soundId =
				soundPool.load(BaseApplication.getInstance().getApplicationContext(),
						R.raw.luck_running,
						1);
	}

	public void play () {
		// (int soundId, float leftVolume, float rightVolume, int priority, int
		// loop, float rate)
		// leftVolume为左耳道音量
		// rightVolume为右耳道音量
		// priority优先级
		// loop 0为不循环，-1为循环
		// rate为速率，最低0.5最高为2，1代表正常速度
		streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
	}

	public void stop () {
		if (soundPool != null)
			soundPool.stop(streamId);
	}
}
