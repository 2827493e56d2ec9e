/*
 * Builds the data objects behind a set of patch impact pages and handles their events. The event
 * handlers store the incoming page event under the jtf/page_event context property. The data
 * methods read that event back and resolve the bug number, baseline, snapshot and aggregate flag
 * from request parameters, falling back to page properties. jtf_patchSummary queries impact
 * summary tables over an apps database connection for the page's target, then fills counts,
 * zero-count flags and navigation scripts; a negative bug number selects the aggregate view. A
 * per-target session flag flipped by toggleViewAll becomes view_all, and the per-file detail rows
 * can be exported to the support cart.
 */
package oracle.apps.fnd.oam.patch.handlers.impact;

import java.sql.Connection;
import java.sql.Types;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.patch.bobj.lang.PatchLangList;
import oracle.apps.fnd.oam.patch.uibeans.JTFHandler;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DefaultParser;
import oracle.apps.fnd.oam.patch.uibeans.dbview.Request;
import oracle.apps.fnd.oam.patch.uibeans.dbview.RequestFactory;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.export.ExportUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Main page for AD Impact Access.
 */

public class ImpHandler extends OAMHandler implements DBType
{

  public static final String RCS_ID = "$Header: ImpHandler.java 120.8.12020000.3 2015/04/28 20:12:19 devuser ship $";

  /**
   * Base name of the resource bundle that every method loads with the locale of the current Baja
   * context, to build localized titles and labels.
   */
  private static String RB_CLASS = "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";

/*******************************************************************************/

  public static EventResult jtf_handleDefault(BajaContext bajactx,Page page,PageEvent pev)
      throws Throwable
  {
    // The data methods below get their Request by reading this property back through
    // RequestFactory, so the event must be stored here before the page renders.
    bajactx.setProperty("jtf", "page_event", pev);
    return new EventResult(page);
  }

  /**
   * Returns the first parameter among names, in the given order, that is present and non-empty, or
   * null if none is. For example, with bug_no empty and jtf.dbview.imp.bug_no.fixed set to 42, the
   * result is "42".
   */
  static String getRequest(Request req, String[] names) {
    String value = null;
    for (int i = 0; i < names.length; i++) {
      String str = req.getParameter(names[i]);
      if (str != null && !str.equals("")) {
        value = str;
        break;
      }
    }
    return value;
  }

  public static DataObject jtf_processForm( RenderingContext rc, String namespace, String name )
  {
    // The page event was stored in the context by an event handler such as jtf_handleDefault;
    // wrapping it as a Request gives uniform parameter access.
    Request request = RequestFactory.getRequest(
      (PageEvent)BajaRenderingContext.getBajaContext(rc).
      getProperty("jtf", "page_event"));

    DictionaryData data = new DictionaryData();
    boolean ch = false;
    // Only the exact string "true" makes the form changeable; any other value, or no value, leaves
    // ch false. Both the flag and its negation are published for the page.
    if ("true".equals(request.getParameter("jtf.changeable"))) ch = true;
    data.put("jtf.changeable", ""+ch);
    data.put("not:jtf.changeable", ""+!ch);

    // If reading the page target throws, the placeholder "<error>" stays and appears at the end of
    // every section title.
    String target = "<error>";
    try { target = BajaRenderingContext.getPage(rc).getProperty("target");
    } catch(Exception ignored) { }

    // The bug number is taken from the first non-empty of three parameter names, and later from
    // the page's patch id property.
    String bn = getRequest(request, new String[] {
      "bug_no", "jtf.dbview.imp.bug_no.fixed", "jtf.dbview.imp.bug_no.lov",
    });

    String baseline = getRequest(request, new String[] { "baseline", });
    if( baseline == null ) {
      baseline = getRequest(request, new String[] { "baseline", });
    }

    Page pg = BajaRenderingContext.getPage(rc);
    if(bn==null)
        bn = pg.getProperty(JTFHandler.PATCH_ID);
    if(baseline==null)
        baseline = pg.getProperty("baseline");

    ResourceBundle bundle = ResourceBundle.getBundle(RB_CLASS,BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());

    // The placeholder keeps the titles readable when no bug number is found in the request or the
    // page.
    if(bn == null)
        bn = "<unknown>";

    // The aggregate flag comes from the request, then from the page property isAggregate, then
    // defaults to "false". Empty strings and the literal "null" count as missing at each step.
    String agg = request.getParameter("is_aggregate");
    if (agg == null || "".equals(agg) || "null".equals(agg)) {
        agg = pg.getProperty("isAggregate");
    }
    if (agg == null || "".equals(agg) || "null".equals(agg)) {
        agg = "false";
    }


    String header = "";
    // A bug number containing a dash has its first character dropped and gets the aggregate
    // header, for example "-42" becomes "42".
    if(bn.indexOf("-") != -1) {
        bn = bn.substring(1);
        header = bundle.getString("AGGREGATE");
    }
    String patchType;
    // An aggregate flag of "true" sets both the header and the REQUEST label. Otherwise the PATCH
    // label is used, and the header keeps whatever the dash check set.
    if("true".equals(agg)) {
        patchType = bundle.getString("REQUEST");
        header = bundle.getString("AGGREGATE");
    } else {
        patchType = bundle.getString("PATCH");
    }

    // Each title joins header, section title, type label, bug number, an optional "-baseline" and
    // ": target". For bn "42", baseline "B1" and target "T", the title ends in "42-B1: T".
    data.put( "sectionSum", header + bundle.getString("TITLE_SUMMARY") + patchType + bn + (baseline == null ? "" : "-" + baseline) + ": " + target );
    data.put( "sectionDep", header + bundle.getString("TITLE_DEP") + patchType + bn + (baseline == null ? "" : "-" + baseline) + ": " + target );
    data.put( "sectionDet", header + bundle.getString("TITLE_DETAIL") + patchType + bn + (baseline == null ? "" : "-" + baseline) + ": " + target );
    data.put( "sectionApp", header + bundle.getString("TITLE_APP") + patchType + bn + (baseline == null ? "" : "-" + baseline) + ": " + target );
    data.put( "sectionFileTypeSummary", header + bundle.getString("TITLE_FILE_TYPE") + patchType + bn + (baseline == null ? "" : "-" + baseline) + ": " + target );

    data.put( "sectionMenuSummary", header + bundle.getString("TITLE_MENU_SUMMARY") + patchType + bn + (baseline == null ? "" : "-" + baseline) + ": " + target );
    data.put( "sectionMenuDetail", header + bundle.getString("TITLE_MENU_DETAIL") + patchType + bn + (baseline == null ? "" : "-" + baseline) + ": " + target );

    data.put( "sectionDiagSummary", header + bundle.getString("TITLE_DIAG_SUMMARY") + patchType + bn + (baseline == null ? "" : "-" + baseline) + ": " + target );
    data.put( "sectionDiagDetail", header + bundle.getString("TITLE_DIAG_DETAIL") + patchType + bn + (baseline == null ? "" : "-" + baseline) + ": " + target );

    // The filled data object is saved with the page under this method's qualified name, the same
    // pattern jtf_patchSummary uses with its own name.
    OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.patch.handlers.impact.ImpHandler.jtf_processForm", data);

    return data;
  }

