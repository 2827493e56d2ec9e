/*
 * Declares a package-private class whose only member is a version header string constant.
 */
package oracle.apps.fnd.framework.webui;

class OAFileUploadStyle
{
    public static final String RCS_ID =
      "$Header: OAFileUploadStyle.java 120.0 2005/05/07 07:49:26 acctone noship $";
}
