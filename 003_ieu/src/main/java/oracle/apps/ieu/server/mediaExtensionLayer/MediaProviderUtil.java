/*
 * Builds the UWQEvent objects that the media extension layer hands back to agents, and classifies
 * exceptions from remote provider calls. Each event factory creates an event with a fixed numeric
 * code and attaches UWQDataNode entries under keys such as IEU_UWQ_MEDIA_TYPE_CODE; the work,
 * cancel, complete and media command failure builders all share getInteractionFailureEvent.
 * retryRemoteCall and isRemoteProviderUp rethrow the given Throwable so that ordered catch clauses
 * sort it by type, deferring to the MediaProvider for types they do not list.
 * throwUnimplementedException is the error raised by MediaProviderAgent's default method bodies.
 */
package oracle.apps.ieu.server.mediaExtensionLayer;

import java.rmi.MarshalException;
import java.rmi.RemoteException;
import java.rmi.ServerError;
import java.rmi.ServerException;
import java.rmi.ServerRuntimeException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.SkeletonMismatchException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.agent.UWQInteractionObject;
import oracle.apps.ieu.common.LoginEvent;
import oracle.apps.ieu.common.RemoteServerConnectEvent;
import oracle.apps.ieu.common.UWQDataNode;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQException;
import oracle.apps.ieu.common.UWQMediaEvent;
import oracle.apps.ieu.common.UWQTransactionObject;
import oracle.apps.ieu.common.wbuwqInterface.UWQWorkItem;
import oracle.apps.ieu.util.UUID;

  /**
   * This is a utility class for MEL.
   */

public class MediaProviderUtil {