  /******************************************************************************/

  static DecimalFormat df = new DecimalFormat("#.00");
  /**
   * Class name prefixed to the entry and exit log lines of the methods below.
   */
  public static final String clNm = "oracle.apps.fnd.oam.patch.handlers.impact.ImpHandler";

  /**
   * Patch Summary
   */
  public static DataObject jtf_patchSummary(RenderingContext rc, String namespace, String name)
  {
    // Resolves patch, snapshot and aggregate context, and reads one summary row from
    // FND_IMP_PISummary. From that row it derives file, application, menu and prerequisite counts,
    // and it builds the JavaScript navigation strings for the related impact pages.
    ResourceBundle bundle = ResourceBundle.getBundle(RB_CLASS,BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());
    BajaContext bajactx = BajaRenderingContext.getBajaContext(rc);
    Request request = RequestFactory.getRequest(
      (PageEvent)bajactx.getProperty("jtf", "page_event"));
    DictionaryData data  = new DictionaryData();
    // Database resources for this call are closed in the finally block below, whatever path the
    // method takes.
    DBOpen dbopen = new DBOpen(ImpHandler.class);
    try {
      Connection conn = null;
      try {
        Page page = BajaRenderingContext.getPage(rc);
        String target = page.getProperty("target");
        data.put("appsdb",target);

        // The connection comes from the apps database named by the page's target property and is
        // returned in the finally block.
        conn = getAppsDatabaseConnection(bajactx, target);
        dbopen.setConn( conn );

        // The eleven selected columns are read by position further down. 2 to 5 are new, upgrade,
        // overwrite and not applied counts, 6 is the application count, 7 the affected JSP count,
        // 8 and 9 the responsibility and path counts, and 10 the flagged file count.
        SQLFilter filter_sum = new SQLFilter(
          "select patch_id, snapshot_id, new, upgrade, overwrite, not_applied, " +
            "app_cnt, affected, resp_cnt, path_cnt, is_flagged_file from FND_IMP_PISummary ?w",
          new int[]    { Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER,
                         Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER,
                         Types.INTEGER, Types.INTEGER, Types.INTEGER },
          new String[] { "patch_id", "snapshot_id" },
          new int[]    { Types.INTEGER, Types.INTEGER });

        String bn = request.getParameter("bug_no");
        String baseline = request.getParameter("baseline");
        String patch_id = request.getParameter("patch_id");
        String snapshot_id = request.getParameter("snapshot_id");
        String is_aggregate = request.getParameter("is_aggregate");
        Integer bug_no = null;
        Integer snapshot = null;
        String patch_name = null;
        String patch_desc = null;
        String snapshot_name = null;
        String appl_short_name = null;
        String appl_desc = null;
        boolean found = false;
        String lang = request.getParameter("event");

        // The view-all setting is kept per target in the session under VIEW_ALL_KEY plus the
        // target. toggleViewAll flips it, and a missing value reads as "false".
        String view_all = (String)getSessionObject(bajactx, VIEW_ALL_KEY + target);
        if (view_all == null || "".equals(view_all) || "null".equals(view_all)) {
          view_all = "false";
        }
        page.setProperty("view_all", view_all);

        // Snapshot id and aggregate flag fall back to page properties. The aggregate flag then
        // defaults to "false", and empty strings and the literal "null" count as missing.
        if (snapshot_id == null || "".equals(snapshot_id) || "null".equals(snapshot_id)) {
          snapshot_id = page.getProperty(JTFHandler.SNAPSHOT_ID);
        }
        if (is_aggregate == null || "".equals(is_aggregate) || "null".equals(is_aggregate)) {
            is_aggregate = page.getProperty("isAggregate");
        }
        if (is_aggregate == null || "".equals(is_aggregate) || "null".equals(is_aggregate)) {
            is_aggregate = "false";
        }
        // A bug number taken from the page gets a leading minus when aggregate, for example page
        // id "42" becomes "-42". A bug number that comes from the request is used unchanged.
        if (bn == null || "".equals(bn) || "null".equals(bn)) {
          bn = page.getProperty(JTFHandler.PATCH_ID);
          if ("true".equals(is_aggregate)) {
              bn = "-" + bn;
          }
        }
        if(baseline==null)
            baseline = page.getProperty("baseline");
        // Integer.parseInt accepts the negative aggregate form. A missing or non-numeric bn throws
        // here, and the outer catch reports it as an exception text.
        String lookupPatchId = ImpUtil.getPatchId( Integer.parseInt( bn ), baseline );
        Integer patch = new Integer( Integer.parseInt( lookupPatchId ) );

        // A patch_id request parameter takes precedence, and the looked-up id is used only when
        // none is sent.
        if(patch_id == null)
          patch_id = lookupPatchId;

        // Get patch name and desc
        if ( bn != null && snapshot_id != null ) {
          bug_no = new Integer( bn );
          snapshot = new Integer( snapshot_id );
          data.put("bug_no" , bn);
          data.put("patch_id" , patch_id);
	  if(baseline != null)
            data.put("baseline" , baseline);
          data.put("snapshot_id" , snapshot_id);
          data.put("is_aggregate" , is_aggregate);
          data.put("view_all", view_all);

          // getPatchName yields name then description. getSnapName yields snapshot name,
          // application short name and application description. Either may return null, which
          // leaves the fields unset.
          String[] pi = ImpUtil.getPatchName( patch );
          if( pi!= null ) {
            patch_name = pi[0];
            patch_desc = pi[1];
          }
          String[] si = ImpUtil.getSnapName( snapshot );
          if( si!= null ) {
            snapshot_name  = si[0];
            appl_short_name = si[1];
            appl_desc = si[2];
          }
        } // end of if

        if ( patch_name != null ) {
          data.put( "patch_name" , patch_name );
          data.put( "patch_desc" , patch_desc );
        }
        if ( snapshot_name != null ) {
          data.put( "snap_name" , snapshot_name );
          data.put( "appl_name" , appl_short_name );
          data.put( "appl_desc" , appl_desc );
        }
        // The summary is computed only when both patch and snapshot names resolved. Otherwise
        // found stays false and every value is reported as N/A.
        if ( patch_name != null && snapshot_name != null ) {
          filter_sum.setMatch( "patch_id" , new Integer(Integer.parseInt(patch_id)) );
          filter_sum.setMatch( "snapshot_id" , snapshot );

          Object[][] t_sum = DBView.getTable(filter_sum,0,-1);
          int data_cnt = t_sum.length;
          if(data_cnt==1) //Validation - array should have exactly one record
          {
            found=true;

            //Total Files
            int new_cnt=((Integer)t_sum[0][2]).intValue();
            // Columns 2 to 5 are unboxed directly. Columns 6 to 10 are null-checked and default to
            // 0.
            int upgrade_cnt=((Integer)t_sum[0][3]).intValue();
            int overwrite_cnt=((Integer)t_sum[0][4]).intValue();
            int dorm_cnt=((Integer)t_sum[0][5]).intValue();

            //Applicable Files
            int apps_cnt=0;
            Integer apps_temp=(Integer)t_sum[0][6];
            if (apps_temp!=null){
              apps_cnt=apps_temp.intValue();
            }

            //Total files affected by the patch
            int affected_cnt=0;
            Integer affect_temp=(Integer)t_sum[0][7];
            if (affect_temp!= null){
              affected_cnt=affect_temp.intValue();
            }

            //For aggregate calculation, bug_no - will be negative.
            if(bug_no.intValue() < 0){
              // In the aggregate case the application count is replaced by the number of distinct
              // applications in FND_IMP_PSMaster2 for the negative bug number and this snapshot.
              SQLFilter filterApps = new SQLFilter(
                "select  count(distinct app_short_name) from FND_IMP_PSMaster2 ?w",
                new int[]    { Types.INTEGER },
                new String[] { "patch_id", "snapshot_id" },
                new int[]    { Types.INTEGER, Types.INTEGER });
              filterApps.setMatch("patch_id", new Integer(bug_no.intValue()));
              filterApps.setMatch("snapshot_id", snapshot);
              Object[][] tempApps = DBView.getTable(filterApps,0,-1);
              Integer eaCnt = (Integer)tempApps[0][0];
              if(eaCnt != null)
                apps_cnt = eaCnt.intValue();
            }

            //Menu/path affected
            Integer resps_temp = (Integer)t_sum[0][8];
            // Null responsibility, path and flagged counts are treated as 0.
            int resps_affected_cnt = (resps_temp==null ? 0 : resps_temp.intValue());
            Integer paths_temp = (Integer)t_sum[0][9];
            int paths_affected_cnt = (paths_temp==null ? 0 : paths_temp.intValue());

            //Flagged files
            Integer flag_temp = (Integer)t_sum[0][10];
            int flag_cnt = (flag_temp==null ? 0 : flag_temp.intValue());

            //Objects affected by the patch (fixed values)
            int obj_changed_cnt = 5;
            int obj_desc_cnt = 50;

            //Total files
            int files_total = new_cnt+upgrade_cnt+overwrite_cnt+dorm_cnt;
            //files to Install. Each file type (new/upgrade/overwrite) is added separately
            int files_install = new_cnt+upgrade_cnt+overwrite_cnt;

            // Each count is published as text, and a matching _check key is set to "true" only
            // when that count is zero. Here the changed count is upgrade plus overwrite.
            data.put ( "files_dormant",""+dorm_cnt);
            if(dorm_cnt==0){
              data.put ("files_dormant_check","true");
            }
            data.put ( "files_new",""+new_cnt);
            if(new_cnt==0){
              data.put ("files_new_check","true");
            }

            data.put ( "files_changed",""+(upgrade_cnt+overwrite_cnt));
            if((upgrade_cnt+overwrite_cnt)==0){
          	data.put ("files_changed_check","true");
            }

            data.put ( "files_flagged",""+flag_cnt);
            if (flag_cnt ==0){
          	data.put("files_flagged_check","true");
            }
            // The count is paired with a singular or plural unit, for example 1 gives "1 JSP" and
            // 3 gives "3 JSPs".
            data.put( "files_affected", ""+affected_cnt+(affected_cnt==1 ? " JSP" : " JSPs") );
            // Builds text such as "3 <RESPS>, 5 <PATHS>", with both labels taken from the bundle.
            data.put( "menu_affected", ""+resps_affected_cnt+" "+bundle.getString("RESPS")+", "+paths_affected_cnt+" "+bundle.getString("PATHS") );
            data.put( "obj_affected", ""+obj_changed_cnt+" Changed, "+obj_desc_cnt+" Descendants" );

            // Counts distinct file types for this snapshot and patch. filetype_check is "true"
            // only when that count is zero.
            String ftQuery = "select count(distinct(file_type)) from fnd_imp_filetypecount_vl ?w";
      	    SQLFilter ftFilter = new SQLFilter(ftQuery, new int[] {Types.INTEGER},
              new String[] { "snapshot_id", "patch_id" }, new int[] { Types.INTEGER, Types.INTEGER } );
            ftFilter.setMatch("snapshot_id", snapshot);
            ftFilter.setMatch("patch_id", patch);

            Object[][] ftTable = DBView.getTable(ftFilter,0,-1);
      	    int filetype =  ((Integer)ftTable[0][0]).intValue();

            data.put( "filetype",""+filetype );
            data.put( "filetype_check", (filetype > 0 ? "false" : "true"));
            // -1 marks that no prerequisite count was found, and it is shown as "Insufficient
            // Data" below.
            int agg = -1;

            if((bug_no) != null){
                int bg = (bug_no).intValue();
                // Both signs of the bug number are prepared, for example -42 gives bgPos 42 and
                // bgNeg -42, and the virtual patch id is matched with both.
                Integer bgPos = new Integer(bg < 0 ? (-1*bg) : (bg));
                Integer bgNeg = new Integer(bg > 0 ? (-1*bg) : (bg));

                String sql = "select r1_requestor, set_type from fnd_imp_monitor where request_id IS NULL ?ws order by set_type desc";
                SQLFilter filter = new SQLFilter( sql, new int[] {Types.INTEGER,Types.VARCHAR},
                    new String[] { "snapshot_id", "virtual_patch_id" }, new int[] { Types.INTEGER, Types.INTEGER } );
                filter.setMatch("snapshot_id",snapshot);
                filter.setMatch("virtual_patch_id",bgPos);
                filter.setMatch("virtual_patch_id",bgNeg);
                Object[][] table = DBView.getTable(filter,0,-1);
                int req = -1;
                // A row of set type "S" sets agg to 0. A row of type "M" supplies the requestor
                // id, and when several such rows exist the last one read wins.
                for(int i = 0; i < table.length; i++)
                {
                    String setType = (String)table[i][1];
                    if(setType.equals("S"))
                        agg = 0;
                    else if(setType.equals("M"))
                        req = ((Integer)table[i][0]).intValue();
                }
                // When a requestor id was found, agg becomes the number of patches in the 'm' bug
                // set for that request, snapshot and negative virtual patch id.
                if(req > 0){
                    sql = "select count(patch_id) from fnd_imp_bugset  where set_type = 'm'  ?ws  group by request_id, snapshot_id, " +
        	    "virtual_patch_id";
                    SQLFilter fil = new SQLFilter( sql, new int[] {Types.INTEGER},
                        new String[] { "request_id", "snapshot_id", "virtual_patch_id" },
                        new int[] { Types.INTEGER, Types.INTEGER, Types.INTEGER } );
                    fil.setMatch("request_id",new Integer(req));
                    fil.setMatch("snapshot_id",snapshot);
                    fil.setMatch("virtual_patch_id",bgNeg);
                    table = DBView.getTable(fil,0,-1);
                    agg = ((Integer)table[0][0]).intValue();
                }

        	// A negative bug number means the aggregate view is shown, so the link offers the
        	// single view. In the single view the aggregate link is enabled only when at least one
        	// prerequisite was counted.
        	if(bug_no.intValue() < 0){
                    data.put("agg_render","true");
                    data.put("not:agg_render","false");
                    data.put("agg_click","View Single Impact");
                    data.put("agg_render_click", "true");
        	}else{
                    data.put("agg_render","false");
                    data.put("not:agg_render","true");
                    data.put("agg_click","View Aggregate Impact");
                    if(agg > 0)
                            data.put("agg_render_click", "true");
                    else
                            data.put("agg_render_click", "false");
        	    }
                // For example, agg 0 shows "0", while the sentinel -1 shows "Insufficient Data".
                data.put("agg_count",(agg >= 0 ? (""+agg) :"Insufficient Data"));
                data.put("agg_prompt","Prerequisite Patches");
            }
            if(resps_affected_cnt==0){
              data.put("menu_affected_check","true");
            }
            if(obj_changed_cnt==0){
          	data.put("obj_affected_check","true");
            }
            if(affected_cnt ==0){
              data.put("files_affected_check","true");
            }
            if(apps_cnt==0){
              data.put("appcnt_install_check","true");
            }

            data.put( "files_total" , ""+files_total );
            data.put( "files_install" , ""+files_install );
            // The share of files to install is formatted with "#.00", for example 30 of 40 gives
            // "75.00".
            data.put( "files_install_pct" , df.format(100f * ((float)files_install / files_total) ));
            data.put( "appcnt_install" , ""+apps_cnt );
            data.put( "error_message", "false");
            // This opens its own connection. A negative bug number sums the counts over the cached
            // aggregate patch list.
            int countNonUSLangPatches = _getCountNonUSLangPatches(bajactx, page, bug_no.intValue(), snapshot.intValue()  );
            data.put( KEY_NON_US_LANG, String.valueOf(countNonUSLangPatches) );
            // The non-US language link is disabled (TRUE) when the count is zero.
            data.put( KEY_DISABLE_NON_US_LANG, countNonUSLangPatches > 0 ? Boolean.FALSE: Boolean.TRUE );
          }

        }//end of if


        // Every summary key is filled with "N/A" and every _check flag with "true", so the page
        // has values for each field when no summary row was found.
        if( !found ) {
          data.put( "section", "Patch Impact :<unknown>: " + target );
          data.put( "files_new", "N/A" );
          data.put( "files_changed", "N/A" );
          data.put( "files_flagged", "N/A" );
          data.put( "files_total", "N/A" );
          data.put( "files_install", "N/A" );
          data.put( "files_install_pct", "N/A" );
          data.put( "files_affected", "N/A" );
          data.put( "menu_affected", "N/A" );
          data.put( "diag_affected", "N/A" );
          data.put(  "path_resp", "N/A");
          data.put(  "appcnt_install", "N/A" );
          data.put( "files_dormant", "N/A" );
          data.put( "filetype", "N/A");
          data.put( "agg_render","false");
          data.put( "not:agg_render","true");
          data.put( "agg_render_click","false");
          data.put( "agg_count","Insufficient Data");
          data.put( "agg_prompt","Prerequisite Patches");

          data.put( "filetype_check","true");
          data.put ("files_new_check","true");
          data.put ("files_changed_check","true");
          data.put( "files_flagged_check","true");
          data.put( "files_affected_check","true");
          data.put( "menu_affected_check","true");
          data.put( "diag_affected_check","true");
          data.put( "appcnt_install_check","true");
          data.put( "files_dormant_check","true");
          data.put ("error_message","true");
          data.put( KEY_NON_US_LANG, "N/A" );
          data.put( KEY_DISABLE_NON_US_LANG, Boolean.TRUE );
        }
        else {
          // The section header shows bug_no as resolved, including the minus sign in the aggregate
          // case.
          data.put( "section", "Patch Impact :" + bug_no + ": " + target );
        }
        //Handling section rendering when data is not there
        data.put( "imp.success", "" + found );
        data.put( "not:imp.success", "" + !found );

        // params carries the current context to the detail pages. summaryPageParams builds the
        // link that switches between the single and the aggregate summary.
        ArrayMap params = new ArrayMap();
        ArrayMap summaryPageParams = new ArrayMap();
        ArrayMap mappingDataParams = new ArrayMap();
        // The snapshot id is stored under both the snapshotId and snapshot_id keys.
        params.put( ImpHandler.SNAPSHOT_ID, snapshot_id);
        params.put("snapshot_id", snapshot_id);
        params.put( ImpHandler.PATCH_ID, bn);
        params.put( ImpHandler.PATCH_ID_LANG, bn);
        params.put( "view_all", view_all);
        if(baseline != null)
          params.put("baseline", baseline);
        params.put("patch_id", patch_id);
        if(baseline != null)
          summaryPageParams.put("baseline", baseline);
        summaryPageParams.put("patch_id", patch_id);

        params.put("is_aggregate", is_aggregate);

        // AD_PATCH_ID always holds the bug number without its minus sign, for example "-42"
        // becomes "42".
        if (bn.startsWith("-")) {
          params.put( ImpHandler.AD_PATCH_ID, bn.substring(1) );
        } else {
          params.put( ImpHandler.AD_PATCH_ID, bn );
        }
        params.put( ImpHandler.AD_TARGET_PAGE_PROPERTY,
          page.getProperty( "target" ) );

        summaryPageParams.put( ImpHandler.SNAPSHOT_ID, snapshot_id);
        summaryPageParams.put("snapshot_id", snapshot_id);
        summaryPageParams.put( "view_all", view_all);
        // The patch id sign is flipped for the toggle link, for example "42" becomes "-42" and
        // "-42" becomes "42". Following the link therefore opens the other view.
        if (bn.startsWith("-")) {
          summaryPageParams.put( ImpHandler.PATCH_ID, bn.substring(1) );
        } else {
          summaryPageParams.put( ImpHandler.PATCH_ID, "-" + bn );
        }

        if (bn.startsWith("-")) {
          summaryPageParams.put( ImpHandler.AD_PATCH_ID, bn.substring(1) );
        } else {
          summaryPageParams.put( ImpHandler.AD_PATCH_ID, "-" + bn );
        }
        summaryPageParams.put( ImpHandler.AD_TARGET_PAGE_PROPERTY,
          page.getProperty( "target" ) );
        summaryPageParams.put(ImpHandler.AD_SNAPSHOT_ID, snapshot_id );
        summaryPageParams.put("is_aggregate", is_aggregate);

        // The readme link uses the same params as the detail pages.
        String url =  getNavLinkURL(bajactx, page, ImpHandler.PA_README, params);
        data.put(ImpHandler.PA_README_DESTINATION, url);

        // Each entry is a JavaScript call wrapping a navigation URL, built with the refresh event
        // and the shared params.
        data.put( "submitToMenu",
          "submitToPage('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_MENU_SUMMARY, params, "refresh", params  )+"');"
          );

        data.put( "submitToObj",
          "submitToPage('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_OBJ_SUMMARY, params, "refresh", params  )+"');"
          );

        data.put( "submitToDiag",
          "submitToPage('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_DIAG_SUMMARY, params, "refresh", params  )+"');"
          );

        data.put( "submitToFileType",
          "submitToPage('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_FILETYPE_SUMMARY, params, "refresh", params  )+"');"
          );

        data.put( "submitToList",
          "submitToPage('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_LIST, params, "refresh", params  )+"');"
          );

        data.put( "submitAggregate",
          "submitAggregate('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_SUMMARY, summaryPageParams, "refresh", summaryPageParams)+"');"
          );

        data.put( "submitToDep",
          "submitToDep('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_DEP_DETAIL, params, "refresh", params  )+"');"
          );

        // The detail links share one URL and differ in the second argument passed to the script:
        // 'new', 'upgrade' or 'not applied'. The flagged variant adds a third argument 'on'.
        data.put( "submitToDetailNew",
           "submitToDetail('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_DETAIL, params, "refresh", params  )+"','new');"
           );

        data.put( "submitToDetailChanged",
           "submitToDetail('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_DETAIL, params, "refresh", params  )+"','upgrade');"
           );

        data.put( "submitToDetailFlagged",
        "submitToDetailFlagged('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_DETAIL, params, "refresh", params  )+"','upgrade', 'on');"
          );

        data.put( "submitToDetailDormant",
           "submitToDetail('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_DETAIL, params, "refresh", params  )+"','not applied');"
           );

        String script;
        // With summary data the generic link opens the detail page, and without it the link points
        // back to the summary page.
        if( found )
          script = "submitToDetail('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_DETAIL, params, "refresh", params  )+"','');";
        else
          script = "submitToDetail('"+ getNavLinkURL(bajactx, page, ImpHandler.IMPACT_SUMMARY, params, "refresh", params  )+"','');";

        data.put( "submitToDetail", script);

        data.put(KEY_NON_US_LANG_DEST,
          "submitToPage('"+
          getNavLinkURL(bajactx, page, ImpHandler.IMPACT_LANG_SUMMARY, params, "refresh", params)+"');"
          );
      }
      finally {
        // Clear Database resources
        if(dbopen.isOpen()) {
          // This finally block runs before the outer catch, so the connection is returned even
          // when a query or parse fails.
          dbopen.close();
        }
        returnAppsDatabaseConnection(bajactx, conn);
      }
    }
    catch( Exception exp) {
      // Any failure is shown in place of the patch and snapshot names, and the data object is
      // still saved and returned.
      data.put( "patch_name", "<exception>: " + ImpUtil.toString( exp ) );
      data.put( "snap_name", "<exception>");
    }
    OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.patch.handlers.impact.ImpHandler.jtf_patchSummary", data);

    return data;
  }

