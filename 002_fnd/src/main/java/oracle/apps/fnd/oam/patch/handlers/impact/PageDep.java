package oracle.apps.fnd.oam.patch.handlers.impact;

import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.patch.uibeans.dbview.CaboNavigator;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DefaultParser;
import oracle.apps.fnd.oam.patch.uibeans.dbview.Request;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.patch.uibeans.metadata.TableMetaData;
import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Renders the dependency table: each patched file, alongside the files that depend on it, with
 * filters for application, filename and file type or object type.
 */
public class PageDep extends ImpactBean implements DBType
{
    public static final String RCS_ID =
        "$Header: PageDep.java 120.1 2006/05/27 10:29:52 jsmith noship $";

  private static String RB_CLASS = "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";

  public static void dependencies(RenderingContext rc,
                                  ElementMetaData bean)
    throws Exception
  {
    ResourceBundle rb = ResourceBundle.getBundle(RB_CLASS,
                           BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());
    Request request = (Request)StackVar._getAttribute("jtf.dbview.request");

    CaboNavigator cn = new CaboNavigator("imp", bean, request);

    // Must stay the same length as fc and ft (ten entries) and in the same order. The last two
    // labels are literal text rather than resource keys.
    String [] fn = { // NLS Note: Resource Key PATCH_APP - Specifies the filter name for the patched_app_short_name column in the dependency table navigator
                     rb.getString("PATCH_APP"),
                     // NLS Note: Resource Key PATCH_DIR - Specifies the filter name for the patched_directory column in the dependency table navigator
                     rb.getString("PATCH_DIR"),
                     // NLS Note: Resource Key PATCH_FILE - Specifies the filter name for the patched_filename column in the dependency table navigator
                     rb.getString("PATCH_FILE"),
                     // NLS Note: Resource Key TYPE - Specifies the filter name for the typeid column in the dependency table navigator
                     rb.getString("TYPE"),
                     // NLS Note: Resource Key AFFECT_APP - Specifies the filter name for the dep_app_short_name column in the dependency table navigator
                     rb.getString("AFFECT_APP"),
                     // NLS Note: Resource Key AFFECT_DIR - Specifies the filter name for the dep_directory column in the dependency table navigator
                     rb.getString("AFFECT_DIR"),
                     // NLS Note: Resource Key AFFECT_FILE - Specifies the filter name for the dep_filename column in the dependency table navigator
                     rb.getString("AFFECT_FILE"),
                     // NLS Note: Resource Key ACTION - Specifies the filter name for the action_required column in the dependency table navigator
                     rb.getString("ACTION"),
                     "Objects Affected",
                     "Object Type"
                   };
    String [] fc = { "patched_app_short_name", "patched_directory", "patched_filename", "typeid",
                     "dep_app_short_name", "dep_directory", "dep_filename", "action_required",
                     "objects_affected", "object_type"};
    // These are java.sql.Types codes: 12 is VARCHAR and 4 is INTEGER. Only objects_affected is
    // numeric.
    int [] ft    = { 12, 12, 12, 12,
                     12, 12, 12, 12,
                     4, 12 };

    cn.setTitles(fn, fc, ft);
    cn.addFilters(new String[] {"Snapshot", "Patch"}, new String[] {"snapshot_id", "patch_id"}, new int[] { 4, 4 });
    cn.setTable("FND_IMP_AffectedFiles", "Impact Analysis Dependency Table");
    cn.setLocale("#");

    // The same format is set again around the table build at 473.
    StackVar sv = new StackVar();
    try
    {
        sv.setAttribute("dbview.format.objects_affected", "link data:disabled=disable_check data:text=num_affected data:onClick=durl");
    }
    finally
    {
      sv.close();
    }

    /***************** Get the top hand panel ****************/
    ElementMetaData emd;
    Integer snapshot_id, bug_no, patch_id;
    sv = new StackVar();
    try
    {
      emd = getApplPatch(rb, bean, cn, rc);
      snapshot_id = (Integer) sv.getAttribute("jtf.impactBean.snapshot_id");
      bug_no = (Integer) sv.getAttribute("jtf.impactBean.bug_no");
      patch_id = (Integer) sv.getAttribute("jtf.impactBean.patch_id");
    }
    finally
    {
      sv.close();
    }

    // The second lookup receives the map from the first, so display names can be found for both
    // the dependent and the patched application columns.
    Hashtable ht = getAppNames(getAppNames("FND_IMP_AffectedFiles", "DEP_APP_SHORT_NAME", patch_id, snapshot_id),
                               "FND_IMP_AffectedFiles", "PATCHED_APP_SHORT_NAME", patch_id, snapshot_id);

    String hide = request.getParameter("jtf.dbview.typeid.hide");
    // Any non-empty hide parameter switches to object-type mode. In that mode the navigator
    // filters on object_type, and the query excludes ignored ('not applied') files.
    final boolean noApply = (hide != null && !hide.equals(""));

      ElementMetaData emd2;
      if (!noApply)
      {
          ElementMetaData nav= cn.getNavigator(

                 new int[][]
                 {
                   // Application short name
                   { cn.getFilter("patched_app_short_name", 1), cn.getFilter("dep_app_short_name", 1) },
                   // Filename
                   { cn.getFilter("patched_filename", 1), cn.getFilter("dep_filename", 1) },
                   // File type
                   { cn.getFilter("typeid", 3,
                       new String[] {null,
                                     // NLS Note: Resource Key ALL_FILES - Specifies the dropdown list item to display both the new files as well as the changed files
                                     rb.getString("ALL_FILES"),
                                     // NLS Note: Resource Key NEW_FILE - Specifies the dropdown list item to display only the new files
                                     rb.getString("NEW_FILE"),
                                     // NLS Note: Resource Key CHANGED_FILE - Specifies the dropdown list item to display only the changed files
                                     rb.getString("CHANGED_FILE"),
                                     // NLS Note: Resource Key IGNORED_FILE - Specifies the dropdown list item to display only the new files that are ignored
                                     rb.getString("IGNORED_FILE")
                       },
                       new String[] {"", "", "new", "upgrade", "not applied"}),
                   }
                 }
               );

          emd2 = nav;
      }
      else
      {
          ElementMetaData nav= cn.getNavigator(

                 new int[][]
                 {
                   // Application short name
                   { cn.getFilter("patched_app_short_name", 1), cn.getFilter("dep_app_short_name", 1) },
                   // Filename
                   { cn.getFilter("patched_filename", 1), cn.getFilter("dep_filename", 1) },
                   //Object Type
                   { cn.getFilter("object_type", 3,
                       new String[] {null,
                                     "All Types",
                                     "JSP",
                                     "Menu Path"
                       },
                       new String[] {"", "", "jsp", "menu"}),
                   }
                 }
               );

          emd2 = nav;
      }

    /*-------------------------------------------------*\
     *  Create the parser to customize certain fields  *
     *      for the Navigator and Table               *
    \*-------------------------------------------------*/
    ArrayMap am = new ArrayMap();
    am.put("snapshot_id", "" + snapshot_id);
    am.put("bug_no", "" + bug_no);
    am.put("patch_id", "" + patch_id);

// A javascript function is called inside the parser; it forms the
// submission URL at the client end. It takes 3 arguments:
// 1. The page to which the server needs to be redirected
// 2. The 2nd and 3rd arguments are the values to be passed to this function
    final String menuPage = getNavLinkURL(BajaRenderingContext.getBajaContext(rc),
                                          BajaRenderingContext.getPage(rc),
                                          ImpHandler.IMPACT_MENU_DETAIL, am,
                                          "refresh",am);
    // The anonymous parser reads ht, rb and menuPage from the enclosing method.
    cn.setParser(new DefaultParser() {
      protected String parseElem(String key, Object val, int type) {
        if (key.equals("dep_app_short_name") || key.equals("patched_app_short_name"))
        {
          //val is the short name of the application
          if (val == null)
            return "N/A";

          String appname = (String) ht.get((String) val);
          if (appname != null)
            return "[" + val + "] " + appname;
          else
            return "[" + val + "] ";
        }
        else if (key.equals("typeid"))
        {
          // Translates the stored typeid into the same localized labels used in the file-type
          // filter. Any other value falls through to the default parsing.
          if ("not applied".equals((String) val))
            return rb.getString("IGNORED_FILE");
          else if ("upgrade".equals((String) val))
            return rb.getString("CHANGED_FILE");
          else if ("new".equals((String) val))
            return rb.getString("NEW_FILE");
        }
        else if (key.equals("objects_affected"))
        {
          String num_files = parseElem(val, type);
          set("num_affected", num_files);

          // A count of zero shows "N/A" with a disabled link. Otherwise the link calls
          // submitToMenu with the dependent filename and its application.
          if ("0".equals(num_files))
          {
            set("disable_check", "true");
            set("num_affected", "N/A");                 // will show N/A instead
          }
          else
          {
            // create an onClick event for hyperlink
            set("durl", "submitToMenu('" + menuPage + "','" + getVal("dep_filename") + "','" + getVal("dep_app_short_name") + "')");
            set("disable_check", "false");
          }
          set("invalid","false");
          return super.parseElem(val, type);
        }
        else if (key.equals("object_type"))
        {
          // Covers both a real null and the literal string "null". Only "menu" gets a display
          // label; other types fall through to the default parsing.
          if (val == null || "null".equals(val))
            return "N/A";

          if ("menu".equals((String) val))
            return "Menu Path";
        }

        return super.parseElem(key, val, type);
      }
    });
    // Set the width of the navigator to 100 percent
    emd2.setAttribute("width", "100%");

    // Page order: header panel, spacer, navigator, then the table added at 485.
    bean.addIndexedChild(emd);
    bean.addIndexedChild(new ElementMetaData("spacer"));
    bean.addIndexedChild(emd2);

    sv = new StackVar();
    try
    {
        sv.setAttribute("dbview.format.objects_affected", "link data:disabled=disable_check data:text=num_affected data:onClick=durl");

        cn.setSize(15); // set the page size
        // Evaluated after the navigator has been built, so the filter is built from the
        // navigator's current settings.
        SQLFilter filter = cn.eval();

        // In object-type mode, rows for ignored files are excluded from the table.
        if (noApply)
          filter.setNotMatch("typeid", "not applied");
        TableMetaData atmd = cn.getTable();

        DictionaryData dd = new DictionaryData();
          dd.put("tableBanding", "rowBanding");
	  atmd.setAttribute("tableFormat", dd);    
        bean.addIndexedChild(atmd);
    }
    finally
    {
      sv.close();
    }
  }

}
