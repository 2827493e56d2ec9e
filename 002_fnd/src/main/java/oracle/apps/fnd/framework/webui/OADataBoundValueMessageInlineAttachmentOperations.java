/*
 * Builds the client-side script for an inline attachment row: either a view action chosen by the
 * row's DatatypeId, or a showTextContentForMsgInline call. The second path finds the enclosing
 * attachment bean and the nearest container with a non-generated id. It packs the attachment's
 * region, user, primary keys, permissions and display style into one "::"-separated string. It
 * also reads filter and security settings from the transaction and stores the resulting where
 * clause back there before adding the server call details.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.domain.Number;

class OADataBoundValueMessageInlineAttachmentOperations extends OADataBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueMessageInlineAttachmentOperations.java 120.0.12020000.3 2016/02/22 09:07:23 developer1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  public OADataBoundValueMessageInlineAttachmentOperations(OAWebBeanData bean)
  {
    super(bean);
  }

  public OADataBoundValueMessageInlineAttachmentOperations(OAWebBeanData bean, String operation)
  {
    super(bean);
    mOperation = operation;
  }

  /**
   * Returns a StringBuffer rather than a String, or null when there is no rendering context, no
   * current row or no entity mapping.
   */
  public Object getValue(RenderingContext rc)
  {
    if(rc == null)
      return null;

    DataObject spotRow = getSource(rc);
    if(spotRow == null)
      return null;

    StringBuffer value = new StringBuffer();

    Object attchmntDataType =  spotRow.selectValue(rc,"DatatypeId");

    Object attId = spotRow.selectValue(rc,"AttachedDocumentId");
    // DatatypeId values 1, 2 and 5 are compared with equals against the row value, so the row must
    // hold oracle.jbo.domain.Number values for these checks to match.
    Number file = new Number(1);
    Number text = new Number(2);
    Number url = new Number(5);

    OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);

   // For VIEWTEXT on any type other than 1 or 2, type 5 gets the secure URL click script and every
   // other type gets the Adummy() call. Types 1 and 2 fall through to the inline text popup script
   // below.
   if( "VIEWTEXT".equals(mOperation) &&
       (!file.equals(attchmntDataType) ) &&
       (!text.equals(attchmntDataType)) )

    {
        if (attchmntDataType.equals(url))
        {
            String fileUrl = (String)spotRow.selectValue(rc, "Url");
            String urlStr = OAAttachmentUtils.GetSecureURLClickString(pageContext, fileUrl);

            // An empty secure URL string leaves the buffer empty, so the caller gets an empty
            // script rather than null.
            if (!"".equals(urlStr))
            {
                value.append(urlStr);
            }
    }
        else
        {
            value.append("Adummy()");
        }
        return value;
  }
    OAWebBeanAttachment attachment = null;

    // The bound bean may be the attachment itself or a descendant of it.
    if ( mOAWebBean instanceof OAWebBeanAttachment)
    {
      attachment = (OAWebBeanAttachment) mOAWebBean;
    }
    else
    {
      attachment =
        (OAWebBeanAttachment) OAWebBeanUtils.findParentByType(mOAWebBean,
          null, OAWebBeanAttachment.class);
    }


    String regionDivideStyle = "MESSAGE_INLINE_ATTACHMENT";

    UINode container;

    // Each pass moves uinode one container further up before testing its id, so a null id simply
    // continues upward. The loop stops at the first id that does not start with 'N' followed by a
    // digit; for example "N12" is skipped and "EmpRN" stops the walk.
    UINode uinode = attachment;

    // Walk up to the first container whose id is not a generated one ('N' followed by a digit)
    while (true)
    {

        uinode =
            OAWebBeanUtils.findParentByType(uinode, null,
                OAWebBeanContainer.class);
        container = uinode;

        String id = container.getID();

        // must have an id or skip it
        if (id == null)
        {
            continue;
        }

        char c = id.charAt(0);
        char c2 = id.charAt(1);

        if (c != 'N' || !Character.isDigit(c2))
        {
            break;
        }
    }

    OAWebBeanMetaData metaData =
      (OAWebBeanMetaData) attachment.getAttributeValue(META_DATA_CACHE_ATTR);

    Dictionary[] entityMapping = attachment.getEntityMappings();

    // regionKey prefixes every transaction key read below, so it must match the key used when
    // those values were stored.
    String regionKey =
        OAAttachmentUtils.getAttachRegKey(pageContext, attachment, metaData);

    if (entityMapping == null)
    {
        return null;
    }

    Hashtable[] entityHashTables =
        OAAttachmentUtils.convertEntityDictionaryToHashtable(entityMapping);

    // get base regionCode, we will append the primary keys to it
    String regionCode =
        OAAttachmentUtils.getUniqueKey(pageContext, entityHashTables,
            regionKey);


    // The first string argument is built as name::regionCode::regionKey::user::pk
    // values::insert::delete::update::autoCommit::MESSAGE_INLINE_ATTACHMENT, with pk values joined
    // by ':'.
    value.append("showTextContentForMsgInline(");
    value.append("this,\"");


    value.append(attachment.getUINodeName() + "::");

    value.append(regionCode + "::");

    value.append(regionKey + "::");

    value.append(pageContext.getUserName() + "::");

    // frsttime suppresses the ':' before the first value across all mappings. For example,
    // mappings whose keys hold "10" and "20" append "10:20".
    boolean frsttime = false;

    // Append the primary key values of every entity mapping, separated by ':'
    if (entityMapping != null)
    {
        for (int z = 0; z < entityMapping.length; z++)
        {
            String[] cols =
                (String[]) entityMapping[z].get("pkColumns");
            String[] vals = new String[5];

            for (int j = 0; j < cols.length; j++)
            {
                if (cols[j] != null)
                {
                    String[] tempVals =
                        (String[]) entityMapping[z].get("pkValues");

                    if (tempVals[j] != null)
                    {
                        vals[j] = tempVals[j].toString();
                    }

                    if (!frsttime)
                    {
                        frsttime = true;
                        value.append(vals[j]);
                    }
                    else
                    {
                        value.append(":" + vals[j]);
                    }
                }

            }
        }

    }

    String filterFiletype =
        (String) pageContext.getTransactionValue(regionKey +
            "fileTypedDisplayed");
    String filterStypeText =
        (String) pageContext.getTransactionValue(regionKey +
            "shortTextTypedDisplayed");
    String filterLtypeText =
        (String) pageContext.getTransactionValue(regionKey +
            "longTextTypedDisplayed");
    String filterUrlText =
        (String) pageContext.getTransactionValue(regionKey +
            "urlTypedDisplayed");

    Integer securityType =
        (Integer) pageContext.getTransactionValue(regionKey +
            "_SECURITY_TYPE");
    Integer securityId =
        (Integer) pageContext.getTransactionValue(regionKey +
            "_SECURITY_ID");

    String defaultCateoryEnabled =
    (String) pageContext.getTransactionValue(regionKey +
        "_DEFAULT_MISC_CATEGORY_ENABLED");
    // Permissions come from the first entity mapping only, even when several mappings contributed
    // keys.
    value.append("::" + entityMapping[0].get("insertAllowed"));
    value.append("::" + entityMapping[0].get("deleteAllowed"));
    value.append("::" + entityMapping[0].get("updateAllowed"));
    value.append("::" + attachment.isAutoCommitEnabled());
    value.append("::" + regionDivideStyle);


    // The filters, category flag and security settings feed the where clause that is stored per
    // attachment bean name for a later request to read.
    String where_clause =
        OAAttachmentUtils.buildWhereClauseForAttachmentVO(entityHashTables,defaultCateoryEnabled,
                                                          filterFiletype,
                                                          filterStypeText,
                                                          filterLtypeText,
                                                          filterUrlText,
                                                          securityType,securityId);

    //if where clause is not null then add it to the transaction
    if ((where_clause != null) && (!"".equals(where_clause)))
    {
        pageContext.putTransactionValue(
            "VIEW_WHERE_CLAUSE_" +
                       attachment.getUINodeName(), where_clause);
    }

    String rootAm =
        pageContext.getRootApplicationModule().getDefFullName();


    // Closes the first quoted argument and adds the root application module's full definition name
    // as the second.
    value.append("\"," + "\"" + rootAm + "\"," );
    final String launchTextAttachAMkey = "ATTACHREST";
    String attachAM = OARESTUtil.prepareRFUrl(pageContext, launchTextAttachAMkey);
    String readOnlyCustomUrl = attachAM + "&isReadOnlyCustomPopup=Y";

    value.append("\"_\"");
    // Passes the id of the container the earlier walk stopped at.
    value.append(",\""+uinode.getAttributeValue(rc, ID_ATTR)+"\"");

    value.append(",\""+pageContext.getUserId()+"\"");
    value.append(",\""+readOnlyCustomUrl+"\"");

    // The attached document id is unquoted, and "return false;" stops the browser's default action
    // after the call.
    value.append("," + attId.toString() + ");");

    value.append("return false;");

    return value;
  }

  private String mOperation;

}
