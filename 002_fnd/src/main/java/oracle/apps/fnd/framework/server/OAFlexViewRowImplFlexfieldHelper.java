/*
 * Row-level flexfield helper for view rows, tying a view row (or a bare attribute list) to its
 * view object's definition-level flexfield helper. For each DAG name, the view attribute is looked
 * up. If the row backs that attribute with an OAEntityImpl, reading and writing the DAG are
 * delegated to the entity's flexfield helper under the entity attribute name. Otherwise the row's
 * own flexfield wrapper for that attribute is used, and any other entity type raises OAException.
 * Transient flex attribute storage goes to OAAttributeListImpl or OAViewRowImpl, depending on the
 * row's runtime type.
 */
package oracle.apps.fnd.framework.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.AttributeList;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.Entity;
import oracle.svc.ChildDataCriteria;
import oracle.svc.DataCriteria;
import oracle.svc.dag.DynamicAttributeGroup;

/**
 * A ViewRow version of the OAFlexRowImplFlexfieldHelper.
 */
class OAFlexViewRowImplFlexfieldHelper extends OAFlexRowImplFlexfieldHelper
{
  /*------------------------------------------------------------*
  |                     Constant Definitions                    |
  *------------------------------------------------------------*/
  public static final String RCS_ID=
    "$Header: OAFlexViewRowImplFlexfieldHelper.java 120.9 2006/05/24 20:43:16 devuser2 noship $";
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /*------------------------------------------------------------*
  |                     Private Definitions                     |
  *------------------------------------------------------------*/
  private AttributeList mViewRowImpl;
  /**
   * Definition-level helper from the view object; it supplies the DAG names and the mapping from
   * DAG name to attribute name.
   */
  private OAFlexViewDefImplFlexfieldHelper mViewDefImplFlexfieldHelper;
  private OAViewObjectImpl mViewObjectImpl;


  /*------------------------------------------------------------*
  |                     Constructor                             |
  *------------------------------------------------------------*/
  OAFlexViewRowImplFlexfieldHelper(OAViewRowImpl viewRowImpl)
  {
    super(viewRowImpl);

    mViewRowImpl = viewRowImpl;
    if (mViewRowImpl != null)
    {
      // This constructor derives the view object from the row itself.
      mViewObjectImpl = (OAViewObjectImpl)((OAViewRowImpl)mViewRowImpl).getViewObject();
    }
    if (mViewObjectImpl != null)
    {
      mViewDefImplFlexfieldHelper = mViewObjectImpl.getFlexfieldHelper();
    }
    // raiseException always throws, so the superclass helper is initialized only when the row,
    // view object and definition helper are all present.
    if ((mViewRowImpl == null) || (mViewObjectImpl == null) || (mViewDefImplFlexfieldHelper == null))
    {
      OAFlexUtilities.raiseException(this, "Error--OAFlexViewRowImplFlexfieldHelper(OAViewRowImpl) row or vo or helper is null");
    }
    initRowImplFlexfieldHelper(mViewDefImplFlexfieldHelper);
  }

  /**
   * Accepts any AttributeList with an explicitly given view object. For a list that is not an
   * OAViewRowImpl, no entity is looked up later, so DAGs always go through the row's own flexfield
   * wrapper.
   */
  OAFlexViewRowImplFlexfieldHelper(AttributeList viewRowImpl,
                                   OAViewObjectImpl viewObjectImpl)
  {
    super(viewRowImpl);
    mViewRowImpl = viewRowImpl;
    mViewObjectImpl = viewObjectImpl;
    if (mViewObjectImpl != null)
    {
      mViewDefImplFlexfieldHelper = mViewObjectImpl.getFlexfieldHelper();
    }
    if ((mViewRowImpl == null) || (mViewObjectImpl == null) || (mViewDefImplFlexfieldHelper == null))
    {
      OAFlexUtilities.raiseException(this, "Error--OAFlexViewRowImplFlexfieldHelper(OAViewRowImpl) row or vo or helper is null");
    }
    initRowImplFlexfieldHelper(mViewDefImplFlexfieldHelper);
  }


