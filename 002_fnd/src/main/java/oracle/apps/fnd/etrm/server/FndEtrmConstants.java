/*
 * Holds constants shared by the server package: a version-registration flag, the HTML description
 * shown on the search page, a base path, and an enum that maps each object type to the URL of its
 * details page.
 */
package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;

public class FndEtrmConstants {
    public static final String RCS_ID = "$Header: FndEtrmConstants.java 120.0.12020000.6 2022/01/24 18:16:37 devuser1 noship $";
    /**
     * Evaluated once when the class is first loaded, so the version of RCS_ID is recorded as a
     * side effect of touching any constant here.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * The text contains HTML bold tags, so it must be rendered as HTML rather than escaped.
     */
    public static final String TITLE_DESC =
    "The <b> eTRM </b> is a utility that reads design information in an Oracle database and displays its output in html format. " +
    "It shows database design and dependency information for the Oracle eBusiness Suite. Enter the name of a database object " +
    "(example: per_people_f) or a search condition (example: contract compliance) then press 'Search' to search for " +
    "information. Alternatively you can browse the FND Model or Oracle Data Dictionary from the FND or DBA tabs.";
    public static final String BASE_PATH = "/oracle/apps/fnd/etrm/";

    /*
     * Maps each supported object type to the URL of its details page.
     */
    public enum OBJECT_TYPE {
        TABLE("OA.jsp?page=/oracle/apps/fnd/etrm/details/webui/TableObjectPG&retainAM=Y"),
        VIEW("OA.jsp?page=/oracle/apps/fnd/etrm/details/webui/ViewObjectDetailsPG&retainAM=Y"),
        FILE("OA.jsp?page=/oracle/apps/fnd/etrm/details/webui/FileObjectPG&retainAM=Y"),
        /**
         * DEFAULT points to a popup region rather than a details page.
         */
        DEFAULT(
        "OA.jsp?page=/oracle/apps/fnd/etrm/details/popup/webui/CommonPopupRG&retainAM=Y");

        /**
         * Set once by the constructor; no setter exists, so each constant's URL stays fixed.
         */
        private String pgUrl;


        OBJECT_TYPE(String pgUrl) {
            this.pgUrl = pgUrl;
        }


        public String getPgUrl() {
            return pgUrl;
        }
    }
}
