/*
 * Drives a list-of-values page for a key flexfield. processRequest rebuilds a KeyFlexfield from a
 * definition array and other settings cached in the session under the lovBaseItemName parameter,
 * hides segments that are not qualified or not listed, stores the flexfield on the bean, and
 * builds the FlexDynamicKFFLovVO query from its code combination LOV. processFormRequest then
 * handles refresh, clear and create: it re-applies search criteria and rebinds that view object,
 * clears the segment values, or looks up or creates a combination ID, through a user where clause
 * when one was cached. The where-clause fields, existingCCID and disableAC are instance state that
 * carries from processRequest into these later form requests.
 */
package oracle.apps.fnd.framework.webui;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.CCIDValue;
import oracle.apps.fnd.flexj.CodeCombinationLov;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.flexj.Qualifier;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.VRule;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.server.OAViewDefImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALabeledFieldLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

/**
 * The bean must carry FLEXFIELD_REFERENCE, set in processRequest, before any of the view-building
 * or binding methods run. The where-clause fields only take effect if the same instance handles
 * the later form requests.
 */
public class OAKFFLovCO extends OAControllerImpl
{
  /**
   * Version header string; recording it when the class loads registers the class version under
   * this package name.
   */
  public static final String RCS_ID=
    "$Header: OAKFFLovCO.java 120.14.12020000.11 2018/11/12 08:03:33 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

   /**
    * Used as the labeled-field container's UI node name and region code, so a refresh can find the
    * container again. It is also the prefix of the session key that holds the trusted LOV
    * parameter names.
    */
   public static final String KFF_CONTAINER_NAME = "kff_container";

   /**
    * User where clause taken from element 0 of the cached array. When non-null, the create path
    * goes through getCCIDWithWhereClause, and this clause is put back onto the flexfield after
    * each combination query.
    */
   private String  whereClause = null;
   /**
    * Where clause used when creating a combination. It is element 1 of the cached array, or the
    * same as whereClause when that element is null.
    */
   private String  whereClauseCreateCCID = null;
   /**
    * Optional message passed to the flexfield together with the where clause; when null, the
    * one-argument setWhereClause is used instead.
    */
   private Message whereClauseErrMsg = null;
   /**
    * Set to true by getCCIDWithWhereClause when the first lookup returns a positive ID.
    * bindLOVViewForCreateCombination then queries with whereClause rather than
    * whereClauseCreateCCID.
    */
   private boolean existingCCID = false;
   /**
    * True when definition element 8 is "true". It makes the dynamic-insertion retry in
    * getCCIDWithWhereClause run in validate-only mode. Only the initializer and processRequest
    * assign it, and processRequest only ever sets it to true.
    */
   private boolean disableAC = false;

  public OAKFFLovCO()
  {
  }

