/*
 * At render time this supplies either the full MAC list string or the shuttle value string from
 * the current page's MACList. When built with MAC true, it returns the HMAC of that string instead
 * of the string itself.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

 /**
  * This class handles MAC Validation for the components.
  * Handles the MAC of the Unsecured,Self Secured List
  */
class MACListBoundValue implements BoundValue
{
  // The Revision version the Java File
  public static final String RCS_ID = "$Header: MACListBoundValue.java 120.1 2005/06/02 15:00:22 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  boolean MAC = false;
  /**
   * Set only by the two-argument constructor, so the one-argument form always uses getString.
   */
  boolean mIsShuttle=false;

  public MACListBoundValue(boolean MAC)
  {
    this.MAC = MAC;
  }
  
  //Construct for Checking the Shuttle 
  public MACListBoundValue(boolean MAC , boolean isShuttle )
  {
    this.mIsShuttle=isShuttle;
    this.MAC = MAC;
  }

  public Object getValue(RenderingContext rc)
  {
    String oriString = null;
    OAPageContextImpl pageContext = (OAPageContextImpl)getOAPageContext(rc);
    
    if(mIsShuttle)
    {
      //Here we are Getting the List of Shuttle Values only ;there is No Element Rendered in the view   
      oriString=pageContext.getCurrentPageMACList().getShuttleString();  
    }  
    else
    {
        oriString=pageContext.getCurrentPageMACList().getString(rc);
    }
     
    // With MAC true the caller gets only the digest from the page's MAC key. The getString result
    // already ends in its own HMAC, so this digest covers that as well.
    if(MAC == true)
    {
      return getMAC(oriString  , pageContext);
    }
    else
    {
      return oriString;
    }   
    
  }  

  private Object getMAC(String data , OAPageContextImpl pageContext)
  {    
    return pageContext.getMACKey().getHMAC(data , 2) ;
  } 
  
  protected static final OAPageContext getOAPageContext(RenderingContext rc)
  {
    return OARenderingContext.getOAPageContext(rc) ;
  }
  

} // End of class File  MACListBoundValue.java
