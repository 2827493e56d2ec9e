package oracle.apps.fnd.soa.monitor;

/**
 * Subclass for creating concrete Response buffer. This facilitates the
 * other non-module to create Response Buffer without having to do anything
 * other than specifying the size and timeout. 
 */
public class ResponseBuffer extends SOAPBuffer {
  public static final String RCS_ID = "$Header: ResponseBuffer.java 120.1 2009/12/22 08:00:02 asmith ship $";

	public ResponseBuffer(int size, long timeoutPeriod) {
		super(size,timeoutPeriod);
	}

	/**
	 * Each call starts a new thread, so this returns before the responses are saved and does not
	 * report save failures.
	 */
	protected void saveItemsInTemp(SOAPMessage[] msgsToBeSaved) {
		new Thread(new BufferedResponsesSaveThread(msgsToBeSaved)).start();
	}
}
