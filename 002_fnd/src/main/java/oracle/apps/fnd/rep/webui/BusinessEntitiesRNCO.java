/*
 * Builds a comma-separated row of links, one for each row of EntitiesAndMiscellaneousVO; each link
 * opens InterfaceListPG for that business entity. processRequest empties the flow layout, walks
 * the view object from its first row to its last, and sets a singular or plural prompt from the
 * row count. The region hides when there are no rows. If the view object has not been executed,
 * the flow is left empty and the prompt unchanged.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVOImpl;
import oracle.apps.fnd.rep.server.EntitiesAndMiscellaneousVORowImpl;

/**
 ** Controller for the business entities region of an interface.
 **/
public class BusinessEntitiesRNCO extends OAControllerImpl {

    public static final String RCS_ID = "$Header: BusinessEntitiesRNCO.java 120.0 2005/05/07 08:48:40 devuser3 noship $";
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
        
        OAMessageLayoutBean messageLayoutBean = (OAMessageLayoutBean)webBean.findChildRecursive("BusinessEntitiesLayout");
        messageLayoutBean.setVAlign("top");        
        OAFlowLayoutBean flowBean = (OAFlowLayoutBean)messageLayoutBean.findChildRecursive("BusinessEntitiesFlow");
        // Existing indexed children are removed so the flow holds only the links built in this
        // pass.
        flowBean.clearIndexedChildren();          
        OAApplicationModule am = pageContext.getApplicationModule(webBean);        
        EntitiesAndMiscellaneousVOImpl entitiesAndMiscellaneousVO = (EntitiesAndMiscellaneousVOImpl)am.findViewObject("EntitiesAndMiscellaneousVO");

        if( !entitiesAndMiscellaneousVO.isExecuted() )
          return;
        int indexId = 0;

        EntitiesAndMiscellaneousVORowImpl entitiesAndMiscellaneousVORow = (EntitiesAndMiscellaneousVORowImpl)entitiesAndMiscellaneousVO.first();
        
        while ( entitiesAndMiscellaneousVORow != null )
        {
          
          // Bean ids carry the running index as a suffix, e.g. BusinessEntityText0 and
          // BusinessEntitySeparator0, so each created bean gets a distinct id.
          OALinkBean textBean = 
            (OALinkBean)this.createWebBean(pageContext,"LINK_BEAN", null, "BusinessEntityText"+indexId);
          
          // Get display name
          String lookupCode    = entitiesAndMiscellaneousVORow.getLookupCode();
          String lookupMeaning = entitiesAndMiscellaneousVORow.getMeaning();
          
          String title = lookupCode;
          textBean.setCSSClass("OraLinkText");
          // The link text falls back to the lookup code when the meaning is null.
          title = (lookupMeaning == null)? lookupCode:lookupMeaning; 

          textBean.setText(title);
          
          // The meaning is URL-encoded for the Title parameter; if encoding yields null, the
          // upper-cased lookup code is used instead. The lookup code itself is placed in the URL
          // without encoding.
          OAUrl theUrl = new OAUrl(lookupMeaning);
          String titleEncoded = theUrl.encode(pageContext, lookupMeaning);
          String destination = null;
          if (titleEncoded != null)
            destination = "OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceListPG&BusinessEntity="+lookupCode+"&Title="+titleEncoded+"&retainAM=Y&addBreadCrumb=Y";
          else
            destination = "OA.jsp?page=/oracle/apps/fnd/rep/webui/InterfaceListPG&BusinessEntity="+lookupCode+"&Title="+lookupCode.toUpperCase()+"&retainAM=Y&addBreadCrumb=Y";            

          textBean.setDestination(destination);                
          
          flowBean.addIndexedChild(textBean);

          // If more rows
          entitiesAndMiscellaneousVORow = (EntitiesAndMiscellaneousVORowImpl)entitiesAndMiscellaneousVO.next();                       
          // A separator is added only when another row follows, so rows A, B and C read "A , B ,
          // C" with no trailing comma.
          if( entitiesAndMiscellaneousVORow != null )
          {
            OAStaticStyledTextBean separator =
              (OAStaticStyledTextBean)this.createWebBean(pageContext,"LABEL", null,"BusinessEntitySeparator"+indexId);
            String displayName= " , ";
            separator.setCSSClass("OraDataText");
            separator.setText(displayName);
            flowBean.addIndexedChild(separator);
          }          
          indexId++;
          
        }
        
        // indexId ends equal to the number of rows: two or more rows give the plural prompt,
        // exactly one gives the singular prompt, and zero hides the region.
        if (indexId > 1)
        {
          messageLayoutBean.setPrompt("Business Entities");
        }
        else
        {
          // Both the IsBusinessEntityRequired=No test and the plain zero-count test hide the
          // region, so with no rows it hides whatever the flag holds.
          String flag = pageContext.getParameter("IsBusinessEntityRequired");
          if ((flag!=null) && flag.equals("No") && indexId==0)
          { 
            webBean.setRendered(false);
          }
          else if ( indexId == 0 )
          {
            webBean.setRendered(false);
          }
          else 
          {
            messageLayoutBean.setPrompt("Business Entity");
          }
        }        
    } // processRequest
    
    /**
     * Processing for a page submit.
     * @param pageContext  the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      super.processFormRequest(pageContext, webBean);
    } // processFormRequest    
    
} // BusinessEntitiesRNCO
