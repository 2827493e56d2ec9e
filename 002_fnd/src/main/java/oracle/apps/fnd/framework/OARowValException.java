package oracle.apps.fnd.framework;

import com.sun.java.util.collections.List;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Key;
import oracle.jbo.ViewObject;

/**
 * OAException sub-class that encapsulates information about exceptions that
 * occur during row validation. The related exceptions are stored
 * as part of this exception. Can also be used to create validation exceptions
 * that apply to the entire view row.
 */
public class OARowValException extends OAViewObjectException {
    public static final String RCS_ID =
        "$Header: OARowValException.java 120.6 2006/05/24 12:36:01 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

    private String mRowDefFullName;
    private String mObjName;
    private Key mKey;
    private Key mEntityKey;
    // 121 = entity, 111 = view row
    private int mObjType = 121;

    /**
     * Main constructor; every public constructor ends here and runs init.
     */
    public OARowValException(int objType, String objName, Key key,
                             String loggingMessageName,
                             String messageText, MessageToken[] tokens,
                             byte severity, Exception[] exceptions, boolean peerExceptions)
    {
        super(loggingMessageName, messageText, tokens, severity, exceptions);
        init(objType, objName, key, peerExceptions);
    }
    
    /**
     * Full constructor with peer exceptions set to false; the object type
     * is derived from the key.
     * @param objName
     * @param key
     * @param loggingMessageName
     * @param messageText
     * @param tokens
     * @param severity
     * @param exceptions
     * @param objType 
     */
    public OARowValException(int objType, String objName, Key key,
                              String loggingMessageName,
                              String messageText, MessageToken[] tokens,
                              byte severity, Exception[] exceptions)
     {
         this(objName, key, loggingMessageName, messageText, tokens, severity, 
         exceptions, false);
     }
 
     
    public OARowValException(String objName, Key key,
                             String loggingMessageName,
                             String messageText, MessageToken[] tokens,
                             byte severity, Exception[] exceptions, boolean peerExceptions)
    {
        // key must not be null. A key with a row handle gives type 111 (view row); otherwise 121
        // (entity).
        this((key.getRowHandle() != null ? 111 : 121),
            objName, key, loggingMessageName, messageText, tokens, severity, exceptions, peerExceptions);
    }

    public OARowValException(String objName, Key key,
                              String loggingMessageName,
                              String messageText, MessageToken[] tokens,
                              byte severity, Exception[] exceptions)
     {
         this(objName, key, loggingMessageName, messageText, tokens, severity, 
            exceptions, false);
     }
  
    public OARowValException(int objType, String objName, Key key,
                              String loggingMessageName,
                              String messageText, MessageToken[] tokens,
                              byte severity) {
         this(objType, objName, key, loggingMessageName, messageText, tokens, severity, 
                null, false);
     }
  
     
    public OARowValException(String objName, Key key,
                              String loggingMessageName,
                              String messageText, MessageToken[] tokens,
                              byte severity)
     {
         this(objName, key, loggingMessageName, messageText, tokens, severity, 
            null, false);
     }
     
    
    public OARowValException(String objName, Key key,
                             String loggingMessageName,
                             String messageText, MessageToken[] tokens)
    {
        // Severity 0, no nested exceptions and no peer exceptions.
        this(objName, key, loggingMessageName, messageText, tokens, (byte) 0, null, false);
    }

    public OARowValException(int objType, String objName, Key key,
                              String loggingMessageName,
                              String messageText, MessageToken[] tokens)
     {
         this(objType, objName, key, loggingMessageName, messageText, tokens, (byte) 0, null, false);
     }

    
    public OARowValException(String objName, Key key,
                             String loggingMessageName,
                             String messageText) {
       this(objName, key, loggingMessageName, messageText, null, (byte) 0, null, false);
    }


    public OARowValException(int objType, String objName, Key key,
                              String loggingMessageName,
                              String messageText) {
       this(objType, objName, key, loggingMessageName, messageText, null, (byte) 0, null, false);
    }
 


    /**
     * Used only by getBundledOARowValException. Name, key and row definition stay null and the
     * type stays 121.
     */
    private OARowValException(Exception[] exceptions)
    {
        super("OARowValBundledException");
        setExceptions(exceptions);
        mHasPeerException = true;
    }

