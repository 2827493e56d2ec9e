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
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.jtf.cache.CacheCompDBInvDiagnostics;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Controller for the create cache component page. The transaction unit CreateCacheCompTxn brackets
 * the creation, so back-button returns and stale submissions are rolled back rather than saved.
 */
public class CreateCacheComponentCO extends OAControllerImpl
{
    public static final String RCS_ID =
            "$Header: CreateCacheComponentCO.java 120.7 2006/09/04 07:31:44 jsmith noship $";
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
        OAApplicationModule oam = pageContext.getApplicationModule (webBean);

        // When first loading this page, create a whole new transaction unit
        // When page is being retried via back button, rollback any changes
        // and end the transaction unit
        if (!pageContext.isBackNavigationFired(false))
        {
            // The unit starts on any forward navigation, including form submissions that return to
            // this page.
            TransactionUnitHelper.startTransactionUnit(pageContext,
                    "CreateCacheCompTxn");
            // Defaults are set only on the first render. A form submission keeps what the user
            // entered.
            if (!pageContext.isFormSubmission())
            {
              // hide the distributed mode flag and default the timeout fields
              OAMessageChoiceBean timeoutAMC = (OAMessageChoiceBean) webBean.findIndexedChildRecursive
                 ("DistributedModeFlag");
              // The distributed mode choice is hidden when creating.
              timeoutAMC.setRendered(false);

              oam.invokeMethod
                 ("createEmptyRowInCreateUpdateViewCacheComponentVO");
              OAMessageChoiceBean timeoutAfterMC = (OAMessageChoiceBean) webBean.findChildRecursive
                 ("TimeOutAfterMC");
              // New components default to a timeout of "0" with time type "it".
              String value = "0";
              timeoutAfterMC.setValue (pageContext, value);
              timeoutAMC = (OAMessageChoiceBean) webBean.findChildRecursive
                 ("TimeType");
              value = "it";
              timeoutAMC.setValue (pageContext, value);
            }
        }
        else if (
                TransactionUnitHelper.isTransactionUnitInProgress(pageContext,
                        "CreateCacheCompTxn", true))
        {
            // TUnit is valid, rollback txn, terminate unit
            oam.getTransaction().rollback();
            // Reached only on back-button navigation while the unit is still open. The pending row
            // is rolled back, and the user goes back to the summary page with a warning.
            TransactionUnitHelper.endTransactionUnit(pageContext,
                    "CreateCacheCompTxn");

            // Display error about unexpected, invalid transaction unit state
            pageContext.putDialogMessage(new OAException("FND",
                    "FND_CACHE_COMP_CREATE_BB_ERROR", null,
                    OAException.WARNING, null));

            // Bring user back to the component summary page, clearing all
            // the backward state.
            pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",
                    null,
                    OAWebBeanConstants.KEEP_MENU_CONTEXT,
                    "",
                    null,
                    true,
                    "N");
        }
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule oam = pageContext.getApplicationModule (webBean);
        if (pageContext.getParameter("Submit") != null)
        {
            // Only update db if TUnit valid, otherwise error, same as above
            if (TransactionUnitHelper.isTransactionUnitInProgress(
                    pageContext, "CreateCacheCompTxn", true))
            {
                StringBuffer buildError = new StringBuffer();
                StringBuffer dbError = new StringBuffer();
                //check class loader name
                Class cacheLoaderClass =null;
                // The loader class is loaded through this controller's class loader. Passing false
                // to Class.forName means its static initialisers do not run.
                String myClassName = pageContext.getParameter("LoaderClassName");

                try {
                  cacheLoaderClass =
                        Class.forName(myClassName, false,
                                      CreateCacheComponentCO.class.getClassLoader());
                      }

                catch(ClassNotFoundException cnfe)
                {
                    //add the exception message to the message dialog
                    buildError.append(pageContext.getMessage
                      ("FND", "FND_CACHE_LOADER_NOTFOUND",
                       new MessageToken [] {
                       new MessageToken ("LOADER",
                        myClassName)} ));
                }
                // The constructor checks run only when the class was found; otherwise
                // cacheLoaderClass is still null.
                if(buildError.length()==0)
                {
                      try
                      {
                        // An abstract class is reported with the same FND_CACHE_LOADER_NOARG
                        // message as a class with no declared no-argument constructor. A declared
                        // no-argument constructor of any visibility passes.
                        if (Modifier.isAbstract(cacheLoaderClass.getModifiers()))
                          throw new InstantiationException(myClassName);
                        cacheLoaderClass.getDeclaredConstructor(new Class[0]);
                      }

                    catch(InstantiationException ie)
                      {
                            buildError.append(pageContext.getMessage
                              ("FND", "FND_CACHE_LOADER_NOARG",
                               new MessageToken [] {
                               new MessageToken ("LOADER",
                                myClassName)} ));
                      }
                    catch(NoSuchMethodException nsme)
                      {
                            buildError.append(pageContext.getMessage
                              ("FND", "FND_CACHE_LOADER_NOARG",
                               new MessageToken [] {
                               new MessageToken ("LOADER",
                                myClassName)} ));
                      }
                    catch(Exception ie)
                    {
                      // Other instantiation failures are ignored.
                    }
                  }
                //check for db event names
                String eventName = pageContext.getParameter("BusinessEventName");
                // BusinessEventName is a semicolon-separated list: "a.b;c.d" checks "a.b" and
                // "c.d", and empty tokens are skipped. If there are no tokens at all, the whole
                // value is checked, and a blank value adds no error.
                StringTokenizer st =
                    new StringTokenizer(eventName, ";");

                if (st.hasMoreTokens()) {

                  while (st.hasMoreTokens()) {

                    String event = st.nextToken();

                    dbError = checkDBEventName(event, pageContext,
                                               dbError);

                  }
                }
                else{
                   dbError = checkDBEventName(eventName, pageContext,
                                              dbError);
                }
                String errorString = new String();

                if(dbError.length()>0)
                      {
                        String dbEventList = dbError.toString();
                        // Drops the trailing ", " left after the last unknown event, so "x, y, "
                        // becomes "x, y".
                        String validList =
                            dbEventList.substring(0, dbEventList.length()-2);
                        errorString = pageContext.getMessage
                            ("FND", "FND_CACHE_BUSINESS_EVENT",
                             new MessageToken[] {
                             new MessageToken("DBEVENT",
                                        validList)});
                      }

                // The loader error and the event error are collected together so the user sees
                // both at once.
                ArrayList messageList = new ArrayList();
                if(buildError.length() > 0)
                       messageList.add(new OAException(buildError.toString(), OAException.ERROR));
                if(errorString.length() > 0)
                     messageList.add(new OAException(errorString, OAException.ERROR));

                // Any collected message is raised here. The insert below runs only when both
                // checks passed.
                OAException.raiseBundledOAException(messageList);
                //inserting the application name, component id and row into table

                ViewObject vo =
                  oam.findViewObject ("CreateUpdateViewCacheComponentVO");
                Row rrow = vo.getCurrentRow ();

                String CACompId = rrow.getAttribute ("CaCompId").toString ();
                String cacheGenericFlag = rrow.getAttribute
                    ("CacheGenericFlag").toString ();
                String applicationId =
                   (String) pageContext.getParameter ("HiddenApplicationId");
                // Argument order for insertRowsInHA_CompVO: generic flag, application id,
                // component id.
                Serializable [] params = {cacheGenericFlag , applicationId , CACompId};
                oam.invokeMethod ("insertRowsInHA_CompVO", params);
                // The confirmation reads ComponentKey from the same current row after the commit.
                oam.getTransaction().commit();
                // Throw confirmation message about the new component
                MessageToken[] tokens = { new MessageToken("COMPONENT_KEY",
                        (String)oam.findViewObject
                                   ("CreateUpdateViewCacheComponentVO").
                        getCurrentRow().getAttribute("ComponentKey")) };
                pageContext.putDialogMessage(
                        new OAException("FND", "FND_CACHE_COMP_CREATE_SUCCESS",
                                tokens, OAException.CONFIRMATION, null));

                // Creation is successful, it's ok to end the transaction unit
                TransactionUnitHelper.endTransactionUnit(pageContext,
                        "CreateCacheCompTxn");

                // Bring user back to the component summary page, clearing all
                // the backward state.
                pageContext.forwardImmediately(
                        "OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",
                        null,
                        OAWebBeanConstants.KEEP_MENU_CONTEXT,
                        "",
                        null,
                        true,
                        "N");
            }
            else
            {
                // TUnit invalid at this point, db action not possible.
                oam.getTransaction().rollback();

                pageContext.putDialogMessage(new OAException("FND",
                        "FND_CACHE_COMP_CREATE_BB_ERROR", null,
                        OAException.WARNING, null));

                // Bring user back to Component summary to start over, clearing
                // all of the backward state.
                pageContext.forwardImmediately(
                        "OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",
                        null,
                        OAWebBeanConstants.KEEP_MENU_CONTEXT,
                        "",
                        null,
                        true,
                        "N");
            }
        }
        // Cancel ends the unit only if it is still open, so a repeated cancel does not fail.
        if (pageContext.getParameter("Cancel") != null)
        {
            // Rollback any data associated with this page
            oam.getTransaction().rollback();

            // End of the current transaction unit for this page
            if (
                    TransactionUnitHelper.isTransactionUnitInProgress(
                            pageContext,
                            "CreateCacheCompTxn", true))
            {
                TransactionUnitHelper.endTransactionUnit(pageContext,
                        "CreateCacheCompTxn");
            }

            pageContext.forwardImmediately(
                    "OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG",
                    null,
                    OAWebBeanConstants.KEEP_MENU_CONTEXT,
                    "",
                    null,
                    true,
                    "N");
        }
    }

    /**
     * Private procedure to validate the entered business event name.
     * @param event The business event name to be
     * validated.
     * @param pageContext the current OA page context
     * @param totalEventList The Stringbuffer collecting the
     * unknown business event names.
     */
    private StringBuffer checkDBEventName(String event, OAPageContext pageContext,
                                StringBuffer totalEventList)
     {
       CacheCompDBInvDiagnostics invDiagnostic =
             new CacheCompDBInvDiagnostics();
       // Null or blank names are skipped, so an empty event field produces no error.
       if ((event!=null) && (!event.trim().equals("")))
       {
         String eventCount =
         invDiagnostic.getDBEventId(event);
         // "-1" from getDBEventId marks an unknown event. Each unknown name is followed by ", ",
         // which the caller trims. The same buffer that was passed in is returned.
         if ("-1".equals(eventCount)) totalEventList.append(event+", ");
       }
       return totalEventList;
     }
}
