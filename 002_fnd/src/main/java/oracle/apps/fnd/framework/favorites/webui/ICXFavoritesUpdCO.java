package oracle.apps.fnd.framework.favorites.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/**
 * Controller for updating a favorite.
 */
public class ICXFavoritesUpdCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: ICXFavoritesUpdCO.java 120.1 2005/06/05 16:19:34 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get into the Cancel button So that to skip validation
    OAContentFooterBean cfb =
      (OAContentFooterBean) pageContext.getPageLayoutBean().getContentFooter();
    OASubmitButtonBean cancelButton = (OASubmitButtonBean)cfb.findIndexedChildRecursive(
      "CancelControl");
    cancelButton.setUnvalidated(true);
    cancelButton.setProcessFormDataCalled(false);

    OAMessageTextInputBean urlBean =
      (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Url");

    // read-only and required state of the url field come from the view object
    urlBean.setAttributeValue(READ_ONLY_ATTR, new OADataBoundValueViewObject(urlBean,
        "Transient_Url_Readonly"));

    urlBean.setAttributeValue(REQUIRED_ATTR,
                              new OADataBoundValueViewObject(urlBean,
                                "Transient_Url_Required"));

    if (urlBean != null)
    {
    // Input is capped at 2000 characters.
    urlBean.setMaximumLength(2000);
    }


  }


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Go and Cancel both redirect to the customize page with the same portlet id and reference
    // path. refresh=Y there tells ICXFavoritesTitleCO to skip reloading the settings.
    if (pageContext.getParameter("GoControl") != null)
    {
      StringBuffer redirectURL = new StringBuffer(400);
      redirectURL.append("OA.jsp");
      redirectURL.append(
          "?akRegionCode=");
      redirectURL.append(
          "FNDCUSTOMIZEFAVPAGE");
      redirectURL.append(
          "&akRegionApplicationId=0");
      redirectURL.append("&_portletid=");
      redirectURL.append(pageContext.getParameter("_portletid"));
      redirectURL.append("&_referencepath=");
      redirectURL.append(pageContext.getParameter("_referencepath"));
      redirectURL.append("&refresh=Y");
      pageContext.setRedirectURL(redirectURL.toString(),true);
    }

    if (pageContext.getParameter("CancelControl") != null)
    {
      StringBuffer redirectURL = new StringBuffer(400);
      redirectURL.append("OA.jsp");
      redirectURL.append(
          "?akRegionCode=");
      redirectURL.append(
          "FNDCUSTOMIZEFAVPAGE");
      redirectURL.append(
          "&akRegionApplicationId=0");
      redirectURL.append("&_portletid=");
      redirectURL.append(pageContext.getParameter("_portletid"));
      redirectURL.append("&_referencepath=");
      redirectURL.append(pageContext.getParameter("_referencepath"));
      redirectURL.append("&refresh=Y");
      pageContext.setRedirectURL(redirectURL.toString(), true);
    }
  }


}
