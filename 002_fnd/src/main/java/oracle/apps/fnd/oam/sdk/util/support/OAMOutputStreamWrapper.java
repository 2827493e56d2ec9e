package oracle.apps.fnd.oam.sdk.util.support;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *
 * This wrapper copies everything written to the servlet output stream
 * into a second output stream.
 */

public class OAMOutputStreamWrapper extends ServletOutputStream {
    public final static String RCS_ID = "$Header: OAMOutputStreamWrapper.java 120.0.12020000.2 2020/06/08 16:21:02 rsantis ship $";

    /**
     * Every byte goes to this stream first and then to the copy.
     */
    private ServletOutputStream _os = null;
    private OutputStream _os_copy = null;

    /**
     * constructor
     * @param jst original stream
     * @param copy stream receiving the copy
     */
    public OAMOutputStreamWrapper(ServletOutputStream  jst, OutputStream copy) {
	_os_copy = copy;
	_os = jst;
    }

    /**
     * override write, writes to both streams
     * @param i byte to write
     */
    public void write(int i) throws IOException {
	// Bulk writes inherited from OutputStream reach both streams through this method one byte at a
	// time. An IOException from either stream is logged at level 0 and is not passed to the
	// caller.
	try {
	    _os.write(i);
	    _os_copy.write(i);
	} catch(java.io.IOException e) {
	    Logger.println("I am here to catch u!",0);
	    Logger.println(e,0);
	}
    }

    /**
     * flush, flushes the original stream only
     */
    public void flush() throws IOException {
	// The copy stream is never flushed or closed here. Whoever supplied it must do both.
	_os.flush();
    }

    /**
     * close, closes the original stream only
     */
    public void close() throws IOException {
	_os.close();
    }

}
