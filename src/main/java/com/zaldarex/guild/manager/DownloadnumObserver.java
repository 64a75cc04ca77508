package com.zaldarex.guild.manager;

/**
 * Told on the main thread whenever the number of running downloads changes.
 */
public interface DownloadnumObserver {
    /**
     * Gets the new count itself, not a difference from the last call.
     */
    void onDownloadnumChanged(int num);
}
