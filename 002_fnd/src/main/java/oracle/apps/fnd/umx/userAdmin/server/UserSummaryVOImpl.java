/*
 * Builds and runs a user summary query from search fields. initQuery composes an AND-joined where
 * clause with numbered :n bind variables, collects the matching bind values in a Vector in the
 * same order, then sets both on the view object and executes. Text fields are upper-cased and
 * matched with LIKE, so any wildcards come from the caller. For AdminUserSummaryVO1, bind
 * positions 1 and 2 hold the email pattern used by that instance's own SQL, and no email predicate
 * is appended here. The caller's data security clause is appended unchanged as the last term.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: UserSummaryVOImpl
// ---------------------------------------------------------------------

public class UserSummaryVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: UserSummaryVOImpl.java 120.1.12020000.2 2013/03/20 12:33:55 asmith ship $";
    public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove).
     */
    public UserSummaryVOImpl()
    {
    }

    /***************************************************************************
     * Method to initialize the search criteria params.
     ***************************************************************************/

    public void initQuery( String sUsername
            , String sEmail
            , String sLastName
            , String sFirstName
            , String sOrgId
            , String sRoleName
            , String sDataSecWhereClause
            , String sViewObjectName )
    {
        if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
              writeDiagnostics("fnd.umx.UserSummaryVOImpl.initQuery.begin"
                               , "Entering Method initQuery of UserSummaryVOImpl"
                               , OAFwkConstants.PROCEDURE) ;
        }
        if(isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
              writeDiagnostics("UMX", "The userName is: " +  sUsername
                        + ", sEmail is: " + sEmail
                        + ", sLastName is: " + sLastName
                        + ", sFirstName is: " + sFirstName
                        + ", sOrgId is: " + sOrgId
                        + ", sRoleName is: " + sRoleName
                        + ", sDataSecWhereClause is: " + sDataSecWhereClause
                        , OAFwkConstants.STATEMENT);
        }


        StringBuffer stmt = new StringBuffer(1000) ;
        Vector params = new Vector(4);
        int cnt = 0;

        int paramCnt=0;
        boolean callingAdminVO = false;

        //the admin VO query binds the email pattern twice in its own SQL
        if("AdminUserSummaryVO1".equals(sViewObjectName)){
            // Numbering of later binds starts at 3. With no email, both reserved positions get
            // "%", which matches any value. Example: role "R" and username "ab" give params
            // ["%","%","R","AB"], role_name = :3 and user_name like :4.
            paramCnt = 2; // parameter indices being used
            if (sEmail != null && !"".equals(sEmail.trim())) {
                params.addElement(sEmail.toUpperCase());
                params.addElement(sEmail.toUpperCase());
            }else{
                params.addElement("%");
                params.addElement("%");
            }
            callingAdminVO = true;

        }
        //clear the view object where clause.
        this.setWhereClauseParams(null);
        // Drops the where clause and bind values of any earlier run before rebuilding them.
        setWhereClause(null);

        //append role predicates if specified.
        if(sRoleName != null && !sRoleName.equals(""))
        {
            // A role restricts results to user names with a current assignment to it, where a null
            // start counts as started and a null end as open, limited to partition_id 2 or 13. A
            // username pattern is then applied inside the subquery, and the standalone username
            // test below is skipped.
            stmt.append(" user_name in (select user_name from WF_USER_ROLE_ASSIGNMENTS") ;
            stmt.append(" where nvl(start_date,sysdate -1)  <= sysdate and nvl(end_date, sysdate +1) > sysdate ") ;
            stmt.append(" and partition_id in (2, 13) ") ;
            stmt.append(" and role_name = :") ;
            stmt.append(++paramCnt) ;
            params.addElement(sRoleName);
            if (sUsername != null && !"".equals(sUsername.trim())) {
                stmt.append(" and user_name like :") ;
                stmt.append(++paramCnt);
                params.addElement(sUsername.toUpperCase());
            }
            stmt.append(")") ;
            ++cnt;
        }
        else
        //append username predicate if specified.
        if (sUsername != null && !"".equals(sUsername.trim())) {

            // cnt counts the terms appended so far and decides whether " AND " is needed before
            // the next one.
            if (cnt > 0) { stmt.append(" AND ") ; }
            sUsername = sUsername.toUpperCase() ;
            stmt.append(" USER_NAME LIKE :") ;
            stmt.append(++paramCnt);
            params.addElement(sUsername);
            ++cnt ;
        }

        // Email is matched against both PERSON_EMAIL and USER_EMAIL through two binds carrying the
        // same upper-cased value. Example: "ann%" binds "ANN%" at both positions.
        if (!callingAdminVO &&sEmail != null && !"".equals(sEmail.trim())) {
            sEmail = sEmail.toUpperCase() ;
            if (cnt > 0) { stmt.append(" AND ") ; }
            stmt.append("( UPPER(PERSON_EMAIL) LIKE :") ;
            stmt.append(++paramCnt);
            params.addElement(sEmail);
            stmt.append(" OR ") ;
            stmt.append("UPPER(USER_EMAIL) LIKE :") ;
            stmt.append(++paramCnt);
            stmt.append(" ) ");
            params.addElement(sEmail);
            ++cnt ;
        }

        if (sLastName != null && !"".equals(sLastName.trim())) {
            sLastName = sLastName.toUpperCase() ;
            if (cnt > 0) { stmt.append(" AND ") ; }
            stmt.append(" UPPER(PERSON_LAST_NAME) LIKE :") ;
            stmt.append(++paramCnt);
            params.addElement(sLastName);
            ++cnt ;
        }

    if (sFirstName != null && !"".equals(sFirstName.trim())) {
       sFirstName = sFirstName.toUpperCase() ;
       if (cnt > 0) { stmt.append(" AND ") ; }
       stmt.append(" UPPER(PERSON_FIRST_NAME) LIKE :") ;
       stmt.append(++paramCnt);
       params.addElement(sFirstName);
       ++cnt ;
    }

    // The org id is bound as given, without upper-casing, and compared with equality.
    if (sOrgId != null && !"".equals(sOrgId.trim())) {
       if (cnt > 0) { stmt.append(" AND ") ; }
       stmt.append(" ORGANIZATION_ID = :") ;
       stmt.append(++paramCnt);
       params.addElement(sOrgId);
       ++cnt ;
    }

        //apply the data sec predicate to the query
        if ( (sDataSecWhereClause != null) && (sDataSecWhereClause.length() > 0) ) {
          // The data security clause is appended exactly as passed, with no parentheses added
          // around it.
          if (cnt > 0) { stmt.append(" AND ") ; }
            stmt.append( sDataSecWhereClause );
        }
    //set the stmt as the where clause of the view obj.
    this.setWhereClause(stmt.toString());
    //set the where clause params..
    if(paramCnt>0)
    {
        // Every ++paramCnt is paired with exactly one addElement, the two admin placeholders
        // included, so the vector's size equals paramCnt and copyInto fills the array exactly.
        // With no binds, the parameters stay cleared.
        Object[] args = new Object[paramCnt];
        params.copyInto(args);
        this.setWhereClauseParams(args);
    }

    // Executes with the rebuilt where clause and bind values.
    this.executeQuery();

    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        writeDiagnostics("fnd.umx.UserSummaryVOImpl.initQuery.end"
                         , "Exiting Method initQuery of UserSummaryVOImpl"
                         , OAFwkConstants.PROCEDURE) ;
    }
   }
}
