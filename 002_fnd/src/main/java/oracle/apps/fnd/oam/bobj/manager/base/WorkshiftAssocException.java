package oracle.apps.fnd.oam.bobj.manager.base;

/**
 *	Represents a workshift association exception
 *	<p>
 *	@rep:displayname WorkshiftAssocException
 *	@rep:lifecycle	stable
 */
public class WorkshiftAssocException
	extends Exception {

	public static final String RCS_ID = "$Header: WorkshiftAssocException.java 120.0 2005/05/07 10:18:11 buildusr noship $";

	/**
	 *	constructor with no parameter.
	 */
	public WorkshiftAssocException() {
		super();
	}

	/**
	 *	constructor with msg.
	 *	@param msg 
	 */
	public WorkshiftAssocException(String msg) {
		// Callers here pass either a formatted SQL message or an id from CpUtil.encodeMsgID.
		super(msg);
	}
}