  /**
   * Rebuilds the flexfield from session data keyed by the lovBaseItemName parameter, then creates
   * the LOV view object. The definition array is read as: 0 flex code, 1 structure code, 2
   * qualifier name, 3 dynamic insertion flag, 4 data set, 5 segment list, 6 qualifier value names,
   * 7 validation date, 8 disableAC flag.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean oawebbean)
  {
    super.processRequest(pageContext, oawebbean);
    pageContext.putParameter("kfflov", "1");

    // *** Get the Base Item Name for Session Values
    String baseItemName = pageContext.getParameter("lovBaseItemName");

    // *** Get the previously stored Key Flex Field Information
    String[] keyFlexDefn = (String[])((OAPageContextImpl)pageContext).getSessionValue(baseItemName+"_FLEX_REF");

    // If the session holds nothing under baseItemName + "_FLEX_REF", the page stops with an
    // OAException before any flexfield is built.
    if (keyFlexDefn == null || keyFlexDefn.length < 6)
    {
       throw new OAException("flex lov info not availabel for " + 
       baseItemName + " key flexfield");
    }

    boolean restConfig = false;
    // REST processing gets its module through OAWebBeanHelper and always builds the view with
    // createLOVViewNew, whatever NEW_KFF_LOV_UI says.
    if ("Y".equals(pageContext.getParameter("OA_REST_PROCESSING")))
    {
      restConfig = true;
    }

    OAApplicationModule am = null;

    if(restConfig)
    {
       am = OAWebBeanHelper.getApplicationModule(pageContext, oawebbean);
    }
    else
    {
       am = (OAApplicationModule)pageContext.getApplicationModule(oawebbean);
    }
    OADBTransactionImpl dbTrans = (OADBTransactionImpl)am.getOADBTransaction();

    KeyFlexfield flex = null;

    String flexCode            = null;
    String structureCode       = null;
    String qualifierName       = null;
    String qualifierValueNames = keyFlexDefn[6];

    try
    {
      flexCode      = keyFlexDefn[0];
      structureCode = keyFlexDefn[1];
      qualifierName = keyFlexDefn[2];
      flex = new KeyFlexfield(flexCode, structureCode, qualifierName, dbTrans.getAppsContext());

      Segment[] qualifiedSegs = flex.getSegmentsQualifiedBy(qualifierValueNames);

      int segCount = flex.getSegmentCount();
      // Unless the qualifier value names are the marker _FWK_NO_QUALIFIER_, each segment missing
      // from the qualified list is hidden. isSegmentQualified matches segments by name.
      for (int i = 0; i < segCount; i++)
      {
        Segment seg = flex.getSegment(i);

        if (!"_FWK_NO_QUALIFIER_".equals(qualifierValueNames))
        {
         if (!isSegmentQualified(seg, qualifiedSegs))
         {
           seg.setDisplayed(false);
         } 
        }
      }

      // For context sensitive fields get the context values from the 
      // session temp object
      OAFlexMaps flexMaps = (OAFlexMaps)((OAPageContextImpl)pageContext).getSessionValue(baseItemName+"_FLEX_MAPS");
      // When context maps were cached for this item, their bound values are written into the
      // profile store. This happens before dynamic insertion, the where clause and the validation
      // rules are set on the flexfield.
      if (flexMaps != null)
      {   
       populateFlexMapsValueforKFFLov(pageContext, flexMaps);
      }

      // *** If the KFF is a dynamic insertion KFF then set the flag onto the FlexField
      if ("true".equals(keyFlexDefn[3]))
      {
         flex.setDynamicInsertion(true);
      }
      else
      {
        flex.setDynamicInsertion(false);
      }
      // *** Is the KFF Defn. defining a Data Override
      if (keyFlexDefn[4] != null && !"".equals(keyFlexDefn[4]))
      {

        flex.setDataSet(Integer.valueOf(keyFlexDefn[4]));
      }

    // *** Set the FlexField Validation date
    String dateString = keyFlexDefn[7];
    flex.setValidationDate(
        pageContext.getOANLSServices().stringToDateTime(dateString, 0));

    if ("true".equals(keyFlexDefn[8]))
     {
        disableAC = true;
     }
    // ****************************************************************
    // Check for any dynamic override of flex insertion properties.
    // ****************************************************************
      String blockRef = (String)((OAPageContextImpl)pageContext).getSessionValue(baseItemName+"_DYN_INSER_REF");
      // A profile expression such as ":$PROFILES$.NAME", cached under _DYN_INSER_REF, overrides
      // element 3. new Boolean(String) is true only for "true" in any case, so a profile value of
      // "Y" turns dynamic insertion off. An expression that resolves to null leaves the setting
      // unchanged.
      if (blockRef != null)
      {
        String retVal = resolveProfileValue(pageContext,
           blockRef);
        if (retVal != null) // override with resolved value.
          flex.setDynamicInsertion(new Boolean(retVal));
      }

      String[] whereClause =
         (String[]) ((OAPageContextImpl) pageContext).getSessionValue(
            baseItemName + "_FLEX_WHERE_CLAUSE");
      // The local array shadows the field of the same name, which is why the field is written
      // through this.whereClause.
      if (whereClause != null)
      {
        try
        {
          this.whereClause = whereClause[0];
          if(whereClause[1] != null)
          {
            whereClauseCreateCCID = whereClause[1];
          }
          else
          {
            whereClauseCreateCCID = this.whereClause;
          }
          // The flexfield parses the clause here; a ParseException becomes a generic OAException
          // below.
          flex.setWhereClause(this.whereClause);
          whereClauseErrMsg =
            (Message) ((OAPageContextImpl) pageContext).getSessionValue(
              baseItemName + "_FLEX_WHERE_CLAUSE_ERR_MSG");
        }
        catch (ParseException e)
        {
          throw new OAException("Exception parsing the WHERE clause string");
        }
      }
      
      // ****************************************************************
      // Check for any validation rules to add
      // ****************************************************************
      OAKeyFlexHelper.FlexVRule[] flexvrules = 
        (OAKeyFlexHelper.FlexVRule[]) ((OAPageContextImpl) 
                      pageContext).getSessionValue(baseItemName+"_FLEX_VRULE");
      // Each cached rule becomes a VRule. Its qualifier pairs this flexfield's code and structure
      // with the rule's flexfield and segment qualifier names, and its error message is built from
      // the stored application name and message name.
      if (flexvrules != null)
      {
        for (int i = 0; i < flexvrules.length; i++)
        {
          OAKeyFlexHelper.FlexVRule curRule = flexvrules[i];
          flex.addVRule(
            new VRule(
              new Qualifier(
                flexCode, 
                structureCode, 
                curRule._flexfieldQualifierName, 
                curRule._segmentQualifierName), 
                curRule._includeRule,
                curRule._values,
                new Message(curRule._errorMessage_appName, curRule._errorMessage_name))
          );
        }
      }
    }
    catch (FlexException e)
    {
      // Every message on the flexfield's error stack is passed into the OAException, so none of
      // them are lost.
      throw new OAException(e.getErrorStack().getAllMessages());
    }
    catch (NumberFormatException e)
    {
      throw new OAException("flex dateSet does not contain a parsable integer");
    }

    // *** Keep reference to Flex in our bean
    String flexSegList = keyFlexDefn[5];

    // The other methods of this class read the flexfield and segment list back from these bean
    // attributes. They must therefore be set before createLOVView, createLOVViewNew or any form
    // request runs.
    oawebbean.setAttributeValue(FLEXFIELD_REFERENCE, flex);
    oawebbean.setAttributeValue(FLEXFIELD_SEGMENT_LIST, flexSegList);
    oawebbean.setAttributeValue("FLEXFIELD_QUALIFIER", qualifierValueNames);

    // *** Now get rid of all the Segments which are not to be displayed
    int segCount = flex.getSegmentCount();
    // "ALL", in any case, leaves every segment's visibility as it is. Otherwise the list is split
    // on '|', element 0 is skipped, and every segment not named in the rest is hidden. For
    // example, segments Company, Account and Dept with the list "x|Company|Dept" leave only
    // Account in the table, so Account is hidden.
    boolean displayAll = "ALL".equalsIgnoreCase(flexSegList);
    Hashtable includeSegNames = new Hashtable();

    if (!displayAll)
    {
      for (int i = 0; i < segCount; i++)
      {
        Segment seg = flex.getSegment(i);

        includeSegNames.put(seg.getName(), seg);
      }

      String[] segNames = OACommonUtils.split(flexSegList, "|");

      for (int i = 1; i < segNames.length; i++)
      {
        String curSeg = segNames[i];

        // A name ending in the read-only suffix still counts as listed, because the suffix is
        // stripped before the name is removed from the table.
        if (curSeg.endsWith(OAWebBeanFlexHelper.READ_ONLY_SUFFIX))
        {
          curSeg =
              curSeg.substring(0, curSeg.length() 
                               - OAWebBeanFlexHelper.READ_ONLY_SUFFIX.length()
                              );
        }

        includeSegNames.remove(curSeg);
      }

      for (int i = 0; i < segCount; i++)
      {
        Segment seg = flex.getSegment(i);

        if (includeSegNames.get(seg.getName()) != null)
        {
          seg.setDisplayed(false);
        }
      }
    }

    // The new-UI attribute or REST processing selects createLOVViewNew, which reads raw search
    // text from kffSearchText. Otherwise createLOVView parses and decodes lovMainCriteria.
    if (Boolean.TRUE.equals(oawebbean.getAttributeValue("NEW_KFF_LOV_UI")) || restConfig)
    {
      // Create a View Object for LOVs
      createLOVViewNew(pageContext, oawebbean);
    }
    else
    {
      // Create a View Object for LOVs
      createLOVView(pageContext, oawebbean);
    }
  }

   /**
    * Builds the search region under the child named "stack". It adds a header titled FND_SEARCH
    * that holds the kff_container layout, then Search and Create buttons, and adds CodeCombination
    * and CCID columns plus a hidden field to the LOV table. The "create" button ID is the
    * parameter processFormRequest checks, and the column attribute names match those defined by
    * the view builders.
    */
   public void createDynamicRegion (OAPageContext pContext,
                                    OAWebBean bean)
   {
      OAWebBeanFactory oawbf = pContext.getWebBeanFactory();

      OAStackLayoutBean stackBean = (OAStackLayoutBean)
        bean.findIndexedChildRecursive("stack");

      OAHeaderBean headerBean = (OAHeaderBean)oawbf.createWebBean(
                                         pContext,
                                         "HEADER");
      stackBean.addIndexedChild(headerBean);
 
      String searchString = pContext.getMessage(
                               "FND", "FND_SEARCH", null);

      headerBean.setText(searchString);
      OASubmitButtonBean searchButton =
             (OASubmitButtonBean) oawbf.createWebBean(
                              pContext,
                              "BUTTON_SUBMIT");

      searchButton.setID("search");
      searchButton.setText(pContext.getMessage("FND",
        "ICX_INQ_SEARCH_BUTTON", null));
      searchButton.setShortDesc(pContext.getMessage("FND",
        "FND_SEARCH", null));

      OASubmitButtonBean createButton =
             (OASubmitButtonBean) oawbf.createWebBean(
                              pContext,
                              "BUTTON_SUBMIT");
      createButton.setID("create");

      String create = pContext.getMessage("FND", "FND_CREATE", null);
      // A missing or empty message falls back to a fixed English label; the two column labels
      // below use the same fallback.
      if ((create == null) || "".equals(create))
      {
          create = "Create";
      }
      createButton.setText(create);

      OALabeledFieldLayoutBean kffContainer = 
         (OALabeledFieldLayoutBean)oawbf.createWebBean(
                                    pContext,
                                    "LABELED_FIELD_LAYOUT_BEAN");
      kffContainer.setLabelWidth("10%");
      // Giving the UI node and the region code the same name, kff_container, lets
      // processFormRequest find this container again during a refresh.
      kffContainer.setUINodeName(KFF_CONTAINER_NAME);
      kffContainer.setAttributeValue(REGION_CODE, KFF_CONTAINER_NAME);
      kffContainer.setAttributeValue(REGION_APPLICATION_ID, IntegerUtils.getInteger(0));

      headerBean.addIndexedChild(kffContainer);

      headerBean.addIndexedChild(searchButton);
      headerBean.addIndexedChild(createButton);

      //Create dynamic code combination field

      OAWebBeanContainer container = (OAWebBeanContainer)bean;
      String vuName = container.getViewUsageName();
    
      // The table is kffLovTable when NEW_KFF_LOV_UI is true and lovTable otherwise;
      // processFormRequest picks the table name the same way.
      OATableBean table = (Boolean.TRUE.equals(bean.getAttributeValue("NEW_KFF_LOV_UI"))) ? (OATableBean)bean.findIndexedChildRecursive("kffLovTable") : (OATableBean)bean.findIndexedChildRecursive("lovTable");
    
      OAWebBean ccText = oawbf.createWebBean(pContext, "MESSAGE_TEXT");
      ccText.setID("CodeCombination");
      ccText.setUINodeName("CodeCombination");

      String codeCombination = pContext.getMessage("FND", "FND_CODE_COMBINATION", null);
      if ((codeCombination == null) ||( "".equals(codeCombination)))
      {
        codeCombination = "Code Combination";
      }
      ccText.setLabel(codeCombination);
    
      ccText.setRendered(true);
      ccText.setAttributeValue(QUERYABLE, "yes");
      // Both columns use the container's view usage name, so they read the CodeCombination and
      // CCID attributes from the view object behind that usage.
      ccText.setViewUsageName(vuName);
      ccText.setViewAttributeName("CodeCombination");
      table.addIndexedChild(ccText);
    
      OAWebBean ccidText = oawbf.createWebBean(pContext, "MESSAGE_TEXT");
      ccidText.setID("CCID");
      ccidText.setUINodeName("CCID");

      String ccidText_id = pContext.getMessage("FND", "FND_CCID", null);
      if ((ccidText_id == null) || ("".equals(ccidText_id)))
      {
        ccidText_id = "CCID";
      }
      ccidText.setLabel(ccidText_id);

      ccidText.setRendered(true);
      ccidText.setAttributeValue("queriable", Boolean.TRUE);
      ccidText.setViewUsageName(vuName);
      ccidText.setViewAttributeName("CCID");
      table.addIndexedChild(ccidText);
    
      OAWebBean hidden = oawbf.createWebBean(pContext, "HIDDEN");
      hidden.setUINodeName("AK_LovHiddenField");
      table.addIndexedChild(hidden);
   } 

