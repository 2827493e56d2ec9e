/*
 * Builds the patch impact analysis screens and their spreadsheet export. One screen is a filtered
 * navigator over the per-file impact table for one patch on one snapshot; another is a table of
 * the patches in an aggregate, or of a patch's prerequisites, with each row linking to its impact
 * summary. The request parameters snapshot_id, patch_id, bug_no, baseline and is_aggregate drive
 * every path. getApplPatch and prereqlist both end in listPrereqs, which picks one of two queries
 * from the aggregate flag and formats rows through an anonymous parser. doExport takes an apps
 * database connection for the page target and always hands it back.
 */
package oracle.apps.fnd.oam.patch.handlers.impact;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.patch.uibeans.JTFHandler;
import oracle.apps.fnd.oam.patch.uibeans.compat.FrameworkException;
import oracle.apps.fnd.oam.patch.uibeans.dbview.CaboNavigator;
import oracle.apps.fnd.oam.patch.uibeans.dbview.CaboView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBOpen;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBView;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DefaultParser;
import oracle.apps.fnd.oam.patch.uibeans.dbview.Request;
import oracle.apps.fnd.oam.patch.uibeans.dbview.RequestFactory;
import oracle.apps.fnd.oam.patch.uibeans.dbview.SQLFilter;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.export.ExportUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.layout.CellFormatBean;

/**
 * All members are static and no instance state exists, so each method works only from its
 * arguments, the current StackVar, the request and the page.
 */
public class ImpactBean extends OAMHandler implements DBType
{
  public final static String RCS_ID = "$Header: ImpactBean.java 120.5.12020000.7 2018/06/14 18:37:47 devuser ship $";

  /**
   * Bundle name for the localized labels loaded in doExport, prereqlist and listPrereqs;
   * getApplPatch instead uses the bundle its caller passes in.
   */
  static private String RB_CLASS = "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";
  /**
   * Function key checked by OAMHandler.doDisableEvent at the start of doExport; a non-null result
   * from that check is returned before any connection is taken.
   */
  private static final String CF_EXPORT = "PATCH_IMPACT_MENU.EXPORT";

