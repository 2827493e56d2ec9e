package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jbo.Row;

/**
 * Class definition for utility functions for notification rules.
 *
 *
 */
public class NtfRuleUtil
{


  public static final String RCS_ID="$Header: NtfRuleUtil.java 120.2 2005/07/21 10:49:14 dev_b noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public static final String msgTypeInClause = "MESSAGE_TYPE IN(";
  /**
   * This matches the concatenation of NAME, an underscore and USER_TYPE. For example, NAME 'X'
   * with USER_TYPE 'Y' matches 'X_Y'.
   */
  public static final String internalNameInClause = "NAME||'_'||USER_TYPE IN (";

  /**
   * Constructor for NtfRuleUtil
   */
  public NtfRuleUtil()
  {
  }

  /**
   * Function to check seeded users.
   */
  public static boolean isDatamergeUser(OAPageContext pageContext)
  {
    boolean retValue = false;
    // The comparison ignores case. A null user name gives false.
    if ("DATAMERGE".equalsIgnoreCase(pageContext.getUserName()))
    {
       retValue = true;
    }
    return retValue;
  }

  /**
   * Function to validate rule phase.
   */
  static public boolean isValidRulePhase(String phaseType, int
                                         resultingPhase)
  {
    boolean retValue= false;
    // Phase types 'C' and 'L' must lie between 1 and 99.
    if (("C".equals(phaseType) || "L".equals(phaseType)) &&
                           ((resultingPhase > 0) && (resultingPhase < 100)))
    {
      retValue = true;
    }
    // Phase type 'U' must be greater than 99.
    if (("U".equals(phaseType)) &&
                            (resultingPhase > 99))
    {
     retValue = true;
    }
    return retValue;
  }

  /**
   * new method to add In clause for messagetypes
   * @param msgTypesVO - ViewObject
   * @param msgTypesListVO - View Object to contain all the messages types.
   * @param sqlStmt    - StringBuffer
   * @param bindVarNumber - bind Var number to be used.
   * @return the bindVarNumber used by the caller.
   */
  static public int addMessageTypeInClause( OAViewObject msgTypesVO,
               OAViewObject msgTypesListVO, StringBuffer sqlStmt, int bindVarNumber)
  {
    // Placeholders are numbered from bindVarNumber, and setWhereClauseParam is zero-based, hence
    // the minus one. For example, starting at 3 with two rows gives "IN(:3, :4)", sets params 2
    // and 3, and returns 5.
    sqlStmt.append(msgTypeInClause);
    int noOfRows = msgTypesVO.getRowCount();
    int count = 1;
    msgTypesVO.reset();
    while (msgTypesVO.hasNext())
    {
      msgTypesVO.next();

      String msgType    = (String) msgTypesVO.
        getCurrentRow().getAttribute("MessageType");

      // append sqlStmt
      sqlStmt.append(":" + bindVarNumber);

      // assign bind params
      msgTypesListVO.setWhereClauseParam(bindVarNumber - 1, msgType);

      // The comma decision uses the total row count. The caller must supply at least one row,
      // since with none the list is "IN()".
      if ( count != noOfRows )
      {
        sqlStmt.append(", ");
      }
      bindVarNumber++;
      count++;
    }
    sqlStmt.append(")");
    // The iterator is reset so callers start again before the first row.
    msgTypesVO.reset();
    return bindVarNumber;
  }

  /**
   * new method to add In clause for internal names
   * @param msgTypesVO - ViewObject
   * @param msgTypesListVO - View Object to contain all the messages types.
   * @param sqlStmt    - StringBuffer
   * @param bindVarNumber - bind Var number to be used.
   * @return the bindVarNumber used by the caller.
   */
  static public int addInternalNameInClause( OAViewObject msgTypesVO,
    OAViewObject msgTypesListVO, StringBuffer sqlStmt, int bindVarNumber)
  {

    sqlStmt.append(internalNameInClause);
    // Here the row count comes from getRowCount, not the fetched count.
    int noOfRows = msgTypesVO.getRowCount();
    int count = 1;
    msgTypesVO.reset();

    while (msgTypesVO.hasNext())
    {
      msgTypesVO.next();

      String msgType    = (String) msgTypesVO.
        getCurrentRow().getAttribute("InternalName");

      // append sqlStmt
      sqlStmt.append(":" + bindVarNumber);

      // assign bind params
      msgTypesListVO.setWhereClauseParam(bindVarNumber - 1, msgType);

      if ( count != noOfRows )
      {
        sqlStmt.append(", ");
      }
      bindVarNumber++;
      count++;
    }
    sqlStmt.append(")");
    msgTypesVO.reset();
    return bindVarNumber;
  }

  /**
   * Function to get the comma separated, quoted message types
   */
  static public String getCommaSeperatedMsgTypes(OAViewObject msgTypesVO)
  {
    StringBuffer outputStr = new StringBuffer();

    int noOfRows = msgTypesVO.getRowCount();
    int count = 1;
    msgTypesVO.reset();

    while (msgTypesVO.hasNext())
    {
      msgTypesVO.next();
      String msgType    = (String) msgTypesVO.
        getCurrentRow().getAttribute("MessageType");


      StringBuffer msgBuffer = new StringBuffer();
      // Single quotes are doubled before wrapping, so O'X becomes 'O''X'. MessageType must not be
      // null.
      msgBuffer.append("'").append(replaceString(msgType, "'", "''")).append("'");
      outputStr.append(msgBuffer.toString());

      if ( count != noOfRows )
      {
        outputStr.append(", ");
      }
      count++;
    }
    return outputStr.toString();
  }

  /*
   * Function to replace all occurences of subStr1 in strMain with subStr2
   *
   * Used to double single quotes for embedding strings in SQL statements.
   */
  static public String replaceString(String strMain,String subStr1,
                                     String subStr2)
  {
    int index = strMain.indexOf(subStr1);
    while(index!=-1)
    {
      strMain = strMain.substring(0,index) + subStr2 +
        strMain.substring(index+subStr1.length());
      // The search resumes after the inserted text, so a replacement containing subStr1 (' to '')
      // is not replaced again.
      index=strMain.indexOf(subStr1,index+subStr2.length());
    }
    return strMain;

  }

  /**
   * This function sets the value val to the attribute attr in the criteria
   * and map VO's.
   */
  public static void changeAttributeValueinVOs(OAPageContext pageContext,
                                        String attr, String val)
  {
    OAApplicationModule am = 
            pageContext.getRootApplicationModule();
    OAViewObjectImpl criteriaVO = (OAViewObjectImpl)
            am.findViewObject("NtfRuleCriteriaVO");
    OAViewObjectImpl mapVO = (OAViewObjectImpl)
            am.findViewObject("NtfRuleMapVO");

    // Every row of both view objects is recreated as a new row, criteria first and then map.
    reInitializeVO(criteriaVO, attr, val);
    reInitializeVO(mapVO, attr, val);
  }

  /* Function to call the deNorm event function on wf_ntfrule_util package.
  *   param context  PageContext - the page context
  *   param ruleName RuleName    - Name of rule whose attribute have changed
  *   return         concurId    - The request id returned by the database function.
  */
  static public String raiseDenormalizeEvent(OAPageContext pageContext,
          String ruleName)
  {
    CallableStatement cstmt = null;
    String concurId = null;
    OADBTransaction txn =
      pageContext.getRootApplicationModule().getOADBTransaction();

    // Placeholder 1 receives the function result and placeholder 2 the rule name.
    cstmt = txn.createCallableStatement(
      "begin :1 := wf_ntfrule_util.raiseDenormalizeEvent (:2); end;", OADBTransaction.DEFAULT);
    try
    {
      cstmt.registerOutParameter(1, Types.VARCHAR);
      cstmt.setString(2, ruleName);

      cstmt.execute();
      // A null result from the database function is returned as null.
      concurId = cstmt.getString(1);
    }
    catch (SQLException exc)
    {
      throw OAException.wrapperException(exc);
    }
    finally
    {
      try
      {
        cstmt.close();
      }
      catch (Exception exc)
      {
        throw OAException.wrapperException(exc);
      }
    }
    return concurId;
  }
  /**
   * This function recreates all rows of the argument VO (vo) as new rows,
   * setting the attribute attr to val. If attr is null the rows are
   * recreated with their existing values.
   */
  public static void reInitializeVO(OAViewObjectImpl vo, String attr, String val)
  {
    // Every attribute is read as a String, so all attributes of the view object must hold String
    // values or the cast fails.
    int cols = vo.getViewDefinition().getAttributeCount();
    ArrayList cache = new ArrayList();
    cache.clear();
    // An unexecuted or empty view object is left unchanged.
    if ( !vo.isExecuted() || vo.getFetchedRowCount()==0 )
    {
      return;
    }

    vo.reset();

    // Cache the attribute values of each row and remove the row
    while (vo.hasNext())
    {
      vo.next();
      Row r = vo.getCurrentRow();
      HashMap map = new HashMap();
      map.clear();
      for (int i=0; i<cols;i++)
      {

        String value = (String)r.getAttribute(i);
        map.put(vo.getViewDefinition().getAttributeDef(i).getName(), value);
      }
      cache.add(map);
      // Each row is removed right after its values are cached by attribute name, so nothing is
      // lost before it is recreated.
      vo.getCurrentRow().remove();
    }

    // now start inserting new rows
    int noRows = cache.size();
    vo.reset();
    for (int x=0; x<noRows; x++)
    {
      HashMap map = (HashMap)cache.get(x);
      vo.next();
      Row newRow = vo.createRow();

      vo.insertRow(newRow);
      // The row starts as initialized, and the attribute sets below turn it into a new row to be
      // posted.
      newRow.setNewRowState(Row.STATUS_INITIALIZED);
      for (int j=0; j<cols; j++)
      {
        String key = vo.getViewDefinition().getAttributeDef(j).getName();
        String value = (String)map.get(key);
        // With a null attr every value is copied unchanged. Otherwise only the attribute named
        // attr gets val.
        if (attr != null && attr.equals(key))
        {
          value = val;
        }

        newRow.setAttribute(key,value);
      }
    }
  }
}
