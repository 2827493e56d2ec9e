/*
 * Declares a view object that takes all its query and row behavior from OAViewObjectImpl, adding
 * just a version record.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WSDLServicesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WSDLServicesVOImpl.java 120.0 2008/02/05 18:31:30 asmith noship $";
  /**
   * Computed once on class load from VersionInfo, given the header string and this package name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  /**This is the default constructor (do not remove) */
  public WSDLServicesVOImpl()
  {
  }
}
