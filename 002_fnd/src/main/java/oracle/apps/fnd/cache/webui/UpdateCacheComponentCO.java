package oracle.apps.fnd.cache.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.jtf.cache.CacheCompDBInvDiagnostics;

/**
 * Controller for editing one cache component. Apply checks the loader class, business events and
 * timeout before committing. Cancel rolls back.
 */
public class UpdateCacheComponentCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: UpdateCacheComponentCO.java 120.4 2006/09/04 07:29:47 kbrandt noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID , "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //fetch the appl module
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    // initialize the VO for the selected component
    String componentKey=pageContext.getParameter("compID");
    // compID selects the component row to load. processFormRequest later reads compKey, which is
    // used only in the success message.
    am.invokeMethod("initCreateUpdateViewCacheComponentVO",new Serializable[]{componentKey});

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

    //fetch the appl module
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Apply and Cancel are tested separately, and each ends by forwarding to the summary page.
    if (pageContext.getParameter("Apply") != null)
    {
      // Following steps have to be done :
      // 1. Validate the loader class
      // 2. Validate the business events against the DB
      // 3. Validate the timeout [ rule on timeout : >= 0 ]
      // 4. Commit the changes
      // 5. Clear the VO caches & go back to the summary page
      
      // timeout field, validated after the other checks
      OAMessageTextInputBean cacheTimeoutBean = (OAMessageTextInputBean) webBean.findChildRecursive("TimeOutAfter");

      // 1.validate the loader class name
      StringBuffer allLoaderClassErrors = new StringBuffer();
      String         errMsg             = new String();
      
      Class loadClass = null;
     
      String loaderClassName = pageContext.getParameter("LoaderClassName");
      
      try
      {
        // Passing false loads the class without running its static initializers, so the check runs
        // none of the loader's code.
        loadClass = Class.forName(loaderClassName, false, UpdateCacheComponentCO.class.getClassLoader());
      }
      catch (ClassNotFoundException e)
      {
        errMsg             = pageContext.getMessage("FND", "FND_CACHE_LOADER_NOTFOUND", new MessageToken[]{new MessageToken("LOADER", loaderClassName)});
        allLoaderClassErrors.append(errMsg);
        
      }//catch CFNE
      
      // loadClass is non-null only here, because a missing class has already added an error.
      if (allLoaderClassErrors.length() == 0)
      {
        // A loader must be a concrete class. Interfaces, arrays, primitives and abstract classes
        // all get the same NOARG message.
        boolean instantiable = !loadClass.isInterface() && !loadClass.isArray()
          && !loadClass.isPrimitive() && !Modifier.isAbstract(loadClass.getModifiers());
        if (instantiable)
        {
          try
          {
            // This looks for a no-arg constructor of any visibility. If there is none, the class
            // counts as not instantiable.
            loadClass.getDeclaredConstructor(new Class[0]);
          }
          catch (NoSuchMethodException e)
          {
            instantiable = false;
          }
          catch (Exception e)
          {
            // ignore ...
            
          }
        }
        if (!instantiable)
        {
          errMsg             = pageContext.getMessage("FND", "FND_CACHE_LOADER_NOARG", new MessageToken[]{new MessageToken("LOADER", loaderClassName)});
          allLoaderClassErrors.append(errMsg);
        }
       
      }

      // 2. validate the biz event name
      CacheCompDBInvDiagnostics dbInv = new CacheCompDBInvDiagnostics();
      StringBuffer allInvalidEvents   = new StringBuffer();
      
      String dbEventName = pageContext.getParameter ( "BusinessEventName");
      // The field may hold a semicolon-separated list, and each name is checked on its own.
      StringTokenizer st = new StringTokenizer(dbEventName, ";");

      // An empty value or one with only semicolons yields no tokens. The whole value then goes to
      // checkDBEventName, which skips blank names.
      if (st.hasMoreTokens()) // then this is semicolon separated event list.
      {
        while (st.hasMoreTokens())
        {
          allInvalidEvents = checkDBEventName(st.nextToken(), pageContext, allInvalidEvents);
        }
      } // st
      else
        // normal, 1 event case
        allInvalidEvents = checkDBEventName(dbEventName, pageContext, allInvalidEvents);

      // check if allInvalidEvents is filled
      String invalidMessage = new String();

      if (allInvalidEvents.length() > 0)
      {
        // Each invalid name was appended with a trailing ", ", so the last two characters are
        // dropped: "A, B, " becomes "A, B".
        String localVarStr = allInvalidEvents.toString();
        // strip the trailing ", " separator
        String bevents = localVarStr.substring(0, localVarStr.length() - 2);

        // now display a mesg to user .
        invalidMessage = pageContext.getMessage("FND","FND_CACHE_BUSINESS_EVENT",new MessageToken[]{new MessageToken("DBEVENT", bevents)});
      }
      
      // group all messages 
      ArrayList messages = new ArrayList();
      
      if (allLoaderClassErrors.length() > 0) 
      {
        messages.add(new OAException(allLoaderClassErrors.toString(), OAException.ERROR));
      }
      
      if (invalidMessage.length() > 0)
      {
        messages.add(new OAException(invalidMessage, OAException.ERROR));
      }
      
      // Loader and event errors are raised together, so the user sees both kinds at once. The
      // timeout is checked only after these pass.
      OAException.raiseBundledOAException(messages);

      // 3. validate the timeout... 0 is ok
      try
      {
        // Non-numeric and negative timeouts fail the same way. Zero is accepted.
        int cto = Integer.parseInt(cacheTimeoutBean.getValue(pageContext).toString());
        if ( cto < 0)
          throw new NumberFormatException();
      }
      catch (NumberFormatException e)
      {
        // Pending edits are rolled back before the error is raised.
        am.getTransaction().rollback();
        throw new OAException("FND", "FND_CACHE_INVALID_INT_VALUE");
      }
     
      String componentKey=pageContext.getParameter("compKey");
      
      // persist the changes in DB
      am.getTransaction().commit();
      
      // putup a message notifying the successful edit 
      // of cache component
      MessageToken [] tokens = new MessageToken[1];
      tokens[0] = new MessageToken("COMPONENT_KEY", componentKey);
      
      pageContext.putDialogMessage(new OAException("FND", "FND_CACHE_COMP_UPDATE_SUCCESS", tokens, OAException.CONFIRMATION, null));
      
      // flush the vo caches so that new summary is seen.
      am.clearVOCaches(null, true);

      // go back to the summary page
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",null, OAWebBeanConstants.KEEP_MENU_CONTEXT, "", null, true, "N");
      
    }// if apply

    if (pageContext.getParameter("Cancel") != null)
    {
      // nothing fancy, just go to the summary page
      am.getTransaction().rollback();
      // Cancel discards pending changes before returning to the summary page.
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",null, OAWebBeanConstants.KEEP_MENU_CONTEXT, "", null, true, "N");      
    }// if cancel

  } // processFormrequest

  /**
   * Appends the name and ", " to the buffer when the lookup returns "-1". Null or blank names are
   * skipped. Returns the same buffer it was given.
   */
  private StringBuffer checkDBEventName(String dbEventName, OAPageContext pageContext, StringBuffer allInvalidEvents)
  {
    String dbEventId = null;
    CacheCompDBInvDiagnostics dbInv = new CacheCompDBInvDiagnostics();

    if ((dbEventName != null) && (!dbEventName.trim().equals("")))
    {
      dbEventId = dbInv.getDBEventId(dbEventName);

      if (dbEventId == "-1") 
        allInvalidEvents.append(dbEventName + ", ");
    } // if dbeventname 
    
    return allInvalidEvents;
  }

}
