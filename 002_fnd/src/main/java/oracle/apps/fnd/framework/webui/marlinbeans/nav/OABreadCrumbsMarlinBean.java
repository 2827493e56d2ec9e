/*
 * Declares a package-private class with no behaviour, holding only a header constant.
 */
package oracle.apps.fnd.framework.webui.marlinbeans.nav;

/**
 * BreadCrumb marlin bean.
 */
class OABreadCrumbsMarlinBean
{
  /**
   * Version-control header string, exposed as a public constant.
   */
  public static final String RCS_ID =
    "$Header: OABreadCrumbsMarlinBean.java 120.0 2005/05/07 08:06:33 appldev noship $";


}
