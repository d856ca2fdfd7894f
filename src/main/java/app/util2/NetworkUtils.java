/*
 * Answers connectivity questions through ConnectivityManager using the older NetworkInfo API. Both
 * the general check and the check that the app calls isNetworkAvailable go through one lookup of
 * the active network. That lookup turns any exception into null, which then reads as offline. The
 * Wi-Fi check looks at the Wi-Fi network directly, whichever network is active.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Description:网络相关的工具类
 */
public abstract class NetworkUtils {

    /**
     * Has the same result as isNetworkConnected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * 获取网络状态信息
     *
     * @param context 上下文
     * @return NetworkInfo
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // No null check is made on the manager itself. Only the getActiveNetworkInfo call is
        // guarded.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        // Any exception from the lookup is treated the same as having no active network.
        try {
            networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            networkInfo = null;
        }
        return networkInfo;
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return true:可用  false:不可用
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Requires a non-null info that is both available and connected. A network that is still
        // connecting therefore counts as offline.
        return null != networkInfo && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    /**
     * 判断WIFI网络是否可用
     *
     * @param context 上下文
     * @return true:可用  false:不可用
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Asks for the Wi-Fi network by type, so this can be true even while another network is
        // the active one. Null means the device reports no Wi-Fi network.
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return activeNetInfo != null && activeNetInfo.isConnected();
    }
}
