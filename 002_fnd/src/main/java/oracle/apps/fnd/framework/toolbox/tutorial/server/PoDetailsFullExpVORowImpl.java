package oracle.apps.fnd.framework.toolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Typed row class for the PoDetailsFullExpVO view object. It declares no fields of its own. Every
 * value lives in the framework row and is reached by attribute index, so the typed getters and
 * setters and the two dispatch switches below are only wrappers over getAttributeInternal and
 * setAttributeInternal.
 */
public class PoDetailsFullExpVORowImpl extends OAViewRowImpl
{

  /**
   * These indices must match the positions of the attributes in the view definition, counting from
   * 0 and with no gaps. Every getter, setter and switch case relies on them. If a number changes
   * here without the same change in the definition, an accessor silently reads or writes a
   * neighbouring attribute. For example, swapping 0 and 1 would make getHeaderId cast the
   * Description string to Number and fail.
   */
  public static final int HEADERID = 0;
  public static final int DESCRIPTION = 1;
  public static final int STATUSCODE = 2;
  public static final int STATUSDISPLAY = 3;
  public static final int CURRENCYCODE = 4;
  public static final int SUPPLIERID = 5;
  public static final int SUPPLIERNAME = 6;
  public static final int SUPPLIERSITEID = 7;
  public static final int SITENAME = 8;
  public static final int SITEADDRESSLINE1 = 9;
  public static final int SITEADDRESSLINE2 = 10;
  public static final int SITEADDRESSLINE3 = 11;
  public static final int SITECOUNTRY = 12;
  public static final int SITETOWNORCITY = 13;
  public static final int SITEPOSTALCODE = 14;
  public static final int BUYERID = 15;
  public static final int BUYERNAME = 16;
  public static final int BUYEREMAIL = 17;
  public static final int SHIPTOADDRESSID = 18;
  public static final int BILLTOADDRESSID = 19;
  public static final int SHIPTOADDRESSNAME = 20;
  public static final int SHIPTOADDRESSLINE1 = 21;
  public static final int SHIPTOADDRESSLINE2 = 22;
  public static final int SHIPTOADDRESSLINE3 = 23;
  public static final int SHIPTOCOUNTY = 24;
  public static final int SHIPTOPOSTALCODE = 25;
  public static final int SHIPTOTOWNORCITY = 26;
  public static final int BILLTOADDRESSNAME = 27;
  public static final int BILLTOADDRESSLINE1 = 28;
  public static final int BILLTOADDRESSLINE2 = 29;
  public static final int BILLTOADDRESSLINE3 = 30;
  public static final int BILLTOCOUNTY = 31;
  public static final int BILLTOPOSTALCODE = 32;
  public static final int BILLTOTOWNORCITY = 33;
  public static final int CARRIERCODE = 34;
  public static final int CARRIERDISPLAY = 35;
  public static final int PAYMENTTERMSCODE = 36;
  public static final int PAYMENTTERMSDISPLAY = 37;
  public static final int ORDERTOTAL = 38;

  // Source control header, registered with the class version registry on load
  public static final String RCS_ID = "$Header: PoDetailsFullExpVORowImpl.java 120.2 2006/07/03 23:54:55 builduser noship $";
  /**
   * A static final field is set once, when the class is initialised, so recordClassVersion runs
   * once per class loader. The literal passed here repeats RCS_ID and should stay identical to it.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion("$Header: PoDetailsFullExpVORowImpl.java 120.2 2006/07/03 23:54:55 builduser noship $",
                                       "oracle.apps.fnd.framework.toolbox.tutorial.server");

  /**
   * The detail accessor takes the next index after ORDERTOTAL (38), although it is declared apart
   * from the other constants. Inserting a new attribute before it means renumbering this constant
   * too, or the accessor will point at the wrong slot.
   */
  public static final int POLINESEXPVO = 39;

  /**This is the default constructor (do not remove)
   */
  public PoDetailsFullExpVORowImpl()
  {
  }

  /**Gets the attribute value for HeaderId using the alias name HeaderId
   */
  public oracle.jbo.domain.Number getHeaderId()
  {
    // A null attribute value passes the cast and is returned as null. A value of any other type
    // throws ClassCastException here rather than in the caller.
    return (oracle.jbo.domain.Number)getAttributeInternal(HEADERID);
  }

