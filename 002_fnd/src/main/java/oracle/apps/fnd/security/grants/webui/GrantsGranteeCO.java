package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.cabo.ui.beans.message.MessageRadioGroupBean;
import oracle.jbo.Row;

/**
 * Controller for the grantee step. It also seeds ACTION, GRANT_TYPE and TARGET_URL in the
 * transaction for the later steps.
 */
public class GrantsGranteeCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: GrantsGranteeCO.java 120.0 2005/05/07 11:03:30 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");


  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormData(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormData(pageContext, webBean);
    // This runs after the base form data handling, so the grantee key is computed from the posted
    // fields.
    setGrantee(pageContext, webBean);
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String action = pageContext.getParameter("ACTION");
    String grantType = pageContext.getParameter("GRANT_TYPE");
    // Only a relative URL is kept. The footer uses TARGET_URL as the cancel and exit destination.
    String targetUrl = localTargetUrl(pageContext.getParameter("TARGET_URL"));
    // GrantsDataSetCO and GrantsFlowFooterCO read these transaction values on later steps. Each
    // render of this region replaces them with this request's parameters.
    pageContext.putTransactionValue("ACTION", action );
    pageContext.putTransactionValue("GRANT_TYPE", grantType);
    pageContext.putTransactionValue("TARGET_URL", targetUrl);

    String msg1 = "";
    String msg2 = "";
    String containerTitle  = "";

    // update container group title
    // will be "create grant" or "update grant"
    if ("CREATE".equals(action))
    {
      msg1 = pageContext.getMessage("FND", "FND_GRANTS_GNT_CREATE_LABEL", null);
      msg2 = ((OADefaultSingleColumnBean)webBean).getText();
      containerTitle = msg1+" "+msg2;
      ((OADefaultSingleColumnBean)webBean).setText(containerTitle);


      // Only function grants create the grant here, from GRANTEE_KEY and GRANTEE_TYPE.
      if("FUNCTION_GRANT".equals(grantType))
      {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        String granteeKey = pageContext.getParameter("GRANTEE_KEY");
        String granteeType = pageContext.getParameter("GRANTEE_TYPE");
        Serializable[] parameter={granteeKey,granteeType};
        am.invokeMethod("createFunctionGrant",parameter);

      }
     }
     else
     {
       msg1 = pageContext.getMessage("FND", "FND_GRANTS_GNT_UPDATE_LABEL", null);
       msg2 = ((OADefaultSingleColumnBean)webBean).getText();
       containerTitle = msg1+" "+msg2;
       ((OADefaultSingleColumnBean)webBean).setText(containerTitle);
     }

     MessageRadioGroupBean granteeType_bean = (MessageRadioGroupBean)webBean.findIndexedChildRecursive("GranteeType");
     granteeType_bean.setVAlign("top");
     String key=pageContext.getParameter("grantID");

     if (key != null)
     {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAViewObject vo = (OAViewObject)am.findViewObject("GrantsVO");

        Serializable[] parameters = { key };
        // Only function grants re-query by grantID; other types use the rows already in GrantsVO.
        // Only the first row is adjusted.
        if("FUNCTION_GRANT".equals(grantType))
          vo.invokeMethod("initQuery",parameters);
        vo.reset();
        if(vo.hasNext())
        {
          Row row = vo.next();
           if (row.getAttribute("GranteeType") != null)
           {
             String granteeType =  row.getAttribute("GranteeType").toString();

             if ("USER".equals(granteeType))
             {
                // clear group of user text field
                row.setAttribute("GroupOfUser","");
              }
              else if ("GROUP".equals(granteeType))
              {
                // clear user
                row.setAttribute("SingleUser","");
              }
              else if ("GLOBAL".equals(granteeType))
              {
                // clear group of user and user
                row.setAttribute("GroupOfUser","");
                row.setAttribute("SingleUser","");
              }
          }
      }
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
  }

  /**
   * Returns the URL only when it has neither a scheme nor an authority, e.g. a bare path with a
   * query. A null, unparsable, scheme-bearing or //-prefixed value gives null.
   */
  private static String localTargetUrl(String url)
  {
    if (url == null)
      return null;
    try
    {
      URI uri = new URI(url);
      if (uri.getScheme() == null && uri.getRawAuthority() == null)
        return url;
    }
    catch (URISyntaxException e)
    {
    }
    return null;
  }

  private void setGrantee(OAPageContext pageContext, OAWebBean webBean)
  {
        String granteeType = pageContext.getParameter("GranteeType");
        String granteeKeyValue = null;
        String singleUser = pageContext.getParameter("SingleUser");
        String groupOfUser = pageContext.getParameter("GroupOfUser");

        // USER needs a posted SingleUser and GROUP a posted GroupOfUser, since the chosen value is
        // upper-cased with no null check.
        if ("USER".equals(granteeType))
        {
            granteeKeyValue = singleUser.toUpperCase();

            // clear group of user text field
            pageContext.putParameter("GroupOfUser", "");
        }
        else if ("GROUP".equals(granteeType))
        {
            granteeKeyValue = groupOfUser.toUpperCase();

            // clear user text field
            pageContext.putParameter("SingleUser", "");
        }
        else if ("GLOBAL".equals(granteeType))
        {
            // clear both text fields
            pageContext.putParameter("SingleUser", "");
            pageContext.putParameter("GroupOfUser", "");
        }
        // GLOBAL leaves GranteeKey unchanged. Any other type, including a missing one, writes the
        // computed key, which is null when no branch above set it. Nothing is written without a
        // current row.
        if (!"GLOBAL".equals(granteeType))
        {
          OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("GrantsVO");
          Row row = vo.getCurrentRow();
          if(row!=null)
          {
            row.setAttribute("GranteeKey",granteeKeyValue);
          }
         }
  }
}
