/*
 * Contract for an executor that runs an Executable and fetches its data, accepts parameters as an
 * untyped object and reports an estimated count as a long.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.execute;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;

public interface IExecutor {
	// Standard contract
	public Object getData(Executable exec) throws Exception;

	public void execute(Executable exec) throws Exception;

	public void setParams(Object params);
	
	public long getEstimatedCount();
	// Constants
	public static final String RCS_ID =
			"$Header: IExecutor.java 120.0.12020000.2 2016/08/29 15:27:58 bjones noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
