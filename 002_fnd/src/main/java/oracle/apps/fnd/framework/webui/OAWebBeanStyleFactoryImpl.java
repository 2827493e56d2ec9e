/*
 * Package-private class holding just a public constant version tag string; it declares no other
 * fields, methods or constructors.
 */
package oracle.apps.fnd.framework.webui;

class OAWebBeanStyleFactoryImpl
{
  // ========================================================
  // Constants
  // ========================================================

  /**
   * Version tag
   */
  static final public String RCS_ID = "$Header: OAWebBeanStyleFactoryImpl.java 120.0 2005/05/07 07:59:21 builduser noship $";
}
// End of file.
