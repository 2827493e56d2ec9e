/*
 * Checked exception carrying only an optional message; loading the class records its RCS_ID with
 * VersionInfo.
 */
package oracle.apps.fnd.sso;

import oracle.apps.fnd.common.VersionInfo;

public class LinkAccountException extends Exception
{
	public static final String RCS_ID="$Header: LinkAccountException.java 120.1 2006/04/26 18:40:47 asmith noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso");

	public LinkAccountException()
	{
		super();
	}

	public LinkAccountException(String message)
	{
		super(message);
	}
}
