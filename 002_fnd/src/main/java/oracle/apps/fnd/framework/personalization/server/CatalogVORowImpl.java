/*
 * Holds one catalog result row in eight indexed attribute slots, from a selection flag at index 0
 * through the view source at index 7. Typed getters and setters read and write those slots through
 * getAttributeInternal and setAttributeInternal. The framework's index-based access goes through
 * getAttrInvokeAccessor and setAttrInvokeAccessor, which route each index to the matching typed
 * method. CatalogVOImpl.createRowFromResultSet fills slots 1 to 7 when each row is fetched, so the
 * index constants here must stay in step with the positions it uses.
 */
package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class CatalogVORowImpl extends OAViewRowImpl 
{
  /**
   * Slot 0 is never filled by CatalogVOImpl during a fetch, so it stays empty until setSelected or
   * the index-based setter writes it.
   */
  protected static final int SELECTED = 0;
  /**
   * Indices 1 to 7 match the positions passed to populateAttributeForRow in
   * CatalogVOImpl.createRowFromResultSet, for example 3 for the title, so renumbering any of them
   * means changing both classes together.
   */
  protected static final int FLEXIBLECONTENTID = 1;
  protected static final int FLEXIBLECONTENTLAYOUTREF = 2;
  protected static final int FLEXIBLECONTENTTITLE = 3;
  protected static final int FLEXIBLECONTENTDESC = 4;
  protected static final int VIEWNAME = 5;
  protected static final int VIEWID = 6;
  protected static final int VIEWSOURCE = 7;

  public static final String RCS_ID = "$Header: CatalogVORowImpl.java 120.1 2005/06/02 09:21:18 builder noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
  
  /**This is the default constructor (do not remove)
   */
  public CatalogVORowImpl() 
  {
  }

  public String getSelected()
  {
    return (String)getAttributeInternal(SELECTED);
  }

  public void setSelected(String value)
  {
    setAttributeInternal(SELECTED, value);
  }

  public String getFlexibleContentLayoutRef()
  {
    return (String)getAttributeInternal(FLEXIBLECONTENTLAYOUTREF);
  }

  
  public void setFlexibleContentLayoutRef(String value)
  {
    setAttributeInternal(FLEXIBLECONTENTLAYOUTREF, value);
  }

  public String getFlexibleContentTitle()
  {
    return (String)getAttributeInternal(FLEXIBLECONTENTTITLE);
  }

  
  public void setFlexibleContentTitle(String value)
  {
    setAttributeInternal(FLEXIBLECONTENTTITLE, value);
  }

  public String getFlexibleContentDesc()
  {
    return (String)getAttributeInternal(FLEXIBLECONTENTDESC);
  }

  
  public void setFlexibleContentDesc(String value)
  {
    setAttributeInternal(FLEXIBLECONTENTDESC, value);
  }

  /**getAttrInvokeAccessor: generated method to access attributes by
   * their attribute index
   */
  protected Object getAttrInvokeAccessor(int index, 
  AttributeDefImpl attrDef)  throws Exception
  {
      // Every index from 0 to 7 maps to its typed getter, and any other index is handed to the
      // superclass.
      switch (index)
      {
          case SELECTED:
              return getSelected();
          case FLEXIBLECONTENTID:
              return getFlexibleContentId();
          case FLEXIBLECONTENTLAYOUTREF:
              return getFlexibleContentLayoutRef();
          case FLEXIBLECONTENTTITLE:
              return getFlexibleContentTitle();
          case FLEXIBLECONTENTDESC:
              return getFlexibleContentDesc();
          case VIEWNAME:
              return getViewName();
          case VIEWID:
              return getViewId();
          case VIEWSOURCE:
              return getViewSource();
          default:
              return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**setAttrInvokeAccessor: generated method to set attributes by
   * their attribute index
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
  AttributeDefImpl attrDef) throws Exception
  {
      // Only indices 0 to 4 have a case here, so writes to the view name, view id and view source
      // by index take the default branch to the superclass rather than the typed setters below.
      switch (index)
      {
          case SELECTED:
              setSelected((String)value);
              return;
          case FLEXIBLECONTENTID:
              setFlexibleContentId((String)value);
              return;
          case FLEXIBLECONTENTLAYOUTREF:
              setFlexibleContentLayoutRef((String)value);
              return;
          case FLEXIBLECONTENTTITLE:
              setFlexibleContentTitle((String)value);
              return;
          case FLEXIBLECONTENTDESC:
              setFlexibleContentDesc((String)value);
              return;
          default:
              super.setAttrInvokeAccessor(index, value, attrDef);
              return;
      }
  }

  public String getFlexibleContentId()
  {
    return (String)getAttributeInternal(FLEXIBLECONTENTID);
  }

  public void setFlexibleContentId(String value)
  {
    setAttributeInternal(FLEXIBLECONTENTID, value);
  }

  /**
   * Slots 5 to 7 are filled at fetch time from the view data that CatalogVOImpl builds, and they
   * can hold an empty string when no view was found for the content.
   */
  public String getViewName()
  {
    return (String)getAttributeInternal(VIEWNAME);
  }

  public void setViewName(String value)
  {
    setAttributeInternal(VIEWNAME, value);
  }

  public String getViewId()
  {
    return (String)getAttributeInternal(VIEWID);
  }
  public void setViewId(String value)
  {
    setAttributeInternal(VIEWID, value);
  }

  public String getViewSource()
  {
    return (String)getAttributeInternal(VIEWSOURCE);
  }
  public void setViewSource(String value)
  {
    setAttributeInternal(VIEWSOURCE, value);
  }

}
