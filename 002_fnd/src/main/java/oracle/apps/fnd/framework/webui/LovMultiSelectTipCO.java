package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/* This controller displays instructions for using a multi-select LOV.
 */
public class LovMultiSelectTipCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: LovMultiSelectTipCO.java 120.0.12020000.4 2019/04/30 07:03:27 buildacct noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // Parameters are HTML-escaped before they become message tokens, because the result is set
        // as formatted HTML text.
        String max_Select = escapeHtml(pageContext.getParameter("maxSel"));

        String searchColumn = escapeHtml(pageContext.getParameter("colNames"));
        String maxSelectValue = pageContext.getMessage("FND", "FND_MULT_SELEC_LOV_MAX_SELECT",new MessageToken[]{ new MessageToken("MAX_SELECT_VAL",max_Select)});

        String searchHint = pageContext.getMessage("FND","FND_MULT_SELECT_LOV_SEARCHCOLS",new MessageToken[]{new MessageToken("SEARCH_COL_LIST_MULTISELECT_LOV",searchColumn)});
        ((OAFormattedTextBean)webBean.findChildRecursive("maxLenStyleFB1")).setText("<><ul>"+"<li>"+maxSelectValue+"</li><li>"+searchHint+"</li> </ul>");
    }

    // encodes a plain text value for inclusion in HTML markup
    private static String escapeHtml(String value)
    {
        // Null passes through unchanged and is not turned into an empty string.
        if (value == null)
            return null;
        StringBuilder escaped = new StringBuilder(value.length());
        // Each character is read once, so an existing "&amp;" becomes "&amp;amp;" and is not left
        // as it is.
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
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
    }
}
