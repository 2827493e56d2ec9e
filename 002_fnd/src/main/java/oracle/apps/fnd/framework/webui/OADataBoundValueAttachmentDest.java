package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAAttachmentImageBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.data.DataObject;

/**
* Supplies the submit action for the attachment destination
*
*/

class OADataBoundValueAttachmentDest extends OADataBoundValue
{
   // CVS Version Info
    public static final String RCS_ID =
    "$Header: OADataBoundValueAttachmentDest.java 120.7.12020000.3 2015/09/07 06:47:43 spunam ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.webui");

  /**
   * Constructor
   *
   * @param webBean
   **/
  public OADataBoundValueAttachmentDest(
    OAWebBeanData webBean
    )
  {
    super(webBean);
  }


  /**
   * Get the submit action for the attachment destination
   *
   * Override base class method to provide the value
   *
   * @param renderingContext context
   * @return fire action, or its script on touch devices
   **/
  public Object getValue(
    RenderingContext renderingContext)
  {
    if (renderingContext == null)
      return null;

    // Without a current row there are no primary key values to send, so no action is rendered.
    DataObject selectedRow = getSource(renderingContext);
    if(selectedRow == null)
      return null;


    // get OAPageContext
    OAPageContext oaPageContext = OARenderingContext.getOAPageContext(renderingContext);

    // get the attach bean associated with this action
    OAWebBeanAttachment attachBean = null;

    // The value may sit on the attachment bean itself or on a child such as an add image or
    // button. For a child, the nearest attachment ancestor supplies the settings.
    if (mOAWebBean instanceof OAWebBeanAttachment)
      attachBean = (OAWebBeanAttachment) mOAWebBean;
    else
      attachBean = (OAWebBeanAttachment) OAWebBeanUtils.findParentByType(mOAWebBean,null,OAWebBeanAttachment.class);


    // get the style of rendering: attachment in message
    String attachStyleParam = "MESSAGE_INLINE_ATTACHMENT";

    // The style travels with the event as attachStyleParam. An attachment bean that is neither an
    // image nor a link keeps the message inline style.
    if ((attachBean instanceof OAAttachmentImageBean))
      attachStyleParam = "ATTACHMENT_IMAGE";

    else if ((attachBean instanceof OAMessageAttachmentLinkBean))
      attachStyleParam = "ATTACHMENT_LINK";


    // get new attachment specific parameters
    Integer tempApplicationId = (Integer)attachBean.getAttributeValue(REGION_APPLICATION_ID);
    String regionApplicationId = null;

    if ((tempApplicationId != null) && (!("".equals(tempApplicationId))))
      regionApplicationId = tempApplicationId.toString();

    StringBuffer parameterList = new StringBuffer();

    String eventParamValue = "oaGotoAttachments";

    // is this an add new action?
    boolean insertMode = false;

    // insert mode from explicit AddImage bean
    if ( (mOAWebBean instanceof OAImageBean
          || mOAWebBean instanceof OAButtonBean)
        && mOAWebBean.getUINodeName().startsWith("AttachAdd_"))
    {
      // Only image or button beans whose node name starts with AttachAdd_ switch to create mode.
      // All others send the view event.
      insertMode = true;
    }

    // Primary key column to value mapping hashtable
    Hashtable primaryKeyTable = new Hashtable();

    String attachRegKey;

    // if the parent application is an migrated app
    if("Y".equals((String)oaPageContext.getTransactionValue("isAppMigrated")))
    {
      //take the meta data value from the attachment bean
      OAWebBeanMetaData oawbmd = (OAWebBeanMetaData) attachBean.getAttributeValue(META_DATA_CACHE_ATTR);
      Dictionary[] entityMappings = attachBean.getEntityMappings();
      //get the attach reg key
      attachRegKey = OAAttachmentUtils.getAttachRegKey(oaPageContext, attachBean, oawbmd);

      // Migrated apps send the literal entity name MULTI and key every value by its column name,
      // since several entity mappings can contribute keys.
      parameterList.append("EntityName").append("=")
      .append("MULTI");

      // append the the primary key columns
      // step.1 Retrieve all entity mappings
      // step.2 Append all the key values from entity maps
      if (entityMappings != null)
      {
        for (int i=0; i<entityMappings.length; i++)
        {

          String[] pkColumns = null;
          String[] pkValues = null;

          pkColumns = (String[]) entityMappings[i].get("pkColumns");

          // Each value keeps the index of its column so the next loop can pair them. A null column
          // leaves a gap rather than shifting later values.
          pkValues = new String[5];

          // query the value of each primary key column from the selectedRow,
          // keeping the positions of the columns
          for (int k = 0; k < pkColumns.length; k++)
          {
              if (pkColumns[k] == null) continue;
              Object valObj = selectedRow.selectValue(renderingContext, pkColumns[k]);

              if (valObj != null)
                pkValues[k] = valObj.toString();
          }

          //iterate and store the corresponding primary key values
          //order of pkColumns and pkValues should be same
          for (int k = 0; k < pkColumns.length; k++)
          {
              if (pkColumns[k] == null) continue;

              // A column with no row value is still sent, as "column=" with nothing after it, but
              // it is left out of primaryKeyTable.
              parameterList.append("&");
              parameterList.append(pkColumns[k]);
              parameterList.append("=");

              if (pkValues[k] != null)
              {
                parameterList.append(pkValues[k]);
                primaryKeyTable.put(pkColumns[k], pkValues[k]);
              }
          }
        } // end-for
      }

    } // end-if for migrated app
    else
    {
        // the replacement token values have been resolved between here and there
        String updateable= (attachBean.isUpdateable()) ? "Y" : "N";

        // get the entity id for this bean
        String entityId = attachBean.getEntityId();
        String[] pkColumns = attachBean.getPkColumns();

        // Non-migrated apps need the bean's own primary key columns. Without them rendering fails
        // with FND_INVALID_ENTITYMAP, naming the entity and the item.
        if (pkColumns == null)
        {
            // primary keys are missing for this attachments entity map
            MessageToken[] tokens = {
                  new MessageToken("ENTITY",
                                   entityId),
                  new MessageToken("ITEM", 
                                   attachBean.getUINodeName())
            };

            throw new OAException("FND",
                                  "FND_INVALID_ENTITYMAP", tokens);
        }

        // create an array of primary key values
        String[] pkValues = new String[5];

        for (int i=0; i<pkColumns.length; i++)
        {
            if (pkColumns[i] == null) continue;

            // for each primary key, extract it's value from current row
            Object temp = selectedRow.selectValue(renderingContext, pkColumns[i]);

            if (temp != null)
                pkValues[i] = temp.toString();
        }


        parameterList.append("EntityName").append("=")
            .append(entityId);

        for (int i=0; i<pkColumns.length; i++)
        {
            if (pkColumns[i] == null) continue;

            // Keys here are positional: the column at index 0 is sent as Pk1Value and index 2 as
            // Pk3Value. A null column leaves its number unused instead of renumbering the rest.
            parameterList.append("&").append("Pk")
                    .append((i+1)).append("Value").append("=");

            if (pkValues[i] != null) {
                  parameterList.append(pkValues[i]);
                
                  if (pkValues[i] != null)
                      primaryKeyTable.put(pkColumns[i], pkValues[i]);
            }
        } // end for-loop

        // Unique Key to identify entity mapped to each attachment section
        // (since there may be multiple sections on the same page for same entity)
        String regionCode = (String)attachBean.getAttributeValue(REGION_CODE);
        String name = (String)attachBean.getAttributeValue(NAME);
        // Example: application id 200, region code R1 and name Att give ATTACH_200R1_Att.
        attachRegKey = "ATTACH_"  +
                              regionApplicationId + regionCode + "_" + name;

        parameterList.append("&").append("UpdateFlag")
            .append("=").append(updateable);

      } // end-else for non-migrated app

    // Both branches assign attachRegKey, so every event carries it.
    parameterList.append("&").append("AttachRegKey")
    .append("=").append(attachRegKey);

    // is this an add new attachment action?
    if (insertMode)
    {
      parameterList.append("&").append("Mode")
        .append("=").append("CREATE");

      eventParamValue = "oaAddAttachment";
    }

    String eventParams = parameterList.toString();
    // Both {# and {@ openings become ${oa.current.; for example {#Name} becomes
    // ${oa.current.Name}.
    eventParams = OACommonUtils.replace(eventParams,
          "{#", "${oa.current.");
    eventParams = OACommonUtils.replace(eventParams,
          "{@", "${oa.current.");

    // The style and the built parameter string go with the submit as attachStyleParam and
    // _FORMEVENT.
    Hashtable hash = new Hashtable();
    hash.put("attachStyleParam", attachStyleParam);
    hash.put("_FORMEVENT", eventParams);

    Object fireAction = OAWebBeanUtils.getFireActionForSubmit(mOAWebBean,
                                                       eventParamValue,
                                                       hash,
                                                       null,
                                                       attachBean.isClientUnvalidated(),
                                                       attachBean.isServerUnvalidated());

    // Desktop clients get the FireAction object, while touch devices get its script as a String,
    // so callers must accept either type.
    if (!AgentUtils.isTouchDevice(oaPageContext))
    {
      return fireAction;
    }
    else
    {
      String script = ((FireAction)fireAction).getScript(renderingContext, mOAWebBean, false);
      // Invoke addTextiOS(event, ...) instead of submitForm(..) so that event objects can be passed to addTextiOS() for further processing when addTextiOS() is in the call stack.
      // event.stopPropagation() has to be called in the scope of addTextiOS() for this to work.
      return script.replace("submitForm(", "addTextiOS(event,");
    }
  }
}
