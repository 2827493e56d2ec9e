package oracle.apps.fnd.flexj.test.key.server;

import java.util.regex.Pattern;

import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 <b>
 KFFTestAMImpl extends OAApplicationModuleImpl to define behavior
 for the Key Flexfield test page.
 </b>
 
 <pre>
 This application module contains all the logic needed to
 search for Key Flexfield definitions and build the
 Key Flexfield test view object.
 </pre>

 @see KFFListVOImpl
 @see KFFStructListVOImpl
 @see KFFTestPGCO
 @see KFFTestVO

 */

public class KFFTestAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID=
    "$Header: KFFTestAMImpl.java 120.0.12020000.7 2015/03/02 12:58:35 devuser noship $";
  
  /**
   * This is the default constructor
   */
  public KFFTestAMImpl()
  {
  }
  
  /**
   * Container's getter for KFFTestVO1
   */
  public KFFTestVOImpl getKFFTestVO1()
  {
    return (KFFTestVOImpl)findViewObject("KFFTestVO1");
  }

  /**
   * Container's getter for KFFListVO1
   */
  public KFFListVOImpl getKFFListVO1()
  {
    return (KFFListVOImpl)findViewObject("KFFListVO1");
  }

  /**
   * Container's getter for KFFStructListVO1
   */
  public KFFStructListVOImpl getKFFStructListVO1()
  {
    return (KFFStructListVOImpl)findViewObject("KFFStructListVO1");
  }
  
  public void init()
  { 
    // Safe to call on every request, because initVO leaves the search row alone once the view
    // object already has a row.
    initVO("KFFSearchVO1",true);
  }
  
  /**
   * 
   * <pre>
   * Description:
   * 
   * This method is used to initialize the VOs in this application.
   * 
   * Results:
   * 
   * The view object with the name passed in will be initialized
   * with one new row. The second parameter determines whether
   * that row is filled with default search values or just made
   * the current row.
   * 
   */
  public void initVO(String voName, boolean populateOneEmptyRow)
  {
    OAViewObject queryVO = (OAViewObject)findViewObject(voName);

    // Does nothing when no view object has this name, or when it already has fetched rows, so
    // edits a user made to the row are kept.
    if ((queryVO != null) && (queryVO.getFetchedRowCount() == 0))
    {
      // A fetch size of 0 marks the query as executed without reading any rows, so the inserted
      // row is the only row.
      queryVO.setMaxFetchSize(0);
      queryVO.executeQuery();

      Row createdRow = queryVO.createRow();
      queryVO.insertRow(createdRow);

      if (populateOneEmptyRow)
      {
        // first() is the row just inserted, because the query above fetched none. These values are
        // the search defaults the page starts with.
        OARow emptyRow = (OARow)queryVO.first();        
        
        emptyRow.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
        emptyRow.setAttribute("AppID", 101);
        emptyRow.setAttribute("AppShortName", "SQLGL");
        emptyRow.setAttribute("AppName", "General Ledger");
        emptyRow.setAttribute("KFFName", "Accounting Flexfield");
        emptyRow.setAttribute("KFFCode", "GL#");
        emptyRow.setAttribute("KFFTable", "GL_CODE_COMBINATIONS");
        emptyRow.setAttribute("IDColumn", "CODE_COMBINATION_ID");
        emptyRow.setAttribute("StructureColumn", "CHART_OF_ACCOUNTS_ID");
        emptyRow.setAttribute("StructureName", "Operations Accounting Flex");
        emptyRow.setAttribute("StructureCode", "OPERATIONS_ACCOUNTING_FLEX");
        emptyRow.setAttribute("StructureNum", 101);
      }
      else
      {
        queryVO.setCurrentRow(createdRow);
      }
    }
  }
  
  /**
   * 
   * <pre>
   * Description:
   * 
   * This method is used to return the current search 
   * attributes as strings.
   * 
   * Results:
   * 
   * The strings in the array are the current search
   * attribute values.
   * 
   * Any that are null are not set.
   * 
   */
  public String[] getSearchKeys()
  {
    OAViewObject searchVO = (OAViewObject)findViewObject("KFFSearchVO1");

    OARow searchRow = (OARow)searchVO.getCurrentRow();

    // There are always five slots, in the order the controller reads them: short name, application
    // id, flexfield code, id column, structure code. All five stay null when there is no current
    // row.
    String[] keys = new String[5];
    
    if ( searchRow != null )
    {
      keys[0] = (String) searchRow.getAttribute("AppShortName");
      // AppID is not a String, so it is converted here. A null AppID throws NullPointerException.
      keys[1] = searchRow.getAttribute("AppID").toString();
      keys[2] = (String) searchRow.getAttribute("KFFCode");
      keys[3] = (String) searchRow.getAttribute("IDColumn");
      keys[4] = (String) searchRow.getAttribute("StructureCode");
    }

    return keys;
  }
  
  /**
   * 
   * <pre>
   * Description:
   * 
   * This method is used to set up the KFF VO.
   * 
   * Results:
   * 
   * The dynamic IDColumn will be added as the CCID
   * attribute.
   * 
   */
  public void initKFFTestVO()
  {
    OAViewObject searchVO = (OAViewObject)findViewObject("KFFSearchVO1");

    OARow searchRow = (OARow)searchVO.getCurrentRow();

    String idColumn = (String)searchRow.getAttribute("IDColumn");
    
    OAViewObject kffVO = (OAViewObject)findViewObject("KFFTestVO1");
    
    // The attribute is added only the first time a given IDColumn is seen. Later calls reuse it.
    if ( kffVO.lookupAttributeDef(idColumn) == null )
    {
      kffVO.addDynamicAttribute(idColumn);
    }
    
    if ( kffVO != null )
    {
      // Drops rows from an earlier search, so the one blank row inserted below is the only row.
      kffVO.clearCache();      
      kffVO.reset();      

      kffVO.setMaxFetchSize(0);
      
      Row kffRow = kffVO.createRow();
      kffVO.insertRow(kffRow);
      kffVO.setCurrentRow(kffRow);
    }
  }
    
  /**
   * 
   * <pre>
   * Description:
   * 
   * This method is used to store the validated flexfield
   * values in the KFF VO.
   * 
   * Results:
   * 
   * The concatenated display and storage values are set on
   * the current KFF row, and the SEGMENT1..SEGMENT30 values
   * of the combination with the given CCID are copied into it.
   * 
   */
  public void setKFFVOAttrs(String concatDisplay,
                                    String concatStorage,
                                    String ccid)
  {
    OAViewObject kffVO = (OAViewObject)findViewObject("KFFTestVO1");
    
    OARow kffRow = null;
    
    if ( kffVO != null )
    {
      kffRow = (OARow)kffVO.getCurrentRow();
    
      kffRow.setAttribute("ConcatenatedDisplay", concatDisplay);
      kffRow.setAttribute("ConcatenatedStorage", concatStorage);
    }
    
    OAViewObject searchVO = (OAViewObject)findViewObject("KFFSearchVO1");

    OARow searchRow = (OARow)searchVO.getCurrentRow();

    // Select the segment values for the CCID directly
    // from the combinations table.
    
    // The current row for the column names.
    String idColumn = (String)searchRow.getAttribute("IDColumn");
    
    String kffTable = (String)searchRow.getAttribute("KFFTable");
    
    // Both names are pasted into the SQL text, so both must pass SQL_NAME. Otherwise the method
    // returns, and only the concatenated values set above are kept.
    if ( !isSqlName(kffTable) || !isSqlName(idColumn) )
    {
      return;
    }
    
    // parseInt admits only an integer for the CCID, and it runs outside the try block. For
    // example, table GL_CODE_COMBINATIONS, column CODE_COMBINATION_ID and ccid "12345" give "...
    // from GL_CODE_COMBINATIONS where CODE_COMBINATION_ID = 12345". The controller sends "-1" when
    // it has no CCID.
    String ccidQuery = queryString + 
               "  from " + kffTable + "\n" +
               "  where " + idColumn + " = " + Integer.parseInt(ccid);

    try 
    {
      ViewObject resultVO = getOADBTransaction().createViewObjectFromQueryStmt(ccidQuery);
      
      while ( resultVO.hasNext() )
      {
        Row segmentRow = (Row)resultVO.next();
        
        // Select-list index i-1 feeds SEGMENTi: index 0 goes to SEGMENT1 and index 29 to
        // SEGMENT30. This depends on queryString listing the segments in that order.
        for ( int i = 1; i < (30 + 1); i++ )
        {
          kffRow.setAttribute("SEGMENT" + i,
                              segmentRow.getAttribute(i-1));
        }
      }

      // Frees the view object made above. If any earlier step throws, the exception is swallowed
      // and this line is skipped.
      resultVO.remove();
    }
    catch (Exception e) 
    { }
  }

  /**
   * The column order must match the copy loop in setKFFVOAttrs. The trailing newline lets the
   * appended "  from" clause start on its own line.
   */
  String queryString = "select SEGMENT1, SEGMENT2, SEGMENT3, SEGMENT4, SEGMENT5,\n" +
                       "       SEGMENT6, SEGMENT7, SEGMENT8, SEGMENT9, SEGMENT10,\n" +
                       "          SEGMENT11, SEGMENT12, SEGMENT13, SEGMENT14, SEGMENT15,\n" +
                       "          SEGMENT16, SEGMENT17, SEGMENT18, SEGMENT19, SEGMENT20,\n" +
                       "          SEGMENT21, SEGMENT22, SEGMENT23, SEGMENT24, SEGMENT25,\n" +
                       "          SEGMENT26, SEGMENT27, SEGMENT28, SEGMENT29, SEGMENT30\n";

  /**
   * Accepts one identifier, optionally qualified once, for example GL.GL_CODE_COMBINATIONS.
   * Spaces, quotes, semicolons and a leading digit or underscore are rejected.
   */
  private static final Pattern SQL_NAME =
    Pattern.compile("[A-Za-z][A-Za-z0-9_$#]*(\\.[A-Za-z][A-Za-z0-9_$#]*)?");

  /**
   * Null is treated as not a name.
   */
  private static boolean isSqlName(String name)
  {
    return name != null && SQL_NAME.matcher(name).matches();
  }

  public static void main(String[] args)
  {
    // Runs the module on its own through launchTester, using this package and the name
    // KFFTestAMLocal.
    launchTester("oracle.apps.fnd.flexj.test.key.server", "KFFTestAMLocal");
  }
}
