/*
 * Shows the stored definition text of a view as lightly formatted SQL in a raw text bean added to
 * the region. processRequest gets the application module and appends the bean built by
 * getSourceDefBean. That method reads the Text attribute from the row at range index 0 of
 * ViewObjectDescTextVO1, uppercases and escapes it, then adds bold tags and line breaks around SQL
 * keywords, commas and AND. If that range position holds no row, "No data found" is shown instead.
 */
package oracle.apps.fnd.etrm.details.popup.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.etrm.details.server.ViewObjectDescTextVOImpl;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class SourceDefHTMLPopupCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: SourceDefHTMLPopupCO.java 120.0.12020000.5 2022/01/31 12:34:48 asmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public SourceDefHTMLPopupCO() {
    }

    /**
     * Adds the formatted source definition to the region.
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        OAApplicationModule am =
            (OAApplicationModule)pageContext.getApplicationModule(webBean);

        // A new bean is appended as an indexed child each time processRequest runs.
        webBean.addIndexedChild(getSourceDefBean(am));

    }

    private OARawTextBean getSourceDefBean(OAApplicationModule am) {
        ViewObjectDescTextVOImpl vo =
            (ViewObjectDescTextVOImpl)am.findViewObject("ViewObjectDescTextVO1");
        // The view object is neither executed nor reset here, so the row shown is whatever sits at
        // range position 0 in its current state.
        OAViewRowImpl row = (OAViewRowImpl)vo.getRowAtRangeIndex(0);
        String txt = "";
        if (row != null) {
            txt = String.valueOf(row.getAttribute("Text"));
            // Escaping runs before the tags are added, so the added markup stays live while
            // characters from the text do not; "select a, b" becomes "<b>SELECT </b>A<br>, B".
            txt =
                    escapeHtml(txt.toUpperCase()).replace("SELECT ", "<b>SELECT </b>").replace("UNION ",
                                                                                    "<b>UNION </b>").replace(" FROM  ",
                                                                                                             "<br><b> FROM </b>").replace(" WHERE ",
                                                                                                                                          "<br><b> WHERE </b>").replace(",",
                                                                                                                                                                        "<br>, ").replace(" AND ",
                                                                                                                                                                                          "<br> AND ");

        } else {
            txt = "No data found";
        }
        OARawTextBean sourceHtmlBean =
            new OARawTextBean();

        sourceHtmlBean.setID("PopupRawTextHTML");
        sourceHtmlBean.setCSSClass("OraLinkDisabled");
        sourceHtmlBean.setText("<p>" + txt + "</p>");
        sourceHtmlBean.setRendered(true);
        // With wrapping turned off, the line breaks added above control how the text is laid out.
        sourceHtmlBean.setWrapEnabled(false);


        return sourceHtmlBean;
    }

    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // "&" is replaced first so that the entities added by the later replacements are not
        // escaped a second time.
        return value.replace("&", "&amp;").replace("<", "&lt;")
                    .replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
}
