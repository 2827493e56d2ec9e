package oracle.apps.fnd.sif.design.server;

import com.sun.java.util.collections.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SIFDefinitionsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: SIFDefinitionsVOImpl.java 120.0.12020000.2 2013/05/03 15:08:11 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor.
     */
    public SIFDefinitionsVOImpl() {
    }
    
    /**
     * Restricts the query to the given definition name and executes it.
     * A name containing % is matched with LIKE, otherwise exactly.
     * A null or empty name leaves the query unrestricted.
     */


    public void initQuery(String indefinitionName) {
        // Drops rows from any earlier query so the result reflects only this call.
        clearCache();

        StringBuffer whereClause = new StringBuffer();
        int index = 0;
        int nextIndex = 1;
        Vector bindVars = new Vector();

        // Clears any earlier clause and bind values so a name from a previous call does not carry
        // over.
        setWhereClause(null);
        setWhereClauseParams(null);
        

        if (indefinitionName != null && !"".equals(indefinitionName)) {
            // Any % switches to LIKE. "AB%" matches every name starting with AB, while "AB"
            // matches only itself.
            if (indefinitionName.indexOf("%") == -1)
                whereClause.append("  (DEFINITION_NAME = :" + nextIndex + " ) ");
            else
                whereClause.append(" (DEFINITION_NAME like :" + nextIndex + " ) ");
            bindVars.addElement(indefinitionName);
            nextIndex++;
            index++;
        }
        
        

        setWhereClause(whereClause.toString());

        // Parameter slots start at 0 while placeholders start at :1, so slot 0 fills :1.
        for (int i = 0; i < bindVars.size(); i++) {
            setWhereClauseParam(i, bindVars.elementAt(i));
        }
        

        executeQuery();

    }



}
