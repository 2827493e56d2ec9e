package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * Interface for Encoder
 * </p>
 */
public interface Encoder
{

	public static final String RCS_ID = "$Header: Encoder.java 120.0 2005/05/07 11:19:49 appldev noship $";
	/**
	 * Not a compile-time constant, so this runs when the interface is initialised and records
	 * RCS_ID.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

	/**
	 * Encodes the given data.
	 *
	 * @param plainText byte[]
	 * @return byte[]
	 */
	byte[] encode(byte[] plainText);
}
