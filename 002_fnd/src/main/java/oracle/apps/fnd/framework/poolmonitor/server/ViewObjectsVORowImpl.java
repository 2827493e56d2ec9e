package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of ViewObjectsVO holding the settings of one view object. Every typed getter and setter
 * reads or writes its attribute by index.
 */
public class ViewObjectsVORowImpl extends OAViewRowImpl {
  
  /**
   * Each index must equal the position of its attribute in the view object's definition.
   * Reordering attributes there or renumbering here pairs values with the wrong attribute, with no
   * error until a cast fails.
   */
  protected static final int FULLNAME = 0;
  protected static final int SQLQUERY = 1;
  protected static final int FETCHALL = 2;
  protected static final int AUTOPOSTCHANGE = 3;
  protected static final int RANGESIZE = 4;
  protected static final int PREFETCHSIZE = 5;
  protected static final int MAXFETCHSIZE = 6;
  protected static final int FORWARDONLY = 7;
  protected static final int WHERECLAUSE = 8;
  protected static final int ORDERBY = 9;
  protected static final int READONLY = 10;
  // externally supplied data
  protected static final int ROWSFETCHED = 11;
  protected static final int NESTED = 12;
  protected static final int CONTAINERAM = 13;
  protected static final int ROWSIZE = 14;
  protected static final int ITERATORCOUNT = 15;
  
  protected static final int FETCHASNEEDED = 16;
  protected static final int FETCHDEFAULT = 17;
  protected static final int ATTRCOUNT = 18;
  
  protected static final int VOINDEX = 19;
  protected static final int AMINDEX = 20;
  protected static final int VOROWINDEX = 21;
  protected static final int MOJINDEX = 22;

  public static final String RCS_ID = "$Header: ViewObjectsVORowImpl.java 120.1 2005/06/05 19:56:23 builder1 noship $";
  public static final boolean RCS_ID_RECORDED = 
     VersionInfo.recordClassVersion("$Header: ViewObjectsVORowImpl.java 120.1 2005/06/05 19:56:23 builder1 noship $",
                                     "oracle.apps.fnd.framework.poolmonitor.server");


  /*
   * This is the default constructor
   */
  public ViewObjectsVORowImpl() {
  }

  /** gets the value of the attribute named FullName,
   return the attribute value
   */
  public String getFullName() {
    // The stored value is cast to the attribute's Java type. If a value of another type was stored
    // under this index, the getter throws ClassCastException.
    return (String)getAttributeInternal(FULLNAME);
  }

  /** sets <code>value</code> as the value of the attribute named FullName
   */
  public void setFullName(String value) {
    setAttributeInternal(FULLNAME, value);
  }

  /** gets the value of the attribute named SqlQuery,
   return the attribute value
   */
  public String getSqlQuery() {
    return (String)getAttributeInternal(SQLQUERY);
  }

  /** sets <code>value</code> as the value of the attribute named SqlQuery
   */
  public void setSqlQuery(String value) {
    setAttributeInternal(SQLQUERY, value);
  }

  /** gets the value of the attribute named FetchAll,
   return the attribute value
   */
  public String getFetchAll() {
    return (String)getAttributeInternal(FETCHALL);
  }

  /** sets <code>value</code> as the value of the attribute named FetchAll
   */
  public void setFetchAll(String value) {
    setAttributeInternal(FETCHALL, value);
  }

  /** gets the value of the attribute named AutoPostChange,
   return the attribute value
   */
  public String getAutoPostChange() {
    return (String)getAttributeInternal(AUTOPOSTCHANGE);
  }

  /** sets <code>value</code> as the value of the attribute named AutoPostChange
   */
  public void setAutoPostChange(String value) {
    setAttributeInternal(AUTOPOSTCHANGE, value);
  }

  /** gets the value of the attribute named RangeSize,
   return the attribute value
   */
  public Number getRangeSize() {
    return (Number)getAttributeInternal(RANGESIZE);
  }

  /** sets <code>value</code> as the value of the attribute named RangeSize
   */
  public void setRangeSize(Number value) {
    setAttributeInternal(RANGESIZE, value);
  }

  /** gets the value of the attribute named PrefetchSize,
   return the attribute value
   */
  public Number getPrefetchSize() {
    return (Number)getAttributeInternal(PREFETCHSIZE);
  }

