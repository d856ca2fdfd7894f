/*
 * Recycles byte arrays under a byte budget. put files each buffer at the end of an access-ordered
 * list and at its size-ordered place, get hands out the smallest stored buffer that fits or else a
 * new one, and trim drops the oldest entries while their total exceeds the budget. Every method is
 * synchronized, so the two lists and currentSize change together.
 */
package app.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {
    public static ByteArrayPool INSTANCE = new ByteArrayPool(4096);

    public final List lruList = new LinkedList();//最后访问的array存储在这里
    public final List sortedList = new ArrayList(64);//抽屉里面的array，按照大小排序存在这里
    /**
     * Sum of the lengths of all buffers currently held, kept in step by get, put and trim.
     */
    public int currentSize = 0;

    public final int sizeLimit;


    public static final Comparator SIZE_COMPARATOR = new Comparator() {
        public int compare(Object lhs, Object rhs) {
            return ((byte[])lhs).length - ((byte[])rhs).length;
        }
    };


    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public static ByteArrayPool getInstance() {
        return INSTANCE;
    }


    public synchronized byte[] get(int size) {
        // sortedList is ascending by length, so the first fit is the smallest. For example,
        // holding 100, 512 and 2048, get(300) returns the 512 array, so callers can receive more
        // than size bytes.
        for(int index = 0; index < this.sortedList.size(); ++index) {
            byte[] buffer = (byte[])this.sortedList.get(index);
            if(buffer.length >= size) {
                this.currentSize -= buffer.length;
                this.sortedList.remove(index);
                this.lruList.remove(buffer);
                return buffer;
            }
        }

        return new byte[size];
    }

    public synchronized void put(byte[] buffer) {
        // Buffers longer than the whole budget are dropped, since trim would evict them at once.
        if(buffer != null && buffer.length <= this.sizeLimit) {
            this.lruList.add(buffer);
            int index = Collections.binarySearch(this.sortedList, buffer, SIZE_COMPARATOR);
            if(index < 0) {
                index = -index - 1;
            }

            this.sortedList.add(index, buffer);
            this.currentSize += buffer.length;
            this.trim();
        }

    }

    public final synchronized void trim() {
        // Evicts from the head of lruList, the oldest put. For example, with a limit of 4096,
        // holding 3000 and then putting 2000 gives 5000, so the 3000 buffer is removed and 2000
        // remains.
        while(this.currentSize > this.sizeLimit) {
            byte[] buffer = (byte[])this.lruList.remove(0);
            this.sortedList.remove(buffer);
            this.currentSize -= buffer.length;
        }

    }
}
