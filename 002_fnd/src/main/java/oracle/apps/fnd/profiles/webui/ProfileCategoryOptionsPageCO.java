/*
 * Controller for a page that lists the options of one profile category and deletes a chosen
 * option. When the page renders, it builds the header label from the CatName request parameter and
 * adds a hidden form field named catOptRowID. On submit, a non-empty value in that field selects
 * the row to delete. The delete runs through CategoryOptionsVO and is committed in the same
 * request.
 */
package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;

public class ProfileCategoryOptionsPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProfileCategoryOptionsPageCO.java 120.0 2005/05/07 10:46:13 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");

  /**
   * Layout and page setup logic for a region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Header label names the profile category passed in the request.
    OADefaultSingleColumnBean receipt = (OADefaultSingleColumnBean)
      webBean.findIndexedChildRecursive("REGION1_NestedItem");
    // The PROFILECATEGORY token in message FND_PROFILE_CAT_OPT_HEADER is filled with the raw
    // CatName value.
    MessageToken[] toks = { 
      new MessageToken("PROFILECATEGORY",pageContext.getParameter("CatName")),
    };
    receipt.setLabel(
      pageContext.getMessage(
        "FND", "FND_PROFILE_CAT_OPT_HEADER", toks));

    // processFormRequest reads this field back by the name catOptRowID, so both places must use
    // the same name.
    OAFormParameterBean formparam =
      (OAFormParameterBean)createWebBean(pageContext, "FORM_PARAMETER_BEAN", null, "catOptRowID");
    webBean.addIndexedChild(formparam);

  }

  /**
   * Form processing logic for the region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String rowID = pageContext.getParameter("catOptRowID");
    // A null or empty value means no delete was requested, and the submit changes nothing.
    if ((rowID != null) && (rowID.length() > 0))
    {
      Serializable[] param = { rowID };
      OAViewObject catOptsVO = (OAViewObject)
        pageContext.getApplicationModule(webBean).
                findViewObject("CategoryOptionsVO");
      // deleteRow is invoked by name, with the row id as its single argument.
      catOptsVO.invokeMethod("deleteRow", param);
      pageContext.getApplicationModule(webBean).getTransaction().commit();
      // Removing the parameter after the commit keeps later steps of this request from reading it
      // and deleting again.
      pageContext.removeParameter("catOptRowID");
    }
  }
}
