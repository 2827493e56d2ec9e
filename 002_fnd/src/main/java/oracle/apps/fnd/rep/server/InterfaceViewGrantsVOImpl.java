package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceViewGrantsVOImpl extends OAViewObjectImpl
{
  /**
     * This is the default constructor (do not remove)
     */
  public InterfaceViewGrantsVOImpl()
  {
  }


  /**
     * Binds the given name as the first where-clause parameter and runs the query.
     */
  public void initQuery( String pName)
  {

    // Clearing every bound parameter first means a value left over from an earlier call cannot
    // stay bound beside the new name.
    setWhereClauseParams(null);
    setWhereClauseParam(0,pName);
    executeQuery();
  }

    public static final String RCS_ID = "$Header: InterfaceViewGrantsVOImpl.java 120.0.12020000.2 2018/03/18 15:45:05 auser noship $";
    /**
     * Evaluated when the class initialises, so the version header is recorded as soon as the class
     * is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
