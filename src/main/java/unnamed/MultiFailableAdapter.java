/*
 * One class stands in for many functional interfaces at once, and the int kind set at construction
 * decides what several of its methods do. A caller must use an instance only through the interface
 * its kind was built for. Cipher kinds set up encryption or decryption for CipherStorageBase, and
 * some move the IV through the stream. The single-argument test filters MaintModel.MaintEvent
 * records by type and platform. The Commons Lang failable methods forward to static helper classes
 * for no-op, constant, negation and composition behavior, and several of them pass this instance
 * back in.
 */
package unnamed;

import com.annimon.stream.function.Predicate;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.solrotor.helper.BNMaintManager;
import com.solrotor.models.response.MaintModel;
import com.oblador.keychain.cipherStorage.CipherStorageBase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.List;

import javax.crypto.Cipher;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableDoubleConsumer;
import org.apache.commons.lang3.function.FailableDoubleFunction;
import org.apache.commons.lang3.function.FailableDoublePredicate;
import org.apache.commons.lang3.function.FailableDoubleToIntFunction;
import org.apache.commons.lang3.function.FailableDoubleToLongFunction;
import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableIntConsumer;
import org.apache.commons.lang3.function.FailableIntFunction;
import org.apache.commons.lang3.function.FailableIntPredicate;
import org.apache.commons.lang3.function.FailableIntToDoubleFunction;
import org.apache.commons.lang3.function.FailableIntToLongFunction;
import org.apache.commons.lang3.function.FailableIntUnaryOperator;