  /******************************************************************************/

  /*
  *
  * This method does the following:
  * 1. Adds the page to the support cart.
  * 2. Writes the file details as export data.
  * 3. Adds the export data to the support cart.
  *
  */
  public static EventResult doAddDetailsToSupportCart(BajaContext ctx, Page pg, PageEvent pageevent)
          throws Throwable
  {

      // The page is added to the support cart before the database work starts, so it stays there
      // even if the export below fails.
      EventResult evtResult = OAMSupportUtil.addToSupportCart(ctx,pg,pageevent);

      String target = pg.getProperty("target");
      ResourceBundle bundle = ResourceBundle.getBundle( RB_CLASS, ctx.getLocaleContext().getLocale() );

      DBOpen dbopen = new DBOpen( ImpHandler.class );
      // The connection is taken before the try, so the finally block only cleans up once it was
      // obtained.
      Connection conn = getAppsDatabaseConnection(ctx, target);
      dbopen.setConn( conn );
      try {

      Request request = RequestFactory.getRequest( (PageEvent)ctx.getProperty(
        "jtf", "page_event"));
      String bn = request.getParameter("bug_no");
      String snapshot_id=request.getParameter("snapshot_id");
      String patch_id = request.getParameter("patch_id");
      String baseline = request.getParameter("baseline");
      // The baseline falls back to the page property only when the parameter is absent, not when
      // it is empty.
      if( baseline == null ) {
        baseline = pg.getProperty("baseline");
      }
      if (bn == null || "".equals(bn) || "null".equals(bn)) {
          bn = pg.getProperty(JTFHandler.PATCH_ID);
      }
      // bn falls back to the page property before this lookup. Integer.parseInt throws
      // NumberFormatException when it is still missing.
      if(patch_id==null){
        // A patch_id request parameter is used as sent. The lookup runs only when none was given.
        patch_id = ImpUtil.getPatchId( Integer.parseInt( bn ), baseline );
      }
      if (snapshot_id == null || "".equals(snapshot_id) || "null".equals(snapshot_id)) {
          snapshot_id = pg.getProperty(JTFHandler.SNAPSHOT_ID);
      }
      String supportCartMoniker = bundle.getString("VIEW_DETAIL");

      //Prepare query to fetch Filenames,Old Version, New Version, File Type/Dorm Status
      SQLFilter filterFileDetails = new SQLFilter(
        "SELECT app_short_name, directory, filename, typeid, old_version, new_version, "+
        "files_affected, is_flagged_file, branch_type, type_affected, trans_name FROM fnd_imp_psmaster2 ?w",
        new int[]{Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,
                  Types.INTEGER,Types.VARCHAR,Types.INTEGER,Types.VARCHAR,Types.VARCHAR},
        new String[]{"patch_id","snapshot_id"},new int[]{Types.INTEGER,Types.INTEGER});
      // Rows are selected by patch_id and, when known, by the snapshot id.
      filterFileDetails.setMatch("patch_id",new Integer(patch_id));
      if (snapshot_id != null) {
        filterFileDetails.setMatch("snapshot_id",new Integer(snapshot_id));
      }

      DefaultParser dp = new DefaultParser();

      // With the DefaultParser every cell comes back as a String, in the same column order as the
      // SELECT.
      String[][] dataFileDetails = DBView.getTable(filterFileDetails,dp,0,-1);
      String[] colFileDetails = new String[]{
        "app_short_name",
        "directory",
        "filename",
        "typeid",
        "old_version",
        "new_version",
        "files_affected",
        "is_flagged_file",
        "branch_type",
        "type_affected",
        "trans_name"
        };
      String[][] finalData = new String[dataFileDetails.length+1][];

      ExportUtil eu = new ExportUtil(ctx, pg);
      // The exported rows are registered in the cart under the localized VIEW_DETAIL label, used
      // both as name and as description.
      eu.writeExportData(dataFileDetails);
      ExportUtil.addToSupportCart(ctx, pg, supportCartMoniker, supportCartMoniker, eu);
      return evtResult;
      }
      finally {
        // Clear Database resources
        if(dbopen.isOpen()) {
          dbopen.close();
        }
        returnAppsDatabaseConnection(ctx, conn);
      }

  }

