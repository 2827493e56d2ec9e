/*
 * Keeps the securing-attribute values of one responsibility in the view object
 * AkRespSecurityAttrValuesVO1. getAkRespSecAttrValues queries the values first; CreateSecAttrValue
 * then adds blank rows and RemoveSecAttrValue deletes one. Both only change cached rows until
 * apply commits them.
 */
package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;

public class SecAttrValuesAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: SecAttrValuesAMImpl.java 120.0.12020000.1 2014/12/24 11:02:21 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



 public void getAkRespSecAttrValues(String responsibilityId,String respApplicationId,String attributeCode,String attributeApplicationId)
 {
  // Initialize the query for the sec attr values for the responsibility
  getAkRespSecurityAttrValuesVO1().initSecuringAttributeValueQuery(responsibilityId,attributeCode,attributeApplicationId, respApplicationId);

 }

 public AkRespSecurityAttrValuesVOImpl getAkRespSecurityAttrValuesVO1()
 {
    return (AkRespSecurityAttrValuesVOImpl)findViewObject("AkRespSecurityAttrValuesVO1");
 }


 public void CreateSecAttrValue(String responsibilityId,String respApplicationId,String attributeCode,
                         String attributeApplicationId)
 {
  AkRespSecurityAttrValuesVOImpl vo = getAkRespSecurityAttrValuesVO1();
  // An unqueried view object first runs an empty query, with fetch size 0, so a row can be
  // inserted without reading any rows from the database.
  if(!vo.isPreparedForExecution())
  {
   vo.setMaxFetchSize(0);
   vo.executeQuery();
  }

  Row row = vo.createRow();
  // The id strings go through new Integer, so a null or non-numeric id throws
  // NumberFormatException before the row is inserted.
  row.setAttribute("ResponsibilityId",new Integer(responsibilityId));
  row.setAttribute("RespApplicationId",new Integer(respApplicationId));
  row.setAttribute("AttributeCode",attributeCode);
  row.setAttribute("AttributeApplicationId",new Integer(attributeApplicationId));
  // mark the row as a new row
  row.setNewRowState((byte) 0);
  // Moving past the last row makes insertRow append the new row at the end rather than at the
  // current position.
  vo.last();
  vo.next();
  vo.insertRow(row);
  vo.setCurrentRow(row);
 }

 /**
  * Only one filter is used: varchar2Value if it is not null, else numberValue, else dateValue.
  * Only the first match is removed, and no match changes nothing.
  */
 public void RemoveSecAttrValue(String varchar2Value,String numberValue,String dateValue)
 {
  AkRespSecurityAttrValuesVOImpl vo = getAkRespSecurityAttrValuesVO1();
  Row row[];
  if(varchar2Value!=null) {
    row = vo.getFilteredRows("Varchar2Value",varchar2Value);
  }
  else if(numberValue!=null){
    oracle.jbo.domain.Number numParam=null;
    try {
        numParam = new oracle.jbo.domain.Number(numberValue);
    }catch(Exception exception){
        // A blank value (a row added but not filled in) keeps the null filter, which finds that row.
        if (numberValue.trim().length() > 0)
          throw new IllegalArgumentException("Invalid number value: " + numberValue, exception);
    }
    row = vo.getFilteredRows("NumberValue",numParam);
  }
  else {
    Date dateParam;
    dateParam = new Date(dateValue);
    row = vo.getFilteredRows("DateValue",dateParam);
    }
  if (row != null && row.length > 0)
  {
    row[0].remove();
  }
 }

  public void apply()
  {
    // Commits the whole transaction, so all pending inserts and removals are saved at once.
    getOADBTransaction().commit();
  }

  /**
   * This is the default constructor.
   */
  public SecAttrValuesAMImpl() {
  }


/**
 * Sample main for debugging Business Components code using the tester.
 */
public static void main(String[] args)
{
  launchTester("oracle.apps.fnd.umx.responsibility.server",
    "SecAttrValuesAMLocal");
}
}
