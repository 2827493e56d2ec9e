package oracle.apps.fnd.framework.attachments.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;

/**
 * Controller that gives the usage type radio buttons their submitted values.
 */
public class FndSelectUsageTypeRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndSelectUsageTypeRNCO.java 120.2 2006/08/01 19:17:31 bmorgan noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public FndSelectUsageTypeRNCO()
  {
  }

  /**
   * Procedure to handle the processRequest event for the controller.
   * The processRequest is the first event fired and thus is the event
   * to establish the page state.
   *
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAMessageRadioButtonBean standardRadio = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("StandardTypeRadio");
    // The submitted value is "S" when the standard radio is chosen and "T" when the template radio
    // is chosen, so handlers must compare against these letters.
    standardRadio.setValue("S");
    OAMessageRadioButtonBean templateRadio = (OAMessageRadioButtonBean)webBean.findIndexedChildRecursive("TemplateTypeRadio");
    templateRadio.setValue("T");
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // No form events are handled here beyond the default behavior.
    super.processFormRequest(pageContext, webBean);
  }
}
