package oracle.apps.ieu.network;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;

/**
*  public instances will be derived from UwqRemoteObject, all protected
* methods/members are for framework use only.
*/
public class UwqRemoteObject implements UwqRemoteRef
{
    public static final String RCS_ID =
        "$Header: UwqRemoteObject.java 120.0 2005/06/02 15:57:05 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network");

    /**
     * Creates the remote reference and adds this object to the lease list.
     **/
    public UwqRemoteObject()
            throws AmlException
    {
        // The remote reference must exist before the object joins the lease list, because the log
        // messages below print it and getOid() and hashCode() read it.
        m_remoteRef = new RemoteRef();
        try
        {
            // If this fails, construction fails. An AmlException is rethrown unchanged. Any other
            // exception is logged with a stack trace and a dump of the list, then wrapped in an
            // AmlException.
            ObjectList.add(this);
        }
        catch(AmlException ae)
        {
            if((SjmLog.s_logLevel & 8) == 8)
                SjmLog.write((short) 8,
                             "UwqRemoteObject.<init>: Can't add this Remote Object [" + m_remoteRef + "] "
                             + "to lease list, Error: " + ae);

            throw ae;
        }
        catch(Exception e)
        {
            if((SjmLog.s_logLevel & 8) == 8)
                SjmLog.write((short) 8,
                             "UwqRemoteObject.<init>: Unexpected Exception adding new Remote Object [" + m_remoteRef + "] "
                             + "to lease list, Error: " + e);

            SjmLog.printStackTrace(e);
            ObjectList.debugPrint();

            throw new AmlException("Error adding new RemoteObject to the Lease List", e);
        }
        
        return;
    }
    

    /**
     * Set the Object's ID.
     */
    public final void setOid(int oid)
    {
        synchronized (m_remoteRef)
        {
        m_remoteRef.setOid(oid);
        }
    }

    protected final RemoteRef getRemoteRef()
    {
        return m_remoteRef;
    }

    /**
    * Links this object to the given session, re-adding it to the leased list if needed.
    */
    public final RemoteCallbackStub toStub(Session session)
            throws AmlStubException, InvalidRefException
    {
        if(session == null)
        {
            // Not able to deal with invalid or unspecified session.
            throw new AmlStubException("Error in stub conversion, null session specified");
        }

        // An object whose count dropped to zero was removed from the lease list. It is added again
        // here so the stub refers to an entry the list can resolve. A failure to re-add becomes an
        // InvalidRefException.
        if(ObjectList.get(getOid()) == null)
        {
            if((SjmLog.s_logLevel & 4) == 4)
            {
                SjmLog.write((short) 4,
                             "UwqRemoteObject.toStub: Remotable Object not in Leased List: " + this);
            }

            try
            {
                ObjectList.add(this);
            }
            catch(Exception e)
            {
                if((SjmLog.s_logLevel & 8) == 8)
                {
                    SjmLog.write((short) 8,
                                 "UwqRemoteObject.toStub: Error Adding Object to Leased List: " +
                                 this + ", Exception: " + e);
                }

                throw new InvalidRefException("Error reinserting Object in Leased List: ", e);
            }
        }

        return session.linkRemoteObject(this);
    }

    /**
    * Get the Object's ID.
    */
    public final int getOid()
    {
        return m_remoteRef.getOid();
    }


    /**
    * long getObjectTs.
    * 
    */
    public final long getObjectTs()
    {
        return m_remoteRef.getObjectTs();
    }


    /**
    * void setObjectTs().
    * Set the Object's time stamp.
    */
    public final void setObjectTs(long timestamp)
    {
        synchronized (this)
        {
            m_remoteRef.setObjectTs(timestamp);
        }    
    }


    public final int getRefCount()
    {
        return m_refCount;
    }

    /*
    * public int hashCode()
    *
    * the hash code is the one of the remote reference.
    */
    public int hashCode()
    {
        // Delegates to the remote reference, like equals() and toString(), so identity follows the
        // reference and not this wrapper.
        return m_remoteRef.hashCode();
    }

    
    boolean m_zombie = false; // are we freeing the object?
    


    /**
    * Increments the reference count and, if the object has been freed,
    * adds it to the leased list again.
     */
    protected final void addRef() throws InvalidRefException
    {
         // Locks on this, the same monitor the synchronized free() holds, so a release and a
         // recycle of the same object never interleave.
         synchronized(this)
        {
    
        // The count is raised before the recycle attempt and stays raised even when re-adding
        // fails with InvalidRefException.
        m_refCount++; 
        
        // did we get recycled?
        if (m_zombie)
        {
             if((SjmLog.s_logLevel & 1) == 1)
                 SjmLog.write(
                     (short) 1,
                     "UwqRemoteObject.addRef: AHA! HERE WE'RE RECYLING A USED OBJECT .  .  . ");

             try
             {
                try
                {
                    // First try to reclaim the old ID. An AmlException means the slot has been
                    // leased to someone else, so the ID is reset to -1 and the list assigns a
                    // fresh one.
                    ObjectList.add(this);
                }
                catch (AmlException e)
                {
                    if((SjmLog.s_logLevel & 4) == 4)
                        SjmLog.write(
                            (short) 4,
                            "UwqRemoteObject.addRef: Vacacted slot has been leased out. "+
                            ", Moving Remote Object: " + this.toString() + ", to new Home . . .");

                    // reset without ObjectList entry, ObjectList will give us a new ID
                    m_remoteRef.setOid( -1);
                    ObjectList.add(this);
                }
                         
                // mark as valid again
                m_zombie = false; 
             }
            catch(Exception e)
            {
                if((SjmLog.s_logLevel & 8) == 8)
                {
                    SjmLog.write((short) 8,
                                 "UwqRemoteObject.addRef: Exception during recycle attempt: " + e);
                }
                
                SjmLog.printStackTrace(e);
    
                throw new InvalidRefException(
                             "This object is hosed, Instantiate a new Remote Object!", e);
             }
        }   // if recycled
        
        }  // sync
    }   // method
    
    
    /**
    * Decrements the reference count; when it reaches zero the object is removed
    * from the leased list and marked as a zombie.
    */
    public final synchronized void free() throws IOException
    {
        // Each free() pairs with one addRef(). On reaching zero the object leaves the lease list
        // once and is marked zombie, so a later addRef() can recycle it. Reaching zero again
        // without an addRef() in between only logs.
        m_refCount--; 
        
        if(m_refCount == 0) // NO EXTERNAL REFERENCES
        {
            
            if (!m_zombie)
            {
                ObjectList.remove(this); 
                m_zombie = true;
            }
            else // HOSED!
            {
                if((SjmLog.s_logLevel & 8) == 8)
                    SjmLog.write(
                            (short) 8,
                            "UwqRemoteObject.free: ######## CRITICAL ERROR: DOUBLE FREE #####");
                
                // freed again without an addRef() in between
                SjmLog.printStackTrace(new Exception("DUMMY HERE"));
            }
           
        }
    }   // method


    public boolean equals(UwqRemoteRef ref)
    {
        return m_remoteRef.equals(ref);
    }

    /**
    * String toString
    */
    public String toString()
    {
        return m_remoteRef.toString();
    }


    //--------------------------
    // MEMBER VARIABLES
    //--------------------------

    private transient RemoteRef m_remoteRef = null;
    /**
     * Starts at 0 because the constructor takes no reference. The first addRef() brings it to 1.
     */
    private transient int    m_refCount  = 0;

} // UwqRemoteObject
