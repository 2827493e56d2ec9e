package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for the rich personalization view object. Every attribute value is held by index
 * through the inherited internal get and set calls. This class adds only typed accessors and the
 * index dispatch, and keeps no fields of its own besides the static constants.
 */
public class RichPersonalizationPVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: RichPersonalizationPVORowImpl.java 120.0.12020000.1 2016/02/28 14:35:07 devuser noship $";
  /**
   * The call runs once, during class initialisation, because it sits in a static final
   * initializer. Nothing in this class reads the stored result.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These are the attribute indices passed to getAttributeInternal and setAttributeInternal. They
   * run from 0 to 149 with no gaps. Each number must name the same attribute position that the
   * row's attribute definitions use; renumbering one side without the other makes the accessors
   * read and write another attribute's slot. A new attribute takes the next free index, 150.
   */
  public static final int COMPONENTSTYLE = 0;
  public static final int ACCESSKEY = 1;
  public static final int ADDITIONALTEXT = 2;
  public static final int ADMINPERSONALIZATION = 3;
  public static final int CSSCLASS = 4;
  public static final int DESTINATIONFUNCTION = 5;
  public static final int EXPORTVIEWATTRIBUTE = 6;
  public static final int INITIALVALUE = 7;
  public static final int LENGTH = 8;
  public static final int LONGTIPREGION = 9;
  public static final int MAXIMUMLENGTH = 10;
  public static final int PROMPT = 11;
  public static final int READONLY = 12;
  public static final int SEARCHALLOWED = 13;
  public static final int SELECTIVESEARCHCRITERIA = 14;
  public static final int SORTALLOWED = 15;
  public static final int TIPMESSAGENAME = 16;
  public static final int TIPTYPE = 17;
  public static final int TOTALVALUE = 18;
  public static final int USERPERSONALIZATION = 19;
  public static final int RENDERED = 20;
  public static final int REQUIRED = 21;
  public static final int TIPMESSAGEAPPLSHORTNAME = 22;
  public static final int POPUPENABLED = 23;
  public static final int POPUPID = 24;
  public static final int POPUPRENDEREVENT = 25;
  public static final int DESTINATIONURI = 26;
  public static final int INLINECSSSTYLE = 27;
  public static final int ADDBLANKVALUE = 28;
  public static final int BROWSERCACHINGDISABLED = 29;
  public static final int CONTROLLERCLASS = 30;
  public static final int HELPTARGET = 31;
  public static final int HELPTARGETAPPLSHORTNAME = 32;
  public static final int WINDOWTITLE = 33;
  public static final int POSTINITIALVALUES = 34;
  public static final int TITLE = 35;
  /**
   * Indices 36 to 41 are Boolean group attributes, unlike the String attributes at 0 to 35 before
   * them. Their getters, their setters and both switch cases cast to Boolean, so a String stored
   * here fails on the next read.
   */
  public static final int GENERALPROPERTIES = 36;
  public static final int FUNCTIONALPROPERTIES = 37;
  public static final int DATAPROPERTIES = 38;
  public static final int BC4JPROPERTIES = 39;
  public static final int NAVIGATIONPROPERTIES = 40;
  public static final int VISUALPROPERTIES = 41;
  /**
   * The Render flags for the value attributes at 1 to 35 start here. Each sits at its attribute's
   * index plus 41: ACCESSKEY 1 pairs with RENDERACCESSKEY 42, RENDERED 20 with RENDERRENDERED 61,
   * and TITLE 35 with RENDERTITLE 76. COMPONENTSTYLE at 0 has no flag. Nothing computes one index
   * from the other, so the offset only holds while both blocks are edited together.
   */
  public static final int RENDERACCESSKEY = 42;
  public static final int RENDERADDITIONALTEXT = 43;
  public static final int RENDERADMINPERSONALIZATION = 44;
  public static final int RENDERCSSCLASS = 45;
  public static final int RENDERDESTINATIONFUNCTION = 46;
  public static final int RENDEREXPORTVIEWATTRIBUTE = 47;
  public static final int RENDERINITIALVALUE = 48;
  public static final int RENDERLENGTH = 49;
  public static final int RENDERLONGTIPREGION = 50;
  public static final int RENDERMAXIMUMLENGTH = 51;
  public static final int RENDERPROMPT = 52;
  public static final int RENDERREADONLY = 53;
  public static final int RENDERSEARCHALLOWED = 54;
  public static final int RENDERSELECTIVESEARCHCRITERIA = 55;
  public static final int RENDERSORTALLOWED = 56;
  public static final int RENDERTIPMESSAGENAME = 57;
  public static final int RENDERTIPTYPE = 58;
  public static final int RENDERTOTALVALUE = 59;
  public static final int RENDERUSERPERSONALIZATION = 60;
  public static final int RENDERRENDERED = 61;
  public static final int RENDERREQUIRED = 62;
  public static final int RENDERTIPMESSAGEAPPLSHORTNAME = 63;
  public static final int RENDERPOPUPENABLED = 64;
  public static final int RENDERPOPUPID = 65;
  public static final int RENDERPOPUPRENDEREVENT = 66;
  public static final int RENDERDESTINATIONURI = 67;
  public static final int RENDERINLINECSSSTYLE = 68;
  public static final int RENDERADDBLANKVALUE = 69;
  public static final int RENDERBROWSERCACHINGDISABLED = 70;
  public static final int RENDERCONTROLLERCLASS = 71;
  public static final int RENDERHELPTARGET = 72;
  public static final int RENDERHELPTARGETAPPLSHORTNAME = 73;
  public static final int RENDERWINDOWTITLE = 74;
  public static final int RENDERPOSTINITIALVALUES = 75;
  public static final int RENDERTITLE = 76;
  /**
   * The value/flag layout is mixed between 77 and 83. ID is at 77, but its flag is at 79, after
   * ISNEWCOMPONENT at 78. VIEWATTR 80 and VIEWNAME 81 have their flags at 82 and 83.
   */
  public static final int ID = 77;
  public static final int ISNEWCOMPONENT = 78;
  public static final int RENDERID = 79;
  public static final int VIEWATTR = 80;
  public static final int VIEWNAME = 81;
  public static final int RENDERVIEWATTR = 82;
  public static final int RENDERVIEWNAME = 83;
  /**
   * From here to 149, most value attributes are followed by their Render flag at the next index,
   * for example TEXT 84 with RENDERTEXT 85 and LABEL 108 with RENDERLABEL 109. The exception is
   * the run from 96 to 101, which holds flags and header strings with no Render partner.
   */
  public static final int TEXT = 84;
  public static final int RENDERTEXT = 85;
  public static final int IMAGEURI = 86;
  public static final int RENDERIMAGEURI = 87;
  public static final int HEIGHT = 88;
  public static final int RENDERHEIGHT = 89;
  public static final int WIDTH = 90;
  public static final int RENDERWIDTH = 91;
  public static final int ICONURI = 92;
  public static final int RENDERICONURI = 93;
  public static final int RECORDHISTORYENABLED = 94;
  public static final int RENDERRECORDHISTORYENABLED = 95;
  /**
   * Indices 96 to 101 have no Render partner. ISINSERTEDITEM, PERSONALIZATIONPROPERTIES,
   * SECURITYPROPERTIES and ADVANCEDPROPERTIES hold Boolean values. PROPERTIESHEADER and
   * COMPONENTHEADER hold Strings.
   */
  public static final int ISINSERTEDITEM = 96;
  public static final int PROPERTIESHEADER = 97;
  public static final int COMPONENTHEADER = 98;
  public static final int PERSONALIZATIONPROPERTIES = 99;
  public static final int SECURITYPROPERTIES = 100;
  public static final int ADVANCEDPROPERTIES = 101;
  public static final int DISPLAYTYPE = 102;
  public static final int RENDERDISPLAYTYPE = 103;
  public static final int ORIENTATION = 104;
  public static final int RENDERORIENTATION = 105;
  public static final int TARGETFRAME = 106;
  public static final int RENDERTARGETFRAME = 107;
  public static final int LABEL = 108;
  public static final int RENDERLABEL = 109;
  //Properties of Tables
  public static final int FIELDWIDTH = 110;
  /**
   * The table block holds eleven value/flag pairs, from 110 to 131. Each value is a String and
   * each flag is a Boolean.
   */
  public static final int RENDERFIELDWIDTH = 111;
  public static final int BANDINGINTERVAL = 112;
  public static final int RENDERBANDINGINTERVAL = 113;
  public static final int BANDINGTYPE = 114;
  public static final int RENDERBANDINGTYPE = 115;
  public static final int DISPLAYVERTICALGRIDLINES = 116;
  public static final int RENDERDISPLAYVERTICALGRIDLINES = 117;
  public static final int ENABLECOLUMNHIDESHOW = 118;
  public static final int RENDERENABLECOLUMNHIDESHOW = 119;
  public static final int ENABLECOLUMNREORDER = 120;
  public static final int RENDERENABLECOLUMNREORDER = 121;
  public static final int ENABLECOLUMNRESIZE = 122;
  public static final int RENDERENABLECOLUMNRESIZE = 123;
  public static final int ENABLEDETACH = 124;
  public static final int RENDERENABLEDETACH = 125;
  public static final int ENABLEHORIZONTALSCROLL = 126;
  public static final int RENDERENABLEHORIZONTALSCROLL = 127;
  public static final int RECORDSDISPLAYED = 128;
  public static final int RENDERRECORDSDISPLAYED = 129;
  public static final int ROWHEADERCOL = 130;
  public static final int RENDERROWHEADERCOL = 131;
  //properties of masonryLayout
  public static final int DEFAULTTILEID = 132;
  public static final int RENDERDEFAULTTILEID = 133;
  public static final int TILESIZE = 134;
  public static final int RENDERTILESIZE = 135;
  public static final int CONTENTREGIONID = 136;
  public static final int RENDERCONTENTREGIONID = 137;
  public static final int TILE = 138;
  public static final int RENDERTILE = 139;
  //LookAhead support
  public static final int LOOKAHEADENABLED  = 140;
  public static final int RENDERLOOKAHEADENABLED  = 141;
  public static final int LOOKAHEADRECORDSDISPLAYED  = 142;
  public static final int RENDERLOOKAHEADRECORDSDISPLAYED  = 143;
  public static final int LOOKAHEADRECORDSVISIBLE  = 144;
  public static final int RENDERLOOKAHEADRECORDSVISIBLE  = 145;
  public static final int LOOKAHEADSEARCHTYPE  = 146;
  public static final int RENDERLOOKAHEADSEARCHTYPE  = 147;
  public static final int MINIMUMCHARACTERSFORLOOKAHEAD  = 148;
  /**
   * This is the highest index in the class. The next attribute takes 150. It needs a constant, a
   * typed getter and setter, and a case in each dispatch switch; without those cases, index-based
   * access goes to the inherited dispatch.
   */
  public static final int RENDERMINIMUMCHARACTERSFORLOOKAHEAD  = 149;
  
  /**
   * Gets the attribute value for the calculated attribute ComponentStyle.
   */
  public String getComponentStyle() {
    // The getter casts rather than converts. A non-String value stored at this index makes the
    // read throw ClassCastException, and an unset or null value comes back as null. Every String
    // getter in this class works the same way.
    return (String)getAttributeInternal(COMPONENTSTYLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ComponentStyle.
   * @param value value to set the COMPONENTSTYLE
   */
  public void setComponentStyle(String value) {
    // The value is stored exactly as given, with no trimming, validation or null check, and null
    // is stored as null. Every setter in the class follows this pattern, so no limit on allowed
    // values is applied at this level.
    setAttributeInternal(COMPONENTSTYLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AccessKey.
   */
  public String getAccessKey() {
    return (String)getAttributeInternal(ACCESSKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AccessKey.
   * @param value value to set the ACCESSKEY
   */
  public void setAccessKey(String value) {
    setAttributeInternal(ACCESSKEY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AdditionalText.
   */
  public String getAdditionalText() {
    return (String)getAttributeInternal(ADDITIONALTEXT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AdditionalText.
   * @param value value to set the ADDITIONALTEXT
   */
  public void setAdditionalText(String value) {
    setAttributeInternal(ADDITIONALTEXT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AdminPersonalization.
   */
  public String getAdminPersonalization() {
    return (String)getAttributeInternal(ADMINPERSONALIZATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AdminPersonalization.
   * @param value value to set the ADMINPERSONALIZATION
   */
  public void setAdminPersonalization(String value) {
    setAttributeInternal(ADMINPERSONALIZATION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute CSSClass.
   */
  public String getCSSClass() {
    return (String)getAttributeInternal(CSSCLASS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute CSSClass.
   * @param value value to set the CSSCLASS
   */
  public void setCSSClass(String value) {
    setAttributeInternal(CSSCLASS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DestinationFunction.
   */
  public String getDestinationFunction() {
    return (String)getAttributeInternal(DESTINATIONFUNCTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DestinationFunction.
   * @param value value to set the DESTINATIONFUNCTION
   */
  public void setDestinationFunction(String value) {
    setAttributeInternal(DESTINATIONFUNCTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ExportViewAttribute.
   */
  public String getExportViewAttribute() {
    return (String)getAttributeInternal(EXPORTVIEWATTRIBUTE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ExportViewAttribute.
   * @param value value to set the EXPORTVIEWATTRIBUTE
   */
  public void setExportViewAttribute(String value) {
    setAttributeInternal(EXPORTVIEWATTRIBUTE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InitialValue.
   */
  public String getInitialValue() {
    return (String)getAttributeInternal(INITIALVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InitialValue.
   * @param value value to set the INITIALVALUE
   */
  public void setInitialValue(String value) {
    setAttributeInternal(INITIALVALUE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Length.
   */
  public String getLength() {
    // Length is kept as a String, not a number. The same goes for MaximumLength, Height, Width,
    // FieldWidth, BandingInterval, RecordsDisplayed and the look-ahead counts. Nothing here checks
    // that the text is numeric, so code that needs a number has to parse it and deal with null or
    // non-numeric text itself.
    return (String)getAttributeInternal(LENGTH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Length.
   * @param value value to set the LENGTH
   */
  public void setLength(String value) {
    setAttributeInternal(LENGTH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute LongTipRegion.
   */
  public String getLongTipRegion() {
    return (String)getAttributeInternal(LONGTIPREGION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LongTipRegion.
   * @param value value to set the LONGTIPREGION
   */
  public void setLongTipRegion(String value) {
    setAttributeInternal(LONGTIPREGION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute MaximumLength.
   */
  public String getMaximumLength() {
    return (String)getAttributeInternal(MAXIMUMLENGTH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MaximumLength.
   * @param value value to set the MAXIMUMLENGTH
   */
  public void setMaximumLength(String value) {
    setAttributeInternal(MAXIMUMLENGTH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Prompt.
   */
  public String getPrompt() {
    return (String)getAttributeInternal(PROMPT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Prompt.
   * @param value value to set the PROMPT
   */
  public void setPrompt(String value) {
    setAttributeInternal(PROMPT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ReadOnly.
   */
  public String getReadOnly() {
    // ReadOnly, like Rendered, Required, SearchAllowed and SortAllowed, is a String, whereas every
    // Render flag is a Boolean. Writing a Boolean to this index through the dispatch throws
    // ClassCastException.
    return (String)getAttributeInternal(READONLY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ReadOnly.
   * @param value value to set the READONLY
   */
  public void setReadOnly(String value) {
    setAttributeInternal(READONLY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SearchAllowed.
   */
  public String getSearchAllowed() {
    return (String)getAttributeInternal(SEARCHALLOWED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SearchAllowed.
   * @param value value to set the SEARCHALLOWED
   */
  public void setSearchAllowed(String value) {
    setAttributeInternal(SEARCHALLOWED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SelectiveSearchCriteria.
   */
  public String getSelectiveSearchCriteria() {
    return (String)getAttributeInternal(SELECTIVESEARCHCRITERIA);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SelectiveSearchCriteria.
   * @param value value to set the SELECTIVESEARCHCRITERIA
   */
  public void setSelectiveSearchCriteria(String value) {
    setAttributeInternal(SELECTIVESEARCHCRITERIA, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SortAllowed.
   */
  public String getSortAllowed() {
    return (String)getAttributeInternal(SORTALLOWED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SortAllowed.
   * @param value value to set the SORTALLOWED
   */
  public void setSortAllowed(String value) {
    setAttributeInternal(SORTALLOWED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TipMessageName.
   */
  public String getTipMessageName() {
    return (String)getAttributeInternal(TIPMESSAGENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TipMessageName.
   * @param value value to set the TIPMESSAGENAME
   */
  public void setTipMessageName(String value) {
    setAttributeInternal(TIPMESSAGENAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TipType.
   */
  public String getTipType() {
    return (String)getAttributeInternal(TIPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TipType.
   * @param value value to set the TIPTYPE
   */
  public void setTipType(String value) {
    setAttributeInternal(TIPTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TotalValue.
   */
  public String getTotalValue() {
    return (String)getAttributeInternal(TOTALVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TotalValue.
   * @param value value to set the TOTALVALUE
   */
  public void setTotalValue(String value) {
    setAttributeInternal(TOTALVALUE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UserPersonalization.
   */
  public String getUserPersonalization() {
    return (String)getAttributeInternal(USERPERSONALIZATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UserPersonalization.
   * @param value value to set the USERPERSONALIZATION
   */
  public void setUserPersonalization(String value) {
    setAttributeInternal(USERPERSONALIZATION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Rendered.
   */
  public String getRendered() {
    // RENDERED at 20 is the String value attribute named Rendered. Its Boolean flag is
    // RENDERRENDERED at 61. The two constants differ only by prefix, so using the wrong one still
    // compiles but reaches a slot of the other type and fails on the cast.
    return (String)getAttributeInternal(RENDERED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Rendered.
   * @param value value to set the RENDERED
   */
  public void setRendered(String value) {
    setAttributeInternal(RENDERED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Required.
   */
  public String getRequired() {
    return (String)getAttributeInternal(REQUIRED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Required.
   * @param value value to set the REQUIRED
   */
  public void setRequired(String value) {
    setAttributeInternal(REQUIRED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TipMessageApplShortName.
   */
  public String getTipMessageApplShortName() {
    return (String)getAttributeInternal(TIPMESSAGEAPPLSHORTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TipMessageApplShortName.
   * @param value value to set the TIPMESSAGEAPPLSHORTNAME
   */
  public void setTipMessageApplShortName(String value) {
    setAttributeInternal(TIPMESSAGEAPPLSHORTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PopupEnabled.
   */
  public String getPopupEnabled() {
    return (String)getAttributeInternal(POPUPENABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PopupEnabled.
   * @param value value to set the POPUPENABLED
   */
  public void setPopupEnabled(String value) {
    setAttributeInternal(POPUPENABLED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PopupID.
   */
  public String getPopupID() {
    return (String)getAttributeInternal(POPUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PopupID.
   * @param value value to set the POPUPID
   */
  public void setPopupID(String value) {
    setAttributeInternal(POPUPID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PopupRenderEvent.
   */
  public String getPopupRenderEvent() {
    return (String)getAttributeInternal(POPUPRENDEREVENT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PopupRenderEvent.
   * @param value value to set the POPUPRENDEREVENT
   */
  public void setPopupRenderEvent(String value) {
    setAttributeInternal(POPUPRENDEREVENT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DestinationURI.
   */
  public String getDestinationURI() {
    return (String)getAttributeInternal(DESTINATIONURI);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DestinationURI.
   * @param value value to set the DESTINATIONURI
   */
  public void setDestinationURI(String value) {
    setAttributeInternal(DESTINATIONURI, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InlineCSSStyle.
   */
  public String getInlineCSSStyle() {
    return (String)getAttributeInternal(INLINECSSSTYLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InlineCSSStyle.
   * @param value value to set the INLINECSSSTYLE
   */
  public void setInlineCSSStyle(String value) {
    setAttributeInternal(INLINECSSSTYLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AddBlankValue.
   */
  public String getAddBlankValue() {
    return (String)getAttributeInternal(ADDBLANKVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AddBlankValue.
   * @param value value to set the ADDBLANKVALUE
   */
  public void setAddBlankValue(String value) {
    setAttributeInternal(ADDBLANKVALUE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute BrowserCachingDisabled.
   */
  public String getBrowserCachingDisabled() {
    return (String)getAttributeInternal(BROWSERCACHINGDISABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute BrowserCachingDisabled.
   * @param value value to set the BROWSERCACHINGDISABLED
   */
  public void setBrowserCachingDisabled(String value) {
    setAttributeInternal(BROWSERCACHINGDISABLED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ControllerClass.
   */
  public String getControllerClass() {
    return (String)getAttributeInternal(CONTROLLERCLASS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ControllerClass.
   * @param value value to set the CONTROLLERCLASS
   */
  public void setControllerClass(String value) {
    setAttributeInternal(CONTROLLERCLASS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute HelpTarget.
   */
  public String getHelpTarget() {
    return (String)getAttributeInternal(HELPTARGET);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute HelpTarget.
   * @param value value to set the HELPTARGET
   */
  public void setHelpTarget(String value) {
    setAttributeInternal(HELPTARGET, value);
  }

  /**
   * Gets the attribute value for the calculated attribute HelpTargetApplShortName.
   */
  public String getHelpTargetApplShortName() {
    return (String)getAttributeInternal(HELPTARGETAPPLSHORTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute HelpTargetApplShortName.
   * @param value value to set the HELPTARGETAPPLSHORTNAME
   */
  public void setHelpTargetApplShortName(String value) {
    setAttributeInternal(HELPTARGETAPPLSHORTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute WindowTitle.
   */
  public String getWindowTitle() {
    return (String)getAttributeInternal(WINDOWTITLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute WindowTitle.
   * @param value value to set the WINDOWTITLE
   */
  public void setWindowTitle(String value) {
    setAttributeInternal(WINDOWTITLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PostInitialValues.
   */
  public String getPostInitialValues() {
    return (String)getAttributeInternal(POSTINITIALVALUES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PostInitialValues.
   * @param value value to set the POSTINITIALVALUES
   */
  public void setPostInitialValues(String value) {
    setAttributeInternal(POSTINITIALVALUES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Title.
   */
  public String getTitle() {
    return (String)getAttributeInternal(TITLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Title.
   * @param value value to set the TITLE
   */
  public void setTitle(String value) {
    setAttributeInternal(TITLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute GeneralProperties.
   */
  public Boolean getGeneralProperties() {
    // This is the first of the six Boolean group attributes at 36 to 41. It returns a Boolean
    // object that may be null. Unboxing a null into a boolean or an if condition throws
    // NullPointerException.
    return (Boolean)getAttributeInternal(GENERALPROPERTIES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute GeneralProperties.
   * @param value value to set the GENERALPROPERTIES
   */
  public void setGeneralProperties(Boolean value) {
    setAttributeInternal(GENERALPROPERTIES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FunctionalProperties.
   */
  public Boolean getFunctionalProperties() {
    return (Boolean)getAttributeInternal(FUNCTIONALPROPERTIES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FunctionalProperties.
   * @param value value to set the FUNCTIONALPROPERTIES
   */
  public void setFunctionalProperties(Boolean value) {
    setAttributeInternal(FUNCTIONALPROPERTIES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DataProperties.
   */
  public Boolean getDataProperties() {
    return (Boolean)getAttributeInternal(DATAPROPERTIES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DataProperties.
   * @param value value to set the DATAPROPERTIES
   */
  public void setDataProperties(Boolean value) {
    setAttributeInternal(DATAPROPERTIES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute BC4JProperties.
   */
  public Boolean getBC4JProperties() {
    return (Boolean)getAttributeInternal(BC4JPROPERTIES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute BC4JProperties.
   * @param value value to set the BC4JPROPERTIES 
   */
  public void setBC4JProperties(Boolean value) {
    setAttributeInternal(BC4JPROPERTIES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute NavigationProperties.
   */
  public Boolean getNavigationProperties() {
    return (Boolean)getAttributeInternal(NAVIGATIONPROPERTIES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute NavigationProperties.
   * @param value value to set the NAVIGATIONPROPERTIES
   */
  public void setNavigationProperties(Boolean value) {
    setAttributeInternal(NAVIGATIONPROPERTIES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute VisualProperties.
   */
  public Boolean getVisualProperties() {
    return (Boolean)getAttributeInternal(VISUALPROPERTIES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute VisualProperties.
   * @param value value to set the VISUALPROPERTIES
   */
  public void setVisualProperties(Boolean value) {
    setAttributeInternal(VISUALPROPERTIES, value);
  }

  /**
   * Dispatches an attribute read by index to its getter.
   * @param index the index identifying the attribute being accessed.
   * @param attrDef the TypeInfo object for the attribute being accessed.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Reads by index go through the public getter rather than straight to getAttributeInternal, so
    // any logic later put into a getter also applies to index-based reads made by the framework.
    // Each case label must be a distinct constant. Two attributes given the same index value would
    // make this switch fail to compile with a duplicate label, and that is the only check against
    // clashing indices in this class.
    switch (index) {
    // The cases follow the constant order only for reading. Java matches by value, so cases may be
    // reordered freely, but each constant may appear only once.
    case COMPONENTSTYLE:
        return getComponentStyle();
    case ACCESSKEY:
        return getAccessKey();
    case ADDITIONALTEXT:
        return getAdditionalText();
    case ADMINPERSONALIZATION:
        return getAdminPersonalization();
    case CSSCLASS:
        return getCSSClass();
    case DESTINATIONFUNCTION:
        return getDestinationFunction();
    case EXPORTVIEWATTRIBUTE:
        return getExportViewAttribute();
    case INITIALVALUE:
        return getInitialValue();
    case LENGTH:
        return getLength();
    case LONGTIPREGION:
        return getLongTipRegion();
    case MAXIMUMLENGTH:
        return getMaximumLength();
    case PROMPT:
        return getPrompt();
    case READONLY:
        return getReadOnly();
    case SEARCHALLOWED:
        return getSearchAllowed();
    case SELECTIVESEARCHCRITERIA:
        return getSelectiveSearchCriteria();
    case SORTALLOWED:
        return getSortAllowed();
    case TIPMESSAGENAME:
        return getTipMessageName();
    case TIPTYPE:
        return getTipType();
    case TOTALVALUE:
        return getTotalValue();
    case USERPERSONALIZATION:
        return getUserPersonalization();
    case RENDERED:
        return getRendered();
    case REQUIRED:
        return getRequired();
    case TIPMESSAGEAPPLSHORTNAME:
        return getTipMessageApplShortName();
    case POPUPENABLED:
        return getPopupEnabled();
    case POPUPID:
        return getPopupID();
    case POPUPRENDEREVENT:
        return getPopupRenderEvent();
    case DESTINATIONURI:
        return getDestinationURI();
    case INLINECSSSTYLE:
        return getInlineCSSStyle();
    case ADDBLANKVALUE:
        return getAddBlankValue();
    case BROWSERCACHINGDISABLED:
        return getBrowserCachingDisabled();
    case CONTROLLERCLASS:
        return getControllerClass();
    case HELPTARGET:
        return getHelpTarget();
    case HELPTARGETAPPLSHORTNAME:
        return getHelpTargetApplShortName();
    case WINDOWTITLE:
        return getWindowTitle();
    case POSTINITIALVALUES:
        return getPostInitialValues();
    case TITLE:
        return getTitle();
    // Cases 36 to 41 return Boolean values. Because the method's return type is Object, String and
    // Boolean attributes share one path, and a caller of this dispatch has to check the type of
    // the result before casting.
    case GENERALPROPERTIES:
        return getGeneralProperties();
    case FUNCTIONALPROPERTIES:
        return getFunctionalProperties();
    case DATAPROPERTIES:
        return getDataProperties();
    case BC4JPROPERTIES:
        return getBC4JProperties();
    case NAVIGATIONPROPERTIES:
        return getNavigationProperties();
    case VISUALPROPERTIES:
        return getVisualProperties();
    // The Render flag cases for 42 to 76 appear in the same order as their value attributes at 1
    // to 35.
    case RENDERACCESSKEY:
        return getRenderAccessKey();
    case RENDERADDITIONALTEXT:
        return getRenderAdditionalText();
    case RENDERADMINPERSONALIZATION:
        return getRenderAdminPersonalization();
    case RENDERCSSCLASS:
        return getRenderCSSClass();
    case RENDERDESTINATIONFUNCTION:
        return getRenderDestinationFunction();
    case RENDEREXPORTVIEWATTRIBUTE:
        return getRenderExportViewAttribute();
    case RENDERINITIALVALUE:
        return getRenderInitialValue();
    case RENDERLENGTH:
        return getRenderLength();
    case RENDERLONGTIPREGION:
        return getRenderLongTipRegion();
    case RENDERMAXIMUMLENGTH:
        return getRenderMaximumLength();
    case RENDERPROMPT:
        return getRenderPrompt();
    case RENDERREADONLY:
        return getRenderReadOnly();
    case RENDERSEARCHALLOWED:
        return getRenderSearchAllowed();
    case RENDERSELECTIVESEARCHCRITERIA:
        return getRenderSelectiveSearchCriteria();
    case RENDERSORTALLOWED:
        return getRenderSortAllowed();
    case RENDERTIPMESSAGENAME:
        return getRenderTipMessageName();
    case RENDERTIPTYPE:
        return getRenderTipType();
    case RENDERTOTALVALUE:
        return getRenderTotalValue();
    case RENDERUSERPERSONALIZATION:
        return getRenderUserPersonalization();
    case RENDERRENDERED:
        return getRenderRendered();
    case RENDERREQUIRED:
        return getRenderRequired();
    case RENDERTIPMESSAGEAPPLSHORTNAME:
        return getRenderTipMessageApplShortName();
    case RENDERPOPUPENABLED:
        return getRenderPopupEnabled();
    case RENDERPOPUPID:
        return getRenderPopupID();
    case RENDERPOPUPRENDEREVENT:
        return getRenderPopupRenderEvent();
    case RENDERDESTINATIONURI:
        return getRenderDestinationURI();
    case RENDERINLINECSSSTYLE:
        return getRenderInlineCSSStyle();
    case RENDERADDBLANKVALUE:
        return getRenderAddBlankValue();
    case RENDERBROWSERCACHINGDISABLED:
        return getRenderBrowserCachingDisabled();
    case RENDERCONTROLLERCLASS:
        return getRenderControllerClass();
    case RENDERHELPTARGET:
        return getRenderHelpTarget();
    case RENDERHELPTARGETAPPLSHORTNAME:
        return getRenderHelpTargetApplShortName();
    case RENDERWINDOWTITLE:
        return getRenderWindowTitle();
    case RENDERPOSTINITIALVALUES:
        return getRenderPostInitialValues();
    case RENDERTITLE:
        return getRenderTitle();
    // The order here is ID 77, ISNEWCOMPONENT 78, then RENDERID 79. This does not follow the
    // value-then-flag pattern, but it has no effect on dispatch.
    case ID:
        return getID();
    case ISNEWCOMPONENT:
        return getIsNewComponent();
    case RENDERID:
        return getRenderID();
    case VIEWATTR:
        return getViewAttr();
    case VIEWNAME:
        return getViewName();
    case RENDERVIEWATTR:
        return getRenderViewAttr();
    case RENDERVIEWNAME:
        return getRenderViewName();
    case TEXT:
        return getText();
    case RENDERTEXT:
        return getRenderText();
    case IMAGEURI:
        return getImageURI();
    case RENDERIMAGEURI:
        return getRenderImageURI();
    case HEIGHT:
        return getHeight();
    case RENDERHEIGHT:
        return getRenderHeight();
    case WIDTH:
        return getWidth();
    case RENDERWIDTH:
        return getRenderWidth();
    case ICONURI:
        return getIconURI();
    case RENDERICONURI:
        return getRenderIconURI();
    case RECORDHISTORYENABLED:
        return getRecordHistoryEnabled();
    case RENDERRECORDHISTORYENABLED:
        return getRenderRecordHistoryEnabled();
    case ISINSERTEDITEM:
        return getIsInsertedItem();
    case PROPERTIESHEADER:
        return getPropertiesHeader();
    case COMPONENTHEADER:
        // This calls the lowercase-named getcomponentHeader. Renaming that getter breaks this line
        // at compile time rather than at run time.
        return getcomponentHeader();
    case PERSONALIZATIONPROPERTIES:
        return getPersonalizationProperties();
    case SECURITYPROPERTIES:
        return getSecurityProperties();
    case ADVANCEDPROPERTIES:
        return getAdvancedProperties();
    case DISPLAYTYPE:
        return getDisplayType();
    case RENDERDISPLAYTYPE:
        return getRenderDisplayType();
    case ORIENTATION:
        return getOrientation();
    case RENDERORIENTATION:
        return getRenderOrientation();
    case TARGETFRAME:
        return getTargetFrame();
    case RENDERTARGETFRAME:
        return getRenderTargetFrame();
    case LABEL:
        return getLabel();
    case RENDERLABEL:
        return getRenderLabel();
    case FIELDWIDTH:
        return getFieldWidth();
    case RENDERFIELDWIDTH:
        return getRenderFieldWidth();
    case BANDINGINTERVAL:
        return getBandingInterval();
    case RENDERBANDINGINTERVAL:
        return getRenderBandingInterval();
    case BANDINGTYPE:
        return getBandingType();
    case RENDERBANDINGTYPE:
        return getRenderBandingType();
    case DISPLAYVERTICALGRIDLINES:
        return getDisplayVerticalGridlines();
    case RENDERDISPLAYVERTICALGRIDLINES:
        return getRenderDisplayVerticalGridlines();
    case ENABLECOLUMNHIDESHOW:
        return getEnableColumnHideShow();
    case RENDERENABLECOLUMNHIDESHOW:
        return getRenderEnableColumnHideShow();
    case ENABLECOLUMNREORDER:
        return getEnableColumnReorder();
    case RENDERENABLECOLUMNREORDER:
        return getRenderEnableColumnReorder();
    case ENABLECOLUMNRESIZE:
        return getEnableColumnResize();
    case RENDERENABLECOLUMNRESIZE:
        return getRenderEnableColumnResize();
    case ENABLEDETACH:
        return getEnableDetach();
    case RENDERENABLEDETACH:
        return getRenderEnableDetach();
    case ENABLEHORIZONTALSCROLL:
        return getEnableHorizontalScroll();
    case RENDERENABLEHORIZONTALSCROLL:
        return getRenderEnableHorizontalScroll();
    case RECORDSDISPLAYED:
        return getRecordsDisplayed();
    case RENDERRECORDSDISPLAYED:
        return getRenderRecordsDisplayed();
    case ROWHEADERCOL:
        return getRowHeaderCol();
    case RENDERROWHEADERCOL:
        return getRenderRowHeaderCol();
    case DEFAULTTILEID:
        return getDefaultTileID();
    case RENDERDEFAULTTILEID:
        return getRenderDefaultTileID();
    case TILESIZE:
        return getTileSize();
    case RENDERTILESIZE:
        return getRenderTileSize();
    case CONTENTREGIONID:
        // The content region cases call getcontentRegionId and getRendercontentRegionId by their
        // exact lowercase names.
        return getcontentRegionId();
    case RENDERCONTENTREGIONID:
        return getRendercontentRegionId();
    case TILE:
        return getTile();
    case RENDERTILE:
        return getRenderTile();
    //LookAhead
    case LOOKAHEADENABLED:
        // The look-ahead cases cover 140 to 149. Value reads return Strings and Render reads
        // return Booleans, matching the casts in the write switch.
        return getLookAheadEnabled();
    case RENDERLOOKAHEADENABLED:
        return getRenderLookAheadEnabled();
    case LOOKAHEADRECORDSDISPLAYED:
        return getLookAheadRecordsDisplayed();
    case RENDERLOOKAHEADRECORDSDISPLAYED:
        return getRenderLookAheadRecordsDisplayed();
    case LOOKAHEADRECORDSVISIBLE:
        return getLookAheadRecordsVisible();
    case RENDERLOOKAHEADRECORDSVISIBLE:
        return getRenderLookAheadRecordsVisible();
    case LOOKAHEADSEARCHTYPE:
        return getLookAheadSearchType();
    case RENDERLOOKAHEADSEARCHTYPE:
        return getRenderLookAheadSearchType();
    case MINIMUMCHARACTERSFORLOOKAHEAD:
        return getMinimumCharactersForLookAhead();
    case RENDERMINIMUMCHARACTERSFORLOOKAHEAD:
        return getRenderMinimumCharactersForLookAhead();
    
        default:
            // Any index without a case above falls through to the inherited dispatch. An attribute
            // added past 149 without a case here is still handled by index, but not through a
            // getter declared in this class.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Dispatches an attribute write by index to its setter.
     * @param index the index identifying the attribute being set.
     * @param value the value to assign to the attribute being set.
     * @param attrDef the TypeInfo object for the attribute being accessed.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // This mirrors the read dispatch: every case casts the untyped value to the parameter type
        // of the matching setter. A value of another type, such as a String written to a Render
        // flag, throws ClassCastException here before anything is stored. Null passes every cast
        // and is stored as null. The casts in this switch must stay in step with the setter
        // signatures and the getter casts, or a value written by index fails when it is read back.
        switch (index) {
        case COMPONENTSTYLE:
            // Null reaches setComponentStyle unchanged, because the cast to String does not reject
            // it.
            setComponentStyle((String)value);
            return;
        case ACCESSKEY:
            setAccessKey((String)value);
            return;
        case ADDITIONALTEXT:
            setAdditionalText((String)value);
            return;
        case ADMINPERSONALIZATION:
            setAdminPersonalization((String)value);
            return;
        case CSSCLASS:
            setCSSClass((String)value);
            return;
        case DESTINATIONFUNCTION:
            setDestinationFunction((String)value);
            return;
        case EXPORTVIEWATTRIBUTE:
            setExportViewAttribute((String)value);
            return;
        case INITIALVALUE:
            setInitialValue((String)value);
            return;
        case LENGTH:
            setLength((String)value);
            return;
        case LONGTIPREGION:
            setLongTipRegion((String)value);
            return;
        case MAXIMUMLENGTH:
            setMaximumLength((String)value);
            return;
        case PROMPT:
            setPrompt((String)value);
            return;
        case READONLY:
            setReadOnly((String)value);
            return;
        case SEARCHALLOWED:
            setSearchAllowed((String)value);
            return;
        case SELECTIVESEARCHCRITERIA:
            setSelectiveSearchCriteria((String)value);
            return;
        case SORTALLOWED:
            setSortAllowed((String)value);
            return;
        case TIPMESSAGENAME:
            setTipMessageName((String)value);
            return;
        case TIPTYPE:
            setTipType((String)value);
            return;
        case TOTALVALUE:
            setTotalValue((String)value);
            return;
        case USERPERSONALIZATION:
            setUserPersonalization((String)value);
            return;
        case RENDERED:
            setRendered((String)value);
            return;
        case REQUIRED:
            setRequired((String)value);
            return;
        case TIPMESSAGEAPPLSHORTNAME:
            setTipMessageApplShortName((String)value);
            return;
        case POPUPENABLED:
            setPopupEnabled((String)value);
            return;
        case POPUPID:
            setPopupID((String)value);
            return;
        case POPUPRENDEREVENT:
            setPopupRenderEvent((String)value);
            return;
        case DESTINATIONURI:
            setDestinationURI((String)value);
            return;
        case INLINECSSSTYLE:
            setInlineCSSStyle((String)value);
            return;
        case ADDBLANKVALUE:
            setAddBlankValue((String)value);
            return;
        case BROWSERCACHINGDISABLED:
            setBrowserCachingDisabled((String)value);
            return;
        case CONTROLLERCLASS:
            setControllerClass((String)value);
            return;
        case HELPTARGET:
            setHelpTarget((String)value);
            return;
        case HELPTARGETAPPLSHORTNAME:
            setHelpTargetApplShortName((String)value);
            return;
        case WINDOWTITLE:
            setWindowTitle((String)value);
            return;
        case POSTINITIALVALUES:
            setPostInitialValues((String)value);
            return;
        case TITLE:
            setTitle((String)value);
            return;
        case GENERALPROPERTIES:
            // From 36 to 41 the value is cast to Boolean. A String written by index to these
            // attributes throws ClassCastException rather than being converted.
            setGeneralProperties((Boolean)value);
            return;
        case FUNCTIONALPROPERTIES:
            setFunctionalProperties((Boolean)value);
            return;
        case DATAPROPERTIES:
            setDataProperties((Boolean)value);
            return;
        case BC4JPROPERTIES:
            setBC4JProperties((Boolean)value);
            return;
        case NAVIGATIONPROPERTIES:
            setNavigationProperties((Boolean)value);
            return;
        case VISUALPROPERTIES:
            setVisualProperties((Boolean)value);
            return;
        case RENDERACCESSKEY:
            // Every Render flag write casts to Boolean. The value attribute 41 indices below casts
            // to String, so swapping the two constants in a case would throw on the first write.
            setRenderAccessKey((Boolean)value);
            return;
        case RENDERADDITIONALTEXT:
            setRenderAdditionalText((Boolean)value);
            return;
        case RENDERADMINPERSONALIZATION:
            setRenderAdminPersonalization((Boolean)value);
            return;
        case RENDERCSSCLASS:
            setRenderCSSClass((Boolean)value);
            return;
        case RENDERDESTINATIONFUNCTION:
            setRenderDestinationFunction((Boolean)value);
            return;
        case RENDEREXPORTVIEWATTRIBUTE:
            setRenderExportViewAttribute((Boolean)value);
            return;
        case RENDERINITIALVALUE:
            setRenderInitialValue((Boolean)value);
            return;
        case RENDERLENGTH:
            setRenderLength((Boolean)value);
            return;
        case RENDERLONGTIPREGION:
            setRenderLongTipRegion((Boolean)value);
            return;
        case RENDERMAXIMUMLENGTH:
            setRenderMaximumLength((Boolean)value);
            return;
        case RENDERPROMPT:
            setRenderPrompt((Boolean)value);
            return;
        case RENDERREADONLY:
            setRenderReadOnly((Boolean)value);
            return;
        case RENDERSEARCHALLOWED:
            setRenderSearchAllowed((Boolean)value);
            return;
        case RENDERSELECTIVESEARCHCRITERIA:
            setRenderSelectiveSearchCriteria((Boolean)value);
            return;
        case RENDERSORTALLOWED:
            setRenderSortAllowed((Boolean)value);
            return;
        case RENDERTIPMESSAGENAME:
            setRenderTipMessageName((Boolean)value);
            return;
        case RENDERTIPTYPE:
            setRenderTipType((Boolean)value);
            return;
        case RENDERTOTALVALUE:
            setRenderTotalValue((Boolean)value);
            return;
        case RENDERUSERPERSONALIZATION:
            setRenderUserPersonalization((Boolean)value);
            return;
        case RENDERRENDERED:
            setRenderRendered((Boolean)value);
            return;
        case RENDERREQUIRED:
            setRenderRequired((Boolean)value);
            return;
        case RENDERTIPMESSAGEAPPLSHORTNAME:
            setRenderTipMessageApplShortName((Boolean)value);
            return;
        case RENDERPOPUPENABLED:
            setRenderPopupEnabled((Boolean)value);
            return;
        case RENDERPOPUPID:
            setRenderPopupID((Boolean)value);
            return;
        case RENDERPOPUPRENDEREVENT:
            setRenderPopupRenderEvent((Boolean)value);
            return;
        case RENDERDESTINATIONURI:
            setRenderDestinationURI((Boolean)value);
            return;
        case RENDERINLINECSSSTYLE:
            setRenderInlineCSSStyle((Boolean)value);
            return;
        case RENDERADDBLANKVALUE:
            setRenderAddBlankValue((Boolean)value);
            return;
        case RENDERBROWSERCACHINGDISABLED:
            setRenderBrowserCachingDisabled((Boolean)value);
            return;
        case RENDERCONTROLLERCLASS:
            setRenderControllerClass((Boolean)value);
            return;
        case RENDERHELPTARGET:
            setRenderHelpTarget((Boolean)value);
            return;
        case RENDERHELPTARGETAPPLSHORTNAME:
            setRenderHelpTargetApplShortName((Boolean)value);
            return;
        case RENDERWINDOWTITLE:
            setRenderWindowTitle((Boolean)value);
            return;
        case RENDERPOSTINITIALVALUES:
            setRenderPostInitialValues((Boolean)value);
            return;
        case RENDERTITLE:
            setRenderTitle((Boolean)value);
            return;
        case ID:
            // ID is written as a String, while ISNEWCOMPONENT at 78 and RENDERID at 79 take
            // Booleans.
            setID((String)value);
            return;
        case ISNEWCOMPONENT:
            setIsNewComponent((Boolean)value);
            return;
        case RENDERID:
            setRenderID((Boolean)value);
            return;
        case VIEWATTR:
            setViewAttr((String)value);
            return;
        case VIEWNAME:
            setViewName((String)value);
            return;
        case RENDERVIEWATTR:
            setRenderViewAttr((Boolean)value);
            return;
        case RENDERVIEWNAME:
            setRenderViewName((Boolean)value);
            return;
        case TEXT:
            setText((String)value);
            return;
        case RENDERTEXT:
            setRenderText((Boolean)value);
            return;
        case IMAGEURI:
            setImageURI((String)value);
            return;
        case RENDERIMAGEURI:
            setRenderImageURI((Boolean)value);
            return;
        case HEIGHT:
            setHeight((String)value);
            return;
        case RENDERHEIGHT:
            setRenderHeight((Boolean)value);
            return;
        case WIDTH:
            setWidth((String)value);
            return;
        case RENDERWIDTH:
            setRenderWidth((Boolean)value);
            return;
        case ICONURI:
            setIconURI((String)value);
            return;
        case RENDERICONURI:
            setRenderIconURI((Boolean)value);
            return;
        case RECORDHISTORYENABLED:
            // Index 94 takes a String and index 95 takes a Boolean, even though both names read
            // like flags.
            setRecordHistoryEnabled((String)value);
            return;
        case RENDERRECORDHISTORYENABLED:
            setRenderRecordHistoryEnabled((Boolean)value);
            return;
        case ISINSERTEDITEM:
            // Indices 96 and 99 to 101 take Booleans, while 97 and 98 take Strings.
            setIsInsertedItem((Boolean)value);
            return;
        case PROPERTIESHEADER:
            setPropertiesHeader((String)value);
            return;
        case COMPONENTHEADER:
            // This calls setcomponentHeader by its lowercase name, which must match the setter's
            // declaration.
            setcomponentHeader((String)value);
            return;
        case PERSONALIZATIONPROPERTIES:
            setPersonalizationProperties((Boolean)value);
            return;
        case SECURITYPROPERTIES:
            setSecurityProperties((Boolean)value);
            return;
        case ADVANCEDPROPERTIES:
            setAdvancedProperties((Boolean)value);
            return;
        case DISPLAYTYPE:
            setDisplayType((String)value);
            return;
        case RENDERDISPLAYTYPE:
            setRenderDisplayType((Boolean)value);
            return;
        case ORIENTATION:
            setOrientation((String)value);
            return;
        case RENDERORIENTATION:
            setRenderOrientation((Boolean)value);
            return;
        case TARGETFRAME:
            setTargetFrame((String)value);
            return;
        case RENDERTARGETFRAME:
            setRenderTargetFrame((Boolean)value);
            return;
        case LABEL:
            setLabel((String)value);
            return;
        case RENDERLABEL:
            setRenderLabel((Boolean)value);
            return;
        case FIELDWIDTH:
            setFieldWidth((String)value);
            return;
        case RENDERFIELDWIDTH:
            setRenderFieldWidth((Boolean)value);
            return;
        case BANDINGINTERVAL:
            setBandingInterval((String)value);
            return;
        case RENDERBANDINGINTERVAL:
            setRenderBandingInterval((Boolean)value);
            return;
        case BANDINGTYPE:
            setBandingType((String)value);
            return;
        case RENDERBANDINGTYPE:
            setRenderBandingType((Boolean)value);
            return;
        case DISPLAYVERTICALGRIDLINES:
            setDisplayVerticalGridlines((String)value);
            return;
        case RENDERDISPLAYVERTICALGRIDLINES:
            setRenderDisplayVerticalGridlines((Boolean)value);
            return;
        case ENABLECOLUMNHIDESHOW:
            setEnableColumnHideShow((String)value);
            return;
        case RENDERENABLECOLUMNHIDESHOW:
            setRenderEnableColumnHideShow((Boolean)value);
            return;
        case ENABLECOLUMNREORDER:
            setEnableColumnReorder((String)value);
            return;
        case RENDERENABLECOLUMNREORDER:
            setRenderEnableColumnReorder((Boolean)value);
            return;
        case ENABLECOLUMNRESIZE:
            setEnableColumnResize((String)value);
            return;
        case RENDERENABLECOLUMNRESIZE:
            setRenderEnableColumnResize((Boolean)value);
            return;
        case ENABLEDETACH:
            setEnableDetach((String)value);
            return;
        case RENDERENABLEDETACH:
            setRenderEnableDetach((Boolean)value);
            return;
        case ENABLEHORIZONTALSCROLL:
            setEnableHorizontalScroll((String)value);
            return;
        case RENDERENABLEHORIZONTALSCROLL:
            setRenderEnableHorizontalScroll((Boolean)value);
            return;
        case RECORDSDISPLAYED:
            setRecordsDisplayed((String)value);
            return;
        case RENDERRECORDSDISPLAYED:
            setRenderRecordsDisplayed((Boolean)value);
            return;
        case ROWHEADERCOL:
            setRowHeaderCol((String)value);
            return;
        case RENDERROWHEADERCOL:
            setRenderRowHeaderCol((Boolean)value);
            return;
        case DEFAULTTILEID:
            setDefaultTileID((String)value);
            return;
        case RENDERDEFAULTTILEID:
            setRenderDefaultTileID((Boolean)value);
            return;
        case TILESIZE:
            setTileSize((String)value);
            return;
        case RENDERTILESIZE:
            setRenderTileSize((Boolean)value);
            return;
        case CONTENTREGIONID:
            // This calls setcontentRegionId and, in the next case, setRendercontentRegionId by
            // their exact names.
            setcontentRegionId((String)value);
            return;
        case RENDERCONTENTREGIONID:
            setRendercontentRegionId((Boolean)value);
            return;
        case TILE:
            setTile((String)value);
            return;
        case RENDERTILE:
            setRenderTile((Boolean)value);
            return;
        //LookAhead
        case LOOKAHEADENABLED:
            // Look-ahead writes: each value case casts to String and each Render case to Boolean,
            // the same split used by the read switch.
            setLookAheadEnabled((String)value);
            return;
        case RENDERLOOKAHEADENABLED:
            setRenderLookAheadEnabled((Boolean)value);
            return;
        case LOOKAHEADRECORDSDISPLAYED:
            setLookAheadRecordsDisplayed((String)value);
            return;
        case RENDERLOOKAHEADRECORDSDISPLAYED:
            setRenderLookAheadRecordsDisplayed((Boolean)value);
            return;
        case LOOKAHEADRECORDSVISIBLE:
            setLookAheadRecordsVisible((String)value);
            return;
        case RENDERLOOKAHEADRECORDSVISIBLE:
            setRenderLookAheadRecordsVisible((Boolean)value);
            return;
        case LOOKAHEADSEARCHTYPE:
            setLookAheadSearchType((String)value);
            return;
        case RENDERLOOKAHEADSEARCHTYPE:
            setRenderLookAheadSearchType((Boolean)value);
            return;
        case MINIMUMCHARACTERSFORLOOKAHEAD:
            setMinimumCharactersForLookAhead((String)value);
            return;
        case RENDERMINIMUMCHARACTERSFORLOOKAHEAD:
            setRenderMinimumCharactersForLookAhead((Boolean)value);
            return;
        default:
            // This is the same fallback as the read dispatch. An index without a case goes to the
            // inherited setter path, so a new attribute needs a case in both switches before its
            // setter here is ever called by index.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

public void sampleRichPersonalizationPVORowImplExportable(){
  }
  

  public void sampleRichPersonalizationPVORowImplExportable2(String doesnotmatter){
  }

  /**
   * Gets the attribute value for the calculated attribute RenderAccessKey.
   */
  public Boolean getRenderAccessKey() {
    // Render flags are Boolean objects, not primitives, so an unset flag reads as null. Using the
    // result directly in an if statement unboxes it and throws NullPointerException on null.
    // Boolean.TRUE.equals on the result treats null as false.
    return (Boolean)getAttributeInternal(RENDERACCESSKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderAccessKey.
   * @param value value to set the RENDERACCESSKEY
   */
  public void setRenderAccessKey(Boolean value) {
    // Null is accepted and stored as null. Readers then see null, not Boolean.FALSE, and must
    // handle it before unboxing.
    setAttributeInternal(RENDERACCESSKEY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderAdditionalText.
   */
  public Boolean getRenderAdditionalText() {
    return (Boolean)getAttributeInternal(RENDERADDITIONALTEXT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderAdditionalText.
   * @param value value to set the RENDERADDITIONALTEXT
   */
  public void setRenderAdditionalText(Boolean value) {
    setAttributeInternal(RENDERADDITIONALTEXT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderAdminPersonalization.
   */
  public Boolean getRenderAdminPersonalization() {
    return (Boolean)getAttributeInternal(RENDERADMINPERSONALIZATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderAdminPersonalization.
   * @param value value to set the RENDERADMINPERSONALIZATION
   */
  public void setRenderAdminPersonalization(Boolean value) {
    setAttributeInternal(RENDERADMINPERSONALIZATION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderCSSClass.
   */
  public Boolean getRenderCSSClass() {
    return (Boolean)getAttributeInternal(RENDERCSSCLASS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderCSSClass.
   * @param value value to set the RENDERCSSCLASS
   */
  public void setRenderCSSClass(Boolean value) {
    setAttributeInternal(RENDERCSSCLASS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderDestinationFunction.
   */
  public Boolean getRenderDestinationFunction() {
    return (Boolean)getAttributeInternal(RENDERDESTINATIONFUNCTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderDestinationFunction.
   * @param value value to set the RENDERDESTINATIONFUNCTION
   */
  public void setRenderDestinationFunction(Boolean value) {
    setAttributeInternal(RENDERDESTINATIONFUNCTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderExportViewAttribute.
   */
  public Boolean getRenderExportViewAttribute() {
    return (Boolean)getAttributeInternal(RENDEREXPORTVIEWATTRIBUTE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderExportViewAttribute.
   * @param value value to set the RENDEREXPORTVIEWATTRIBUTE
   */
  public void setRenderExportViewAttribute(Boolean value) {
    setAttributeInternal(RENDEREXPORTVIEWATTRIBUTE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderInitialValue.
   */
  public Boolean getRenderInitialValue() {
    return (Boolean)getAttributeInternal(RENDERINITIALVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderInitialValue.
   * @param value value to set the RENDERINITIALVALUE
   */
  public void setRenderInitialValue(Boolean value) {
    setAttributeInternal(RENDERINITIALVALUE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderLength.
   */
  public Boolean getRenderLength() {
    return (Boolean)getAttributeInternal(RENDERLENGTH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderLength.
   * @param value value to set the RENDERLENGTH
   */
  public void setRenderLength(Boolean value) {
    setAttributeInternal(RENDERLENGTH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderLongTipRegion.
   */
  public Boolean getRenderLongTipRegion() {
    return (Boolean)getAttributeInternal(RENDERLONGTIPREGION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderLongTipRegion.
   * @param value value to set the RENDERLONGTIPREGION
   */
  public void setRenderLongTipRegion(Boolean value) {
    setAttributeInternal(RENDERLONGTIPREGION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderMaximumLength.
   */
  public Boolean getRenderMaximumLength() {
    return (Boolean)getAttributeInternal(RENDERMAXIMUMLENGTH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderMaximumLength.
   * @param value value to set the RENDERMAXIMUMLENGTH
   */
  public void setRenderMaximumLength(Boolean value) {
    setAttributeInternal(RENDERMAXIMUMLENGTH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderPrompt.
   */
  public Boolean getRenderPrompt() {
    return (Boolean)getAttributeInternal(RENDERPROMPT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderPrompt.
   * @param value value to set the RENDERPROMPT
   */
  public void setRenderPrompt(Boolean value) {
    setAttributeInternal(RENDERPROMPT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderReadOnly.
   */
  public Boolean getRenderReadOnly() {
    return (Boolean)getAttributeInternal(RENDERREADONLY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderReadOnly.
   * @param value value to set the RENDERREADONLY
   */
  public void setRenderReadOnly(Boolean value) {
    setAttributeInternal(RENDERREADONLY, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderSearchAllowed.
   */
  public Boolean getRenderSearchAllowed() {
    return (Boolean)getAttributeInternal(RENDERSEARCHALLOWED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderSearchAllowed.
   * @param value value to set the RENDERSEARCHALLOWED
   */
  public void setRenderSearchAllowed(Boolean value) {
    setAttributeInternal(RENDERSEARCHALLOWED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderSelectiveSearchCriteria.
   */
  public Boolean getRenderSelectiveSearchCriteria() {
    return (Boolean)getAttributeInternal(RENDERSELECTIVESEARCHCRITERIA);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderSelectiveSearchCriteria.
   * @param value value to set the RENDERSELECTIVESEARCHCRITERIA
   */
  public void setRenderSelectiveSearchCriteria(Boolean value) {
    setAttributeInternal(RENDERSELECTIVESEARCHCRITERIA, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderSortAllowed.
   */
  public Boolean getRenderSortAllowed() {
    return (Boolean)getAttributeInternal(RENDERSORTALLOWED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderSortAllowed.
   * @param value value to set the RENDERSORTALLOWED
   */
  public void setRenderSortAllowed(Boolean value) {
    setAttributeInternal(RENDERSORTALLOWED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderTipMessageName.
   */
  public Boolean getRenderTipMessageName() {
    return (Boolean)getAttributeInternal(RENDERTIPMESSAGENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderTipMessageName.
   * @param value value to set the RENDERTIPMESSAGENAME
   */
  public void setRenderTipMessageName(Boolean value) {
    setAttributeInternal(RENDERTIPMESSAGENAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderTipType.
   */
  public Boolean getRenderTipType() {
    return (Boolean)getAttributeInternal(RENDERTIPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderTipType.
   * @param value value to set the RENDERTIPTYPE
   */
  public void setRenderTipType(Boolean value) {
    setAttributeInternal(RENDERTIPTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderTotalValue.
   */
  public Boolean getRenderTotalValue() {
    return (Boolean)getAttributeInternal(RENDERTOTALVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderTotalValue.
   * @param value value to set the RENDERTOTALVALUE
   */
  public void setRenderTotalValue(Boolean value) {
    setAttributeInternal(RENDERTOTALVALUE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderUserPersonalization.
   */
  public Boolean getRenderUserPersonalization() {
    return (Boolean)getAttributeInternal(RENDERUSERPERSONALIZATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderUserPersonalization.
   * @param value value to set the RENDERUSERPERSONALIZATION
   */
  public void setRenderUserPersonalization(Boolean value) {
    setAttributeInternal(RENDERUSERPERSONALIZATION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderRendered.
   */
  public Boolean getRenderRendered() {
    return (Boolean)getAttributeInternal(RENDERRENDERED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderRendered.
   * @param value value to set the RENDERRENDERED
   */
  public void setRenderRendered(Boolean value) {
    setAttributeInternal(RENDERRENDERED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderRequired
   */
  public Boolean getRenderRequired() {
    return (Boolean)getAttributeInternal(RENDERREQUIRED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderRequired
   * @param value value to set the RENDERREQUIRED
   */
  public void setRenderRequired(Boolean value) {
    setAttributeInternal(RENDERREQUIRED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderTipMessageApplShortName
   */
  public Boolean getRenderTipMessageApplShortName() {
    return (Boolean)getAttributeInternal(RENDERTIPMESSAGEAPPLSHORTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderTipMessageApplShortName
   * @param value value to set the RENDERTIPMESSAGEAPPLSHORTNAME
   */
  public void setRenderTipMessageApplShortName(Boolean value) {
    setAttributeInternal(RENDERTIPMESSAGEAPPLSHORTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderPopupEnabled
   */
  public Boolean getRenderPopupEnabled() {
    return (Boolean)getAttributeInternal(RENDERPOPUPENABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderPopupEnabled
   * @param value value to set the RENDERPOPUPENABLED
   */
  public void setRenderPopupEnabled(Boolean value) {
    setAttributeInternal(RENDERPOPUPENABLED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderPopupID
   */
  public Boolean getRenderPopupID() {
    return (Boolean)getAttributeInternal(RENDERPOPUPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderPopupID
   * @param value value to set the RENDERPOPUPID
   */
  public void setRenderPopupID(Boolean value) {
    setAttributeInternal(RENDERPOPUPID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderPopupRenderEvent
   */
  public Boolean getRenderPopupRenderEvent() {
    return (Boolean)getAttributeInternal(RENDERPOPUPRENDEREVENT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderPopupRenderEvent
   * @param value value to set the RENDERPOPUPRENDEREVENT
   */
  public void setRenderPopupRenderEvent(Boolean value) {
    setAttributeInternal(RENDERPOPUPRENDEREVENT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderDestinationURI
   */
  public Boolean getRenderDestinationURI() {
    return (Boolean)getAttributeInternal(RENDERDESTINATIONURI);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderDestinationURI
   * @param value value to set the RENDERDESTINATIONURI
   */
  public void setRenderDestinationURI(Boolean value) {
    setAttributeInternal(RENDERDESTINATIONURI, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderInlineCSSStyle
   */
  public Boolean getRenderInlineCSSStyle() {
    return (Boolean)getAttributeInternal(RENDERINLINECSSSTYLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderInlineCSSStyle
   * @param value value to set the RENDERINLINECSSSTYLE
   */
  public void setRenderInlineCSSStyle(Boolean value) {
    setAttributeInternal(RENDERINLINECSSSTYLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderAddBlankValue
   */
  public Boolean getRenderAddBlankValue() {
    return (Boolean)getAttributeInternal(RENDERADDBLANKVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderAddBlankValue
   * @param value value to set the RENDERADDBLANKVALUE
   */
  public void setRenderAddBlankValue(Boolean value) {
    setAttributeInternal(RENDERADDBLANKVALUE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderBrowserCachingDisabled
   */
  public Boolean getRenderBrowserCachingDisabled() {
    return (Boolean)getAttributeInternal(RENDERBROWSERCACHINGDISABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderBrowserCachingDisabled
   * @param value value to set the RENDERBROWSERCACHINGDISABLED
   */
  public void setRenderBrowserCachingDisabled(Boolean value) {
    setAttributeInternal(RENDERBROWSERCACHINGDISABLED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderControllerClass
   */
  public Boolean getRenderControllerClass() {
    return (Boolean)getAttributeInternal(RENDERCONTROLLERCLASS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderControllerClass
   * @param value value to set the RENDERCONTROLLERCLASS
   */
  public void setRenderControllerClass(Boolean value) {
    setAttributeInternal(RENDERCONTROLLERCLASS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderHelpTarget
   */
  public Boolean getRenderHelpTarget() {
    return (Boolean)getAttributeInternal(RENDERHELPTARGET);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderHelpTarget
   * @param value value to set the RENDERHELPTARGET
   */
  public void setRenderHelpTarget(Boolean value) {
    setAttributeInternal(RENDERHELPTARGET, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderHelpTargetApplShortName
   */
  public Boolean getRenderHelpTargetApplShortName() {
    return (Boolean)getAttributeInternal(RENDERHELPTARGETAPPLSHORTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderHelpTargetApplShortName
   * @param value value to set the RENDERHELPTARGETAPPLSHORTNAME
   */
  public void setRenderHelpTargetApplShortName(Boolean value) {
    setAttributeInternal(RENDERHELPTARGETAPPLSHORTNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderWindowTitle
   */
  public Boolean getRenderWindowTitle() {
    return (Boolean)getAttributeInternal(RENDERWINDOWTITLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderWindowTitle
   * @param value value to set the RENDERWINDOWTITLE
   */
  public void setRenderWindowTitle(Boolean value) {
    setAttributeInternal(RENDERWINDOWTITLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderPostInitialValues
   */
  public Boolean getRenderPostInitialValues() {
    return (Boolean)getAttributeInternal(RENDERPOSTINITIALVALUES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderPostInitialValues
   * @param value value to set the RENDERPOSTINITIALVALUES
   */
  public void setRenderPostInitialValues(Boolean value) {
    setAttributeInternal(RENDERPOSTINITIALVALUES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderTitle
   */
  public Boolean getRenderTitle() {
    return (Boolean)getAttributeInternal(RENDERTITLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderTitle
   * @param value value to set the RENDERTITLE
   */
  public void setRenderTitle(Boolean value) {
    setAttributeInternal(RENDERTITLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ID
   */
  public String getID() {
    // ID is a String. Its Render flag is RENDERID at 79, not 78, because index 78 holds
    // ISNEWCOMPONENT.
    return (String)getAttributeInternal(ID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ID
   * @param value value to set the ID
   */
  public void setID(String value) {
    // A null ID is stored as null, and no uniqueness or format check is made here.
    setAttributeInternal(ID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsNewComponent.
   */
  public Boolean getIsNewComponent() {
    // IsNewComponent is a Boolean with no Render flag. An unset value reads as null, and unboxing
    // it throws NullPointerException.
    return (Boolean)getAttributeInternal(ISNEWCOMPONENT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IsNewComponent.
   * @param value value to set the ISNEWCOMPONENT
   */
  public void setIsNewComponent(Boolean value) {
    setAttributeInternal(ISNEWCOMPONENT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderID
   */
  public Boolean getRenderID() {
    return (Boolean)getAttributeInternal(RENDERID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderID
   * @param value value to set the RENDERID
   */
  public void setRenderID(Boolean value) {
    setAttributeInternal(RENDERID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ViewAttr
   */
  public String getViewAttr() {
    return (String)getAttributeInternal(VIEWATTR);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ViewAttr
   * @param value value to set the VIEWATTR
   */
  public void setViewAttr(String value) {
    setAttributeInternal(VIEWATTR, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ViewName
   */
  public String getViewName() {
    return (String)getAttributeInternal(VIEWNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ViewName
   * @param value value to set the VIEWNAME
   */
  public void setViewName(String value) {
    setAttributeInternal(VIEWNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderViewAttr
   */
  public Boolean getRenderViewAttr() {
    return (Boolean)getAttributeInternal(RENDERVIEWATTR);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderViewAttr
   * @param value value to set the RENDERVIEWATTR
   */
  public void setRenderViewAttr(Boolean value) {
    setAttributeInternal(RENDERVIEWATTR, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderViewName
   */
  public Boolean getRenderViewName() {
    return (Boolean)getAttributeInternal(RENDERVIEWNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderViewName
   * @param value value to set the RENDERVIEWNAME
   */
  public void setRenderViewName(Boolean value) {
    setAttributeInternal(RENDERVIEWNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Text
   */
  public String getText() {
    return (String)getAttributeInternal(TEXT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Text
   * @param value value to set the TEXT
   */
  public void setText(String value) {
    setAttributeInternal(TEXT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderText
   */
  public Boolean getRenderText() {
    return (Boolean)getAttributeInternal(RENDERTEXT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderText
   * @param value value to set the RENDERTEXT
   */
  public void setRenderText(Boolean value) {
    setAttributeInternal(RENDERTEXT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ImageURI
   */
  public String getImageURI() {
    return (String)getAttributeInternal(IMAGEURI);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ImageURI
   * @param value value to set the IMAGEURI
   */
  public void setImageURI(String value) {
    setAttributeInternal(IMAGEURI, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderImageURI
   */
  public Boolean getRenderImageURI() {
    return (Boolean)getAttributeInternal(RENDERIMAGEURI);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderImageURI
   * @param value value to set the RENDERIMAGEURI
   */
  public void setRenderImageURI(Boolean value) {
    setAttributeInternal(RENDERIMAGEURI, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Height
   */
  public String getHeight() {
    return (String)getAttributeInternal(HEIGHT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Height
   * @param value value to set the HEIGHT
   */
  public void setHeight(String value) {
    setAttributeInternal(HEIGHT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderHeight
   */
  public Boolean getRenderHeight() {
    return (Boolean)getAttributeInternal(RENDERHEIGHT);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderHeight
   * @param value value to set the RENDERHEIGHT
   */
  public void setRenderHeight(Boolean value) {
    setAttributeInternal(RENDERHEIGHT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Width
   */
  public String getWidth() {
    return (String)getAttributeInternal(WIDTH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Width
   * @param value value to set the WIDTH
   */
  public void setWidth(String value) {
    setAttributeInternal(WIDTH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderWidth
   */
  public Boolean getRenderWidth() {
    return (Boolean)getAttributeInternal(RENDERWIDTH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderWidth
   * @param value value to set the RENDERWIDTH
   */
  public void setRenderWidth(Boolean value) {
    setAttributeInternal(RENDERWIDTH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IconURI
   */
  public String getIconURI() {
    return (String)getAttributeInternal(ICONURI);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IconURI
   * @param value value to set the ICONURI
   */
  public void setIconURI(String value) {
    setAttributeInternal(ICONURI, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderIconURI
   */
  public Boolean getRenderIconURI() {
    return (Boolean)getAttributeInternal(RENDERICONURI);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderIconURI
   * @param value value to set the RENDERICONURI
   */
  public void setRenderIconURI(Boolean value) {
    setAttributeInternal(RENDERICONURI, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RecordHistoryEnabled
   */
  public String getRecordHistoryEnabled() {
    // RecordHistoryEnabled holds a String even though its name reads like a flag. Its partner
    // RenderRecordHistoryEnabled at 95 is a Boolean. Both switches cast index 94 to String, so a
    // Boolean written by index fails.
    return (String)getAttributeInternal(RECORDHISTORYENABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RecordHistoryEnabled
   * @param value value to set the RECORDHISTORYENABLED
   */
  public void setRecordHistoryEnabled(String value) {
    setAttributeInternal(RECORDHISTORYENABLED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderRecordHistoryEnabled
   */
  public Boolean getRenderRecordHistoryEnabled() {
    return (Boolean)getAttributeInternal(RENDERRECORDHISTORYENABLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderRecordHistoryEnabled
   * @param value value to set the RENDERRECORDHISTORYENABLED
   */
  public void setRenderRecordHistoryEnabled(Boolean value) {
    setAttributeInternal(RENDERRECORDHISTORYENABLED, value);
  }

  /**
   *Gets the flag that marks if the item is newly inserted or not
   */
  public Boolean getIsInsertedItem() {
    // This flag is a Boolean with no Render partner. A value that was never set reads as null,
    // which is distinct from Boolean.FALSE.
    return (Boolean)getAttributeInternal(ISINSERTEDITEM);
  }

  /**Sets the flag that marks if the item is newly inserted or not
   * @param value
   */
  public void setIsInsertedItem(Boolean value) {
    setAttributeInternal(ISINSERTEDITEM, value);
    }

  /**
   * Gets the attribute value for the calculated attribute PropertiesHeader
   */
  public String getPropertiesHeader() {
    return (String)getAttributeInternal(PROPERTIESHEADER);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PropertiesHeader
   * @param value value to set the PROPERTIESHEADER
   */
  public void setPropertiesHeader(String value) {
    setAttributeInternal(PROPERTIESHEADER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ComponentHeader
   */
  public String getcomponentHeader() {
    // Both dispatch switches refer to getcomponentHeader and setcomponentHeader by these exact
    // names. Renaming the methods means updating the COMPONENTHEADER cases at index 98 as well, or
    // compilation fails.
    return (String)getAttributeInternal(COMPONENTHEADER);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ComponentHeader
   * @param value value to set the COMPONENTHEADER
   */
  public void setcomponentHeader(String value) {
    setAttributeInternal(COMPONENTHEADER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PersonalizationProperties
   */
  public Boolean getPersonalizationProperties() {
    return (Boolean)getAttributeInternal(PERSONALIZATIONPROPERTIES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PersonalizationProperties
   * @param value value to set the PERSONALIZATIONPROPERTIES
   */
  public void setPersonalizationProperties(Boolean value) {
    setAttributeInternal(PERSONALIZATIONPROPERTIES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SecurityProperties
   */
  public Boolean getSecurityProperties() {
    return (Boolean)getAttributeInternal(SECURITYPROPERTIES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SecurityProperties
   * @param value value to set the SECURITYPROPERTIES
   */
  public void setSecurityProperties(Boolean value) {
    setAttributeInternal(SECURITYPROPERTIES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AdvancedProperties
   */
  public Boolean getAdvancedProperties() {
    return (Boolean)getAttributeInternal(ADVANCEDPROPERTIES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AdvancedProperties
   * @param value value to set the ADVANCEDPROPERTIES
   */
  public void setAdvancedProperties(Boolean value) {
    setAttributeInternal(ADVANCEDPROPERTIES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayType
   */
  public String getDisplayType() {
    return (String)getAttributeInternal(DISPLAYTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplayType
   * @param value value to set the DISPLAYTYPE
   */
  public void setDisplayType(String value) {
    setAttributeInternal(DISPLAYTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderDisplayType
   */
  public Boolean getRenderDisplayType() {
    return (Boolean)getAttributeInternal(RENDERDISPLAYTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderDisplayType
   * @param value value to set the RENDERDISPLAYTYPE
   */
  public void setRenderDisplayType(Boolean value) {
    setAttributeInternal(RENDERDISPLAYTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Orientation
   */
  public String getOrientation() {
    return (String)getAttributeInternal(ORIENTATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Orientation
   * @param value value to set the ORIENTATION
   */
  public void setOrientation(String value) {
    setAttributeInternal(ORIENTATION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderOrientation
   */
  public Boolean getRenderOrientation() {
    return (Boolean)getAttributeInternal(RENDERORIENTATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderOrientation
   * @param value value to set the RENDERORIENTATION
   */
  public void setRenderOrientation(Boolean value) {
    setAttributeInternal(RENDERORIENTATION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TargetFrame
   */
  public String getTargetFrame() {
    return (String)getAttributeInternal(TARGETFRAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TargetFrame
   * @param value value to set the TARGETFRAME
   */
  public void setTargetFrame(String value) {
    setAttributeInternal(TARGETFRAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderTargetFrame
   */
  public Boolean getRenderTargetFrame() {
    return (Boolean)getAttributeInternal(RENDERTARGETFRAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderTargetFrame
   * @param value value to set the RENDERTARGETFRAME
   */
  public void setRenderTargetFrame(Boolean value) {
    setAttributeInternal(RENDERTARGETFRAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Label
   */
  public String getLabel() {
    return (String)getAttributeInternal(LABEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Label
   * @param value value to set the LABEL
   */
  public void setLabel(String value) {
    setAttributeInternal(LABEL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderLabel
   */
  public Boolean getRenderLabel() {
    return (Boolean)getAttributeInternal(RENDERLABEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderLabel
   * @param value value to set the RENDERLABEL
   */
  public void setRenderLabel(Boolean value) {
    setAttributeInternal(RENDERLABEL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FieldWidth
   */
  public String getFieldWidth() {
    return (String)getAttributeInternal(FIELDWIDTH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute FieldWidth
   * @param value value to set the FIELDWIDTH
   */
  public void setFieldWidth(String value) {
    setAttributeInternal(FIELDWIDTH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderFieldWidth
   */
  public Boolean getRenderFieldWidth() {
    return (Boolean)getAttributeInternal(RENDERFIELDWIDTH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderFieldWidth
   * @param value value to set the RENDERFIELDWIDTH
   */
  public void setRenderFieldWidth(Boolean value) {
    setAttributeInternal(RENDERFIELDWIDTH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute BandingInterval
   */
  public String getBandingInterval() {
    return (String)getAttributeInternal(BANDINGINTERVAL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute BandingInterval
   * @param value value to set the BANDINGINTERVAL
   */
  public void setBandingInterval(String value) {
    setAttributeInternal(BANDINGINTERVAL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderBandingInterval
   */
  public Boolean getRenderBandingInterval() {
    return (Boolean)getAttributeInternal(RENDERBANDINGINTERVAL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderBandingInterval
   * @param value value to set the RENDERBANDINGINTERVAL
   */
  public void setRenderBandingInterval(Boolean value) {
    setAttributeInternal(RENDERBANDINGINTERVAL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute BandingType
   */
  public String getBandingType() {
    return (String)getAttributeInternal(BANDINGTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute BandingType
   * @param value value to set the BANDINGTYPE
   */
  public void setBandingType(String value) {
    setAttributeInternal(BANDINGTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderBandingType
   */
  public Boolean getRenderBandingType() {
    return (Boolean)getAttributeInternal(RENDERBANDINGTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderBandingType
   * @param value value to set the RENDERBANDINGTYPE
   */
  public void setRenderBandingType(Boolean value) {
    setAttributeInternal(RENDERBANDINGTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayVerticalGridlines
   */
  public String getDisplayVerticalGridlines() {
    return (String)getAttributeInternal(DISPLAYVERTICALGRIDLINES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplayVerticalGridlines
   * @param value value to set the DISPLAYVERTICALGRIDLINES
   */
  public void setDisplayVerticalGridlines(String value) {
    setAttributeInternal(DISPLAYVERTICALGRIDLINES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderDisplayVerticalGridlines
   */
  public Boolean getRenderDisplayVerticalGridlines() {
    return (Boolean)getAttributeInternal(RENDERDISPLAYVERTICALGRIDLINES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderDisplayVerticalGridlines
   * @param value value to set the RENDERDISPLAYVERTICALGRIDLINES
   */
  public void setRenderDisplayVerticalGridlines(Boolean value) {
    setAttributeInternal(RENDERDISPLAYVERTICALGRIDLINES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute EnableColumnReorder
   */
  public String getEnableColumnReorder() {
    return (String)getAttributeInternal(ENABLECOLUMNREORDER);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute EnableColumnReorder
   * @param value value to set the ENABLECOLUMNREORDER
   */
  public void setEnableColumnReorder(String value) {
    setAttributeInternal(ENABLECOLUMNREORDER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderEnableColumnReorder
   */
  public Boolean getRenderEnableColumnReorder() {
    return (Boolean)getAttributeInternal(RENDERENABLECOLUMNREORDER);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderEnableColumnReorder
   * @param value value to set the RENDERENABLECOLUMNREORDER
   */
  public void setRenderEnableColumnReorder(Boolean value) {
    setAttributeInternal(RENDERENABLECOLUMNREORDER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute EnableColumnResize
   */
  public String getEnableColumnResize() {
    return (String)getAttributeInternal(ENABLECOLUMNRESIZE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute EnableColumnResize
   * @param value value to set the ENABLECOLUMNRESIZE
   */
  public void setEnableColumnResize(String value) {
    setAttributeInternal(ENABLECOLUMNRESIZE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderEnableColumnResize
   */
  public Boolean getRenderEnableColumnResize() {
    return (Boolean)getAttributeInternal(RENDERENABLECOLUMNRESIZE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderEnableColumnResize
   * @param value value to set the RENDERENABLECOLUMNRESIZE
   */
  public void setRenderEnableColumnResize(Boolean value) {
    setAttributeInternal(RENDERENABLECOLUMNRESIZE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute EnableDetach
   */
  public String getEnableDetach() {
    return (String)getAttributeInternal(ENABLEDETACH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute EnableDetach
   * @param value value to set the ENABLEDETACH
   */
  public void setEnableDetach(String value) {
    setAttributeInternal(ENABLEDETACH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderEnableDetach
   */
  public Boolean getRenderEnableDetach() {
    return (Boolean)getAttributeInternal(RENDERENABLEDETACH);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderEnableDetach
   * @param value value to set the RENDERENABLEDETACH
   */
  public void setRenderEnableDetach(Boolean value) {
    setAttributeInternal(RENDERENABLEDETACH, value);
  }

  /**
   * Gets the attribute value for the calculated attribute EnableHorizontalScroll
   */
  public String getEnableHorizontalScroll() {
    return (String)getAttributeInternal(ENABLEHORIZONTALSCROLL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute EnableHorizontalScroll
   * @param value value to set the ENABLEHORIZONTALSCROLL
   */
  public void setEnableHorizontalScroll(String value) {
    setAttributeInternal(ENABLEHORIZONTALSCROLL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderEnableHorizontalScroll
   */
  public Boolean getRenderEnableHorizontalScroll() {
    return (Boolean)getAttributeInternal(RENDERENABLEHORIZONTALSCROLL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderEnableHorizontalScroll
   * @param value value to set the RENDERENABLEHORIZONTALSCROLL
   */
  public void setRenderEnableHorizontalScroll(Boolean value) {
    setAttributeInternal(RENDERENABLEHORIZONTALSCROLL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RecordsDisplayed
   */
  public String getRecordsDisplayed() {
    // RecordsDisplayed is a String. Any row count has to be parsed by the reader, and nothing here
    // rejects non-numeric text.
    return (String)getAttributeInternal(RECORDSDISPLAYED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RecordsDisplayed
   * @param value value to set the RECORDSDISPLAYED
   */
  public void setRecordsDisplayed(String value) {
    setAttributeInternal(RECORDSDISPLAYED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderRecordsDisplayed
   */
  public Boolean getRenderRecordsDisplayed() {
    return (Boolean)getAttributeInternal(RENDERRECORDSDISPLAYED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderRecordsDisplayed
   * @param value value to set the RENDERRECORDSDISPLAYED
   */
  public void setRenderRecordsDisplayed(Boolean value) {
    setAttributeInternal(RENDERRECORDSDISPLAYED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RowHeaderCol
   */
  public String getRowHeaderCol() {
    return (String)getAttributeInternal(ROWHEADERCOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RowHeaderCol
   * @param value value to set the ROWHEADERCOL
   */
  public void setRowHeaderCol(String value) {
    setAttributeInternal(ROWHEADERCOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderRowHeaderCol
   */
  public Boolean getRenderRowHeaderCol() {
    return (Boolean)getAttributeInternal(RENDERROWHEADERCOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderRowHeaderCol
   * @param value value to set the RENDERROWHEADERCOL
   */
  public void setRenderRowHeaderCol(Boolean value) {
    setAttributeInternal(RENDERROWHEADERCOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderEnableColumnHideShow
   */
  public Boolean getRenderEnableColumnHideShow() {
    // The accessors for RenderEnableColumnHideShow are declared after RowHeaderCol's rather than
    // beside index 119. Only the constant and the switch cases tie them to the attribute, so their
    // position in the file has no effect.
    return (Boolean)getAttributeInternal(RENDERENABLECOLUMNHIDESHOW);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderEnableColumnHideShow
   * @param value value to set the RENDERENABLECOLUMNHIDESHOW
   */
  public void setRenderEnableColumnHideShow(Boolean value) {
    setAttributeInternal(RENDERENABLECOLUMNHIDESHOW, value);
  }

  /**
   * Gets the attribute value for the calculated attribute EnableColumnHideShow
   */
  public String getEnableColumnHideShow() {
    return (String)getAttributeInternal(ENABLECOLUMNHIDESHOW);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute EnableColumnHideShow
   * @param value value to set the ENABLECOLUMNHIDESHOW
   */
  public void setEnableColumnHideShow(String value) {
    setAttributeInternal(ENABLECOLUMNHIDESHOW, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DefaultTileID.
   */
  public String getDefaultTileID() {
    return (String)getAttributeInternal(DEFAULTTILEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DefaultTileID.
   * @param value value to set the DEFAULTTILEID
   */
  public void setDefaultTileID(String value) {
    setAttributeInternal(DEFAULTTILEID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderDefaultTileID.
   */
  public Boolean getRenderDefaultTileID() {
    return (Boolean)getAttributeInternal(RENDERDEFAULTTILEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderDefaultTileID.
   * @param value value to set the RENDERDEFAULTTILEID
   */
  public void setRenderDefaultTileID(Boolean value) {
    setAttributeInternal(RENDERDEFAULTTILEID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TileSize.
   */
  public String getTileSize() {
    return (String)getAttributeInternal(TILESIZE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TileSize.
   * @param value value to set the TILESIZE
   */
  public void setTileSize(String value) {
    setAttributeInternal(TILESIZE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderTileSize.
   */
  public Boolean getRenderTileSize() {
    return (Boolean)getAttributeInternal(RENDERTILESIZE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderTileSize.
   * @param value value to set the RENDERTILESIZE
   */
  public void setRenderTileSize(Boolean value) {
    setAttributeInternal(RENDERTILESIZE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Tile.
   */
  public String getTile() {
    return (String)getAttributeInternal(TILE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Tile.
   * @param value value to set the TILE
   */
  public void setTile(String value) {
    setAttributeInternal(TILE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderTile.
   */
  public Boolean getRenderTile() {
    return (Boolean)getAttributeInternal(RENDERTILE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderTile.
   * @param value value to set the RENDERTILE
   */
  public void setRenderTile(Boolean value) {
    setAttributeInternal(RENDERTILE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ContentRegionId.
   */
  public String getcontentRegionId() {
    // getcontentRegionId and getRendercontentRegionId, together with their setters, are called by
    // these exact names from the dispatch cases for indices 136 and 137.
    return (String)getAttributeInternal(CONTENTREGIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ContentRegionId.
   * @param value value to set the CONTENTREGIONID
   */
  public void setcontentRegionId(String value) {
    setAttributeInternal(CONTENTREGIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderContentRegionId.
   */
  public Boolean getRendercontentRegionId() {
    return (Boolean)getAttributeInternal(RENDERCONTENTREGIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderContentRegionId.
   * @param value value to set the RENDERCONTENTREGIONID
   */
  public void setRendercontentRegionId(Boolean value) {
    setAttributeInternal(RENDERCONTENTREGIONID, value);
  }
  //LookAhead
  /**
   * Gets the attribute value for the calculated attribute LookAheadEnabled.
   */
  public String getLookAheadEnabled() {
    // In the look-ahead block, 140 to 149, the value side is a String and the Render side is a
    // Boolean, like the other value/flag pairs.
    return (String)getAttributeInternal(LOOKAHEADENABLED );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookAheadEnabled.
   * @param value value to set the LOOKAHEADENABLED 
   */
  public void setLookAheadEnabled(String value) {
    setAttributeInternal(LOOKAHEADENABLED , value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderLookAheadEnabled.
   */
  public Boolean getRenderLookAheadEnabled() {
    return (Boolean)getAttributeInternal(RENDERLOOKAHEADENABLED );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderLookAheadEnabled.
   * @param value value to set the RENDERLOOKAHEADENABLED 
   */
  public void setRenderLookAheadEnabled(Boolean value) {
    setAttributeInternal(RENDERLOOKAHEADENABLED , value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookAheadRecordsDisplayed.
   */
  public String getLookAheadRecordsDisplayed() {
    return (String)getAttributeInternal(LOOKAHEADRECORDSDISPLAYED );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookAheadRecordsDisplayed.
   * @param value value to set the LOOKAHEADRECORDSDISPLAYED 
   */
  public void setLookAheadRecordsDisplayed(String value) {
    setAttributeInternal(LOOKAHEADRECORDSDISPLAYED , value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderLookAheadRecordsDisplayed.
   */
  public Boolean getRenderLookAheadRecordsDisplayed() {
    return (Boolean)getAttributeInternal(RENDERLOOKAHEADRECORDSDISPLAYED );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderLookAheadRecordsDisplayed.
   * @param value value to set the RENDERLOOKAHEADRECORDSDISPLAYED .
   */
  public void setRenderLookAheadRecordsDisplayed(Boolean value) {
    setAttributeInternal(RENDERLOOKAHEADRECORDSDISPLAYED , value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookAheadRecordsVisible.
   */
  public String getLookAheadRecordsVisible() {
    return (String)getAttributeInternal(LOOKAHEADRECORDSVISIBLE  );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookAheadRecordsVisible.
   * @param value value to set the LOOKAHEADRECORDSVISIBLE  
   */
  public void setLookAheadRecordsVisible(String value) {
    setAttributeInternal(LOOKAHEADRECORDSVISIBLE  , value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderLookAheadRecordsVisible.
   */
  public Boolean getRenderLookAheadRecordsVisible() {
    return (Boolean)getAttributeInternal(RENDERLOOKAHEADRECORDSVISIBLE );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderLookAheadRecordsVisible.
   * @param value value to set the RENDERLOOKAHEADRECORDSVISIBLE 
   */
  public void setRenderLookAheadRecordsVisible(Boolean value) {
    setAttributeInternal(RENDERLOOKAHEADRECORDSVISIBLE , value);
  }

  /**
   * Gets the attribute value for the calculated attribute LookAheadSearchType.
   */
  public String getLookAheadSearchType() {
    return (String)getAttributeInternal(LOOKAHEADSEARCHTYPE  );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LookAheadSearchType.
   * @param value value to set the LOOKAHEADSEARCHTYPE 
   */
  public void setLookAheadSearchType(String value) {
    setAttributeInternal(LOOKAHEADSEARCHTYPE , value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderLookAheadSearchType.
   */
  public Boolean getRenderLookAheadSearchType() {
    return (Boolean)getAttributeInternal(RENDERLOOKAHEADSEARCHTYPE );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderLookAheadSearchType.
   * @param value value to set the RENDERLOOKAHEADSEARCHTYPE 
   */
  public void setRenderLookAheadSearchType(Boolean value) {
    setAttributeInternal(RENDERLOOKAHEADSEARCHTYPE , value);
  }

  /**
   * Gets the attribute value for the calculated attribute MinimumCharactersForLookAhead.
   */
  public String getMinimumCharactersForLookAhead() {
    // MinimumCharactersForLookAhead is text, not a count. A reader that needs a number must parse
    // it, and null, empty or non-numeric text passes through here unchanged.
    return (String)getAttributeInternal( MINIMUMCHARACTERSFORLOOKAHEAD );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MinimumCharactersForLookAhead.
   * @param value value to set the MINIMUMCHARACTERSFORLOOKAHEAD  
   */
  public void setMinimumCharactersForLookAhead(String value) {
    setAttributeInternal( MINIMUMCHARACTERSFORLOOKAHEAD , value);
  }

  /**
   * Gets the attribute value for the calculated attribute RenderMinimumCharactersForLookAhead.
   */
  public Boolean getRenderMinimumCharactersForLookAhead() {
    return (Boolean)getAttributeInternal(RENDERMINIMUMCHARACTERSFORLOOKAHEAD  );
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RenderMinimumCharactersForLookAhead.
   * @param value value to set the RENDERMINIMUMCHARACTERSFORLOOKAHEAD 
   */
  public void setRenderMinimumCharactersForLookAhead(Boolean value) {
    setAttributeInternal(RENDERMINIMUMCHARACTERSFORLOOKAHEAD  , value);
  }
}