  /**
   * Shows aggregate/detail impact files.
   */
  protected static ElementMetaData getApplPatch(ResourceBundle rb,
                                                ElementMetaData parent,
                                                CaboNavigator nav,
                                                RenderingContext rc)
    throws FrameworkException, SQLException
  {
    // Requires the caller to have stored the current Request on the StackVar under
    // jtf.dbview.request; otherwise req is null and the first getParameter call fails.
    StackVar var = StackVar._currStackVar();

    Request req = (Request) var.getAttribute("jtf.dbview.request");

    String  s_snapshot_id      = req.getParameter("snapshot_id");
    String  s_bug_no           = req.getParameter("bug_no");
    String  s_patch_id         = req.getParameter("patch_id");
    String  s_baseline         = req.getParameter("baseline");
    String  s_is_aggregate     = req.getParameter("is_aggregate");

    // A missing or empty parameter becomes null, while a non-numeric value makes the Integer
    // constructor throw NumberFormatException before the required-parameter check runs.
    Integer snapshot_id = ((s_snapshot_id == null) || "".equals(s_snapshot_id)) ? null : new Integer(s_snapshot_id);
    Integer patch_id    = ((s_patch_id    == null) || "".equals(s_patch_id))    ? null : new Integer(s_patch_id);
    // logged bug id
    Integer bug_no      = ((s_bug_no      == null) || "".equals(s_bug_no))      ? patch_id : new Integer (s_bug_no);

    // bug_no falls back to patch_id when absent, so patch_id=123 with no bug_no yields bug_no 123.
    // The check tests the parsed snapshot_id but only whether the raw patch_id string is present.
    if ((snapshot_id == null) || (s_patch_id == null))
      throw new IllegalArgumentException("required parameters: snapshot_id and patch_id_str");

    // The parsed values are published on the shared StackVar so that later rendering on the same
    // stack can read them under the jtf.impactBean keys.
    var.setAttribute("jtf.impactBean.snapshot_id", snapshot_id);
    var.setAttribute("jtf.impactBean.bug_no", bug_no);
    var.setAttribute("jtf.impactBean.patch_id", patch_id);
    if (s_baseline != null)
      var.setAttribute("jtf.impactBean.baseline", s_baseline);

    // A navigator is built only when the caller supplies none; a supplied navigator keeps its own
    // titles, columns and table and only receives the two lookup filters below.
    if (nav == null)
    {
      nav     = new CaboNavigator("imp", parent, req);
      // Three parallel arrays, all of length seven: the display titles, the table columns and
      // their type codes, where position i in each describes the same column.
      nav.setTitles(new String [] {rb.getString("APP"),
                                   rb.getString("DIR"),
                                   rb.getString("FILENAME"),
                                   rb.getString("TYPE"),
                                   rb.getString("VERSION_BEFORE"),
                                   rb.getString("VERSION_AFTER"),
                                   rb.getString("UNCHANGED")},
                    new String [] {"app_short_name", "directory", "filename",
                                   "typeid", "old_version", "new_version", "files_affected" },
                    new int [] {12, 12,
                                12, 12, 12, 12, 4}
        );
      // Declares snapshot_id and patch_id as the filterable columns of the impact table, with
      // labels, names and type codes in matching positions.
      nav.addFilters(new String[] {"APPL_TOP Name", "Patch"},
                     new String[] {"snapshot_id", "patch_id"},
                     new int [] {4, 4});
      nav.setTable("FND_IMP_PSMaster2", "Impact Analysis Table");
      nav.setLocale("#");
    }

    // ----------
    // filters
    // ----------
    // get patch description for filter
    SQLFilter fpat = new SQLFilter(
      "select patch_id, min(bug_release_name)||' '||min(bug_app)||': '||min(bug_desc)  "
      + "from FND_IMP_PISummary2_VL"
      + " ?w"
      + " group by patch_id",
      new int[]    {4, 12},
      new String[] {"patch_id"},
      new int[]    {4});
   // Each lookup filter selects an id and a display text grouped by that id, giving one row per
   // id; it is narrowed by setMatch on that id just below.
   SQLFilter fsnap = new SQLFilter(
     "select /*+ push_pred(FND_IMP_PISummary2_VL.b) use_nl(FND_IMP_PISummary2_VL.b.u) */  snapshot_id, min(appl_top_name) "
     + "from FND_IMP_PISummary2_VL"
     + " ?w"
     + " group by snapshot_id",
      new int[]    {4, 12},
      new String[] {"snapshot_id"},
      new int[]    {4});

    fpat.setMatch("patch_id", patch_id);
    // Only the first row is read, and tpat[0] is indexed directly, so a patch_id with no matching
    // summary row ends in ArrayIndexOutOfBoundsException.
    String[][] tpat = DBView.getTable(fpat, new DefaultParser(), 0, 1);
    // The returned filter index identifies the patch filter when the navigator is built; the label
    // pair shows the localized heading with the looked-up patch description.
    int fidx1 = nav.getFilter("patch_id", 5, new String[] {rb.getString("DESCRIPTION"), tpat[0][1]}, new String[] {tpat[0][0]});

    fsnap.setMatch("snapshot_id", snapshot_id);
    String[][] tsnap = DBView.getTable(fsnap, new DefaultParser(), 0, 1);
    int fidx2 = nav.getFilter("snapshot_id", 5, new String[] {rb.getString("APPL_TOP"), tsnap[0][1]}, new String[] {tsnap[0][0]});

    // Starts with no filter combinations; the aggregate case keeps that empty list, while the
    // single-patch case uses one combination made of the patch filter alone.
    int[][] combs = new int[0][];
    ElementMetaData el = null;

    if ("true".equals(s_is_aggregate))
    {
      el = nav.getNavigator(combs);
    }
    else
    {
      combs = new int[1][];
      combs[0] = new int[] {fidx1};
      el = nav.getNavigator(combs);
    }

    //- url link to impactSummary page
    ElementMetaData summarylink = new ElementMetaData("link"
      + " text='View Summary'"
      + " destination=impactSummary?snapshot_id="+snapshot_id+"&bug_no="+bug_no+"&is_aggregate="+s_is_aggregate
      + "");

    // One right-aligned row layout is placed first in the navigator and, in the prerequisite case,
    // again after the prerequisite table, so the same object appears twice.
    ElementMetaData cel1 = new ElementMetaData("rowLayout");
    cel1.add (new CellFormatBean ("right", "center"));
    el.addIndexedChild(0, cel1);

    // A negative patch_id selects the prerequisite table. prereqlist produces such ids by
    // prefixing "-" for aggregates, so patch_id -4711 appends listPrereqs for bug_no -4711 in this
    // snapshot.
    if (patch_id < 0)
    {
      el.addIndexedChild (listPrereqs (bug_no, snapshot_id, s_is_aggregate, parent, req, rc));
      el.addIndexedChild(cel1);
    }
    return el;
  }

