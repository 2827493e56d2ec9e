/*
 * Package-private class whose only member is a public constant version tag string; it defines no
 * methods or behaviour.
 */
package oracle.apps.fnd.framework.webui;

class OAWebBeanStyle
{
  // ============================================================
  // Constants
  // ============================================================

  /**
   * Version tag
   */
  static final public String RCS_ID = "$Header: OAWebBeanStyle.java 120.0 2005/05/07 07:59:18 builduser noship $";
}
// End of file.
