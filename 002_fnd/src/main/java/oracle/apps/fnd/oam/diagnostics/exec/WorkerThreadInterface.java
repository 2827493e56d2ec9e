/*
 * Declares no methods; its only members register the RCS_ID with VersionInfo when the interface is
 * initialised.
 */
package oracle.apps.fnd.oam.diagnostics.exec;

import oracle.apps.fnd.common.VersionInfo;

public interface WorkerThreadInterface
{
  public static final String RCS_ID="$Header: WorkerThreadInterface.java 120.1 2009/05/19 10:43:12 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.oam.diagnostics.exec");
}
