/*
 * Filters the events that can be added to an event group, using the same steps as the agent-group
 * search. It binds the group GUID as parameter 0, gathers the non-blank fields into a Hashtable,
 * passes it to the inherited initQuery and runs the query. emptyDetails repeats these steps with
 * -1 for both the group GUID and a Guid filter.
 */
package oracle.apps.fnd.wf.bes.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewObjectImpl;
import oracle.apps.fnd.wf.bes.util.StringUtils;

public class AddEvtGroupsEventsVOImpl extends BesPlsqlViewObjectImpl {
  public static final String RCS_ID = 
    "$Header: AddEvtGroupsEventsVOImpl.java 120.0 2005/05/07 11:34:01 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");
  
  
  public AddEvtGroupsEventsVOImpl() {}    
  public void initQuery( String name, String displayName, String status,
                         String ownerName, String ownerTag, String groupGuid ) {
  
    // Clearing all binds first keeps a bind from an earlier query from outliving this one.
    this.setWhereClauseParams( null ) ;
    this.setWhereClauseParam( 0, groupGuid ) ;
    
    Hashtable searchValues = new Hashtable() ;
    // Name, DisplayName, OwnerName and OwnerTag are rewritten by makeGenericSearch before they are
    // stored; Status is stored as given. Null or empty fields are left out, since Hashtable
    // rejects null values.
    if ( ( name != null ) && ! name.equals( "" ) ) {
      name = StringUtils.makeGenericSearch( name ) ;
      searchValues.put( "Name", name ) ;
    }
    if ( ( displayName != null ) && ! displayName.equals( "" ) ) {
      displayName = 
          StringUtils.makeGenericSearch( displayName ) ;
      searchValues.put( "DisplayName", displayName ) ;
    }
    if ( ( status != null ) && ! status.equals( "" ) ) {
      searchValues.put( "Status", status ) ;
    }
    if ( ( ownerName != null ) && ! ownerName.equals( "" ) ){
      ownerName = 
          StringUtils.makeGenericSearch( ownerName ) ;
      searchValues.put( "OwnerName", ownerName ) ;
    }
    if ( ( ownerTag != null ) && ! ownerTag.equals( "" )){
      ownerTag = 
          StringUtils.makeGenericSearch( ownerTag ) ;
      searchValues.put( "OwnerTag", ownerTag ) ;
    }
  
    this.initQuery( searchValues ) ;
    this.executeQuery() ;
  } //eom
  public void emptyDetails() {
    this.setWhereClauseParams( null ) ;
    this.setWhereClauseParam( 0, "-1" ) ;
    Hashtable searchValues = new Hashtable() ;
    searchValues.put( "Guid", "-1" ) ;
    this.initQuery( searchValues ) ;  
    this.executeQuery() ;
  } //eom
  
}
