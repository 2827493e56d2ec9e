/*
 * Builds the dependencies region for a database object, naming the objects it references and the
 * objects that reference it. processRequest reads ObjectName, Type and Owner from the request and
 * passes them to the application module's initDependencies method. It then calls addDependecies,
 * which checks the rows of DBAobjReferencesVO1 and DBAobjReferencedByVO1. For each direction, that
 * method shows the table with a heading sentence when there are rows, or hides the table and shows
 * a "none" sentence instead.
 */
package oracle.apps.fnd.etrm.details.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.etrm.details.server.DBAobjReferencedByVOImpl;
import oracle.apps.fnd.etrm.details.server.DBAobjReferencesVOImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class DependenciesCO extends OAControllerImpl {
    public static final String RCS_ID =
    "$Header: DependenciesCO.java 120.0.12020000.9 2022/01/25 12:19:12 jdoe noship $";

    /**
     * Evaluated once when the class is initialized, so the header string is registered with
     * VersionInfo as a side effect of loading the controller.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public DependenciesCO() {
    }

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);


        // Any of these three parameters may be null; nothing checks them here, and they go
        // unchanged to both the log line and initDependencies.
        String objName = pageContext.getParameter("ObjectName");
        String type =    pageContext.getParameter("Type");
        String objOwner = pageContext.getParameter("Owner");

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
        AppsContext appContext = txn.getAppsContext();
        AppsLog log = (AppsLog)appContext.getLog();
        // Checking isEnabled first avoids building the concatenated message when statement-level
        // logging is off.
        if(log.isEnabled(AppsLog.STATEMENT))
            log.write(this,"processRequest",
                      "BEGIN","Params (objName = "+objName+ " type = "+type+" objOwner = "+objOwner+")",AppsLog.STATEMENT);

        // invokeMethod calls initDependencies by name, so the order name, type, owner must match
        // that method's parameter order.
        Serializable[] args ={objName,type,objOwner};
        am.invokeMethod("initDependencies",args);

        // Runs after initDependencies, so both sections reflect the view objects as they stand
        // after that call.
        addDependecies(pageContext,webBean);

        if(log.isEnabled(AppsLog.STATEMENT))
        log.write(this,"processRequest","End","Exit - processRequest",AppsLog.STATEMENT);
    }

    public void addDependecies(OAPageContext pageContext,OAWebBean webBean)
    {
        // ObjectName is read again rather than passed in; it is only shown as the leading text of
        // both sentences.
        String objName = pageContext.getParameter("ObjectName");

        OAApplicationModule am = pageContext.getApplicationModule(webBean);

        DBAobjReferencesVOImpl referVO = (DBAobjReferencesVOImpl)am.findViewObject("DBAobjReferencesVO1");

        OAStaticStyledTextBean objRef1 = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("DepRefTextObj");
        OAStaticStyledTextBean objRef2 = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("DepRefText");

        objRef1.setText(objName);

        // hasNext is true when the view object has a row after its current position. With no rows,
        // the reference table region is hidden and only the sentence remains, e.g. "X" followed by
        // " does not reference any database object".
        if(  referVO.hasNext() )
        {
            objRef2.setText(" is referencing the following:");
        }
        else
        {
            OATableBean depRefTab = (OATableBean)webBean.findIndexedChildRecursive("DepObjRefTabRN");
            depRefTab.setRendered(false);
            objRef2.setText(" does not reference any database object");
        }

        DBAobjReferencedByVOImpl refByVO = (DBAobjReferencedByVOImpl)am.findViewObject("DBAobjReferencedByVO1");

        OAStaticStyledTextBean objRefBy1 = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("DepRefByTextObj");
        objRefBy1.setText(objName);

        OAStaticStyledTextBean objRefBy2 = (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("DepRefByText");
        // The reverse direction uses the same pattern: the referenced-by table is shown only when
        // DBAobjReferencedByVO1 has a row.
        if(refByVO.hasNext())
        {
            objRefBy2.setText(" is referenced by the following:");
        }
        else
        {
            OATableBean depRefByTab = (OATableBean)webBean.findIndexedChildRecursive("DepObjRefByTabRN");
            depRefByTab.setRendered(false);
            objRefBy2.setText(" is not referenced by any database object");
        }

    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
}