  /**
   * Page event handler that writes the impact rows for one patch and snapshot to a download. Every
   * failure that is an Exception becomes an error page, and the finally block always closes the
   * view and returns the connection.
   */
  public static EventResult doExport(BajaContext bc, Page page, PageEvent event)
    throws Throwable
  {
    Logger.println("In doExport", 0);
    Connection conn = null;
    DBOpen dbopen = new DBOpen(ImpactBean.class);
    EventResult result;
    // The disable check runs before any connection is taken, so a disabled function costs no
    // database work.
    EventResult disableResult = OAMHandler.doDisableEvent(bc, page, event, CF_EXPORT);
    if (disableResult != null)
    {
      return disableResult;
    }
    Logger.println("doExport", 0);
    try
    {
      String targetName = page.getProperty("target");
      ResourceBundle rb = ResourceBundle.getBundle(RB_CLASS, bc.getLocaleContext().getLocale());
      // The connection comes from the page's target property and is handed to DBOpen so
      // DBView.getTable runs on it; finally returns it even if later steps throw.
      conn = getAppsDatabaseConnection(bc, targetName);
      dbopen.setConn(conn);

      // Unlike getApplPatch, the request here is built from the event rather than read from the
      // StackVar.
      Request req  = RequestFactory.getRequest(event);

      String  s_snapshot_id = req.getParameter("snapshot_id");
      String  s_bug_no      = req.getParameter("bug_no");
      String  s_patch_id    = req.getParameter("patch_id");
      Logger.println("s_patch_id = "+s_patch_id, 0);
      String s_baseline = req.getParameter("baseline");
      Logger.println("s_baseline= "+s_baseline, 0);
      String s_is_aggregate   = req.getParameter ("is_aggregate");

      Integer snapshot_id = ((s_snapshot_id == null) || "".equals(s_snapshot_id)) ? null : new Integer(s_snapshot_id);
      Integer bug_no      = ((s_bug_no      == null) || "".equals(s_bug_no))      ? null : new Integer(s_bug_no);
      Integer patch_id    = ((s_patch_id    == null) || "".equals(s_patch_id))    ? null : new Integer(s_patch_id);

      // The same rule as getApplPatch: a parsed snapshot_id and a present patch_id string are
      // required, or IllegalArgumentException is thrown and caught below as an error page.
      if ((snapshot_id == null) || (s_patch_id == null))
        throw new IllegalArgumentException("required parameters: snapshot_id and patch_id_str");

      String presString = rb.getString("VIEW_DETAIL");

      // The decodes turn stored codes into readable export text: typeid into a change label, a
      // null is_flagged_file into No, branch types 2 through 5 into Y, and type_affected into an
      // object label. The ten columns line up with getHeader.
      SQLFilter finfo = new SQLFilter(
        "SELECT app_short_name, directory, filename, "  +
        "decode(typeid,'upgrade','Changed File',"      +
        "'not applied','Unchanged File',"              +
        "'new','New File',null), "                     +
        "old_version, new_version, files_affected, "   +
        "decode(is_flagged_file,null,'No','Yes'), "    +
        "decode(branch_type,2,'Y',3,'Y',4,'Y',5,'Y','N'), "  +
        "decode(type_affected,'menu','Menu Path','jsp','JSP','diag','Diag Test','null') " +
        "FROM fnd_imp_psmaster2 ?w",

        new int[] {12, 12,  12,
                   12, 12,  12,
                   4,  12,  12, 12},
        new String[] {"patch_id", "snapshot_id"},
        new int[]    {4, 4}
        );

      // patch_id is parsed again from the raw string, so an empty string here throws
      // NumberFormatException, which becomes an error page.
      finfo.setMatch("patch_id", new Integer(s_patch_id));
      finfo.setMatch("snapshot_id", snapshot_id);
      // create the 2D table
      String[][] data  = DBView.getTable(finfo, new DefaultParser(), 0, -1);
    String[] columnHeaders= {"app_short_name", "directory", "filename",
                             "typeid", "old_version", "new_version",
                             "files_affected","is_flagged_file",
                             "branch_type","type_affected"};
    // The header row is prepended by copying into a fresh array: with 3 data rows, data2 has 4
    // rows and the header sits at index 0.
    String[][] header= getHeader();
    String[][] data2 = new String[header.length + data.length][];
    System.arraycopy(header, 0, data2, 0, header.length);
    System.arraycopy(data, 0, data2, header.length, data.length);
    data = data2;
      ExportUtil eu = new ExportUtil(bc,page);
      Logger.println("after ExportUtil creation"+eu, 0);
      // The rows must be written into the ExportUtil before doDownload builds the download result
      // from it.
      eu.writeExportData(data);
      Logger.println("after writeExportData", 0);
      result =ExportUtil.doDownload(bc,page,eu);
      Logger.println("after result", 0);
    }
    catch(Exception e)
      {
        // Only Exception is caught; other Throwables propagate through the declared throws clause,
        // though finally still releases the connection.
        Logger.println("Exception in doExport" + e, 0);
        Logger.println(e, 3);
        return createErrorPage(bc, e.getMessage());
      }
    finally
    {
      // The view is closed only if it was opened, and the connection is returned after that.
      if (dbopen.isOpen())
        dbopen.close();
      returnAppsDatabaseConnection (bc, conn);
    }
    return result;
  }


