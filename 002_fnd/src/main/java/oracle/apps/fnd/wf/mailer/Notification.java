/*
 * Holds one mail message together with a reason, a full-document flag, and recipients split into
 * To, Cc and Bcc lists of RecipientRole. Recipients are added one at a time or replaced per type.
 * They are read back per type, all together in To, Cc, Bcc order, or filtered by address.
 */
package oracle.apps.fnd.wf.mailer;

import java.util.ArrayList;

import javax.mail.Address;
import javax.mail.Message;

import oracle.apps.fnd.common.VersionInfo;

class Notification {
  public static final String  RCS_ID        =
      "$Header: Notification.java 120.1 2005/08/19 10:07:30 asmith noship $";
  public static final boolean RCS_ID_RECORD =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");
  private static final String CLASS_PREFIX  =
      Notification.class.getName() + ".";

  /**
   * Type codes used by the recipient methods. FROM has no list: addRecipient and getRecipients
   * treat it like TO, while setRecipients ignores it.
   */
  public static final int ADDRESS_TYPE_FROM  = 0;
  public static final int ADDRESS_TYPE_TO   = 1;
  public static final int ADDRESS_TYPE_CC  = 2;
  public static final int ADDRESS_TYPE_BCC = 3;

  private Message mMessage = null;
  private boolean mFullDocument = false;
  /**
   * Starts empty and setReason, which ignores null, never makes it null; only release leaves it
   * null.
   */
  private String mReason = new String();
  
  private ArrayList mToList   = new ArrayList(5);
  private ArrayList mCcList  = new ArrayList(1);
  private ArrayList mBccList = new ArrayList(1);
  

  void release() {
    mReason = null;
    mMessage = null;
  }


  void setMessage(Message pMessage) {
    mMessage = pMessage;
  }


  Message getMessage() {
    return mMessage;
  }


  String getReason() {
    return mReason;
  }
  
  
  void setReason(String pReason) {
    if (pReason != null) {
      mReason = pReason;
    }
  }
  

  boolean isFullDocument() {
    return mFullDocument;
  }
  
  
  void setFullDocument(boolean pFullDoc) {
    mFullDocument = pFullDoc;
  }
  
  
  /**
   * Unknown codes, FROM included, go to the To list.
   */
  void addRecipient(RecipientRole pRecipient, int pType) {
    switch (pType) {
    case ADDRESS_TYPE_TO: //TO
      mToList.add(pRecipient);
      break;
    case ADDRESS_TYPE_CC: //CC
      mCcList.add(pRecipient);
      break;      
    case ADDRESS_TYPE_BCC: //BCC
      mBccList.add(pRecipient);
      break;         
    default:
      mToList.add(pRecipient);
    }
  }
  
  
  /**
   * Copies the given list, so later changes to pSubscribers are not seen; an unknown code changes
   * nothing.
   */
  void setRecipients(ArrayList pSubscribers, int pType) {
    switch (pType) {
    case ADDRESS_TYPE_TO: //TO
      mToList = new ArrayList(pSubscribers);
      break;
    case ADDRESS_TYPE_CC: //CC
      mCcList = new ArrayList(pSubscribers);
      break; 
    case ADDRESS_TYPE_BCC: //BCC
      mBccList = new ArrayList(pSubscribers);
      break;         
    } 
  }
  
  
  int getRecipientListSize() {
    return mToList.size() + mCcList.size() + mBccList.size();
  }
  
  
  RecipientRole[] getRecipients(int pType) {
    ArrayList list = null;
    
    switch (pType) {
    case ADDRESS_TYPE_TO: //TO
      list = mToList;
      break;
    case ADDRESS_TYPE_CC: //CC
      list = mCcList;
      break;      
    case ADDRESS_TYPE_BCC: //BCC
      list = mBccList;
      break;         
    default:
      list = mToList; //ADDRESS_TYPE_TO
    }
    
    // An empty list gives null rather than an empty array, so callers that index the result need a
    // null check.
    if (list.size() == 0)
      return null;
    else
      return (RecipientRole[])list.toArray(RecipientRole.CLASS_ARRAY_REF);
    
  }
  
  
  /**
   * Concatenates To, Cc and Bcc in that order. For example, two To roles, one Cc and no Bcc give
   * length 3 with the Cc role at index 2. With no recipients the result is an empty array, not
   * null.
   */
  RecipientRole[] getAllRecipients() {
    int size = getRecipientListSize();
    RecipientRole[] recipients = new RecipientRole[size];

    if (size > 0) {
      RecipientRole[] rA = null;
      int index = 0;
      rA = getRecipients(ADDRESS_TYPE_TO);

      if (rA != null) {
        System.arraycopy(rA, 0, recipients, index, rA.length);
        index = rA.length;
      }

      rA = getRecipients(ADDRESS_TYPE_CC);

      if (rA != null) {
        System.arraycopy(rA, 0, recipients, index, rA.length);
        index = index + rA.length;
      }

      rA = getRecipients(ADDRESS_TYPE_BCC);

      if (rA != null) {
        System.arraycopy(rA, 0, recipients, index, rA.length);
      }
    }

    return recipients;
    
  }
  
  
  /**
   * Collects the roles whose equals accepts the address, in To, Cc, Bcc order. A role held in two
   * lists appears twice, and the array is empty when nothing matches.
   */
  RecipientRole[] getRoleFromAddress(Address pRA) {
    ArrayList list = new ArrayList();
    
    list = getRoleFromAddress(list,mToList,pRA);
    list = getRoleFromAddress(list,mCcList,pRA);
    list = getRoleFromAddress(list,mBccList,pRA);
    
    RecipientRole[] roles = new RecipientRole[list.size()];
    
    roles = (RecipientRole[]) list.toArray(RecipientRole.CLASS_ARRAY_REF);

    return roles;
  }
  
  
  /**
   * Appends to pList in place and returns that same list; null entries are skipped.
   */
  private ArrayList getRoleFromAddress(ArrayList pList, ArrayList pRList, Address pRA) {
    RecipientRole rr = null;
    int size = 0;
    
    for (int i=0; i<pRList.size(); i++) {     
      rr = (RecipientRole)pRList.get(i);
      
      if (rr != null) {
        if (rr.equals(pRA)) {
          pList.add(rr);
        } //endif
      } //endif  
    } //endfor
    
    return pList;
  }
  
  
}
