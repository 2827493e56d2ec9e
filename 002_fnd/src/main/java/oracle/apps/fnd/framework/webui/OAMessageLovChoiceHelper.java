/*
 * Configures a poplist bean that lists a user's stored LOV values followed by a "more" choice.
 * createWebBean builds the bean and copies the metadata onto it. initialize attaches the option
 * data and one option template, and processRequestAfterController then adds the LOV relations and
 * an onChange script that opens the LOV window. The static editUserList rewrites a user's stored
 * list through its own nested application module and commits it. The FND_MORE_VALUE marker links
 * the script to the option value, and it also shows that the script is already present.
 */
package oracle.apps.fnd.framework.webui;

import java.sql.SQLException;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.jbo.Row;

/**
 * Helper for the message LOV choice (style messageLovChoice): a poplist whose options
 * are the user's list of values of the LOV view object, followed by a "more" option
 * that opens the LOV window. The options are supplied by
 * {@link OADataBoundValueLovChoiceData}; the user's list is kept by
 * {@link #editUserList editUserList}.
 *
 * @see oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean
 */
public class OAMessageLovChoiceHelper extends OAWebBeanLovHelper
{
  public static final String RCS_ID =
    "$Header: OAMessageLovChoiceHelper.java 120.0 2015/01/12 00:00:00 builder noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Bean attribute holding the URL of the page where the user edits the list.
   */
  public static final AttributeKey PERZ_BTN_DEST =
    AttributeKey.getAttributeKey("perzBtnDest");

  // Value of the option that opens the LOV window
  private static final String FND_MORE_VALUE = "__FND_MORE";

  // Application module and view object that hold the user's values
  private static final String LOV_CHOICE_VALUES_AM_DEF =
    "oracle.apps.fnd.framework.lovchoice.server.FndLovChoiceValuesAM";
  private static final String DISPLAY_VO = "DisplayVO";

  // Keys of the option data supplied by OADataBoundValueLovChoiceData
  private static final String VALUE_CODE_ATTRIBUTE = "ValueCode";
  private static final String VALUE_MEANING_ATTRIBUTE = "ValueMeaning";

  // Value source of the values the user picked
  private static final String USER_VALUE_SOURCE = "USER";

  public OAMessageLovChoiceHelper()
  {
  }

  /**
   * Creates the LOV choice bean, filled from the metadata when there is one.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    OAMessageLovChoiceBean bean = new OAMessageLovChoiceBean();
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, uiNodeName);
    }
    // Both branches end with a named bean, and its ID is always set to that UI node name.
    bean.setID(bean.getUINodeName());
    return bean;
  }

  /**
   * Copies the message properties, the LOV region, the list attributes and the
   * default value of the metadata to the bean.
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean bean,
                                       OAWebBeanMetaData metaData,
                                       String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, uiNodeName);

    OAMessageLovChoiceBean choiceBean = (OAMessageLovChoiceBean)bean;
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, choiceBean, metaData);

    // The region code and its application id are set together because together they identify the
    // LOV region that later steps read.
    choiceBean.setLovRegion(metaData.getLovRegionCode(pageContext),
                            metaData.getLovRegionApplicationId(pageContext));
    choiceBean.setListValueAttribute(metaData.getPoplistValueAttribute(pageContext));
    choiceBean.setListDisplayAttribute(metaData.getPoplistDisplayAttribute(pageContext));
    choiceBean.setDefaultValue(metaData.getDefaultValue(pageContext));
  }

  /**
   * Binds the options of the poplist to the LOV view object: one option is
   * stamped out of the template child for every entry of the option data, with
   * the code as value and the meaning as text.
   */
  public void initialize(OAWebBean bean, String uiNodeName)
  {
    super.initialize(bean, uiNodeName);
    // The child data supplies one entry per option, and the single template child is stamped once
    // for each entry, reading the ValueCode and ValueMeaning keys named by the constants above.
    bean.setAttributeValue(CHILD_DATA_ATTR,
                           new OADataBoundValueLovChoiceData((OAMessageLovChoiceBean)bean));

    OptionBean optionTemplate = new OptionBean();
    optionTemplate.setValueBinding(VALUE_CODE_ATTRIBUTE);
    optionTemplate.setTextBinding(VALUE_MEANING_ATTRIBUTE);
    bean.addIndexedChild(optionTemplate);
  }

