/*
 * Turns one user-entered filter (a filter key, a value and an operator code) into a list of
 * Criteria for the work item, completed work item and status pages. It also checks numeric filter
 * input and builds the localized error text shown when that input is rejected. The _getFilterSql*
 * methods share one pattern: an empty key or value gives an empty list, and the operator code is
 * mapped through getOperator to a symbol in COMP_OPERATORS. Text values are upper-cased and, for
 * like matches, wrapped in % by addPercent unless _containsWC finds one already. Numeric values go
 * straight to Integer.parseInt, so a non-numeric value for a numeric key throws
 * NumberFormatException unless it has first passed _checkValidNumericFilter.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.apps.fnd.wf.oam.bobj.purge.WfComplWorkItemList;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfAllStatDisList;
import oracle.cabo.servlet.BajaContext;

public class WfFilterUtil 
{
  public static final String RCS_ID = "$Header: WfFilterUtil.java 120.1 2005/11/25 03:26:40 jdoe noship $";

  /* Compare Operators */
  public static final String FLT_GTE = "0";
  public static final String FLT_LTE = "1";
  public static final String FLT_NE = "2";
  public static final String FLT_EQ = "3";  
  public static final String FLT_GT = "4";
  public static final String FLT_LT = "5";
  public static final String FLT_LIKE = "6";
  /**
   * Positions must stay in step with the FLT_ operator codes above, which getOperator parses as
   * indexes: "0" gives ">=" and "6" gives "like". In the prefix check ">=" and "<=" come before
   * ">" and "<", so the two-character symbols are tried first.
   */
  public static final String [] COMP_OPERATORS = {">=","<=","!=","=",">","<", "like"};   

  /**
   * constants for filter
   */
  public static final String FLT_WIT = "flt_wit";   
  /**
   * Filter keys compared against the fltKey and fltName arguments below; each picks the column or
   * expression a filter applies to, and a key no branch recognises yields no criteria.
   */
  public static final String FLT_WIT_INTERNAL = "flt_wit_internal";
  public static final String FLT_PTYPE = "flt_ptype";
  public static final String FLT_RP = "flt_rp";
  public static final String FLT_COUNT = "flt_count";
  public static final String FLT_PURGEABLE = "flt_purgeable"; 
  public static final String FLT_ACTNAME = "flt_actname"; 
  public static final String FLT_STDATE = "flt_stdate";
  public static final String FLT_ENDDATE = "flt_enddate"; 
  public static final String FLT_DUEDATE = "flt_duedate"; 
  public static final String FLT_USER = "flt_user"; 
  public static final String FLT_IKEY = "flt_ikey";
  public static final String FILTER_EVENT = "FILTER_EVENT";  
  public static final String FILTER_VALIDATION_MSG_RENDER = "FILTER_VALIDATION_MSG_RENDER";  
  public static final String FILTER_VALIDATION_MSG = "FILTER_VALIDATION_MSG";   


  /**
   * Returns true and writes the matched operator into op_str[0], which must have room for one
   * element. A null or empty filterValue returns false and leaves op_str as it was. Leading spaces are
   * ignored, so "  >=10" yields ">=".
   */
  static boolean _checkBeginsWithComparisonOperator(String filterValue, String [] op_str)
  {
    boolean bReturn = false;

    if (JavaUtil.isNullOrEmpty(filterValue))
      bReturn = false;
    else 
    {
      filterValue = filterValue.trim();
      // The first match in array order wins: for ">=10" the loop stops at index 0 and never
      // reaches ">" at index 4. startsWith is case-sensitive, so "LIKE x" matches nothing and
      // returns false.
      for(int index=0; index < COMP_OPERATORS.length; index++)
      {
        if(filterValue.startsWith(COMP_OPERATORS[index]))  
        {
          op_str[0] = new String(COMP_OPERATORS[index]);
          bReturn = true;
          break;
        }
      }
    }

    return bReturn;
  }

  
  /**
   * Null or empty input counts as valid. Otherwise the value must parse as a Java int, so "12a"
   * and "3000000000" (past the int range) are rejected and logged, while "-5" passes. Nothing is
   * trimmed here, so " 7" fails.
   */
  static boolean _checkValidNumber(String filterValue)  
  {
    boolean bReturn = true;
    
    if (!JavaUtil.isNullOrEmpty(filterValue))
    {
      try 
      {
        Integer.parseInt(filterValue);
      } catch (NumberFormatException ne)
        { 
          Logger.println(ne, 1);
          Logger.println("Encountered invalid Filter Condition: "+filterValue, 1);
          bReturn = false;    
        }      
    }
    
    return bReturn;
  }


  static boolean _checkValidNumericFilter(String filterValue)  
  {
    String             op_String[]=new String[1];
    
    // filterValue must not be null. Trimming is needed because Integer.parseInt rejects surrounding
    // spaces, so " 7 " passes only after this step.
    filterValue = filterValue.trim();
     
    // A value of only spaces trims to "" and is then reported as valid by _checkValidNumber.
    return _checkValidNumber(filterValue);   
  }

 
  /**
   * Returns the WF_TF_INVALID_DAYS text from WfResourceBundle in the request's locale. getBundle
   * or getString throws MissingResourceException if the bundle or key is absent.
   */
  static final String _composeFilterValidationMsgStatusStage (BajaContext context, String params[] ) 
  {
    ResourceBundle localizedBase = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", context.getLocaleContext().getLocale());
              
    String invalidDaysMsg = localizedBase.getString("WF_TF_INVALID_DAYS");
    
    return invalidDaysMsg;
  }

  /**
   * params must be non-null with at least one element. params[0] holds the key of the rejected
   * filter and picks a localized field label, which is substituted for argument 0 of the
   * WF_TF_INVALID_NUMERIC_VALUE pattern. For a key other than FLT_RP, FLT_COUNT or FLT_PURGEABLE
   * the label stays null and MessageFormat prints it as "null".
   */
  static final String _composeFilterValidationMsg (BajaContext context, String params []) 
  {
    ResourceBundle localizedBase = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", context.getLocaleContext().getLocale());    
    
    String fltDesc = null;
              
    String invalid = localizedBase.getString("WF_TF_INVALID_NUMERIC_VALUE");
    
    
    if (params[0].equals(FLT_RP))
    { // retention value
      fltDesc = localizedBase.getString("WF_CWI_RET_PERIOD");
    }
    else
    if (params[0].equals(FLT_COUNT))
    { //count
      fltDesc = localizedBase.getString("WF_CWI_COUNT"); 
    } 
    else
    if (params[0].equals(FLT_PURGEABLE))
    { //purgeable
      fltDesc = localizedBase.getString("WF_CWI_PURGEABLE");
    }
    
    
    // Create an array of arguments 
    Object [] counts = {fltDesc};
    
    // The localized pattern follows MessageFormat syntax, so a literal single quote in the bundle
    // text must be doubled to appear in the output.
    MessageFormat messageFormat1 = new MessageFormat(invalid);
    String invalidMsg = messageFormat1.format( counts );  
    
    return invalidMsg;
  }

  

  /**
   * Builds criteria for the completed-work-item filter, adding at most one Criteria. Text keys
   * compare an upper-cased column expression with the upper-cased value. Numeric keys compare the
   * expression that WfComplWorkItemList.getCountVariable returns for fltKey and bExt.
   */
  static ArrayList _getFilterSqlCompl(String fltKey, String fltVal,String fltRule, boolean bExt)
  {    
    ArrayList filterSql = new ArrayList(10);
    Criteria tempCriteria = null;

    String countVariable = null;    
    String comp_oprt = null;
    String fltStr = null;    
  
    // No key or no value means no filter: an empty list, which adds no condition.
    if (JavaUtil.isNullOrEmpty(fltKey) || JavaUtil.isNullOrEmpty(fltVal))
    {
      return filterSql;
    }    
    
    fltStr = fltRule;
    
    if(JavaUtil.isNullOrEmpty(fltStr))
    {
      //SQL defaults to equal to when no [Compare Operator] is present
      fltStr = FLT_EQ; // FLT_EQ = "3"      
    }

    // A code outside 0..6, or one that is not a number, makes comp_oprt null, and that null goes
    // as is into the non-like Criteria.
    comp_oprt = getOperator(fltStr);

    //check if value contains wildcard already
    boolean bHasWildCard = _containsWC(fltVal);

    if (fltKey.equals(FLT_WIT)) 
    {       
      // filter on wit.display_name
      if (FLT_LIKE.equals(fltStr))
      {
        // With like, a value already holding % is used unchanged, so "AB%" matches prefixes only;
        // otherwise "ab" becomes "%AB%" and matches anywhere in the column.
        if (bHasWildCard)
        {
          tempCriteria = new Criteria(1,SQLUtil.toUpper("wit.display_name"),12,fltVal.toUpperCase(),"like");      
        }
        else
        {
          tempCriteria = new Criteria(1,SQLUtil.toUpper("wit.display_name"),12,addPercent(fltVal.toUpperCase()),"like");         
        }
      }
      else
      {
        // Non-like operators never add %, so "=" with "A%" compares against that literal text.
        tempCriteria = new Criteria(1,SQLUtil.toUpper("wit.display_name"),12,fltVal.toUpperCase(),comp_oprt);
      }
      filterSql.add(tempCriteria);     
    }
    else
    if (fltKey.equals(FLT_WIT_INTERNAL)) 
    {
      // filter on wit.name
      if (FLT_LIKE.equals(fltStr))
      {
        if (bHasWildCard)
        {
          tempCriteria = new Criteria(1,SQLUtil.toUpper("wit.name"),12,fltVal.toUpperCase(),"like");      
        }
        else
        {
          tempCriteria = new Criteria(1,SQLUtil.toUpper("wit.name"),12,addPercent(fltVal.toUpperCase()),"like");         
        }
      }
      else
      {
        tempCriteria = new Criteria(1,SQLUtil.toUpper("wit.name"),12,fltVal.toUpperCase(),comp_oprt);
      }
      filterSql.add(tempCriteria);       
    }
    else 
    if (fltKey.equals(FLT_PTYPE)) 
    {
      // filter on persistence_type
      if (FLT_LIKE.equals(fltStr))
      {
        if (bHasWildCard)
        {
          tempCriteria = new Criteria(1,SQLUtil.toUpper("persistence_type"),12,fltVal.toUpperCase(),"like");
        }
        else
        {
          tempCriteria = new Criteria(1,SQLUtil.toUpper("persistence_type"),12,addPercent(fltVal.toUpperCase()),"like");         
         }
      }
      else
      {
        tempCriteria = new Criteria(1,SQLUtil.toUpper("persistence_type"),12,fltVal.toUpperCase(),comp_oprt);    
      }    

      filterSql.add(tempCriteria);       
    }
    else
    {    
      // Reached for every other key, including unknown ones; an unknown key still calls
      // getCountVariable but matches neither branch below and adds nothing.
      countVariable = WfComplWorkItemList.getCountVariable(fltKey,bExt);
      
      if (fltKey.equals(FLT_RP))
      { // retention value
        
        // Retention with like compares the count expression, without to_char, to "%value%" as a
        // string; code "6" makes comp_oprt "like".
        if (FLT_LIKE.equals(fltStr))
        {
          //user supplied [comp_oprt] as "like" 
          tempCriteria = new Criteria(1, countVariable, 12, addPercent(fltVal), comp_oprt); 
        }
        else
        {
          // parseInt gets fltVal exactly as given, with no trim, so " 30" throws here even though
          // _checkValidNumericFilter accepts it.
          tempCriteria = new Criteria(1, countVariable , 4, new Integer(Integer.parseInt(fltVal)), comp_oprt);
        }        

        filterSql.add(tempCriteria);
      }
      else
      {
        if (fltKey.equals(FLT_COUNT))
        { //count
          
          // For like, the count expression is wrapped in to_char so it can be matched against a
          // text pattern: "5" becomes "%5%", which also matches counts such as 15 or 50.
          if (FLT_LIKE.equals(fltStr))
          {
            //user supplied [comp_oprt] as "like" 
            // countVariable now will be dependent on  fltKey
            tempCriteria = new Criteria(1, "to_char(" + countVariable + ")", 12, addPercent(fltVal),  comp_oprt); 
          }
          else
          {          
            tempCriteria = new Criteria(1, countVariable, 4, new Integer(Integer.parseInt(fltVal)), comp_oprt);
          }
          filterSql.add(tempCriteria);
        }
        else
        if (fltKey.equals(FLT_PURGEABLE))
        { //purgeable
          
          if (FLT_LIKE.equals(fltStr))
          {
            //user supplied [comp_oprt] as "like" 
            // countVariable now will be dependent on  fltKey
            tempCriteria = new Criteria(1, "to_char(" + countVariable + ")", 12, addPercent(fltVal),  comp_oprt); 
          }
          else
          {          
            tempCriteria = new Criteria(1, countVariable, 4, new Integer(Integer.parseInt(fltVal)), comp_oprt);
          }
          filterSql.add(tempCriteria);
        }
      }
    }

    // Logs the built list at level 0 on every call, including when it is empty.
    Logger.println("FILTER CONDITION: "+filterSql, 0);
    
    return filterSql;
  }


  /**
   * Variant for the work item list. fltName picks the filter, and fltKey together with bExt only
   * chooses the count expression from WfAllStatDisList.getCountVariable. Only FLT_WIT,
   * FLT_WIT_INTERNAL and FLT_COUNT add a Criteria; any other name returns an empty list.
   */
  static ArrayList _getFilterSqlOthers (String fltName, String fltVal,String fltRule,String fltKey, boolean bExt)
  {    
    ArrayList crits = new ArrayList(10);
    String varName = null;  
    String fltStr = null;

    String spred = null;
  
    if (JavaUtil.isNullOrEmpty(fltName) || JavaUtil.isNullOrEmpty(fltVal))
      return crits;    
    
    fltStr = fltRule;
    
    if(JavaUtil.isNullOrEmpty(fltStr))
    {
      //SQL defaults to equal to when no [Compare Operator] is present
      fltStr = FLT_EQ; // FLT_EQ = "3"
    }

    // spred is null for an unknown operator code, as in _getFilterSqlCompl.
    spred = getOperator(fltStr);
    
    //check if value contains wildcard already
    boolean bHasWildCard = _containsWC(fltVal);

    if (fltName.equals(FLT_WIT)) 
      {           
      if (FLT_LIKE.equals(fltStr))
      {
        if (bHasWildCard)
        {
          crits.add(new Criteria(1,SQLUtil.toUpper("wit.display_name"),12,fltVal.toUpperCase(),"like"));
    } 
        else
        {
          crits.add(new Criteria(1,SQLUtil.toUpper("wit.display_name"),12,addPercent(fltVal.toUpperCase()),"like"));
        }
      }
      else
      {
        crits.add(new Criteria(1,SQLUtil.toUpper("wit.display_name"),12,fltVal.toUpperCase(),spred));
      }
    }
    else if (fltName.equals(FLT_WIT_INTERNAL)) 
      {          
      // filter on wit.name
      if (FLT_LIKE.equals(fltStr))
      {
        if (bHasWildCard)
        {
          crits.add(new Criteria(1,SQLUtil.toUpper("wit.name"),12,fltVal.toUpperCase(),"like"));      
          }
        else
          {
          crits.add(new Criteria(1,SQLUtil.toUpper("wit.name"),12,addPercent(fltVal.toUpperCase()),"like"));         
          }
      }
      else
      {
        crits.add(new Criteria(1,SQLUtil.toUpper("wit.name"),12,fltVal.toUpperCase(),spred));
        }
      }
    else if (fltName.equals(FLT_COUNT))
    {
      // SQL count variable depends on fltKey
      varName = WfAllStatDisList.getCountVariable(fltKey,bExt);
      
      // Like on the count goes through to_char with the value wrapped in %, in the same way as the
      // completed-work-item count.
      if (FLT_LIKE.equals(fltStr))
      {
        //user supplied [spred] as "like" 
        crits.add(new Criteria(1, "to_char(" + varName + ")", 12, addPercent(fltVal),  spred)); 
      }
      else
      {            
        // Here fltVal must be a plain int: "10" with code "0" gives count >= 10.
        crits.add(new Criteria(1,varName,4,new Integer(Integer.parseInt(fltVal)), spred));
      }
    }

    return crits;  
  }


  /**
   * Age filters for the status list. The operator is fixed at "<" and fltVal is a number of days:
   * FLT_STDATE with "7" keeps rows whose begin date lies less than 7 days before sysdate, since
   * subtracting Oracle dates gives days. Other names give an empty list.
   */
  static ArrayList _getFilterSqlStatus (String fltName, String fltVal,String fltKey)
  {    
    ArrayList crits = new ArrayList(10);

    String spred = "<";
  
    if (JavaUtil.isNullOrEmpty(fltName) || JavaUtil.isNullOrEmpty(fltVal))
    return crits;

    if (fltName.equals(FLT_STDATE)) 
      {  
      crits.add(new Criteria(1,"sysdate - ias.begin_date",4,new Integer(Integer.parseInt(fltVal)),spred));
    }
    else if (fltName.equals(FLT_ENDDATE)) 
				{
      crits.add(new Criteria(1,"sysdate - ias.end_date",4,new Integer(Integer.parseInt(fltVal)),spred));
				}
				
    return crits;  
  }


  /**
   * Stage-level variant. The start, end and due dates use the same fixed "<" day comparison.
   * Activity name, assigned user and item key always match with like, adding % on both sides
   * unless the value already has one.
   */
  static ArrayList _getFilterSqlStatusStage (String fltName, String fltVal,String fltRule)
  {    
    ArrayList crits = new ArrayList(10);

    String spred = "<";

    if (JavaUtil.isNullOrEmpty(fltName) || JavaUtil.isNullOrEmpty(fltVal))
    return crits;
  
    boolean bHasWildCard = _containsWC(fltVal);     


    if (fltName.equals(FLT_ACTNAME)) {

      // Activity name "appr" becomes "%APPR%"; "APPR%" is kept as is, so only names starting with
      // APPR match.
      if (bHasWildCard)
      {
        crits.add(new Criteria(1,SQLUtil.toUpper("ac.name"),12,fltVal.toUpperCase(),"like"));
      }
      else
      {      
        crits.add(new Criteria(1,SQLUtil.toUpper("ac.name"),12,addPercent(fltVal.toUpperCase()),"like"));
      }
    }
    else if (fltName.equals(FLT_STDATE)) 
      {  
      // A non-numeric day count throws NumberFormatException from parseInt; the WF_TF_INVALID_DAYS
      // message exists for this kind of input.
      crits.add(new Criteria(1,"sysdate - ias.begin_date",4,new Integer(Integer.parseInt(fltVal)),spred));
    }
    else if (fltName.equals(FLT_ENDDATE)) 
				{
      crits.add(new Criteria(1,"sysdate - ias.end_date",4,new Integer(Integer.parseInt(fltVal)),spred));
				}
    else if (fltName.equals(FLT_DUEDATE)) 
    {
      crits.add(new Criteria(1,"sysdate - ias.due_date",4,new Integer(Integer.parseInt(fltVal)),spred));
    }
    else if (fltName.equals(FLT_USER)) 
    {
      if (bHasWildCard)
      {      
        crits.add(new Criteria(1,SQLUtil.toUpper("ias.assigned_user"),12,fltVal.toUpperCase(),"like"));
    }
      else
    {      
        crits.add(new Criteria(1,SQLUtil.toUpper("ias.assigned_user"),12,addPercent(fltVal.toUpperCase()),"like"));
      }
    }
    else if (fltName.equals(FLT_IKEY)) 
      {
      if (bHasWildCard)
      {      
        crits.add(new Criteria(1,SQLUtil.toUpper("ias.item_key"),12,fltVal.toUpperCase(),"like"));
      }
      else
      {            
        crits.add(new Criteria(1,SQLUtil.toUpper("ias.item_key"),12,addPercent(fltVal.toUpperCase()),"like"));
      }  
      }
  
    return crits;  
    }


  /**
   * Returns String of [spred i.e. ">=",">","=" ..]
   * @param   spred eg. "0"
   * @return  "spred" eg. ">=" or null
   */
  private static String getOperator(String spred)
  {
    // strOpr stays null when the code is out of range or not a number.
    int i= -1;
    String strOpr = null;
    
    try 
    {
      i = Integer.parseInt(spred);
            
      // The bounds check keeps "7" or "-1" from indexing past the array; those return null without
      // logging, while "x" is logged through the catch.
      if(i >= 0 && i < COMP_OPERATORS.length )
      {
        strOpr =COMP_OPERATORS[i];
    } 
    }
    catch (NumberFormatException ne)
    {    
      Logger.println(ne, 1);
      Logger.println("ERROR when TRYING TO DECODE OPERATOR", 1);
    } 
    
    return strOpr;
  }


  private static boolean _containsWC(String value)
  {
    // Only the SQL % wildcard counts; an underscore does not, so "A_B" is still wrapped in % for
    // like.
    boolean bFound = false;  
    //check if value contains wildcard already
    
    if (!JavaUtil.isNullOrEmpty(value) && value.indexOf('%') >= 0)
    { //wild card in input - user has typed in a [%]
      bFound = true; 
    }
  
    return bFound;
  }

  
  private static final String addPercent(String value)
  {
    String strOut = value;
    
    // Null or empty is returned unchanged, so an empty value never becomes "%%", which would match
    // every non-null value; "abc" becomes "%abc%".
    if (JavaUtil.isNullOrEmpty(value))
    { //input is null or empty
      return strOut; 
    }
    
    strOut = "%"+value+"%";
    
    return strOut;
  }

} // end class
