/*
 * Concatenates several MP4 files into one with mp4parser. Each input path is parsed into a Movie,
 * and the sound and video tracks of every input are collected in list order. Each kind is joined
 * end to end by an AppendTrack, and the built container is written over the output path.
 */
package app.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class MovieMerger {

    public static void mergeMovies(String sampleOutFilePath, List sampleFiles) throws IOException {
        Movie[] inMovies = new Movie[sampleFiles.size()];
        int i = 0;
        for (Iterator iterator = sampleFiles.iterator(); iterator.hasNext(); ) {
            // Every element of sampleFiles must be a String path, since each one is cast before
            // parsing.
            String path = (String) iterator.next();
            inMovies[i] = MovieCreator.build(path);
            i += 1;
        }

        List<Track> videoTracks = new LinkedList<>();
        List<Track> audioTracks = new LinkedList<>();

        for (int s = 0; s < inMovies.length; s++) {
            List<Track> tracks = inMovies[s].getTracks();
            for (Track track : tracks) {
                // Tracks are sorted by handler type, and tracks with any other handler are dropped
                // from the result.
                if (track.getHandler().equals("soun")) {
                    audioTracks.add(track);
                }
                if (track.getHandler().equals("vide")) {
                    videoTracks.add(track);
                }
            }
        }


        Movie result = new Movie();
        // A kind is added only when some input has it, so inputs with no sound yield a video-only
        // file.
        if (audioTracks.size() > 0) {
            result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
        }
        if (videoTracks.size() > 0) {
            result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
        }

        Container mp4file = new DefaultMp4Builder().build(result);

        // Opening in rw mode creates the file if it is missing, and truncate(0) empties an
        // existing file so no bytes from a longer earlier file remain after the new container.
        FileChannel fc = new RandomAccessFile(sampleOutFilePath, "rw").getChannel();
        try {
            fc.truncate(0);
            mp4file.writeContainer(fc);
        } finally {
            fc.close();
        }
    }
}
