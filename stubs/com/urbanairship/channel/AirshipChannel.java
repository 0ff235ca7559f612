// Stand-in for Urban Airship's AirshipChannel (com.urbanairship.channel), which no registry here
// serves (a plain stand-in): the device channel's tags, kept here.
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class AirshipChannel {
    private final Set<String> tags = new LinkedHashSet<>();

    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public TagEditor editTags() {
        return new TagEditor();
    }

    /** Collects tag changes and applies them together. */
    public class TagEditor {
        private final Set<String> added = new HashSet<>();
        private final Set<String> removed = new HashSet<>();

        public TagEditor addTag(String tag) {
            removed.remove(tag);
            added.add(tag);
            return this;
        }

        public TagEditor removeTag(String tag) {
            added.remove(tag);
            removed.add(tag);
            return this;
        }

        public void apply() {
            synchronized (AirshipChannel.this) {
                tags.removeAll(removed);
                tags.addAll(added);
            }
        }
    }
}
