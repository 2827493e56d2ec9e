/*
 * Builds and runs a filtered query by instance id and attribute name, and resets the view object's
 * where state. getAttrInfo appends one numbered bind placeholder per non-empty argument, collects
 * the values in the same order, and executes. clearWhereState keeps only the where variables the
 * view definition declares, asking hasViewDefVariableNamed for each, then clears the execute
 * parameters and where clause.
 */
package oracle.apps.fnd.endeca.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.NoDefException;
import oracle.jbo.Variable;
import oracle.jbo.VariableManager;
import oracle.jbo.domain.Number;

/**
 * View object logic for FndAttrsVOImpl.
 */
public class FndAttrsVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: FndAttrsVOImpl.java 120.0.12020000.1 2013/07/17 11:05:47 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * This is the default constructor (do not remove)
     */
    public FndAttrsVOImpl() {
    }

    public void getAttrInfo(String pIntanceId, String pAttrName) {
        
        StringBuffer sb = new StringBuffer(100);
        Vector params = new Vector(3);
        int addAnd = 0;
        int nBindCtr = 0;
        // Clears any filter left by an earlier call so that only this call's arguments apply.
        setWhereClause(null);
        setWhereClauseParams(null);
        
        if (pIntanceId != null && !"".equals(pIntanceId)) {
            Number instanceNumber = null;
            try {
                instanceNumber = new Number(pIntanceId);
            } catch (Exception ex) {
                // ignore, the id is bound as given
            }

                // The id is bound as the given string, so a value that fails numeric parsing still
                // reaches the query.
                sb.append(" EID_INSTANCE_ID = :");

            nBindCtr++;
            // Placeholders are numbered in append order to match the params vector; with both
            // arguments the clause becomes " EID_INSTANCE_ID = :1 AND  EID_INSTANCE_ATTRIBUTE =:2"
            // bound to {id, name}, and with only a name it uses :1.
            sb.append(nBindCtr);
            params.addElement(pIntanceId);
            addAnd++;
        }

        if (pAttrName != null && !"".equals(pAttrName)) {
            if (addAnd > 0) {
                sb.append(" AND ");
            }
            sb.append(" EID_INSTANCE_ATTRIBUTE =:");
            nBindCtr++;
            sb.append(nBindCtr);
            params.addElement(pAttrName);
            addAnd++;
        }
        
        setWhereClause(sb.toString());
        // With both arguments null or empty the clause is empty and no bind values are set.
        if (nBindCtr > 0) {
            Object[] paramsArray = new Object[nBindCtr];
            params.copyInto(paramsArray);
            setWhereClauseParams(paramsArray);
        }

        executeQuery();
    }
    
    
    /**
     * Overrides default method. Subclass can override to perform additional state 
     * cleanup that is associated with the ViewObject's where state
     * @see #setWhereClause
     * @see #setWhereClauseParams
     */
    protected void clearWhereState() {

      getViewDef();

      VariableManager vm = ensureVariableManager();

      // removes where variables that the view definition does not declare
      if (vm != null){
       Variable[] vardefs = vm.getVariablesOfKind("where");

        if (vardefs != null) {
      
          for (Variable varDef : vardefs) {
            // A where variable survives only if the view definition declares one with the same
            // name.
            if (!hasViewDefVariableNamed(varDef.getName())) {

              removeNamedWhereClauseParam(varDef.getName());
            }
          }
        }
      }
      getDefaultRowSet().setExecuteParameters(null, null, true);
      setWhereClause(null);
      getDefaultRowSet().setWhereClauseParams(null);
    }
    /**
     * Returns true only when the definition's variable manager finds the name; a missing manager
     * or a NoDefException both give false.
     */
    private boolean hasViewDefVariableNamed(String pName) {

      boolean isInViewDef = false;

      VariableManager varmgr = getViewDef().ensureVariableManager();

      if (varmgr != null) {
        try {
          Variable vd = varmgr.findVariable(pName);
          isInViewDef = (vd != null);
        } catch (NoDefException e) {
          // error subsequently ignored..
        }
      }

      return isInViewDef;
    }


}
