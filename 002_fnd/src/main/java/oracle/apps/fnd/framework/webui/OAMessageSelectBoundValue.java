package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.laf.base.xhtml.TableUtils;

/**
 * Data-bound value that builds a message naming a component by its prompt. Inside a table the
 * message also names the current row's header value.
 */
public class OAMessageSelectBoundValue extends OADataBoundValue 
{
  public static final String RCS_ID = "$Header: OAMessageSelectBoundValue.java 120.0.12020000.7 2018/11/12 11:18:36 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // --------------------------Member Variables---------------------------
  private OAWebBean promptBean = null;
  /**
   * Both keys are looked up under productCode. The normal key takes a PROMPT token; the in-table
   * key takes COLNUMHEADER and ROWHEADER tokens.
   */
  private String normalMessageKey = null;
  private String messageInTableKey = null;
  private String productCode = null;

  /**
   * When set, this overrides the prompt, short description and ID, but not a column header found
   * inside an advanced table.
   */
  private String promptMessage = null;

  //-------------------------Constructor---------------------------------
  public OAMessageSelectBoundValue(OAWebBean ownerBean,
                                  OAWebBean promptBean,
                                  String productCode, 
                                  String normalMessageKey,
                                  String messageInTableKey)
  {
    super(ownerBean);
    
    this.normalMessageKey = normalMessageKey;
    this.messageInTableKey = messageInTableKey;
    this.promptBean = promptBean;
    this.productCode = productCode;
  }

  public void setPromptMessage(String message)
  {
    this.promptMessage = message;
  }

  /**
   * Inside an advanced table the walk starts at the prompt bean's parent and climbs until it
   * reaches a column or the table. A null parent is not checked, so the prompt bean must lie
   * within the table. A column yields its header text, or "" when it has none.
   */
  public String selectPromptMessage(RenderingContext pageContext,
                                    OAWebBean ownerBean)
  {
    OAWebBean prompterBean = (OAWebBean) promptBean.getAttributeValue(pageContext,
                                                       PARENT_BEAN);
    String promptMessage = "";
    if (ownerBean instanceof OAAdvancedTableBean)
    {
      // if the table is a Columnar or a Multicolumn Table, the
      // message is picked up from the headerBean
      while (true)
      {
        if (prompterBean instanceof OAColumnBean)
        {
          OASortableHeaderBean headerBean = (OASortableHeaderBean) ((OAColumnBean)prompterBean).getColumnHeader();
          if (headerBean != null)
            promptMessage = (String)headerBean.getAttributeValue(pageContext, TEXT_ATTR);
          break;
        }
        else if (prompterBean instanceof OAAdvancedTableBean)
        {
          break;
        }          
        else
          prompterBean = (OAWebBean) prompterBean.getAttributeValue(pageContext,
                                                       PARENT_BEAN);
      }
      if (prompterBean instanceof OAColumnBean)
      {
        if (promptMessage != null)
          return promptMessage;
        else        
          return "";
      }
    }

    // If a prompt message was set explicitly, return it
    if (this.promptMessage  != null){
       return this.promptMessage; 
    }
       
    
    // Outside a column the order is: the explicit message, then PROMPT_ATTR, then the short
    // description, then the ID.
    String prompt = (String) promptBean.getAttributeValue(pageContext, PROMPT_ATTR);
    if (prompt != null)
    {
      return prompt;
    }

    
    prompt = promptBean.getShortDesc();
    if (prompt != null)
      return prompt;

       // At this point, we have no normal prompt from the dev, and there is no prompt
    // in the table's column header.  Use the id instead (which won't be loc'ed, by the
    // way...)
    return (String) promptBean.getAttributeValue(pageContext, ID_ATTR);
  }
  
  /**
   * Follows the first indexed child down to a leaf. A switcher leaf resolves to its selected
   * child, so its CHILD_NAME_ATTR must be set.
   */
  private OAWebBean findLeafNode(RenderingContext pageContext, 
                                 OAWebBean colBean)
  {
    if (colBean.getIndexedChildCount(pageContext) > 0)
    {
      return findLeafNode(pageContext, (OAWebBean)colBean.getIndexedChild(pageContext, 0));
    }
    else
    {
      // If the leaf node is a switcher, use its selected child.
      if (colBean.getLocalName().equals("switcher"))
      {
          String cName = (colBean.getAttributeValue(pageContext, UIConstants.CHILD_NAME_ATTR)).toString();
          return (OAWebBean)colBean.getNamedChild(pageContext, cName);
      }
      else
        return colBean;
    }
  }

