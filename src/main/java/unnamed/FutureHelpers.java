/*
 * Static wrappers for CompletableFuture and CompletionStage that create a future, complete it with
 * Unit, cancel it and attach handle callbacks, plus helpers that wrap an IOException as unchecked
 * and apply a Function to a String.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.Unit;

// CompletableFuture / UncheckedIOException helpers
public abstract class FutureHelpers {

    public static UncheckedIOException wrapUnchecked(IOException e) {
        return new UncheckedIOException(e);
    }

    public static void handleFuture(CompletableFuture future, CompletionHandler handler) {
        // handle returns a new stage that is discarded here, so any value the handler returns is
        // dropped and only its side effects count.
        future.handle(handler);
    }

    public static void handleStage(CompletionStage stage, CompletionHandler handler) {
        stage.handle(handler);
    }

    public static void handleFutureWith(CompletableFuture future, BiFunction fn) {
        future.handle(fn);
    }

    public static void handleStageWith(CompletionStage stage, BiFunction fn) {
        stage.handle(fn);
    }

    public static Object applyFunction(String arg, Function fn) {
        return fn.apply(arg);
    }

    public static void cancelFuture(CompletableFuture future) {
        // The false argument is mayInterruptIfRunning, which CompletableFuture ignores; the future
        // completes exceptionally with a CancellationException.
        future.cancel(false);
    }

    public static void completeFuture(CompletableFuture future, Unit value) {
        // complete only takes effect if the future is not yet done, so a second call, or a call
        // after cancel, leaves it unchanged.
        future.complete(value);
    }

    public static CompletableFuture newFuture() {
        return new CompletableFuture();
    }

    public static void noop() {}
}
