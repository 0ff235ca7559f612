/*
 * A Kotlin Function1 that forwards its single argument to a delegate chosen by the constructor's
 * selector. Selector 1 casts the argument to DebugProbesImpl.CoroutineOwner. Selector 0, and any
 * value other than 0 or 1, cast it to CoroutineContext.Element. An argument of a mismatched type
 * fails with ClassCastException.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class CoroutineElementFunction implements Function1 {
    // Chooses which delegate invoke() calls.
    public final int selector;

    public CoroutineElementFunction(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return ((CoroutineDispatcher.Key) null).a((CoroutineContext.Element) obj);
            case 1:
                return DebugProbesImpl.b((DebugProbesImpl.CoroutineOwner) obj);
            default:
                return ((ExecutorCoroutineDispatcher.Key) null).a((CoroutineContext.Element) obj);
        }
    }
}
