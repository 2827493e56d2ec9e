/*
 * Builds the patch file impact page under root: the patch header, a spacer, a filter navigator and
 * a banded table read from FND_IMP_PSMaster2. The patch header is built first, and the snapshot,
 * bug and patch ids are then read from a StackVar. Those ids feed the application name lookup and
 * the links to the detail pages. A DefaultParser subclass rewrites each cell as the table is built
 * and stores per-row values with set. The link formats registered in a second StackVar read those
 * values, so that StackVar stays open until getTable has run.
 */
package oracle.apps.fnd.oam.patch.handlers.impact;

import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.patch.uibeans.dbview.CaboNavigator;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DBType;
import oracle.apps.fnd.oam.patch.uibeans.dbview.DefaultParser;
import oracle.apps.fnd.oam.patch.uibeans.dbview.Request;
import oracle.apps.fnd.oam.patch.uibeans.metadata.ElementMetaData;
import oracle.apps.fnd.oam.patch.uibeans.metadata.TableMetaData;
import oracle.apps.fnd.oam.patch.uibeans.util.StackVar;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DictionaryData;

public class PageFiles extends ImpactBean implements DBType
{
	public static final String RCS_ID = "$Header: PageFiles.java 120.2.12020000.4 2016/06/30 21:02:53 tshort ship $";

  ///////////////////////////////////////////////////////////
  ///// CONSTANTS
  /////
  //////////////////////////////////////////////////////////
  private static String RB_CLASS = "oracle.apps.fnd.oam.patch.resources.ImpactResourceBundle";

  ///////////////////////////////////////////////////////////
  // PUBLIC FUNCTIONS
  //////////////////////////////////////////////////////////

