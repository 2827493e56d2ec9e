/*
 * Builds the Impact Analysis file-type summary: one row per file type with counts of unchanged,
 * changed and new files for the current snapshot and patch. typelist reads those ids from the
 * StackVar stack after getApplPatch, then filters fnd_imp_filetypecount_vl and renders it through
 * a CaboView. A DefaultParser turns each count into a submitToDet link to the impact detail page,
 * and a count of "0" disables its link.
 */
package oracle.apps.fnd.oam.patch.handlers.impact;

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

/**
 * Creates UI Metadata for the Impact Analysis file type screen
 */
public class PageFileType extends ImpactBean implements DBType
{
  public final static String RCS_ID="$Header: PageFileType.java 120.1 2006/05/27 10:32:18 jdoe noship $";

  private static String RB_CLASS=
    "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";

  /**
   * Adds the patch header and the sortable, 15-row file-type table to emd; format entries
   * registered on a StackVar make three count columns into links, and the stack is closed in
   * finally.
   */
  public static void typelist(RenderingContext context, ElementMetaData emd)
      throws  Exception
  {
    // Get locale
    ResourceBundle rb= ResourceBundle.getBundle(RB_CLASS,
      BajaRenderingContext.getBajaContext(context).getLocaleContext().
                getLocale());
    Request request = (Request )StackVar._getAttribute("jtf.dbview.request");

    // Only forwarded into the detail-page parameters; a missing value becomes the text "null"
    // through ""+.
    String is_aggregate=request.getParameter("is_aggregate");

    // Set Global Application name and patches
    StackVar stack=new StackVar();
    Integer snapshot_id,bug_no,patch_id;
    try
    {
      // Ids are read after getApplPatch has run in this StackVar scope, and the stack is closed in
      // finally even when that call throws.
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

    // No application names since these are filetypes

    // summary table setup
    final String[] colHdrs = new String[]{"File Type","Unchanged Files","Changed Files","New Files"};
    // Database columns behind the four headers, in the same order; the three counts are given a
    // width of 4 and file_type a width of 12.
    String[] dbColHdrs=new String[]{"file_type","not_applied","upgrade","new"};
    int[] dbColHdrLen=new int[]{12,4,4,4};
    String[] dbFilterColHdrs=
      new String[]{"patch_id","snapshot_id","file_type","not_applied","upgrade","new"};
    int[] dbFilterColHdrLen=new int[]{4,4,12,4,4,4};
    // After the replace the query is " select ?s  from fnd_imp_filetypecount_vl  ?w "; rows are
    // then matched on snapshot_id and patch_id.
    final SQLFilter filter=new SQLFilter(
      " select ~s ".replace('~','?')
      +" from fnd_imp_filetypecount_vl "
      +" ?w ",
        new String[][]{dbColHdrs,dbFilterColHdrs},
        new int[][]{dbColHdrLen,dbFilterColHdrLen});
    filter.setMatch("snapshot_id",snapshot_id);
    filter.setMatch("patch_id",patch_id);

    // We can display these columns as links
    // They should go to the details page
    StackVar stackFormat=new StackVar();
    try
    {
      // Each count column reads its link text, onClick and disabled flag from keys the parser sets
      // per row, such as text_new, link_new and disable_new.
      stackFormat.setAttribute(
        "dbview.format.not_applied",
        "link data:disabled=disable_not_applied data:text=text_not_applied data:onClick=link_not_applied");
      stackFormat.setAttribute(
        "dbview.format.new",
        "link data:disabled=disable_new data:text=text_new data:onClick=link_new");
      stackFormat.setAttribute(
        "dbview.format.upgrade",
        "link data:disabled=disable_upgrade data:text=text_upgrade data:onClick=link_upgrade");

      CaboView dbv=new CaboView("imp",emd,request);
      dbv.setTableSize(15);
      ArrayMap params=new ArrayMap();
      params.put("snapshot_id",""+snapshot_id);
      params.put("bug_no",""+bug_no);
      params.put("patch_id",""+patch_id);
      params.put("is_aggregate",""+is_aggregate);

      // URL of the impact detail page; every count link passes it to submitToDet together with the
      // ids, a status literal and the row's file type.
      final String detailPage=
        getNavLinkURL(BajaRenderingContext.getBajaContext(context),
          BajaRenderingContext.getPage(context), ImpHandler.IMPACT_DETAIL,params,"refresh",params);

      final Integer p_snapshot_id=snapshot_id;
      final Integer p_bug_no=bug_no;

      dbv.setContent(colHdrs,filter,
        new DefaultParser()
        {
         protected String parseElem(String name, Object o, int i)
         {
           // For detail page D, snapshot 5, patch 7 and file type XX, the unchanged count links to
           // submitToDet('D','5','7','not applied','XX'); the new and changed columns use 'new'
           // and 'upgrade' instead.
           if (name.equals("not_applied"))
           {
             String text=super.parseElem(o,i);
             set("text_not_applied",text);
             set("link_not_applied",
               "submitToDet"+
                 "('"+detailPage+"'"+
                 ",'"+p_snapshot_id+"'"+
                 ",'"+patch_id+"'"+
                 ",'not applied'"+
                 ",'"+getVal("file_type")+"'"+
                 ")");
             // A count rendered as exactly "0" has nothing to show, so its link is disabled; the
             // number is still displayed.
             if ("0".equals(text))
               set("disable_not_applied", java.lang.Boolean.TRUE);
           }
           if (name.equals("new"))
           {
             String text=super.parseElem(o,i);
             set("text_new",text);
             set("link_new",
               "submitToDet"+
                 "('"+detailPage+"'"+
                 ",'"+p_snapshot_id+"'"+
                 ",'"+patch_id+"'"+
                 ",'new'"+
                 ",'"+getVal("file_type")+"'"+
                 ")");
             if ("0".equals(text))
               set("disable_new", java.lang.Boolean.TRUE);
           }
           if (name.equals("upgrade"))
           {
             String text=super.parseElem(o,i);
             set("text_upgrade",text);
             set("link_upgrade",
               "submitToDet"+
                 "('"+detailPage+"'"+
                 ",'"+p_snapshot_id+"'"+
                 ",'"+patch_id+"'"+
                 ",'upgrade'"+
                 ",'"+getVal("file_type")+"'"+
                 ")");
             if ("0".equals(text))
               set("disable_upgrade", java.lang.Boolean.TRUE);
           }
           // Every column, the three counts included, returns the default rendering; the branches
           // above only add link data for the row.
           return super.parseElem(name,o,i);
         }
       });
      // Every selected column is flagged as sortable.
      int[] sortable=new int[dbColHdrs.length];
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