    /**
     * Initialize the OARowValException with the following information:
     * @param objType
     * @param objName
     * @param key
     * @param peerExceptions
     */
    protected void init(int objType, String objName, Key key,
                        boolean peerExceptions)
    {
        // objName must not be null. View row names are kept whole and skip entity mapping. Entity
        // names keep only the part after the last dot, so "a.b.Emp" gives "Emp". A name whose only
        // dot is at index 0 is kept whole.
        if (objType == 111) {
            setNeedsEntityToVOMapping(false);
            mObjName = objName;
        } else {
            mObjName = 
                    objName.lastIndexOf('.') > 0 ? objName.substring(objName.lastIndexOf('.') +
                                                                     1) : objName;
        }
        
        // The short object name always becomes the first error parameter; any later parameters
        // already present are kept.
        Object[] params = getErrorParameters();
        if (params == null || params.length < 1)
            params = new Object[1];
        params[0] = mObjName;
        setErrorParameters(params);
        // The full, unshortened name is kept for doEntityToVOMapping.
        setRowDefFullName(objName);
        mObjType = objType;
        setRowKey(objType,key);
        mHasPeerException = peerExceptions;
    }

    public Key getRowKey() {
        return this.mKey;
    }

    public Key getEntityKey() {
        return this.mEntityKey;
    }

    /**
     * Set the entity Key or view Row Key
     * @param rowKey
     * @see #setRowKey(int, oracle.jbo.Key)
     */
    public void setRowKey(Key rowKey) {
      // Uses the type fixed at construction.
      setRowKey(mObjType,rowKey);
    }
    
    public void setRowKey(int objType, Key rowKey) {
      // Only the entity type records the entity key; mKey is always replaced.
      if (objType == 121) {
         this.mEntityKey = rowKey;
      }
      mKey = rowKey;
    }

    public String getObjName() {
        return mObjName;
    }

    public String getRowDefFullName() {
        return mRowDefFullName;
    }

    /**
     * Set the row definition name associated with this exception.
     * @param rowDefFullName
     */
    protected void setRowDefFullName(String rowDefFullName) {
        this.mRowDefFullName = rowDefFullName;
    }

    /**
    * Get the ObjType indicating whether the exception is associated with a ViewRow
    * or an Entity.
    */
   public int getObjType() {
       return mObjType;
   }

    /**
     * Returns the OAAttrValException for the passed in attribute and view usage
     * contained within this row exception, searching the contained exceptions
     * from last to first, or null if there is none.
     * @param fullViewUsageName the full view usage name of the view
     * @param attrName name of the attribute to lookup
     * @return the OAAttrValException for the passed in attribute or null
     */
    public OAAttrValException getAttributeException(String fullViewUsageName, 
                                                    String attrName) {
      OAAttrValException valEx = null;
      Throwable[] exceptions = getExceptions();
      if (exceptions != null) {
        // Searched from last to first, so the most recently added match wins. Nested row
        // exceptions are searched recursively.
        for (int i = exceptions.length - 1; i >= 0; i--) {
          if (exceptions[i] instanceof OARowValException) {
            valEx =
                ((OARowValException)exceptions[i]).getAttributeException(fullViewUsageName, attrName);
            if (valEx != null)
              return valEx;
          } else  if (exceptions[i] instanceof OAAttrValException) {
            valEx =
              ((OAAttrValException)exceptions[i]).getAttributeException(fullViewUsageName, attrName);
            if (valEx != null)
              return valEx;
        	  
          }
        }
      }
      return null;
    }

    /**
     * Convenience method used to check if this RowValException or one of its
     * contained exceptions has an OAAttrValException for the passed in
     * attribute.
     * @param attrName name of the attribute
     * @return boolean indicating if an OAAttrValException exists for the passed in attributeName that is 
     * contained in this RowValException
     */
    public boolean hasAttributeException(String attrName) {
      return getAttributeException(null,attrName) != null;
    }