  /**
   * Flips the per-target view-all session flag and re-renders the same page. jtf_patchSummary
   * reads the flag into view_all.
   */
  public static EventResult toggleViewAll(BajaContext ctx, Page pg, PageEvent pageevent)
      throws Throwable
  {
    final String mthdNm = "toggleViewAll";
    Logger.println("In:"+clNm+"."+mthdNm, 0);

    String target = pg.getProperty("target");
  String view_all = VIEW_ALL_KEY + target;
  String view_all_val = (String)getSessionObject(ctx, view_all);

  // Missing or "false" becomes "true", and "true" becomes "false". Any other stored value is left
  // unchanged.
  if (view_all_val == null || view_all_val.equals("false")) {
    setSessionObject(ctx, view_all, "true");
  } else if (view_all_val.equals("true")) {
    setSessionObject(ctx, view_all, "false");
  }

    Request request = RequestFactory.getRequest(pageevent);
    request.debug();

    // The event is stored under jtf/page_event, the same property that jtf_handleDefault sets, so
    // the rerendered data methods can read its parameters.
    ctx.setProperty("jtf", "page_event", pageevent);
    EventResult evtrsl = new EventResult(pg);

    Logger.println("Out:"+clNm+"."+mthdNm, 0);
    return evtrsl;
  }
  /**
   * Is used to get count of non U.S. language patches
   * @param pCtx
   * @param pPage
   * @param pBugNo
   * @param pSnapShotId
   * @return count of non language U.S. patches
   * @throws Exception
   */
  private static int _getCountNonUSLangPatches( BajaContext pCtx, Page pPage, int pBugNo, int pSnapShotId ) throws Exception {
      final String mthdNm="_getCountNonUSLangPatches()";
      Logger.println(clNm, mthdNm, "In", 0);
      String appsdatabase = pPage.getProperty("target");
      Logger.println(clNm, mthdNm, "pBugNo="+pBugNo, 0);
      Logger.println(clNm, mthdNm, "pSnapShotId="+pSnapShotId, 0);
      int lCount = 0;
      // This uses a connection separate from the caller's, taken for the page's target and
      // returned in the finally block.
      Connection conn = getAppsDatabaseConnection(pCtx, appsdatabase);
      try {
      // A negative bug number denotes an aggregate request. Its absolute value keys the cached
      // list of member patch ids, for example -42 reads the list cached as "42_agg".
      if( pBugNo < 0 ) {
          //bugNo is an Aggregate request.
          pBugNo = Math.abs(pBugNo);


          List lAggPatches = (List)  getCachedObject( pCtx,  pBugNo+"_agg");
          // The cached list holds patch ids as strings, and the per-patch counts for the same
          // snapshot are summed.
          for( Iterator lit = lAggPatches.iterator(); lit.hasNext(); ) {
              String lPatchId  = (String) lit.next();
              lCount += PatchLangList.queryCountNonUSLangPatches(conn,
                                                     new Integer(lPatchId),
                                                     pSnapShotId);
          }
      }
      else {
          lCount = PatchLangList.queryCountNonUSLangPatches(conn, pBugNo, pSnapShotId);
      }
      Logger.println(clNm, mthdNm, "lCount="+lCount, 0);
      } finally {
      returnAppsDatabaseConnection(pCtx, conn);
      }
      Logger.println(clNm, mthdNm, "Out", 0);
      return lCount;
  }

