/*
 * Decides whether the quick filter panel is shown for the selected work node and, if so, fills up
 * to three choice fields from stored filter definitions. On each page render, processRequest first
 * initializes the common filter object on the application module and then calls enableQfRegion.
 * enableQfRegion checks the profile value and resolves an action parameter set id from the
 * NODE_DETAILS_MAP page parameter through a chain of application module lookups. It records the
 * result as the "Y" or "N" QF flag. When the flag is "Y", it walks UWQQfHeaderSequenceVO. Each
 * header row is matched to a choice bean by its position, and the properties queried for that row
 * are applied to the bean.
 */
package oracle.apps.ieu.oa.qf.webui;

import java.io.Serializable;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.ieu.oa.qf.server.UWQQfHeaderSequenceVORowImpl;
import oracle.apps.ieu.oa.qf.server.UWQQfPropertiesVORowImpl;
import oracle.apps.ieu.oa.util.UWQUtility;
import oracle.cabo.ui.AttributeKey;

/**
 * UWQ Quick Filter page controller class.
 */
public class UWQQuickFilterCO extends OAControllerImpl {
    /**
     * Controller class version.
     */
    public static final String RCS_ID =
        "$Header: UWQQuickFilterCO.java 120.0.12020000.1 2016/02/05 10:07:47 jsmith noship $";

    /**
     * Indicates whether or not the class versions have been logged.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.qf.webui");


    /**
     * Controller's processRequest.
     */
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        // The framework's own request setup runs before any filter work reads or changes the
        // beans.
        super.processRequest(pageContext, webBean);
        