 /**
  * Fixed English column labels, not taken from the bundle, in the same order as the ten columns
  * selected by doExport's query.
  */
 public static String[][] getHeader()
 {
      String[][] header = new String[1][10];
        header[0][0] = "Application";
        header[0][1] = "Directory";
        header[0][2] = "File Name";
        header[0][3] = "Impact Type";
        header[0][4] = "Version in APPL_TOP";
        header[0][5] = "Version in Patch";
        header[0][6] = "Objects Affected";
        header[0][7]= "Flagged Files";
        header[0][8]= "Branched File";
        header[0][9]= "Object Type";
  return header;
 }



  /**
   * Renders the prerequisite or aggregate table into parent. Each parameter comes from the request
   * first and otherwise from a page property, with null, empty and the literal "null" all counting
   * as absent.
   */
  public static void prereqlist(RenderingContext rc, ElementMetaData parent)
    throws Exception
  {
    Logger.println("IMP: prereqlist IN", 0);
    ResourceBundle rb = ResourceBundle.getBundle(RB_CLASS, BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());

    Request req  = (Request) StackVar._getAttribute ("jtf.dbview.request");

    String  s_bug_no       = req.getParameter ("bug_no");
    String  s_snap_id      = req.getParameter ("snapshot_id");
    String  s_is_aggregate = req.getParameter ("is_aggregate");
    Logger.println("IMP: s_bug_no="+s_bug_no, 0);
    Logger.println("IMP: s_snap_id="+s_snap_id, 0);
    Logger.println("IMP: s_is_aggregate="+s_is_aggregate, 0);

    Page page = BajaRenderingContext.getPage(rc);
    String m_snap_id = null;
    if ((s_snap_id == null) || "".equals(s_snap_id) || "null".equals(s_snap_id))
    {
      m_snap_id = page.getProperty(JTFHandler.SNAPSHOT_ID);
    }
    else
    {
      m_snap_id = s_snap_id;
    }
    String m_is_aggregate = null;
    if ((s_is_aggregate == null) || "".equals(s_is_aggregate) || "null".equals(s_is_aggregate))
    {
      m_is_aggregate = page.getProperty("isAggregate");
    }
    else
    {
      m_is_aggregate = s_is_aggregate;
    }
    // If neither the request nor the page gives a usable flag, the page is treated as
    // non-aggregate.
    if ((m_is_aggregate == null) || "".equals(m_is_aggregate) || "null".equals(m_is_aggregate))
      m_is_aggregate = "false";
    String m_bug_no = null;
    // A bug number from the page's PATCH_ID is made negative for aggregates, so 4711 becomes
    // "-4711"; a bug number from the request is used as given.
    if ((s_bug_no == null) || "".equals(s_bug_no) || "null".equals(s_bug_no))
    {
      m_bug_no = page.getProperty(JTFHandler.PATCH_ID);
      if ("true".equals(m_is_aggregate))
        m_bug_no = "-" + m_bug_no;
    }
    else
    {
      m_bug_no = s_bug_no;
    }
    Logger.println("IMP: after s_bug_no="+m_bug_no, 0);
    Logger.println("IMP: after s_snap_id="+m_snap_id, 0);
    Logger.println("IMP: after s_is_aggregate="+m_is_aggregate, 0);

    // new Integer throws NumberFormatException if either value is missing or non-numeric. The
    // built table is added to parent, and parent is also passed on as the view's parent.
    parent.addIndexedChild(listPrereqs(new Integer (m_bug_no), new Integer(m_snap_id), m_is_aggregate, parent, req, rc));
    Logger.println("IMP: prereqlist OUT", 0);
  }

