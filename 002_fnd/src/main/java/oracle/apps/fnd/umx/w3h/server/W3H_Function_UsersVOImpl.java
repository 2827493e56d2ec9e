/*
 * View object for the users of a function, whose init query binds the function id and, when a name
 * is given, narrows the rows by user name before executing. It does not check the prepared flag,
 * so it queries every time it is called, and each call rebuilds its where clause from scratch.
 */
package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportCommonViewObjectImpl;
import oracle.jbo.domain.Char;

public class W3H_Function_UsersVOImpl extends W3HReportCommonViewObjectImpl {
    public static final String RCS_ID = "$Header: W3H_Function_UsersVOImpl.java 120.3.12020000.2 2018/08/27 08:51:26 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


    /**This is the default constructor
     */
    public W3H_Function_UsersVOImpl() {
    }
    /**
     * Empty body; calling it has no effect.
     */
    public void sampleW3H_Function_UsersVOImplExportable ( )
  {

  }

    /**
     * Empty body; the argument is ignored.
     */
    public void sampleW3H_Function_UsersVOImplExportable2 (String s)
  {

  }


    /**
     * Binds the function id and, when given, filters on the user name
     * before executing the query.
     */
    public void W3H_Function_Users_initQuery (String functionId,String UsrFilterUserName)
      {

         // addWhereClause appends, so the earlier filter is cleared first; without this a second
         // call would stack a new Name filter on the old one.
         setWhereClause(null);
         setWhereClauseParams(null);
         // The same function id goes into positional binds 0, 1 and 2, so each of the first three
         // positional parameters receives it.
         setWhereClauseParam(0,functionId);
         setWhereClauseParam(1,functionId);
         setWhereClauseParam(2,functionId);
         //Below Code will apply filter on UserName Column

        if(UsrFilterUserName != null && !UsrFilterUserName.trim().equalsIgnoreCase(""))
        {
           // Quotes are doubled so the value stays inside the SQL literal
           addWhereClause(" Name like '"+UsrFilterUserName.replace("'", "''")+"'");
        }
         // Drops rows cached by the previous call before the new binds and filter take effect.
         clearCache();
         executeQuery();


      }

    /**
     * Container's setter for functionName
     */
    public void setfunctionName(Char value) {
        // Sets the named bind variable functionName; the init query uses positional binds and does
        // not call this setter.
        setNamedWhereClauseParam("functionName", value);
    }

    /**
     * Container's getter for functionName
     */
    public Char getfunctionName() {
        return (Char) getNamedWhereClauseParam("functionName");
    }

    /**
     * Container's setter for UsrFilterUserName
     */
    public void setUsrFilterUserName(Char value) {
        setNamedWhereClauseParam("UsrFilterUserName", value);
    }

    /**
     * Container's getter for UsrFilterUserName
     */
    public Char getUsrFilterUserName() {
        return (Char) getNamedWhereClauseParam("UsrFilterUserName");
    }
}
