/*
 * Shared constants for the xdf processing classes: switches for which object kinds are handled,
 * integer result codes such as those returned by FndXdfParse.readXml, a chunk size, and names of
 * patching modes.
 */
package oracle.apps.fnd.odf2;

public interface FndXdfIntf

{

    public static final String RCS_ID = "$Header: FndXdfIntf.java 120.1 2011/03/10 13:19:52 devuser1 ship $";


    public static final boolean DO_TABLE = true;

    public static final boolean DO_TYPE = true;

    public static final boolean DO_TABLE_SYNONYM = true;

    public static final boolean DO_SEQUENCE = true;

    public static final boolean DO_SEQUENCE_SYNONYM = true;

    public static final boolean DO_VIEW = true;

    public static final boolean DO_INDEX_CREATION = false;

    public static final boolean DO_GRANTS = false;

    public static final int MVIEW_CHUNK_SIZE = 28000; // 2000*14 char length

    public static final int EXCEPTION_CODE = 1; // one or more exception occurred

    public static final int FALSE = 2; // not to make changes

    /**
     * The result codes are distinct integers, and readXml returns SUCCESS_CODE, FALSE or
     * EXCEPTION_CODE, so callers compare against these constants rather than treating them as
     * booleans.
     */
    public static final int TRUE = 3;

    public static final int SPECIAL = 4;

    public static final int SUCCESS_CODE = 0;

    public static final String CLASSIC_DOWNTIME_PATCHING = "CLASSIC_DOWNTIME_PATCHING";

    public static final String NZDT_DOWNTIME_PATCHING = "NZDT_DOWNTIME_PATCHING";

    public static final String NZDT_UPTIME_PATCHING = "NZDT_UPTIME_PATCHING";

}
