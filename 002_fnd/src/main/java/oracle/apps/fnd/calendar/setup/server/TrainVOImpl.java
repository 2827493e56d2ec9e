/*
 * View object whose initialize runs the query and then removes every row it returned, leaving the
 * row set empty.
 */
package oracle.apps.fnd.calendar.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class TrainVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: TrainVOImpl.java 120.0.12020000.1 2017/02/09 01:23:22 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // ---------------------------------------------------------------------
    // ---Constructor
    // ---------------------------------------------------------------------
    /**
     * This is the default constructor (do not remove)
     */
    public TrainVOImpl() {
    }

    // -------------------------------------------------------------
    // ---PUBLIC METHODS
    // -------------------------------------------------------------
    /**
     * ビューオブジェクトの初期化を行います。
     */
    public void initialize() {
        executeQuery();
        reset();
        // 古いデータはすべて捨てる。
        while (hasNext()) {
            next();
            // removeCurrentRow after next drops the row just reached, and the loop ends when
            // hasNext reports no more rows.
            removeCurrentRow();
        }
    }
}
