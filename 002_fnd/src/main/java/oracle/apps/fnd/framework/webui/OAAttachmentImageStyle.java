/*
 * Declares only a source-control header string constant, with no behaviour.
 */
package oracle.apps.fnd.framework.webui;

class OAAttachmentImageStyle
{
  public static final String RCS_ID=
    "$Header: OAAttachmentImageStyle.java 120.0 2005/05/07 07:44:44 appldev noship $";
}