  /**
   * Overload for non-aggregate callers; it passes "false" as the aggregate flag.
   */
  protected static ElementMetaData listPrereqs(Integer bug_no,
                                               Integer snapshot_id,
                                               ElementMetaData parent,
                                               Request req,
                                               RenderingContext rc)
    throws FrameworkException, SQLException
  {
    return listPrereqs(bug_no, snapshot_id, "false", parent, req, rc);
  }

  /**
   * Lists the patches making up an aggregate (or the prerequisites of a
   * single patch) with a link to the impact summary of each one.
   */
  protected static ElementMetaData listPrereqs(Integer bug_no,
                                               Integer snapshot_id,
                                               String is_aggregate,
                                               ElementMetaData parent,
                                               Request req,
                                               RenderingContext rc)
    throws FrameworkException, SQLException
  {
    Logger.println("IMP: listPrereqs IN", 0);
    final ResourceBundle rb = ResourceBundle.getBundle(RB_CLASS,
      BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());
    // The snapshot id string is captured once so the anonymous parser below can put it into every
    // row link.
    final String m_snapshot_id = snapshot_id.toString();

    // The container titled with the localized aggregated-patches label is what this method
    // returns; it is not attached to parent here.
    ElementMetaData container = new ElementMetaData("contentContainer background='medium' text='"
      + rb.getString("AGGREGATED_PATCHES") + "' width='90%'");

    // Non-aggregate query: bug set members of type 'm' for the request found in the monitor,
    // ordered by patch_order. The outer join to the bugfix table keeps bugs that have no
    // descriptive row, and psmaster2_sz is the monitor's recorded size for each bug.
    String query =
        " select ?s from "
      + " (select a.patch_order, "
      + "\ta.bug_no prereq_bug_no, "
      + "\tb.application_short_name bug_app, "
      + "\tb.release_name bug_release_name, "
      + "\tb.abstract bug_desc, "
      + "\t(select m.psmaster2_sz from fnd_imp_monitor m where m.request_id = a.request_id and m.virtual_patch_id = a.bug_no and m.snapshot_id = a.snapshot_id) psmaster2_sz "
      + " from "
      + " (select x.request_id, x.patch_order, x.snapshot_id, x.bug_no "
      + "  from fnd_imp_bugset x"
      + "  where x.set_type = 'm' "
      + "  and x.request_id = (select m.r1_requestor from fnd_imp_monitor m where m.request_id IS NULL and m.set_type = 'M' ?ws) "
      + " ?ws"
      + "  group by x.request_id, x.snapshot_id, x.virtual_patch_id, x.bug_no, x.patch_order"
      + " ) a,"
      + " fnd_ums_bugfixes b"
      + " where a.bug_no = b.bug_number(+)"
      + " order by a.patch_order)";

    // Aggregate query: set type 'a' members joined to their patch and bugfix rows. prereq_bug_no
    // becomes "bug..baseline" for the parser to split, and psmaster2_sz counts the file impact
    // rows for that patch and snapshot.
    String queryAggregate =
        " select ?s from "
      + " (select a.patch_order, "
      + "        b.bug_number||'..'||b.baseline prereq_bug_no, "
      + "\tb.application_short_name bug_app,"
      + "\tb.release_name bug_release_name, "
      + "        b.abstract bug_desc, "
      + "\t(select count(*) from fnd_imp_psmaster2 p where p.patch_id = a.patch_id and p.snapshot_id = a.snapshot_id) psmaster2_sz  "
      + " from  "
      + " (select x.request_id, x.patch_order, x.snapshot_id,patch_id  "
      + "  from fnd_imp_bugset x "
      + "  where x.set_type = 'a'  "
      + "  ?ws "
      + "  group by x.request_id, x.snapshot_id, x.virtual_patch_id, x.patch_id, x.patch_order "
      + " ) a, "
      + " (select fub.*,app.patch_id from  "
      + "    ad_pm_patches app, "
      + "    fnd_ums_bugfixes fub "
      + "    where app.bug_number=fub.bug_number "
      + "    and app.baseline=fub.baseline) b "
      + " where a.patch_id = b.patch_id(+) "
      + " order by a.patch_order, bug_number) ";

    // Both queries expose these six columns in this order; the parser formats the first as a patch
    // type, the second as a link and the last as an analysis status.
    String[] cols        = {"patch_order", "prereq_bug_no", "bug_app", "bug_release_name", "bug_desc", "psmaster2_sz"};
    int[]    colTypes    = {4, 12, 12, 12, 12, 4};
    String[] filterCols  = {"virtual_patch_id", "snapshot_id"};
    int[]    filterTypes = {4, 4};

    SQLFilter filter;
    // One column and type array goes to the ?s select list and one to each ?ws placeholder, so the
    // array counts must follow the placeholder count of the chosen query.
    if (!"true".equals(is_aggregate))
    {
      // the non-aggregate query has two ?ws placeholders
      filter = new SQLFilter(query,
                             new String[][] {cols, filterCols, filterCols},
                             new int[][] {colTypes, filterTypes, filterTypes});
      Logger.println("IMP: SQLFilter created for query", 0);
    }
    else
    {
      filter = new SQLFilter(queryAggregate,
                             new String[][] {cols, filterCols},
                             new int[][] {colTypes, filterTypes});
      Logger.println("IMP: SQLFilter created for queryAggregate", 0);
    }
    // Both matches apply to every ?ws group that names these columns, which ties the set rows and
    // the monitor lookup to one snapshot and one virtual patch id.
    filter.setMatch("snapshot_id", snapshot_id);
    filter.setMatch("virtual_patch_id", bug_no);

    // A fresh StackVar carries the format that renders prereq_bug_no as a link whose text and
    // onClick come from the text_ and link_ values the parser sets; closing it in finally drops
    // that format even on failure.
    StackVar var = new StackVar();
    final BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    final Page page = BajaRenderingContext.getPage(rc);
    // A final copy so the anonymous parser can test the flag.
    final String f_is_aggregate = is_aggregate;
    try
    {
      var.setAttribute("dbview.format.prereq_bug_no",
                       "link data:text=text_prereq_bug_no data:onClick=link_prereq_bug_no");
      CaboView view = new CaboView("aggsum", parent, req);
      Logger.println("IMP: CaboView created", 0);

      final String warning_toplevel   = rb.getString("AGG_WARNING_TOPLEVEL");
      final String nowarning_toplevel = rb.getString("AGG_NOWARNING_TOPLEVEL");
      final String pending            = rb.getString("AGG_PENDING");

      String[] titles;
      // Only the first title differs: a patch type for aggregates, the prerequisite order
      // otherwise.
      if ("true".equals(f_is_aggregate))
      {
        titles = new String[] {rb.getString("PATCH_TYPE"),
                               rb.getString("PATCH_ID"),
                               rb.getString("APP"),
                               rb.getString("RELEASE"),
                               rb.getString("PATCH_DESCRIPTION"),
                               rb.getString("ANALYSIS")};
      }
      else
      {
        titles = new String[] {rb.getString("PREREQ_ORDER"),
                               rb.getString("PATCH_ID"),
                               rb.getString("APP"),
                               rb.getString("RELEASE"),
                               rb.getString("PATCH_DESCRIPTION"),
                               rb.getString("ANALYSIS")};
      }

      Logger.println("IMP: Setting content", 0);
      view.setContent(titles, filter, new DefaultParser()
        {
          // Columns are numbered from 1 here. Any case that does not return falls through to the
          // default parseElem, so the link column also gets its plain cell text.
          protected String parseElem(Object value, int type, int col, int lastCol)
          {
            // first column: top level patch or prerequisite
            if (col == 1 && "true".equals(f_is_aggregate) && type == 4)
            {
              // In the aggregate query the first column is patch_order, so order 1 is shown as top
              // level and every other order as a prerequisite.
              if (((Integer) value).intValue() == 1)
                return rb.getString("TOP_LEVEL");
              return rb.getString("PREREQ");
            }
            // second column: "bug..baseline", rendered as a link to the impact summary
            if (col == 2)
            {
              ArrayMap params = new ArrayMap();
              // Splits on the first "..": "1234..B" gives bug 1234 and baseline "B", while "1234"
              // with no separator gives a null baseline and no patch id lookup.
              int sep = value.toString().indexOf("..");
              String str = value.toString();
              String bugNumber = (sep < 0) ? str : str.substring(0, sep);
              String baseline  = (sep < 0) ? null : str.substring(sep + 2);
              String patchId = (baseline == null) ? null : ImpUtil.getPatchId(Integer.parseInt(bugNumber), baseline);
              params.put(ImpHandler.SNAPSHOT_ID, m_snapshot_id);
              params.put("snapshot_id", m_snapshot_id);
              params.put("patchId", bugNumber);
              params.put("bug_no", bugNumber);
              if (baseline != null)
              {
                params.put("patch_id", patchId);
                params.put("baseline", baseline);
              }
              // A leading minus is stripped for the AD patch id, so "-77" is passed as "77", while
              // bug_no and patchId keep the sign.
              if (bugNumber.startsWith("-"))
                params.put(ImpHandler.AD_PATCH_ID, bugNumber.substring(1));
              else
                params.put(ImpHandler.AD_PATCH_ID, bugNumber);
              params.put(ImpHandler.AD_TARGET_PAGE_PROPERTY, page.getProperty("target"));
              params.put(ImpHandler.AD_SNAPSHOT_ID, m_snapshot_id);
              // The same params map serves as both parameter arguments of the summary link, which
              // is wrapped in submitIndividual as the row's onClick.
              String navLinkURL = OAMHandler.getNavLinkURL(bc, page, ImpHandler.IMPACT_SUMMARY, params,
                                                           "refresh", params);
              set("text_prereq_bug_no", (baseline == null) ? bugNumber : bugNumber + "." + baseline);
              set("link_prereq_bug_no", "submitIndividual('" + navLinkURL + "')");
            }
            // last column: analysis status
            if (col == lastCol && type == 4)
            {
              // The last column is the size value: null means analysis is still pending, zero
              // gives the warning text, and any other count gives the no-warning text.
              if (value == null)
                return pending;
              return ((Integer) value).intValue() == 0 ? warning_toplevel : nowarning_toplevel;
            }
            return parseElem(value, type);
          }
        });
      Logger.println("IMP: Done Setting content", 0);
      // The table is built after content is set, while the link format is still on the stack.
      container.addIndexedChild(view.getCaboTable());
      Logger.println("IMP: added Indexed Child", 0);
    }
    finally
    {
      var.close();
    }
    Logger.println("IMP: listPrereqs OUT", 0);
    return container;
  }

