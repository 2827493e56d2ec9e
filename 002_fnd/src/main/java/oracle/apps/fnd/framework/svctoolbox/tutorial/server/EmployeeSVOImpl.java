/*
 * View object class that adds nothing to OAViewObjectImpl beyond a recorded version header;
 * EmployeeSAMImpl returns it from its Employee getter.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class EmployeeSVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = "$Header: EmployeeSVOImpl.java 120.1 2009/06/24 11:54:11 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.svctoolbox.tutorial.server");
  /**
   * This is the default constructor
   */
  public EmployeeSVOImpl()
  {
  }
}