  /**
   * Keeps the LOV relations on the bean and makes the "more" option open the LOV
   * window.
   */
  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean bean)
  {
    super.processRequestAfterController(pageContext, bean);

    OAMessageLovChoiceBean choiceBean = (OAMessageLovChoiceBean)bean;
    // Without an LOV region, neither relations nor the script are added and the bean's onChange is
    // left as it is.
    if (choiceBean.getLovRegionCode() == null)
      return;

    Dictionary[] lovRelations = getLovRelations(pageContext, choiceBean);
    choiceBean.setAttributeValue("lovRelations", lovRelations);

    // The LOV check runs before any onChange script the bean already has, and is
    // added only once.
    Object currentOnChange = choiceBean.getAttributeValue(ON_CHANGE_ATTR);
    // Any String script that already contains the marker counts as done, even one written by other
    // code.
    if ((currentOnChange instanceof String) &&
        (((String)currentOnChange).indexOf(FND_MORE_VALUE) != -1))
      return;

    String lovURL = getLovURL(pageContext, choiceBean);
    StringBuffer onChange = new StringBuffer(200);
    // For an LOV URL u the script reads
    // if(this.options[this.selectedIndex].value=='__FND_MORE'){window.open('u','lovWindow');return
    // false;}, and the return false keeps the older script from running when the "more" choice is
    // picked.
    onChange.append("if(this.options[this.selectedIndex].value=='")
            .append(FND_MORE_VALUE)
            .append("'){window.open('")
            .append(lovURL)
            .append("','lovWindow');return false;}");
    // An onChange value that is not a String is not carried over, so the new script replaces it.
    if (currentOnChange instanceof String)
      onChange.append(currentOnChange);
    choiceBean.setAttributeValue(ON_CHANGE_ATTR, onChange.toString());
  }

  /**
   * The selected value of the poplist.
   */
  public String getText(OAPageContext pageContext, OAMessageLovChoiceBean choiceBean)
  {
    return super.getText(pageContext, choiceBean);
  }

  /**
   * Selects the given value in the poplist.
   */
  public void setText(OAPageContext pageContext, OAMessageLovChoiceBean choiceBean,
                      String value)
  {
    super.setText(pageContext, choiceBean, value);
  }

  /**
   * Stores the user's list for the LOV choice named fullRefName: the user's former
   * values are removed and the given values are stored in their order. The list
   * view object is then marked for a new query, so the poplist shows the new list.
   *
   * @param trailingList the values chosen by the user, in display order
   * @param userId the id of the user
   * @param fullRefName document name and item name of the LOV choice
   * @param listVO the view object the poplist options are read from, or null
   */
  public static void editUserList(OAPageContext pageContext,
                                  String[] trailingList,
                                  String userId,
                                  String fullRefName,
                                  OAViewObject listVO)
  {
    // The values module is looked up before it is created, so repeated edits in one root module
    // reuse the same nested instance.
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();
    String amUsageName =
      OADataBoundValueLovChoiceData.transformToUsageName(LOV_CHOICE_VALUES_AM_DEF);
    OAApplicationModule am = (OAApplicationModule)rootAM.findApplicationModule(amUsageName);
    if (am == null)
    {
      am = (OAApplicationModule)rootAM.createApplicationModule(amUsageName,
                                                               LOV_CHOICE_VALUES_AM_DEF);
    }

    oracle.jbo.domain.Number userNumber;
    try
    {
      // The user id must parse as a number: "1001" works, while "abc" fails here, before any row
      // has been touched, and is rethrown as an OAException with the same message.
      userNumber = new oracle.jbo.domain.Number(userId);
    }
    catch (SQLException e)
    {
      throw new OAException(e.getMessage());
    }

    // The same binds as the list view object: user, name, name, user, name.
    OAViewObject displayVO = (OAViewObject)am.findViewObject(DISPLAY_VO);
    displayVO.setWhereClauseParam(0, userNumber);
    displayVO.setWhereClauseParam(1, fullRefName);
    displayVO.setWhereClauseParam(2, fullRefName);
    displayVO.setWhereClauseParam(3, userNumber);
    displayVO.setWhereClauseParam(4, fullRefName);
    displayVO.executeQuery();

    // Remove the user's former values
    displayVO.reset();
    while (displayVO.hasNext())
    {
      Row row = displayVO.next();
      Object rowUser = row.getAttribute("UserId");
      // Ids are compared by their string forms, so a stored Number 1001 matches the user "1001",
      // and rows with another user or no user are kept.
      if ((rowUser != null) && userNumber.toString().equals(rowUser.toString()))
      {
        row.remove();
      }
    }

    // Store the new values in display order
    if (trailingList != null)
    {
      for (int i = 0; i < trailingList.length; i++)
      {
        // Each value gets a new row numbered from 1, so the list {"A","B"} stores A at 1 and B at
        // 2. A repeated value is stored twice, and an empty or null list leaves the user with no
        // stored values.
        Row row = displayVO.createRow();
        row.setAttribute("UserId", userNumber);
        row.setAttribute("FullRefName", fullRefName);
        row.setAttribute("ValueCode", trailingList[i]);
        row.setAttribute("ValueDisplaySequence", new oracle.jbo.domain.Number(i + 1));
        row.setAttribute("ValueSource", USER_VALUE_SOURCE);
        displayVO.insertRow(row);
      }
    }

    // The removals and the inserts are committed together in this module's transaction.
    am.getTransaction().commit();

    if (listVO != null)
    {
      // The list view object is not queried here; clearing its prepared flag makes its next use
      // run the query again.
      listVO.setPreparedForExecution(false);
    }
  }

  /**
   * Sets or drops the access restriction of the bean and all beans under it.
   */
  public static void setRestrictedWebBeanAccessRecursive(OAPageContext pageContext,
                                                         OAWebBean bean,
                                                         boolean isRestricted)
  {
    // This only delegates to the shared bean helper.
    OAWebBeanHelper.setRestrictedWebBeanAccessRecursive(pageContext, bean, isRestricted);
  }
}
