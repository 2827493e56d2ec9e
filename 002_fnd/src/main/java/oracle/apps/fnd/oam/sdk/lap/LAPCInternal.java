/*
 * Declares four argument-less void methods named for a label, SID and serial.
 */
package oracle.apps.fnd.oam.sdk.lap;

public interface LAPCInternal {
	public static final String RCS_ID = "$Header: LAPCInternal.java 120.0.12020000.1 2020/01/02 23:31:32 devuser noship $";

	void setLabel();
	void getLabel();
	void getSID();
	void getSerial();
}
