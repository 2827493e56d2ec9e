/*
 * Holds one parsed invalidation: a numeric level with its text form, a value and a name, plus the
 * adapter it came from, built either from separate parts or from a colon-separated spec.
 */
package oracle.apps.fnd.common;

public class InvalidationEvent {
	public static final String RCS_ID = "$Header: InvalidationEvent.java 120.0.12020000.1 2014/03/04 15:52:28 buildacct noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: InvalidationEvent.java 120.0.12020000.1 2014/03/04 15:52:28 buildacct noship $", "oracle.apps.fnd.common");
	public String levelS, value, name;
	public int level;
	ArchitectureAdapter arch;

	public InvalidationEvent(String levelS, String value, String name, ArchitectureAdapter arch) {
		this.levelS = levelS;
		this.value = value;
		this.name = name;
		this.level = Integer.parseInt(this.levelS);
		this.arch = arch;
	}

	/**
	 * For spec "10004:K:X:N", level is 10004, value "K" and name "N", and "X" is ignored; fewer
	 * than four parts throws ArrayIndexOutOfBoundsException, and a non-numeric first part throws
	 * NumberFormatException.
	 */
	public InvalidationEvent(String spec, ArchitectureAdapter arch) {
		String[] part = spec.split(":");
		levelS = part[0];
		value = part[1];
		name = part[3];
		this.level = Integer.parseInt(this.levelS);
		this.arch = arch;
	}

	boolean isServer() {
		return 10001 == level;
	}
}
