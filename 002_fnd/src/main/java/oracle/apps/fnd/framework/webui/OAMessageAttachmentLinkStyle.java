/*
 * Declares an empty package-private class that holds only a header-string constant.
 */
package oracle.apps.fnd.framework.webui;

/**
 * OAMessageAttachmentLinkStyle
 *
 **/
class OAMessageAttachmentLinkStyle
{
  public static final String  RCS_ID = "$Header: OAMessageAttachmentLinkStyle.java 120.0 2005/05/07 07:53:02 devacct noship $";
}
