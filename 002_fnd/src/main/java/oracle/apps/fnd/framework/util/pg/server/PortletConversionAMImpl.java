/*
 * Drives conversion of form functions into WSRP portlet functions through view object instances
 * looked up by name. initACCQuery filters FormFunctionVO1 by portlet type, and initPortletType
 * seeds PortletTypeVO1 with two choice rows. selectedRowsFunctionId gathers the function IDs of
 * rows flagged Y into a Hashtable that a caller can pass to initSelectedPortlets.
 * createWSRPFunction then turns each fetched SelectedPortletsVO1 row into a new function and
 * commits.
 */
package oracle.apps.fnd.framework.util.pg.server;

import com.sun.java.util.collections.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.util.pg.tools.PortletUtil;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Number;

/**
 * Application module for portlet conversion.
 */
public class PortletConversionAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: PortletConversionAMImpl.java 120.0 2009/07/17 09:36:53 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.pg.server");

  /**
   * This is the default constructor.
   */
  public PortletConversionAMImpl()
  {
  }

  /**
   * Container's getter for FormFunctionVO1
   */
  public FormFunctionVOImpl getFormFunctionVO1()
  {
    return (FormFunctionVOImpl)findViewObject("FormFunctionVO1");
  }
 /**
  * Only sets the where clause through initQuery2; rows appear after the caller executes
  * FormFunctionVO1's query.
  */
 public void initACCQuery(String portletType)
  {
      getFormFunctionVO1().initQuery2( portletType); 
  }
    public void initPortletType()
  {
      PortletTypeVOImpl vo = this.getPortletTypeVO1();
      // A missing PortletTypeVO1 instance is reported as an OAException with message
      // FUN_OBJECT_NOT_FOUND in application Fun.
      if (vo == null) 
      {
          MessageToken[] tokens = new MessageToken[1];
          tokens[0] = new MessageToken("OBBJECT_NAME", "PortletTypeVO");
          OAException e = new OAException("Fun", "FUN_OBJECT_NOT_FOUND", tokens);
          throw e;
      }

      Row row = null;
      // Seeding runs only while getFetchedRowCount reports zero; otherwise the method changes
      // nothing.
      if (vo.getFetchedRowCount() == 0) {
        if (vo != null)
        {
          vo.setMaxFetchSize(0);  // Don't fetch before insert new row
          vo.executeQuery();  // Do initial Query    
          row = vo.createRow();          
          vo.insertRow(row);          
          row = vo.createRow();          
          vo.insertRow(row);

 
     } 
    RowSetIterator rsi = vo.createRowSetIterator("portletIter");

    rsi.setRangeStart(0);
    rsi.setRangeSize(2);
   
    // Each of the two rows gets the same number for RowKey and Value and a type from getType.
    // Index 0 gets 1, 1, "JPDK" and index 1 gets 2, 2, "WSRP".
    for (int i=0; i < 2 ; i++) 
    {
       
        PortletTypeVORowImpl currRow = (PortletTypeVORowImpl)rsi.getRowAtRangeIndex(i);
        //need to set primary key
                
        currRow.setAttribute("RowKey", new Number(i+1));
        currRow.setAttribute("Value", new Number(i+1));
        currRow.setAttribute("Type", getType(i+1));
      
    }
    }
  }
      /**
       * Maps 1 to "JPDK" and every other value, such as 2, 0 or -1, to "WSRP".
       */
      public String getType(int i)
      {
          if(i == 1)
          return "JPDK";
          else
          return "WSRP";
          }

  /**
   * clearVOs -- Closes the row set and clears the cache of each
   * view object.
   */
  public void clearVOs()
  {
    // SelectedPortletsVO1 is not touched, and an instance that cannot be found is skipped rather
    // than causing an exception.
    FormFunctionVOImpl ifVO = getFormFunctionVO1();
    if (ifVO != null)
    {
      ifVO.closeRowSet();  // close the rowset
      ifVO.clearCache();  // clear the cache
    }
    PortletTypeVOImpl ptVO = getPortletTypeVO1();
    if (ptVO != null)
    {
      ptVO.closeRowSet();  // close the rowset
      ptVO.clearCache();  // clear the cache
    }
  }

  /**
   * Container's getter for PortletTypeVO1
   */
  public PortletTypeVOImpl getPortletTypeVO1()
  {
    return (PortletTypeVOImpl)findViewObject("PortletTypeVO1");
  }
 

  /**
   * createWSRPFunction - Create WSRP portlet functions for the selected portlets
   */
  public void createWSRPFunction() 
  {
        // Any exception inside the try, including the one thrown for a missing view object, rolls
        // this transaction back and is rethrown through OAException.wrapperException.
        OADBTransactionImpl oadbtransactionimpl = (OADBTransactionImpl)getOADBTransaction();
        try 
        {
          SelectedPortletsVOImpl spVO = getSelectedPortletsVO1();
          if (spVO == null) 
          {
            MessageToken[] tokens = new MessageToken[1];
            tokens[0] = new MessageToken("OBBJECT_NAME", "SelectedPortletsVO");
            OAException e = new OAException("Fun", "FUN_OBJECT_NOT_FOUND", tokens);
            throw e;
          }

        int totalrows=0;   
        
        // Only rows already fetched are counted, so rows not yet fetched are never converted; with
        // zero the loop is skipped and the method just commits.
        totalrows =  spVO.getFetchedRowCount();
  
      
        RowSetIterator rsi = spVO.createRowSetIterator("applIter");
        SelectedPortletsVORowImpl currRow;
      
        if (spVO != null &&  totalrows > 0 ) 
         {   
            rsi.setRangeStart(0);
            rsi.setRangeSize(totalrows);
                    
            for (int i=0; i < totalrows ; i++) 
            {           
            currRow = (SelectedPortletsVORowImpl)rsi.getRowAtRangeIndex(i);
                        
            String uname   = (String)currRow.getAttribute("UserFunctionName");
            String fname   = (String)currRow.getAttribute("FunctionName");
            
            
            
            String whtmlcall = (String)currRow.getAttribute("WebHtmlCall");
            
            String params = (String) currRow.getAttribute("Parameters");
            
            // For example "a=1" becomes "a=1&OA_JSR168_PORTLET=Y", and null or blank parameters
            // become just "OA_JSR168_PORTLET=Y", the marker that FormFunctionVOImpl.initQuery2
            // filters on.
            if (params != null && !params.trim().equals(""))
            {
              params = params + "&OA_JSR168_PORTLET=Y";
            }
            else
            {
              params = "OA_JSR168_PORTLET=Y";
            }
            
             
             String funcType=null; 
             // replaceFirst takes a regular expression, so the dot matches any character and only
             // the first match changes; "OA.jsp?page=x" becomes "OAP.jsp?page=x". A null
             // WebHtmlCall throws here, which rolls the transaction back.
             whtmlcall = whtmlcall.replaceFirst("OA.jsp","OAP.jsp");                     
             // The user function name fills two argument positions, and the function type goes in
             // as null.
             PortletUtil.createPortletFunction(oadbtransactionimpl, whtmlcall,fname,uname,null,uname,params,funcType).booleanValue();
            
            }
          }  
       }
      catch (Exception e)
       {
         oadbtransactionimpl.rollback();
         throw OAException.wrapperException(e);
       }
       finally 
      {
           
         try 
         {
       
           // Runs in finally; after an exception the work has already been rolled back.
           oadbtransactionimpl.commit();
         }
         catch (Exception e) 
         {
           throw OAException.wrapperException(e);
         }
         
         
      } 
                 
  }

  /**
   * selectedRowsFunctionId - get the function IDs of the selected rows
   */
