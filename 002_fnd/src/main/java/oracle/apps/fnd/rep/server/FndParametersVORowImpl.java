/*
 * A view row class extending OAViewRowImpl that defines no attributes or accessors, only an empty
 * constructor and registration of its header string with VersionInfo when the class loads.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class FndParametersVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID = "$Header: FndParametersVORowImpl.java 120.1 2006/02/27 00:02:19 asmith noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**
   * Default constructor.
   */
  public FndParametersVORowImpl() {
  }
}
