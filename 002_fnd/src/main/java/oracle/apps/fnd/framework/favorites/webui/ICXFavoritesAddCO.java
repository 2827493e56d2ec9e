/*
 * Adds a named URL favorite to a customizable favorites list. processRequest lets the cancel
 * button post without validation and allows URLs of up to 2000 characters. On submit,
 * processFormData creates a row in ICXCustomMenuEntriesVO placed after the highest display
 * sequence for the current reference path, filling it from the FavName, Url and _portletid request
 * parameters. processFormRequest redirects to the FNDCUSTOMIZEFAVPAGE region on either Go or
 * Cancel, passing the portlet id and reference path back and asking for a refresh. Cancel returns
 * early from processFormData, so no row is created then.
 */
package oracle.apps.fnd.framework.favorites.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.jbo.Row;

public class ICXFavoritesAddCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ICXFavoritesAddCO.java 120.1 2005/06/05 16:08:25 opsuser1 noship $";
  public static final boolean RCS_ID_RECORDED=
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.webui");

  public ICXFavoritesAddCO()
  {
  }

  /**
   * Lets the cancel button skip validation and widens the URL field.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAContentFooterBean cfBean = (OAContentFooterBean)pageContext.getPageLayoutBean().getContentFooter();
    OASubmitButtonBean btn = (OASubmitButtonBean) cfBean.findIndexedChildRecursive("CancelControl");
    // Unvalidated, the cancel button posts even when required fields are empty.
    btn.setUnvalidated(true);
    
    OAMessageTextInputBean favoritesUrlBean=
    (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Url");
    if(favoritesUrlBean!=null)
    {
     favoritesUrlBean.setMaximumLength(2000);
  
    }
  
  }

/**
   * Appends a new favorite entry after the last display sequence,
   * unless the cancel button was pressed.
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
   String cancelFav =   pageContext.getParameter("CancelControl");
   // Returning before the base call skips both the base form-data step and the new row.
   if(cancelFav!=null)
    return;
    super.processFormData(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String refPath =  (String)pageContext.getReferencePath();
    // Prepares the maximum-sequence query for this reference path before the last row is read.
    am.invokeMethod("initFavoritesMaxSequenceVO",new Serializable[]{refPath});
    OAViewObject vo = (OAViewObject)am.findViewObject("ICXCustomMenuEntriesVO");
    Row row = vo.last();
   
    // With an empty result the start value is -1, so the first entry gets sequence 0; if the last
    // entry has sequence 4, the new one gets 5.
    oracle.jbo.domain.Number lastSeq =
    (row == null) ? new oracle.jbo.domain.Number(-1)
                  : (oracle.jbo.domain.Number)row.getAttribute("DisplaySequence");
    pageContext.getParameter("FavName");
    pageContext.getParameter("Url");
    row = vo.createRow();
    row.setAttribute("PlugId", pageContext.getParameter("_portletid"));
    row.setAttribute("DisplaySequence", new oracle.jbo.domain.Number(lastSeq.intValue() + 1));
    row.setAttribute("Prompt", pageContext.getParameter("FavName"));
    // These fixed values are stored instead of a real responsibility, function or application.
    row.setAttribute("ResponsibilityId", "0");
    row.setAttribute("FunctionId", "0");
    row.setAttribute("FunctionType", "XXX");
    row.setAttribute("Url", pageContext.getParameter("Url"));
    
    row.setAttribute( "ResponsibilityApplicationId", "0" );
    
    row.setAttribute("ReferencePath", pageContext.getReferencePath());
    // Stepping past the last row before insertRow places the new entry after the existing ones.
    vo.next();
    vo.insertRow(row);
        
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Always call base class first.
    super.processFormRequest(pageContext, webBean);
    

    // Check the selected pick field
    if (pageContext.getParameter("GoControl") != null)
    {
      // Go and Cancel build the same return URL, carrying the portlet id and reference path from
      // the request and asking the target page to refresh.
      StringBuffer url = new StringBuffer(400);
      url.append("OA.jsp");
      url.append("?akRegionCode=").append("FNDCUSTOMIZEFAVPAGE");
      url.append("&akRegionApplicationId=0");
      url.append("&_portletid=").append(pageContext.getParameter("_portletid"));
      url.append("&_referencepath=").append(pageContext.getParameter("_referencepath"));
      url.append("&refresh=Y");
      pageContext.setRedirectURL(url.toString(), true);
    }
    if (pageContext.getParameter("CancelControl") != null)
    {
      StringBuffer url = new StringBuffer(400);
      url.append("OA.jsp");
      url.append("?akRegionCode=").append("FNDCUSTOMIZEFAVPAGE");
      url.append("&akRegionApplicationId=0");
      url.append("&_portletid=").append(pageContext.getParameter("_portletid"));
      url.append("&_referencepath=").append(pageContext.getParameter("_referencepath"));
      url.append("&refresh=Y");
      pageContext.setRedirectURL(url.toString(), true);
    }
  }

}
