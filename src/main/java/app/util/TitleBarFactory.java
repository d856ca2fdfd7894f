package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.talsara.wodeshaoyang.R;

import app.config.AppConfig;
import app.titlebar.TitleBar2;

/**
 * The standard title bar of a screen (the public title bar layout in the activity's window) as a
 * TitleBar2: its back button closes the screen unless a CloseListener is set, the title and the
 * right item are set through it. The create... names are the callers'; they all give the same
 * bar, the ones with a title set it.
 */
public abstract class TitleBarFactory {

    public static TitleBar2 create(Activity activity) {
        View root = activity.getWindow().getDecorView();
        final TitleBar2 bar = new TitleBar2(root);
        bar.setCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... args) {
                activity.finish();
            }
        });
        return bar;
    }

    public static TitleBar2 create(Activity activity, String title) {
        TitleBar2 bar = create(activity);
        bar.setTitle(title);
        return bar;
    }

    public static TitleBar2 createDefault(Activity activity) {
        return create(activity);
    }

    public static TitleBar2 createSimple(Activity activity) {
        return create(activity);
    }

    public static TitleBar2 createTitleBar(Activity activity) {
        return create(activity);
    }

    public static TitleBar2 createWithAction(Activity activity) {
        return create(activity);
    }

    public static TitleBar2 createWithCancel(Activity activity) {
        return create(activity);
    }

    public static TitleBar2 createCancelableTitleBar(Activity activity) {
        return create(activity);
    }

    public static TitleBar2 createWithItem(Activity activity) {
        return create(activity);
    }

    public static TitleBar2 createWithRightButton(Activity activity) {
        return create(activity);
    }

    public static TitleBar2 attach(Activity activity) {
        return create(activity);
    }

    public static TitleBar2 attachWithTitle(Activity activity, String title) {
        return create(activity, title);
    }

    public static TitleBar2 createTitleBar(Activity activity, String title) {
        return create(activity, title);
    }

    public static TitleBar2 init(Activity activity, String title) {
        return create(activity, title);
    }

    public static TitleBar2 setupTitle(Activity activity, String title) {
        return create(activity, title);
    }

    /** A title bar of the screen's own layout (bar): its title, and its back button closes the screen. */
    public static TitleBar2 initTitleBar(final Activity activity, View bar, String title) {
        TitleBar2 titleBar = new TitleBar2(bar);
        titleBar.setTitle(title);
        titleBar.setCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... args) {
                activity.finish();
            }
        });
        return titleBar;
    }

    /** The title of the news screens: the build's own name for them, else the news index title. */
    public static String getTitle(Context context) {
        if (AppConfig.buildCode == 85) {
            return " ";
        } else if (AppConfig.buildCode == 92) {
            return "城事";
        } else if (AppConfig.buildCode == 126) {
            return context.getResources().getString(R.string.home_city_news_day);
        }
        return context.getResources().getString(R.string.title_news_index);
    }

    public static String getTitleText(Context context) {
        return getTitle(context);
    }
}
