/*
 * Contains just an RCS_ID version header constant and no behavior.
 */
package oracle.apps.fnd.sso;

public class PortalSessionManager
{
    public static final String RCS_ID = "$Header: PortalSessionManager.java 120.14 2006/04/28 13:34:42 bjones noship $";
}
