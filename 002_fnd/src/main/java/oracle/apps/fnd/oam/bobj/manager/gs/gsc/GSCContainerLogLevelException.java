package oracle.apps.fnd.oam.bobj.manager.gs.gsc;

/**
 *  Class to represent GSCContainerLogLevel exceptions, GSCContainerLogLevel is the
 *  class that's invoking the service component's
 *  FND_SVC_COMPONENT.REFRESH_CONTAINER_LOG_LEVEL routine.
 */
public class GSCContainerLogLevelException extends Exception {

	public static final String RCS_ID = "$Header: GSCContainerLogLevelException.java 120.0 2005/05/07 10:18:43 builder noship $";

	public GSCContainerLogLevelException() {
		super();
	}
	/**
	 * Carries either the procedure's error text or a description of the SQL failure.
	 */
	public GSCContainerLogLevelException(String msg) {
		super(msg);
	}

}
