/*
 * Builds, for one numbered instance of a user picker region, a user-type poplist and a user-name
 * LOV side by side, each in its own cell under the region bean. processRequest first claims an
 * instance number from a page parameter shared by all instances. It then calls
 * createUserTypeWebBean before createNtfUserWebBean, and that order matters because the name LOV
 * looks up the hidden excluded-partition field that the poplist step may add. Both steps read
 * instance-suffixed page parameters set by the caller and remove each one once read. The poplist's
 * rows and default selection come from methods invoked by name on the region's application module,
 * and the LOV is tied to the poplist and to several hidden fields through LOV relations.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.bali.share.util.IntegerUtils;

/**
 *
 *  This controller populates the user type choicebean in the NtfUserLOV
 *  Note that the user type is not static. Values are determined dynamically
 *  from the partitions query of the region's application module.
 *
 */


public class NtfUserRGCO extends OAControllerImpl
{
    public final static String RCS_ID =
      "$Header: NtfUserRGCO.java 120.13.12020000.4 2019/01/09 08:57:23 wfdev1 ship $";
    /**
     * Evaluated once when the class loads, registering RCS_ID with VersionInfo under this package
     * name.
     */
    public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");


    /**
    *
    *
    *  This is the controller's entry point. The OA Framework will call this
    *  method prior to rendering the associated page.
    *
    */

    @Override
        public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // The parameter below numbers the instances of this region so that
        // unique IDs can be generated for the two webbeans rendered here.
        // This is important because there can be multiple instances of this
        // region on a single page. Appending the instance number to the
        // component id makes the webbean id's within this region unique.

        String instanceParam = pageContext.getParameter("wfUserLOVInstance");
        // Every instance of this region rendered in the same request shares this counter. The
        // current value is taken and removed, and the next number is put back at once, before any
        // beans are built.
        pageContext.removeParameter("wfUserLOVInstance");
        int instance = 1;
        if (instanceParam != null)
        {
            // A missing counter means this is the first instance, so numbering starts at 1. A
            // present value must be a decimal integer, or Integer.parseInt throws
            // NumberFormatException.
            instance = Integer.parseInt(instanceParam);
        }
        // Example: the first region sees no parameter, uses 1 and leaves "2". The second reads
        // "2", uses 2 and leaves "3", so its beans get ids such as wfUserType2, wfUserName2 and
        // userNameCell2.
        pageContext.putParameter("wfUserLOVInstance", ""+(instance+1));

        // create the user type web bean.
        OAMessageChoiceBean userTypeChBean =
                createUserTypeWebBean(pageContext,
                                      webBean,
                                      instance);

        // create the user LOV here.
        OAMessageLovInputBean userNameInputBean =
                createNtfUserWebBean(pageContext,
                                        webBean,
                                        instance);

