package oracle.apps.fnd.framework.server;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.domain.Date;
import oracle.jbo.server.OAJboDBTransactionImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.apps.fnd.framework.service.server.ViewObjectServiceImpl;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CHAR;
import oracle.sql.DATE;
import oracle.sql.Datum;
import oracle.sql.NUMBER;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.QueryControl;
import oracle.svc.dag.DynamicAttribute;
import oracle.svc.dag.DynamicAttributeGroup;
import oracle.svc.description.AttributeDescription;
import oracle.svc.description.DataObjectDescription;
import oracle.svc.description.ServiceDescription;
import oracle.svc.util.DataObjectFactory;
import oracle.svc.util.RowProvider;

/**
 * Adapter class to wrap either a SQL STRUCT object, or an
 * STDOBJ DataObject as an Attribute List that is compatible with the
 * existing OAViewRowImpl API.
 *
 */
public class OAAttributeListImpl implements RowProvider, AttributeList
{ 
  public static final String RCS_ID="$Header: OAAttributeListImpl.java 120.12 2008/04/03 07:10:26 relmgr ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * Values in STRUCT column order, indexed by 0-based DB index with one slot per column;
   * getDBObject packs exactly this array into a STRUCT.
   */
  Object[] mAttrValues;
  STRUCT mDBObj;
  DataObject mDataObj;
  DataObjectDescription mDOD;
  ServiceDescription mSvcDesc;
  StructDescriptor mDesc;
  OAApplicationModuleImpl mAM;
  ViewDefImpl mViewDef;
  OAViewObjectImpl mVO;

  int[] mVOIdxToDBIdx; // ViewObject Index -> DB Index
  /**
   * Runs parallel to mVOIdxToDBIdx: the SDO description for each ViewObject index, or null when
   * the DataObjectDescription has no attribute of that name.
   */
  AttributeDescription mVOIdxToADO[];
  /**
   * Maps each attribute name to its Integer ViewObject index; names absent here resolve to -1.
   */
  HashMap mVOAttributeNameToVOIdx;

  // The ViewObject index of the DynamicAttributeGroups attribute,
  // or -1 if we haven't looked for it yet, or -2 if looking it up failed
  private int mDAGAttrIndex = -1;

  // The DBIndex of the extension attributes column,
  // or -1 if there is no such column
  private int mExtAttrsDBIndex = -1;

  // ViewDef property name of the cached array of ViewObject Index -> SDO Index mapping
  final private static String SDO_ATTRIBUTE_INDEXES_CACHE = "_SVC_SdoAttributeIndexesCache";
  // DataObject key of the list of attributes names to set
  final private static String SDO_INTERNAL_SET_ATTRIBUTE_NAMES = "$SetAttributeNames";
  /**
   * Groups whose names start with this prefix are stored in the extension attributes column rather
   * than passed to the flexfield helper. Its length, 4, is what getPLMDBObjects strips.
   */
  final private static String PLM_PREFIX = "PLM_";
  final private static String PLM_DATAOBJECT_QNAME = "/oracle/apps/ar/hz/service/party/Extensibility";
  final private static String PLM_DB_TYPE = "HZ_EXT_ATTRIBUTE_OBJ";

  
  /**
   * Create an Attribute List from a STRUCT object. If the attributes in the
   * STRUCT are valued, then setAttribues() does not need to be called.
   */
  public OAAttributeListImpl(STRUCT dataObj, DataObjectDescription sdoDef, OAApplicationModuleImpl am) throws SQLException
  {
    // Values come straight from the STRUCT, so setAttributes is not needed. mAttrValues must be
    // set before init, because init never allocates it.
    mAttrValues = dataObj.getOracleAttributes();
    init(sdoDef, StructDescriptor.createDescriptor(dataObj.getSQLTypeName(), am.getOADBTransaction().getJdbcConnection()), am);
  }

