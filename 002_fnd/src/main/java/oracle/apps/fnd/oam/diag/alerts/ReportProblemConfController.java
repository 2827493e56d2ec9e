package oracle.apps.fnd.oam.diag.alerts;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;

public class ReportProblemConfController extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ReportProblemConfController.java 120.0 2005/05/07 10:26:06 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public void processRequest(OAPageContext pageContext,  
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    /* Create a bean to display user instructions */
    String pText = "It is recommended that you submit configuration "+
                   "information about your computer such as the hard drive "+
                   "size, CPU speed and memory. This will be automatically "+
                   "collected by the Client System Analyzer applet when "+
                   "you click Proceed button below";
    
    // The cast assumes the factory returns an OAStaticStyledTextBean for the "LABEL" type.
    OAStaticStyledTextBean labelBean = (OAStaticStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"LABEL");
    labelBean.setText(pageContext, pText);
    labelBean.setCSSClass("OraInstructionText");
    
    /* Get handle to parent bean and add this new bean as a child */
    OAWebBean parentBean = webBean.findChildRecursive("OAM_REPPROB_CSA");
    // The page must contain a region named OAM_REPPROB_CSA, or there is no parent to add the
    // instructions to.
    parentBean.addIndexedChild(labelBean);

    // This is thrown last because nothing after a throw runs, so the label must already be
    // attached. The framework shows it as a confirmation message, and it happens on every render
    // of this page.
    throw new OAException("Your alert has been sent to the System Administrator. ", OAException.CONFIRMATION);

  }

  /**
  * Convenience routine to show a table bean on report problem confirmation page.
  * Takes the parent bean and a list of column names and values for only one row.
  * Parameters:
  * parentWebBean - the parent webbean to which the TableBean needs to be added
  * columnNames - Names of the columns which need to be displayed in the table bean 
  * columnValues - values Corresponding to the table columns which need to be in the table bean
  * 
  */
  public void attachTableBeanToParent(OAWebBean parentWebBean, String columnNames[], String columnValues[])
  {
    int i =0;
    // If either array is null or the lengths differ, no table is added and nothing is reported.
    if(columnNames == null || columnValues== null || columnNames.length != columnValues.length )
      return;  
    
    TableBean tableBean = new TableBean();
    DictionaryData[] headerDataDictionary = new DictionaryData[columnNames.length];

    for(i = 0; i < columnNames.length; i++)
    {
        // Every header row uses the key "text", which is the key the header stamp binds to below.
        headerDataDictionary[i] = new DictionaryData("text",columnNames[i]);
        StyledTextBean headerText = new StyledTextBean();
        headerText.setTextBinding(columnNames[i]);
        tableBean.addIndexedChild(headerText);
    }

    // This always builds a single row, one value per column.
    DictionaryData[] tableData = new DictionaryData[1];

    for(i= 0; i< tableData.length; i++)
    {
        tableData[i] = new DictionaryData();
        for(int j = 0; j < columnNames.length; j++)
        {
            // Each value is keyed by its column name, the same key the header's text binding
            // reads. For example, columnNames {"CPU"} and columnValues {"2 GHz"} show one cell "2
            // GHz" under "CPU".
            tableData[i].put(columnNames[j], columnValues[j]);
        }
    }

    ArrayDataSet headerArrayDataSet = new ArrayDataSet(headerDataDictionary);
    ArrayDataSet tableArrayDataSet = new ArrayDataSet(tableData);
    DataTextNode headerStamp = new DataTextNode(new DataBoundValue("text"));
    
    tableBean.setTableData(tableArrayDataSet);
    tableBean.setWidth("75%");
    tableBean.setColumnHeaderData(headerArrayDataSet);
    tableBean.setColumnHeaderStamp(headerStamp);

    parentWebBean.addIndexedChild(tableBean);

  }
  
  
  /**
  Procedure to handle form submissions for form elements in
  a region.
  */
  public void processFormRequest(OAPageContext pageContext,  
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String targetAction = pageContext.getParameter("_FORM_SUBMIT_BUTTON");
    // Only the OAM_CSA_LAUNCH button forwards to the analyzer. Any other submit stays on this
    // page.
    if("OAM_CSA_LAUNCH".equalsIgnoreCase(targetAction))
    {       
      pageContext.setForwardURL("APPS_CSA_LAUNCH",OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                new HashMap(),
                                false, // Retain AM
                                "N",OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }

}
