package oracle.apps.fnd.framework.personalization.ext;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/**
 * Reads, writes and removes the stored order of sub-element IDs under an element. The order is
 * held in a CustomizationDoc for one container and namespace.
 */
public interface Reorderer
{
  /**
   * Obtain a list of sub-element IDs of the element with the specified
   * elementId.
   * @param em the MDSContext
   * @param customDoc the CustomizationDoc
   * @param elementId the element ID
   * @param containerId the container ID
   * @param namespace the namespace
   * @return array of sub-element IDs
   */
  public String[] getOrder(MDSContext em, CustomizationDoc customDoc,
                           String elementId,  // e.g. flexible layout ID
                           String containerId, // custom doc layer value
                           AttributeKey namespace);

  /**
   * Set order of sub-elements that belong to the specified element with
   * specified elementId.
   * @param em
   * @param customDoc
   * @param elementId
   * @param containerId
   * @param namespace
   * @param subElements
   */
  public void setOrder(MDSContext em, CustomizationDoc customDoc,
                       String elementId,
                       String containerId,
                       AttributeKey namespace,
                       String[] subElements);

  /**
   * Remove the order record for subelements that belong to element with
   * specified elementId.
   * @param em
   * @param customDoc
   * @param elementId
   * @param containerId
   * @param namespace
   */
  public void removeOrder(MDSContext em, CustomizationDoc customDoc,
                          String elementId,
                          String containerId,
                          AttributeKey namespace);

  public static final String RCS_ID =
    "$Header: Reorderer.java 120.1 2005/06/02 09:13:58 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
