/*
 * Row type for the attribute search, holding eight attributes addressed by the index constants 0
 * through 7. Each typed getter and setter reads or writes its slot through getAttributeInternal or
 * setAttributeInternal. The two accessor methods near the end map a numeric index to the matching
 * typed accessor, so generic by-index access goes through the same code, and any other index falls
 * back to the superclass. The search application module reads Xmlpath and CompId from each row and
 * removes rows that fail its filters.
 */
package oracle.apps.fnd.framework.mds.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class MDSAttributeSearchVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: MDSAttributeSearchVORowImpl.java 120.0.12020000.1 2020/03/09 19:49:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds.server");
  /**
   * These indices are passed to getAttributeInternal and setAttributeInternal and used as the case
   * labels below, so each must stay unique and match the attribute's position in the view object's
   * attribute list.
   */
  public static final int COMPSEQ = 0;
  public static final int COMPLEVEL = 1;
  public static final int COMPELEMENT = 2;
  public static final int COMPID = 3;
  public static final int PATHNAME = 4;
  public static final int XMLPATH = 5;
  public static final int ATTNAME = 6;
  public static final int ATTVALUE = 7;

  /**
   * This is the default constructor
   */
  public MDSAttributeSearchVORowImpl()
  {
  }



  //Gets the attribute value for CompSeq
  public oracle.jbo.domain.Number getCompSeq()
  {
    // The stored value is cast to the jbo Number domain, so a value of any other type throws
    // ClassCastException here.
    return (oracle.jbo.domain.Number)getAttributeInternal(COMPSEQ);
  }


  public void setCompSeq(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(COMPSEQ, value);
  }


  //Gets the attribute value for CompLevel
  public oracle.jbo.domain.Number getCompLevel()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(COMPLEVEL);
  }


  public void setCompLevel(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(COMPLEVEL, value);
  }


  //Gets the attribute value for CompElement
  public String getCompElement()
  {
    return (String)getAttributeInternal(COMPELEMENT);
  }


  public void setCompElement(String value)
  {
    setAttributeInternal(COMPELEMENT, value);
  }


  //Gets the attribute value for CompId
  public String getCompId()
  {
    return (String)getAttributeInternal(COMPID);
  }


  public void setCompId(String value)
  {
    setAttributeInternal(COMPID, value);
  }


  //Gets the attribute value for PathName
  public String getPathName()
  {
    return (String)getAttributeInternal(PATHNAME);
  }


  public void setPathName(String value)
  {
    setAttributeInternal(PATHNAME, value);
  }



  //Gets the attribute value for Xmlpath
  public String getXmlpath()
  {
    // The search splits this value on "/" and uses segment 3, for example "/a/b/c/d" gives ["",
    // "a", "b", "c", "d"], so "c" is compared with the path names; a value with fewer than four
    // segments would make that indexing fail.
    return (String)getAttributeInternal(XMLPATH);
  }


  public void setXmlpath(String value)
  {
    setAttributeInternal(XMLPATH, value);
  }


  /**getAttrInvokeAccessor: reads an attribute through its getter by index.*/
  protected Object getAttrInvokeAccessor(
    int index,
    AttributeDefImpl attrDef)
    throws Exception
  {
    // For example, index 5 (XMLPATH) returns getXmlpath(). Any index outside 0 to 7 is passed to
    // the superclass.
    switch (index)
    {
    case COMPSEQ:
      return getCompSeq();
    case COMPLEVEL:
      return getCompLevel();
    case COMPELEMENT:
      return getCompElement();
    case COMPID:
      return getCompId();
    case PATHNAME:
      return getPathName();
    case XMLPATH:
      return getXmlpath();
    case ATTNAME:
      return getAttName();
    case ATTVALUE:
      return getAttValue();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }


  /**setAttrInvokeAccessor: writes an attribute through its setter by index.*/
  protected void setAttrInvokeAccessor(
    int index,
    Object value,
    AttributeDefImpl attrDef)
    throws Exception
  {
    // The value is cast to the attribute's type before its setter is called, so a value of the
    // wrong type throws ClassCastException and is not stored. Each case returns, so none falls
    // through to the next.
    switch (index)
    {
    case COMPSEQ:
      setCompSeq((oracle.jbo.domain.Number)value);
      return;
    case COMPLEVEL:
      setCompLevel((oracle.jbo.domain.Number)value);
      return;
    case COMPELEMENT:
      setCompElement((String)value);
      return;
    case COMPID:
      setCompId((String)value);
      return;
    case PATHNAME:
      setPathName((String)value);
      return;
    case XMLPATH:
      setXmlpath((String)value);
      return;
    case ATTNAME:
      setAttName((String)value);
      return;
    case ATTVALUE:
      setAttValue((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }



  public void sampleMDSAttributeSearchVORowImplExportable()
  {
    // Intentionally empty.
  }


  public void sampleMDSAttributeSearchVORowImplExportable2(String s)
  {
    // Intentionally empty.
  }


  //Gets the attribute value for AttName
  public String getAttName()
  {
    // ATTNAME and ATTVALUE hold the attribute name and value that the search compares with its two
    // bind parameters.
    return (String)getAttributeInternal(ATTNAME);
  }


  public void setAttName(String value)
  {
    setAttributeInternal(ATTNAME, value);
  }


  //Gets the attribute value for AttValue
  public String getAttValue()
  {
    return (String)getAttributeInternal(ATTVALUE);
  }


  public void setAttValue(String value)
  {
    setAttributeInternal(ATTVALUE, value);
  }
}
