/*
 * Exposes a view object as a data service: it describes its attributes as a DataDescription cached
 * on the view definition, answers DataRequests by querying and turning a range of rows into
 * DataRows, and applies posted DataRows as inserts, updates or deletes. For a query request it
 * clears any where-clause parameters, view criteria or order-by that an earlier request applied,
 * then applies the new ones, using Y/N properties to record what it changed. Posting goes from
 * postData to postRows to postRow, and postRow calls back into postRows or postRow for the rows
 * held in accessor attributes, so a whole row graph is walked depth first. Failures are collected
 * per row and raised as one bundled JboException. A path string kept on the transaction through
 * ApplicationModuleServiceImpl records the view object, row index and attribute that each error
 * belongs to.
 */
package oracle.apps.fnd.framework.service.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Map;

import java.lang.reflect.Array;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.service.AttributeDescription;
import oracle.apps.fnd.framework.service.AttributeDescriptionImpl;
import oracle.apps.fnd.framework.service.DataDescription;
import oracle.apps.fnd.framework.service.DataDescriptionImpl;
import oracle.apps.fnd.framework.service.DataPost;
import oracle.apps.fnd.framework.service.DataRequest;
import oracle.apps.fnd.framework.service.DataResponse;
import oracle.apps.fnd.framework.service.DataRow;
import oracle.apps.fnd.framework.service.ViewRequest;
import oracle.apps.fnd.framework.service.ViewRequestCriteria;
import oracle.apps.fnd.framework.service.ViewRequestCriteriaAttribute;
import oracle.apps.fnd.framework.service.ViewRequestCriteriaRow;
import oracle.apps.fnd.framework.service.ViewRequestSortAttribute;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewObject;
import oracle.jbo.common.JBOClass;
import oracle.jbo.server.OAJboViewDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;

/**
 * Because this class is the view object, the where-clause, criteria and range calls in instance
 * methods act on it directly; the static helpers take any RowSetIterator so they also serve
 * accessor row sets.
 */
