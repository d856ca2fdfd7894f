package tasks;

/**
 * The ffmpeg command lines of the video editor (run by FFmpegRun): each method gives the arguments
 * of one command, output files overwritten (-y).
 */
public final class FFmpegCommands {

    private FFmpegCommands() {
    }

    /** The picture track of a video, without its sound, copied as it is. */
    public static String[] extractVideo(String videoPath, String outVideoPath) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-vcodec", "copy", "-an", outVideoPath};
    }

    /** The sound track of a video, without its pictures, copied as it is. */
    public static String[] extractAudio(String videoPath, String outAudioPath) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-acodec", "copy", "-vn", outAudioPath};
    }

    /** The first seconds of a piece of music. */
    public static String[] cutAudio(String audioPath, int seconds, String outAudioPath) {
        return new String[]{"ffmpeg", "-y", "-i", audioPath, "-ss", "0", "-t", String.valueOf(seconds),
                "-acodec", "copy", outAudioPath};
    }

    /**
     * A video's pictures with another sound track, cut to the given seconds: the pictures are
     * copied, the sound encoded as AAC.
     */
    public static String[] mergeVideoAudio(String videoPath, String audioPath, String outPath, int seconds) {
        return new String[]{"ffmpeg", "-y", "-i", videoPath, "-i", audioPath, "-t", String.valueOf(seconds),
                "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", "-c:a", "aac", outPath};
    }
}
