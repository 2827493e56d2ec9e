package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 *
 * <p>Description:
 * This is the handler class for the page that
 * provides input parameters to be used for advanced configuration</p>
 */
public class AdvCfgParamsHandler extends OAMHandler
{
  public static final String RCS_ID="$Header: AdvCfgParamsHandler.java 120.0 2005/05/07 09:54:14 devuser2 noship $";

  static String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv.AdvCfgParamsHandler";
  private static final String CURRENT_BOBJ = clNm+".CURRENT_BOBJ";
  private static String START_INDEX = clNm+".START_INDEX";
  private static String FILTER_KEY = clNm+".FILTER_KEY";
  private static String RELOAD_KEY = clNm+".RELOAD_KEY";
  private static String FILTER_NAME = clNm+".FILTER_NAME";

  private static final String P_BOBJ = clNm+".BOBJ";
  private static final int BLOCK_SIZE = 25;
  private static final int MAP_COUNT = 6;
  private static final String UIX_TABLE = "adConfigCompFileListTable";

  private static final boolean DEBUG = true;

  /**
   * This method will pull together handler methods to load and popluate
   * the input parameters table.
   */
  public static DataObject getDataTable(RenderingContext arc,
    String startIndex, String method)
  {
    String currentMethod = "getDataTable";
    Logger.println("In:"+clNm+"."+currentMethod,0);
    /* Master Objects to store nested information */
    Exception exception = null;
    DataObject [] array = null;
    /* Baja Objects */
    BajaContext bc = BajaRenderingContext.getBajaContext(arc);
    Page p = BajaRenderingContext.getPage(arc);
    /* MISC Objects */
    String header = null;
    String title = "";
    /* Structure Objects */
    ArrayMap table = null;
    TableData data = null;
    DictionaryData dictionaryData = null;
    /* Counters */

    try
    {
      String target= PageUtil.getDecodedPageProperty(bc,p,"target");
      AdvCfgWizardData wizardData =
        AdvCfgOptionsHandler.getWizard(bc,p);
      array = getTableRows(wizardData,arc);
      // The block size equals the row count, so all parameters appear in one block.
      TableData newData = new TableData(array,0,array.length);
      newData.setBlockSize(array.length);
      data = newData;
      header = getTableHeader(target,bc,p);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      exception = e;
    }
    // This runs after the try block, so a map is returned even on failure. In that case header and
    // data may still be null.
    dictionaryData = getTableDataMap(exception, header, data);
    OAMSupportUtil.savePage(arc,clNm+".getDataTable",dictionaryData);
    Logger.println("Out:"+clNm+"."+currentMethod,0);
    return dictionaryData;
  }


    private static DataObject [] getTableRows(AdvCfgWizardData wizardData, RenderingContext arc)
    throws Exception
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(arc);
      Page p = BajaRenderingContext.getPage(arc);
      List list = new ArrayList();
      AdvInputParameters advCfgInputParameters = wizardData.getAdvCfgInputParameters();
      // A null parameter set gives an empty array and an empty table.
      for(int i=0;advCfgInputParameters!= null && i< advCfgInputParameters.getNumOfParamters(); i++)
      {
        AdvInputParameter param = advCfgInputParameters.getParameters(i);
        list.add(param);
      }
      return getMappedList(list,arc);
    }
  /**
   * <B>Function</B> : Gets the right DataObject array for a passed list
   * of input parameters.
   * @param list The list of objects to be mapped to a DataObjects.
   * @return A DataObject [], with each DataObject
   * in it is an DictionaryData object stores each instace props
   */
  private static DataObject [] getMappedList(List list, RenderingContext arc)
  {
    /* Method Variables */
    String currentMethod = "getMappedList";
    BajaContext bc = BajaRenderingContext.getBajaContext(arc);
    Page p = BajaRenderingContext.getPage(arc);
    Logger.println("In:"+clNm+"."+currentMethod,0);
    final int listSize = list.size();
    DataObject [] returnEntries = new DataObject[listSize];

    for(int i = 0; i < listSize; i++)
    {
      String disabledProp = "no";
      String checkedProp = "no";
      String printableProp = "yes";
      DictionaryData props = null;

      AdvInputParameter  param = (AdvInputParameter) list.get(i);
      param.debug();
      /* load table Row */
      ArrayMap table = new ArrayMap(MAP_COUNT);
      String title = param.getTitle();
      // A null title or value becomes "", so those keys never carry null.
      if(title == null)
        title ="";

      table.put("title",title);
      table.put("name",param.getVariableName());

      table.put("type",param.getType());
      table.put("param_name",param.getVariableName());

      if(param.getValue() != null)
        table.put("value",param.getValue());
      else
        table.put("value","");
      // "selected" is added only for check boxes. "selectedIndex" and "options" are added only for
      // lists of values, on the DictionaryData after it is built.
      if(param.isCheckBox())
      {
        table.put("selected",String.valueOf(param.getSelected()));
      }
      // "disabled" is the inverse of isEditable(), stored as the string "true" or "false".
      if(param.isEditable())
        table.put("disabled","false");
      else
        table.put("disabled","true");

      table.put("desc",param.getDesc());

      table.put("desc",param.getDesc());
      props = new DictionaryData(table);

      if(param.isListOfValues())
      {
        props.put("selectedIndex",param.getSelectedIndex());
        props.put("options",param.getListOfValues());
      }

      /* store as a return array object */
      returnEntries[i] = props;
    }
    Logger.println("Out:"+clNm+"."+currentMethod,0);
    return returnEntries;

  }

  /**
   * <B>Function</B>: Returns the fixed header of the parameters table.
   * @param title the filtration table title
   * @param bc the baja context
   * @param p the page
   */
  private static String getTableHeader(String title, BajaContext bc, Page p)
  {
    // The header is fixed and ignores title, bc and p.
    return "Advanced Context Configuration";
  }

  /**
   * <B>Function</B>: Create the Data Map that is passed to the about page
   * for this data table, the data map results depends on if there
   * was an exception or not. It will be consumed by the
   * f:jspDataObject and the fnd:ifData tags.
   * @param exception The expcetion that occured wite getting data
   * @param mainTitle The main title to put on the Node
   * @param data The TableData object holding the table contents.
   */
  public static DictionaryData getTableDataMap(Exception exception, String mainTitle, DataObject data)
    throws NullPointerException
  {
    String currentMethod = "getTableDataMap";
    Logger.println("In:"+clNm+"."+currentMethod,
                   0);
    final int dictCount = 4;
    ArrayMap map = new ArrayMap(dictCount,dictCount);
    // The page reads these keys. On failure it gets errNode with errMsg from exception.toString().
    // On success it gets okNode with header and currentTable.
    if (exception != null)
    {
      map.put("node","errNode");
      map.put("errMsg",exception.toString());
    }
    else
    {
      map.put("node","okNode");
      map.put("header",mainTitle);
      map.put("currentTable",data);
    }
    Logger.println("Out:"+clNm+"."+currentMethod,
                   0);
    return new DictionaryData(map);
  }

    /**
     * Reads key from the bundle oracle.apps.fnd.oam.resources.<pgIdentifier> for the request's
     * locale. ResourceBundle throws MissingResourceException when the bundle or the key is absent.
     */
    private static String getTranslatedLabel(BajaContext bc, String pgIdentifier, String key)
    {
      Locale loc = bc.getLocaleContext().getLocale();
      return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+pgIdentifier, loc).getString(key);
    }

}
