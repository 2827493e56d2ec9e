/*
 * Backs the pool-monitor pages: each init method finds one named view object instance with
 * findViewObject and, when it exists, passes its arguments on to that view object's own setup
 * method, so every lookup is followed by a null check that turns a missing instance into a silent
 * no-op. String parameters from the page are turned into integers here before being handed on. The
 * view-objects and view-object-details steps share state through the transaction's transient value
 * "AM", so initViewObjectsVO has to run before initViewObjectDetailsVO. handleGCButton only sets a
 * flag on the first row of the PVO.
 */
package oracle.apps.fnd.framework.poolmonitor.server;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class OAAppModPoolMonitorAMImplImpl  extends OAApplicationModuleImpl
{
  /**This is the default constructor (do not remove)
   */
  public OAAppModPoolMonitorAMImplImpl()
  {
  }

  /**Container's getter for ClasspathVO1
   */
  public ClasspathVOImpl getClasspathVO1()
  {
    // Looks the instance up by name in this module; if that name resolves to a view object of
    // another class, the cast throws ClassCastException, and the same holds for every getter
    // below.
    return (ClasspathVOImpl)findViewObject("ClasspathVO1");
  }

  /**Container's getter for PropertiesVO1
   */
  public PropertiesVOImpl getPropertiesVO1()
  {
    return (PropertiesVOImpl)findViewObject("PropertiesVO1");
  }




















  /*******************************************************************************************************************/
  /******************************************  JVM - Classpath Methods  **********************************************/
  /*******************************************************************************************************************/

  public void initClasspathVO() { initClasspathVO(null);}
  
  /**
   * Does nothing when ClasspathVO1 cannot be found; otherwise the filter goes to initQuery as
   * given, including the null that the no-argument overload supplies.
   */
  public void initClasspathVO(String filter) 
  {
    ClasspathVOImpl cpVO = getClasspathVO1();
    if (cpVO != null)
      cpVO.initQuery(filter);
  }
  
  

  /*******************************************************************************************************************/
  /*************************************************  JVM - Properties Methods  **************************************/
  /*******************************************************************************************************************/
  
  public void initJVMPropertiesVO() { initJVMPropertiesVO(null,null); }

  /**
   * The no-argument overload passes null for both name and value, and both reach initJVMQuery
   * unchanged.
   */
  public void initJVMPropertiesVO(String propName, String propValue)
  {
    PropertiesVOImpl propVO = getPropertiesVO1();
    if (propVO != null)
      propVO.initJVMQuery(propName, propValue); 
  }
  
 
  
  /*******************************************************************************************************************/
  /*******************************************  BC4J - Environment Methods  ******************************************/
  /*******************************************************************************************************************/
  
  public void initBC4JPropertiesVO(String propName, String propValue)
  {
    // Uses the getBC4JPropertiesVO1 getter defined further down; unlike the JVM properties method,
    // there is no no-argument overload here.
    BC4JPropertiesVOImpl bc4JPropertiesVO = getBC4JPropertiesVO1();
    if (bc4JPropertiesVO != null)
      bc4JPropertiesVO.initBC4JQuery(propName, propValue);
  }
  
  
  
  /*******************************************************************************************************************/
  /*************************************************  BC4J - AM Methods  *********************************************/
  /*******************************************************************************************************************/
  public AMsVOImpl getAMsVO1()
  {
    return (AMsVOImpl) findViewObject("AMsVO1");
  }
  
  /**
   * Returns the count from initAMsQuery as text, for example 3 becomes "3"; when AMsVO1 is missing
   * the count stays 0 and "0" is returned.
   */
  public String initAMsVO()
  {
    AMsVOImpl amsVO = getAMsVO1();
    int count = 0;
    if (amsVO != null)
      count = amsVO.initAMsQuery();
      
    return String.valueOf(count);
  }
  
  public void initSingleAMDetailsVO(String amName)
  {
    AMsVOImpl amsVO = getAMsVO1();
    if (amsVO != null)
      amsVO.initSingleAMDetailsQuery(amName);
  }


  
  /*******************************************************************************************************************/
  /*************************************************  BC4J - AMDetails Methods   *************************************/
  /*******************************************************************************************************************/  
  public AMDetailsVOImpl getAMDetailsVO1()
  {
    return (AMDetailsVOImpl) findViewObject("AMDetailsVO1");
  }
  
  public void initAMDetailsVO(String name)
  {
    AMDetailsVOImpl amDetailsVO = getAMDetailsVO1();
    if (amDetailsVO != null)
      amDetailsVO.initQuery(name);
  }
  
  /*******************************************************************************************************************/
  /*************************************************  BC4J - ViewObjects Methods *************************************/
  /*******************************************************************************************************************/  

  public ViewObjectsVOImpl getViewObjectsVO1()
  {
    return (ViewObjectsVOImpl) findViewObject("ViewObjectsVO1");
  }
  
  public void initViewObjectsVO(String name, String curIndex)
  {
    ViewObjectsVOImpl vosVO = getViewObjectsVO1();
    if (vosVO != null)
    {
      // curIndex must be a decimal integer string, since new Integer throws NumberFormatException
      // otherwise: "2" gives 2, while "" fails before initQuery runs.
      OAApplicationModule appMod = vosVO.initQuery(name, (new Integer(curIndex)).intValue());
      // Saves the module returned by initQuery under the transient key "AM" so that
      // initViewObjectDetailsVO, which reads the same key, can work on it in a later call.
      getOADBTransaction().putTransientValue("AM", appMod);
    }
  }
  
  
  /*******************************************************************************************************************/
  /*********************************************  BC4J - ViewObjectDetails Methods **********************************/
  /*******************************************************************************************************************/  
  public ViewObjectDetailsVOImpl getViewObjectDetailsVO1()
  {
    return (ViewObjectDetailsVOImpl) findViewObject("ViewObjectDetailsVO1");
  }
  
  public void initViewObjectDetailsVO(String rangeStart, String selectedValue, String curIndex)
  {
    // Reads the module saved by initViewObjectsVO; if that method has not run on this transaction
    // the value is null and the details query is skipped.
    OAApplicationModule appMod = (OAApplicationModule) getOADBTransaction().getTransientValue("AM"); 
    
    ViewObjectDetailsVOImpl details = getViewObjectDetailsVO1();
    // rangeStart and selectedValue are parsed only when both the module and the details view
    // object exist, because the parsing sits inside the guarded call; a non-numeric value then
    // throws NumberFormatException.
    if ((appMod != null) && (details != null))
      details.initQuery(appMod, (new Integer(rangeStart)).intValue(), (new Integer(selectedValue)).intValue());
    
    // The current row of ViewObjectsVO1 is set whether or not the details query ran, so curIndex
    // is parsed whenever that instance exists.
    ViewObjectsVOImpl vosVO = getViewObjectsVO1();
    if (vosVO != null)
      vosVO.setCurrentRowAtRangeIndex(new Integer(curIndex));
  }

  /*******************************************************************************************************************/
  /************************************************* PVO Methods     *************************************************/
  /*******************************************************************************************************************/ 

  public OAAppModPoolMonitorPVOImpl getOAAppModPoolMonitorPVO1()
  {
    return (OAAppModPoolMonitorPVOImpl)findViewObject("OAAppModPoolMonitorPVO1");
  }

  /**
   * Sets the "rendered" attribute of the PVO's first row to true.
   */
  public void handleGCButton()
  { 
    OAAppModPoolMonitorPVOImpl pvo = getOAAppModPoolMonitorPVO1();
    if (pvo != null)
    {
      // Only the first row's Rendered flag is changed; first() also makes that row current, and
      // any other rows keep their values.
      OAAppModPoolMonitorPVORowImpl row = (OAAppModPoolMonitorPVORowImpl) pvo.first();
      row.setRendered(Boolean.TRUE);
    }
    }
  
  /*******************************************************************************************************************/
  /****************************************  Oracle HTTP Server Methods **********************************************/
  /*******************************************************************************************************************/
  
  public OHSProcsVOImpl getOHSProcsVO1()
  {
    return (OHSProcsVOImpl)findViewObject("OHSProcsVO1");
  }
  
  public void initOHSProcsVO() 
  {
    OHSProcsVOImpl metricsVO = getOHSProcsVO1();
    if (metricsVO != null) 
      metricsVO.initQuery();
  }
  
  /**
   * Overloaded init method that passes the given parameters to initQuery2.
   */
  public void initOHSProcsVO2(String qry, String sbtext, String ary,
   String sdir) 
  {
    // The four strings reach initQuery2 unchanged; their meaning is settled inside OHSProcsVOImpl,
    // not here.
    OHSProcsVOImpl metricsVO = getOHSProcsVO1();
    if (metricsVO != null) 
    
      metricsVO.initQuery2(qry, sbtext, ary, sdir);
  }
  
  public JservSessionVOImpl getJservSessionVO1()
  {
    return (JservSessionVOImpl)findViewObject("JservSessionVO1");
  }

  public void initJservSessionVO(ArrayList sessionArrayList) 
  {
    // The list is passed through as is; JservSessionVOImpl.populateVO reads each element as a
    // String array of at least three entries and numbers the rows from 1 in list order.
    JservSessionVOImpl metricsVO2 = getJservSessionVO1();
    if (metricsVO2 != null)
      metricsVO2.initQuery(sessionArrayList);
  }

  public BC4JPropertiesVOImpl getBC4JPropertiesVO1()
  {
    return (BC4JPropertiesVOImpl)findViewObject("BC4JPropertiesVO1");
  }
  public JVMProcessVOImpl getJVMProcessVO1()
  {
    return (JVMProcessVOImpl)findViewObject("JVMProcessVO1");
  }
  
  public void initJVMProcessVO() 
  {
    JVMProcessVOImpl jvmVO = getJVMProcessVO1();
    if (jvmVO != null) 
      jvmVO.initQuery();
  }
  
 
   /**
    * Launches the BC4J tester for this application module.
    */
   public static void main(String[] args)
   {
     // Runs only when this class is started directly as a program, passing the package name and
     // the configuration name to launchTester.
     launchTester("oracle.apps.fnd.framework.server",
               "OAAppModPoolMonitorAMImplLocal");
   }

  public static final String RCS_ID = "$Header: OAAppModPoolMonitorAMImplImpl.java 120.5 2008/04/03 07:10:01 atgops1 ship $";

  /**
   * Evaluated when the class loads, which registers RCS_ID with VersionInfo under this package
   * name; the boolean just keeps the result of that call.
   */
  public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");


  
  
} // ==== END OF CLASS OAAppModPoolMonitorAMImplImpl.java ===
