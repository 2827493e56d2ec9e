/*
 * Holds one row of four values, a numeric id and three strings. They are set either all at once
 * through the four-argument constructor or one at a time through the setters.
 */
package oracle.apps.fnd.mobile.sample;

/**
 * This java class denotes a WorkFlow type result row.
 */
public class WFTypeResultsVORow {
    public static final String RCS_ID = "$Header: WFTypeResultsVORow.java 120.0.12020000.1 2015/10/05 16:08:48 devuser noship $";
    
    public WFTypeResultsVORow() 
    {
         super();
    }
    
    public WFTypeResultsVORow(int id, String name, String dislpayname, String description) {
        this.id = id;
        this.name = name;
        this.dislpayname = dislpayname;
        this.description = description;
    }

    /**
     * A primitive int, so a row built with the no-argument constructor has id 0 rather than null.
     */
    private int id;
    private String name;
    private String dislpayname;
    private String description;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDislpayname() {
        return dislpayname;
    }

    public void setDislpayname(String dislpayname) {
        this.dislpayname = dislpayname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


}
