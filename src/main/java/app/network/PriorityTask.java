/*
 * Numbers each task from a static counter in creation order, and ranks a later, higher-numbered
 * task first.
 */
package app.network;

import java.util.concurrent.FutureTask;

/**
 * 按提交顺序排序的任务
 */
public class PriorityTask extends FutureTask implements Comparable {

    public static long counter = 0;

    public final long order;

    public PriorityTask(Runnable runnable) {
        super(runnable, new Object());
        this.order = counter++;;
    }

    /**
     * Never returns 0, even when a task is compared with itself.
     */
    public int compareOrder(PriorityTask object) {
        if (this.getOrder() > object.getOrder()) {
            return -1;
        } else {
            return 1;
        }
    }

    public long getOrder() {
        return order;
    }

    /**
     * 如果当前对象的order大于对比对象，返回负数，
     * 即后提交的任务排在前面（后进先出）
     *
     * @param object
     * @return
     */
    @Override
    public int compareTo(Object object) {
        return compareOrder((PriorityTask) object);
    }
}
