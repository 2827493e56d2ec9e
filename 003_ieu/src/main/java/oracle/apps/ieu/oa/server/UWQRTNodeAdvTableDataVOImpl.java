package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UWQRTNodeAdvTableDataVOImpl extends OAViewObjectImpl {
    
    public static final String RCS_ID =
    "$Header: UWQRTNodeAdvTableDataVOImpl.java 120.1.12020000.2 2016/02/22 10:35:52 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.ieu.oa.server");

    /**
     * This is the default constructor (do not remove)
     */
    public UWQRTNodeAdvTableDataVOImpl() {
    }
    /**
     * The mode is set on every call, before the superclass receives the clause, so any caller's
     * order by goes through full SQL mode.
     */
    @Override
    public void setOrderByClause(String string)
    {
      // switch to full SQL mode before the order by is applied
      this.setFullSqlMode(1);
      super.setOrderByClause(string);
    } 
}
