package oracle.apps.fnd.framework.webui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * The Controller class for the globe icon region.  It lays out the
 * translatable attributes of the selected view row in a table with
 * one row per installed language.
 *    
 */
public class OAGlobeIconRNCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: OAGlobeIconRNCO.java 120.0.12020000.2 2017/02/07 06:05:29 spunam noship $";
  public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These three columns are added to the globe icon view first. The update loop skips attribute
   * indexes 0 to 2 on that assumption, so their order must not change.
   */
  private static final String LANGUAGE_COL   = "Language";
  private static final String SOURCELANG_COL = "SourceLang";
  private static final String LANGCODE_COL   = "__LangCode";

  public OAGlobeIconRNCO()
  {
  }

  /**
   * Procedure to handle processRequest for OAGlobeIconRNCO
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // First call the super
    super.processRequest(pageContext, webBean);

    // Application Module
    OAApplicationModule am         = pageContext.getRootApplicationModule();
    // Parameter names are matched exactly as spelled, including case; the same name is read again
    // in processFormRequest.
    String              vo         = pageContext.getParameter("globeIConViewObjectName");
    String              amUsageName = pageContext.getParameter("globeIconAm");
     
    // Use the nested application module when a usage name is passed.
    if(amUsageName != null && !"".equals(amUsageName))
      am = (OAApplicationModule)am.findApplicationModule(amUsageName);

    // Find the table
    OATableBean tableBean = 
      (OATableBean)webBean.findChildRecursive("GlobeIconTable");

    // Display translatable columns for the table
    displayTranslatableColumnsForTable(pageContext, am, tableBean, vo);
    
   // The popup title is set on the root bean, not on the table region.
   String title = pageContext.getMessage("FND", "FND_GLOBE_ICON_POPUP_TITLE", null);
   pageContext.getRootWebBean().setAttributeValue(TEXT_ATTR, title);

  }

  /**
   * Procedure to handle processFormRequest for 
   * OAGlobeIconRNCO
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // First call the super
    super.processFormRequest(pageContext, webBean);
    String eventParam = pageContext.getParameter("_FORM_SUBMIT_BUTTON");
    
    // If the translation editor popup event is submitted, update the entities
    // behind the translatable vo attributes shown in the table
    if ("__translationEditorPopupEvent".equals(eventParam))
    {
      OAApplicationModule am         = pageContext.getRootApplicationModule();
      String              vo         = pageContext.getParameter("globeIConViewObjectName");
      String              amUsageName = pageContext.getParameter("globeIconAm");

      // Use the nested application module when a usage name is passed.
      if(amUsageName != null && !"".equals(amUsageName))
        am = (OAApplicationModule)am.findApplicationModule(amUsageName);
    
      // Find the table
      OATableBean tableBean = 
        (OATableBean)webBean.findChildRecursive("GlobeIconTable");

      updateTranslatableColumnsForTable(pageContext, am, tableBean, vo);
    }
  }

  /**
   * Given a pageContext, AM and a table webBean, display the 
   * table with translatable columns
   *  
   */
  private void displayTranslatableColumnsForTable(OAPageContext pageContext, 
      OAApplicationModule am,
      OATableBean tableBean,
      String vo)
  {
    OAViewObject viewobject = (OAViewObject)am.findViewObject(vo);
    OAViewRowImpl row = null;
    String rn = pageContext.getParameter("rowIndex");

    // Fetch the row
    if (rn != null) 
    {
      // "rowIndex" is an index into the view object's current range. Integer.parseInt throws
      // NumberFormatException if it is not numeric.
      row = (OAViewRowImpl)viewobject.getRowAtRangeIndex(Integer.parseInt(rn));
    }
    
    // With no row, no entities, or a non-translatable row, nothing is built and the table keeps
    // its defined children.
    if (row == null        || 
        row.getEntityCount() == 0 || 
        !row.isTranslatable()) 
      return;

    // 1. Build the list of the installed languages
    String languageList = null;
    HashMap  languages = new HashMap();
    // Installed languages come from the row's first entity only. They are joined as quoted,
    // comma-separated codes, e.g. A and B give 'A','B'.
    for (String language : ((OAEntityImpl)row.getEntity(0)).getInstalledLanguages())

    {
      if (languageList == null) 
      {
        languageList = "'" + language + "'";
      }
      else
      {
        languageList = languageList + ",'" + language + "'";
      }
    }

    // 2. Query the fnd_languages_vl for the language descriptions
    AppsContext  context = ((OADBTransactionImpl)am.getOADBTransaction()).getAppsContext();
    Connection   conn = null;
    PreparedStatement   stmt;
    ResultSet           rset;

    try {
      // Get an extra JDBC connection
      conn = context.getExtraJDBCConnection(this, context.getSessionId());

      // Execute the query
      String codeColumn = "language_code";
      String descColumn = "description";
      stmt = conn.prepareStatement("select " + codeColumn + ", "
                                             + descColumn
                                             + " from fnd_languages_vl where " 
                                             + codeColumn 
                                             + " in (" 
                                             + languageList 
                                             + ")");

      // Store the query result in a HashMap 'languages'
      rset = stmt.executeQuery();
      while (rset.next()) 
      {
        languages.put(rset.getString(1), rset.getString(2));
      }

      rset.close();
      stmt.close();
    }
    catch (SQLException e)
    {
      // A SQL failure is only logged. The languages map then stays empty or partial, and the table
      // gets one row per code actually read.
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
      {
        pageContext.writeDiagnostics("OAGlobeIconRNCO", 
          "SQLException occured while querying the fnd_languages_vl.",
          OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("OAGlobeIconRNCO", e, OAFwkConstants.STATEMENT);
      }
    } 
    finally
    {
      context.releaseExtraJDBCConnection(conn);

    }

    // 3. Build list of translatable attributes and store it in 'translatables'
    // holds the index of translatable attrs
    ArrayList translatables = new ArrayList();
    // Indexes of translatable attributes, in attribute order. Position 0 also picks the attribute
    // whose source language is used below.
    for(int k = 0; k < row.getAttributeCount(); ++k)
    {
      if(row.isTranslatableAttribute(k) )
        translatables.add(new Integer(k));
    }
    String[] attrs = row.getAttributeNames();

    // 4. Start constructing the table for this VO
    String NamedVO = vo + "_globeIcon";

    // 5. Remove it if it has already been created
    OAViewObject globeIcon = (OAViewObject)am.findViewObject(NamedVO);
    // Any instance left from an earlier request is removed before a view object of the same name
    // is created again.
    if (globeIcon != null)
        globeIcon.remove();
    
    // 6. Create the view def for the globe icon table
    OAViewDef viewdef = am.getOADBTransaction().createViewDef();
    viewdef.addTransientAttrDef(LANGCODE_COL,   "java.lang.String", null,
                                true, (byte) 1);
    viewdef.addTransientAttrDef(LANGUAGE_COL,   "java.lang.String", null,
                                true, (byte) 1);
    viewdef.addTransientAttrDef(SOURCELANG_COL, "java.lang.String", null,
                                true, (byte) 1);

    for(int i =0; i< translatables.size(); ++i)
    {
      viewdef.addTransientAttrDef(attrs[((Integer)translatables.get(i)).intValue()], 
                                  "java.lang.String", null,
                                  true, (byte) 2);
    }
    // The view is transient and not passivated, and a max fetch size of 0 keeps it from fetching
    // rows. Its rows exist only as inserted below.
    viewdef.setPassivationFlag(false);
    globeIcon = (OAViewObject)((OAApplicationModuleImpl)am).createViewObject(NamedVO, viewdef);
    globeIcon.setMaxFetchSize(0);
    globeIcon.setIterMode(0);
    
  // 7. Run the vo query here because we need source lang value from it 
    viewobject.executeQuery();
  
    // 8. Create rows in this table 
    OARow    newrow;
    String   lang, lang_src;

    // Sort the display languages
    Object[] sortedLanguages = languages.keySet().toArray();
    // Language codes are sorted ascending; the loop below walks them from the last down to the
    // first.
    Arrays.sort(sortedLanguages);
    int maxLangs = sortedLanguages.length;

    for(int i = maxLangs-1; i>=0;i--)
    {
       lang     = (String) sortedLanguages[i];
       // The source language comes from the entity behind the first translatable attribute and is
       // shown on every row. If that code was not read from fnd_languages_vl, HashMap.get yields
       // null.
       lang_src = ((OAEntityImpl)row.getEntityForAttribute(
                    attrs[((Integer)translatables.get(0)).intValue()]))
                    .getSourceLangAttributeValue(lang);

        newrow = (OARow)globeIcon.createRow();
        newrow.setAttribute(LANGCODE_COL,    lang);
        newrow.setAttribute(LANGUAGE_COL,    (String)languages.get(lang));
        newrow.setAttribute(SOURCELANG_COL,  (String)languages.get(lang_src));
        
        for(int j = 0; j<translatables.size(); ++j)
        {
         int k = ((Integer)translatables.get(j)).intValue();
          // Each cell is filled from the entity that owns the attribute, read for this row's
          // language.
          newrow.setAttribute(attrs[k], 
              (String)((OAEntityImpl)row.getEntityForAttribute(attrs[k])).getAttribute(k, lang));
        }
        globeIcon.insertRow(newrow);
        newrow.setNewRowState((byte) -1);
    }
    
    // 9. Display them
    OAMessageTextInputBean cellwebbean;
    
    OAMessageTextInputBean Language = 
      (OAMessageTextInputBean)tableBean.findChildRecursive("Language");
    Language.setViewUsageName(globeIcon.getFullName());
    Language.setViewAttributeName(LANGUAGE_COL);
    
    OAMessageTextInputBean SourceLang = 
      (OAMessageTextInputBean)tableBean.findChildRecursive("SourceLang");
    SourceLang.setViewUsageName(globeIcon.getFullName());
    SourceLang.setViewAttributeName(SOURCELANG_COL);

    tableBean.prepareForRendering(pageContext);

    String labelInfo = pageContext.getParameter("labelinfo");
    
    for(int i=0 ; i<translatables.size(); ++i)
    {
      String t = attrs[((Integer)translatables.get(i)).intValue()];
      // Column IDs combine the view name and the attribute, e.g. vo "EmpVO" and attribute "Name"
      // give "EmpVO_globeIcon_Name".
      String childnodeid = globeIcon.getName() + "_" + t;
      cellwebbean = 
        (OAMessageTextInputBean)createWebBean(pageContext, "MESSAGE_TEXT_INPUT");
      cellwebbean.setID(childnodeid);
      cellwebbean.setNodeID(childnodeid);
      cellwebbean.setViewUsageName(globeIcon.getFullName());
      cellwebbean.setViewAttributeName(t);
      cellwebbean.setReadOnly(false);
      cellwebbean.setRequired("yes");
      // Falls back to the raw attribute name when labelinfo has no entry for it.
      String columnlabel = findLabelByVOAttribute(labelInfo, vo, t);
      if (columnlabel == null)
        columnlabel = t;
      cellwebbean.setLabel(columnlabel);
      
      // Attribute columns start at index 1, after the table's first child, in
      // translatable-attribute order.
      tableBean.addIndexedChild(i+1,cellwebbean);
    }

    return; 
  }


  /**
   *   Given a pageContext, AM, a table webBean and vo name, apply all the
   *   changed translatable fields to their entities.
   *  
   */
  private void updateTranslatableColumnsForTable(OAPageContext pageContext, 
      OAApplicationModule am,
      OATableBean tableBean,
      String vo)
  {
    OAViewObject viewobject = (OAViewObject)am.findViewObject(vo);
    OAViewRowImpl row = null;
    String rn = pageContext.getParameter("rowIndex");
    if (rn != null)
    {
      row = (OAViewRowImpl)viewobject.getRowAtRangeIndex(Integer.parseInt(rn));
    }
    if (row != null)
    {
      // The globe icon view is found through the view usage set on the Language column at render
      // time. This relies on displayTranslatableColumnsForTable having run on an earlier request.
      String globeIconViewObject = ((OAMessageTextInputBean)tableBean.findChildRecursive("Language")).getViewUsageName();
      OAViewObject globeIcon = (OAViewObject)am.findViewObject(globeIconViewObject);

      // Reset the VO so that its iterator points to a row before the first row so that
      // we are ready to do a global iterator over the globe icon rowset 
      globeIcon.reset();

      int globeIconVOAttributeCount = globeIcon.getAttributeCount();

      ArrayList potentialChangesList = new ArrayList();

      // We will now iterate over the rowset of this VO instance, which has a row for each 
      // language. 
      while (globeIcon.hasNext())
      {
        OAViewRowImpl globerow = (OAViewRowImpl)globeIcon.next();
        String[] globeIconAttrs = globerow.getAttributeNames();
        String globeIconLanguage = (String)globerow.getAttribute(LANGCODE_COL);

        // Starting from loop counter value of 3, to skip LANGCODE_COL, LANGUAGE_COL and 
        // SOURCELANG_COL attributes, process each attribute of the current row, detect what
        // attribute changed, store the info into the global FieldDataStore array, so that we 
        // can apply these changes later although our corresponding view instances' CurrentRowIterators 
        // are  pointing to rows while we are looping through the collections of rows now. 
        for(int j=3; j<globeIconVOAttributeCount; ++j)
        {
          // Maps the globe icon column back to the base row's attribute index, so the stored value
          // for this language can be compared.
          int i = row.getAttributeIndexOf(globeIconAttrs[j]);
          String entityValue = (String)((OAEntityImpl)row.getEntityForAttribute(globeIconAttrs[j]))
                                        .getAttribute(i, globeIconLanguage);
          String globeIconValue = (String)globerow.getAttribute(j);
          // Cleared (null) cells are never applied; only non-null values that differ from the
          // entity are collected.
          if (globeIconValue != null && !globeIconValue.equals(entityValue))
          {
            potentialChangesList.add(new FieldDataStore(globeIconAttrs[j], globeIconLanguage, globeIconValue));
          }

        } 
      }

      // apply all detected changes to appropriate entities
      FieldDataStore fds;
      for (int i =0; i<potentialChangesList.size(); ++i)
      {
        fds = (FieldDataStore)potentialChangesList.get(i);
        fds.applyChangesThroughEntity(row);
      }
    } 

    return; 
  }

  /**
   * Given the value of the labelinfo context parameter for this globe icon 
   * dynamic layout, a vo name and an attribute name, return the label 
   * of the table column that pertains to that particular VO attribute.
   */
  private String findLabelByVOAttribute(String labelinfo, String vo, String attr)
  {
    if (vo != null && labelinfo != null && attr != null)
    {
      String prefix = vo + "_:_" + attr + "_:_";
      int index = labelinfo.indexOf(prefix);
      if (index > -1)
      {
        int end = labelinfo.indexOf("_,_", index+prefix.length());
        return (end == -1 ? labelinfo.substring(index+prefix.length()) : labelinfo.substring(index+prefix.length(), end));
      }
      else
      {
        return null;
      }
    }
    else
    {
      return null;
    }
  }

  /**
   * One pending change: an attribute name, a language code and the new value.
   */
  private class FieldDataStore
  {
    private String attributeName=null;
    private String lang=null;
    private String value=null;

    FieldDataStore(String attr, String language, String val)
    {
      attributeName = attr;
      lang = language;
      value = val;
    }

    // instead of relying on the VO attribute to delegate setting back value to the entity,
    // we will delegate back the value to the correct entity using
    // getEntityForAttribute method of the OAViewRowImpl. 
    void applyChangesThroughEntity(OAViewRowImpl row)
    {
     OAEntityImpl entity = (OAEntityImpl)row.getEntityForAttribute(attributeName);
      int index = row.getAttributeIndexOf(attributeName);
      // If no entity owns the attribute, the change is dropped without notice.
      if (entity != null)
        entity.setAttribute(index, lang, value); 
      
    } 
  }
}
