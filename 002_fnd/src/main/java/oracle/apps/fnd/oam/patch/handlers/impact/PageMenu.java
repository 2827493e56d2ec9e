/*
 * Builds the two menu impact pages, each as patch header, spacer, filter navigator and banded
 * table under root. detail lists forms or JSPs with their responsibilities, user counts and menu
 * paths from fnd_imp_menu_dep_summary2. summary lists, per application, counts of affected
 * responsibilities and menu paths from fnd_imp_menu_dep_summary3, and each path count links to the
 * menu detail page. Both read the snapshot, bug and patch ids from a StackVar after getApplPatch
 * and then pin the table to that patch and snapshot through the navigator's SQLFilter.
 */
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
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DictionaryData;

public class PageMenu extends ImpactBean implements DBType
{
  public static final String RCS_ID = "$Header: PageMenu.java 120.1.12020000.2 2015/04/28 20:12:37 tshort ship $";

  
  private static String RB_CLASS = "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";



  //////////////////////////////////////////////////////////
  ///// PUBLIC FUNCTIONS
  /////
  /////////////////////////////////////////////////////////
  public static void detail(RenderingContext rc, ElementMetaData root) throws Exception 
  {
    // Every label key must exist in the bundle for the current locale, or getString throws
    // MissingResourceException.
    ResourceBundle    rb  = ResourceBundle.getBundle(RB_CLASS, BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());
  	Request req = (Request)StackVar._getAttribute("jtf.dbview.request");

    // view_all is read once here and decides at the end whether getTable gets true.
    String view_all = BajaRenderingContext.getPage(rc).getProperty("view_all");

    // This navigator uses the id "impMenuDet", while summary and the file impact page use "imp".
    CaboNavigator navigator = new CaboNavigator("impMenuDet", root, req);

    StackVar tempVar2 = new StackVar();
    ElementMetaData applPatchElement;
    Integer snapshotId;
    Integer bugNo;
    Integer patchId;
    try
      {
        // No navigator is passed to getApplPatch here. The ids are read after it returns, and
        // finally closes tempVar2 even if the call or a cast throws.
        applPatchElement = getApplPatch(rb, root, null, rc);
        snapshotId = (Integer)tempVar2.getAttribute("jtf.impactBean.snapshot_id");
        bugNo = (Integer)tempVar2.getAttribute("jtf.impactBean.bug_no");
        patchId = (Integer)tempVar2.getAttribute("jtf.impactBean.patch_id");
      }
      finally
      {
        tempVar2.close();
      }
      
      // The name lookup uses the same table and ids as the detail rows, so it maps the short names
      // this table can show.
      final Hashtable appNameHT = getAppNames("fnd_imp_menu_dep_summary2", "application_short_name", patchId, snapshotId);

      // SET UP ALL THE TABLE COLUMNS
      navigator.setTitles(new String[] { rb.getString("APP"),rb.getString("FORM_JSP_NAME"),rb.getString("FORM_JSP_DESC"),rb.getString("RESP"),rb.getString("USERS"),rb.getString("MENU_PATH") },
             		      new String[] { "application_short_name", "form_name", "description", "responsibility_name", "user_cnt", "path" },
             		      new int[]{12,12,12,12,4,12});

      // Registers snapshot_id and patch_id as filter columns under the labels "APPL_TOP Name" and
      // "Patch".
      navigator.addFilters(
       new String[] { "APPL_TOP Name", "Patch" },
       new String[] { "snapshot_id", "patch_id" },
       new int[]{4,4});

      // SET THE TABLE NAME
      navigator.setTable( "fnd_imp_menu_dep_summary2", "Menu Impact Table");

      navigator.setLocale("#");

      
      // Two rows of two filters each, on application, menu path, responsibility and form name.
      ElementMetaData navigator_elem = 
      navigator.getNavigator(new int[][]{{navigator.getFilter("application_short_name", 1),navigator.getFilter("path",1)},
                                         {navigator.getFilter("responsibility_name",1),navigator.getFilter("form_name",1)}
                                        });
                                        
      navigator_elem.setAttribute("width", "100%");
      root.addIndexedChild(applPatchElement);
      root.addIndexedChild(new ElementMetaData("spacer"));
      root.addIndexedChild(navigator_elem);

      // Only application_short_name gets custom text. Every other column goes to
      // super.parseElem(val, index), the overload without the column name.
      navigator.setParser( new DefaultParser() {
        protected String parseElem(String name, Object val, int index) {
          if(name.equals("application_short_name"))
          {
            final String app = (String)appNameHT.get((String)val);

			  if(app == null) {
				return "["+val+"]";
			  }
			  else {
				return "["+val+"] "+app;
			  }
          }
          return super.parseElem( val, index );
        }
      });

      // eval returns the navigator's SQLFilter. The patch_id and snapshot_id matches limit rows to
      // the current patch and snapshot and are set before getTable builds the table.
      SQLFilter filter = navigator.eval();
      filter.setMatch("patch_id",patchId);
      filter.setMatch("snapshot_id",snapshotId);

    boolean viewAllVal = false;

    // Only the exact string "true" shows all rows.
    if (view_all != null && view_all.equals("true"))
    {
      viewAllVal = true;
    }

    TableMetaData table = navigator.getTable(viewAllVal);

    // Format rows of the table
    DictionaryData formatData = new DictionaryData();
    formatData.put("tableBanding", "rowBanding");
    table.setAttribute("tableFormat", formatData);

	root.addIndexedChild(table); 

  } // detail


