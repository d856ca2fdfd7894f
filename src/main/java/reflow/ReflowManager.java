/*
 * Keeps a process-wide registry of reflow workers keyed by tag, and shares one named handler
 * thread and one connectivity receiver among them. init2 must supply a ContextProvider before
 * registerReflow can succeed. The first successful registration starts thread monitoring and the
 * receiver, and removing the last worker through unregisterReflow2 quits the thread and
 * unregisters the receiver. Data and upload requests are routed to workers by tag, where the
 * reserved tag "All" means every worker for uploads and removal, and connectivity changes other
 * than no network are forwarded to each registered worker.
 */
package reflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import core.CollectionUtil;
import core.CoreLogWriter;
import core.Logger;
import core.ThreadHelper;
import core.ThreadMonitor;

/**
 * 数据回流管理器，单例，提供统一的注册，停止，上传等管理
 * 同时监听网络发生变化事件，并通知所有回流任务
 */
public class ReflowManager {

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance, as
     * double-checked locking requires.
     */
    public volatile static ReflowManager instance; // 单例
    public static ReflowManager getInstance() { // 懒加载单例
        if (instance == null) { // 快速检查，避免加锁
            synchronized (ReflowManager.class) {
                // Checked again under the class lock so two threads that both pass the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new ReflowManager();
                }
            }
        }
        return instance;
    }

    public ContextProvider provider = null;
    /**
     * The started flag turns repeated calls into no-ops until stopInner clears it. provider must
     * already be set, because the receiver is registered on its context; any failure is only
     * logged, and started stays true.
     */
    public final void startInner2() {
        if (started) {
            return;
        }
        started = true;

        try {
            if (Logger.isEnabled()) Logger.debug("DataReflowMgr", "startInner()");

            // 线程监控用
            Thread thread = ThreadHelper.obtainHandlerThread("tx_loc_reflow").getLooper().getThread();
            // This is the same named thread that doRegister later fetches for each worker's
            // looper, so monitoring covers the thread the workers run on.
            ThreadMonitor.addThread(thread);

            // 监听网络变化
            IntentFilter intentNetFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            provider.getContext().registerReceiver(networkReceiver, intentNetFilter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.error("DataReflowMgr", "startInner() error.", e);
        }
    }

    /**
     * Undoes startInner2 in reverse: it stops monitoring the shared thread, quits it, then
     * unregisters the network receiver, and it does nothing when not started.
     */
    public final void stopInner() {
        if (!started) {
            return;
        }
        started = false;

        try {
            if (Logger.isEnabled()) Logger.debug("DataReflowMgr", "shutdownInner()");

            // 线程监控用
            HandlerThread dataReflowThread = ThreadHelper.getHandlerThread("tx_loc_reflow");
            // Looked up without creating, so stopping never starts a thread just to drop it from
            // monitoring.
            if (dataReflowThread != null) {
                ThreadMonitor.removeThread(dataReflowThread.getLooper().getThread());
            }
            ThreadHelper.quitHandlerThread("tx_loc_reflow");

            // 注销监听
            provider.getContext().unregisterReceiver(networkReceiver);
        } catch (Throwable t) {
            t.printStackTrace();
            if (Logger.isEnabled()) Logger.error("DataReflowMgr", "shutdownInner() error.", t);
        }
    }

    // 回流任务处理器
    public final Map<String, ReflowWorker> reflows = new Hashtable<>();
    public volatile boolean started = false; // 线程是否开始
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() { // 监听网络变化
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                try {
                    // 当前网络
                    final NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType();
                    // No-network events are dropped here, so from this receiver workers only hear
                    // about connected types; doRegister still passes the current type, whatever it
                    // is.
                    if (networkType == NetworkUtil.NetworkType.NETWORK_NONE) return;
                    if (Logger.isEnabled()) Logger.debug("DataReflowMgr", "onNetworkConnectChanged:" + networkType);

                    // 通知所有回流管理器网络状态改变
                    for (String key : new ArrayList<>(reflows.keySet())) {
                        // Keys are copied into a list first because this callback holds no manager
                        // lock, so the map may change meanwhile; a worker removed after the copy
                        // comes back null and is skipped.
                        ReflowWorker worker = reflows.get(key);
                        if (worker != null) worker.onNetworkChanged(networkType);
                    }
                } catch (Throwable t) {
                    if (Logger.isEnabled()) Logger.error("DataReflowMgr", "mNetworkMonitorReceiver onReceive error.", t);
                }
            }
        }
    };

    public synchronized void init2(ContextProvider provider) {
        this.provider = provider;
        if (Logger.isEnabled()) Logger.debug("DataReflowMgr", "init()");
    }

    /**
     * "All" sends the upload to every worker; any other tag reaches only its own worker, and an
     * unknown tag does nothing.
     */
    public synchronized void forceUpload(String tag, ReflowTask.UploadTrigger type, long extra) {
        if (Logger.isEnabled()) Logger.debug("DataReflowMgr", "forceUpload:" + tag + ", " + type + ", " + extra);
        if ("All".equals(tag)) { // 所有上传
            for (String key : reflows.keySet()) {
                ReflowTask task = reflows.get(key);
                if (task != null) task.upload(type, extra);
            }
        } else { // 定向上传
            ReflowTask task = getReflow(tag);
            if (task != null) task.upload(type, extra);
        }
    }

    /**
     * A null tag or data, or a tag with no registered worker, is dropped silently.
     */
    public synchronized void addData(String tag, String data) {
        if (tag == null || data == null) {
            return;
        }
        ReflowTask task = getReflow(tag);
        if (task != null) task.addData(data);
    }

    public synchronized ReflowTask getReflow(String tag) {
        return reflows.get(tag);
    }

    /**
     * Returns doRegister's code and logs it, with the map size after the attempt, both to the core
     * log and to the console.
     */
    public synchronized int registerReflow(ReflowRequest request) {
        int rst = doRegister(request);
        final String msg = "registerReflow:" + (request == null ? "null" : request.getTag())
                + ", regCode=" + rst + ", mapSize=" + reflows.size();
        CoreLogWriter.writeLog("Reflow", msg); // 写入日志
        if (Logger.isEnabled()) Logger.debug("DataReflowMgr", msg); // 控制台输出
        return rst;
    }

    // 注册回流
    public final int doRegister(ReflowRequest request) {
        // Result codes: 0 registered, 1 init2 not yet called, 2 tag empty, reserved or malformed,
        // 3 no upload trigger, 4 tag already registered, 5 setup threw.
        if (provider == null) return 1; // 未初始化

        // 判空，注册的标签不能为空
        final String tag = request == null ? "" : request.getTag();
        // "All" would pass the pattern below, so it is rejected here to keep it free for the
        // broadcast calls.
        if (CollectionUtil.isEmpty(tag) || "All".equals(tag)) {
            return 2; // 标签为空或为保留值
        }
        // A tag must start with an uppercase ASCII letter followed only by letters or digits:
        // "Wifi2" passes, while "wifi" and "Wi-Fi" return 2.
        if (!tag.matches("^[A-Z][a-zA-Z0-9]*$")) {
            return 2; // 标签格式非法
        }

        // 校验上传条件，至少有一种上传才继续
        if (!request.hasUploadTrigger()) {
            return 3; // 没有上传条件
        }

        // 标签不能重复
        if (reflows.containsKey(request.getTag())) {
            return 4; // 标签重复
        }

        // 启动回流处理器
        try {
            // 当第一个回流添加时，启动公共线程
            if (reflows.isEmpty()) {
                // Emptiness is checked before the put below, so the shared thread and receiver
                // start only for the first worker.
                startInner2();
            }

            // 创建执行器
            request.callback = null; // 清空回调
            ReflowWorker worker = new ReflowWorker(request);

            // 启动处理线程
            HandlerThread dataReflowThread = ThreadHelper.getHandlerThread("tx_loc_reflow");
            if (dataReflowThread == null) {
                dataReflowThread = ThreadHelper.obtainHandlerThread("tx_loc_reflow");
            }
            worker.start(dataReflowThread.getLooper()); // 开始执行
            worker.onNetworkChanged(NetworkUtil.getNetworkType()); // 发送当前网络状态
            // Put last, so a worker that throws while starting is never recorded and the receiver
            // never notifies it.
            reflows.put(request.getTag(), worker); // 记录，用于取消用

            return 0;
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.error("DataReflowMgr", "register " + request.getTag() + " error.", e);
            return 5;
        }
    }

    /**
     * Stops and removes one worker, or every worker for "All"; unknown tags are ignored. When the
     * map ends up empty, the shared thread and receiver are shut down. Does nothing before init2.
     */
    public synchronized void unregisterReflow2(String tag) {
        if (tag == null || provider == null) {
            return;
        }

        try {
            if ("All".equals(tag)) {
                // 取消所有的
                Iterator<Map.Entry<String, ReflowWorker>> iterator = reflows.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ReflowWorker> entry = iterator.next();
                    ReflowWorker worker = entry.getValue();
                    if (worker != null) {
                        worker.stop();
                    }
                    // Removing through the iterator keeps the walk over the entries valid while
                    // the map shrinks.
                    iterator.remove();
                }
            } else {
                // 取消指定的
                ReflowWorker worker = reflows.get(tag);
                if (worker != null) {
                    worker.stop();
                }
                reflows.remove(tag);
            }

            // 注销监听和线程
            if (reflows.isEmpty()) {
                stopInner();
            }
        } catch (Throwable t) {
            if (Logger.isEnabled()) Logger.error("DataReflowMgr", "unregisterReflow() error.", t);
        }
        // Logged even when a step above threw, with the map size as it stands after the attempt.
        final String msg = "unregisterReflow:" + tag + ", mapSize=" + reflows.size();
        CoreLogWriter.writeLog("Reflow", msg); // 写入日志
        if (Logger.isEnabled()) Logger.debug("DataReflowMgr", msg); // 控制台输出
    }

    public synchronized ContextProvider getProvider() {
        return provider;
    }
}
