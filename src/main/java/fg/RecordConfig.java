package fg;

/**
 * 录音开关：为 true 时按下录音按钮不开始录音
 */
public class RecordConfig {

    public static boolean recordingDisabled = false;
}
