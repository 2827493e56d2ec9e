/*
 * Holds one database sequence's attributes and moves them between three forms: an XML description,
 * the data dictionary, and DDL text. getObjInfoFromXml and getCacheInfoFromXml fill the fields
 * from XML, and getSequenceDetails fills them from ALL_SEQUENCES or DBA_SEQUENCES. getDDLSt turns
 * the XML element into CREATE text through two XSL stylesheets, and executeDDLStmt runs a
 * statement on the apps connection, logging through params. compareSequence is called on one
 * object with another as oldObject. Each compareX helper returns a clause carrying oldObject's
 * value, or null when the two agree, and the joined clauses become one ALTER SEQUENCE statement.
 */
package oracle.apps.fnd.odf2;

import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;

public class FndSequence extends FndObjectInfo implements FndXdfIntf 
{
    /**
     * Revision variable
     */
    public static final String RCS_ID = 
      "$Header: FndSequence.java 120.5.12020000.4 2016/01/27 12:15:49 jdoe ship $";
      /**
       * Tag names looked up in the XML. NAME is read under SCHEMA_OBJ, the attribute tags under
       * SEQUENCE_T, and OWNER_NAME, CACHE and the classification tag are read through
       * getTagNameValue.
       */
      private static final String mainTag = new String("SEQUENCE_T");  
      private static final String p_schema_obj = new String ("SCHEMA_OBJ");
      private static final String p_ownername = new String ("OWNER_NAME");
      private static final String p_nameOfSequence = new String ("NAME");
      private static final String p_increment = new String ("INCRE");
      private static final String p_minValue = new String ("MINVALUE");
      private static final String p_maxValue = new String ("MAXVALUE");
      private static final String p_seqenceOrder = new String ("SEQ_ORDER");
      private static final String p_cache = new String("CACHE");
      private static final String p_tabsp = new String("APPS_FND_OBJECT_TABLESPACE");
      private static final String p_class = new String("APPS_TABLESPACE_CLASSIFICATION");
      private static final String p_cycle = new String("CYCLE");
      /**
       * These fields are filled by the loaders below; compareIncrement, compareMinValue and
       * compareMaxValue read oldObject's fields directly rather than through getters.
       */
      String     sequenceName;
      String     sequenceOwner;
      String     schemaName;
      BigDecimal startWith;
      BigDecimal incrementBy;
      BigDecimal maxValue;
      BigDecimal minValue;
      BigDecimal cache;
      boolean    cycleFlag;
      boolean    orderFlag;

    // public constructor to create an object
    public FndSequence()
    {
        super();
    }
    // Get and Set methods for different variables
    public void setSequenceName(String name)
    {
        // new String(name) throws NullPointerException for a null name, so callers must pass a
        // value.
        sequenceName = new String(name);
    }
    public String getSequenceName()
    {
        return sequenceName;
    }
    public String getSequenceOwner()
	{
  	    return sequenceOwner;
	}
    public void setSequenceOwner(String name)
	{
  	    sequenceOwner = new String(name);
	}
    /**
     * compareSequence and getCurrentValue use oldObject.schemaName, and this setter is the only
     * place in this class that assigns it.
     */
    public void setSchemaName(String name)
    {
      schemaName = name;
    }
    public String getSchemaName()
    {
      return schemaName;
    }
    public void setMinValue(BigDecimal value)
    {
        minValue = value;
    }
    public BigDecimal getMinValue()
    {
        return minValue;
    }
    public void setMaxValue(BigDecimal value)
    {
        maxValue = value;
    }
    public BigDecimal getMaxValue()
    {
        return maxValue;
    }
    public void setStartWith(BigDecimal value)
    {
        startWith = value;
    }
    public BigDecimal getStartWith()
    {
        return startWith;
    }
    public void setIncrementBy(BigDecimal value)
    {
        incrementBy = value;
    }
    public BigDecimal getIncrementBy()
    {
        return incrementBy;
    }
    public void setCache(BigDecimal value)
    {
        cache = value;
    }
    public BigDecimal getCache()
    {
        return cache;
    }
    public void setCycleFlag(boolean flag)
    {
        cycleFlag = flag;
    }
    public boolean getCycleFlag()
    {
        return cycleFlag;
    }
    public void setOrderFlag(boolean flag)
    {
        orderFlag = flag;
    }
    public boolean getOrderFlag()
    {
        return orderFlag;
    }
    public String getObjectName(XMLElement sElement, FndParameters params)
    {
      // Reads the text of the first NAME under the first SCHEMA_OBJ; if either element or the text
      // node is absent, the chain throws NullPointerException.
      String value =  ((Element) ((Element) sElement.getElementsByTagName(p_schema_obj).item(0)).
                        getElementsByTagName("NAME").item(0)).
                        getFirstChild().getNodeValue();
      return value;
    }
    /**
     * Binds this object's sequenceName and params.getSchemaUserName() as owner, so sequenceName
     * must be set before the call.
     */
    public boolean getObjectExist(FndParameters params, String name) throws Exception
    {
      PreparedStatement ps = null;
      ResultSet s = null;
      StringBuffer sqlS = null;
      Connection appsConn = params.getAppsConnection();
      try
      {
        sqlS = new StringBuffer("SELECT SEQUENCE_NAME from ");
        // ALL_SEQUENCES lists sequences visible to the connected user, DBA_SEQUENCES every
        // sequence in the database; standalone runs use the former.
        if (params.getStandalone())
          sqlS.append(" ALL_SEQUENCES ");
        else
          sqlS.append(" DBA_SEQUENCES ");
        sqlS.append(" WHERE SEQUENCE_NAME = :1 and SEQUENCE_OWNER= :2 ");
        ps = appsConn.prepareStatement(sqlS.toString());
        ps.setString(1,sequenceName);
        ps.setString(2,params.getSchemaUserName());
        s = ps.executeQuery();
        if (s.next())
          return true;
        else
          return false;
      } catch (Exception e) {
        return false;
      } finally {
        if (s!=null) s.close();
        if (ps!=null) ps.close();
      }
    }

