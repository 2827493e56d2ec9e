/*
 * Controller for a purchase order create page that also adds browser map and address-lookup
 * scripts to it. processRequest opens the "poCreateTxn" transaction unit, creates the order
 * through the application module on plain renders, and sets up the lines table for manual row
 * insertion. processFormRequest adds lines, commits with a confirmation message, or rolls back and
 * returns to the search page. Both methods share state only through the application module and
 * that transaction unit name, and the scripts are added on every render.
 */
package oracle.apps.fnd.framework.toolbox.tutorial.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.toolbox.tutorial.server.PoDetailsFullVOImpl;
import oracle.apps.fnd.framework.toolbox.tutorial.server.PoDetailsFullVORowImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.TransactionUnitHelper;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.domain.Number;

//
// ---------------------------------------------------------------------------
// ---  Purchase Order Create Form - Controller
// ---------------------------------------------------------------------------
//
public class SimplifiedPOCreateCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: SimplifiedPOCreateCO.java 120.0.12020000.3 2014/09/19 07:48:07 jdoe noship $";
    /**
     * The static initializer registers the RCS_ID header string with VersionInfo when the class
     * loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass runs first so the framework's default region setup is in place before this
    // page's setup.
    super.processRequest(pageContext, webBean);

    OABodyBean bodyBean = (OABodyBean) pageContext.getRootWebBean();
    
    // Scripts are attached before the branch below, so the map code is emitted on every render,
    // including back navigation and "goto" events.
    addMapsJSLibraryAndFunctions( pageContext, webBean);
    
    // The normal path runs only when the browser Back button did not bring the user here and the
    // event is not "goto". A "goto" table navigation event skips creation and falls through to the
    // transaction check.
    if  (  (!pageContext.isBackNavigationFired(false)) &&
          (!"goto".equals(pageContext.getParameter(EVENT_PARAM)))
        )
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // Marking the unit as started lets later back-navigation renders confirm that the create
      // flow is still active.
      TransactionUnitHelper.startTransactionUnit(pageContext, 
                                                   "poCreateTxn");

      // The order is created only on a non-form render. After a post such as addRows the row
      // already exists, and creating it again would add a second header.
      if (!pageContext.isFormSubmission())
      {
        // Lazy create the purchase order if not on a form submit,
        // it will have already been created before the non-form submit
        // such as an insert or delete
        am.invokeMethod("createPurchaseOrder");
      }
      
      // The region must contain a table with the id LinesTable for this cast and the calls below
      // to work.
      OATableBean table = (OATableBean) webBean.findIndexedChildRecursive("LinesTable");
      table.setInsertable( true );
      // Auto insertion is off, so the table's add button only raises the "addRows" event, and
      // processFormRequest creates the line through createLineItem.
      table.setAutoInsertion( false );
      // The insertable and auto-insertion settings are applied here, before the table renders.
      table.prepareForRendering( pageContext );

    }
    else if (!TransactionUnitHelper.isTransactionUnitInProgress(pageContext, 
                                                              "poCreateTxn",
                                                              true))
    {
      // Not inside the create transaction, so show an error dialog
      pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.STATE_LOSS_ERROR));
    }
  
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // "addRows" comes from the lines table's add button, because automatic insertion was turned
    // off in processRequest.
    if ("addRows".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      am.invokeMethod("createLineItem", null);
    }
    
    if ( pageContext.getParameter("Submit") != null)
    {
      TransactionUnitHelper.startTransactionUnit(pageContext, 
                                                   "poCreateTxn");
      // The header id is read before apply so the message can quote it. The code expects
      // PoDetailsFullVO1 to hold the order being created as its first row.
      Number headerId = ((PoDetailsFullVORowImpl) ((PoDetailsFullVOImpl)am.findViewObject("PoDetailsFullVO1")).first()).getHeaderId();
      // apply commits the pending header and lines.
      am.invokeMethod("apply");
      pageContext.getParameter("headerId");
      
      // Let the user know their purchase order was updated
      MessageToken[] tokens = { new MessageToken("PO_NUMBER", headerId.toString()) };


      // The confirmation message is shown when the same page renders again, with PO_NUMBER
      // replaced by the header id.
      pageContext.putDialogMessage(new OAException("AK", 
                                                   "FWK_TBX_T_PO_UPDATE_CONFIRM",
                                                   tokens,
                                                   OAException.CONFIRMATION, 
                                                   null));
    } 
    else if (pageContext.getParameter("Cancel") != null)
    {
      // Pending changes are rolled back before the unit ends, so no created order survives the
      // cancel.
      am.invokeMethod("rollbackPurchaseOrder");
      TransactionUnitHelper.endTransactionUnit(pageContext, "poCreateTxn");
      
      // The search page is opened with the application module retained, the menu context kept and
      // no breadcrumb added.
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/toolbox/tutorial/webui/SimplifiedPOSearchPG",
                                     null,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     null,
                                     null,
                                     true, // Retain AM
                                     OAWebBeanConstants.ADD_BREAD_CRUMB_NO);
    }
    
  }
  
  /**
   * Three script beans are added in order: the maps library, the block of function definitions,
   * and a one-line call to createMap(). The call comes last because it runs on render and needs
   * both the library and the functions already loaded.
   */
  private void addMapsJSLibraryAndFunctions( OAPageContext pageContext,
                                            OAWebBean webBean )
  {
    OAScriptBean scriptBean = (OAScriptBean) createWebBean(pageContext, SCRIPT_BEAN);    
    // Loads the Google Maps JavaScript API, which createMapCanvas and populateAddress use through
    // google.maps.
    scriptBean.setSource("http://maps.google.com/maps/api/js?sensor=true");
    webBean.addIndexedChild(scriptBean);

    OAScriptBean scriptBean1 = (OAScriptBean) createWebBean(pageContext, SCRIPT_BEAN);    
    StringBuffer buff = new StringBuffer("");

    // The appended functions are declarations in one script block, so their order here does not
    // affect calls between them.
    buff.append(this.addGetLocationJS());
    buff.append(this.addShowPositionJS());
    buff.append(this.addCreateMapCanvasJS());
    buff.append(this.addPopulateAddressJS());
    buff.append(this.addGetAddressLine1DetailsJS());
    buff.append(this.addGetAddressLine2DetailsJS());
    buff.append(this.addAddressLineConcatJS());
    buff.append(this.addPopulateAddressFieldBoxesJS());
    buff.append(this.addGetAddressFieldByValueJS());    
    buff.append(this.addShowErrorJS());
    buff.append(this.addCreateMapJS());

    scriptBean1.setText(buff.toString());
    webBean.addIndexedChild(scriptBean1);
    
    OAScriptBean scriptBean2 = (OAScriptBean) createWebBean(pageContext, SCRIPT_BEAN);    
    // Runs as soon as the page renders, which starts the geolocation request and the map display.
    scriptBean2.setText("createMap();");
    webBean.addIndexedChild(scriptBean2);
    
  }
  
  private String addGetLocationJS()
  {
    // The param value selects the success callback: 'currentLocationInMap' draws the map and
    // 'currentLocationDetails' fills the address fields. Any other value does nothing. Without
    // geolocation support, a message is written into the mapContainer element.
    StringBuffer buff = new StringBuffer("function getLocation(param) {");
    buff.append("var x = document.getElementById(\"mapContainer\");");
    
    buff.append("if (navigator.geolocation) {");
    buff.append("if(param=='currentLocationInMap') navigator.geolocation.getCurrentPosition(createMapCanvas,showError);");
    buff.append("else if(param=='currentLocationDetails')navigator.geolocation.getCurrentPosition(populateAddress,showError); }");
    buff.append(" else { x.innerHTML = \"Geolocation is not supported by this browser.\";}}");
    
    return buff.toString();
  }
  
  private String addShowPositionJS()
  {
    // Uses a single position both to draw the map and to fill the address fields.
    return new StringBuffer("function showPosition(position) {var latlon = position.coords.latitude+\",\"+position.coords.longitude;createMapCanvas(position);populateAddress(position);}").toString();    
  }
  
  private String addCreateMapCanvasJS()
  {
    // Builds a 200 by 300 pixel div and appends it to the 'mapholder' element, which must exist on
    // the page. It then draws a road map at zoom 15 centered on the position, with a marker.
    return new StringBuffer("function createMapCanvas(position){var mapcanvas = document.createElement('div');mapcanvas.id = 'mapcontainer';mapcanvas.style.height = '200px';mapcanvas.style.width = '300px';mapcanvas.style.left = '5px';var mapHolderObj = document.getElementById('mapholder');mapHolderObj.appendChild(mapcanvas);var coords = new google.maps.LatLng(position.coords.latitude, position.coords.longitude);var options = {zoom: 15,center: coords, mapTypeControl: false, navigationControlOptions: { style: google.maps.NavigationControlStyle.SMALL },mapTypeId: google.maps.MapTypeId.ROADMAP  };var map = new google.maps.Map(document.getElementById(\"mapcontainer\"), options);var marker = new google.maps.Marker({position: coords, map: map,title:'You are here!'});}").toString();    
  }

  private String addPopulateAddressJS()
  {
    // Reverse geocodes the position. The fields are filled only when at least two results come
    // back (results[1] exists). Otherwise, or when the status is not OK, an alert is shown.
    return new StringBuffer("function populateAddress(position){var coords = new google.maps.LatLng(position.coords.latitude, position.coords.longitude);var geocoder = new google.maps.Geocoder();geocoder.geocode({'latLng': coords}, function(results, status) {if (status == google.maps.GeocoderStatus.OK) {if (results[1]) {populateAddressFieldBoxes(results);} else {alert('No results found');}} else {alert('Geocoder failed due to: ' + status);}});}").toString();    
  } 
  
  private String addPopulateAddressFieldBoxesJS()
  {
    // Looks up the country once and passes it to both address-line builders. It then writes into
    // the inputs with ids addressLine1, addressLine2, city, state, country and zipCode.
    return new StringBuffer("function populateAddressFieldBoxes(results){var country = getAddressFieldByValue(results,'country');var addressLine1 = getAddressLine1Details(results,country);document.getElementById('addressLine1').value = addressLine1;var addressLine2 = getAddressLine2Details(results,country);document.getElementById('addressLine2').value = addressLine2;document.getElementById('city').value = getAddressFieldByValue(results,'locality');document.getElementById('state').value = getAddressFieldByValue(results,'administrative_area_level_1');document.getElementById('country').value = country;document.getElementById('zipCode').value = getAddressFieldByValue(results,'postal_code');}").toString();    
  } 

  private String addGetAddressLine1DetailsJS()
  {
    return new StringBuffer("function getAddressLine1Details(results,country){var addressLine = '';if(country == 'United States'){var street_number = getAddressFieldByValue(results,'street_number');var route = getAddressFieldByValue(results,'route');addressLine = addressLineConcat(addressLine,street_number);addressLine = addressLineConcat(addressLine,route);}else if(country == 'India'){var premise = getAddressFieldByValue(results,'premise');var sublocalityLevel3 = getAddressFieldByValue(results,'sublocality_level_3');var sublocalityLevel2 = getAddressFieldByValue(results,'sublocality_level_2');addressLine = addressLineConcat(addressLine,premise);addressLine = addressLineConcat(addressLine,sublocalityLevel3);addressLine = addressLineConcat(addressLine,sublocalityLevel2);}return addressLine;}").toString(); 
  }

  private String addGetAddressLine2DetailsJS()
  {
    return new StringBuffer("function getAddressLine2Details(results,country){var addressLine = '';if(country == 'United States'){var neighborhood = getAddressFieldByValue(results,'neighborhood');addressLine = addressLineConcat(addressLine,neighborhood);}else if(country == 'India'){var sublocalityLevel1 = getAddressFieldByValue(results,'sublocality_level_1');addressLine = addressLineConcat(addressLine,sublocalityLevel1);}return addressLine;}").toString(); 
  }
  
  private String addAddressLineConcatJS()
  {
    // An empty accumulator takes the component, and later non-empty components are appended after
    // a comma with no space. For example, '' plus '12' gives '12', '12' plus '' stays '12', and
    // '12' plus 'Main' gives '12,Main'.
    return new StringBuffer("function addressLineConcat(addressLine, addrComponent){if(addressLine == ''){addressLine = addrComponent;}else if(addrComponent != ''){addressLine = addressLine + ','+addrComponent;}return addressLine;}").toString(); 
  }  
  
  private String addGetAddressFieldByValueJS()
  {
    // Scans only the first result's components and matches only each component's first type. It
    // returns the long_name of the first match, or '' when nothing matches.
    return new StringBuffer("function getAddressFieldByValue(results,addressFieldType){var addressFieldVal = '';for (var i=0;i<results[0].address_components.length;i++){var addr = results[0].address_components[i];if(addr.types[0]==addressFieldType){addressFieldVal = addr.long_name;return addressFieldVal;}}if(addressFieldVal == null)addressFieldVal = '';return addressFieldVal;}").toString();    
  } 
  
  private String addShowErrorJS()
  {
    // Maps each geolocation error code to a message written into the mapContainer element. Codes
    // not listed leave it unchanged.
    StringBuffer buff = new StringBuffer("function showError(error) {");
    buff.append("var x = document.getElementById('mapContainer');");
    buff.append("switch(error.code) {");
    buff.append("case error.PERMISSION_DENIED:x.innerHTML = 'User denied the request for Geolocation.';break;");
    buff.append("case error.POSITION_UNAVAILABLE:x.innerHTML = 'Location information is unavailable.';break;");
    buff.append("case error.TIMEOUT:x.innerHTML = 'The request to get user location timed out.';break;");
    buff.append("case error.UNKNOWN_ERROR:x.innerHTML = 'An unknown error occurred.';break;");
    buff.append("}}");
    
    return buff.toString();
  }

  private String addTestOnLoad()
  {
    return new StringBuffer("function testLoad(){ alert('Hello!');}").toString();
    
  }
  
  private String addCreateMapJS()
  {
    // createMap asks for the position with the map-drawing callback and is the function called by
    // the final script bean.
    return new StringBuffer("function createMap(){getLocation('currentLocationInMap');}").toString();
  } 
}
