/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (ShareSDK is not served by the registry, and the
 * share targets are other apps and services). Written from the app's calls (app/util/ShareHelper).
 *
 * share(params) completes with no network: the listener's onComplete is called on the main looper.
 * Third-party sign-in stays closed: no account is ever authorised (isAuthValid() is false) and showUser
 * answers onError, so the app falls back to its own login.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 12;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** A value of the developer info registered for this platform (ShareSDK.setPlatformDevInfo). */
    public String getDevinfo(String key) {
        Object value = ShareSDK.getPlatformDevInfo(name).get(key);
        return value == null ? null : String.valueOf(value);
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Whether a user has authorised this platform: never, in the stand-in. */
    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Asks for the user's info, which needs an authorisation: not available here, so onError. */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_USER_INFOR,
                        new IllegalStateException(name + " sign-in is not available"));
            }
        });
    }

    /** Shares the content; completes at once (no network), calling onComplete on the main looper. */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    /** The content of one share. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        public ShareParams() {
        }

        public ShareParams(HashMap<String, Object> values) {
            if (values != null) {
                this.values.putAll(values);
            }
        }

        public void set(String key, Object value) {
            values.put(key, value);
        }

        public Object get(String key) {
            return values.get(key);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(values);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }

        public int getShareType() {
            Object v = get("shareType");
            return v instanceof Integer ? (Integer) v : 0;
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setComment(String comment) {
            set("comment", comment);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            set("imageData", imageData);
        }

        public void setWxUserName(String userName) {
            set("wxUserName", userName);
        }

        public void setWxPath(String path) {
            set("wxPath", path);
        }

        public void setWxMiniProgramType(int type) {
            set("wxMiniProgramType", type);
        }
    }
}
