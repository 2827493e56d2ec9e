package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALovBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Controller for the flexfield LOV page. On each request it points the LOV at a nested application
 * module and rebuilds the result table's columns from the LOV relations.
 */
public class OAFlexOverrideLovAKCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OAFlexOverrideLovAKCO.java 120.1 2005/06/03 02:53:42 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * 
   * @param pageContext OAPageContext passed by the framework
   * @param webBean OAWebBean passed by the framework representing the bean at which controller is hooked up
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OALovBean lovBean = (OALovBean)webBean;

    // LovRelations is an array of all the entities in the Flexfield
    Dictionary[] lovRelations = ((OALovHelper)OALovBean.getHelper()).getLovRelations (pageContext, webBean);

    // get the LOV parameters which has our LOV info
    Dictionary lovParams = pageContext.getLovCriteriaItems();


    // Read the fully qualified package name of the appModule we want on the Lov Page from parameter
    String LOVAppModuleName = (String)lovParams.get("flexLovOverrideAM");

    OAApplicationModule am = getApplicationModule(pageContext, lovBean);

    // This retrieves the nested LOV AM, if there isn't one, then create one
    String LOVNestedAppModuleName= ("LOV_"+LOVAppModuleName).replace('.','_');
    // The nested module name is derived from the module class name, e.g. "a.b.Am" becomes
    // "LOV_a_b_Am". Looking it up before creating it lets later requests reuse one instance
    // instead of creating the same name twice.
    OAApplicationModule nestedApplicationModule = (OAApplicationModule)am.findApplicationModule(LOVNestedAppModuleName);
    if (nestedApplicationModule == null)
    {
      nestedApplicationModule = (OAApplicationModule)am.createApplicationModule(LOVNestedAppModuleName,LOVAppModuleName);
    }

    // clear whereclause params
    String viewUsageName = (String)lovParams.get("flexLovOverrideViewUsage");
    OAViewObject vo = (OAViewObject)nestedApplicationModule.findViewObject(viewUsageName);
    if (vo != null)
    {
      // Clears bind values left from an earlier query. If the view usage is not in the nested
      // module, there is nothing to clear.
      vo.setWhereClauseParams(null);
    }

    // The LOV queries the nested module, not the page's own module.
    lovBean.setAttributeValue(lovBean.APPLICATION_MODULE, nestedApplicationModule);

    lovBean.setViewUsageName(viewUsageName);
    
    // Fetch the table
    OATableBean lovTable = (OATableBean)webBean.findIndexedChildRecursive("lovTable");

    // Remove all children except the AK hidden fields, the rest are re-created below
    int count = lovTable.getIndexedChildCount(null);

    int idx = 0;
    // Runs once per original child. Removing a child shifts the later ones down, so idx is not
    // advanced after a removal.
    for (int i=0; i<count; i++)
    {
      if (!"AK_LovHiddenField".equals(((OAWebBean)lovTable.getIndexedChild(null,idx)).getUINodeName()))
      {
        lovTable.removeIndexedChild(idx);
      }
      else
      {
          idx++;
      }
    }

    // Get the mainCriteria Details
    String lovMainCriteria  = pageContext.getParameter("lovMainCriteria");
    String separator = "||!!";
    int    separator_len = separator.length();


    // A non-null value must contain "::", or substring throws. Only the text before it is kept,
    // e.g. "ITEM1::x" gives "ITEM1".
    if(lovMainCriteria != null)
      lovMainCriteria = lovMainCriteria.substring(0,lovMainCriteria.indexOf("::"));

    // Create a webBean for the Main Criteria
    // Its rendered property will be set to true and the attribute names will be set to the main criteria
    OAMessageStyledTextBean textBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");

    textBean.setUINodeName(lovMainCriteria);
    // The main criteria column is added before any result column, so it always comes first.
    lovTable.addIndexedChild(textBean);
    textBean.setRendered(true);

    String prefix = (String)lovParams.get("flexLovOverridPrefix");
    textBean.setViewAttributeName(OAWebBeanFlexHelper.getAttributeName(lovMainCriteria, prefix));

    // Queryable, so the LOV can search on this column.
    textBean.setQueryable(true);


    // Now we have to iterate through the list and for each entry, choose what to do with it
    for (int i=0; i<lovRelations.length; i++)
    {
      Dictionary lovDict = lovRelations[i];

      // lovDirection and lovItemName are dereferenced for every relation, so they must be present.
      // lovBaseItemName is only read for RESULT entries other than the main criteria.
      String lovDirection = (String)lovDict.get("lovDirection");
      String lovItemName  = (String)lovDict.get("lovItemName");
      String lovBaseItemName = (String)lovDict.get("lovBaseItemName");
      String label [] = new String[1];
      label[0]= (String)lovDict.get("PROMPT");

      // The only attributes that we are interested, are the ones marked as "RESULTS"
      if (!lovDirection.equals("RESULT")) continue;

      // if the item being processed is the same as the main criteria, then update the prompt in the textBean object
      if (lovItemName.equals(lovMainCriteria))
      {
        // The main criteria already has a column, so only its prompt is taken; no second column is
        // added.
        textBean.setPrompt(label[0]);
      }
      else
      {
        // if the lovbasename is suffixed by "HiddenFlexId", then create a hidden field bean and set the ID of the bean to flex id
        // set the viewAttribute to lovItemName and set the rendered to true

        // an item name containing the separator is split; only the part before it is used as the item name

        int temp = lovItemName.indexOf("!!||");

        // The hidden field keeps the full unsplit name, so its node name stays distinct from the
        // column built for the base part.
        String oldLovItemName = lovItemName;

        if (temp != -1) // extended item names carry a further item name after the separator
        {
          // The split skips separator_len (4) characters after the match, e.g. "A!!||B" gives "A"
          // and "B".
          String extendedItemName = lovItemName.substring(temp + separator_len);
          lovItemName = lovItemName.substring(0, temp);

          OAFormValueBean hiddenItem = (OAFormValueBean) createWebBean(pageContext, "HIDDEN");
          hiddenItem.setUINodeName(oldLovItemName);
          lovTable.addIndexedChild(hiddenItem);

          hiddenItem.setRendered(true);
          hiddenItem.setViewAttributeName(OAWebBeanFlexHelper.getAttributeName(extendedItemName, prefix));
          hiddenItem.setViewUsageName(viewUsageName);

        }

        // Items marked HiddenFlexId become hidden form values rather than visible columns.
        if (lovBaseItemName.endsWith("HiddenFlexId"))
        {
          OAFormValueBean hiddenItem = (OAFormValueBean) createWebBean(pageContext, "HIDDEN");
          hiddenItem.setUINodeName(lovItemName);
          lovTable.addIndexedChild(hiddenItem);

          hiddenItem.setRendered(true);
          hiddenItem.setViewAttributeName(OAWebBeanFlexHelper.getAttributeName(lovItemName, prefix));
          hiddenItem.setViewUsageName(viewUsageName);
        }
        else // its a normal attribute whose description is to be fetched
        {
          // Other result items become visible text columns labelled with their prompt.
          OAMessageStyledTextBean itemBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");

          itemBean.setUINodeName(lovItemName);
          lovTable.addIndexedChild(itemBean);

          itemBean.setRendered(true);

          itemBean.setPrompt(label[0]);
          itemBean.setViewAttributeName(OAWebBeanFlexHelper.getAttributeName(lovItemName, prefix));
        }
      }
    }
  }


}