    /**
     * Same lookup as the two-argument form, but name and owner come from the caller instead of the
     * fields.
     */
    public boolean getObjectExist(FndParameters params, String nm, String owner) throws Exception
    {
      PreparedStatement ps = null;
      ResultSet s = null;
      StringBuffer sqlS = null;
      Connection appsConn = params.getAppsConnection();
      try
      {
        sqlS = new StringBuffer("SELECT SEQUENCE_NAME from ");
        if (params.getStandalone())
          sqlS.append(" ALL_SEQUENCES ");
        else
          sqlS.append(" DBA_SEQUENCES ");
        sqlS.append(" WHERE SEQUENCE_NAME = :1 and SEQUENCE_OWNER= :2 ");
        ps = appsConn.prepareStatement(sqlS.toString());
        ps.setString(1,nm);
        ps.setString(2,owner);
        s = ps.executeQuery();
        if (s.next())
          return true;
        else
          return false;
      } catch (Exception e) {
        return false;
      } finally {
        if (s!=null) s.close();
        if (ps!=null) ps.close();
      }
    }
    //method to load this sequence's attributes from the data dictionary
    public void getSequenceDetails(FndParameters params, Connection conn, String sequenceName, String Owner)
    {
      PreparedStatement ps = null;
      ResultSet s = null;
      StringBuffer sqlS = null;
 
      new FndSequence();
      // Name and owner are stored before the query, so they stay set even when the lookup below
      // fails.
      setSequenceName(sequenceName);
      setSequenceOwner(Owner);
      try
      {
        sqlS = new StringBuffer("select sequence_name, min_value, max_value, ");
        sqlS.append("increment_by, cycle_flag, order_flag, cache_size ");
        sqlS.append(" from ");
        if (params.getStandalone())
          sqlS.append(" ALL_SEQUENCES ");
        else
          sqlS.append(" DBA_SEQUENCES ");
        sqlS.append(" where SEQUENCE_OWNER= :1 ");
        sqlS.append(" AND SEQUENCE_NAME = :2 ");
        
        ps = conn.prepareStatement(sqlS.toString());
        ps.setString(1,Owner);
        ps.setString(2,sequenceName);
        s = ps.executeQuery();
        // The result of next() is not checked; if no row matches, the first getter throws, the
        // catch logs it, and the fields keep their earlier values.
        s.next();
        // Column positions follow the select list: 2 min, 3 max, 4 increment, 5 cycle, 6 order, 7
        // cache; each number is read with scale 0.
        setMinValue(s.getBigDecimal(2, 0));
        setMaxValue(s.getBigDecimal(3, 0));
        setIncrementBy(s.getBigDecimal(4, 0));
        // Any flag other than "N" counts as true; a null flag throws NullPointerException, which
        // lands in the catch below.
        setCycleFlag((s.getString(5).equals("N")?false:true));
        setOrderFlag((s.getString(6).equals("N")?false:true));
        setCache(s.getBigDecimal(7, 0));      
      } catch (Exception e) {
        params.addLogMessages("Error getting sequence details from the database.", "Error");
        params.addLogMessages("Error message is: " + e.getMessage(),"Error");
      } finally {
        if (s!=null) {
          try {
            s.close();
          } catch (Exception ex) {
            // Ignore exceptions generated while cleaning up resources.
          }
        }
        if (ps!= null) {
          try {
            ps.close();
          } catch (Exception ex) {
            // Ignore exceptions generated while cleaning up resources.
          }
        }
      }
    }
    public void getObjInfoFromXml(XMLElement sElement)
    {
        // xe is the first SEQUENCE_T, but the name is read from SCHEMA_OBJ under sElement, not
        // under xe.
        Element xe = (Element)sElement.getElementsByTagName(mainTag).item(0);
        setSequenceName( ((Element)((Element)sElement.getElementsByTagName(p_schema_obj).item(0)).
                  getElementsByTagName(p_nameOfSequence).item(0)).getFirstChild().getNodeValue());
        String mv = xe.getElementsByTagName(p_minValue).item(0).getFirstChild().getNodeValue();
        // MINVALUE and MAXVALUE pass through a double before becoming BigDecimal, so values beyond
        // 2^53 take the exact value of the nearest double rather than the written digits.
        Double doubleMinVal = new Double(mv);
        setMinValue(new BigDecimal(doubleMinVal.doubleValue()));
        String xv = xe.getElementsByTagName(p_maxValue).item(0).getFirstChild().getNodeValue();
        Double doubleMaxVal = new Double(xv);
        setMaxValue(new BigDecimal(doubleMaxVal.doubleValue()));
        String incr = xe.getElementsByTagName(p_increment).item(0).getFirstChild().getNodeValue();
        // INCRE goes straight to BigDecimal after trim, keeping its exact digits, unlike the min
        // and max values above.
        setIncrementBy(new BigDecimal(incr.trim()));
        String cyc = xe.getElementsByTagName(p_cycle).item(0).getFirstChild().getNodeValue();
        // CYCLE and SEQ_ORDER are numeric flags: "0" gives false, "1" gives true, and intValue
        // truncates, so "0.5" also gives false.
        if (new BigDecimal(cyc.trim()).intValue() == 0)
          setCycleFlag(false);
        else
          setCycleFlag(true);
        String ord = xe.getElementsByTagName(p_seqenceOrder).item(0).getFirstChild().getNodeValue();
        if (new BigDecimal(ord.trim()).intValue() == 0)
          setOrderFlag(false);
        else
          setOrderFlag(true);
    }
    /**
     * A CACHE value that is missing or "0" is replaced by a default: 20 when the classification
     * tag is exactly "REFERENCE", otherwise 1000, and 1000 when cls is null. Example: CACHE "0"
     * with class "REFERENCE" gives 20, while CACHE " 50 " gives 50.
     */
    public void getCacheInfoFromXml (XMLElement cls, XMLElement field, FndParameters params)
    {
      String temp = getTagNameValue(field, params, p_cache);
      if ((temp == null) || (temp.trim().equals("0")))
      {
        if (cls != null)
        {
          String tabsp = getTagNameValue(cls, params, p_class);
          if (tabsp != null && tabsp.length() != 0 && tabsp.compareTo("REFERENCE") == 0)
            setCache(new BigDecimal("20"));
          else
            setCache(new BigDecimal("1000"));
        } 
        else
            setCache(new BigDecimal("1000"));
      }
      else
        setCache(new BigDecimal(temp.trim()));
    }
    /**
     * Applies kumodseq.xsl to sElement, then the stylesheet named by params.getXslFile() to that
     * result, and returns the text. Any exception is logged and yields null. The cache remap uses
     * getCache(), so getCacheInfoFromXml should run first.
     */
    public String getDDLSt(FndParameters params, XMLElement sElement)
    {
      try
      {
        FndXmlUtil xmlUtil = new FndXmlUtil();
        FndDataCollect dataColl = new FndDataCollect();

        DOMParser parser = xmlUtil.getDOMParser();
        URL specsXslFile = xmlUtil.createURL(params.getXslFile());
        // The parser is reused; each parse replaces its document, so getDocument must be read
        // right after the matching parse.
        parser.parse(specsXslFile);
        XSLStylesheet specsXsl = getXslStylesheet(parser.getDocument(), specsXslFile);

        //Calling function to get owner name from xml file.
        String temp = getTagNameValue(sElement, params, p_ownername);
        String tempName = null;
        // The new owner is the specs schema in prepare mode and the schema user otherwise,
        // upper-cased and wrapped in single quotes as an XSL string literal.
        if (params.inPrepareMode())
          tempName = "'" + params.getSpecsSchema().toUpperCase() + "'";
        else
          tempName = "'" + params.getSchemaUserName().toUpperCase() + "'";
        URL cXslFile = xmlUtil.createURL(params.getXslDir() + File.separator + "kumodseq.xsl");
        parser.parse(cXslFile);
        XSLStylesheet kuXsl = getXslStylesheet(parser.getDocument(), cXslFile);
        // The owner remap is applied only when OWNER_NAME is present; otherwise the stylesheet
        // gets no schema parameters.
        if (temp != null )
        {
          kuXsl.setParam("REMAP_SCHEMAO1", "'"+ temp + "'");
          kuXsl.setParam("REMAP_SCHEMAN1", tempName);
        }
        // The old cache value is the raw XML text and the new one is the value set by
        // getCacheInfoFromXml. With CACHE "0" and a REFERENCE class, the pair is '0' and '20'. A
        // missing CACHE tag yields the literal 'null'.
        temp = getTagNameValue(sElement, params, p_cache);
        kuXsl.setParam("REMAP_CACHEO1", "'" + temp + "'");
        kuXsl.setParam("REMAP_CACHEN1", "'" + getCache() + "'");
      
        XMLDocumentFragment ddlXml = (XMLDocumentFragment)sElement.transformNode(kuXsl);
        return ((XMLDocumentFragment)ddlXml.transformNode(specsXsl)).getText();
      } catch (Exception e) {
        params.addLogMessages("Error getting DDL statement.", "Error");
        params.addLogMessages("Error message is: " + e.getMessage(),"Error");
        return null;
      }

    }
    /*
        This function executes the given DDL statement. It returns the
        SQL error code when the statement fails with a SQLException,
        otherwise 0.
    */
    public int executeDDLStmt(FndParameters params, String sqlS)
    {
      // The statement is trimmed before execution, and start and end times are logged around it.
      // On any failure the exit code in params is set to 1. SQLException returns its error code,
      // while other exceptions fall through to return 0.
      Statement s = null;
      Connection appsConn = params.getAppsConnection();
      try
      {
        params.addLogMessages("Start time for statement above is " + getTime());
        s = appsConn.createStatement();
        s.execute(sqlS.trim());
        params.addLogMessages("End time for statement above is " + getTime());        
      } catch (SQLException e) {
        params.addLogMessages("Error Message is " + e.getMessage(), "Error");
        params.setExitCode(1);
        return e.getErrorCode();
      } catch (Exception e) {
        params.addLogMessages("Error Message is " + e.getMessage(), "Error");
        params.setExitCode(1);
      } finally {
        try {
           if (s!=null) s.close();
        } catch (Exception ex) {
          // Ignore exception while cleaning up.
        }
      }
      return 0;
    }
    public long getMax(long x1, long x2)
    {
      return x1 >= x2 ? x1 : x2;
    }
    /**
     * Vector.copyInto throws IndexOutOfBoundsException if paramArray is shorter than v; the same
     * array instance is returned.
     */
    public static Object[] convertToArray(Vector v, Object[] paramArray)
    {
      v.copyInto(paramArray);
      return paramArray;
    }

