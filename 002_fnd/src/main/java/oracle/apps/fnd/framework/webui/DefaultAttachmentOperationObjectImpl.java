package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * You can override this call to change the behavior of the enableOperation
 * Available operation includes
 *   UPDATE_OP, DELETE_OP, DETACH_OP, PUBLISH_OP, PRINT_OP
 */
  public class DefaultAttachmentOperationObjectImpl implements AttachmentOperationObject, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: DefaultAttachmentOperationObjectImpl.java 120.7 2010/08/20 02:14:56 sette ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



  /**
   * Each map is read for the keys entityId, updateAllowed and deleteAllowed.
   */
  private Hashtable[] m_entityMaps = null;

  ///////////////////////////////////////////////////////////////////////////////
  // Public methods
  ///////////////////////////////////////////////////////////////////////////////
  public DefaultAttachmentOperationObjectImpl(Hashtable[] entityMaps)
  {
    m_entityMaps = entityMaps;
  }



  // AttachmentOperationObject

  /**
   * This function is called by any code to ask if an operation is legal in the current context for this attachment.
   *
   * @param operation ID representing the particular operation
   * @param context insertion context in which the attachment is being operated on
   * @param attachment reference to the actual attachment object
   * @return Boolean value indicating whether the operation is allowed or not
   */
   public boolean enableOperation(int operation, RenderingContext context, DataObject attachment)
  {
    // Without entity maps every operation is refused, including detach and print, which never
    // consult the maps.
    if (m_entityMaps == null) return false;

    String entityName = (String) attachment.selectValue(context, "EntityName");
    oracle.jbo.domain.Number datatypeId = (oracle.jbo.domain.Number) attachment.selectValue(context,"DatatypeId");

    // Only the first map whose entityId equals the attachment's EntityName is consulted, and no
    // match refuses the update. Folders and UsageType S are refused even when updateAllowed is
    // true.
    if (operation == AttachmentOperationObject.UPDATE_OP)
    {
      for(int map_index = 0; map_index < m_entityMaps.length; map_index++)
      {
        String collName = (String) m_entityMaps[map_index].get("entityId");
        if (collName.equals(entityName))
        {
          // updateAllowed is unboxed, so the matching map must hold a Boolean under that key.
          if (((Boolean)m_entityMaps[map_index].get("updateAllowed")) == false)
            return false;
          else
          {
            // Check the folder here
            Object dmType = attachment.selectValue(context, "DmType");
            if ((dmType != null) && (dmType.toString().equals("FOLDER")))
            {
              // false for folder.
              return false;
            }
            else
            {
              // check the usage type
              String usageType = (String) attachment.selectValue(context, "UsageType");
              if ("S".equals(usageType))
              {
                return false;
              }
              else
              {
                return true;
              }
            }

          }
        }
      }
      return false;
    }

    else if (operation == AttachmentOperationObject.DETACH_OP)
    {
      Object dm_node_value = attachment.selectValue(context, "DmNode");
      // A missing DmNode counts as "0", which refuses detach.
      String dm_node = "0";
      if (dm_node_value != null) dm_node = dm_node_value.toString();

      if (dm_node.equals("0"))
        return false;
      else return true;
    }

    else if (operation == AttachmentOperationObject.DELETE_OP)
    {
      // Same first-match rule as for update, decided only by deleteAllowed.
      for(int map_index = 0; map_index < m_entityMaps.length; map_index++)
      {
        String collName = (String) m_entityMaps[map_index].get("entityId");
        if (collName.equals(entityName))
        {
          if (((Boolean)m_entityMaps[map_index].get("deleteAllowed")) == false)
            return false;
          else
            return true;
        }
      }
      return false;
    }
    else if (operation == AttachmentOperationObject.PUBLISH_OP)
    {
      String usageType = (String) attachment.selectValue(context, "UsageType");
      if ("S".equals(usageType))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else if (operation == AttachmentOperationObject.PRINT_OP)
    {
      // Printing is allowed only for datatype 6
      if(6 == datatypeId.intValue())
        return true;
      else
        return false;
    }
    else
      return false;

  }



  protected boolean doUpdate()
  {
     return false;
  }





  protected boolean doDelete()
  {
     return false;
  }



  protected boolean doDetach()
  {
     return false;
  }


}