  /**
    * Creates a new viewobject using Flex aliases. This method also creates
    * a couple of logical fields on the new VO - CodeCombination and CCID.
    */
   public void createLOVViewNew(OAPageContext pageContext,
                           OAWebBean oawebbean)
   {
      String mainCriteria = pageContext.getParameter("lovMainCriteria");

      // On first render the stored criteria are removed, so a value saved during a passivation
      // test cannot reach a fresh page.
      if (!pageContext.isFormSubmission())
      {
         pageContext.removeTransactionValue("lovMainCriteria_Changed");
      }

      // In passivation test mode, a form submission uses the criteria saved under
      // lovMainCriteria_Changed, when there are any, instead of the request parameter.
      if (pageContext.isPassivationTestMode() && pageContext.isFormSubmission())
      {
         Object changedCriteria = pageContext.getTransactionValue("lovMainCriteria_Changed");

         if (changedCriteria != null)
         {
            mainCriteria = (String)changedCriteria;
         }
      }

      OAApplicationModule am = pageContext.getApplicationModule(oawebbean);
      KeyFlexfield flex = (KeyFlexfield)oawebbean.getAttributeValue(FLEXFIELD_REFERENCE);
      CodeCombinationLov codeCombLov = null;

     try
     {
        if (mainCriteria != null)
        {
          String criteriaKFF = pageContext.getParameter("kffSearchText");
          // Example: with delimiter '.' and three displayed, enabled segments, "01.%.300" sets
          // them to "01", "" and "300" through setConcatenatedDisplay.
          if (criteriaKFF != null && !criteriaKFF.equals("")) { // value used for advance search
            setConcatenatedDisplay(flex, criteriaKFF);
          }
        }

        codeCombLov = flex.getCodeCombinationLov();

       // Reset all partial query values first
       for (int q=0; q<flex.getSegmentCount(); q++)
       {
        codeCombLov.setPartialQueryValue(q, null);
       }
       
      
       for (int j=0; j<flex.getSegmentCount(); j++)
       {
        String partialValue = flex.getSegment(j).getValue().getDisplay();

        if (partialValue != null && !"".equals(partialValue.trim()))
        {
          codeCombLov.setPartialQueryValue(j, partialValue);
        }
       }

      }
      catch (FlexException e)
      {
         throw new OAException(e.toString());
      }

      // The select, from and order-by clauses all come from the code combination LOV, which
      // already reflects the partial query values set above.
      OAViewDef vdef = am.getOADBTransaction().createViewDef();
      OAViewDefImpl oaViewDef = (OAViewDefImpl)vdef;

      oaViewDef.setSelectClause(codeCombLov.getSelectClause());
      oaViewDef.setFromClause(codeCombLov.getFromClause());
      oaViewDef.setOrderByClause(codeCombLov.getOrderByClause());

      OAViewDefImpl oaViewDefImpl = (OAViewDefImpl)vdef;
      String vdefName = "FlexDynamicKFFLovVO";

      oaViewDefImpl.setFullName(vdefName);
      vdef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
      vdef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");

      // When the LOV has no alias for the CCID column, no CCID attribute is defined, and the CCID
      // column bean is hidden if it exists.
      String fldName =  codeCombLov.getCCIDColumn().getAlias();
      if (fldName != null)
      {
            vdef.addSqlDerivedAttrDef(
              "CCID", 
              fldName, 
              "java.lang.String", 
              java.sql.Types.VARCHAR, 
              false, 
              false, 
              (byte)2);
      }
      else
      {
        OAWebBean ccid = oawebbean.findIndexedChildRecursive("CCID");
        if (ccid != null) ccid.setRendered(false);
      }
        
      // Each segment column becomes an attribute named FlexDisplay0, FlexDisplay1 and so on, in
      // segment column order.
      int numSegs = codeCombLov.getSegmentColumnCount();
      for(int i = 0; i < numSegs; i++)
      {
        vdef.addSqlDerivedAttrDef(
           "FlexDisplay"+i, 
           codeCombLov.getSegmentColumn(i).getAlias(),
           "java.lang.String", 
           java.sql.Types.VARCHAR, 
           false, 
           false, 
           (byte)0);
      }

      // The concatenated display follows the same pattern: without an alias, no CodeCombination
      // attribute is defined and the CodeCombination column bean is hidden.
      fldName =  codeCombLov.getConcatenatedDisplayColumn().getAlias();
      if (fldName != null)
      {
         vdef.addSqlDerivedAttrDef(
            "CodeCombination", 
            fldName, 
            "java.lang.String", 
            java.sql.Types.VARCHAR, 
            true,
            true,
            (byte)2);
      }
      else
      {
        OAWebBean kffDesc = oawebbean.findIndexedChildRecursive("CodeCombination");
        if (kffDesc != null) kffDesc.setRendered(false);
      }

      ViewObject vo = null;

      // Any view object already registered under this name is removed first, so the rebuilt
      // definition can be created under the same name.
      vo = am.findViewObject(vdefName);

      if (vo != null)
      {
        vo.remove();
      }

      // The key is attribute index 0. That is CCID when its alias exists; otherwise it is
      // FlexDisplay0, because no CCID attribute was added before it.
      vo = ((OAApplicationModuleImpl)am).createViewObject(vdefName, vdef);
      ((ViewObjectImpl)vo).setKeyAttributeDefs(new int[]{0});
             
         ((ViewObjectImpl)vo).setPassivationEnabled(false);

      // Add search criteria bind variables
      int numBinds = codeCombLov.getBindCount();
      String[] bindValues = new String[numBinds];

      for(int j = 0; j < numBinds; j++)
      {
        bindValues[j] = codeCombLov.getBindValue(j);
      }

      vo.setWhereClause(codeCombLov.getWhereClause());
      vo.setWhereClauseParams(bindValues);

   }

