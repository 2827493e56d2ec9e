/*
 * Serves as a one-shot lookup: each call resets the filter, runs the query and reads a single
 * value back.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ParamDefaultTypeDescriptionVOImpl extends OAViewObjectImpl {
    public ParamDefaultTypeDescriptionVOImpl() {
    }

    public static final String RCS_ID="$Header: ParamDefaultTypeDescriptionVOImpl.java 120.0 2005/05/07 07:02:30 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * Queries by lookup code and returns the DefaultType of the first row,
     * or null if there is none.
     */
    public String initQueryAndGetDefaultType(String defaultType) {
        // Resetting first keeps a filter from an earlier call out of this one. With a null or
        // empty code the query runs unfiltered, and the first row of the whole result is returned.
        setWhereClause(null);
        setWhereClauseParams(null);
        
        if ((defaultType != null) && !("".equals(defaultType)))
        {      
            setWhereClause(" lookup_code=:1");
            setWhereClauseParam(0, defaultType);
        }
        
        executeQuery();
      
        // Only the first row is read, so duplicate lookup codes go unnoticed, and next() moves the
        // current row position forward.
        if (hasNext()) {
            String displayMean = 
                (String)next().getAttribute("DefaultType");        
            return displayMean;
        }    
      return null;
    }
}
