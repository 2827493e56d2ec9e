/*
 * Handles a REST request that records whether a flexible layout item is disclosed. processRequest
 * reads the am, dRef, Fid and Fstate parameters and resolves the root application module. It then
 * fetches the page bean kept in that module's transaction and builds page and MDS contexts from
 * the bean's region. Finally it stores the item's disclosed attribute through MDSUtils. A request
 * that lacks any of the four parameters returns without storing anything.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.mds.MDSUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.common.Diagnostic;

public class OAFlexibleLayoutRESTHandler extends OABaseRESTHandler implements OARESTHandler
{
    public OAFlexibleLayoutRESTHandler()
    {
    }

    @Override
    public void processRequest(OARESTContext restContext)
    {
        String rootAM = null;
        String flexibleItemId = null;
        String flexibleItemState = null;
        String defaultValue = null;
        String docRef = null;

        OAApplicationModule am      = null;


        List paramList =restContext.getParameterList();
        if(paramList == null)
          throw new OARESTException("FND", "FND_REST_NO_PARAM_TAGS");

        // Names are matched exactly and case-sensitively, unknown names are ignored, and a
        // repeated name keeps its last value. Values are cast to String, so each must be a String
        // or null.
        for(Iterator i = paramList.iterator(); i.hasNext(); )
        {
          OARESTParameter ap = (OARESTParameter)i.next();
          String lastWordInParamName = ap.getParamName();

          //rootAMName is intialized
          if ("am".equals(lastWordInParamName))
            rootAM = (String)ap.getParamValue();
          else if("dRef".equals(lastWordInParamName))
            docRef = (String)ap.getParamValue();
          else if("Fid".equals(lastWordInParamName))
            flexibleItemId = (String)ap.getParamValue();
          else if("Fstate".equals(lastWordInParamName))
            flexibleItemState = (String)ap.getParamValue();
        } 

        if (Diagnostic.isOn())
        {
          Diagnostic.println("rootAMName : " + rootAM);
          Diagnostic.println("docRef : " + docRef);
          Diagnostic.println("flexibleItemId : " + flexibleItemId);
          Diagnostic.println("flexibleItemState : " + flexibleItemState);
        }
        // The module is looked up before the completeness check, so the lookup happens even when
        // the request is then dropped.
        if (rootAM != null)
        {
          am = getApplicationModule(rootAM, restContext);
        }
        // nothing to store unless every request parameter is present
        if( rootAM == null || flexibleItemState == null ||flexibleItemId == null || docRef == null)
        {
          if(paramList == null)
              throw new OARESTException("FND", "FND_STATE_LOSS_ERROR");
          else     
              return;
        }
        
        // The page bean is read from a transaction transient value under a fixed key, so something
        // must have stored it there before this request. Its region attributes drive the contexts
        // built below.
        OAWebBean pageBean =
          (OAWebBean)((OADBTransactionImpl)am.getOADBTransaction()).getTransientValue("pageBeanMarlinBean");
          
        String regionCode = (String)pageBean.getAttributeValue(REGION_CODE);
        // The application ID goes through toString and parseInt, so a non-numeric value throws
        // NumberFormatException.
        int regionAppId = Integer.parseInt(pageBean.getAttributeValue(REGION_APPLICATION_ID).toString());
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Region Code : "+regionCode+ "Region Application ID : "+regionAppId);
        }
        
        // The page context gets the page bean as its root, and the MDS context is created, before
        // storeAttributeValue runs.
        OAPageContext pageContext = restContext.createPageContext(am, regionCode,
                                                                      regionAppId+"");
        pageContext.setRootWebBean(pageBean);
        restContext.createMDSContext(am, regionAppId, true);

        defaultValue = "true";
        // Only the exact state "hidden" stores false; any other state, such as "shown", stores
        // true.
        if(flexibleItemState.equals("hidden"))
            defaultValue = "false";
        else
            defaultValue = "true";

        MDSUtils.storeAttributeValue(pageContext,docRef,flexibleItemId,"disclosed",defaultValue);
    
    }

    public static final String RCS_ID =
        "$Header: OAFlexibleLayoutRESTHandler.java 120.3 2010/10/27 09:51:08 devusertwo noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");
}
