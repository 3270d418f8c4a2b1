package com.sun.webserver.connector.nsapi;

import java.io.File;

/**
 * Trigger used to detect that a WebModule should be reloaded, based on
 * changes to the timestamp of a trigger file.
 */
class ReloadTrigger {

    /**
     * Calls isModified() once so the file's current timestamp becomes the baseline. Without it,
     * the first check would report a change whenever the trigger file exists.
     */
    public ReloadTrigger(WebModule webModule) {

        // WebModule has a docbase defined
        String docBase = webModule.getDocBase();
        if (docBase != null) {
            // If it is a single war application the .war file itself
            // is used as the trigger, else a .reload file in the directory
            // is used as the trigger
            if (webModule.isWar()) {
                triggerFile = new File(docBase);
            } else {
                triggerFile = new File(docBase + "/" + ".reload");
            }

            // Get the initial timestamp of the trigger file
            isModified();
        }
    }

    /**
     * Reports true once per timestamp change and stores the new value. A missing file or a
     * directory reports false and keeps the stored timestamp.
     */
    public boolean isModified() {

        // The trigger file exists
        if (triggerFile != null && triggerFile.exists() &&
            triggerFile.isFile()) {

            // Check if the timestamp has changed and return status
            long timestamp = triggerFile.lastModified();
            boolean returnValue = (timestamp !=  prevTimestamp);
            prevTimestamp = timestamp;
            return returnValue;
        }

        // No trigger file, so report no change
        return false;
    }

    private File triggerFile = null;
    private long prevTimestamp = 0;

}
