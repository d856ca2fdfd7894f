/*
 * Builds QBadgeView instances with preset settings, making one new view for each call from the
 * given Context. Every factory runs nearly the same chain of calls on the view and differs only in
 * the arguments. Sizes are written in dp and converted to pixels by NavigationBarUtils.dpToPx, so
 * they scale with screen density.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import q.rorbin.badgeview.QBadgeView;

public abstract class BadgeFactory
{
    public static QBadgeView createDefaultBadge(Context context)
    {
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.x(NavigationBarUtils.dpToPx(context, 10), false)
                .f(Color.RED).a(Color.WHITE)
                .g(NavigationBarUtils.dpToPx(context, 2), 0, true)
                .b(Color.WHITE, 0, true);
        return qBadgeView;
    }

    // 右上角对齐的角标
    public static QBadgeView createCornerBadge(Context context)
    {
        QBadgeView qBadgeView = new QBadgeView(context);
        // Differs from createDefaultBadge in several ways: an added c call with Gravity.TOP |
        // Gravity.END, 7 dp instead of 10 dp, the literal 0xFFF41C1C where the others pass
        // Color.RED, and 0 dp in the g call.
        qBadgeView.x(NavigationBarUtils.dpToPx(context, 7), false).c(Gravity.TOP | Gravity.END)
                .f(0xFFF41C1C).a(Color.WHITE)
                .g(NavigationBarUtils.dpToPx(context, 0), 0, true)
                .b(Color.WHITE, 0, true);
        return qBadgeView;
    }

    public static QBadgeView createSmallBadge(Context context)
    {
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.x(NavigationBarUtils.dpToPx(context, 8), false)
                .f(Color.RED)
                .a(Color.WHITE)
                .g(NavigationBarUtils.dpToPx(context, 2), NavigationBarUtils.dpToPx(context, 2), true)
                .b(Color.WHITE, 0, true);
        return qBadgeView;
    }

    public static QBadgeView createBottomBadge(Context context)
    {
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.x(NavigationBarUtils.dpToPx(context, 10), false)
                .f(Color.RED).a(Color.WHITE)
                .g(NavigationBarUtils.dpToPx(context, 2), 0, true)
                .b(Color.WHITE, 1, true);
        return qBadgeView;
    }

    public static QBadgeView createPlainBadge(Context context)
    {
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.x(NavigationBarUtils.dpToPx(context, 10), false)
                .f(Color.RED).a(Color.WHITE)
                .g(0, 0, true)
                .b(Color.WHITE, 1, true);
        return qBadgeView;
    }
}
