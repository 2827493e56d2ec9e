/*
 * Package-private class whose only member is a version header constant.
 */
package oracle.apps.fnd.framework.webui;

class OACellFormatStyle
{
  public static final String  RCS_ID = "$Header: OACellFormatStyle.java 120.0 2005/05/07 07:45:58 appldev noship $";

}
