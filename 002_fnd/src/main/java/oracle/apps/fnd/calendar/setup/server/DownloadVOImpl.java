/*
 * View object whose one operation, initialize, runs the query and then removes every row fetched,
 * leaving an empty row set.
 */
package oracle.apps.fnd.calendar.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:  DownloadVOImpl.java
// ---    Description: View Object implementation class.
// ---------------------------------------------------------------------
public class DownloadVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: DownloadVOImpl.java 120.0.12020000.1 2017/02/09 01:26:29 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // ---------------------------------------------------------------------
    // ---Constructor
    // ---------------------------------------------------------------------
    /**
     * This is the default constructor (do not remove)
     */
    public DownloadVOImpl() {
    }

    // -------------------------------------------------------------
    // ---PUBLIC METHODS
    // -------------------------------------------------------------
    /**
     * ビューオブジェクトの初期化を行います。
     */
    public void initialize() {
        // The query must run before the loop so there are rows to remove. reset then moves before
        // the first row so the loop visits each of them.
        executeQuery();
        reset();
        // 古いデータはすべて捨てる。
        while (hasNext()) {
            next();
            removeCurrentRow();
        }
    }

}
