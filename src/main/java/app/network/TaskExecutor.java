/*
 * Runs submitted tasks on a fixed-size ThreadPoolExecutor whose waiting tasks sit in a priority
 * queue rather than in first-in first-out order.
 */
package app.network;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 用于处理网络请求的线程池
 */
public class TaskExecutor {

    public ThreadPoolExecutor executor;
    /**
     * Unbounded despite the initial capacity of 64. Two PriorityTask entries are ordered by
     * compareOrder, and any other pair compares equal.
     */
    public BlockingQueue queue = new PriorityBlockingQueue<Runnable>(64, new Comparator<Runnable>() {
        @Override
        public int compare(Runnable runnable1, Runnable runnable2) {
            int result = 0;
            if (runnable1 instanceof PriorityTask && runnable2 instanceof PriorityTask) {
                PriorityTask priorityTask1 = (PriorityTask) runnable1;
                PriorityTask priorityTask2 = (PriorityTask) runnable2;
                result = priorityTask1.compareOrder(priorityTask2);
            } else {
                // 暂不考虑其他类型任务的权重
            }
            return result;
        }
    });

    /**
     * 创建一个指定线程数的线程池
     *
     * @param corePoolSize
     */
    public TaskExecutor(int corePoolSize) {
        // Core and maximum sizes are equal and idle core threads are kept, so the pool never grows
        // beyond corePoolSize threads.
        executor = new ThreadPoolExecutor(corePoolSize, corePoolSize,
                0, TimeUnit.SECONDS,
                queue);
    }

    /**
     * 提交待执行的任务
     *
     * @param task
     * @return
     */
    public Future submit(PriorityTask task) {
        return executor.submit(task);
    }
}
