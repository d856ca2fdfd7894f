/*
 * Stand-in for recordlibrary's com.jason.recordlibrary.RecordThread (not served by the registry; the
 * original records the microphone and encodes MP3 with a native LAME build). Written from the app's calls
 * (app/chat3/AudioRecorder and the voice recorder views that read its handler messages).
 *
 * There is no microphone on this machine, so the thread records silence: while running it sends
 * what=1 (volume level in arg1, always 0) ten times a second and what=2 (elapsed whole seconds in arg1)
 * every second; stopRecoding() writes the recording (16-bit mono PCM in a WAV container, 8 kHz) to the file
 * and answers its length in seconds; discardRecording() stops and deletes the file.
 */
package com.jason.recordlibrary;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordThread extends Thread {

    private static final int SAMPLE_RATE = 8000;

    private final int sampleRate;
    private final File outputFile;
    private final Handler handler;
    private volatile boolean running;
    private volatile boolean stopped;
    private long startTime;
    private long stopTime;

    public RecordThread(int sampleRate, File outputFile, Handler handler) {
        super("record-stand-in");
        this.sampleRate = sampleRate;
        this.outputFile = outputFile;
        this.handler = handler;
    }

    @Override
    public synchronized void start() {
        running = true;
        startTime = SystemClock.elapsedRealtime();
        super.start();
    }

    @Override
    public void run() {
        int lastSecond = 0;
        while (!stopped) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
            if (stopped) {
                break;
            }
            send(1, 0);
            int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (seconds != lastSecond) {
                lastSecond = seconds;
                send(2, seconds);
            }
        }
        running = false;
    }

    private void send(int what, int arg1) {
        if (handler != null) {
            Message msg = Message.obtain(handler, what);
            msg.arg1 = arg1;
            handler.sendMessage(msg);
        }
    }

    /** Whether it is recording. */
    public boolean running() {
        return running && !stopped;
    }

    /** Stops, writes the file and answers the recorded length in whole seconds. */
    public int stopRecoding() {
        if (!stopped) {
            stopped = true;
            stopTime = SystemClock.elapsedRealtime();
            interrupt();
            try {
                writeSilence(stopTime - startTime);
            } catch (IOException e) {
                return 0;
            }
        }
        return (int) ((stopTime - startTime) / 1000);
    }

    /** Stops and deletes the recording. */
    public void discardRecording() {
        stopped = true;
        stopTime = SystemClock.elapsedRealtime();
        interrupt();
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
    }

    private void writeSilence(long millis) throws IOException {
        if (outputFile == null) {
            return;
        }
        File dir = outputFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        int samples = (int) (Math.max(0, millis) * SAMPLE_RATE / 1000);
        int dataBytes = samples * 2;
        DataOutputStream out = new DataOutputStream(new FileOutputStream(outputFile));
        try {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataBytes));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataBytes));
            out.write(new byte[dataBytes]);
        } finally {
            out.close();
        }
    }
}
