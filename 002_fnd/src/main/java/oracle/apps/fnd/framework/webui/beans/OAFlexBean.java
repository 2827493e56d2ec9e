/*
 * Package-private class whose only member is a version string constant.
 */
package oracle.apps.fnd.framework.webui.beans;

class OAFlexBean
{
  public static final String RCS_ID =
    "$Header: OAFlexBean.java 120.0 2005/05/07 08:00:14 relmgr noship $";
 }
