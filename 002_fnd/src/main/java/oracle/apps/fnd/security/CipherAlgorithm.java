/*
 * Package-private marker interface that adds no members of its own; CipherCache stores values of
 * this type and the interface records its version when loaded.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

interface CipherAlgorithm extends DatabaseClass
{
  public static final String RCS_ID = "$Header: CipherAlgorithm.java 120.3 2011/01/24 09:12:02 nchiring noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.security");
}
