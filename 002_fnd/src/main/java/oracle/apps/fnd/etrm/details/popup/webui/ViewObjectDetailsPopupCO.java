/*
 * Fills the view details popup for one database view. processRequest reads ObjectName, Owner,
 * AppId and Type and checks them through validateInputParams, so the first three of ObjectName,
 * Owner and Type that is missing raises an OAException before any module call. It then runs
 * initViewObjectDetails, sets the region title, and fills two items. setQueryText shows the
 * escaped query text returned by getViewQueryText. setSourceDefText shows the formatted definition
 * that getSourceDefText builds from the first row of ViewObjectDescTextVO1.
 */
package oracle.apps.fnd.etrm.details.popup.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.etrm.details.server.ViewObjectDescTextVOImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultDoubleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.jbo.Row;

public class ViewObjectDetailsPopupCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: ViewObjectDetailsPopupCO.java 120.0.12020000.4 2021/12/29 08:11:29 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public ViewObjectDetailsPopupCO() {
    }

    /**
     * Validates the request parameters and fills the view details region.
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        String objectName = pageContext.getParameter("ObjectName");
        String owner = pageContext.getParameter("Owner");
        String appId = pageContext.getParameter("AppId");
        String objectType =
            pageContext.getParameter("Type");
        OAApplicationModule am =
            (OAApplicationModule)pageContext.getApplicationModule(webBean);

        AppsLog log =
            (AppsLog)((OADBTransactionImpl)am.getOADBTransaction()).getAppsContext().getLog();

        // Validation runs before the module is initialized, so a request missing ObjectName, Owner
        // or Type never reaches initViewObjectDetails.
        validateInputParams(objectName, owner, appId, objectType, log);

        // Here the arguments go name, owner, application id, type, which is a different order from
        // the one TablePopupCO passes to initTableDetails.
        am.invokeMethod("initViewObjectDetails",
                        new Serializable[] { objectName, owner, appId, objectType });

        // The controller's bean must be an OAFlowLayoutBean, and the cast fails for any other
        // region type.
        OAFlowLayoutBean page =
            (OAFlowLayoutBean)webBean; // top level webui bean.
        OADefaultDoubleColumnBean pageRegion =
            (OADefaultDoubleColumnBean)page.findChildRecursive("ViewMainObjectDetailsRN");

        pageRegion.setText("View: " + objectName);

        setQueryText(am,
                     webBean, objectName, owner);
        setSourceDefText(log, am,
                         webBean);
    }

    private void validateInputParams(String objectName, String owner,
                                     String appId, String objectType,
                                     AppsLog log) {
        // The checks run in the order ObjectName, Owner, Type, and the first null one throws; its
        // message then carries the text "null".
        if (objectName != null) {

        } else {
            if (log.isEnabled(AppsLog.ERROR)) {
                log.write(this, "processRequest", "BEGIN",
                          "Object Name is null", AppsLog.ERROR);
            }
            throw new OAException("Invaild Object name: " + objectName);
        }
        if (owner != null) {

        } else {
            if (log.isEnabled(AppsLog.ERROR)) {
                log.write(this, "processRequest", "BEGIN", "Owner is null",
                          AppsLog.ERROR);
            }
            throw new OAException("Invaild Owner: " + owner);
        }
        if (objectType != null) {

        } else {

            if (log.isEnabled(AppsLog.ERROR)) {
                log.write(this, "processRequest", "BEGIN",
                          "Object type is null", AppsLog.ERROR);
            }
            throw new OAException("Invaild Object type: " + objectType);
        }

        // A missing AppId is only logged at STATEMENT level and does not stop the request.
        if (appId != null) {

        } else {
            if (log.isEnabled(AppsLog.STATEMENT)) {
                log.write(this, "processRequest", "BEGIN",
                          "Object App ID is null", AppsLog.STATEMENT);
            }
        }

    }

    private void setQueryText(OAApplicationModule am, OAWebBean webBean,
                              String objectName, String owner) {
        // get the view's query text from the application module to display it.
        String queryStatement = "";

        // The module is expected to return a non-null string, because isEmpty is called on it
        // below.
        queryStatement =
                (String)am.invokeMethod("getViewQueryText", new Serializable[] { objectName, owner });

        OARawTextBean queryTextBean =
            (OARawTextBean)webBean.findIndexedChildRecursive("QueryTextDisplayItem");


        String contentx = "";
        // The wrapping matches TablePopupCO: escaped text inside pre, or "No results found." when
        // the string is empty.
        if (!queryStatement.isEmpty()) {
            contentx =
                    "<p>Cut, paste (and edit) the following text to query this object:</p><pre>" +
                    escapeHtml(queryStatement) + "</pre></p></body></html>";
        } else {
            contentx = "<html><p><pre>No results found.</pre></p></html>";
        }
        queryTextBean.setText(contentx);

    }

    private void setSourceDefText(AppsLog log, OAApplicationModule am,
                                  OAWebBean webBean) {
        // Unlike SourceDefHTMLPopupCO, this bean is looked up in the region rather than created,
        // and wrapping is turned on.
        String txt = getSourceDefText(log, am);
        OAFormattedTextBean sourceHtmlBean =
            (OAFormattedTextBean)((OAFlowLayoutBean)webBean).findChildRecursive("SourceHTMLText");
        sourceHtmlBean.setCSSClass("OraLinkDisabled");
        sourceHtmlBean.setText("<p>" + txt + "</p>");
        sourceHtmlBean.setRendered(true);
        sourceHtmlBean.setWrapEnabled(true);
    }

    public String getSourceDefText(AppsLog log,
                                   OAApplicationModule am) {
        ViewObjectDescTextVOImpl vo =
            (ViewObjectDescTextVOImpl)am.findViewObject("ViewObjectDescTextVO1");
        // reset is called before range index 0 is read, so the row comes from the view object
        // after the reset, not from wherever a caller left it.
        vo.reset();
        Row row =
            vo.getRowAtRangeIndex(0); // Gets the first row in the collection
        String txt = "";
        if (row != null) {
            txt = String.valueOf(row.getAttribute("Text"));

        } else {
            if (log.isEnabled(AppsLog.STATEMENT)) {
                log.write(this, "processRequest", "BEGIN",
                          "Source definition for object is null", AppsLog.STATEMENT);
            }
            // The fallback message also goes through the formatting below, so it is shown as "THE
            // FORMATTED TEXT FOR THIS OBJECT IS NOT AVAILABLE."
            txt = "The formatted text for this object is not available.";
        }

        // The text is uppercased and escaped first and the tags added after, so "select x from v"
        // starts as "<b>SELECT </b>X".
        txt =
                escapeHtml(txt.toUpperCase()).replace("SELECT ", "<b>SELECT </b>").replace("UNION ",
                                                                                "<b>UNION </b>").replace(" FROM  ",
                                                                                                         "<br><b> FROM </b>").replace(" WHERE ",
                                                                                                                                      "<br><b> WHERE </b>").replace(",",
                                                                                                                                                                    "<br>, ").replace(" AND ",
                                                                                                                                                                                      "<br> AND ");
        return txt;
    }

    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // Escaping "&" first keeps the entities made by the later replacements from being escaped
        // again.
        return value.replace("&", "&amp;").replace("<", "&lt;")
                    .replace(">", "&gt;").replace("\"", "&quot;");
    }


    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        // Only the superclass handling runs; this popup handles no submissions of its own.
        super.processFormRequest(pageContext, webBean);
    }
}
