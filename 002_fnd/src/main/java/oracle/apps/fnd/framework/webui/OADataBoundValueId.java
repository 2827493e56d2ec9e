package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHideShow;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanLov;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.nav.OALovActionButtonBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.laf.base.xhtml.TableRenderingContext;
import oracle.cabo.ui.laf.base.xhtml.table.RowData;

/**
 * Supplies a unique id for a bean. Inside a table it is "table:column:row"; elsewhere it is the UI
 * node name, a primary-key change index and, when there is a current row, the hash of that row's
 * key.
 */
public class OADataBoundValueId extends OADataBoundValue
{
  public static final String RCS_ID=
    "$Header: OADataBoundValueId.java 120.2.12020000.6 2019/06/10 01:24:57 rammired ship $";
  public static final boolean RCS_ID_RECORDED =
                                            VersionInfo.recordClassVersion(RCS_ID,
                                      "oracle.apps.fnd.framework.webui");

  private String        mPrimaryKeyAttr;
  private OAWebBean     mTrueParentBean = null;
  /**
   * This transaction transient value holds a map with each bean's last primary key and index.
   * getValue casts and uses the map without a null check, so initClearPKStore must have run for
   * the transaction first.
   */
  private static final String PK_STORE = "_id_pkStore_";

   /**
   * Constructor for this class.
   * @param webbean The OAWebBean object which has datamodel backing it.
   * @param primaryKeyAttr The name of the attribute which acts as the primary
   * key
   * @see #selectValue
   */
  public OADataBoundValueId(OAWebBean webbean, String primaryKeyAttr)
  {
    this(webbean, null, primaryKeyAttr);
  }

    /**
   * Constructor for this class.
   * @param webbean The OAWebBean object which has datamodel backing it.
   * @param primaryKeyAttr The name of the attribute which acts as the primary
   * key
   * @see #selectValue
   */
  public OADataBoundValueId(OAWebBeanDataAttribute webbean, String primaryKeyAttr)
  {
    this(webbean, null, primaryKeyAttr);
  }


 /**
   * Constructor for this class.
   * @param webbean The OAWebBean object which has datamodel backing it, usually
   * text field.
   * @param trueParent The OAWebBean's logical parent, LOV
   * @param primaryKeyAttr The name of the attribute which acts as the primary
   * key
   * @see #selectValue
   */
  public OADataBoundValueId(OAWebBean webbean, OAWebBean trueParent,
                            String primaryKeyAttr)
  {
    super(webbean);
    mPrimaryKeyAttr = primaryKeyAttr;
    mTrueParentBean = trueParent;
  }

