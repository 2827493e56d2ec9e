/*
 * Holds the delivery status that the mobile cloud service returns for one push notification,
 * filled from its JSON response through the setters. The overall status and the error message are
 * plain strings. The per-platform results sit in a list of PlatformCount entries that is kept
 * non-null, so callers can iterate it without a check.
 */
package oracle.apps.fnd.mobile.push.notifications;

import java.util.ArrayList;
import java.util.List;

/**
 * Status of a push notification as reported by the mobile cloud service, read from its JSON
 * response: the overall status, an error message, and per platform how many devices were
 * reached.
 */
public class MCSNotificationStatusObject {

    private String status;
    private String errorMessage;
    /**
     * Starts empty rather than null, so a response without platforms still reads as an empty list.
     */
    private List<PlatformCount> platformCounts = new ArrayList<PlatformCount>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Never null; empty when the response lists no platforms.
     */
    public List<PlatformCount> getPlatformCounts() {
        return platformCounts;
    }

    public void setPlatformCounts(List<PlatformCount> platformCounts) {
        // A null argument is swapped for a new empty list. Any other list is stored by reference,
        // so later changes to it show through the getter.
        this.platformCounts = (platformCounts == null) ? new ArrayList<PlatformCount>() : platformCounts;
    }

    /**
     * Delivery counts of one platform (for example "IOS" or "ANDROID").
     */
    public static class PlatformCount {

        private String platform;
        /**
         * Both counts are primitives and stay 0 unless they are set.
         */
        private int successCount;
        private int failureCount;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public int getFailureCount() {
            return failureCount;
        }

        public void setFailureCount(int failureCount) {
            this.failureCount = failureCount;
        }
    }
}