  /**
    * Creates a new viewobject using Flex aliases. This method also creates
    * a couple of logical fields on the new VO - CodeCombination and CCID.
    */
   public void createLOVView(OAPageContext pageContext,
                           OAWebBean oawebbean)
   {
      pageContext.getParameter("lovBaseItemName");

      String mainCriteria = pageContext.getParameter("lovMainCriteria");

      if (!pageContext.isFormSubmission())
      {
         pageContext.removeTransactionValue("lovMainCriteria_Changed");
      }

      if (pageContext.isPassivationTestMode() && pageContext.isFormSubmission())
      {
         Object changedCriteria = pageContext.getTransactionValue("lovMainCriteria_Changed");

         if (changedCriteria != null)
         {
            mainCriteria = (String)changedCriteria;
         }
      }

      OAApplicationModule am = pageContext.getApplicationModule(oawebbean);
      KeyFlexfield flex = (KeyFlexfield)oawebbean.getAttributeValue(FLEXFIELD_REFERENCE);
      CodeCombinationLov codeCombLov = null;

     try
     {
        if (mainCriteria != null)
        {
          //kffSearchText-Display Label::txtKFF
          mainCriteria = mainCriteria.substring(mainCriteria.indexOf("::") + 2);

          try
          {
            // Any decoding failure is rethrown as an OAException that carries the decoder's
            // message.
            mainCriteria = OAUrl.decode(pageContext, mainCriteria, "utf-8");
          }
          catch (Exception e)
          {
            throw new OAException("Exception decoding criteria input: "
                                  + e.getMessage());
          }

          if (mainCriteria != null && !mainCriteria.equals("")) { // value used for advance search
            setConcatenatedDisplay(flex, mainCriteria);
          }
        }

        codeCombLov = flex.getCodeCombinationLov();

       // Reset all partial query values first
       for (int q=0; q<flex.getSegmentCount(); q++)
       {
        codeCombLov.setPartialQueryValue(q, null);
       }
       
      
       for (int j=0; j<flex.getSegmentCount(); j++)
       {
        String partialValue = flex.getSegment(j).getValue().getDisplay();

        if (partialValue != null && !"".equals(partialValue.trim()))
        {
          codeCombLov.setPartialQueryValue(j, partialValue);
        }
       }

      }
      catch (FlexException e)
      {
         throw new OAException(e.toString());
      }

      OAViewDef vdef = am.getOADBTransaction().createViewDef();
      OAViewDefImpl oaViewDef = (OAViewDefImpl)vdef;

      oaViewDef.setSelectClause(codeCombLov.getSelectClause());
      oaViewDef.setFromClause(codeCombLov.getFromClause());
      oaViewDef.setOrderByClause(codeCombLov.getOrderByClause());

      OAViewDefImpl oaViewDefImpl = (OAViewDefImpl)vdef;
      String vdefName = "FlexDynamicKFFLovVO";

      oaViewDefImpl.setFullName(vdefName);
      vdef.setViewObjectClass("oracle.apps.fnd.framework.server.OAViewObjectImpl");
      vdef.setViewRowClass("oracle.apps.fnd.framework.server.OAViewRowImpl");

      String fldName =  codeCombLov.getCCIDColumn().getAlias();
      if (fldName != null)
      {
            vdef.addSqlDerivedAttrDef(
              "CCID", 
              fldName, 
              "java.lang.String", 
              java.sql.Types.VARCHAR, 
              false, 
              false, 
              (byte)2);
      }
      else
      {
        OAWebBean ccid = oawebbean.findIndexedChildRecursive("CCID");
        if (ccid != null) 
        
          ccid.setRendered(false);
      }
        
      int numSegs = codeCombLov.getSegmentColumnCount();
      for(int i = 0; i < numSegs; i++)
      {
        vdef.addSqlDerivedAttrDef(
           "FlexDisplay"+i, 
           codeCombLov.getSegmentColumn(i).getAlias(),
           "java.lang.String", 
           java.sql.Types.VARCHAR, 
           false, 
           false, 
           (byte)0);
      }

      fldName =  codeCombLov.getConcatenatedDisplayColumn().getAlias();
      if (fldName != null)
      {
         vdef.addSqlDerivedAttrDef(
            "CodeCombination", 
            fldName, 
            "java.lang.String", 
            java.sql.Types.VARCHAR, 
            true,
            true,
            (byte)2);
      }
      else
      {
        OAWebBean kffDesc = oawebbean.findIndexedChildRecursive("CodeCombination");
        if (kffDesc != null) kffDesc.setRendered(false);
      }

      ViewObject vo = null;

      vo = am.findViewObject(vdefName);

      if (vo != null)
      {
        vo.remove();
      }

      vo = ((OAApplicationModuleImpl)am).createViewObject(vdefName, vdef);
      ((ViewObjectImpl)vo).setKeyAttributeDefs(new int[]{0});
             
         ((ViewObjectImpl)vo).setPassivationEnabled(false);

      // Add search criteria bind variables
      int numBinds = codeCombLov.getBindCount();
      String[] bindValues = new String[numBinds];

      for(int j = 0; j < numBinds; j++)
      {
        bindValues[j] = codeCombLov.getBindValue(j);
      }

      vo.setWhereClause(codeCombLov.getWhereClause());
      vo.setWhereClauseParams(bindValues);

   }

