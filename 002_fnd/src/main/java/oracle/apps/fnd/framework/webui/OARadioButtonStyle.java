/*
 * Declares a package-private class with a version-control header constant as its only member; it
 * has no behavior.
 */
package oracle.apps.fnd.framework.webui;

/***************************************************************************
 * This is a Stylesheet class for  <code>radioButtonBean</code>
 *
 ***************************************************************************
 */
class OARadioButtonStyle
{
  /**
   * Public, but the class is package-private, so only this package can reach it.
   */
  public static final String RCS_ID=
    "$Header: OARadioButtonStyle.java 120.0 2005/05/07 07:55:38 appldev noship $";

}
