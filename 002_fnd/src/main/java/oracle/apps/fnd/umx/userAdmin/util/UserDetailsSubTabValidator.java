/*
 * Implements Validatable by forwarding every call to one IcmStatusTracker, so the validation run
 * and the three result flags all come from that single object.
 */
package oracle.apps.fnd.umx.userAdmin.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.umx.roleAdmin.webui.IcmStatusTracker;

public class UserDetailsSubTabValidator implements Validatable
{
  /**
   * The tracker is built once from the context and bean given here, while performValidation may
   * later receive a different context and bean.
   */
  public UserDetailsSubTabValidator (OAPageContext pageContext, OAWebBean webBean)
  {
    m_icmValidator = new IcmStatusTracker(pageContext, webBean);
  }

  public boolean performValidation (OAPageContext pageContext, OAWebBean webBean)
  {
      return m_icmValidator.performValidation(pageContext, webBean);
  }

  public boolean wasOverridePressed()
  {
    return m_icmValidator.wasOverridePressed();
  }
  public boolean wasValidationSuccess ()
  {
     return m_icmValidator.wasValidationSuccess();
  }
  public boolean wasValidationDenied()
  {
    return m_icmValidator.wasValidationDenied();
  }

  /**
   * The initializer runs before the constructor body, which then replaces the null with the
   * tracker.
   */
  private IcmStatusTracker m_icmValidator = null;

  public static final String RCS_ID="$Header: UserDetailsSubTabValidator.java 120.0 2006/04/27 12:18 utildev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
