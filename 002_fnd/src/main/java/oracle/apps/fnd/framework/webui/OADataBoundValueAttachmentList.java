package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAAttachmentImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;

/**
 * Builds the client script for an attachment list. It calls showFiles or showFilesForMsgInline
 * with a "::"-separated descriptor, followed by the application module name, container id, user id
 * and read-only URL. The script ends with "return false" so the link itself does not navigate.
 */
class OADataBoundValueAttachmentList extends OADataBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueAttachmentList.java 120.17.12020000.9 2016/10/10 10:24:55 spunam ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");

  public OADataBoundValueAttachmentList(
    OAWebBeanData webBean
    )
  {
    super(webBean);
  }

  public Object
  getValue(
    RenderingContext renderingContext)
  {
    if (renderingContext == null)
      return null;

    DataObject selectedRow = getSource(renderingContext);

    if(selectedRow == null)
      return null;

    OAWebBeanAttachment attachBean = null;

    OAPageContext oaPageContext = OARenderingContext.getOAPageContext(renderingContext);

    if (mOAWebBean instanceof OAWebBeanAttachment)
      attachBean = (OAWebBeanAttachment) mOAWebBean;
    else
      attachBean = (OAWebBeanAttachment) OAWebBeanUtils.findParentByType(mOAWebBean,null,OAWebBeanAttachment.class);


    //
    String attachStyleParam = "MESSAGE_INLINE_ATTACHMENT";
    UINode obj = null;
    // Image beans pass their enclosing table. Link and inline beans pass the nearest container
    // whose id does not start with N and a digit. The chosen node's id is sent to the script
    // below.
    if ((attachBean instanceof OAAttachmentImageBean))
    {
      attachStyleParam = "ATTACHMENT_IMAGE";
      obj = OAWebBeanUtils.findParentByType(attachBean,null,OAWebBeanTable.class);
    }

    else
    {
      if ((attachBean instanceof OAMessageAttachmentLinkBean))
      {
        attachStyleParam="ATTACHMENT_LINK";
        obj = attachBean;

        // walk up the parent tree to the first container whose ID
        // does not start with 'N' followed by a digit
        while(true)
        {
          // A container without an id is skipped and the walk continues upward.
          obj = (UINode) OAWebBeanUtils.findParentByType(obj,null,OAWebBeanContainer.class);
          String lId = obj.getID();
          if (lId != null)
          {
            char lChar = lId.charAt(0);
            char lNChar = lId.charAt(1);
            if (lChar != 'N' || !Character.isDigit(lNChar))
            {
              break;
            }
          }
        } /* end-while(true) */
      } /* end-else */
      else
      {
        attachStyleParam="MESSAGE_INLINE_ATTACHMENT";
          obj = attachBean;

        // walk up the parent tree to the first container whose ID
        // does not start with 'N' followed by a digit
        while(true)
        {
          obj = (UINode) OAWebBeanUtils.findParentByType(obj,null,OAWebBeanContainer.class);
          String lId = obj.getID();
          if (lId != null)
          {
            char lChar = lId.charAt(0);
            char lNChar = lId.charAt(1);
            if (lChar != 'N' || !Character.isDigit(lNChar))
            {
              break;
            }
          }
        } /* end-while(true) */
      } /* end-else */
    } /* end-else */

    StringBuffer temp = new StringBuffer();

    OAWebBeanMetaData oawbmd = (OAWebBeanMetaData) attachBean.getAttributeValue(META_DATA_CACHE_ATTR);
    Dictionary[] entityMappings = attachBean.getEntityMappings();
    String attachRegKey = OAAttachmentUtils.getAttachRegKey(oaPageContext, attachBean, oawbmd);

    // nothing to show without entity mappings
    if (entityMappings == null)
    {
        return null;
    }

    // Each mapping gets its pkValues from the current row. The mappings are changed in place and
    // also returned.
    Dictionary[] entityMappingsWithKey = updatePrimaryKeyValues(renderingContext,  selectedRow, entityMappings);  
    Hashtable[] entityMappingsWithKeyHash = OAAttachmentUtils.convertEntityDictionaryToHashtable(entityMappingsWithKey);

    String uniqueKeyValue = OAAttachmentUtils.getUniqueKey(oaPageContext, entityMappingsWithKeyHash, attachRegKey);

    if ((attachBean instanceof OAMessageInlineAttachmentBean))
    {
      // Inline attachments call showFilesForMsgInline, which also receives the read-only
      // descriptor appended near the end.
      temp.append("showFilesForMsgInline(this,\"");
    }
    else
    {
        temp.append("showFiles(this,\"");
    }

    // Unique Key to identify section uniquely on same page
    // now uniquely identified by parent cached container id
    temp.append(attachBean.getUINodeName() + "::");

    // Unique Key to identify entity mapped to each attachment section
    // (since there may be multiple sections on the same page for same
    //  entity)
    temp.append(uniqueKeyValue + "::");

    temp.append(attachRegKey + "::");


    temp.append(oaPageContext.getUserName() + "::");


    //Append all the key values from entity maps
    if (entityMappingsWithKey != null)
    {
      // append all the k values
      boolean firstKey = false;
      for (int i=0; i<entityMappingsWithKey.length; i++)
      {
        String[] pkColumns = null;
        String[] pkValues = null;

        // Keys from all mappings are joined with single colons into one list. For example, keys 10
        // and 20 in one mapping and 30 in the next give "10:20:30". A missing value appears as the
        // text "null".
        pkColumns = (String[]) entityMappingsWithKey[i].get("pkColumns");

        pkValues = new String[5];

          for (int k = 0; k < pkColumns.length; k++)
          {
              if (pkColumns[k] == null) continue;

              String temporary = null;
              String[] pkValues_f = (String[]) entityMappingsWithKey[i].get("pkValues");
              temporary = pkValues_f[k];
              if (temporary != null)
                  pkValues[k] = temporary.toString();


              // Only the very first key across all mappings is written without a leading colon.
              if (firstKey == false){
                  firstKey = true;
                  temp.append(pkValues[k]);
              }
              else
                  temp.append(":"+pkValues[k]);
          } //end for
      } // end for loop
    } // end if

    // read the display and security settings cached for this region
    String attachmentsDisplayed = null;
    String shortTextTypeDisplayed = null;
    String longTextTypeDisplayed = null;
    String urlTypeDisplayed = null;
    Integer dm_securityType = null;
    Integer dm_securityId = null;
    
    // misc category display flag from the transaction
    String displayMiscCategory = null;

    // These settings are read from the transaction under keys prefixed by attachRegKey. They match
    // only values stored under the same key.
    attachmentsDisplayed = (String)oaPageContext.getTransactionValue(attachRegKey+"fileTypedDisplayed");
    shortTextTypeDisplayed = (String)oaPageContext.getTransactionValue(attachRegKey+"shortTextTypedDisplayed");
    longTextTypeDisplayed = (String)oaPageContext.getTransactionValue(attachRegKey+"longTextTypedDisplayed");
    urlTypeDisplayed = (String)oaPageContext.getTransactionValue(attachRegKey+"urlTypedDisplayed");
    dm_securityType = (Integer) oaPageContext.getTransactionValue(attachRegKey+"_SECURITY_TYPE");
    dm_securityId = (Integer) oaPageContext.getTransactionValue(attachRegKey+"_SECURITY_ID");
    displayMiscCategory = (String)oaPageContext.getTransactionValue(attachRegKey+"_DEFAULT_MISC_CATEGORY_ENABLED");
    
   
    
    boolean lDocCatalogEnabled = attachBean.isDocumentCatalogEnabled();

    // append insert, update, delete allowed flags
    temp.append("::");
    // The insert, delete and update flags come from the first mapping only.
    temp.append(entityMappingsWithKey[0].get("insertAllowed"));
    temp.append("::");
    temp.append(entityMappingsWithKey[0].get("deleteAllowed"));
    temp.append("::");
    temp.append(entityMappingsWithKey[0].get("updateAllowed"));

    //append the flag for the properties of Auto commit enabled
    temp.append("::");
    temp.append(attachBean.isAutoCommitEnabled());

    //form the attachment style
    temp.append("::");
    temp.append(attachStyleParam);

    //form the document catalog enabled paramter
    temp.append("::");
    temp.append(lDocCatalogEnabled + "");
    
    // The clause is stored under VIEW_WHERE_CLAUSE_ plus the bean name. A null or empty clause is
    // not stored, so any earlier value for that name stays.
    String whereClause = OAAttachmentUtils.buildWhereClauseForAttachmentVO(entityMappingsWithKeyHash, displayMiscCategory, attachmentsDisplayed, shortTextTypeDisplayed, longTextTypeDisplayed, urlTypeDisplayed, dm_securityType, dm_securityId);
    if (whereClause != null && !"".equals(whereClause))
    {
        oaPageContext.putTransactionValue ("VIEW_WHERE_CLAUSE_" + attachBean.getUINodeName(), whereClause);
    }
    String amDef = oaPageContext.getRootApplicationModule().getDefFullName();
    
    // Closes the descriptor string and passes the root application module definition name as the
    // next argument.
    temp.append("\",\"" + amDef + "\",");
    String urlString = OARESTUtil.prepareRFUrl(oaPageContext, "ATTACHREST");
    String readOnlyCustomUrlString = urlString + "&isReadOnlyCustomPopup=Y";

    // A fixed "_" fills this argument position.
    temp.append("\"_\"");

    //pass the id of the container node
    temp.append(",\"" + obj.getAttributeValue(renderingContext, ID_ATTR) + "\"");


    //append the user id
    temp.append(",\"" + oaPageContext.getUserId() + "\"");

    //append the read only URL
    temp.append(",\"" + readOnlyCustomUrlString + "\"");


    // does this need to be rendered inside the message
    if (((attachBean instanceof OAMessageInlineAttachmentBean)))
    {
      // now append the attach read-only version

      // uniquely identified by parent cached container
      temp.append(",\"");
      // The read-only descriptor repeats section name, unique key, registration key, user and key
      // list in the same order as the first descriptor.
      temp.append(attachBean.getUINodeName() + "::");


      temp.append(uniqueKeyValue + "::");
      temp.append(attachRegKey + "::");
      temp.append(oaPageContext.getUserName() + "::");

      //append the k values
      boolean firstKey = false;
      if (entityMappingsWithKey != null)
      {
        for (int i=0; i<entityMappingsWithKey.length; i++)
        {
          String[] pkColumns = null;
          String[] pkValues = null;

          pkColumns = (String[]) entityMappingsWithKey[i].get("pkColumns");

          pkValues = new String[5];

          for (int k = 0; k < pkColumns.length; k++)
          {
              if (pkColumns[k] == null) continue;
              String temporary = null;
              String[] pkValues_f = (String[]) entityMappingsWithKey[i].get("pkValues");
              temporary = pkValues_f[k];
              if (temporary != null)
                  pkValues[k] = temporary.toString();

              if (firstKey == false){
                  firstKey = true;
                  temp.append(pkValues[k]);
              }
              else
                  temp.append(":"+pkValues[k]);
          } //end for
          } // end for loop
      } // end if

      temp.append("::");
      // A fixed "_" slot comes before the refresh container id.
      temp.append("_::");

      // append the refresh table Id attribute
      temp.append(obj.getAttributeValue(renderingContext, ID_ATTR));

      // append the attachment style
      temp.append("::");
      temp.append(attachStyleParam);

      //append the document catalog enabled parameter
      temp.append("::");
      temp.append(lDocCatalogEnabled+ "");

      //pass the default inline attachment type to JavaScript.
      temp.append("::");
      temp.append(attachBean.getDefaultInlineAttachmentType());

      temp.append("::");
      temp.append(attachBean.isShortTextTypeDisplayed());

      temp.append("::");
      temp.append(attachBean.isLongTextTypeDisplayed());

      temp.append("::");
      temp.append(attachBean.isFileTypeDisplayed());

      temp.append("::");
      temp.append(attachBean.isUrlTypeDisplayed());
      
      temp.append("::");
      temp.append(readOnlyCustomUrlString+"\"");

    } // end if for the Inline render style

    //
    temp.append(");return false;");
    // The StringBuffer is returned as is, not converted to a String.
    return temp;
  }
  
  /**
   * Looks up every pkColumns entry on selectedRow and stores the values under "pkValues". The
   * values array has the same length and positions as pkColumns, so a null column leaves a null
   * entry. Every mapping must hold pkColumns.
   */
  public static Dictionary[] updatePrimaryKeyValues(RenderingContext renderingContext, 
                  DataObject selectedRow, Dictionary[] entityMappings)
  {
      //iterate through entity mappings and update pkValues
      for (int i=0; i<entityMappings.length; i++)
      {
        String[] pkColumns = null;
        String[] pkValues = null;
        
        pkColumns = (String[]) entityMappings[i].get("pkColumns");
        pkValues = new String[pkColumns.length];             
        for (int k = 0; k < pkColumns.length; k++)
        {
            if (pkColumns[k] == null) 
                continue;
            
            // flag the value lookup as an inline attachment image lookup
            // and remove the flag again afterwards
            OAPageContext oaPageContext = OARenderingContext.getOAPageContext(renderingContext);
            oaPageContext.putParameter("INLINE_ATTACHMENT_IMAGE", "true");
            Object valObj = selectedRow.selectValue(renderingContext, pkColumns[k]);
            oaPageContext.removeParameter("INLINE_ATTACHMENT_IMAGE"); 
            // A value equal to the string "null" is treated as missing, just like a real null.
            if (valObj != null && !valObj.equals("null"))
              pkValues[k] = valObj.toString();
        }
        entityMappings[i].put("pkValues", pkValues);
      }
    
    return entityMappings;
  } 
}
