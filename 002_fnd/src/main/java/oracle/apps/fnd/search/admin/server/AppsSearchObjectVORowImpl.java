package oracle.apps.fnd.search.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the search object view. Index constants are getAttributeInternal positions and must match
 * the view definition. UiParamList and DateBasedCol are built lazily from the member rows reached
 * through APPSSEARCHOBJECTMEMBERVO.
 */
public class AppsSearchObjectVORowImpl extends OAViewRowImpl
{
  public static final int OBJECTID = 0;
  public static final String RCS_ID = 
    "$Header: AppsSearchObjectVORowImpl.java 120.6 2011/03/02 10:33:56 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int OBJNAME = 1;
  public static final int IREPDEFCLASS = 2;
  public static final int DISPLAYNAME = 3;
  public static final int DESCRIPTION = 4;
  public static final int LASTUPDATEDATE = 5;
  public static final int CRAWLLASTCRAWLED = 6;
  public static final int IREPNAME = 7;
  public static final int IREPSOURCEFILEPRODUCT = 8;
  public static final int DISPLAYPRODUCT = 9;
  public static final int IREPSOURCEFILEPATH = 10;
  public static final int IREPSOURCEFILENAME = 11;
  public static final int IREPSOURCEFILEVERSION = 12;
  public static final int CRAWLVISIBILITYLEVEL = 13;
  public static final int CRAWLSEARCHPLUGIN = 14;
  public static final int CRAWLUIFUNCTION = 15;
  public static final int DISPLAYFUNCTION = 16;
  public static final int CRAWLCHANGEEVENTNAME = 17;
  public static final int CRAWLCHANGENOTIFICATION = 18;
  public static final int CRAWLDRIVINGTABLE = 19;
  public static final int CRAWLSEARCHID = 20;
  public static final int DETAILDISCLOSED = 21;
  public static final int UIPARAMLIST = 22;
  public static final int DATEBASEDCOL = 23;
  /**
   * Index of the member rows accessor. It is the source walked by getUiParamList and
   * getDateBasedCol.
   */
  public static final int APPSSEARCHOBJECTMEMBERVO = 24;

