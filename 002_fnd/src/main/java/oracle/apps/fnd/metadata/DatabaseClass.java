/*
 * Declares only constants; initializing this interface passes its header string and package name
 * to VersionInfo.recordClassVersion.
 */
package oracle.apps.fnd.metadata;

import oracle.apps.fnd.common.VersionInfo;

public interface DatabaseClass 
{
  public final static String RCS_ID=
    "$Header: DatabaseClass.java 120.5.12020000.1 2012/06/30 07:38:40 shipuser ship $";  

  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.metadata");
} // -end Interface-
