/*
 * Computes the footer value of a table column, such as a column sum, for a styled-text bean.
 * getValue dispatches on the parent table type to one of two totalling routines. Each routine
 * walks the table's row set, turns every cell into a BigDecimal or a double, and adds it when the
 * function code is SUM. It then hands the total to a formatTotal overload for currency or locale
 * formatting. Only the classic-table path also stores the formatted total as a transaction
 * transient value.
 */
package oracle.apps.fnd.framework.webui;

import java.math.BigDecimal;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.CurrencyHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.validate.Formatter;

class OADataBoundValueTabularFunction extends OAAbstractBoundValue
  {
  public static final String RCS_ID = "$Header: OADataBoundValueTabularFunction.java 120.7 2009/05/22 17:49:05 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  
  /**
   * Only this constructor sets mColumnBean, and getAdvTableTotal reads its function and currency
   * settings from that bean, so advanced tables need this form.
   */
  public OADataBoundValueTabularFunction(OAStyledTextBean textBean,
                                         OAWebBeanBaseTable parentTable,
                                         OAColumnBean columnBean,
                                         OAWebBeanDataAttribute item)
  {
    super(textBean);
    mParentTableBean = parentTable;
    mColumnBean = columnBean;
    mTabularColumnBean = item;
  }

  
  /**
   * Leaves mColumnBean null; this form serves the classic-table path, which reads every setting
   * from the item.
   */
  public OADataBoundValueTabularFunction(OAStyledTextBean textBean,
                                         OATableBean parentTable,
                                         OAWebBeanDataAttribute item)
  {
    super(textBean);
    mParentTableBean = parentTable;
    mTabularColumnBean = item;
  }
          
  public Object getValue(RenderingContext context)
  {

    if (mParentTableBean instanceof OATableBean)
    {
      return getTableTotal(context);
    }
    else if (mParentTableBean instanceof OAAdvancedTableBean)
    {
      return getAdvTableTotal(context);
    }
    else
    {
      return null;
    }
  }
  /**
   * Get the Table Total
   */
  private Object getTableTotal(RenderingContext context)
  {    
    OANLSServices nlsService = null;

    
    Object tabularFunctionVal = mTabularColumnBean.getAttributeValue(context, TABULAR_FUNCTION_VALUE_ATTR);
    if(tabularFunctionVal!=null)
      return tabularFunctionVal;
    
    
    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
    
    if (pageContext != null)
      nlsService = pageContext.getOANLSServices();

    DataSet data = 
      (DataSet)context.getDataObject("oracle.apps.fnd.framework", 
                                     mParentTableBean.getDataObjectName());

    if (data == null)
    {
      return null;
    }

    Object total = null;
    int rowCount  = data.getLength();

    DataObject item = null;
    Object value = null;

    String preferredDataType = mTabularColumnBean.getDataType();
    String viewAttrName = mTabularColumnBean.getViewAttributeName();
    String function = null;
    
    // A user-customizable table reads the function code through the page context, so a
    // personalized setting can apply; otherwise the item's declared code is used.
    if(!mParentTableBean.isUserCustomizable())
      function = mTabularColumnBean.getTabularFunctionCode();
    else
      function = mTabularColumnBean.getTabularFunctionCode(pageContext);

    // A currency code set on the item at render time takes precedence over the declared
    // tabular-function currency code.
    String currencyCode = (String)mTabularColumnBean.getAttributeValue(context, CURRENCY_CODE);
    if(currencyCode==null)
      currencyCode = mTabularColumnBean.getTabularFunctionCurrencyCode();
    
    AppsContext appsContext = null;
    
    // The AppsContext is fetched only when there is both a currency code and a page context; its
    // presence later selects the currency-aware parsing and formatting.
    if(currencyCode != null && pageContext != null)
      appsContext = ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
    
   
    // The column's declared data type picks exact BigDecimal arithmetic; any other type is summed
    // as a double.
    if("BIGDECIMAL".equals(preferredDataType))
    {
      BigDecimal bdTotal = new BigDecimal(0);

    
      BigDecimal bdValue = new BigDecimal(0);
      
      for (int i=0; i<rowCount; i++)
      {
        bdValue = new BigDecimal(0);
        item = data.getItem(i);
        if (item == null)
        {
          continue;
        }
        // Rows that are null, or have no value for the view attribute, are skipped and add
        // nothing.
        value = (viewAttrName != null) ? item.selectValue(context, viewAttrName) : null;

        if (value == null)
        {
          continue;
        }

        try
        {
          
          
          // Domain numbers convert directly. Other values are parsed from their string form:
          // currency-aware when a currency is in play, otherwise through the locale parser, with a
          // plain BigDecimal parse as the fallback.
          if(value instanceof oracle.jbo.domain.Number)
          {
            bdValue = ((oracle.jbo.domain.Number)value).bigDecimalValue();
          }
          else
          {
            String strValue = value.toString();
            if(strValue == null)
              continue;
            
            
            //multi-currency display
            if(currencyCode!=null && appsContext != null)
              bdValue = CurrencyHelper.getBigDecimalValue(nlsService, appsContext, strValue, currencyCode);
            else
            {
              if(nlsService!=null)
              {
                bdValue = nlsService.stringToBigDecimal(strValue);
                if(bdValue==null)
                  bdValue = new BigDecimal(strValue);
              }
              else //the string has not been localized
              {
                bdValue = new BigDecimal(strValue);
              }
              if(bdValue == null)
                bdValue = new BigDecimal(0);
            }
          }
          
          // Only SUM accumulates; any other function code leaves the total at zero, which is still
          // formatted and returned.
          if ("SUM".equals(function))
          {
              bdTotal = bdTotal.add(bdValue);
          }
        }
        catch (Exception e) { }
      }
      
      total = formatTotal(nlsService,appsContext,currencyCode,bdTotal);
    

    }
    else
    {
      
      // The double path mirrors the BigDecimal path, including the currency, locale and
      // plain-parse fallbacks.
      double dTotal   = 0.0;
      double dValue = 0.0;
      

      for (int i=0; i<rowCount; i++)
      {
        dValue = 0.0;
        item = data.getItem(i);
        if (item == null)
        {
          continue;
        }
        value = (viewAttrName != null) ? item.selectValue(context, viewAttrName) : null;

        if (value == null)
        {
          continue;
        }

        try
        {
          
          
          if(value instanceof oracle.jbo.domain.Number)
          {
            dValue = ((oracle.jbo.domain.Number)value).doubleValue();
          }
          else
          {
            String strValue = value.toString();
            if(strValue == null)
              continue;
            
            //multi-currency display
            if(currencyCode!=null && appsContext != null)
              dValue = CurrencyHelper.getNumericValue(appsContext, strValue, currencyCode);
            else
            {
              if(nlsService != null)
              {
                Number number = nlsService.stringToNumber(strValue);
                if(number!=null)
                  dValue = number.doubleValue();
                else
                  dValue = (new Double(strValue)).doubleValue();
              }
              else //the string has not been localized
              {
                dValue = (new Double(strValue)).doubleValue();
              }
            }
            
          }
          
          if ("SUM".equals(function))
          {
              dTotal+=dValue;
          }
        }
        catch (Exception e) { }
      
      
      }     
        
        total = formatTotal(nlsService,appsContext,currencyCode,dTotal);
        
      
    }
    
    // The key joins the table name and the column node name, so table "Lines" with item "Amt"
    // stores the total under "TOTAL_OF_LinesAmt".
    pageContext.putTransactionTransientValue("TOTAL_OF_" + mParentTableBean.getName() +mTabularColumnBean.getUINodeName(), 
        total);
    
    return total;
  }
  
  /**
   * Get Advanced Table Total
   */
  private Object getAdvTableTotal(RenderingContext context)
  {
    Object tabularFunctionVal = mTabularColumnBean.getAttributeValue(context, TABULAR_FUNCTION_VALUE_ATTR);
    if(tabularFunctionVal!=null)
      return tabularFunctionVal;
  
    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
    if (pageContext == null)
      return null;
    OANLSServices nlsService = pageContext.getOANLSServices();

    DataSet data = 
      (DataSet)context.getDataObject("oracle.apps.fnd.framework", 
                                     mParentTableBean.getDataObjectName());

    if (data == null)
    {
      return null;
    }

    Object total = null;
    int rowCount  = data.getLength();

    DataObject item = null;
    Object field = null;

    
    String preferredDataType = mTabularColumnBean.getDataType();
    String viewAttrName = mTabularColumnBean.getViewAttributeName();
    String function = null;
    
    if(!mParentTableBean.isUserCustomizable())
      function = mColumnBean.getTabularFunctionCode();
    else
      function = (String)mColumnBean.getAttributeValue(context, TABULAR_FUNCTION);
    
    String currencyCode = (String)mColumnBean.getAttributeValue(context, CURRENCY_CODE);
    if(currencyCode==null)
      currencyCode = (String)mColumnBean.getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    
    
    // When the column carries an on-submit formatter, that formatter formats the total under the
    // rendering locale, and the currency and NLS formatting is bypassed.
    Formatter onSubmitValidater=(Formatter)mColumnBean.getAttributeValue(context, ON_SUBMIT_VALIDATER_ATTR);
    
    AppsContext appsContext = null;
    // Unlike the classic path, the AppsContext is fetched whenever a currency code exists, because
    // the page context is already known to be present.
    if(currencyCode!= null)
      appsContext = ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
   
    if("BIGDECIMAL".equals(preferredDataType))
    {
      BigDecimal bdTotal = new BigDecimal(0);

      Object value = null;
      BigDecimal bdValue = new BigDecimal(0);
      
      for (int i=0; i<rowCount; i++)
      {
        bdValue = new BigDecimal(0);
        item = data.getItem(i);
        if (item == null)
        {
          continue;
        }
        value = (viewAttrName != null) ? item.selectValue(context, viewAttrName) : null;

        if (value == null)
        {
          continue;
        }

        try
        {
          
          
          if(value instanceof oracle.jbo.domain.Number)
          {
            
          
            bdValue = ((oracle.jbo.domain.Number)value).bigDecimalValue();
          }
          else
          {
            String strValue = value.toString();
            if(strValue == null)
              continue;
            
            
            //multi-currency display
            if(currencyCode!=null && appsContext != null)
              bdValue = CurrencyHelper.getBigDecimalValue(nlsService, appsContext, strValue, currencyCode);
            else
            {
              if(nlsService!=null)
              {
                bdValue = nlsService.stringToBigDecimal(strValue);
                if(bdValue==null)
                  bdValue = new BigDecimal(strValue);
              }
              else //the string has not been localized
              {
                bdValue = new BigDecimal(strValue);
              }
              if(bdValue == null)
                bdValue = new BigDecimal(0);
            }
          }
          
          if ("SUM".equals(function))
          {
              bdTotal = bdTotal.add(bdValue);
          }
        }
        catch (Exception e) { }
      }
      
      if(onSubmitValidater==null)
        total = formatTotal(nlsService,appsContext,currencyCode,bdTotal);
      else
        total = onSubmitValidater.formatObject(bdTotal,context.getLocaleContext());
      

    }
    else
    {
      

      
      double dTotal   = 0.0;
      double dValue = 0.0;
      

      // Same row walk as the BigDecimal branch, but the values are accumulated as doubles.
      for (int i=0; i<rowCount; i++)
      {
        dValue = 0.0;
        item = data.getItem(i);
        if (item == null)
        {
          continue;
        }
        field = (viewAttrName != null) ? item.selectValue(context, viewAttrName) : null;

        if (field == null)
        {
          continue;
        }


        try
        {
          if(field instanceof oracle.jbo.domain.Number)
          {
            dValue = ((oracle.jbo.domain.Number)field).doubleValue();
          }
          else
          {
          //multi-currency display
          
            if(currencyCode!=null && appsContext != null)
              dValue = CurrencyHelper.getNumericValue(appsContext, field.toString(), currencyCode);
            else
            {
              if(nlsService != null)
              {
                Number number = nlsService.stringToNumber(field.toString());
                if(number!=null)
                  dValue = number.doubleValue();
                else
                  dValue = (new Double(field.toString())).doubleValue();
              }
              else
              {
                dValue = (new Double(field.toString())).doubleValue();
              }
            }
            
          }
          
          if ("SUM".equals(function))
          {
              dTotal+=dValue;
          }
          
        }
        catch (Exception e) { }
      }     
      
      if(onSubmitValidater==null)
        total = formatTotal(nlsService,appsContext,currencyCode,dTotal);
      else
        total = onSubmitValidater.formatObject(dTotal,context.getLocaleContext());
          
    }
    
    
    return total;
  }
  
  
  /**
   * With a currency code and AppsContext, the total is formatted by CurrencyHelper for that
   * currency. Otherwise it is wrapped in a domain Number and formatted by the locale services. Any
   * failure is rethrown wrapped in an OAException.
   */
  private Object formatTotal(OANLSServices nlsService,AppsContext appsContext,String currencyCode,double total)
  {
    Object formattedTotal = null;
    if(currencyCode != null && appsContext != null)
    {
      try
      {
        formattedTotal = (String)CurrencyHelper.getFormattedNumericValue(appsContext,currencyCode,total);
      }
      catch (Exception exception)
      {
        throw OAException.wrapperException(exception);
      }
    }
    else
    {
      try
      {
      
        formattedTotal = (String)nlsService.NumberToString(new oracle.jbo.domain.Number((double)total));
      }
      catch (SQLException exception)
      {
        throw OAException.wrapperException(exception);
      }
    }
    return formattedTotal;
     
  }
  
  /**
   * Uses the same choice as the double overload but keeps BigDecimal precision, formatting through
   * CurrencyHelper with the locale services or through bigDecimalToString.
   */
  private Object formatTotal(OANLSServices nlsService,AppsContext appsContext,String currencyCode,BigDecimal bdTotal)
  {
    Object formattedTotal = null;
    
    if(currencyCode != null && appsContext != null)
    {
      try
      {
        formattedTotal = (String)CurrencyHelper.getFormattedNumericValue(nlsService,appsContext,currencyCode,bdTotal);
      }
      catch (Exception exception)
      {
        throw OAException.wrapperException(exception);
      }
    }
    else
    {
      formattedTotal = (String)nlsService.bigDecimalToString(bdTotal);
    }
    return formattedTotal;
     
  }

  
  /**
   * Either a classic or an advanced table; its runtime type decides which totalling routine
   * getValue runs.
   */
  private OAWebBeanBaseTable mParentTableBean;
  private OAColumnBean     mColumnBean;
  private OAWebBeanDataAttribute mTabularColumnBean;
}
