/*
 * Trims MP4 files with mp4parser and writes the result to a new file. findSyncTime builds a table
 * of each sync sample's start time in one track and returns the sync time nearest a requested
 * time. cropMovieAtSyncPoints uses it to snap the start back and the end forward before cutting,
 * while cropMovieByTime cuts at the given times directly. Both map times to sample indices per
 * track, wrap each track in CroppedTrack and rebuild the file. Both return the output path on
 * success and the input path on any caught failure.
 */
package app.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import app.util2.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public abstract class MovieCropper {
    /**
     * Requires at least one sync sample, since the fallback reads times[l - 1]; both callers check
     * this first. With after false, it returns the latest sync time at or before start, or 0 when
     * the first sync time is already past start. With after true, it returns the first sync time
     * after start. If no sync time exceeds start, it returns the last one.
     */
    public static double findSyncTime(Track track, double start ,boolean after) {
        int l = track.getSyncSamples().length;
        double startTime = 0;
        double times[] = new double[l];
        double previousSyncTime = 0;
        int index = 0;

        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long delta = track.getSampleDurations()[i];

            // Sync sample numbers are 1-based and sorted, so i + 1 is searched with a binary
            // search. times[k] gets the start time in seconds of the k-th sync sample. For
            // example, with 1-second samples and sync samples [1,4,7], times is [0,3,6].
            if (Arrays.binarySearch(track.getSyncSamples(), i + 1) >= 0) {
                times[Arrays.binarySearch(track.getSyncSamples(), i + 1)] = startTime;
            }
            startTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
        }

        while (index < l) {
            double time = times[index];
            // Tracing the example [0,3,6] with start 4.5: 6 is the first time greater than 4.5, so
            // after true returns 6 and after false returns the previous time, 3.
            if (time > start) {
                if (after){
                    return time;
                }else {
                    return previousSyncTime;
                }
            }
            previousSyncTime = time;
            index++;
        }
        return times[l - 1];
    }

    /**
     * 返回剪辑后的视频地址。
     *
     * @param inPathName  源文件路径
     * @param outPathName 新文件路径
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @return 剪辑后的视频地址，失败时返回源文件路径
     */
    public static String cropMovieAtSyncPoints(String inPathName, String outPathName, double startTime, double endTime) {
        FileOutputStream inOutstream = null;
        FileChannel inOutFc = null;
        try {
            Movie movie = MovieCreator.build(inPathName);
            List<Track> tracks = movie.getTracks();
            movie.setTracks(new LinkedList<Track>());
            boolean timeCorrected = false;

            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    // Snapping works from a single track's sync table. A second track with sync
                    // samples throws, which the catch below turns into returning the input path.
                    if (timeCorrected) {
                        throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                    }
                    // The start snaps backward and the end snaps forward, so the cut keeps at
                    // least the requested range and begins on a sync sample.
                    startTime = findSyncTime(track, startTime,false);
                    timeCorrected = true;
                    endTime = findSyncTime(track, endTime,true);
                }
            }

            for (Track track : tracks) {
                long currentSample = 0;
                double currentTime = 0;
                double lastTime = -1;
                long startSample = -1;
                long endSample = -1;

                for (int i = 0; i < track.getSampleDurations().length; i++) {
                    long delta = track.getSampleDurations()[i];

                    // startSample ends as the last sample whose start time is at or before
                    // startTime, and endSample likewise for endTime. The currentTime > lastTime
                    // check skips zero-duration samples, so the first of several samples sharing
                    // one time is kept. With 1-second samples and startTime 2.5, startSample is 2.
                    if (currentTime > lastTime && currentTime <= startTime) {
                        // current sample is still before the new starttime
                        startSample = currentSample;
                    }
                    if (currentTime > lastTime && currentTime <= endTime) {
                        // current sample is after the new start time and still before the new endtime
                        endSample = currentSample;
                    }
                    lastTime = currentTime;
                    currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                    currentSample++;
                }
                // Every track is cut by its own sample timing against the same time bounds, so
                // audio and video stay aligned.
                movie.addTrack(new CroppedTrack(track, startSample, endSample));
            }
            Container out = new DefaultMp4Builder().build(movie);


            inOutstream = new FileOutputStream(new File(outPathName));
            inOutFc = inOutstream.getChannel();
            out.writeContainer(inOutFc);

        } catch (Exception e) {
            Logger.logError(e.toString());
            // Returning the input path on failure lets callers carry on with the uncut file.
            return inPathName;

        } finally {
            // The channel and stream are closed even after the early return. Close errors are only
            // logged.
            if (inOutFc != null) {
                try {
                    inOutFc.close();
                } catch (IOException e) {
                    Logger.logError(e.toString());
                }
            }
            if (inOutstream != null) {
                try {
                    inOutstream.close();
                } catch (IOException e) {
                    Logger.logError(e.toString());
                }
            }
        }

        return outPathName;
    }


    /**
     * 裁剪视频
     *
     * @param srcFileStr  源文件路径
     * @param newFileStr  新文件路径
     * @param startTimeMs 开始时间
     * @param endTimeMs   结束时间
     * @return 裁剪后的视频地址，失败时返回源文件路径
     */
    public static String cropMovieByTime(String srcFileStr, String newFileStr, double startTimeMs, double endTimeMs) {
        FileOutputStream inOutstream = null;
        FileChannel inOutFc = null;
        try {
            Movie movie = MovieCreator.build(srcFileStr);
            List<Track> tracks = movie.getTracks();
            movie.setTracks(new LinkedList<Track>());
            boolean timeCorrected = false;

            for (Track track : tracks) {
                // This pass only rejects files with more than one sync track. No snapping is done,
                // so the cut may start on a sample that is not a sync sample.
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    if (timeCorrected) {
                        throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                    }
                    timeCorrected = true;
                }
            }

            for (Track track : tracks) {
                long currentSample = 0;
                double currentTime = 0;
                double lastTime = -1;
                long startSample = -1;
                long endSample = -1;

                for (int i = 0; i < track.getSampleDurations().length; i++) {
                    long delta = track.getSampleDurations()[i];

                    // startTimeMs and endTimeMs are compared against sample start times computed
                    // as duration divided by timescale.
                    if (currentTime > lastTime && currentTime <= startTimeMs) {
                        // current sample is still before the new starttime
                        startSample = currentSample;
                    }
                    if (currentTime > lastTime && currentTime <= endTimeMs) {
                        // current sample is after the new start time and still before the new endtime
                        endSample = currentSample;
                    }
                    lastTime = currentTime;
                    currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                    currentSample++;
                }
                movie.addTrack(new CroppedTrack(track, startSample, endSample));
            }
            Container out = new DefaultMp4Builder().build(movie);

            inOutstream = new FileOutputStream(new File(newFileStr));
            inOutFc = inOutstream.getChannel();
            out.writeContainer(inOutFc);
        } catch (IOException e) {
            Logger.logError(e.toString());
            return srcFileStr;
        } catch (Exception e) {
            Logger.logError(e.toString());
            return srcFileStr;
        } catch (OutOfMemoryError tooBig) {
            return srcFileStr;
        } finally {
            if (inOutFc != null) {
                try {
                    inOutFc.close();
                } catch (IOException e) {
                    Logger.logError(e.toString());
                }
            }
            if (inOutstream != null) {
                try {
                    inOutstream.close();
                } catch (IOException e) {
                    Logger.logError(e.toString());
                }
            }
        }
        return newFileStr;
    }

}