  /**
   * Create an Attribute List from a DataObject for the given DB struct type.
   *
   * The attributes are initialized from the DataObject through setAttributes().
   */
  public OAAttributeListImpl(DataObject dataObj, DataObjectDescription sdoDef, String dbStructName, OAApplicationModuleImpl am) throws SQLException
  {
    mDataObj = dataObj;
    StructDescriptor desc = StructDescriptor.createDescriptor(dbStructName, am.getOADBTransaction().getJdbcConnection());
    // One null slot per STRUCT column. setAttributes fills only the mapped slots, and the rest
    // stay null in the built STRUCT.
    mAttrValues = new Object[desc.getMetaData().getColumnCount()];
    init(sdoDef, desc, am);
    setAttributes(dataObj);
  }

  /**
   * Builds the ViewObject-to-DB and ViewObject-to-SDO maps. It needs a ViewDef registered for the
   * SDO qualified name and mAttrValues already sized to the column count.
   */
  void init(DataObjectDescription sdoDef, StructDescriptor desc, OAApplicationModuleImpl am) throws SQLException
  {
    mDesc = desc;
    mDOD = sdoDef;
    mSvcDesc = am.getServiceDescriptionProvider().getServiceDescription(am.qualifiedName());
    mAM = am;
    ViewDefImpl viewDef = am.findViewDefForSDO(sdoDef.getQualifiedName());
    mViewDef = viewDef;
    ResultSetMetaData desc_md = desc.getMetaData();
    int dbColCnt_md = desc_md.getColumnCount();
    
    // Initialize the loop that creates the binding 
    mVOIdxToDBIdx = new int[viewDef.getAttributeCount()];
    mVOIdxToADO = new AttributeDescription[viewDef.getAttributeCount()];
    AttributeDef[] defs = viewDef.getAttributeDefs();
    mVOAttributeNameToVOIdx = new HashMap();
    
    for(int voIndex = 0; voIndex < mVOIdxToDBIdx.length; voIndex++)
    {
      // -1 marks an attribute with no DB column: getAttribute returns null for it, and
      // setAttribute ignores it.
      mVOIdxToDBIdx[voIndex] = -1;
      
      String voName = defs[voIndex].getName();
      // The key maps to the def's own index, not the loop counter.
      mVOAttributeNameToVOIdx.put(voName, new Integer(defs[voIndex].getIndex()));
      AttributeDescription ad = sdoDef.findAttributeDescription(voName); 
      mVOIdxToADO[voIndex] = ad;
    }
    // This optional ViewDef property names the extension attributes column. When it is null,
    // mExtAttrsDBIndex stays -1.
    String extAttrsDBCol = (String) mViewDef.getProperty("PLM1_DB_COLUMN_NAME");

    // JDBC metadata columns are numbered from 1, hence ii - 1 for the array slot.
    for (int ii=1;ii<=dbColCnt_md;ii++)
    {
      String jdbcName = desc_md.getColumnName(ii);
      // Gets the extAttrsDBIndex if it matches the extAttrsDBCol
      if (extAttrsDBCol != null && extAttrsDBCol.equalsIgnoreCase(jdbcName))
      {
          mExtAttrsDBIndex = ii - 1;
      }
      
      // DB names match attributes by camel casing, e.g. ATTR_GROUP_NAME becomes AttrGroupName. A
      // column with no such attribute is left unmapped.
      String soaName = this.convertAttributeName(jdbcName);
      int voIndex = -1;
      try { 
          voIndex = viewDef.findAttributeDef(soaName).getIndex(); 
      } catch (NoDefException ex) {
          voIndex = -1;
      }
      if (voIndex != -1) mVOIdxToDBIdx[voIndex] = ii - 1;
    }
  }

