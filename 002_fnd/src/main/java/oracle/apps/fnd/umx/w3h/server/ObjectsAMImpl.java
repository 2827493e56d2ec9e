/*
 * Application module that prepares the W3H object and user reports by running queries on its view
 * object instances. Each init method takes its query parameters by position from an ArrayList,
 * throws an OAException if its view object instance is not found, clears the prepared flag, and
 * hands the parameters to that view object's own init query. initializeWebValues also stores the
 * incoming main LOV form value as a transaction transient value.
 */
package oracle.apps.fnd.umx.w3h.server;

import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.server.ViewLinkImpl;

public class ObjectsAMImpl extends OAApplicationModuleImpl
{

  /**
   *  RCS Identifier
   */
  public static final String RCS_ID = "$Header: ObjectsAMImpl.java 120.2 2008/03/10 15:23:42 devuser3 noship $";

  /**
   *  Record class version
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ObjectsAMImpl()
  {
  }
    /**
     * Runs before the framework's own web value setup and stores the MainLovFormValue entry under
     * the same key as a transient value, so code later in the transaction can read it from there.
     * If the hashtable has no such key, Hashtable.get returns null and that null is what gets
     * stored.
     */
    public ArrayMap initializeWebValues(Hashtable hashtable) {

            String mainLovFormValue = (String)hashtable.get("MainLovFormValue");
            OADBTransactionImpl oADBTransactionImpl =
          (OADBTransactionImpl)this.getOADBTransaction();
      oADBTransactionImpl.putTransientValue("MainLovFormValue", mainLovFormValue);

            return super.initializeWebValues(hashtable);

}

   

  /**
   *  Initializes the W3H User Objects VO
   */
  public void W3H_User_Objects_initDetails(ArrayList arrayList)
  {
  	W3H_User_ObjectsVOImpl w3H_User_ObjectsVO1 = this.getW3H_User_ObjectsVO1();
	// The list must hold the user id at index 0 and the system id at index 1, both as Strings.
	// These are read before the null check, so a short list fails with IndexOutOfBoundsException,
	// and a non-String entry fails with ClassCastException.
	String userId = (String)arrayList.get(0);
	String systemId = (String)arrayList.get(1);
	if(w3H_User_ObjectsVO1 == null)
	{
	    // The AK message FWK_TBX_OBJECT_NOT_FOUND takes the missing instance name through the
	    // OBJECT_NAME token.
	    MessageToken[] aMessageToken = {new MessageToken("OBJECT_NAME", "W3H_User_ObjectsVO1")};
	    throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", aMessageToken);
	}
        w3H_User_ObjectsVO1.setPreparedForExecution(false);
	w3H_User_ObjectsVO1.W3H_User_Objects_initQuery(userId,systemId);
  }
  
  
  /**
   *  Initializes the W3H Object Users VO
   */
  public void W3H_Object_Users_initDetails(ArrayList arrayList)
  {
  	W3H_Object_UsersVOImpl w3H_Object_UsersVO1 = this.getW3H_Object_UsersVO1();
  	
	if(w3H_Object_UsersVO1 == null)
	{
	    MessageToken[] aMessageToken = {new MessageToken("OBJECT_NAME", "W3H_Object_UsersVO1")};
	    throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", aMessageToken);
	}	
	// Here the list must hold three Strings in this order: object name, system name and function
	// name. Unlike the user objects case, they are read only after the view object is found.
	String objName = (String)arrayList.get(0);
	String sysName = (String)arrayList.get(1);
        String funName = (String)arrayList.get(2);
        w3H_Object_UsersVO1.setPreparedForExecution(false);
	w3H_Object_UsersVO1.W3H_Object_Users_initQuery(objName,sysName,funName);
  }

/**
   *  Initializes the W3H Object Roles and Responsibilities VO
   */
  public void W3H_Object_RolesResp_initDetails(ArrayList arrayList)
  {
  	W3H_Object_RolesRespVOImpl w3H_Object_RolesRespVO1 = this.getW3H_Object_RolesRespVO1();
	if(w3H_Object_RolesRespVO1 == null)
	{
	    MessageToken[] aMessageToken = {new MessageToken("OBJECT_NAME", "W3H_Object_RolesRespVO1")};
	    throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", aMessageToken);
	}
        w3H_Object_RolesRespVO1.setPreparedForExecution(false);
	// The whole list is passed on unchanged, so the view object's init query decides what its
	// entries mean.
	w3H_Object_RolesRespVO1.W3H_Object_RolesResp_initQuery(arrayList);
  }   
  
  /**
   * Container's getter for W3H_User_ObjectsVO1
   */
  public W3H_User_ObjectsVOImpl getW3H_User_ObjectsVO1()
  {
    // The init methods above treat a null from this lookup as a missing instance and report it by
    // name.
    return (W3H_User_ObjectsVOImpl)findViewObject("W3H_User_ObjectsVO1");
  }




  /**
   * Container's getter for W3H_User_Objects_ChildVO1
   */
  public W3H_User_Objects_ChildVOImpl getW3H_User_Objects_ChildVO1()
  {
    return (W3H_User_Objects_ChildVOImpl) findViewObject("W3H_User_Objects_ChildVO1");
  }

  /**
   * Container's getter for W3H_User_ObjectsVOVL1
   */
  public ViewLinkImpl getW3H_User_ObjectsVOVL1()
  {
    return (ViewLinkImpl)findViewLink("W3H_User_ObjectsVOVL1");
  }

  /** 
   * Launches the Business Components tester for this application module.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package using the ObjectsAMLocal
    // configuration.
    launchTester("oracle.apps.fnd.umx.w3h.server", "ObjectsAMLocal"); 
  }



  /**
   * Container's getter for W3H_Object_UsersVO1
   */
  public W3H_Object_UsersVOImpl getW3H_Object_UsersVO1()
  {
    return (W3H_Object_UsersVOImpl)findViewObject("W3H_Object_UsersVO1");
  }

  /**
   * Container's getter for W3H_Object_RolesRespVO1
   */
  public W3H_Object_RolesRespVOImpl getW3H_Object_RolesRespVO1()
  {
    return (W3H_Object_RolesRespVOImpl)findViewObject("W3H_Object_RolesRespVO1");
  }

  /**
   * Container's getter for W3H_Object_RolesResp_ChildVO1
   */
  public OAViewObjectImpl getW3H_Object_RolesResp_ChildVO1()
  {
    return (OAViewObjectImpl)findViewObject("W3H_Object_RolesResp_ChildVO1");
  }

  /**
   * Container's getter for W3H_Object_RolesRespVL1
   */
  public ViewLinkImpl getW3H_Object_RolesRespVL1()
  {
    return (ViewLinkImpl)findViewLink("W3H_Object_RolesRespVL1");
  }
}
