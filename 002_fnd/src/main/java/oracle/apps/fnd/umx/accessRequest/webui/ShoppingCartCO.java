/*
 * Builds a small shopping-cart summary region. processRequest asks the application module for the
 * items in the cart, shows how many there are and lists at most cartDisplaySize of them as
 * bullets. It reveals a More link when items are cut off and hides the View Cart button when the
 * cart is empty. processFormRequest handles View Cart by having the root application module copy
 * the cart, then forwards to the cart view page with the caller function in UmxSCSource.
 */
package oracle.apps.fnd.umx.accessRequest.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OABulletedListBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class ShoppingCartCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: ShoppingCartCO.java 120.0 2005/05/07 12:14:07 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    private final String gClassName = "fnd.umx.ShoppingCartCO";
    /**
     * Upper bound on bullets rendered. With 14 items the count shows 14, 10 bullets are added and
     * the More link appears; with 3 items all 3 are listed and the link is left alone.
     */
    private int cartDisplaySize = 10;

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = gClassName + 
                               ".processRequest";
    
    // Log the entrance into this method
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
                                   "Entering Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "pageContext=" + (pageContext == null ? "null" : pageContext.toString()),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "webBean=" + (webBean == null ? "null" : webBean.toString()),
                                   OAFwkConstants.PROCEDURE);
    }

    super.processRequest(pageContext, webBean);
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    // Set the column spans of the bulleted list and button cells
    OACellFormatBean bulletCellBean 
        = (OACellFormatBean) webBean.findChildRecursive( "BulletedListCellFormatRN" );
    bulletCellBean.setColumnSpan(3);
    
     OACellFormatBean buttCellBean 
        = (OACellFormatBean) webBean.findChildRecursive( "ButtonCellRN" );
    buttCellBean.setColumnSpan(2);
    
    
    // Get THe current Cart Items
    ArrayList cartItemsList = (ArrayList)am.invokeMethod("getItemListInCart");
    // getItemListInCart must return a non-null list; its size drives both the count text and which
    // branch below runs.
    int cartSize = cartItemsList.size();
    
    // Show the total count of itmes
    OAMessageStyledTextBean textCountBean 
        = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("ItemCount");
    // The count is the full cart size, not the number of bullets shown.
    textCountBean.setText(String.valueOf(cartSize));
    
    // Create a bulleted layout and show the item list
    if(cartSize > 0)
    {
        OABulletedListBean bulletList
              = (OABulletedListBean)webBean.findIndexedChildRecursive("BulletedListRN");
        
        // itemsToAdd ends up as the smaller of cartSize and cartDisplaySize, so the loop never
        // reads past the list or past the display limit.
        int itemsToAdd = 0;
        if(cartSize>cartDisplaySize)
        {
            itemsToAdd = cartDisplaySize;  
        }
        else
        {
            itemsToAdd = cartSize;  
        }
         
        for(int i=0; i< itemsToAdd; i++)
        {
            // Each bullet is a new LABEL bean created on every request and added as an indexed
            // child. Its text is the item's toString(), so the item's class decides what the user
            // sees.
            OAStaticStyledTextBean bulletContent
                              =(OAStaticStyledTextBean)createWebBean(pageContext,"LABEL");
            bulletContent.setText(cartItemsList.get(i).toString());
            bulletContent.setStyleClass("OraFieldText");  
            bulletList.addIndexedChild(bulletContent); 
        }
        
        // show More link if needed.
        if(cartSize>cartDisplaySize)
        {
            // This code only ever turns the link on; whether it shows when the cart fits in the
            // list depends on how the region is defined.
            OALinkBean moreLink
                = (OALinkBean)webBean.findChildRecursive("MoreLink");
            moreLink.setRendered(true);  
        } 
        
    }
    else
    {
        // Hide the view cart button as there are no items
        OASubmitButtonBean viewCartButton
            = (OASubmitButtonBean)webBean.findChildRecursive("ViewCart");
        // With an empty cart no bullets are built, the count shows 0 and View Cart is not
        // rendered, so the View Cart submit handled below cannot come from this region in that
        // state.
        viewCartButton.setRendered(false);  
    }
    


    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME  + ".end",
                                   "Exiting Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
    }
  }


  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = gClassName + 
                               ".processFormRequest";
    
    // Log the entrance into this method
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
                                   "Entering Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "pageContext=" + (pageContext == null ? "null" : pageContext.toString()),
                                   OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME,
                                   "webBean=" + (webBean == null ? "null" : webBean.toString()),
                                   OAFwkConstants.PROCEDURE);
    }

    super.processFormRequest(pageContext, webBean);
    
    // If current cart is clicked
  if(pageContext.getParameter("ViewCart")!= null)
  {
      // Get the root application module
      final OAApplicationModule rootAm = 
              pageContext.getRootApplicationModule();
      
      // Copy the current shopping cart.
      rootAm.invokeMethod("duplicateShoppingCart");
      
      // The copy is made on the root application module before forwarding. On the cart page,
      // Cancel then calls restoreShoppingCart, while Apply does not.
      HashMap h = new HashMap();
      h.put("UmxEvent","VIEW_CART");  
      
      // UmxSCSource is passed on unchanged, null included. The cart page uses it to choose where
      // to return and falls back to UMX_ART_FLOW1 when it is null.
      String callerPage = pageContext.getParameter("UmxSCSource"); 
      h.put("UmxSCSource", callerPage);
      
     // The true argument keeps the application module across the forward, so the cart and its copy
     // are still there on the view page.
     pageContext.setForwardURL("UMX_ART_SHOPPING_CART_VIEW", 
                               OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                               null,
                               h,
                               true,
                               "N",
                               OAWebBeanConstants.IGNORE_MESSAGES);
  }
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME  + ".end",
                                   "Exiting Method " + METHOD_NAME,
                                   OAFwkConstants.PROCEDURE);
    }
  } //end of handling Form Request

}
