package app.chat3;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * Small helpers of the chat screens: the storage check before recording, the class name of the
 * activity on top, and the one-line preview of an IM message in the conversation list.
 */
public class CommonUtils {

    /**
     * Whether external storage is mounted and writable (voice and video recording need it).
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The class name of the activity on top of this app's task, or "" when unknown.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "";
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /** Same as {@link #getTopActivityName}. */
    public static String getTopActivity(Context context) {
        return getTopActivityName(context);
    }

    /**
     * The preview of a message: its text, or a bracketed label for a picture, voice, video,
     * file, location, sticker or card.
     */
    public static String getMessageDigest(V2TIMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        switch (message.getElemType()) {
            case V2TIMElem.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem() != null ? message.getTextElem().getText() : "";
            case V2TIMElem.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMElem.V2TIM_ELEM_TYPE_SOUND:
                return "[语音]";
            case V2TIMElem.V2TIM_ELEM_TYPE_VIDEO:
                return "[视频]";
            case V2TIMElem.V2TIM_ELEM_TYPE_FILE:
                return "[文件]";
            case V2TIMElem.V2TIM_ELEM_TYPE_LOCATION:
                return "[位置]";
            case V2TIMElem.V2TIM_ELEM_TYPE_FACE:
                return "[表情]";
            case V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM:
                return "[消息]";
            default:
                return "";
        }
    }
}