  /*
   * Returns the value of the specified attribute, converting from SQL STRUCT to STDOBJ
   * DataObjects as necessary.
   * @param index  the index of the attribute value to get
   * @dataCriteria  unused parameter required but not used by implementation
   * @qc  unused parameter required but not used by implementation
   * @returns the value of the attribute
   */
  public Object getAttribute(int voIndex, DataCriteria dataCriteria, QueryControl qc)
  {
    // Out-of-range indexes, including the -1 returned for an unknown name, give null rather than
    // an exception.
    if( voIndex < 0 || voIndex >= mVOIdxToDBIdx.length )
    {
      return null;
    }
    
    // The DAG index is looked up on first use and cached, and -2 stops further lookups. A missing
    // name returns -1, which keeps the field at -1, so the lookup runs again on later calls.
    if (mDAGAttrIndex == -1)
    {
      // Find an index of this DAG attribute in this ViewObject
      try { 
          mDAGAttrIndex = getAttributeIndexOf("DynamicAttributeGroups");
      } catch (Exception ex) {
          // Record that we've tried to find it, but the lookup failed
          mDAGAttrIndex = -2;
      }
    }
    
    // This value is built from the flexfield helper and the extension column, not read from
    // mAttrValues.
    if (mDAGAttrIndex == voIndex)
    {
      // If this is the "<dag>" attribute, do some extra processing
      return getDAGs(null);
    }

    Object result = null;
    int dbIndex = mVOIdxToDBIdx[voIndex];
    if( dbIndex != -1 )
    {
      // Conversion uses the SDO description. With no description, the raw JDBC value is returned.
      Object dataObjAttr = mAttrValues[dbIndex];
      AttributeDescription ad = mVOIdxToADO[voIndex];

      try {
        result = convertFromJDBCType(dataObjAttr, ad);
      }
      catch (SQLException ex) {
        throw new JboException(ex);
      }
    }

    return result;
  }

  /**
   * Returns the value of a specified attribute converting
   * incoming JDBC types to JBO types as necessary.
   * @param attrName  the attribute name of the value to get
   * @dataCriteria  unused parameter required but not used by implementation
   * @qc  unused parameter required but not used by implementation
   * @return the value of the attribute
   */
  public Object getAttribute(String attrName, DataCriteria dataCriteria, QueryControl qc)
  {
    return getAttribute(getAttributeIndexOf(attrName), dataCriteria, qc);
  }

  /**
   * Both path-based lookups return null whatever the arguments.
   */
  public Object getAttribute(String sdoPath, String attrName) {
    return null;
  }


  public Object getAttribute(String sdoPath, DataCriteria dataCriteria, String attrName) {
    return null;
  }


  public String[] getExposedAttributeNames(DataCriteria dataCriteria) {
    return ViewObjectServiceImpl.getPublicAttributeNames(mViewDef);
  }

  
  /** 
   * A performance hook to allow the caller to "cache" the set of attributes expected and to
   * get the indexes of those attributes. This is useful whenever a client
   * binding will pick a set of attributes and keep that set for all rows
   * queried.
   *
   * Implementation: On the first call pass attributes to retrieve and cache the relationship
   * between List and expected attributes. In subsequent calls return the same mapping that
   * was generated in the first call.
   *
   * @Param attributes    the attribute names for which indexes are required, or
   *                null on subsequent calls 
   * @Return an array of attribute indexes corresponding to the attributes requested
   *          on the first call.
   */
  public int[] getExposedAttributeIndexes(String[] attributes) {
    // First try looking in view def to get cached mapping

    ViewDefImpl viewDef = mViewDef;
    // The mapping is cached on the shared ViewDef, so the first caller's names decide it for every
    // later list on this ViewDef, whatever names those callers pass. If nothing is cached and
    // attributes is null, the result is null.
    int[] result = (int[]) viewDef.getProperty(SDO_ATTRIBUTE_INDEXES_CACHE);
    
    if((result == null) && (attributes != null)) {
      // If they are not cached create from he passed attributes.
      result = new int[attributes.length];
      for (int i = 0; i < attributes.length; i++) {
          // A -1 entry marks a name this ViewObject does not have.
          result[i] = getAttributeIndexOf(attributes[i]);  
      }
      // Cache to view def
      viewDef.setProperty(SDO_ATTRIBUTE_INDEXES_CACHE, result);
    }

    return result;
  }

  /**
   * Returns the value of the specified attribute, converting from SQL STRUCT to STDOBJ
   * DataObjects as necessary.
   * @param index  the index of the attribute value to get
   * @returns the value of the attribute
   */
  public Object getAttribute(int i) {
    return getAttribute(i, null, null);
  }

  /**
   * Returns the value of a specified attribute converting
   * incoming JDBC types to JBO types as necessary.
   * @param attrName  the attribute name of the value to get
   * @return the value of the attribute
   */
  public Object getAttribute(String attrName) {
    return getAttribute(attrName, (DataCriteria)null, (QueryControl)null);
  }

