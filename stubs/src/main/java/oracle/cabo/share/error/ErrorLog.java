// Stand-in for the outside class oracle.cabo.share.error.ErrorLog: only the members this project uses; plain bodies.
package oracle.cabo.share.error;

import oracle.adf.mds.MetadataDefException;

public class ErrorLog {
    public ErrorLog() {
    }

    /**
     * Drops every message, unlike the library's ErrorLog, which records it.
     */
    public void log(String string, MetadataDefException metadataException, int index) {
    }

    public void logError(MetadataDefException e) {
    }

    public void logMessage(String string) {
    }

    public boolean matchesVerbosity(int index) {
        return false;
    }
}
