/*
 * Holds only a version header string; the class declares no fields or methods beyond it.
 */
package oracle.apps.fnd.framework.webui.data.table;

public class OATableNodeData
{
  /**
   * CVS identifier.
   */
  public static final String RCS_ID = 
    "$Header: OATableNodeData.java 120.0 2005/05/07 08:07:01 appldev noship $";
}
