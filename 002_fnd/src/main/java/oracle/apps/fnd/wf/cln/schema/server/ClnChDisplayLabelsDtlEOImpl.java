package oracle.apps.fnd.wf.cln.schema.server;

import com.sun.java.util.collections.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OATLEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity Object for ClnChDisplayLabelsDtlEO
 */

public class ClnChDisplayLabelsDtlEOImpl extends OATLEntityImpl
{
  public static final String RCS_ID="$Header: ClnChDisplayLabelsDtlEOImpl.java 120.0 2005/10/06 21:21:19 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.schema.server");


  /**
  * Indexes identifying the attributes and accessors.
  */
  protected static final int ROWID1 = 0;
  /**
   * These indexes must follow the attribute order in the entity definition and match the cases in
   * both accessor switches; index 13 is the accessor to the owning header row.
   */
  protected static final int GUID = ROWID1 + 1;
  protected static final int PARENTGUID = ROWID1 + 2;
  protected static final int CLNCOLUMNS = ROWID1 + 3;
  protected static final int DISPLAYLABEL = ROWID1 + 4;
  protected static final int SEARCHENABLED = ROWID1 + 5;
  protected static final int DISPLAYENABLEDEVENTSSCREEN = ROWID1 + 6;
  protected static final int DISPLAYENABLEDRESULTSTABLE = ROWID1 + 7;
  protected static final int CREATIONDATE = ROWID1 + 8;
  protected static final int CREATEDBY = ROWID1 + 9;
  protected static final int LASTUPDATEDATE = ROWID1 + 10;
  protected static final int LASTUPDATEDBY = ROWID1 + 11;
  protected static final int LASTUPDATELOGIN = ROWID1 + 12;
  protected static final int CLNCHDISPLAYLABELSHDREO = ROWID1 + 13;

