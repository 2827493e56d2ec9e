/*
 * Connects one entity row to the flexfield setup held by its entity definition. The constructor
 * takes the definition's flexfield helper when the definition is an OAEntityDefImpl, then hands it
 * to initRowImplFlexfieldHelper, which prepares the definition and builds one wrapper per
 * flexfield tag. After that, requests arrive by attribute name: the name is mapped to its
 * flexfield tag, such as "DFF1" or "KFF2", and the wrapper for that tag does the work. Transient
 * flex values, the transaction and the AppsContext all come from the wrapped entity.
 */
package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.server.EntityDefImpl;
import oracle.svc.DataCriteria;
import oracle.svc.dag.DynamicAttributeGroup;

class OAFlexEntityImplFlexfieldHelper
  extends OAFlexRowImplFlexfieldHelper
{
  public static final String RCS_ID="$Header: OAFlexEntityImplFlexfieldHelper.java 120.7 2006/05/24 20:29:13 atgops1 noship $";
  public static final boolean RCS_IDRECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  // All of the DefImpl information is in OAFlexDefImplFlexfieldHelper

  OAFlexEntityImplFlexfieldHelper(OAEntityImpl oAEntityImpl)
  {
    super(oAEntityImpl);
    mEntityImpl = oAEntityImpl;

    EntityDefImpl eo =
      (EntityDefImpl)mEntityImpl.getEntityDef();

    // With any other definition type the field stays null, and the base class then builds an empty
    // wrapper map.
    if (eo instanceof OAEntityDefImpl)
    {
      mEntityDefImplFlexfieldHelper =
      ((OAEntityDefImpl)eo).getFlexfieldHelper();
    }

    // Initialize the Attribute Flexfield Helpers
    initRowImplFlexfieldHelper(mEntityDefImplFlexfieldHelper);
  }

  /**
   * The definition's property change listener calls this for tagged attributes whose value really
   * changed; an attribute with no wrapper for its tag is reported by
   * getFlexfieldWrapperByFlexfieldTag.
   */
  void attributeChange(String attributeName)
  {
    String flexfieldTagPrefix  = getFlexfieldTagByAttributeName(attributeName);

    getFlexfieldWrapperByFlexfieldTag(flexfieldTagPrefix).attributeChange(
      attributeName);
  }


  Object getFlexTransientAttribute(String attributeName)
  {
    return mEntityImpl.getFlexTransientAttribute(attributeName);
  }


  void setFlexTransientAttribute(String attributeName, Object attributeValue)
  {
    mEntityImpl.setFlexTransientAttribute(attributeName, attributeValue);
  }


  // Get the AppsContext from the transaction
  AppsContext getAppsContext()
  {
    OADBTransactionImpl transaction = getOADBTransactionImpl();
    return transaction.getAppsContext();
  }

  OADBTransactionImpl getOADBTransactionImpl()
  {
    return (OADBTransactionImpl)mEntityImpl.getOADBTransaction();
  }


  /**
   * The attribute name is used only to find the tag, so it must be an attribute that
   * prepareDefImpl tagged; the wrapper builds the group from its loaded flexfield.
   */
  DynamicAttributeGroup
  getDAG(String dagName, String ccidAttributeName,
         DataCriteria dataCriteria, OADBTransactionImpl oADBTransactionImpl)
  {
    String flexfieldTag = getFlexfieldTagByAttributeName(ccidAttributeName);

    OAFlexRowImplFlexfieldWrapper rowImplFlexfieldWrapper =
      getFlexfieldWrapperByFlexfieldTag(flexfieldTag);

    // Call the overload that has the Data Criteria
    DynamicAttributeGroup dag = rowImplFlexfieldWrapper.getDAG(dagName,
                                                               dataCriteria,
                                                               oADBTransactionImpl);

    return dag;
  }


  /**
   * The same tag lookup picks the wrapper; the wrapper then copies the group's values into its
   * flexfield and the row attributes.
   */
  void setDynamicAttributeGroup(String ccidAttributeName,
                                DynamicAttributeGroup dag)
  {
    String flexfieldTag = getFlexfieldTagByAttributeName(ccidAttributeName);

    OAFlexRowImplFlexfieldWrapper rowImplFlexfieldWrapper =
      getFlexfieldWrapperByFlexfieldTag(flexfieldTag);

    rowImplFlexfieldWrapper.setDAG(dag);
  }

  private OAEntityImpl mEntityImpl;
  private OAFlexEntityDefImplFlexfieldHelper mEntityDefImplFlexfieldHelper;
}
