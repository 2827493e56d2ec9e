/*
 * Lays out a gradient editor with four stops: a label row, then a row with a color picker, a
 * percentage text field and a percent sign. Attribute names take the enclosing popup's parameter
 * string as prefix, so one controller serves any element it names. The request-phase overrides
 * only delegate to the base class; the beans are built in initialize.
 */
package oracle.apps.fnd.framework.laf.theme.webui.popup;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.theme.webui.AdvancedThemeGenericCO;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OATextInputBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;

public class GradientStopsCO extends AdvancedThemeGenericCO {
    public static final String RCS_ID =
    "$Header: GradientStopsCO.java 120.0.12020000.2 2018/03/06 12:51:43 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public GradientStopsCO() {
    }

    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

    }


    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean)


    {
        super.processFormRequest(pageContext, webBean);


    }

    protected void initialize(OAPageContext pageContext,
                              OAWebBean webBean)

    {
        // A POPUP ancestor is required: without one, popup is null and the getParameters call
        // throws a NullPointerException.
        OAPopupBean popup =
            (OAPopupBean)OAWebBeanUtils.findParentByType(webBean, "POPUP", OAPopupBean.class);
        String parameter = popup.getParameters();

        // Stops are numbered 1 to 4, so with parameter Header the names run from
        // HeaderGradientStop1Color to HeaderGradientStop4Percentage.
        for (int i = 1; i <= 4; i++) {
            // Label row for the stop
            OARowLayoutBean stopRow = new OARowLayoutBean();
            OAStaticStyledTextBean stopStyledText = new OAStaticStyledTextBean();
            stopStyledText.setText("Stop " + i);
            addToRow(stopRow, stopStyledText);
            webBean.addIndexedChild(stopRow);

            // Color and percentage inputs for the stop
            OARowLayoutBean inputRow = new OARowLayoutBean();
            // addColorBean is given this cell as parent and no prompt, so the picker sits
            // unlabelled in the first cell of the input row; the cell is added directly instead of
            // through addToRow.
            OACellFormatBean cf = new OACellFormatBean();
            addColorBean(pageContext, cf, null, parameter + "GradientStop" + i + "Color");
            inputRow.addIndexedChild(cf);

            // A spacer of width 10 separates the picker from the percentage field.
            OASpacerBean moduleSpacer = new OASpacerBean();
            moduleSpacer.setWidth(10);
            addToRow(inputRow, moduleSpacer);

            // The same name serves as the bean id and as the AdvancedThemeStyleVO1 attribute the
            // seven-column field is bound to.
            String txtInputName = parameter + "GradientStop" + i + "Percentage";
            OATextInputBean textInputBean =
                (OATextInputBean)createWebBean(pageContext, "TEXT_INPUT", null, txtInputName);

            textInputBean.setColumns(7);

            textInputBean.setViewUsageName("AdvancedThemeStyleVO1");
            textInputBean.setViewAttributeName(txtInputName);
            setRESTHandler(textInputBean);

            addToRow(inputRow, textInputBean);

            // A static % label follows the field in its own cell, ending the input row before the
            // row is added to the region.
            OAStaticStyledTextBean textbean = new OAStaticStyledTextBean();
            textbean.setText("%");
            addToRow(inputRow, textbean);
            webBean.addIndexedChild(inputRow);

        }
    }

    /**
     * Wraps child in a new cell format and appends that cell to the row, so each child occupies
     * its own cell in the order of the calls.
     */
    private void addToRow(OARowLayoutBean parentRow, OAWebBean child) {
        OACellFormatBean cf = new OACellFormatBean();
        parentRow.addCellFormat(cf);
        cf.addIndexedChild(child);
    }

}
