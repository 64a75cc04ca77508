package com.zaldarex.Tools;

/**
 * Channel information of this build.
 */
public class FileUtil {

    /** The channel (promote) id sent with every request; this build belongs to the default channel, 0. */
    public String getPromoteId() {
        // Returned as text, so callers send "0" and not the number 0.
        return "0";
    }
}