  /***************************************************************************/

  // Configuration

  public static String IMPACT_DEP_DETAIL =             "IMPACT_DEP_DETAIL";
  /**
   * Page names passed to getNavLinkURL when building the navigation scripts in jtf_patchSummary.
   */
  public static String IMPACT_DETAIL =                 "IMPACT_DETAIL";
  public static String IMPACT_SUMMARY =                "IMPACT_SUMMARY";
  public static String IMPACT_LIST =                   "IMPACT_LIST";
  public static String IMPACT_MENU_SUMMARY =           "IMPACT_MENU_SUMMARY";
  public static String IMPACT_OBJ_SUMMARY =            "IMPACT_OBJ_SUMMARY";
  public static String IMPACT_MENU_DETAIL =            "IMPACT_MENU_DETAIL";
  /**
   * The same name as the patch_id request parameter and page property read above.
   */
  public static String PATCH_ID                      =      "patch_id";
  public static String PATCH_ID_LANG                 =      "patch_id_lang";

  public static String IMPACT_DIAG_SUMMARY =           "IMPACT_DIAG_SUMMARY";
  public static String IMPACT_DIAG_DETAIL =            "IMPACT_DIAG_DETAIL";
  public static String IMPACT_FILETYPE_SUMMARY =       "IMPACT_FILETYPE_SUMMARY";
  public static String PH_SRCH_FILES =                 "PH_SRCH_FILES";
  public static String PH_REG_CRIT_FILES =             "PH_REG_CRIT_FILES";
  public static String IMPACT_LANG_SUMMARY             = "IMPACT_LANG_SUMMARY";

  public static String PA_README = "PA_README";
  public static String PA_README_DESTINATION = "paReadmeDestination";
  /**
   * Parameter names for the readme and summary links. They carry the unsigned patch id, the
   * snapshot and the target.
   */
  public static String AD_PATCH_ID = "patchId";
  public static String AD_SNAPSHOT_ID = "snapShotId";
  public static String AD_TARGET_PAGE_PROPERTY = "target";

  public static String SNAPSHOT_ID           =      "snapshotId";

  /**
   * Data object keys for the non-US language patch count, the disable flag of its link and that
   * link's script.
   */
  private static final String KEY_NON_US_LANG =  "non_us_lang";
  private static final String KEY_DISABLE_NON_US_LANG = "d_non_us_lang";
  private static final String KEY_NON_US_LANG_DEST  = "non_us_lang_dest";

  /**
   * Prefix of the session key for the view-all flag. The target name is appended, so each target
   * keeps its own setting.
   */
  private static final String VIEW_ALL_KEY = "File_ImpactVIEW_ALL";
}
