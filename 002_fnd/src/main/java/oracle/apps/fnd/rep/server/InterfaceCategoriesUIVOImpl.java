/*
 * View object that inherits all its behaviour from OAViewObjectImpl and only records its version
 * header.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceCategoriesUIVOImpl extends OAViewObjectImpl 
{   
  public static final String RCS_ID="$Header: InterfaceCategoriesUIVOImpl.java 120.0 2005/05/07 08:41:41 appldev noship $";
  /**
   * Evaluating this initializer calls recordClassVersion once, when the class is first
   * initialized, and keeps the returned flag.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  public InterfaceCategoriesUIVOImpl() 
  { 
  }
}
