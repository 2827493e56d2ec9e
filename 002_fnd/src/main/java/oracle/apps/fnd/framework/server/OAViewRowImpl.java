/*
 * View-row base class that runs attribute setting, validation, creation and removal through the
 * superclass and turns validation and OA failures into OAExceptions tagged with this row's index
 * and key, through raiseViewRowException. On create it applies personalization default values read
 * from the transaction, using a key built once per view object and cached as a view-object
 * property, and puts back the new-row state that defaulting would otherwise change. Translation
 * methods find the entity and entity attribute behind a view attribute and pass language-specific
 * reads and writes to OAEntityImpl, falling back to plain attribute access when no entity
 * attribute exists. Flexfield validation, transient flex values and dynamic attribute groups go
 * through a flexfield helper created on first use.
 */
package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.LinkedList;
import com.sun.java.util.collections.List;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.RowAlreadyDeletedException;
import oracle.jbo.ValidationException;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.Entity;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.OAJboViewRowImpl;
import oracle.svc.DataCriteria;
import oracle.svc.dag.DynamicAttributeGroup;

/**
 * Framework base class for view rows. Wraps attribute, validation, create
 * and remove operations so that errors are raised as OA exceptions carrying
 * the row key.
 *
 * @see oracle.jbo.server.ViewRowImpl
 */
public class OAViewRowImpl extends OAJboViewRowImpl implements OARow
{
  public static final String RCS_ID =
    "$Header: OAViewRowImpl.java 120.17 2006/08/12 14:41:54 builduser noship $";
  /**
   * Set when the class loads, so the header string is registered under the package name as soon as
   * the class is first used.
   */
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");
  static String SDO_INTERNAL_IS_TRANSLATABLE = "$IsTranslatable";

  // storage for attribute created at run time
  private transient Hashtable flexTransientAttributes = new Hashtable(2);
  
  // helper for flexfield attribute management
  private transient OAFlexViewRowImplFlexfieldHelper flexfieldHelper;


  /**
   * All three overloads pass the call to OAUtility with this row as the target, so a method is
   * invoked by name on this object with serializable arguments.
   */
  public Serializable invokeMethod(String methodName, Serializable[] params,
                                   Class[] paramTypes)
  {
    return OAUtility.invokeMethod(methodName, params, paramTypes, this);
  }

  public Serializable invokeMethod(String methodName, Serializable[] params)
  {
    return OAUtility.invokeMethod(methodName, params, this);
  }

  public Serializable invokeMethod(String methodName)
  {
    return OAUtility.invokeMethod(methodName, this);
  }


  /**
   * RowAlreadyDeletedException is caught first, so a write to a removed row becomes the
   * FND_RECORD_DELETED_ERROR message. Validation and OA exceptions are then handled, and anything
   * else is wrapped, so callers of this method see an OAException that carries the row index and
   * key.
   */
  public void setAttribute(int index, Object value)
  {
    try
    {
      super.setAttribute(index, value);
    }
    catch (RowAlreadyDeletedException e)
    {
      raiseViewRowException(new OAException("FND",
                                            "FND_RECORD_DELETED_ERROR"));
    }
    catch (ValidationException e)
    {
      // Entity-level attribute references are mapped to this view object first, so the converted
      // message points at view attributes; the row index is then stored on the converted
      // exception.
      e.doEntityToVOMapping(getApplicationModule(), new ViewObject[] {getViewObject()});
      OAException oae = OAExceptionUtils.jboValidationToOAException(e, this);
      OAExceptionUtils.setValidationExceptionRowIndex(this, oae);        
      raiseViewRowException(oae);      
    }
    catch (OAException e)
    {
      e.doEntityToVOMapping(getApplicationModule(), new ViewObject[] {getViewObject()});

      // save row index in the exception
      OAExceptionUtils.setValidationExceptionRowIndex(this, e);

      raiseViewRowException(e);
    }
    catch (Exception e)
    {
      OAException oae = OAException.wrapperException(e);
      oae.doEntityToVOMapping(getApplicationModule(), new  ViewObject[] {getViewObject()});

      // save row index in the exception
      OAExceptionUtils.setValidationExceptionRowIndex(this, oae);

      raiseViewRowException(oae);
    }
  }

