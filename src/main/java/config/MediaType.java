package config;

/**
 * The kinds of media a scan looks for.
 */
public abstract class MediaType {

    public static int imageType() {
        return 1;
    }

    public static int videoType() {
        return 2;
    }

    public static int audioType() {
        return 3;
    }
}
