/*
 * Builds the business-category choice that starts the access-request flow. processRequest takes a
 * data-security predicate from getWhereClause and passes it, with the user id, to the module's
 * initCategories. On submit, a RoleCategory parameter makes the module report the chosen category,
 * and forwardToRegSrvPG caches its code and name and forwards to UMX_ART_FLOW1B.
 * addCategoriesToList covers three cases. With no categories it pushes an informational message
 * and forwards to UMX_MY_APP_ACCESS. With one category it forwards straight to the roles page.
 * With more it splits the categories as submit links over two bulleted lists.
 */
package oracle.apps.fnd.umx.accessRequest.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OABulletedListBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.umx.util.MessageUtil;

/**
* SUMMARY:
* Shows the applications based on user role and available business catgories.
* LOGIC:
* Supports 3 types of behavior based on valid categories for the logged in user.
* 1. No categories - show a message saying no roles are available and forward to the access page.
* 2. Only one - forwards the user to the page that shows roles for that category.
* 3. Two or more - show the available business categories to the user.
* NOTES:
* When user clicks on a selected business category we save the category code and 
* name in transaction cache.
* We forward the category role page and show a list of roles in a table layout.
*/
public class ApplicationsListCO extends OAControllerImpl
{

  /**
   * Prefix for the diagnostic module names; each method appends its own name to build procName.
   */
  private final String gClassName = "fnd.umx.ApplicationsListCO";
  public static final String  RCS_ID="$Header: ApplicationsListCO.java 120.1.12020000.2 2012/07/19 10:47:48 avelu ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * handle the initial page display & postback
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
    String procName = null;
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
      procName = gClassName+".processRequest";
      pageContext.writeDiagnostics(procName+".begin",
                                                "Entering Method "+procName,
                                                OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(procName,"pageContext="+((pageContext==null)?"null":pageContext.toString()),OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(procName,"webBean="+((webBean==null)?"null":webBean.toString()),OAFwkConstants.PROCEDURE);
    }
    
    super.processRequest(pageContext,webBean);    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Concatenating with an empty string turns the user id into a String, so both arguments are
    // Serializable strings for invokeMethod.
    Serializable params[] = {pageContext.getUserId()+"",getWhereClause(pageContext, webBean)};
    // The category rows are filtered for this user by the predicate that getWhereClause just built
    // and cached.
    am.invokeMethod("initCategories", params);
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        pageContext.writeDiagnostics(procName+".end","Exiting Method "+procName,OAFwkConstants.PROCEDURE);
    }   
  }
 
  /**
   * handle the page submit
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String procName = null;
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        procName = gClassName+".processFormRequest";
        pageContext.writeDiagnostics(procName+".begin",
                                                   "Entering Method "+procName,
                                                   OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(procName,"pageContext="+((pageContext==null)?"null":pageContext.toString()),OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(procName,"webBean="+((webBean==null)?"null":webBean.toString()),OAFwkConstants.PROCEDURE);
    }
    
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
      pageContext.writeDiagnostics("fnd.umx.accessRequest.ApplicationsListCO.processFormRequest.begin",
                                                "entering procedure processFormRequest",
                                                OAFwkConstants.PROCEDURE);
    }
    
    super.processFormRequest(pageContext, webBean);
    // The category action is only handled when RoleCategory is present; any other submit falls
    // through to the exit logging.
    if(pageContext.getParameter("RoleCategory")!=null){    
    OAApplicationModule am =  pageContext.getApplicationModule(webBean);
    // The map must hold both CategoryCode and CategoryName. A missing key makes the toString call
    // below throw a NullPointerException.
    HashMap category = (HashMap)am.invokeMethod("getSelectedCategory");
    forwardToRegSrvPG(pageContext,category.get("CategoryCode").toString(),category.get("CategoryName").toString());
    }
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
                pageContext.writeDiagnostics("fnd.umx.accessRequest.ApplicationsListCO.processFormRequest.end",
                                                   "entering procedure processFormRequest",
                                                   OAFwkConstants.PROCEDURE);
     }
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        pageContext.writeDiagnostics(procName+".end","Exiting Method "+procName,OAFwkConstants.PROCEDURE);
    }   
  }

  /**
   * adds the available categories as links in two columns
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  private void addCategoriesToList(OAPageContext pageContext, OAWebBean webBean)
  {
    String procName = null;
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        procName = gClassName+".addCategoriesToList";
        pageContext.writeDiagnostics(procName+".begin",
                                                   "Entering Method "+procName,
                                                   OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(procName,"pageContext="+((pageContext==null)?"null":pageContext.toString()),OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(procName,"webBean="+((webBean==null)?"null":webBean.toString()),OAFwkConstants.PROCEDURE);
    }
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        // The map's keys are category codes and its values are category names, as the loop below
        // reads them.
        HashMap categoryList = (HashMap)am.invokeMethod("getCategoryInfo");
        int size = categoryList.size();
        // With no categories the user is told so and sent to UMX_MY_APP_ACCESS instead of seeing
        // empty lists.
        if(size == 0)
        {
            OAException exp = new OAException("FND", "UMX_ART_NO_ROLES", null, OAException.INFORMATION, null);
            // The same map is passed to pushMessage and then as the forward parameters, so
            // whatever pushMessage puts in it reaches the next page.
            HashMap hash = new HashMap();

            MessageUtil.pushMessage(pageContext, hash, exp);
            if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
            {
            pageContext.writeDiagnostics(
            procName+".end", "Exiting Method "+procName,OAFwkConstants.PROCEDURE);
            }
            // Unlike the forwards into the flow, this one passes false and so does not retain the
            // application module.
            pageContext.setForwardURL("UMX_MY_APP_ACCESS", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, hash,false,"N",OAWebBeanConstants.IGNORE_MESSAGES);
        }
        else
        {
        // Make two columns of category list
        int halfSize = ((size+1)/2) ;
        // Counts the links placed so far. halfSize is size/2 rounded up: for size 5 it is 3, so
        // links 0 to 2 go to the first list and 3 to 4 to the second; for size 4 the split is 2
        // and 2.
        int cntr = 0;
        OABulletedListBean linkList1 = (OABulletedListBean)webBean.findIndexedChildRecursive("BulletedListRN1");
        OABulletedListBean linkList2 = (OABulletedListBean)webBean.findIndexedChildRecursive("BulletedListRN2");
        if (categoryList != null)
        {
            // HashMap iteration order is not defined, so the links appear in the map's order, not
            // sorted by name.
            Iterator categoryIter = categoryList.keySet().iterator();
            while(categoryIter.hasNext())
            {
                // get category code from the map
                String category = categoryIter.next().toString();
                // get category name from the map
                String catName = categoryList.get(category).toString();
                // A single category skips the link lists and forwards straight to its roles page;
                // break stops the loop after that forward.
                if (size == 1)
                {
                    forwardToRegSrvPG(pageContext, category, catName);
                    break;
                }
                OALinkBean aLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");
                Hashtable linkHashtable = new Hashtable();
                linkHashtable.put("UmxSelectedCategory", category);
                linkHashtable.put("UmxSelectedCategoryName", catName);
                // Clicking the link submits the form with event UmxAppSelectionEvent and carries
                // the category code and name as parameters.
                aLink.setFireActionForSubmit("UmxAppSelectionEvent",linkHashtable,null,false);
                aLink.setName(catName);
                aLink.setText(catName);
                // The first halfSize links fill the left list and the rest fill the right one.
                if ( cntr < halfSize)
                {
                    linkList1.addIndexedChild(aLink);
                }
                else
                {
                    linkList2.addIndexedChild(aLink);
                }
                cntr++;
            }
        }
        }
        if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
        {
        pageContext.writeDiagnostics(procName+".end",
                                                  "Exiting Method "+procName,
                                                  OAFwkConstants.PROCEDURE);
        }
  }

        
  /**
   * does the forward to the role grouping page
   * @param pageContext the OA page context
   * @param categoryCode the category code
   * @param categoryName the category name
   */
    private void forwardToRegSrvPG(OAPageContext pageContext, String categoryCode, String categoryName)
    {

    // Procedure logging also records the code and name being forwarded, with null printed as
    // "null".
    String procName = null;
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        procName = gClassName+".forwardToRegSrvPG";
        pageContext.writeDiagnostics(procName+".begin",
                                                   "Entering Method "+procName,
                                                   OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(procName,"pageContext="+((pageContext==null)?"null":pageContext.toString()),OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(procName,"categoryCode="+((categoryCode==null)?"null":categoryCode.toString()),OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(procName,"categoryName="+((categoryName==null)?"null":categoryName.toString()),OAFwkConstants.PROCEDURE);
    }

        if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        pageContext.writeDiagnostics("fnd.umx.accessRequest.ApplicationsListCO.ForwardToRegSrvPG.begin",
                                                "entering procedure ForwardToRegSrvPG",
                                                OAFwkConstants.PROCEDURE);
    }

        HashMap parameters = new HashMap();
        // umxStep "1" marks the first step of the flow, and UmxSCSource names the page that flow
        // returns to.
        parameters.put("umxStep","1");
        parameters.put("UmxSCSource","UMX_ART_FLOW1B");
        // AccessRequestCO.processRequest reads both values and throws UMX_COMMON_XCACHE_MISS_PARAM
        // if either is missing, so both must be set before the forward.
        pageContext.putTransactionValue("UmxCategory", categoryCode);
        pageContext.putTransactionValue("UmxCategoryName", categoryName);
        if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        pageContext.writeDiagnostics(
    procName+".end",
    "Exiting Method "+procName,
    OAFwkConstants.PROCEDURE);
    }
        // Keeps the menu context and retains the application module, so the category data stays
        // available to the roles page.
        pageContext.setForwardURL("UMX_ART_FLOW1B", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, parameters,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);
      if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        pageContext.writeDiagnostics("fnd.umx.accessRequest.ApplicationsListCO.ForwardToRegSrvPG.end",
                                                   "entering procedure ForwardToRegSrvPG",
                                                   OAFwkConstants.PROCEDURE);
     }
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
          pageContext.writeDiagnostics(procName+".end","Exiting Method "+procName,OAFwkConstants.PROCEDURE);
    }   
    }

  /**
   * returns the where clause to pass to the VO
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
    private String getWhereClause(OAPageContext pageContext, OAWebBean webBean)
    {

        String procName = null;
        if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        procName = gClassName+".getWhereClause";
        pageContext.writeDiagnostics(procName+".begin",
                                                   "Entering Method "+procName,
                                                   OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(procName,"pageContext="+((pageContext==null)?"null":pageContext.toString()),OAFwkConstants.PROCEDURE);
      }

        if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        pageContext.writeDiagnostics("fnd.umx.accessRequest.ApplicationsListCO.getWhereClause.begin",
                                                   "entering procedure getWhereClause",
                                                   OAFwkConstants.PROCEDURE);
    }
        // The predicate is requested for object type and key "OTHER", with a null populate flag.
        String objectType = "OTHER";
        String objectKey = "OTHER";
        String populateFlag = null;
        String predicate = null;
        FunctionSecurity funcSec = pageContext.getFunctionSecurity();
        // UMX_OBJ_ROLE_ELGBLTY is the security function whose grants decide which roles the user
        // is eligible to request.
        Function function = funcSec.getFunction("UMX_OBJ_ROLE_ELGBLTY");
        OAApplicationModule am =  pageContext.getApplicationModule(webBean);
        
        // The data context names the UMX_REG_SRVC object with empty primary-key values, so the
        // predicate covers the whole object, not one row.
        predicate = funcSec.getSecurityPredicate(function, funcSec.getDataContext(null, "UMX_REG_SRVC", "", "", "", "", ""), objectType, objectKey, populateFlag);
        // The predicate is also kept in the transaction cache under whereClause, besides being
        // returned to processRequest.
        pageContext.putTransactionValue("whereClause", predicate);
        if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
            pageContext.writeDiagnostics("fnd.umx.accessRequest.ApplicationsListCO.getWhereClause.end",
                                                       "entering procedure getWhereClause",
                                                       OAFwkConstants.PROCEDURE);
        }
        if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
        pageContext.writeDiagnostics(procName+".end",
                                                   "Exiting Method "+procName,
                                                   OAFwkConstants.PROCEDURE);
        }
        // Returns the same predicate string that was cached, even when getSecurityPredicate
        // returned null.
        return predicate;
    }

 
   
}
