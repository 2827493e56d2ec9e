/*
 * Drives the FND object browser: three search inputs (product, object type, object name), a base
 * tree and a search tree, and a results region. processRequest takes one of three paths. It
 * restores the last criteria from the session when DetailsPG is "Y", handles a tree link when an
 * Action parameter is present, or otherwise resets every control and, for objType "5", seeds a
 * file-name search. processFormRequest reacts to the clearAll, onSelect/onSelect1 and onSearchObj
 * events. displaySearchResults turns blank or "All" criteria into the "%" wildcard, calls
 * findFndObjects and saves the criteria under the session keys Product, ObjType and ObjName, which
 * the DetailsPG path reads back.
 */
package oracle.apps.fnd.etrm.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.etrm.server.ProductsListVOImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;

public class FNDDataCO extends OAControllerImpl 
{
  public static final String RCS_ID="$Header: FNDDataCO.java 120.0.12020000.6 2022/01/31 12:28:55 mlee noship $";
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
    // A non-empty Action comes from a tree child link, but it is only honoured when DetailsPG is
    // not "Y", because that branch is tested first.
    String parameter = pageContext.getParameter("Action");

    // When coming back from a details page, the session values read below are the ones
    // displaySearchResults stored on the earlier search. They are null if no search ran in this
    // session.
    if("Y".equals(pageContext.getParameter("DetailsPG")))
    {
        OAMessageLovInputBean productInput = (OAMessageLovInputBean)webBean.findChildRecursive("ProductInput");
        OAMessageChoiceBean objTypeInput = (OAMessageChoiceBean)webBean.findChildRecursive("ObjTypeInput");
        OAMessageTextInputBean objNameInput = (OAMessageTextInputBean)webBean.findChildRecursive("ObjNameInput");

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        // ProductsListVO3 is re-queried every time the page is re-entered from a details page.
        ProductsListVOImpl productListVO = (ProductsListVOImpl)am.findViewObject("ProductsListVO3");
        productListVO.executeQuery();

        // Restore the previous search criteria from the session
        String product = (String) pageContext.getSessionValue("Product");
        String objName = (String) pageContext.getSessionValue("ObjName");
        String objType = (String) pageContext.getSessionValue("ObjType");

        productInput.setValue(pageContext,product);
        objTypeInput.setValue(pageContext,objType);
        objNameInput.setValue(pageContext,objName);

        // Passes "Y" to the same application module method that resetDisplayControls calls with
        // "N".
        am.invokeMethod("showSearchResults", new Serializable[] {"Y"});
        // The tree update must run before the results search, and both read the inputs filled just
        // above. Restoring the inputs after these calls would search with stale values.
        updateSearchTree(pageContext,webBean);
        displaySearchResults(pageContext,webBean);
    }
    else if(parameter != null && !parameter.isEmpty())
    {
        handleChildNodeClicks(pageContext,webBean);
    }
    else
    {
    // Default entry: every input starts as All/All/empty and the base tree is shown before any
    // file search is seeded.
    resetDisplayControls(pageContext,webBean);
    OAMessageChoiceBean objTypeInput = (OAMessageChoiceBean)webBean.findChildRecursive("ObjTypeInput");
    OAMessageTextInputBean objNameInput = (OAMessageTextInputBean)webBean.findChildRecursive("ObjNameInput");
    String type = pageContext.getParameter("objType");
    // Condition for File - PDF/HTML/DBI/ERD
    if ("5".equals(type))
    {
        // For file links, objName names a format that becomes a name pattern. PDF gives "%.pdf",
        // HTML "%.html", ERD "%ERD%.pdf" and DBI "DBI%.pdf". Any other value leaves "All" in the
        // name input.
        String objType = pageContext.getParameter("objName");
        String objTypeSearch = "All";
        if ("PDF".equals(objType))
            objTypeSearch = "%.pdf";
        else if ("HTML".equals(objType))
            objTypeSearch = "%.html";
        else if ("ERD".equals(objType))
            objTypeSearch = "%ERD%.pdf";
        else if ("DBI".equals(objType))
            objTypeSearch = "DBI%.pdf";
        objNameInput.setValue(pageContext,objTypeSearch);
        // The type is forced to FILE so the pattern above is only matched against file objects.
        objTypeInput.setValue(pageContext,"FILE");
        updateSearchTree(pageContext,webBean);
        displaySearchResults(pageContext,webBean);
    }
    }
    }
  /**
   * Applies a tree link click. It needs non-empty Type and Product parameters and returns without
   * changing anything if either is missing. MainChildLink rebuilds the base tree and
   * SearchChildLink the search tree; any other Action switches no tree but still runs the search.
   * The name input keeps its current value.
   */
  public void handleChildNodeClicks(OAPageContext pageContext,OAWebBean webBean)
  {
    OAMessageLovInputBean productInput = (OAMessageLovInputBean)webBean.findChildRecursive("ProductInput");
    OAMessageTextInputBean objNameInput = (OAMessageTextInputBean)webBean.findChildRecursive("ObjNameInput");
    OAMessageChoiceBean objTypeInput = (OAMessageChoiceBean)webBean.findChildRecursive("ObjTypeInput");

    String objType = pageContext.getParameter("Type");
    String objProduct = pageContext.getParameter("Product");
    pageContext.getParameter("Name");
    
    if (objType == null || objType.isEmpty()) return;
    if (objProduct == null || objProduct.isEmpty()) return;
    String action = pageContext.getParameter("Action");
    if ("MainChildLink".equals(action))
    {
        displayBaseTree(pageContext,webBean);
    }
    else if ("SearchChildLink".equals(action))
    {
        displaySearchTree(pageContext,webBean);
    }
    // The inputs are set after the tree switch, so displaySearchResults searches with the clicked
    // type and product.
    objTypeInput.setValue(pageContext,objType);
    productInput.setValue(pageContext,objProduct);
    displaySearchResults(pageContext,webBean);
  }
  
    /**
     * Rebuilds the search tree from the current inputs. Product and type map null, empty or "All"
     * (any case) to "%", while the name maps only null or empty. Example: product "all", name "",
     * type "TABLE" gives updateTree("%", "%", "TABLE").
     */
    public void updateSearchTree(OAPageContext pageContext,OAWebBean webBean)
    {
        OAMessageLovInputBean productInput = (OAMessageLovInputBean)webBean.findChildRecursive("ProductInput");
        OAMessageChoiceBean objTypeInput = (OAMessageChoiceBean)webBean.findChildRecursive("ObjTypeInput");
        OAMessageTextInputBean objNameInput = (OAMessageTextInputBean)webBean.findChildRecursive("ObjNameInput");
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        String sProduct = productInput.getText(pageContext);
        String sObjName = objNameInput.getText(pageContext);
        String sObjType = objTypeInput.getText(pageContext);

        if (sProduct == null || sProduct.isEmpty() || "All".equalsIgnoreCase((String)sProduct)) sProduct = "%";
        if (sObjName == null || sObjName.isEmpty()) sObjName = "%";
        if (sObjType == null || sObjType.isEmpty() || "All".equalsIgnoreCase((String)sObjType)) sObjType = "%";
        // Argument order is product, name, type, the same order findFndObjects uses.
        am.invokeMethod("updateTree", new Serializable[] {sProduct, sObjName, sObjType});
        displaySearchTree(pageContext,webBean);
    }

    /**
     * Hides the base tree and shows the search tree, expanding one level automatically.
     */
    public void displaySearchTree(OAPageContext pageContext,OAWebBean webBean)
    {
        OADefaultTreeBean myBaseTree = (OADefaultTreeBean)webBean.findChildRecursive("BaseTreeRN");
        OADefaultTreeBean mySearchTree = (OADefaultTreeBean)webBean.findChildRecursive("SearchedTreeRN");

        myBaseTree.setRendered(false);
        mySearchTree.setAutoExpansionMaxLevels(1);
        // The cache is cleared before preparing the tree, so the nodes it renders come from the
        // data updateTree just set.
        mySearchTree.clearCache(pageContext);
        mySearchTree.prepareForRendering(pageContext);
        mySearchTree.setRendered(true);
    }

    /**
     * Runs the object search with the same wildcard rules as updateSearchTree. findFndObjects
     * returns a status, and anything other than "Y", including null, falls back to the base tree.
     */
    public void displaySearchResults(OAPageContext pageContext,OAWebBean webBean)
    {
        OAMessageLovInputBean productInput = (OAMessageLovInputBean)webBean.findChildRecursive("ProductInput");
        OAMessageChoiceBean objTypeInput = (OAMessageChoiceBean)webBean.findChildRecursive("ObjTypeInput");
        OAMessageTextInputBean objNameInput = (OAMessageTextInputBean)webBean.findChildRecursive("ObjNameInput");
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        String sProduct = productInput.getText(pageContext);
        if (sProduct == null || sProduct.isEmpty() || "All".equalsIgnoreCase((String)sProduct)) sProduct = "%";

        String sObjName = objNameInput.getText(pageContext);
        if (sObjName == null || sObjName.isEmpty()) sObjName = "%";

        String sObjType = objTypeInput.getText(pageContext);
        if (sObjType == null || sObjType.isEmpty() || "All".equalsIgnoreCase((String)sObjType)) sObjType = "%";

        String status = (String)am.invokeMethod("findFndObjects", new Serializable[] {sProduct, sObjName, sObjType});

        // In the fallback the raw product text is re-read, so the session keeps what the user saw
        // rather than the wildcard. Example: product "All" is searched as "%", but "All" is stored
        // if the status is not "Y".
        if (!"Y".equals(status))
        {
            sProduct = productInput.getText(pageContext);
            displayBaseTree(pageContext,webBean);
            productInput.setValue(pageContext, sProduct);
        }

        // Only sProduct can be null here, and only in the fallback path; type and name were
        // already defaulted to "%".
        if (sProduct != null) pageContext.putSessionValue("Product", sProduct);
        if (sObjType != null) pageContext.putSessionValue("ObjType", sObjType);
        if (sObjName != null) pageContext.putSessionValue("ObjName", sObjName);
    }

    /**
     * initTree runs on the application module before either tree is prepared. The search tree is
     * hidden and the base tree shown.
     */
    public void displayBaseTree(OAPageContext pageContext,OAWebBean webBean)
    {
        OADefaultTreeBean myBaseTree = (OADefaultTreeBean)webBean.findChildRecursive("BaseTreeRN");
        OADefaultTreeBean mySearchTree = (OADefaultTreeBean)webBean.findChildRecursive("SearchedTreeRN");
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        am.invokeMethod("initTree");
        mySearchTree.setRendered(false);
        mySearchTree.prepareForRendering(pageContext);
        myBaseTree.prepareForRendering(pageContext);
        myBaseTree.setRendered(true);
    }

    /**
     * Returns the page to its initial state: base tree, product and type "All", empty name,
     * results turned off with "N", and the base tree cache cleared.
     */
    public void resetDisplayControls(OAPageContext pageContext,OAWebBean webBean)
    {
        OAMessageLovInputBean productInput = (OAMessageLovInputBean)webBean.findChildRecursive("ProductInput");
        OAMessageChoiceBean objTypeInput = (OAMessageChoiceBean)webBean.findChildRecursive("ObjTypeInput");
        OAMessageTextInputBean objNameInput = (OAMessageTextInputBean)webBean.findChildRecursive("ObjNameInput");
        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        displayBaseTree(pageContext,webBean);
        productInput.setValue(pageContext, "All");
        objTypeInput.setValue(pageContext, "All");
        objNameInput.setValue(pageContext, "");
        am.invokeMethod("showSearchResults", new Serializable[] {"N"});

        OADefaultTreeBean myBaseTree = (OADefaultTreeBean)webBean.findChildRecursive("BaseTreeRN");
        myBaseTree.clearCache(pageContext);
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
    // The event parameter selects the action. Any other event, or none, leaves the page as the
    // superclass handled it.
    String event = pageContext.getParameter("event");
    OAMessageLovInputBean productInput = (OAMessageLovInputBean)webBean.findChildRecursive("ProductInput");
    OAMessageChoiceBean objTypeInput = (OAMessageChoiceBean)webBean.findChildRecursive("ObjTypeInput");
    OAMessageTextInputBean objNameInput = (OAMessageTextInputBean)webBean.findChildRecursive("ObjNameInput");
    
    if ("clearAll".equals(event))
    {
        resetDisplayControls(pageContext,webBean);
    }
    else if ("onSelect".equals(event) || "onSelect1".equals(event))
    {
        productInput.setValue(pageContext, pageContext.getParameter("AppName"));
	displaySearchResults(pageContext,webBean);
    }
    else if ("onSearchObj".equals(event))
    {
        // Same order as the details-page return: tree first, then results.
        updateSearchTree(pageContext,webBean);
        displaySearchResults(pageContext,webBean);
    }
  
    }
  


}
