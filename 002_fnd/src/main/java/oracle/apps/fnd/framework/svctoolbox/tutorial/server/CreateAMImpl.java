/*
 * Holds only a version header string, which it records with VersionInfo when the class is
 * initialized; it declares no methods.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;

public class CreateAMImpl 
{
  public static final String RCS_ID = "$Header: CreateAMImpl.java 120.5 2008/12/02 09:34:35 devuser3 ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.svctoolbox.tutorial.server");
}
