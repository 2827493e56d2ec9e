package oracle.apps.fnd.ext.logging;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface transposes a <code>java.util.logging</code> level
 * integer value into the level integer value of another logging
 * subsystem.
 */
public interface LogLevelMapper {
	public static final String RCS_ID =
		"$Header: LogLevelMapper.java 120.1 2008/07/14 13:03:05 nchiring noship $";
	
	/**
	 * Evaluated when the interface is initialized, recording RCS_ID under this package.
	 */
	public static final boolean RCS_ID_RECORDED =
			VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.ext.logging");
	
	/**
	 * Transposes the given java-native log Level '<code>javaLoggingLevel</code>'
	 * into a custom log Level.
	 *
	 * @param javaLoggingLevel The java-logging integer Level.
	 * @return the transposed level matching the expected defined
	 * 		transposition policy.
	 */
	public int getTargetedLevel(int javaLoggingLevel);
}
