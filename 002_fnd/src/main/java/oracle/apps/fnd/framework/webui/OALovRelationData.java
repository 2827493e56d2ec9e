/*
 * Holds only a version header constant.
 */
package oracle.apps.fnd.framework.webui;

class OALovRelationData
{
  public static final String RCS_ID = "$Header: OALovRelationData.java 120.0 2005/05/07 07:52:42 appldev noship $";
}