  public static final String RCS_ID = "$Header: MediaProviderUtil.java 120.0 2005/06/02 15:41:22 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server.mediaExtensionLayer");

    /**
     * Looks up the Vector stored under IEU_UWQ_MEDIATYPES in mdcb, passes it to the provider's
     * areMediaTypesSupported, and wraps the returned Vector in the event's only data node; mdcb
     * must not be null, and a non-Vector value there fails the cast.
     */
    public static UWQEvent getRefreshEvent(MediaProvider mediaProvider,
                                               Hashtable mdcb)
    {
        UWQEvent refreshEvent = null;
        refreshEvent = new UWQEvent(59);
        // The below method automatically would add attributes to the table and they would be 
        //  available when the media provider is registered or refreshed
        Vector mediaTypeData = mediaProvider.areMediaTypesSupported((Vector)mdcb.get("IEU_UWQ_MEDIATYPES"));
        UWQDataNode mediaTypeNode = new UWQDataNode("IEU_UWQ_MEDIATYPES", mediaTypeData);
        Vector vector = new Vector(1);
        vector.addElement(mediaTypeNode);
        refreshEvent.setEventData(vector);
        return refreshEvent;
    }

    /**
     * Same event code and node key as the other overload, but the node carries one UUID instead of
     * a provider-checked Vector.
     */
    public static UWQEvent getRefreshEvent(UUID uuid)
    {
        UWQEvent refreshEvent = null;
        refreshEvent = new UWQEvent(59);
        UWQDataNode mediaTypeNode = new UWQDataNode("IEU_UWQ_MEDIATYPES", uuid);
        Vector vector = new Vector(1);
        vector.addElement(mediaTypeNode);
        refreshEvent.setEventData(vector);
        return refreshEvent;
    }

    public static UWQEvent getLoginSuccessEvent(UUID mediaType)
    {
        UWQEvent loginEvent = null;
        // Unlike the overload below, this gives a plain UWQEvent whose data is an array of one
        // node rather than a LoginEvent.
        loginEvent = new UWQEvent(68);
        loginEvent.setEventData( new UWQDataNode[]{new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", mediaType)});
        return loginEvent;
    }
    
    public static UWQEvent getLoginSuccessEvent(UUID mediaType, RemoteServerConnectEvent connectEvent)
    {
        LoginEvent loginEvent = null;
        // The true flag marks success; the connect event and media type are set on the LoginEvent
        // itself instead of as data nodes.
        loginEvent = new LoginEvent(true, 68);
        loginEvent.setConnectEvent(connectEvent);
        loginEvent.setMediaType(mediaType);
        return loginEvent;
    }

    public static UWQEvent getLoginFailureEvent( UUID mediaType, RemoteServerConnectEvent connectEvent, UWQEvent error)
    {
        // Same shape as the success event but with the false flag and a different code, with the
        // error attached as a nested event.
        LoginEvent loginEvent = new LoginEvent(false, 14);
        loginEvent.setConnectEvent(connectEvent);
        loginEvent.setNestedEvent(error);
        loginEvent.setMediaType(mediaType);
        return loginEvent;        
    }

    public static UWQMediaEvent getWorkRequestFailureEvent(UWQInteractionObject iObject, UWQEvent error)
    {
        // The cast holds because getInteractionFailureEvent always creates a UWQMediaEvent; the
        // work item ID is then copied from the interaction object.
        UWQMediaEvent returnEvent = (UWQMediaEvent)getInteractionFailureEvent(47, iObject, error);
        if (iObject != null)
            returnEvent.setWorkItemID(iObject.getID());
        return returnEvent;
    }

    public static UWQEvent getMediaCommandFailureEvent(UWQInteractionObject iObject, UWQEvent error)
    {
        // Returned as the plain UWQEvent type, so callers do not need a cast.
        return getInteractionFailureEvent(84, iObject, error);
    }

    public static UWQMediaEvent getCancelWorkFailureEvent(UWQInteractionObject iObject, UWQEvent error)
    {
        return (UWQMediaEvent)getInteractionFailureEvent(48, iObject, error);
    }

    public static UWQMediaEvent getCompleteWorkFailureEvent(UWQInteractionObject iObject, UWQEvent error)
    {
        return (UWQMediaEvent)getInteractionFailureEvent(83, iObject, error);
    }

    public static UWQEvent getInteractionFailureEvent(int eventId, UWQInteractionObject iObject, UWQEvent error)
    {
        // Created as a UWQMediaEvent so the typed wrappers above can cast the result.
        UWQMediaEvent uwqEvent = new UWQMediaEvent();
        Vector eventData = new Vector(3);
        // iObject and its work item are dereferenced here, so both must be non-null.
        UWQWorkItem workItem = iObject.getWorkItem();
        // Nodes are added only for non-null values, in the order media type, item ID, reason; for
        // example, a null work ID and null error leave a one-element Vector holding just the media
        // type node.
        if (workItem.m_mediaTypeAndDirection != null )
            eventData.addElement( new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", workItem.m_mediaTypeAndDirection));

        String workID = iObject.getID();
        if ( workID != null )
            eventData.addElement( new UWQDataNode("IEU_UWQ_MEDIA_ITEM_ID", workID) );

        if ( error != null )
            eventData.addElement( new UWQDataNode("IEU_UWQ_REASONID", error) );
        uwqEvent.setEventData(eventData);
        // The code is set last, after the data, to the ID chosen by the wrapper that called this
        // method.
        uwqEvent.setEventCode(eventId);

        return uwqEvent;
    }

    public static UWQEvent getMissingParamEvent( UWQMediaType mediaType, Vector missingAttributes)
    {
        UWQEvent missingParamEvent = null;
        missingParamEvent = new UWQEvent(3);
        // Two nodes: the Vector of missing attribute names and the media type's UUID; mediaType
        // must not be null.
        missingParamEvent.setEventData( new UWQDataNode[]{new UWQDataNode("IEU_UWQ_MISSING_PARAM", missingAttributes), new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", mediaType.getMediaUUID())});
        return missingParamEvent;
    }

    public static UWQEvent getInvalidParamEvent( UWQMediaType mediaType, Vector missingAttributes)
    {
        UWQEvent missingParamEvent = null;
        // Same code and node keys as getMissingParamEvent, so receivers see the two events in the
        // same form.
        missingParamEvent = new UWQEvent(3);
        missingParamEvent.setEventData(new UWQDataNode[]
                {
                    new UWQDataNode("IEU_UWQ_MISSING_PARAM", missingAttributes),
                    new UWQDataNode("IEU_UWQ_MEDIA_TYPE_CODE", mediaType.getMediaUUID())
                });
        return missingParamEvent;
    }

    /* Retries calling the method based on the error thrown */
    public static boolean retryRemoteCall(Throwable e, UWQTransactionObject iTXObject, MediaProvider mediaProvider)
    {
      boolean retryCall = true;
        try
        {   
            // Rethrowing lets the catch clauses sort e by type: the listed RMI failures and
            // NullPointerException mean no retry, and any other Throwable is left to the
            // provider's own retryRemoteCall.
            throw e;
        }
        catch(ServerException ignore) { retryCall = false; }
        catch(ServerError ignore) { retryCall = false; }
        catch(ServerRuntimeException ignore) { retryCall = false; }
        catch(UnexpectedException ignore) { retryCall = false; }
        catch(SkeletonMismatchException ignore) { retryCall = false; }
        catch(UnmarshalException ignore) { retryCall = false; }
        catch(MarshalException ignore) { retryCall = false; }
        catch(NullPointerException ignore) { retryCall = false; } 
        catch (Throwable ignore) 
        {   
            retryCall = mediaProvider.retryRemoteCall(e);
        }
        // If retryCall is true pause the transaction.
        if (retryCall && iTXObject != null)
            iTXObject.pause();
        else
            retryCall = false;
        // True only when a retry was wanted and a transaction object exists, in which case that
        // transaction has already been paused; a null iTXObject gives false even if the provider
        // asked for a retry.
        return retryCall;
    }

    public static UWQEvent getNestedErrorEvent( Throwable e, MediaProvider mediaProvider)
    {
        // The provider maps the Throwable to an error name, and the event is built from that name.
        String nestedError = mediaProvider.getNestedErrorName(e);
        return new UWQEvent(nestedError);
    }

    // Called while invalidating the remote provider references.
    public static boolean isRemoteProviderUp( Throwable e, MediaProvider mediaProvider )
    {
        boolean remoteProviderUp = false;
        try
        {
            // Clause order matters: ServerException, SkeletonMismatchException and
            // MarshalException are caught before the general RemoteException clause. UWQException,
            // those three and any other RemoteException give false; ServerError,
            // ServerRuntimeException, UnexpectedException, UnmarshalException and
            // NullPointerException give true; anything else is decided by the provider.
            throw e;
        }
        catch (UWQException ignore){}
        catch (ServerException ignore){}        
        catch(ServerError ignore) { remoteProviderUp = true; }
        catch(ServerRuntimeException ignore) { remoteProviderUp = true; } 
        catch(UnexpectedException ignore) {  remoteProviderUp = true; }        
        catch(SkeletonMismatchException ignore) {}
        catch(UnmarshalException ignore) {    remoteProviderUp = true; }        
        catch(MarshalException ignore) {}
        catch(RemoteException ignore) {}
        catch(NullPointerException ignore) {    remoteProviderUp = true; }
        catch (Throwable ignore) 
        {                   
            remoteProviderUp = mediaProvider.isRemoteProviderUp( e ); 
        }
        return remoteProviderUp;
    }

    public static void throwUnimplementedException() throws UWQException
    {
        // Always throws; callers get no return value, only a UWQException wrapping this event.
        UWQEvent unimplementedEvent = new UWQEvent(73);
        throw new UWQException(unimplementedEvent);
    }

}
