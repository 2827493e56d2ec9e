/*
 * Carries no behaviour beyond a source-control header string, which class initialization passes to
 * VersionInfo.recordClassVersion with this package name.
 */
package oracle.apps.fnd.oid.server;

import oracle.apps.fnd.common.VersionInfo;

public class MigrationAMImpl
{

   public static final String RCS_ID="$Header: MigrationAMImpl.java 120.0 2005/05/07 12:46:06 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oid.server");

}
