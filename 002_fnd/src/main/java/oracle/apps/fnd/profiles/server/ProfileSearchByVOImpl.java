/*
 * Returns the Meaning of the first row whose LOOKUP_CODE matches a pattern, by binding the pattern
 * to the where clause, running the query and reading the first row through a named row set
 * iterator.
 */
package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSetIterator;

public class ProfileSearchByVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = 
    "$Header: ProfileSearchByVOImpl.java 120.0 2005/05/07 10:44:54 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**This is the default constructor (do not remove)
   */
  public ProfileSearchByVOImpl()
  {
  }

  public String GetMeaningForPrompt(String pPromptType)
  {

    String retVal = null;
    ProfileSearchByVORowImpl curRow=null;
    
    setWhereClauseParams(null);

    // A where clause set earlier is kept, so it must take the pattern as its only bind at index 0.
    if (getWhereClause() == null)
    {
     setWhereClause("LOOKUP_CODE LIKE :1");
    }
    setWhereClauseParam(0,pPromptType);
    executeQuery();

    // The named iterator is reused on later calls.
    RowSetIterator lIterator = this.findRowSetIterator("lookupRows");
    if (lIterator == null) 
    {
      lIterator = this.createRowSetIterator("lookupRows");
    } 

    // With no matching row this yields null, and the method returns null.
    curRow=(ProfileSearchByVORowImpl)lIterator.first();      
    if (curRow != null)
      retVal=curRow.getMeaning();

    return retVal;
  }
}
