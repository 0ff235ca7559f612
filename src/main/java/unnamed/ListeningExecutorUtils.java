/*
 * Submits work to a Guava ListeningExecutorService and returns the handle typed as a plain Future,
 * which hides the listener methods from callers.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class ListeningExecutorUtils {
    /**
     * The Future's value is null when the runnable completes normally.
     */
    public static Future submitRunnable(ListeningExecutorService listeningExecutorService, Runnable runnable) {
        Future submit;
        submit = listeningExecutorService.submit(runnable);
        return submit;
    }

    /**
     * The Future completes with obj once the runnable finishes normally. If the runnable throws,
     * get reports that failure instead.
     */
    public static Future submitRunnableWithResult(ListeningExecutorService listeningExecutorService, Runnable runnable, Object obj) {
        Future submit;
        submit = listeningExecutorService.submit(runnable, obj);
        return submit;
    }

    public static Future submitCallable(ListeningExecutorService listeningExecutorService, Callable callable) {
        Future submit;
        submit = listeningExecutorService.submit(callable);
        return submit;
    }
}
