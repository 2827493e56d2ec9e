/*
 * Binds data-driven web beans to their values: a value lives either in the current row of a view
 * object, found through the bean's view usage name, or in a page-level dictionary named
 * "_NON_VIEW_OBJECT_DATA". getValue reads a value and normalizes it for display. setValue writes a
 * value back, skipping values the equal* methods judge unchanged, and loads uploaded file content,
 * with an optional virus scan. convertParameterToViewAttribute turns posted strings into typed
 * values and raises data creation errors when validating. Before a row is used, getViewObjectRow
 * compares its keys once with the key parameters posted with the form and redirects to a
 * stale-data page when they differ.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OADataCreationException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.SymantecVirus;
import oracle.apps.fnd.framework.attachments.util.VirusScanner;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.server.OAAttachmentServerUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDownload;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFileUpload;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.validate.Formatter;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.apps.fnd.framework.OAFwkConstants;

public abstract class OAWebBeanDataAttributeHelper extends OAWebBeanDataHelper
{
  public static final String RCS_ID =
    "$Header: OAWebBeanDataAttributeHelper.java 120.24.12020000.12 2019/04/09 14:29:36 devuser ship $";
  /**
   * Evaluated when the class loads, so the header string is registered with VersionInfo under the
   * webui package before any helper is used.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(
      RCS_ID,
      "oracle.apps.fnd.framework.webui");

  /**
   * Subclasses build the concrete bean for the metadata and bean name; everything else in this
   * class works on the OAWebBeanDataAttribute view of that bean.
   */
  protected abstract OAWebBean
    createWebBean(OAPageContext pageContext,
                  OAWebBeanMetaData metaData,
                  String beanName);

  public void initialize(OAWebBean oaWebBean,
                         String idForChildren)
  {
    // The superclass runs first, so the validater below is added on top of whatever the base
    // initialization set on the bean.
    super.initialize(oaWebBean, idForChildren);

    // every data attribute gets a validater bound to its value
    OAWebBeanDataAttribute dataBean = (OAWebBeanDataAttribute) oaWebBean;
    OABoundValueOnSubmitValidater oav = new OABoundValueOnSubmitValidater(dataBean);
    // Later reads of ON_SUBMIT_VALIDATER_ATTR go through this entry: setValue, getText and
    // convertParameterToViewAttribute read it as a date validater or Formatter.
    dataBean.setAttributeValue(ON_SUBMIT_VALIDATER_ATTR, oav);
  }

  /**
   * Runs only in developer mode, from setMetaDataProperties. It reports at most one message per
   * item. The size check needs the two types to be equal and the type check needs them to differ,
   * so both can never fire together. It returns silently whenever the view object or attribute
   * can't be found.
   */
  private void checkDataTypeMismatch(OAPageContext pageContext,
                                     OAWebBeanMetaData metaData)
  {
    String bindName = metaData.getUINodeName(pageContext); //  metadata attribute name, not view attribute
    String akDataType = metaData.getDataType(pageContext);
    String viewName = metaData.getViewAttributeName(pageContext);
    String voUsageName = metaData.getViewUsageName(pageContext);
    String err = null;
    String regionCode = metaData.getRegionCode(pageContext);
    String style = metaData.getStyle(pageContext);

    int maxLength = metaData.getAttributeValueLength(pageContext);
    OAApplicationModule rootAm;
    OAViewObject vo = null;

    // Both names are needed to locate a view attribute; without either one, nothing is checked.
    if ((voUsageName != null) && (viewName != null))
    {
      // find the view attribute referenced by this item and compare its type
      // with the metadata type
      rootAm = pageContext.getRootApplicationModule();

      vo = (OAViewObject)rootAm.findViewObject(voUsageName);

      if (vo == null)
      {
        // look for the view object in the nested application modules, which have
        // to be loaded completely first
        ((ApplicationModuleImpl)rootAm).finishLoadingComponents(false);

        // finishLoadingComponents runs before this call so that nested modules not yet created are
        // part of the name list. Only the direct children of the root module are searched.
        String[] amNames = (String[])rootAm.getApplicationModuleNames();
        if (amNames == null || amNames.length == 0)
          return;

        // The first nested module holding a view object with this usage name wins; later modules
        // are not consulted.
        for (int i = 0; i < amNames.length; i++)
        {
          OAApplicationModule a =
            (OAApplicationModule)rootAm.findApplicationModule(amNames[i]);
          vo = (OAViewObject)a.findViewObject(voUsageName);
          if (vo != null)
            break;
        }

        // A usage name that matches no view object anywhere is not reported here.
        if (vo == null)
          return;
      }

      // An unknown view attribute name returns without any message.
      AttributeDef attrDef = vo.lookupAttributeDef(viewName);
      if (attrDef == null)
        return;

      // The SQL type id of the view attribute is turned into a type name, which the next steps
      // rename to the metadata spelling. For example, NUMERIC becomes NUMBER and VARCHAR becomes
      // VARCHAR2.
      int voType = attrDef.getSQLType();
      String akType = AttributeDefImpl.getSQLTypeIdToString(voType);

      // map SQL type names onto the metadata type names so that only a real
      // mismatch is reported
      if (akType.equals("NUMERIC"))
        akType = "NUMBER";
      if (akType.equals("VARCHAR"))
        akType = "VARCHAR2";

      // BIT view attributes count as BOOLEAN items, so a BOOLEAN item on a BIT column is not
      // reported.
      if ("BIT".equals(akType))
        akType = "BOOLEAN";

      // a datetime item may be bound to a date or timestamp view attribute
      if ("DATETIME".equalsIgnoreCase(akDataType) &&
          ("DATE".equalsIgnoreCase(akType) ||
           "TIMESTAMP".equalsIgnoreCase(akType)))
      {
        // Returning here also skips the length check. A DATETIME item on a DATE column therefore
        // gets no message at all.
        return;
      }

      // no checks when the view attribute has no precision
      int viewAttrLength = attrDef.getPrecision();
      // A precision of zero ends the check before the type comparison as well. A mismatched
      // attribute without precision is never reported.
      if (viewAttrLength == 0)
        return;

      // length check for text inputs and lov text inputs
      if ((maxLength != viewAttrLength) &&
          akType.equals(akDataType) &&
          ("MESSAGE_TEXT_INPUT".equals(style) || "MESSAGE_LOV_TEXT_INPUT".equals(style)))
      {
        // The sizes are turned into message token text. For example, an item length of 80 on a
        // VARCHAR2 attribute of precision 240 yields AK_SIZE "80" and VO_SIZE "240" in
        // FND_AK_VO_SIZE_MISMATCH.
        Integer vosizeInteger = IntegerUtils.getInteger(maxLength);
        String vosizeStr = vosizeInteger.toString();
        Integer viewAttrlengthInteger = IntegerUtils.getInteger(viewAttrLength);
        String viewAttrlengthStr = viewAttrlengthInteger.toString();
        err = pageContext.getMessage("FND", "FND_AK_VO_SIZE_MISMATCH",
                                     new MessageToken[]
                                     { new MessageToken("AK_ATTR", bindName),
                                       new MessageToken("AK_SIZE", vosizeStr),
                                       new MessageToken("VO_ATTR", viewName),
                                       new MessageToken("VO_SIZE", viewAttrlengthStr),
                                       new MessageToken("REGION", regionCode)
                                     });

        // Both messages are built as ERROR-level OAExceptions and passed to the page context
        // implementation's developer exception handling rather than thrown here.
        OAException e = new OAException(err, OAException.ERROR);
        ((OAPageContextImpl)pageContext).raiseDeveloperException(e);
      }

      // log a type mismatch exception
      if (!akType.equals(akDataType) && !"MESSAGE_DOWNLOAD".equals(style) &&
          !"LINK_BEAN".equals(style))
      {
        // Download and link items are excluded from the type comparison. Every other style whose
        // normalized view type differs from the metadata type gets FND_AK_VO_ATTR_MISMATCH.
        err = pageContext.getMessage("FND", "FND_AK_VO_ATTR_MISMATCH",
                                     new MessageToken[]
                                     { new MessageToken("AK_ATTR", bindName),
                                       new MessageToken("AK_TYPE", akDataType),
                                       new MessageToken("VO_ATTR", viewName),
                                       new MessageToken("VO_TYPE", akType),
                                       new MessageToken("REGION", regionCode)
                                     });

        OAException e = new OAException(err, OAException.ERROR);
        ((OAPageContextImpl)pageContext).raiseDeveloperException(e);
      }

    }
  }

  // copies the data attribute properties from the metadata onto the bean
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean oaWebBean, final OAWebBeanMetaData metaData,
                                       final String metaDataObjectName)
  {
    // The base properties are copied first; this method only adds the data-attribute-specific
    // ones.
    super.setMetaDataProperties(pageContext, oaWebBean, metaData, metaDataObjectName);

    OAWebBeanDataAttribute dataAttr = (OAWebBeanDataAttribute) oaWebBean;

    // for the base attribute we set the type property and the view attribute name
    String dataType = metaData.getDataType(pageContext);
    // getDataType reads DATA_TYPE before anything else, so this metadata type decides every later
    // type-driven branch, even when the view attribute's own type differs.
    dataAttr.setAttributeValue(DATA_TYPE, dataType);

    String viewAttr = metaData.getViewAttributeName(pageContext);
    dataAttr.setViewAttributeName(viewAttr);

    // The type check runs after the data type and view attribute name are set, and only in
    // developer mode.
    if (pageContext.isDeveloperMode())
      this.checkDataTypeMismatch(pageContext, metaData);

    // ---------------------------------------------------------------------------
    //                            common properties we go and fetch from the metadata
    // ---------------------------------------------------------------------------

    oaWebBean.setQueryable(metaData.isQueryable(pageContext));
    // Copied as stored in the metadata, without expression handling, for both JRAD and AK items.
    oaWebBean.setAttributeValue(SELECTIVE_SEARCH_CRITERIA,
                                metaData.getAttribute(pageContext, SELECTIVE_SEARCH_CRITERIA));

    // ---------------------------------------------------------------------------
    //                            JRAD instance specific settings
    // ---------------------------------------------------------------------------

    // JRAD properties may be expressions
    if (metaData.isJRADInstance())
    {
      // Each JRAD value goes through OAExpressionUtils.handleExpression with the bean attribute it
      // will be stored under and String as the expected type, and the result is stored as is.
      Object rawAttr = metaData.getAttribute(pageContext, REQUIRED_ATTR);
      rawAttr =
          OAExpressionUtils.handleExpression(pageContext, oaWebBean, rawAttr, REQUIRED_ATTR,
                                             String.class);
      oaWebBean.setAttributeValue(REQUIRED_ATTR, rawAttr);

      // One metadata value, SORTABLE_STATE, feeds both SORTABLE and SORTABLE_STATE; this branch
      // never reads a separate SORTABLE value from the metadata.
      Object sortableStateAttr = metaData.getAttribute(pageContext, SORTABLE_STATE);
      rawAttr =
          OAExpressionUtils.handleExpression(pageContext, oaWebBean, sortableStateAttr, SORTABLE,
                                             String.class);
      oaWebBean.setAttributeValue(SORTABLE, rawAttr);

      rawAttr =
          OAExpressionUtils.handleExpression(pageContext, oaWebBean, sortableStateAttr, SORTABLE_STATE,
                                             String.class);
      oaWebBean.setAttributeValue(SORTABLE_STATE, rawAttr);
    }

    // ---------------------------------------------------------------------------
    //                           AK style attributes
    // ---------------------------------------------------------------------------

    else
    {
      // AK metadata goes through the typed setters rather than through expression handling.
      oaWebBean.setRequired(metaData.getRequired(pageContext));
      oaWebBean.setSortable(metaData.isSortable(pageContext));
      dataAttr.setSortableState(metaData.getSortableState(pageContext));
    }

    // The sort-by attribute, total function, sort sequence and export-by attribute are copied for
    // JRAD and AK items alike.
    String sbViewName = metaData.getSortByAttributeName(pageContext);
    dataAttr.setSortByAttributeName(sbViewName);

    oaWebBean.setTabularFunctionCode(metaData.getTotalFunction(pageContext));
    dataAttr.setSortSequence(metaData.getSortSequence(pageContext));

    dataAttr.setExportByViewAttrName((String)metaData.getAttribute(pageContext,
                                                                   EXPORTBY_VIEW_ATTR_NAME));

    // ---------------------------------------------------------------------------
    //                            cosmetic attributes here
    // ---------------------------------------------------------------------------
    String ln = (String)metaData.getAttribute(pageContext, LABELED_NODE_ID_ATTR);
    // The labeled node id is set only when present, so a value the bean already holds is not
    // replaced by null.
    if (ln != null)
    {
      oaWebBean.setAttributeValue(LABELED_NODE_ID_ATTR, ln);
    }
  }

  // returns the value as stored in the view object row or the non view object data
  Object getValueWithoutDataTypeConversion(OAPageContext pageContext, OAWebBean oaWebBean)
  {
    // Returns the raw stored object, such as a BC4J Date or Number. getValue and setValue both
    // build on it; setValue compares this raw form against the incoming value.
    OAWebBeanDataAttribute dataBean = (OAWebBeanDataAttribute) oaWebBean;

    Row row = null;
    Object value = null;

    String viewUsageName = dataBean.getViewUsageName();
    // The dictionary path is keyed by the data attribute name, while the row path below reads the
    // view attribute name.
    String viewAttrName = dataBean.getDataAttributeName();

    // Download beans read from the dictionary even when they carry a view usage.
    if ((viewUsageName == null) || ((viewUsageName != null) &&
                                    (oaWebBean instanceof OAWebBeanDownload)))
    {
      OADictionaryDataString dictData =
        (OADictionaryDataString)(pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA"));

      // values which are not bound to a view object
      if (dictData != null)
        value = dictData.selectValue(null, viewAttrName);
    }
    else // we need to check a rowset exists
    {
      // A view usage whose view object can't be found gives a null value, not an error.
      RowSet rowSet = getViewObjectRowSet(pageContext, dataBean);
      if (rowSet != null)
      {
        String attr = dataBean.getViewAttributeName();

        // A bean with a view usage but no view attribute name is a configuration error and raises
        // FND_VO_ATTR_IS_NULL.
        if (attr == null)
        {
          throw new OAException("FND", "FND_VO_ATTR_IS_NULL",
                                new MessageToken[]
                                { new MessageToken("VIEWUSAGE", viewUsageName),
                                  new MessageToken("REGIONITEM", dataBean.getUINodeName()) });
        }

        // The row lookup here runs without the key check; see getViewObjectRow for the row choice.
        row = getViewObjectRow(pageContext, dataBean);

        if (row == null)
        {
          value = null;
        }
        else
        {
          try
          {
            value = row.getAttribute(attr);
          }
          catch (NoDefException ne)
          {
            // An attribute name the row doesn't define is turned into FND_VO_NOT_FOUND, naming the
            // attribute, usage and region item.
            throw new OAException("FND", "FND_VO_NOT_FOUND",
                                  new MessageToken[]
                                  { new MessageToken("VOATTR", attr),
                                    new MessageToken("VIEWUSAGENAME", viewUsageName),
                                    new MessageToken("REGIONITEM", dataBean.getUINodeName()) });
          }
        }
      }
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
      pageContext.logUserEvent(this,
                               "View:" + viewUsageName + " ,Attribute:" + viewAttrName +
                               " , Return Value without datatype conversion :" + value,
                               4);

    return value;
  }

  /**
   * Gives the display form of the raw value. For example, "  " becomes null; a BC4J Date becomes
   * java.sql.Date when DATA_TYPE is "DATE" and Timestamp otherwise; a BC4J Number 12.5 becomes
   * "12.5"; a java.util.Date is kept; Boolean.TRUE becomes "true".
   */
  public Object getValue(OAPageContext pageContext, OAWebBean oaWebBean)
  {
    // get our value from the view layer
    Object value = getValueWithoutDataTypeConversion(pageContext, oaWebBean);

    // normalize the value: blank strings become null, BC4J dates become JDBC types
    // and everything else except dates becomes a string
    if (value != null)
    {
      // Whitespace-only strings count as empty, so a stored "   " reads as null.
      if (value instanceof String && ((String)value).trim().length() == 0)
      {
        value = null;
      }
      else if (value instanceof Date)
      {
        // conversion to JDBC java types here
        String dataType = (String)oaWebBean.getAttributeValue(DATA_TYPE);
        // DATA_TYPE is read directly from the bean, without getDataType's fallback, so a bean with
        // no type set gets a Timestamp.
        if ("DATE".equals(dataType))
        {
          // get the date part exclusively and return a java.sql.Date
          value = ((Date)value).dateValue();
        }
        else
        {
          // return a timestamp
          value = ((Date)value).timestampValue();
        }
      }
      else if (value instanceof oracle.jbo.domain.Number)
      {
          value = value.toString();
      }
      else if (value instanceof java.util.Date)
      {
        // We do nothing here if we get a date
      }
      else
      {
        value = value.toString();
      }
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
    {
      OAWebBeanDataAttribute dataBean = (OAWebBeanDataAttribute) oaWebBean;
      String viewUsageName = dataBean.getViewUsageName();
      String viewAttrName = dataBean.getDataAttributeName();

      pageContext.logUserEvent(this,
                               "View:" + viewUsageName + " ,Attribute:" + viewAttrName +
                               " , Return Value:" + value, 4);
    }
    return value;
  }

  // sets the value into the current row of the view object or into the non view object data
  public void setValue(OAPageContext pageContext, OAWebBean oaWebBean, Object value)
  {
    // The public entry never asks for the key check; only the package-private overload can turn it
    // on.
    setValue(pageContext, oaWebBean, value, false);
  }

  /*  compareCurrentKeys turns on the check of the current row's keys against the
   *  keys posted with the form before the value is set. */
  void setValue(OAPageContext pageContext,
                OAWebBean oaWebBean,
                Object value,
                boolean compareCurrentKeys)
  {
    // Flow: compare with the stored value, normalize the new value, then write it either to the
    // view object row, with file-upload handling, or to the non view object dictionary.
    OAWebBeanDataAttribute dataAttr = (OAWebBeanDataAttribute) oaWebBean;

    // an unchanged value is not set again, except for BLOBs
    Object prevVal = getValueWithoutDataTypeConversion(pageContext, dataAttr);
      // BLOB items always take the write path, so a new upload is stored even if the comparison
      // would call it equal. Any other item whose value compares equal returns early, without
      // writing or logging.
      if("BLOB".equals(this.getDataType(pageContext,oaWebBean)) || !equalValues(pageContext, dataAttr, prevVal, value))
      {
        if (value != null)
        {
          // The comparison above sees the value before this step, so a blank string is compared as
          // a string and then stored as null.
          if (value instanceof String && ((String)value).trim().length() == 0)
          {
            // blank strings are stored as null
            value = null;
          }
          else if (value instanceof java.util.Date)
          {
            // The date is formatted with the bean's validater before the conversion, so the
            // formatted text can go into the invalid-date message.
            String formattedDate = null;
            OADateValidater dv =
              (OADateValidater)oaWebBean.getAttributeValue(pageContext.getRenderingContext(),
                                                           ON_SUBMIT_VALIDATER_ATTR);

            try
            {

              // Going through a Timestamp keeps the milliseconds of the incoming date in the BC4J
              // Date that replaces it.
              Timestamp dvTime =
                new Timestamp(((java.util.Date)value).getTime());
              formattedDate =
                  dv.formatObject(value, pageContext.getRenderingContext().getLocaleContext());
              value = new Date(dvTime);
            }
            catch (IllegalArgumentException exp)
            {
              // Only text input beans report an invalid date; other beans keep the original
              // java.util.Date and go on to the write.
              if (oaWebBean instanceof TextInputBean)
              {
                this.raiseDataCreationException(pageContext, true, dataAttr, value,
                                                "FND", "FND_FWK_INVALID_DATE",
                                                new MessageToken[]
                                                { new MessageToken("DATE",
                                                                   formattedDate.toString()) },
                                                (byte)0, (Exception[])null);

              }
            }
            catch (Exception p)
            {
              // Other failures are only logged at statement level; the java.util.Date is written
              // unchanged.
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("fnd.framework.webui.OAWebBeanDataAttributeHelper.setValue()",
                                             "The call to BC4J Date object failled with an Exception",
                                             OAFwkConstants.STATEMENT);
            }
          }
          else if (value instanceof Number)
          {
            // handle number conversion
            try
            {
              // Any java Number, BigDecimal included, is wrapped as a BC4J Number; if the wrapping
              // fails with SQLException, the original object is written.
              value = new oracle.jbo.domain.Number((Number)value);
            }
            catch (SQLException ne)
            {
              // keep the original value
            }
          }
        }

        // The data object name picks the target: any name other than the reserved dictionary name
        // means a view object row.
        String dataObjectName = dataAttr.getDataObjectName();
        if (!"_NON_VIEW_OBJECT_DATA".equals(dataObjectName))
        {
          String viewAttrName = dataAttr.getViewAttributeName();
          RowSet rowSet = getViewObjectRowSet(pageContext, dataAttr);
          // With no row set or no view attribute name, nothing is written and no error is raised.
          if (rowSet != null && viewAttrName != null)
          {
            // compareCurrentKeys arrives as the force flag, so only callers of the four-argument
            // overload trigger the posted-key comparison.
            Row row = getViewObjectRow(pageContext, dataAttr, compareCurrentKeys);
            if (row == null)
            { // stale data
              String viewUsageName = dataAttr.getViewUsageName();
              String errMsg = null;
              // The cause text is built only in developer, diagnostic or statement-logging mode;
              // otherwise the redirect gets a null message.
              if (pageContext.isDeveloperMode() || pageContext.isDiagnosticMode() ||
                  pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              {
                // The message names the view object's full name when it can be found, and
                // otherwise the bare usage name.
                OAViewObject vo =
                  ((viewUsageName == null) ?
                                       null :
                                       (OAViewObject)getApplicationModule(pageContext, oaWebBean).findViewObject(viewUsageName));

                if (vo != null)
                  errMsg =
                      pageContext.getMessage("FND", "FND_STALE_DATA_CAUSE4",
                                             new MessageToken[]
                                             { new MessageToken("VONAME", vo.getFullName()) });
                else
                  errMsg =
                      pageContext.getMessage("FND", "FND_STALE_DATA_CAUSE4",
                                             new MessageToken[]
                                             { new MessageToken("VONAME", viewUsageName) });
              }
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  pageContext.writeDiagnostics("fnd.framework.webui.OAWebBeanDataAttributeHelper",
                                               "The requested page contains stale data. Cause: " +
                                               errMsg, OAFwkConstants.STATEMENT);

              // A missing row is treated as stale data and sent to the stale-data error page.
              OADialogManager.redirectToStaleDataErrorPage(pageContext, errMsg);
            }

           	/* File uploads into a Blob, Clob or Varchar2 attribute: the uploaded
            * file is fetched from the cache and converted to the attribute's type.
            */

            if (("BLOB".equals(this.getDataType(pageContext,oaWebBean)) ||
            		"CLOB".equals(this.getDataType(pageContext,oaWebBean)) ||
            		"VARCHAR2".equals(this.getDataType(pageContext,oaWebBean)))
            	&&
            		oaWebBean instanceof OAWebBeanFileUpload
            )
            {
            	// The UI node name is the key under which the uploaded file was cached, both
            	// inside and outside a table.
            	String th = oaWebBean.getUINodeName();
            	BlobDomain b = null;
            	String filename = null;
            	String mimetype = null;
            	// The nearest table ancestor decides where the upload is looked up.
            	OAWebBean wt = (OAWebBean) OAWebBeanUtils.findParentByType(oaWebBean,
                        null,
                        OAWebBeanTable.class);

            	// inside a table the file comes from the table file parameters,
            	// otherwise from the named data object of the bean
            	if (wt != null)
            	{
            		// Table uploads are read through table file parameters keyed by node name and
            		// table name. The content sits under the file name as key; for a file "a.txt",
            		// the blob is stored under "a.txt".
            		String itemName = ((OAWebBeanTable) wt).getName(pageContext);

            		filename = (String)((OAPageContextImpl)pageContext).getTableFileParameter(th,itemName,"UPLOAD_FILE_NAME");
            		mimetype = (String)((OAPageContextImpl)pageContext).getTableFileParameter(th,itemName,"UPLOAD_FILE_MIME_TYPE");
            		b = (BlobDomain) ((OAPageContextImpl)pageContext).getTableFileParameter(th,itemName,filename);
            	}
            	else
            	{
            		// Outside a table, the named data object holds the file name, the mime type
            		// and, under the file name as key, the content.
            		DictionaryData data = (DictionaryData) pageContext.getNamedDataObject(th);
            		if (data != null)
            		{
            			filename = (String) data.selectValue(null,"UPLOAD_FILE_NAME");
            			mimetype = (String) data.selectValue(null,"UPLOAD_FILE_MIME_TYPE");
            			b = (BlobDomain) data.selectValue(null,filename);
            			// release the cached file content
            			data.put(filename,null);
            		}
            	}
            	// When no content was found, the value becomes null, so the attribute is cleared.
            	if (b != null)
            	{
            		// FND_DISABLE_VIRUS_SCAN is read as a profile string and only its value "N"
            		// matters below.
            		String bypassProfile = pageContext.getProfile("FND_DISABLE_VIRUS_SCAN");
            		OAWebBeanFileUpload fileUploadBean = (OAWebBeanFileUpload)oaWebBean;

            		// the bean's virus scan setting is stored once per transaction
            		if(pageContext.getTransactionValue("virusScanEnabled")==null)
            		{
                		// The first upload in a transaction decides the flag; when the bean
                		// attribute is null, nothing is stored and the next upload checks again.
                		Boolean virusScanValue = (Boolean)fileUploadBean.getAttributeValue(ATTACH_VIRUS_SCAN);

                		if(virusScanValue != null && virusScanValue )
                				pageContext.putTransactionValue("virusScanEnabled","Y");
                		else if(virusScanValue != null && !virusScanValue )
            				pageContext.putTransactionValue("virusScanEnabled","N");

            		}

            		// Scanning runs when the transaction flag is "Y" or the profile is "N", both
            		// compared case-insensitively. With flag "N" and a null profile, the raw
            		// upload is used.
            		if ("Y".equalsIgnoreCase( (String) pageContext.getTransactionValue("virusScanEnabled") ) ||
            				"N".equalsIgnoreCase(bypassProfile))
            		{
            			OAApplicationModule rootApp = pageContext.getRootApplicationModule();
            			// The scanned bytes go into a new BlobDomain, which then replaces the
            			// cached blob as the upload content.
            			BlobDomain bb = new BlobDomain();
            			new OAAttachmentServerUtils();
            			scanForVirus(rootApp, filename,b,bb);
            			b = bb;
            		}

            		// The data type is looked up again for each branch; a BLOB attribute takes the
            		// blob directly.
            		if ("BLOB".equals(this.getDataType(pageContext,oaWebBean))) {
            			value = (BlobDomain) b;
            		}
            		else if ("CLOB".equals(this.getDataType(pageContext,oaWebBean))) {
            			// Only text-like uploads may go into a CLOB: "text/…", octet-stream, x-sas
            			// and vnd.ms-excel, compared in lower case. For example, "TEXT/PLAIN"
            			// passes and "image/png" raises FND_FILE_DATATYPE_MISMATCH.
            			if (!mimetype.toLowerCase().startsWith("text/")
            					&& !"application/octet-stream".equals(mimetype.toLowerCase())
            					&& !"application/x-sas".equals(mimetype.toLowerCase())
            					&& !"application/vnd.ms-excel".equals(mimetype.toLowerCase()))
            			{
            				throw new OAException("FND",
            						"FND_FILE_DATATYPE_MISMATCH");
            			}
            			else
            			{
            				value = (ClobDomain) this.convertBlobDomain2ClobDomain(pageContext, b);
            			}
            		}
            		else if ("VARCHAR2".equals(this.getDataType(pageContext,oaWebBean))) {
            			// A VARCHAR2 target accepts the same mime types as the CLOB branch and
            			// gets the content decoded into one String.
            			if (!mimetype.toLowerCase().startsWith("text/")
            					&& !"application/octet-stream".equals(mimetype.toLowerCase())
            					&& !"application/x-sas".equals(mimetype.toLowerCase())
            					&& !"application/vnd.ms-excel".equals(mimetype.toLowerCase()))
            			{
            				throw new OAException("FND",
            						"FND_FILE_DATATYPE_MISMATCH");
            			}
            			else
            			{
            				value = (String) this.convertBlobDomain2String(pageContext, b);
            			}
            		}

            		// Update additional attributes for content type and file name if they
            		// are bound to view attributes
            		Object ao = ((BaseMutableUINode)oaWebBean).getAttributeMap().getAttribute(null,
            				FILE_CONTENT_TYPE);
            		// When the FILE_CONTENT_TYPE attribute is bound to a view attribute, the
            		// upload's mime type is written to that attribute of the same row.
            		String vo_ua_ct = null;
            		if (ao != null && ao instanceof OADataBoundValueViewObject) {
            			OADataBoundValueViewObject adbvvo = (OADataBoundValueViewObject)ao;
            			vo_ua_ct = adbvvo.getViewAttributeName(pageContext);
            		}
            		if (vo_ua_ct != null) {
            			row.setAttribute(vo_ua_ct, mimetype);
            		}
            		// The DOWNLOAD_FILE_NAME attribute works the same way and receives the
            		// uploaded file name.
            		ao = ((BaseMutableUINode)oaWebBean).getAttributeMap().getAttribute(null,
            				DOWNLOAD_FILE_NAME);
            		String vo_ua_fn = null;
            		if (ao != null && ao instanceof OADataBoundValueViewObject) {
            			OADataBoundValueViewObject adbvvo = (OADataBoundValueViewObject)ao;
            			vo_ua_fn = adbvvo.getViewAttributeName(pageContext);
            		}
            		if (vo_ua_fn != null) {
            			row.setAttribute(vo_ua_fn, filename);
            		}
            	}
            	else {
            		// The attribute is set to null when the upload cache held no content.
            		value= null;
            	}
            } 
            // Set the row attribute with the value.
            row.setAttribute(viewAttrName, value);

            // outside of a table the row is registered as dirty so that it is error checked
            if (dataAttr.getAttributeValue(PARENT) == null ||
                OAWebBeanUtils.findParentByType(dataAttr, null, OAWebBeanTable.class) == null)
            {
              // An empty or missing baseAppMod parameter means the default page context; any other
              // value registers the row as an LOV dirty row instead.
              String baseAppMod = OAPageContextImpl.getUrlParameter(pageContext, "baseAppMod");
              boolean runningInDefaultContext =
                baseAppMod == null || baseAppMod.equals("");

              if (runningInDefaultContext)
              {
                ((OAPageContextImpl)pageContext).getPageErrorHandler().addDirtyRowPage(row);
              }
              else
              {
                ((OAPageContextImpl)pageContext).getPageErrorHandler().addDirtyRowLov(row);
              }

              // The row is registered before this check, so a bean without a UI node name raises
              // FND_NO_FIELD_NAME after its value was already written.
              if (dataAttr.getUINodeName() == null)
              {
                throw new OAException("FND", "FND_NO_FIELD_NAME");
              }
            }
          }
        }
        else
        {
          // set a value in the non view object data
          String key = dataAttr.getDataAttributeName();
          // A bean without a data attribute name writes nothing to the dictionary.
          if (key != null)
          {
            OADictionaryDataString dictData =
              (OADictionaryDataString)(pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA"));
            // The dictionary is created on first use and put back after every write, so later
            // reads in getValueWithoutDataTypeConversion find it.
            if (dictData == null)
            {
              dictData = new OADictionaryDataString();
              pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", dictData);
            }
            dictData.put(key, value);
            pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", dictData);
          }
        }
      }
      else
      {
        // unchanged value, nothing to set
        return;
      }

    // Logs the raw previous value next to the value actually written, after normalization.
    if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
      pageContext.logUserEvent(this,
                               "OldValue:" + prevVal + " ,New Value:" + value, 5);

  }

  /**
   * Exposes the superclass lookup unchanged.
   */
  public String getDataAttributeName(OAWebBean bean)
  {
    return super.getDataAttributeName(bean);
  }

  /**
   * Returns the default row set of the view object named by the bean's usage. A null or empty
   * usage, or an unknown view object, gives null.
   */
  private RowSet getViewObjectRowSet(OAPageContext pageContext, OAWebBeanDataAttribute bean)
  {
    RowSet rowSet = null;
    String viewUsageName = bean.getViewUsageName();
    ViewObject viewObject = null;

    if ((viewUsageName == null) || "".equals(viewUsageName))
    {
      // no view usage, no row set
    }
    else
    {
      ApplicationModule am = getApplicationModule(pageContext, bean);
      viewObject = am.findViewObject(viewUsageName);
    }

    if (viewObject != null)
      rowSet = viewObject.getRowSet();

    return rowSet;
  }


  /**
   * Package-level entry without the posted-key comparison, used for reads and error reporting.
   */
  static Row getViewObjectRow(OAPageContext pageContext, OAWebBeanDataAttribute bean)
  {
    return getViewObjectRow(pageContext, bean, false);
  }


  /**
   * Row choice, in order: inside an HGrid the "currentHGridRow" parameter object, even if null;
   * then a "currentCVURow" parameter object; then the view object's current row, or its first row
   * when there is none. Beans outside tables may also check posted keys once per row.
   */
  private static Row getViewObjectRow(OAPageContext pageContext, OAWebBeanDataAttribute bean,
                                      boolean force)
  {
    // Beans inside an HGrid use the current HGrid row from the page context
    OAWebBeanHGrid oaWebBeanHGrid = (OAWebBeanHGrid) findParentByType(bean,
                                                                      null, OAWebBeanHGrid.class);

    // HGrid beans return at once, so they never get the key check or the 11.5.9 usage switch.
    if (oaWebBeanHGrid != null)
    {
      return (Row) pageContext.getParameterObject("currentHGridRow");
    }
    else
    {
      // a row passed in through a parameter takes precedence
      Row mdsRow = (Row) pageContext.getParameterObject("currentCVURow");
      if (mdsRow != null)
      {
        return mdsRow;
      }
    }

    Row row = null;

    // The PARENT attribute and the base table ancestor both decide below whether the key check
    // applies.
    Object attz = bean.getAttributeValue(PARENT);
    OAWebBean oaWebBeanTable = (OAWebBean) OAWebBeanUtils.findParentByType(bean, null,
                                                                           OAWebBeanBaseTable.class);

    String viewUsageName = bean.getViewUsageName();

    // in 11.5.9 compatibility mode the view usage of the enclosing table is used
    if ("11.5.9".equals(((OAPageContextImpl)pageContext).getCompatibilityMode()) &&
        oaWebBeanTable != null)
    {
      // In 11.5.9 compatibility mode, a bean inside a base table reads the table's view usage
      // instead of its own.
      viewUsageName = oaWebBeanTable.getViewUsageName();
    }

    // find the app module now and from the app module the viewObject
    ApplicationModule am = null;
    ViewObject viewObject = null;

    if (viewUsageName != null)
    {

      am = getApplicationModule(pageContext, bean);
      viewObject = am.findViewObject(viewUsageName);
    }

    if (viewObject != null)
    {
      // no key check while a table processes its form data
      if (OATableHelper.inTableProcessFormData(pageContext))
      {
        // Table form processing turns the key check off even when the caller asked for it.
        force = false;
      }

      row = viewObject.getCurrentRow();

      // A prepared query with no current row is moved to its first row, which also becomes the
      // current row.
      if (row == null && viewObject.isPreparedForExecution())
      {
        row = viewObject.first();
      }

      // beans outside of a table check the row keys once per row
      if ((attz == null || oaWebBeanTable == null) && row != null)
      {
        // "_RowForField" records each row already verified, keyed by the Row object, so later
        // items bound to the same row skip the comparison.
        DictionaryData namedObject = (DictionaryData)pageContext.getNamedDataObject("_RowForField");

        if (namedObject == null)
        {
          namedObject = new DictionaryData();
          pageContext.putNamedDataObject("_RowForField", namedObject);
        }
        Object hasRow = namedObject.selectValue(null, row);
        // A row already marked is not checked again even with force; without force, rows are
        // neither checked nor marked.
        if (!Boolean.TRUE.equals(hasRow) && force)
        {
          boolean match = true;
          String err = null;

          // compare the row keys with the keys posted with the form
          AttributeDef[] attrs = (AttributeDef[])viewObject.getKeyAttributeDefs();
          // View objects with key attributes compare every key; the others fall back to a row id
          // attribute.
          if (attrs != null && attrs.length > 0)
          {
            try
            {
              match = checkAttributes(pageContext, bean, viewObject, row, attrs);
            }
            finally
            {
              // Runs even if the comparison throws. The expected-key parameter is removed after
              // building the message so that a later check starts clean.
              if (!match)
              {
                if (pageContext.isDeveloperMode() || pageContext.isDiagnosticMode() ||
                    pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                  String ekeyValue = pageContext.getParameter("OA_EXPECTED_KEY_VALUE");
                  err =
                      pageContext.getMessage("FND", "FND_STALE_DATA_CAUSE1",
                                             new MessageToken[]
                                             {
                                             new MessageToken("VO_FULLNAME", viewObject.getFullName()),
                                             new MessageToken("KEY_VALS", ekeyValue)
                                             });
                  pageContext.removeParameter("OA_EXPECTED_KEY_VALUE");
                }
              }
            }
          }
          else
          {
            // no key defined, compare the row id instead
            try
            {
              // "Rowid" is tried first and then "RowId". When neither attribute exists, match
              // stays true and the row is accepted.
              match = checkAttribute(pageContext, bean, row, "Rowid");
            }
            catch (NoDefException exp)
            {
              try
              {
                match = checkAttribute(pageContext, bean, row, "RowId");
              }
              catch (NoDefException exp1)
              {
                // no row id attribute either
              }
            }
            finally
            {

              if (!match)
              {
                if (pageContext.isDeveloperMode() || pageContext.isDiagnosticMode() ||
                    pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                  String ekeyValue = pageContext.getParameter("OA_EXPECTED_KEY_VALUE");
                  String akeyValue = pageContext.getParameter("OA_ACTUAL_KEY_VALUE");
                  err =
                      pageContext.getMessage("FND", "FND_STALE_DATA_CAUSE2",
                                             new MessageToken[]
                                             {
                                             new MessageToken("VO_FULLNAME", viewObject.getFullName()),
                                             new MessageToken("EXPECTED_KEY_VAL", ekeyValue),
                                             new MessageToken("ACTUAL_KEY_VAL", akeyValue) });
                  pageContext.removeParameter("OA_EXPECTED_KEY_VALUE");
                  pageContext.removeParameter("OA_ACTUAL_KEY_VALUE");
                }
              }
            }
          }

          // A mismatch that checkAttributes could not resolve by key lookup ends in the stale-data
          // page.
          if (!match)
          {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("fnd.framework.webui.OAWebBeanDataAttributeHelper",
                                             "The requested page contains stale data. Cause: " +
                                             err, OAFwkConstants.STATEMENT);

            OADialogManager.redirectToStaleDataErrorPage(pageContext, err);

          }

          // the current row may have been changed by the key check
          row = viewObject.getCurrentRow();
          // checkAttributes may have moved the current row to the row found by key, so the row
          // read again here is the one marked and returned.
          namedObject.put(row, Boolean.TRUE);
        }
      }
    }
    return row;
  }

  /**
   * DATA_TYPE wins when set. Otherwise the type comes from the bound view attribute's java type.
   * The result is null when the bean is null, the page context, usage or attribute name is
   * missing, or the view object or attribute can't be found.
   */
  public static String getDataType(OAPageContext pageContext, OAWebBean bean)
  {
    if (bean == null)
      return null;

    String dataType = (String)bean.getAttributeValue(DATA_TYPE);
    if (dataType == null)
    {
      // derive the type from the bound view attribute
      String viewUsageName = bean.getViewUsageName();
      String viewAttrName = bean.getViewAttributeName();
      if (pageContext != null && viewUsageName != null && viewAttrName != null)
      {
        ViewObject viewObject = null;
        ApplicationModule am = getApplicationModule(pageContext, bean);
        if (am != null)
          viewObject = am.findViewObject(viewUsageName);

        if (viewObject != null)
        {
          AttributeDef attrDef = viewObject.lookupAttributeDef(viewAttrName);
          if (attrDef != null)
            dataType = getViewAttributeDataType(attrDef);
        }
      }
    }
    return dataType;
  }

  // maps the java type of a view attribute onto a data type name
  static String getViewAttributeDataType(AttributeDef attrDef)
  {
    if (attrDef == null)
      return null;

    // Date here is the BC4J Date; it and Timestamp both give "DATE", never "DATETIME". Any java
    // type not listed, such as byte arrays, gives null.
    Class javaType = attrDef.getJavaType();
    String dataType;
    if (javaType.equals(String.class))
      dataType = "VARCHAR2";
    else if (javaType.equals(Date.class))
      dataType = "DATE";
    else if (javaType.equals(Timestamp.class))
      dataType = "DATE";
    else if (javaType.equals(oracle.jbo.domain.Number.class))
      dataType = "NUMBER";
    else if (javaType.equals(Double.class))
      dataType = "NUMBER";
    else if (javaType.equals(Float.class))
      dataType = "NUMBER";
    else if (javaType.equals(Integer.class))
      dataType = "NUMBER";
    else if (javaType.equals(Long.class))
      dataType = "NUMBER";
    else if (javaType.equals(Short.class))
      dataType = "NUMBER";
    else if (javaType.equals(BigDecimal.class))
      dataType = "NUMBER";
    else if (javaType.equals(ClobDomain.class))
      dataType = "CLOB";
    else if (javaType.equals(Boolean.class))
      dataType = "BOOLEAN";
    else if (javaType.equals(BlobDomain.class))
      dataType = "BLOB";
    else
      dataType = null;

    return dataType;
  }

  // the data type can't be changed between date and non date types
  public void setDataType(OAWebBean bean, String dataType)
  {
    // A null current type counts as not a date. For example, VARCHAR2 to DATE throws, null to DATE
    // throws, DATE to DATETIME is allowed and DATETIME to NUMBER throws.
    String currentType = (String)bean.getAttributeValue(DATA_TYPE);
    if (!"DATE".equals(currentType) && !"DATETIME".equals(currentType))
    {
      if ("DATE".equals(dataType) || "DATETIME".equals(dataType))
        throw new OAException("FND", "FND_CANT_CHANGE_TO_DATE_TYPE");
    }
    else if (!"DATE".equals(dataType) && !"DATETIME".equals(dataType))
    {
      throw new OAException("FND", "FND_CANT_CHANGE_FROM_DATE_TYPE");
    }
    bean.setAttributeValue(DATA_TYPE, dataType);
  }

  /**
   * Reads through getValue, so blank strings become null and BC4J dates arrive as java.sql.Date or
   * Timestamp before formatting.
   */
  protected String getText(OAPageContext pageContext, OAWebBean bean)
  {
    String text = null;
    Object value = getValue(pageContext, bean);
    if (value != null)
    {
      String dataType = getDataType(pageContext, bean);
      if ("DATE".equals(dataType) || "DATETIME".equals(dataType))
      {
        // dates are formatted with the bean's formatter
        Object formatter =
          bean.getAttributeValue(((OAPageContextImpl)pageContext).getRenderingContext(),
                                 ON_SUBMIT_VALIDATER_ATTR);
        // Dates use the bean's Formatter with the user's locale context. Without one, or when it
        // returns null, the value's own toString is used.
        if (formatter != null && formatter instanceof Formatter)
        {
          text = ((Formatter)formatter).formatObject(value,
                                                     pageContext.getOANLSServices().getUserLocaleContext());
        }
      }
      if (text == null)
        text = value.toString();
    }
    return text;
  }

  protected void setText(OAPageContext pageContext, OAWebBean bean, String text)
  {
    // Text is passed through as is; any conversion happens in setValue.
    setValue(pageContext, bean, text);
  }

  /**
   * Compares one row attribute with the form parameter "_pk" + data object name + attribute name.
   * With data object "D1" and attribute "Rowid", the parameter is "_pkD1Rowid". A null on either
   * side counts as a match.
   */
  private static boolean checkAttribute(OAPageContext pageContext, OAWebBeanDataAttribute webBean,
                                        Row row, String attrName)
  {
    boolean match = true;
    Object origKey = row.getAttribute(attrName);
    String origKeyString = null;
    if (origKey != null)
    {
      // BC4J dates are formatted with the NLS services' date format so that they match the text
      // posted with the form.
      if (origKey instanceof Date)
      {
        origKeyString = pageContext.getOANLSServices().dateToString((Date)origKey);
      }
      else
      {
        origKeyString = origKey.toString();
      }
    }
    StringBuffer nameInForm = new StringBuffer(3 + (attrName == null ? 0 : attrName.length()) +
      (webBean.getDataObjectName() == null ? 0 : webBean.getDataObjectName().length()));
    nameInForm.append("_pk");
    nameInForm.append(webBean.getDataObjectName());
    nameInForm.append(attrName);
    String keyString = pageContext.getParameter(nameInForm.toString());
    // a missing key on either side counts as a match
  
          if ( (origKeyString != null) && (keyString != null) &&  (!origKeyString.equals(keyString)) )
      {
        // Expected and actual values are handed back as parameters, and only in diagnostic modes,
        // for the caller's stale-data message.
        if (pageContext.isDeveloperMode() || pageContext.isDiagnosticMode() ||
            pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.putParameter("OA_EXPECTED_KEY_VALUE",
                                   (keyString == null) ? "null" : keyString);
          pageContext.putParameter("OA_ACTUAL_KEY_VALUE",
                                   (origKeyString == null) ? "null" : origKeyString);
        }
        match = false;
      }

    return match;
  }

  /**
   * Collects each key as a string from the row and from the form, then compares them pairwise.
   * When any pair differs, it looks the row up by the form key, in case only the formatting
   * differed, and makes the found row current.
   */
  private static boolean checkAttributes(OAPageContext pageContext,
                                         OAWebBeanDataAttribute webBean, ViewObject viewObject,
                                         Row row, AttributeDef[] attrs)
  {
    int numAttrs = attrs.length;
    Object[] origKeyString = new Object[numAttrs];
    Object[] keyString = new Object[numAttrs];
    String dataObjectName = webBean.getDataObjectName();
    // Parameter names follow the "_pk" + data object name + attribute name scheme used by
    // checkAttribute.
    for (int i = 0; i < numAttrs; i++)
    {
      String attrName = attrs[i].getName();
      Object origKey = row.getAttribute(attrName);
      if (origKey != null)
      {
        if (origKey instanceof Date)
        {
          origKeyString[i] = pageContext.getOANLSServices().dateToString((Date)origKey);
        }
        else
        {
          origKeyString[i] = origKey.toString();
        }
      }
      StringBuffer nameInForm = new StringBuffer(3 + (attrName == null ? 0 : attrName.length()) +
        (dataObjectName == null ? 0 : dataObjectName.length()));
      nameInForm.append("_pk");
      nameInForm.append(dataObjectName);
      nameInForm.append(attrName);
      keyString[i] = pageContext.getParameter(nameInForm.toString());
    }

    boolean keysMatchExceptDateFormat = true;
    Key viewKey;

    for (int i = 0; i < numAttrs; i++)
    {
      // Pairs with a null on either side are skipped, so a key missing from the form never counts
      // as a difference.
      if (!((origKeyString[i] == null) || (keyString[i] == null)))
      {

        if (!(origKeyString[i].equals(keyString[i])))
        {
          keysMatchExceptDateFormat = false;
          break;
        }
      }
    }

    // getKeyFromFormValues converts keyString in place, so the diagnostic text built below lists
    // the converted objects rather than the posted strings.
    if (!keysMatchExceptDateFormat)
    {
      // the keys may differ only in their formatting; look up the row by the key
      // built from the form values and make it the current row
      viewKey = getKeyFromFormValues(pageContext, keyString, attrs);

      if (viewKey != null && !viewKey.isNull())
      {
        // At most one row is fetched. Any hit counts as a match, because the row exists under the
        // posted key.
        Row[] results = viewObject.findByKey(viewKey, 1);
        if ((results != null) && (results.length > 0))
        {
          keysMatchExceptDateFormat = true;
          try
          {
            // Row validation is switched off while the current row moves, so leaving the old row
            // doesn't validate it; the finally block always turns validation back on.
            viewObject.setRowValidation(false);
            viewObject.setCurrentRow(results[0]);
          }
          finally
          {
            viewObject.setRowValidation(true);
          }
        }

      }
      // The expected-key text joins the form values with commas and prints "null" for a missing
      // value, for example "10,null".
      if (!keysMatchExceptDateFormat && (pageContext.isDeveloperMode() ||
                                         pageContext.isDiagnosticMode() ||
                                         pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
      {
        // the form values are reported as the expected key
        String formVals =
          OACommonUtils.concatObjectsSeparatedByToken(keyString, ",", "null");
        pageContext.putParameter("OA_EXPECTED_KEY_VALUE", formVals);
      }
    }

    return keysMatchExceptDateFormat;
  }

  /**
   *  Builds a key from the form values, converting each value to the java type
   *  of its key attribute.
   */
  protected static Key getKeyFromFormValues(OAPageContext pageContext, Object[] formValue,
                                            AttributeDef[] attrs)
  {
    Key tempKey = null;

    // A null or empty array gives a null key, which checkAttributes treats as no match.
    if ((formValue != null) && (formValue.length != 0))
    {
      int tempKeyValueLen = formValue.length;

      for (int i = 0; i < tempKeyValueLen; i++)
      {
        if (formValue[i] != null)
        {

          // attrs must be at least as long as formValue and in the same order, since each value
          // takes its java type from attrs[i].
          String attrJavaType = attrs[i].getJavaType().getName();

          if (!"java.lang.String".equals(attrJavaType))
          {
            try
            {
              // BC4J dates are parsed with the NLS services' date format and wrapped as BC4J
              // Dates; other non-String types go through OAPassivationUtils.
              if ("oracle.jbo.domain.Date".equals(attrJavaType))
              {
                String dateString = ((String)formValue[i]).trim();

                java.sql.Date oanlsDate =
                  pageContext.getOANLSServices().stringToDate(dateString);
                oracle.jbo.domain.Date bc4jDate = new oracle.jbo.domain.Date(oanlsDate);
                formValue[i] = bc4jDate;
              }
              else
              {
                formValue[i] =
                    OAPassivationUtils.convertStringToBC4JDomainObject((String)formValue[i],
                                                                       attrJavaType);
              }
            }
            catch (Exception e)
            {
              OAException.wrapperException(e);
            }
          }
        }
      }
      // The key is built over the same array that was converted in place; null entries stay null
      // in the key.
      tempKey = new Key(formValue);
    }
    return tempKey;
  }

  // converts a posted parameter value into the view attribute value for the bean's data type,
  // validating it if requested
  protected static Object convertParameterToViewAttribute(OAPageContext pageContext,
                                                          OAWebBeanDataAttribute webBean,
                                                          Object paramValue,
                                                          boolean validate)
  {
    Object viewObjAttr = null;
    Object dataObj = null;

    dataObj = webBean.getDataObjectName();

    // Names the reserved dictionary as data object null.
    if ((dataObj != null) && (dataObj.equals("_NON_VIEW_OBJECT_DATA")))
    {
      dataObj = null;
    }

    // The data type decides the branch: DATE/DATETIME, NUMBER/BIGDECIMAL, VARCHAR2, or anything
    // else, including null.
    String dataType = getDataType(pageContext, webBean);

    if (("DATE".equals(dataType)) || ("DATETIME".equals(dataType)))
    {

      java.util.Date tempDate = null;

      // Strings are parsed and java dates passed through; any other object in a date item gives
      // null.
      if (paramValue instanceof String)
      {
        if (webBean.getAttributeValue(FLEXFIELD_REFERENCE) != null)
        {
          // flexfield values are kept as strings
          viewObjAttr = paramValue;
        }
        else
        {
          // A whitespace-only input becomes null without any error.
          if ((paramValue == null) || (((String)paramValue).trim().length() == 0))
            viewObjAttr = null;
          else
          {
            if ("DATE".equals(dataType))
            {
              // parse with the bean's date validater, falling back to the NLS services
              OADateValidater dv =
                (OADateValidater)webBean.getAttributeValue(pageContext.getRenderingContext(),
                                                           ON_SUBMIT_VALIDATER_ATTR);
              try
              {
                // The bean's validater parses with the rendering locale. Any failure falls back to
                // NLS stringToDate, which may return null for unparseable text.
                tempDate =
                    (java.util.Date)dv.parseString((String)paramValue,
                                                   pageContext.getRenderingContext().getLocaleContext());
                viewObjAttr = new java.sql.Date(tempDate.getTime());
              }
              catch (Exception e)
              {
                viewObjAttr = pageContext.getOANLSServices().stringToDate((String)paramValue);
              }
            }
            else
            {
              OADateValidater dv =
                (OADateValidater)webBean.getAttributeValue(pageContext.getRenderingContext(),
                                                           ON_SUBMIT_VALIDATER_ATTR);
              try
              {
                // DATETIME parses the same way and also stores a java.sql.Date when the validater
                // succeeds; only the fallback uses stringToDateTime.
                tempDate =
                    (java.util.Date)dv.parseString((String)paramValue,
                                                   pageContext.getRenderingContext().getLocaleContext());
                viewObjAttr = new java.sql.Date(tempDate.getTime());
              }
              catch (Exception e)
              {
                viewObjAttr = pageContext.getOANLSServices().stringToDateTime((String)paramValue);
              }

              if (viewObjAttr != null)
              {
                // convert from the user's (or bean's) time zone into the server time zone
                String appsTimeZoneCode;
                // The bean's TIMEZONE_CODE overrides the user's time zone. The entered time is
                // then converted from that zone to the server zone before it is stored.
                String beanTimeZoneCode =
                  (String)webBean.getAttributeValue(pageContext.getRenderingContext(),
                                                    TIMEZONE_CODE);
                String userTimeZoneCode = beanTimeZoneCode;
                if (userTimeZoneCode == null)
                {
                  userTimeZoneCode = pageContext.getOANLSServices().getUserTimeZoneCode();
                }
                appsTimeZoneCode = pageContext.getOANLSServices().getServerTimeZoneCode();
                viewObjAttr =
                    pageContext.getOANLSServices().convertTimezone((java.util.Date)viewObjAttr,
                                                                   userTimeZoneCode,
                                                                   appsTimeZoneCode);
              }
            }
          }

          // A non-empty input that gave null is reported as FND_FWK_INVALID_DATE, and only for
          // validated text inputs. Other beans silently get null.
          if (viewObjAttr == null && paramValue != null && !paramValue.equals(""))
          {
            // only text inputs raise an error here
            if (webBean instanceof TextInputBean && validate)
            {
              raiseDataCreationException(pageContext, validate, webBean, paramValue, "FND",
                                         "FND_FWK_INVALID_DATE",
                                         new MessageToken[]
                                         { new MessageToken("DATE", paramValue.toString()) },
                                         (byte)0, (Exception[])null);

            }
          }
          else if (webBean instanceof TextInputBean && validate)
          {
            // tempDate is set only when the validater parsed the text; values parsed by the NLS
            // fallback leave it null, so validateEnteredDateRange checks nothing for them.
            validateEnteredDateRange(pageContext, webBean, tempDate, paramValue);
          }
        }
      }
      //else for java.sql.Date, java.util.Date,...
      else if (paramValue instanceof java.util.Date)
      {
        // Date objects are stored unchanged and range-checked whenever validate is set, for any
        // bean type.
        viewObjAttr = paramValue;

        // need to validate timestamp/date to see if it falls within the entered min/max range
        if (validate)
          validateEnteredDateRange(pageContext, webBean, (java.util.Date)paramValue, paramValue);
      }
    }
    else if (("NUMBER".equals(dataType)) || ("BIGDECIMAL".equals(dataType)))
    {

      if (webBean.getAttributeValue(FLEXFIELD_REFERENCE) != null)
      {
        // flexfield values are kept as strings
        viewObjAttr = paramValue;
      }
      else
      {
        // Blank strings become null before any parsing.
        if ((paramValue == null) || (((paramValue instanceof String) &&
                                      (((String)paramValue).trim().length() == 0))))
        {
          viewObjAttr = null;
        }
        else if (paramValue instanceof String)
        {
          OANLSServices nlsSer = pageContext.getOANLSServices();
          String currencyCode =
            (String)webBean.getAttributeValue(pageContext.getRenderingContext(), CURRENCY_CODE);
          if ("NUMBER".equals(dataType))
          {
            // A CURRENCY_CODE on the bean makes the text parse as an amount in that currency.
            if (currencyCode != null)
            {
              viewObjAttr = nlsSer.parseCurrency((String)paramValue, currencyCode);
            }
            else if (webBean instanceof OAMessageChoiceBean &&
                     ((OAMessageChoiceBean)webBean).isMultipleSelectionEnabled()
                     )
            {
              // multiple selections are delimited lists of numbers
              viewObjAttr =
                  _convertMultiChoiceStringValueToNumber(nlsSer, paramValue,
                                                         (OAMessageChoiceBean)webBean);
              // "NO_OP" means the text held no list, so it is parsed as one number. For example,
              // "12" gives NO_OP and then the number 12, while "12;34;" stays the string "12;34;".
              if (viewObjAttr.equals("NO_OP"))
              {
                viewObjAttr = nlsSer.stringToNumber(OACommonUtils.rtrim((String)paramValue));
              }
            }
            else
            {
              // Trailing blanks are trimmed before parsing; leading ones are left for the NLS
              // parser.
              viewObjAttr = nlsSer.stringToNumber(OACommonUtils.rtrim((String)paramValue));
            }
          }
          else if ("BIGDECIMAL".equals(dataType))
          {
            if (currencyCode != null)
            {
              viewObjAttr = nlsSer.parseCurrencyToBigDecimal((String)paramValue, currencyCode);

            }
            else
            {
              // BIGDECIMAL mirrors the NUMBER path but returns BigDecimal values and has no
              // multiple-selection case.
              viewObjAttr = nlsSer.stringToBigDecimal(OACommonUtils.rtrim((String)paramValue));
            }
          }

          // a null result means the value is not a valid number
          if (viewObjAttr == null && paramValue != null && !paramValue.equals(""))
          {
            // As with dates, only validated text inputs report FND_FWK_INVALID_NUMBER; others get
            // null.
            if (webBean instanceof TextInputBean && validate)
            {
              raiseDataCreationException(pageContext, validate, webBean, paramValue, "FND",
                                         "FND_FWK_INVALID_NUMBER",
                                         new MessageToken[]
                                         { new MessageToken("NUMBER", paramValue.toString()) },
                                         (byte)0, (Exception[])null);
            }
          }
        }
        else
          viewObjAttr = paramValue;
      }
    }
    else if ("VARCHAR2".equals(dataType))
    {
      // Whitespace-only text becomes null, so a field holding only spaces is cleared.
      if ((paramValue == null) ||
          ((paramValue instanceof String) && (((String)paramValue).trim().length() == 0)))
      {

        viewObjAttr = null;
      }
      else
      {
        // Only validated text inputs get the length check and the line-break normalization; other
        // VARCHAR2 values pass through untouched.
        if ( validate && "VARCHAR2".equals(dataType) &&
            (webBean instanceof TextInputBean) && (paramValue instanceof String))
        {

          int maxLen = 0;
          boolean excpThrown = false;

          // With no MAXIMUM_LENGTH_ATTR, no length check runs, but the value is still normalized
          // below.
          Integer maxLenObj = (Integer)webBean.getAttributeValue(MAXIMUM_LENGTH_ATTR);

          if (maxLenObj != null)
          {
            // the formatter checks the length of the value

            Formatter formatObj =
              (Formatter)webBean.getAttributeValue(pageContext.getRenderingContext(),
                                                   ON_SUBMIT_VALIDATER_ATTR);


            // When present, the bean's on-submit Formatter does the length check; its
            // ParseException marks the value as too long.
            if (formatObj != null)
            {
              try
              {

                OARenderingContext renderContext = pageContext.getRenderingContext();

                formatObj.parseString(paramValue.toString(),
                                      renderContext.getLocaleContext());

              }
              catch (ParseException formatException)
              {
                excpThrown = true;
              }
            } // end of formatObj != null
            // without a formatter JRAD beans check the maximum length directly
            else if (isJRadWebBean(pageContext, webBean))
            {
              // Without a formatter, JRAD beans compare character counts. With a maximum of 10,
              // "hello world" (11 characters) fails; non-JRAD beans skip the check.
              maxLen = maxLenObj.intValue();

              String stringVal = paramValue.toString();
              if (stringVal.length() > maxLen)
                excpThrown = true;
            }

            if (excpThrown)
            {
              // When the server is unvalidated this returns without throwing, and the value is
              // still normalized and returned.
              raiseDataCreationException(pageContext, validate, webBean, paramValue, "FND",
                                         "BYTE_LENGTH_TOO_LONG",
                                         new MessageToken[]
                                         { new MessageToken("VALUE", paramValue.toString()) },
                                         (byte)0, (Exception[])null);
            } // end of if excpThrown
          } // end of maxLenObj != null

          // normalize line breaks and strip trailing blanks
          viewObjAttr = OACommonUtils.rtrim((String)OACommonUtils.replace((String)paramValue, "\r\n",
                                                                       "\n"));
        }
        else
        {
          viewObjAttr = paramValue;
        }
      }
    }
    else
    {
      // any other data type: blank values become null
      if ((paramValue == null) ||
          ((paramValue instanceof String) && (((String)paramValue).trim().length() == 0)))
      {

        // Types outside the listed ones only turn blank strings into null.
        viewObjAttr = null;
      }
      else
        viewObjAttr = paramValue;
    }
    return viewObjAttr;
  }




  // checks the entered date against the bean's minimum and maximum values
  private static void validateEnteredDateRange(OAPageContext pageContext, OAWebBean bean,
                                               java.util.Date tempDate, Object paramValue)
  {
    // A null date skips the range check entirely.
    if (tempDate != null)
    {
      Object minDateObj = bean.getAttributeValue(MIN_VALUE_ATTR);
      Object maxDateObj = bean.getAttributeValue(MAX_VALUE_ATTR);

      // formatValueToTime yields -1 when there is no bound, and that side is then skipped.
      long minDate = OAWebBeanUtils.formatValueToTime(minDateObj);
      long maxDate = OAWebBeanUtils.formatValueToTime(maxDateObj);
      long userDate = tempDate.getTime();

      String dataType = (String)bean.getAttributeValue(DATA_TYPE);
      String beanTitle = (bean.getLabel() == null) ? "" : bean.getLabel();

      // The bounds are inclusive. With a minimum of 1000 ms and an entered 500 ms, the difference
      // is 500 > 0 and FND_DATE_VALIDATION_MIN_VALUE is raised; an entry equal to the bound
      // passes.
      if ((minDate != -1) && ((minDate - userDate) > 0))
      {
        MessageToken[] tokens =
        { new MessageToken("VALUE", String.valueOf(paramValue)),
          new MessageToken("LABEL", beanTitle),
          new MessageToken("MINVALUE",
                           OAWebBeanUtils.dateToString(pageContext, minDateObj, dataType)) };

        raiseDataCreationException(pageContext, true, (OAWebBeanDataAttribute)bean, paramValue, "FND",
                                   "FND_DATE_VALIDATION_MIN_VALUE", tokens, (byte)0,
                                   (Exception[])null);
      }
      // The maximum check runs only if the minimum check didn't throw, so at most one range error
      // reaches the caller.
      if ((maxDate != -1) && ((maxDate - userDate) < 0))
      {
        MessageToken[] tokens =
        { new MessageToken("VALUE", String.valueOf(paramValue)),
          new MessageToken("LABEL", beanTitle),
          new MessageToken("MAXVALUE",
                           OAWebBeanUtils.dateToString(pageContext, maxDateObj, dataType)) };

        raiseDataCreationException(pageContext, true, (OAWebBeanDataAttribute)bean, paramValue, "FND",
                                   "FND_DATE_VALIDATION_MAX_VALUE", tokens, (byte)0,
                                   (Exception[])null);
      }
    }
  }


  protected static void raiseDataCreationException(OAPageContext pageContext, boolean validate,
                                                   OAWebBeanDataAttribute webBean,
                                                   Object paramValue, String errAppName,
                                                   String errMsg, MessageToken[] errTokens,
                                                   byte level, Exception[] nestedExp)
  {
    // An unvalidated server request suppresses every data creation error raised through here; a
    // false validate does the same.
    if (((OAPageContextImpl)pageContext).isServerUnvalidated())
      return;
    //////////////////////////////////////////////////
    if (validate)
    {
      // throw a data creation exception for the row and attribute of the bean
      Row vovr = getViewObjectRow(pageContext, webBean);
      // The error names the current row's view object and key, read without the key check; with no
      // row, both are null.
      String vovn = (vovr==null)?null:((ViewRowImpl)vovr).getViewObject().getFullName();
      Key vok = (vovr==null)?null:vovr.getKey();
      // The attribute name comes from OAWebBeanHelper, not from the view attribute name used for
      // reading.
      String vian = OAWebBeanHelper.getDataAttributeNameForBean(webBean);
      throw new OADataCreationException(111,
                                        vovn,
                                        vok,
                                        vian,
                                        paramValue,
                                        errAppName, errMsg, errTokens, level, nestedExp);
    }
  }


  /***********************************************************************************************/
/************************* E Q U A L   V A L U E   M E T H O D S ******************************/
/***********************************************************************************************/

  /**
   *  Compares the previous value of an item with the new value. The comparison is chosen
   *  by the type of the new value.
   */
  private boolean equalValues(OAPageContext pageContext, OAWebBeanDataAttribute webBean,
                              Object prevVal, Object newVal)
  {
    // The new value's type picks the comparison. A null new value goes to equalObjects, which
    // treats blank and null previous values as equal.
    boolean equal = true;

        if (newVal instanceof Number)
      {
        // currency amounts are compared in their formatted form
        String currencyCode =
          (String)webBean.getAttributeValue(pageContext.getRenderingContext(), CURRENCY_CODE);
        // Amounts in a currency item are compared as formatted currency text, so values that
        // format alike are equal.
        if (currencyCode != null)
          equal = equalCurrencies(pageContext, currencyCode, prevVal, (Number)newVal);
        else
          equal = equalNumbers(pageContext, prevVal, (Number)newVal);
      }
      else if (newVal instanceof java.util.Date)
      {
        // DATETIME items compare date and time text; every other type compares date text.
        if ("DATETIME".equals(webBean.getDataType()))
          equal = equalDatetimes(pageContext, prevVal, (java.util.Date)newVal);
        else
          equal = equalDates(pageContext, prevVal, (java.util.Date)newVal);

      }
      else
      {
        equal = equalObjects(pageContext, webBean, prevVal, newVal);
      }

    return equal;
  }


  /**
   *  Compares a previous value with a new currency amount in their formatted form.
   */
  private boolean equalCurrencies(OAPageContext pageContext, String currencyCode, Object prevVal,
                                  Number newVal)
  {
    //Handle null object case
    if ((newVal == null) && (prevVal == null))
      return true;

    //begin try/catch block
    try
    {
      //begin area to compare in String form
      String prevStr = null;
      // Equal only when the new amount formats to the same text as the previous one. A null new
      // amount with a non-null previous value is unequal, and a non-numeric previous value is
      // compared by its toString.
      String newStr = null;

      // handle prevVal
      if (prevVal != null)
      {
        if (prevVal instanceof oracle.jbo.domain.Number)
        {
          prevStr =
              pageContext.getOANLSServices().formatCurrency((oracle.jbo.domain.Number)prevVal,
                                                            currencyCode);

        }
        else if (prevVal instanceof Number)
        {
          prevStr = pageContext.getOANLSServices().formatCurrency((Number)prevVal, currencyCode);
        }
        else
        {
          prevStr = prevVal.toString();
        }
      }

      // handle newVal
      if (newVal != null)
      {
        newStr = pageContext.getOANLSServices().formatCurrency(newVal, currencyCode);

      }

      //return text based comparison
      if ((newStr != null) && newStr.equals(prevStr))
      {
        //if the Strings are equal return true.
        return true;
      }
      else
      {
        return false;
      }
    }
    catch (Exception e)
    {
      // Formatting failures are rethrown as OAExceptions rather than treated as unequal.
      throw OAException.wrapperException(e);
    }
  }


  /**
   * Compares a previous value with a new number in their formatted form.
   */
  private boolean equalNumbers(OAPageContext pageContext, Object prevVal, Number newVal)
  {

    //Handle null object case
    if ((newVal == null) && (prevVal == null))
    {
      return true;
    }

    // Both sides are formatted with the user's number format, so a BC4J Number 10 and an Integer
    // 10 compare equal when they print the same.
    String prevStr = null;
    String newStr = null;

    // handle prevVal
    if (prevVal != null)
    {
      if (prevVal instanceof oracle.jbo.domain.Number)
      {
        if (newVal instanceof BigDecimal)
        {
          OADecimalValidater dv =
            (OADecimalValidater)pageContext.getOANLSServices().getUserNumberFormatter();
          // The BigDecimal parse switch is set on the user's number formatter only while
          // formatting and reset right after.
          dv.setParseBigDecimal(true);
          prevStr =
              pageContext.getOANLSServices().NumberToString((oracle.jbo.domain.Number)prevVal);
          dv.setParseBigDecimal(false);
        }
        else
        {
        prevStr = pageContext.getOANLSServices().NumberToString((oracle.jbo.domain.Number)prevVal);
        }
      }
      else if (prevVal instanceof BigDecimal)
      {
        if (newVal instanceof BigDecimal)
        {
          OADecimalValidater dv =
            (OADecimalValidater)pageContext.getOANLSServices().getUserNumberFormatter();
          dv.setParseBigDecimal(true);
          prevStr = pageContext.getOANLSServices().NumberToString((BigDecimal)prevVal);
          dv.setParseBigDecimal(false);
        }
        else
        {
          prevStr = pageContext.getOANLSServices().NumberToString((BigDecimal)prevVal);
        }
      }
      else if (prevVal instanceof Number)
      {
        // Other java Numbers use the plain number formatting.
        prevStr = pageContext.getOANLSServices().NumberToString((Number)prevVal);
      }
      else
      {
        // A non-numeric previous value, such as a posted string, is compared by its toString
        // against the formatted new number.
        prevStr = prevVal.toString();
      }
    }
    // handle newVal
    if (newVal != null)
    {
      if (newVal instanceof BigDecimal)
      {
        OADecimalValidater dv =
          (OADecimalValidater)pageContext.getOANLSServices().getUserNumberFormatter();
        dv.setParseBigDecimal(true);
        newStr = pageContext.getOANLSServices().NumberToString(newVal);
        dv.setParseBigDecimal(false);
      }
      else
      {
      newStr = pageContext.getOANLSServices().NumberToString(newVal);
      }
    }


    // A null new number equals only a null previous value, which returned earlier.
    if ((newStr != null) && newStr.equals(prevStr))
    {
      return true;
    }
    else
    {
      return false;
    }

  }

  /**
   *    Compares a previous value with a new date in their formatted form.
   */
  private boolean equalDates(OAPageContext pageContext, Object prevVal, java.util.Date newVal)
  {
    //Handle null object case
    if ((newVal == null) && (prevVal == null))
      return true;

    // Dates are equal when their formatted texts match, even if the underlying milliseconds
    // differ.
    String prevStr = null;
    String newStr = null;

    // handle prevVal
    if (prevVal != null)
    {
      // BC4J dates have their own dateToString overload; other java dates use the java.util.Date
      // one.
      if (prevVal instanceof Date)
      {
        prevStr = pageContext.getOANLSServices().dateToString((Date)prevVal);
      }
      else if (prevVal instanceof java.util.Date)
      {
        prevStr = pageContext.getOANLSServices().dateToString((java.util.Date)prevVal);
      }
      else
      {
        prevStr = prevVal.toString();
      }
    }

    // handle newVal
    if (newVal != null)
    {
      // The new date always goes through dateToString, so the comparison runs in the NLS services'
      // date format.
      newStr = pageContext.getOANLSServices().dateToString(newVal);
    }
    //return text based comparison
    if ((newStr != null) && newStr.equals(prevStr))
      return true;
    else
      return false;
  }

  /**
   * Like equalDates, but with date-time text; a BC4J Date is first turned into its Timestamp.
   */
  private boolean equalDatetimes(OAPageContext pageContext, Object prevVal, java.util.Date newVal)
  {
    if ((newVal == null) && (prevVal == null))
      return true;

    String prevStr = null;
    String newStr = null;

    // handle prevVal
    if (prevVal != null)
    {
      if (prevVal instanceof Date)
      {
        prevStr =
            pageContext.getOANLSServices().dateTimeToString(((Date)prevVal).timestampValue());
      }
      else if (prevVal instanceof java.util.Date)
      {
        prevStr = pageContext.getOANLSServices().dateTimeToString((java.util.Date)prevVal);
      }
      else
      {
        prevStr = prevVal.toString();
      }
    }

    // handle newVal
    if (newVal != null)
    {
      // A null new date with a non-null previous value is unequal.
      newStr = pageContext.getOANLSServices().dateTimeToString(newVal);
    }
    //return text based comparison
    if ((newStr != null) && newStr.equals(prevStr))
      return true;
    else
      return false;
  }


  /**
   *    Compares any other values.
   */
  private boolean equalObjects(OAPageContext pageContext, OAWebBeanDataAttribute dataBean,
                               Object prevVal, Object newVal)
  {
    // a blank previous value counts as null
    if ((prevVal instanceof String) && (((String)prevVal).trim().length() == 0))
      prevVal = null;

    if ((newVal == null) && (prevVal == null))
      return true;

    // A BC4J Number or Raw compared with a posted string is turned into its text first, so 5 and
    // "5" are equal.
    if ( (( prevVal instanceof oracle.jbo.domain.Number) |
         ( prevVal instanceof Raw )) &&
         (  newVal instanceof String) )
    {
      prevVal = prevVal.toString();
    }

    // Form value beans keep trailing blanks in the previous value, so a hidden value "a " differs
    // from "a".
    if ((prevVal instanceof String) && !(dataBean instanceof FormValueBean))
    {
      prevVal = OACommonUtils.rtrim(prevVal.toString());
    }

    // CLOB items, and VARCHAR2 items holding a ClobDomain in 11.5.9 mode, compare by trimmed text
    // instead of object equality.
    if("CLOB".equals(this.getDataType(pageContext,dataBean)) || isClobVarchar1159(pageContext, dataBean, prevVal))
    {
      // A file upload into a CLOB is never equal to the stored value, so each upload is written.
      if ( (dataBean instanceof OAWebBeanFileUpload) && !isClobVarchar1159(pageContext, dataBean, prevVal))
        return false;
      if(prevVal != null && (prevVal instanceof ClobDomain))
      {
        // compare Clob strings by trimming for white spaces
        String prevValueStr = ((ClobDomain)prevVal).toString().trim();
        if ( newVal != null )
        {
          if ( prevValueStr.equals(newVal.toString().trim()) )
          {
             return true;
          }
        }
        else
        {
          // A null new value equals an empty CLOB.
          if ( ( (ClobDomain) prevVal ).getLength() == 0  )
          {
            return true;
          }
        }
      }
    }
    // All other cases fall back to equals, so values of different classes, such as a String and a
    // Boolean, are unequal.
    if ((newVal != null) && newVal.equals(prevVal))
      return true;
    else
      return false;
  }



  private boolean isClobVarchar1159(OAPageContext pageContext, OAWebBean webBean, Object newVal)
  {   
    // True only for a ClobDomain previous value on a VARCHAR2 item in 11.5.9 compatibility mode;
    // the parameter named newVal receives the previous value.
    return (newVal instanceof ClobDomain) 
           && "VARCHAR2".equals(this.getDataType(pageContext,webBean))
           && "11.5.9".equals(( (OAPageContextImpl)pageContext ).getCompatibilityMode());
  }
  
/*######################################################################################################*/
/************************************ E N D   V A L U E   M E T H O D S ****************************************/
/*######################################################################################################*/

  @Override
  protected void processRequestAfterController(OAPageContext currentContext,
                                               OAWebBean renderingWebBean)
  {
    // Only delegates; no data-attribute-specific work happens after the controller.
    super.processRequestAfterController(currentContext, renderingWebBean);
  }


// Helper Methods

  /**
   * This method checks if the bean or its nearest ancestor with metadata is JRAD based
   * @param pageContext
   * @param bean
   * @return
   */
  private static final boolean isJRadWebBean(OAPageContext pageContext, UINode bean)
  {
    OAWebBeanMetaData dude = null;
    UINode descendant = bean;
    // Walks up the PARENT chain until a bean carries META_DATA_CACHE_ATTR; the first one found
    // decides.
    while (dude == null && descendant != null)
    {
      dude =
          (OAWebBeanMetaData)descendant.getAttributeValue(pageContext.getRenderingContext(),
                                                          META_DATA_CACHE_ATTR);

      if (dude == null)
      {
        // continue with the parent
        descendant =
            (UINode)descendant.getAttributeValue(pageContext.getRenderingContext(), PARENT);
      }
    } // end of while searching for a non-null meta data

    // Beans with no metadata anywhere up the chain count as not JRAD.
    if (dude == null)
    {
      return false;
    }
    else
    {
      return dude.isJRADMetaData(pageContext);
    }
  }

  /**
   *  Converts a Blob Domain object to a Clob Domain object
   */
  private ClobDomain convertBlobDomain2ClobDomain(OAPageContext pageContext, BlobDomain blobdomain)
  {
    char buffer[] = new char[4096];
    int pos = 0;
    InputStreamReader isr = null;
    ClobDomain clobdomain = new ClobDomain();
    Writer w = null;
    try
    {
      int count;
      // Bytes are decoded with the NLS services' Java client encoding and written back with the
      // same encoding through the CLOB's character stream, in chunks of up to 4096 characters.
      isr =
          new InputStreamReader(blobdomain.getBinaryStream(),
                                pageContext.getOANLSServices().getJAVAClientEncoding());
      w = clobdomain.getCharacterOutputStream(pageContext.getOANLSServices().getJAVAClientEncoding());

      while ((count = isr.read(buffer, pos, buffer.length)) != -1)
      {
        w.write(buffer, pos, count);
      }
    }
    catch (IOException ioe)
    {
      throw OAException.wrapperException(ioe);
    }
    finally
    {
      // Both streams are closed in finally, and a close failure is rethrown wrapped.
      try
      {
        if (isr != null)
          isr.close();
        if (w != null)
          w.close();
      }
      catch (IOException ioe)
      {
        throw OAException.wrapperException(ioe);
      }
    }
    return clobdomain;
  }

  /*
   * Convert a Blob Domain object into a string
   */
  private String convertBlobDomain2String(OAPageContext pageContext, BlobDomain blobdomain)
  {
    String outputString = null;
    try
    {
      // Decodes with the NLS services' Java client encoding; a null byte array gives a null
      // string.
      if (blobdomain.toByteArray() != null)
        outputString =
            new String(blobdomain.toByteArray(), pageContext.getOANLSServices().getJAVAClientEncoding());
    }
    catch (UnsupportedEncodingException e)
    {
      throw OAException.wrapperException(e);
    }
    return outputString;
  }

  /**
   * Scans the uploaded file with the configured virus scanner and copies the
   * (possibly cleaned) content into the target domain.
   */
  private static void scanForVirus(OAApplicationModule rootAm, String fileName,
                                   BlobDomain source, BlobDomain target)
  {
    // Procedure-level logging is written under the OAAttachmentServerUtils class.
    OADBTransactionImpl txn = (OADBTransactionImpl)rootAm.getOADBTransaction();
    if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      txn.writeDiagnostics(OAAttachmentServerUtils.class, "Entering", OAFwkConstants.PROCEDURE);

    new ArrayList();
    // The server comes from FND_ANTIVIRUS_SERVER. When a scanner is configured and this profile is
    // empty, the upload is rejected with FND_ANTIVIRUS_CONNECTION_FAIL.
    String scanServer = txn.getProfile("FND_ANTIVIRUS_SERVER");
    MessageToken[] tokens = { new MessageToken("NAME", fileName) };
    VirusScanner scanner = getVirusScanner(rootAm);
    if (scanner != null)
    {
      if (scanServer == null || "".equals(scanServer))
        throw new OAException("FND", "FND_ANTIVIRUS_CONNECTION_FAIL", tokens, OAException.ERROR,
                              (Exception[])null);

      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        txn.writeDiagnostics(OAAttachmentServerUtils.class, "Virus Checking", OAFwkConstants.STATEMENT);

      // host of the web agent, without the port
      String webAgent = txn.getProfile("APPS_WEB_AGENT");
      String host = webAgent.substring(webAgent.indexOf("//") + 2, webAgent.indexOf("/", 9));
      if (host.indexOf(":") > 0)
        host = host.substring(0, host.indexOf(":"));

      // The whole blob is read into one byte array for the scanner. The result list carries the
      // output bytes at index 0 and an Integer status at index 1.
      ArrayList result =
        scanner.scan(fileName, source.getBytes(0L, (int)source.getLength()), scanServer, host, null);
      Integer status = (Integer)result.get(1);
      if (txn.isLoggingEnabled(OAFwkConstants.EVENT))
        txn.writeDiagnostics(OAAttachmentServerUtils.class, "Virus result=" + status.toString(), OAFwkConstants.EVENT);

      // Status 4 raises FND_ANTIVIRUS_CONNECTION_FAIL and status 3 raises FND_FILE_WITH_VIRUS; any
      // other status copies the scanner's bytes into the target.
      if (status.intValue() == 4)
        throw new OAException("FND", "FND_ANTIVIRUS_CONNECTION_FAIL", tokens, OAException.ERROR,
                              (Exception[])null);
      if (status.intValue() == 3)
        throw new OAException("FND", "FND_FILE_WITH_VIRUS", tokens, OAException.ERROR, (Exception[])null);

      target.setBytes((byte[])result.get(0));
    }
    else
    {
      // With no scanner configured, the content is copied unchanged, so callers always receive
      // bytes in the target.
      target.setBytes(source.getBytes(0L, (int)source.getLength()));
    }
  }

  // returns the virus scanner named by the antivirus software profile, if any
  private static VirusScanner getVirusScanner(OAApplicationModule rootAm)
  {
    String software =
      ((OADBTransactionImpl)rootAm.getOADBTransaction()).getProfile("FND_ANTIVIRUS_SOFTWARE");
    SymantecVirus scanner;
    // Only one value of FND_ANTIVIRUS_SOFTWARE, compared case-insensitively, yields a scanner; any
    // other value or none gives null, which turns scanning into a plain copy.
    if (software != null && "SYMANTEC".equalsIgnoreCase(software))
      scanner = new SymantecVirus();
    else
      scanner = null;
    return scanner;
  }


  /**
   * Return a multi choice list string as a Number value
   * Format of string value  1234;2345;3456;
   */
  private static Object _convertMultiChoiceStringValueToNumber(OANLSServices nlsService,
                                                               Object paramValue,
                                                               OAMessageChoiceBean mcBean)
  {
    // A choice bean without its own delimiter uses ";".
    String delimiter = mcBean.getDelimiter();
    if (delimiter == null)
      delimiter = ";";
    // Returns the marker "NO_OP" for empty text or text without the delimiter, telling the caller
    // to parse it as a single number.
    if (paramValue == null || "".equals((String)paramValue))
      return "NO_OP";

    String strValue = (String)paramValue;
    //check if delimiter exists
    if (strValue.indexOf(delimiter) < 0)
      return "NO_OP";

    // The delimiter is matched literally, and trailing empty pieces are dropped.
    String[] valArr = strValue.split(Pattern.quote(delimiter));

    // Text made only of delimiters, such as ";", splits into an empty array and also gives NO_OP.
    if (valArr.length < 1)
      return "NO_OP";
    String ret = "";
    for (int i = 0; i < valArr.length; i++)
    {
      String tmpStr = valArr[i];
      // Empty pieces between delimiters are skipped, so "1;;2" becomes "1;2;".
      if (tmpStr == null || "".equals(tmpStr))
        continue;
      Number numberValue = nlsService.stringToNumber(OACommonUtils.rtrim(tmpStr));
      // Each piece is trimmed, parsed with the NLS services and re-emitted with a trailing
      // delimiter. For example, "1234;2345" gives "1234;2345;".
      ret = ret + numberValue.toString() + delimiter;
    }
    return ret;
  }

}
