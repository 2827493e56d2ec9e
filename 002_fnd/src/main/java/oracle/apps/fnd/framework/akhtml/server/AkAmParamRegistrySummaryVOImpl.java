package oracle.apps.fnd.framework.akhtml.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AkAmParamRegistrySummaryVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor (do not remove)
   */
  public AkAmParamRegistrySummaryVOImpl()
  {
  }

  public static final String RCS_ID="$Header: AkAmParamRegistrySummaryVOImpl.java 120.1 2005/06/05 15:06:57 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.akhtml.server");
  /**
   * Call this method to execute the query on the Search Results
   * @param pApplicationName Application Name to Query
   * @param pApplicationmoduleDefnName Applicationmodule Defn Name to Query
   * @param pParamName Param Name to Query
   * @param pParamSource Param Source to Query
   */
   public void initQuery(
                         String pApplicationName,            // Application Name
                         String pApplicationmoduleDefnName,  // Applicationmodule Defn Name
                         String pParamName,                  // Parameter Name
                         String pParamSource                 // Parameter Source
                         )
   {
    // The WHERE text and its bind values are built in step. criteriaIndex numbers the :n
    // placeholders starting at 1.
    StringBuffer criteria = new StringBuffer(128);
    Vector criteriaValues = new Vector(4);
    int criteriaCount = 0;
    int criteriaIndex = 0;

    // Dropping cached rows and the previous clause and binds makes every search start from
    // scratch.
    clearCache();
     setWhereClauseParams(null);

     // clear the where clause here
     this.setWhereClause(null);

     // A null or whitespace-only criterion is left out of the WHERE clause entirely.
     if(pApplicationName != null && !"".equals(pApplicationName.trim()))
     {
       // Application name and parameter source must match exactly.
       criteria.append(" APPLICATION_NAME = :");
       criteriaIndex++;
       criteria.append(criteriaIndex);
       criteriaValues.addElement(pApplicationName);
       criteriaCount++;
     }

     if(pApplicationmoduleDefnName != null && !"".equals(pApplicationmoduleDefnName.trim()))
     {
       if(criteriaCount > 0)
         criteria.append(" AND ");
 
         // Name criteria match as substrings. Example: "Po" is bound as "%Po%".
         criteria.append(" APPLICATIONMODULE_DEFN_NAME like :");         
         criteriaIndex++;
         criteria.append(criteriaIndex);
         criteriaValues.addElement("%"+pApplicationmoduleDefnName+"%");
         criteriaCount++;
     }
     
     if(pParamName != null && !"".equals(pParamName.trim()))
     {
       if(criteriaCount > 0)
       criteria.append(" AND ");
       
       criteria.append(" PARAM_NAME like :");
       criteriaIndex++;
       criteria.append(criteriaIndex);
       criteriaValues.addElement("%"+pParamName+"%");
       criteriaCount++;
     }
     
     if(pParamSource != null && !"".equals(pParamSource.trim()))
     {
       if(criteriaCount > 0)
         criteria.append(" AND ");
 
         criteria.append(" PARAM_SOURCE = :");         
         criteriaIndex++;
         criteria.append(criteriaIndex);
         criteriaValues.addElement(pParamSource);
         criteriaCount++;
     }
    
    // With no criteria the clause stays null and the query returns every row.
    if(criteriaIndex > 0)
    {
      Object[] bindParams = new Object[criteriaIndex];
      // Values are copied in the order they were added, so array element n-1 fills :n. Example:
      // only a parameter name and source gives PARAM_NAME like :1 AND PARAM_SOURCE = :2.
      criteriaValues.copyInto(bindParams);
      this.setWhereClause(criteria.toString());
      this.setWhereClauseParams(bindParams);
     }
     /* Execute the query - with the defined where clause and bind
        values, execute the query to get the results */
     executeQuery();
   }

}