        // Every filter lookup below goes through this module, which is bound to the current
        // region's bean.
        OAApplicationModule appModule =
            pageContext.getApplicationModule(webBean);
        // The common filter object is initialized before enableQfRegion, so that step runs on each
        // render even when the filter ends up disabled.
        initializeQfCommonObject(appModule);
        enableQfRegion(pageContext, appModule, webBean);
    }

    /**
     * Controller's processFormRequest.
     */
    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        // No form events are handled here; every submit is passed straight to the superclass.
        super.processFormRequest(pageContext, webBean);        
    }
    
    /**
     * Returns TRUE only for a profile value of exactly "Y". A null, empty, lowercase "y" or any
     * other value gives FALSE.
     */
    private Boolean isQfProfileEnabled(OAPageContext pageContext){
    	Boolean isQfProfileEnabled = Boolean.FALSE;
    	String isQuickFilterPanelEnabled =null;
    	isQuickFilterPanelEnabled = pageContext.getProfile("IEU_CLI_UI_SHOW_QUICK_FILTER_PANEL");
          
          if((isQuickFilterPanelEnabled != null) && (!"".equals(isQuickFilterPanelEnabled))) {
              if(isQuickFilterPanelEnabled.equals("Y")) {
            	  isQfProfileEnabled = Boolean.TRUE;
              } else {
            	  isQfProfileEnabled = Boolean.FALSE;
              }
          }
    	return isQfProfileEnabled;
    }

    /**
     * Sets the QF flag to "Y" only when three conditions hold: the profile is enabled, an action
     * parameter set id resolves, and isVisiibleColumnExist returns true for it. Each other path
     * sets "N".
     */
    private void enableQfRegion(OAPageContext pageContext, OAApplicationModule appModule, OAWebBean webBean) {
        if(isQfProfileEnabled(pageContext)){
            String actionParamSetId =  getActionParamSet(pageContext, appModule); 
            if (UWQUtility.isNotEmpty(actionParamSetId)){
                // The returned Boolean is unboxed on the next line.
                Boolean exist = (Boolean)appModule.invokeMethod("isVisiibleColumnExist", 
                                                                new Serializable[]{actionParamSetId});
                if (exist.booleanValue()){
                    // The flag is set to "Y" before the columns are enabled and the properties are
                    // applied. This order runs only on the success path.
                    appModule.invokeMethod("setQfFlag", new Serializable[]{"Y"});
                    appModule.invokeMethod("enableQuickFilterColumns", new Serializable[]{actionParamSetId});
                    setQfProperties(pageContext, appModule, webBean);
                } else {
                    appModule.invokeMethod("setQfFlag", new Serializable[]{"N"});
                    return;
                }
    
            } else {
                appModule.invokeMethod("setQfFlag", new Serializable[]{"N"});
            }
        }else{
            appModule.invokeMethod("setQfFlag", new Serializable[]{"N"});
        }
    }
    

    
    /**
     * Follows a chain of lookups. The chain is SEL_ENUM_ID to uuip id, then uuip id plus
     * NODE_DATASOURCE to QF data source id, then that id to the action parameter set id. If the
     * map is absent or any step yields an empty value, the chain stops and null is returned.
     */
    private String getActionParamSet(OAPageContext pageContext, OAApplicationModule appModule){
        String actionParamSetId = null;
        // The node details arrive as a Map stored as a page parameter object, not as a string
        // request parameter.
        Map nodeDetailsMap = (Map)pageContext.getParameterObject("NODE_DETAILS_MAP");

        if (nodeDetailsMap != null) {
            //- Get the selected enum id from the nodeDetailsMap
            String selEnumId = (String)nodeDetailsMap.get("SEL_ENUM_ID");

            if (UWQUtility.isNotEmpty(selEnumId)) {
                
                //- get the uuip id for the selected enum id 
                String uuipId = 
                    (String)appModule.invokeMethod("getUuipId", new Serializable[] { selEnumId });
                    
                // For example, an enum id that maps to no uuip id stops the chain here, and the
                // result stays null.
                if (UWQUtility.isNotEmpty(uuipId)){
                    //- Get the data source for the selected work item
                    String dataSource = (String)nodeDetailsMap.get("NODE_DATASOURCE");
                    if (UWQUtility.isNotEmpty(dataSource)) {

                        //- get the QF data source Id
                        String qfDataSourceId = 
                            (String)appModule.invokeMethod("getQfDataSourceId", 
                                                           new Serializable[] { uuipId, dataSource });
                        
                        //- get the action param set id assigned for the quick filter datasource. 
                        if (UWQUtility.isNotEmpty(qfDataSourceId)) {
                            actionParamSetId = 
                                    (String)appModule.invokeMethod("getActionParamSetId", 
                                                                   new Serializable[] { qfDataSourceId });
                        } 
                    }
                }
            }
        }
        // Null here leads enableQfRegion to set the QF flag to "N".
        return actionParamSetId;
    }

    /**
     * Delegates entirely to the application module's initQfCommonVO method.
     */
    private void initializeQfCommonObject(OAApplicationModule appModule){
         appModule.invokeMethod("initQfCommonVO");
    }
    
    /**
     * Walks every header row and numbers the non-null ones 1, 2, 3 and so on. That number picks
     * the field the row configures.
     */
    private void setQfProperties(OAPageContext pageContext, OAApplicationModule appModule, OAWebBean webBean) {
        UWQQfHeaderSequenceVORowImpl row = null;
        OAViewObject headerVO = (OAViewObject)appModule.findViewObject("UWQQfHeaderSequenceVO");

        if (headerVO != null) {
            // reset() puts the cursor back to the start, so iteration always begins at the first
            // row, even if the view object was read earlier.
            headerVO.reset();
            int colCount = 0;
            while (headerVO.hasNext()) {
                row = (UWQQfHeaderSequenceVORowImpl)headerVO.next();
                if (row != null) {
                    // The count rises only for non-null rows, so positions stay consecutive. With
                    // three rows, the calls receive 1, 2 and 3.
                    colCount++;
                    setQfColProperties(pageContext, row, colCount, webBean, appModule);
                }
            }
        }
    }
        
    /**
     * Queries the properties for this row's action parameter set and parameter id. It then applies
     * them to the choice bean at this position.
     */
    private void setQfColProperties(OAPageContext pageContext, UWQQfHeaderSequenceVORowImpl headerRow, int colCount, OAWebBean webBean, OAApplicationModule appModule){
        OAMessageChoiceBean messageChoiceBean = null;

        // This runs before setColProperties, which reads UWQQfPropertiesVO.
        appModule.invokeMethod("queryColProperties", 
                               new Serializable[] { headerRow.getActionParamSetId(), headerRow.getParamId()});
        
        // pick the choice bean for this column position
        if(colCount == 1){
            // Positions 1, 2 and 3 map to the beans named IeuQfOne, IeuQfTwo and IeuQfThree, found
            // anywhere below the region bean.
            messageChoiceBean = 
                    (OAMessageChoiceBean)webBean.findIndexedChildRecursive("IeuQfOne");
        } else if(colCount == 2){
            messageChoiceBean = 
                    (OAMessageChoiceBean)webBean.findIndexedChildRecursive("IeuQfTwo");
        } else if(colCount == 3){
            messageChoiceBean = 
                    (OAMessageChoiceBean)webBean.findIndexedChildRecursive("IeuQfThree");
        } 
    	setColProperties(messageChoiceBean, appModule, colCount);
    }
    
    /**
     * Thin wrapper that sets one UI attribute on the bean.
     */
    private void setProperty(OAMessageChoiceBean messageChoiceBean, AttributeKey attributeKey, Object propertyValue){
        messageChoiceBean.setAttributeValue(attributeKey, propertyValue);
    }
    
    /**
     * Applies every row of UWQQfPropertiesVO to the given bean, starting from the first row.
     */
    private void setColProperties(OAMessageChoiceBean messageChoiceBean, OAApplicationModule appModule, int colCount){
        UWQQfPropertiesVORowImpl row = null;
        OAViewObject propertiesVO = (OAViewObject)appModule.findViewObject("UWQQfPropertiesVO");
        if(propertiesVO != null){
            // The cursor is rewound, because this view object is read again for each column.
            propertiesVO.reset();

            while(propertiesVO.hasNext()){
                row = (UWQQfPropertiesVORowImpl)propertiesVO.next();
                if(row != null){
                    setProperty(row, messageChoiceBean, appModule, colCount);
                }
            }
        }
    	
    }
    
    /**
     * Maps the row's property name to an action. HINT_TEXT sets the short description, PROMPT_TEXT
     * sets the prompt, LIST_QUERY goes to the module, and DEFAULT_VALUE sets the default. Other
     * names change nothing. The property name must be non-null, because equals is called on it.
     */
    private void setProperty(UWQQfPropertiesVORowImpl propertyRow,
                             OAMessageChoiceBean messageChoiceBean, 
                             OAApplicationModule appModule, int colCount){

        if(propertyRow.getPropertyName().equals("HINT_TEXT")){
            setProperty(messageChoiceBean, SHORT_DESC_ATTR, propertyRow.getPropertyValue());
        } else if(propertyRow.getPropertyName().equals("PROMPT_TEXT")){
            setProperty(messageChoiceBean, PROMPT_ATTR, propertyRow.getPropertyValue());
        } else if(propertyRow.getPropertyName().equals("HINT_TEXT")){
            setProperty(messageChoiceBean, REQUIRED_ATTR, Boolean.TRUE);
        } else if(propertyRow.getPropertyName().equals("LIST_QUERY")){
                String listQuery = propertyRow.getPropertyValue();
                // The column position is passed as a string. For column 2, the module receives the
                // list query together with "2".
                appModule.invokeMethod("initializeColQuery", new Serializable[] { listQuery, String.valueOf(colCount) });
        } else if(propertyRow.getPropertyName().equals("DEFAULT_VALUE")){
            setProperty(messageChoiceBean, DEFAULT_ATTR, propertyRow.getPropertyValue());
        }
    }
    
}
