/*
 * Queues audited SOAP requests; when the shared SOAPBuffer logic flushes a batch, this starts a
 * new thread running a BufferedRequestsSaveThread given this buffer.
 */
package oracle.apps.fnd.oam.pat.ws;

public class RequestBuffer extends SOAPBuffer
{
	public static final String RCS_ID="$Header: RequestBuffer.java 120.9 2006/01/05 03:45:23 devuser noship $";

	public RequestBuffer(int bufferCnt, long maxSaveInterval)
	{
		super(bufferCnt, maxSaveInterval);
	}

	protected void saveItemsInTemp()
	{
		Thread t = new Thread(new BufferedRequestsSaveThread(this));
		t.start();
	}
}
