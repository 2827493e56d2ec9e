/*
 * Drives the log configuration page. processRequest prepares the advanced table's choice lists and
 * lookups, loads the configurations through the root application module and hides the search row
 * when there are few of them. processFormRequest then reacts to the submission: it refreshes a
 * row's run-time log list when its service type changes, commits on Apply, deletes on Delete and
 * searches on the searchInterface event. processFormData runs only on LOV events and rejects a
 * chosen simple interface that already has a configuration. All data work is done by application
 * module methods invoked by name, so those names and argument lists must match the module.
 */
package oracle.apps.fnd.soa.log.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.soa.log.server.LogConfigurationWithServiceTpeVORowImpl;
import oracle.jbo.domain.Number;

public class LogConfigurationPGCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: LogConfigurationPGCO.java 120.2.12020000.2 2020/03/20 05:28:53 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getRootApplicationModule();
        OAAdvancedTableBean advTableBean =
            (OAAdvancedTableBean)webBean.findIndexedChildRecursive("LogconfigAdvTable");
        OAMessageChoiceBean serviceTypeBean =
            (OAMessageChoiceBean)advTableBean.findIndexedChildRecursive("ServiceType");
        OAMessageChoiceBean runTimeLogListBean =
            (OAMessageChoiceBean)advTableBean.findIndexedChildRecursive("RunTimeLogList");
        // Picklist caching is off for both columns, so each render builds the lists again instead
        // of reusing cached values, because the run-time log list differs from row to row.
        serviceTypeBean.setPickListCacheEnabled(false);
        runTimeLogListBean.setPickListCacheEnabled(false);
        // The run time log list depends on the ServiceType column of the same row
        runTimeLogListBean.setListVOBoundContainerColumn(0,
                                                         advTableBean,
                                                         "ServiceType");
        // The lookup and run-time log view objects are initialized first, and only then are the
        // configurations queried.
        initializeLookups(pageContext);
        // The returned Integer decides the search row: a value of 10 or less, such as 7, hides
        // SearchRowLayout, while 11 leaves it rendered.
        Integer LogConfigCount =
            (Integer)am.invokeMethod("initLogConfigurationVO", null);
        if (LogConfigCount.intValue() <= 10) {
            OAWebBean searchRowLayBean =
                webBean.findChildRecursive("SearchRowLayout");
            searchRowLayBean.setRendered(false);
        }
        // LogConfigval is set to Yes on every render of this page.
        OAFormValueBean logConfigSearchBean =
            (OAFormValueBean)webBean.findIndexedChildRecursive("LogConfigval");
        logConfigSearchBean.setValue("Yes");
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule logConfigAm =
            pageContext.getRootApplicationModule();
        String event = pageContext.getParameter("event");
        pageContext.getParameter("source");
        OAMessageChoiceBean serviceTypeBean =
            (OAMessageChoiceBean)webBean.findChildRecursive("ServiceType");
        // Caching is also turned off on submit, so the service type list is rebuilt rather than
        // served from the picklist cache.
        serviceTypeBean.setPickListCacheEnabled(false);
        //If the triggered event is updateRunTimeLog
        if ("updateRunTimeLogLogConfigSearch".equals(pageContext.getParameter("event"))) {
            LogConfigurationWithServiceTpeVORowImpl logConfigRow = null;
            String logCategoryStr = pageContext.getParameter("ServiceType");
            String logConfigRowRef =
                pageContext.getParameter("evtSrcRowRef");
            // When the event carries evtSrcRowRef, the ServiceType stored on that table row
            // replaces the ServiceType request parameter; otherwise the parameter is used as
            // submitted.
            if (logConfigRowRef != null) {
                logConfigRow =
                        (LogConfigurationWithServiceTpeVORowImpl)logConfigAm.findRowByRef(logConfigRowRef);
                logCategoryStr = (String)logConfigRow.getAttribute("ServiceType");
            }
            // A null or empty service type leaves the run-time log list untouched; otherwise
            // updateRunTimeLogVO gets the view object instance, its lookup type and the service
            // type.
            if (logCategoryStr != null && !"".equals(logCategoryStr)) {
                logConfigAm.invokeMethod("updateRunTimeLogVO",
                                         new Serializable[] {
                                         "FndSoaLogLevelVO",
                                         "FND_SOA_LOG_LEVEL",
                                         logCategoryStr
                });
            }
        }
        // The Apply, Delete and event checks are independent, so each one runs whenever its own
        // parameter is present.
        if (pageContext.getParameter("Apply") != null) {
            logConfigAm.invokeMethod("commitLogConfiguration", null);
            {
                // The confirmation is queued before the forward, so it shows on the current page,
                // which is reloaded with the application module retained.
                OAException bizExp = null;
                bizExp =
                        new OAException("FND", "FND_SOA_LOG_CONFIG_CONFIRM", null,
                                        OAException.CONFIRMATION,
                                        null);
                pageContext.putDialogMessage(bizExp);
                pageContext.forwardImmediatelyToCurrentPage(null, true, "Y");
            }
        }
        if (pageContext.getParameter("Delete") != null) {
            logConfigAm.invokeMethod("deleteSelectedLogConfig", null);
            // This commit uses the application module bound to this region's bean, not the root
            // module that made the delete call; with no forward, the page renders normally with
            // the message.
            pageContext.getApplicationModule(webBean).getTransaction().commit();
            //Add a Message to the Page
            OAException bizExp = null;
            bizExp =
                    new OAException("FND", "FND_SOA_LOG_CONFIG_DELETE", null,
                                    OAException.CONFIRMATION,
                                    null);
            pageContext.putDialogMessage(bizExp);
        }
        // Compares against the event read at the start, ignoring case; the logConfigSearch text,
        // which may be null, goes unchanged to initLogConfigSearchQuery.
        if ("searchInterface".equalsIgnoreCase(event)) {
            String logConfigSearch =
                pageContext.getParameter("logConfigSearch");
            logConfigAm.invokeMethod("initLogConfigSearchQuery",
                                     new Serializable[] { logConfigSearch });
        }

    }

    /**
     * Function for initializing the LOV's for the LogConfig table
     * @param pageContext the current OA page context
     */
    private void initializeLookups(OAPageContext pageContext) {
        OAApplicationModule logConfigAm =
            pageContext.getRootApplicationModule();
        // Each call pairs a view object instance name with a lookup type; the last call instead
        // loads FndRunTimeLogWithServiceTypeVO for the REST service type, which is the list the
        // page starts with.
        logConfigAm.invokeMethod("initializeLookups",
                                 new Serializable[] {
                                 "FndSoaLogLevelVO",
                                 "FND_SOA_LOG_LEVEL"
        });
        logConfigAm.invokeMethod("initializeLookups",
                               new Serializable[] {
                               "FndSoaAuditLevelVO",
                               "FND_SOA_SERVICE_STATUS"
      });
        logConfigAm.invokeMethod("initializeLookups",
                                 new Serializable[] {
                                 "FndSoaRuntimeLogVO",
                                 "FND_SOA_DESIGN_LOG_LEVEL"
        });
        logConfigAm.invokeMethod("initializeLookups",
                                 new Serializable[] {
                                 "FndServiceVO",
                                 "FND_SOA_SERVICE_TYPE"
        });
        logConfigAm.invokeMethod("initializeRunTimeLogVO",
                                 new Serializable[] {
                                 "FndRunTimeLogWithServiceTypeVO",
                                 "REST"
        });
    }

    /**
     *ProcessFormData - Called to peform post-submit processing.
     *
     */
    public void processFormData(OAPageContext pageContext,
                                OAWebBean webBean) {
        super.processFormData(pageContext, webBean);
        OAApplicationModule logConfigAm =
            pageContext.getRootApplicationModule();
        // Only LOV events are checked; every other submission passes through after the standard
        // form data handling.
        if (pageContext.isLovEvent()) {
            String SIInterfaceID = null;
            String source = pageContext.getParameter("source");
            if (source != null) {
                // The match must start after the first character: for a source of
                // "xSimpleInterface" indexOf gives 1 and the check runs, while a source of
                // "SimpleInterface" gives 0 and is skipped.
                if (source.indexOf("SimpleInterface") > 0) {
                    //Hashtable for retrieving the LOV values from the source
                    Hashtable selLovTable =
                        pageContext.getLovResultsFromSession(source);
                    // If there is no LOV result table, SIInterfaceID stays null and no duplicate
                    // check is made.
                    if (selLovTable != null)
                        SIInterfaceID = (String)selLovTable.get("ClassID");
                    if (SIInterfaceID != null &&
                        !"".equals(SIInterfaceID)) {
                        Number classId = null;
                        // A ClassID that is not numeric is reported as an OAException that carries
                        // the parse error's message.
                        try {
                            classId = new Number(SIInterfaceID);
                        } catch (Exception e) {
                            throw new OAException(e.getMessage());
                        }
                        // The explicit Class array gives invokeMethod the Number parameter type;
                        // the method answers with a String flag.
                        String isDuplicate =
                            (String)logConfigAm.invokeMethod("isDuplicateLogConfig",
                                                             new Serializable[] {
                                                             classId },
                                                             new Class[] { classId.getClass() });
                        // A Y in either case marks a duplicate; the error names the interface
                        // through the INTERFACE_NAME token, and because processFormData runs
                        // before processFormRequest, it stops the request before form handling.
                        if ("Y".equalsIgnoreCase(isDuplicate)) {
                            String siInterFaceName =
                                (String)selLovTable.get("SimpleInterface");
                            MessageToken[] interfaceNameArray =
                            { new MessageToken("INTERFACE_NAME",
                                               siInterFaceName) };
                            throw new OAException("FND",
                                                  "FND_SOA_LOG_DUPLICATE_CONFIG",
                                                  interfaceNameArray);
                        }
                    }

                }
            }
        }
    }
}
