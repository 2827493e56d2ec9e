/*
 * Holds a source revision header string and declares no behavior or state.
 */
package oracle.apps.fnd.framework.webui;

class OAPickListBean
{
  public static final String RCS_ID=
      "$Header: OAPickListBean.java 120.0 2005/05/07 07:55:08 devuser4 noship $";
}