// Generic failable adapter for multiple functional interfaces
public final class MultiFailableAdapter
        implements
                Predicate,
                CipherStorageBase.EncryptStringHandler,
                CipherStorageBase.DecryptBytesHandler,
                ComponentRegistrarProcessor,
                FailableBiConsumer,
                FailableBiFunction,
                FailableBiPredicate,
                FailableConsumer,
                FailableDoubleConsumer,
                FailableDoubleFunction,
                FailableDoublePredicate,
                FailableDoubleToIntFunction,
                FailableDoubleToLongFunction,
                FailableDoubleUnaryOperator,
                FailableFunction,
                FailableIntConsumer,
                FailableIntFunction,
                FailableIntPredicate,
                FailableIntToDoubleFunction,
                FailableIntToLongFunction,
                FailableIntUnaryOperator {

    /**
     * Only methods that switch on it use it; methods without a switch behave the same for every
     * kind. Named cases: 0 for the event filter, 2 and 3 for the cipher initializers, 7 for
     * accept(Object), 10 for bi-predicates, 15 for double predicates, 19 for the double unary
     * operator, 21 for apply(Object) and 25 for int predicates.
     */
    public final int kind;

    public MultiFailableAdapter(int i) {
        this.kind = i;
    }

    @Override
    public void accept(double p0) {
        // No switch here: the double consumer, double function, double-to-int and double-to-long
        // methods give the same result for every kind.
        FailableDoubleConsumers.noOpAccept(p0);
    }

    @Override
    public FailableBiPredicate and(FailableBiPredicate other) {
        switch (this.kind) {
            // Passing this means the combined predicate calls back into test(Object, Object), so
            // its outcome depends on whether this instance's kind is 10.
            default: return FailableBiPredicates.and(this, other);
        }
    }

    @Override
    public FailableBiConsumer andThen(FailableBiConsumer other) {
        return FailableBiConsumers.andThenConsumer(this, other);
    }

    @Override
    public Object apply(double d) {
        return FailableDoubleFunctions.nopApply(d);
    }

    @Override
    public double applyAsDouble(double p0) {
        switch (this.kind) {
            // Kind 19 selects builtInApply; every other kind, including kinds built for unrelated
            // interfaces, falls through to otherBuiltInApply.
            case 19: return FailableDoubleUnaryOperators.builtInApply(p0);
            default: return FailableDoubleUnaryOperators.otherBuiltInApply(p0);
        }
    }

    @Override
    public int applyAsInt(double p0) {
        return FailableDoubleToIntFunctions.nopApplyAsInt(p0);
    }

    @Override
    public long applyAsLong(double p0) {
        return FailableDoubleToLongFunctions.nopApplyAsLong(p0);
    }

    @Override
    public FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator other) {
        switch (this.kind) {
            default: return FailableDoubleUnaryOperators.compose(this, other);
        }
    }

    @Override
    public void initialize(Cipher c, Key k, OutputStream o) throws IOException, InvalidKeyException {
        // Mode 1 is Cipher.ENCRYPT_MODE. Kind 2 leaves any generated IV inside the Cipher and
        // writes nothing to o; the decrypt side that likewise reads no IV is kind 3.
        switch (this.kind) {
            case 2:
                c.init(1, k);
                break;
            default:
                // the generated IV is written ahead of the ciphertext
                c.init(1, k);
                // getIV returns null when the algorithm uses no IV, so this branch needs an
                // IV-based transformation. For example, with AES in CBC mode the 16-byte IV fills
                // bytes 0 to 15 of o and the ciphertext follows it.
                byte[] iv = c.getIV();
                o.write(iv, 0, iv.length);
                break;
        }
    }

    @Override
    public FailableBiPredicate negateBiPredicate() {
        switch (this.kind) {
            // Both branches pass this to FailableBiPredicates.negate, so the negation wraps
            // test(Object, Object) with this instance's kind.
            case 10: return FailableBiPredicates.negate(this);
            default: return FailableBiPredicates.negate(this);
        }
    }

    @Override
    public FailableBiPredicate or(FailableBiPredicate other) {
        switch (this.kind) {
            default: return FailableBiPredicates.or(this, other);
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar p0) {
        // Returns the registrar's component list unchanged and in its own order; kind plays no
        // part.
        return p0.getComponents();
    }

    @Override
    public boolean test(double d) {
        switch (this.kind) {
            // Kind 15 uses constantTest and any other kind uses inverseConstantTest;
            // negateDoublePredicate and the double and/or overloads wrap this same choice.
            case 15: return FailableDoublePredicates.constantTest(d);
            default: return FailableDoublePredicates.inverseConstantTest(d);
        }
    }

    @Override
    public void accept(int p0) {
        FailableIntConsumers.noopInt(p0);
    }

    @Override
    public FailableDoublePredicate and(FailableDoublePredicate other) {
        switch (this.kind) {
            default: return FailableDoublePredicates.and(this, other);
        }
    }

    @Override
    public FailableBiFunction andThenBiFunction(FailableFunction other) {
        return FailableBiFunctions.andThenFunction(this, other);
    }

    @Override
    public Object apply(int p0) {
        // Always yields the null from FailableIntFunctions.nullValue, whatever the kind.
        return FailableIntFunctions.nullValue(p0);
    }

    @Override
    public double applyAsDouble(int p0) {
        return FailableIntToDoubleFunctions.nopApplyAsDouble(p0);
    }

    @Override
    public int applyAsInt(int p0) {
        // There is no kind check, so builtInApplyAsInt decides the value for every instance, and
        // compose and andThen for int operators build on it.
        return FailableIntUnaryOperators.builtInApplyAsInt(p0);
    }

    @Override
    public long applyAsLong(int p0) {
        return FailableIntToLongFunctions.nopApplyAsLong(p0);
    }

    @Override
    public FailableFunction compose(FailableFunction other) {
        switch (this.kind) {
            default: return FailableFunctions.compose(this, other);
        }
    }

    @Override
    public FailableDoublePredicate negateDoublePredicate() {
        switch (this.kind) {
            case 15: return FailableDoublePredicates.negate(this);
            default: return FailableDoublePredicates.negate(this);
        }
    }

    @Override
    public FailableDoublePredicate or(FailableDoublePredicate other) {
        switch (this.kind) {
            default: return FailableDoublePredicates.or(this, other);
        }
    }

    @Override
    public boolean test(int p0) {
        switch (this.kind) {
            case 25: return FailableIntPredicates.constantTest(p0);
            default: return FailableIntPredicates.inverseConstantTest(p0);
        }
    }

    @Override
    public void accept(Object p0) {
        switch (this.kind) {
            case 7:
                // Kind 7 casts the value to Throwable and passes it to Failable.rethrow, so the
                // value must be a Throwable; any other kind discards it through noOpAccept.
                Failable.rethrow((Throwable) p0);
                break;
            default:
                FailableConsumerDefaults.noOpAccept(p0);
                break;
        }
    }

    @Override
    public FailableIntPredicate and(FailableIntPredicate other) {
        switch (this.kind) {
            default: return FailableIntPredicates.and(this, other);
        }
    }

    @Override
    public FailableConsumer andThen(FailableConsumer other) {
        switch (this.kind) {
            default: return FailableConsumerDefaults.andThen(this, other);
        }
    }

    @Override
    public Object apply(Object p0) {
        switch (this.kind) {
            // The split is the reverse of applyAsDouble's: kind 21 gets otherBuiltInApply and all
            // other kinds get builtInApply.
            case 21: return FailableFunctions.otherBuiltInApply(p0);
            default: return FailableFunctions.builtInApply(p0);
        }
    }

    @Override
    public FailableIntUnaryOperator compose(FailableIntUnaryOperator other) {
        // Composition wraps this instance, whose applyAsInt(int) does not depend on kind.
        return FailableIntUnaryOperators.compose(this, other);
    }

    @Override
    public FailableIntPredicate negateIntPredicate() {
        switch (this.kind) {
            case 25: return FailableIntPredicates.negate(this);
            default: return FailableIntPredicates.negate(this);
        }
    }

    @Override
    public FailableIntPredicate or(FailableIntPredicate other) {
        switch (this.kind) {
            default: return FailableIntPredicates.or(this, other);
        }
    }

    @Override
    public boolean test(Object p0, Object p1) {
        switch (this.kind) {
            // Kind 10 uses constantTest and every other kind uses inverseConstantTest; and, or and
            // negateBiPredicate wrap this method, so they follow the same choice.
            case 10: return FailableBiPredicates.constantTest(p0, p1);
            default: return FailableBiPredicates.inverseConstantTest(p0, p1);
        }
    }

    @Override
    public void accept(Object p0, Object p1) {
        FailableBiConsumers.noOpAccept(p0, p1);
    }

    @Override
    public FailableDoubleConsumer andThen(FailableDoubleConsumer other) {
        return FailableDoubleConsumers.andThen(this, other);
    }

    @Override
    public Object apply(Object p0, Object p1) {
        // Delegates to nullBiFunction whatever the kind; andThenBiFunction chains onto this
        // result.
        return FailableBiFunctions.nullBiFunction(p0, p1);
    }

    @Override
    public boolean test(Object input) {
        switch (this.kind) {
            // Matching uses case-sensitive equals, and a null event type or platform throws
            // NullPointerException. For example, type "page" on platform "app" passes kind 0 and
            // fails every other kind, while "api" on "app" passes only non-zero kinds.
            case 0: {
                BNMaintManager manager = BNMaintManager.instance;
                return ((MaintModel.MaintEvent) input).getEventType().equals("page")
                        && ((MaintModel.MaintEvent) input).getPlatform().equals("app");
            }
            default: {
                BNMaintManager manager = BNMaintManager.instance;
                return ((MaintModel.MaintEvent) input).getEventType().equals("api")
                        && ((MaintModel.MaintEvent) input).getPlatform().equals("app");
            }
        }
    }

    @Override
    public FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator other) {
        switch (this.kind) {
            default: return FailableDoubleUnaryOperators.andThen(this, other);
        }
    }

    @Override
    public void initialize(Cipher c, Key k, InputStream i) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException {
        switch (this.kind) {
            case 3: {
                // Mode 2 is Cipher.DECRYPT_MODE. Kind 3 supplies no IV, which matches kind 2 on
                // the encrypt side.
                c.init(2, k);
                break;
            }
            default: {
                // the IV is read back from the head of the stream
                c.init(2, k, CipherStorageBase.IV.readIv(i));
                break;
            }
        }
    }

    @Override
    public FailableFunction andThen(FailableFunction other) {
        switch (this.kind) {
            // Chains onto this instance, so the first step is apply(Object) with its kind-21
            // split.
            default: return FailableFunctions.andThen(this, other);
        }
    }

    @Override
    public FailableIntConsumer andThen(FailableIntConsumer other) {
        // This instance's accept(int) goes to noopInt, which does nothing, whatever the kind.
        return FailableIntConsumers.andThen(this, other);
    }

    @Override
    public FailableIntUnaryOperator andThen(FailableIntUnaryOperator other) {
        return FailableIntUnaryOperators.andThen(this, other);
    }
}
