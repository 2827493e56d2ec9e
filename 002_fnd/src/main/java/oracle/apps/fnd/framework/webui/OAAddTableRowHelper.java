package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableFooterBean;

/**
 * AddTableRow Bean helper.
 */ 
public class OAAddTableRowHelper extends OAWebBeanHelper
{
    public static final String  RCS_ID="$Header: OAAddTableRowHelper.java 120.6.12020000.10 2020/02/24 09:52:45 spunam ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * ID prefix for the per-table focus function script. The table UI node name is appended after
     * "_".
     */
    static final String FOCUS_JAVASCRIPT_FUNC = "OaFocusJavascriptFunc";
    /**
     * ID prefix for the per-request call script. The table name is appended after ":".
     */
    public static final String FOCUS_JAVASCRIPT_CALL = "OaFocusJavascriptCall";

    public OAAddTableRowHelper()
    {
    }

    /**
     * Creates the AddTableRow bean, from the metadata when it is given.
     */
    @Override
      protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData metaData, String uiName)
    {
        OAWebBean retWebBean = new OAAddTableRowBean();
        if (metaData != null) {
            setMetaDataProperties(pageContext, retWebBean, metaData, uiName);
        }
        else {
            OAWebBeanHelper.createAndSetUINodeName(pageContext, retWebBean, uiName);
        }

        return retWebBean;
    }

    /**
     * jrad is provided. Explicitly set the unique properties of this Bean based on jrad attributes
     * To see these attributes, see the jrad.
     */
    @Override
       protected void setMetaDataProperties(OAPageContext pageContext,
                                        OAWebBean parentWebBean,
                                        OAWebBeanMetaData cachedMetaData,
                                        String uiName)
    {
    super.setMetaDataProperties(pageContext, parentWebBean, cachedMetaData, uiName);

    OAAddTableRowBean thisBean = (OAAddTableRowBean)parentWebBean;

      MDSContext mdsContext = pageContext.getMDSContext();
      
      MElement bean = cachedMetaData.getJRADMElement(mdsContext);

      String text = (String) bean.getAttributeValue(mdsContext, TEXT_ATTR);
      // Both null and empty text leave the bean's default text.
      if (text != null && !"".equals(text))
        thisBean.setText(text);

      Boolean autoInsertion = (Boolean)bean.getAttributeValue(mdsContext, AUTO_INSERTION);
      if (autoInsertion != null)
        thisBean.setAttributeValue(AUTO_INSERTION, autoInsertion);

      Integer rows = (Integer) bean.getAttributeValue(mdsContext, ROWS_ATTR);
			if (rows != null)
				thisBean.setRows(rows.intValue());

    }

    /**
     * Handle any special processRequest needs.
     * 
     * When the bean is inside a table, a script bean with a function that puts focus on the
     * last inserted row is created once per table, and a second script bean that calls it
     * is added to the table's parent.
     */
    @Override
      public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        OAAddTableRowBean addTableRowBean = (OAAddTableRowBean)webBean;
        OAWebBeanBaseTable table = (OAWebBeanBaseTable)OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanBaseTable.class);
        if (table != null) 
        {
        	table.setProxied(true);
	        int nRows = addTableRowBean.getRows();
	        // Fewer than one row is treated as one. The script focuses index length minus nRows,
	        // so with 10 rows after adding 3 it focuses index 7, the first new row.
	        if (nRows < 1)
	          nRows = 1;

	        //IF THE BEAN IS INSIDE A TABLE...
	        //get the table name and its uinodename
	        String tableName = table.getName();
	        String tableUINodeName = table.getUINodeName();

	        //Create a ScriptBean to hold the table and uinodename sensitive javascript
	        //IF it is not already created.

	        //make the id of the scriptbean wrt to table uinodename
	        StringBuffer scriptId = new StringBuffer(this.FOCUS_JAVASCRIPT_FUNC);
	        scriptId.append("_").append(tableUINodeName);
	       
	        OAWebBean rootWebBean = ((OAPageContextImpl)pageContext).getRootWebBean();
	        
	        // Only the root bean's indexed children are searched for an existing function script.
	        OAScriptBean scriptWebBean = (OAScriptBean)rootWebBean.findIndexedChild(scriptId.toString());
	        //If the scriptWebBean is not created...
	        if (scriptWebBean == null)
	        {
	           //Create a Script bean
	           scriptWebBean = (OAScriptBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
	                                                                           "SCRIPT_BEAN");
	
	          //set the script bean id as the function name
	          //Note that the function name uses the table UI NodeName and thus they are unique.
	          scriptWebBean.setID(scriptId.toString());
	          scriptWebBean.setUINodeName(scriptId.toString());
	          //build javascript
	          StringBuffer scriptText = new StringBuffer();
	          // The table UI node name in the function name gives each table its own function.
	          scriptText.append("function _setFocusAfterAddRows")
			    .append("_").append(tableUINodeName).append("(tableName, childName) ");
          // Cancels any pending focus timers first. When PPR full-load timers exist, it also
          // cancels the one whose index is stored in this table's scrollDiv timerIdx attribute.
          scriptText.append("{ if((typeof(focusScriptTimeout1) != 'undefined') && (focusScriptTimeout1 != null)) {  clearTimeout(focusScriptTimeout1); }  if( " + 
                "(typeof(focusScriptTimeout2) != 'undefined') && (focusScriptTimeout2 != null)) {  clearTimeout(focusScriptTimeout2); } if((typeof(pprFullLoadTimer) != 'undefined')" + 
                " && (pprFullLoadTimer != null) && (pprFullLoadTimer.length > 0)) { var scrollDivElem = document.getElementById('scrollDiv:");
          scriptText.append(tableUINodeName + "'); if(scrollDivElem != null){   var timerIdxVal = scrollDivElem.getAttribute('timerIdx'); if(timerIdxVal != null) { clearTimeout(pprFullLoadTimer[parseInt(timerIdxVal)]); } }} ");
          // A list-view handler runs first when it is defined. TableProxy is used only if that
          // handler is absent or returns false.
          scriptText.append("if ((typeof(_setFocusAfterAddRows_listview) == 'undefined') || !_setFocusAfterAddRows_listview('" + tableUINodeName + "', childName)) {")
			    .append("var proxy = new TableProxy(tableName);")
			      .append("var tableLength = proxy.length; ")
                                .append("var myElement = proxy.getFormElement(childName, tableLength - ")
                                .append(nRows)
			      .append("); myElement.focus(); } }");
          scriptWebBean.setText(scriptText.toString());
          
          
          /* Inside a sub tab layout the focus script goes to the enclosing container
           * (or to the sub tab layout for a table footer); otherwise to rootWebBean
          */
          OAWebBean subTabLayoutBean = (OAWebBean) OAWebBeanUtils.findParentByType(webBean, "SUB_TAB_LAYOUT", null);
          // Inside a sub tab layout, the script goes to the nearest container, or to the sub tab
          // layout when that container is a table footer. If no container is found, it is added
          // nowhere.
          if(subTabLayoutBean != null){
              OAWebBean containerBean = (OAWebBean)OAWebBeanUtils.findParentByType(webBean, null, OAWebBeanContainer.class);
              if(containerBean != null){
                  if (containerBean instanceof OATableFooterBean){
                    subTabLayoutBean.addIndexedChild(scriptWebBean);
                  }else{
                    containerBean.addIndexedChild(scriptWebBean);
                  }
              }
          }
          else{
        	rootWebBean.addIndexedChild(scriptWebBean);
	          }
	        }

	        // Get the fwk parent of the table that we're proxying. If it has none
	        // and we're not in embedded mode, use the root web bean.
	        OAWebBean tableFwkParentBean = (OAWebBean)table.getAttributeValue(PARENT);
	        // The root bean stands in for a missing parent only outside embedded mode.
	        if( (tableFwkParentBean == null) && ! "Y".equals(pageContext.getEmbeddedMode())) {
	          tableFwkParentBean = rootWebBean;
	        }
	
	        //If the table that we're proxying has a parent of switcherBean
	        //then then we need to place the "function call" on the parent of that.
	        if (tableFwkParentBean instanceof OASwitcherBean) {
	          // A switcher parent is skipped by one level, so the call script is added to the
	          // switcher's own parent.
	          tableFwkParentBean = (OAWebBean)tableFwkParentBean.getAttributeValue(PARENT);
	        }
	
	        //Create a new script bean and set a special scriptbean javascript that
	        //calls the table specific javascript.
	        OAScriptBean newScriptWebBean = (OAScriptBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SCRIPT_BEAN");
	        //create the calling function
	        OABoundValueTableCellFocusJS script = new OABoundValueTableCellFocusJS(scriptWebBean, table);  
	        
	        //set the id of the javascript call scriptbean to "OaFocusJavascriptCall:<table name>"
	        StringBuffer scriptCallId = new StringBuffer(this.FOCUS_JAVASCRIPT_CALL);
	        scriptCallId.append(":").append(tableName);
	        newScriptWebBean.setID(scriptCallId.toString());
	        newScriptWebBean.setUINodeName(scriptCallId.toString());
	
	        //Add javascript
	        newScriptWebBean.setAttributeValue(TEXT_ATTR, script);
	
	        if (tableFwkParentBean != null)
	          tableFwkParentBean.addIndexedChild(newScriptWebBean);
	       }
       }
}
