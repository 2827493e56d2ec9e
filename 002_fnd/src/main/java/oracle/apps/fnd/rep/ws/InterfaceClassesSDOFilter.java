/*
 * Holds only version-tracking constants: a header string and a flag set by
 * VersionInfo.recordClassVersion when the class is first initialised.
 */
package oracle.apps.fnd.rep.ws;

import oracle.apps.fnd.common.VersionInfo;

public class InterfaceClassesSDOFilter
{
  public static final String RCS_ID = "$Header: InterfaceClassesSDOFilter.java 120.1 2006/07/27 12:10:01 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: InterfaceClassesSDOFilter.java 120.1 2006/07/27 12:10:01 devuser2 noship $", "oracle.apps.fnd.rep.ws");
}
