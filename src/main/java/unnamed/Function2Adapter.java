/*
 * A Kotlin Function2 that captures a target and, on invoke, passes it with both arguments to a
 * delegate picked by the selector. Selector 0 treats the target as a CompletableDeferred and the
 * second argument as a Throwable. Any other selector treats the target as a SafeCollector, unboxes
 * the first argument from an Integer and casts the second to CoroutineContext.Element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt;
import kotlinx.coroutines.future.FutureKt;

public final class Function2Adapter implements Function2 {
    // Chooses which delegate invoke() calls on the target.
    public final int selector;
    public final Object target;

    public Function2Adapter(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return FutureKt.c((CompletableDeferred) this.target, obj, (Throwable) obj2);
            default:
                return SafeCollector_commonKt.a((SafeCollector) this.target, ((Integer) obj).intValue(), (CoroutineContext.Element) obj2);
        }
    }
}
