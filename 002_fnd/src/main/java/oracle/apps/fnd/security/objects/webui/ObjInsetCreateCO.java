package oracle.apps.fnd.security.objects.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for creating an instance set under the object named by the ObjectId parameter.
 */
public class ObjInsetCreateCO 
    extends OAControllerImpl
  {
    public static final String RCS_ID = "$Header: ObjInsetCreateCO.java 120.0 2005/05/07 11:06:16 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
      (RCS_ID, "oracle.apps.fnd.security.objects.webui");

    /**
     * Framework calls this method to process incoming request parameters before
     * the page is rendered or any action events are processed by
     * the root application module.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processRequest(pageContext,webBean);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // Discards pending changes so that the new instance set row starts in a clean transaction.
      am.invokeMethod("rollback");
      
      String objectId = pageContext.getParameter("ObjectId");
      Serializable[] parameters= { objectId};
      am.invokeMethod("createInstanceSet",parameters);
    }

  /**
   * Framework calls this method to process request parameters (e.g. post
   * notifications from the client, action events originating on controls
   * that post the page to the server, internal framework events like
   * selection changed notifications, etc...) that are detected by
   * the root application module.
   * @param webBean
   * @param pageContext
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
      super.processFormRequest(pageContext,webBean);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      // catch events here
      String apply = pageContext.getParameter("Apply");
      if (apply != null)
      {
          try {
             // A unique key violation (ORA-00001) from commit becomes the DUPLICATE_ROW message; any
             // commit failure ends the request before the confirmation and forward.
             am.invokeMethod("commit");
          } catch(OAException e) { 
             if (String.valueOf(e.getMessage()).indexOf("ORA-00001") == -1) throw e;
             throw new OAException("FND","DUPLICATE_ROW");
          }

          String appShortName = pageContext.getParameter("InstanceSetCode");
          MessageToken[] tokens = { new MessageToken("OBJECT",appShortName)};
          OAException confirmation = new OAException("FND", "FND_CONFIRM_CREATE",tokens,OAException.CONFIRMATION,null);
          pageContext.putDialogMessage(confirmation);
          // Forwards without a parameter map, so this call passes no ObjectId to the details page.
          pageContext.forwardImmediately("FND_OBJECT_DETAILS",
                                         OAWebBeanConstants.KEEP_MENU_CONTEXT, null, 
                                         null, true, "N");
      }
  }
}
