package oracle.apps.fnd.oam.patch.uibeans.dbview;

//
// Extends DBParser with a row parser for Cabo tables.
//
public interface CaboParser extends DBParser {
  public static final String RCS_ID = "$Header: CaboParser.java 120.0 2005/05/07 10:26:43 devuser1 noship $";
  /**
   * Row conversion for Cabo tables, added on top of the DBParser contract.
   */
  Object[] parseCaboRow(Object[] obj, DBObject[] dbo);
}
