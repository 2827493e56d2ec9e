/*
 * Lists the service component types available on a target and starts the creation wizard for the
 * type the user selects. getDataTable has getBObj fetch the type list from the apps database named
 * by the page's "target" property. getMappedList turns each row into a table row holding the
 * display name, the description, an encoded row key carrying the type code, and the row's
 * selection text. doCreate later decodes that row key from the "TBL" table, marks it as a CREATE
 * action and routes to either the mailer wizard or the generic wizard. getPageHeader fills a
 * resource bundle pattern with the target name.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class SvcCompPickCompTypeHandler extends SvcCompBaseHandler
{
  public static final String RCS_ID = "$Header: SvcCompPickCompTypeHandler.java 120.3 2005/10/23 22:56:01 jdoe noship $";
 
  private static boolean DEBUG = false;

  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompHandler";

  private static String START_INDEX = clNm + ".START_INDEX";
  public static final String CURRENT_BOBJ_KEY = clNm + ".CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = clNm + ".BOBJ";
  private static final String UIX_TABLE = "TBL";

  private static int      BLOCK_SIZE  = 25;
  /**
   * Initial capacity for the per-row maps built in getMappedList.
   */
  private static int      MAP_COUNT   = 3;


  public static final String C_COMP_TYPE_DISP_NAME  ="comptypedispname";
  public static final String C_COMP_TYPE_DESC       ="comptypedesc";

  public SvcCompPickCompTypeHandler()
  {  }


  /**
   * Returns null, so no navigation happens, when the selected row carries no type code.
   */
  public static EventResult doCreate(BajaContext bc, Page page, PageEvent event) throws Throwable
  {
    EventResult evtRslt = null;
    // The row key is the encoded map that getMappedList built through getLinkPageProp, so it holds
    // the page properties plus "type".
    ArrayMap rowKey = getSelectedRowKey(bc, event, UIX_TABLE);
    String compType = (String) rowKey.get("type");
    // The map goes to setNavRoute, so the wizard receives ACTION=CREATE along with the type and
    // the page properties.
    rowKey.put("ACTION", "CREATE");

    if( !JavaUtil.isNullOrEmpty(compType) )
    {
      // Workflow mailer components get their own wizard route and a session flag, and every other
      // type goes to the generic wizard.
      if ( "WF_MAILER".equals(compType))
      {
        // Stores Boolean.TRUE in the session under this key before navigating to the mailer
        // wizard.
        setSessionObject(bc,"oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerMAILER_FORCE_REFRESH", Boolean.TRUE);
        Page nextPage = setNavRoute( bc, page, "WF_GSC_MLR_BASIC_CE_WIZ", CF_BASIC_CONF_WIZ, rowKey);
        evtRslt = new EventResult(nextPage);
      }
      else
      {
        Page nextPage = setNavRoute( bc, page, "GSC_CE_WIZARD", rowKey);
        evtRslt = new EventResult(nextPage);
      }
    }
    return evtRslt;
  }



 /* ---------------------------------------------------------------------------+
  |                       Table data handling methods                           |
  +---------------------------------------------------------------------------*/


  /**
   * Builds the table data listing the available service component types.
   */
  public static DataObject getDataTable(RenderingContext rc, String qualifier, String name)
  {
    String                  method  = "getDataTable";
    String                  ctx     = oamLogCntx(clNm, method, rc);
    Logger.println(ctx, "In", 1);
    int                     startI  = -1;
    Exception               ex      = null;
    ArrayList               bObj    = null;
    String                  ps      = null;
    DataObject              sortSt  = null;
    TableData               t       = null;
    DataObject[]            list    = null;
    Hashtable               container   = null;

    BajaContext             bc      = BajaRenderingContext.getBajaContext(rc);
    Page                    page    = BajaRenderingContext.getPage(rc);
    // The page is replaced by its decoded form before getBObj reads its "target" property.
    page                            = PageUtil.getDecodedPage(bc, page);


    try
    {
      container                       = getContainer(bc);
      bObj                            = getBObj(bc, page);
      // Start index of the "TBL" table, kept in the container, which getMappedList also uses to
      // number rows.
      startI                          = getSTART_INDEX(container, UIX_TABLE);

      list                            = getMappedList(bObj, bc, page);

      // Every fetched type is mapped, and the block size equals the row count, so all types form a
      // single block.
      t                               = new TableData(list, startI, bObj.size());
      t.setBlockSize(bObj.size());

    }
    catch(final Exception e)
    {
      // On failure t stays null and the exception is handed to getTableDataMap, which builds the
      // result with it instead of throwing.
      Logger.println(e, 3);
      ex = e;
    }
    // ps and sortSt are always null here, so no sort state is published for this table.
    DictionaryData dict = getTableDataMap(ex, ps, t, sortSt);


    Logger.println(ctx, "Out", 1);

    return dict;
  }


  public static DataObject getPageHeader(RenderingContext rc, String qualifier, String name)
  {

    String      method  = "getTableHeader";

    if(DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + method);

    BajaContext        bc      = BajaRenderingContext.getBajaContext(rc);
    // The target name becomes argument {0} of the header pattern.
    String             target  = BajaRenderingContext.getPage(rc).getProperty("target");
    String             head    = BajaUtil.getResourceBundleString("SC_CREATE_SVC_COMP_HEADER",
                                   "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", bc);
    Object[]           args    = {target};

    MessageFormat      mf      = new MessageFormat(head);
    String             hdr     = mf.format(args);
    ArrayMap           map     = new ArrayMap(1);


    map.put("header", hdr);
    DictionaryData dict = new DictionaryData(map);

    return dict;
  }


  /**
   * Copies the page properties and adds "type" from column "0" of a type row; the result is
   * encoded as that row's key and read back in doCreate.
   */
  private static ArrayMap getLinkPageProp(Page page, BajaContext bc, ArrayMap keyMap)
  {
    String method = "getLinkPageProp";
    if(DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + method);
    ArrayMap props = PageUtil.toArrayMap(bc, page);

    //Now Setting Selected Component
    props.put("type",   keyMap.get("0") );

    if(DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + method);
    return props;

  } //getLinkPageProp


  /**
   * Builds one DictionaryData per type row, reading column "1" as the display name and column "2"
   * as the description.
   */
  private static DataObject[] getMappedList(ArrayList list, BajaContext bc, Page page)
  {
    String      method        = "getMappedList";
    DataObject  result[]      = null;
    Hashtable   container     = null;

    bc.getLocaleContext().getLocale();
    if(DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + method);

    int inpSize = list.size() ;
    if (DEBUG)
      Logger.systemOutPrintln("Input List Size:" + inpSize);
    result = new DataObject[inpSize];

    container                     = getContainer(bc);

    for(int i=0; i<inpSize; i++)
    {
        ArrayMap keyMap = (ArrayMap)list.get(i);
        Object name = keyMap.get("1");
        Object desc = keyMap.get("2");

        ArrayMap map = new ArrayMap(MAP_COUNT);
        map.put( C_COMP_TYPE_DISP_NAME, name );
        map.put( C_COMP_TYPE_DESC, desc );

        map.put("key", toStringForRowKey(bc, getLinkPageProp(page, bc,keyMap)) );
        // Selection text uses the 1-based absolute row number: with start index 0, the first row
        // (i=0) gets 1.
        map.put("select",  getShortDescRowSelection(bc, getSTART_INDEX(container, UIX_TABLE) + i + 1) );

        result[i] = new DictionaryData(map);

    }


    if(DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + method);

    return result;

  }

 /* ---------------------------------------------------------------------------+
  |                       Business Object handling methods                      |
  +---------------------------------------------------------------------------*/

  private static ArrayList getBObj(BajaContext bc, Page page) throws Exception
  {
    String method       = "getBObj";
    String ctx          = oamLogCntx(clNm, method, bc);
    Logger.println(ctx, "In", 1);

    Connection conn       = null;
    ArrayList list        =   null;

    Hashtable container      = getContainer(bc);

    String target                     = page.getProperty("target");
    // The connection is returned in the finally block, even when the type query throws; the
    // exception then reaches getDataTable's catch.
    conn                              = getAppsDatabaseConnection(bc, target);
    try
    {
      // Each element of the returned list is an ArrayMap keyed "0", "1" and "2", as getMappedList
      // and getLinkPageProp read it.
      list                            = CpLOVUtil.getSvcCompTypeLOV("",conn);
    }
    finally
    {
      returnAppsDatabaseConnection(bc, conn);
    }

    Logger.println(ctx, "Out", 1);
    return list;

  }//getBObj



} //EOC
