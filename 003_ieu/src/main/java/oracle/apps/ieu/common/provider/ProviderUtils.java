package oracle.apps.ieu.common.provider;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.client.state.ClientInteraction;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQWorkItemRequest;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.util.UUID;

/**
 * <P>
 * ProviderUtils is UWQ provider utility class for creating generic UWQEvents.
 */
public class ProviderUtils {
  /**
   * The header string is recorded against the package name when the class is loaded.
   */
  public static final String RCS_ID = "$Header: ProviderUtils.java 120.0 2005/06/02 15:47:53 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common.provider");


  /**
   * Constructs a refresh request event containing an IEU_UWQ_MEDIATYPES data node
   * built from the given vector.
   */
  public static UWQEvent getRefreshEvent( Vector v )
  {
    // Build refresh event     
    UWQEvent evt = new UWQEvent(59);

    // Create IEU_UWQ_MEDIATYPES data node
    UWQDataNode mediaTypeDataNode = new UWQDataNode("IEU_UWQ_MEDIATYPES", v);

    // Create event data
    Vector eventData = new Vector(1);
    // Both refresh overloads build a one-element event data vector whose only node is
    // IEU_UWQ_MEDIATYPES, under event code 59; keep the two in step.
    eventData.addElement(mediaTypeDataNode);
    
    evt.setEventData( eventData );

    return evt;
  }
  
  /**
   * Constructs a refresh request event containing an IEU_UWQ_MEDIATYPES data node
   * holding the given media type.
   */
  public static UWQEvent getRefreshEvent( UUID mediaType )
  {
    // Build refresh event     
    UWQEvent evt = new UWQEvent(59);

    // Create IEU_UWQ_MEDIATYPES data node
    Vector v = new Vector(1);
    // A single media type is wrapped in a vector so that the node has the same shape as in the
    // Vector overload.
    v.addElement(mediaType);
    UWQDataNode mediaTypeDataNode = new UWQDataNode("IEU_UWQ_MEDIATYPES", v);

    // Create event data
    Vector eventData = new Vector(1);
    eventData.addElement(mediaTypeDataNode);
    
    evt.setEventData( eventData );

    return evt;
  }
  
  
  /**
   * Creates a delivery media event 
   *
   * @param wir the work item request
   * @param providerID the provider id
   * @param ht a hashtable of UWQMediaEvent data nodes
   */
  public static UWQMediaEvent getMediaDeliveryEvent(UWQWorkItemRequest wir, String providerID, Hashtable ht)
  {
    // Delivery uses code 5. Updated uses 6, released 7 and associated 8, all built through
    // getMediaEvent.
    return getMediaEvent(5, wir, providerID, ht);    
  }
  

  /**
   * Creates a media released event 
   *
   * @param wir the work item request
   * @param providerID the provider id
   * @param ht a hashtable of UWQMediaEvent data nodes
   */
  public static UWQMediaEvent getMediaReleasedEvent(UWQWorkItemRequest wir, String providerID, Hashtable ht)
  {
    return getMediaEvent(7, wir, providerID, ht);    
  }
 

  /**
   * Creates a media updated event 
   *
   * @param wir the work item request
   * @param providerID the provider id
   * @param ht a hashtable of UWQMediaEvent data nodes
   */
  public static UWQMediaEvent getMediaUpdatedEvent(UWQWorkItemRequest wir, String providerID, Hashtable ht)
  {
    return getMediaEvent(6, wir, providerID, ht);    
  }


  /**
   * Creates a media associated event 
   *
   * @param wir the work item request
   * @param providerID the provider id
   * @param ht a hashtable of UWQMediaEvent data nodes
   */
  public static UWQMediaEvent getMediaAssociatedEvent(UWQWorkItemRequest wir, String providerID, Hashtable ht)
  {
    return getMediaEvent(8, wir, providerID, ht);
  }
  
  
  /**
   * Helper method for building media events
   */
  private static UWQMediaEvent getMediaEvent(int eventType, UWQWorkItemRequest wir, String providerID, Hashtable ht)
  {   
    // wir is dereferenced at once, so a null request throws NullPointerException. Work item ID,
    // media type and classification all come from the request; only the data nodes come from ht.
    String workItemID = wir.getWorkItemID();
    UUID mediaTypeID = wir.getMediaItemType();
    UWQDataNode[] data = UWQDataNode.getData(ht);
    
    UWQMediaEvent evt = new UWQMediaEvent(eventType, providerID, workItemID, mediaTypeID);
    evt.setClassification(wir.getClassification());
    evt.setEventData(data);
    return evt;
  }


  /**
   * Builds and returns a login successful event
   */
  public static UWQEvent getLoginSuccessEvent(UUID mediaType)
  {
    // A successful login carries code 68 and only the media type. The failure event below uses
    // code 14 and also nests the reason.
    LoginEvent evt = new LoginEvent(true, 68);
    evt.setMediaType(mediaType);
    return evt;
  }


  /**
   * <P>
   * Builds and returns a login failed event
   *
   * @param theReason  the reason event
   */
  public static UWQEvent getLoginFailureEvent(UUID mediaType, UWQEvent theReason)
  {
    LoginEvent evt;
    evt = new LoginEvent(false, 14);
    evt.setNestedEvent(theReason);
    evt.setMediaType(mediaType);

    return evt;
  }


  /**
   * <P>
   * Builds and returns a work request failed event.<br>
   *
   * @param theReason  the reason event
   */
  public static UWQEvent getWorkRequestFailureEvent(UUID mediaType, UWQEvent theReason)
  {
    return getFailureEvent(47, mediaType, theReason);
  }


  /**
   * <P>
   * Builds and returns a media command failed event.<br>
   *
   * @param theReason  the reason event
   */
  public static UWQEvent getMediaCommandFailureEvent(UUID mediaType, UWQEvent theReason)
  {
    return getFailureEvent(84, mediaType, theReason); 
  }


  /**
   * <P>
   * Builds and returns a cancel work failed event.<br>
   *
   * @param iObj the interaction object
   * @param evt  the reason event
   */
  public static UWQMediaEvent getCancelWorkFailureEvent(UWQInteractionObject iObj, UWQEvent evt)
  {
    // The cast always holds, since getInteractionFailureEvent always builds a UWQMediaEvent.
    return (UWQMediaEvent) getInteractionFailureEvent(48, iObj, evt);    
  }

  /**
   * <P>
   * Builds and returns a complete work failed event.<br>
   *
   * @param iObj the interaction object
   * @param evt  the reason event
   */
  public static UWQMediaEvent getCompleteWorkFailureEvent(UWQInteractionObject iObj, UWQEvent evt)
  {
    return (UWQMediaEvent) getInteractionFailureEvent(83, iObj, evt); 
  }


  /**
   * <P> 
   * Helper method for building a failure event
   * 
   * @param eventType the event code
   * @param mediaType the media type
   * @param theReason the reason event
   */
  public static UWQEvent getFailureEvent(int eventType, UUID mediaType, UWQEvent theReason)
  {
    UWQEvent resultEvt = new UWQEvent();   

    // Build data
    Vector vData = new Vector(2);
    // A null argument adds no node, so with both null the event has only its code and an empty
    // data vector. When both are present, the media type node comes before the reason node.
    if (mediaType != null) 
    {
      vData.addElement(new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", mediaType));
    }
    if (theReason != null)
    {
      vData.addElement(new UWQDataNode("IEU_UWQ_REASONID", theReason));
    }

    // Build event 
    resultEvt.setEventCode( eventType );
    resultEvt.setEventData(vData);

    return resultEvt;
  }


  /**
   * <P>
   * Helper method for building an interaction failure event
   * 
   * @param eventType the event code
   * @param iObj the interaction
   * @param theReason the reason event
   */
  public static UWQEvent getInteractionFailureEvent(int eventType, UWQInteractionObject iObj, UWQEvent theReason)
  {
    // This is built as a UWQMediaEvent though returned as UWQEvent; the cancel and complete
    // helpers rely on that to cast back.
    UWQMediaEvent resultEvt = new UWQMediaEvent();

    Vector vData = new Vector(3);
    UUID mediaTypeUUID = null;

    // A null interaction yields only the reason node, if there is one.
    if (iObj != null) 
    {
      // A ClientInteraction supplies its own media type. Any other interaction falls back to its
      // work item's media type and direction, and only when it has a work item.
      if (iObj instanceof ClientInteraction)
      {
        mediaTypeUUID = ((ClientInteraction)iObj).getMediaType();
      }
      else
      {  
        UWQWorkItem wi = iObj.getWorkItem();
        if (wi != null)
        {
          mediaTypeUUID = wi.m_mediaTypeAndDirection;
        }
      }

      // Each node is added only when its value is non-null, in the order media type, item ID,
      // reason.
      if (mediaTypeUUID != null)
      {
        vData.addElement(new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", mediaTypeUUID));
      }

      String workItemId = iObj.getID();
      if (workItemId != null)
      {
        vData.addElement(new UWQDataNode("IEU_UWQ_MEDIA_ITEM_ID", workItemId));
      }
    }

    if (theReason != null)
    {
      vData.addElement(new UWQDataNode("IEU_UWQ_REASONID", theReason));
    }

    // Build event 
    resultEvt.setEventData(vData);
    resultEvt.setEventCode(eventType);

    return resultEvt;
  }
  
  
  /**
   * <P>
   * Helper method for building a missing parameter event
   * 
   * @param mediaTypeID
   * @param missingParams a vector containing the missing parameters 
   * 
   * @return the missing parameter event
   */
  public static UWQEvent getMissingParamEvent(UUID mediaTypeID, Vector missingParams)
  {
    UWQEvent missParamEvent = new UWQEvent(3);
    
    // Build data
    UWQDataNode[] dataNodeArray = new UWQDataNode[2];
    
    // Unlike the failure events, both nodes are always present even when an argument is null:
    // missing parameters at index 0, media type at index 1.
    UWQDataNode missingParamDataNode = new UWQDataNode("IEU_UWQ_MISSING_PARAM", missingParams);
    dataNodeArray[0] = missingParamDataNode;
    
    UWQDataNode mediaTypeDataNode = new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", mediaTypeID);
    dataNodeArray[1] = mediaTypeDataNode;
     
    // Build event
    missParamEvent.setEventData(dataNodeArray);
    
    return missParamEvent;  
  }
  
  
  /**
   * Helper method that throws UWQException indicating provider doesn't support operation
   */
  public static void throwUnimplementedException() throws UWQException
  {
    // This method never returns normally.
    UWQEvent evt = new UWQEvent(73);
    throw new UWQException(evt);
  }
  
  
  /**
   * <P>
   * Helper method for setting a nested event on a parent event.
   * 
   * @param parent the parent event
   * @param nested the nested event
   */
  public static void setNestedEvent(UWQEvent parent, UWQEvent nested)
  {
    Hashtable dataTable = parent.getHashtable();
    // put replaces any earlier reason and keeps all other entries. A null nested event throws
    // NullPointerException, since Hashtable rejects null values.
    dataTable.put("IEU_UWQ_REASONID", nested);
    UWQDataNode[] data = UWQDataNode.getData(dataTable);
    // The data is rebuilt from the table and set back, so the parent's event data ends up holding
    // the new reason node.
    parent.setEventData(data);
  }
}
