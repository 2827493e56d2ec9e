package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.DataVerificationException;

/**
 * <p>
 * <b>Decoder is used to represent decoder functionality</b>
 * </p>
 */
public interface Decoder
{
	public static final String RCS_ID = "$Header: Decoder.java 120.0 2005/05/07 11:19:47 appldev noship $";
	/**
	 * Not a compile-time constant, so this call runs when the interface is initialised and records
	 * RCS_ID for the package.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

	/**
	 * Decodes the given data.
	 *
	 * @param input byte[]
	 * @throws DataVerificationException
	 * @return byte[]
	 */
	byte[] decode(byte[] input) throws DataVerificationException;
}
