/*
 * View object class for the editable rule rows that ResourceForwardsAMImpl creates, validates,
 * deletes and copies, reading Source, Destination, Enabled and Selection.
 */
package oracle.apps.fnd.security.resource.forwards.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RuleVOImpl extends OAViewObjectImpl {
  /**
   * This is the default constructor.
   */
  public RuleVOImpl() {
  }

  public void sampleRuleVOImplExportable()
  {
  }

  public void sampleRuleVOImplExportable2(String value)
  {
  }

    public static final String  RCS_ID = "$Header: RuleVOImpl.java 120.0.12020000.1 2020/01/24 14:07:42 devuser noship $";
    /**
     * Evaluated once at class initialisation, recording the header string with VersionInfo for
     * this package.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, RuleVOImpl.class.getPackage().getName());
}
