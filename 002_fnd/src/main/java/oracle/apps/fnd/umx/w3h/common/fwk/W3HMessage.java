/*
 * Holds a message name and an array of token strings. The index-based accessors ignore an
 * out-of-range index, with the setter doing nothing and the getter returning null. After the
 * no-argument constructor the array is null, so both throw NullPointerException until
 * setTokenName(String[]) is called.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

public class W3HMessage {
	public static final String RCS_ID = "$Header: W3HMessage.java 120.0 2008/11/20 11:48:23 devuser noship $";

	private String messageName;
	private String[] tokenName;

	public W3HMessage() {
	}

	public W3HMessage(String message, String tokenName) {
		this.messageName = message;
		this.tokenName = new String[1];
		this.tokenName[0] = tokenName;
	}

	public W3HMessage(String message, String[] tokenName) {
		this.messageName = message;
		this.tokenName = tokenName;
	}

	public String getMessageName() {
		return this.messageName;
	}

	public void setMessageName(String message) {
		this.messageName = message;
	}

	public String[] getTokenName() {
		return this.tokenName;
	}

	public void setTokenName(String[] tokenName) {
		this.tokenName = tokenName;
	}

	public void setTokenName(int tokenIndex, String tokenValue) {
		if ( tokenIndex > -1 && tokenIndex < this.tokenName.length ) {
			this.tokenName[tokenIndex] = tokenValue;
		}
	}

	public String getTokenName(int tokenIndex) {
		if ( tokenIndex > -1 && tokenIndex < this.tokenName.length ) {
			return this.tokenName[tokenIndex];
		} else {
			return null;
		}
	}
}
