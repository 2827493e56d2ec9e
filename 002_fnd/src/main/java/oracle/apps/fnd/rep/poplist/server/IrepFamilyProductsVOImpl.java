/*
 * Runs the product query for a product family, passing the family abbreviation as the single bind
 * parameter.
 */
package oracle.apps.fnd.rep.poplist.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class IrepFamilyProductsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: IrepFamilyProductsVOImpl.java 120.0 2005/05/07 08:53:34 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.rep.server");

  public void initQuery(String familyAbbrev) {
    StringBuffer bindBuffer = new StringBuffer (500);
    final Vector params = new Vector (1);
    int bindVarNumber = 0;
    // Clears any parameters left from an earlier call before the where clause is replaced.
    setWhereClauseParams (null);

    //
    // Build list of product tags for a given product family
    //
    if( (familyAbbrev != null) && !"".equals(familyAbbrev.trim()) ) {
      params.addElement (familyAbbrev);
      bindVarNumber++;
    }

    // Nothing is ever appended to the buffer, so the where clause is set to an empty string.
    setWhereClause (bindBuffer.toString());
    // Always one slot: for a null or blank abbreviation such as "  ", the Vector is empty,
    // copyInto copies nothing and the slot stays null.
    Object whereParams [] = new Object [1];
    params.copyInto (whereParams);
    setWhereClauseParams (whereParams);
    executeQuery();
  }
}