  /**Sets <code>value</code> as the attribute value for HeaderId using the alias name HeaderId
   */
  public void setHeaderId(oracle.jbo.domain.Number value)
  {
    // The value goes through the framework setter rather than into a field, so the row keeps no
    // copy of its own.
    setAttributeInternal(HEADERID, value);
  }

  /**Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
    // Same cast rule as the Number getters: null comes back as null, and a non-String value throws
    // ClassCastException.
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for StatusCode using the alias name StatusCode
   */
  public String getStatusCode()
  {
    return (String)getAttributeInternal(STATUSCODE);
  }

  /**Sets <code>value</code> as the attribute value for StatusCode using the alias name StatusCode
   */
  public void setStatusCode(String value)
  {
    setAttributeInternal(STATUSCODE, value);
  }

  /**Gets the attribute value for StatusDisplay using the alias name StatusDisplay
   */
  public String getStatusDisplay()
  {
    return (String)getAttributeInternal(STATUSDISPLAY);
  }

  /**Sets <code>value</code> as the attribute value for StatusDisplay using the alias name StatusDisplay
   */
  public void setStatusDisplay(String value)
  {
    setAttributeInternal(STATUSDISPLAY, value);
  }

  /**Gets the attribute value for CurrencyCode using the alias name CurrencyCode
   */
  public String getCurrencyCode()
  {
    return (String)getAttributeInternal(CURRENCYCODE);
  }

  /**Sets <code>value</code> as the attribute value for CurrencyCode using the alias name CurrencyCode
   */
  public void setCurrencyCode(String value)
  {
    setAttributeInternal(CURRENCYCODE, value);
  }

