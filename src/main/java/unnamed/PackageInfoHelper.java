/*
 * Wraps the getPackageInfo overload that takes a PackageInfoFlags object, which needs API 33.
 * getFlags builds that object from 0, so no extra package details are requested.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The API 33 form of PackageManager.getPackageInfo; getFlags and packageInfoFlags are one job.
 */
public abstract class PackageInfoHelper {
    /**
     * If the package is not installed, this throws NameNotFoundException, so callers can read the
     * exception as "absent".
     */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, flags);
    }

    public static PackageManager.PackageInfoFlags getFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return getFlags();
    }
}