  /** sets <code>value</code> as the value of the attribute named PrefetchSize
   */
  public void setPrefetchSize(Number value) {
    setAttributeInternal(PREFETCHSIZE, value);
  }

  /** gets the value of the attribute named MaxFetchSize,
   return the attribute value
   */
  public Number getMaxFetchSize() {
    // This attribute is separate from the fetch limit ViewObjectsVO sets on itself in initQuery.
    // Rows built by insertVORows never write it.
    return (Number)getAttributeInternal(MAXFETCHSIZE);
  }

  /** sets <code>value</code> as the value of the attribute named MaxFetchSize
   */
  public void setMaxFetchSize(Number value) {
    setAttributeInternal(MAXFETCHSIZE, value);
  }

  /** gets the value of the attribute named ForwardOnly,
   return the attribute value
   */
  public String getForwardOnly() {
    return (String)getAttributeInternal(FORWARDONLY);
  }

  /** sets <code>value</code> as the value of the attribute named ForwardOnly
   */
  public void setForwardOnly(String value) {
    setAttributeInternal(FORWARDONLY, value);
  }

  /** gets the value of the attribute named WhereClause,
   return the attribute value
   */
  public String getWhereClause() {
    return (String)getAttributeInternal(WHERECLAUSE);
  }

  /** sets <code>value</code> as the value of the attribute named WhereClause
   */
  public void setWhereClause(String value) {
    setAttributeInternal(WHERECLAUSE, value);
  }

  /** gets the value of the attribute named ReadOnly,
   return the attribute value
   */
  public String getReadOnly() {
    return (String)getAttributeInternal(READONLY);
  }

  /** sets <code>value</code> as the value of the attribute named ReadOnly
   */
  public void setReadOnly(String value) {
    setAttributeInternal(READONLY, value);
  }

  /**getAttrInvokeAccessor: reads an attribute through its typed getter.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Every index from 0 to 22 maps to its typed getter. An index without a case falls through to
    // the superclass, so a new attribute needs a case here and in setAttrInvokeAccessor.
    switch (index) {
    
    case FULLNAME :
      return getFullName();
    case SQLQUERY:
      return getSqlQuery();
    case FETCHALL:
      return getFetchAll();
    case AUTOPOSTCHANGE :
      return getAutoPostChange();
    case RANGESIZE:
      return getRangeSize();
    case PREFETCHSIZE:
      return getPrefetchSize();
    case MAXFETCHSIZE:
      return getMaxFetchSize();
    case FORWARDONLY :
      return getForwardOnly();
    case WHERECLAUSE :
      return getWhereClause();
    case ORDERBY :
      return getOrderBy();
    case READONLY:
      return getReadOnly();
    case ROWSFETCHED:
      return getRowsFetched();
    case NESTED:
      return getNested();  
    case CONTAINERAM:
      return getContainerAm();
    case ROWSIZE:
      return getRowSize();
    case ITERATORCOUNT:
      return getIteratorCount();
    case FETCHASNEEDED:
      return getFetchAsNeeded();
    case FETCHDEFAULT:
      return getFetchDefault();
    case ATTRCOUNT:
      return getAttrCount();

    case VOINDEX:
      return getVoIndex();
    case AMINDEX:
      return getAMIndex();
    case VOROWINDEX:
      return getvoRowIndex();  
    case MOJINDEX:
      return getMojindex(); 

      
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: writes an attribute through its typed setter.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // The value is cast before anything is stored: String for text and flag attributes, Number for
    // counts, sizes and indexes. A value of the wrong type throws ClassCastException and leaves
    // the attribute unchanged.
    switch (index) {
    
    case FULLNAME:
      setFullName((String)value);
      return;
    case SQLQUERY:
      setSqlQuery((String)value);
      return;
    case FETCHALL:
      setFetchAll((String)value);
      return;
    case AUTOPOSTCHANGE:
      setAutoPostChange((String)value);
      return;
    case RANGESIZE:
      setRangeSize((Number)value);
      return;
    case PREFETCHSIZE:
      setPrefetchSize((Number)value);
      return;
    case MAXFETCHSIZE:
      setMaxFetchSize((Number)value);
      return;
    case  FORWARDONLY:
      setForwardOnly((String)value);
      return;
    case WHERECLAUSE:
      setWhereClause((String)value);
      return;
    case ORDERBY:
      setOrderBy((String)value);
      return;
    case READONLY:
      setReadOnly((String)value);
      return;
    case ROWSFETCHED:
      setRowsFetched((Number)value);
      return;
    case NESTED:
      setNested((String)value);
      return ;  
    case CONTAINERAM:
      setContainerAm((String)value);
      return;
    case ROWSIZE:
      setRowSize((Number)value);
      return;
    case ITERATORCOUNT:
      setIteratorCount((Number)value);
      return ;
    case FETCHASNEEDED:
      setFetchAsNeeded((String)value);
      return;
    case FETCHDEFAULT:
      setFetchDefault((String)value);
      return;
    case ATTRCOUNT:
      setAttrCount((Number)value);
      return ;  

    case VOINDEX:
      setVoIndex((Number)value);
      return ;
    case AMINDEX:
      setAMIndex((Number)value);
      return ;
    case VOROWINDEX:
      setvoRowIndex((Number)value);
      return ;
    case MOJINDEX:
      setMojindex((Number)value);
      return ;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Holds "Yes" on rows of a nested application module and "No" on rows of the root module.
   */
  public String getNested() {
    return (String) getAttributeInternal(NESTED);
  }