  /**
   * Flexfield validation runs only after the standard validation has passed. Exceptions of types
   * other than these two pass through unconverted.
   */
  public void validate()
  {
    try
    {
      super.validate();
      // we must also validate any flexfield attributes
      getFlexfieldHelper().validateFlexfields();
    }
    catch (ValidationException e)
    {
      e.doEntityToVOMapping(getApplicationModule(), new ViewObject[] {getViewObject()});
      OAException oae = OAExceptionUtils.jboValidationToOAException(e, this);
      OAExceptionUtils.setValidationExceptionRowIndex(this, oae);
      raiseViewRowException(oae);
    }
    catch (OAException oae)
    {
      oae.doEntityToVOMapping(getApplicationModule(), new  ViewObject[] {getViewObject()});
      OAExceptionUtils.setValidationExceptionRowIndex(this, oae);
      raiseViewRowException(oae);
    }
  }

  /**
   * An OAException from setDefaultValue, including an invalid default value, is caught below and
   * raised with this row's key like any other create failure.
   */
  protected void create(AttributeList list)
  {
    try
    {
        super.create(list);
        // remember the new row state before defaulting changes it
        byte isNewRowCheckByOAViewRowImpl = getOANewRowState();

        // call setDefaultValue method after the create method
        setDefaultValue();

        // restore the new row state, as default value setting has changed it.
        if(isNewRowCheckByOAViewRowImpl == -1)
          setNewRowState((byte)-1);

      // In passivation test mode the declared fields of the concrete row class are checked
      // recursively after each row is created.
      if (OAPassivationUtils.isPassivationTestMode()) {
          // Passivation test mode is enabled, perform passivation testing.
          OAPassivationUtils.checkDeclaredFieldsRecursive(getClass());
      }
    }
    catch (ValidationException e)
    {
      e.doEntityToVOMapping(getApplicationModule(), new ViewObject[] {getViewObject()});
      OAException oae = OAExceptionUtils.jboValidationToOAException(e, this);
      OAExceptionUtils.setValidationExceptionRowIndex(this, oae);
      raiseViewRowException(oae);
    }
    catch (OAException e)
    {
      e.doEntityToVOMapping(getApplicationModule(), new ViewObject[] {getViewObject()});

      // save row index in the exception
      OAExceptionUtils.setValidationExceptionRowIndex(this, e);

      raiseViewRowException(e);
    }
  }
  
  
  /**
   * Check if we need to set default value and invoke initializeDefaultValue(AttributeDef)
   */
  protected void setDefaultValue() {
    // Two checks come before any defaulting: a profile value of N in any case returns at once, and
    // the transaction value under the view-object key must be exactly "Y". Each attribute
    // definition is then passed to initializeDefaultValue, and the first failure stops the loop.
    OADBTransaction transaction = (OADBTransaction)
      ((OAApplicationModule) getApplicationModule()).getOADBTransaction();
    
    // default value support can be disabled by profile
    boolean isProfileEnable = "N".equalsIgnoreCase(
      transaction.getProfile("FND_OA_ENABLE_DEFAULTS"));
 
    // isProfileEnable is true when defaults are turned off, so a true value means return without
    // defaulting.
    if(isProfileEnable){
      return;
    }
  
    // defaulting is applied only when enabled for this view object
    if (!"Y".equals(
          (String)transaction.getValue(getDefaultingKey(null, true)))) {
      return;
    }

    // retrieve customized default values stored in the transaction for each attribute
    AttributeDef[] attrDefs = getStructureDef().getAttributeDefs();

    if(attrDefs == null) return;

    for (int i = 0; i < attrDefs.length; i++) {
      initializeDefaultValue(attrDefs[i], transaction);
    }
  }
  
  
  /**
   * Initialize the default value for VO attributes
   * @param attrDef contains the attribute definitions
   */
  private void initializeDefaultValue(AttributeDef attrDef, OADBTransaction transaction) {
    // A null or empty stored value means this attribute has no default, so nothing is set.
    String defValueAndCtrl = (String)
      transaction.getValue(getDefaultingKey(attrDef, false));

    if (defValueAndCtrl == null || "".equals(defValueAndCtrl)) {
      return;
    }
   
    // stored as "<value>~^|<bean name>"
    String defValue = defValueAndCtrl, ctrl;
    // The stored string holds the value and the bean name, separated by "~^|". For "10~^|QtyBean"
    // the default value is "10" and ctrl is "QtyBean".
    int sepIndex = defValueAndCtrl.indexOf("~^|");
     ctrl = defValueAndCtrl.substring(sepIndex+3);
     defValue = defValueAndCtrl.substring(0, sepIndex);
    
    Object val = defValue;
    // get the attribute type
    String attrType = attrDef.getJavaType().getName();
    
    // Only Number and Date attributes are converted from the string; attributes of every other
    // type receive the string unchanged. A failed conversion or set becomes
    // FND_PERZ_INVALID_DEFAULT_VALUE naming the value and the bean; if the conversion failed, val
    // is still the raw string.
    try {
      if ("oracle.jbo.domain.Number".equals(attrType)) {
        val = new oracle.jbo.domain.Number(defValue);
      }
      else if ("oracle.jbo.domain.Date".equals(attrType)) {
        val = new oracle.jbo.domain.Date(defValue);
      }

      setAttribute(attrDef.getName(), val);
    } catch (Exception e) {
      throw new OAException("FND", "FND_PERZ_INVALID_DEFAULT_VALUE",
                            new MessageToken[]{
                            new MessageToken("DEF_VALUE",val.toString()),
                            new MessageToken("BEAN_NAME", ctrl)});
    }
  }
  
  
  /**
   * Returns the key under which default values are stored in the transaction
   * @return the view object key, or the attribute key if isVOKeyOnly is false
   */
  private String getDefaultingKey(AttributeDef attrDef, boolean isVOKeyOnly) {
    // The view-object part of the key is built once and stored as the FND_PERZ_DEFAULTING_VO_KEY
    // property, so later rows of the same view object reuse it. For a root module named "xx.MyAM"
    // and instance "EmpVO" the key is "OA_FND_PERZ_DEFAULT_VALUE.xx.MyAM.EmpVO", and the key for
    // attribute Salary adds ".Salary".
    OAViewObjectImpl vo = (OAViewObjectImpl) getViewObject();
    StringBuffer key = (StringBuffer) vo.getProperty(
         "FND_PERZ_DEFAULTING_VO_KEY");

    // check first the cached key at the viewobject level
    // if not available in the cache, generate the keys for 
    // this view object, and store in the cache.
    // every viewrowimpl of a same view object shares the same keys
    if (key == null) {
      String appMName = 
        ((OAApplicationModule) vo.getRootApplicationModule()).getDefFullName();
      String voInstName = vo.getName();

      // The capacity estimate counts 4 characters for a null name, the length of the "null" text
      // that StringBuffer.append writes for it.
      int initialLength = 
        (appMName != null ? appMName.length() : 4) + 1 + 
        (voInstName != null ? voInstName.length() : 4) + 1 + 
        "OA_FND_PERZ_DEFAULT_VALUE".length();

      key = new StringBuffer(initialLength);          

      key.append("OA_FND_PERZ_DEFAULT_VALUE");
      key.append('.').append(appMName).append('.');
      key.append(voInstName);

      vo.setProperty("FND_PERZ_DEFAULTING_VO_KEY", key);
    }

    // attrDef is read only when isVOKeyOnly is false, which lets setDefaultValue pass null.
    if (isVOKeyOnly) {
      return key.toString();
    }
    else {
      String attrName = attrDef.getName();
        
      StringBuffer ukey = new StringBuffer(key.length()  + attrName.length() + 1);
        
      ukey.append(key.toString());
      ukey.append('.');
      ukey.append(attrName);
         
      return ukey.toString();
    }
  }