  /**
   * Sets the value of a given attribute converting incoming
   * JBO types to JDBC types as necessary.
   * @param attrIndex  the index of the attribute value to set
   * @param value the value to set the attribute to
   */
  public void setAttribute(int i, Object value) {
    // Out-of-range indexes, including -1 for unknown names, are ignored without error.
    if( i < 0 || i >= mVOIdxToDBIdx.length )
      return;

    // This is the same lazy lookup as in getAttribute, and both share the cached index.
    if (mDAGAttrIndex == -1)
    {
      // Find an index of this DAG attribute in this ViewObject
      try { 
          mDAGAttrIndex = getAttributeIndexOf("DynamicAttributeGroups");
      } catch (Exception ex) {
          // Record that we've tried to find it, but the lookup failed
          mDAGAttrIndex = -2;
      }
    }

    try {
      // The DAG attribute must hold a List of DynamicAttributeGroup; setDAGs splits it between
      // flexfield and extension column storage.
      if (mDAGAttrIndex == i) {
        setDAGs((List)value);
        return;
      }

      int dbIndex = mVOIdxToDBIdx[i];
      AttributeDescription ad = mVOIdxToADO[i];
  
      if( dbIndex != -1 ) {
        // Convert to JDBC type
        String dbType = mDesc.getMetaData().getColumnTypeName(dbIndex + 1);
        mAttrValues[dbIndex] = convertToJDBCType(value, ad, dbType);
      }
    }
    catch(SQLException ex) {
      throw new JboException(ex);
    }
  }

  /**
   * Sets the value of a given attribute converting incoming
   * JBO types to JDBC types as necessary.
   * @param attrName  the attribute name of the value to set
   * @param value the value to set the attribute to
   */
  public void setAttribute(String name, Object value) {
    setAttribute(getAttributeIndexOf(name), value);
  }

  /**
   * Returns the attribute count in the STRUCT.
   * @return the attribute count in the STRUCT
   */
  public int getAttributeCount() {
    return mVOIdxToDBIdx.length;
  }

  /**
   * Returns the index of a given attribute in this attribute list.
   *
   * @param attrName  the attribute name to find.
   * @return the index of the attribute in the attribute list, or -1 if
   *         not found.
   */
  public int getAttributeIndexOf(String attrName) {
    Object result = mVOAttributeNameToVOIdx.get(attrName);
    
    if (result != null) {
      return ((Integer)result).intValue();
    }

    return -1;
  }

  /**
   * Returns the attribute names of this attribute list.
   * @return the attribute names of this attribute list
   */
  public String[] getAttributeNames() {
    AttributeDef[] defs = mViewDef.getAttributeDefs();
    String[] result = new String[defs.length];

    for (int i = 0; i < result.length; i++) {
      result[i] = defs[i].getName();
    }

    return result;
  }
  
  /**
   * Returns the attribute values of this attribute list.
   *
   * @return an array of all the attribute values in this list.
   */
  public Object[] getAttributeValues() {
    // There is one entry per ViewObject attribute. The DAG entry rebuilds its group list on every
    // call.
    Object[] result = new Object[mVOIdxToDBIdx.length];

    for (int i = 0; i < result.length; i++) {
      result[i] = getAttribute(i);
    }

    return result;
  }

  /**
   * Converts a string assumed to be an SDO attribute name (upper case with _) to an attribute name
   * in the (lower case, with camel caps) convention that is used in JBO.
   * @param sdoAttrName  the attribute name to convert
   * @return the converted JBO compliant name
   */
  String convertAttributeName(String sdoAttrName) {
    // Each token between underscores gets an upper-case first letter and a lower-case rest. Empty
    // tokens are skipped, so _ORG__ID_ gives OrgId.
    StringBuffer result = new StringBuffer(sdoAttrName.length());
    StringTokenizer tokens = new StringTokenizer(sdoAttrName, "_");

    while (tokens.hasMoreTokens()) {
      String token = tokens.nextToken();

      if (token.length() > 0) {
        result.append(token.substring(0, 1).toUpperCase());
        result.append(token.substring(1).toLowerCase());
      }
    }

    return result.toString();
  }
  
