/*
 * Runs the inherited view object's query for one role set, with bind values and an optional name
 * filter given on each call. initQuery is the entry point: it drops cached rows, resets every bind
 * it owns and the where clause, binds the role set id, default selection and the two selection
 * flags, then picks one of three where clauses and executes. The get/set pairs below read and
 * write named where clause parameters, so each string must match a bind variable name in the
 * query.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;

public class UMXFGA_Unspecified_CriteriaEOVOImpl extends UMXFGA_RoleSetRolesEOVOImpl{

      public static final String RCS_ID = "$Header: UMXFGA_Unspecified_CriteriaEOVOImpl.java 120.2 2011/07/14 09:43:03 builduser noship $";
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public UMXFGA_Unspecified_CriteriaEOVOImpl() {
        super();
        
    }
    /**
     * prgValue is a filter text whose part after a known prefix becomes the bind value; roleSetId
     * and defValue are bound as given.
     */
    public void initQuery(OADBTransaction oaDbTxn, String prgValue, String roleSetId, String defValue) {
          
          // A transaction-level "isSelected" value, when present, overrides the default Y/N pair
          // below.
          String isSelectedStr = (String)oaDbTxn.getTransientValue("isSelected");
          clearCache();
         
            this.setrole_set_id(null); 
            this.setdefaultSelection(null);
            this.setselected(null);
            this.setunselected(null);
            this.setWhereClause(null);
         
            this.setrole_set_id(roleSetId); 
            this.setdefaultSelection(defValue);
            
                  
          // With an override, selected and unselected get the same value; otherwise selected is
          // "Y" and unselected is "N".
          if(isSelectedStr != null){
            this.setselected(isSelectedStr);
            this.setunselected(isSelectedStr);
          }
          else{
            this.setselected("Y");
            this.setunselected("N");
          }
            
          String whereClause=null;
          String advanceValue=null;
          if (prgValue != null && prgValue.contains("upper(role_name) like ")) 
          {
            whereClause = "upper(role_name) like :advanceRoleSetValue";
            // The bound value is whatever follows the prefix length, e.g. "upper(role_name) like
            // %ADMIN%" binds "%ADMIN%".
            advanceValue = prgValue.substring("upper(role_name) like ".length(), prgValue.length());
          this.setWhereClause(whereClause);
            this.setadvanceRoleSetValue(advanceValue);
          } 
          else if (prgValue != null && prgValue.contains("upper(display_name) like ")) 
          {
            whereClause = "upper(display_name) like :advanceRoleSetValue";
            advanceValue = prgValue.substring("upper(display_name) like ".length(), prgValue.length());                           
          this.setWhereClause(whereClause);
          this.setadvanceRoleSetValue(advanceValue);
          }
          else
          {
              // With no recognised prefix, binding "1" makes the condition true for every row
              // while the advanceRoleSetValue bind stays in use.
              this.setWhereClause("1= :advanceRoleSetValue");
              this.setadvanceRoleSetValue("1");
          }
          
            this.executeQuery();
       }
    
    public String getdefaultSelection() {
        return (String)getNamedWhereClauseParam("defaultSelection");
    }
    
     /*
        * Sets <code>value</code> for bind variable defaultSelection.
        * @param value value to bind as defaultSelection
        */
    public void setdefaultSelection(String value) {
            setNamedWhereClauseParam("defaultSelection", value);
    }
    
    /*
        * Returns the bind variable value for selected.
        * @return bind variable value for selected
        */
    public String getselected() {
            return (String)getNamedWhereClauseParam("selected");
    }
    
     /*
        * Sets <code>value</code> for bind variable selected.
        * @param value value to bind as selected
        */
    public void setselected(String value) {
            setNamedWhereClauseParam("selected", value);
    }
    
    /*
        * Returns the bind variable value for unselected.
        * @return bind variable value for unselected
        */
    public String getunselected() {
            return (String)getNamedWhereClauseParam("unselected");
    }
    
     /*
        * Sets <code>value</code> for bind variable unselected.
        * @param value value to bind as unselected
        */
    public void setunselected(String value) {
            setNamedWhereClauseParam("unselected", value);
    }

    public void setrole_set_id(String value) {
            setNamedWhereClauseParam("role_set_id", value);
    }
    
    public String getrole_set_id() {
            return (String)getNamedWhereClauseParam("role_set_id");
    }
      
      public String getadvanceRoleSetValue() {
        return (String)getNamedWhereClauseParam("advanceRoleSetValue");
      }

      public void setadvanceRoleSetValue(String value) {
        setNamedWhereClauseParam("advanceRoleSetValue", value);
      }

}
