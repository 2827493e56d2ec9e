/*
 * Holds only version-tracking constants: the header string and the result of passing it to
 * VersionInfo.recordClassVersion at class initialisation.
 */
package oracle.apps.fnd.rep.ws;

import oracle.apps.fnd.common.VersionInfo;

public class InterfaceClassesSDO
{
  public static final String RCS_ID = "$Header: InterfaceClassesSDO.java 120.1 2006/07/27 12:09:27 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: InterfaceClassesSDO.java 120.1 2006/07/27 12:09:27 devuser2 noship $", "oracle.apps.fnd.rep.ws");
}
