/*
 * Routes accept to one of four handlers picked by kind, casting target and the argument to the
 * types that handler needs.
 */
package unnamed;

import android.location.Location;

import java.util.function.Consumer;

import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.arch.Processor;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;

// Raw Consumer implementation
public final class ConsumerAdapter implements Consumer {
    /**
     * 0 hands a Processor and a String to ArchUtils.a; 1 and 2 pass the value to the
     * function-package and Functions failable-consumer helpers; any other value forwards a
     * Location to an androidx Consumer.
     */
    public final int kind;
    public final Object target;

    public ConsumerAdapter(Object instance, int kind) {
        this.kind = kind;
        this.target = instance;
    }

    @Override
    public final void accept(Object p0) {
        // A kind that does not match the target's type fails with ClassCastException on the first
        // accept.
        switch (kind) {
            case 0:
                ArchUtils.a((Processor) target, (String) p0);
                break;

            case 1:
                Failable.c((FailableConsumer) target, p0);
                break;

            case 2:
                Functions.i((Functions.FailableConsumer) target, p0);
                break;

            default:
                ((androidx.core.util.Consumer) target).accept((Location) p0);
                break;
        }
    }
}
