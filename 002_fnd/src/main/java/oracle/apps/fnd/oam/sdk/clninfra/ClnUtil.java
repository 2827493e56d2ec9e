/*
 * Static helpers for task status strings: one checks a string against the five known statuses, and
 * the other folds the statuses of child nodes into a single status for their parent.
 */
package oracle.apps.fnd.oam.sdk.clninfra;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class ClnUtil implements ClnConstants {

    public static final String RCS_ID =
            "$Header: ClnUtil.java 120.0 2005/05/07 10:36:59 appldev noship $";

    /**
     * Returns true only for NOT_STARTED, IN_PROGRESS, COMPLETED, NOT_APPLICABLE or ERROR, matched
     * case-sensitively; a null status throws NullPointerException.
     */
    public static boolean isValidStatus(String status) {
        boolean rv = false;
        if (status.equals("NOT_STARTED") || status.equals("IN_PROGRESS") ||
            status.equals("COMPLETED") || status.equals("NOT_APPLICABLE") ||
            status.equals("ERROR")) {
            rv = true;
        }
        return rv;
    }

    /**
     * Compute a rollup status for parent nodes of tree structures
     *
     */
    public static String computeRollupStatus(String[] statuses) {

        boolean hasNotStarted = false;
        boolean hasInProgress = false;
        boolean hasCompleted = false;
        boolean hasNotApplicable = false;
        boolean hasError = false;

        String rollupStatus = "";

        // The first ERROR or IN_PROGRESS stops the scan and decides the result, so {"IN_PROGRESS",
        // "ERROR"} yields IN_PROGRESS; other statuses only set flags, unknown strings are skipped,
        // and a null element throws NullPointerException.
        for (int i = 0; i < statuses.length; i++) {
            String currStatus = statuses[i];
            if (currStatus.equals("ERROR")) {
                hasError = true;
                rollupStatus = "ERROR";
                break;
            }
            else if (currStatus.equals("IN_PROGRESS")) {
                hasInProgress = true;
                rollupStatus = "IN_PROGRESS";
                break;
            }
            else if (currStatus.equals("NOT_STARTED")) {
                hasNotStarted = true;
            }
            else if (currStatus.equals("COMPLETED")) {
                hasCompleted = true;
            }
            else if (currStatus.equals("NOT_APPLICABLE")) {
                hasNotApplicable = true;
            }
        } // for all children

        if (JavaUtil.isNullOrEmpty(rollupStatus)) { // no status assigned yet
            // Example: {"COMPLETED", "NOT_APPLICABLE"} gives COMPLETED, while {"COMPLETED",
            // "NOT_STARTED"} falls to the next branch and gives IN_PROGRESS.
            if (hasCompleted && (!hasInProgress && !hasNotStarted)) {
                rollupStatus = "COMPLETED";
            }
            else if (hasCompleted) {
                rollupStatus = "IN_PROGRESS";
            }
            else if (hasNotApplicable && (!hasInProgress && !hasNotStarted && !hasCompleted)) {
                rollupStatus = "NOT_APPLICABLE";
            }
            else if (hasNotStarted && (!hasInProgress && !hasCompleted)) {
                rollupStatus = "NOT_STARTED";
            }
        } // rollup status

        // An empty array, or one holding only unrecognised strings, returns the empty string.
        return rollupStatus;
    }

} // ClnUtil
