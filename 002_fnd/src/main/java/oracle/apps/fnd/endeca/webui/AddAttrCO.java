/*
 * Drives a page that maps attributes into an attribute group of a data store. On render it copies
 * the data store and group values from request parameters into three read-only fields and stores
 * the data store id and group code as transaction transient values. It then asks the application
 * module to initialise the mapping view object and keeps the returned maximum sequence. On submit
 * it commits and returns to the data store setup page, cancels back to that page, commits and
 * moves on to attribute creation, or removes one mapping row.
 */
package oracle.apps.fnd.endeca.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class AddAttrCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: AddAttrCO.java 120.0.12020000.3 2013/08/02 11:09:22 appdev noship $";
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
   
    // Each value is read as the calling page passed it, and nothing here checks for null. A
    // missing parameter goes on as null to the fields, the transient values and the application
    // module call.
    String dataStoreId = (String)pageContext.getParameter("DataStoreId");
    String dataStoreName = (String)pageContext.getParameter("DataStoreName");
    String attrGpCode = (String)pageContext.getParameter("AttrGpName");
    String attrGpDisplayName = (String)pageContext.getParameter("AttrGrpDispayName");    
        
    // findIndexedChildRecursive searches the whole region tree. If no bean has the given id, the
    // cast result is null and the next setValue call throws NullPointerException.
    OAMessageStyledTextBean oaDSName = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("DataStore");
    oaDSName.setValue(pageContext, dataStoreName);
        
    OAMessageStyledTextBean oaAttrGpName = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("AttrGpName");    
    oaAttrGpName.setValue(pageContext, attrGpCode);
    
    OAMessageStyledTextBean oaAttrGpDisplayName = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("GrpDisplayName");
    oaAttrGpDisplayName.setValue(pageContext, attrGpDisplayName);
    
    // These values live on the transaction, not the request, so they outlast this render. The
    // Apply, Cancel and CreateAttr branches of processFormRequest each remove them again.
    pageContext.putTransactionTransientValue("DATA_STORE_ID", dataStoreId);
    pageContext.putTransactionTransientValue("ATTR_GP_CODE", attrGpCode);
    
    /* Initialize the attribute mapping ViewObject by calling AM method (initAttrMappingVO)
     * and keep the returned max seq value for the VO as a transient value.
     */
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The group code comes first and the data store id second, the positions in which
    // initAttrMappingVO receives them.
    Serializable[] parameters = new Serializable[]{attrGpCode, dataStoreId};    
    Integer maxSeq = (Integer)am.invokeMethod("initAttrMappingVO", parameters);    
    
    // Only the first render in a transaction stores the maximum, and later renders in the same
    // transaction keep it. For example, if the first call returns 7 and a later one returns 5, the
    // transient value stays 7 until a submit branch removes it.
    if (pageContext.getTransactionTransientValue("ATTR_MAPPING_MAX_SEQ") == null)
      pageContext.putTransactionTransientValue("ATTR_MAPPING_MAX_SEQ", maxSeq);    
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
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    // The forward URL is only recorded here, and the framework acts on it after processFormRequest
    // returns. A failed commit below is rethrown as an OAException and stops the navigation. The
    // false argument asks the framework not to keep the application module on forward.
    if (pageContext.getParameter("Apply") != null)
    {      
      HashMap Msetnavparms = new HashMap();
      Msetnavparms.put("DataStoreId", pageContext.getParameter("DataStoreId"));
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/endeca/webui/DataStoreSetupPG&akRegionApplicationId=0&OAHP=FND_EID_ROOT_MENU&OASF=FND_EID_DATA_DOMAIN", null, OAWebBeanConstants.KEEP_MENU_CONTEXT,  null, Msetnavparms, false, "RS", OAWebBeanConstants.IGNORE_MESSAGES);
      try
      {
        am.getOADBTransaction().commit();
      }
      catch(Exception e)
      { 
        throw OAException.wrapperException(e);
      }
      // The transient values are cleared only after a successful commit, so the next visit to the
      // page stores a fresh maximum sequence.
      OADBTransaction tran = am.getOADBTransaction();
      tran.removeTransientValue("ATTR_GP_CODE");  
      tran.removeTransientValue("DATA_STORE_ID");  
      tran.removeTransientValue("ATTR_MAPPING_MAX_SEQ");                    
    }
    
    // Cancel sets the same forward as Apply but commits nothing, so pending mapping changes are
    // not saved by this branch.
    if(pageContext.getParameter("Cancel") != null)
    {
      HashMap Msetnavparms = new HashMap();
      Msetnavparms.put("DataStoreId", pageContext.getParameter("DataStoreId"));
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/endeca/webui/DataStoreSetupPG&akRegionApplicationId=0&OAHP=FND_EID_ROOT_MENU&OASF=FND_EID_DATA_DOMAIN", null, OAWebBeanConstants.KEEP_MENU_CONTEXT,  null, Msetnavparms, false, "RS", OAWebBeanConstants.IGNORE_MESSAGES);
     
      OADBTransaction tran = am.getOADBTransaction();
      tran.removeTransientValue("ATTR_GP_CODE");  
      tran.removeTransientValue("DATA_STORE_ID");  
      tran.removeTransientValue("ATTR_MAPPING_MAX_SEQ");
    }      
    else if (pageContext.getParameter("CreateAttr") != null)
    { 
      // The commit runs first so the mapping changes are saved before the user leaves for the
      // attribute creation page. The data store id, data store name, group name and OriginPG=Y are
      // passed to that page.
      try
      {
        am.getOADBTransaction().commit();
      }
      catch(Exception e)
      { 
        throw OAException.wrapperException(e);
      }
      
      OADBTransaction tran = am.getOADBTransaction();
      tran.removeTransientValue("ATTR_GP_CODE");  
      tran.removeTransientValue("DATA_STORE_ID");  
      tran.removeTransientValue("ATTR_MAPPING_MAX_SEQ");
      HashMap Msetnavparms = new HashMap(5);
      Msetnavparms.put("DatastoreId",pageContext.getParameter("DataStoreId"));
      Msetnavparms.put("DataStoreName",pageContext.getParameter("DataStoreName"));
      Msetnavparms.put("AttrGpName",pageContext.getParameter("AttrGpName"));
      Msetnavparms.put("OriginPG","Y");
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/endeca/webui/CreateAttrPG&akRegionApplicationId=0&OAHP=FND_EID_ROOT_MENU&OASF=FND_EID_ATTRIBUTES",
                                 null,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,Msetnavparms,
                                 false,"RS",OAWebBeanConstants.IGNORE_MESSAGES); 
      
    }
    else  if ("update".equals(pageContext.getParameter("event")))
    {      
      // The update event carries the attribute name in attrName, and toString on a missing
      // parameter throws NullPointerException. The row is removed through the application module
      // but not committed here, so a later Apply or CreateAttr commit saves the removal.
      String attrName = pageContext.getParameter("attrName").toString();
      Serializable[] parameters = new Serializable[]{attrName};      
      am.invokeMethod("removeAttrMapping", parameters);
    }    
  }
}
