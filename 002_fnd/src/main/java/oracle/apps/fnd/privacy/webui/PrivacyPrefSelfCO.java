/*
 * Controller for the PrivacyPrefSelf region whose request and form handlers are both empty, so the
 * region gets no page setup or submit handling from it.
 */
package oracle.apps.fnd.privacy.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*****************************************************************************
 *  This controller is used with the PrivacyPrefSelf RN as a part
 *  of the "Personal Information and Privacy" framework.
 *****************************************************************************/

public class PrivacyPrefSelfCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PrivacyPrefSelfCO.java 120.5 2008/02/18 07:39:11 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public PrivacyPrefSelfCO()
  {
  }

  /**
   * Does not call super.processRequest, so no superclass request processing runs either;
   * processFormRequest does the same.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {

  }
}
