/*
 * Controller for a page that shows a table of cart entries. On render it sets the column widths
 * and formats of the ShoppingCartContent table and uses the UmxEvent request parameter to hide or
 * show the justification and remove columns. On form submission it either removes one entry or
 * submits the whole cart, calling methods by name on the page's application module, and after a
 * submit it commits and forwards. Cart state lives in that application module; this class holds
 * only constant strings.
 */
package oracle.apps.fnd.umx.accessRequest.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

public class ShoppingCartViewCO extends OAControllerImpl
{  
  /**
   * Prefix for the diagnostic module names written by both methods, for example
   * fnd.umx.ShoppingCartViewCO.processRequest.begin.
   */
  private final String gClassName = "fnd.umx.ShoppingCartViewCO";
  public static final String RCS_ID="$Header: ShoppingCartViewCO.java 120.0 2005/05/07 12:14:09 appldev noship $";
  /**
   * Evaluated when the class loads, so the header string is registered with VersionInfo as a side
   * effect; nothing in this class reads the boolean.
   */
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Constructs a Controller object consistent with the JTF model.
     */
    public ShoppingCartViewCO()
    {
    }
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      String methodName = null; 
      // methodName is built only when procedure logging is on, and it is read only inside the same
      // kind of check further down.
      if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        methodName = gClassName + ".processRequest"; ; 
        pageContext.writeDiagnostics(methodName  + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(methodName, "pageContext=" + (pageContext == null ? "null" : pageContext.toString()), OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(methodName, "webBean=" + (webBean == null ? "null" : webBean.toString()), OAFwkConstants.PROCEDURE);
      }
      
      super.processRequest(pageContext, webBean);
      // Chooses the display mode below. The comparison ignores case, and a missing parameter
      // (null) matches neither mode, which leaves the editable layout in place.
      String umxEvent= pageContext.getParameter("UmxEvent");

      // get Table
      OATableBean addProductsTable = 
          (OATableBean) webBean.findChildRecursive("ShoppingCartContent");
          
      // prepare OATableBean for rendering so children are initialized
      addProductsTable.prepareForRendering(pageContext);
      
      // get column formats for each column
      DataObjectList cols = addProductsTable.getColumnFormats();
      
      // set the width and columnDataFormat for ProductName
      DictionaryData colProductName =
        (DictionaryData) cols.getItem(pageContext.findChildIndex(addProductsTable, "DisplayName"));                      
      // Each lookup needs a child with this id in the table. The format dictionary at that child's
      // index is changed in place, and that dictionary exists only after prepareForRendering has
      // run.
      colProductName.put("width", "20%");
      colProductName.put("columnDataFormat", "textFormat");
      
      DictionaryData colDescription =
        (DictionaryData) cols.getItem(pageContext.findChildIndex(addProductsTable, "Description"));                      
      colDescription.put("width", "30%");
      colDescription.put("columnDataFormat", "textFormat");
      

      // set the width and columnDataFormat for Justification
      DictionaryData colJustification =
        (DictionaryData) cols.getItem(pageContext.findChildIndex(addProductsTable, "Justification"));
      // Justification and JustificationViewOnly both get 40%; when one of them is shown, the
      // widths add up to 100% (20 + 30 + 40 + 10).
      colJustification.put("width", "40%");
      colJustification.put("columnDataFormat", "textFormat");

      // set the width and columnDataFormat for VIEW only Justification Field
      DictionaryData colJustificationViewOnly =
        (DictionaryData) cols.getItem(pageContext.findChildIndex(addProductsTable, "JustificationViewOnly"));
      colJustificationViewOnly.put("width", "40%");
      colJustificationViewOnly.put("columnDataFormat", "textFormat");      
      
      // set the width and columnDataFormat for Delete
      DictionaryData colDelete =
        (DictionaryData) cols.getItem(pageContext.findChildIndex(addProductsTable, "Remove"));
      colDelete.put("width", "10%");
      // Remove gets iconButtonFormat rather than textFormat because it holds the delete image,
      // which review mode hides below.
      colDelete.put("columnDataFormat", "iconButtonFormat"); 
      
      
      // In VIEW_CART mode only the editable justification in each row is hidden; the view-only
      // column and the delete image keep whatever rendering the page definition gives them.
      if( "VIEW_CART".equalsIgnoreCase(umxEvent)){
        OAMessageTextInputBean justification = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Justification");
         // Hide it since view cart has Justification at cart level
        justification.setRendered(false);
      }
       // Hide Justification field when reviewing
      if("REVIEW".equalsIgnoreCase(umxEvent)) {
        // REVIEW makes the table read-only. Each of the three ids must name a bean of the type it
        // is cast to, because each result is used directly.
        OAMessageTextInputBean justification = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Justification");
        OAMessageStyledTextBean viewOnlyJustification = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("JustificationViewOnly");
        OAImageBean  deleteImage = (OAImageBean )webBean.findIndexedChildRecursive("Remove");
         // Hide the editable justification
        justification.setRendered(false); 
         // display view only justification
        viewOnlyJustification.setRendered(true); 
        //Hide the delete Image since this is the review page
        deleteImage.setRendered(false); 
        
      }
      
      if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(methodName  + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }  
    }

  /**
   * Handles posts from the cart page. A DELETE value in the event parameter takes priority over
   * the Submit button, and with neither present the method only calls the superclass.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      String methodName = null; 
      if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        methodName = gClassName + ".processFormRequest"; ; 
        pageContext.writeDiagnostics(methodName  + ".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(methodName, "pageContext=" + (pageContext == null ? "null" : pageContext.toString()), OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(methodName, "webBean=" + (webBean == null ? "null" : webBean.toString()), OAFwkConstants.PROCEDURE);
      }
      super.processFormRequest(pageContext, webBean);
      // Both actions run as named methods on this region's application module, with the single
      // argument wrapped in a Serializable array.
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      String cartItem = pageContext.getParameter("CartItem");
      // This event match is case-sensitive, unlike the UmxEvent checks in processRequest; CartItem
      // identifies the entry to remove.
      if ("DELETE".equals(pageContext.getParameter("event"))) {
          cartItem = pageContext.getParameter("CartItem");
        am.invokeMethod("removeFromCart",new Serializable[]{cartItem});
        
      }
      else if(pageContext.getParameter("Submit") != null ){
        // The id of the logged-in user, as a string, is the only input to submitRequest.
        String personId =String.valueOf( pageContext.getUserId());
        
        String requestResult = am.invokeMethod("submitRequest",new Serializable[]{personId}).toString();
        // The commit on the root application module comes before the forward, so the submitted
        // request is saved even though the forward does not retain the application module.
        pageContext.getRootApplicationModule().getTransaction().commit();
        HashMap args= new HashMap();
        // The submit result goes to the next page as the UMXArtAddInfoReq parameter.
        args.put("UMXArtAddInfoReq", requestResult);
        if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
        pageContext.writeDiagnostics(methodName  + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
        }
         // Forwards to the UMX_MY_APP_ACCESS function, keeping the current menu context, without
         // retaining the application module, adding no breadcrumb and ignoring pending messages.
         pageContext.setForwardURL("UMX_MY_APP_ACCESS", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, args, false, "N",  OAWebBeanConstants.IGNORE_MESSAGES);
        
      }
       if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       {
         pageContext.writeDiagnostics(methodName  + ".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE); 
        }
   
  
  }
 
 
   
}
