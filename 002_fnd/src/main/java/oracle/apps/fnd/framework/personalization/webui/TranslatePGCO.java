/*
 * Shows and saves translations of the personalized attributes of one personalization level.
 * processRequest loads the customization document named by the level request parameters and reads
 * up to four target languages from site-level profiles; if none are set it redirects to the
 * language chooser, otherwise it moves one input column per language into the table and fills
 * TranslateVO with one row per translatable attribute. processFormRequest, on Apply, reads those
 * columns back and writes non-blank values into the document before saving it. Column suffix i+1
 * ties the i-th selected language to a LangValue_ item and VO attribute, so both requests depend
 * on the same profile order.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Vector;

import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 *  This class specifies the Controller for the Translate page, in which the translatable
 *  personalized attributes of a personalization level are translated into the selected languages
 */
public class TranslatePGCO extends PageLayoutCO 
{
  public static final String RCS_ID = "$Header: TranslatePGCO.java 120.2 2006/07/18 17:31:06 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");  

  /**
   * Prefix of the language input items and TranslateVO attributes; the suffix is the position in
   * getSelectedLang plus one, e.g. the second selected language uses LangValue_2.
   */
  private static String LANG_ITEM_NAME = "LangValue_";
  /**
   * Prefix of the site-level profiles read by getSelectedLang, with suffixes 1 to 4.
   */
  private static String PROFILE_NAME = "FND_PERZ_TRANS_LANG_";

  private static final String CHOOSE_LANG_PAGE_URL =
                                "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ChooseLangPG";
  /**
   * Destination of the Cancel button and of the forward after a successful Apply.
   */
  private static final String MANAGE_LEVEL_PAGE_URL =
                                "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/ManageLevelsPG";

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String levelDesc = pageContext.getParameter("LevelDesc");
    String levelRef = pageContext.getParameter("LevelRef");
    String levelName = pageContext.getParameter("Level");
    String levelValue = pageContext.getParameter("LevelVal");

    PersonalizationHelper pHelper = new PersonalizationHelper(pageContext);
    // The document's base language is shown on the page and passed to the chooser page; it is left
    // out of the name map built below.
    CustomizationDoc doc = pHelper.getDocument(levelRef, levelName, levelValue);    
    String baseLang = doc.getBaseLanguage();

    StringBuffer baseLangName = new StringBuffer();
    // Map from language code to display name; as a side effect baseLangName receives the base
    // language's display name.
    HashMap installedLangNameMap = getInstalledLang(pageContext, webBean, baseLangName, baseLang, false);
    
    // key-> LangCode, value->LangCode
    HashMap installedLangCodeMap = getInstalledLang(pageContext, webBean, null, null, true);
    
    // Built fresh on each request from the profiles, so the columns follow whatever is currently
    // set at site level.
    Vector selectedLang = getSelectedLang(pageContext);
    
    // If no lang is selected, redirect to ChooseLang page
    if (selectedLang.isEmpty())
    {
      StringBuffer uiPageUrl = new StringBuffer(CHOOSE_LANG_PAGE_URL);
      ManageLevelsPGCO.appendLevelUrl(uiPageUrl, levelRef, levelName, levelValue,
                      OAUrl.encode(pageContext, levelDesc), null);
      uiPageUrl.append("&baseLang=" + baseLang);

      // Released here because this early return is outside the try/finally that releases the
      // helper on the normal path.
      pHelper.release();
      pageContext.setForwardURL(uiPageUrl.toString(),
                    null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true,
                    "S", (byte) 0);

      return;
    }

    try
    {
      String levelTypeDisplay = PersonalizationHelper.getLevelTypeDisplayName(levelName);

      // set page title
      OAPageLayoutBean pageLayout = (OAPageLayoutBean)webBean;
      MessageToken[] tokens = new MessageToken[2];
      // With a blank description only the level name fills the title; otherwise a " - " separator
      // is appended to it so the description follows.
      if (levelDesc == null || "".equals(levelDesc.trim()))
      {
        tokens[0] = new MessageToken("LEVEL", levelTypeDisplay, false);
        tokens[1] = new MessageToken("DESC", "", false);
      }
      else
      {
        tokens[0] = new MessageToken("LEVEL", levelTypeDisplay + " - ", false);
        tokens[1] = new MessageToken("DESC", levelDesc, false);
      }
      String pageTitle = pageContext.getMessage("FND", "PERZ_TRANS", tokens);
      pageLayout.setTitle(pageTitle);
      
      // set base lang
      OAMessageStyledTextBean baseLangTxt = (OAMessageStyledTextBean)
                  webBean.findChildRecursive("BaseLang");
      baseLangTxt.setValue(pageContext, baseLangName.toString());

      // The hidden region holds the prebuilt LangValue_ items; only those for selected languages
      // are moved into the table, so two selected languages give two columns.
      OAWebBean hiddenReg = webBean.findChildRecursive("HiddenReg");
      
      OATableBean transTable = (OATableBean)
                  webBean.findChildRecursive("TranslateTable");

      // Set the label for the columns index from 1 to 4
      for (int i=0; i < selectedLang.size(); i++)
      {
        // Since index refers to column name, it starts from 1
        OAMessageTextInputBean langCol = (OAMessageTextInputBean) 
                hiddenReg.findChildRecursive(
                        LANG_ITEM_NAME + (i+1));
        
        // label will be the language name
        langCol.setLabel((String)installedLangNameMap.get(selectedLang.get(i)));
        
        // Appending in loop order puts the columns in the same order as the profiles.
        transTable.addIndexedChild(langCol);
      }
          
      // Set the url to the ChooseLang Page
      OAButtonBean lang = (OAButtonBean)
               webBean.findChildRecursive("LanguageButton");

      StringBuffer uiPageUrl = new StringBuffer(CHOOSE_LANG_PAGE_URL);
      ManageLevelsPGCO.appendLevelUrl(uiPageUrl, levelRef, levelName, levelValue,
                      OAUrl.encode(pageContext, levelDesc), null); 
      // keep the AM retained when navigating to the ChooseLang page
      uiPageUrl.append("&baseLang=" + baseLang +
                       "&retainAM=Y&addBreadCrumb=S");
      lang.setDestination(uiPageUrl.toString());
      
      // Set the url to Cancel button
      OAButtonBean cancel = (OAButtonBean)
               webBean.findChildRecursive("CancelButton");
      // The Cancel button is optional in the page, so it is only wired when found.
      if (cancel != null)
        cancel.setDestination(MANAGE_LEVEL_PAGE_URL + "&retainAM=Y&addBreadCrumb=S");
      
      // Instance ids of the components that carry customizations in this document.
      String[] componentList = doc.getCustomized();

      Vector trAttrVector = new Vector();
      for (int i=0; i < componentList.length; i++)
      {
        String instanceId = componentList[i];
        
        // Skip the top level component entry
        if ("MDSTopLevelComponent".equals(instanceId))
          continue;
          
        // Namespace and local name are resolved against the document's layer and used to decide
        // which attributes are translatable.
        String localName = pHelper.getLocalName(levelRef, doc.getLayer(), instanceId);
        String namespace = pHelper.getNamespace(levelRef, doc.getLayer(), instanceId);
        String itemStyle = pHelper.getStyleName(localName);
        
        String[] attrList = doc.getAttributeNames(instanceId);
        
        if (attrList != null)
        {
          for (int j=0; j < attrList.length; j++)
          {
            // A null result means the attribute is not translatable, so it gets no row.
            String attrName = 
                        pHelper.getTranslatableAttrName(namespace, localName, attrList[j]);
            
            if (attrName != null)
            {
              TranslateAttr tRow = new TranslateAttr();
              tRow.setItemId(instanceId);
              tRow.setAttrName(attrList[j]);
              tRow.setDisplayAttrName(attrName);
              tRow.setLocalName(localName);
              tRow.setDisplayLocalName(itemStyle);

              trAttrVector.addElement(tRow);
            }
          }
        }
      }

      // Rows are created in document order: components, then their attributes.
      populateTranslateVO(pageContext, webBean, trAttrVector, doc,
                                  selectedLang, installedLangCodeMap);
    }
    finally
    {
      pHelper.release();
    }
  }

  /**
   * Writes the edited translations back to the level's document when Apply is pressed; any other
   * submit only releases the helper.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String levelDesc = pageContext.getParameter("LevelDesc");
    String levelRef = pageContext.getParameter("LevelRef");
    String level = pageContext.getParameter("Level");
    String levelValue = pageContext.getParameter("LevelVal");
    
    Vector selectedLang = getSelectedLang(pageContext);
    PersonalizationHelper pHelper = new PersonalizationHelper(pageContext);

    try
    {
      if (pageContext.getParameter("ApplyButton") != null)
      {
        CustomizationDoc doc = pHelper.getDocument(levelRef, level, levelValue);
        
        // Rows here were built by populateTranslateVO on the previous request and carry the user's
        // edits.
        OAViewObject view = (OAViewObject) pageContext.getApplicationModule(webBean)
                                                    .findViewObject("TranslateVO");
        
        // Start iterating from the first row
        view.reset();
        while (view.hasNext())
        {
          OARow nextRow = (OARow)view.next();

          String itemId = (String)nextRow.getAttribute("ItemId"); 
          String attrName = (String)nextRow.getAttribute("AttrName");

          // i is the column index, i+1 value is +1 because that is the
          // nomenclature of the item names
          for (int i=0; i < selectedLang.size(); i++)
          {
            String lang = (String)selectedLang.get(i);
            String value = (String)nextRow.getAttribute(LANG_ITEM_NAME + (i+1));
            // A blank cell writes nothing, so the document keeps whatever it already stores for
            // that language and attribute.
            if (value != null && !"".equals(value.trim()))
            {
              doc.setTranslatedAttribute(lang, itemId, attrName, value);
            }
          }
        }
        
        // The document is saved once, after every row and language has been applied.
        pHelper.saveDocument(doc);

        pageContext.setForwardURL(MANAGE_LEVEL_PAGE_URL, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, 
                    null, null, true, "S", 
                    (byte) 0);
      }
    }
    finally
    {
      pHelper.release();
    }
  }

  /**
   * Replaces TranslateVO's contents with one row per TranslateAttr, holding the base value and the
   * current translation for each selected language in columns LangValue_1 onward.
   */
  private void populateTranslateVO(OAPageContext pageContext, 
                                   OAWebBean webBean, 
                                   Vector trAttrVector,
                                   CustomizationDoc doc,
                                   Vector selectedLang,
                                   HashMap installedLangMap)
  {
    OAViewObject view = (OAViewObject) pageContext.getApplicationModule(webBean)
                                                  .findViewObject("TranslateVO");

    // Existing rows are removed first so revisiting the page does not stack duplicate rows.
    view.reset();
    while (view.hasNext())
      view.next().remove();
       
    // With a max fetch size of zero the view object fetches no rows from the database; its rows
    // come only from the loop below.
    view.setMaxFetchSize(0);

    for (int i=0; i < trAttrVector.size(); i++)
    {
      OARow row = (OARow)view.createRow();
      
      TranslateAttr tRow = (TranslateAttr)trAttrVector.elementAt(i);
      row.setAttribute("ItemId", tRow.getItemId());
      row.setAttribute("Attribute", tRow.getDisplayAttrName());
      row.setAttribute("AttrName", tRow.getAttrName());
      row.setAttribute("ItemStyle", tRow.getDisplayLocalName());
      row.setAttribute("BaseValue", 
              doc.getBaseAttribute(tRow.getItemId(), tRow.getAttrName()));
      
      // Column j+1 matches the j-th selected language, the same mapping processFormRequest uses
      // when reading back.
      for (int j=0; j < selectedLang.size(); j++)
      {
        String value = doc.getTranslatedAttribute(
                            (String)selectedLang.get(j),
                            tRow.getItemId(), tRow.getAttrName());
      
        row.setAttribute(LANG_ITEM_NAME + (j+1), value);
      }
      
      ((OAViewObjectImpl)view).getDefaultRowSet().insertRowAt(i, row);
    }
    // Marks the view object as executed so the inserted rows are used rather than a query being
    // run for it.
    view.setPreparedForExecution(true);
    return;
  }

  static HashMap getInstalledLang(OAPageContext pageContext, OAWebBean webBean,
                                  StringBuffer baseLangName, String baseLang,
                                  boolean useLangCode)
  {
    HashMap langMap = new HashMap();
    String[][] languages = P13NWebUIHelper.getAvailableLanguages(pageContext);

    if (languages != null)
    {
      for (int i=0; i < languages.length; i++)
      {
        String[] languageData = languages[i];
        // When baseLang is null this branch never runs, so a null baseLangName is never touched,
        // as in the code-map call.
        if (baseLang != null && baseLang.equals(languageData[0]))
        {
          baseLangName.append(languageData[1]);
        }
        else if ("B".equals(languageData[2]) || "I".equals(languageData[2]))
        {
          String name = languageData[0];

          if (useLangCode)
            langMap.put(name, languageData[0]);
          else
            langMap.put(name, languageData[1]); //lang name
        }
      }
    }

    return langMap;
  }

  /**
   * Reads profiles FND_PERZ_TRANS_LANG_1 to _4 at site level and keeps the non-blank values in
   * order; e.g. if only profiles 1 and 3 are set, the result has two entries, which become columns
   * LangValue_1 and LangValue_2.
   */
  static Vector getSelectedLang(OAPageContext pageContext)
  {
    Vector selectedLang = new Vector();

    OAApplicationModule am = pageContext.getRootApplicationModule();
    OADBTransactionImpl tohfTransaction = (OADBTransactionImpl) am.getOADBTransaction();
    WebAppsContext context = (WebAppsContext)tohfTransaction.getAppsContext();
    Profiles profileObject = new Profiles(context);

    for (int i=0; i < 4; i++)
    {
      String langVal = profileObject.getSiteLevelProfile(PROFILE_NAME + (i+1));
      if (langVal == null || "".equals(langVal.trim()))
        continue;
      
      selectedLang.addElement(langVal);
    }
    return selectedLang;
  }
  
  // ------------------------------------------------------------------------
  //                       -----   Inner Class -----
  //   TableRow VO: Wrapper class to store attribute details
  // ------------------------------------------------------------------------
  private class TranslateAttr
  {
    /**
     * itemId is the component instance id and attrName the raw attribute name, both used to read
     * and write the document; displayAttrName and displayLocalName are the texts shown in the
     * table, while localName is stored but not read in this controller.
     */
    private String itemId;
    private String localName;
    private String displayLocalName;
    private String attrName;
    private String displayAttrName;

    String getLocalName()
    {
      return localName;
    };

    void setLocalName(String localName)
    {
      this.localName = localName;
    };

    String getDisplayLocalName()
    {
      return displayLocalName;
    };

    void setDisplayLocalName(String displayLocalName)
    {
      this.displayLocalName = displayLocalName;
    };

    String getAttrName()
    {
      return attrName;
    };

    void setAttrName(String attrName)
    {
      this.attrName = attrName;
    };

    String getDisplayAttrName()
    {
      return displayAttrName;
    };

    void setDisplayAttrName(String displayAttrName)
    {
      this.displayAttrName = displayAttrName;
    };

    String getItemId()
    {
      return itemId;
    };

    void setItemId(String itemId)
    {
      this.itemId = itemId;
    };
  }
}
