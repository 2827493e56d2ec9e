/*
 * Package-private class whose sole declared member is a public constant version tag string, so it
 * supplies no runtime behaviour.
 */
package oracle.apps.fnd.framework.webui;

class OAWebBeanStyleImpl
{
    // ========================================================
    // Constants
    // ========================================================
    /**
   * Version tag
   */
    static final public String RCS_ID = "$Header: OAWebBeanStyleImpl.java 120.0 2005/05/07 07:59:22 builduser noship $";
}
// End of file.
