/*
 * Abstract description of one data call that an IExecutor carries out. Subclasses name the
 * application module, view object and method, and fill string tables for the method arguments and
 * view attributes. getViewParams orders the argument rows by sequence, and getSerializableParams
 * turns them into aligned value and class arrays for the executor. execute has the executor run
 * the call and, when an XMLOutput is attached, passes the fetched data to it. The class also holds
 * a lazily created key/value map, an id, a reference and range settings.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.common.execute.IExecutor;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewParamsMD;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.metadata.ServiceViewAttribute;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.metadata.ServiceViewParam;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.artifacts.worklist.objects.XMLOutput;

public abstract class Executable
{
   public static final String RCS_ID = "$Header: Executable.java 120.0.12020000.9 2016/08/31 05:25:34 rroe noship $";
   public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /**
    * Must be set before execute, which throws otherwise.
    */
   public IExecutor _exec = null;
   protected String _name = "detail";
   public String _execName = "default";
   public String _execDesc = "default";
   /**
    * One row per method argument: name, value, type name and sequence, at indexes 0 to 3.
    */
   public String[][] params = null;
   /**
    * One row per view attribute, with six columns at indexes 0 to 5, described in
    * getViewAttributes.
    */
   public String[][] viewAttributes = null;
   public XMLOutput wfOut = null;

   /**
    * Free-form string-keyed values, created lazily by setValue.
    */
   protected HashMap map = null;

   protected int _id = -1;
   protected int _reference = -1;

   public Executable()
   {
      super();
   }

   public String[][] getParams()
   {
      return params;
   }

   public String[][] getAttributes()
   {
      return viewAttributes;
   }


   /**
    * Returns null when there are no rows; otherwise builds one ServiceViewParam per row and
    * returns them ordered by the sequence column.
    */
   public IServiceViewParamsMD[] getViewParams()
   {
    Map map = null;
    try
    {
      String[][] params = getParams();
      if (params == null || params.length == 0)
        return null;

      // The TreeMap orders by the sequence string, not its number, so "10" sorts before "2", and a
      // repeated sequence keeps only the last row that has it.
      TreeMap<String, ServiceViewParam> treeMap = new TreeMap<String, ServiceViewParam>();
      map = treeMap;
      for (int i = 0; i < params.length; i++)
      {
        ServiceViewParam vwParam = new ServiceViewParam();
        map.put(params[i][3], vwParam);
        //0 = Filter Param,
        //1 = Param value,
        //2 = Param type
        //3 = Param sequence

        vwParam.setParam(params[i][0]);
        vwParam.setValue(params[i][1]);
        vwParam.setType(params[i][2]);
        // A non-numeric sequence makes this throw, and the exception is rethrown as an unchecked
        // RuntimeException.
        vwParam.setSeq(new oracle.jbo.domain.Number(params[i][3]));
      }
    }
    catch (Exception exception)
    {
      throw new RuntimeException(exception);
    }

    return (IServiceViewParamsMD[])map.values().toArray(new ServiceViewParam[0]);

   }
   
   /**
    * Converts each parameter's text value to the object its type name selects, producing value and
    * class arrays that stay aligned; with no parameters both arrays are empty.
    */
   public Serializable[] getSerializableParams() throws Exception
   {
      IServiceViewParamsMD[] vpms = null;
      vpms = getViewParams();
      List valueList = new ArrayList();
      List classList = new ArrayList();

      if (vpms != null)
      {
    	  
         for (int i = 0; i < vpms.length; i++)
         {
            Object value = null;
            Class clsName = null;
            // Every test below runs in turn, and a later match overwrites an earlier one.
            // Substring tests are case-sensitive, so "string" matches nothing while "String" and
            // "java.lang.String" both pass here.
            if ((vpms[i].getType().indexOf("String") != -1)
               || "java.lang.String".equalsIgnoreCase(vpms[i].getType()))
            {
               value = vpms[i].getValue();
               clsName = String.class;
            }

            if ((vpms[i].getType().indexOf("Integer") != -1) || "java.lang.Integer".equalsIgnoreCase(vpms[i].getType()))
            {
               value = new Integer(vpms[i].getValue());
               clsName = Integer.class;
            }

            // Any type containing Date or Timestamp, e.g. "java.sql.Timestamp", is parsed with
            // java.sql.Date.valueOf, so the value must be yyyy-mm-dd text with no time part.
            if ((vpms[i].getType().indexOf("Date") != -1) || (vpms[i].getType().indexOf("Timestamp") != -1)
               || "java.util.Date".equalsIgnoreCase(vpms[i].getType())
               || "java.sql.Date".equalsIgnoreCase(vpms[i].getType()))
            {
               value = java.sql.Date.valueOf(vpms[i].getValue());
               clsName = java.sql.Date.class;
            }


            if ((vpms[i].getType().indexOf("oracle.jbo.domain.Number") != -1)
               || (vpms[i].getType().indexOf("oracle.jbo.domain.Number") != -1)
               || "oracle.jbo.domain.Number".equalsIgnoreCase(vpms[i].getType()))
            {
               value = new oracle.jbo.domain.Number(vpms[i].getValue());
               clsName = oracle.jbo.domain.Number.class;
            }


            // The declared class is Number, but the value is built as an Integer, so only
            // whole-number text parses.
            if (vpms[i].getType().equalsIgnoreCase("java.lang.Number"))
            {
               value = new Integer(vpms[i].getValue());
               clsName = Number.class;
            }

            
            if ("byte".equalsIgnoreCase(vpms[i].getType()))
            {
               value = Byte.parseByte(vpms[i].getValue());
               clsName = byte.class;
            }

            if ("short".equalsIgnoreCase(vpms[i].getType()))
            {
               value = Short.parseShort(vpms[i].getValue());
               clsName = short.class;
            }


            if ("int".equalsIgnoreCase(vpms[i].getType()))
            {
               value = Integer.parseInt(vpms[i].getValue());
               clsName = int.class;
            }

            if ("long".equalsIgnoreCase(vpms[i].getType()))
            {
               value = Long.parseLong(vpms[i].getValue());
               clsName = long.class;
            }

            if ("float".equalsIgnoreCase(vpms[i].getType()))
            {
               value = Float.parseFloat(vpms[i].getValue());
               clsName = float.class;
            }

            if ("double".equalsIgnoreCase(vpms[i].getType()))
            {
               value = Double.parseDouble(vpms[i].getValue());
               clsName = double.class;
            }

            if ("char".equalsIgnoreCase(vpms[i].getType()))
            {
               // Only the first character is kept; an empty value throws.
               value = vpms[i].getValue().charAt(0);
               clsName = char.class;
            }

            if ("boolean".equalsIgnoreCase(vpms[i].getType()))
            {
               value = Boolean.parseBoolean(vpms[i].getValue());
               clsName = boolean.class;
            }
            // An unmatched type still adds null to both lists, keeping values and classes aligned
            // with the parameter order.
            valueList.add(value);
            classList.add(clsName);
         }
      }
      // Index 0 holds the values and index 1 the classes, the layout that AMExecutor.execute
      // unpacks.
      return new Serializable[] { (Serializable[])valueList.toArray(new Serializable[0]),
                                  (Class[])classList.toArray(new Class[0]) };
   }


   /**
    * Returns null when there are no rows; otherwise entries are ordered by the sequence string as
    * in getViewParams, with column 1 serving as both prompt and description.
    */
   public IServiceViewAttrsMD[] getViewAttributes()
   {
    Map map = null;
    try
    {
      String[][] attr = getAttributes();
      if (attr == null || attr.length == 0)
        return null;

      TreeMap<String, ServiceViewAttribute> treeMap = new TreeMap<String, ServiceViewAttribute>();
      map = treeMap;
      for (int i = 0; i < attr.length; i++)
      {
        ServiceViewAttribute vw = new ServiceViewAttribute();
        map.put(attr[i][3], vw);
        //0 = Filter Column,
        //1 = Attr Prompt,
        //2 = Attr Type
        //3 = Param sequence
        //4 = Viewable
        //5 = Highlight

        vw.setAttrName(attr[i][0]);
        vw.setPrompt(attr[i][1]);
        vw.setAttrType(attr[i][2]);
        vw.setSequence(new oracle.jbo.domain.Number(attr[i][3]));
        vw.setRender(attr[i][4]);
        vw.setHighlight(attr[i][5]);
        vw.setDescription(attr[i][1]);

      }
    }
    catch (Exception exception)
    {
    }
    return (IServiceViewAttrsMD[])map.values().toArray(new ServiceViewAttribute[0]);

   }

   /**
    * The executor's execute runs first. Only when an output is attached does getData read the view
    * object and hand the result, together with this executable, to wfOut.
    */
   public void execute() throws Exception
   {
      if (_exec == null)
      {
         throw new Exception("No executor set");
      }
      _exec.execute(this);

      if (wfOut != null)
      {
         Object data = _exec.getData(this);
         wfOut.add(data, this);
      }
   }
   
   /**
    * Defaults to null, as do getVOName and getImplMethod; AMExecutor rejects a null or blank AM or
    * VO name, and getData also rejects a blank method name.
    */
   public String getCannonicalAMName()
   {
      return null;
   }

   public String getVOName()
   {
      return null;
   }

   public String getImplMethod()
   {
     return null;
   }

   public abstract void initialize(Object object) throws Exception;


   public void test() {
   
   }

   public void log() {
   }

   public void setWfOut(XMLOutput wfOut)
   {
      this.wfOut = wfOut;
   }

   public String getName()
   {
      return _name;
   }

   public void setExecName(String execName)
   {
      _execName = execName;
   }

   public String getExecName()
   {
      return _execName;
   }

   public void setExecDesc(String execDesc)
   {
      _execDesc = execDesc;
   }

   public String getExecDesc()
   {
      return _execDesc;
   }

   public void setId(int id)
   {
      _id = id;
   }

   public int getId()
   {
      return _id;
   }

   public void setReference(int reference)
   {
      _reference = reference;
   }

   public int getReference()
   {
      return _reference;
   }

   /**
    * Creates the map on first use; a repeated key replaces the earlier value.
    */
   public void setValue(String p, String v)
   {
      if (map == null)
      {
         map = new HashMap();
      }
      map.put(p, v);
   }

   /**
    * Returns the stored value's text, or null when nothing was ever set or the key is absent.
    */
   public String getValue(String p)
   {
      if (map == null)
         return null;
      return map.get(p) == null ? null : (map.get(p)).toString();
   }
   
  /**
   * Both range values stay -1 until set.
   */
  private int rangeStart = -1;
  private int rangeSize = -1;
  public void setRangeStart(int rangeStart)
  {
    this.rangeStart = rangeStart;
  }

  public int getRangeStart()
  {
    return rangeStart;
  }

  public void setRangeSize(int rangeSize)
  {
    this.rangeSize = rangeSize;
  }

  public int getRangeSize()
  {
    return rangeSize;
  }

}
