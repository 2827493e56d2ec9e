/*
 * Limits the interfaces list to a visibility level by filling the three positional bind
 * parameters, 0 to 2, that the view object's query uses. Both initQuery overloads map the caller's
 * level and flags to the three values in the same way. The four-argument overload also clears the
 * dynamic where clause first and can append SERVICEABLE_CLAUSE. Neither overload runs the query;
 * each ends by marking the object prepared for execution.
 */
package oracle.apps.fnd.rep.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfacesLOVVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID="$Header: InterfacesLOVVOImpl.java 120.1 2012/01/30 11:58:10 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

  /**This is the default constructor (do not remove) */
  public InterfacesLOVVOImpl() {
  }

  /**
   * Keeps only rows whose CLASS_TYPE is an enabled code under lookup type FND_REP_SERVICE_ENABLED.
   */
  public final String SERVICEABLE_CLAUSE = "exists(select 1 from FND_LOOKUPS where LOOKUP_TYPE = 'FND_REP_SERVICE_ENABLED' AND ENABLED_FLAG = 'Y' AND LOOKUP_CODE = CLASS_TYPE)";

  /**
   * This method populates the 3 bind values in the where clause.
   */

  public void initQuery(String canCreatePublicServices,
                        Boolean showServicePrivate,
                        Boolean showInternalId
  ) {

    String libVisibility1 = "PUBLIC";
    String libVisibility2 = "PUBLIC";
    String libVisibility3 = "PUBLIC";

    // A null level lets the flags widen the set: null, true, false binds PUBLIC, PRIVATE, PUBLIC.
    // Both flags are unboxed here, so a null Boolean throws NullPointerException.
    if (canCreatePublicServices == null) {
      libVisibility1 = "PUBLIC";
      if(showServicePrivate) {
        libVisibility2 = "PRIVATE";
      }
      else {
        libVisibility2 = "PUBLIC";
      }
      if(showInternalId) {
        libVisibility3 = "INTERNAL";
      }
      else {
        libVisibility3 = "PUBLIC";
      }
    }
    else if (canCreatePublicServices.equals("PUBLIC")) {
        // A named level fills all three slots with that one value.
        libVisibility1 = "PUBLIC";
        libVisibility2 = "PUBLIC";
        libVisibility3 = "PUBLIC";
      }
    else if (canCreatePublicServices.equals("PRIVATE") && showServicePrivate) {
      libVisibility1 = "PRIVATE";
      libVisibility2 = "PRIVATE";
      libVisibility3 = "PRIVATE";
    }
    else if (canCreatePublicServices.equals("INTERNAL") && showInternalId) {
      libVisibility1 = "INTERNAL";
      libVisibility2 = "INTERNAL";
      libVisibility3 = "INTERNAL";
    }
    else {
      // Reached for any other level, and for PRIVATE or INTERNAL when the matching flag is false;
      // for example PRIVATE with showServicePrivate false binds three empty strings.
      libVisibility1 = "";
      libVisibility2 = "";
      libVisibility3 = "";
    }
    setWhereClauseParam(0, libVisibility1);
    setWhereClauseParam(1, libVisibility2);
    setWhereClauseParam(2, libVisibility3);
    setPreparedForExecution(true);
  }
  
  public void initQuery(String canCreatePublicServices,
                        Boolean showServicePrivate,
                        Boolean showInternalId,
                        Boolean ServiceEnabledOnly
  ) {

    // Drops the where clause appended by a previous call, so repeated calls with
    // ServiceEnabledOnly true do not add SERVICEABLE_CLAUSE twice, and a call with false removes
    // it.
    setWhereClause(null);
    
    String libVisibility1 = "PUBLIC";
    String libVisibility2 = "PUBLIC";
    String libVisibility3 = "PUBLIC";

    if (canCreatePublicServices == null) {
      libVisibility1 = "PUBLIC";
      if(showServicePrivate) {
        libVisibility2 = "PRIVATE";
      }
      else {
        libVisibility2 = "PUBLIC";
      }
      if(showInternalId) {
        libVisibility3 = "INTERNAL";
      }
      else {
        libVisibility3 = "PUBLIC";
      }
    }
    else if (canCreatePublicServices.equals("PUBLIC")) {
        libVisibility1 = "PUBLIC";
        libVisibility2 = "PUBLIC";
        libVisibility3 = "PUBLIC";
      }
    else if (canCreatePublicServices.equals("PRIVATE") && showServicePrivate) {
      libVisibility1 = "PRIVATE";
      libVisibility2 = "PRIVATE";
      libVisibility3 = "PRIVATE";
    }
    else if (canCreatePublicServices.equals("INTERNAL") && showInternalId) {
      libVisibility1 = "INTERNAL";
      libVisibility2 = "INTERNAL";
      libVisibility3 = "INTERNAL";
    }
    else {
      libVisibility1 = "";
      libVisibility2 = "";
      libVisibility3 = "";
    }
    setWhereClauseParam(0, libVisibility1);
    setWhereClauseParam(1, libVisibility2);
    setWhereClauseParam(2, libVisibility3);
    
    // Unboxed here, so ServiceEnabledOnly must not be null.
    if ( ServiceEnabledOnly ) {
      addWhereClause(SERVICEABLE_CLAUSE);
    }
    
    setPreparedForExecution(true);
  }
}
