/*
 * Stateless static pass-throughs to Android notification builders and to java.nio path and
 * exception constructors, so call order does not matter.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import java.nio.file.FileSystemLoopException;
import java.nio.file.Path;
import java.nio.file.Paths;

// Notification builder and path helpers
public abstract class AndroidCompatHelpers {

    public static Notification.Builder newNotificationBuilder(Context ctx, String id) {
        return new Notification.Builder(ctx, id);
    }

    public static void applyGroupAlertBehavior(Notification.Builder builder, int behavior) {
        builder.setGroupAlertBehavior(behavior);
    }

    public static void applyColorized(Notification.Builder builder, boolean flag) {
        builder.setColorized(flag);
    }

    public static FileSystemLoopException newFileSystemLoopException(String path) {
        return new FileSystemLoopException(path);
    }

    public static Path pathOf(String[] segments) {
        // Paths.get skips the empty first element, so {"a","b"} yields the relative path a/b.
        return Paths.get("", segments);
    }

    public static Path relativePathOf(String[] segments) {
        // Same join with ".." in front, so {"a","b"} yields ../a/b, one level above the current
        // directory.
        return Paths.get("..", segments);
    }

    public static void noop() {}
}
