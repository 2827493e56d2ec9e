/*
 * Renders four two-column name/value tables for a developer console. The tables show the page
 * context's session values, the raw HTTP session attributes, the values held on the root
 * application module's database transaction, and the entries of the "_devConsolePCValuesMap"
 * session map. Each section appends a header bean and then a table layout bean to the region as
 * indexed children, so the on-screen order follows the order of the steps in processRequest. Rows
 * are built the same way in every section, and a failure on one entry skips only that row. The
 * page-context map is emptied as it is read, so each entry there is shown once.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class DeveloperConsoleDataObjectsRNCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DeveloperConsoleDataObjectsRNCO.java 120.0.12020000.1 2018/07/23 07:57:51 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The names are read once up front, and each value is fetched by name inside the loop, so a
    // value removed in between yields null and no row.
    String[] sessionValueNames = pageContext.getSessionValueNames();
    OAHeaderBean header = new OAHeaderBean();
    header.setText("Session Values stored on transaction - ");
    webBean.addIndexedChild(header);
    OATableLayoutBean valuesTable = new OATableLayoutBean();
    valuesTable.setCSSClass("OraTableContent");
    // Each pass builds a row of two bordered cells (name, then value); the try/catch means an
    // exception from the lookup or from toString drops only that entry and the loop continues.
    for (int i=0; i<sessionValueNames.length; i++)
    {
      try
      {
        OARowLayoutBean row = new OARowLayoutBean();
        OACellFormatBean cell1 = new OACellFormatBean();
        OACellFormatBean cell2 = new OACellFormatBean();
        String valueName = sessionValueNames[i];
        Object value = pageContext.getSessionValue(valueName);
        // The row and cells created above are only attached when the value is non-null, so
        // null-valued names produce no row and those beans are discarded.
        if (value !=null)
        {
          row.addIndexedChild(cell1);
          row.addIndexedChild(cell2);
          OAMessageStyledTextBean name = new OAMessageStyledTextBean();
          OAMessageStyledTextBean dataText = new OAMessageStyledTextBean();
          cell1.setStyleClass("OraTableBorder1111");
          cell2.setStyleClass("OraTableBorder1111");
          name.setText(valueName);
          // The displayed text is whatever the value's toString returns.
          dataText.setText(value.toString());
          cell1.addIndexedChild(name);
          cell2.addIndexedChild(dataText);
          valuesTable.addIndexedChild(row);
        }
      }
      catch (Exception exception)
      {
        //Ignore the loose values continue
      }
    }
    // The table is added after its header even when it has no rows, so an empty section still
    // shows the header.
    webBean.addIndexedChild(valuesTable);

    /**
     * Raw HTTP Session values rendering
     */
    String[] sessionNames = 
        ((OAPageContextImpl)pageContext).getSession().getValueNames();
    // The names here come from the servlet session reached through the OAPageContextImpl cast;
    // that cast and getValueNames sit outside any try, so an exception there ends the whole
    // request, not just this section.
    OAHeaderBean rawHTTPSessionHeader = new OAHeaderBean();
    rawHTTPSessionHeader.setText("Raw HTTP Session Values - ");
    webBean.addIndexedChild(rawHTTPSessionHeader);
    OATableLayoutBean rawValuesTable = new OATableLayoutBean();
    rawValuesTable.setCSSClass("OraTableContent");
    for (int i=0; i<sessionNames.length; i++)
    {
      try
      {
        OARowLayoutBean row = new OARowLayoutBean();
        OACellFormatBean cell1 = new OACellFormatBean();
        OACellFormatBean cell2 = new OACellFormatBean();
        String valueName = sessionNames[i];
        // Each value is fetched again through the same session by name; a name whose value is null
        // at this moment gets no row.
        Object value = 
            ((OAPageContextImpl)pageContext).getSession().getValue(valueName);
        if (value !=null)
        {
          row.addIndexedChild(cell1);
          row.addIndexedChild(cell2);
          OAMessageStyledTextBean name = new OAMessageStyledTextBean();
          OAMessageStyledTextBean dataText = new OAMessageStyledTextBean();
          cell1.setStyleClass("OraTableBorder1111");
          cell2.setStyleClass("OraTableBorder1111");
          name.setText(valueName);
          dataText.setText(value.toString());
          cell1.addIndexedChild(name);
          cell2.addIndexedChild(dataText);

          rawValuesTable.addIndexedChild(row);
        }
      }
      catch (Exception exception)
      {
        //Ignore the loose values continue
      }
    }
    webBean.addIndexedChild(rawValuesTable);
    
    
    // The header and valuesTable variables are reused for new beans; the earlier ones are already
    // attached to webBean, so reassigning the variables leaves them in place.
    header = new OAHeaderBean();
    header.setText("Transaction(BC4J) values  - ");
    webBean.addIndexedChild(header);
    // The enumeration is taken once from the root application module's transaction; the String
    // cast of each name happens inside the try, so a name of another type is skipped.
    Enumeration e = pageContext.getRootApplicationModule().getOADBTransaction().getValueNames();
    valuesTable = new OATableLayoutBean();
    valuesTable.setCSSClass("OraTableContent");
    while (e.hasMoreElements())
    {
      try
      {
        String valueName = (String)e.nextElement();
        OARowLayoutBean row = new OARowLayoutBean();
        OACellFormatBean cell1 = new OACellFormatBean();
        OACellFormatBean cell2 = new OACellFormatBean();
        Object value = pageContext.getRootApplicationModule().getOADBTransaction().getValue(valueName);
        if (value !=null)
        {
          row.addIndexedChild(cell1);
          row.addIndexedChild(cell2);
          OAMessageStyledTextBean name = new OAMessageStyledTextBean();
          OAMessageStyledTextBean dataText = new OAMessageStyledTextBean();
          cell1.setStyleClass("OraTableBorder1111");
          cell2.setStyleClass("OraTableBorder1111");
          name.setText(valueName);
          dataText.setText(value.toString());
          cell1.addIndexedChild(name);
          cell2.addIndexedChild(dataText);
          valuesTable.addIndexedChild(row);
        }
      }
      catch (Exception exe)
      {
        //ignore loose values and continue
      }
    }
    webBean.addIndexedChild(valuesTable);
    header = new OAHeaderBean();
    header.setText("Page Context values - ");
    webBean.addIndexedChild(header);
    valuesTable = new OATableLayoutBean();
    valuesTable.setCSSClass("OraTableContent");
    HashMap contextMap = 
      (HashMap)pageContext.getSessionValueDirect("_devConsolePCValuesMap");
    // When the session has no such map, only the header and an empty table are rendered.
    if (contextMap != null)
    {
      Iterator iterator = contextMap.entrySet().iterator();
      while (iterator.hasNext()) 
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          // Each entry is removed from the session map before it is processed, so a later render
          // shows only entries added since; removal happens even when the entry is then skipped
          // for a null key or a failure.
          iterator.remove();
          try
          {
            OARowLayoutBean row = new OARowLayoutBean();
            OACellFormatBean cell1 = new OACellFormatBean();
            OACellFormatBean cell2 = new OACellFormatBean();
            String name = (String)entry.getKey();
            if(name == null)
            {
              // Null keys are skipped, but they have already been removed above.
              continue;  
            }
            Object value = entry.getValue();
            if(value == null)
            {
              // Unlike the other three sections, a null value still gets a row, shown with this
              // placeholder text.
              value = "**NULL VALUE**";
            }
            row.addIndexedChild(cell1);
            row.addIndexedChild(cell2);
            OAMessageStyledTextBean nameBean = new OAMessageStyledTextBean();
            OAMessageStyledTextBean dataText = new OAMessageStyledTextBean();
            
            cell1.setStyleClass("OraTableBorder1111");
            cell2.setStyleClass("OraTableBorder1111");
            
            nameBean.setText(name);
            dataText.setText(value.toString());
            cell1.addIndexedChild(nameBean);
            cell2.addIndexedChild(dataText);
            valuesTable.addIndexedChild(row);
          }
          catch (Exception ex)
          {//Ignore the loose values continue
          }
        }
    }
    webBean.addIndexedChild(valuesTable);
  }


  /**
   * No form events are handled here; the request goes straight to the superclass.
   */
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
