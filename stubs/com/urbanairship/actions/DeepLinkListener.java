// Stand-in for Urban Airship's DeepLinkListener (com.urbanairship.actions), which no registry here
// serves: gets the deep link of a tapped message; true when it was handled.
package com.urbanairship.actions;

import androidx.annotation.NonNull;

public interface DeepLinkListener {
    boolean onDeepLink(@NonNull String deepLink);
}
