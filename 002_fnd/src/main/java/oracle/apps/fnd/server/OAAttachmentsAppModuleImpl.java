/*
 * Package-private class with no members beyond its header string, which is registered with
 * VersionInfo under this package name when the static boolean is initialized.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;

// ---------------------------------------------------------------------
// ---    File: OAAttachmentsAppModuleImpl.java
// ---------------------------------------------------------------------
class OAAttachmentsAppModuleImpl
{
  public static final String RCS_ID = "$Header: OAAttachmentsAppModuleImpl.java 120.0 2005/05/07 11:10:45 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

}