  // Returns 0 if the row has no entities or one of its entities is in
  // post state 0, otherwise -1.
  private byte getOANewRowState()
  {
    int oaNewRowState = -1;

    // A null slot ends the scan, and any entity in post state 0 sets the result to 0. For example,
    // post states 1 then 0 give 0, while 1 then 1 give -1.
    EntityImpl[] entities = getEntities();
    if (entities != null && entities.length > 0)
    {
      for (int i=0; i<entities.length; i++)
      {
        if (entities[i] == null)
          break;
        if (entities[i].getPostState() == 0)
          oaNewRowState = 0;
      }
    }
    else
    {
      oaNewRowState = 0;
    }

    return (byte)oaNewRowState;
  }

  /**
   * As in validate, only validation and OA exceptions are converted here; other exception types
   * pass through unchanged.
   */
  public void remove()
  {
    try
    {
      super.remove();      
    }
    catch (ValidationException e)
    {
      e.doEntityToVOMapping(getApplicationModule(), new ViewObject[] {getViewObject()});
      OAException oae = OAExceptionUtils.jboValidationToOAException(e, this);      
      OAExceptionUtils.setValidationExceptionRowIndex(this, oae);            
      raiseViewRowException(oae);      
    }
    catch (OAException e)
    {
      e.doEntityToVOMapping(getApplicationModule(), new ViewObject[] {getViewObject()});

      // save row index in the exception
      OAExceptionUtils.setValidationExceptionRowIndex(this, e);      

      raiseViewRowException(e);
    }
  }

