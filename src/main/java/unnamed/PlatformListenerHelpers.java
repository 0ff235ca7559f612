/*
 * Static shims over Android platform calls. Two forward a StrictMode violation to its listener,
 * and three set fixed integer options on an ImageDecoder. The last marks a
 * KeyGenParameterSpec.Builder as StrongBox-backed and returns it.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.StrictMode;
import android.os.strictmode.Violation;
import android.security.keystore.KeyGenParameterSpec;

public abstract class PlatformListenerHelpers {
    public static void notifyThreadViolation(StrictMode.OnThreadViolationListener onThreadViolationListener, Violation violation) {
        onThreadViolationListener.onThreadViolation(violation);
    }

    public static void notifyVmViolation(StrictMode.OnVmViolationListener onVmViolationListener, Violation violation) {
        onVmViolationListener.onVmViolation(violation);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // Passes the allocator constant 1; setHardwareAllocator differs only by passing 3.
        imageDecoder.setAllocator(1);
    }

    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        // Passes the memory-size policy constant 0 to the decoder.
        imageDecoder.setMemorySizePolicy(0);
    }

    public static KeyGenParameterSpec.Builder setStrongBoxBacked(KeyGenParameterSpec.Builder builder) {
        KeyGenParameterSpec.Builder isStrongBoxBacked;
        // setIsStrongBoxBacked returns the same builder, so the result can be chained with further
        // setters.
        isStrongBoxBacked = builder.setIsStrongBoxBacked(true);
        return isStrongBoxBacked;
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }
}
