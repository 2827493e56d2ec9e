package oracle.apps.ieu.oa.qf.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.ieu.oa.util.UWQUtility;
import oracle.jbo.Row;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

public class UWQQuickFilterAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID="$Header: UWQQuickFilterAMImpl.java 120.0.12020000.2 2016/02/09 08:38:10 devuser noship $";
  /**
   * Evaluated once at class load, so the header string is registered with VersionInfo as soon as
   * the class is first used.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.qf.server");

  /**
    * This method is used to initialize the Quick filter Application Module VO i.e. UWQQfCommonVO   
    * 1) Create the first record of the VO
    */
	
  public void initQfCommonVO()
  {
    OAViewObject uwqQfCommonVO =
      getUWQQfCommonVO();
    if (uwqQfCommonVO != null &&  !uwqQfCommonVO.isPreparedForExecution())
    {
      // A max fetch size of 0 stops the VO from querying the database, so it holds only the row
      // inserted here.
      uwqQfCommonVO.setMaxFetchSize(0);
      UWQQfCommonVORowImpl uwqQfCommonVORowImpl = (UWQQfCommonVORowImpl)uwqQfCommonVO.createRow();
      // STATUS_INITIALIZED keeps the new row out of pending changes, so it is neither validated
      // nor posted on commit unless an attribute is later set.
      uwqQfCommonVORowImpl.setNewRowState(Row.STATUS_INITIALIZED);
      uwqQfCommonVO.insertRow(uwqQfCommonVORowImpl);
    }
  }

   /**
    * This method is used to enable/disable quick filter in Guided Navigator page based on values 
    * passing from the controller.
    * 
    */
  	
  public void setQfFlag(String qfFlag)
  {
    
   OAViewObject uwqQfCommonVO =
      getUWQQfCommonVO();
    if (uwqQfCommonVO != null)
    {
        UWQQfCommonVORowImpl uwqQfCommonVORowImpl = (UWQQfCommonVORowImpl)uwqQfCommonVO.getCurrentRow();
        if (uwqQfCommonVORowImpl != null)
         {
           if ("Y".equals(qfFlag)) 
           {
               uwqQfCommonVORowImpl.setQfEnableFlag(true);
           } 
           else  
           {
              uwqQfCommonVORowImpl.setQfEnableFlag(false);
           
           }
        }    
    }       
  }
  
  /**
    * This method is called to query the CNT UUIP Enumeration VO and values are passed based on which UUIP Id is fetched
    * 
    */
  
  
  
   public String getUuipId(String partyId) 
   {
      
    String uuipId = null;
    
    OAViewObject uwqQfNodeEnumerationVO =
      getUWQQfNodeEnumerationVO();
    if (uwqQfNodeEnumerationVO != null)
    {
        // Clearing the binds and the dynamic where clause first keeps values from an earlier call
        // out of this query.
        uwqQfNodeEnumerationVO.setWhereClauseParams(null);
        uwqQfNodeEnumerationVO.setWhereClause(null);
        uwqQfNodeEnumerationVO.setWhereClauseParam(0, partyId);
        uwqQfNodeEnumerationVO.executeQuery();
    }
    
    uwqQfNodeEnumerationVO.reset();
    while(uwqQfNodeEnumerationVO.hasNext())
    {
        
        Row row1 = uwqQfNodeEnumerationVO.next();
        if (row1 != null) 
        {
              uuipId = (String)row1.getAttribute("EnumTypeUuid");
              break;
        }
      }
      
      return uuipId ;
    }

   /**
    * This method is called to query the CNT Active Datasource VO and values are passed base on which Datasource Id is 
    * fetched
    * 
    */

  public String getQfDataSourceId(String selectedUuipId , String selectedDisableDs) 
   {
      
    String nodeDsId = null;
    
    OAViewObject uwqQfDataSourceVO =
      getUWQQfDataSourceVO();
    if (uwqQfDataSourceVO != null)
    {
        uwqQfDataSourceVO.setWhereClauseParams(null);
        uwqQfDataSourceVO.setWhereClause(null);
        uwqQfDataSourceVO.setWhereClauseParam(0, selectedUuipId);
        uwqQfDataSourceVO.setWhereClauseParam(1, selectedDisableDs);
        uwqQfDataSourceVO.executeQuery();
    }
    
    uwqQfDataSourceVO.reset();
    while(uwqQfDataSourceVO.hasNext())
    {
        
        Row row1 = uwqQfDataSourceVO.next();
        if (row1 != null) 
        {
            nodeDsId = (String)row1.getAttribute("NodeDsId");
            break;
        }
    }
      
      return nodeDsId ;
    }

   /**
    * Description: This method is called to return the Action Id from the quickfilter by Action Id Param set table and 
    *              the values are passed base on which action id is returned.
    * 
    */
  public String getActionParamSetId(String selectedParamSetId)
  {
    String actionId = null;
    String respId   = null;
    String respAppId  = null;

    // Retrieve the user's current responsibility 
    OADBTransaction oaDbTransaction=this.getOADBTransaction();
    int responsibilityId =  oaDbTransaction.getResponsibilityId();
    int responsibilityAppId = oaDbTransaction.getResponsibilityApplicationId();

    // The numeric responsibility ids are bound as strings, e.g. 20420 becomes "20420".
    respId = String.valueOf(responsibilityId);
    respAppId = String.valueOf(responsibilityAppId);

    String responsibilityMappedParamSetId = getActionParamSetByRespMapping( selectedParamSetId , respId , respAppId );

    // Condition is used to fetch the ActionParamSetId based on Responsibility mapping.
    // If (responsibilityMappedParamSetId is not null) then ActionId is found from responsibility mapping table
    // Else ActionParamSetId is found from not responsibility mapping table. 
    if(UWQUtility.isNotEmpty(responsibilityMappedParamSetId))
    {
      actionId = responsibilityMappedParamSetId;
    }
    else
    {
      actionId = getActionParamSetByRespNullMapping(selectedParamSetId);
    }
    return actionId ;
 }

   
   /**
    * This method is called to return the value if  name exists in the Qf Node Property
    */
 
  public Boolean isVisiibleColumnExist( String columnName )
  {
    Boolean bool = false;
    
    // Initialize the view object 
    OAViewObject uwqQfVisibleColumnValidationVO =
      getUWQQfVisibleColumnValidationVO();
    if (uwqQfVisibleColumnValidationVO != null)
    {
        uwqQfVisibleColumnValidationVO.setWhereClauseParams(null);
        uwqQfVisibleColumnValidationVO.setWhereClause(null);
        uwqQfVisibleColumnValidationVO.setWhereClauseParam(0, columnName);
        uwqQfVisibleColumnValidationVO.executeQuery();
        
        uwqQfVisibleColumnValidationVO.reset();
        if(uwqQfVisibleColumnValidationVO.hasNext())
        {      
          bool = true;      
        }
    }
      
    return bool ;
    
  }


  /**
    * This method is called to return the ActionParamSet Id , if data found in the responsibility mapping table.
    */
  
  
  
  private String getActionParamSetByRespMapping(String selectedDisableQf , String respId , String respAppId )
   {
      
      String actionParaSetId = null;
    
      // Initialize the view object 
      OAViewObject uwqQfParamSetVO =
         getUWQQfParamSetVO();
    if (uwqQfParamSetVO != null)
    {
        uwqQfParamSetVO.setWhereClauseParams(null);
        uwqQfParamSetVO.setWhereClause(null);
        // Bind the parameter values
        uwqQfParamSetVO.setWhereClauseParam(0, respId);  
        uwqQfParamSetVO.setWhereClauseParam(1, respAppId);  
        uwqQfParamSetVO.setWhereClauseParam(2, selectedDisableQf);  
        uwqQfParamSetVO.executeQuery();
        
        uwqQfParamSetVO.reset();
        while(uwqQfParamSetVO.hasNext())
        {      
          Row row = uwqQfParamSetVO.next();
          if (row != null) 
          {      
            actionParaSetId =(String) row.getAttribute("ActionParamSetId");
            break;
          }
        }
    }
    
    return actionParaSetId ;
    
  }
  
 /**
    * This method is called to return the ActionParamSet Id, if data not found in the responsibility mapping table. 
    */
  
  
  private String getActionParamSetByRespNullMapping(String selectedDisableQf)
  {
    
     
    String actionParaSetId = null;
    
    // Initialize the view object 
    OAViewObject uwqQfParmSetWORespVO =
      getUWQQfParamSetWORespVO();
    if (uwqQfParmSetWORespVO != null)
    {
        uwqQfParmSetWORespVO.setWhereClauseParams(null);
        uwqQfParmSetWORespVO.setWhereClause(null);
        uwqQfParmSetWORespVO.setWhereClauseParam(0, selectedDisableQf);  
        uwqQfParmSetWORespVO.executeQuery();
        
        uwqQfParmSetWORespVO.reset();
        while(uwqQfParmSetWORespVO.hasNext())
        {      
          Row row = uwqQfParmSetWORespVO.next();
          if (row != null) 
          {      
            actionParaSetId =(String) row.getAttribute("ActionParamSetId");
            break;
          }
        }
    }
    
    return actionParaSetId;
  }

   /**
   * This method is called to get the quick filter columns Sequence Number.
   */

  public void enableQuickFilterColumns(String selectedDisableQf)
  {
    int collCount = 0;

    OAViewObject qfHeaderSequenceVO =
      getUWQQfHeaderSequenceVO();
     if (qfHeaderSequenceVO != null)
    {
        qfHeaderSequenceVO.setWhereClause(null);
        qfHeaderSequenceVO.setWhereClauseParams(null);
        qfHeaderSequenceVO.setWhereClauseParam(0, selectedDisableQf); 
        //to check the number of columns according to the sequence number
        qfHeaderSequenceVO.executeQuery();
    }
    
    if(qfHeaderSequenceVO != null)
    {
     qfHeaderSequenceVO.reset();
     while(qfHeaderSequenceVO.hasNext())
     {
        qfHeaderSequenceVO.next();
        collCount = collCount + 1;
        
     }
     }
     
     //enable/disable quick filter columns according to data found in table
     enableDisableQuickFilterColumns(collCount);
  }
    
   /**
   * This method is called to query  the quick filter properties table.
   */

  public void queryColProperties(String selectedDisableQf , String qfAction)
  {
    OAViewObject uwQfPropertiesVO =
      getUWQQfPropertiesVO();
    if (uwQfPropertiesVO != null)
    {
        uwQfPropertiesVO.setWhereClauseParams(null);
        uwQfPropertiesVO.setWhereClause(null);
        uwQfPropertiesVO.setWhereClauseParam(0 , selectedDisableQf);
        uwQfPropertiesVO.setWhereClauseParam(1, qfAction); 
        uwQfPropertiesVO.executeQuery();
       
    }  
      
  }
  
  
  
   
   
  /**
     * Description: This method is to enable quick filter  and
     *              set  three columns  enable flags based on number of columns found in table.
     *
     */ 


  private void enableDisableQuickFilterColumns(int collCount)
  {
    
    if(collCount == 0)
    {
      setQfFlag("N");
    }
    else
    {
    OAViewObject uwqQfCommonVO =
      getUWQQfCommonVO();
    if (uwqQfCommonVO != null)
    {
        UWQQfCommonVORowImpl uwqQfCommonVORowImpl = (UWQQfCommonVORowImpl)uwqQfCommonVO.getCurrentRow();
        if (uwqQfCommonVORowImpl != null)
         {
            if(collCount ==1)
             {
                uwqQfCommonVORowImpl.setQfColOneEnableFlag(true);
                uwqQfCommonVORowImpl.setQfColTwoEnableFlag(false);
                uwqQfCommonVORowImpl.setQfColThreeEnableFlag(false);
             }
             else if(collCount ==2)
             {
                uwqQfCommonVORowImpl.setQfColOneEnableFlag(true);
                uwqQfCommonVORowImpl.setQfColTwoEnableFlag(true);
                uwqQfCommonVORowImpl.setQfColThreeEnableFlag(false);
             }
             else if(collCount >=3)
             {
                uwqQfCommonVORowImpl.setQfColOneEnableFlag(true);
                uwqQfCommonVORowImpl.setQfColTwoEnableFlag(true);
                uwqQfCommonVORowImpl.setQfColThreeEnableFlag(true);
             }
        }    
    }       
     }
  }

  
   /**
     * This method is to initialize the queries for 3 columns 
     */

  public void initializeColQuery(String query ,String qfColOne)
  {
    
   /*
    * Declare the local variables
    */
    int rowCount = 0;
    OracleConnection con = null;

    OAViewObject qfViewObject = null;
    // Integer.parseInt throws NumberFormatException if qfColOne is null or not numeric. Column
    // numbers other than 1 to 3 give no VO, so rows are read but none are inserted.
    qfViewObject = getQfViewObject(Integer.parseInt(qfColOne));
    
    //Initialize local variables 
    OraclePreparedStatement stmt = null;;
    OracleResultSet rset = null;
    
    //Assign values to local variables 
    if ((query != null && !"".equals(query)))
    {
      //Get the transaction
      OADBTransaction oaDbTransaction = getOADBTransaction();
      if (oaDbTransaction != null)
      {
        //Get the jdbc connection
        con = (OracleConnection)oaDbTransaction.getJdbcConnection();
       
        if (con != null) 
        {
          try 
          {
            /*
             * Prepare the statement
             */
            stmt = (OraclePreparedStatement)con.prepareStatement(query);
            if (stmt != null)
            {
              rset = (OracleResultSet)stmt.executeQuery();
              while (rset.next()) 
              {
                //create the new row for the view object with values from the result set
                
                if (qfViewObject != null)
                {
                  // Keeps the target VO from querying the database, so it holds only the rows
                  // built from this result set. Rows are added to any it already holds.
                  qfViewObject.setMaxFetchSize(0);           
                  UWQQfColumnQueryVORowImpl uwqQfColumnQueryVORowImpl = (UWQQfColumnQueryVORowImpl)qfViewObject.createRow();
                  uwqQfColumnQueryVORowImpl.setDescription(rset.getString(1));
                  uwqQfColumnQueryVORowImpl.setWhereClause(rset.getString(2));
                  // Marked initialized so these display-only rows are not treated as pending
                  // inserts.
                  uwqQfColumnQueryVORowImpl.setNewRowState(Row.STATUS_INITIALIZED);
                  qfViewObject.insertRow(uwqQfColumnQueryVORowImpl);
                }
              } //while loop          
            } //stmt IF ends here     
          }
          catch(SQLException ex)
          {
            // The SQLException is wrapped in an unchecked OAException, so callers need no checked
            // handling.
            throw OAException.wrapperException(ex);
          }
          finally 
          {
            try 
            {              
              if (stmt != null)
              {
                // Closing the statement also closes its result set, as JDBC requires, so rset
                // needs no separate close.
                stmt.close();
              }
            } 
            catch(SQLException ex)
            {
              throw OAException.wrapperException(ex);
            }
          } 
        } //con IF ends here 
      }      
    }
  }
  
      /**getQfViewObject(int columnNo)
      * this method will return the view object based on given column number
      */
  
  
   private OAViewObject getQfViewObject(int columnNo)
   {
      OAViewObjectImpl viewObject = null;    
      if(columnNo== 1)
      {
        viewObject = getUWQQfColumnQueryOneVO();
      }
      else if(columnNo== 2)
      {
        viewObject = getUWQQfColumnQueryTwoVO();
      }
      else if(columnNo== 3)
      {
        viewObject = getUWQQfColumnThreeQueryVO();
      }
       return viewObject;
   }
   /**Container's getter for UWQQfColExistVO
   */
    public OAViewObjectImpl getUWQQfColExistVO()
    {
        return (OAViewObjectImpl)findViewObject("UWQQfColExistVO");
    }

    /**
     * method to test AM
     */
    public static void main(String[] args) {
      // Starts the BC4J tester with this package and the UWQQuickFilterAMLocal configuration.
      launchTester("oracle.apps.ieu.oa.qf.server", "UWQQuickFilterAMLocal");
    }

