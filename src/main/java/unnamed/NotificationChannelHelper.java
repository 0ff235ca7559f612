package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannelHelper {
    /**
     * The channel of push notifications; its id is the one FirebaseService builds them with.
     */
    public static NotificationChannel createChannel() {
        return new NotificationChannel("My HKBN Channel", "Example Notification", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
