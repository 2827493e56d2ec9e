package oracle.apps.fnd.oam.diagnostics.incontext.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for downloadable reports
 */

public class DownloadableReportEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: DownloadableReportEOImpl.java 120.0 2010/03/10 07:21:21 devuser noship $";
  
  /**
   * Attribute positions read by getAttributeInternal and setAttributeInternal and by both accessor
   * switches. They must stay in step with the attribute order of the entity definition.
   */
  public static final int REQUESTNAME = 0;
  public static final int REPORTGENSTATUS = 1;
  public static final int REPORT = 2;
  public static final int REPORTGENERROR = 3;
  public static final int REPORTREQUESTED = 4;

  private static OAEntityDefImpl mDefinitionObject;

  /**
   * The definition is looked up once and cached. Synchronization keeps concurrent first calls from
   * racing on the static field. If the lookup returns null, it is retried on the next call.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.oam.diagnostics.incontext.schema.server.DownloadableReportEO");
    }
    return mDefinitionObject; 
  }

  /**
   * This is the default constructor (do not remove)
   */
  public DownloadableReportEOImpl ()
  {
  }

  /**
   * Add attribute defaulting logic here.
   */
  public void create(AttributeList attributeList)
  {
    // Only delegates, so no attributes are defaulted here.
    super.create(attributeList);
  }

  /**
   * Add entity remove logic here.
   */
  public void remove()
  {
    super.remove();
  }

  /**
   * Gets the attribute value for RequestName using the alias name RequestName
   */
  public String getRequestName ()
  {
    return (String) getAttributeInternal(REQUESTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for RequestName using the alias name RequestName
   */
  public void setRequestName (String value)
  {
    setAttributeInternal(REQUESTNAME, value);
  }

  /**
   * Gets the attribute value for ReportGenStatus using the alias name ReportGenStatus
   */
  public Number getReportGenStatus ()
  {
    // Typed as oracle.jbo.domain.Number, not java.lang.Number.
    return (Number) getAttributeInternal(REPORTGENSTATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for ReportGenStatus using the alias name ReportGenStatus
   */
  public void setReportGenStatus (Number value)
  {
    setAttributeInternal(REPORTGENSTATUS, value);
  }

  /**
   * Gets the attribute value for Report using the alias name Report
   */
  public BlobDomain getReport ()
  {
    return (BlobDomain) getAttributeInternal(REPORT);
  }

  /**
   * Sets <code>value</code> as the attribute value for Report using the alias name Report
   */
  public void setReport (BlobDomain value)
  {
    setAttributeInternal(REPORT, value);
  }

  /**
   * Gets the attribute value for ReportGenError using the alias name ReportGenError
   */
  public String getReportGenError ()
  {
    return (String) getAttributeInternal(REPORTGENERROR);
  }

  /**
   * Sets <code>value</code> as the attribute value for ReportGenError using the alias name ReportGenError
   */
  public void setReportGenError (String value)
  {
    setAttributeInternal(REPORTGENERROR, value);
  }

  /**
   * Gets the attribute value for ReportRequested using the alias name ReportRequested
   */
  public Number getReportRequested ()
  {
    return (Number) getAttributeInternal(REPORTREQUESTED);
  }

  /**
   * Sets <code>value</code> as the attribute value for ReportRequested using the alias name ReportRequested
   */
  public void setReportRequested (Number value)
  {
    setAttributeInternal(REPORTREQUESTED, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index to its typed getter; indexes not listed here are left to the superclass.
    switch (index)
    {
    case REQUESTNAME:
      return getRequestName();
    case REPORTGENSTATUS:
      return getReportGenStatus();
    case REPORT:
      return getReport();
    case REPORTGENERROR:
      return getReportGenError();
    case REPORTREQUESTED:
      return getReportRequested();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
             throws Exception
  {
    // A value of the wrong type for its index fails here with ClassCastException before any setter
    // runs.
    switch (index)
    {
    case REQUESTNAME:
      setRequestName((String)value);
      return;
    case REPORTGENSTATUS:
      setReportGenStatus((Number)value);
      return;
    case REPORT:
      setReport((BlobDomain)value);
      return;
    case REPORTGENERROR:
      setReportGenError((String)value);
      return;
    case REPORTREQUESTED:
      setReportRequested((Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Intentionally does nothing.
   */
  public void setCreationDate(Date creationDate) {
  }
  /**
   * Intentionally does nothing.
   */
  public void setCreatedBy(Number createdBy) {
  }
  /**
   * Intentionally does nothing.
   */
  public void setLastUpdateDate(Date lastUpdateDate) {
  }
  /**
   * Intentionally does nothing.
   */
  public void setLastUpdatedBy(Number lastUpdatedBy) {
  }
  /**
   * Intentionally does nothing.
   */
  public void setLastUpdateLogin(Number lastUpdateLogin) {
  }

  /**
   * Builds the primary key from the request name.
   */
  public static Key createPrimaryKey(String requestName) {
    // Single-part key holding only the request name, so it must match an entity whose key is just
    // that attribute.
    return new Key(new Object[] {requestName});
  }
}