  protected HashMap passivateCustomState() {
    // subclasses may override to add custom passivated state;
    // return null to accept the default
    return null;
  }
  
  protected void activateCustomState(HashMap state) {
    // subclasses may override to restore custom state on activation
  }


  /**
   * The array length equals the view object's entity definition count, and each slot holds
   * whatever getEntity returns for that index; getOANewRowState and the instanceof tests below
   * allow for null slots.
   */
  public EntityImpl[] getEntities()
  {
    int entityCount = ((OAViewObjectImpl) getViewObject()).getEntityDefCount();
    EntityImpl[] entities = new EntityImpl[entityCount];

    for (int i=0; i<entityCount; i++)
      entities[i] = getEntity(i);

    return entities;
  }

  /**
   * Returns true as soon as any OAEntityImpl behind the row reports a translation; entities of
   * other types are ignored.
   */
  public boolean isTranslated() {
     EntityImpl[] entities = getEntities();

     for (int j=0; j<entities.length; j++) {
        if ( (entities[j] instanceof OAEntityImpl) &&
             ((OAEntityImpl)entities[j]).isTranslated())
          return true;
     }

    return false;
  }

  /**
   * Uses the same scan as isTranslated, asking each OAEntityImpl whether it can be translated.
   */
  public boolean isTranslatable() {
     EntityImpl[] entities = getEntities();

     for (int j=0; j<entities.length; j++) {
        if ( (entities[j] instanceof OAEntityImpl) &&
             ((OAEntityImpl)entities[j]).isTranslatable())
          return true;
     }

    return false;
  }


  public String[] getTranslatedLanguages(){
     // The Hashtable is keyed by language, so a language reported by two entities appears only
     // once. The order of the result follows the Hashtable's enumeration, not the order of the
     // entities.
     Hashtable langHT = new Hashtable(11);

     EntityImpl[] entities = getEntities();
     for (int j=0; j<entities.length; j++) {
        if ( (entities[j] instanceof OAEntityImpl) ){
          String[] languages = ((OAEntityImpl)entities[j]).getTranslatedLanguages();

          for (int i=0; i<languages.length; i++){
            langHT.put(languages[i], languages[i]);
          }
        }
     }

    String[] translationLanguages = new String[langHT.size()];

    if (translationLanguages.length == 0)
      return translationLanguages;

    Enumeration keys = langHT.keys();

    int i = 0;
    while (keys.hasMoreElements()){
      translationLanguages[i++] = (String) keys.nextElement();
    }

    return translationLanguages;
  }


  /**
   * The index is resolved to a view attribute name, then to its owning entity and entity
   * attribute. When there is no entity attribute, the language is ignored and the plain value is
   * returned.
   */
  public Object getAttribute(int index, String language){
    String attrName = getAttributeNames()[index];

    OAEntityImpl owningEntity = (OAEntityImpl) getEntityForAttribute(attrName);

    AttributeDefImpl originalAttr = getEntityAttrForAttribute(attrName);
    if (originalAttr == null){
      return getAttribute(index);
    }

    return owningEntity.getAttribute(originalAttr.getIndex(), language);
  }

