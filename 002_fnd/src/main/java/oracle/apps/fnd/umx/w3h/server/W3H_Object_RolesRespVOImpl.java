/*
 * View object whose init query takes a two-entry list: a role name that is bound twice, and an
 * optional pattern that filters on RoleName. It only acts while the view object is unprepared. A
 * caller must therefore clear the prepared flag first, as RolesAMImpl does for its other view
 * objects, or the call leaves the current rows in place.
 */
package oracle.apps.fnd.umx.w3h.server;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.umx.w3h.common.fwk.W3HReportCommonViewObjectImpl;
import oracle.jbo.domain.Char;

public class W3H_Object_RolesRespVOImpl extends W3HReportCommonViewObjectImpl

{
    public static final String RCS_ID = "$Header: W3H_Object_RolesRespVOImpl.java 120.3.12020000.2 2018/08/27 08:38:05 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


    /**This is the default constructor
     */
    public W3H_Object_RolesRespVOImpl() {
    }


    /**
     * Binds the first list value and, when the second is given, filters
     * on the role name before executing the query.
     */
    public void W3H_Object_RolesResp_initQuery (ArrayList m_obj )
      {
        // The list must hold at least two entries, index 0 the role name and index 1 the RoleName
        // filter pattern; a shorter list throws IndexOutOfBoundsException.
        String rolName = (String) m_obj.get(0);
        String objectName = (String) m_obj.get(1);

        // When the view object is already prepared, nothing is reset or executed.
        if (!isPreparedForExecution())
        {
          clearCache();
          // Clears a filter left by an earlier call, because addWhereClause appends to the
          // existing where clause.
          setWhereClause(null);
          setWhereClauseParams(null); // Always reset
          // The role name fills positional binds 0 and 1.
          setWhereClauseParam(0, rolName);
          setWhereClauseParam(1, rolName);

          //Below Code will apply filter on RoleName Column

            if(objectName != null && !objectName.trim().equalsIgnoreCase(""))
            {
               // Quotes are doubled so the value stays inside the SQL literal
               addWhereClause("  RoleName like '"+objectName.replace("'", "''")+"'");
            }

          // Runs with the new binds and filter; a null or blank pattern leaves every row that
          // matches the role name.
          executeQuery();

        }

      }

    /**
     * Empty body; calling it has no effect.
     */
    public void sampleW3H_Object_RolesRespVOImplExportable ( )
    {

    }

    public void sampleW3H_Object_RolesRespVOImplExportable2 (String s)
    {

    }

    /**
     * Container's setter for objectName
     */
    public void setobjectName(Char value) {
        // Sets the named bind variable objectName; the init query binds positionally and does not
        // call this setter.
        setNamedWhereClauseParam("objectName", value);
    }

    /**
     * Container's getter for objectName
     */
    public Char getobjectName() {
        return (Char) getNamedWhereClauseParam("objectName");
    }

    /**
     * Container's setter for rolName
     */
    public void setrolName(Char value) {
        setNamedWhereClauseParam("rolName", value);
    }

    /**
     * Container's getter for rolName
     */
    public Char getrolName() {
        return (Char) getNamedWhereClauseParam("rolName");
    }

}