  public Object getValue(RenderingContext pageContext)
  {
    Object value = null;
    OAWebBean parentBean = getParent(mOAWebBean);

    // Without a rendering context there is no page context for message lookup. In that case only
    // the bare prompt is returned, and only outside a table; otherwise the result is null.
    if (pageContext == null)
    {
        if (null != parentBean && !(parentBean instanceof OAWebBeanTable))
          value = selectPromptMessage(pageContext, parentBean);
      
      return value;
    }
   OAPageContext oapagecontext = OARenderingContext.getOAPageContext(pageContext);
    DataObject fullDataObject = pageContext.getCurrentDataObject();
    String labelOfPasswordComp = "";
     
      labelOfPasswordComp = selectPromptMessage(pageContext, parentBean);

    String rowHeaderValue = null;
    // Inside a table, the message also names the row header value
    if (parentBean instanceof OAWebBeanTable)
    {
        // The row header column comes from ROW_HEADER_COL when that is set. With accessibility
        // profile "S" it falls back to the column at TableUtils' default index.
        String rowHeaderCol = (String)parentBean.getAttributeValue(pageContext, ROW_HEADER_COL);
        String rowHeaderAttr = null;
        // With accessibility profile "S", fall back to the default row header column
        String accessFeatureOn = oapagecontext.getProfile("ICX_ACCESSIBILITY_FEATURES");
        // CASE: <Table> property RowHeaderCol is defined
        if (rowHeaderCol != null && !rowHeaderCol.equals(""))
        {
            OAWebBean srcItemBean = 
              parentBean.findIndexedChildRecursive(rowHeaderCol);
            if (srcItemBean != null)
            {
              rowHeaderAttr = (String)findLeafNode(pageContext,
                                                    srcItemBean).getAttributeValue(pageContext, VIEW_ATTRIBUTE_NAME);
            }
         }
         else if (accessFeatureOn != null && ("S").equals(accessFeatureOn))
           {
             OAWebBean srcItemBean = 
                     (OAWebBean)parentBean.getIndexedChild(TableUtils.getDefaultRowHeaderColNum().intValue());                        //Read the column index from TableUtils
             rowHeaderAttr = (String)findLeafNode(pageContext,
                                                  srcItemBean).getAttributeValue(pageContext, VIEW_ATTRIBUTE_NAME);
           }  
       // If a row header attribute was found, read its value from the current row
       if (rowHeaderAttr != null && fullDataObject != null)
       {
          // Concatenating with "" never yields null. So once an attribute and a row exist, the
          // in-table message is used, even when the cell value is null.
          rowHeaderValue = "" +
          fullDataObject.selectValue(pageContext, rowHeaderAttr);
       }

       if(rowHeaderValue == null)
       {
         MessageToken[] tokens = { new MessageToken("PROMPT", labelOfPasswordComp) };
         value = 
           oapagecontext.getMessage(this.productCode, 
                                    this.normalMessageKey, tokens);

       }
       else
       {
         MessageToken[] tokens = 
         { new MessageToken("COLNUMHEADER", labelOfPasswordComp), 
           new MessageToken("ROWHEADER", rowHeaderValue)};
         value = 
           oapagecontext.getMessage(this.productCode, 
                                    this.messageInTableKey, tokens);
       }
       return value;
    }
    else
    {
      MessageToken[] tokens = 
       { new MessageToken("PROMPT", labelOfPasswordComp) };
      value = oapagecontext.getMessage(this.productCode, 
                                     this.normalMessageKey, tokens);
    }
    return value;
  }

    /**
     * Returns the nearest table ancestor if there is one, else the direct parent.
     */
    private OAWebBean getParent(OAWebBean OABean)
  {
    // The UI hierarchy only gets set up at the value get time, or maybe result 
    // getting time; it might not be available at any other time.
    OAWebBean owner = OABean;

    // Look for a parent of type OATable
    OABean = (OAWebBean) OAWebBeanUtils.findParentByType(OABean, null, 
                                                         OAWebBeanTable.class);
    
    // Not inside a table: use the direct parent
    if (OABean == null)
    {
        OABean = (OAWebBean) owner.getAttributeValue(PARENT);
    }
        
    return OABean;
  }

}
