package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Controller that lays out the workflow process context: item type,
 * status, start and end dates.
 */
public class MonitorContextCO extends OAControllerImpl
{
  public static final String RCS_ID = 
      "$Header: MonitorContextCO.java 120.0 2005/05/07 11:45:27 builduser ship $";
  /**
   * Evaluated during class initialization, so the header is registered on the first use of this
   * controller.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    
    //Creating a Row Layout Bean 
    OARowLayoutBean rowLayoutBean = (OARowLayoutBean)
                                   createWebBean(pageContext, "ROW_LAYOUT");
    webBean.addIndexedChild(rowLayoutBean);
    
    //Creating Cell Format Beans and add them to Row Layout Bean 
    OACellFormatBean leftCellBean = (OACellFormatBean)
                                      createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean rightCellBean = (OACellFormatBean)
                                      createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean leftSpacerCellBean = (OACellFormatBean)
                                            createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean rightSpacerCellBean = (OACellFormatBean)
                                            createWebBean(pageContext, "CELL_FORMAT");
    // Children are added left to right: spacer, left table, spacer, right table. This gives two
    // columns, each preceded by a spacer.
    rowLayoutBean.addIndexedChild(leftSpacerCellBean);                                        
    rowLayoutBean.addIndexedChild(leftCellBean);
    rowLayoutBean.addIndexedChild(rightSpacerCellBean);
    rowLayoutBean.addIndexedChild(rightCellBean);
    
    //Creating two Table Beans and add to CellFormat beans left and right respectively
    OATableLayoutBean leftTableBean = (OATableLayoutBean) 
                                        createWebBean(pageContext, "TABLE_LAYOUT");
    OATableLayoutBean rightTableBean = (OATableLayoutBean) 
                                        createWebBean(pageContext, "TABLE_LAYOUT");
    leftCellBean.addIndexedChild(leftTableBean);
    rightCellBean.addIndexedChild(rightTableBean);
    
    //Creating the spacer cell shared by both spacer cell format beans
    OASpacerCellBean spacerCellBean = (OASpacerCellBean)
                                            createWebBean(pageContext, "SPACER_CELL");
    // One spacer cell instance is placed under both spacer cells, so any change to it shows in
    // both columns.
    leftSpacerCellBean.addIndexedChild(spacerCellBean);
    rightSpacerCellBean.addIndexedChild(spacerCellBean);
    
    //Creating the StyledTextBeans which are the children of the Table Beans
    OAMessageStyledTextBean itemTypeDisplayNameBean = (OAMessageStyledTextBean)
                                                   createWebBean(pageContext,webBean,"WfItemTypeDisplayName");
    OAMessageStyledTextBean processStatusBean = (OAMessageStyledTextBean)
                                                    createWebBean(pageContext,webBean,"WfProcessStatus");
    OAMessageStyledTextBean processStartBean = (OAMessageStyledTextBean)
                                                    createWebBean(pageContext,webBean,"WfProcessStart");
    OAMessageStyledTextBean processEndBean = (OAMessageStyledTextBean)
                                                    createWebBean(pageContext,webBean,"WfProcessEnd");
    OASpacerRowBean spacerRowBean = (OASpacerRowBean)
                                                    createWebBean(pageContext,"SPACER_ROW");
                                                    
    //Adding the StyleTextBeans to respective Table Layout Beans
    leftTableBean.addIndexedChild(itemTypeDisplayNameBean);
    // One spacer row instance separates the rows in both tables, so any change to it affects both.
    leftTableBean.addIndexedChild(spacerRowBean);
    leftTableBean.addIndexedChild(processStatusBean);
    
    rightTableBean.addIndexedChild(processStartBean);
    rightTableBean.addIndexedChild(spacerRowBean);
    rightTableBean.addIndexedChild(processEndBean);
                          
                           
    // Before this region renders, the master view usage name must already be stored in the
    // transaction under "WF_MASTER_VO". All four fields read from that one view usage. If the
    // value is absent, null is set on each bean.
    String masterViewUsageName = (String)
    pageContext.getTransactionValue("WF_MASTER_VO");
    
    itemTypeDisplayNameBean.setViewUsageName(masterViewUsageName);
    processStatusBean.setViewUsageName(masterViewUsageName);
    processStartBean.setViewUsageName(masterViewUsageName);
    processEndBean.setViewUsageName(masterViewUsageName);
    
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    // No form handling is done beyond the superclass.
    super.processFormRequest(pageContext, webBean);
  }

}
