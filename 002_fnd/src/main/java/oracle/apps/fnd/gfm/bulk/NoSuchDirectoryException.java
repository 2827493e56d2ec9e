package oracle.apps.fnd.gfm.bulk;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

/** Signals that a directory path does not exist.
*/


public class NoSuchDirectoryException extends IOException  {

	public static final String RCS_ID="$Header: NoSuchDirectoryException.java 120.0 2006/06/25 14:13:49 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.bulk");


	/**
	 * Constructs an <code>NoSuchDirectoryException</code> with no detail message.
	 */
	public NoSuchDirectoryException() {
		// As an IOException subtype, it passes through any method that declares IOException and is
		// caught by IOException handlers.
		super();
	}

	/**
	 * Constructs an <code>NoSuchDirectoryException</code> with the specified detail
	 * message.
	 *
	 * @param   s   the detail message.
	 */
	public NoSuchDirectoryException(String s) {
		super(s);
	}


}
