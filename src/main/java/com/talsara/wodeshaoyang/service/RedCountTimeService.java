/*
 * Marked @Deprecated. Runs a background thread that, about once a second, decrements every
 * countdown value in the application's shared countdownMap. It removes an entry when its value
 * reaches zero and sends a broadcast after each pass. onStartCommand starts the thread if none is
 * running, and onDestroy clears the application's keyedCache and signals the thread to stop.
 */
package com.talsara.wodeshaoyang.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.talsara.wodeshaoyang.base.BaseApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.util2.Logger;

/**
 * 倒计时服务,弃用这种方式
 */
@Deprecated
public class RedCountTimeService extends Service {

    public static Intent getBroadcastIntent(RedCountTimeService timeService) {
        return timeService.broadcastIntent;
    }

    public Intent broadcastIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        // One intent object is built here and reused for every broadcast the thread sends.
        broadcastIntent = new Intent("chance.app.count.time.broadcast");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //启动一直计时的定时器
        if (countdownThread == null || !CountdownThread.isRunning(countdownThread)) {
            countdownThread = new CountdownThread();
            countdownThread.start();
        }
        // START_REDELIVER_INTENT asks the system to recreate the service after a kill and deliver
        // the last intent again.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // Setting running to false ends the loop after its current pass, including the sleep of up
        // to one second.
        super.onDestroy();
        //清空缓存列表
        BaseApplication.getInstance().keyedCache.clear();
        //停止运行中的倒计时进程
        if (countdownThread != null) countdownThread.setRunning(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public CountdownThread countdownThread;

    /**
     *  一直倒计时的进程
     */
    public class CountdownThread extends Thread {

        /**
         * volatile, so a running value written by onDestroy on another thread is seen by the loop.
         */
        public volatile boolean running = true;

        public static boolean isRunning(CountdownThread countdownThread) {
            return countdownThread.running;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            // Each pass subtracts 1 from every value. For example, an entry at 3 becomes 2, then
            // 1, and is removed on the third pass.
            while (running) {
                HashMap<String, Integer> map = BaseApplication.getInstance().countdownMap;
                //保存所有key值的集合
                Set<String> keys = map.keySet();
                //用迭代器遍历集合中的元素
                Iterator<String> keysStringIt = keys.iterator();
                while (keysStringIt.hasNext()) {
                    String key = keysStringIt.next();
                    //更新剩余时间
                    Integer countVal = map.get(key);
                    // Unboxes the stored value, so every entry in the map must hold a non-null
                    // Integer.
                    int val = countVal - 1;
                    //如果倒计时时间完成，停止倒计时
                    Integer newCountVal = val;
                    //在新线程中修改集合，所以加锁
                    synchronized (map){
                        if (val == 0) {
                            // Removing through the iterator keeps the ongoing iteration valid; put
                            // on an existing key does not change the map's structure.
                            keysStringIt.remove();
                        } else {
                            map.put(key, newCountVal);
                        }
                    }
                }
                try {
                    sendBroadcast(getBroadcastIntent(RedCountTimeService.this));
                    // The one-second sleep is what makes the decrements roughly per second. An
                    // interrupt is only logged, and the loop continues while running is true.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger.logError(e.toString());
                }
            }
        }
    }
}
