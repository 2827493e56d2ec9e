package oracle.apps.fnd.framework.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Helper services for an entity definition within a transaction:
 * <p>(1) attribute based existence checks (2) entity cache searches
 * (3) the validation application module (4) temporary keys
 * @see OAEntityImpl
 */
public class OAEntityExpert
{
  /**
   * Evaluated once when the class is initialized, which records this header with VersionInfo under
   * the server package.
   */
  public static final String RCS_ID =
    "$Header: OAEntityExpert.java 120.3 2006/05/24 20:20:27 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * Attribute of type OADBTransaction which reflects the transaction associated
   * with this EO.
   */
  private transient OADBTransaction mTransaction = null;

  /**
   * Attribute of type OAEntityDefImpl which reflects the EO Definition
   * associated with this EO.
   */
  private transient OAEntityDefImpl mEntityDef = null;

  /**
   * Attribute of type OATemporaryKeyFactory which creates
   * temporary keys for entity objects. Lazily created.
   */
  private transient OATemporaryKeyFactory mTempKeyFactory = null;

  /**
   * Constructor.
   */
  public OAEntityExpert()
  {
    //--------------------------------------------------
    // *** PASSIVATION INTEGRATION CODE ***
    //--------------------------------------------------
    // If we're running passivation test mode, do a little check
    // on all the declared fields of the class we're about to construct.
    if (OAPassivationUtils.isPassivationTestMode())
    {
      // getClass() is the runtime class, so a subclass's declared fields are checked as well. This
      // only runs in passivation test mode.
      OAPassivationUtils.checkDeclaredFieldsRecursive(getClass());
    }
    //--------------------------------------------------
    // *** END PASSIVATION INTEGRATION CODE ***
    //--------------------------------------------------
  }


  /**
   * Finds an entity of this type, where the specified attribute
   * has the specified value.
   * @param attributeName name of an attribute in the EO whose value needs
   *   to be compared against the specified attributeValue
   * @param attributeValue value for the above EO attribute
   *   that must be satisfied with one (or more) EOs.
   * @return a flag indicating the presence of the specified entity object.
   */
  public boolean isEntityFoundByAttribute(String attributeName,
                                          Object attributeValue)
  {
    // setEntityDef and setOADBTransaction must have been called before any lookup, because both
    // fields start as null.
    AttributeDefImpl attrDef = mEntityDef.getAttributeDefImpl(attributeName);
    // An unknown attribute name is rejected before any type check or query runs.
    if (attrDef == null)
    {
      throw (new OAException("FND","INVALID_ATTRIBUTE_NAME",
         new MessageToken[] {new MessageToken("ATTRIBUTE_NAME",
         attributeName)}));
    }

    // isInstance is false for null, so a null value never reaches the typed lookups below.
    if (!(attrDef.getJavaType().isInstance(attributeValue)))
    {
      throw (new OAException("FND","INVALID_VALUE_TYPE",
         new MessageToken[] {
          new MessageToken("ATTRIBUTE_TYPE", attrDef.getJavaType().toString()),
          new MessageToken("VALUE_TYPE", attributeValue.toString()) }));
    }

    String dummyString ="";

    // Only String and Number attributes are supported.
    oracle.jbo.domain.Number dummyNumber = new  oracle.jbo.domain.Number(1);
    // The type test uses a sample instance: a String must be assignable to the attribute's Java
    // type for the String lookup to be chosen.
    if (attrDef.getJavaType().isInstance(dummyString))
    {
      // The String lookup is tried first, so an attribute type that accepts both String and Number
      // instances takes this branch.
      return isEntityFoundByStringAttribute(attrDef,
                            (String)attributeValue);
    }
    else if (attrDef.getJavaType().isInstance(dummyNumber))
    {
      // The value already passed the isInstance check against the attribute type, and that type
      // accepts Numbers, so the cast holds.
      return isEntityFoundByNumberAttribute(attrDef,
                             (oracle.jbo.domain.Number)attributeValue);
    }
    else
    {
      // Any other java type is not supported.
      throw (new OAException("FND","ENTITY_FOUND_NOT_DEFINED_FOR_TYPE"));
    }
  }

