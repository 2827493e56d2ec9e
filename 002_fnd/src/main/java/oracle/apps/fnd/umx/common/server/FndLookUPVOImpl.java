package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * FndLookUPVOImpl - A generic view object to hold defined lookups.
 */
public class FndLookUPVOImpl extends OAViewObjectImpl {
    
  // Class name for logging purpose
  private final String gClassName = "fnd.umx.FndLookUPVOImpl";

  public static final String RCS_ID="$Header: FndLookUPVOImpl.java 120.0 2005/05/07 12:14:51 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Retrieve the set of allowable values for a given lookupType
   * @param lookupType - Lookup Type string
   */ 
  public void getFndLookUp( String lookupType ) { 
      
    // Update log   
    String _strLogPrefix = null;
    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      _strLogPrefix = gClassName + ".getFndLookUp";
      writeDiagnostics( _strLogPrefix + ".begin",       
          "Entering Method " + _strLogPrefix, 
          OAFwkConstants.PROCEDURE );
      writeDiagnostics( _strLogPrefix,
          "lookUpType=" + 
          ((lookupType == null)? "null" : lookupType.toString()),
          OAFwkConstants.PROCEDURE );
    }

    // A null type runs no query and leaves the rows of the previous query in place.
    if( lookupType != null)
    {
      getFndLookUp( lookupType, 
          "%", 
        "%" );
    }

    // Update log   
    if( isLoggingEnabled( OAFwkConstants.PROCEDURE ))
      writeDiagnostics( _strLogPrefix + ".end",
          "Exiting Method " + _strLogPrefix, 
          OAFwkConstants.PROCEDURE );    
      
  }
    
    
  /**
   * Retrieve the set of allowable values for a given lookupType and lookupCode
   * @param lookupType - Lookup Type string
   * @param lookupCode - Lookup Code string
   */ 
  public void getFndLookUp( String lookupType, String lookupCode ) {
      
    // Update log              
    String _strLogPrefix = null;
    if( isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      _strLogPrefix = gClassName + ".getFndLookUp";
      writeDiagnostics( _strLogPrefix + ".begin",              
          "Entering Method " + _strLogPrefix, 
          OAFwkConstants.PROCEDURE );          
      writeDiagnostics( _strLogPrefix,                        
          "lookUpType=" + 
          ((lookupType == null)? "null" : lookupType.toString()),
          OAFwkConstants.PROCEDURE ); 
      writeDiagnostics( _strLogPrefix,                            
          "lookUpCode=" + 
          ((lookupCode == null)? "null" : lookupCode.toString()),
          OAFwkConstants.PROCEDURE );          
    }         

    // If either argument is null no query runs.
    if( lookupType != null && lookupCode != null)          
    { 
      // Match lookup codes irrespective of their tag.
      getFndLookUp( lookupType, 
          lookupCode, 
        "%" );
    }

    // Update log               
    if( isLoggingEnabled( OAFwkConstants.PROCEDURE ))
      writeDiagnostics( _strLogPrefix + ".end",              
          "Exiting Method " + _strLogPrefix, 
          OAFwkConstants.PROCEDURE );      
  }

  /**
   * Retrieve the set of allowable values for a given lookupType, lookupCode and tag
   * @param lookupType - Lookup Type string
   * @param lookupCode - Lookup Code string
   * @param tag - Tag string
   */ 
  public void getFndLookUp( String lookupType, String lookupCode, String tag ) {
      
    String _strLogPrefix = null;
    if( isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      _strLogPrefix = gClassName + ".getFndLookUp";
      writeDiagnostics( _strLogPrefix + ".begin",       
          "Entering Method " + _strLogPrefix, 
          OAFwkConstants.PROCEDURE );          
      writeDiagnostics( _strLogPrefix,                        
          "lookUpType=" + 
          ((lookupType == null)? "null" : lookupType.toString()),
          OAFwkConstants.PROCEDURE ); 
      writeDiagnostics( _strLogPrefix,                            
          "lookUpCode=" + 
          ((lookupCode == null)? "null" : lookupCode.toString()),
          OAFwkConstants.PROCEDURE );   
      writeDiagnostics( _strLogPrefix,                            
          "tag=" + 
          ((tag == null)? "null" : tag.toString()),
          OAFwkConstants.PROCEDURE );                    
          
    }         

    // Only this overload queries. Slots 0 to 2 hold type, code and tag and are bound by position,
    // so their order must match the view object's placeholders.
    if( lookupType != null && lookupCode != null && tag != null)          
    { 
      // Skip the query when the same parameters are already bound
      boolean reQuery = true;
      // Re-executes unless the view object is already prepared with the same three values. Calling
      // getFndLookUp(type) twice in a row queries once, since both calls bind (type, "%", "%").
      if (isPreparedForExecution())
      {
        Object[] paramValues = getWhereClauseParams();
        // Calling equals on the new values makes a null bound value count as different, which
        // forces a requery.
        if (paramValues != null && paramValues.length > 0
            && lookupType.equals((String)paramValues[0])
            && lookupCode.equals((String)paramValues[1])
            && tag.equals((String)paramValues[2]))
        {
          reQuery = false;
        }
      }                                 
      if (reQuery)
      {
        setWhereClauseParam(0, lookupType);
        setWhereClauseParam(1, lookupCode);
        setWhereClauseParam(2, tag);
        
        executeQuery();
      }       
    }
    if( isLoggingEnabled( OAFwkConstants.PROCEDURE ))
      writeDiagnostics( _strLogPrefix + ".end",                     
          "Exiting Method " + _strLogPrefix, 
          OAFwkConstants.PROCEDURE );   
  }    
}
