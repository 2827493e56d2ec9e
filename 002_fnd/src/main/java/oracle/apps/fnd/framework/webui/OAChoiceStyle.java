/*
 * Package-private class holding only a version header string constant.
 */
package oracle.apps.fnd.framework.webui;

class OAChoiceStyle
{
  public static final String  RCS_ID = "$Header: OAChoiceStyle.java 120.0 2005/05/07 07:46:08 appldev noship $";
}
