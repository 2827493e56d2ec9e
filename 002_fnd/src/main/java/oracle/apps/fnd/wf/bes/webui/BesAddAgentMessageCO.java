/*
 * Adds a right-aligned button row to the region it controls. processRequest fills a flow layout
 * with the region's WfCancelButton and WfApplyButton items, in that order. It wraps that layout in
 * a cell whose horizontal alignment is "end" and appends the cell as the region's last child.
 * processFormRequest is not overridden.
 */
package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;

public class BesAddAgentMessageCO extends OAControllerImpl {
    public static final String RCS_ID = 
        "$Header: BesAddAgentMessageCO.java 120.0 2005/05/07 11:36:43 builduser ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");
    public static final int STANDARD_HSPACING = 5;
    
    public BesAddAgentMessageCO() {
    }
    
    public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
	{
		// The base class runs first, so the region's declared children exist before the button row
		// is appended after them.
		super.processRequest(oapagecontext, oawebbean);
        OAFlowLayoutBean flowlayoutbean =
            (OAFlowLayoutBean) createWebBean(oapagecontext, "FORM");
        flowlayoutbean.addIndexedChild(createWebBean(oapagecontext, oawebbean, "WfCancelButton"));
        flowlayoutbean.addIndexedChild(createWebBean(oapagecontext, oawebbean, "WfApplyButton"));
        OACellFormatBean oacellformatbean = 
            (OACellFormatBean)createWebBean(oapagecontext, "CELL_FORMAT");
        oacellformatbean.setHAlign("end");
        oacellformatbean.addIndexedChild(flowlayoutbean);
        oawebbean.addIndexedChild(oacellformatbean);
	}
}
