package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.rep.server.SeeAlsoVOImpl;
import oracle.apps.fnd.rep.server.SeeAlsoVORowImpl;
import oracle.apps.fnd.rep.util.LinkPair;
import oracle.apps.fnd.rep.util.TextConversionUtil;

/*
* Controller which drives the See Also region
*/
public class SeeAlsoRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SeeAlsoRNCO.java 120.1 2006/02/01 05:05:25 klee noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Layout and page setup logic for a region
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    String interfaceName = pageContext.getParameter("InterfaceNameParam");
    String methodName = pageContext.getParameter("MethodNameParam");
    
    // Nothing is drawn without an interface name, and a whitespace-only value counts as missing.
    if ((interfaceName == null) || interfaceName.trim().equals(""))
     return;
    
    
    // Uses this region's application module rather than the root one; it supplies the interface
    // type and SeeAlsoVO.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    String interfaceType = (String)am.invokeMethod("getCurrentInterfaceType");
    
    SeeAlsoVOImpl saVO = (SeeAlsoVOImpl)am.findViewObject("SeeAlsoVO");
    
    // If the SeeAlsoVO is not available then simply return.
    if (!saVO.isExecuted())
      return;
    
    // Set the values according to the query
    int seealsoCount = 0;
    int metalinkCount = 0;
    int iHelpCount = 0;
    int doccdCount = 0;
    
    // in here we will handle the case for "S" flags for Attribute
    OAMessageLayoutBean layout = (OAMessageLayoutBean)webBean.findChildRecursive("SeeAlsoLayout");
    layout.setVAlign("top");
    OAStackLayoutBean stack = null;

    // One cursor is shared by all four loops. Each loop consumes rows while the flag matches and
    // leaves row on the first row that does not, where the next loop starts. Rows must therefore
    // come grouped in the order S, M, I, D; any other flag or order ends the remaining loops at
    // that row.
    SeeAlsoVORowImpl row = (SeeAlsoVORowImpl)saVO.first();
    
    while (row != null && row.getChildFlag().equals("S"))
    {
        // Runs while no link has been added: finds the stack, shows the layout and clears earlier
        // children, so only links from this pass appear. The count rises only on success, so after
        // a rejected first row this block runs again, and the next link reuses the id
        // SeeAlsoLink0.
        if (seealsoCount == 0)
        {
            stack = (OAStackLayoutBean)layout.findChildRecursive("SeeAlsoStack");
            
            // Render the layout once there is at least one row
            layout.setRendered(true);
            
            stack.clearIndexedChildren();
        }
        
        OALinkBean link = 
            (OALinkBean)createWebBean(pageContext,
                                      "LINK_BEAN", 
                                      null,
                                      "SeeAlsoLink" + seealsoCount);
        
        // Set the value of the link appropriately
        if (setSeeAlsoLink(link, row, interfaceName, interfaceType, pageContext, am))
        {
            stack.addIndexedChild(link);
            seealsoCount++;
        }
        
        row = (SeeAlsoVORowImpl) saVO.next();
    }
    
    // A group whose rows all failed conversion was switched on in the loop and is hidden again
    // here.
    if (seealsoCount == 0)
        layout.setRendered(false);
    
    
    // in here we will handle the case for "M" flags for Attribute
    layout = (OAMessageLayoutBean)webBean.findChildRecursive("MetalinkLayout");
    layout.setVAlign("top");
    
    
    // Continues from the row where the See Also loop stopped, using the same pattern.
    while (row != null && row.getChildFlag().equals("M"))
    {
        if (metalinkCount == 0)
        {
            stack = (OAStackLayoutBean)layout.findChildRecursive("MetalinkStack");
            
            // Render the layout once there is at least one row
            layout.setRendered(true);
            
            stack.clearIndexedChildren();
        }
    
    
    
    
        OALinkBean link = 
            (OALinkBean)createWebBean(pageContext,
                                      "LINK_BEAN", 
                                      null,
                                      "MetaLinkLink" + metalinkCount);
        
        if (setMetalinkLink(link, row, pageContext))
        {
            stack.addIndexedChild(link);
            metalinkCount++;
        }
        
        row = (SeeAlsoVORowImpl) saVO.next();
        
    }
    
    if (metalinkCount == 0)
        layout.setRendered(false);
        
    
    // in here we will handle the case for "I" flags for Attribute
    layout = (OAMessageLayoutBean)webBean.findChildRecursive("IHelpLayout");
    layout.setVAlign("top");
    
    // Continues from the row where the Metalink loop stopped.
    while (row != null && row.getChildFlag().equals("I"))
    {
        if (iHelpCount == 0)
        {
            stack = (OAStackLayoutBean)layout.findChildRecursive("IHelpStack");
            
            // Render the layout once there is at least one row
            layout.setRendered(true);
            
            stack.clearIndexedChildren();
        }
    
        OALinkBean link = 
            (OALinkBean)createWebBean(pageContext,
                                      "LINK_BEAN", 
                                      null,
                                      "IHelpLink" + iHelpCount);
        
        if (setIHelpLink(link, row, pageContext))
        {
            stack.addIndexedChild(link);
            iHelpCount++;
        }
        
        row = (SeeAlsoVORowImpl)saVO.next();
        
    }
    
    if (iHelpCount == 0)
        layout.setRendered(false);
        
        
    // in here we will handle the case for "D" flags for Attribute
    layout = (OAMessageLayoutBean)webBean.findChildRecursive("DoccdLayout");
    layout.setVAlign("top");
    
    
    // Last group; rows after the final D row are not read.
    while (row != null && row.getChildFlag().equals("D"))
    {
        if (doccdCount == 0)
        {
            stack = (OAStackLayoutBean)layout.findChildRecursive("DoccdStack");
            
            // Render the layout once there is at least one row
            layout.setRendered(true);
            
            stack.clearIndexedChildren();
        }
    

        OALinkBean link = 
            (OALinkBean)createWebBean(pageContext,
                                      "LINK_BEAN", 
                                      null,
                                      "DoccdLink" + doccdCount);
        
        if (setDoccdLink(link, row, pageContext))
        {
            stack.addIndexedChild(link);
            doccdCount++;
        }
        
        row = (SeeAlsoVORowImpl)saVO.next();
        
    }
  
    if (doccdCount == 0)
        layout.setRendered(false);
    
  }
  
  /**
   * Form submission handling logic for a region
   * @param pageContext the current request
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
  
  /*
  * Sets the text of the link and the URL through a call to utility 
  */
  private boolean setSeeAlsoLink(
                           OALinkBean link, 
                           SeeAlsoVORowImpl row,
                           String interfaceName,
                           String interfaceType,
                           OAPageContext pageContext,
                           OAApplicationModule am)
  {
    // Only this converter gets the interface name, its type and the module; the other three
    // receive just the row value and the page context.
    LinkPair lp = TextConversionUtil.convertLink(
                                row.getValue(), interfaceName, interfaceType, am);
    
    if (lp == null)
    {
      // The raw row value goes into the message, and the false result keeps the caller from adding
      // or counting the link.
      OAException e = new OAException("Malformed See Also Link: " + row.getValue());
      
      pageContext.putDialogMessage(e);
      
      return false;
    }
    
    // Only See Also targets go through OAUrl.createURL with the rendering context. The other
    // helpers use the converted URL as is and open it in the irep_help_window frame.
    link.setDestination((new OAUrl(lp.getURL())).createURL(pageContext.getRenderingContext()));
    
    link.setText(lp.getText());
    
    link.setCSSClass("OraLinkText");
    
    return true;
  }
  
  private boolean setMetalinkLink(
                           OALinkBean link, 
                           SeeAlsoVORowImpl row,
                           OAPageContext pageContext)
  {
    LinkPair lp = TextConversionUtil.convertMetalink(
                                row.getValue(), pageContext);
    
    if (lp == null)
    {
      OAException e = new OAException("Malformed MetaLink Link: " + row.getValue());
      
      pageContext.putDialogMessage(e);
      
      return false;
    }
    
    link.setDestination(lp.getURL());
    
    // The link shows its URL when the pair has no text.
    if (lp.getText().equals(""))
        link.setText(lp.getURL());
    else
        link.setText(lp.getText());
    
    link.setCSSClass("OraLinkText");
    
    // A named target frame, so each help link opens in the same separate window.
    link.setTargetFrame("irep_help_window");
    
    return true;
  }
  
  private boolean setIHelpLink(
                           OALinkBean link, 
                           SeeAlsoVORowImpl row,
                           OAPageContext pageContext)
  {
    // Same steps as setMetalinkLink, with the online help converter.
    LinkPair lp = TextConversionUtil.convertIHelp(row.getValue(), pageContext);
    
    if (lp == null)
    {
      OAException e = new OAException("Malformed Online Help Link: " + row.getValue());
      
      pageContext.putDialogMessage(e);
      
      return false;
    }
    
    
    link.setDestination(lp.getURL());
    
    if (lp.getText().equals(""))
        link.setText(lp.getURL());
    else
        link.setText(lp.getText());
    
    link.setCSSClass("OraLinkText");
    
    link.setTargetFrame("irep_help_window");
    
    return true;
  }
  
  private boolean setDoccdLink(
                           OALinkBean link, 
                           SeeAlsoVORowImpl row,
                           OAPageContext pageContext)
  {
    // Same steps as setMetalinkLink, with the documentation converter.
    LinkPair lp = TextConversionUtil.convertDoccd(row.getValue(), pageContext);
    
    if (lp == null)
    {
      OAException e = new OAException("Malformed Documentation Link: " + row.getValue());
      
      pageContext.putDialogMessage(e);
      
      return false;
    }
    
    
    link.setDestination(lp.getURL());
    
    if (lp.getText().equals(""))
        link.setText(lp.getURL());
    else
        link.setText(lp.getText());
    
    link.setCSSClass("OraLinkText");
    
    link.setTargetFrame("irep_help_window");
    
    return true;
  }
}
