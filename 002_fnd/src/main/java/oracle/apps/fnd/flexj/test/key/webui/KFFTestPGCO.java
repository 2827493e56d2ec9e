package oracle.apps.fnd.flexj.test.key.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *  <b>
 *  KFFTestPGCO controller class for describing behavior of the Key Flexfield test page.
 *  </b>
 *
 *  <pre>
 *
 *  The Key Flexfield test page allows developers to test
 *  OA Framework Key Flexfield functionality.
 *
 */

public class KFFTestPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: KFFTestPGCO.java 120.0.12020000.2 2015/03/02 13:00:17 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   *  This method is used to process an incoming request to the Key Flexfield
   *  test page.
   *
   *  This method inherits the OAPageContext and OAWebBean objects
   *  associated with the current request.
   *
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    String region = pageContext.getParameter("event");
    String formEvent = pageContext.getParameter("FlexFormEvent");

    OAKeyFlexBean kffBean = (OAKeyFlexBean)webBean.findIndexedChildRecursive("kff");
    
    // Setup runs only when the request has no FlexFormEvent parameter. The segment merge at the
    // end runs on every request.
    if ( formEvent == null )
    {
      // Initially set the VO to one row for populating
      am.invokeMethod("init");
      
      // Initially set the search attributes,
      // the parts that are needed to construct
      // the flexfield.
      String[] queryKeys = (String[])am.invokeMethod("getSearchKeys");
        // queryKeys come in the fixed order of getSearchKeys. If the search VO had no current row
        // they are all null, and new Integer(null) below throws NumberFormatException.
        kffBean.setAttributeValue(
                  oracle.apps.fnd.framework.webui.OAWebBeanConstants.FLEXFIELD_APPLICATION_SHORT_NAME, queryKeys[0]);
        // Application id as an Integer.
        kffBean.setAttributeValue(
                  oracle.apps.fnd.framework.webui.OAWebBeanConstants.REGION_APPLICATION_ID, new Integer( queryKeys[1]) );
        kffBean.setAttributeValue(
                  oracle.apps.fnd.framework.webui.OAWebBeanConstants.FLEXFIELD_NAME, queryKeys[2]);
        // This is the same IDColumn name that initKFFTestVO adds as an attribute on the test VO,
        // so the bean and the VO agree.
        kffBean.setCCIDAttributeName(queryKeys[3]);
        kffBean.setStructureCode(queryKeys[4]); 
        
        kffBean.setDynamicInsertion(true);
      
      // Build the KFF VO dynamically based on the
      // search values.
      am.invokeMethod(
        "initKFFTestVO");
    }
    
    // Merge the bean's segments with those of its parent.
    kffBean.mergeSegmentsWithParent(pageContext);
  }

  /**
   *  This method is used to process a form submission against the
   *  Key Flexfield test page.
   *
   *  This method inherits the OAPageContext and OAWebBean objects
   *  associated with the current request.
   *
   */

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    OAKeyFlexBean kffBean = (OAKeyFlexBean)webBean.findChildRecursive("kff");
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    String region = pageContext.getParameter("event");

    if ( (pageContext.getParameter("RenderKFF") != null) ||
         ("RenderKFF".equals(region)) )
    {
      // Reloading the current page runs processRequest again, which rebuilds the bean from the
      // current search values.
      pageContext.forwardImmediatelyToCurrentPage(null, true, "N");
    }
    else if ( (pageContext.getParameter("Validate") != null) ||
          ("Validate".equals(region)) )
    {
      // The KFF has been validated on submit.
      KeyFlexfield kffRef = 
        (KeyFlexfield)kffBean.getAttributeValue(
          oracle.apps.fnd.framework.webui.OAWebBeanConstants.FLEXFIELD_REFERENCE);

      String concatDisplay = kffRef.getConcatenatedDisplay();
      String concatStorage = kffRef.getConcatenatedStorage();
      // Stays -1 when getCCID throws, so setKFFVOAttrs gets "-1". That matches no combination
      // unless one has that id.
      int ccid = -1;

      try 
      {
        ccid = kffRef.getCCID();
      } 
      catch (Exception e) 
      { }
        
      String strCCID = Integer.toString(ccid);
    
      am.invokeMethod(
        "setKFFVOAttrs",
        new Serializable[] { concatDisplay, concatStorage, strCCID });

      MessageToken[] tokens = 
        new MessageToken[] { new MessageToken("FLEXTYPE", "KFF") };
          
      OAException message = 
        new OAException("FND",
                        "FND_FWKFLEX_TEST_SUCCESS",
                        tokens,
                        OAException.CONFIRMATION,
                        null);
                                                        
      pageContext.putDialogMessage(message);
    } 
  }
}
