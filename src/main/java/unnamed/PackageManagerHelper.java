/*
 * Looks up one fixed package name through PackageInfoHelper with its zero flags. If that package
 * is missing, the caller gets NameNotFoundException.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * PackageInfoHelper's lookup for the AlipayHK wallet package.
 */
public abstract class PackageManagerHelper {
    public static PackageInfo getPackageInfo(PackageManager pm, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return PackageInfoHelper.getPackageInfo(pm, "hk.alipay.wallet", flags);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageInfoHelper.getFlags();
    }
}