  /*------------------------------------------------------------*
  |           Protected Instance Method definitions             |
  *------------------------------------------------------------*/
  @Override
  void setFlexTransientAttribute(String pAttrName, Object pAttrValue)
  {
     // Any row that is not an OAAttributeListImpl is cast to OAViewRowImpl.
     if (mViewRowImpl instanceof OAAttributeListImpl)
       ((OAAttributeListImpl)mViewRowImpl).setFlexTransientAttribute(pAttrName,pAttrValue);
     else
       ((OAViewRowImpl)mViewRowImpl).setFlexTransientAttribute(pAttrName,pAttrValue);
  }

  @Override
  Object getFlexTransientAttribute(String pAttrName)
  {
    Object value;
     if (mViewRowImpl instanceof OAAttributeListImpl)
       value = ((OAAttributeListImpl)mViewRowImpl).getFlexTransientAttribute(pAttrName);
     else
       value = ((OAViewRowImpl)mViewRowImpl).getFlexTransientAttribute(pAttrName);
    return value;
  }


  /*------------------------------------------------------------*
  |           Protected Abstract Method definitions             |
  *------------------------------------------------------------*/

  /*Implementation of DAGMethods*/

  List getDAGs(DataCriteria dataCriteria)
  {
    // Build a Map of ChildDataCriteria keyed by child attribute name,
    // used when serializing the DAG of each flexfield below.
    OADBTransactionImpl txn = (OADBTransactionImpl)
      ((OAApplicationModuleImpl)mViewObjectImpl.getApplicationModule()).getOADBTransaction();
    // Maps child attribute names to their DataCriteria. A null criteria or a missing child list
    // gives an empty map, so each DAG then receives null criteria and includes all of its
    // attributes.
    Map dagMap = null;
    if (dataCriteria != null)
    {
      List childDataCriteriaList = dataCriteria.getChildDataCriteria();
      if (childDataCriteriaList == null)
      {
        dagMap = new HashMap(0);
      }
      else
      {
        dagMap = new HashMap(childDataCriteriaList.size());
        // Convert the ChildDataCriteriaList to a map keyed by attribute name.
        for (int i=0; i<childDataCriteriaList.size(); i++)
        {
          ChildDataCriteria cdc = (ChildDataCriteria) childDataCriteriaList.get(i);
          // Two child criteria for the same attribute name raise OAException instead of silently
          // keeping the last one.
          Object o = dagMap.put(cdc.getChildAttributeName(), cdc.getDataCriteria());
          // If o is not null, that means we've overwritten the DC for that attribute!
          if (o != null)
            OAFlexUtilities.raiseException(this, "GEO: ChildDataCriteria contains multiple entries for "+cdc.getChildAttributeName());
        }
      }
    }
    else
    {
      dagMap = new HashMap(0);
    }
    String dagName = null;
    List dags = new ArrayList();
    // DAG names come in the definition helper's order. The top-level criteria decide which groups
    // are built, and null groups, which have no values, are dropped. For example, partial list [X]
    // in include mode builds only DAG X.
    List dagNames = mViewDefImplFlexfieldHelper.getDAGNames();
    int numDAGNames = dagNames.size();
    for (int i=0; i<numDAGNames; i++)
    {
      dagName = (String) dagNames.get(i);

      // Optimization
      if (OAFlexUtilities.isAttributeIncluded(dagName, dataCriteria))
      {
        DynamicAttributeGroup dag = getDAG(dagName,
                (DataCriteria) dagMap.get(dagName), txn);
        if (dag != null)
        {
          dags.add(dag);      // Add a DAG to the DynamicAttributeGroupList
        }
      }
    }

    return dags;
  }



