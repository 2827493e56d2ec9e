/*
 * Builds and switches the Headers tab of the theme editor. initialize gives HeaderLevel and
 * HeaderLevelRendered a default of 0 when unset, adds an info row, and creates one editor row for
 * each header level 0 through 3. Each row is shown only while HeaderLevelRendered equals that
 * row's level. Every form post copies HeaderLevel into HeaderLevelRendered and repaints HeadersRN,
 * so picking a level swaps the visible editor. The color and choice beans in each row bind to
 * style attributes whose names end in the level number.
 */
package oracle.apps.fnd.framework.laf.theme.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.server.ThemeAMImpl;
import oracle.apps.fnd.framework.webui.OABoundValueELEvaluator;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class HeadersCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
        "$Header: HeadersCO.java 120.0.12020000.2 2018/03/06 12:40:06 themedev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public HeadersCO() {
        // Passes "Headers" to the generic theme controller's constructor.
        super("Headers");
    }

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    @Override
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        // The current row of AdvancedThemeStyleVO1 holds both the chosen level and the level whose
        // editor is shown.
        ViewObject vo =
            (ViewObject)((ThemeAMImpl)pageContext.getRootApplicationModule()).getAdvancedThemeStyleVO1();
        Row currRow = vo.getCurrentRow();
        // This runs on every form post, not only when the level changes, so whatever HeaderLevel
        // holds becomes the shown level before HeadersRN is repainted.
        currRow.setAttribute("HeaderLevelRendered",
                             currRow.getAttribute("HeaderLevel"));
        OAPartialPageRenderUtils.addPartialTargets(pageContext, "HeadersRN");
    }

    @Override
    protected void initialize(OAPageContext pageContext, OAWebBean webBean) {
        ViewObject vo =
            (ViewObject)((ThemeAMImpl)pageContext.getRootApplicationModule()).getAdvancedThemeStyleVO1();
        Row currRow = vo.getCurrentRow();
        // Both attributes are set only when HeaderLevel is null, so a level already chosen in this
        // transaction is kept when the region is built again.
        if (currRow.getAttribute("HeaderLevel") == null) {
            currRow.setAttribute("HeaderLevel", 0);
            currRow.setAttribute("HeaderLevelRendered", 0);
        }
        addInfoRow(pageContext, webBean,
                   "Change the appearance of panel headers" + "" +
                   "in the content area of your application. " +
                   "You first need to choose the header level that you want to change. " +
                   "Changes that you make for the header levels 0, 1, and 2 appear in the sample pages. " +
                   "Changes that you make for other header levels do not appear in the sample pages.");
        // The loop bound is inclusive, so four rows are built, for levels 0, 1, 2 and 3.
        final int levels = 3;
        for (int level = 0; level <= levels; ++level)
            webBean.addIndexedChild(createEditorRow(pageContext, level));
    }

    /**
     * Creates a row layout whose ID and rendered flag are tied to one level, then fills it with
     * three sub-editor cells: title text, background and information text.
     */
    private OAWebBean createEditorRow(OAPageContext pageContext, int level) {
        OAWebBean row =
            createWebBean(pageContext, "ROW_LAYOUT", null, "HeaderEditorRow" + level);
        row.setID("HeaderEditorRow" + level);
        // For level 2 the expression is ${oa.AdvancedThemeStyleVO1.HeaderLevelRendered == 2}, so
        // at most one of the four rows renders at a time.
        String renderedExpression =
            String.format("${oa.AdvancedThemeStyleVO1.HeaderLevelRendered == %d}",
                          level);
        row.setAttributeValue(RENDERED_ATTR,
                              new OABoundValueELEvaluator(row, renderedExpression,
                                                          RENDERED_ATTR));
        addTitleTextEditor(pageContext, row, level);
        addBackgroundEditor(pageContext, row, level);
        addInfoTextEditor(pageContext, row, level);
        return row;
    }

    /**
     * Adds a cell holding a color bean and two choices, bold and italics, backed by FontWeightVO1
     * and FontStyleVO1. Each binds to an attribute carrying the level suffix, for example
     * HeaderTitleTextColor1.
     */
    private void addTitleTextEditor(OAPageContext pageContext, OAWebBean row,
                                    int level) {
        OAWebBean cell = createSubEditorCell(pageContext, "Title Text");
        OAWebBean editor =
            createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null,
                          "HeaderTitleTextEditorRN" + level);
        addColorBean(pageContext, editor, "Color", "HeaderTitleTextColor" +
                     level);
        addChoiceBean(pageContext, editor, "Bold", "FontWeightVO1",
                      "HeaderTitleTextWeight" + level);
        addChoiceBean(pageContext, editor, "Italics", "FontStyleVO1",
                      "HeaderTitleTextStyle" + level);
        cell.addIndexedChild(editor);
        row.addIndexedChild(cell);
    }

    /**
     * Adds a cell with two color beans, one for the header bar and one for the content area below
     * it, bound to HeaderBackgroundColor and HeaderContentBackgroundColor plus the level suffix.
     */
    private void addBackgroundEditor(OAPageContext pageContext, OAWebBean row,
                                     int level) {
        OAWebBean cell = createSubEditorCell(pageContext, "Background");
        OAWebBean editor = createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN",
                                         null,
                                         "HeaderBackgroundEditorRN" + level);
        addColorBean(pageContext, editor, "Header Bar",
                     "HeaderBackgroundColor" + level);
        addColorBean(pageContext, editor, "Content Area",
                     "HeaderContentBackgroundColor" + level);
        cell.addIndexedChild(editor);
        row.addIndexedChild(cell);
    }

    /**
     * Unlike the other cells, this one calls createSubEditorCell with the extra true argument. Its
     * inner layout stretches fields to 100% width and holds one color bean for HeaderInfoTextColor
     * plus the level.
     */
    private void addInfoTextEditor(OAPageContext pageContext, OAWebBean row,
                                   int level) {
        OAWebBean cell =
            createSubEditorCell(pageContext, "Infomation Text", true);
        OAWebBean editor = createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN",
                                         null, "HeaderBackgroundEditorRN");
        editor.setAttributeValue(FIELD_WIDTH_ATTR, "100%");
        addColorBean(pageContext, editor, "Color", "HeaderInfoTextColor" +
                     level);
        cell.addIndexedChild(editor);
        row.addIndexedChild(cell);
    }
}
