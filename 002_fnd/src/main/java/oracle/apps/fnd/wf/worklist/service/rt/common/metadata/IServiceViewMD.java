/*
 * Metadata for one service view: identifiers and type, the application module and view object
 * names with their implementation classes and methods, PL/SQL and SQL text, display title and
 * description, and its parameter and attribute metadata arrays.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.metadata;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.domain.Number;

public interface IServiceViewMD {

	public Number getViewid();

	public String getType();

	/**
	 * Executor.execute keeps only the part after the last dot of this value.
	 */
	public String getAm();

	public String getAmimpl();

	public String getAmimplmthd();

	public String getVo();

	public String getVoimpl();

	public String getVoimplmthd();

	public String getPlsql();

	public String getSql1();
	
	public String getTitle();
	
	public String getDescription();

	public IServiceViewParamsMD[] getViewParams();

	public IServiceViewAttrsMD[] getViewAttributes();
	
	// Constants
	public static final String RCS_ID = "$Header: IServiceViewMD.java 120.0.12020000.1 2013/03/25 11:05:29 asmith noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