  /**
   * Finds an entity of this type, where the specified STRING attribute
   * has the specified value.
   * @param attrDef AttributeDefImpl for the EO attribute whose value needs
   *   to be compared against the specified attributeValue
   * @param attributeValue value for the above EO attribute
   *   that must be satisfied with one (or more) EOs.
   * @return a flag indicating the presence of the specified entity object.
   */
  private final boolean isEntityFoundByStringAttribute(
                              AttributeDefImpl attrDef,
                              String attributeValue)
  {
    // First check if this is in the entity cache
    Iterator iter = mEntityDef.getAllEntityInstancesIterator(mTransaction);
    // The entity cache is searched before the database so that new or changed entities not yet
    // posted are found.
    OAEntityImpl eObj = null;
    while (iter.hasNext())
    {
      // The attribute is read by its index in the entity definition, so attrDef must belong to
      // mEntityDef.
      eObj = (OAEntityImpl)iter.next();
      // Skip entities in state 3 (deleted) and 4 (dead)
      if (eObj.getEntityState() != 3 &&
          eObj.getEntityState() != 4)
      {
        String str = (String)(eObj.getAttribute(attrDef.getIndex()));
        // Comparison is exact and case-sensitive. Cached entities whose attribute is null never
        // match.
        if (str != null && (str.compareTo(attributeValue) == 0))
        {
          // The first live match ends the search; duplicates are not counted.
          return true;
        }
      }
    }

    // Not in the entity cache, so query the database.
    String queryStmt = "SELECT * FROM " + mEntityDef.getSource() + " WHERE " +
                       attrDef.getColumnName()+ " = " + "'"+
                       attributeValue.replace("'", "''") + "'";

    // A new view object is built for every call and removed in the finally block, so none is left
    // on the transaction on any exit path.
    ViewObject vo = mTransaction.createViewObjectFromQueryStmt(queryStmt);
    try
    {
      // first() returns null when the query has no rows, so a single row is enough to answer true.
      if (vo.first() == null)
      {
        return (false);
      }
      return (true);
    }
    finally
    {
      vo.remove();
    }
  }

  /**
   * Finds an entity of this type, where the specified NUMBER attribute
   * has the specified value.
   * @param attrDef AttributeDefImpl for the EO attribute whose value needs
   *   to be compared against the specified attributeValue
   * @param attributeValue value for the above EO attribute
   *   that must be satisfied with one (or more) EOs.
   * @return a flag indicating the presence of the specified entity object.
   */
  private final boolean isEntityFoundByNumberAttribute(
                              AttributeDefImpl attrDef,
                              oracle.jbo.domain.Number attributeValue)
  {
    // First check if this is in the entity cache
    Iterator iter = mEntityDef.getAllEntityInstancesIterator(mTransaction);
    OAEntityImpl eObj = null;
    while (iter.hasNext())
    {
      // Deleted and dead entities are skipped exactly as in the String lookup.
      eObj = (OAEntityImpl)iter.next();
      // Skip entities in state 3 (deleted) and 4 (dead)
      if (eObj.getEntityState() != 3 &&
          eObj.getEntityState() != 4)
      {
        oracle.jbo.domain.Number num = (oracle.jbo.domain.Number)
                              (eObj.getAttribute(attrDef.getIndex()));
        // Matching uses equals on the Number domain; cached entities with a null attribute never
        // match.
        if (num != null && (num.equals(attributeValue) == true))
        {
          return true;
        }
      }
    }

    // Not in the entity cache, so query the database.
    String queryStmt = "SELECT * FROM " + mEntityDef.getSource() + " WHERE " +
                       attrDef.getColumnName()+ " = " + attributeValue;

    // This view object is also per call and is always removed, even when first() throws.
    ViewObject vo = mTransaction.createViewObjectFromQueryStmt(queryStmt);
    try
    {
      if (vo.first() == null)
      {
        return (false);
      }
      return (true);
    }
    finally
    {
      vo.remove();
    }
  }


  /**
   * Returns the transaction associated with this expert.
   */
  protected OADBTransaction getOADBTransaction() { return mTransaction; }

  /**
   * Returns the entity definition associated with this expert.
   */
  protected EntityDefImpl getEntityDefImpl() { return mEntityDef; }

  /**
   * Sets the transaction associated with this expert.
   * @param v transaction instance
   */
  void setOADBTransaction(OADBTransaction v) { mTransaction = v; }

  /**
   * Sets the entity definition associated with this expert.
   * @param e entity definition instance
   */
  void setEntityDef(OAEntityDefImpl e) { mEntityDef = e; }

