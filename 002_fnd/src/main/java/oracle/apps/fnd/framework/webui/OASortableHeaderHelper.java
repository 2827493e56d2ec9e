package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.bali.share.util.IntegerUtils;

/**
 * Helper class for the OASortableHeader ADF BC-based web beans
 *
 *
 * @see oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean
 */
public class OASortableHeaderHelper extends OAWebBeanDataHelper
{
  public static final String RCS_ID = "$Header: OASortableHeaderHelper.java 120.5 2009/08/24 09:46:01 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.webui");

  // This is called to create OASortableHeaderBeans, when OA framework
  // does not have an ADF BC metadata file available
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String           nodeName)
  {
    OASortableHeaderBean bean = new OASortableHeaderBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, nodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, bean, nodeName);
    }

    return bean;
  }

  protected void setMetaDataProperties(
     OAPageContext pageContext,
     OAWebBean    bean,
     OAWebBeanMetaData metaData,
     String nodeName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, nodeName);

    OASortableHeaderBean sbean = (OASortableHeaderBean)bean;

     // Get the JRAD element
    MElement jrad = metaData.getJRADMElement(pageContext);
    MDSContext mdsContext = pageContext.getMDSContext();

    // Get the ID of the element.  This ID will be used
    // to reference this bean any where within the application
    // if need be i.e. from a controller class.
    String id = JRAD2AKMapper.getInstance().getIDFromRefname(pageContext,
                                         jrad.getLocalRef(mdsContext));

    // The ID comes from the element's local reference, so controllers can find this bean by it.
    sbean.setID(id);
    // ---------------------------------------------------------------
    // set the prompt also.
    String prompt = (String)jrad.getAttributeValue(mdsContext, PROMPT_ATTR);

    if(metaData.isUserCustomizable(pageContext))
    {
      sbean.setAttributeValue(TEXT_ATTR,
                        new OADataBoundValueCustomization(sbean, TEXT_ATTR));
    }
    sbean.setText(prompt);

    // ---------------------------------------------------------------
    // set the state
    String state = (String)jrad.getAttributeValue(mdsContext, SORTABLE_STATE);

    // check user customizable
    if(metaData.isUserCustomizable(pageContext))
    {
      sbean.setAttributeValue(SORTABLE_STATE,
            (new OADataBoundValueCustomization(sbean, SORTABLE_STATE )));
    }

    if(state != null)
    {
      // The state "no" leaves the header not sortable. Any other non-null state is stored, and the
      // header is marked sortable.
      if(!"no".equals(state))
      {
        sbean.setAttributeValue(SORTABLE_STATE, state);
        sbean.setSortable(true);
      }
    }

    // ---------------------------------------------------------------
    // set the sort
    String sortStatus = null;
    sortStatus = (String)jrad.getAttributeValue(mdsContext, SORT_SEQUENCE);
    // check user customizable
    if(metaData.isUserCustomizable(pageContext))
    {
      sbean.setAttributeValue(SORT_SEQUENCE,
           (new OADataBoundValueCustomization(sbean, SORT_SEQUENCE ))) ;
    }
    // The sort sequence is stored as an Integer from mapSortAttrs. It is skipped when the sortable
    // state is "no".
    if(sortStatus != null)
    {
      if(!"no".equals(state))
        sbean.setAttributeValue(SORT_SEQUENCE, mapSortAttrs(sortStatus));
    }

    // ---------------------------------------------------------------
    // set the Sort by attribute
    // This attribute names the view attribute used
    // when sorting by this column.
    String sortBy = (String)jrad.getAttributeValue(mdsContext, SORTBY_ATTRIBUTE_NAME);
    if(sortBy != null)
    {
      sbean.setAttributeValue(SORTBY_ATTRIBUTE_NAME, sortBy);
    }

    // required flag, only set when specified
    String required = (String)jrad.getAttributeValue(mdsContext, REQUIRED_ATTR);
    if(required != null)
    {
      sbean.setRequired(required);
    }

    // abbrevation for this element
    String abbrev = (String)jrad.getAttributeValue(mdsContext, ABBREVIATION_ATTR);
    if(abbrev != null)
    {
      sbean.setAbbreviation(abbrev);
    }
    else
    {
      // If no abbreviation is given, the prompt is used, which may itself be null.
      sbean.setAbbreviation(prompt);
    }
  }

  /**
   * Case-insensitive mapping: "first" gives 1, "second" gives 2, "third" gives 3. Any other text
   * gives -1.
   */
  private Integer mapSortAttrs(String arg)
  {
      int val = -1;

      if ((arg).equalsIgnoreCase("first"))
      {
        val = 1;
      }
      else if ((arg).equalsIgnoreCase("second"))
      {
        val = 2;
      }
     else if ((arg).equalsIgnoreCase("third"))
      {
        val = 3;
      }
      return IntegerUtils.getInteger(val);
  }
}