  /**
   * Converts a value from JDBC class to Jbo class based on the attribute description of
   * that attribute.
   * @param attrValue  the JDBC value to convert
   * @param attrDescription  the description of the attribute that contains this value
   * @return the converted value that conforms with Jbo
   */
  Object convertFromJDBCType(Object attrValue, AttributeDescription attrDescription) throws SQLException {
    // Null values and attributes with no description pass through unchanged. The checks run in
    // order: many-valued ARRAY first, then Java class name, then nested data object. Any other
    // type throws.
    Object result = attrValue;
    String javaClassName = null;

    if( attrValue != null && attrDescription != null ) {
      javaClassName = attrDescription.getTypeJavaClass();

      // Convert the value to the correct Jbo/Java type
      if( Boolean.TRUE.equals(attrDescription.isManyValued()) && attrValue instanceof ARRAY ) {
        try {
          ARRAY array = (ARRAY)attrValue;          
          Datum[] arrayData = array.getOracleArray();
          // Null elements are dropped, so the list can be shorter than the ARRAY.
          List values = new ArrayList(array.length());

          for(int i = 0; i < arrayData.length; i++) {
            if( arrayData[i] != null ) {
              // Each element reuses the same description. An element is not an ARRAY, so it falls
              // through to the scalar branches.
              values.add(convertFromJDBCType(arrayData[i], attrDescription));
            }
          }

          result = values;
        }
        // An Exception is thrown here if the underlying node of the ARRAY is a STRUCT.  
        // In that case the value is returned unconverted.
        catch(SQLException ex) {
          result = attrValue;
        }
      }
      else if( "java.lang.String".equals(javaClassName) ) {
        // These casts expect CHAR, NUMBER and DATE. A value of any other JDBC class throws
        // ClassCastException.
        result = ((CHAR)attrValue).toString();
      }
      else if( "oracle.jbo.domain.Number".equals(javaClassName) ) {
        result = new oracle.jbo.domain.Number(((NUMBER)attrValue));
      }
      else if( "oracle.jbo.domain.Date".equals(javaClassName) ) {
        result = new Date(((DATE)attrValue));
      }
      else if( Boolean.TRUE.equals(attrDescription.isDataObject()) && attrValue instanceof STRUCT ) {
        String qName = attrDescription.getTypeQualifiedName();
        DataObjectFactory factory = ((OAJboDBTransactionImpl)mAM.getDBTransaction()).getDataObjectFactory();
        DataObject dataObj = (DataObject)factory.createDataObject(qName);
        DataObjectDescription dod = mSvcDesc.findDataObjectDescription(qName);
          
        // The nested STRUCT is wrapped in its own attribute list, which is stored on the
        // DataObject under $ViewRowImpl. The set-names entry lists every attribute of the nested
        // description.
        OAAttributeListImpl impl = new OAAttributeListImpl((STRUCT)attrValue, dod, mAM);

        dataObj.set(SDO_INTERNAL_SET_ATTRIBUTE_NAMES, (String[])getSDOAttributes(dod).toArray(new String[0]));
        dataObj.set("$ViewRowImpl", impl);
          
        result = dataObj;
      }
      else {
        StringBuffer errMsg = new StringBuffer(attrDescription.getName());

        errMsg.append(" has unknown type: ");
        errMsg.append(javaClassName);
        
        throw new JboException(errMsg.toString());
      }
    }

    return result;
  }