  /**
   * Overriding base class method.
   * @param context The RenderingContext context
   */
  public Object getValue(RenderingContext context)
  {
    OAWebBean webbean = mOAWebBean;
    String uiname = webbean.getUINodeName();
    // Without a rendering context there is no row data, so the plain UI node name is the id.
    if (context == null)
    {
      return uiname;
    }
/*
To generate a unique ID for a cell of a table, the table name, the column name and the
visual row index are combined. Outside tables the ID is built from the bean name, an index
that changes with the primary key of the row, and the hash of the current row key.
*/
      OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
      // An explicit true parent (the LOV) wins over the enclosing table, which in turn wins over
      // the PARENT attribute.
      OAWebBean parentBean = getParent(pageContext, webbean);
      String tblName = parentBean.getViewUsageName();
      DataObject currentRowDO = context.getCurrentDataObject();
      // without a view usage and outside a table no id is generated
      if ((tblName == null || "".equals(tblName)) && !(parentBean instanceof OAWebBeanTable))
      {
        return "";
      }
      else
      {
        boolean isInNotificationBar = false;
        // An LOV or LOV button that has a "lovPopUp" named child is treated as being in the
        // notification bar.
        if (((webbean instanceof OAWebBeanLov) ||
                (webbean instanceof OALovActionButtonBean)) &&
              (webbean.getNamedChild("lovPopUp") !=
              null))
        {
          isInNotificationBar = true;
        }

        // In case of notification and Lov, if there is no parent Table use webbean UI name as
        // ID. In case of Table in Notification Bar, and if Lov is not one of the subColumn
        // webbean of a row Lov, use webbean UI name as ID
        if ((parentBean instanceof OAWebBeanTable) && isInNotificationBar)
        {
          if (!(OAWebBeanLovHelper.isWebBeanInTableRow((OAWebBeanTable)parentBean,
                                                      webbean)))
          {
            return uiname;
          }

        }

        DataObject rowObj = getSource(context);
        if (rowObj == null)
        {
          return uiname;
        }

        String rowNumber = (String)rowObj.selectValue(context,
                                                      "###VISUALROWINDEX@@@");

        Boolean bIdAttribute =
          (Boolean)webbean.getAttributeValue(context,
                                             "rowHeaderStamp");

        // row header stamps fall back to the current row of the table rendering context
        if (rowNumber == null)
        {
          if ((context instanceof TableRenderingContext) &&
              (bIdAttribute != null && Boolean.TRUE.equals(bIdAttribute)))
          {
            RowData rowData = ((TableRenderingContext)context).getRowData();
            if (rowData != null)
            {
              int rownum = rowData.getCurrentRow();
              // -1 means the table has no current row, so no row-based id can be formed.
              if (rownum == -1)
              {
                return uiname;
              }
              rowNumber = rownum + "";
            }
            else
              return uiname;
          }
          else
            return uiname;
        }
            
         if (parentBean instanceof OAWebBeanTable)
                {
                  String tableName = null;
                  if (parentBean instanceof OAWebBeanBaseTable)
                    tableName =
                        (String)parentBean.getAttributeValue(context,
                          OADataBoundValueTableName.TNAME_RAW_ATTR);
                  else if (parentBean instanceof OAWebBeanHGrid)
                  {
                    tableName =
                            (String)parentBean.getAttributeValue(OADataBoundValue.ID_ATTR);

                  }

                  // The buffer size is two separators plus the part lengths. For example, "T1",
                  // "Col" and "5" give 2+2+3+1 = 8 for "T1:Col:5". A null table name is appended
                  // as "null", so the size is only a starting capacity.
                  int ktsbstrlen = 2; // ":" & ":"
                  if (tableName != null)
                  {
                    ktsbstrlen = ktsbstrlen + tableName.length();
                  }
                  if (uiname != null)
                  {
                    ktsbstrlen = ktsbstrlen + uiname.length();
                  }
                  if (rowNumber != null)
                  {
                    ktsbstrlen = ktsbstrlen + rowNumber.length();
                  }

                  StringBuffer kbuf = new StringBuffer(ktsbstrlen);
                  kbuf.append(tableName).append(":").append(uiname).append(":").
                    append(rowNumber);
                  return kbuf.toString();
                }
            

        else
        {
        // A hide/show bean records "start" under its UI node name before its id is built.
        if (webbean instanceof OAWebBeanHideShow)
        {
          if (webbean.getUINodeName() == null)
          {
          }
          pageContext.putTransactionTransientValue(webbean.getUINodeName(), "start");
         }


         Object pValue = selectValue(context, rowObj);
         
         // Primary Key norm form might be other than String
         // we need not scan them, all we want is string 
         // representation of them.
         String pkString = null;
         // Only the string form of the converted key is compared, so keys of any type work.
         pValue = convertValue (context, pValue);
         
         if (pValue == null)
         {
           pkString = null;
         }
         else
         {
           pkString = pValue.toString();
         }
         
         HashMap pkStore = (HashMap) pageContext.getTransactionTransientValue(PK_STORE);
         String currentPK  = (String)pkStore.get(uiname+"_pk");
         String currentIndex = (String)pkStore.get(uiname+"_index");
         
         // This is the first call for this UI name since the store was cleared. A null key is
         // stored as null, so the next call starts over here at index "0".
         if (currentPK == null)
         {
           // First time around
           currentPK = pkString;
           currentIndex = "0";
           
           pkStore.put(uiname+"_pk", currentPK);
           pkStore.put(uiname+"_index", currentIndex);
         }
         
         // a new primary key advances the index
         if ((pkString != currentPK) && 
             (pkString == null || !pkString.equals(currentPK)))
         {
           pkStore.put(uiname+"_pk", pkString);
            // The index is kept as a decimal string and parsed for each increment.
            currentIndex = Integer.toString(Integer.parseInt(currentIndex)+1);
            pkStore.put(uiname+"_index", currentIndex);
         }
         
         
         if (currentRowDO == null)
         {
             return uiname+"_" + currentIndex; 
         }
         else
         {
           // The current row object must be an OADictionaryDataRow. The key hash keeps apart rows
           // that share an index, e.g. "Name", index "2" and hash 41 give "Name_2__41".
           String id =  uiname + "_"  + currentIndex + "__" +  ((OADictionaryDataRow)currentRowDO).mRow.getKey().hashCode();
           
           return id;  
         }
      }
      }
  }

