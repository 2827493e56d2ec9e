/*
 * Holds only an RCS_ID version header constant and nothing else.
 */
package oracle.apps.fnd.sso;

public class HttpLanguageMap 
{
	public static final String RCS_ID = "$Header: HttpLanguageMap.java 120.1 2006/04/26 09:49:46 asmith noship $";
}
