package oracle.apps.fnd.soa.monitor;

/**
 * Subclass for creating concrete Request buffer. This facilitates the
 * other non-module to create Request Buffer without having to do anything
 * other than specifying the size and timeout. 
 */

public class RequestBuffer extends SOAPBuffer {
  public static final String RCS_ID = "$Header: RequestBuffer.java 120.1 2009/12/22 07:56:34 asmith ship $";
	
	public RequestBuffer(int size, long timeoutPeriod) {
		super(size,timeoutPeriod);
	}

	/**
	 * Each call starts a new thread, so this returns before the requests are saved and does not
	 * report save failures.
	 */
	protected void saveItemsInTemp(SOAPMessage[] msgsToBeSaved) {
		new Thread(new BufferedRequestsSaveThread(msgsToBeSaved)).start();
	}
}