  /**
   * Adds application short names mapped to their names in the session language for one table and
   * one snapshot and patch. table and column are joined directly into the SQL text, and a repeated
   * short name replaces the earlier entry.
   */
  protected static Hashtable getAppNames(Hashtable names,
                                         String table,
                                         String column,
                                         Integer patch_id,
                                         Integer snapshot_id)
    throws Exception
  {
    String query =
        "select a.application_short_name, t.application_name  from fnd_application a,       fnd_application_tl t,       "
      + table + " s"
      + " where a.application_id = t.application_id "
      + "       and language = userenv('LANG') "
      + "       and s." + column + " = a.application_short_name "
      + " ?ws ";

    SQLFilter filter = new SQLFilter(query,
                                     new int[]    {12, 12},
                                     new String[] {"snapshot_id", "patch_id"},
                                     new int[]    {4, 4});
    filter.setMatch("snapshot_id", snapshot_id);
    filter.setMatch("patch_id", patch_id);

    // Rows are read from the first one to the end; an empty result leaves names unchanged.
    Object[][] rows = DBView.getTable(filter, 0, -1);
    for (int i = 0; i < rows.length; i++)
    {
      names.put(rows[i][0], rows[i][1]);
    }
    return names;
  }

  /**
   * Overload that starts from a new, empty Hashtable.
   */
  protected static Hashtable getAppNames(String table,
                                         String column,
                                         Integer patch_id,
                                         Integer snapshot_id)
    throws Exception
  {
    return getAppNames(new Hashtable(), table, column, patch_id, snapshot_id);
  }
}
