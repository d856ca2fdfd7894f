package app.dialog4;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;

/**
 * The errand voice recorder: the shared recording dialog of {@link app.dialog.VoiceRecordDialog},
 * which with showGoodsHint also shows the "say what to buy" hint and its example, as the help-buy
 * order asks for the goods by voice.
 */
public class VoiceRecordDialog extends app.dialog.VoiceRecordDialog {

    /** Gets the finished recording's file path and length in seconds. */
    public interface RecordCallback extends VoiceRecordListener {
    }

    private final boolean showGoodsHint;

    public VoiceRecordDialog(Context context, boolean showGoodsHint, RecordCallback callback) {
        super(context, callback);
        this.showGoodsHint = showGoodsHint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showGoodsHint) {
            findViewById(R.id.voice_start_goods).setVisibility(View.VISIBLE);
            findViewById(R.id.voice_start_example).setVisibility(View.VISIBLE);
        }
    }
}
