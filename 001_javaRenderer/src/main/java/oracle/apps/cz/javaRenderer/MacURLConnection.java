/*
 * Creates an HTTP connection through the JDK-internal sun.net.www HttpURLConnection, passing that
 * constructor the URL with its own host and port. getPort returns -1 when the URL names no port.
 */
package oracle.apps.cz.javaRenderer;

import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;

import sun.net.www.protocol.http.HttpURLConnection;

public class MacURLConnection extends sun.net.www.protocol.http.HttpURLConnection
{
	public static final String RCS_ID =
				"$Header: MacURLConnection.java 120.0.12020000.2 2015/12/15 09:32:02 kcoder ship $";
	
	public static final boolean RCS_ID_RECORDED =
				VersionInfo.recordClassVersion(RCS_ID,
				"oracle.apps.cz.javaRenderer");


	public MacURLConnection(URL url) 
	{
		super(url, url.getHost(), url.getPort());

	}

}