  /**This is the default constructor (do not remove)
   */
  public AppsSearchObjectVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute ObjectId
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**Gets the attribute value for the calculated attribute ObjName
   */
  public String getObjName()
  {
    return (String)getAttributeInternal(OBJNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ObjName
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  /**Gets the attribute value for the calculated attribute IrepDefClass
   */
  public String getIrepDefClass()
  {
    return (String)getAttributeInternal(IREPDEFCLASS);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute IrepDefClass
   */
  public void setIrepDefClass(String value)
  {
    setAttributeInternal(IREPDEFCLASS, value);
  }

  /**Gets the attribute value for the calculated attribute DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for the calculated attribute Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for the calculated attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for the calculated attribute CrawlLastcrawled
   */
  public Date getCrawlLastcrawled()
  {
    return (Date)getAttributeInternal(CRAWLLASTCRAWLED);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CrawlLastcrawled
   */
  public void setCrawlLastcrawled(Date value)
  {
    setAttributeInternal(CRAWLLASTCRAWLED, value);
  }

  /**Gets the attribute value for the calculated attribute IrepName
   */
  public String getIrepName()
  {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute IrepName
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**Gets the attribute value for the calculated attribute IrepSourceFileProduct
   */
  public String getIrepSourceFileProduct()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEPRODUCT);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute IrepSourceFileProduct
   */
  public void setIrepSourceFileProduct(String value)
  {
    setAttributeInternal(IREPSOURCEFILEPRODUCT, value);
  }

  /**Gets the attribute value for the calculated attribute IrepSourceFilePath
   */
  public String getIrepSourceFilePath()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEPATH);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute IrepSourceFilePath
   */
  public void setIrepSourceFilePath(String value)
  {
    setAttributeInternal(IREPSOURCEFILEPATH, value);
  }

  /**Gets the attribute value for the calculated attribute IrepSourceFileName
   */
  public String getIrepSourceFileName()
  {
    return (String)getAttributeInternal(IREPSOURCEFILENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute IrepSourceFileName
   */
  public void setIrepSourceFileName(String value)
  {
    setAttributeInternal(IREPSOURCEFILENAME, value);
  }

  /**Gets the attribute value for the calculated attribute IrepSourceFileVersion
   */
  public String getIrepSourceFileVersion()
  {
    return (String)getAttributeInternal(IREPSOURCEFILEVERSION);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute IrepSourceFileVersion
   */
  public void setIrepSourceFileVersion(String value)
  {
    setAttributeInternal(IREPSOURCEFILEVERSION, value);
  }

  /**Gets the attribute value for the calculated attribute CrawlVisibilityLevel
   */
  public String getCrawlVisibilityLevel()
  {
    return (String)getAttributeInternal(CRAWLVISIBILITYLEVEL);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CrawlVisibilityLevel
   */
  public void setCrawlVisibilityLevel(String value)
  {
    setAttributeInternal(CRAWLVISIBILITYLEVEL, value);
  }

  /**Gets the attribute value for the calculated attribute CrawlSearchPlugin
   */
  public String getCrawlSearchPlugin()
  {
    return (String)getAttributeInternal(CRAWLSEARCHPLUGIN);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CrawlSearchPlugin
   */
  public void setCrawlSearchPlugin(String value)
  {
    setAttributeInternal(CRAWLSEARCHPLUGIN, value);
  }

  /**Gets the attribute value for the calculated attribute CrawlUiFunction
   */
  public String getCrawlUiFunction()
  {
    return (String)getAttributeInternal(CRAWLUIFUNCTION);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CrawlUiFunction
   */
  public void setCrawlUiFunction(String value)
  {
    setAttributeInternal(CRAWLUIFUNCTION, value);
  }

  /**Gets the attribute value for the calculated attribute CrawlChangeEventName
   */
  public String getCrawlChangeEventName()
  {
    return (String)getAttributeInternal(CRAWLCHANGEEVENTNAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CrawlChangeEventName
   */
  public void setCrawlChangeEventName(String value)
  {
    setAttributeInternal(CRAWLCHANGEEVENTNAME, value);
  }

  /**Gets the attribute value for the calculated attribute CrawlChangeNotification
   */
  public String getCrawlChangeNotification()
  {
    return (String)getAttributeInternal(CRAWLCHANGENOTIFICATION);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CrawlChangeNotification
   */
  public void setCrawlChangeNotification(String value)
  {
    setAttributeInternal(CRAWLCHANGENOTIFICATION, value);
  }

  /**Gets the attribute value for the calculated attribute CrawlDrivingTable
   */
  public String getCrawlDrivingTable()
  {
    return (String)getAttributeInternal(CRAWLDRIVINGTABLE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CrawlDrivingTable
   */
  public void setCrawlDrivingTable(String value)
  {
    setAttributeInternal(CRAWLDRIVINGTABLE, value);
  }

  /**Gets the attribute value for the calculated attribute CrawlSearchid
   */
  public String getCrawlSearchid()
  {
    return (String)getAttributeInternal(CRAWLSEARCHID);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute CrawlSearchid
   */
  public void setCrawlSearchid(String value)
  {
    setAttributeInternal(CRAWLSEARCHID, value);
  }

  /**Gets the attribute value for the calculated attribute DetailDisclosed
   */
  public String getDetailDisclosed()
  {
    return (String)getAttributeInternal(DETAILDISCLOSED);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DetailDisclosed
   */
  public void setDetailDisclosed(String value)
  {
    setAttributeInternal(DETAILDISCLOSED, value);
  }

  /**
   * Gets the linked AppsSearchObjectMemberVO rows of this object.
   */
  public RowIterator getAppsSearchObjectMemberVO()
  {
    return (RowIterator)getAttributeInternal(APPSSEARCHOBJECTMEMBERVO);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Reads by index call the getters, so UiParamList and DateBasedCol are built on demand even
    // when the framework reads them by index rather than by name.
    switch (index)
    {
    case OBJECTID:
      return getObjectId();
    case OBJNAME:
      return getObjName();
    case IREPDEFCLASS:
      return getIrepDefClass();
    case DISPLAYNAME:
      return getDisplayName();
    case DESCRIPTION:
      return getDescription();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case CRAWLLASTCRAWLED:
      return getCrawlLastcrawled();
    case IREPNAME:
      return getIrepName();
    case IREPSOURCEFILEPRODUCT:
      return getIrepSourceFileProduct();
    case DISPLAYPRODUCT:
      return getDisplayProduct();
    case IREPSOURCEFILEPATH:
      return getIrepSourceFilePath();
    case IREPSOURCEFILENAME:
      return getIrepSourceFileName();
    case IREPSOURCEFILEVERSION:
      return getIrepSourceFileVersion();
    case CRAWLVISIBILITYLEVEL:
      return getCrawlVisibilityLevel();
    case CRAWLSEARCHPLUGIN:
      return getCrawlSearchPlugin();
    case CRAWLUIFUNCTION:
      return getCrawlUiFunction();
    case DISPLAYFUNCTION:
      return getDisplayFunction();
    case CRAWLCHANGEEVENTNAME:
      return getCrawlChangeEventName();
    case CRAWLCHANGENOTIFICATION:
      return getCrawlChangeNotification();
    case CRAWLDRIVINGTABLE:
      return getCrawlDrivingTable();
    case CRAWLSEARCHID:
      return getCrawlSearchid();
    case DETAILDISCLOSED:
      return getDetailDisclosed();
    case UIPARAMLIST:
      return getUiParamList();
    case DATEBASEDCOL:
      return getDateBasedCol();
    case APPSSEARCHOBJECTMEMBERVO:
      return getAppsSearchObjectMemberVO();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // Only DisplayProduct, DisplayFunction, DetailDisclosed, UiParamList and DateBasedCol are
    // routed to their setters here. Every other index goes to the superclass, even where a public
    // setter exists.
    switch (index)
    {
    case DISPLAYPRODUCT:
      setDisplayProduct((String)value);
      return;
    case DISPLAYFUNCTION:
      setDisplayFunction((String)value);
      return;
    case DETAILDISCLOSED:
      setDetailDisclosed((String)value);
      return;
    case UIPARAMLIST:
      setUiParamList((String)value);
      return;
    case DATEBASEDCOL:
      setDateBasedCol((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  public String getUiParamList()
  {
    // Null means not built yet. Any non-null value, including the empty string, is returned as is,
    // so member rows changed after the first call are not reflected until the attribute is set
    // back to null.
    String Temp = (String)this.getAttributeInternal(UIPARAMLIST);
    if (Temp == null)
    {
      RowIterator rowIter = this.getAppsSearchObjectMemberVO();
      StringBuffer sbParamsList = new StringBuffer();
      // Reset first so the walk covers every member row, whatever position an earlier reader left
      // the iterator at.
      rowIter.reset();
      while (rowIter.hasNext())
      {
        Row eachRow = rowIter.next();
        String strMemberName =
          (String)eachRow.getAttribute("MemberName");
        String strParamName =
          (String)eachRow.getAttribute("UiFuncParameterName");
        // Members with a null or empty parameter name are skipped. A null MemberName still yields
        // "name=<null>", because string concatenation renders null as "null".
        if (strParamName != null && !"".equals(strParamName))
        {
          // The separator goes only between entries. For example, members A with "p1" and B with
          // "p2" give "p1=<A> & p2=<B>", with no trailing " & ".
          if (sbParamsList.length() > 0)
            sbParamsList.append(" & ");
          sbParamsList.append(strParamName + "=<" + strMemberName + 
                              ">");
        }
      }
      // Reset again so the next reader of the member rows starts from the first row.
      rowIter.reset();
      Temp = sbParamsList.toString();
      // Caches the result. An object with no parameter members stores "" and is not rebuilt on
      // later calls.
      setUiParamList(Temp);
    }
    return Temp;
  }

  /**Sets <code>value</code> as attribute value for UiParamList
   */
  public void setUiParamList(String value)
  {
    setAttributeInternal(UIPARAMLIST, value);
  }

  public String getDateBasedCol()
  {
    // Same caching rule as getUiParamList: null triggers a build, and any other value, ""
    // included, is returned as is.
    String temp = (String)this.getAttributeInternal(DATEBASEDCOL);
    if (temp == null)
    {
      RowIterator rowIter = this.getAppsSearchObjectMemberVO();
      StringBuffer sbDateBasedColList = new StringBuffer();
      // Reset first so every member row is visited from the start.
      rowIter.reset();
      while (rowIter.hasNext())
      {
        Row eachRow = rowIter.next();
        String strMemberName =
          (String)eachRow.getAttribute("MemberName");
        String strIsDateBased =
          (String)eachRow.getAttribute("IsDateBased");
        // Matches "Y" or "y" only. Null or any other value leaves the member out.
        if (strIsDateBased != null && 
            "Y".equalsIgnoreCase(strIsDateBased))
        {
          // Comma-separated, e.g. members A and C flagged give "A, C". A null MemberName would be
          // appended as "null" by StringBuffer.
          if (sbDateBasedColList.length() > 0)
            sbDateBasedColList.append(", ");
          sbDateBasedColList.append(strMemberName);
        }
      }
      temp = sbDateBasedColList.toString();
      // Reset afterwards so the next reader starts from the first member row.
      rowIter.reset();
      // Caches the list, so an empty result "" is also kept and not rebuilt.
      setDateBasedCol(temp);
    }
    return temp;
  }

  /**Sets <code>value</code> as attribute value for DateBasedCol
   */
  public void setDateBasedCol(String value)
  {
    setAttributeInternal(DATEBASEDCOL, value);
  }

  /**Gets the attribute value for DisplayProduct
   */
  public String getDisplayProduct()
  {
    return (String)getAttributeInternal(DISPLAYPRODUCT);
  }

  public void setDisplayProduct(String value)
  {
    setAttributeInternal(DISPLAYPRODUCT, value);
  }

  /**Gets the attribute value for the calculated attribute DisplayFunction
   */
  public String getDisplayFunction()
  {
    return (String)getAttributeInternal(DISPLAYFUNCTION);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DisplayFunction
   */
  public void setDisplayFunction(String value)
  {
    setAttributeInternal(DISPLAYFUNCTION, value);
  }
}