   // Just binds to the lov viewobject without generating a new VO each time
   public void bindLOVView(OAPageContext pageContext,
                           OAWebBean oawebbean)
   {
      OAApplicationModule am = pageContext.getApplicationModule(oawebbean);
      ViewObject vo = null;

      KeyFlexfield flex = (KeyFlexfield)oawebbean.getAttributeValue(FLEXFIELD_REFERENCE);
      CodeCombinationLov codeCombLov = null;
      try
      {
        codeCombLov = flex.getCodeCombinationLov();

       // Reset all partial query values first
       for (int q=0; q<flex.getSegmentCount(); q++)
       {
        codeCombLov.setPartialQueryValue(q, null);
       }
       
      
       for (int j=0; j<flex.getSegmentCount(); j++)
       {
        String partialValue = flex.getSegment(j).getValue().getDisplay();

        if (partialValue != null && !"".equals(partialValue.trim()))
        {
          codeCombLov.setPartialQueryValue(j, partialValue);
        }
       }
      }
      catch (FlexException e)
      {
         throw new OAException(e.toString());
      }

      vo = am.findViewObject("FlexDynamicKFFLovVO");
      // Rows cached from the previous query are dropped before the new where clause and parameters
      // are applied.
      vo.clearCache();

      //Add search criteria bind variables
      int numBinds = codeCombLov.getBindCount();
      String[] bindValues = new String[numBinds];

      for(int j = 0; j < numBinds; j++)
      {
        bindValues[j] = codeCombLov.getBindValue(j);
      }

      vo.setWhereClause(null);
      vo.setWhereClause(codeCombLov.getWhereClause());

      vo.setWhereClauseParams(bindValues);

   }

   /**
    * Rebinds the view object after a create attempt. When a user where clause exists and the
    * create parameter is posted, the query uses the create clause if no existing ID was found, or
    * the lookup clause if one was. The lookup clause is set back on the flexfield afterwards, and
    * the finally block does it again when a step throws.
    */
   public void bindLOVViewForCreateCombination(OAPageContext pageContext,
                           OAWebBean oawebbean)
   {
     OAApplicationModule am = pageContext.getApplicationModule(oawebbean);
     ViewObject vo = null;

     KeyFlexfield flex = (KeyFlexfield)oawebbean.getAttributeValue(FLEXFIELD_REFERENCE);
     CodeCombinationLov codeCombLov = null;

     try
     {
        if (whereClause != null)             // if user defined WhereClause exists
        {
           if (pageContext.getParameter("create") != null)
           {
              if (!existingCCID)
              {
                 flex.setWhereClause(whereClauseCreateCCID);
              }
              else
              {
                 flex.setWhereClause(whereClause);
              }
           }
        }

	codeCombLov = flex.getCodeCombinationLov();

	// Reset all partial query values first
	for (int q=0; q<flex.getSegmentCount(); q++)
	{
	  codeCombLov.setPartialQueryValue(q, null);
        }
            
        for (int j=0; j<flex.getSegmentCount(); j++)
        {
         String partialValue = flex.getSegment(j).getValue().getDisplay();

         if (partialValue != null && !"".equals(partialValue.trim()))
         {
          codeCombLov.setPartialQueryValue(j, partialValue);
         }
       }

       vo = am.findViewObject("FlexDynamicKFFLovVO");
       vo.clearCache();

	//Add search criteria bind variables
	int numBinds = codeCombLov.getBindCount();
	String[] bindValues = new String[numBinds];

	for(int j = 0; j < numBinds; j++)
	{
	  bindValues[j] = codeCombLov.getBindValue(j);
	}
	 
	vo.setWhereClause(codeCombLov.getWhereClause());
      
	vo.setWhereClauseParams(bindValues);
	flex.setWhereClause(whereClause);
      }
      catch (FlexException e)
      {
         throw new OAException(e.toString());
      }
      catch (ParseException e)
      {
         throw new OAException(e.toString());
      }
      finally
      {
         try
         {
        if (whereClause != null)           // if user defined WhereClause exists - set back
         flex.setWhereClause(whereClause); //  now that the query is done we need to reset it back 
         }                                 //  to the user defined WhereClause
         catch (ParseException e)
         {
            throw new OAException(e.toString());
         }
      } 
       
   }