  /**
   * The constructors accept a null attribute, but building an id then throws
   * IllegalArgumentException.
   */
  protected Object selectValue(RenderingContext context, DataObject rowObj )
  {
    Object pkValue = null;
    if (mPrimaryKeyAttr != null)
    {
      pkValue = rowObj.selectValue(context, mPrimaryKeyAttr);
    }
    else
    {
      throw new IllegalArgumentException("Primary Key used to generate Unique Id cannot be null");
    }
    return pkValue;
  }




  //----------------------------------------------
  // private method: return parent bean of the bean

  private OAWebBean getParent(OAPageContext pageContext, OAWebBean bean )
  {
    OAWebBean target = mTrueParentBean;
    // mTrueParentBean will often be null for non-LOV Table.
    if (target == null)
    {
      target = (OAWebBean)OAWebBeanUtils.findParentByType(bean, null,
                                              OAWebBeanTable.class);
      if (target == null)
      {
        target = (OAWebBean)bean.getAttributeValue(PARENT);
      }
    }

    return target;
  }

  /**
  * This function returns an id. The id format will be
  * <table bean id>:<column bean id>:<table row index>
  * If Table Bean is not available, format is <column bean id>_<table row index>__<kstub>.
  * @param bean - The OAWebBean node.
  * @param rowNumber - The current row number.
  * @param kstb - Key stub - suffix.
  * @param tableName - If tableName is null, the method attempts to find the table.
  * Else uses the parameter as table name.
  * @return The id.
  */
  protected static String getTransformedIDForTableCell(OAWebBean bean, int rowNumber, String tableName, String kstb)
  {
    // A null bean gives a null id.
    String retId = null;
    if (bean == null)
      return retId;
    String uiname = bean.getUINodeName();
    OAWebBean parentBeanTable =
      ((OAWebBean)OAWebBeanUtils.findParentByType(bean, null,
                                                  OAWebBeanBaseTable.class));
    // locate the table
    if (tableName == null)
    {
      if (parentBeanTable != null)
        tableName = (String)parentBeanTable.getAttributeValue(NAME_ATTR);
      else
      {
        OAWebBean parentBeanHGrid =
          ((OAWebBean)OAWebBeanUtils.findParentByType(bean, null,
                                                      OAWebBeanHGrid.class));
        if (parentBeanHGrid != null)
        {
          tableName = (String)parentBeanHGrid.getAttributeValue(OADataBoundValue.ID_ATTR);
        }
      }
      
    }

    // With no table found, the form is "Col_3__k". With table "T" it is "T:Col:3", and a negative
    // row gives "T:Col:null".
    if (tableName == null)
    {
      String idPrefix = bean.getUINodeName() + "_" + rowNumber;
      String idSuffix = "__" + kstb;
      return idPrefix + idSuffix;
    }
    else
    {
      String strRowNumber = rowNumber < 0 ? "null" : String.valueOf(rowNumber);
      return tableName + ':' + uiname + ':' + strRowNumber;
    }
  }
  
  /**
   * This initialised the transaction transient value for storing records Primary Key (PK) and index
   * and should be called always before getValue(context) is called.
   * This should be called with passing pageContext object for each and every request.
   * @param pageContext object
   */
  protected static void initClearPKStore(OAPageContext pageContext)
  {
    // An existing map is cleared rather than replaced, so every bean's index restarts at 0 for the
    // request.
    HashMap pkStore = (HashMap) pageContext.getTransactionTransientValue(PK_STORE);
    if (pkStore != null)
    {
      pkStore.clear();
    }
    else
      pageContext.putTransactionTransientValue(PK_STORE, new HashMap());
  }
}