/**Container's getter for UWQQfCommonVO
*/
  public OAViewObjectImpl getUWQQfCommonVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfCommonVO");
  }


/**Container's getter for UWQQfDataSourceVO
*/
  public OAViewObjectImpl getUWQQfDataSourceVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfDataSourceVO");
  }


/**Container's getter for UWQQfNodeEnumerationVO
*/
  public OAViewObjectImpl getUWQQfNodeEnumerationVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfNodeEnumerationVO");
  }


/**Container's getter for UWQQfParamSetVO
*/
  public OAViewObjectImpl getUWQQfParamSetVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfParamSetVO");
  }


/**Container's getter for UWQQfParamSetWORespVO
*/
  public OAViewObjectImpl getUWQQfParamSetWORespVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfParamSetWORespVO");
  }


/**Container's getter for UWQQfVisibleColumnValidationVO
*/
public OAViewObjectImpl getUWQQfVisibleColumnValidationVO()
{
  return (OAViewObjectImpl)findViewObject("UWQQfVisibleColumnValidationVO");
}



/**Container's getter for UWQQfPropertiesVO
*/
  public OAViewObjectImpl getUWQQfPropertiesVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfPropertiesVO");
  }

  
  /**Container's getter for UWQQfColumnQueryOneVO
*/
public OAViewObjectImpl getUWQQfColumnQueryOneVO()
{
  return (OAViewObjectImpl)findViewObject("UWQQfColumnQueryOneVO");
}


  /**Container's getter for UWQQfColumnQueryTwoVO
  */
  public OAViewObjectImpl getUWQQfColumnQueryTwoVO()
  {
    return (OAViewObjectImpl)findViewObject("UWQQfColumnQueryTwoVO");
  }

  
  /**Container's getter for UWQQfColumnThreeQueryVO
*/
public OAViewObjectImpl getUWQQfColumnThreeQueryVO()
{
  return (OAViewObjectImpl)findViewObject("UWQQfColumnThreeQueryVO");
}
/**Container's getter for UWQQfHeaderSequenceVO
*/
public OAViewObjectImpl getUWQQfHeaderSequenceVO()
{
  return (OAViewObjectImpl)findViewObject("UWQQfHeaderSequenceVO");
}  

}