  /**
   * Converts a value from it's Jbo type to a JDBC type based on the JDBC type and the
   * JBO attribute description of that attribute.
   * @param attrValue  the JBO value to convert
   * @param attrDescription  the description of the attribute that contains this value
   * @param dbType  the JDBC type which is the name of the SQL type
   * @return the converted value that conforms with JDBC types
   */
  Object convertToJDBCType(Object attrValue, AttributeDescription attrDescription, String dbType) throws SQLException {
    Object result = attrValue;
    String javaClassName = null;

    if( attrValue != null && attrDescription != null ) {
      javaClassName = attrDescription.getTypeJavaClass();

      // Convert the value to the correct JDBC type
      if( Boolean.TRUE.equals(attrDescription.isManyValued()) && attrValue instanceof List ) {
        List values = (List)attrValue;
        Object[] arrayData = new Object[values.size()];
        Connection conn = mAM.getOADBTransaction().getJdbcConnection(); 
        ArrayDescriptor arrayDesc =  ArrayDescriptor.createDescriptor(dbType, conn);

        // Convert the incoming list to an ARRAY
        dbType = arrayDesc.getBaseName();
        
        for(int i = 0; i < arrayData.length; i++) {
          // Null list elements stay null in the ARRAY, whereas the read path drops them.
          arrayData[i] = convertToJDBCType(values.get(i), attrDescription, dbType);
        }
        
        result = new ARRAY(arrayDesc, conn, arrayData);
      }
      else if( "java.lang.String".equals(javaClassName) ) {
        result = new CHAR(attrValue, null);
      }
      else if( "oracle.jbo.domain.Number".equals(javaClassName) ) {
        // Number and Date values are passed through as the JBO domain objects unchanged.
        result = attrValue;
      }
      else if( "oracle.jbo.domain.Date".equals(javaClassName) ) {
        result = attrValue;
      }
      else if( Boolean.TRUE.equals(attrDescription.isDataObject()) && attrValue instanceof DataObject ) {          
        String qName = attrDescription.getTypeQualifiedName();
        DataObjectDescription dod = mSvcDesc.findDataObjectDescription(qName);
        // dbType names the nested STRUCT type; inside an ARRAY, it is the element type set above.
        OAAttributeListImpl impl = new OAAttributeListImpl((DataObject)attrValue, dod, dbType, mAM);
          
        result = impl.getDBObject();
      }
      else {
        StringBuffer errMsg = new StringBuffer(attrDescription.getName());

        errMsg.append(" has unknown type: ");
        errMsg.append(javaClassName);
        
        throw new JboException(errMsg.toString());
      }
    }
    
    return result;
  }

  /**
   *  This method yields a List of DAGs built from the flexfield values,
   *  extended with DAGs for the extension attributes column in the DB
   *  if there is one.
   */ 
  List getDAGs(DataCriteria dataCriteria) {
    // Flexfield DAGs come first and extension groups are appended after them. The bounds check
    // skips this step when no extension column was found (-1).
    List result = getFlexfieldHelper().getDAGs(dataCriteria);

    if ((mExtAttrsDBIndex > -1) && 
        (mExtAttrsDBIndex < mAttrValues.length)) {
      result = getDAGsForExtAttrs(result);
    }

    return result;    
  }

  /**
   * Reads each non-null element of the extension ARRAY through the PLM data object. The value is
   * taken from AttrValueStr, else AttrValueNum, else AttrValueDate, and rows with no value are
   * dropped. Rows are grouped by PLM_ plus AttrGroupName, so group COLOR becomes PLM_COLOR. An
   * empty result becomes null.
   */
  List getDAGsForExtAttrs(List dagList) {
    List dags = dagList;
    if (dags == null)
    {
      dags = new ArrayList();
    }

    try {
      ARRAY extAttrs=(ARRAY)mAttrValues[mExtAttrsDBIndex];

      //If there are extension attributes set in the extension attributes column
      if ((extAttrs != null)) {
        Datum[] arrayData = extAttrs.getOracleArray();      
        Map groupNameToAttrsMap = new HashMap();
        DataObjectFactory factory = ((OAJboDBTransactionImpl)mAM.getDBTransaction()).getDataObjectFactory();

        for(int i = 0; i < arrayData.length; i++) {
          STRUCT dbObj = (STRUCT)arrayData[i];
          
          if (dbObj!=null) {
          
            String qName = PLM_DATAOBJECT_QNAME;
            DataObject dataObj = (DataObject)factory.createDataObject(qName);
            DataObjectDescription dod = mSvcDesc.findDataObjectDescription(qName);
              
            OAAttributeListImpl impl = new OAAttributeListImpl(dbObj, dod, mAM);
            dataObj.set("$ViewRowImpl", impl);

            String groupname = PLM_PREFIX + (String) dataObj.get("AttrGroupName");
            String attrname = (String) dataObj.get("AttrName");
            Object attrvalue = dataObj.get("AttrValueStr");

            if (attrvalue == null)
              attrvalue = dataObj.get("AttrValueNum");

            if (attrvalue == null)
              attrvalue = dataObj.get("AttrValueDate");

            if (attrvalue != null)
            {

              DynamicAttribute attr = (DynamicAttribute)factory.createDataObject(
                                           "/oracle/svc/dag/DynamicAttribute");
              attr.setName(attrname);
              attr.setValue(attrvalue);

              List attrList = (List) groupNameToAttrsMap.get(groupname);

              if (attrList == null)
              {
                attrList = new ArrayList();
                groupNameToAttrsMap.put(groupname,attrList);
              }

              attrList.add(attr);
            }
          }
        }

        // Groups follow HashMap key order, so the order of the appended groups is not fixed.
        Set keys = groupNameToAttrsMap.keySet();

        for (Iterator iter=keys.iterator(); iter.hasNext();)
        {
          String groupname = (String) iter.next();
          DynamicAttributeGroup daGroup = (DynamicAttributeGroup)factory.createDataObject(
                                            "/oracle/svc/dag/DynamicAttributeGroup");
          daGroup.setName(groupname);
          daGroup.setDynamicAttribute((List)groupNameToAttrsMap.get(groupname));
          dags.add(daGroup);
        }
      }
    }
    catch (SQLException ex) {
        throw new JboException(ex);
    }

    if (dags.size() == 0)
      dags = null;

    return dags;
  }
  
