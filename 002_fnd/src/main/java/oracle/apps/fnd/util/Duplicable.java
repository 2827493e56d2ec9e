package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * <b>Duplicable is used to represent abstract duplicate object</b>
 * </p>
 */
public interface Duplicable extends Cloneable {
	public static final String RCS_ID = "$Header: Duplicable.java 120.0 2005/05/07 11:19:48 appldev ship $";
	/**
	 * Runs on interface initialisation and records RCS_ID. The clone() below is public, so callers
	 * can copy any Duplicable.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

	/**
	 * Creates and returns a copy of this object.
	 */
	Object clone();
}
