/*
 * Defines an empty class with only a version header constant and a no-argument constructor.
 */
package oracle.apps.fnd.wf.diagnose;

public class WebServicesHelloTest
{
public static final String RCS_ID="$Header: WebServicesHelloTest.java 120.0 2005/05/07 11:23:47 builduser noship $";

	public WebServicesHelloTest()
	{
	}
}
