/*
 * Renders the per-application summary table of the impact analysis page. getApplPatch adds the
 * patch header panel, and the snapshot, bug and patch ids are then read from a StackVar scope. A
 * grouped query over FND_IMP_PSMaster2, restricted by whichever ids are present, is handed to a
 * CaboView. An anonymous DefaultParser fills per-row values that the link formats in the fv scope
 * refer to, so the count cells become links to the detail page. Both StackVar scopes are closed in
 * finally blocks.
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
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DictionaryData;

public class PageApps extends ImpactBean implements DBType
{
    public static final String RCS_ID =
        "$Header: PageApps.java 120.1 2006/05/27 10:29:11 jsmith noship $";

  private static String RB_CLASS = "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";

  public static void applist(RenderingContext rc,
                             ElementMetaData bean)
    throws Exception
  {
    // The bundle is loaded for the locale of the current rendering context, so every header label
    // follows the user's language.
    ResourceBundle rb  = ResourceBundle.getBundle(RB_CLASS,
                            BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());
    //get the DBView request object

    Request request = (Request)StackVar._getAttribute("jtf.dbview.request");

      // This value is only forwarded into the detail-link parameters; when it is absent, "" + null
      // puts the text "null" into the map.
      String is_aggregate = request.getParameter("is_aggregate");

    //Create the main display table
    StackVar sv = new StackVar();
    // These are declared outside the try so the values read before sv.close() stay usable for the
    // query and the links.
    Integer snapshot_id, bug_no, patch_id;

    try
    {
      // The three ids are read only after getApplPatch has run, inside the same StackVar scope.
      bean.add(getApplPatch(rb, bean,null,rc));
      snapshot_id = (Integer) sv.getAttribute("jtf.impactBean.snapshot_id");
      bug_no = (Integer) sv.getAttribute("jtf.impactBean.bug_no");
      patch_id = (Integer) sv.getAttribute("jtf.impactBean.patch_id");
    }
    finally
    {
      sv.close();
    }


    // This maps application short names to display names and is used only by the parser for
    // app_short_name cells.
    Hashtable ht = getAppNames("FND_IMP_PSMaster2", "app_short_name", patch_id, snapshot_id);

    // The labels must stay in the same order as agg_fields, which they title column by column.
    String [] headers =   {
                            // NLS Note: Resource Key APP - Specifies the header name for the app_short_name column in the application table
                            rb.getString("APP"),
                            // NLS Note: Resource Key DIR - Specifies the header name for the directories column in the application table
                            rb.getString("DIR"),
                            // NLS Note: Resource Key TOTAL_FILES - Specifies the header name for the total_files column in the application table
                            rb.getString("TOTAL_FILES"),
                            // NLS Note: Resource Key NEW_FILE - Specifies the header name for the new_files column in the application table
                            rb.getString("NEW_FILE"),
                            // NLS Note: Resource Key CHANGED_FILE - Specifies the header name for the changed_files column in the application table
                            rb.getString("CHANGED_FILE")
                          };
    // These are the column aliases of the inner query; their order drives the headers, agg_types
    // and the sortable-column array below.
    String [] agg_fields = {
                             "app_short_name"  //0
                            ,"directories"     //1
                            ,"total_files"     //2
                            ,"new_files"       //3
                            ,"changed_files"   //4
                           };
    // There is one type code per aggregate field, matched by index, so both arrays must keep the
    // same length.
    int [] agg_types     = {
                             12                //0
                            ,4                 //1
                            ,4                 //2
                            ,4                 //3
                            ,4                 //4
                           };
    // These are raw FND_IMP_PSMaster2 columns, paired index by index with det_types.
    String [] det_fields = {
                             "snapshot_id"     //0
                            ,"patch_id"        //1
                            ,"app_short_name"  //2
                            ,"directory"       //3
                            ,"filename"        //4
                            ,"typeid"          //5
                            ,"old_version"     //6
                            ,"new_version"     //7
                            ,"files_affected"  //8
                           };
    int [] det_types     = {
                             4                 //0
                            ,4                 //1
                            ,12                //2
                            ,12                //3
                            ,12                //4
                            ,12                //5
                            ,12                //6
                            ,12                //7
                            ,4                 //8
                           };

    // Per application within a snapshot and patch, the inner query counts distinct directories,
    // all rows, and rows typed 'new' or 'upgrade', skipping 'not applied'. Example: rows typed
    // new, upgrade, upgrade and not applied give total_files 3, new_files 1 and changed_files 2.
    SQLFilter sqlf  =  new SQLFilter(
                         "select ?s from (select " +
										"app_short_name, " +
										"count(unique(directory)) directories, " +
										"count(*) total_files, " +
										"sum(decode(typeid,'new',1,0)) new_files, " +
										"sum(decode(typeid,'upgrade',1,0)) changed_files " +
									 "from FND_IMP_PSMaster2 " +
 									 "where typeid <> 'not applied' ?ws " +
									 "group by snapshot_id, patch_id, app_short_name) ?w"
                       , new String[][] { agg_fields, det_fields, agg_fields }
                       , new int[][]  { agg_types, det_types, agg_types }
                      );
    // A null id adds no match, so the query then spans every value of that column.
    if (snapshot_id != null)
      sqlf.setMatch("snapshot_id", snapshot_id);

    if (patch_id != null)
      sqlf.setMatch("patch_id", patch_id);


    StackVar fv = new StackVar();
    try
    {

      // the app name is linked to total files 
      fv.setAttribute("dbview.format.app_short_name", "link data:text=text_app data:onClick=durl_total");
      // Unlike new_files and changed_files, whose disabled state comes from parser values,
      // total_files is given a literal disabled=true.
      fv.setAttribute("dbview.format.total_files",  "link data:text=text_total data:onClick=durl_total disabled=true");
      fv.setAttribute("dbview.format.new_files",    "link data:text=text_new data:onClick=durl_new data:disabled=new_check");
      fv.setAttribute("dbview.format.changed_files","link data:text=text_changed data:onClick=durl_changed data:disabled=changed_check");

      /************ Create the table ************/
      CaboView cv = new CaboView("imp_tbl", bean, request);
      // The table shows 15 rows per page.
      cv.setTableSize(15);

      ArrayMap am = new ArrayMap();
      // String concatenation turns a null id into the text "null".
      am.put("snapshot_id", "" + snapshot_id);
      am.put("bug_no", "" + bug_no);
      am.put("patch_id", "" + patch_id);
      am.put("is_aggregate", "" + is_aggregate);

      // This is computed once and made final so the anonymous parser can embed it in every onClick
      // string.
      final String detailPage = getNavLinkURL(BajaRenderingContext.getBajaContext(rc),
                                              BajaRenderingContext.getPage(rc),
                                              ImpHandler.IMPACT_DETAIL, am,
                                              "refresh",am);
      // The parser writes text_*, durl_* and *_check per row; these are the names the
      // dbview.format strings above read.
      cv.setContent(headers, sqlf, new DefaultParser() {
        protected String parseElem(String name, Object val, int type)
        {
          if (name.equals("new_files")) //"NEW Files"
          {
            // The count is formatted first, and the "0" test runs on that text. Example: new_files
            // 0 sets new_check "true" and builds no durl_new, so the link is disabled.
            String num_files = parseElem(val, type);
            set("text_new", num_files);

            String app = (String) getVal("app_short_name");
            if ("0".equals(num_files))
            {
              set("new_check", "true");
            }
            else
            {
              // create an onClick event for hyperlink
              set("durl_new", "submitDetail('" + detailPage + "','" + app + "','new')");
            }
          }
          else if (name.equals("changed_files")) //"Changed Files"
          {
            // This takes the same path as new_files, but the third argument 'upgrade' matches the
            // typeid the query counts as changed.
            String num_files = parseElem(val, type);
            set("text_changed", num_files);

            String app = (String) getVal("app_short_name");
            if ("0".equals(num_files))
            {
              set("changed_check", "true");
            }
            else
            {
              // create an onClick event for hyperlink
              set("durl_changed", "submitDetail('" + detailPage + "','" + app + "','upgrade')");
            }
          }
          else if (name.equals("total_files")) //"Total Files"
          {
            // The link passes an empty type argument to submitDetail, unlike the new and changed
            // links.
            String num_files = parseElem(val, type);
            set("text_total", num_files);

            String app = (String) getVal("app_short_name");
            if ("0".equals(num_files))
            {
              set("total_check", "true");
            }
            else
            {
              // create an onClick event for hyperlink
              set("durl_total", "submitDetail('" + detailPage + "','" + app + "','')");
            }
          }
          else if (name.equals("app_short_name")) //"Application"
          {
            // The formatted result is discarded; the lookup uses the raw value. Example: "FND"
            // with a mapping shows "[FND] " plus its name, and without one shows "[FND]".
            parseElem(val, type);
            String appname = (String) ht.get((String) val);
            if (appname != null)
              set("text_app", "[" + val + "] " + appname);
            else
              set("text_app", "[" + val + "]");
          }

          // Every column, including those handled above, still falls through to the default
          // formatting.
          return super.parseElem(name, val, type);
        }
      });

      /************** Format the table ******************/
      int[] scols = new int[agg_fields.length];
      // One flag is set per aggregate column, and all of them are set to 1.
      for (int i=0; i < scols.length; i++)
        scols[i] = 1;
      cv.setSortableColumns(scols, 0);

      // The underlying table metadata is fetched so page-level attributes can be set before it is
      // added to the bean.
      TableMetaData atmd = cv.getCaboTable();
      atmd.setAttribute("destination", "#");
      atmd.setAttribute("formSubmitted", "true");
      atmd.setAttribute("summary", "Impact Analysis Table");

      DictionaryData dd = new DictionaryData();
          // Alternating row banding is applied through the tableFormat dictionary.
          dd.put("tableBanding", "rowBanding");
	  atmd.setAttribute("tableFormat", dd);  
      bean.add(atmd);
    }
    finally
    {
      // The link formats are released only after the table has been built and added.
      fv.close();
    }
  }
}
