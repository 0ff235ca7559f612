// Stand-in for Urban Airship's UAStringUtil (com.urbanairship.util), which no registry here serves.
package com.urbanairship.util;

public class UAStringUtil {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
