/*
 * Helpers for Android view inspection and a few platform objects. Most methods register one named
 * property on a PropertyMapper and return the int property id the mapper assigns, with the
 * caller's attribute id passed as i. The others build a TouchDelegateInfo from a map, create an
 * UninitializedPropertyMapException, and turn on session tickets for an SSLSocket.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.Map;
import java.util.function.IntFunction;

import javax.net.ssl.SSLSocket;

public abstract class ViewPropertyMappers {
    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int i) {
        // Each returned id must be kept so the property's value can be written later through a
        // PropertyReader in the companion's readProperties step.
        return propertyMapper.mapInt("autoSizeMaxTextSize", i);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeMinTextSize", i);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper, int i) {
        return propertyMapper.mapInt("autoSizeStepGranularity", i);
    }

    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, int i, IntFunction intFunction) {
        int mapIntEnum;
        // The IntFunction turns the stored int into a display name. Example: a function returning
        // "A" for 0 and "B" for 1 shows a stored 1 as B.
        mapIntEnum = propertyMapper.mapIntEnum("autoSizeTextType", i, intFunction);
        return mapIntEnum;
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper, int i) {
        int mapObject;
        // Tint and tint-mode properties go through mapObject, so their values are read back as
        // objects rather than ints, though the returned id is still an int.
        mapObject = propertyMapper.mapObject("backgroundTint", i);
        return mapObject;
    }

    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int i) {
        int mapObject;
        mapObject = propertyMapper.mapObject("backgroundTintMode", i);
        return mapObject;
    }

    public static int mapButtonTint(PropertyMapper propertyMapper, int i) {
        int mapObject;
        mapObject = propertyMapper.mapObject("buttonTint", i);
        return mapObject;
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper, int i) {
        int mapObject;
        mapObject = propertyMapper.mapObject("buttonTintMode", i);
        return mapObject;
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int i) {
        int mapObject;
        mapObject = propertyMapper.mapObject("checkMarkTint", i);
        return mapObject;
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int i) {
        int mapObject;
        mapObject = propertyMapper.mapObject("drawableTint", i);
        return mapObject;
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int i) {
        int mapObject;
        mapObject = propertyMapper.mapObject("drawableTintMode", i);
        return mapObject;
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo newTouchDelegateInfo(Map map) {
        AccessibilityNodeInfo.TouchDelegateInfo touchDelegateInfo;
        // The map goes straight into the TouchDelegateInfo constructor without any checking here.
        touchDelegateInfo = new AccessibilityNodeInfo.TouchDelegateInfo(map);
        return touchDelegateInfo;
    }

    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        InspectionCompanion.UninitializedPropertyMapException uninitializedPropertyMapException;
        // The exception is only created and returned here; the caller decides whether to throw it.
        uninitializedPropertyMapException = new InspectionCompanion.UninitializedPropertyMapException();
        return uninitializedPropertyMapException;
    }

    public static void setUseSessionTickets(SSLSocket sSLSocket) {
        // Turns on TLS session tickets for this socket only. SSLSockets throws
        // IllegalArgumentException for a socket the platform provider did not create.
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}