  public void setNested(String value) {
    setAttributeInternal(NESTED, value);
  }

  /**
   * Full name of the application module whose view object this row describes.
   */
  public String getContainerAm() {
    return (String) getAttributeInternal(CONTAINERAM);
  }

  public void setContainerAm(String value) {
    setAttributeInternal(CONTAINERAM, value);
  }

  public Number getRowSize() {
    return (Number) getAttributeInternal(ROWSIZE);
  }

  public void setRowSize(Number value) {
    setAttributeInternal(ROWSIZE, value);
  }

  public Number getIteratorCount() {
    return (Number) getAttributeInternal(ITERATORCOUNT);
  }

  public void setIteratorCount(Number value) {
    setAttributeInternal(ITERATORCOUNT, value);
  }

  /**
   * Stays unset when the view object has no ORDER BY clause, since insertVORows writes it only
   * when the clause is not null.
   */
  public String getOrderBy() {
    return (String) getAttributeInternal(ORDERBY);
  }

  public void setOrderBy(String value) {
    setAttributeInternal(ORDERBY, value);
  }

  public Number getRowsFetched() {
    return (Number) getAttributeInternal(ROWSFETCHED);
  }

  public void setRowsFetched(Number value) {
    setAttributeInternal(ROWSFETCHED, value);
  }

  public String getFetchAsNeeded() {
    return (String) getAttributeInternal(FETCHASNEEDED);
  }

  public void setFetchAsNeeded(String value) {
    setAttributeInternal(FETCHASNEEDED, value);
  }

  public String getFetchDefault() {
    return (String) getAttributeInternal(FETCHDEFAULT);
  }

  public void setFetchDefault(String value) {
    setAttributeInternal(FETCHDEFAULT, value);
  }

  public Number getAttrCount() {
    return (Number) getAttributeInternal(ATTRCOUNT);
  }

  public void setAttrCount(Number value) {
    setAttributeInternal(ATTRCOUNT, value);
  }

  /**
   * Position of the view object in its own module's name list. Counting restarts at 0 for each
   * module, so it is not unique across the row set.
   */
  public Number getVoIndex() {
    return (Number) getAttributeInternal(VOINDEX);
  }

  public void setVoIndex(Number value) {
    setAttributeInternal(VOINDEX, value);
  }

  /**
   * Holds -1 on root rows. On nested rows it holds the nested module's position in the root's list
   * of module names, so the root and nested module 0 never collide.
   */
  public Number getAMIndex() {
    return (Number) getAttributeInternal(AMINDEX);
  }

  public void setAMIndex(Number value) {
    setAttributeInternal(AMINDEX, value);
  }

  public Number getMojindex() {
    return (Number) getAttributeInternal(MOJINDEX);
  }

  public void setMojindex(Number value) {
    setAttributeInternal(MOJINDEX, value);
  }
  
  /**
   * Position of the row in the row set, counted continuously across the root and nested modules.
   * It matches the position the row was inserted at, so it is unique.
   */
  public Number getvoRowIndex() {
    return (Number) getAttributeInternal(VOROWINDEX);
  }

  public void setvoRowIndex(Number value) {
    setAttributeInternal(VOROWINDEX, value);
  }
}
