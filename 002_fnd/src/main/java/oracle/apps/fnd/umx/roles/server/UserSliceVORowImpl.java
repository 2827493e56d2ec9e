package oracle.apps.fnd.umx.roles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.umx.common.server.FndGrantsEOImpl;
import oracle.apps.fnd.umx.common.server.FndMenuFunctionsVORowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: UserSliceVORowImpl
// ---    Desc: Row object representing a logical FndGrants record
//               of a user slice, based on the FndGrants EO.
// ---------------------------------------------------------------------
public class UserSliceVORowImpl extends OAViewRowImpl 
{
  /**
   * This prefix names the method in the diagnostic begin and end entries.
   */
  private final String gClassName = "fnd.umx.UserSliceVORowImpl";

  /**
   * These indexes are the attribute positions passed to getAttributeInternal and matched in both
   * accessor switches. Renumbering one changes which attribute every accessor for that index
   * reads.
   */
  protected static final int GRANTGUID = 0;
  protected static final int GRANTEETYPE = 1;
  protected static final int GRANTEEKEY = 2;
  protected static final int MENUID = 3;
  protected static final int STARTDATE = 4;
  protected static final int ENDDATE = 5;
  protected static final int OBJECTID = 6;
  protected static final int INSTANCETYPE = 7;
  protected static final int PROGRAMNAME = 8;
  protected static final int PROGRAMTAG = 9;
  protected static final int INSTANCESETNAME = 10;
  protected static final int MENUNAME = 11;
  protected static final int OBJECTNAME = 12;
  protected static final int HIDESHOW = 13;
  protected static final int FUNCTIONLIST = 14;
  protected static final int READONLYFLAGSTRING = 15;
  protected static final int READONLYFLAG = 16;
  protected static final int USERSLICESWITCHER = 17;
  protected static final int USERSLICENAME = 18;
  protected static final int GRANTNAME = 19;
  protected static final int GRANTDESCRIPTION = 20;
  protected static final int FNDMENUFUNCTIONSVO = 21;

  /**This is the default constructor (do not remove)
   */
  public UserSliceVORowImpl()
  {
  }

