/*
 * Declares a package-private class with a version-control header constant as its only member; it
 * has no behavior.
 */
package oracle.apps.fnd.framework.webui;

/***************************************************************************
 * This is a Stylesheet class for  <code>rawTextBean</code>
 *
 ***************************************************************************
 */
class OARawTextStyle
{
  /**
   * Public, but the class is package-private, so only this package can reach it.
   */
  public static final String RCS_ID=
    "$Header: OARawTextStyle.java 120.0 2005/05/07 07:55:46 appldev noship $";

}
