package oracle.apps.fnd.umx.responsibility.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Common ViewObject for LOVs.
 */

public class FndDataGroupStandardLovVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndDataGroupStandardLovVOImpl.java 120.0.12020000.1 2014/12/24 10:50:13 dev02 noship $";
  /**
   * Recorded when the class is initialised, so the header version is registered before any
   * instance exists.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndDataGroupStandardLovVOImpl()
  {
  }
}
