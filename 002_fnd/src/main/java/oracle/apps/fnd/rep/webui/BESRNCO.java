/*
 * Shows either a subscribe or an unsubscribe button for a business event interface, and carries
 * out the chosen action. processRequest reads the first row of the root application module's
 * InterfaceDetailsUIVO. It stores the row's class id and irep name in the session under
 * InterfaceId and BESInterfaceName, then asks IrepUtil whether the event is already subscribed to
 * decide which button renders. processFormRequest reads BESInterfaceName back from the session, so
 * processRequest must have run earlier in the same session. It then subscribes or unsubscribes,
 * posts a confirmation naming the interface and the WF_BPEL_QAGENT agent, and reloads the page.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.jbo.domain.Number;

/**
 ** Controller for subscribing to and unsubscribing from business events
 **
 **/
public class BESRNCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: BESRNCO.java 120.6 2008/04/30 15:21:22 devuser1 noship $";
    /**
     * The static initializer registers the header string once, when the class loads, and keeps the
     * returned flag.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
         
        // Both buttons are found by name anywhere under the region, and the casts expect those
        // children to be submit buttons.
        OASubmitButtonBean subscribe = (OASubmitButtonBean) webBean.findIndexedChildRecursive("Subscribe");
        OASubmitButtonBean unsubscribe = (OASubmitButtonBean) webBean.findIndexedChildRecursive("UnSubscribe");
        OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
        InterfaceDetailsUIVOImpl idvo =  (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        // Setup stops with a dialog message when the view object has not been queried or has no
        // first row, so no session values are written and the button visibility is not touched.
        if (!idvo.isExecuted() || idvo.first() == null) {
          OAException exc = new OAException("This interface has not been initialized.");
          pageContext.putDialogMessage(exc);
          return;
        }
        InterfaceDetailsUIVORowImpl idr = (InterfaceDetailsUIVORowImpl)idvo.first();      
        Number classId = idr.getClassId();
        String besIntfName = idr.getIrepName();
        // The class id is stored as its decimal text, e.g. class id 1234 becomes "1234";
        // BSORESTServiceTabRNCO later reads it back with Integer.parseInt.
        String idStr = classId.toString();
        
        pageContext.putSessionValue("InterfaceId",idStr);
        pageContext.putSessionValue("BESInterfaceName", besIntfName );
        
        // Both buttons are hidden first, and the branch below turns exactly one of them back on.
        subscribe.setRendered(false);        
        unsubscribe.setRendered(false); 

        int agentId;
        // When IrepUtil reports the event named besIntfName as subscribed, only UnSubscribe shows;
        // otherwise only Subscribe shows.
        if ( IrepUtil.isEventSubscribed(pageContext,besIntfName) ) {
            subscribe.setRendered(false);        
            unsubscribe.setRendered(true); 

        } else {
            unsubscribe.setRendered(false); 
            subscribe.setRendered(true); 
        }
        
        /*Print */
        if(LafUtils.isPrintableFacet(pageContext))
            IrepUtil.printablePageSetUpForBES(pageContext,(OAWebBean)webBean); 

    }

    
    /**
     * Processing for a page submit.
     * @param pageContext  the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processFormRequest(pageContext, webBean);

      /** Event subscribe/unsubscribe */
      String subscribe = pageContext.getParameter("Subscribe");
      String unSubscribe = pageContext.getParameter("UnSubscribe");
      
      // A submit button's name arrives as a request parameter only when that button was pressed,
      // so a non-null value identifies the action; any other submit does nothing here.
      if(subscribe != null || unSubscribe != null) {
      // The interface name comes from the session value written by processRequest, not from the
      // request.
      String besIntfName = (String)pageContext.getSessionValue("BESInterfaceName");
      // If both parameters are present, subscribe is handled and unsubscribe is skipped.
      if (subscribe != null ) {
        IrepUtil.subscribeEvent(pageContext,besIntfName);

        OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
        InterfaceDetailsUIVOImpl idvo =  (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        // Returning here skips both the confirmation message and the page reload at the end.
        if (!idvo.isExecuted()) {
          OAException exc = new OAException("This interface has not been initialized.");
          pageContext.putDialogMessage(exc);
          return;
        }
        InterfaceDetailsUIVORowImpl idr = (InterfaceDetailsUIVORowImpl)idvo.first();      
          String classname = idr.getIrepName();
          MessageToken[] tokens = new MessageToken[2];
          tokens[0] = new MessageToken("INTERFACENAME", classname);
          tokens[1] = new MessageToken("AGENTNAME", "WF_BPEL_QAGENT");
          // The FND message IREP_CONFIRM_SUBSCRIBE is filled with two tokens: the interface's irep
          // name and the fixed agent name WF_BPEL_QAGENT.
          OAException mainException = new OAException("FND","IREP_CONFIRM_SUBSCRIBE", tokens, OAException.CONFIRMATION, null);
          pageContext.putDialogMessage(mainException);
      }  
      else if (unSubscribe != null) {
        // This branch mirrors the subscribe branch; only the IrepUtil call and the message name
        // IREP_CONFIRM_UNSUBSCRIBE differ.
        IrepUtil.unSubscribeEvent(pageContext,besIntfName);  
        OAApplicationModuleImpl am = (OAApplicationModuleImpl) pageContext.getRootApplicationModule();
        InterfaceDetailsUIVOImpl idvo =  (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
        if (!idvo.isExecuted()) {
          OAException exc = new OAException("This interface has not been initialized.");
          pageContext.putDialogMessage(exc);
          return;
        }
        InterfaceDetailsUIVORowImpl idr = (InterfaceDetailsUIVORowImpl)idvo.first();      
          String classname = idr.getIrepName();
          MessageToken[] tokens = new MessageToken[2];
          tokens[0] = new MessageToken("INTERFACENAME", classname);
          tokens[1] = new MessageToken("AGENTNAME", "WF_BPEL_QAGENT");
          OAException mainException = new OAException("FND","IREP_CONFIRM_UNSUBSCRIBE", tokens, OAException.CONFIRMATION, null);
          pageContext.putDialogMessage(mainException);
      }

          // Forwarding to the current page runs processRequest again. It re-checks the
          // subscription and flips the buttons to match the new state, and the application module
          // is retained so InterfaceDetailsUIVO keeps its row.
          pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
      }
    }
    
} // BESRNCO