    /* This function compares the min_value of this sequence with the
       one of oldObject. If oldObject's minvalue is lower than the
       current value and differs from this one, a MINVALUE clause with
       oldObject's minvalue is returned, else null. */
    public String compareMinValue(FndSequence oldObject, BigDecimal currentValue)
    {
      String result = null;
      Vector compareValues = new Vector();
      // Uses oldObject's minValue without a null check. Example: old min 1, current 100, this min
      // 5 gives "MINVALUE 1.0 ", because doubleValue prints with a decimal point.
      if (oldObject.minValue.doubleValue() < currentValue.doubleValue())
      {
        if ( getMinValue().doubleValue() != oldObject.getMinValue().doubleValue() )
          return "MINVALUE " + oldObject.minValue.doubleValue() + " ";
      }
      return result;
    }
    /**
     * Emits a clause only when oldObject's max is set and is at least the current value, this min
     * is set and at most that max, and the two maxes differ. Example: old max 999 against this max
     * 500 gives "MAXVALUE 999 ", printed as BigDecimal without ".0".
     */
    public String compareMaxValue(FndSequence oldObject, BigDecimal currentValue)
    {
      String result = null;
      Vector compareValues = new Vector();
      if (oldObject.getMaxValue() != null)
      {
        if (oldObject.getMaxValue().doubleValue() >= currentValue.doubleValue())
        {
          if ( (getMinValue() != null) &&
               (getMinValue().doubleValue() <= oldObject.getMaxValue().doubleValue()))
          {
            if (getMaxValue().doubleValue() != oldObject.getMaxValue().doubleValue())
              return "MAXVALUE " + oldObject.maxValue + " "; 
          }
        }
      }
      return result;
    }
    /**
     * Compares the int parts of both caches, so both must be non-null. Example: this 20 and old
     * 1000 gives "CACHE 1000 ", and an old cache of 0 gives "NOCACHE ".
     */
    public String compareCache(FndSequence oldSeq)
    {
      if (getCache().intValue() != oldSeq.getCache().intValue())
      {
        if (oldSeq.getCache().intValue() <= 0)
          return "NOCACHE ";
        else
          return "CACHE " + oldSeq.getCache().intValue() + " ";
      }
      return null;
    }
    /**
     * Reading NEXTVAL advances the sequence by one increment on every call. The names are joined
     * into the SQL text, not bound. The result stays -1 when no row returns or a SQLException
     * occurs.
     */
    public BigDecimal getCurrentValue(String schemaName, String sequenceName, Connection appsConn)
    {
      BigDecimal curr = new BigDecimal("-1");
      PreparedStatement ps;
      ResultSet rs = null;

      ps = null;
      rs = null;
      String sqlText = "SELECT " + schemaName + "." + sequenceName + ".NEXTVAL FROM DUAL";
      try
      {
        ps = appsConn.prepareStatement(sqlText);
        rs = ps.executeQuery();
        if (rs.next())
          curr = rs.getBigDecimal(1, 0);
      } catch (SQLException sqlexception)
      {
        return curr;
      } finally {
        if (rs!=null) {
          try {
            rs.close();
          } catch (Exception ex) {
            // Ignore exceptions generated while cleaning up
          }
        }
        if (ps!=null) {
          try {
            ps.close();
          } catch (Exception ex) {
            // Ignore exceptions generated while cleaning up
          }
        }
      }
      return curr;
    }
    public String compareSequence(FndSequence oldObject, 
                                  boolean removeExcessRows, 
                                  FndParameters params, 
                                  XMLElement currObj)
    {
      String ddlString = null;
      // The current value is fetched once and shared by the max and min checks, so only one
      // sequence value is consumed per comparison.
      BigDecimal currentValue = getCurrentValue(oldObject.schemaName, oldObject.sequenceName, params.getAppsConnection());

      ddlString = new String();
      // Each helper is called twice, once to test for null and once to append. Clauses keep a
      // fixed order: increment, max, min, cycle, cache, order. Example: increments 10 and 1 and
      // caches 1000 and 20 give "ALTER SEQUENCE S.N INCREMENT BY 1 CACHE 20 ". No differences
      // gives null.
      if (null != compareIncrement(oldObject))
        ddlString += compareIncrement(oldObject);
      if (null != compareMaxValue(oldObject, currentValue))
        ddlString += compareMaxValue(oldObject, currentValue);
      if (null != compareMinValue(oldObject, currentValue))
        ddlString += compareMinValue(oldObject, currentValue);
      if (null != compareCycle(oldObject))
        ddlString += compareCycle(oldObject);
      if (null != compareCache(oldObject))
        ddlString += compareCache(oldObject);
      if (null != compareOrder(oldObject))
        ddlString += compareOrder(oldObject);
      if (ddlString.length() == 0)
        return null;
      else
        return "ALTER SEQUENCE " + oldObject.schemaName + "." + oldObject.sequenceName + " "
                                 +  ddlString;
    }  
    public String compareOrder(FndSequence oldObject)
    {
      // When the flags differ, the clause states oldObject's flag: ORDER if it is true, NOORDER if
      // false.
      if (getOrderFlag() != oldObject.getOrderFlag())
      {
        if (oldObject.getOrderFlag())
          return "ORDER ";
        else
          return "NOORDER ";
      }
      return null;
    }
    public String compareCycle(FndSequence oldObject)
    {
      // Same rule as compareOrder, giving CYCLE or NOCYCLE from oldObject's flag.
      if (getCycleFlag() != oldObject.getCycleFlag())
      {
        if (oldObject.getCycleFlag())
          return "CYCLE ";
        else
          return "NOCYCLE ";
      }
      return null;
    }
    public String compareIncrement (FndSequence oldObject)
    {
      // intValue truncates, so increments 1.5 and 1 count as equal, and the clause prints only the
      // integer part.
      if (incrementBy.intValue() != oldObject.incrementBy.intValue())
      {
        return "INCREMENT BY " + oldObject.incrementBy.intValue() + " ";
      }
      return null;
    }
}
