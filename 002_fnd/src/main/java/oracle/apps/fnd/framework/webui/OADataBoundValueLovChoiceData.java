/*
 * Builds the option list for an LOV choice bean from a user's customised values joined with the
 * LOV's own query. getValue first finds or creates two application modules: one supplies the
 * display VO query, and the other is the LOV region's own module, which holds the lead LOV VO. It
 * then creates a copy VO in the root module that joins the two queries, or reuses the one already
 * there, and binds it to the user id and the list's full reference name. From its rows it
 * assembles DictionaryData options keyed by ValueCode and ValueMeaning, and it stores an edit-page
 * URL on the bean. transformToUsageName turns dotted or slashed names into usage names, and
 * addToOptionList keeps value codes unique in the option vector.
 */
package oracle.apps.fnd.framework.webui;

import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.server.ViewAttributeDefImpl;

/**
 * Data-bound value whose getValue returns an ArrayDataSet of options, each a DictionaryData with
 * ValueCode and ValueMeaning entries.
 */
class OADataBoundValueLovChoiceData extends OADataBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueLovChoiceData.java 120.10.12020000.5 2015/01/12 09:29:49 spunam ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Value code of the trailing "more" option; a selected value equal to it is never looked up in
   * the LOV VO.
   */
  private static final String __FND_MORE = "__FND_MORE";
  private static final String LOV_CHOICE_VALUES_AM_USAGE_NAME =
    "oracle_apps_fnd_framework_lovchoice_server_FndLovChoiceValuesAM";
  private static final String LOV_CHOICE_VALUES_AM_DEF =
    "oracle.apps.fnd.framework.lovchoice.server.FndLovChoiceValuesAM";
  private static final String DISPLAY_VO = "DisplayVO";
  private static final String VALUE_CODE_ATTRIBUTE = "ValueCode";
  private static final String VALUE_MEANING_ATTRIBUTE = "ValueMeaning";
  /**
   * Instance field starting as ""; getValue replaces it with a marker when MAC is enabled, and
   * nothing sets it back, so later calls on the same instance keep the marker.
   */
  private String OA_EMPTY_STRING = "";

  private static final String EMPTY_STRING = "";
  private static final String FND_STRING = "FND";
  private static final String FND_MORE = "FND_MORE";
  private static final String __FND_LC_ = "__FND_LC_";
  private static final String LOV_COPY_VO = "__FND_LOV_COPY_VO";
  /**
   * Base of the edit URL built in getValue; it already holds a query string, so every parameter is
   * appended with '&'.
   */
  private static final String EDIT_PG =
    "OA.jsp?page=/oracle/apps/fnd/framework/lovchoice/webui/UserEditableListPG";


  public OADataBoundValueLovChoiceData(OAMessageLovChoiceBean webBean)
  {
    super(webBean);
  }

  /**
   * Returns null for a null context; otherwise it builds the options, which also sets
   * PERZ_BTN_DEST on the bean as a side effect.
   */
  public Object getValue(RenderingContext ctx)
  {
    if (ctx == null)
      return null;

    OAPageContext pageContext = getOAPageContext(ctx);

    // Use a non-blank marker as the value of empty options when MAC is enabled
    if (((oracle.apps.fnd.framework.webui.
          OAPageContextImpl)pageContext).isMACEnabled())
    {
      // A blank option's value code will be this marker instead of "", both for the leading blank
      // and for the fallback used when the list is empty.
      OA_EMPTY_STRING = "_OA_ESTRING_";
    }

    OAMessageLovChoiceBean webBean = (OAMessageLovChoiceBean)mOAWebBean;

    //
    // See if we can get a CHOICE LIST Application Module
    //

    OAApplicationModule rootAM = pageContext.getRootApplicationModule();
    // Looked up by usage name in the root module and created on first use; this module only
    // supplies the display VO whose query text is embedded in the copy VO SQL.
    OAApplicationModule am =
      (OAApplicationModule)rootAM.findApplicationModule(LOV_CHOICE_VALUES_AM_USAGE_NAME);

    if (am == null)
    {
      // couldn't find the AM, so lets try to create it
      am =
         (OAApplicationModule)rootAM.createApplicationModule(LOV_CHOICE_VALUES_AM_USAGE_NAME,
                                                             LOV_CHOICE_VALUES_AM_DEF);
    }

    //
    // Now extract the DISPLAY VO which has the list of values
    // to display in the list
    //
    OAViewObject displayVO =
      (OAViewObject)am.findViewObject(DISPLAY_VO);


    //
    // Now determine the VO and Attribute within the VO which represents
    // the CHOICE LOV
    //

    String lovRegionCode = webBean.getLovRegionCode();
    int lovRegionAppId = webBean.getLovRegionApplicationId();

    // Metadata of the LOV region named on the bean, used to find the LOV's module type and its
    // lead view usage.
    OAWebBeanMetaData lovDefnMData =
      ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).getWebBeanMetaData(pageContext,
                                                                                 lovRegionCode,
                                                                                 lovRegionAppId);
    // Requires at least one TABLE region with at least one child, since only element 0 of each
    // array is read; that child's view usage names the lead LOV VO.
    OAWebBeanMetaData[] tableMDatas =
       OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, lovDefnMData.getRegionMData(),
                                              "TABLE");
    OAWebBeanMetaData[] attributeSetMDatas =
      tableMDatas[0].getWebBeanChildrenMetaData(pageContext);


    String amDefName = lovDefnMData.getApplicationModuleType(pageContext);
    String leadVoName =
      attributeSetMDatas[0].getViewUsageName(pageContext);
    String leadValueAttr = (String)webBean.getListValueAttribute();
    String leadDispAttr = (String)webBean.getListDisplayAttribute();


    // Without a module definition there is no VO to join against, so the list cannot be built and
    // an FND_LOV_AM_NEEDED error is raised.
    if ((amDefName == null) || ("".equals(amDefName)))
    {
      throw new OAException(FND_STRING,
                            "FND_LOV_AM_NEEDED");
    }

    // For example, "a.b.server.MyAM" becomes "a_b_server_MyAM", the same form as the usage name of
    // the display-values module.
    String amUsageName =
       transformToUsageName(amDefName);

    am = (OAApplicationModule)rootAM.findApplicationModule(amUsageName);

    if (am == null)
    {
      // couldn't find the AM, so lets try to create it
      am =
              (OAApplicationModule)rootAM.createApplicationModule(amUsageName,
                                                                  amDefName);
    }

    OAViewObject leadLOVVO = (OAViewObject)am.findViewObject(leadVoName);
    // Alias names are used rather than attribute names because the LOV query is wrapped as the
    // inline view LOVVO and its columns are referenced by alias.
    ViewAttributeDefImpl vrAttrDef =
      (ViewAttributeDefImpl)leadLOVVO.findAttributeDef(leadValueAttr);
    String leadVrCol = vrAttrDef.getAliasName();

    ViewAttributeDefImpl brAttrDef =
      (ViewAttributeDefImpl)leadLOVVO.findAttributeDef(leadDispAttr);
    String leadBrCol = brAttrDef.getAliasName();


    //
    // Bind values for the copy VO query: the user id and the
    // full reference name of this list.
    //

    oracle.jbo.domain.Number userAccountId =
      new oracle.jbo.domain.Number(rootAM.getOADBTransaction().getUserId());

    // The full reference name is the document name plus '.' plus the UI node name, taken from the
    // bean's cached metadata when present and otherwise from the page layout's metadata with the
    // bean's own node name.
    OAWebBeanMetaData mData =
      (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);

    String fullUiNodeName;

    if (mData != null)
    {
      StringBuffer docNameBuff = new StringBuffer(200);
      docNameBuff.append((String)mData.getAttribute(pageContext, JRADWebBeanMetaData.FULL_DOCNAME_ATTR));
      docNameBuff.append('.');
      docNameBuff.append(mData.getUINodeName(pageContext));
      fullUiNodeName = docNameBuff.toString();
    }
    else
    {
      OAWebBeanMetaData pageLayoutMetaData =
        (OAWebBeanMetaData)pageContext.getPageLayoutBean().getAttributeValue(META_DATA_CACHE_ATTR);
      StringBuffer docNameBuff = new StringBuffer(200);
      docNameBuff.append(
                         (String)pageLayoutMetaData.getAttribute(pageContext, JRADWebBeanMetaData.FULL_DOCNAME_ATTR));
      docNameBuff.append('.');
      docNameBuff.append(webBean.getUINodeName());
      fullUiNodeName = docNameBuff.toString();
    }
    // For example, "/a/b/MyPG.Item_1" gives "__FND_LC__a_b_MyPG_Item__1", so each list on each
    // page gets its own copy VO usage name.
    StringBuffer vuNameBuff = new StringBuffer(200);
    vuNameBuff.append(__FND_LC_)
              .append(transformToUsageName(fullUiNodeName));
    String voUsageName = vuNameBuff.toString();

    // The copy VO lives in the root module under that name, so its SQL and definition are built
    // only on the first call and reused afterwards.
    OAViewObject copyVO =
      (OAViewObject)rootAM.findViewObject(voUsageName);


    if (copyVO == null)
    {
      //
      // Create the copy VO on the fly in the root AM, joining the
      // custom values of the display VO with the query of the LOV VO.
      //
      ((OAViewObjectImpl)leadLOVVO).clearPrevInvokationCustomCriteria();

      // The join keeps only custom value codes that match the LOV's value column through to_char,
      // so numeric LOV values compare with string codes; the meaning comes from the LOV, and rows
      // follow the display sequence.
      StringBuffer queryBuff = new StringBuffer(1000);
      queryBuff.append(" SELECT ");
      queryBuff.append("CUSTVO.VALUE_CODE");
      queryBuff.append(" AS \"");
      queryBuff.append(VALUE_CODE_ATTRIBUTE);
      queryBuff.append("\", ");

      queryBuff.append("LOVVO.");
      queryBuff.append(leadBrCol);
      queryBuff.append(" AS \"");
      queryBuff.append(VALUE_MEANING_ATTRIBUTE);
      queryBuff.append("\", ");

      queryBuff.append("CUSTVO.VALUE_DISPLAY_SEQUENCE");
      queryBuff.append(" AS \"");
      queryBuff.append("ValueDisplaySequence");
      queryBuff.append("\", ");

      queryBuff.append("CUSTVO.VALUE_SOURCE");
      queryBuff.append(" AS \"");
      queryBuff.append("ValueSource");
      queryBuff.append("\" ");

      queryBuff.append("FROM (");
      queryBuff.append(displayVO.getQuery());
      queryBuff.append(" ) CUSTVO, (");
      queryBuff.append(leadLOVVO.getQuery());
      queryBuff.append(" ) LOVVO ");
      queryBuff.append("WHERE CUSTVO.VALUE_CODE = to_char(LOVVO.");
      queryBuff.append(leadVrCol + ")");
      queryBuff.append(" ORDER BY CUSTVO.VALUE_DISPLAY_SEQUENCE");


      OAViewDefImpl vd =
        (OAViewDefImpl)rootAM.getOADBTransaction().createViewDef();
      vd.setFullName(voUsageName);
      vd.setSql(queryBuff.toString());
      // Expert mode, because the whole SQL statement is supplied here instead of being generated
      // from entity attributes.
      vd.setExpertMode(true);


      // Attribute order matters: getValue reads index 0 as the code and index 1 as the meaning, so
      // these first two definitions must stay in this order.
      vd.addSqlDerivedAttrDef(VALUE_CODE_ATTRIBUTE,
                              "VALUE_CODE",
                              "java.lang.String",
                              Types.VARCHAR,
                              false,
                              false,
                              (byte)0,
                              30);

      // The meaning attribute copies the LOV display attribute's column name, Java type, SQL type
      // and precision, so its values keep the LOV's type until convertValue turns them into
      // strings.
      AttributeDef originalAttributeDef = leadLOVVO.findAttributeDef(leadDispAttr);
      vd.addSqlDerivedAttrDef(VALUE_MEANING_ATTRIBUTE,
                              originalAttributeDef.getColumnName(),
                              originalAttributeDef.getJavaType().getName(),
                              originalAttributeDef.getSQLType(),
                              false,
                              false,
                              (byte)0,
                              originalAttributeDef.getPrecision());

      vd.addSqlDerivedAttrDef("ValueDisplaySequence",
                              "VALUE_DISPLAY_SEQUENCE",
                              "java.lang.Integer",
                              Types.INTEGER,
                              false,
                              false,
                              (byte)0);

      vd.addSqlDerivedAttrDef("ValueSource",
                              "VALUE_SOURCE",
                              "java.lang.String",
                              Types.VARCHAR,
                              false,
                              false,
                              (byte)0,
                              20);


      // OK, Done, lets create the VO

      copyVO =
        (OAViewObject)
                    ((OAApplicationModuleImpl)rootAM).createViewObject(voUsageName,
                                                              (oracle.apps.fnd.framework.server.OAViewDef)vd);

      // Passivation is off for this runtime-built VO, and it fetches 10 rows at a time.
      copyVO.setPassivationEnabled(false);

      ((OAViewObjectImpl)copyVO).setFetchSize((short)10);
    }


    //
    // Finally we can now execute the VO
    //

    if (!copyVO.isPreparedForExecution())
    {
      // Positional binds: 0 and 3 get the user id, 1, 2 and 4 get the full reference name. Their
      // order must match the placeholders in the combined SQL, where the display VO query text
      // comes before the LOV query.
      copyVO.setWhereClauseParam(0,
                                 userAccountId);
      copyVO.setWhereClauseParam(1,
                                 fullUiNodeName);
      copyVO.setWhereClauseParam(2,
                                 fullUiNodeName);
      copyVO.setWhereClauseParam(3,
                                 userAccountId);
      copyVO.setWhereClauseParam(4,
                                 fullUiNodeName);
      copyVO.executeQuery();
    }

    //
    // Prepare the option list for Comboboxes
    //

    boolean emptyString = false;
    // Only the literal "yes" counts as required; any other value or null means not required.
    boolean isRequired =
      "yes".equals(webBean.getAttributeValue(ctx, REQUIRED_ATTR));

    Object selectedValue = null;

    // The selected value comes from the bound data source and falls back to the bean's default
    // value when the source is missing or yields null.
    DataObject source = super.getSource(ctx);
    if (source != null)
    {
      selectedValue =
         source.selectValue(ctx, webBean.getDataAttributeName());
    }

    if (selectedValue == null)
    {
      selectedValue = webBean.getDefaultValue();
    }


    //
    // Allow a blank option unless a value is required and one is selected.
    //

    if (((webBean.isAllowBlankValue()) &&
         ((selectedValue == null ) || (!isRequired))))
    {
      // Example: a list allowing blanks, required and showing "10" gets no blank entry; the same
      // list with nothing selected, or marked not required, does get one.
      emptyString =  true;
    }


    Vector rcCodeList = new Vector();
    boolean selectedValueFound = false;
    if (emptyString)
    {
      // The blank option uses OA_EMPTY_STRING as its value
      addToOptionList(rcCodeList,
                      OA_EMPTY_STRING,
                      EMPTY_STRING);
    }


    // URL of the page where the user edits this list, carrying the lead VO as module usage plus
    // view usage, both attributes, the copy VO name, the user id and the full reference name.
    StringBuffer myURL = new StringBuffer(1000);
    myURL.append(EDIT_PG);
    myURL.append("&baseAppMod=");
    myURL.append(rootAM.getDefFullName());
    myURL.append("&amUsageMode=2");


    myURL.append("&fndLeadVO=");
    myURL.append(amUsageName);
    myURL.append('.');
    myURL.append(leadVoName);
    myURL.append("&fndLeadValueAttr=");
    myURL.append(leadValueAttr);
    myURL.append("&fndLeadDispAttr=");
    myURL.append(leadDispAttr);
    myURL.append("&fndTrailVO=");
    myURL.append(voUsageName);
    myURL.append("&userId=");
    myURL.append(userAccountId);
    myURL.append("&fullRefName=");
    myURL.append(fullUiNodeName);
    // add returnDest so users editing the LOV can return to the page
    // on which the user editable list exists
    String pageURI = pageContext.getCurrentUrl();
    // The "/OA_HTML/" prefix is removed so that returnDest holds a path relative to that
    // directory.
    if(pageURI.startsWith("/OA_HTML/"))
    {
      pageURI = pageURI.substring("/OA_HTML/".length());
    }
    myURL.append("&returnDest=");
    myURL.append(OAUrl.encode(pageContext,
                              pageURI));

    // Create a prompt from the edit list and pass it out to customizable page.
    String prompt = webBean.getPrompt();
    // The short description stands in for a missing prompt; if both are null no prompt parameter
    // is added.
    if (prompt == null)
      prompt = webBean.getShortDesc();

    if (prompt != null)
    {
      myURL.append("&prompt=");
      myURL.append(OAUrl.encode(pageContext,
                                prompt));
    }


    // The personalize button reads this destination from the bean.
    webBean.setAttributeValue(OAMessageLovChoiceHelper.PERZ_BTN_DEST,
                              myURL.toString());


    //
    // Fill the list from the copy VO and note whether the selected
    // value is among its rows.
    //

    copyVO.reset();
    // The reset just before this loop rewinds the row set, so each call walks every row from the
    // first; nextNoValidation fetches rows without validating them.
    while (copyVO.hasNext())
    {
      OARow row = (OARow)OARowSetUtils.nextNoValidation(copyVO);
      // Position 0 is ValueCode by the attribute order above. The match compares against
      // selectedValue.toString(), so a numeric selection such as 10 matches the code "10".
      String valueCode = (String)row.getAttribute(0);

      addToOptionList(rcCodeList,
                      valueCode,
                      (String)convertValue(ctx,
                                           row.getAttribute(1)));

      if ((selectedValue != null) &&
          (valueCode.equals(selectedValue.toString())))
      {
        selectedValueFound = true;
      }
    }

    //
    // If the current value is not found in the list, look it up in the
    // LOV VO and add it to the list so that we always have the selected
    // value in the list.
    //

    if ((selectedValue != null) &&
        (!selectedValueFound) &&
        !__FND_MORE.equals(selectedValue))
    {

      // Build a key from the value attribute and the selected value
      NameValuePairs nvp = new NameValuePairs(1);
      // Reached only when a selected value exists, did not match any copy VO row and is not the
      // "more" code; the key is built from the LOV value attribute alone.
      nvp.setAttribute(leadValueAttr,
                       selectedValue);
      Key target = leadLOVVO.createKey(nvp);
      // A null key raises FND_KEY_ATTR_REQ only in developer mode; otherwise the selected value is
      // just not added.
      if (target.isNull())
      {
        if (pageContext.isDeveloperMode())
        {
          throw new OAException(FND_STRING,
                                "FND_KEY_ATTR_REQ",
                                new MessageToken[]
                                { new MessageToken("AttrName",
                                                   leadValueAttr),
                                  new MessageToken("LovChoiceName",
                                                   webBean.getUINodeName()) });
        }
      }
      else
      {
        // Looks up at most one row; if none is found, the custom criteria are cleared and the LOV
        // VO is re-executed before a second lookup.
        Row[] rows = leadLOVVO.findByKey(target,
                                         1);

        if (rows == null || rows.length == 0)
        {
          // Not found: clear the custom criteria, re-execute the
          // LOV VO and look again.
          ((OAViewObjectImpl)leadLOVVO).clearCustomCriteriaDictionaries();
          leadLOVVO.executeQuery();

          rows = leadLOVVO.findByKey(target,
                                     1);
        }


        // If description found, put it otherwise do nothing.
        if ((rows != null) && (rows.length == 1))
        {
          // The selected value is appended after the copy VO rows with its LOV description;
          // addToOptionList drops it if that description converts to null.
          String description =
            (String)convertValue(ctx,
                                 rows[0].getAttribute(leadDispAttr));
          addToOptionList(rcCodeList,
                          (selectedValue).toString(),
                          description);
        }
      }


    }

    // When nothing was added, a blank option is inserted so the list holds at least one entry
    // besides "more".
    if (rcCodeList.size() == 0)
    {
      addToOptionList(rcCodeList,
                      OA_EMPTY_STRING,
                      EMPTY_STRING);
    }

    //
    // Add the "more" option at the end of the list.
    //

    addToOptionList(rcCodeList, __FND_MORE,
                    pageContext.getMessage(FND_STRING, FND_MORE,
                                           null));


    // The array keeps insertion order: optional blank, copy VO rows, selected-value fallback, then
    // the "more" entry.
    DataObject[] options = new DataObject[rcCodeList.size()];
    rcCodeList.copyInto(options);

    return new ArrayDataSet(options);

  }


  //
  // Utility Functions
  //

  private void addToOptionList(Vector optionList,
                               String value,
                               String toolTipContent)
  {
    // A null code or meaning adds nothing; for example, a copy VO row whose meaning converts to
    // null is skipped.
    if (value == null || toolTipContent == null)
      return;

    boolean found = false;

    // Linear scan over every existing option; a value code already present keeps its first entry
    // and the new meaning is discarded.
    for (int i = 0; i < optionList.size(); i++)
    {
      DictionaryData option =
        (DictionaryData)optionList.elementAt(i);
      if (value.equals(option.selectValue(null,
                                          VALUE_CODE_ATTRIBUTE)))
      {
        found = true;
      }
    }

    if (!found)
    {
      DictionaryData optionData = new DictionaryData();
      optionData.put(VALUE_CODE_ATTRIBUTE,
                     value);
      optionData.put(VALUE_MEANING_ATTRIBUTE,
                     toolTipContent);
      optionList.addElement(optionData);
    }
  }


  /*** Transforms a name containing slashes and dots to underscores
   *   for use as usage names.
   *   To do this we convert each dot and slash to a single _, and
   *   each existing _ is doubled.
   **/
  static String transformToUsageName(String str)
  {
    int len = str.length();
    // Twice the length is enough capacity, because each input character adds at most two
    // characters.
    StringBuffer sb = new StringBuffer(len * 2);

    // Example: "x.y/z_w" becomes "x_y_z__w": the dot and slash each give one underscore and the
    // existing underscore is doubled.
    for (int i = 0; i < len; i++)
    {
      char c = str.charAt(i);
      if ((c == '.') ||
          (c == '/'))
      {
        sb.append('_');
        continue;
      }

      if (c == '_')
      {
        sb.append('_');
        sb.append('_');
        continue;
      }

      sb.append(c);
    }

    return sb.toString();
  }

}
