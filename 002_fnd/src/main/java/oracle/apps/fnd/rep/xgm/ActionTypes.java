/*
 * Holds the integer codes for the mapping action types and maps condition-operator ids to their
 * comparison text. The action codes are plain constants with no behaviour, and getCondOperator is
 * a static lookup that keeps no state.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

public class ActionTypes
{
   public static final String RCS_ID="$Header: ActionTypes.java 120.0 2005/05/07 08:54:29 appldev noship $";
   public static final boolean RCS_ID_RECORDED = 
                                   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Action-type codes are compared as plain ints. Every name here has a distinct value, so a
   * switch over them never has two names on one case.
   */
  public static final int CONVERT_FROM_OAG_AMOUNT = 2110; 
  public static final int CONVERT_FROM_OAG_DATETIME = 2030; 
  public static final int CONVERT_FROM_OAG_OPAMNT = 2040; 
  public static final int CONVERT_FROM_OAG_QUANTITY = 2050; 
  public static final int CONVERT_TO_OAG_AMOUNT = 2100; 
  public static final int CONVERT_TO_OAG_DATETIME = 2000; 
  public static final int CONVERT_TO_OAG_OPAMNT = 2010; 
  public static final int CONVERT_TO_OAG_QUANTITY = 2020; 
  public static final int CREATE_GLOBAL = 10; 
  public static final int DERIVE_ADDR_ID_FROM_LOC = 6000;
  public static final int DERIVE_PARENT_ID_FROM_LOC = 6010;
  public static final int ASSIGN_VAR_VALUE = 30; 
  public static final int SEND_ERROR_MSG = 1120;
  public static final int PERFORM_CONCAT = 3040; 
  public static final int ASSIGN_NEXT_SEQ = 40; 
  public static final int EXECUTE_FUNC_CALL = 100;
  public static final int ADD = 4000; 
  public static final int DIVIDE = 4030; 
  public static final int PROCEDURE_CALL = 1050;
  public static final int MULTIPLY = 4020; 
  public static final int SUBTRACT = 4010; 
  public static final int EXIT_PROGRAM = 3020; 
  public static final int GET_PREDEFINED_VAR = 1130;
  public static final int PERFORM_SUBSTRING = 3030;
  public static final int INSERT_INTO_TABLE = 3000;  


  /**
   * Maps ids 0 through 7 to comparison text; for example, 4 gives ">=" and 6 gives "is NULL". Any
   * other id, including a negative one, returns the empty string rather than throwing, so callers
   * must treat "" as an unknown id.
   */
  public static String getCondOperator(int operatorId)
  {
     String value = "";
     
    switch(operatorId)
    {
      case 0:
         value = "=";
         break;
      case 1:
         value = "!=";
         break;
      case 2:
         value = ">";
         break;
      case 3:
         value = "<";
         break;
      case 4:
         value = ">=";
         break;
      case 5:
         value = "<=";
         break;
      case 6:
         value = "is NULL";
         break;
      case 7:
         value = "is NOT NULL";
         break;
      // Unknown ids leave value at the empty string set above.
      default:
         break;
       
    }
  
    return value;
  }  

}