    /**
     * Maps the entity based information of this exception to the view objects
     * through the application module before delegating to the super class.
     * @param am application module used for the mapping.
     * @param repVOs replacement view objects for the entities referenced
     * in the row exception.
     */
    public void doEntityToVOMapping(ApplicationModule am, 
                                    ViewObject[] repVOs) {
      // init clears this flag for view rows, so only entity-based exceptions are remapped here.
      if (needsEntityToVOMapping() == true) {
          if (mRowDefFullName != null) {
              // The entity key is passed for mapping, not the current mKey.
              String[] msgs = new String[0];              
              try { 
                //Use the full entity name instead of the name that was passed
                //in at the time of the exception throw.
                Object[] exceptionInfo = 
                  am.transformExceptionParams(repVOs,mRowDefFullName,
                  "oracle.jbo.RowValException",new Object[] { msgs,mEntityKey } );
                // If the transform throws, the name and key keep their current values. The
                // superclass mapping runs either way.
                mObjName=(String)exceptionInfo[0];
                mKey = (Key)exceptionInfo[1];
              } catch (Exception ex) {
                // Continue without the row attributes if replacement mapping
                // fails
                }
            }
        }
      super.doEntityToVOMapping(am,repVOs);
    }

    public String getViewObjectName() {
        return getRowDefFullName();
    }

    public String getFullViewUsageName() {
        return super.getFullViewUsageName();
    }
    
    public String getAttributeName() {
        return super.getAttributeName();
    }
    
    public int getRowIndex() {
        return super.getRowIndex();
   }

    /**
     * Returns null if the passed in list is null or empty. Otherwise
     * creates a new OARowValException with the list's OAExceptions as peer exceptions and 
     * returns it. Throws IllegalArgumentException if the list holds anything other than OAExceptions.
     * @param peerExceptions
     */
    public static OARowValException getBundledOARowValException(List peerExceptions) {
        if(peerExceptions == null){
            return null;
        }
        int size = peerExceptions.size();
        if(size == 0){
            return null;
        }
        for(int i = 0; i < size; i++){
            // Every element is checked before anything is built, so a bad element never produces a
            // partial bundle.
            if(!(peerExceptions.get(i) instanceof OAException)){
                throw new IllegalArgumentException("peerExceptions list should only contain " + 
                                                   "OAException elements.");
            }
        }
        return new OARowValException((OAException[]) peerExceptions.toArray
                                     (new OAException[size]));
    }

    /**
     * Builds the bundled exception with getBundledOARowValException and
     * throws it if there is one.
     * @param peerExceptions list of OAExceptions
     */
    public static void raiseBundledOARowValException(List peerExceptions) {
        OARowValException oaRowValException = getBundledOARowValException(peerExceptions);
        if(oaRowValException != null){
            throw oaRowValException;
        }
    }

    // ------------------------Serialization support ------------
    /**
     * This class explicitly implements its own serialization
     * of its fields.
     */


    private final void writeObject(ObjectOutputStream oos)
        throws IOException {
        // readObject must read the same fields in exactly this order. Changing either method alone
        // corrupts deserialization.
        oos.writeObject(mRowDefFullName); //1
        oos.writeInt(mObjType); //2
        oos.writeObject(mObjName); //3     
        oos.writeObject(mKey);
        oos.writeObject(mEntityKey);      
    }
                                                
    private final void readObject(ObjectInputStream inp)
        throws IOException, ClassNotFoundException {
            mRowDefFullName = (String) inp.readObject();
            mObjType = inp.readInt();
            mObjName = (String) inp.readObject();
            mKey = (Key) inp.readObject();   
            mEntityKey = (Key) inp.readObject();
                                }
    
    public String getLocalizedMessage(Locale locale) {
       String msg = null;
       MessageToken[] tokens = getMessageTokensArray();
       
       // The first token named MESSAGE replaces the normal message. Its $$OBJECT_NAME and $$KEY
       // placeholders are filled from the current name and key, which may be the mapped values.
       if (tokens!=null) {
         for (int i=0; i<tokens.length;i++) {
            MessageToken token = tokens[i];
            if (token.getTokenName().equals("MESSAGE")) {
              msg = token.getTokenValue();
              break;
            }
         }               
       }
       if (msg!=null) {
         if (mObjName!=null) {
            msg = OACommonUtils.replace(msg,"$$OBJECT_NAME",mObjName);
         }
         if (mKey!=null) {
           msg = OACommonUtils.replace(msg,"$$KEY",mKey.toString());
         }
       } else {
         // Without a MESSAGE token, the superclass message is used.
         msg = super.getLocalizedMessage(locale);
       }     
       return msg;                                      
    }
}
