/*
 * Filters the agents that can be added to an agent group. initQuery binds the group GUID as
 * where-clause parameter 0, gathers the non-blank search fields into a Hashtable keyed by
 * attribute name, hands that to the inherited initQuery and then runs the query. emptyDetails
 * takes the same steps but uses -1 for the group GUID and for a Guid filter.
 */
package oracle.apps.fnd.wf.bes.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewObjectImpl;
import oracle.apps.fnd.wf.bes.util.StringUtils;

/**
 * Lists the agents that can be added to or removed from an agent group.
 */

public class AddAgtGroupAgentsVOImpl extends BesPlsqlViewObjectImpl {
  public static final String RCS_ID = 
    "$Header: AddAgtGroupAgentsVOImpl.java 120.0 2005/05/07 11:33:56 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");
  
  
  public AddAgtGroupAgentsVOImpl() {}
  
  public void initQuery( String name, String protocol, String address, 
                         String systemName, String direction, String status, String groupGuid ) {
  
    // This will clear the query from any pre-limitations
    this.setWhereClauseParams( null ) ;
    // This will set the groupguid parameter for the query
    this.setWhereClauseParam( 0, groupGuid ) ;
    
    Hashtable searchValues = new Hashtable() ;
    // Null and empty inputs add no entry, which also keeps null values out of the Hashtable, whose
    // put throws on null. Only Name goes through makeGenericSearch; the other fields are stored as
    // given.
    if ( ( name != null ) && ! name.equals( "" ) ) {
      name = StringUtils.makeGenericSearch( name ) ;
      searchValues.put( "Name", name ) ;
    }
    if ( ( protocol != null ) && ! protocol.equals( "" ) ) {
      searchValues.put( "Protocol", protocol ) ;
    }
    if ( ( address != null ) && ! address.equals( "" ) ) {
      searchValues.put( "Address", address ) ;
    }
    if ( ( systemName != null ) && ! systemName.equals( "" ) ) {
      searchValues.put( "SystemName", systemName ) ;
    }
    if ( ( direction != null ) && ! direction.equals( "" ) ) {
      searchValues.put( "Direction", direction ) ;
    }
    if ( ( status != null ) && ! status.equals( "" ) ) {
      searchValues.put( "Status", status ) ;
    }
  
    this.initQuery( searchValues ) ;
    this.executeQuery() ;
  } //eom
  public void emptyDetails() {
    // Binds are reset here just as in initQuery, so no earlier group GUID or filter carries over.
    this.setWhereClauseParams( null ) ;
    this.setWhereClauseParam( 0, "-1" ) ;
    Hashtable searchValues = new Hashtable() ;
    searchValues.put( "Guid", "-1" ) ;
    this.initQuery( searchValues ) ;  
    this.executeQuery() ;
  } //eom
  
}
