package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

/**
 * View Object for fnd_document_entities.
 *
 */
public class FndDocumentEntitiesVlVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID=
      "$Header: FndDocumentEntitiesVlVOImpl.java 120.0 2005/05/07 11:09:15 appldev noship $";

  /**
   *
   * This is the default constructor (do not remove)
   */
  public FndDocumentEntitiesVlVOImpl()
  {
  }

  //developer defined custom methods

  public void sampleFndDocumentEntitiesVlVOImplExportable()
  {
  }

  public void sampleFndDocumentEntitiesVlVOImplExportable2( String string)
  {
  }

  /**
   *
   * Utility to get the PK columns of a document entity.
   * @return array of 5 String values for the pk column names, null
   * if dataObjectCode is not found.
   */
  public String[] getPkColumns(String dataObjectCode)
    {
      String[] names = null;
      // Clears any bind left from an earlier call before the where clause is replaced, so only the
      // new value is bound to :1.
      setWhereClauseParams(null);
      setWhereClause("data_object_code = :1");
      setWhereClauseParam(0, dataObjectCode);
      // The where clause stays set on this view after return, so later queries on the same
      // instance keep this filter.
      executeQuery();
      // Returns null when no row matches. Otherwise only the first matching row is read, and the
      // array always has five entries.
      if (hasNext())
      {
        names = new String[5];
        Row row = next();
        names[0] = (String) row.getAttribute("Pk1Column");
        names[1] = (String) row.getAttribute("Pk2Column");
        names[2] = (String) row.getAttribute("Pk3Column");
        names[3] = (String) row.getAttribute("Pk4Column");
        names[4] = (String) row.getAttribute("Pk5Column");
      }

      return  names;
    }

}
