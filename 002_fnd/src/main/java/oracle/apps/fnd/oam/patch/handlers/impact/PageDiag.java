/*
 * Builds the Impact Analysis diagnostic screens: a launch URL for the diagnostics home page, a
 * summary table of diagnostic tests per patch, and a detail table of classes each test covers.
 * summary and detail read the snapshot, bug and patch ids from the StackVar stack after
 * getApplPatch runs. Each then builds a SQLFilter over a diagnostic map view and hands it to a
 * CaboView with a DefaultParser that formats cells per row. Summary rows link their patch count to
 * the detail page through submitToDet, and the detail page narrows its query from those request
 * parameters. Test names link to basic or advanced launch functions found through QAManager.
 */
package oracle.apps.fnd.oam.patch.handlers.impact;

import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.patch.uibeans.dbview.CaboView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DefaultParser;
import oracle.apps.fnd.oam.patch.uibeans.dbview.Request;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.patch.uibeans.metadata.TableMetaData;
import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.jtf.regress.qatool.Group;
import oracle.apps.jtf.regress.qatool.Groups;
import oracle.apps.jtf.regress.qatool.QAManager;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Creates UI Metadata for Impact Analysis diagnostic test screens
 */
public class PageDiag extends ImpactBean implements DBType
{
  public final static String RCS_ID="$Header: PageDiag.java 120.1 2006/05/27 10:30:48 jdoe noship $";

  /**
   * Parameter names of the diagnostics launch function; createFunctionParams keys each of its five
   * arguments by one of these.
   */
  public static final String QAMANAGER_MENU="menu";
  public static final String QAMANAGER_LOGIN="lgn";
  public static final String QAMANAGER_APPID="aid";
  public static final String QAMANAGER_GROUPID="gid";
  public static final String QAMANAGER_TESTID="tid";
  public static final String QAMANAGER_USERNAME="uname";

  /**
   * Function names given to getLaunchFunctionURI: HOME from launchDiag, and ADV or BASIC from the
   * summary table, depending on whether the test's group is advanced.
   */
  private static final String JTFDIAGADV   = "JTFDIAGADV";
  private static final String JTFDIAGBASIC = "JTFDIAGBASIC";
  private static final String JTFDIAGHOME  = "JTFDIAGHOME";

  /**
   * Bundle loaded for the current locale at the start of summary and detail, then handed to
   * getApplPatch.
   */
  private static String RB_CLASS=
    "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";

  /**
   * Returns a dictionary holding one entry, "diagURL", whose value is the launch URI for the
   * diagnostics home page of the current page's target.
   */
  public static DataObject launchDiag(RenderingContext context, String text, String destination)
  {
    final BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    final Page        page        = BajaRenderingContext.getPage(context);
    final String product = "oam";
    String userName = "unknown";

    try
    {
      // The user name comes from the first element returned for the page's "target" property; any
      // Throwable is swallowed, so the URL is still built with "unknown".
      userName = OAMHandler.getAppsUserInfo(bajaContext,
                                            page.getProperty(
                                              "target"))[0];
    }
    catch (Throwable th)
    { }

    // Opens the "Home" menu of the SYSTEM_TESTS application with no group or test, so both of
    // those parameters are null.
    final String launchFunctionURI =
      getLaunchFunctionURI(bajaContext, page, PageDiag.JTFDIAGHOME,
                           createFunctionParams(userName, "SYSTEM_TESTS", "Home", null, null));

    DictionaryData dict = new DictionaryData();
    dict.put("diagURL", launchFunctionURI);
    return dict;
  }

  /**
   * Packs the launch arguments under the QAMANAGER_* keys; launchDiag passes null group and test
   * ids, and the summary table passes the numeric indexes as strings.
   */
  private static final ArrayMap createFunctionParams(
      String userName, String appId, String menu, String groupId, String testId)
  {
    final ArrayMap list = new ArrayMap();
    list.put(QAMANAGER_USERNAME, userName);
    list.put(QAMANAGER_MENU, menu);
    list.put(QAMANAGER_APPID, appId);
    list.put(QAMANAGER_GROUPID, groupId);
    list.put(QAMANAGER_TESTID, testId);
    return list;
  }

