package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.domain.Number;

/*
 * ======================================================= +o Title - GrantSummaryCO
 * ======================================================
 */

// ======================================================================
// Controller for the "FND_GRANTS_SUMMARY" page
// ======================================================================

public class GrantSummaryCO extends OAControllerImpl
{
public static final String RCS_ID = "$Header: GrantSummaryCO.java 120.0.12020000.2 2013/03/18 10:21:12 devuser2 ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

      public GrantSummaryCO()
  {
  }

  //  Controller's form data processing hook
  //    pageContext holds reference to the page context object.
  //    webBean represents the rendered region/web bean.


	public void processFormData(OAPageContext pageContext,OAWebBean webBean)
	{
		  // processFormData runs before processFormRequest. Parameters put here are what the event
		  // handlers later in the same request read.
		  super.processFormData(pageContext, webBean);

		  // A null event skips all event resets. The "ALL" object type check at the end still runs
		  // on every request.
		  String eventParam =  pageContext.getParameter("event");

	      // If the grantee type is changed then clear the Grantee item

	      if( eventParam != null)
	      {
	        // This clears the grantee search items that do not fit the chosen type. GROUP keeps
	        // GroupSearch and USER keeps UserSearch. GLOBAL, null or any other value clears all
	        // three.
	        if("granteeTypeChange".equals(eventParam))
	        {
	            String granteeType =  pageContext.getParameter("GranteeTypeSearch");

	            if ("GLOBAL".equals(granteeType))
	            {
	              pageContext.putParameter("GroupSearch", "");
	              pageContext.putParameter("UserSearch", "");
	              pageContext.putParameter("GranteeKeySearch", "");
	            }
	            else if ("GROUP".equals(granteeType))
	            {
	              pageContext.putParameter("UserSearch", "");
	              pageContext.putParameter("GranteeKeySearch", "");
	            }
	            else if ("USER".equals(granteeType))
	            {
	              pageContext.putParameter("GroupSearch", "");
	              pageContext.putParameter("GranteeKeySearch", "");
	            }
	            else
	            {
	              pageContext.putParameter("GroupSearch", "");
	              pageContext.putParameter("UserSearch", "");
	              pageContext.putParameter("GranteeKeySearch", "");
	            }
	        }

            // If the Set Type is changed then clear the dependent items

            if("setTypeChange".equals(eventParam))
            {
              // A set type change clears all three set items, whatever type was chosen.
              pageContext.putParameter("MenuIdSearch", "");
              pageContext.putParameter("NavMenuSearch", "");
              pageContext.putParameter("PermissionSetSearch", "");
            }

            // If the Object Type is changed then reset the object id to -1 and clear the object name

            if("objTypeChange".equals(eventParam))
            {
              // An object id of -1 stands for no specific object. Here it is put as the string
              // "-1", while the "ALL" check below puts a Number.
              pageContext.putParameter("ObjIdSearch", "-1");
              pageContext.putParameter("ObjectSearch", "");
            }
          }
          // Object type "ALL" searches with object id -1
          if("ALL".equals(pageContext.getParameter("ObjTypeSearch")))
              pageContext.putParameter("ObjIdSearch", new Number(-1));
		}

  /**
   *  Implicit/explicit data values processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */

  public void processRequest(OAPageContext pageContext,OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Initialize the page with default values
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Runs on every render of the page, not just the first one.
    am.invokeMethod("initGrantSummaryPVO");

  }

  //  Implicit/explicit form events processing.
  //    pageContext holds reference to the page context object.
  //    webBean represents the rendered region/web bean.


  public void processFormRequest(OAPageContext pageContext,OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String eventParam =  pageContext.getParameter("event");

    // Each event is checked on its own. Each handler re-queries its LOV with the type read from
    // the request, which may be null.
    if( eventParam != null)
    {
      // Re-Query the Grantee lov with the the Grantee type as search criteria

      if("granteeTypeChange".equals(eventParam))
      {
          String  criteria    =  pageContext.getParameter("GranteeTypeSearch");
          Serializable[] params = {criteria};
          am.invokeMethod("handleGranteeTypeChangeEvent", params);
      }

      // Re-Query the Set Name lov with the the Set Type as search criteria

      if("setTypeChange".equals(eventParam))
      {
          String  criteria  =  pageContext.getParameter("SetTypeSearch");
          Serializable[] params = {criteria};
          am.invokeMethod("handleSetTypeChangeEvent", params);
      }


      // Re-Query the Object Name lov with the the Object Type as search criteria

      if("objTypeChange".equals(eventParam))
      {
          String  criteria =  pageContext.getParameter("ObjTypeSearch");
          Serializable[] params = {criteria};
          am.invokeMethod("handleObjTypeChangeEvent", params);
      }
    }
  }
}