  public Object getAttribute(String attrName, String language){
    // first get index of the attrName to detect the invalid attribute name
    // exception.
    int index = getAttributeIndexOf(attrName);

    // The index found above is not used again; the lookup serves only as the name check.
    OAEntityImpl owningEntity = (OAEntityImpl) getEntityForAttribute(attrName);

    AttributeDefImpl originalAttr = getEntityAttrForAttribute(attrName);
    if (originalAttr == null){
      return getAttribute(attrName);
    }

    return owningEntity.getAttribute(originalAttr.getIndex(), language);
  }

  /**
   * If there is no entity attribute, the language is dropped and the write goes through
   * setAttribute(int, Object), which converts errors into OA exceptions carrying the row key.
   */
  public void setAttribute(int index, String language, Object value){
    String attrName = getAttributeNames()[index];

    OAEntityImpl owningEntity = (OAEntityImpl) getEntityForAttribute(attrName);

    AttributeDefImpl originalAttr = getEntityAttrForAttribute(attrName);
    if (originalAttr == null){
      setAttribute(index, value);
    }
    else
      owningEntity.setAttribute(originalAttr.getIndex(), language, value);
  }

  public void setAttribute(String attrName, String language, Object value){
    // first get index of the attrName to detect the invalid attribute name
    // exception.
    int index = getAttributeIndexOf(attrName);

    OAEntityImpl owningEntity = (OAEntityImpl) getEntityForAttribute(attrName);

    AttributeDefImpl originalAttr = getEntityAttrForAttribute(attrName);
    if (originalAttr == null){
      // Falls back to the name-based setter, dropping the language.
      setAttribute(attrName, value);
    }
    else
      owningEntity.setAttribute(originalAttr.getIndex(), language, value);
  }


  /**
   * An attribute that has no backing entity attribute reports false, even when its row is
   * translatable.
   */
  public boolean isTranslatableAttribute(int index){
    String attrName = getAttributeNames()[index];

    OAEntityImpl owningEntity = (OAEntityImpl) getEntityForAttribute(attrName);

    AttributeDefImpl originalAttr = getEntityAttrForAttribute(attrName);
    if (originalAttr == null){
      return false;
    }

    return owningEntity.isTranslatableAttribute(originalAttr.getIndex());
  }



  /**
   * Attribute-level and row-level validation exceptions get this row's key before they are thrown,
   * so the error can be tied to the row; other OAExceptions are thrown unchanged. The method never
   * returns normally.
   */
  private void raiseViewRowException(OAException e)
  {
    if (e instanceof OAAttrValException)
    {
      OAAttrValException oave = (OAAttrValException) e;
      oave.setRowKey(getKey());
      throw oave;
    }
    else if (e instanceof OARowValException)
    {
      OARowValException orve = (OARowValException) e;
      orve.setRowKey(getKey());
      throw orve;
    }

    throw e;
  }

  /**
   * Each element of the list is an Object[] holding a view attribute name and a value. Values
   * belonging to OA entities are grouped per entity under the entity attribute name and sent to
   * that entity's setAttributes in one call. Values for all other attributes are then set one at a
   * time through setAttributeInternal, so entity values are applied first. The order across
   * entities follows HashMap iteration.
   */
  public void setAttributes(List attrSet) {
    int entityCount = getEntityCount();
    List nonOAEntityAttrSet = new LinkedList();
    HashMap entityAttrSets = new HashMap(entityCount);
    int size = attrSet.size();
    Iterator iter = attrSet.iterator();
    while (iter.hasNext()) {
      Object[] thisAttr = (Object[]) iter.next();
      String attrName = (String) thisAttr[0];
      Entity ent = getEntityForAttribute(attrName);
      if (!(ent instanceof OAEntityImpl)) {
        // just remember for later
        nonOAEntityAttrSet.add(thisAttr);
      } else {
        List eAttrList = (List) entityAttrSets.get(ent);
        if (eAttrList == null) {
          // The size is only an initial capacity: 6 values spread over 2 entities start each list
          // with room for 3.
          eAttrList = new ArrayList(size / entityCount);
          entityAttrSets.put(ent, eAttrList);
        }
        AttributeDefImpl oaAttrDef = getEntityAttrForAttribute(attrName);
        String eAttrName = oaAttrDef.getName();
        eAttrList.add(new Object[] {eAttrName, thisAttr[1]});
      }
    }
    iter = entityAttrSets.keySet().iterator();
    while (iter.hasNext()) {
      Entity ent = (Entity) iter.next();
      List eAttrList = (List) entityAttrSets.get(ent);
      if (eAttrList != null && eAttrList.size() > 0) {
        ((OAEntityImpl) ent).setAttributes(eAttrList);
      }
    }
    iter = nonOAEntityAttrSet.iterator();
    while (iter.hasNext()) {
      Object[] thisAttr = (Object[]) iter.next();
      String attrName = (String) thisAttr[0];
      super.setAttributeInternal(attrName, thisAttr[1]);
    }
  }
  