  /**
   * Adds the patch header and a sortable, 15-row summary table from fnd_imp_diagmap to emd: one
   * row per application, test group and test, with the count of patched classes it tests.
   */
  public static void summary(RenderingContext context, ElementMetaData emd)
      throws  Exception
  {
    // Get locale
    ResourceBundle rb= ResourceBundle.getBundle(RB_CLASS,
      BajaRenderingContext.getBajaContext(context).getLocaleContext().
                getLocale());
    // The request is taken from the static StackVar attribute "jtf.dbview.request"; its
    // is_aggregate value is only carried forward into the detail-page link.
    Request request = (Request )StackVar._getAttribute("jtf.dbview.request");
    String is_aggregate=request.getParameter("is_aggregate");

    // Set Global Application name and patches
    StackVar stack=new StackVar();
    // The three ids are read only after getApplPatch has run inside the same StackVar scope; they
    // are then fixed for the rest of the method.
    Integer snapshot_id,bug_no,patch_id;
    try
    {
      emd.add(getApplPatch(rb,emd,null,context));
      snapshot_id=(Integer )stack.
        getAttribute("jtf.impactBean.snapshot_id");
      bug_no=(Integer )stack.
        getAttribute("jtf.impactBean.bug_no");
      patch_id=(Integer )stack.
        getAttribute("jtf.impactBean.patch_id");
    }
    finally
    {
      // Closed in finally so the stack is released even if getApplPatch or a cast throws, in which
      // case the method exits before any table work.
      stack.close();
    }

    // Load application names
    Hashtable appNameHT=getAppNames("fnd_imp_diagmap","appName",
                                    patch_id,snapshot_id);

    // summary table setup
    final String[] colHdrs = new String[]{"Application","Test Group","Diagnostic Test Name","Patched Classes Tested"};
    // Selected columns, in the same order as the four visible headers in colHdrs, with a width in
    // dbColHdrLen for each one.
    String[] dbColHdrs=new String[]{"appName","groupName","testClassName","patch_cnt"};
    int[] dbColHdrLen=new int[]{12,12,12,4};
    // Columns the filter can match on; they include snapshot_id and patch_id, the two later passed
    // to setMatch, and the widths below line up index by index.
    String[] dbFilterColHdrs=
      new String[]{"patch_id","appName","groupName","testClassName","patch_cnt","snapshot_id"};
    int[] dbFilterColHdrLen=
      new int[]{4,12,12,12,4,4};
    // After the replace the text is " select ?s  from fnd_imp_diagmap  ?w ", with ?s and ?w as
    // tokens that SQLFilter receives together with the two column lists.
    final SQLFilter filter=new SQLFilter(
      " select ~s ".replace('~','?')
      +" from fnd_imp_diagmap "
      +" ?w ",
        new String[][]{dbColHdrs,dbFilterColHdrs},
        new int[][]{dbColHdrLen,dbFilterColHdrLen});
    // Limits rows to the current snapshot and patch; the ids are passed as read, null or not.
    filter.setMatch("snapshot_id",snapshot_id);
    filter.setMatch("patch_id",patch_id);

    // We can display these columns as links
    // patch_cnt goes to the details page, testClassName launches the test
    StackVar stackFormat=new StackVar();
    try
    {
      // Each format string names keys such as text_patch_cnt and link_patch_cnt, which the parser
      // below sets for every row, so link text, onClick and disabled state come from those keys.
      stackFormat.setAttribute(
        "dbview.format.patch_cnt",
        "link data:text=text_patch_cnt data:onClick=link_patch_cnt");
      stackFormat.setAttribute(
        "dbview.format.testClassName",
        "link data:disabled=disable_launchDiag data:text=text_launchDiag data:onClick=link_launchDiag");

      // Table named "imp" that shows 15 rows at a time.
      CaboView dbv=new CaboView("imp",emd,request);
      dbv.setTableSize(15);

      // Setup the links for the different diag reports
      final ArrayMap params=new ArrayMap();
      // Ids are stringified with ""+, so a null value becomes the text "null" in the link
      // parameters.
      params.put("snapshot_id",""+snapshot_id);
      params.put("bug_no",""+bug_no);
      params.put("patch_id",""+patch_id);
      params.put("is_aggregate",""+is_aggregate);

      // Get the context and page
      final BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
      final Page        page        = BajaRenderingContext.getPage(context);

      // Navigation URL of the diagnostic detail page carrying these parameters; it becomes the
      // first argument of every patch_cnt onClick.
      final String detailPage=
        getNavLinkURL(bajaContext, page,
          ImpHandler.IMPACT_DIAG_DETAIL,params,"refresh",params);

      // Final copy so the anonymous parser can capture the snapshot id.
      final Integer p_snapshot_id=snapshot_id;
      final Integer p_bug_no=bug_no;

      dbv.setContent(colHdrs,filter,
        new DefaultParser()
        {
         protected String parseElem(String name, Object o, int i)
         {

           // For a row with detailPage D, snapshot 5, patch 7 and (XX, G1, T1), the onClick is
           // submitToDet('D','5','7','XX','G1','T1'); these three names become the request
           // parameters that detail matches on.
           if (name.equals("patch_cnt"))
           {
             String text=super.parseElem(o,i);
             String link="submitToDet"+
               "('"+detailPage+"'"+
                ",'"+p_snapshot_id+"'"+

                ",'"+patch_id+"'"+
                ",'"+getVal("appName")+"'"+
                ",'"+getVal("groupName")+"'"+
                ",'"+getVal("testClassName")+"'"+
                ")";
             set("text_patch_cnt",text);
             set("link_patch_cnt",link);
           }
           // Test names become launch links; the row's appName, groupName and testClassName, read
           // through getVal, locate the test inside QAManager's groups.
           if (name.equals("testClassName"))
           {
             String text=super.parseElem(o,i);
             // Launch Diag
             final String product = "oam";
             String userName = "unknown";

             // As in launchDiag, any failure while looking up the user leaves "unknown".
             try
             {
               final String nodeName = page.getProperty("target");
               userName = OAMHandler.getAppsUserInfo(bajaContext, nodeName)[0];
             }
             catch (Throwable th)
             { }

             String appName=(String)getVal("appName");
             String groupName=(String)getVal("groupName");
             String testClassName=(String)getVal("testClassName");

             int groupIndex=-1;
             int testIndex=-1;

             // Get all groups and check the group and test index
             boolean isAdvanced=false;
             // Whether the group is advanced decides both which index lists are searched and,
             // below, the menu ("Advanced" or "Basic") and the function name.
             Groups groups=QAManager.getGroups(appName);
             Group group=groups.getGroup(groupName);
             if ((isAdvanced=QAManager.isGroupAdvanced(group)))
             {
               groupIndex=groups.getAdvancedIndex(groupName);
               testIndex=group.getAdvancedIndex(testClassName);
             }
             else
             {
               groupIndex=groups.getBasicIndex(groupName);
               testIndex=group.getBasicIndex(testClassName);
             }

             // Group and test indexes are sent as strings, so an index of -1 is sent as "-1".
             final ArrayMap funcParams =
               createFunctionParams(userName, (String) getVal("appName"),
                                    (isAdvanced) ? "Advanced" : "Basic",
                                    String.valueOf(groupIndex),
                                    String.valueOf(testIndex));
             final String launchFunctionURI =
               OAMHandler.getLaunchFunctionURI(bajaContext, page,
                                               (isAdvanced) ? PageDiag.
                                               JTFDIAGADV : PageDiag.JTFDIAGBASIC,
                                               funcParams);

             set("text_launchDiag",text);
             set("link_launchDiag",launchFunctionURI);
             // A negative group or test index disables the link; text and URI are still set, so
             // the test name still appears.
             if (groupIndex<0 || testIndex<0)
             {
               // Function won't exist, make it disabled
               set("disable_launchDiag", Boolean.TRUE);
             }

           }
           // Application codes show as "[code] name": SYSTEM_TESTS always reads "[SYSTEM_TESTS]
           // HTML Platform", a code with a name in appNameHT, such as XX, gives "[XX] " plus that
           // name, and an unknown code gives just "[XX]".
           if (name.equals("appName"))
           {
             if ("SYSTEM_TESTS".equals(o))
               return "["+o+"] "+"HTML Platform";
             String value=(String )appNameHT.get((String )o);
             if (value==null)
               return "["+o+"]";
             return "["+o+"] "+value;
           }
           return super.parseElem(name,o,i);
         }
        });
      // Every column is marked sortable, one flag per selected column.
      int[] sortable=new int[dbColHdrs.length];
      for (int i=0;i<sortable.length;i++)
        sortable[i]=1;
      dbv.setSortableColumns(sortable,0);

      // Get the table meta data object
      TableMetaData table=dbv.getCaboTable();
      // The table posts to "#" as a submitted form, with banded rows and the summary text shown.
      table.setAttribute("destination","#");
      table.setAttribute("formSubmitted","true");
      table.setAttribute("summary","Impact Analysis Table");
      DictionaryData tableFormat=new DictionaryData();
      tableFormat.put("tableBanding","rowBanding");
      table.setAttribute("tableFormat",tableFormat);

      emd.add(table);
    }
    finally
    {
      // Closing here, after emd.add, keeps the format entries on the stack for all of the table
      // setup above.
      stackFormat.close();
    }
  }

