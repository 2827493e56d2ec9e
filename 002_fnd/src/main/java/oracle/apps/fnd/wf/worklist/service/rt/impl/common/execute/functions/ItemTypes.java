/*
 * Describes the item type lookup for a view-object executor: AdminItemTypesVO on
 * NotificationSearchAM, run through initQuery, returning Name and DisplayName columns. The single
 * parameter is an item type name prefix.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;

public class ItemTypes  extends Executable {
	public static final String RCS_ID = "$Header: ItemTypes.java 120.0.12020000.1 2013/03/25 15:58:57 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");   
	public String _name = "itemTypes";
	/* Item type name prefix is passed as parameter */
	public String[][] params = {{"Item Type ", null, "String", "0"}, };
	
	/**
	 * Each row gives the attribute, title, type, position and label; Name is labelled Display Name
	 * and DisplayName is labelled Name.
	 */
	public String[][] viewAttributes = { {"Name", "Name", "String", "0", null, null, "Display Name"}, {"DisplayName", "Display Name", "String", "1", null, null, "Name"}, };
	public ItemTypes() {
		setExecutor();
	}
	//abstract methods
	// Need to validate context
	public void initialize(Object context) throws Exception {
		if (_exec == null)
			throw new Exception("Executor not initialized");
			// should do validation here.
		_exec.setParams(context);
	}
	public String getName() {
		return _name;
	}
	public String[][] getParams() {
		return params;
	}
	public String[][] getAttributes() {
		return viewAttributes;
	}
	public void setParameters(String value) {
		// A trailing % turns the value into a prefix pattern; for example, WF becomes WF%.
		params[0][1] = value + "%";
	}
	/**
	 * setExecutor.
	 */
	public void setExecutor() {
		_exec = new VOExecutor();
	}
	public String getCannonicalAMName() {
		return "oracle.apps.fnd.wf.worklist.server.NotificationSearchAM";
	}
	public String getVOName() {
		return "AdminItemTypesVO";
	}
	public String getImplMethod() {
		return "initQuery";
	}
}