  /**
   * Does the reverse of getDAGsForExtAttrs: it appends one HZ_EXT_ATTRIBUTE_OBJ STRUCT per dynamic
   * attribute to dblist. Strings go to AttrValueStr and java.lang.Number values to AttrValueNum.
   * Everything else, null included, goes to AttrValueDate.
   */
  List getPLMDBObjects (List dblist,  DynamicAttributeGroup dag)
  	throws SQLException
  {
    DataObjectFactory factory = ((OAJboDBTransactionImpl)mAM.getDBTransaction()).getDataObjectFactory();

    // Strip the PLM_ prefix from the group name
    String groupname = dag.getName().substring(4);
    DataObjectDescription dod = mSvcDesc.findDataObjectDescription(PLM_DATAOBJECT_QNAME);

    Iterator iter = dag.getDynamicAttribute().iterator();
    while (iter.hasNext())
    {
      DataObject dataObj = (DataObject)factory.createDataObject(PLM_DATAOBJECT_QNAME);
      DynamicAttribute dagAttr = (DynamicAttribute)iter.next();
      String attrname = dagAttr.getName();
      Object attrvalue = dagAttr.getValue();

      dataObj.set("AttrGroupName",groupname);
      dataObj.set("AttrName",attrname);
      if (attrvalue instanceof String)
      	dataObj.set("AttrValueStr",attrvalue);
      else if (attrvalue instanceof Number)
      	dataObj.set("AttrValueNum",attrvalue);
      else
        dataObj.set("AttrValueDate",attrvalue);

      OAAttributeListImpl impl = new OAAttributeListImpl(dataObj, dod, PLM_DB_TYPE, mAM);

      STRUCT struct = impl.getDBObject();
      dblist.add(struct);
    }
    return dblist;
  }

  /**
   * A null list changes nothing, null elements are skipped, and a non-DynamicAttributeGroup
   * element throws. All PLM_ groups together replace the extension column with one new ARRAY,
   * while other groups go to the flexfield helper one by one. With no PLM_ groups, the column
   * keeps its previous value.
   */
  private void setDAGs(List dags) throws SQLException {
    if (dags != null) {
      List dbobj_list = new ArrayList();
      for (Object element : dags) {
        if (element == null) continue;
          if (!(element instanceof DynamicAttributeGroup)) {
            throw new JboException("Invalid inner type of " +
                                          "attribute value for DynamicAttributeGroups, " +
                                          "it should be type of DynamicAttributeGroup.");
          }
          DynamicAttributeGroup dag = (DynamicAttributeGroup)element;
          if (dag.getName().indexOf(PLM_PREFIX) == 0) {
             getPLMDBObjects(dbobj_list, dag);
          }
          else
            setDAG(dag);
       }

      if (dbobj_list.size() > 0) {
        Object[] objArr = new Object[dbobj_list.size()];
        Connection conn = mAM.getOADBTransaction().getJdbcConnection();
        // This is the collection type of the extension column; its elements are the
        // HZ_EXT_ATTRIBUTE_OBJ structs built by getPLMDBObjects.
        ArrayDescriptor arrayDesc =  ArrayDescriptor.createDescriptor("HZ_EXT_ATTRIBUTE_OBJ_TBL", conn);
        for(int i = 0; i < objArr.length; i++) {
          objArr[i] = dbobj_list.get(i);
        }
        ARRAY result = new ARRAY(arrayDesc, conn, objArr);
        mAttrValues[this.mExtAttrsDBIndex] = result;
      }
    }
  }

