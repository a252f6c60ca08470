package executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared worker that decodes camera frames, one task at a time (the decoder's readers keep state).
 * Frames that find it busy or shut down are dropped; getInstance makes a new one after shutdown.
 */
public class ScanExecutor {
    private static ScanExecutor instance;
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new ArrayBlockingQueue<Runnable>(10), new ThreadPoolExecutor.DiscardPolicy());

    public static synchronized ScanExecutor getInstance() {
        if (instance == null || instance.pool.isShutdown()) {
            instance = new ScanExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }

    public void shutdown() {
        pool.shutdown();
    }
}