   /**
    * Handles the refresh, clear and create events of the KFF LOV page.
    */
   public void processFormRequest(OAPageContext pageContext,
                                  OAWebBean oawebbean)
   {
      OAWebBeanContainer table = (OAWebBeanContainer) oawebbean;
      String tableName = (Boolean.TRUE.equals(oawebbean.getAttributeValue("NEW_KFF_LOV_UI"))) ? ((OATableBean)
               oawebbean.findIndexedChildRecursive("kffLovTable")).getName() : ((OATableBean)
               oawebbean.findIndexedChildRecursive("lovTable")).getName();
     
      String source = pageContext.getParameter("source");
      String event = pageContext.getParameter("event");
      KeyFlexfield flex = (KeyFlexfield)oawebbean.getAttributeValue(FLEXFIELD_REFERENCE);

      String lovRefresh = pageContext.getParameter("FLEX_ALIAS_LOV_REFRESH");

      // Refresh of the KFF LOV search segments
      if ("Y".equals(lovRefresh))
      {
         // Criteria are pushed into the segments before their beans are enabled or disabled and
         // before the view is rebound.
         updateCCIDLovView(pageContext, oawebbean);

         OAWebBean kff = oawebbean.findIndexedChildRecursive(KFF_CONTAINER_NAME);

         ArrayList trustedParams = new ArrayList();

         // Only the LOV input beans in the container are handled. A bean tied to an enabled
         // segment is enabled, gets its LOV info put in the session and has its UI node name
         // recorded; a bean tied to a disabled segment is disabled. Every LOV input bean is added
         // as a partial page target.
         for (int i=0; i<kff.getIndexedChildCount(); i++)
         {
            OAWebBean aBean = (OAWebBean)kff.getIndexedChild(i);

            if (aBean instanceof OAMessageLovInputBean)
            {
               // get the flex segment reference
               Object segmentRef = aBean.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);
               if (segmentRef != null)
               {
                  Segment seg = (Segment)segmentRef;

                  if (seg.isEnabled())
                  {
                     ((OAMessageLovInputBean)aBean).setDisabled(false);
                     OAWebBeanFlexHelper.putSegmentLovInfoIntoSession(pageContext,
                                                                   aBean.getUINodeName(),
                                                                   seg);

                     trustedParams.add(aBean.getUINodeName());
                  }
                  else
                  {
                     ((OAMessageLovInputBean)aBean).setDisabled(true);
                  }
               }

               OAPartialPageRenderUtils.addPartialTargets(pageContext, aBean.getID());
            }
         }

         // The collected names are stored under "kff_container_kff_lov_trusted_parameters". When
         // none were collected, any value already under that key is left unchanged.
         if (trustedParams.size() > 0)
         {
            OAPageContextImpl context =
               (OAPageContextImpl)pageContext;

            context.putSessionValue(KFF_CONTAINER_NAME + "_kff_lov_trusted_parameters",
                                    trustedParams.toArray());
         }

         bindLOVView(pageContext, oawebbean);
      }
      if ((pageContext.getParameter("clear") != null) || "clear".equals(event))
      {
         // "Clear" button was pressed wipe out both the current flex values and the display values
         try
         {
            // Failures while clearing are swallowed, so the parent controller still processes the
            // request.
            flex.clearValues();
         }
         catch (Exception e)
         {
            // ignored
         }
      }
      else if (!pageContext.isLovEvent() && ((source == null) || !source.equals(tableName)))
      {
         // The create CCID button was pressed
	if ((pageContext.getParameter("create") != null) ||
            "create".equals(event))
        {
          try
          {
	    int ccid = -10;
            // With a user where clause, the lookup goes through getCCIDWithWhereClause. Otherwise
            // the combination is looked up with dynamic insertion off and retried with it on only
            // when the first call returns -20.
            if (whereClause != null)             // if user defined WhereClause exists
	    {
	      ccid = this.getCCIDWithWhereClause(flex, pageContext);
            }
            else
            {
              flex.setDynamicInsertion(false);
              ccid = flex.getCCID();

              if (ccid == -20)
              {
                flex.setDynamicInsertion(true);
                ccid = flex.getCCID();
              }
            }
           
            // A non-empty error stack does not stop the flow: one message becomes a dialog message
            // and the view is still rebound.
            ErrorStack errStack = flex.getErrorStack();
            if (errStack.getMessageCount() > 0)
            {
              // Only displays latest
              OAException ex = new OAException(errStack.nextMessage());
              pageContext.putDialogMessage(ex);
            }
          }
          catch (FlexException e)
          {
            throw new OAException(e.getErrorStack().getAllMessages());
          }
          finally
          {
            // Dynamic insertion is left on after every create attempt, whatever element 3 or the
            // profile override had set.
            flex.setDynamicInsertion(true);
          }
          bindLOVViewForCreateCombination(pageContext, oawebbean);
         }
         else
         {
            bindLOVView(pageContext, oawebbean);
         }
      }
      super.processFormRequest(pageContext, table);
   }

  /**
    * Parses a delimiter-separated concatenated KFF string and inserts 
    * each value into the appropriate Flex Segment. 
    * @param flex The Key Flexfield with the appropriate segments.
    * @param concatDisplay Concatenated KFF: "Val1:Val2:Val3"
    */
   private void setConcatenatedDisplay (KeyFlexfield flex, String concatDisplay)
   {
      // Only the first character of the flexfield delimiter is used; a backslash delimiter makes
      // tokenizeString throw IllegalArgumentException.
      String[] segments =
         tokenizeString(concatDisplay, flex.getDelimiter().charAt(0));

      int i = 0;
      boolean isAllSet = true;

      int n = flex.getSegmentCount();
      for (int j = 0; (j < n) && (i < segments.length); j++)
      {
         Segment seg = flex.getSegment(j);
         if (seg.isDisplayed())
         {
            if (seg.isEnabled())
            {
               String val = segments[i++];
               if ("%".equals(val)) // marker to indicate empty segment
               {
                  val = "";
               }
               try {
                  isAllSet &= seg.setDisplay(val);
               } catch (Exception e) {
                  isAllSet = false;
               }
            }
            else if (seg.isDependent())
            {
               i++;   // skip dependent segment
            }
         }
      }  
   }

   /**
    * Returns an array of segments in the concatenated KFF, based on the
    * delimiter.
    *
    * @param str The concatenated string.
    * @param delim The delimiter used in the concatenated string.
    * @return String[] As tokenized array of segments. An empty string is
    *   returned as an empty token.
    */
   private static String[] tokenizeString(String str, char delim)
   {
      // A backslash makes the next character literal, even when that character is the delimiter; a
      // lone backslash at the end is dropped. For example, with ':' the string "A:B\:C::D" gives
      // ["A", "B:C", "", "D"]. A null string gives an empty array, and an empty string gives one
      // empty token.
      final char DEFAULT_ESC_CHAR = '\\';

      char maskChar = DEFAULT_ESC_CHAR; // not a valid delimiter option.
      if (delim == maskChar)
      {
         throw new IllegalArgumentException(
            "The delimiter must not be equal to the escape character."
         );
      }

      ArrayList listStr = new ArrayList();
      if (str != null)
      {
         StringBuffer tempStr = new StringBuffer();
         char loopChar;

         for (int i = 0; i < str.length(); i++)
         {
            if ((loopChar = str.charAt(i)) == maskChar)
            {
               if (++i < str.length())
               {
                  tempStr.append(str.charAt(i));
               }
            }
            else if (loopChar == delim)
            {
               listStr.add(tempStr.toString());
               tempStr.setLength(0);
            }
            else
            {
               tempStr.append(loopChar);
            }
         }
         // The last token is added even when it is empty, so a trailing delimiter yields a
         // trailing empty string.
         listStr.add(tempStr.toString());
      }

      return (String[])listStr.toArray(new String[0]);
   }


  /**
   * Utility method for determining whether a given segment is part
   * of the qualified segments array.
   *
   * @param   seg             The segment to be tested.
   * @param   qualifiedSegs   The array of qualified segments.
   * 
   * @return true if the segment is part of the qualified segments array.
   */
   private boolean isSegmentQualified (Segment seg, Segment[] qualifiedSegs)
   {
      // Names are compared with equals, so matching is case-sensitive, and an empty qualified
      // array always returns false.
      String segName = seg.getName();
      for (int i = 0; i < qualifiedSegs.length; i++)
      {
         if (qualifiedSegs[i].getName().equals(segName))
         {
            return true;
         }
      }
      return false;
   }

   /**
    * Gets the combination ID using the user defined WhereClause. If no
    * combination is found (-50), the WhereClause for creating combinations
    * is tried; for an invalid combination (-20) the combination is created
    * with dynamic insertion enabled. The user defined WhereClause is always
    * set back afterwards.
    *
    * @return int Combination ID, or a negative error code.
    */
    private int getCCIDWithWhereClause(KeyFlexfield flex, OAPageContext pageContext)
    {
       int ccid = -99;

          try
          {
            // Whenever a message is stored, it is passed with the where clause, both here and in
            // the retries and the reset below.
            if (whereClauseErrMsg != null)
            {
            flex.setWhereClause(whereClause, whereClauseErrMsg); // if user defined WhereClause exits then try 
            }
            else
            {
            flex.setWhereClause(whereClause);
            }

            // The first lookup runs with dynamic insertion off, so it does not insert a new
            // combination.
            flex.setDynamicInsertion(false);
            ccid = flex.getCCIDObject().getCCID();

            if (ccid == -50)
            {
               if (whereClauseErrMsg != null)
               {
                 flex.setWhereClause(whereClauseCreateCCID, whereClauseErrMsg); // try whole WhereClause and see
               }
               else
               {
                 flex.setWhereClause(whereClauseCreateCCID); // try whole WhereClause and see
               }
                                                     // if combination exists in DB, if it does then set ccid 
                ccid = flex.getCCIDObject().getCCID();
                // The errors left by the first lookup are cleared only when the retry returns a
                // positive ID or -20; any other result keeps them for processFormRequest to show.
                if (ccid > 0 || ccid == -20)
                {
                  flex.getErrorStack().clear();
                }
            }
            else if (ccid > 0)
            {
              // Only a positive result from the first lookup sets existingCCID; a positive result
              // from the retry does not.
              existingCCID = true;
            }

            // Reached when either lookup returns -20. The create clause is applied, and the insert
            // runs in validate-only mode when disableAC is set.
            if (ccid == -20)
            {
              if (whereClauseErrMsg != null)
              {
                flex.setWhereClause(whereClauseCreateCCID, whereClauseErrMsg); // main WhereClause fails to validate - reset whereClause
              }                                              //  to the FULL WhereClause if it doesn't already exist in DB
              else
              {
                flex.setWhereClause(whereClauseCreateCCID); // main WhereClause fails to validate - reset whereClause
              }
  
            if (disableAC)
            {
             flex.setValidateOnlyEnabled(true);
            }

            flex.setDynamicInsertion(true);

            CCIDValue curCCID = flex.getCCIDObject();
            ccid = curCCID.getCCID();

            // When getCCIDRestrictedByWhereClause returns -60, the ID and the concatenated display
            // are put into request parameters with IS_PSEUDO_CCID set to "Y". Every key ends with
            // the current thread ID, so a reader must append the same ID.
            if (curCCID.getCCIDRestrictedByWhereClause() == -60)
            {
             String concatDisplay = flex.getConcatenatedDisplay();

             long threadId = Thread.currentThread().getId();

             pageContext.putParameter(OAKFFLovHelper.IS_PSEUDO_CCID + threadId, "Y");
             pageContext.putParameter(OAKFFLovHelper.PSEUDO_KFF_CCID + threadId, ccid);

             pageContext.putParameter(OAKFFLovHelper.PSEUDO_KFF_COMBINATION + threadId, concatDisplay);
            }
          }
        }
        catch (ParseException e)
        {
           throw new OAException(e.toString());
        }
        catch (FlexException e)
        {
           throw new OAException(e.toString());
        }
        finally
        {
          // Validate-only and insert-only are switched off on every exit, so no later flexfield
          // call inherits them.
          try
          {
            if (whereClauseErrMsg != null)
            {
             flex.setWhereClause(whereClause, whereClauseErrMsg); // now that the query is done we need to reset it back 
            }                                      //  to the WhereClause (even when exception occurs)
            else
            {
             flex.setWhereClause(whereClause);
            }
            flex.setValidateOnlyEnabled(false);
            flex.setInsertOnlyEnabled(false);
          }
          catch (ParseException e)
          {
            throw new OAException(e.toString());
          }
        }
         
          return ccid;
    }

   /*
    * Loop through all the flexMaps items and set the prfile values
    */
   private void populateFlexMapsValueforKFFLov(OAPageContext pageContext, OAFlexMaps flexMaps)
   {
     OAViewObject attachToVO = null;
     OAApplicationModule m = pageContext.getRootApplicationModule();
     OADBTransactionImpl tx =
       (OADBTransactionImpl)m.getOADBTransaction();
     ProfileStore ps = tx.getAppsContext().getProfileStore();
     Row currentRow = null, savedRow = null;
     boolean voWasFound = false;
     if (flexMaps != null && flexMaps.isEmpty() == false)
     {
       HashMap maps = flexMaps.getFlexMaps();
       Iterator iter = maps.keySet().iterator();
       try
       {
         while (iter.hasNext())
         {
           OAFlexMap flexMap = (OAFlexMap)maps.get((String)iter.next());
           if (flexMap == null) continue;
           Object key = flexMap.getReferenceValue();
           if (key instanceof OADataBoundValueViewObject)
           {
             // The parent row is looked up once, for the first view-object-bound map. voWasFound
             // is set even when the session holds no parent VO name or module, so the lookup is
             // never retried.
             if (voWasFound != true)
             {
               String lovItem = pageContext.getParameter("lovBaseItemName");
              
               //=========================================================================
               // Lookup the table parent VO name stored in the session
               //=========================================================================
               String tableParentVoName = 
                 (String)((OAPageContextImpl)pageContext).getSessionValue(lovItem+"_TABLE_PARENT_VO_NAME");

               OAApplicationModule tableParentAM = 
                (OAApplicationModule)((OAPageContextImpl)pageContext).getSessionValue(lovItem+"_TABLE_PARENT_AM");
               // Both session values keyed by lovBaseItemName are needed. If the named view object
               // is missing from that module, FND_VIEW_USAGE_NOT_FOUND is raised with the usage
               // and module names.
               if (tableParentVoName != null && tableParentAM != null)
               {
                 // Lookup the view object
                 attachToVO = (OAViewObject)tableParentAM.findViewObject(tableParentVoName);
                   
                 if (attachToVO == null)
                 {
                   MessageToken[] messageTokens =
                        { new MessageToken("VIEWUSAGE", tableParentVoName),
                          new MessageToken("AMNAME", 
                               tableParentAM.getName())
                        };
                   throw new
                     OAException("FND",
                                 "FND_VIEW_USAGE_NOT_FOUND",
                                 messageTokens);
                 }
                 
                 String lovRowNum = null;
               
                 // Save the current row before switching rows
                 savedRow = attachToVO.getCurrentRow();
               
                 //=========================================================================
                 // Lookup the row number that we set with the LOV value
                 //=========================================================================
                 lovRowNum = pageContext.getParameter("lovRowNum");
               
                 // should only do it if a row number was posted
                 if (lovRowNum != null)
                 {
                   // Get the row to switch to
                   currentRow = attachToVO.getRowAtRangeIndex(Integer.valueOf(lovRowNum));
                 }

                 // Making the posted row current lets the bound values below evaluate against that
                 // row instead of whichever row was current before.
                 if (currentRow != null)
                 {
                   attachToVO.getCurrentRow();
                   attachToVO.setCurrentRow(currentRow);
                 } 
               }              
               voWasFound = true;
             }                      

             Object value =  ((OAAbstractBoundValue)key).getValue(pageContext.getRenderingContext());
             String name =  flexMap.getName();
             String strValue = null;
             if (value != null)
             {
               if (value instanceof Date) strValue = pageContext.getOANLSServices().dateToString((Date)value);
               else strValue = value.toString();
             }

             if(name != null) ps.setProfile(name, strValue);
           }
         }
       }
       finally
       {
         // switch back to the saved row
         if (savedRow != null && attachToVO != null )
         {
           attachToVO.setCurrentRow(savedRow);
         }
       }
     }     
   }

  /**
    * Returns the profile value, given a valid profile expression. 
    * @param pageContext The current OA pageContext.
    * @param expression The profile expression. Example: ":$PROFILES$.PROFILE_NAME"
    * @return String The value of the profile named in the expression, or null
    */
   public String resolveProfileValue (
      OAPageContext   pageContext, 
      String          expression)
   {
      String retVal     = null;
      String profileExp = null;

      // The expression is trimmed first, and the prefix match is case-sensitive. For example, "
      // :$PROFILES$.FOO " looks up profile FOO in the root module's profile store, while "FOO" or
      // null returns null without any lookup.
      if (expression != null)
      {
         profileExp = expression.trim();
        
         if (profileExp.startsWith(":$PROFILES$."))
         {
            // 12 is the length of ":$PROFILES$.", so what remains is the bare profile name.
            profileExp = profileExp.substring(12); // get everything after the delimiter ":$PROFILES$."
         } else
         {
            // Not a properly formatted profile expression...
            profileExp = null;
         }            
      }

      if (profileExp != null)
      {
         OADBTransactionImpl tx =
            (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
         String profileName = profileExp;
      
         ProfileStore profileStore = tx.getAppsContext().getProfileStore();
         retVal  = profileStore.getProfile(profileName);
      }
      return retVal;
   }

  
  /**
   * Applies the posted LOV search criteria to the flex segments and sets
   * the partial query values of the code combination LOV.
   * 
   * @param  pageContext   
   * @param  oawebbean     
   */
  private void updateCCIDLovView(OAPageContext pageContext, OAWebBean oawebbean)
  {
    // Unlike createLOVView, this ignores the passivation-test value and builds no view object;
    // processFormRequest rebinds with bindLOVView after calling it.
    String mainCriteria = pageContext.getParameter("lovMainCriteria");

    pageContext.getApplicationModule(oawebbean);
    KeyFlexfield flex =
      (KeyFlexfield)oawebbean.getAttributeValue(FLEXFIELD_REFERENCE);
    CodeCombinationLov codeCombLov = null;

    try
    {
      if (mainCriteria != null)
      {
        // kffSearchText-Display Label::txtKFF
        mainCriteria = mainCriteria.substring(mainCriteria.indexOf("::") + 2);

        try
        {
          mainCriteria = oracle.apps.fnd.framework.webui.OAUrl.decode(pageContext, 
                                     mainCriteria, "utf-8");
        }
        catch (Exception e)
        {
          throw new OAException("Exception decoding criteria input: " +
                                e.getMessage());
        }

        if (mainCriteria != null && !mainCriteria.equals(""))
        { // value used for advance search
          setConcatenatedDisplay(flex, mainCriteria);
        }
      }

      codeCombLov = flex.getCodeCombinationLov();

      // Reset all partial query values first
      for (int q = 0; q < flex.getSegmentCount(); q++)
      {
        codeCombLov.setPartialQueryValue(q, null);
      }

      for (int j = 0; j < flex.getSegmentCount(); j++)
      {
        String partialValue = flex.getSegment(j).getValue().getDisplay();

        if (partialValue != null && !"".equals(partialValue.trim()))
        {
          codeCombLov.setPartialQueryValue(j, partialValue);
        }
      }
    }
    catch (FlexException e)
    {
      throw new OAException(e.toString());
    }
  } 
}
