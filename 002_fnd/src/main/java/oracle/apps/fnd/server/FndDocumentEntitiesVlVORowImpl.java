/*
 * View row for the document-entities query that reaches its values by attribute name, through
 * getAttributeInternal(String), rather than by index. Its typed getters and setters cover nine
 * attributes, a subset of those on FndDocumentEntitiesVlEOImpl, and getFDE returns the first
 * entity behind this view row. The framework's index-based access comes in through
 * getAttrInvokeAccessor and setAttrInvokeAccessor. These map each index constant to the matching
 * typed accessor and pass any other index on to OAViewRowImpl.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;

/**
 * Row class for fnd_document_entities.
 *
 */
public class FndDocumentEntitiesVlVORowImpl extends OAViewRowImpl
{
  // Column Index
  protected static final int DOCUMENTENTITYID = 0;
  /**
   * These positions follow the view's attribute list, not the entity's. The view leaves out RowId,
   * the name and prompt attributes and the audit attributes, so DocumentEntityId is 0 here but 1
   * in the entity, and Pk1Column is 4 here but 13 there; reusing the entity constants would send
   * indexes to the wrong accessor.
   */
  protected static final int DATAOBJECTCODE = 1;
  protected static final int TABLENAME = 2;
  protected static final int APPLICATIONID = 3;
  protected static final int PK1COLUMN = 4;
  protected static final int PK2COLUMN = 5;
  protected static final int PK3COLUMN = 6;
  protected static final int PK4COLUMN = 7;
  protected static final int PK5COLUMN = 8;

  public static final String RCS_ID=
      "$Header: FndDocumentEntitiesVlVORowImpl.java 120.0 2005/05/07 11:09:18 appldev noship $";

  public FndDocumentEntitiesVlVORowImpl()
  {
  }



  /**
   * Returns entity usage 0 cast to the entity class, which throws ClassCastException if the first
   * entity behind this row is of another type. It gives access to entity members that the row does
   * not expose, such as getApplicationName or getCreatedBy.
   */
  public FndDocumentEntitiesVlEOImpl getFDE()
    {

      return (FndDocumentEntitiesVlEOImpl) getEntity(0);
    }

  // Attribute Accessors

  public oracle.jbo.domain.Number getDocumentEntityId()
  {
    // Name-based access: each string must match the view attribute's name exactly, since the
    // lookup does not use the index constants.
    return (oracle.jbo.domain.Number)getAttributeInternal(
    "DocumentEntityId");
  }

  public void setDocumentEntityId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("DocumentEntityId", value);
  }

  public String getDataObjectCode()
  {
    return (String)getAttributeInternal(
    "DataObjectCode");
  }

  public void setDataObjectCode(String value)
  {
    setAttributeInternal("DataObjectCode", value);
  }

  public String getTableName()
  {
    return (String)getAttributeInternal(
    "TableName");
  }

  public void setTableName(String value)
  {
    setAttributeInternal("TableName", value);
  }

  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(
    "ApplicationId");
  }

  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("ApplicationId", value);
  }

  public String getPk1Column()
  {
    return (String)getAttributeInternal(
    "Pk1Column");
  }

  public void setPk1Column(String value)
  {
    setAttributeInternal("Pk1Column", value);
  }

  public String getPk2Column()
  {
    return (String)getAttributeInternal(
    "Pk2Column");
  }

  public void setPk2Column(String value)
  {
    setAttributeInternal("Pk2Column", value);
  }

  public String getPk3Column()
  {
    return (String)getAttributeInternal(
    "Pk3Column");
  }

  public void setPk3Column(String value)
  {
    setAttributeInternal("Pk3Column", value);
  }

  public String getPk4Column()
  {
    return (String)getAttributeInternal(
    "Pk4Column");
  }

  public void setPk4Column(String value)
  {
    setAttributeInternal("Pk4Column", value);
  }

  public String getPk5Column()
  {
    return (String)getAttributeInternal(
    "Pk5Column");
  }

  public void setPk5Column(String value)
  {
    setAttributeInternal("Pk5Column", value);
  }

  //developer defined custom methods

  public void sampleFndDocumentEntitiesVlVORowImplExportable()
  {
  }

  public void sampleFndDocumentEntitiesVlVORowImplExportable2( String string)
  {
  }

    /**
     *  Retrieve the attribute value, using attribute index.
     *  @param index attribute index
     *  @param attribute attribute metadata
     *  @return the attribute value
     */
    protected Object getAttrInvokeAccessor(int index,
                                           oracle.jbo.server.AttributeDefImpl attribute) throws java.lang.Exception
    {
        // The framework calls this with an attribute index. Indexes 0 to 8 go to the typed
        // getters, so logic added to a getter also applies to index-based reads. Any other index,
        // such as one for a newly added attribute without its own case, falls back to the base
        // implementation.
        switch( index )
        {
            case DOCUMENTENTITYID:
                return getDocumentEntityId();
            case DATAOBJECTCODE:
                return getDataObjectCode();
            case TABLENAME:
                return getTableName();
            case APPLICATIONID:
                return getApplicationId();
            case PK1COLUMN:
                return getPk1Column();
            case PK2COLUMN:
                return getPk2Column();
            case PK3COLUMN:
                return getPk3Column();
            case PK4COLUMN:
                return getPk4Column();
            case PK5COLUMN:
                return getPk5Column();
            default:
                return super.getAttrInvokeAccessor( index, attribute );
        }
    }

    /**
     * Set the attribute value, using attribute index.
     *  @param index attribute index
     *  @param value the new attribute value
     *  @param attribute attribute metadata
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         oracle.jbo.server.AttributeDefImpl attribute) throws java.lang.Exception
    {
        // Mirror of the getter switch. The value is cast to the setter's parameter type, so
        // passing a String for index 0 throws ClassCastException before setDocumentEntityId runs.
        // Each case returns at once, so only one setter runs per call.
        switch( index )
        {
            case DOCUMENTENTITYID:
                setDocumentEntityId((oracle.jbo.domain.Number)value);
                return;
            case DATAOBJECTCODE:
                setDataObjectCode((String)value);
                return;
            case TABLENAME:
                setTableName((String)value);
                return;
            case APPLICATIONID:
                setApplicationId((oracle.jbo.domain.Number)value);
                return;
            case PK1COLUMN:
                setPk1Column((String)value);
                return;
            case PK2COLUMN:
                setPk2Column((String)value);
                return;
            case PK3COLUMN:
                setPk3Column((String)value);
                return;
            case PK4COLUMN:
                setPk4Column((String)value);
                return;
            case PK5COLUMN:
                setPk5Column((String)value);
                return;
            default:
             super.setAttrInvokeAccessor( index, value, attribute );
             return;
        }
    }

}
