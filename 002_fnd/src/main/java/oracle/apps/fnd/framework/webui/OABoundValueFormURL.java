package oracle.apps.fnd.framework.webui;

import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.cabo.ui.RenderingContext;

/**
 * Source URL of a form. If no URL is bound, the current page URL (or a
 * portlet action URL in portlet show/edit mode) is used.
 */
class OABoundValueFormURL extends OADataBoundValueURL
{
  public static final String RCS_ID = "$Header: OABoundValueFormURL.java 120.3 2006/08/27 22:46:43 buildops noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Creates a new OABoundValueFormURL.
   * @param formBean form bean for which BoundValue is created
   */
  public OABoundValueFormURL(OAFormBean formBean)
  {
    super(formBean);
  }

  /**
   * Method for returning the form source value.
   * @param context represents current rendering context
   * @return object representing the form source
   */
  @Override
  public Object getValue(RenderingContext context)
  {
    // A URL bound on the form wins. The fallbacks below run only when it yields null and a context
    // is present.
    Object ret = super.getValue(context);

    if ((ret == null) && (context != null))
    {
      // The page context must be an OAPageContextImpl, because its request and current URL are
      // used below.
      OAPageContextImpl pageContext = (OAPageContextImpl)getOAPageContext(context);

      // For an LOV validate GET request, strip the LOV parameters from the
      // current URL
      if ("GET".equals(pageContext.getRequest().getMethod()) &&
          "lovValidate".equals(pageContext.getParameter("event")))
      {
        // On an LOV validate GET, the LOV parameters for the source field are removed so the form
        // posts without them.
        String currUrl = pageContext.getCurrentUrl();
        String sourceId = LovUtils.getLovUtils().getUntransformedIdFromSource(pageContext);
        currUrl = LovUtils.getLovUtils().removeLovParams(pageContext, currUrl, sourceId);
        ret =  (new OAUrl(currUrl)).createURL(context);
      }
      else
      {  
       
        // In portlet show or edit mode the form posts to a portlet action URL instead of the
        // current page URL.
        boolean myShowMode = pageContext.isPortletRenderModeShow() ||
                                pageContext.isPortletRenderModeEdit();
  
        if (myShowMode)
        {
            RenderResponse response = (RenderResponse)pageContext
                                                      .getRequest()
                                                      .getAttribute("javax.portlet.response");
  
            if (response != null)
            {
              PortletURL portletURL = response.createActionURL();

              if(portletURL != null)
              {
                  String transText = pageContext.getTransactionId();
                  if (transText != null)
                  {
                    // The transaction id, when present, is carried as the transactionid parameter
                    // on the action URL.
                    portletURL.setParameter("transactionid", transText);
                  }
              }
              ret = portletURL.toString();
            }
          }
          else
          {
            ret = pageContext.getCurrentUrl();
          }
          
          // Remove unnecessary params from the query string for PDA
          if (MobileUtils.getMobileUtils().isAgentPDA(pageContext))
          {
            String[] params =  {"source", "value"};
            ret = OAUrl.removeParamFromUrlString((String)ret, params);
          }
          
          // Portlet URLs are returned as built; only the page URL is passed through
          // OAUrl.createURL.
          if(!myShowMode)
          {
            ret = (new OAUrl((String)ret)).createURL(context);
          }
      }
    }

    return ret;
  }

}
