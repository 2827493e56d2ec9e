/*
 * Filters the properties query by application ID and collaboration type, then reads the
 * destination URL from the current row. query clears earlier clauses and bind values, adds one
 * condition per nonblank argument, binds each in turn, and executes; getDestinationUrl should be
 * called afterward.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Desciption: View Object around The Query to get properties<br>
 **/

// ---------------------------------------------------------------------
// ---------Track Version Statement-------------------------------------
// ---------------------------------------------------------------------
public class ClnChPropertiesVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID=
  "$Header: ClnChPropertiesVOImpl.java 120.0 2005/10/06 04:44:05 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.server");
  
  public void query( String ApplicationID, String CollaborationType ) {

  	String WhereClause = "";
  	// Starts at -1 so the first accepted condition binds at index 0; with both arguments set,
  	// indices 0 and 1 are used.
  	int queryWhereCount = -1;
  	setWhereClauseParams( null );
  	setWhereClause( null );
  	// Condition 1: Application ID 
  	if( ApplicationID != null && !ApplicationID.trim().equals( "" )) {
    	WhereClause = WhereClause+" APPLICATION_ID = :1";
    	queryWhereCount++;
    	setWhereClauseParam( queryWhereCount, ApplicationID );
	  }
  	// Condition 2: Collaboration Type
  	if( CollaborationType != null && !CollaborationType.trim().equals( "" )) {
    	// Adds the conjunction only when an application condition came first, so both set gives "
    	// APPLICATION_ID = :1 and  COLLABORATION_TYPE = :2".
    	if( WhereClause.trim().length() != 0 ){
      		WhereClause+=" and ";
    	}
		WhereClause = WhereClause+" COLLABORATION_TYPE = :2";
		queryWhereCount++;
		setWhereClauseParam( queryWhereCount, CollaborationType );
	  }//if close

	setWhereClause( null );
  	setWhereClause( WhereClause );
  	executeQuery();
}//query close

public String getDestinationUrl(){
	// Returns null when no row is current, such as before any query has run.
	if (getCurrentRow() == null) {
		return null;
	}
	return (String)getCurrentRow().getAttribute("DestinationUrl");
	}
}
