/*
 * Sorts ArrayMap rows on one named column, chosen together with a type code when the comparator is
 * built.
 */
package oracle.apps.fnd.oam.bobj.jvm;

import java.util.Comparator;

import oracle.bali.share.collection.ArrayMap;

/**
 * Compares ArrayMap rows on one column, either as String (type 0)
 * or as int (type 1).
 */

public class CommonComparator implements Comparator {

    public static final String RCS_ID = "$Header: CommonComparator.java 120.0 2006/08/02 23:54:14 asmith noship $";
    //Generic CommonComprator for String and int
    public String column;
    public int columnType;
    
    public CommonComparator(String column, int columnType) {
        this.column = column;
        this.columnType = columnType;
    }

    /*
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2) {
    int ret=0;
    int intVal1 = 0;
    int intVal2 = 0;
    
    ArrayMap a1 = (ArrayMap) o1;
    ArrayMap a2 = (ArrayMap) o2;    
        switch(columnType)
        {
            // Lexicographic comparison of toString values, so "9" sorts after "10"; a null value
            // throws NullPointerException.
            case 0://String
                ret = a1.get(this.column).toString().
                compareTo(a2.get(this.column).toString());
                break;
            // Parses both values and returns -1, 0 or 1; for example, "9" against "10" gives -1,
            // and a non-numeric value throws NumberFormatException.
            case 1://int
                intVal1=Integer.parseInt(a1.get(this.column).toString());
                intVal2=Integer.parseInt(a2.get(this.column).toString());
                if(intVal1==intVal2)
                    ret= 0;
                else if(intVal1>intVal2)
                    ret= 1;
                else 
                    ret= -1;
                break;
           
        }
       // A type code other than 0 or 1 matches no case and makes every pair compare equal.
       return ret;
      
    }
}
