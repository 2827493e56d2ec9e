/*
 * Package-private class with no members besides its header identification string.
 */
package oracle.apps.fnd.framework.webui;

class OAWebBeanFieldImpl
{
  public static final String RCS_ID = 
    "$Header: OAWebBeanFieldImpl.java 120.0 2005/05/07 07:58:26 devuser3 noship $";
    
}
