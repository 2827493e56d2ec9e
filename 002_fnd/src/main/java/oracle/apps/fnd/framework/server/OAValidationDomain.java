package oracle.apps.fnd.framework.server;

import oracle.svc.DataObject;

/**
 *<p>
 * This interface is used to encapsulate the methods which need to be
 * implemented in order to define a Validation Domain which might either be a
 * range domain or a list domain.
 *</p>
 */

public interface OAValidationDomain 
{
   /**
    * RCS_ID is a compile-time constant, so reading it is inlined and does not initialise the
    * interface.
    */
   public static final String RCS_ID = "$Header: OAValidationDomain.java 120.0 2005/05/07 07:22:34 packager noship $";

   /**
    * Loading an implementing class does not initialise this interface. The VersionInfo call runs
    * only when RCS_ID_RECORDED, a non-constant field, is first read.
    */
   public static final boolean RCS_ID_RECORDED = 
        oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

    /**
     * Returns the list of data objects of this domain.
     */
    public java.util.List getDataList(oracle.svc.DataCriteria noUse);

    /**
     * This method is used to check whether a particular data object is already
     * present in the list.
     *
     * @param - DataObject that needs to be checked
     * @return - true if the dataobject is found in the domain cache.
     */   
    public Boolean isFound(oracle.svc.DataObject noUse);

    /**
     * This method checks if the DataOject matched with a cache item in the
     * domain cache
     * 
     * @param - dataobject to be used for the criteria to scan the domain list
     * @return - T - the value is found in the cache
     *           F - the value is NOT found in the cache
     *           N - the cache list is empty which will allow all values.
     */
    public Boolean isFoundInCache(oracle.svc.DataObject noUse);

    /**
     * This method is used to save a particular data object into the list. ie
     * add the dataobject to the List.
     *
     * @param - DataObject for which the exists flag has to be set.
     */      
    public void setFound(oracle.svc.DataObject noUse);
   
    /**
     * This method is used to check whether the two domain filters are exactly the same.
     *
     * @param - the user and cached domain filters to be compared
     */      
    public boolean compareFilters(oracle.svc.DataObject userDomain, oracle.svc.DataObject cacheDomain);

    /**
     * This method is used to create the domainFilter 
     * @return DataObject which represents the filter to the cache....
     *         any implementor whose domain requirement  will pass a DataObject in
     *         a certain way will return that DataObject as it is.....The DataObject
     *         coming back from here has to be passed back in from the client.
     */
    public DataObject createDomainFilter();
    
    /**
     * This method sets the name of the cache,which will store domain-related information at the session level.
     * @param name
     */
    public void setCacheName(String name);
 
}
