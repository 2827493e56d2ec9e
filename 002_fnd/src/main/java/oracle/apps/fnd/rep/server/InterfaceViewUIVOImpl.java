package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceViewUIVOImpl extends OAViewObjectImpl
{
  /**
     * This is the default constructor (do not remove)
     */
  public InterfaceViewUIVOImpl()
  {
  }


  /**
     * Binds the given name as the first where-clause parameter and runs the query.
     */
  public void initQuery( String pName)
  {

    // Every bound parameter is cleared first, so a value from an earlier call cannot stay bound
    // beside the new name.
    setWhereClauseParams(null);
    setWhereClauseParam(0,pName);
    executeQuery();
  }

    public static final String RCS_ID = "$Header: InterfaceViewUIVOImpl.java 120.0.12020000.2 2018/03/18 15:49:49 auser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
