package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.Properties;

/**
 * This interface defines actionable link for a UI function. An actionable link
 * is any object like image, buttons or hyperlink that can be clicked by user and
 * associated action can be performed. When used with a UI function the fired
 * actionable link should execute the actionable link associated with the function
 * with either the visible attribute value as a parameter or value returned by a
 * method in the implementation class of the function.
 * <p>
 * For example consider that for a visible UI attribute Employee ID is value
 * is set as UI parameter of the actionable link. User can click on the
 * visible attribute (Employee Id) or the actionable image (face image) and
 * which then can invoke the action associated with the actionable image.
 *
 */
public interface ActionableLinkDef {
  /**
   * As an interface field, RCS_ID is implicitly public static final and is inherited by every
   * implementing class. Parameters are read as a whole array of Properties but are changed one at
   * a time through addParameter and deleteParameter.
   */
  public static final String RCS_ID = "$Header: ActionableLinkDef.java 120.6 2011/03/02 06:06:01 builder ship $";
  
  /** Returns type (or link to) of the actionable link. 
   * supported type Image, Text, Button, List and Link
   */
  public String getType();
  /** Sets type (or link to) of the actionable link. 
   * supported type Image, Text, Button, List and Link
   */
  public void setType(String type) ;

  /** Returns name of the actionable link.
   */
  public String getName();

  /** Sets name of the actionable link.
   */
  public void setName(String name) ;

  /** Returns URL of the actionable link. 
   */
  public String getURL();

  /** Sets URL of the actionable link. 
   */
  public void setURL(String url) ;

  /** Returns parameters for the URL.
   */
  public Properties[] getParameters();
  
  /** Add a new parameter.
   */
  public void addParameter(Properties param);
  
  /** Deletes a parameter.
   */
  public void deleteParameter(Properties param);
  
  /** Returns action.
   */
  public String getAction() ;

  /** Sets action.
   */
  public void setAction(String action) ;
}
