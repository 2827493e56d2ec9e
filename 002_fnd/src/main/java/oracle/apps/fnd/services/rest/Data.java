package oracle.apps.fnd.services.rest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public interface Data
{
    static final public String RCS_ID = "$Header: Data.java 120.0.12020000.16 2016/03/18 14:47:56 jdoe noship $";
    boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.Data");

    /**
    * Returns the node identified by path, may return the same node
    * 
    * @param path - a path to follow, the format depends on the implementation, relative to this node
    */
    Data get(String path);

    /**
    * Returns data at node identified by path
    *  
    * @param path - a path to follow, the format depends on the implementation, relative to this node
    * @return - for Flat nodes, the node will return its value
    */
    <T> T getValue(String path);

    <T> T getValue();

    /**
    * Returns as JSON, should not contain line breaks, that is toJson() for a field should return "name":value
    * and for an object should return {"field1":value, "field2":value}
    */
    String toJson();

    /**
    * Returns as XML with no declaration
    */
    String toXML();

    /**
    *@return true if the node has no value
    */
    boolean isNull();

    /**
    * This function should return an iterator that allows for all data nodes, well actually their children and itself, to be
    * traversed transparently. In this way if node = scalar the iterator will return the value, if it is array then its elements, if object then fields and so on 
    * 
    * @return Iterator of all nodes contained
    */
    <T> Iterable<T> getIterator();

    String getName();


    void setName(String name);

    static final public Data Null = new Data() {
            @Override public Data get(String path) { return null; }
            @Override public Object getValue(String path) { return null; }
            @Override public Object getValue() { return null; }
            @Override public String toJson() { return "null"; }
            @Override public String toXML() { return "null"; }
            @Override public boolean isNull() { return true; }
            @Override public String toString() { return "null"; }
            @Override public Iterable<Object> getIterator() { return null; }
            @Override public String getName(){return null;}
            @Override public void setName(String name){}
        };

    static final public Data True = new Data() {
            @Override public Data get(String path) { return Data.True; }
            @Override public Object getValue(String path) { return true; }
            @Override public Object getValue() { return true; }
            @Override public String toJson() { return "true"; }
            @Override public String toXML() { return "TRUE"; }
            @Override public boolean isNull() { return false; }
            @Override public String toString() { return "true"; }
            @Override public Iterable<Object> getIterator() { return null; }
            @Override public String getName(){return "True";}
            @Override public void setName(String name){}
        };

    static final public Data False = new Data() {
            @Override public Data get(String path) { return Data.False; }
            @Override public Object getValue(String path) { return false; }
            @Override public Object getValue() { return false; }
            @Override public String toJson() { return "false"; }
            @Override public String toXML() { return "FALSE"; }
            @Override public boolean isNull() { return false; }
            @Override public String toString() { return "false"; }
            @Override public Iterable<Object> getIterator() { return null; }
            @Override public String getName(){return "False";}
            @Override public void setName(String name){}
        };
    
    /**
    * Data extension for simple data that has no name
    * 
    */
    static class Flat<T> implements Data
    {
        public T value;

        public Flat(T o) { value = o; }

        @Override public String toString() {
            return value == null ? "" : new StringBuffer().append('"').append(encode(value.toString())).append('"').toString();
        }

        public String noQuote() { return value == null ? "" : value.toString(); }

        @Override public T getValue(String f){return value;}
        @Override public T getValue(){return getValue(null);}
        @Override public boolean isNull(){return value == null || value.toString().length() == 0;}

        final static String[] pre = new String[] { "\\u000", "\\u00", "\\u0", "\\u" };

        static boolean safe(char c){
            return (c >= 'a' && c <= 'z') ||
                (c >= 'A' && c <= 'Z') ||
                (c >= '0' && c <= '9') ||
                c == ' ' ||
                c == '.' ||
                c == '-' ||
                c == '_' ||
                c == '|' ||
                c == '%' ||
                c == '/' ||
                c == '#' ||
                c == ':' ||
                c == '{' ||
                c == '}' ||
                c == '[' ||
                c == ']' ||
                c == ';';
        }

        static <T> StringBuffer encode(T o)
        {
            StringBuffer out = new StringBuffer();
            if (o == null)
                return out;

            o.toString();
            for (char c : o.toString().toCharArray())
                if (safe(c))
                    out.append(c);
                else
                {
                    out.append(c < 0x10 ? pre[0] : c < 0x100 ? pre[1] : c < 0x1000 ? pre[2] : pre[3])
                        .append(Integer.toHexString(c));
                }
            return out;
        }

        @Override public Data get(String path) { return this; }
        @Override public String toJson() { return toString(); }
        @Override public String toXML() { return noQuote().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

        @Override public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((value == null) ? 0 : value.hashCode());
            return result;
        }

        @Override public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Flat<?> other = (Flat<?>)obj;
            if (value == null)
            {
                if (other.value != null)
                    return false;
            }
            else if (!value.equals(other.value))
                return false;
            return true;
        }

        @Override
        public Iterable<T> getIterator()
        {
            Vector<T> v = new Vector<T>();
            v.add(value);
            return v;
        }

        @Override
        public String getName()
        {
            return "";
        }
        
        @Override
        public void setName(String name){}
    }

    /**
    * Data extension for field type of data, name and value
    * expected field format is '"name":value'
    * 
    */
    public static class Field<T> implements Data
    {
        public String name;
        public Data value;

        public Field(String name, T value)
        {
            this.name = name;
            this.value = value instanceof Data ? (Data)value : new Flat<T>(value);
        }

        @Override
        public boolean isNull()
        {
            return value == null || value.isNull();
        }

        @Override public String toString()
        {
            StringBuffer out = new StringBuffer();
            if (name != null)
                out.append('"').append(name).append('"');

            if (!isNull())
                out.append(':').append(value.toString());
            else
                out.append(":null");
            return out.toString();
        }

        @SuppressWarnings("unchecked")
        @Override public Data get(String path)
        {
            if (name == null || name.equals(path))
                return this;
            return null;
        }

        @SuppressWarnings("unchecked")
        public void setValue(T value){this.value = value instanceof Data ? (Data)value : new Flat<T>(value);}

        @Override public String toJson() { return toString(); }

        @Override public String toXML()
        {
            return name == null ? (value == null ? "" : value.toXML()) :
                new StringBuffer().append('<').append(name).append('>').append(
                    value == null ? "" : value.toXML()).append("</").append(name).append('>').toString();
        }

        @SuppressWarnings("unchecked")
        @Override
        public T getValue(String p) { return value instanceof Flat? ((Flat<T>)value).value : null; }

        @Override public T getValue() { return getValue(null); }

        @Override public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }

        @Override public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Field<T> other = (Field<T>)obj;
            if (name == null)
            {
                if (other.name != null)
                    return false;
            }
            else if (!name.equals(other.name))
                return false;

            if (value == other.value)
                return true;

            if (value == null)
                return false;

            return value.equals(other.value);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Iterable<Field<T>> getIterator()
        {
            Vector<Field<T>> v = new Vector<Field<T>>();
            v.add(this);
            return v;
        }

        @Override
        public String getName()
        {
            return name;
        }
        
        @Override
        public void setName(String name){this.name = name;}
    }

    static class Array extends ArrayList<Data> implements Data
    {
        String name = null;

        public Array(List<Data> list)
        {
            super(list);
        }

        public Array(){}

        @Override public String toString()
        {
            StringBuffer out = new StringBuffer();
            if (this.isEmpty())
                out.append("[");
            else
            {
                try {
                    for(Data node : this)
                    {
                        out.append(out.length() == 0? '[' : ',');
                        String desc = node.toString();
                        out.append(node == null ? "" : desc);
                    }
                } catch (Throwable t) {
                    throw new RuntimeException("Printing an array", t);
                }
            }
            return out.append("]").toString();
        }

        @Override
        public boolean isNull() { return false; }

        @Override public Data get(String path)
        {
            String[] s = path.split("/", 2);
            Data out = null;
            try
            {
                out = this.get(Integer.parseInt(s[0]));
            } catch (Exception e) {}
            return out == null || s.length == 1 ? out : out.get(s[1]);
        }

        @Override public String toJson() { return toString() ; }
        @Override public String toXML()
        {
            StringBuffer out = new StringBuffer();
            String name = getName();
            if ( name == null || name.trim().length() == 0 )
                name = "data";
            
            out.append('<').append(name).append(">");
            for(Data e : this)
                out.append(e.toXML());
            out.append("</").append(name).append(">");
            return out.toString();
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getValue(String path)
        {
            if (path == null || path.length() == 0)
                return null;

            String[] p = path.split("/", 2);
            try
            {
                return (T) this.get(Integer.parseInt(p[0])).getValue(p.length > 1? p[1] : null);
            }
            catch (Exception e)
            {
                return null;
            }
        }

        @Override public <T> T getValue()
        {
            throw new UnsupportedOperationException();
        }

        public <T> boolean addElement(T e)
        {
            return e instanceof Data ? super.add((Data)e) : super.add(new Flat<T>(e));
        }

        public String[] toStringArray()
        {
            String[] out = new String[size()];
            for (int ii=0; ii<size(); ii++)
                out[ii] = String.valueOf((Object) get(ii).getValue());

            return out;
        }
        
        @Override
        public Iterable<Data> getIterator(){return this;}
        
        @Override
        public String getName()
        {
            return name;
        }
        
        @Override
        public void setName(String name){this.name = name;}
    }

    @SuppressWarnings("serial")
    static class File extends java.io.File implements Data
    {
        HashMap<String, String> content;
        String _name = null;

        public File(String pathname){
            super(pathname);
            content = new HashMap<String, String>();
        }

        @Override
        public Data get(String path)
        {
            return (path == null || path.length() == 0) ? this : null;
        }

        @Override
        public Object getValue(String path)
        {
            return path == null || path.length() == 0 ? this : (get(path) == null? null : get(path).getValue());
        }

        @Override
        public Object getValue(){return this;}

        @Override
        public String toJson()
        {
            return null;
        }

        @Override
        public String toXML()
        {
            return null;
        }

        @Override
        public boolean isNull(){return false;}
        
        
        public void setContent(String key, String value)
        {
            content.put(key.toUpperCase(), value);
        }
        
        public String getContent(String key)
        {
            key = key.toUpperCase();
            return content.get(key);
        }
        
        @Override
        public Iterable<File> getIterator()
        {
            Vector<File> vec = new Vector<File>();
            vec.add(this);
            return vec;
        }
        
        @Override
        public void setName(String name){_name = name;}
    }
}
