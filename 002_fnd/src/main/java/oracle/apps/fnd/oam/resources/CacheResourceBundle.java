package oracle.apps.fnd.oam.resources;

import java.util.ListResourceBundle;

/*------------------------------------------------------------------------------

This class provides all the labels to customers for a cache component in 
a distributed scenario.
-------------------------------------------------------------------------------*/

public class CacheResourceBundle extends ListResourceBundle {
  public static final String RCS_ID="$Header: CacheResourceBundle.java 120.3 2006/07/05 11:15:49 devuser2 noship $";   
    
   /*---------------------------------------------------------------------------
    overrides the getContents method in the base class 
    returns the resource bundle for this class
   ---------------------------------------------------------------------------*/
  public Object[][] getContents(){ 
     // Returns the shared array, not a copy. ListResourceBundle loads it into its own map once, on
     // first lookup.
     return contents;
  }
                           
/**
 * The comma after the last row is legal in a Java array initializer and adds no empty row.
 * CACHE_DETAIL_HEADER puts {1} before {0}, so argument 0 appears last in the text. Both header
 * rows need two arguments to fill their slots.
 */
static final Object[][] contents = 
{ 
	//part 1  of the data table  
	{"TOTAL_OBJ_TOTAL_COMP","Total objects/Total number of cache components"},
	{"DISTRIBUTED","Distributed"},
	{"NUM_HOSTS","Number of hosts in the distributed group"},
	{"LIST_MEMBERS","List of members participating in distributed cache"},
	{"MEMORY_CONSUMED","Memory consumed(MB)"},
	//part 2  of the data table 
	{"NO_CACHE_COMPONENT","No Cache Component Found"},
	{"SELECT_VIEW","Select a component and view ..."},
	{"DETAILS","Details"},
	{"COMPONENT_NAME","Cache Component Name"},
	{"NUM_OBJECTS","Number of Objects"},
    {"MEM_CONSUMPTION","Memory Consumption(MB)"},
    {"NUM_HITS_MISS","Number of Hits/Miss"},
    /*cache detail page  */
    {"CACHE_COMP_BUSI_EVENT","Business Event Name"},
	{"CACHE_COMP_SUMMARY" ,"Cache Component Summary: {0}"},
    {"CACHE_COMP_DIST_FLAG","Distributed Flag"},
    {"CACHE_COMP_SUMMARY_HEADER","Cache Component Summary for {0}: {1}"},
    {"CACHE_COMP_STAT_FLAG","Statistics Flag"},
    {"CACHE_COMP_TIME_OUT","Time Out Type/Time Out Value"},
    {"CACHE_COMP_NO_KEYS" ,"No of Keys"},
    {"CACHE_COMP_CODE","AppName/Component Code"},
    {"CACHE_COMP_LOADER","Loader Class Name"},
    {"CACHE_DETAIL_HEADER","Details of the Cache Component : {1} : {0}"},
	{"LAST_UPDATED","Last Updated "},
	{"REFRESH","Refresh"},
    {"NO_ACTIVITY_FOUND","No activity found"},
    
};

}