  /**
   * Builds the per-application summary. Its path counts link to the menu detail page with the
   * application short name, and the link parameters carry the snapshot, patch, is_aggregate and
   * view_all values.
   */
  public static void summary(RenderingContext rc, ElementMetaData root) throws Exception
  {
    ResourceBundle 	rb 	= ResourceBundle.getBundle(RB_CLASS, BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());

  	Request req = (Request)StackVar._getAttribute("jtf.dbview.request");

  	String is_aggregate = req.getParameter("is_aggregate");

  	CaboNavigator navigator = new CaboNavigator("imp", root, req);
    
    StackVar tempVar2 = new StackVar();
    ElementMetaData applPatchMetaData;
    Integer snapShotId ;
    Integer bugNumber;
    Integer patchId;
      try
       {
        applPatchMetaData = getApplPatch(rb, root, null, rc);
        snapShotId = (Integer)tempVar2.getAttribute("jtf.impactBean.snapshot_id");
        bugNumber = (Integer)tempVar2.getAttribute("jtf.impactBean.bug_no");
        patchId = (Integer)tempVar2.getAttribute("jtf.impactBean.patch_id");
      }
      finally
      {
        tempVar2.close();
      }
      
      // The lookup uses the summary table, so it maps the short names this table can show.
      final Hashtable appNameHT = getAppNames("fnd_imp_menu_dep_summary3", "application_short_name", patchId, snapShotId);
      
      navigator.setTitles( new String[] { rb.getString("APP"),rb.getString("RESP_AFFECTED"),rb.getString("MENU_AFFECTED") },
        new String[] { "application_short_name", "resp_cnt", "path_cnt" },
        new int[]{12,4,4});

    navigator.addFilters(
      new String[] { "APPL_TOP Name", "Patch" },
      new String[] { "snapshot_id", "patch_id" },
      new int[]{4,4});

    // SET THE TABLE NAME
    navigator.setTable("fnd_imp_menu_dep_summary3", "Menu Impact Table");

    navigator.setLocale("#");
    


    // A single filter on the application short name.
    ElementMetaData navigator_elem = navigator.getNavigator(new int[][] {{navigator.getFilter("application_short_name", 1)}});

    navigator_elem.setAttribute("width", "100%");

    root.addIndexedChild(applPatchMetaData);
    root.addIndexedChild(new ElementMetaData("spacer"));
    root.addIndexedChild(navigator_elem);

    StackVar tempVar = new StackVar();
    try
    {
		// path_cnt renders as a link whose text and onClick come from text_path_cnt and
		// durl_path_cnt, set per row by the parser. tempVar stays open until the table is built.
		tempVar.setAttribute("dbview.format.path_cnt",
							 "link data:text=text_path_cnt data:onClick=durl_path_cnt");
	    final BajaContext context = BajaRenderingContext.getBajaContext(rc);
	    final Page page = BajaRenderingContext.getPage(rc);

    	// Values become text through ""+, so a null id or a missing is_aggregate is sent as
    	// "null".
    	ArrayMap params = new ArrayMap();
    	params.put("snapshot_id", ""+snapShotId);
    	params.put("patch_id", ""+patchId);
    	params.put("is_aggregate", ""+is_aggregate);
    	
        String view_all = page.getProperty("view_all");
    	params.put("view_all", ""+view_all);
    	
    	String detailPage = getNavLinkURL(context, page, ImpHandler.IMPACT_MENU_DETAIL, params, "refresh", params);
			navigator.setParser( new DefaultParser() {
				protected String parseElem( String name, Object val, int index ) {
					if(name.equals("application_short_name"))
					{
						// Here the raw value is parsed first, and the parsed text is the key for
						// the name lookup, e.g. "[ABC]" when "ABC" has no entry.
						final String appShortName = parseElem( val, index );
						final String app = (String)appNameHT.get(appShortName);

						if(app == null) {
							return "["+appShortName+"]";
						}
						else {
							return "["+appShortName+"] "+app;
						}
					}
					
					// Stores the count as link text and builds submitDetail('<detail
					// URL>','<app>','') from the row's application_short_name value; the cell
					// value then comes from the super call below.
					if(name.equals("path_cnt")) 
					{
						final String numPaths = parseElem( val, index );
						final String app = (String)getVal("application_short_name");
						final String appName = (String)appNameHT.get(app);
						set("text_path_cnt", ""+numPaths);
						set("durl_path_cnt", "submitDetail('"+detailPage+"','"+app+"','')");
					}
					return super.parseElem( name, val, index );
				}
			});

			// The patch and snapshot matches must be in place before getTable, as in detail.
			SQLFilter filter = navigator.eval();
			filter.setMatch("patch_id",patchId);
			filter.setMatch("snapshot_id",snapShotId);


			boolean viewAll = false;

			if (view_all != null && view_all.equals("true")) {
				viewAll = true;
			}

			// view_all "true" shows all rows; null or any other value gives false.
			TableMetaData table = navigator.getTable(viewAll);

			// Format rows of the table
			DictionaryData formatData = new DictionaryData();
			formatData.put("tableBanding", "rowBanding");
			table.setAttribute("tableFormat", formatData);

			root.addIndexedChild(table);
		}
		finally
		{
			// Closing tempVar here drops the path_cnt format only after the table has been built.
			tempVar.close();
		}
   }
}