 /** Returns the value of Flex Transient Attribute
   * 
   * @param name
   * @return Object
   */
  
  protected Object getFlexTransientAttribute(String name)
  {
    // A null name, or a name that was never set, returns null.
    Object value = null;
    
    if(name != null)
      value = flexTransientAttributes.get(name);
    
    return value;
  }

 /** Sets the value of Flex Transient Attribute
   * 
   * @param name
   * @param value
   */
  protected void setFlexTransientAttribute(String name, Object value)
  {
    // A null name or null value is ignored, since Hashtable rejects nulls; a stored value
    // therefore can't be cleared through this method.
    if(name != null && value != null)
      flexTransientAttributes.put(name,value);
  }
  
 /** Gets Flexfield helper
   * 
   * @return OAFlexViewRowImplFlexfieldHelper
   */
 
  OAFlexViewRowImplFlexfieldHelper getFlexfieldHelper() 
  {
    // The helper field is transient, so after deserialization it is null and this method creates a
    // new helper bound to this row.
    if(flexfieldHelper == null)
      flexfieldHelper = new OAFlexViewRowImplFlexfieldHelper(this);
    
    return flexfieldHelper;
  }
  
  
 /** Gets DAGs for the data criteria
   * 
   * @param dc
   * @return List
   */
  protected java.util.List getDAGs(DataCriteria dc) {
    if(dc != null)
      dc.getFilter();
    
    // Both DAG methods delegate to the flexfield helper, which receives dc even when it is null.
    return getFlexfieldHelper().getDAGs(dc);  

  }

  
 /** Sets DAG
   * 
   * @param group
   */  
  protected void setDAG(DynamicAttributeGroup group) {
    getFlexfieldHelper().setDAG(group);
  }
  
  /**
   * With a null language code, this returns the attribute's translated languages as a String[]
   * converted through NLSMapper, or null if the attribute isn't translatable. Otherwise it
   * converts the ISO code in two NLSMapper steps and reads the value in that language, so the
   * Object return type covers both cases.
   */
  public Object getISOTranslation (String attributeName, String isoLanguageCode){  
    if(isoLanguageCode == null){
      int index = getAttributeIndexOf(attributeName);
      if(isTranslatableAttribute(index)){
        String[] orclLanguageCodes = getTranslatedLanguages(); 
        
        for(int i=0; orclLanguageCodes != null && i < orclLanguageCodes.length; i++){
          // getTranslatedLanguages returns a new array on each call, so converting it in place
          // changes no shared state.
          orclLanguageCodes[i] = NLSMapper.getLanguage(13, 14, orclLanguageCodes[i]);
        }
       return orclLanguageCodes;
      }
      return null;        
    } else {
      return getAttribute(attributeName, NLSMapper.getLanguage(10, 13, NLSMapper.getLanguage(14, 10, isoLanguageCode)));  
    }      
  }
  
  protected void setISOTranslation ( int index , String isoLanguageCode, Object value){
    // Uses the same two-step code conversion as getISOTranslation, then the language-aware
    // setAttribute(int, String, Object).
    setAttribute(index, NLSMapper.getLanguage(10, 13, NLSMapper.getLanguage(14, 10, isoLanguageCode)), value);
  }
  
}
