/*
 * Contract for a request controller whose pre-processing, validation and post-processing hooks
 * take the raw argument array and may throw, and whose exception handler turns any Throwable into
 * a DOM Node.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.controller;

import oracle.apps.fnd.common.VersionInfo;

import org.w3c.dom.Node;

public interface IControl {
	// Abstract methods
	public void preProcess(Object[] args) throws Exception;

	public void postProcess(Object[] args) throws Exception;

	public void validate(Object[] args) throws Exception;

	public Node handleException(Throwable th);
	
	public boolean isDiagnositicsOn();

	// Constants
	public static final String RCS_ID =
			"$Header: IControl.java 120.0.12020000.3 2014/04/07 10:13:21 asmith noship $";
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
