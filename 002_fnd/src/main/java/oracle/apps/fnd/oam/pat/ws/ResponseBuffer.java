/*
 * Queues audited SOAP responses; when the shared SOAPBuffer logic flushes a batch, this starts a
 * new thread running a BufferedResponsesSaveThread given this buffer.
 */
package oracle.apps.fnd.oam.pat.ws;

public class ResponseBuffer extends SOAPBuffer
{
	public static final String RCS_ID="$Header: ResponseBuffer.java 120.10 2006/01/05 03:48:20 devuser noship $";

	public ResponseBuffer(int bufferCnt, long maxSaveInterval)
	{
		super(bufferCnt, maxSaveInterval);
	}

	protected void saveItemsInTemp()
	{
		Thread t = new Thread(new BufferedResponsesSaveThread(this));
		t.start();
	}
}
