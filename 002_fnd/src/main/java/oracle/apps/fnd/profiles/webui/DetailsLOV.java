/*
 * Sets up a profile's list-of-values region at request time from two criteria items. The
 * application module builds a view named LovVO from the profile's SQL and returns its attribute
 * names. This controller binds field 0 to the LookupCode column, field 1 to Meaning, and each
 * later field to a new table column. A per-index flag decides which fields are shown, and shown
 * fields take headings in order from the translated headings or the column names.
 */
package oracle.apps.fnd.profiles.webui;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class DetailsLOV extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: DetailsLOV.java 120.0 2005/05/07 10:45:56 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Both profile name and SQL validation text come from the LOV criteria, so the calling page
    // must supply both items.
    Dictionary lovCriteria = pageContext.getLovCriteriaItems();
    Vector fields = null;
  
    // Get the handle to the application module.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
  
    // Retrieve the properties from the dictionary.
    String profileName = (String)lovCriteria.get("ProfileName");
    String sqlValidation = (String)lovCriteria.get("SqlValidation");
   
    // The SQL text and the column headings come from the module, each using the same two criteria
    // values.
    String optionSql = (String)am.invokeMethod("getLovSql", new Serializable[]{profileName, sqlValidation});
    String[] columns = 
      (String[])am.invokeMethod("getColumns", new Serializable[]{profileName, sqlValidation});
    // This builds the view under the name LovVO that every bean below is bound to, so it must run
    // before any binding. The Vector it returns holds attribute names in the order they are
    // placed.
    fields = (Vector)am.invokeMethod("createLovVO", new Serializable[]{optionSql, "LovVO", sqlValidation});
    
    String lovVO = "LovVO";
    OAWebBeanData lookupCodeBean = (OAWebBeanData)webBean.findIndexedChildRecursive("LookupCode");
    // The same LookupCode bean, cast again so its view attribute name can be set.
    OAWebBeanDataAttribute lookupCodeBean2 = (OAWebBeanDataAttribute)lookupCodeBean;
    OAWebBeanData descBean = (OAWebBeanData)webBean.findIndexedChildRecursive("Meaning");
    OAWebBeanDataAttribute descBean2 = (OAWebBeanDataAttribute)descBean;
    
    ((OAListOfValuesBean)webBean).setViewUsageName(lovVO);
    OATableBean tableBean = (OATableBean)webBean.findIndexedChildRecursive("lovTable");
    // Counts only the displayed fields, so headings are taken in order by displayed field and not
    // by field index.
    int columnsIndex = 0;
    // May be null; the LookupCode and Meaning labels are then left unchanged, while later columns
    // always use the column names.
    String[] translations = (String[])am.invokeMethod("getTranslatedHeadings");
    
    // First field is set to LookupCode, second field is set to Meaning,
    // all subsequent fields are dynamically added to the table
    for (int f = 0; f < fields.size(); f++)
    {
      // Field 0 always goes to LookupCode, even when that column ends up hidden.
      if (f == 0)
      {
        lookupCodeBean.setViewUsageName(lovVO);
        lookupCodeBean2.setViewAttributeName((String)fields.elementAt(f));
        Integer fInt = new Integer(f);
        // A field is shown only when the module returns exactly "TRUE" for its index as a string.
        if (((String)am.invokeMethod("getDisplayedSelectIntoField", new Serializable[]{
                                     fInt.toString()})).equals("TRUE"))
        {
          ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("LookupCode")).setQueryable(true);
            if (translations != null)
            {
                if (translations[columnsIndex] != null)
                    ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("LookupCode")).setLabel(translations[columnsIndex]);
                else
                    ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("LookupCode")).setLabel(columns[columnsIndex]);
            }
          ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Meaning")).setRendered(false);
          // Meaning was hidden just above and is shown again only if field 1 is also flagged
          // "TRUE". Example: with flags TRUE, FALSE, TRUE, LookupCode takes heading 0, Meaning
          // stays hidden, and field 2 takes heading 1.
          columnsIndex++;
        }
        else
        {
          // The column stays bound to field 0 but is not rendered, and columnsIndex does not
          // advance.
          webBean.findIndexedChildRecursive("LookupCode").setRendered(false); 
        }
      }
      else if (f == 1)
      {
        // Field 1 always goes to Meaning; it is shown only if flagged, otherwise it keeps its
        // rendered state from the field 0 branch.
        descBean.setViewUsageName(lovVO);
        descBean2.setViewAttributeName((String)fields.elementAt(f));
        Integer fInt = new Integer(f);
        if (((String)am.invokeMethod("getDisplayedSelectIntoField", new Serializable[]{
                                     fInt.toString()})).equals("TRUE"))
        {
          ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Meaning")).setRendered(true);
          ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Meaning")).setQueryable(true);
            if (translations != null)
            {
                if (translations[columnsIndex] != null)
                    ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Meaning")).setLabel(translations[columnsIndex]);
                else
                    ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Meaning")).setLabel(columns[columnsIndex]);
            }
          columnsIndex++;
        }
      }
      else
      {
        // Each field from index 2 on gets a new bean added to the table, in field order.
        Integer fInt = new Integer(f);
        OAWebBean newBean;
        if (((String)am.invokeMethod("getDisplayedSelectIntoField", new Serializable[]{
                                     fInt.toString()})).equals("FALSE"))
        {
          // A "FALSE" flag gives a hidden bean, so the value stays bound without a visible column;
          // any other answer gives a text column.
          newBean = createWebBean(pageContext, "HIDDEN");
        }
        else
        {
          // Unlike the first two fields, this label always comes from the column names and never
          // from the translated headings.
          newBean = createWebBean(pageContext, "MESSAGE_TEXT");
          ((OAMessageStyledTextBean)newBean).setQueryable(true);
          ((OAMessageStyledTextBean)newBean).setLabel(columns[columnsIndex]);
          columnsIndex++;
        }
        // New columns are appended after the columns already defined in lovTable.
        tableBean.addIndexedChild(newBean);

        ((OAWebBeanData)newBean).setViewUsageName(lovVO);
        ((OAWebBeanDataAttribute)newBean).setViewAttributeName((String)fields.elementAt(f));
      }
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Submissions get only the default framework handling.
    super.processFormRequest(pageContext, webBean);
  }
}
