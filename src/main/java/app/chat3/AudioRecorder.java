/*
 * Records audio into a timestamped .mp3 file through RecordThread, which reports to the Handler
 * given at construction. startRecording() must run first, because it creates both outputFile and
 * the thread; before that, getFilePath() dereferences a null outputFile.
 */
package app.chat3;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.jason.recordlibrary.RecordThread;
import com.jason.recordlibrary.utils.FileUtil;

import java.io.File;

public class AudioRecorder {
	public File outputFile;
	public int sampleRate;
	public RecordThread recordThread;
	public Handler handler;

	public AudioRecorder(int sampleRate, Handler handler) {
		this.handler = handler;
		this.sampleRate = sampleRate;
	}

	public void cancelRecording() {
		if (recordThread != null) {
			recordThread.discardRecording();
		}
	}

	public String getFilePath() {
		return outputFile.getPath();
	}

	public boolean isRecording() {
		if (recordThread != null) {
			return recordThread.running();
		}
		return false;
	}

	public String startRecording(Context context) {
		// On Android 10 and later the file goes in the app's external cache directory; earlier
		// versions use the record library's cache root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			this.outputFile = new File(
					context.getExternalCacheDir(),
					System.currentTimeMillis() + ".mp3");
		} else {
			this.outputFile = new File(FileUtil.getCacheRootFile(context),
					System.currentTimeMillis() + ".mp3");
		}
		recordThread = new RecordThread(sampleRate, outputFile, handler);
		recordThread.start();
		return outputFile == null ? null : outputFile.getAbsolutePath();
	}

	/**
	 * Returns 0 when no recording was ever started; otherwise it returns RecordThread's result.
	 */
	public int stopRecording() {
		if (recordThread != null) {
			return recordThread.stopRecoding();
		}

		return 0;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		if (recordThread != null) {
			recordThread.stopRecoding();
		}
	}
}
