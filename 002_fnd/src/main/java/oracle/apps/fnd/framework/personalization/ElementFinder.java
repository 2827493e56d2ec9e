/*
 * Contract for finding the ElementReferences under an MDS element for a given child tag, and for
 * copying a reference; Criteriable implements it.
 */
package oracle.apps.fnd.framework.personalization;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

interface ElementFinder
{
  public static final String RCS_ID = "$Header: ElementFinder.java 120.1 2005/06/02 08:39:59 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ElementReference[] find(MDSContext context, MElement element, AttributeKey tagOfInterest, boolean findAdmin);
  public ElementReference copy(ElementReference element);
}