  ////////////////////////////////////////////////////////////////////////
  //
  // Builds the file impact page: the patch header, the filter navigator
  // and the table of affected files.
  //
  ////////////////////////////////////////////////////////////////////////
  public static void fileimpact(RenderingContext rc, ElementMetaData root) throws Exception
  {
    // Localized labels come from the bundle for the current rendering locale; every rb.getString
    // key used below must exist in it, or getString throws MissingResourceException.
    ResourceBundle 	rb 	= ResourceBundle.getBundle(RB_CLASS, BajaRenderingContext.getBajaContext(rc).getLocaleContext().getLocale());


  	// The request comes from a StackVar attribute, not from rc; it drives the navigator and
  	// supplies is_aggregate.
  	Request req = (Request)StackVar._getAttribute("jtf.dbview.request");

  	// is_aggregate is only passed on in the detail-link parameters; when it is absent, the ""+
  	// concatenation below turns it into the text "null".
  	String is_aggregate = req.getParameter("is_aggregate");

  	CaboNavigator navigator = new CaboNavigator("imp", root, req);

    // Titles, column names and widths are matched by position, so each array holds eleven entries
    // and a new column needs an entry in all three. The column names here are also the names the
    // parser below switches on.
    navigator.setTitles(new String[] { rb.getString("APP"),rb.getString("DIR"),rb.getString("FILENAME"),rb.getString("TYPE"),rb.getString("VERSION_BEFORE"),rb.getString("VERSION_AFTER"),rb.getString("FILES_AFFECTED"), "Flagged Files", "Branched Files","Object Type","Trans Name"},
			new String[] { "app_short_name", "directory", "filename", "typeid", "old_version", "new_version", "files_affected", "is_flagged_file", "branch_type","type_affected","trans_name"},
  	    new int[]{12,12,12,12,12,12,4,12,4,12,12});

  	// Registers snapshot_id and patch_id as filter columns under the labels "APPL_TOP Name" and
  	// "Patch".
  	navigator.addFilters(
      new String[] { "APPL_TOP Name", "Patch" },
      new String[] { "snapshot_id", "patch_id" },
      new int[]{4,4});

    ////////////////////////////////////////////////
    // SET THE TABLE NAME
    ///////////////////////////////////////////////
    navigator.setTable( "FND_IMP_PSMaster2", "Impact Analysis Table");

    navigator.setLocale("#");

    // Each inner array is one row of filter controls. Where a filter gets label and value arrays,
    // they pair by position: the localized new-file label submits "new", the same code the parser
    // turns back into that label, and the all-files entry submits "".
    ElementMetaData navigator_elem = navigator.getNavigator(new int[][]{{navigator.getFilter("app_short_name", 1, new String[]{"App Short Name"},(String[])null),navigator.getFilter("directory",1)},
                                                        {navigator.getFilter("filename",1),navigator.getFilter("typeid",3, new String[] {null,rb.getString("ALL_FILES"),rb.getString("NEW_FILE"),rb.getString("CHANGED_FILE"),rb.getString("IGNORED_FILE")}, new String[]{"","","new","upgrade","not applied"})},
                                                        {navigator.getFilter("is_flagged_file",6, new String[] { "View Only Flagged Files" }, new String[] {"","Y"}),navigator.getFilter("type_affected",3, new String[] {null,"All Types","JSP","Menu Path","Diag Test"}, new String[] {"","","jsp","menu","diag"})},
                                                        {navigator.getFilter("branch_type",6, new String[] {"View Only Branched Files"}, new String[] {"","2","4","5"})}
                                                        });
                                                        
    StackVar tempStk = new StackVar();
    ElementMetaData applPatchMetaData;
    Integer snapShotId ;
    Integer bugNumber;
    Integer patchId;
      try
       {
        // The header is built before the three ids are read from tempStk. The casts expect Integer
        // values, and finally closes tempStk even if getApplPatch or a cast throws.
        applPatchMetaData = getApplPatch(rb, root, navigator, rc);
        snapShotId = (Integer)tempStk.getAttribute("jtf.impactBean.snapshot_id");
        bugNumber = (Integer)tempStk.getAttribute("jtf.impactBean.bug_no");
        patchId = (Integer)tempStk.getAttribute("jtf.impactBean.patch_id");
      }
      finally
      {
        tempStk.close();
      }
    navigator_elem.setAttribute("width", "100%");

    // Children are appended in display order: patch header, spacer, filter navigator, and the
    // table last.
    root.addIndexedChild(applPatchMetaData);
    root.addIndexedChild(new ElementMetaData("spacer"));
    root.addIndexedChild(navigator_elem);
    
    
    // Get all the application names and short names ready.
 
		final Hashtable appNameHT = getAppNames("FND_IMP_PSMaster2", "APP_SHORT_NAME", patchId, snapShotId);
 

 

    // tempStk2 stays open until the table is built, so the dbview.format and dbview.columns
    // attributes set in it are in place when getTable runs; finally closes it on every path.
    StackVar tempStk2 = new StackVar();
    
     //////////////////////////////////
     //  Build URL's to pass
     /////////////////////////////////
  
       try
       {  
        // These parameters are shared by the three detail links. Each id becomes text through ""+,
        // so a null id is sent as "null"; the same holds for view_all, which is read from the page
        // property just below.
        ArrayMap params = new ArrayMap();
        params.put("snapshot_id", ""+snapShotId);
        params.put("bug_no", ""+bugNumber);
        params.put("patch_id", ""+patchId);
        params.put("is_aggregate", ""+is_aggregate);
     
     	   final BajaContext context = BajaRenderingContext.getBajaContext(rc);
     	   final Page page = BajaRenderingContext.getPage(rc);
     	   
     	   String view_all = page.getProperty("view_all");
     	   params.put("view_all", ""+view_all);
     	   
        // These links lead to the JSP dependency, menu path and diagnostic test details. The
        // parser embeds one of them in each row according to the file extension, and the same
        // params map serves as both parameter sets.
        String depPage = getNavLinkURL(context, page, ImpHandler.IMPACT_DEP_DETAIL, params, "refresh", params);
				String menuPage = getNavLinkURL(context, page, ImpHandler.IMPACT_MENU_DETAIL, params, "refresh", params);
				String diagPage = getNavLinkURL(context, page, ImpHandler.IMPACT_DIAG_DETAIL, params, "refresh", params);

        // files_affected renders as a link whose text, disabled state and onClick come from the
        // row values num_affected, disable_check and durl, which the parser sets for each row.
        tempStk2.setAttribute("dbview.format.files_affected",
				 		      "link data:disabled=disable_check data:text=num_affected data:onClick=durl");

        // The filename link takes its onClick from searchFilesURL, which is set only for rows
        // whose typeid is not "new".
        tempStk2.setAttribute("dbview.format.filename",
				            "link data:text=filename data:onClick=searchFilesURL");

        // The flagged-file link text and target come from flaggedFile and flaggedFilesURL, both
        // set in the is_flagged_file branch.
        tempStk2.setAttribute("dbview.format.is_flagged_file",
				            "link data:text=flaggedFile data:onClick=flaggedFilesURL");
                
		        tempStk2.setAttribute("dbview.columns.hidden", new Integer(3));

        	
				// parser called when reading each element in the table
				navigator.setParser(new DefaultParser() {
						// Called for each cell with its column name. A branch either returns the
						// display text or falls through to the super.parseElem(name, val, index)
						// call at the end. Branches also store per-row values with set, which the
						// link formats read and which later columns read back with getVal.
						protected String parseElem(String name, Object val, int index) {

							// typeid codes become localized labels, e.g. "upgrade" becomes the
							// CHANGED_FILE text. Any other code, null included, falls through the
							// later checks to the final super call.
							if(name.equals("typeid"))
							{
								if("not applied".equals((String)val))
								{
									return rb.getString("IGNORED_FILE");
								}
								else if("upgrade".equals((String)val))
								{
									return rb.getString("CHANGED_FILE");
								}
								else if("new".equals((String)val))
								{
								  return rb.getString("NEW_FILE");
								}
							}
							// The parsed name is stored as the row's filename, then used for a
							// simple file search link; the cell shows the parsed name.
							if(name.equals("filename"))
							{
							  String fName = parseElem( val, index );
							  set("filename", fName);
							  	
							  ArrayMap params2 = new ArrayMap();
				        	  params2.put("fileNameSimple",fName);
							  params2.put("searchType","Simple");
        					  params2.put("language","BLANK");
        	
        	                  String srchFilesURL = OAMHandler.getNavLinkURL(context, page, "PH_SRCH_FILES" , params2, "submitSimple", params2); 
        	                  // Rows whose typeid is "new" get no search link.
        	                  if(!"new".equals((String)getVal("typeid")))
        	                  {	  
							  set("searchFilesURL","submitToSearch('"+srchFilesURL+"')");
							  }
								return parseElem( val, index );
							}

	

							else if(name.equals("old_version"))
              {
                // A missing old version shows "<None>".
                if(val == null)
                  return "<None>";
								else
                  return super.parseElem( val, index);
              }
							else if(name.equals("files_affected"))
							{
  							  // Only names ending in .JSP, .FMB or .CLASS, compared
  							  // case-insensitively, get an active count link. This relies on the
  							  // row's filename value being set and not null.
  							  String filename= (String)getVal("filename");
  							  if(filename.toUpperCase().endsWith(".JSP") || filename.toUpperCase().endsWith(".FMB") || filename.toUpperCase().endsWith(".CLASS"))
  							  {
								    String num_aff = parseElem( val, index );
								    set("num_affected",num_aff);
	
								    // A count of "0" disables the link and shows N/A; otherwise
								    // the extension picks the target. For example, "Main.jsp" with
								    // count 3 gives submitToDep('<dep
								    // URL>','Main.jsp','<directory>','<app>'). A .fmb file calls
								    // submitToMenu with file and app, and a .class file calls
								    // submitToDiagDet with trans_name.
								    if( "0".equals( num_aff ) )
								    {
                       				   set("disable_check","true");
                       				   set("num_affected","N/A");
								    }
								    else if(filename.toUpperCase().endsWith(".JSP"))
							  	    {
	
                       	set("durl","submitToDep('"+depPage+"','"+getVal("filename")+"','"+getVal("directory")+"','"+getVal("app_short_name")+"')");
								    }
							  	    else if( filename.toUpperCase().endsWith(".FMB"))
								    {
									   set("durl","submitToMenu('"+menuPage+"','"+getVal("filename")+"','"+getVal("app_short_name")+"')");

								    }
							  	    else if(filename.toUpperCase().endsWith(".CLASS"))
								    {
								       set("durl","submitToDiagDet('"+diagPage+"','"+getVal("trans_name")+"')");
								    }
								    set("invalid","false");
  							  }
  							  else
  							  {
  							       set("num_affected","N/A");
  							       set("disable_check","true");
  							  }
	
							  // The visible link text comes from num_affected; this return
							  // supplies the cell value itself.
							  return super.parseElem( val, index );
					  	    }

					  	    else if(name.equals("type_affected"))
					  	    {
					  	    	// These are the same codes the type filter offers. Null or the
					  	    	// literal string "null" shows N/A, and unknown codes go to
					  	    	// super.parseElem.
					  	    	if(val == null || "null".equals(val))
					  	    	{
					  	    		return "N/A";
					  	    	}
					  	    	if("menu".equals((String)val))
					  	    	{
					  	    		return "Menu Path";
					  	    	}
					  	    	else if("jsp".equals((String)val))
					  	    	{
					  	    		return "JSP";
					  	    	}
					  	    	else if("diag".equals((String)val))
					  	    	{
					  	    		return "Diag Test";
					  	    	}
					  	    	else
					  	    		return super.parseElem( val, index );
					  	    }
	       
	       		    		else if(name.equals("app_short_name"))
						    {

        			          // The short name is shown in brackets followed by its name from
        			          // appNameHT. For example, "ABC" with no entry shows "[ABC]", and
        			          // with an entry it shows "[ABC] " plus that name.
        			          final String app = (String)appNameHT.get((String)val);
        			
        			          if(app == null) 
        			          {
        				        return "["+val+"]";
        			          }
        			          else
        			          {
        				        return "["+val+"] "+app;
        			          }
         					}
         					else if(name.equals("trans_name"))
        			        {
        			        	// A null or "null" transaction name shows N/A.
        			        	if(val == null || "null".equals(val))
        			        		return "N/A";
        			        	else
        			        		return  super.parseElem( val, index );
        			        }
         					else if(name.equals("is_flagged_file"))
        			        {
        			        	// Null or "null" marks the row as not flagged and leaves
        			        	// flaggedFilesURL unset. Otherwise the row links to the flagged
        			        	// files page, filtered on this file name.
        			        	if(val == null || "null".equals(val))
        			        	{
        			        		set("flaggedFile","No");
        							return parseElem( val, index );
        			         	}
        			        	else
        			        	{
        			        		set("flaggedFile","Yes");
        			        		
									ArrayMap params2 = new ArrayMap();
									params2.put("fltr", "yes");
									params2.put("filter2Combo","filename");
        			        		
        			        		String flagFile = (String)getVal("filename");
        			        		// For a .CLASS name the extension is cut off and operator "2"
        			        		// is sent instead of "1". For example, "Check.class" sends
        			        		// filter2Value "Check" with operator "2", while "a.jsp" sends
        			        		// "a.jsp" with "1".
        			        		if(flagFile.toUpperCase().endsWith(".CLASS"))
        			        		{
        			        			int extNo = flagFile.toUpperCase().lastIndexOf(".CLASS");
        			        			flagFile = flagFile.substring(0,extNo);
        			        			params2.put("filter2Operator","2");
        			        		}
        			        		else
									{
										params2.put("filter2Operator","1");
										
        			        		}
        			        		params2.put("filter2Value", flagFile);

                        	 	    String flaggedFileURL = OAMHandler.getNavLinkURL(context,page, "PH_REG_FLAG_FILES", params2, "Filter", params2);
			                   		set("flaggedFilesURL","submitToFlaggedFiles('"+flaggedFileURL+"')");
									return parseElem( val, index );
        			         	}
        			        }
							// Columns with no branch above, and typeid codes with no label, end
							// here.
							return super.parseElem(name,val,index);
						}
			      });

        boolean viewAllVal = false;

        // Only the exact string "true" in the page's view_all property selects getTable(true);
        // null or any other value gives false.
        if (view_all != null && view_all.equals("true")) {
           viewAllVal = true;
        }

    TableMetaData table = navigator.getTable(viewAllVal);

    // Format rows of the table
    DictionaryData formatData = new DictionaryData();
    // The table is rendered with banded rows.
    formatData.put("tableBanding", "rowBanding");
    table.setAttribute("tableFormat", formatData);

		root.addIndexedChild(table);

    }
    finally
    {
      tempStk2.close();
    }
  }
}
