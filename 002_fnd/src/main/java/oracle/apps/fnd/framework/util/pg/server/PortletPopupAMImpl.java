/*
 * Application module behind the portlet creation popup, which turns the selected regions into
 * portlet form functions. SelectedRegToPortletVO1 is queried by responsibility key.
 * populateSelectedRegToPortletVO derives each row's function name, user function name and
 * description from its region name. The validation methods check that each function name is unique
 * among the selected rows and not yet in the database, re-querying FormFunctionNameVO1 for every
 * name. createPortletFunction then reads the FunctionName and UsrFunctionName that population
 * writes, so population must run before it. It creates one function per row in a single
 * transaction, committing only after the last row.
 */
package oracle.apps.fnd.framework.util.pg.server;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.pg.tools.PortletUtil;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

public class PortletPopupAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID =
    "$Header: PortletPopupAMImpl.java 120.1 2010/04/05 10:34:31 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.util.pg.server");
  /**This is the default constructor (do not remove)
   */
  public PortletPopupAMImpl()
  {
  }

  /**
   * Use this method in a running OA Framework application module to test
   * your changes. Right mouse click on Application Module in the
   * Applications Navigator and choose "Run 'PortletPopupAM'"
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.util.pg.server", "PortletPopupAMLocal");
  }

  /**Container's getter for FndResponsibilityLovVO1
   */
  public FndResponsibilityLovVOImpl getFndResponsibilityLovVO1()
  {
    return (FndResponsibilityLovVOImpl)findViewObject("FndResponsibilityLovVO1");
  }

  /**Container's getter for SelectedRegToPortletVO1
   */
  public SelectedRegToPortletVOImpl getSelectedRegToPortletVO1()
  {
    return (SelectedRegToPortletVOImpl)findViewObject("SelectedRegToPortletVO1");
  }

  public FormFunctionNameVOImpl getFormFunctionNameVO1()
  {
    return (FormFunctionNameVOImpl)findViewObject("FormFunctionNameVO1");
  }

  /**
   * Forwards the responsibility key to the view object, which builds and runs the query for the
   * selected regions.
   */
  public void initSelectedRegToPortletForPopup(String responsiblityKey)
    {
      // Define a query
      SelectedRegToPortletVOImpl qVO = getSelectedRegToPortletVO1();
      
      qVO.initSelectedRegToPortletForPopup(responsiblityKey);
    } // End of function initSelectedRegToPortletForPopup

  public void initFormFuncNameQuery(String functionName)
    {
      // Define a query
      FormFunctionNameVOImpl qVO = getFormFunctionNameVO1();
      
      qVO.initFormFuncNameQuery(functionName);
    } // End of function initFormFuncNameQuery

  /**
   * Returns TRUE only when no function with the upper-cased name is fetched. For example,
   * "my_func" is searched as "MY_FUNC", and one fetched row gives FALSE. Each call re-runs the
   * FormFunctionNameVO1 query, so the previous result of that view object is replaced.
   */
  public Boolean validFormFuncNameInDB(String functionName) 
  {
      /* calls initFormFuncNameQuery; valid only if no function with that name exists */
      Boolean bRetValue = Boolean.TRUE;

      this.initFormFuncNameQuery(functionName.toUpperCase());
      if (getFormFunctionNameVO1().getFetchedRowCount() != 0 )
      {
        bRetValue = Boolean.FALSE;
      }
      return bRetValue;
  }

  /**
   * Checks every selected row against the database and collects one error per function name that
   * already exists. It never returns FALSE: it either throws the collected errors together or
   * returns TRUE.
   */
  public Boolean validateAllFormFuncNameInDB()
  {
    SelectedRegToPortletVOImpl qVO =  getSelectedRegToPortletVO1();
    RowSetIterator stIter = null;    
    ArrayList exceptions= new ArrayList();  

    // getFetchedRowCount counts only the rows fetched so far, so any rows not yet fetched are not
    // checked.
    int totalRows = qVO.getFetchedRowCount();
    stIter = qVO.createRowSetIterator("stIter");

    if (qVO!=null && totalRows>0)
    {
      // A separate iterator with a range spanning all rows lets getRowAtRangeIndex reach each row
      // by index without moving the view object's own current row.
      stIter.setRangeStart(0);
      stIter.setRangeSize(totalRows);  
     
      for (int i =0; i < totalRows; i++)
      {
        // Get the row
          SelectedRegToPortletVORowImpl row =(SelectedRegToPortletVORowImpl) stIter.getRowAtRangeIndex(i);
        
          String funcName =(String) row.getAttribute("FunctionName");
        
        // A null function name from a row reaches toUpperCase inside validFormFuncNameInDB.
        if(!validFormFuncNameInDB(funcName))
        {
            MessageToken[] tokens = { new MessageToken("FUNCTION_NAME", 
                                        funcName) };      
            exceptions.add(new OAException("FND", "FND_UNIQUEDB_FUNC_ERROR_MSG",tokens, OAException.ERROR, null));           
        }
      }
    }
    // close iterator
    stIter.closeRowSetIterator();
    
    // throw the collected exceptions together
     if(!exceptions.isEmpty())
     {
        // All duplicate names are raised together as one bundled exception, so the user sees every
        // clash at once rather than only the first.
        OAException.raiseBundledOAException(exceptions);
     }

    return Boolean.TRUE;
  }

  /**
   * Returns TRUE when zero or one selected row carries this function name, and FALSE from two
   * upward. For example, two rows both named "X_FUNC" give FALSE.
   */
  public Boolean validFormFuncNameInUI(String functionName) 
  {
      /* valid only if the function name occurs at most once in the selected rows */
      Boolean bRetValue = Boolean.TRUE;
      
      SelectedRegToPortletVOImpl vo = getSelectedRegToPortletVO1();
      Row[] rows = vo.getFilteredRows("FunctionName",functionName);
            
      if ( rows.length == 1 || rows.length <= 1 )
      {
        bRetValue = Boolean.TRUE;
      }
      else
      {
        bRetValue = Boolean.FALSE;
      }
      return bRetValue;
  }

  /**
   * Throws only for the modes "UI", "DB" and "NULLUI"; any other mode returns without effect.
   */
  public void throwFormFuncErr(String functionName, String popupMode) 
  {
      MessageToken[] tokens = { new MessageToken("FUNCTION_NAME", 
                                functionName) };
                                
    if("UI".equals(popupMode)){
                                
      throw new OAException("FND", "FND_UNIQUEUI_FUNC_ERROR_MSG",
                            tokens, OAException.ERROR, null);
      }                      
     else if ("DB".equals(popupMode))
     {
        throw new OAException("FND", "FND_UNIQUEDB_FUNC_ERROR_MSG",
                            tokens, OAException.ERROR, null);
     }
     else if("NULLUI".equals(popupMode))
     {
         throw new OAException("FND", "FND_NULL_FUNC_ERROR_MSG");
     }                            
  }

  // get the function name of the first row for the given region
  public String getFunctionName(String regionName) 
  {
      SelectedRegToPortletVOImpl vo = null;      
      Row[] rows = null;
      String funcName = null;
      MessageToken[] tokens = null;
          
      vo = getSelectedRegToPortletVO1();
      
      if (vo == null)
      {
          tokens = new MessageToken[2];
          tokens[0] = new MessageToken("VIEWUSAGE","SelectedRegToPortletVO");
          tokens[1] = new MessageToken("AMNAME","PortletGeneratorAM");
          throw new OAException("FND", "FND_VIEW_USAGE_NOT_FOUND", tokens);
      }
    
      // Only the first row whose RegionName matches is used; when no row matches, null is
      // returned.
      rows = vo.getFilteredRows("RegionName",regionName);
          
      if (rows.length != 0 )
      {
          funcName = ((SelectedRegToPortletVORowImpl)rows[0]).getFunctionName();
      }
      
      return funcName;
  }
  
   // get the function name of the current row
  public String getFunctionName() 
  {
      SelectedRegToPortletVOImpl vo = null;      
      Row row = null;
      String funcName = null;
      MessageToken[] tokens = null;
          
      vo = getSelectedRegToPortletVO1();
      
      if (vo == null)
      {
          tokens = new MessageToken[2];
          tokens[0] = new MessageToken("VIEWUSAGE","SelectedRegToPortletVO");
          tokens[1] = new MessageToken("AMNAME","PortletGeneratorAM");
          throw new OAException("FND", "FND_VIEW_USAGE_NOT_FOUND", tokens);
      }
    
          // A current row must already be set on the view object before this is called.
          row = (Row)vo.getCurrentRow();
          
          funcName = ((SelectedRegToPortletVORowImpl)row).getFunctionName();
    
      return funcName;
  }

  // Fills the function name, user function name and description of each row from its region name
  public void populateSelectedRegToPortletVO()
    {
      SelectedRegToPortletVOImpl selectedRegToPortletVO = getSelectedRegToPortletVO1();      
      // getRowCount covers every row of the query, not only those fetched, so the loop below
      // visits the full result.
      int totalRows = (int)selectedRegToPortletVO.getRowCount();
      
      RowSetIterator selectIter = selectedRegToPortletVO.createRowSetIterator("selectIter");
      
      SelectedRegToPortletVORowImpl selectedRegToPortletVORow = null;

      if (totalRows > 0)
      {
        selectIter.setRangeStart(0);
        selectIter.setRangeSize(totalRows);  
     
        for (int i =0; i < totalRows; i++)
        {
        // Get the row
          selectedRegToPortletVORow =(SelectedRegToPortletVORowImpl) selectIter.getRowAtRangeIndex(i);
        
          String region =selectedRegToPortletVORow.getRegionName();
        
          // A row-validation failure on FunctionName is swallowed, so the user function name and
          // description are still set for that row.
          try 
            {
            // Set the 'FUNCTION_NAME' attribute      
              selectedRegToPortletVORow.setFunctionName(PortletUtil.formattName( region
                                                                              , '_'
                                                                              ));
            }
            catch (oracle.apps.fnd.framework.OARowValException bue) 
            {
                // Validation failures are ignored
            }  
          
  
          // Set the 'USR_FUNCTION_NAME' attribute 
          selectedRegToPortletVORow.setUsrFunctionName(PortletUtil.formattName( region
                                                                               , ' '
                                                                               ));
          
          // Set the 'DESCRIPTION' attribute 
          selectedRegToPortletVORow.setDescription(PortletUtil.formattName( region
                                                                               , ' '
                                                                               ));
        }
      }
      // close iterator
      selectIter.closeRowSetIterator();
    } // End of function populateSelectedRegToPortletVO

  /**
   * Creates one portlet form function per selected row and commits once after all rows. Any
   * exception rolls back the whole transaction, closes the iterator and is rethrown wrapped. The
   * returned value is the result for the last row only, and it is FALSE when there are no rows.
   */
  public Boolean createPortletFunction()
    {
      OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();      
      SelectedRegToPortletVOImpl selectedRegToPortletVO =  null;
      RowSetIterator applIter = null;

      // Result of the last function creation
      Boolean success = Boolean.FALSE;

      try
      {        
          selectedRegToPortletVO =  getSelectedRegToPortletVO1();      
          MessageToken[] tokens = null;
          if (selectedRegToPortletVO == null)
          {
              tokens = new MessageToken[2];
              tokens[0] = new MessageToken("VIEWUSAGE","SelectedRegToPortletVO");
              tokens[1] = new MessageToken("AMNAME","PortletGeneratorAM");
              throw new OAException("FND", "FND_VIEW_USAGE_NOT_FOUND", tokens);
          }
          
          int totalRows = selectedRegToPortletVO.getFetchedRowCount();
          applIter = selectedRegToPortletVO.createRowSetIterator("applIter");

          if (selectedRegToPortletVO!=null && totalRows>0)
          {
            applIter.setRangeStart(0);
            applIter.setRangeSize(totalRows);
        
            SelectedRegToPortletVORowImpl row = null;
            String usrFunctionName = null;
            String functionName = null;
            String documentName = null;
            String portletType = null;
            oracle.jbo.domain.Number rowId = null;
              
            for (int i=0; i < totalRows; i++)
            {
            // Get the row
                row =(SelectedRegToPortletVORowImpl) applIter.getRowAtRangeIndex(i);          
                usrFunctionName = (String)row.getAttribute("UsrFunctionName");
                functionName =(String)row.getAttribute("FunctionName");
                // The row's MenuId is passed through to PortletUtil.createPortletFunction.
                rowId = (oracle.jbo.domain.Number)row.getAttribute("MenuId");
                documentName =(String)row.getAttribute("DocumentName");

                // Drops the first three characters of the region type; for example, "oa:table"
                // gives "table", which becomes the PortletType in the page URL.
                portletType =row.getRegionType().substring(3);

                // Process the Portlet Function record.
                success =  PortletUtil.createPortletFunction( txn
                                                      , "OAP.jsp?page="+documentName+"&PortletType="+portletType
                                                      , functionName
                                                      , usrFunctionName
                                                      , rowId
                                                      , usrFunctionName
                                                      , null
                                                      , null);
            }
          }
      }
      catch (Exception e)
      {
          // Undoes the functions already created for earlier rows in this call, so a failure
          // leaves none of them behind.
          txn.executeCommand("rollback");
          if (applIter != null)
          {
              applIter.closeRowSetIterator();
          }
          throw OAException.wrapperException(e);
      }


      // Reached only when every row was processed without an exception.
      txn.commit();

      // close iterator
      applIter.closeRowSetIterator();

      return success;
    } // End of function createPortletFunction
}
