package config;

/**
 * The options the cache scans use, one set for the app.
 */
public class ScanConfig {

    private static final ScanConfig INSTANCE = new ScanConfig();

    private ScanOptions options = new ScanOptions();

    public static ScanConfig getInstance() {
        return INSTANCE;
    }

    public ScanOptions getOptions() {
        return options;
    }

    public void setOptions(ScanOptions options) {
        this.options = options == null ? new ScanOptions() : options;
    }
}
