/*
 * Declares a class whose only member is a public header string constant.
 */
package oracle.apps.fnd.framework.webui;

public class OAWebBeanImpl
{
  public static final String RCS_ID =
    "$Header: OAWebBeanImpl.java 120.0 2005/05/07 07:58:53 builder noship $";
}