  void setDAG(DynamicAttributeGroup dag) {
    getFlexfieldHelper().setDAG(dag);
  }


  /**
   * Scratch values kept per instance for the flexfield helper. Null keys and values are ignored on
   * put, and a null key reads as null.
   */
  private transient Hashtable flexTransientAttributes = new Hashtable(2);

  protected Object getFlexTransientAttribute(String attrKey) {
        Object toReturn=null;
        if(null!=attrKey){
            toReturn=flexTransientAttributes.get(attrKey);
        }
        return toReturn;
  }

  protected void setFlexTransientAttribute(String attrKey,Object attrVal) {
        if(null!=attrKey && null!=attrVal){
            flexTransientAttributes.put(attrKey,attrVal);
        }
  }

  private transient OAFlexViewRowImplFlexfieldHelper flexfieldHelper;


  // Note: the helper dependes on a view row impl to set/get attribute values
  // so we create a strong ref to this AttributeList
  OAFlexViewRowImplFlexfieldHelper getFlexfieldHelper() {
    if (flexfieldHelper == null) {
      // Get the VO for this ViewDef, i.e., remove the last three
      // characters from the ViewDef name

      if (mVO == null) {
        String voName = mViewDef.getName();
        // Drops the last three characters of the ViewDef name, so a 10-character name yields its
        // first 7. A name shorter than 3 characters throws. An existing ViewObject of that name is
        // reused before a new one is created.
        voName = voName.substring(0, voName.length() - 3);

        mVO = (OAViewObjectImpl)mAM.findViewObject(voName);

        if (mVO == null) {
          // There is no View Object with that name yet, so create it
          mVO = (OAViewObjectImpl)mAM.createViewObject(voName, mViewDef);
        }
      }

      // Created once per instance and kept for all later calls.
      flexfieldHelper = new OAFlexViewRowImplFlexfieldHelper(this, mVO);
    }

    return flexfieldHelper;
  }

  /**
   * Copies only the names listed under $SetAttributeNames. Names this ViewObject lacks map to -1
   * and are ignored. The entry must be present whenever dataObj is not null.
   */
  void setAttributes(DataObject dataObj) {
    if (dataObj != null) {
      String[] setAttrNames = (String[])(dataObj.get(SDO_INTERNAL_SET_ATTRIBUTE_NAMES));

      for (int i = 0; i < setAttrNames.length; i++) {
        Object value = dataObj.get(setAttrNames[i]);

        this.setAttribute(this.getAttributeIndexOf(setAttrNames[i]), value);
      }
    }
  }

  public STRUCT getDBObject() {
    // The STRUCT is built once from mAttrValues and cached, so later setAttribute calls do not
    // change the returned object.
    if (mDBObj == null && mAttrValues != null) {
      try {
        mDBObj = new STRUCT(mDesc, mAM.getOADBTransaction().getJdbcConnection(), mAttrValues);
      }
      catch(SQLException ex) {
        throw new JboException(ex);
      }
    }

    return mDBObj;
  }

  /**
   * Gets the translation value if any
   *
   * @param attrName      the attribute name to for which translation value is needed
   * @param translatedLang translated language
   * @return the value of the attribute
   */
  public Object getISOTranslation(String attrName, String translatedLang)
  {
    // SDO does not deal with translations so just return the
    // attribute
    return getAttribute(attrName);
  }

  /**
   * Returns names in description order; they become the $SetAttributeNames entry of nested
   * DataObjects.
   */
  static List getSDOAttributes(DataObjectDescription dod) {
    List result;
    List attrs = dod.getAttributeDescription();
    int size = attrs.size();

    result = new ArrayList(size);

    for (int i = 0; i < size; i++) {
      AttributeDescription ad = (AttributeDescription)attrs.get(i);

      result.add(ad.getName());
    }

    return result;
  }
}
