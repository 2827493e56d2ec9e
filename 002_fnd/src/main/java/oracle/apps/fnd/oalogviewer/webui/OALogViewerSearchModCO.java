/*
 * Builds the module-filter part of the search form at request time. It is a field table with three
 * rows, each pairing a check box with a field: a framework label, the application id item, and a
 * free-text module pattern. On a first visit all three boxes start checked and the free-text
 * pattern starts as %. After the LogPageReturn session value is set, the boxes are built unchecked
 * and this code does not set the pattern text. OALogViewerSearchCO reads ModCheck1 to ModCheck3
 * together with AkAttributeApplId and AkOther, and adds one module like condition per checked box,
 * joined with or.
 */
package oracle.apps.fnd.oalogviewer.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class OALogViewerSearchModCO extends OAControllerImpl
{
	public static final String RCS_ID =  
        "$Header: OALogViewerSearchModCO.java 120.1 2005/06/22 09:38:37 atgops1 noship $";
	public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
            "oracle.apps.fnd.oalogviewer.webui");

	public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
	{
        super.processFormRequest(pageContext, webBean);
	} //end processFormRequest

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

		//this is to make Log Viewer return to its state if back button is clicked
		boolean pageReturned=(pageContext.getSessionValue("LogPageReturn")!=null ?
																true:false);

        // A new layout is created and appended on each request, so the rows below are rebuilt
        // every time the region renders.
        OAFieldTableLayoutBean webBeanFieldTableLayoutBean = (OAFieldTableLayoutBean)createWebBean(pageContext, "FIELD_TABLE_LAYOUT");
        webBean.addIndexedChild(webBeanFieldTableLayoutBean);

		// In the search controller, ModCheck1 becomes module like 'fnd.%'. ModCheck2 counts only
		// when AkAttributeApplId is not empty, and then adds the lower-cased value plus .%, so XYZ
		// becomes xyz.%. ModCheck3 uses the AkOther text exactly as typed.
		setupRow(pageContext,webBean,"ModCheck1",(!pageReturned),"FrameworkLabel",webBeanFieldTableLayoutBean); 
		setupRow(pageContext,webBean,"ModCheck2",(!pageReturned),"AkAttributeApplId",webBeanFieldTableLayoutBean); 
		setupRow(pageContext,webBean,"ModCheck3",(!pageReturned),"AkOther",webBeanFieldTableLayoutBean);
 	}

    /**
     * Creates one row of the field table: the named check box set to isChecked, and the named
     * region item beside it, each in its own cell so they line up as two columns. Both are created
     * from webBean's region definition, so the names must match items defined there, and the cast
     * requires checkBoxName to be a message check box. When the row starts checked and the item is
     * AkOther, its text is preset to %, a like pattern that matches any module.
     */
    private final void setupRow(OAPageContext pageContext,
                              OAWebBean webBean,
                              String checkBoxName,
                              boolean isChecked,
                              String itemName,
                              OAFieldTableLayoutBean webBeanFieldTableLayoutBean)
    {
        OARowLayoutBean webBeanrow = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
        //add the checkbox to the row
        OAWebBean webBeancheckItem = createWebBean(pageContext, webBean, checkBoxName);
        ((OAMessageCheckBoxBean)webBeancheckItem).setChecked(isChecked);
        //add a web bean item to the row
        OAWebBean webBeanitem = createWebBean(pageContext, webBean, itemName);	

		//preset the other-modules pattern so the user can modify it
		if (isChecked && "AkOther".equals(itemName))
				((OAMessageTextInputBean)webBeanitem).setText("%");

        // Each widget gets its own cell format, and the row holds them in the order added: check
        // box first, then the item.
        OACellFormatBean webBeancheckWrapper = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
        OACellFormatBean webBeanitemWrapper = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
        webBeancheckWrapper.addIndexedChild(webBeancheckItem);
        webBeanitemWrapper.addIndexedChild(webBeanitem);
        webBeanrow.addCellFormat(webBeancheckWrapper);
        webBeanrow.addCellFormat(webBeanitemWrapper);

        // Rows are appended in call order, so the order of the setupRow calls in processRequest
        // fixes the on-screen order.
        webBeanFieldTableLayoutBean.addRowLayout(webBeanrow);
    }

}
