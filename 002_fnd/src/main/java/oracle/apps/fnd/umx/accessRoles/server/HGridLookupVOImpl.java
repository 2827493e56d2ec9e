/*
 * View object over lookup values with three ways to set its query. One filters on whichever of
 * lookup type, lookup code and tag are non-blank. One builds an exact-match where clause with
 * positional bind variables. One selects a lookup type while leaving out one code. Each clears the
 * existing where clause and bind values, builds new ones and then executes. The first two do
 * nothing when the view object is already prepared, except that a new lookup type re-runs the
 * exact-match query; the exclusion query runs on every call.
 */
package oracle.apps.fnd.umx.accessRoles.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class HGridLookupVOImpl extends OAViewObjectImpl
{
  private final String gClassName = "fnd.umx.HGridLookupVOImpl";
  public static final String RCS_ID="$Header: HGridLookupVOImpl.java 120.0 2005/05/07 12:23:10 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove).
   */
  public HGridLookupVOImpl()
  {
  }

   /**
   * Initialize the where clause to fetch based on Lookup-type,
   * lookup-code , tag
   * and passed values..
   *
   */
  public void initQuery(String lookupType, String lookupCode,String tag)
  {
  final String methodName = "initQuery";

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      writeDiagnostics(gClassName + "." + methodName + ".begin", "Entering Method " + gClassName + "." + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(gClassName + "." + methodName, "lookupType=" + (lookupType == null ? "null" : lookupType.toString()), OAFwkConstants.PROCEDURE);
      writeDiagnostics(gClassName + "." + methodName, "lookupCode=" + (lookupCode == null ? "null" : lookupCode.toString()), OAFwkConstants.PROCEDURE);
      writeDiagnostics(gClassName + "." + methodName, "tag=" + (tag == null ? "null" : tag.toString()), OAFwkConstants.PROCEDURE);
    }
    // Only set up the query if the view object is not prepared for execution yet
   if ( !isPreparedForExecution())
    {
      // clear the Where Clauses
      setWhereClause(null);
      // Clearing both the clause and its bind values stops earlier parameters from being applied
      // to the new filter.
      setWhereClauseParams(null);

      //define the hashtable to store the view criteria values.
      Hashtable assocParameters = new Hashtable();

      // setup to execute the query
      boolean executeQuery=false;

       // If the Lookup type is given
      if(lookupType !=null && !"".equals(lookupType.trim()) )
      {
        // A value that is null or only whitespace is left out; a value that is present is stored
        // untrimmed.
        assocParameters.put("Lookup_type", lookupType);
        executeQuery=true;
      }
      if(lookupCode !=null && !"".equals(lookupCode.trim()) )
      {
        assocParameters.put("LookupCode", lookupCode);
        executeQuery=true;
      }
      if(tag !=null && !"".equals(tag.trim()) )
      {
        assocParameters.put("Tag", tag);
        executeQuery=true;
      }
      // if either one of the values are set then go ahead and execute the query
      if(executeQuery){
        // The Hashtable overload is called only when at least one value was stored.
        initQuery(assocParameters);
      }

      // This runs even when no value was given; in that case the query executes with the where
      // clause and bind values cleared above.
      executeQuery();
    }
  if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
    writeDiagnostics(gClassName + "." + methodName + ".end", "Exiting Method " + gClassName + "." + methodName, OAFwkConstants.PROCEDURE);
  }

  }


   /**
   * Initialize the where clause to fetch based on Lookup-type,
   * lookup-code , tag
   * and passed values..
   *
   */
    public void initAbsoluteQuery(String lookupType,
                                  String lookupCode, String tag) {
        final String methodName = "initAbsoluteQuery";
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(gClassName + "." + methodName + ".begin",
                             "Entering Method " + gClassName + "." + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(gClassName + "." + methodName,
                             "lookupType=" + (lookupType == null ? "null" :
                                              lookupType.toString()),
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(gClassName + "." + methodName,
                             "lookupCode=" + (lookupCode == null ? "null" :
                                              lookupCode.toString()),
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(gClassName + "." + methodName,
                             "tag=" + (tag == null ? "null" : tag.toString()),
                             OAFwkConstants.PROCEDURE);
        }

        // A view object that is not yet prepared is always queried.
        if (!isPreparedForExecution()) {
            doAbsoluteInitQuery(lookupType, lookupCode, tag);
        } else {
            // Bind slot 0 holds the lookup type set by doAbsoluteInitQuery, and the query re-runs
            // only when the new type differs from it. A change to lookupCode or tag alone
            // therefore keeps the current rows. lookupType must be non-null on this path, because
            // equals is called on it.
            Object[] params = getWhereClauseParams();
            String boundLookupType = null;
            if (params != null && params.length > 0) {
                boundLookupType = (String)params[0];
            }

            if (!lookupType.equals(boundLookupType)) {
                doAbsoluteInitQuery(lookupType, lookupCode, tag);
            }
        }

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(gClassName + "." + methodName + ".end",
                             "Exiting Method " + gClassName + "." + methodName,
                             OAFwkConstants.PROCEDURE);
        }
    }

    /**
     * Builds the exact-match where clause. Unlike initQuery, any non-null lookupCode or tag is
     * used, including an empty string, and clearCache drops rows fetched under the previous clause
     * before the query runs.
     */
    private void doAbsoluteInitQuery(String lookupType, String lookupCode,
                                     String tag) {
                                     
        final String methodName = "doAbsoluteInitQuery";
    
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(gClassName + "." + methodName + ".begin",
                             "Entering Method " + gClassName + "." + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(gClassName + "." + methodName,
                             "lookupType=" + (lookupType == null ? "null" :
                                              lookupType.toString()),
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(gClassName + "." + methodName,
                             "lookupCode=" + (lookupCode == null ? "null" :
                                              lookupCode.toString()),
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(gClassName + "." + methodName,
                             "tag=" + (tag == null ? "null" : tag.toString()),
                             OAFwkConstants.PROCEDURE);
        }

        setWhereClause(null);
        setWhereClauseParams(null);

        StringBuffer wc = new StringBuffer(100);

        // Bind numbers in the SQL start at 1 while setWhereClauseParam indexes start at 0. Each
        // stored index is therefore the new paramCount minus 2, which equals its bind number minus
        // 1.
        int paramCount = 1;
        int lookupTypeIndex = 0;
        int tagIndex = 0;
        int lookupCodeIndex = 0;
    
    
    
        wc.append(" lookup_type = :" + (paramCount++));
    
        if(lookupCode !=null ){
            wc.append("  AND LookupCode = :" + (paramCount++) +" ");
            lookupCodeIndex = paramCount -2;
        }
        // Example: with both lookupCode and tag, the clause is lookup_type = :1 AND LookupCode =
        // :2 AND tag = :3, bound at indexes 0, 1 and 2; with tag alone, tag becomes :2 at index 1.
        if(tag !=null ){
            wc.append("  AND tag = :" + (paramCount++) +" ");
            tagIndex = paramCount -2;
        }

        setWhereClause(wc.toString());
    
        setWhereClauseParam(lookupTypeIndex, lookupType);
    
        if (lookupCode != null)
            setWhereClauseParam(lookupCodeIndex, lookupCode);
    
        if (tag != null)
            setWhereClauseParam(tagIndex, tag);
    
        clearCache();


        executeQuery();

    
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(gClassName + "." + methodName + ".end",
                             "Exiting Method " + gClassName + "." + methodName,
                             OAFwkConstants.PROCEDURE);
        }
    }

    /** Use this method when you want to get all values for a lookup type
     * except one which you wish to remove
     */
     public void doLookupCodeExcludeQuery(String lookupType, String excludeLookupCode) {
        final String methodName = "doLookupCodeExcludeQuery";
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(gClassName + "." + methodName + ".begin",
                             "Entering Method " + gClassName + "." +
                             methodName, OAFwkConstants.PROCEDURE);
            writeDiagnostics(gClassName + "." + methodName,
                             "lookupType=" + (lookupType == null ? "null" :
                                              lookupType.toString()),
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(gClassName + "." + methodName,
                             "excludeLookupCode=" + (excludeLookupCode ==
                                                     null ? "null" :
                                                     excludeLookupCode.toString()),
                             OAFwkConstants.PROCEDURE);
        }
         setWhereClause(null);
         setWhereClauseParams(null);

         StringBuffer wc = new StringBuffer(100);
         // The binds are fixed: :1 is the lookup type at index 0, and :2 is the excluded code at
         // index 1 only when excludeLookupCode is non-null. With a null exclusion, every code of
         // the type is returned.
         wc.append(" lookup_type = :" + "1");
         if (excludeLookupCode != null)
             wc.append("  AND lookupCode <> :" + "2" + " ");
         setWhereClause(wc.toString());

        setWhereClauseParam(0, lookupType);
        if (excludeLookupCode != null)
            setWhereClauseParam(1, excludeLookupCode);



         // There is no isPreparedForExecution check here, so the cache is cleared and the query
         // reissued on every call.
         clearCache();
         executeQuery();


        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(gClassName + "." + methodName + ".end",
                             "Exiting Method " + gClassName + "." + methodName,
                             OAFwkConstants.PROCEDURE);
        }

    }


}
