/*
 * Supplies an application module definition class that adds no logic to ApplicationModuleDefImpl
 * and only records its version header through VersionInfo when the class is initialised.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.server.ApplicationModuleDefImpl;

public class FunctionsAMDefImpl extends ApplicationModuleDefImpl 
{
  public static final String RCS_ID="$Header: FunctionsAMDefImpl.java 120.1 2008/01/13 09:17:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**
   * This is the default constructor (do not remove).
   */
  public FunctionsAMDefImpl()
  {
  }
}
