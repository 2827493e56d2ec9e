/*
 * Package-private class that holds only a version header constant.
 */
package oracle.apps.fnd.framework.webui;

class OADescriptiveFlexStyle
{
  public static final String RCS_ID = "$Header: OADescriptiveFlexStyle.java 120.0 2005/05/07 07:48:51 appldev noship $";

}