public class ViewObjectServiceImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ViewObjectServiceImpl.java 120.4 2005/07/25 09:34:23 devuser1 noship $";
  /**
   * Registers the version header with VersionInfo while the class is initialized; the flag only
   * holds the result of that call.
   */
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server");
  /**
   * Name used to cache the DataDescription in the ViewDefImpl
   * to optimize server side performance.
   * This property will be preserved on server.
   */
  public static final String DATA_DESCRIPTION="DataDescription";
  /**
   * Name used to keep the custom data row type name.
   */
  public static final String DATAROW_TYPE="DATAROW_TYPE";
  /**
   * Name used to cache the custom data row class in the server.
   * This property will be preserved on server.
   */
  public static final String DATAROW_CLASSOBJECT="DataRowClassObject";
  /**
   * Set to YES when a query request installed its own parameters, criteria or order-by, so that
   * the next query request clears them first; they are set back to NO once cleared.
   */
  public static final String REQUEST_DIRTIED_PARAMETERS="RequestDirtiedParameters";
  public static final String REQUEST_DIRTIED_VIEWCRITERIA="RequestDirtiedViewCriteria";
  public static final String REQUEST_DIRTIED_ORDERBY="RequestDirtiedOrderBy";
  public static final String YES="Y";
  public static final String NO="N";  
  /**
   * Lazy lookup state for getCustomDataRowClass: the flag stops repeated property lookups, and the
   * class stays null when no DATAROW_TYPE property is set.
   */
  private boolean mCustomDataRowChecked=false;
  private Class mCustomDataRowClass=null;

  public DataDescription getDataDescription()
  {
    return getDataDescription(getViewDef());
  }

  /**
   * Static method to compute a DataDescription for the ViewDefImpl of this
   * viewObject.
   * Caches the DataDescription in the VDI.
   */
  static DataDescription getDataDescription(ViewDefImpl vdi)
  {
    // The description is stored on the definition rather than the instance, so it is built once
    // and then returned to every view object of that definition.
    DataDescription dd = (DataDescription)vdi.getProperty(DATA_DESCRIPTION);
    if (dd == null)
    {
      AttributeDef attributeDefs[] = vdi.getAttributeDefs();
      AttributeDescription attrDesc[] = new AttributeDescription[attributeDefs.length];
    
      int i;
      for (i = 0; i < attributeDefs.length; i++)
      {
        // One description per attribute, in definition order; accessor attributes recurse into
        // their destination definition from here.
        attrDesc[i] = getAttributeDescription(attributeDefs[i]);
      }
      dd = new DataDescriptionImpl(vdi.getName(), vdi.getFullName(), attrDesc);
      vdi.setProperty(DATA_DESCRIPTION, dd);
    }
    return dd;
  }
  
  /** The names of the attributes the service describes for the view definition, in order. */
  public static String[] getPublicAttributeNames(ViewDefImpl vdi)
  {
    // Names follow definition order, so index i matches attribute i of the definition; a
    // definition with no attributes yields an empty array.
    AttributeDef attributeDefs[] = vdi.getAttributeDefs();
    String names[] = new String[attributeDefs.length];
    for (int i = 0; i < attributeDefs.length; i++)
      names[i] = attributeDefs[i].getName();
    return names;
  }

  static AttributeDescription getAttributeDescription(AttributeDef attributeDef)
  {
    DataDescription dDesc = null;
    byte deployType = 1;
    // Defaults describe a plain attribute: deploy type 1 and the attribute's Java class name as
    // the type name, for example java.lang.String.
    String typeName = attributeDef.getJavaType().getName();
    byte udt = attributeDef.getUpdateableFlag();
    // Map the JBO updateable flag onto the service's updateable codes
    switch (udt)
    {
      // For example a JBO flag of 0 is stored as 1 and 2 as 3; a value outside 0 to 2 is kept as
      // read.
      case 0:
          udt = 1;
          break;
      case 1:
          udt= 2;
          break;
      case 2:
          udt= 3;
          break;
      default:
         break;
    }
    // Kinds 2 and 6 are the accessor kinds: they report a DataRow type name instead of the Java
    // type and carry a nested description of the destination.
    if ((attributeDef.getAttributeKind() == 2) ||
        (attributeDef.getAttributeKind() == 6))
    {
      if (attributeDef.getAttributeKind() == 2)
      {
        deployType = 2;
        typeName="[Loracle.apps.fnd.framework.service.DataRow";
      }
      else
      {
        deployType = 3;
        // In case of complex attributeDef, we would be receiving DataRowServerImpl
        // coming from client.
        typeName="oracle.apps.fnd.framework.service.DataRow;";
      }
      // If no destination definition is found, the nested description stays null and the attribute
      // is still described.
      ViewDefImpl destVdi = OAJboViewDefImpl.getAccessorDestViewDef(attributeDef);
  
      if (destVdi != null)
      {
        // Description of the accessor's destination view; also cached in its VDI.
        dDesc = getDataDescription(destVdi); 
      }
    }
    AttributeDescription ad=new AttributeDescriptionImpl(
                             attributeDef.getName(),
                             deployType,
                             typeName,
                             attributeDef.getScale(),
                             attributeDef.getPrecision(),
                             attributeDef.isQueriable(),
                             false, // TRANSIENT (Not possible!)
                             udt,
                             attributeDef.isPrimaryKey(),
                             attributeDef.isMandatory(),
                             dDesc // needed only in the case of accessor!
                             );
    return ad;
  }

  /**
   * Method that takes the incoming DataRequest object and executes
   * queries and returns the resulting DataResponse. 
   */
  public DataResponse getDataResponse(DataRequest dataReq)
  {
    DataRow drArr[] = null;
    int rangeStart = 0;
    
    // For a query request, undo what earlier requests applied and set up the query again.
    byte type = dataReq.getRequestType();
    // Type 0 does both parts, querying and then building the response; type 1 only queries, and
    // type 2 only reads rows from the query already run.
    if (type == 1 || type == 0)
    {
      // Clearing first keeps state from an earlier request out of a query that sends none of its
      // own.
      if (YES.equals(getProperty(REQUEST_DIRTIED_PARAMETERS)))
      {
        setWhereClauseParams(null);
        setProperty(REQUEST_DIRTIED_PARAMETERS, NO);
      }
      // Last ViewCriteria was from dataRequest. So remove vc's
      if (YES.equals(getProperty(REQUEST_DIRTIED_VIEWCRITERIA)))
      {
        applyViewCriteria(null);
        setProperty(REQUEST_DIRTIED_VIEWCRITERIA, NO);
      }
      if (YES.equals(getProperty(REQUEST_DIRTIED_ORDERBY)))
      {
        setOrderByClause(null);
        setProperty(REQUEST_DIRTIED_ORDERBY, NO);
      }
      // Values are bound by position in the map's iteration order, so that order has to match the
      // bind positions of the query.
      Map params = dataReq.getParametersV118();
      if (params != null)
      {
        setWhereClauseParams(params.values().toArray()); 
        setProperty(REQUEST_DIRTIED_PARAMETERS, YES);
      }
      // Process service specific parts of the dataRequest like sort, ViewCriteria.
      if (dataReq instanceof ViewRequest)
      {
        processViewRequest((ViewRequest)dataReq);
      }
      // Runs only after parameters, criteria and order-by are all set, so the query uses the new
      // settings.
      executeQuery();
    }  

    // Construct a Response
    if (type == 2 || type == 0)
    {
      // Last-page mode 0 selects iteration mode 0; any other value selects mode 1.
      setIterMode(dataReq.getLastPageMode() == 0 ? 0 : 1);
      drArr = extractDataRows(dataReq.getFetchPosition(),
                               dataReq.getFetchSize(),
                               this,
                               dataReq, 
                               true, null);
      // Reads back the range start actually used, which can differ from the requested fetch
      // position.
      rangeStart = getRangeStart();
    }  
    // For type 1 the response carries a null row array and range start 0.
    return new DataResponse(
        dataReq.getName(),
        drArr,
        rangeStart,
        isRangeAtBottom()
        );
  }

  private void processViewRequest(ViewRequest dataReq)
  {
    ViewRequestCriteria vrc = dataReq.getViewRequestCriteria();
    if (vrc != null)
    {
      // Each request criteria row becomes one view criteria row; an attribute is set by name when
      // a name is given and by index otherwise, and rows with no attributes are not added.
      ViewCriteria vc = createViewCriteria();
      int i;
      for (i = 0; i < vrc.size(); i++)
      {
        ViewCriteriaRow criteriaRow = vc.createViewCriteriaRow();
        ViewRequestCriteriaRow vrcRow = (ViewRequestCriteriaRow)vrc.get(i);
        int numCols;
        for (numCols = 0 ; numCols < vrcRow.size(); numCols++)
        {
          ViewRequestCriteriaAttribute vrcAttr = (ViewRequestCriteriaAttribute)vrcRow.get(numCols);
          String attrName = vrcAttr.getAttributeName();
          int attrIndex = vrcAttr.getAttributeIndex();
          String value = vrcAttr.getCriteria();
          if (attrName != null)
          {
            criteriaRow.setAttribute(attrName, value);
          }
          else
          {
            criteriaRow.setAttribute(attrIndex, value);
          }
        }
        if (numCols > 0)
        {
          vc.addElement(criteriaRow);
        }
      }
      // Here i equals vrc.size(), so the criteria are applied whenever the request had at least
      // one row, even if every row was empty and none was added.
      if (i > 0)
      {
        applyViewCriteria(vc);  
        setProperty(REQUEST_DIRTIED_VIEWCRITERIA, YES);
      }
    }
    // Process sort information
    ViewRequestSortAttribute vrsa[] = dataReq.getSortOrder();
    if (vrsa != null && vrsa.length > 0)
    {
      // Builds a comma-separated ORDER BY from the query column names; for example two sort
      // attributes, the first with direction 1, give "COL_A desc, COL_B".
      StringBuffer orderByStrBuff = new StringBuffer(256);
      int vrsaLength = vrsa.length;
      for (int j = 0; j < vrsaLength; j++)
      {
        String attrName = vrsa[j].getAttributeName();
        AttributeDef ad = findAttributeDef(attrName);
        String columnName = ad.getColumnNameForQuery();
        // This placeholder column name can't be used in an ORDER BY, so the request fails and
        // names the attribute.
        if ("'See the SQL...'".equals(columnName))
        {
          throw new JboException(
            "'See the SQL...' is invalid columne name. Attribute: " +
                attrName);
        }
        orderByStrBuff.append(columnName);
        if (vrsa[j].getSortDirection() == 1)
        {
          orderByStrBuff.append(" desc");
        }
        if (j != (vrsaLength - 1))
        {
          orderByStrBuff.append(", ");
        }
      }
      setOrderByClause(orderByStrBuff.toString());
      setProperty(REQUEST_DIRTIED_ORDERBY, YES);
    }
  }

  /**
   * Resolves the class once per instance: first from the cached class property, else by loading
   * the DATAROW_TYPE class name and storing the class as a global property for other instances. A
   * load failure is rethrown as JboException after the flag is set, so a later call returns null
   * without trying again.
   */
  final Class getCustomDataRowClass()
  {
    if (!mCustomDataRowChecked)
    {
      mCustomDataRowChecked = true;
      String customDataRowName = (String)getProperty(DATAROW_TYPE);
      if (customDataRowName != null)
      {
        try
        {
          mCustomDataRowClass = (Class)getProperty(DATAROW_CLASSOBJECT);
          if (mCustomDataRowClass == null)
          {
            mCustomDataRowClass = JBOClass.forName(customDataRowName);
            setGlobalProperty(DATAROW_CLASSOBJECT, mCustomDataRowClass);
          }
        }
        catch (Exception ex)
        {
          throw new JboException(ex);
        }
      }
    }
    return mCustomDataRowClass;  
  }  
  public void postData(DataPost dataPost)
  {
    if (dataPost != null)
    {
      // Saves the current path so the finally block can restore it, whatever this post appends or
      // throws.
      String exceptionObjName = getExceptionPathString(this);
      try
      {
        // The path segment uses the VO_NAME property when set, else the instance name, e.g.
        // "/OrdersVO".
        String voName = (String)getProperty("VO_NAME");
        if (voName == null)
        {
          voName = getName();
        }
        appendToExceptionPathString(this, "/"+voName);
        DataRow[] rows = dataPost.getRows();
        if (rows == null || rows.length == 0)
        {
          // An empty post is an error here, whereas postRows simply returns for no rows.
          throw new OAException("FND", "DATA_POST_HAS_NO_ROWS");
        }
        postRows(this, dataPost.getOperation(), rows);
      }
      catch (JboException exception)
      {
        // Map entity-level errors onto this view object
        exception.doEntityToVOMapping(getApplicationModule(), new ViewObject[] {this});
        throw ApplicationModuleServiceImpl.convertToJboExceptionWithPath(exception, getExceptionPathString(this));
      }
      finally
      {
        setExceptionPathString(this, exceptionObjName);
      }
    }
  }

  /**
   * Posts each row under a ".index" path segment, e.g. the third row appends ".2". A failing row
   * does not stop the others; all failures are collected and raised together under message 27023,
   * and the path is restored after every row.
   */
  static void postRows(RowSetIterator rsi, byte rowRequestType, Object[] rows)
  {
    if (rows == null || rows.length == 0)
    {
      return;
    }
    ArrayList exceptions = null;
    AttributeDef attributeDefs[] = getAttributeDefsForRSI(rsi);
    String exceptionPathString = getExceptionPathString(rsi);
    for (int i = 0; i < rows.length; i++)
    {
      try
      {
        appendToExceptionPathString(rsi, "."+i);      
        // Posted rows are cast to DataRowServerImpl, so any other DataRow type ends up in the
        // collected errors.
        postRow(rsi, attributeDefs, rowRequestType, (DataRowServerImpl)rows[i]);
      }
      catch (Exception ex)
      {
        if (exceptions == null)
        {
          exceptions = new ArrayList(3);
        }
        exceptions.add(ApplicationModuleServiceImpl.convertToJboExceptionWithPath(ex, getExceptionPathString(rsi)));
      }
      finally
      {
        setExceptionPathString(rsi, exceptionPathString);
      }
    }
    ApplicationModuleServiceImpl.raiseJBOBundledException("27023", exceptions);
  }

  /**
   * A DataRow may carry the view row it came from; that row is reused only when its transaction
   * equals the target's. Otherwise the DataRow is told to release its local references and null is
   * returned, so postRow looks the row up by key instead.
   */
  static ViewRowServiceImpl getDataRowViewRow(RowSetIterator rsi, DataRowServerImpl dr)
  {
    ViewRowServiceImpl dataRowViewRow = (ViewRowServiceImpl)dr.getAttributeList();
    if (dataRowViewRow != null)
    {
      ViewObject vo = getViewObjectForRSI(rsi);
      // The view row is reused only when it belongs to the same transaction
      if (vo != null && (dataRowViewRow.getApplicationModule().getTransaction()).
               equals(vo.getApplicationModule().getTransaction())) 
      {
        return dataRowViewRow;
      }
      dr.setAttribute(DataRowServerImpl.INTERNAL_RELEASE_LOCAL_REFERENCES, Boolean.TRUE);
    }
    return null;
  }

  static void postRow(RowSetIterator rsi, AttributeDef[] attributeDefs, byte dataRequestType,
                                         DataRowServerImpl ddr)
  {
    if (ddr == null)
    {
      return;
    }
    ViewRowServiceImpl dataRowViewRow = getDataRowViewRow(rsi, ddr);
    postRow(rsi, dataRowViewRow, attributeDefs, dataRequestType, ddr);
  }

  static void postRow(RowSetIterator rsi,
                        ViewRowServiceImpl viewRow,
                        AttributeDef attributeDefs[],
                        byte dataRequestType,
                        DataRowServerImpl ddr)
  {
    ViewRowServiceImpl dataRowViewRow = viewRow;
    ArrayList exceptions = null;

    // Rows without their own operation take one derived from the request type.
    byte rowType = getRowOperation(dataRequestType, ddr);

    // 3 = new row, 4 = update, 2 = delete
    if (rowType != 3)
    {
      // Updates and deletes work on the attached view row when reusable, otherwise on the row
      // found by key; a failed lookup is recorded and handled below.
      if (dataRowViewRow == null)
      {
        try
        {
          dataRowViewRow = findRow(rsi, ddr);
        }
        catch (Exception ex)
        {
          if (exceptions == null)
          {
            exceptions = new ArrayList(1);
          }
          exceptions.add(ex);
        }
      }
      ViewRowServiceImpl.checkChangeIndicators(attributeDefs, dataRowViewRow, ddr);
    }
    else if (rowType == 3)
    {
      try
      {
        // A new row is created through the target iterator, which may be the view object or an
        // accessor row set.
        dataRowViewRow = (ViewRowServiceImpl)rsi.createRow();
      }
      catch (Exception ex)
      {
        if (exceptions == null)
        {
          exceptions = new ArrayList(1);
        }
        exceptions.add(ApplicationModuleServiceImpl.convertToJboExceptionWithPath(ex, getExceptionPathString(rsi)));
      }
    }

    // Without a target row nothing further can be done, so the errors collected so far are raised
    // now under 27024.
    if (dataRowViewRow == null)
    {
      ApplicationModuleServiceImpl.raiseJBOBundledException("27024", exceptions);
      return;
    }
    
    // Set the row attributes and values first normal and then complex.
    try
    {
      // A new row is inserted before its attributes are set and validated; for a delete (2)
      // neither branch runs, so no attributes are set.
      switch (rowType)
      {
        case 3:
          rsi.insertRow(dataRowViewRow);
          dataRowViewRow.setRowAttributesAndValidate(ddr, rowType);
          break;
        case 4:
          dataRowViewRow.setRowAttributesAndValidate(ddr, rowType); 
          break;
      }
    }
    catch (Exception ex)
    {
      if (exceptions == null)
      {
        exceptions = new ArrayList(1);
      }
      exceptions.add(ApplicationModuleServiceImpl.convertToJboExceptionWithPath(ex, getExceptionPathString(rsi)));
    }

    byte attributeKind = 0;
    String attributeName = null;
    DataRowServerImpl complexAttrDdr = null;
    Object dataRowViewObject = null;
    // Post the rows embedded in accessor attributes.
    for (int i = 0; attributeDefs != null && i < attributeDefs.length; i++)
    {
      complexAttrDdr = null;
      dataRowViewObject = null;
      Object complexObject[] = null;
      attributeKind = attributeDefs[i].getAttributeKind();
      // Only accessor kinds are walked; plain attributes were handled by
      // setRowAttributesAndValidate.
      if (attributeKind != 2 && attributeKind != 6)
      {
        continue;
      }
      attributeName = attributeDefs[i].getName();
      // Check if this attribute was set-might have been null.
      Object dataRowOrRows = ddr.getAttributeInternal(attributeName, false);

      if (dataRowOrRows == null || DataRowServerImpl.isRemovedValue(dataRowOrRows)) 
          continue;

      // A kind 2 value is wrapped in a one-element array so both kinds can go to postRows; a kind
      // 6 value is already an array.
      if (attributeKind == 2)
      {
        complexAttrDdr = (DataRowServerImpl)dataRowOrRows;
        complexObject = new Object[]{complexAttrDdr};
      }
      else if (attributeKind == 6)
      {
        complexObject = (Object[])dataRowOrRows;
      }
      // The accessor on the view row gives the target: a row set is posted through postRows, a
      // single view row through postRow with its own view object's attributes.
      dataRowViewObject = dataRowViewRow.getAttribute(attributeName);
      if (dataRowViewObject != null)
      {
        String exceptionPathString = getExceptionPathString(rsi);
        try
        {
          // There is a complex attribute. see if it is accessors
          if (dataRowViewObject instanceof RowSetIterator)
          {
            RowSetIterator complexRowset = (RowSetIterator)dataRowViewObject;
            appendToExceptionPathString(complexRowset, "/"+attributeName);
            postRows(complexRowset, dataRequestType, complexObject);
          }
          else if (dataRowViewObject instanceof ViewRowServiceImpl)
          {
            ViewRowServiceImpl complexViewRow = (ViewRowServiceImpl)dataRowViewObject;
            ViewObject complexVO = complexViewRow.getViewObject();
            AttributeDef complexattributeDefs[] = complexVO.getAttributeDefs();
            appendToExceptionPathString(complexVO, "/" + attributeName);
            postRow(complexVO, complexViewRow, complexattributeDefs,
                                                               dataRequestType, 
                                                               (DataRowServerImpl)complexObject[0]);
          }
        }
        catch (Exception ex)
        {
          if (exceptions == null)
          {
            exceptions = new ArrayList(1);
          }
          exceptions.add(ApplicationModuleServiceImpl.convertToJboExceptionWithPath(ex, getExceptionPathString(rsi)));
        }
        finally
        {
          // Restores the path after each accessor so that the next accessor's segment replaces
          // this one rather than adding to it.
          setExceptionPathString(rsi, exceptionPathString);
        }
      }
    }
    // Deletion runs after the accessor rows are posted, so child rows are handled before their
    // parent is removed; the DataRow is detached from the view row first.
    if (rowType == 2)
    {
      try
      {
        ddr.setViewRowImpl(null, null);
        dataRowViewRow.remove();
      }
      catch (Exception ex)
      {
        if (exceptions == null)
        {
          exceptions = new ArrayList(1);
        }
        exceptions.add(ApplicationModuleServiceImpl.convertToJboExceptionWithPath(ex, getExceptionPathString(rsi)));
      }
    }
    // Raises everything collected for this row and its accessors as one error under 27024.
    ApplicationModuleServiceImpl.raiseJBOBundledException("27024", exceptions);
  }

  /**
   * Finds or creates, on the same application module, a second instance of this definition named
   * "OASVCFindByKey" plus this view object's name. Its where clause and criteria are cleared on
   * every call, so key lookups on it are not filtered.
   */
  private ViewObject getFindByKeyClonedVO()
  {
    String findByKeyVOName = "OASVCFindByKey" + getName();
    ViewObject cloneVO = null;
    cloneVO = getApplicationModule().findViewObject(findByKeyVOName);
    if (cloneVO == null)
    {
      cloneVO = getApplicationModule().createViewObject(findByKeyVOName, getDefFullName());
    }
    cloneVO.setWhereClause(null);
    cloneVO.applyViewCriteria(null);
    return cloneVO;
  }

  /**
   * Accepts the view object itself or a row set of one; anything else gives null, which makes the
   * path helpers do nothing and findRow return null.
   */
  final static ViewObject getViewObjectForRSI(RowSetIterator rsi)
  {
    ViewObject vo = null;
    if (rsi instanceof ViewObject)
    {
      vo = (ViewObject)rsi;
    }
    else if (rsi instanceof ViewRowSetImpl)
    {
      vo = (ViewObject)((ViewRowSetImpl)rsi).getViewObject();
    }
    else
    {
      return null;
    }
    return vo;
  }
 
  final static AttributeDef[] getAttributeDefsForRSI(RowSetIterator rowsetIterator)
  {
    ViewObject vo = getViewObjectForRSI(rowsetIterator);
    return (vo != null) ? vo.getAttributeDefs() : null;
  }

  /**
   * Finds the view row matching the key attributes of the DataRow.
   */
  final static ViewRowServiceImpl findRow(RowSetIterator rsi, DataRow row)
  {
    ViewObject vo =  getViewObjectForRSI(rsi);
    if (vo == null)
    {
      return null;
    }
    Row dataRowViewRow = null;
    AttributeDef keyAttrDef[] = vo.getKeyAttributeDefs();
    // Key values are taken in key-attribute order from the DataRow; a removed value counts as
    // null.
    Object keyAttr[] = new Object[keyAttrDef.length];
    for (int i = 0; keyAttrDef != null && i < keyAttrDef.length; i++)
    {
      keyAttr[i] = ((DataRowServerImpl)row).getAttributeInternal(keyAttrDef[i].getName(), false);
      if (DataRowServerImpl.isRemovedValue(keyAttr[i]))
          keyAttr[i] = null;
    }
    Key key = new Key(keyAttr);

        // Criteria and max fetch size are saved and restored in finally even if findByKey throws;
        // during the lookup the criteria are dropped and at most one row is fetched.
        ViewCriteria currentVC = vo.getViewCriteria();
        int maxFetchSize = vo.getMaxFetchSize();
        Row[] rows = null;
        try
        {
          // To allow a row to find even if it does not satisfy the criteria
          vo.applyViewCriteria(null); 
          vo.setMaxFetchSize(1);
          rows = rsi.findByKey(key, -1);
        }
        finally
        {
          vo.applyViewCriteria(currentVC); 
          vo.setMaxFetchSize(maxFetchSize);
        }

      // Fall back to a separate view object instance without where clause or criteria.
      if (rows == null || rows.length == 0)
      {
        // The second try uses the separate instance, whose where clause and criteria are cleared,
        // so a row the current filter hides can still be found.
        ViewObject cloneVO = ((ViewObjectServiceImpl)vo).getFindByKeyClonedVO(); 
        rows = cloneVO.findByKey(key, 1);
      }

    if (rows != null && rows.length > 0)
    {
      dataRowViewRow = rows[0];
    }
    // No match in either lookup is an error rather than a null result.
    if (dataRowViewRow == null)
    {
      throw new JboException("Could not find row with the given key.");
    }
    return (ViewRowServiceImpl)dataRowViewRow;
  }  

  /**
   * Returns the rows of the requested range as DataRows.
   */
  final static DataRow[] extractDataRows(int fetchPos, 
                          int fetchSize, 
                          RowSetIterator returnedRows,
                          DataRequest dataRequest, 
                          boolean initSution,
                          StringBuffer causeOfGraph)
  {
    DataRow[] drArr = null;
    // Range size is set before range start; e.g. fetchSize 10 and fetchPos 20 ask for rows 20 to
    // 29.
    returnedRows.setRangeSize(fetchSize);
    returnedRows.setRangeStart(fetchPos);
    int start = returnedRows.getRangeStart();

    // A single-row fetch beyond the actual range start returns no rows.
    Row[] rows = returnedRows.getAllRowsInRange();
    // For example fetchSize 1 with fetchPos 5 but a range start moved to 3 returns no rows.
    if (fetchSize ==1 && fetchPos > start)
    {
      rows = null;
    }
    if (rows != null)
    {
      returnedRows.setCurrentRowAtRangeIndex(0);
      // With a custom DataRow class the array has that element type, so callers can cast it to
      // that class's array type.
      Class rowClass = ((ViewObjectServiceImpl)returnedRows.getRowSet().getViewObject()).getCustomDataRowClass();
      if (rowClass != null)
      {
        drArr = (DataRow[])Array.newInstance(rowClass, rows.length);
      }
      else
      {
        drArr = new DataRow[rows.length];
      }
      try
      {
        ViewRowServiceImpl viewRow = null;
        for (int i = 0; i < rows.length; i++)
        {
          viewRow = (ViewRowServiceImpl)rows[i];
          if (initSution)
          {
            // When initSution is true each row gets a fresh buffer; otherwise the caller's buffer
            // is shared by all rows.
            causeOfGraph = new StringBuffer();
          }
          drArr[i] = viewRow.getDataRow(dataRequest, causeOfGraph);
        }
      } 
      catch (ClassCastException e)
      {
        String rowClassName = rows[0].getClass().getName();
        JboException jboExcep =  new JboException("ViewRowImpl must of type oracle.apps.fnd.framework.service.server.ViewRowServiceImpl. Class: " + rowClassName);
        jboExcep.addToDetails(e);
        throw jboExcep;
      }
    }
    return drArr;
  }

  /**
   * Examples: request type 3 with row operation 0 gives 4, update. An unknown request type leaves
   * 0, which postRow treats like an update or delete lookup but neither sets attributes nor
   * removes the row.
   */
  static byte getRowOperation(byte dataRequestType, DataRow ddr)
  {
    byte rowType = (byte)ddr.getOperation();
    // A row without its own operation takes the one of the request.
    if (rowType == 0)
    {
      switch (dataRequestType)
      {
        case 1:
          rowType = 2;
          break;
        case 2:
          rowType = 3;
          break;
        case 3:  
          rowType = 4;
          break;
      }
    }
    return rowType;
  }
  
  /**
   * The path lives on the view object's DBTransaction, so all view objects in one transaction
   * share a single path; when no view object can be resolved this does nothing.
   */
  static void appendToExceptionPathString(RowSetIterator rsi, String entNameDotAttrName)
  {
    ViewObject vo = getViewObjectForRSI(rsi);
    if (vo != null)
    {
      ApplicationModuleServiceImpl.appendToExceptionPathString(((ViewObjectImpl)vo).getDBTransaction(), entNameDotAttrName);
    }
  }

  /**
   * Returns null when no view object can be resolved from the iterator.
   */
  static String getExceptionPathString(RowSetIterator rsi)
  {
    ViewObject vo = getViewObjectForRSI(rsi);
    if (vo != null)
    {
      return ApplicationModuleServiceImpl.getExceptionPathString(((ViewObjectImpl)vo).getDBTransaction());
    }
    return null;
  }

  /**
   * Used in finally blocks to put back a path saved earlier; does nothing when no view object can
   * be resolved.
   */
  static void setExceptionPathString(RowSetIterator rsi, String exceptionPath)
  {
    ViewObject vo = getViewObjectForRSI(rsi);
    if (vo != null)
    {
      ApplicationModuleServiceImpl.setExceptionPathString(((ViewObjectImpl)vo).getDBTransaction(), exceptionPath);
    }
  }


}
