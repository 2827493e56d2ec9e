/*
 * List-of-values view object implementation that adds nothing to OAViewObjectImpl except recording
 * its version header through VersionInfo when the class initializes.
 */
package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AgentLovVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: AgentLovVOImpl.java 120.0.12020000.1 2013/04/09 20:05:22 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public AgentLovVOImpl() {
    super();
  }



}
