/*
 * Extends oracle.jbo.Row as the framework's row type, adding only version-recording constants and
 * no methods.
 */
package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Row;

public interface OARow extends Row
{
  public static final String RCS_ID =
    "$Header: OARow.java 120.1 2005/06/05 14:40:33 pkguser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");
}
