/*
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder under its obfuscated name te.a_2 (GSYVideoPlayer is not
 * served by the registry). Written from the app's calls: collects a player's settings and a(player) (build)
 * applies them to a player view. Known letters: m(view) thumb image, o(url) video url, q(title) title,
 * p(callback) player callback; the boolean flags (c d e f i j k l A B) are kept as given.
 *
 * The player is the app's own vendored GSY player (videoplayer.video), so build() reaches it by its public
 * GSY method names: setThumbImageView(View), setUp(String url, boolean cache, String title) and
 * setVideoAllCallBack(...) with a parameter that accepts ue.b_2; a player without one of them keeps that
 * setting unapplied.
 */
package te;

import android.view.View;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class a_2<T extends a_2<T>> {

    protected final Map<String, Boolean> flags = new HashMap<>();
    protected View thumbImageView;
    protected String url;
    protected String videoTitle;
    protected ue.b_2 callBack;

    private T flag(String name, boolean value) {
        flags.put(name, value);
        return (T) this;
    }

    public T c(boolean v) {
        return flag("c", v);
    }

    public T d(boolean v) {
        return flag("d", v);
    }

    public T e(boolean v) {
        return flag("e", v);
    }

    public T f(boolean v) {
        return flag("f", v);
    }

    public T i(boolean v) {
        return flag("i", v);
    }

    public T j(boolean v) {
        return flag("j", v);
    }

    public T k(boolean v) {
        return flag("k", v);
    }

    public T l(boolean v) {
        return flag("l", v);
    }

    public T A(boolean v) {
        return flag("A", v);
    }

    public T B(boolean v) {
        return flag("B", v);
    }

    /** setThumbImageView. */
    public T m(View view) {
        thumbImageView = view;
        return (T) this;
    }

    /** setUrl. */
    public T o(String videoUrl) {
        url = videoUrl;
        return (T) this;
    }

    /** setVideoAllCallBack. */
    public T p(ue.b_2 callback) {
        callBack = callback;
        return (T) this;
    }

    /** setVideoTitle. */
    public T q(String title) {
        videoTitle = title;
        return (T) this;
    }

    /** build: applies the settings to the player. */
    public void a(View player) {
        if (player == null) {
            return;
        }
        if (thumbImageView != null) {
            invoke(player, "setThumbImageView", thumbImageView);
        }
        if (callBack != null) {
            invoke(player, "setVideoAllCallBack", callBack);
        }
        if (url != null) {
            boolean cache = Boolean.TRUE.equals(flags.get("c"));
            invoke(player, "setUp", url, cache, videoTitle == null ? "" : videoTitle);
        }
    }

    private static void invoke(Object target, String name, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != args.length) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            boolean fits = true;
            for (int n = 0; n < types.length; n++) {
                Class<?> t = types[n];
                Object a = args[n];
                if (t == boolean.class) {
                    fits &= a instanceof Boolean;
                } else if (!t.isPrimitive()) {
                    fits &= a == null || t.isInstance(a);
                } else {
                    fits = false;
                }
            }
            if (fits) {
                try {
                    m.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot apply " + name + " to the player", e);
                }
                return;
            }
        }
    }
}