public Hashtable selectedRowsFunctionId() 
{
                Hashtable tableData = new Hashtable();
                Number rowKey = (Number)null;
                int rowIx=0;
                FormFunctionVOImpl lovvo = getFormFunctionVO1();
                FormFunctionVORowImpl LovVORow=null;
                Number selFuncId=null;
                int maxRows = lovvo.getFetchedRowCount();
                //Clearing the Current Row Selection
                lovvo.reset();
                RowSetIterator rsi = lovvo.createRowSetIterator("formIter");
                rsi.setRangeStart(0);
                rsi.setRangeSize(maxRows);      
                
                for(int i=0;i<maxRows;i++)
                {
                    LovVORow = (FormFunctionVORowImpl)rsi.getRowAtRangeIndex(i);
                    // String.valueOf turns a null flag into "null", so only a flag exactly equal
                    // to "Y" selects a row.
                    if("Y".equals(String.valueOf(LovVORow.getAttribute("SelectFlag"))))
                    {
                    selFuncId=null;
                    selFuncId=LovVORow.getFunctionId();
                                    // Keys are consecutive Integers from 0 whatever the row
                                    // position: flags N, Y, Y on function IDs 10, 20, 30 give
                                    // {0=20, 1=30}.
                                    tableData.put(new Integer(rowIx),selFuncId);
                                    rowIx++;
                    }
             }
              return tableData;            
                                
}

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the configuration named
    // PortletConversionAMLocal.
    launchTester("oracle.apps.fnd.framework.util.pg.server", "PortletConversionAMLocal");
  }

  /**
   * Container's getter for SelectedPortletsVO1
   */
  public SelectedPortletsVOImpl getSelectedPortletsVO1()
  {
    return (SelectedPortletsVOImpl)findViewObject("SelectedPortletsVO1");
  }
public void initSelectedPortlets(Hashtable tableData)
{
    // Forwards the table unchanged to SelectedPortletsVO1; createWSRPFunction later converts
    // whatever rows that view object has fetched.
    getSelectedPortletsVO1().initSelectedPortlets(tableData);
                
}
}