        // Handle onFocus
        String onFocusScript =
          pageContext.getParameter("UserLOVOnFocusJavaScript" + instance);
        // The script is optional and only a non-empty value is applied. It goes on both the
        // poplist and the LOV, so focusing either field runs the same handler, and the parameter
        // is then consumed.
        if (onFocusScript != null && !"".equals(onFocusScript))
        {
          pageContext.removeParameter("UserLOVOnFocusJavaScript" + instance);
          userTypeChBean.setOnFocus(onFocusScript);
          userNameInputBean.setOnFocus(onFocusScript);
        }

    }


    /* This will create the poplist for the user type
     *
     * @param context - The OAPageContext
     * @params bean - The parent WebBean
     * @params instance - The instance number of this region on a page
     */
    protected OAMessageChoiceBean createUserTypeWebBean(OAPageContext pageContext,
                                        OAWebBean webBean,
                                        int instance)
    {
        OAWebBeanFactory factory=pageContext.getWebBeanFactory();
        String region_code = pageContext.getParameter("wfLovRegCode");
        // wfLovAppId must be present and numeric, because Integer.parseInt rejects null or
        // non-digits with NumberFormatException. The same region code and application id are set
        // on both beans built in this class.
        Integer app_id =
            IntegerUtils.getInteger(Integer.parseInt(pageContext.getParameter("wfLovAppId")));

        // The cell gets an instance-suffixed id and is attached directly to the region bean, so
        // each instance adds its own pair of cells. The poplist is nested inside this cell.
        OACellFormatBean ucellBean = (OACellFormatBean)
            factory.createWebBean(pageContext,
                                  "CELL_FORMAT",
                                  null,
                                  "userTypeCell"+instance); // this should be uniqueID

        // Width "55" here and "65" for the name cell place the two fields side by side in the same
        // parent.
        ucellBean.setWidth("55");
        ucellBean.setHAlign("start");
        ucellBean.setVAlign("middle");
        webBean.addIndexedChild(ucellBean);


        OAMessageChoiceBean usertypeRow =(OAMessageChoiceBean)
            factory.createWebBean(pageContext,
                                    "MESSAGE_POPLIST",
                                    null,
                                    "wfUserType"+instance);// this should be uniqueID
        ucellBean.addIndexedChild(usertypeRow);

        usertypeRow.setAttributeValue(REGION_CODE, region_code);
        usertypeRow.setAttributeValue(REGION_APPLICATION_ID, app_id);
        usertypeRow.setAttributeValue(DATA_TYPE, "VARCHAR2");

        String userTypeClass =
                "oracle.apps.fnd.wf.worklist.server.LovReassignToAM";
        // Rows come from the PartitionsVO view usage of the named application module class. Each
        // option shows DisplayName and submits OrigSystem.
        usertypeRow.setApplicationModuleClass(userTypeClass);

        usertypeRow.setPickListViewUsageName("PartitionsVO");
        // With the picklist cache off, the options are taken from the view object in this request
        // rather than from an earlier cached list.
        usertypeRow.setPickListCacheEnabled(false);
        usertypeRow.setAttributeValue(PICKLIST_DISPLAY_ATTRIBUTE,
                                                  "DisplayName");
        usertypeRow.setAttributeValue(PICKLIST_VALUE_ATTRIBUTE ,
                                                    "OrigSystem");
        usertypeRow.setVAlign("middle");
        // Blank is disallowed, and every branch below sets some selection value.
        usertypeRow.setAllowBlankValue(false);

        // A caller-supplied tooltip for this instance takes precedence; otherwise the FND message
        // WF_USER_TYPE is used. The parameter is removed once read.
        String shortDesc =
              pageContext.getParameter("wfShortDescLOVChoice"+instance);
        pageContext.removeParameter("wfShortDescLOVChoice"+instance);
        if (shortDesc != null)
          usertypeRow.setShortDesc(shortDesc);
        else
          usertypeRow.setShortDesc(pageContext.getMessage("FND",
                      "WF_USER_TYPE", null));


        // Execute the partition query
        OAApplicationModule worklistam =
                  pageContext.getApplicationModule(webBean);
        // query will be executed with parameter = user name
        executePartitionQuery(pageContext, webBean);

        // default value for the user type
        String userTypeDefVal =
                pageContext.getParameter("wfChoiceDefVal"+instance);
        // The caller's default for this instance is consumed here. Three cases follow, each
        // choosing the selection differently: a non-empty value, an empty string, and null (no
        // parameter at all).
        pageContext.removeParameter("wfChoiceDefVal"+instance);

        // For a non-empty default, processUserTypeDefaultValue first converts the raw default into
        // the form compared against OrigSystem. Every later check and the final selection use that
        // processed value.
        if (userTypeDefVal != null && !"".equals(userTypeDefVal))
        {
          // first, process the default value into a VO-like value
          String processedDefVal = (String)worklistam.invokeMethod(
                  "processUserTypeDefaultValue", new Serializable[] {userTypeDefVal});

          // Determine if defValue is part of the VO. If it is not, the caller
          // selected a record from an excluded partition. In this scenario
          // we have to pre-populate the VO and put in the excluded partition.
          Boolean valueNotInVO =
                  (Boolean)worklistam.invokeMethod(
                          "isValueInPartitionsVO",
                          new Serializable[] {processedDefVal,
                                          "OrigSystem"});
          // The value is not in the VO. Preload the VO with the
          // current default value.
          if (valueNotInVO.equals(Boolean.FALSE))
          {
            // create a hidden bean
            OAFormValueBean excludedFormValBean = (OAFormValueBean)
              factory.createWebBean(pageContext,
                            "HIDDEN",
                            null,
                            "wfExcludedPartition"+instance);

            // When isValueInPartitionsVO returns FALSE, the processed value is kept in a hidden
            // wfExcludedPartition<n> field inside the type cell. createNtfUserWebBean later finds
            // that field by id and passes it to the LOV as passive criteria.
            excludedFormValBean.setValue(processedDefVal);
            ucellBean.addIndexedChild(excludedFormValBean);
          }

          // setup the partition choice bean
          executePartitionQuery(pageContext, webBean, processedDefVal);


          // The selection is made after the second executePartitionQuery call, which binds the
          // processed value as the partition. The first call, made before the default was read,
          // bound null.
          usertypeRow.setSelectionValue(
                  pageContext,
                  processedDefVal);
        }
        else
        {
          // This means there is no default value specified by the caller.

          // If defValue is an empty string, the first partition is selected.
          if ("".equals(userTypeDefVal))
          {
            // An explicit empty string, unlike a missing parameter, skips the preference lookup
            // and selects whatever getFirstPartition returns.
            usertypeRow.setSelectionValue(pageContext,
                  (String)worklistam.invokeMethod("getFirstPartition"));

          }
          else
          {
            // No default value was passed, so we use our own default logic.
            // Logic: (select in the following order)
            // 1) If preference is available and in the VO, display the one
            //    from the preference.
            // 2) If VIRTUAL_ORIG_SYS is in the VO, take it.
            // 3) Otherwise take the first partition.
            String savedValue =
                (String)worklistam.invokeMethod("loadUserTypePreference",
                new Serializable[] {
                                pageContext.getUserName(),
                                pageContext.getApplicationShortName(),
                                pageContext.getResponsibilityId()+"",
                                pageContext.getRootApplicationModule().getDefName(),
                                pageContext.getRootRegionCode(),
                                instance+""});
            // The preference is loaded with the user name, application short name, responsibility
            // id, root application module definition name, root region code and this instance
            // number, all passed as strings, so two instances on one page pass different values.
            // With no saved value, VIRTUAL_ORIG_SYS is chosen if it is among the OrigSystem
            // values; otherwise the first partition is chosen.
            if (savedValue == null)
            {
                Boolean ntfFound =
                    (Boolean)worklistam.invokeMethod("isValueInPartitionsVO",
                                                new Serializable[]{"VIRTUAL_ORIG_SYS",
                                                                    "OrigSystem"});
                if (ntfFound.equals(Boolean.TRUE))
                {
                    // pre-select the VALUE
                    usertypeRow.setSelectionValue(
                            pageContext,
                            "VIRTUAL_ORIG_SYS");
                }
                else
                {
                    usertypeRow.setSelectionValue(pageContext,
                        (String)worklistam.invokeMethod("getFirstPartition"));
                }
            }
            else
            {
                // ensure that the preference is a valid value within the VO
                Boolean valueFromPrefFound =
                    (Boolean)worklistam.invokeMethod("isValueInPartitionsVO",
                                                new Serializable[]{savedValue,
                                                                   "OrigSystem"});
                // A saved value is used only if it is still one of the OrigSystem values in
                // PartitionsVO. Otherwise the fallback is the same as when nothing was saved.
                if (valueFromPrefFound.equals(Boolean.TRUE))
                {
                    usertypeRow.setSelectionValue(
                            pageContext,
                            savedValue);
                }
                else
                {
                    // check if ntf exists in the VO
                    Boolean ntfFound =
                    (Boolean)worklistam.invokeMethod("isValueInPartitionsVO",
                                                new Serializable[]{"VIRTUAL_ORIG_SYS",
                                                                    "OrigSystem"});

                    if (ntfFound.equals(Boolean.TRUE))
                    {
                        // pre-select the VALUE
                        usertypeRow.setSelectionValue(
                            pageContext,
                            "VIRTUAL_ORIG_SYS");
                    }
                    else
                    {
                         usertypeRow.setSelectionValue(pageContext,
                           (String)worklistam.invokeMethod("getFirstPartition"));
                    }
                }
            }
          }
        }

        // The poplist is already attached under its cell. It is returned so that processRequest
        // can set the onFocus script on it.
        return usertypeRow;
    }


    /** This method will execute the partition query with the user name
     * stored as a bind parameter
     */
    private void executePartitionQuery(OAPageContext pageContext,
                                       OAWebBean webBean)
    {
      // Runs the query with a null partition bind, which is the form used before the default value
      // is read.
      executePartitionQuery(pageContext, webBean, null);
    }

    // same as above but allows you to define the bind value for partition type.
    // internal use only.
    private void executePartitionQuery(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       String partition)
    {
      // The user bind is always the signed-in user name from the page context; only the partition
      // bind differs between the two overloads.
      OAApplicationModule rootAM =  pageContext.getRootApplicationModule();
      OAApplicationModule worklistam = pageContext.getApplicationModule(webBean);
      OADBTransaction  txn = rootAM.getOADBTransaction();
      new NtfUtil(rootAM, txn);
      String user =  pageContext.getUserName();

      // Call method on the region's application module
      worklistam.invokeMethod(
         "executePartitionQuery",
         new Serializable[] {user, partition});
    }

    /* This will create the LOV for the user name
     *
     * @param context - The OAPageContext
     * @params bean - The parent WebBean
     * @params instance - The instance number of this region on a page
     */
    protected OAMessageLovInputBean createNtfUserWebBean(OAPageContext pageContext,
                                        OAWebBean webBean,
                                        int instance)
    {
        OAWebBeanFactory factory=pageContext.getWebBeanFactory();
        String region_code = pageContext.getParameter("wfLovRegCode");
        // Same region code and numeric wfLovAppId precondition as the poplist.
        Integer app_id =
            IntegerUtils.getInteger(Integer.parseInt(pageContext.getParameter("wfLovAppId")));

        // This second, wider cell is added after the type cell, so the name field follows the
        // poplist among the region's children.
        OACellFormatBean ucellBean = (OACellFormatBean)
            factory.createWebBean(pageContext,
                                  "CELL_FORMAT",
                                  null,
                                  "userNameCell"+instance); // this should be uniqueID
        ucellBean.setWidth("65");
        ucellBean.setHAlign("start");
        ucellBean.setVAlign("middle");
        webBean.addIndexedChild(ucellBean);

        OAMessageLovInputBean userRow =
                (OAMessageLovInputBean)
                factory.createWebBean(pageContext,
                                    "LOV_TEXT",
                                    null,
                                    "wfUserName"+instance);// this should be uniqueID
        ucellBean.addIndexedChild(userRow);

        userRow.setAttributeValue(REGION_CODE, region_code);
        userRow.setAttributeValue(REGION_APPLICATION_ID, app_id);
        // The LOV window uses the NtfUserLOVRN region, and the relations below map fields of this
        // page to items of that region.
        userRow.setLovRegion(
                 "/oracle/apps/fnd/wf/worklist/webui/NtfUserLOVRN",0);
        userRow.setAttributeValue(DATA_TYPE,"VARCHAR2");
        userRow.setVAlign("middle");

        // Set the value to NULL so changing usertype automatically causes this
        // to clear.
        userRow.setValue(pageContext, null);

        // The tooltip comes from wfShortDescLOVInput<n> if supplied, else from the FND message
        // WF_NTF_SEARCH_USER_TIP. The parameter is consumed.
        String shortDesc =
              pageContext.getParameter("wfShortDescLOVInput"+instance);
        pageContext.removeParameter("wfShortDescLOVInput"+instance);
        if (shortDesc != null)
          userRow.setShortDesc(shortDesc);
        else
          userRow.setShortDesc(pageContext.getMessage("FND",
                      "WF_NTF_SEARCH_USER_TIP", null));

        // The typed text of wfUserName<n> is sent as search criteria and is also overwritten with
        // the chosen row's wfUserNameDisplay.
        userRow.addLovRelations(pageContext,
                                "wfUserName"+instance,
                                "wfUserNameDisplay",
                                "CRITERIA",
                                "N");

        userRow.addLovRelations(pageContext,
                                "wfUserName"+instance,
                                "wfUserNameDisplay",
                                "RESULT",
                                "N");
        // The selected user type is sent as wfUserOrigSys passive criteria. This links the LOV
        // search to the poplist built earlier with the id wfUserType<n>, so both ids must stay in
        // step.
        userRow.addLovRelations(pageContext,
                                "wfUserType"+instance,
                                "wfUserOrigSys",
                                "PASSIVE_CRITERIA",
                                "Y");
        // Through wfFormValName<n>, the caller names the form field that receives the chosen
        // wfUserName. The parameter is read here and removed on the next statement.
        userRow.addLovRelations(pageContext,
                                pageContext.getParameter("wfFormValName"+instance),
                                "wfUserName",
                                "RESULT",
                                false,
                                false);

        pageContext.removeParameter("wfFormValName"+instance);

        // Process default value
        String userDefVal = pageContext.getParameter("wfLovDefVal"+instance);
        pageContext.removeParameter("wfLovDefVal"+instance);

        // A non-empty default user name is shown by its display name. That name comes from a Role
        // built with the user name and the transaction of the region's application module.
        if (userDefVal != null && !"".equals(userDefVal))
        {
          userRow.setText(pageContext,
                           new Role(
                                userDefVal,
                                pageContext.getApplicationModule(webBean).getOADBTransaction()
                                ).getDisplayName()
                          );

          // This one will make sure the reset button will reset to
          // the default value.
          OAFormValueBean defValueBean = (OAFormValueBean)
            factory.createWebBean(pageContext,
                            "HIDDEN",
                            null,
                            "wfUserNameDefaultValue"+instance);

          // The raw name, not the display name, is stored in a hidden field and sent to the LOV as
          // passive criteria under wfUserNameDefaultValue.
          defValueBean.setValue(userDefVal);

          ucellBean.addIndexedChild(defValueBean);

          userRow.addLovRelations(pageContext,
                                  "wfUserNameDefaultValue"+instance,
                                  "wfUserNameDefaultValue",
                                  "PASSIVE_CRITERIA",
                                  "N");
          // Add a passive criteria if there is an excluded partition
          if (webBean.findIndexedChildRecursive("wfExcludedPartition"+instance) != null)
          {
            // The hidden field exists only when createUserTypeWebBean added it for a default type.
            // That method must therefore have run first on the same region bean, as processRequest
            // ensures.
            userRow.addLovRelations(pageContext,"wfExcludedPartition"+instance,
                                               "wfExcludedPartition",
                                               "PASSIVE_CRITERIA", "N");
          }
        }
        else if ("".equals(userDefVal))
        {
          // An explicit empty default clears the text, while a null default leaves the text
          // untouched.
          userRow.setText(pageContext, null);
        }
        // Another region may ask for the LOV text to be cleared through the
        // ClearUserLOV transaction value.
        String clearUserLOV = (String)pageContext.getTransactionValue("ClearUserLOV");
        if (clearUserLOV != null && clearUserLOV.equalsIgnoreCase("Yes"))
        {
          // The flag is removed once honoured, so the clear happens on a single render. It is
          // checked after the default handling, so it overrides a default name set above.
          pageContext.removeTransactionValue("ClearUserLOV");
          userRow.setText(pageContext, null);
        }

        userRow.setUnvalidated(false);
        // region code is required
        OAFormValueBean regionLOV = (OAFormValueBean)
        factory.createWebBean(pageContext,
                            "HIDDEN",
                            null,
                            "wfUserLovRootRegionCode"+instance);

        // This and the next two hidden fields pass the root region code, the root application
        // module definition name and the instance number to the LOV as passive criteria. These are
        // the same context values used for the user-type preference lookup.
        regionLOV.setValue(pageContext.getRootRegionCode());

        ucellBean.addIndexedChild(regionLOV);

        // add passive critiera
        userRow.addLovRelations(pageContext,
                                  "wfUserLovRootRegionCode"+instance,
                                  "wfUserLovRootRegionCode",
                                  "PASSIVE_CRITERIA",
                                  "N");

        OAFormValueBean rootAM = (OAFormValueBean)
        factory.createWebBean(pageContext,
                            "HIDDEN",
                            null,
                            "wfUserLovRootAMDef"+instance);

        rootAM.setValue(pageContext.getRootApplicationModule().getDefName());

        ucellBean.addIndexedChild(rootAM);

        // add passive critiera
        userRow.addLovRelations(pageContext,
                                  "wfUserLovRootAMDef"+instance,
                                  "wfUserLovRootAMDef",
                                  "PASSIVE_CRITERIA",
                                  "N");
        // We also have to pass in the instance value to come up with correct prefids
        OAFormValueBean inst = (OAFormValueBean)
        factory.createWebBean(pageContext,
                            "HIDDEN",
                            null,
                            "wfUserLovInstVal"+instance);

        inst.setValue(instance+"");
        ucellBean.addIndexedChild(inst);

        // add passive critiera
        userRow.addLovRelations(pageContext,
                                "wfUserLovInstVal"+instance,
                                "wfUserLovInstVal",
                                "PASSIVE_CRITERIA",
                                "N");

        // this is the excluded user
        String excludedUser = pageContext.getParameter("wfExcludedUser"+instance);
        pageContext.removeParameter("wfExcludedUser"+instance);
        // An excluded user is optional, and without the parameter neither the hidden field nor its
        // criteria are created. Unlike the defaults, an empty string still creates them.
        if (excludedUser != null)
        {
          OAFormValueBean excludedFormValBean = (OAFormValueBean)
            factory.createWebBean(pageContext,
                            "HIDDEN",
                            null,
                            "wfExcludedUser"+instance);

          excludedFormValBean.setValue(excludedUser);
          ucellBean.addIndexedChild(excludedFormValBean);
        
          // add passive critiera
          userRow.addLovRelations(pageContext,
                                  "wfExcludedUser"+instance,
                                  "wfExcludedUser",
                                  "PASSIVE_CRITERIA",
                                  "N");
        }
        return userRow;
    }

}