  /**
   * Adds the patch header and a 15-row detail table from fnd_imp_diagdetmap_vl listing the classes
   * a diagnostic test covers, using the request parameters sent by the summary's patch_cnt links.
   */
  public static void detail(RenderingContext context, ElementMetaData emd)
      throws  Exception
  {
    // Get locale
    ResourceBundle rb= ResourceBundle.getBundle(RB_CLASS,
      BajaRenderingContext.getBajaContext(context).getLocaleContext().
                getLocale());
    // appName, groupName and testClassName arrive from submitToDet in the summary table;
    // className, when present, takes precedence over them.
    Request request = (Request )StackVar._getAttribute("jtf.dbview.request");
    String appName=request.getParameter("appName");
    String groupName=request.getParameter("groupName");
    String testClassName=request.getParameter("testClassName");
    String className=request.getParameter("className");

    // Set Global Application name and patches
    StackVar stack=new StackVar();
    Integer snapshot_id,bug_no,patch_id;
    try
    {
      emd.add(getApplPatch(rb,emd,null,context));
      snapshot_id=(Integer )stack.
        getAttribute("jtf.impactBean.snapshot_id");
      bug_no=(Integer )stack.
        getAttribute("jtf.impactBean.bug_no");
      patch_id=(Integer )stack.
        getAttribute("jtf.impactBean.patch_id");
    }
    finally
    {
      stack.close();
    }

    // Load application names
    Hashtable appNameHT=getAppNames("fnd_imp_diagdetmap_vl","appName",
                                    patch_id,snapshot_id);

    // detail table setup
    final String[] colHdrs = new String[]{"Application","Group Name","Diagnostic Test Name","Class Tested"};
    String[] dbColHdrs=new String[]{"appName","groupName","testClassName","className"};
    int[] dbColHdrLen=new int[]{12,12,12,12};
    String[] dbFilterColHdrs=
      new String[]{"snapshot_id","patch_id","appName","groupName","testClassName","className"};
    int[] dbFilterColHdrLen=
      new int[]{4,4,12,12,12,12};
    final SQLFilter filter=new SQLFilter(
      " select ~s ".replace('~','?')
      +" from fnd_imp_diagdetmap_vl "
      +" ?w ",
        new String[][]{dbColHdrs,dbFilterColHdrs},
        new int[][]{dbColHdrLen,dbFilterColHdrLen});

    // Unlike summary, a null snapshot or patch id adds no match, so the query is not limited on
    // that column.
    if (snapshot_id!=null)
      filter.setMatch("snapshot_id",snapshot_id);
    if (patch_id!=null)
      filter.setMatch("patch_id",patch_id);
    // With no className the rows are narrowed to one application, group and test; otherwise only
    // className is matched and those three are ignored.
    if (className==null||className.equals(""))
    {
      filter.setMatch("appName",appName);
      filter.setMatch("groupName",groupName);
      filter.setMatch("testClassName",testClassName);
    }
    else
    {
      filter.setMatch("className",className);
    }

    StackVar stackFormat=new StackVar();
    try
    {
      CaboView dbv=new CaboView("imp",emd,request);
      dbv.setTableSize(15);

      // Setup the links if needed
      final ArrayMap params=new ArrayMap();
      params.put("snapshot_id",""+snapshot_id);
      params.put("bug_no",""+bug_no);
      params.put("patch_id",""+patch_id);

      final String detailPage=
        getNavLinkURL(BajaRenderingContext.getBajaContext(context),
          BajaRenderingContext.getPage(context), ImpHandler.IMPACT_DIAG_DETAIL,params,"refresh",params);

      dbv.setContent(colHdrs,filter,
        new DefaultParser()
        {
         protected String parseElem(String name, Object o, int i)
         {
           // Same application labels as in summary, using the names loaded from
           // fnd_imp_diagdetmap_vl.
           if (name.equals("appName"))
           {
             if ("SYSTEM_TESTS".equals(o))
               return "["+o+"] "+"HTML Platform";
             String value=(String )appNameHT.get((String )o);
             if (value==null)
               return "["+o+"]";
             return "["+o+"] "+value;
           }
           return super.parseElem(name,o,i);
         }
        });
      // The sortable array is sized from colHdrs, which has the same four entries as dbColHdrs.
      int[] sortable=new int[colHdrs.length];
      for (int i=0;i<sortable.length;i++)
        sortable[i]=1;
      dbv.setSortableColumns(sortable,0);

      // Get the table meta data object
      TableMetaData table=dbv.getCaboTable();
      table.setAttribute("destination","#");
      table.setAttribute("formSubmitted","true");
      table.setAttribute("summary","Impact Analysis Table");
      DictionaryData tableFormat=new DictionaryData();
      tableFormat.put("tableBanding","rowBanding");
      table.setAttribute("tableFormat",tableFormat);

      emd.add(table);
    }
    finally
    {
      stackFormat.close();
    }
  }
}