  private DynamicAttributeGroup getDAG(String dagName,
                               DataCriteria childDataCriteria, OADBTransactionImpl txn)
  {
    // The entity can only be resolved for an OAViewRowImpl; a plain attribute list leaves it null
    // and uses the single-flexfield path.
    String attributeName = mViewDefImplFlexfieldHelper.getAttributeNameByDAGName(dagName);
    Entity entity = null;

    if (mViewRowImpl instanceof OAViewRowImpl)
    {
      entity = ((OAViewRowImpl)mViewRowImpl).getEntityForAttribute(attributeName);
    }
    DynamicAttributeGroup dag = null;
    // If there is no entity associated with the attribute then there is only one flexfield used.
    if (entity == null)
    {
      // Get the FlexfieldWrapper for the single flexfield.
      OAFlexRowImplFlexfieldWrapper flexfieldWrapper = getFlexfieldWrapperByFlexfieldTag(getFlexfieldTagByAttributeName(attributeName));

      // Get the DAG from the flexfield wrapper.
      dag = flexfieldWrapper.getDAG(dagName, childDataCriteria, txn);
    }
    // There is an entity associated with the attribute so delegate to the appropriate flexfield in the EO.
    else if (entity instanceof OAEntityImpl)
    {
      OAEntityImpl oaEntity = (OAEntityImpl)entity;
      AttributeDefImpl attrDefImpl =
        ((OAViewRowImpl)mViewRowImpl).getEntityAttrForAttribute(attributeName);
      // The entity attribute name is passed because the entity's helper identifies the flexfield
      // by its own attribute, not by the view attribute.
      dag = oaEntity.getFlexfieldHelper().getDAG(dagName, attrDefImpl.getName(), childDataCriteria, txn);
    }
    else
    {
      OAFlexUtilities.raiseException(this, "GEO:" + attributeName + " Attribute is based on a non-OA EO : "+entity.getClass().getName() );
    }

    return dag;
  }





  void setDAG(DynamicAttributeGroup dag)
  {
    // Routed exactly as in getDAG: row wrapper without an entity, entity helper for an
    // OAEntityImpl, OAException otherwise.
    String dagName = dag.getName();
    String attributeName = mViewDefImplFlexfieldHelper.getAttributeNameByDAGName(dagName);

    Entity entity = null;
    if (mViewRowImpl instanceof OAViewRowImpl)
      entity = ((OAViewRowImpl)mViewRowImpl).getEntityForAttribute(attributeName);

    // There isn't an EO since we're dealing with just a VO
    if (entity == null)
    {
      // Get the FlexfieldWrapper for the single flexfield.
      OAFlexRowImplFlexfieldWrapper flexfieldWrapper = getFlexfieldWrapperByFlexfieldTag(getFlexfieldTagByAttributeName(attributeName));
      flexfieldWrapper.setDAG(dag);
    }
    else if (entity instanceof OAEntityImpl)
    {
     // There is an Entity
     OAEntityImpl oaEntity = (OAEntityImpl)entity;
     AttributeDefImpl attrDefImpl =
       ((OAViewRowImpl)mViewRowImpl).getEntityAttrForAttribute(attributeName);
     // The entity helper receives the entity attribute name and the whole DAG.
     oaEntity.getFlexfieldHelper().setDynamicAttributeGroup(attrDefImpl.getName(), dag);
    }
    else
    {
       OAFlexUtilities.raiseException(this, "GEO:" + attributeName + " Attribute is based on a non-OA EO : "+entity.getClass().getName() );
    }
  }

  @Override
  OADBTransactionImpl getOADBTransactionImpl()
  {
    // The transaction comes from the view object's application module and also backs
    // getAppsContext below.
    return (OADBTransactionImpl)
      ((OAApplicationModuleImpl)mViewObjectImpl.getApplicationModule()).getDBTransaction();
  }

  @Override
  AppsContext getAppsContext()
  {
    return (AppsContext) getOADBTransactionImpl().getAppsContext();
  }
}
