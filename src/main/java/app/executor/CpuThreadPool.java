/*
 * A ThreadPoolExecutor whose CPU-bound size comes from counting cpuN entries under
 * /sys/devices/system/cpu, or from availableProcessors when that count is zero. The size is worked
 * out once, when the class loads, and every createCpuBound pool shares it. Before each task runs,
 * its worker thread waits on the lock's condition for as long as the paused field is true.
 */
package app.executor;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public class CpuThreadPool extends ThreadPoolExecutor {
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition resumed;
    private boolean paused;
    private static final int maxThreads = computePoolSize();

    /**
     * Core and maximum sizes are equal and keep-alive is zero. The queue holds at most 100 tasks;
     * once it is full and every thread is busy, the executor's default rejection policy applies.
     */
    private CpuThreadPool(int i, int i2) {
        super(i, i2, 0, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100));
        this.resumed = this.pauseLock.newCondition();
    }

    // Twice the number of CPU cores plus one, falling back to the runtime's processor count.
    private static int computePoolSize() {
        int i = countMatchingEntries("/sys/devices/system/cpu/", "cpu[0-9]+");
        if (i <= 0) {
            i = Runtime.getRuntime().availableProcessors();
        }
        // With entries cpu0 to cpu3 the count is 4 and the result is 9. A count that is still zero
        // or negative gives a single thread.
        return i > 0 ? (i * 2) + 1 : 1;
    }

    private static int countMatchingEntries(String str, final String str2) {
        final Pattern compile = Pattern.compile(str2);
        try {
            // The pattern must match the whole name, so entries such as cpufreq or cpuidle are not
            // counted. listFiles returns null when the directory can't be listed, which counts as
            // zero.
            File[] listFiles = new File(str).listFiles(new FileFilter() {
                public boolean accept(File file) {
                    return compile.matcher(file.getName()).matches();
                }
            });
            return listFiles != null ? listFiles.length : 0;
        } catch (SecurityException unused) {
            return 0;
        }
    }

    public static CpuThreadPool createCpuBound() {
        int i = maxThreads;
        return new CpuThreadPool(i, i);
    }

    public static CpuThreadPool createSingleThread() {
        return new CpuThreadPool(1, 1);
    }

    // Holds the worker thread back while the pool is paused.
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        this.pauseLock.lock();
        try {
            while (this.paused) {
                this.resumed.await();
            }
        } catch (InterruptedException unused) {
            // Sets the interrupt flag again instead of throwing, so the task still runs but can
            // see that it was interrupted.
            thread.interrupt();
        } finally {
            this.pauseLock.unlock();
        }
    }
}
