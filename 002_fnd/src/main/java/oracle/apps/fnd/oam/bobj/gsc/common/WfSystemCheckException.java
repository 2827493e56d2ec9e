/*
 * Checked exception thrown by WfSystemCheck when a database query fails; it carries the
 * SQLException's message text only.
 */
package oracle.apps.fnd.oam.bobj.gsc.common;

/**
 * Workflow system check exception
 */
public class WfSystemCheckException extends Exception {
	public static final String RCS_ID =
		"$Header: WfSystemCheckException.java 120.0 2005/05/07 10:17:39 builduser noship $";

	public WfSystemCheckException() {
		super();
	}
	
	public WfSystemCheckException(String msg) {
		super(msg);
	}	
	
}
