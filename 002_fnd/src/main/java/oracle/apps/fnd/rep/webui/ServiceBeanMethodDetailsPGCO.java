/*
 * Drives the details page for a single service bean method, working from the MethodDetailsUIVO,
 * InterfaceDetailsUIVO and DerivedMethodVO view objects on the root application module.
 * processRequest hands any method whose function name does not start with SERVICEBEAN to the
 * general method details page. For service bean methods it sets the page titles and shows the
 * derived method region only when a derived method exists. It then publishes interface and method
 * values as request parameters and shows the data source regions as renderDataSourceRN decides.
 * processFormRequest handles two submits: following a derived method link, and the Browse button.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.rep.server.DerivedMethodVOImpl;
import oracle.apps.fnd.rep.server.DerivedMethodVORowImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.InterfaceDetailsUIVORowImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVOImpl;
import oracle.apps.fnd.rep.server.MethodDetailsUIVORowImpl;
import oracle.apps.fnd.rep.util.IrepUtil;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.util.PageForwarderUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class ServiceBeanMethodDetailsPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ServiceBeanMethodDetailsPGCO.java 120.8 2008/02/05 05:12:25 asmith ship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    NavigationUtil.timeoutRedirectForGuest(pageContext);
    OAPageLayoutBean pageBean = (OAPageLayoutBean) webBean;
    OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

    MethodDetailsUIVOImpl methodVO = (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
    // An unexecuted query means no method has been selected yet, so the page shows a dialog
    // message and skips all further setup.
    if(!methodVO.isExecuted())
    {
      // Method not initialized error    
      OAException oae = new OAException("This method has not been initialized.");
      pageContext.putDialogMessage(oae);
      return;
    }

    // Only the first row of the method query is used; an executed query with no rows reaches the
    // else branch below and throws.
    MethodDetailsUIVORowImpl methodRow = (MethodDetailsUIVORowImpl) methodVO.first();    

    // if this is not a standard "SERVICEBEAN" method, redirect it to 
    // the "normal" method details page
    
    if(methodRow != null)
    {
      // A non-null function name without the SERVICEBEAN prefix goes to the general details page,
      // with the interface type taken from that name. The return stops this page's setup for that
      // method.
      if(!methodRow.getFunctionName().startsWith("SERVICEBEAN"))
      {
	PageForwarderUtil.forwardToMethodDetailsPage(methodRow.getFunctionId(),
		                                   methodRow.getIrepOverloadSequence(),
		                                   PageForwarderUtil.extractInterfaceType(methodRow.getFunctionName()),
						   pageContext);
	return;
      }
    }
    else
      throw new OAException("Details not initialized.");
    
    
    // methVO stays null unless the re-forward below runs.
    MethodDetailsUIVOImpl methVO = null; 
    // When LastPageObject names another method, it is forwarded again as SERVICEBEAN, flag false.
    // The row is then fetched again so the titles below use the row as it is after that call.
    String lastPage  = (String) am.getValue("LastPageObject");

    if(lastPage != null && !lastPage.equals(methodRow.getFunctionName())) 
    {
      PageForwarderUtil.forwardToMethodDetailsPage(methodRow.getFunctionId(),
                                                  methodRow.getIrepOverloadSequence(),
                                                  "SERVICEBEAN",
                                                  pageContext,false);
      methVO = (MethodDetailsUIVOImpl)am.findViewObject("MethodDetailsUIVO");
      methodRow = (MethodDetailsUIVORowImpl) methVO.first();    
    }

    // Both the window title and the page title get the method name appended after " : ", so a
    // window title "Method" becomes "Method : " followed by the name.
    String wtitle = pageBean.getWindowTitle() + " : " + methodRow.getIrepMethodName();;
    pageBean.setWindowTitle(wtitle);
    pageBean.setTitle(pageBean.getTitle() + " : " + methodRow.getIrepMethodName());
    // see if this method has a derived method
    OAMessageComponentLayoutBean derivedMethodMCLBean 
      = (OAMessageComponentLayoutBean)webBean.findChildRecursive("DerivedMethodRN");    
    
    DerivedMethodVOImpl dmVO = (DerivedMethodVOImpl)am.findViewObject("DerivedMethodVO");
    DerivedMethodVORowImpl derivedMethodRow = (DerivedMethodVORowImpl)dmVO.first();
   
    // The derived method region is rendered exactly when DerivedMethodVO has at least one row.
    if(derivedMethodRow == null)
      derivedMethodMCLBean.setRendered(false);
    else
      derivedMethodMCLBean.setRendered(true);
         
    // get the interface name
    InterfaceDetailsUIVOImpl vo = (InterfaceDetailsUIVOImpl)am.findViewObject("InterfaceDetailsUIVO");
    // The interface row comes from the view object's current row, not first(). That row must
    // already be set, because its name and class type are read directly.
    InterfaceDetailsUIVORowImpl ir = (InterfaceDetailsUIVORowImpl)vo.getCurrentRow();
    String irepName = ir.getIrepName();
    // These parameters are put on the page context during processRequest, so regions rendered
    // later in the same request can read the interface, method and full function names.
    pageContext.putParameter("InterfaceNameParam", irepName);
    pageContext.putParameter("MethodNameParam", methodRow.getIrepMethodName());
    pageContext.putParameter("InterfaceType", ir.getClassType());
    pageContext.putParameter("IsBusinessEntityRequired","No");
    pageContext.putParameter("FullFunctionNameParam", methodRow.getFunctionName());

    // Check method Name and enable/disable the RNs
    String dataSourceMethod = methodRow.getIrepMethodName();   
    // DataSourceRN and DomDataSourceRN are looked up on the page bean and passed in as the plain
    // and DOM data source regions respectively.
    renderDataSourceRN(pageContext,dataSourceMethod, am, webBean.findChildRecursive("DataSourceRN"), webBean.findChildRecursive("DomDataSourceRN"));

    // Navigation mode is initialized last, after all titles, parameters and region visibility have
    // been set.
    NavigationUtil.initializeNavigationMode(pageContext, pageBean, am, this);
  }

  /**
  * This function renders DataSource Region Nodes depending on DS type, Method Name
  **/  

  private void renderDataSourceRN(OAPageContext pageContext, String dataSourceMethod, 
			OAApplicationModuleImpl am, OAWebBean webBean, OAWebBean domWebBean)
  {

      // Only the queryDataSource and processDataSource methods show data sources; for any other
      // method name both regions are hidden and the application module is not called.
      if( "queryDataSource".equals(dataSourceMethod)  || "processDataSource".equals(dataSourceMethod) )
      {
          // The application module method returns its result as a string, which is parsed to an
          // int. A null or non-numeric result makes parseInt throw NumberFormatException. The
          // result selects which regions to show: 1 shows only the plain region and 2 only the DOM
          // region. 3 shows both, and any other value hides both.
          switch (Integer.parseInt((String) am.invokeMethod("executeSBDataSourceVO")))
          {
              case 1: populateDataSourceCol(dataSourceMethod,webBean);
                      // Filter data object links are filled on SBDataSourceVO rows, the view
                      // object behind the plain region.
                      setFDOLinkforSBDS(pageContext.getRenderingContext(),am,(OAViewObject)am.findViewObject("SBDataSourceVO"));
		     
                      domWebBean.setRendered(false);//hide Dom DS Region Node
                      break;
              case 2: populateDomDataSourceCol(dataSourceMethod,domWebBean);
                      // In case 2 only SBDomDataSourceVO rows get filter data object links.
                      setFDOLinkforSBDS(pageContext.getRenderingContext(),am,(OAViewObject)am.findViewObject("SBDomDataSourceVO"));
                      
                      webBean.setRendered(false);//hide DS Region Node
                      break;
              // Case 3 leaves both regions rendered and fills links on both view objects, so the
              // two region setups run side by side.
              case 3: populateDataSourceCol(dataSourceMethod,webBean);
                      setFDOLinkforSBDS(pageContext.getRenderingContext(),am,(OAViewObject)am.findViewObject("SBDataSourceVO"));
		      setFDOLinkforSBDS(pageContext.getRenderingContext(),am,(OAViewObject)am.findViewObject("SBDomDataSourceVO"));
		      populateDomDataSourceCol(dataSourceMethod,domWebBean);
                      break;
              default: webBean.setRendered(false);
                       domWebBean.setRendered(false);
                       break;
         }

       }
        else
        {
                webBean.setRendered(false);
                domWebBean.setRendered(false);
        }

  }

  /**
   * Hides the columns and tips that do not apply to the method's kind. Callers pass only
   * queryDataSource or processDataSource, so the else branch means processDataSource. For
   * queryDataSource the process-side columns (property, create, update, merge, delete) are hidden
   * and the query tip is shown. For processDataSource the query property and filter data object
   * columns are hidden instead.
   */
  private void populateDataSourceCol(String dataSourceMethod,OAWebBean webBean)  {
  if( "queryDataSource".equals(dataSourceMethod) ) 
  {
    webBean.findIndexedChildRecursive("ProConProperty").setRendered(false);
    webBean.findIndexedChildRecursive("DSCreate").setRendered(false);
    webBean.findIndexedChildRecursive("DSUpdate").setRendered(false);
    webBean.findIndexedChildRecursive("DSMerge").setRendered(false);
    webBean.findIndexedChildRecursive("DSDelete").setRendered(false);
    webBean.findIndexedChildRecursive("GetDataListTip").setRendered(true);
  } 
  else {
    webBean.findIndexedChildRecursive("QuConProperty").setRendered(false);
    webBean.findIndexedChildRecursive("FDOCol").setRendered(false);
    webBean.findIndexedChildRecursive("ProDataListTip").setRendered(true);
    }
  }

  /**
   * Same column selection as populateDataSourceCol, applied to the Dom-prefixed beans of the DOM
   * data source region.
   */
  private void populateDomDataSourceCol(String dataSourceMethod,OAWebBean domWebBean)  {

   if( "queryDataSource".equals(dataSourceMethod) ) 
   {
    domWebBean.findIndexedChildRecursive("DomProConProperty").setRendered(false);
    domWebBean.findIndexedChildRecursive("DomDSCreate").setRendered(false);
    domWebBean.findIndexedChildRecursive("DomDSUpdate").setRendered(false);
    domWebBean.findIndexedChildRecursive("DomDSMerge").setRendered(false);
    domWebBean.findIndexedChildRecursive("DomDSDelete").setRendered(false);
    domWebBean.findIndexedChildRecursive("DomGetDataListTip").setRendered(true);
   } 
   else {
        domWebBean.findIndexedChildRecursive("DomQuConProperty").setRendered(false);
        domWebBean.findIndexedChildRecursive("DomFDOCol").setRendered(false);
        domWebBean.findIndexedChildRecursive("DomProDataListTip").setRendered(true);
   }
  }

  /**
   *
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);    
    String event = pageContext.getParameter("event");

    // handle the "DerivedMethodDetails" event:
    // get the derived method id from the page context and forward    
    if(event != null)
    {
      // The derived method link is identified by the event parameter; both ids come from further
      // request parameters.
      if("DerivedMethodDetails".equals(event))
      {
        // forward to Interface Details Page
        String dId = pageContext.getParameter("DerivedInterfaceId");
        String dmId = pageContext.getParameter("DerivedMethodId");
       
        // create a number if the derived id is available
       Number derInterfaceId = null;
       Number derMethodId = null;

       // Each id is parsed into an oracle.jbo Number in order. If either constructor throws, the
       // exception is swallowed, any id not yet built stays null, and both forwards below still
       // run with those values.
       try
       {
          derInterfaceId = new Number(dId);       
          derMethodId = new Number(dmId);       
        }
        catch (Exception e)
        {
          // error in creating the number
        }

        // go to the details page of the interface
        PageForwarderUtil.forwardToInterfaceDetailsPage(derInterfaceId,
                                                        pageContext,
                                                        false);

        // now call the details page for the method
        PageForwarderUtil.forwardToMethodDetailsPage(derMethodId, pageContext);
      }
    }

    // The Browse button sets the navigation mode value to "B" on the root application module. It
    // then reloads the current page with the application module retained (the second argument is
    // true), so the value is still there on the next request.
    if(pageContext.getParameter("BrowseButton") != null)
    {
        OAApplicationModuleImpl am = (OAApplicationModuleImpl)pageContext.getRootApplicationModule();
        am.putValue("NAVIGATION_MODE", "B");
        pageContext.setForwardURLToCurrentPage( null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    
    
  }

  // set the filter data object link on each data source row
  private void setFDOLinkforSBDS(OARenderingContext renderingContext,
                              OAApplicationModuleImpl am,OAViewObject vo)
  {
    // reset() moves the iterator before the first row so the loop visits every row. For each row,
    // the Dsdefclass attribute is resolved to a filter data object and stored in FilterDataObject.
    vo.reset();
    while(vo.hasNext())
     {
           Row row = vo.next();
                row.setAttribute("FilterDataObject", IrepUtil.getFilterDataObject(renderingContext,am,(String)row.getAttribute("Dsdefclass")));
     }

    // Resetting again leaves the view object positioned before its first row after the loop has
    // walked to the end.
    vo.reset();
  }

}
