package oracle.apps.fnd.security.objects.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.security.objects.server.ObjectsEditVORowImpl;

/**
 * Controller for creating an object. A fresh row is created on each render and committed on Apply.
 */
public class ObjectCreateCO 
    extends OAControllerImpl
  {
    public static final String RCS_ID = "$Header: ObjectCreateCO.java 120.0 2005/05/07 11:06:20 appldev noship $";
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
 
        
        // Rolls back before createObject so that only the new row is pending when Apply commits.
        am.invokeMethod("rollback");
        am.invokeMethod("createObject");
        
        OAMessageLovInputBean appName = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("ApplicationName");

        // Clears both LOV fields on render so that no earlier value shows for the new object.
        appName.setValue(pageContext,"");
        OAMessageLovInputBean dbObject = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("DatabaseObject");
        dbObject.setValue(pageContext,"");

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
          //commit the transaction
          try {
             // A unique key violation (ORA-00001) from commit becomes the DUPLICATE_ROW message; any
             // commit failure skips the confirmation and forward.
             am.invokeMethod("commit");
          } catch(OAException e) { 
             if (String.valueOf(e.getMessage()).indexOf("ORA-00001") == -1) throw e;
             throw new OAException("FND","DUPLICATE_ROW");
          }


          OAViewObjectImpl vo = (OAViewObjectImpl)am.findViewObject("ObjectsEditVO");
          // After the commit, the current row of ObjectsEditVO is read for its code and id. These
          // feed the message and the details page parameters.
          ObjectsEditVORowImpl row = (ObjectsEditVORowImpl)vo.getCurrentRow();

          String appCode = row.getCode();
          MessageToken[] tokens = { new MessageToken("OBJECT",appCode)};
          OAException confirmation = new OAException("FND", "FND_CONFIRM_CREATE",tokens,OAException.CONFIRMATION,null);
          pageContext.putDialogMessage(confirmation);
          HashMap params = new HashMap(2);
          params.put("ObjectId", row.getObjectId().toString());
          params.put("Code", appCode);
          pageContext.forwardImmediately("FND_OBJECT_DETAILS",
                                         OAWebBeanConstants.KEEP_MENU_CONTEXT, null, 
                                         params, true, "N");
      }
  }
 }
