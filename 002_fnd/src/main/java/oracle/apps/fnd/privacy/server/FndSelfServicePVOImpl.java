/*
 * View object implementation behind the single page-state row whose display flags the application
 * module sets; it adds nothing beyond recording its class version.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelfServicePVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndSelfServicePVOImpl.java 120.0 2005/05/07 08:57:19 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
}