  /**
   * Find and return an Entity Object by Primary Key.  If <code>entityCacheOnly</code>
   * is true, only those entities that are in the currentEntityCache are searched.
   * Otherwise, the search is delegated to the entity definition's findByPrimaryKey().
   * @param primaryKey object for WHICH TO SEARCH
   * @param entityCacheOnly only search the entity cache?
   * @return Entity Object corresponding to the primary key specified
   */
  public OAEntityImpl findByPrimaryKey(Key primaryKey,
                                       boolean entityCacheOnly)
  {
    // When the search is not limited to the cache, the entity definition's own findByPrimaryKey
    // does the lookup.
    if (entityCacheOnly == false)
      return (OAEntityImpl)mEntityDef.findByPrimaryKey(mTransaction, primaryKey);

    // A null iterator is treated as an empty cache.
    Iterator entities = mEntityDef.getAllEntityInstancesIterator(mTransaction);
    if (entities == null)
      return null;

    OAEntityImpl entity;
    while (entities.hasNext())
    {
      entity = (OAEntityImpl)entities.next();
      // Null entries in the cache iterator are skipped.
      if (entity != null)
      {
        // primaryKey is the receiver of equals, so it must not be null.
        if ((primaryKey.equals(entity.getPrimaryKey())))
        {
          return entity;
        }
      }
    }

    return null;
  } // findByPrimaryKey()

  /**
   * Returns the validation application module for this entity object.
   * <P>The definition name is taken from the entity's "VAMDef" property,
   * falling back to the default OA application module definition.  The
   * instance is looked up on the transaction by the name
   * [FlattenedDefName]_VAMUsage and created there if it does not exist yet.
   */
  public OAApplicationModule getValidationApplicationModule()
  {
    // Check if Entity Def has its own property.
    String defName = (String)mEntityDef.getProperty("VAMDef");
    // Entities without a VAMDef property fall back to the default OA application module
    // definition.
    if (defName == null)
    {
      // No definition of the application module, try the default name
      defName = "oracle.apps.fnd.framework.server.OAApplicationModule";
    }
    // Check if the AM already exists, use [FlattenedDefName]_VAMUsage
    // as the name for the OA Application Module instance.
    String amInstance = JboNameUtil.flattenName(defName) + "_VAMUsage";
    // The instance name depends only on the definition name, so entities with the same VAMDef
    // share one instance on the transaction.
    OAApplicationModule vappModule = (OAApplicationModule)
        mTransaction.findApplicationModule(amInstance);
    // The module is created on first use; later calls find the same instance.
    if (vappModule == null)
    {
      vappModule = (OAApplicationModule)
        mTransaction.createApplicationModule(amInstance, defName);
    }
    return vappModule;
  } // getValidationApplicationModule

  /**
   * Finds the specified view object in the Validation Application Module
   * returned by getValidationApplicationModule.
   * @param vName view object name to find
   * @return the view object found
   * @see #getValidationApplicationModule
   */
  public OAViewObject findValidationViewObject(String vName)
  {
    OAViewObjectImpl vo = null;
    OAApplicationModule vAM = getValidationApplicationModule();
    // If no module is available, the view object lookup is skipped and null is returned.
    if (vAM == null) return null;
    vo = (OAViewObjectImpl)vAM.findViewObject(vName);
    // limit the fetch size of the validation view object
    if (vo != null) vo.setFetchSize((short)2);
    return vo;
  } // findValidationViewObject


  /**
   * Find and return the Entity Objects in the cache matching the attributes,
   * values and states provided.
   * @param attrValPairs attribute/value pairs that must all match
   * @param excludeAttrValPairs attribute/value pairs that exclude an entity
   * @param entityStates allowed entity states, or null for any
   * @param excludeStates entity states to skip, or null for none
   * @return iterator over the matching Entity Objects
   */
  public Iterator findInEntityCache(HashMap attrValPairs,
                                           HashMap excludeAttrValPairs,
                                           byte[] entityStates,
                                           byte[] excludeStates)
  {
    // Matches are collected into a new list, so the returned iterator is unaffected by later
    // changes to the entity cache.
    ArrayList eCache = new ArrayList();
    Iterator entities = mEntityDef.getAllEntityInstancesIterator(mTransaction);
    // A null cache iterator yields an empty result rather than an error.
    while (entities != null && entities.hasNext())
    {
      OAEntityImpl eObj = (OAEntityImpl)entities.next();
      if (existsInEntityCache(eObj, attrValPairs, excludeAttrValPairs, entityStates, excludeStates))
      {
        eCache.add(eObj);
      }
    }
    return eCache.iterator();
  } // findInEntityCache


