package oracle.apps.fnd.search.meta.impl;

import java.util.ArrayList;

import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.meta.ActionableLinkDef;
import oracle.apps.fnd.search.util.SearchUtil;

/**
* Definition of  class which contain the definition of ActionableLink.
*/
public class ActionableLinkDefImpl implements ActionableLinkDef {

    public static final String RCS_ID = "$Header: ActionableLinkDefImpl.java 120.7 2011/03/02 06:07:02 devuser ship $";

    /**
     * Name, URL and action are stored as given and passed through SearchUtil.trimCdata only when
     * read, so setters never alter the stored text.
     */
    private String m_type;
    private String m_name;
    private String m_url;
    /**
     * Holds Properties entries in insertion order. Duplicates are kept, and deleteParameter
     * removes only the first entry equal to its argument.
     */
    private ArrayList m_parameters = new ArrayList();
    private String m_action;
    
    /**
     * Get the type of the action link
     */
    @Override
    public String getType(){return m_type;}
    /**
     * Set the type of the action link
     * search engine will return action link of a particular type
     */
    @Override
    public void setType(String type){m_type = type;}

    /**
     * Get the name of the action link
     */
    @Override
    public String getName(){return SearchUtil.trimCdata(m_name);}
    /**
     * Set the name of the action link
     */
    @Override
    public void setName(String name){m_name = name;}

    /**
     * Get the URL of the action link
     */
    @Override
    public String getURL(){return SearchUtil.trimCdata(m_url);}
    /**
     * Set the URL of the action link
     */
    @Override
    public void setURL(String url){m_url = url;}
    
    /**
    * Get the list of parameters for the action link
    */    
    @Override
    public Properties[] getParameters(){
            // Sizing the array to the list lets toArray fill and return it with the Properties
            // element type. An empty list gives a zero-length array, never null.
            Properties[] p = new Properties[m_parameters.size()];
            return (Properties[])m_parameters.toArray(p);
        }
    /**
    * Add a parameter to the list of parameters for the action link
    @param parameter Properties instance containing the parameter name and its corresponding field name
    */    
    @Override
    public void addParameter(Properties parameter){m_parameters.add(parameter);}
    /**
    * Delete the specified parameter from the list of parameters
    @param parameter Properties instance containing the parameter name and its corresponding field name
    */    
    @Override
    public void deleteParameter(Properties parameter){m_parameters.remove(parameter);}

    /**
     * Get the Action of the action link
     */
    @Override
    public String getAction(){return SearchUtil.trimCdata(m_action);}
    /**
     * Set the Action of the action link
     */
    @Override
    public void setAction(String action){m_action = action;}


}