  /** Get a reference of the FndGrants entity. 
   */
  public FndGrantsEOImpl getFndGrantsEO()
  {
    // Index 0 is the first entity usage of this row, cast to the grants entity.
    return (FndGrantsEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for grant guid, using the alias name GrantGuid.
   */
  public Raw getGrantGuid()
  {
    return (Raw)getAttributeInternal(GRANTGUID);
  }

  /**
   * Sets <code>value</code> as attribute value for grant guid, using the alias name GrantGuid.
   */
  public void setGrantGuid(Raw value)
  {
    setAttributeInternal(GRANTGUID, value);
  }

  /**
   * Gets the attribute value for grantee key, using the alias name GranteeKey.
   */
  public String getGranteeKey()
  {
    return (String)getAttributeInternal(GRANTEEKEY);
  }

  /**
   * Sets <code>value</code> as attribute value for grantee key, using the alias name GranteeKey.
   */
  public void setGranteeKey(String value)
  {
    setAttributeInternal(GRANTEEKEY, value);
  }

  /**
   * Gets the attribute value for menu id, using the alias name MenuId.
   */
  public Number getMenuId()
  {
    return (Number)getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as attribute value for menu id, using the alias name MenuId.
   */
  public void setMenuId(Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for start date, using the alias name StartDate.
   */
  public Date getStartDate()
  {
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for start date, using the alias name StartDate.
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets the attribute value for end date, using the alias name EndDate.
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for end date, using the alias name EndDate.
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for object id, using the alias name ObjectId.
   */
  public Number getObjectId()
  {
    return (Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as attribute value for object id, using the alias name ObjectId.
   */
  public void setObjectId(Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for instance type, using the alias name InstanceType.
   */
  public String getInstanceType()
  {
    return (String)getAttributeInternal(INSTANCETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for instance type, using the alias name InstanceType.
   */
  public void setInstanceType(String value)
  {
    setAttributeInternal(INSTANCETYPE, value);
  }

  /**
   * Gets the attribute value for menu name, using the alias name MenuName.
   */
  public String getMenuName()
  {
    return (String)getAttributeInternal(MENUNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for menu name, using the alias name MenuName.
   */
  public void setMenuName(String value)
  {
    setAttributeInternal(MENUNAME, value);
  }

  /**
   * Gets the attribute value for object name, using the alias name ObjectName.
   */
  public String getObjectName()
  {
    return (String)getAttributeInternal(OBJECTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for object name, using the alias name ObjectName.
   */
  public void setObjectName(String value)
  {
    setAttributeInternal(OBJECTNAME, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
  * @param index the index identifying the attribute
  * @param attrDef the attribute
  * @return the attribute value
  * @throws Exception
  */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
      {
      case GRANTGUID:
        return getGrantGuid();
      case GRANTEETYPE:
        return getGranteeType();
      case GRANTEEKEY:
        return getGranteeKey();
      case MENUID:
        return getMenuId();
      case STARTDATE:
        return getStartDate();
      case ENDDATE:
        return getEndDate();
      case OBJECTID:
        return getObjectId();
      case INSTANCETYPE:
        return getInstanceType();
      case PROGRAMNAME:
        return getProgramName();
      case PROGRAMTAG:
        return getProgramTag();
      case INSTANCESETNAME:
        return getInstanceSetName();
      case MENUNAME:
        return getMenuName();
      case OBJECTNAME:
        return getObjectName();
      case HIDESHOW:
        return getHideShow();
      case FUNCTIONLIST:
        return getFunctionList();
      case READONLYFLAGSTRING:
        return getReadOnlyFlagString();
      case READONLYFLAG:
        return getReadOnlyFlag();
      case USERSLICESWITCHER:
        return getUserSliceSwitcher();
      case USERSLICENAME:
        return getUserSliceName();
      case GRANTNAME:
        return getGrantName();
      case GRANTDESCRIPTION:
        return getGrantDescription();
      case FNDMENUFUNCTIONSVO:
        return getFndMenuFunctionsVO();
      default:
        // Indexes with no case here are handled by the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
      {
      case GRANTGUID:
        setGrantGuid((Raw)value);
        return;
      case GRANTEETYPE:
        setGranteeType((String)value);
        return;
      case GRANTEEKEY:
        setGranteeKey((String)value);
        return;
      case MENUID:
        setMenuId((Number)value);
        return;
      case STARTDATE:
        setStartDate((Date)value);
        return;
      case ENDDATE:
        setEndDate((Date)value);
        return;
      case OBJECTID:
        setObjectId((Number)value);
        return;
      case INSTANCETYPE:
        setInstanceType((String)value);
        return;
      case PROGRAMNAME:
        setProgramName((String)value);
        return;
      case PROGRAMTAG:
        setProgramTag((String)value);
        return;
      case INSTANCESETNAME:
        setInstanceSetName((String)value);
        return;
      case MENUNAME:
        setMenuName((String)value);
        return;
      case OBJECTNAME:
        setObjectName((String)value);
        return;
      case HIDESHOW:
        setHideShow((Boolean)value);
        return;
      case FUNCTIONLIST:
        setFunctionList((String)value);
        return;
      case READONLYFLAGSTRING:
        setReadOnlyFlagString((String)value);
        return;
      case USERSLICESWITCHER:
        setUserSliceSwitcher((String)value);
        return;
      case GRANTNAME:
        setGrantName((String)value);
        return;
      case GRANTDESCRIPTION:
        setGrantDescription((String)value);
        return;
      default:
        // READONLYFLAG, USERSLICENAME and FNDMENUFUNCTIONSVO have no case here, so those indexes
        // go to the superclass.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  public String getGranteeType()
  {
    return (String)getAttributeInternal(GRANTEETYPE);
  }

  public void setGranteeType(String value)
  {
    setAttributeInternal(GRANTEETYPE, value);
  }

  public Boolean getHideShow()
  {
    Boolean val = (Boolean)getAttributeInternal(HIDESHOW);
    // A missing value reads as FALSE, so callers can compare the result with Boolean.TRUE by
    // identity.
    if(null == val)
      val=Boolean.FALSE;
    return val;
  }

  public void setHideShow(Boolean value)
  {
    setAttributeInternal(HIDESHOW, value);
  }

  /**
   * This returns the rows of menu functions that getFunctionList lays out. There is no setter, and
   * setAttrInvokeAccessor passes this index to the superclass.
   */
  public RowIterator getFndMenuFunctionsVO()
  {
    return (RowIterator)getAttributeInternal(FNDMENUFUNCTIONSVO);
  }

  public String getInstanceSetName()
  {
    return (String)getAttributeInternal(INSTANCESETNAME);
  }

  public void setInstanceSetName(String value)
  {
    setAttributeInternal(INSTANCESETNAME, value);
  }


  public String getFunctionList()
  {
    String methodName = "getFunctionList";
    String fullyQualifiedMethodName = null;

    // Check logging levels.
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
       // The qualified name is only built when logging is on, so the begin and end entries share
       // the same prefix.
       fullyQualifiedMethodName = gClassName + "." + methodName;
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(fullyQualifiedMethodName +".begin", 
        "Entering Method " + fullyQualifiedMethodName, OAFwkConstants.PROCEDURE);
    }

    String functionList = (String)getAttributeInternal(FUNCTIONLIST);
      StringBuffer temp = new StringBuffer();
      // The table is rebuilt when nothing is stored yet or the row is not read-only, and only when
      // HideShow is TRUE. Otherwise the stored value is returned unchanged. Identity checks hold
      // here because getReadOnlyFlag returns only the Boolean constants and getHideShow turns null
      // into Boolean.FALSE.
      if (((null==functionList) || Boolean.FALSE==getReadOnlyFlag() ) && Boolean.TRUE==getHideShow() )
      {
        // Lay the menu functions out as an HTML table of three columns.
        temp.append("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" width=\"100%\" summary=\"\"> <tr>");
        RowIterator rowIter = getFndMenuFunctionsVO();
        int rowIndex = 0;
        String promptStyle = "OraPromptText";
        rowIter.last();
        // The row count comes from the last row's index, so this call leaves the iterator's
        // current row on its last row.
        int num = rowIter.getCurrentRowIndex() + 1;
        // Rows are split over three columns, and the first `remainder` columns take one extra row.
        // For example, 7 rows gives numPerCol 2 and remainder 1, so the columns hold 3, 2 and 2
        // rows. With 0 rows every column is an empty list.
        int numPerCol = num / 3;
        int remainder = num % 3;
        for(int i = 0 ; i < 3 ; i++)
        {
          temp.append("<td width=\"33%\" valign=\"top\" align=\"left\"> <ul>");
          for(int j = 0;  j < numPerCol; j++)
          {
            // rowIndex only grows, so functions fill the first column top to bottom, then the
            // second, then the third.
            FndMenuFunctionsVORowImpl row = (FndMenuFunctionsVORowImpl)rowIter.getRowAtRangeIndex(rowIndex++);
            // Function names are escaped before they go into the markup, so a name holding <, >, &
            // or " cannot alter the table.
            temp.append("<li><span class=" + promptStyle + ">" + escapeHtml(row.getUserFunctionName()) + "</span></li>");
          }
          if(i < remainder)
          {
            FndMenuFunctionsVORowImpl row = (FndMenuFunctionsVORowImpl)rowIter.getRowAtRangeIndex(rowIndex++);
            temp.append("<li><span class=" + promptStyle + ">" + escapeHtml(row.getUserFunctionName()) + "</span></li>");
          }
          temp.append("</ul></td>");
        }      
        temp.append("</tr>  </table>");
        functionList = temp.toString();
        // Storing the markup lets a later call on a read-only row return it without walking the
        // menu functions again.
        setFunctionList(functionList);
      }

    // Check logging levels.
    if (((OAViewObjectImpl)getViewObject()).isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      ((OAViewObjectImpl)getViewObject()).writeDiagnostics(fullyQualifiedMethodName +".end", 
        "Exiting Method " + fullyQualifiedMethodName, OAFwkConstants.PROCEDURE);
    }
    return functionList;
  }

  // Escapes HTML special characters; null stays null.
  private static String escapeHtml(String text)
  {
    if (text == null)
      return null;
    // Each character is mapped on its own, so an & already in the text is escaped once and never
    // twice.
    StringBuffer escaped = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&':
          escaped.append("&amp;");
          break;
        case '<':
          escaped.append("&lt;");
          break;
        case '>':
          escaped.append("&gt;");
          break;
        case '"':
          escaped.append("&quot;");
          break;
        default:
          escaped.append(c);
      }
    }
    return escaped.toString();
  }

  public void setFunctionList(String value)
  {
    setAttributeInternal(FUNCTIONLIST, value);
  }

  public String getProgramName()
  {
    return (String)getAttributeInternal(PROGRAMNAME);
  }

  public void setProgramName(String value)
  {
    setAttributeInternal(PROGRAMNAME, value);
  }

  public String getProgramTag()
  {
    return (String)getAttributeInternal(PROGRAMTAG);
  }

  public void setProgramTag(String value)
  {
    setAttributeInternal(PROGRAMTAG, value);
  }

  public String getReadOnlyFlagString()
  {
    return (String)getAttributeInternal(READONLYFLAGSTRING);
  }

  public void setReadOnlyFlagString(String value)
  {
    setAttributeInternal(READONLYFLAGSTRING, value);
  }

  /**
   * The read-only flag keeps no value of its own. It is read from and written to
   * READONLYFLAGSTRING, and only the exact string "TRUE" counts as true. Null or any other text
   * reads as FALSE.
   */
  public Boolean getReadOnlyFlag()
  {
    String stringFlag = (String)getAttributeInternal(READONLYFLAGSTRING);
    if("TRUE".equals(stringFlag))
      return Boolean.TRUE;
    else
      return Boolean.FALSE;
  }

  public void setReadOnlyFlag(Boolean value)
  {
    // This checks identity against Boolean.TRUE, so null and Boolean.FALSE both store "FALSE".
    if(value == Boolean.TRUE)
      setReadOnlyFlagString("TRUE");
    else
      setReadOnlyFlagString("FALSE");
  }

  public String getUserSliceSwitcher()
  {
    return (String)getAttributeInternal(USERSLICESWITCHER);
  }

  public void setUserSliceSwitcher(String value)
  {
    setAttributeInternal(USERSLICESWITCHER, value);
  }

  public String getUserSliceName()
  {
    return (String)getAttributeInternal(USERSLICENAME);
  }

  public void setUserSliceName(String value)
  {
    setAttributeInternal(USERSLICENAME, value);
  }

  public String getGrantName()
  {
    return (String)getAttributeInternal(GRANTNAME);
  }

  public void setGrantName(String value)
  {
    setAttributeInternal(GRANTNAME, value);
  }

  public String getGrantDescription()
  {
    return (String)getAttributeInternal(GRANTDESCRIPTION);
  }

  public void setGrantDescription(String value)
  {
    setAttributeInternal(GRANTDESCRIPTION, value);
  }

  // Standard debugging support: identify the released version
  // in which this file was changed.
  public static final String RCS_ID="$Header: UserSliceVORowImpl.java 120.1 2005/10/13 14:52:51 devuser noship $";
  /**
   * This registers RCS_ID with VersionInfo when the class is initialised.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


}
