package oracle.apps.fnd.profile.category.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;

public class ReorderCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ReorderCO.java 120.0 2005/05/07 08:34:07 buildacct noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Throws NullPointerException on the cast's result if no ProfileList child exists in this
    // region.
    OADefaultListBean leadingColumn =
        (OADefaultListBean)webBean.findChildRecursive("ProfileList");
    // With list caching off, the list is rebuilt on each request rather than reused from a cache.
    leadingColumn.setListCacheEnabled(false);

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

    //get Action and Mode on Transaction
    String whatIsToDo = (String)pageContext.getTransactionValue("CreateORUpdate");

    HashMap newMap = null;
    OAFormValueBean categoryNameBean = (OAFormValueBean)webBean.findChildRecursive("categoryName");
    String categoryNameValue = (String)categoryNameBean.getValue(pageContext);
    // Built before the button checks, so Apply and Cancel forward with the same categoryName and
    // fromReorderPage values.
    newMap = new HashMap(2);
    newMap.put("categoryName",categoryNameValue);
    newMap.put("fromReorderPage","Y");

    OAApplicationModule am = pageContext.getRootApplicationModule();

    //process request on hitting APPLY Button
    if( pageContext.getParameter("Apply") != null )
    {
      // The shuttle's leading items arrive as one semicolon-separated string, e.g. "10;20;30"
      // becomes the Numbers 10, 20, 30 in that order. Empty tokens from doubled semicolons are
      // skipped.
      String cslv_StrValue = (String)pageContext.getParameter("ShuttleRN:leading:items");

      String delim = ";";
      ArrayList tableSelections = new ArrayList();
      StringTokenizer st = new StringTokenizer (cslv_StrValue,delim);

      try {
          while (st.hasMoreTokens ()) {
          String tmp = st.nextToken();
          oracle.jbo.domain.Number tmp_number = new oracle.jbo.domain.Number(tmp);
          tableSelections.add(tmp_number);
          }
      } catch ( Exception exc ) {
      }

      Serializable[] params = { tableSelections };
      // The parameter type is the runtime class of this ArrayList, so the application module
      // method must declare that exact type.
      Class[] paramTypes = { tableSelections.getClass() };
      am.invokeMethod("reorderProfileCategoryOptions",params,paramTypes);

      //check Action and Mode on Transaction to arrive on appropriate CATG Page
      if( "C".equals(whatIsToDo) )
      {
        // Removed before forwarding, because nothing after forwardImmediately in this handler
        // runs.
        pageContext.removeTransactionValue("CreateORUpdate");
        // Returns the user to the second step of the create flow. Any mode other than "C",
        // including null, goes to the update page.
        newMap.put("createStep","2");
        pageContext.forwardImmediately("FA_PROFILE_CAT_CREATE_2_PAGE",
            OAWebBeanConstants.KEEP_MENU_CONTEXT,"",
            newMap,true,"N");
      }
      else
      {
        pageContext.removeTransactionValue("CreateORUpdate");
        pageContext.forwardImmediately("FA_PROFILE_CAT_UPDATE_PAGE",
            OAWebBeanConstants.KEEP_MENU_CONTEXT,"",
            newMap,true,"N");
      }


    }//end of APPLY BUTTON

    //process request on hitting CANCEL button
    if( pageContext.getParameter("Cancel") != null )
    {
    //check Action and Mode on Transaction to arrive on appropriate CATG Page
    if( "C".equals(whatIsToDo) )
    {
      // Cancel forwards the same way as Apply but calls no reorder method, so the order stays as
      // it was.
      pageContext.removeTransactionValue("CreateORUpdate");
      newMap.put("createStep","2");
      pageContext.forwardImmediately("FA_PROFILE_CAT_CREATE_2_PAGE",
          OAWebBeanConstants.KEEP_MENU_CONTEXT,"",
          newMap,true,"N");
    }
    else
    {
      pageContext.removeTransactionValue("CreateORUpdate");
      pageContext.forwardImmediately("FA_PROFILE_CAT_UPDATE_PAGE",
          OAWebBeanConstants.KEEP_MENU_CONTEXT,"",
          newMap,true,"N");
    }

    }//end of CANCEL BUTTON
  }

}
