/*
 * Holds a list of items, a size bound kept below HttpConfig.MAX_RETRIES, and a SoapHttpManager
 * listener.
 */
package app.http;

import com.talsara.wodeshaoyang.core.http.HttpConfig;

import java.util.LinkedList;
import java.util.List;

import app.image2.SoapHttpManager;

public class TaskQueue {

    public final List items;

    public final int maxSize;

    public SoapHttpManager  listener;

    public TaskQueue(int size) {
        // 队列长度不超过 HttpConfig.MAX_RETRIES - 1
        this.maxSize = size >= HttpConfig.MAX_RETRIES ? HttpConfig.MAX_RETRIES - 1 : size;
        this.items = new LinkedList();
    }


    public void setListener(SoapHttpManager  listener) {
        this.listener = listener;
    }
}
