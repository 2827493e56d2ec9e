/*
 * Holds the Content-Type strings a POST request may carry, as shared constants; the handler in
 * this package only traces the incoming Content-Type and reads every body as a serialized Java
 * object whatever its value.
 */
package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

/*******************************************************************************
 * Content-Types attributes for POST requests
 * 
 ******************************************************************************/
public interface ContentTypes {
	public static final String RCS_ID = "$Header: ContentTypes.java 120.0 2005/06/02 15:46:31 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
		 "oracle.apps.ieu.servlet");
	public static final String WWW_URL_ENCODED = "application/x-www-form-urlencoded";
	public static final String OCTET_STREAM = "application/octet-stream";
	public static final String JAVA_INTERNAL = "java-internal";
}