/**
   * This is the default constructor
   */
  public ClnChDisplayLabelsDtlEOImpl()
  {
  }


  /**
   * return the definition object for this entity object.
   */

  private static ClnChDisplayLabelsDtlEODefImpl mDefinitionObject;
  /**
   * The definition is looked up once and cached for the class; synchronized so that concurrent
   * first callers do not both run the lookup.
   */
  public static synchronized EntityDefImpl
    getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject =(ClnChDisplayLabelsDtlEODefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.schema.server.ClnChDisplayLabelsDtlEO");
    }
    return mDefinitionObject;
  }

  // Validates entity object: the display label is required.
  public void validateEntity()
  {
    super.validateEntity();
    // Framework validation runs first; only a null label is rejected, and the value is not
    // trimmed.
    if ((getDisplayLabel() == null ) )
    {
      throw new OAAttrValException(121, 
                                   getEntityDef().getFullName(), // ENTITY OBJECT NAME
                                   getPrimaryKey(), //PRIMARY KEY OF ENTITY OBJECT
                                   "ClnChDisplayLabels", // ATTRIBUTE NAME
                                   getDisplayLabel(), //ATTRIBUTE VALUE
                                   "FND",
                                   "ECX_CH_DISPLAY_VALUE_REQD" //MESSAGE NAME
                                  );

    }

  }

  /**
   * Gets attribute value for Guid
   */
  public Raw getGuid()
  {
    return (Raw) getAttributeInternal(GUID);
  }

  /**
   * Sets the value for Guid
   */
  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }

  /**
   * Gets attribute value for ParentGuid
   */
  public Raw getParentGuid()
  {
    return (Raw) getAttributeInternal(PARENTGUID);
  }

  /**
   * Sets the value for ParentGuid
   */
  public void setParentGuid(Raw value)
  {
    setAttributeInternal(PARENTGUID, value);
  }

  /**
   * Gets attribute value for ClnColumns
   */
  public String getClnColumns()
  {
    return (String) getAttributeInternal(CLNCOLUMNS);
  }

  /**
   * Sets the value for ClnColumns, rejecting duplicates
   */
  public void setClnColumns(String value)
  {

	// Only a value with non-space text is compared against other rows; a null or blank value skips
	// this scan but still goes through the view-object check below.
	if (value != null  && !"".equals(value.trim()))
	{

		// Walks every other instance of this entity held in the current transaction, rows not yet
		// posted included, so a match among unsaved rows is caught before commit.
		Iterator iter = getEntityDef().getAllEntityInstancesIterator(getDBTransaction());
		String str = null;
		while (iter.hasNext())
		{
			 ClnChDisplayLabelsDtlEOImpl lRow = (ClnChDisplayLabelsDtlEOImpl)iter.next();
			 if (lRow == this)
			   continue;
			 str = lRow.getClnColumns();
			// The comparison ignores case, so "abc" and "ABC" count as the same column; rows with
			// no value are passed over.
			if ((str != null) && (value.equalsIgnoreCase(str)))
			{
			   // Throwing here, before setAttributeInternal, leaves the stored value unchanged.
			   throw new OAAttrValException(121,
			                             getEntityDef().getFullName(), // ENTITY OBJECT NAME
			                             getPrimaryKey(), //PRIMARY KEY OF ENTITY OBJECT
			                             "ClnChColumns", // ATTRIBUTE NAME
			                             value, //ATTRIBUTE VALUE
			                             "FND",
			                             "ECX_DUPLICATE_RECORD_DISPLAY" //MESSAGE NAME
			                            );

			}

		}
	}


    // Reuses the validation application module already in the transaction and creates it only on
    // first use, so repeated setter calls share one instance.
    OADBTransaction lTxn = getOADBTransaction();
    OAApplicationModule lAM = (OAApplicationModule)lTxn.findApplicationModule("ClnChDisplayLabelsVAM");
    if (lAM == null)
    	 lAM = (OAApplicationModule)lTxn.createApplicationModule("ClnChDisplayLabelsVAM", "oracle.apps.fnd.wf.cln.schema.server.ClnChDisplayLabelsVAM");

	// The check query is keyed on the parent GUID alone, and any row it returns rejects the value,
	// whatever that value is.
	ClnChDisplayLabelsValVOImpl lVO = (ClnChDisplayLabelsValVOImpl)lAM.findViewObject("ClnChDisplayLabelsValVO");
	lVO.initQuery(getParentGuid().stringValue());
	if (lVO.hasNext())
	{
		    throw new OAAttrValException(121,
		                                 getEntityDef().getFullName(), // ENTITY OBJECT NAME
		                                 getPrimaryKey(), //PRIMARY KEY OF ENTITY OBJECT
		                                 "ClnChColumns", // ATTRIBUTE NAME
		                                 value, //ATTRIBUTE VALUE
		                                 "FND",
		                                 "ECX_DUPLICATE_RECORD_DISPLAY" //MESSAGE NAME
		                                );

	}
	// Reached only after both checks pass; this is the only place the column value is stored.
	setAttributeInternal(CLNCOLUMNS, value);
  }

  /**
   * Gets attribute value for DisplayLabel
   */
  public String getDisplayLabel()
  {
    return (String) getAttributeInternal(DISPLAYLABEL);
  }

  /**
   * Sets the value for DisplayLabel
   */
  public void setDisplayLabel(String value)
  {
    setAttributeInternal(DISPLAYLABEL, value);
  }

  /**
   * Gets attribute value for SearchEnabled
   */
  public String getSearchEnabled()
  {
    return (String) getAttributeInternal(SEARCHENABLED);
  }

  /**
   * Sets the value for SearchEnabled
   */
  public void setSearchEnabled(String value)
  {
    setAttributeInternal(SEARCHENABLED, value);
  }

  /**
   * Gets attribute value for DisplayEnabledEventsScreen
   */
  public String getDisplayEnabledEventsScreen()
  {
    return (String) getAttributeInternal(DISPLAYENABLEDEVENTSSCREEN);
  }

  /**
   * Sets the value for DisplayEnabledEventsScreen
   */
  public void setDisplayEnabledEventsScreen(String value)
  {
    setAttributeInternal(DISPLAYENABLEDEVENTSSCREEN, value);
  }

  /**
   * Gets attribute value for DisplayEnabledResultsTable
   */
  public String getDisplayEnabledResultsTable()
  {
    return (String) getAttributeInternal(DISPLAYENABLEDRESULTSTABLE);
  }

  /**
   * Sets the value for DisplayEnabledResultsTable
   */
  public void setDisplayEnabledResultsTable(String value)
  {
    setAttributeInternal(DISPLAYENABLEDRESULTSTABLE, value);
  }

  /**
   * Gets attribute value for CreationDate
   */
  public Date getCreationDate()
  {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets the value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets attribute value for CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets the value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets attribute value for LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets the value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets attribute value for LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets the value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets attribute value for LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets the value for LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }


  /**
   * getAttrInvokeAccessor: invokes the getter for the attribute at the given index.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case ROWID1:
        return getRowId1();
      case GUID:
        return getGuid();
      case PARENTGUID:
        return getParentGuid();
      case CLNCOLUMNS:
        return getClnColumns();
      case DISPLAYLABEL:
        return getDisplayLabel();
      case SEARCHENABLED:
        return getSearchEnabled();
      case DISPLAYENABLEDEVENTSSCREEN:
        return getDisplayEnabledEventsScreen();
      case DISPLAYENABLEDRESULTSTABLE:
        return getDisplayEnabledResultsTable();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      // The header accessor can be read by index, but setAttrInvokeAccessor has no case for it, so
      // a set by this index goes to the superclass.
      case CLNCHDISPLAYLABELSHDREO:
        return getClnChDisplayLabelsHdrEO();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: invokes the setter for the attribute at the given index.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef)
                        throws Exception
  {
    switch (index)
    {
      case ROWID1:
        setRowId1((RowID)value); return;
      case GUID:
        setGuid((Raw)value); return;
      case PARENTGUID:
        setParentGuid((Raw)value); return;
      case CLNCOLUMNS:
        // Setting by index goes through setClnColumns, so framework-driven sets get the same
        // duplicate checks as direct calls.
        setClnColumns((String)value); return;
      case DISPLAYLABEL:
        setDisplayLabel((String)value); return;
      case SEARCHENABLED:
        setSearchEnabled((String)value); return;
      case DISPLAYENABLEDEVENTSSCREEN:
        setDisplayEnabledEventsScreen((String)value); return;
      case DISPLAYENABLEDRESULTSTABLE:
        setDisplayEnabledResultsTable((String)value); return;
      case CREATIONDATE:
        setCreationDate((Date)value); return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value); return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value); return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value); return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value); return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Returns the name of the corresponding table handler package
   * for this entity.
   */

  public String getTableHandlerPackageName()
  {
          // Returned to the base class, which uses it to reach the table handler; it must match
          // the package name in the database.
          return "CLN_CH_DISPLAY_LABELS_DTL_PKG";
  }

  /**
   * Gets the attribute value for ClnChDisplayLabelsHdrEO using the alias name ClnChDisplayLabelsHdrEO
   */
  public ClnChDisplayLabelsHdrEOImpl getClnChDisplayLabelsHdrEO()
  {
    // Returns the header row this detail row belongs to through the association.
    return (ClnChDisplayLabelsHdrEOImpl) getAttributeInternal(CLNCHDISPLAYLABELSHDREO);
  }

  /**
   * Sets &lt;code&gt;value&lt;/code&gt; as attribute value for ClnChDisplayLabelsHdrEO
   */
  public void setClnChDisplayLabelsHdrEO(ClnChDisplayLabelsHdrEOImpl value)
  {
    setAttributeInternal(CLNCHDISPLAYLABELSHDREO, value);
  }


  /**
   * Only delegates; any defaulting of new rows would go after super.create.
   */
  public void create(AttributeList attributeList)
  {
      super.create(attributeList);

  }

  public void remove()
  {
    super.remove();

  }

  /**
   * Gets attribute value for Rowid1
   */
  public RowID getRowId1()
  {
    return (RowID) getAttributeInternal(ROWID1);
  }

  /**
   * Sets the value for Rowid1
   */
  public void setRowId1(RowID value)
  {
    setAttributeInternal(ROWID1, value);
  }

  /**
   * @param guid key constituent
   */
  public static Key createPrimaryKey(Raw guid)
  {
    // The key holds only the GUID, matching the single primary key attribute.
    return new Key(new Object[] {guid});
  }

}