  /**
   * Determines whether the entity cache contains an entity satisfying the
   * specified attributes, values and states.
   * @param attrValPairs attribute/value pairs that must all match
   * @param excludeAttrValPairs attribute/value pairs that exclude an entity
   * @param entityStates allowed entity states, or null for any
   * @param excludeStates entity states to skip, or null for none
   * @return true if a matching entity exists in the cache
   */
  public boolean existsInEntityCache(HashMap attrValPairs,
                                           HashMap excludeAttrValPairs,
                                           byte[] entityStates,
                                           byte[] excludeStates)
  {
    // This stops at the first match instead of building a list like findInEntityCache does.
    Iterator entities = mEntityDef.getAllEntityInstancesIterator(mTransaction);
    while (entities != null && entities.hasNext())
    {
      OAEntityImpl eObj = (OAEntityImpl)entities.next();
      if (existsInEntityCache(eObj, attrValPairs, excludeAttrValPairs, entityStates, excludeStates))
      {
        return true; // a single match is enough
      }
    }
    return false;
  } // existsInEntityCache

  /**
   * Determines whether the given Entity Object satisfies the specified
   * states and attribute/value pairs.
   */
  private boolean existsInEntityCache(OAEntityImpl eObj,
                                      HashMap attrValPairs,
                                      HashMap excludeAttrValPairs,
                                      byte[] entityStates,
                                      byte[] excludeStates)
  {
     // Dead entities (state 4) are rejected even when 4 appears in entityStates.
     byte eState = eObj.getEntityState();
     if (eState == 4)
       return false; // dead entities never match

     // If the state of the EO is in the excluded list, do not include it.
     if (excludeStates != null)
     {
       // Excluded states are checked first, so a state listed in both arrays is excluded.
       for (int e = 0; e < excludeStates.length; e++)
       {
         if (eState == excludeStates[e])
           return false;
       }
     }

     // If the state of the EO is not found in the list of allowed states, do not include it.
     // Otherwise, fall through to the checks for the attribute/value pairs.
     if (entityStates != null)
     {
       // A null entityStates accepts any state, but an empty array accepts none.
       boolean stateFound = false;
       for (int e = 0; e < entityStates.length; e++)
       {
         if (eState == entityStates[e])
         {
           stateFound = true;
           break;
         }
       }

       if (stateFound == false)
       {
         return false;
       }
     }

     // A null or empty exclusion map leaves the flag false, so nothing is excluded by attribute.
     if (excludeAttrValPairs != null)
     {
       boolean attributesFound = false;
       Iterator               i = excludeAttrValPairs.keySet().iterator();
       while (i.hasNext())
       {
         String  attrName = (String)i.next();
         // Attributes are read by name here, so every key must be a valid attribute name on the
         // entity.
         Object attrValue = eObj.getAttribute(attrName);
         Object   crValue = excludeAttrValPairs.get(attrName);

         // Are the two values null?  Or are they both not null, and does crValue match attrValue?
         // If so, then this is an exclusion member.
         if ((attrValue != null && crValue != null && attrValue.equals(crValue)) ||
             (attrValue == null && crValue == null))
         {
           attributesFound = true;
         }
         else
         {
           attributesFound = false;
           break; // once false, all false is guaranteed
         }
       }

       if (attributesFound == true)
       {
         return false;
       }
     }

     if (attrValPairs != null)
     {
       // All pairs must match, and null matches only null; a null or empty map accepts every
       // entity that passed the state checks.
       boolean attributesFound = true;
       Iterator               i = attrValPairs.keySet().iterator();
       while (i.hasNext())
       {
         String  attrName = (String)i.next();
         Object attrValue = eObj.getAttribute(attrName);
         Object   crValue = attrValPairs.get(attrName);

         // Are the two values null?  Or are they both not null, and does crValue match attrValue?
         // If so, then this pair matches.
         if ((attrValue != null && crValue != null && attrValue.equals(crValue)) ||
             (attrValue == null && crValue == null))
         {
           attributesFound = true;
         }
         else
         {
           attributesFound = false;
           break; // once false, all false is guaranteed
         }
       }

       if (attributesFound == false)
       {
         return false;
       }
     }

     // We passed all of the tests to be included by calling method.
     return true;

  } // existsInEntityCache

  /**
   * Returns a temporary key, creating the temporary key factory on first use.
   */
  public AttributeList getTemporaryKey()
  {
    if (mTempKeyFactory == null)
    {
      // The factory is created once per expert from the current transaction and definition, so
      // both must be set before the first call.
      mTempKeyFactory = new OATemporaryKeyFactory(getOADBTransaction(), getEntityDefImpl());
    }
    return mTempKeyFactory.getTemporaryKey();
  }

} // OAEntityExpert