  /**Gets the attribute value for SupplierId using the alias name SupplierId
   */
  public oracle.jbo.domain.Number getSupplierId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SUPPLIERID);
  }

  /**Sets <code>value</code> as the attribute value for SupplierId using the alias name SupplierId
   */
  public void setSupplierId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SUPPLIERID, value);
  }

  /**Gets the attribute value for SupplierName using the alias name SupplierName
   */
  public String getSupplierName()
  {
    return (String)getAttributeInternal(SUPPLIERNAME);
  }

  /**Sets <code>value</code> as the attribute value for SupplierName using the alias name SupplierName
   */
  public void setSupplierName(String value)
  {
    setAttributeInternal(SUPPLIERNAME, value);
  }

  /**Gets the attribute value for SupplierSiteId using the alias name SupplierSiteId
   */
  public oracle.jbo.domain.Number getSupplierSiteId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SUPPLIERSITEID);
  }

  /**Sets <code>value</code> as the attribute value for SupplierSiteId using the alias name SupplierSiteId
   */
  public void setSupplierSiteId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SUPPLIERSITEID, value);
  }

  /**Gets the attribute value for SiteName using the alias name SiteName
   */
  public String getSiteName()
  {
    return (String)getAttributeInternal(SITENAME);
  }

  /**Sets <code>value</code> as the attribute value for SiteName using the alias name SiteName
   */
  public void setSiteName(String value)
  {
    setAttributeInternal(SITENAME, value);
  }

  /**Gets the attribute value for SiteAddressLine1 using the alias name SiteAddressLine1
   */
  public String getSiteAddressLine1()
  {
    return (String)getAttributeInternal(SITEADDRESSLINE1);
  }

  /**Sets <code>value</code> as the attribute value for SiteAddressLine1 using the alias name SiteAddressLine1
   */
  public void setSiteAddressLine1(String value)
  {
    setAttributeInternal(SITEADDRESSLINE1, value);
  }

  /**Gets the attribute value for SiteAddressLine2 using the alias name SiteAddressLine2
   */
  public String getSiteAddressLine2()
  {
    return (String)getAttributeInternal(SITEADDRESSLINE2);
  }

  /**Sets <code>value</code> as the attribute value for SiteAddressLine2 using the alias name SiteAddressLine2
   */
  public void setSiteAddressLine2(String value)
  {
    setAttributeInternal(SITEADDRESSLINE2, value);
  }

  /**Gets the attribute value for SiteAddressLine3 using the alias name SiteAddressLine3
   */
  public String getSiteAddressLine3()
  {
    return (String)getAttributeInternal(SITEADDRESSLINE3);
  }

  /**Sets <code>value</code> as the attribute value for SiteAddressLine3 using the alias name SiteAddressLine3
   */
  public void setSiteAddressLine3(String value)
  {
    setAttributeInternal(SITEADDRESSLINE3, value);
  }

  /**Gets the attribute value for SiteCountry using the alias name SiteCountry
   */
  public String getSiteCountry()
  {
    return (String)getAttributeInternal(SITECOUNTRY);
  }

  /**Sets <code>value</code> as the attribute value for SiteCountry using the alias name SiteCountry
   */
  public void setSiteCountry(String value)
  {
    setAttributeInternal(SITECOUNTRY, value);
  }

  /**Gets the attribute value for SiteTownOrCity using the alias name SiteTownOrCity
   */
  public String getSiteTownOrCity()
  {
    return (String)getAttributeInternal(SITETOWNORCITY);
  }

  /**Sets <code>value</code> as the attribute value for SiteTownOrCity using the alias name SiteTownOrCity
   */
  public void setSiteTownOrCity(String value)
  {
    setAttributeInternal(SITETOWNORCITY, value);
  }

  /**Gets the attribute value for SitePostalCode using the alias name SitePostalCode
   */
  public String getSitePostalCode()
  {
    return (String)getAttributeInternal(SITEPOSTALCODE);
  }

  /**Sets <code>value</code> as the attribute value for SitePostalCode using the alias name SitePostalCode
   */
  public void setSitePostalCode(String value)
  {
    setAttributeInternal(SITEPOSTALCODE, value);
  }

  /**Gets the attribute value for BuyerId using the alias name BuyerId
   */
  public oracle.jbo.domain.Number getBuyerId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(BUYERID);
  }

  /**Sets <code>value</code> as the attribute value for BuyerId using the alias name BuyerId
   */
  public void setBuyerId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(BUYERID, value);
  }

  /**Gets the attribute value for BuyerName using the alias name BuyerName
   */
  public String getBuyerName()
  {
    return (String)getAttributeInternal(BUYERNAME);
  }

  /**Sets <code>value</code> as the attribute value for BuyerName using the alias name BuyerName
   */
  public void setBuyerName(String value)
  {
    setAttributeInternal(BUYERNAME, value);
  }

  /**Gets the attribute value for BuyerEmail using the alias name BuyerEmail
   */
  public String getBuyerEmail()
  {
    return (String)getAttributeInternal(BUYEREMAIL);
  }

  /**Sets <code>value</code> as the attribute value for BuyerEmail using the alias name BuyerEmail
   */
  public void setBuyerEmail(String value)
  {
    setAttributeInternal(BUYEREMAIL, value);
  }

  /**Gets the attribute value for ShipToAddressId using the alias name ShipToAddressId
   */
  public oracle.jbo.domain.Number getShipToAddressId()
  {
    // The id getters spell "ShipTo" and "BillTo" with a capital T, while the address-detail
    // getters below use "Shipto" and "Billto". Java names are case sensitive, so callers must
    // match each spelling exactly.
    return (oracle.jbo.domain.Number)getAttributeInternal(SHIPTOADDRESSID);
  }

  /**Sets <code>value</code> as the attribute value for ShipToAddressId using the alias name ShipToAddressId
   */
  public void setShipToAddressId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SHIPTOADDRESSID, value);
  }

  /**Gets the attribute value for BillToAddressId using the alias name BillToAddressId
   */
  public oracle.jbo.domain.Number getBillToAddressId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(BILLTOADDRESSID);
  }

  /**Sets <code>value</code> as the attribute value for BillToAddressId using the alias name BillToAddressId
   */
  public void setBillToAddressId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(BILLTOADDRESSID, value);
  }

  /**Gets the attribute value for ShiptoAddressName using the alias name ShiptoAddressName
   */
  public String getShiptoAddressName()
  {
    return (String)getAttributeInternal(SHIPTOADDRESSNAME);
  }

  /**Sets <code>value</code> as the attribute value for ShiptoAddressName using the alias name ShiptoAddressName
   */
  public void setShiptoAddressName(String value)
  {
    setAttributeInternal(SHIPTOADDRESSNAME, value);
  }

  /**Gets the attribute value for ShiptoAddressLine1 using the alias name ShiptoAddressLine1
   */
  public String getShiptoAddressLine1()
  {
    return (String)getAttributeInternal(SHIPTOADDRESSLINE1);
  }

  /**Sets <code>value</code> as the attribute value for ShiptoAddressLine1 using the alias name ShiptoAddressLine1
   */
  public void setShiptoAddressLine1(String value)
  {
    setAttributeInternal(SHIPTOADDRESSLINE1, value);
  }

  /**Gets the attribute value for ShiptoAddressLine2 using the alias name ShiptoAddressLine2
   */
  public String getShiptoAddressLine2()
  {
    return (String)getAttributeInternal(SHIPTOADDRESSLINE2);
  }

  /**Sets <code>value</code> as the attribute value for ShiptoAddressLine2 using the alias name ShiptoAddressLine2
   */
  public void setShiptoAddressLine2(String value)
  {
    setAttributeInternal(SHIPTOADDRESSLINE2, value);
  }

  /**Gets the attribute value for ShiptoAddressLine3 using the alias name ShiptoAddressLine3
   */
  public String getShiptoAddressLine3()
  {
    return (String)getAttributeInternal(SHIPTOADDRESSLINE3);
  }

  /**Sets <code>value</code> as the attribute value for ShiptoAddressLine3 using the alias name ShiptoAddressLine3
   */
  public void setShiptoAddressLine3(String value)
  {
    setAttributeInternal(SHIPTOADDRESSLINE3, value);
  }

  /**Gets the attribute value for ShiptoCounty using the alias name ShiptoCounty
   */
  public String getShiptoCounty()
  {
    return (String)getAttributeInternal(SHIPTOCOUNTY);
  }

  /**Sets <code>value</code> as the attribute value for ShiptoCounty using the alias name ShiptoCounty
   */
  public void setShiptoCounty(String value)
  {
    setAttributeInternal(SHIPTOCOUNTY, value);
  }

  /**Gets the attribute value for ShiptoPostalCode using the alias name ShiptoPostalCode
   */
  public String getShiptoPostalCode()
  {
    return (String)getAttributeInternal(SHIPTOPOSTALCODE);
  }

  /**Sets <code>value</code> as the attribute value for ShiptoPostalCode using the alias name ShiptoPostalCode
   */
  public void setShiptoPostalCode(String value)
  {
    setAttributeInternal(SHIPTOPOSTALCODE, value);
  }

  /**Gets the attribute value for ShiptoTownOrCity using the alias name ShiptoTownOrCity
   */
  public String getShiptoTownOrCity()
  {
    return (String)getAttributeInternal(SHIPTOTOWNORCITY);
  }

  /**Sets <code>value</code> as the attribute value for ShiptoTownOrCity using the alias name ShiptoTownOrCity
   */
  public void setShiptoTownOrCity(String value)
  {
    setAttributeInternal(SHIPTOTOWNORCITY, value);
  }

  /**Gets the attribute value for BilltoAddressName using the alias name BilltoAddressName
   */
  public String getBilltoAddressName()
  {
    return (String)getAttributeInternal(BILLTOADDRESSNAME);
  }

  /**Sets <code>value</code> as the attribute value for BilltoAddressName using the alias name BilltoAddressName
   */
  public void setBilltoAddressName(String value)
  {
    setAttributeInternal(BILLTOADDRESSNAME, value);
  }

  /**Gets the attribute value for BilltoAddressLine1 using the alias name BilltoAddressLine1
   */
  public String getBilltoAddressLine1()
  {
    return (String)getAttributeInternal(BILLTOADDRESSLINE1);
  }

  /**Sets <code>value</code> as the attribute value for BilltoAddressLine1 using the alias name BilltoAddressLine1
   */
  public void setBilltoAddressLine1(String value)
  {
    setAttributeInternal(BILLTOADDRESSLINE1, value);
  }

  /**Gets the attribute value for BilltoAddressLine2 using the alias name BilltoAddressLine2
   */
  public String getBilltoAddressLine2()
  {
    return (String)getAttributeInternal(BILLTOADDRESSLINE2);
  }

  /**Sets <code>value</code> as the attribute value for BilltoAddressLine2 using the alias name BilltoAddressLine2
   */
  public void setBilltoAddressLine2(String value)
  {
    setAttributeInternal(BILLTOADDRESSLINE2, value);
  }

  /**Gets the attribute value for BilltoAddressLine3 using the alias name BilltoAddressLine3
   */
  public String getBilltoAddressLine3()
  {
    return (String)getAttributeInternal(BILLTOADDRESSLINE3);
  }

  /**Sets <code>value</code> as the attribute value for BilltoAddressLine3 using the alias name BilltoAddressLine3
   */
  public void setBilltoAddressLine3(String value)
  {
    setAttributeInternal(BILLTOADDRESSLINE3, value);
  }

  /**Gets the attribute value for BilltoCounty using the alias name BilltoCounty
   */
  public String getBilltoCounty()
  {
    return (String)getAttributeInternal(BILLTOCOUNTY);
  }

  /**Sets <code>value</code> as the attribute value for BilltoCounty using the alias name BilltoCounty
   */
  public void setBilltoCounty(String value)
  {
    setAttributeInternal(BILLTOCOUNTY, value);
  }

  /**Gets the attribute value for BilltoPostalCode using the alias name BilltoPostalCode
   */
  public String getBilltoPostalCode()
  {
    return (String)getAttributeInternal(BILLTOPOSTALCODE);
  }

  /**Sets <code>value</code> as the attribute value for BilltoPostalCode using the alias name BilltoPostalCode
   */
  public void setBilltoPostalCode(String value)
  {
    setAttributeInternal(BILLTOPOSTALCODE, value);
  }

  /**Gets the attribute value for BilltoTownOrCity using the alias name BilltoTownOrCity
   */
  public String getBilltoTownOrCity()
  {
    return (String)getAttributeInternal(BILLTOTOWNORCITY);
  }

  /**Sets <code>value</code> as the attribute value for BilltoTownOrCity using the alias name BilltoTownOrCity
   */
  public void setBilltoTownOrCity(String value)
  {
    setAttributeInternal(BILLTOTOWNORCITY, value);
  }

  /**Gets the attribute value for CarrierCode using the alias name CarrierCode
   */
  public String getCarrierCode()
  {
    return (String)getAttributeInternal(CARRIERCODE);
  }

  /**Sets <code>value</code> as the attribute value for CarrierCode using the alias name CarrierCode
   */
  public void setCarrierCode(String value)
  {
    setAttributeInternal(CARRIERCODE, value);
  }

  /**Gets the attribute value for CarrierDisplay using the alias name CarrierDisplay
   */
  public String getCarrierDisplay()
  {
    return (String)getAttributeInternal(CARRIERDISPLAY);
  }

  /**Sets <code>value</code> as the attribute value for CarrierDisplay using the alias name CarrierDisplay
   */
  public void setCarrierDisplay(String value)
  {
    setAttributeInternal(CARRIERDISPLAY, value);
  }

  /**Gets the attribute value for PaymentTermsCode using the alias name PaymentTermsCode
   */
  public String getPaymentTermsCode()
  {
    return (String)getAttributeInternal(PAYMENTTERMSCODE);
  }

  /**Sets <code>value</code> as the attribute value for PaymentTermsCode using the alias name PaymentTermsCode
   */
  public void setPaymentTermsCode(String value)
  {
    setAttributeInternal(PAYMENTTERMSCODE, value);
  }

  /**Gets the attribute value for PaymentTermsDisplay using the alias name PaymentTermsDisplay
   */
  public String getPaymentTermsDisplay()
  {
    return (String)getAttributeInternal(PAYMENTTERMSDISPLAY);
  }

  /**Sets <code>value</code> as the attribute value for PaymentTermsDisplay using the alias name PaymentTermsDisplay
   */
  public void setPaymentTermsDisplay(String value)
  {
    setAttributeInternal(PAYMENTTERMSDISPLAY, value);
  }

  /**Gets the attribute value for OrderTotal using the alias name OrderTotal
   */
  public oracle.jbo.domain.Number getOrderTotal()
  {
    // Returns whatever value the row holds for OrderTotal; nothing is summed or derived in this
    // class.
    return (oracle.jbo.domain.Number)getAttributeInternal(ORDERTOTAL);
  }

  /**Sets <code>value</code> as the attribute value for OrderTotal using the alias name OrderTotal
   */
  public void setOrderTotal(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ORDERTOTAL, value);
  }

  /**Gets the view accessor <code>RowIterator</code> PoLinesExpVO.
   */
  public RowIterator getPoLinesExpVO()
  {
    // Returns the detail rows through the accessor slot at index 39. There is no setter for it,
    // and setAttrInvokeAccessor has no case for this index.
    return (RowIterator)getAttributeInternal(POLINESEXPVO);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
  {
    // Maps a numeric index to its typed getter, so generic reads by index end up in the same code
    // as the typed calls. Any index not listed here, including values outside 0 to 39, is passed
    // to the superclass unchanged.
    switch (index)
    {
      // Case order has no effect on the result, because each case returns at once. It follows the
      // index order only to make mismatches with the constants easier to spot.
      case HEADERID: 
            return getHeaderId();
      case DESCRIPTION: 
            return getDescription();
      case STATUSCODE: 
            return getStatusCode();
      case STATUSDISPLAY: 
            return getStatusDisplay();
      case CURRENCYCODE: 
            return getCurrencyCode();
      case SUPPLIERID: 
            return getSupplierId();
      case SUPPLIERNAME: 
            return getSupplierName();
      case SUPPLIERSITEID: 
            return getSupplierSiteId();
      case SITENAME: 
            return getSiteName();
      case SITEADDRESSLINE1: 
            return getSiteAddressLine1();
      case SITEADDRESSLINE2: 
            return getSiteAddressLine2();
      case SITEADDRESSLINE3: 
            return getSiteAddressLine3();
      case SITECOUNTRY: 
            return getSiteCountry();
      case SITETOWNORCITY: 
            return getSiteTownOrCity();
      case SITEPOSTALCODE: 
            return getSitePostalCode();
      case BUYERID: 
            return getBuyerId();
      case BUYERNAME: 
            return getBuyerName();
      case BUYEREMAIL: 
            return getBuyerEmail();
      case SHIPTOADDRESSID: 
            return getShipToAddressId();
      case BILLTOADDRESSID: 
            return getBillToAddressId();
      case SHIPTOADDRESSNAME: 
            return getShiptoAddressName();
      case SHIPTOADDRESSLINE1: 
            return getShiptoAddressLine1();
      case SHIPTOADDRESSLINE2: 
            return getShiptoAddressLine2();
      case SHIPTOADDRESSLINE3: 
            return getShiptoAddressLine3();
      case SHIPTOCOUNTY: 
            return getShiptoCounty();
      case SHIPTOPOSTALCODE: 
            return getShiptoPostalCode();
      case SHIPTOTOWNORCITY: 
            return getShiptoTownOrCity();
      case BILLTOADDRESSNAME: 
            return getBilltoAddressName();
      case BILLTOADDRESSLINE1: 
            return getBilltoAddressLine1();
      case BILLTOADDRESSLINE2: 
            return getBilltoAddressLine2();
      case BILLTOADDRESSLINE3: 
            return getBilltoAddressLine3();
      case BILLTOCOUNTY: 
            return getBilltoCounty();
      case BILLTOPOSTALCODE: 
            return getBilltoPostalCode();
      case BILLTOTOWNORCITY: 
            return getBilltoTownOrCity();
      case CARRIERCODE: 
            return getCarrierCode();
      case CARRIERDISPLAY: 
            return getCarrierDisplay();
      case PAYMENTTERMSCODE: 
            return getPaymentTermsCode();
      case PAYMENTTERMSDISPLAY: 
            return getPaymentTermsDisplay();
      case ORDERTOTAL: 
            return getOrderTotal();
      // The detail accessor appears only on the read side of the dispatch. A write to index 39 is
      // not handled in this class.
      case POLINESEXPVO: 
            return getPoLinesExpVO();
      default: 
            // Indices this row does not declare are left to OAViewRowImpl to handle or reject.
            return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Maps a numeric index to its typed setter. Each case casts the incoming Object before the
    // call. A null value passes every cast, while a value of the wrong runtime type throws
    // ClassCastException here, before anything is written to the row.
    switch (index)
    {
      // The cases here must cover the same writable indices as the read switch. An attribute
      // missing from this list would fall to the superclass on write while still being read
      // through the typed getter.
      case HEADERID: 
            // Number attributes need an oracle.jbo.domain.Number. A plain java.lang.Integer or
            // BigDecimal does not pass this cast.
            setHeaderId((oracle.jbo.domain.Number)value);
            // Every case must end in return. Without it control falls into the next case: here the
            // same value would then be cast to String for setDescription and throw. Between two
            // String cases, such as DESCRIPTION and STATUSCODE, it would quietly copy the value
            // into the second attribute as well.
            return;
      case DESCRIPTION: 
            // String attributes accept only String or null. A Number passed for a String attribute
            // fails at this cast.
            setDescription((String)value);
            return;
      case STATUSCODE: 
            setStatusCode((String)value);
            return;
      case STATUSDISPLAY: 
            setStatusDisplay((String)value);
            return;
      case CURRENCYCODE: 
            setCurrencyCode((String)value);
            return;
      case SUPPLIERID: 
            setSupplierId((oracle.jbo.domain.Number)value);
            return;
      case SUPPLIERNAME: 
            setSupplierName((String)value);
            return;
      case SUPPLIERSITEID: 
            setSupplierSiteId((oracle.jbo.domain.Number)value);
            return;
      case SITENAME: 
            setSiteName((String)value);
            return;
      case SITEADDRESSLINE1: 
            setSiteAddressLine1((String)value);
            return;
      case SITEADDRESSLINE2: 
            setSiteAddressLine2((String)value);
            return;
      case SITEADDRESSLINE3: 
            setSiteAddressLine3((String)value);
            return;
      case SITECOUNTRY: 
            setSiteCountry((String)value);
            return;
      case SITETOWNORCITY: 
            setSiteTownOrCity((String)value);
            return;
      case SITEPOSTALCODE: 
            setSitePostalCode((String)value);
            return;
      case BUYERID: 
            setBuyerId((oracle.jbo.domain.Number)value);
            return;
      case BUYERNAME: 
            setBuyerName((String)value);
            return;
      case BUYEREMAIL: 
            setBuyerEmail((String)value);
            return;
      case SHIPTOADDRESSID: 
            setShipToAddressId((oracle.jbo.domain.Number)value);
            return;
      case BILLTOADDRESSID: 
            setBillToAddressId((oracle.jbo.domain.Number)value);
            return;
      case SHIPTOADDRESSNAME: 
            setShiptoAddressName((String)value);
            return;
      case SHIPTOADDRESSLINE1: 
            setShiptoAddressLine1((String)value);
            return;
      case SHIPTOADDRESSLINE2: 
            setShiptoAddressLine2((String)value);
            return;
      case SHIPTOADDRESSLINE3: 
            setShiptoAddressLine3((String)value);
            return;
      case SHIPTOCOUNTY: 
            setShiptoCounty((String)value);
            return;
      case SHIPTOPOSTALCODE: 
            setShiptoPostalCode((String)value);
            return;
      case SHIPTOTOWNORCITY: 
            setShiptoTownOrCity((String)value);
            return;
      case BILLTOADDRESSNAME: 
            setBilltoAddressName((String)value);
            return;
      case BILLTOADDRESSLINE1: 
            setBilltoAddressLine1((String)value);
            return;
      case BILLTOADDRESSLINE2: 
            setBilltoAddressLine2((String)value);
            return;
      case BILLTOADDRESSLINE3: 
            setBilltoAddressLine3((String)value);
            return;
      case BILLTOCOUNTY: 
            setBilltoCounty((String)value);
            return;
      case BILLTOPOSTALCODE: 
            setBilltoPostalCode((String)value);
            return;
      case BILLTOTOWNORCITY: 
            setBilltoTownOrCity((String)value);
            return;
      case CARRIERCODE: 
            setCarrierCode((String)value);
            return;
      case CARRIERDISPLAY: 
            setCarrierDisplay((String)value);
            return;
      case PAYMENTTERMSCODE: 
            setPaymentTermsCode((String)value);
            return;
      case PAYMENTTERMSDISPLAY: 
            setPaymentTermsDisplay((String)value);
            return;
      case ORDERTOTAL: 
            setOrderTotal((oracle.jbo.domain.Number)value);
            return;
      // Index 39 (the detail accessor) arrives here along with any index this row does not
      // declare. The superclass decides what a write to it does.
      default: 
            super.setAttrInvokeAccessor(index, value, attrDef);
            // The explicit return keeps the default branch in the same shape as the others.
            // Nothing after the switch runs in either case.
            return;
    }
  }
}
