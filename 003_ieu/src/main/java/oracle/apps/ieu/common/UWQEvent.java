package oracle.apps.ieu.common;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.UUID;

/**
 * This class defines and implements an event.
 *
 */
public class UWQEvent implements Serializable
{
	public static final String RCS_ID = "$Header: UWQEvent.java 120.0 2005/06/02 16:02:41 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.common" );


	/**
	 * Keep this value fixed so that instances serialized earlier can still be read.
	 */
	static final long serialVersionUID = 6080664559917389405L;
 	static final boolean UNIT_TEST = false;

/**
 * Constructor
 */
	public UWQEvent()
	{
		setEventID();
  }


/**
 * Constructor
 * @param eventName
 */
	public UWQEvent (String eventName)
	{
		this.m_szEventName = eventName;
		setEventID();
	}


	/**
	 * Constructor
	 * @param eventCode
	 */	
	public UWQEvent (int eventCode)
	{
		setEventID();
		this.m_iEventCode = eventCode;
	}



	/**
	 * Set Event Name
	 * @param eventName
	 */
	public void setEventName (String eventName)
	{
		this.m_szEventName = eventName;
	}



	/**
	 * Set Event Code
	 * @param eventCode
	 */
	public void setEventCode (int eventCode)
	{
		this.m_iEventCode = eventCode;
	}



	/**
	 * Get Event Code
	 */
	public int getEventCode()
	{
		return m_iEventCode;
	}


	/**
	 * Get Event Name
	 */
	public String getEventName()
	{
		if (m_szEventName != null) return m_szEventName;
		else try
		{
			// An event code outside the table's bounds throws and falls back to the unknown-event
			// name.
			return UWQEventCodes.s_Table[m_iEventCode];
		}
		catch (Exception e)
		{
			return "IEU_UWQ_UNKNOWN_EVENT";
		}
	}



	/**
	 * Get the data of the event
	 */
	public UWQDataNode[] getEventData()
	{
		return m_CEventData;
	}



	/**
	 * Set the data of the event
	 */
	public void setEventData (Vector newData)
	{
		m_CEventData = UWQDataNode.getData (newData);
	}



	/**
	 * Set the data of the event
	 */
	public void setEventData (UWQDataNode[] newData)
	{
		m_CEventData = newData;
	}



	/**
	 * Return the data of the event as a hashtable.
	 */
	public Hashtable getHashtable()
	{
		getEventData();
		return UWQDataNode.getHashtable (m_CEventData);
	}



	/**
	 * Consume the event
	 */
	public void consume()
	{
		m_Consumed = true;
	}



	/**
	 * Has the event been consumed ?
	 */
	public boolean isConsumed()
	{
		return m_Consumed;
	}


	/**
	 * Set Appl Name
	 * 
	 */
	public void setAppName (String appName)
	{
		this.m_appName = appName;
	}



	/**
	 * Get Appl Name
	 */
	public String getAppName()
	{
		return m_appName;
	}



	/** 
	 * Method to parse the contents of complext UWQEvent Object to a
	 * one Dimensional array of <element,value> pairs.
	 * Hides the Hierarchical support of UWQEvent Object,
	 * provides uniform(Flat) way of treating Events.  
	 * 
	 */
  public synchronized UWQDataNode[] getFlatDataFormat()
	{
		/* Check whether Event have variables(UWQDataNodes)? */
		if (m_CEventData != null && m_CEventData.length > 0)
		{
			/* Event have variables(UWQDataNodes). Start processing them */
			m_flatList = new Vector();
			// Start processing from First Element
			int currentLoc = 0;
			// Reset the count of events processed
			m_msgCount = 0;
			// Get the MessageID
			m_flatList.addElement (getMessageIDNode (this));
			// Start processing the Message
			buildMessageForEvent (m_CEventData);
		}
		else
		{
			/* Event doesnt have variables(UWQDataNodes).
			 * Its safe to treat as flat list */
			m_flatList = new Vector(1);
			// Get the MessageID
			m_flatList.addElement (getMessageIDNode (this));
		}
		if(m_flatList != null)
		{
			// The list is copied into a fresh array, so a returned result is not changed by a
			// later call, which replaces m_flatList.
			UWQDataNode myFlatData[] = new UWQDataNode[m_flatList.size()];	
			m_flatList.copyInto(myFlatData);
			return myFlatData;
		}

		return null;
	}



/**
 * Adds all non-event tokens after currPos to the flat list.
 * Returns true if a translatable (UUID) token was found.
 */
  private boolean peekAhead(UWQDataNode[] nodes ,int currPos)
	{
		boolean msgFound = false;
		int vectorCount = 0;
		// Nothing follows currPos when it is the last index. With currPos -1, only an empty array
		// returns here.
		if(currPos >= (nodes.length -1))
		{
			return msgFound;
		}
		
 		// Start iterating from next Element.
		int	startPos = currPos + 1;
		for(int itemCount = startPos ; itemCount < nodes.length ; itemCount++)
		{
				// Null nodes and null values are dropped here, which lets getTokenNode call
				// toString() without a check.
				if(nodes[itemCount] != null && nodes[itemCount].m_CValue != null)
				{
					if(nodes[itemCount].m_CValue instanceof UWQEvent)
					{
						// Nested events are handled by buildMessageForEvent.
						continue;
					}
					else if(nodes[itemCount].m_CValue instanceof UUID)
					{
            msgFound = true;
						/* This UUID node has to be translated.
							 Add this UUID node to the List. */
						UWQDataNode node = getXlatableTokenNode(nodes[itemCount]);
						if(node != null)
						{
 							m_flatList.addElement(node);	
						}
						
					}
					else if ((nodes[itemCount].m_CValue instanceof Vector) ||
									 (nodes[itemCount].m_CValue instanceof Object[]))
					{
 						// vectorCount counts only this event's top-level vectors and arrays. The
 						// first gets E|n|A|name|1 and the next gets ...|2, even with tokens
 						// between them.
 						++vectorCount;
						/* Call the method which resolves Vector to flat List */
						setVectorNode(nodes[itemCount] , null , vectorCount);
					}
					else
					{
 						m_flatList.addElement(getTokenNode(nodes[itemCount]));
					}
				}
		} /* for ends */

		return msgFound;

	} /* peekAhead method ends */




	private void setVectorNode(UWQDataNode node, String parentPrefix , int vectorNumber)
	{
		String newPrefix = getVectorNodePrefix(parentPrefix , vectorNumber , node.m_szName);
 		// Add the header node of the vector
 		m_flatList.addElement(new UWQDataNode(newPrefix, ""));	
		// The header node is added even for an empty or null container, so every container appears
		// in the flat list at least once.
		if(node.m_CValue instanceof Vector)
		{
			Vector myVector = (Vector)node.m_CValue; 
			// Start processing the Message
			if(myVector != null && myVector.size() > 0)
				parseVector(newPrefix , myVector);
		}
		else if(node.m_CValue instanceof Object[])
		{
			Object[] myObject = (Object[])node.m_CValue;
			// Start processing the Message
			if(myObject != null && myObject.length > 0)
				parseArray(newPrefix , myObject);
		}
	}

	
	

	private void parseVector(String parentPrefix , Vector vectorObj)
	{
		int vectorCount = 0;
		if(vectorObj != null && vectorObj.size() > 0)
		{
			final int iFirst = 1;
 			int index = iFirst;
			Object currentValue = null;
			for(int k = 0;k < vectorObj.size();++k)
			{
				currentValue = vectorObj.elementAt(k);
				if(currentValue != null)
				{
					if(currentValue instanceof UWQEvent)
					{
						// Events inside a vector are skipped.
						continue;
					}
					else if(currentValue instanceof UUID)
					{
						/* This UUID node has to be translated.
							 Add this UUID node to the List. */
						setXlatableVectorTokenNode(parentPrefix , (UUID)currentValue , index);
					}
					else if (currentValue instanceof Vector)
					{
						// vectorCount numbers nested containers apart from index, starting at 1
						// for each parent. A nested container has an empty name, so its prefix
						// looks like E|1|A|VECTOR|1|A||1.
						++vectorCount;
						/* Call the method which resolves Vector to flat List */
						setVectorNode(new UWQDataNode("" , currentValue), parentPrefix , vectorCount);
					}
					else if (currentValue instanceof Object[])
					{
						++vectorCount;
						/* Call the method which resolves Vector to flat List */
						setVectorNode(new UWQDataNode("" , currentValue), parentPrefix , vectorCount);
					}
					else if(currentValue instanceof String)
					{
						setVectorIndexNode(parentPrefix , (String)currentValue , index);
					}
					else /* Process remaining Objects */
					{
						// A primitive array such as int[] is neither a Vector nor an Object[], so
						// it lands here as one element holding its toString() text.
						setVectorIndexNode(parentPrefix , currentValue.toString() , index);
					}
					++index;
				}
			}	/* for ends */
		}	/* if ends */

	}	/* parseVector method ends */



  private void parseArray(String parentPrefix , Object[] arrayObj)
	{
		int vectorCount = 0;
		if(arrayObj != null && arrayObj.length > 0)
		{
			final int iFirst = 1;
 			int index = iFirst;
			Object currentValue = null;
			for(int k = 0;k < arrayObj.length;++k)
			{
 				currentValue = arrayObj[k];
				if(currentValue != null)
				{
					if(currentValue instanceof UWQEvent)
					{
						// Events inside an array are skipped.
						continue;
					}
					else if(currentValue instanceof UUID)
					{
						/* This UUID node has to be translated.
							 Add this UUID node to the List. */
						setXlatableVectorTokenNode(parentPrefix , (UUID)currentValue , index);
					}
					else if (currentValue instanceof Vector)
					{
 						++vectorCount;
						/* Call the method which resolves Vector to flat List */
						setVectorNode(new UWQDataNode("" , currentValue), parentPrefix , vectorCount);
					}
					else if (currentValue instanceof Object[])
					{
						++vectorCount;
						/* Call the method which resolves Vector to flat List */
						setVectorNode(new UWQDataNode("" , currentValue), parentPrefix , vectorCount);
					}
					else if(currentValue instanceof String)
					{
						setVectorIndexNode(parentPrefix , (String)currentValue , index);
					}
					else /* Process remaining Objects */
					{
						setVectorIndexNode(parentPrefix , currentValue.toString() , index);
					}
					++index;
				}
			}	/* for ends */
		}	/* if ends */

	}	/* parseArray method ends */




	


/** 
 * Builds the prefix of a vector or array node:
 * E|msgCount|A|name|seq, or parentPrefix|A|name|seq when nested.
 */ 
	private String getVectorNodePrefix(String parentPrefix,int vectorNumber,String nodeName)
	{
		StringBuffer nameBuf = new StringBuffer();
		String seperator = "|";
		String eventSymbol = "E";
		String arraySymbol = "A";
		if(parentPrefix == null)
		{
			// Append E|msgCount|A|name|seq
			nameBuf.append(eventSymbol);
			nameBuf.append(seperator);
			nameBuf.append(m_msgCount);
			nameBuf.append(seperator);
			nameBuf.append(arraySymbol);
			nameBuf.append(seperator);
			nameBuf.append(nodeName);
			nameBuf.append(seperator);
			nameBuf.append(vectorNumber);
		}
		else
		{
			nameBuf.append(parentPrefix);
			nameBuf.append(seperator);
			nameBuf.append(arraySymbol);
			nameBuf.append(seperator);
			nameBuf.append(nodeName);
			nameBuf.append(seperator);
			nameBuf.append(vectorNumber);
 		}
		return nameBuf.toString();
	}



/**
 * Build the message ID node i.e E|msgCount|appName with the event name as value
 */
	private UWQDataNode getMessageIDNode(UWQEvent Event)
	{
		StringBuffer nameBuf = new StringBuffer();
		String seperator = "|";
		String eventSymbol = "E";
		String vectorName = null;
		String vectorNumStr = null;
		// Append E|msgCount|appName
		++m_msgCount;
		nameBuf.append(eventSymbol);
		nameBuf.append(seperator);
		nameBuf.append(m_msgCount);
		nameBuf.append(seperator);
		// The app name comes from the event passed in, so a nested event keeps its own name in its
		// ID. The default is "IEU".
		nameBuf.append(Event.m_appName);

		String messsageID = nameBuf.toString();
		UWQDataNode resultNode = new UWQDataNode(messsageID, Event.getEventName());
		return resultNode;
	}



/**
 * Create a flat node for a token.
 */
	private UWQDataNode getTokenNode(UWQDataNode myToken)
	{
		StringBuffer nameBuf = new StringBuffer();
		String seperator = "|";
		String eventSymbol = "E";
		String dSymbol = "D";
		String vectorName = null;
		String vectorNumStr = null;
		// Append E|msgCount|D|name
		nameBuf.append(eventSymbol);
		nameBuf.append(seperator);
		nameBuf.append(m_msgCount);
		nameBuf.append(seperator);
		nameBuf.append(dSymbol);
		nameBuf.append(seperator);
		nameBuf.append(myToken.m_szName);
		
		String tokenName = nameBuf.toString();
		String tokenValue = "";
		if(!(myToken.m_CValue instanceof java.lang.String))
		{
			tokenValue = myToken.m_CValue.toString();	
		}
		else
		{
			tokenValue = (String)myToken.m_CValue;
		}
		UWQDataNode resultNode = new UWQDataNode(tokenName , tokenValue);
		return resultNode;
	}



/**
 * Add an element of a vector to the List. 
 * The field name will be PARENT_PREFIX|I|SEQ
 */
	private void setVectorIndexNode(String parentPrefix, String value, int index)
	{
		StringBuffer sb = new StringBuffer(parentPrefix);
		String seperator = "|";
		String iSymbol = "I";
		sb.append(seperator);
		sb.append(iSymbol);
		sb.append(seperator);
		sb.append(index);
		String fieldName = sb.toString();
		m_flatList.addElement(new UWQDataNode(fieldName , value));
	}



/**
 * Add an element of a vector to the List. 
 * This method gets called for UUID Objects
 * embedded in a vector. 
 * The field name will be PARENT_PREFIX|L|I|SEQ
 */
	private void setXlatableVectorTokenNode(String parentPrefix , UUID uuidVal , int index)
	{
		StringBuffer sb = new StringBuffer(parentPrefix);
		String seperator = "|";
		String iSymbol = "I";
		String lSymbol = "L";
		sb.append(seperator);
		sb.append(lSymbol);
		sb.append(seperator);
		sb.append(iSymbol);
		sb.append(seperator);
		sb.append(index);
		String fieldName = sb.toString();
		// The L marks the value as a UUID to be translated, like the L used in
		// getXlatableTokenNode.
		UWQDataNode myNode = new UWQDataNode(fieldName , uuidVal.toString());
		m_flatList.addElement(myNode);
	}



/**
 * Generate a token which has a UUID value as a String.
 * The value has to be translated. So the string
 * contains this UUID value. While getting the string 
 * back from UWQEvent try to translate this string.
 */
	private UWQDataNode getXlatableTokenNode(UWQDataNode node)
	{
		StringBuffer nameBuf = new StringBuffer();
		String seperator = "|";
		String eventSymbol = "E";
		String dSymbol = "D";
		// E|msgCount|L|D|name
		nameBuf.append(eventSymbol);
		nameBuf.append(seperator);
		nameBuf.append(m_msgCount);
		nameBuf.append(seperator);
		// ******************************************
		// This field name is appended with L so that
		// the front end will know that this has to be translated.
		// ******************************************
		nameBuf.append("L");
		nameBuf.append(seperator);
		nameBuf.append(dSymbol);
		nameBuf.append(seperator);
		nameBuf.append(node.m_szName);
		
		String tokenName = nameBuf.toString();
		String tokenValue = ((UUID)node.m_CValue).toString();
		UWQDataNode translatableNode = new UWQDataNode(tokenName , tokenValue);
		return translatableNode;
	}
	




/**
 * Extract all the tokens associated with a event, add
 * it to the flat List.
 */ 
	private void buildMessageForEvent(UWQDataNode[] myEventData)
	{
		// Passing -1 makes peekAhead scan from index 0, so the whole array is covered. An empty
		// array is skipped here, and peekAhead would return at once for it anyway.
		if(myEventData.length > 0)
		{
 			// Process all the tokens before Event fields
			peekAhead(myEventData,-1);
			// Nested events are visited only after peekAhead has emitted every plain token of this
			// event, because each getMessageIDNode call advances m_msgCount and tokens are keyed
			// with its current value. In the sample in main, evt yields E|1|IEU, E|1|D|TOKEN_TOP1,
			// E|1|D|TOKEN_TOP2, then E|2|IEU followed by the nested tokens under E|2 (TOKEN_UID as
			// E|2|L|D|TOKEN_UID), then E|3|IEU and E|4|IEU.
			for(int idx = 0 ; idx < myEventData.length ; idx++)
			{
				if(myEventData[idx] == null || myEventData[idx].m_CValue == null)
				{
					continue;
				}
				// See if this token is a Event?
				if(myEventData[idx].m_CValue instanceof UWQEvent)
				{
					// Get the MessageID
					m_flatList.addElement(getMessageIDNode((UWQEvent)myEventData[idx].m_CValue));

					if(((UWQEvent)myEventData[idx].m_CValue).getEventData() != null)
					{
						buildMessageForEvent(((UWQEvent)myEventData[idx].m_CValue).m_CEventData);
					}
				}
			}
		}

	} /* buildMessageForEvent */



	/**
	 * Gets the mediaType from an event that has ME data or similar. 
	 * Looks for the "full" mediaType (IEU_UWQ_MEDIA_TYPE_CODE) first,
	 * then returns the 'occtMediaType' field if it didn't find that.
	 * 
	 */
	public UUID getMediaType()
	{
				UUID mediaType = null;
				UUID occtMediaType = null;
				if(m_CEventData != null && m_CEventData.length > 0)
				{
						for(int i = 0; i < m_CEventData.length; ++i)
						{
								UWQDataNode node = m_CEventData[i];
								if(node == null)
								{
										continue;
								}
								// Both names are checked on every node, so if a name occurs more
								// than once the last one wins. IEU_UWQ_MEDIA_TYPE_CODE is
								// preferred whatever its position.
								if ("occtMediaType".equals(node.m_szName))
								{
										if(node.m_CValue instanceof UUID)
										{
										  occtMediaType = (UUID)node.m_CValue;
										}
										else
										{
											// Any value that is neither a UUID nor a String fails
											// this cast with ClassCastException.
											occtMediaType = new UUID((String)node.m_CValue);
										}
								}
								if ( "IEU_UWQ_MEDIA_TYPE_CODE".equals(node.m_szName))
								{
                  if(node.m_CValue instanceof UUID)
                  {
                    mediaType = (UUID)node.m_CValue;
                  }
                  else
                  {
                    mediaType = new UUID((String)node.m_CValue);
                  }
								}
						}
				}
				if(mediaType != null)
				{
					return mediaType;
				}
				else
				{
					return occtMediaType;
				}
	}




	public void reset()
	{
		// The app name, the form flag and the transient timing fields keep their values.
		m_szEventName = null;
		m_iEventCode = 0;
		m_Consumed = false;
		m_CEventData = null;
	}



	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("[eventName = ");
		try
		{
			if (m_szEventName != null) sb.append (m_szEventName);
			else sb.append (UWQEventCodes.s_Table[m_iEventCode]);
		}
		catch (Exception e){sb.append ("IEU_UWQ_UNKNOWN_EVENT");}

		sb.append (", consumed = "); sb.append (m_Consumed ? "true" : "false");
		sb.append ("]");
		return sb.toString();
	}



	public String detail()
	{
		StringBuffer sb = new StringBuffer();

		sb.append ("\n\t Event Name = ");
		try
		{
			if (m_szEventName != null) sb.append (m_szEventName);
			else sb.append (UWQEventCodes.s_Table[m_iEventCode]);
		}
		catch (Exception e){sb.append ("IEU_UWQ_UNKNOWN_EVENT");}

		sb.append ("\n\t Consumed = "); sb.append (m_Consumed ? "true" : "false");

		sb.append ("\n\t Data:");
		if (m_CEventData != null)
		{
			for (int i = 0; i < m_CEventData.length; i++)
			{
				sb.append ("\n\t ");
				sb.append (m_CEventData[i].toString());
			}
		}

		sb.append ("\n");
		return sb.toString();
	}



	public static void main (String[] args)
	{
		// Simple event data.
		UWQEvent evt = new UWQEvent(35);
		UWQEvent nestedEvent = new UWQEvent(47);
		Vector evtData = new Vector(3);
		evtData.addElement (new UWQDataNode("NESTED_M1", nestedEvent));
		evtData.addElement (new UWQDataNode("TOKEN_TOP1", "main token1"));
		evtData.addElement (new UWQDataNode("TOKEN_TOP2", "main token2"));
		evt.setEventData (evtData);

 		Vector nestedEventData = new Vector(10);
		nestedEventData.addElement (new UWQDataNode("TOKEN_L1", "aaaaa"));
		nestedEventData.addElement (new UWQDataNode("TOKEN_L2", "bbbbb"));
		nestedEventData.addElement (new UWQDataNode("TOKEN_L3", "ccccc"));
		nestedEventData.addElement (new UWQDataNode("TOKEN_L4", "ddddd"));
		nestedEventData.addElement (new UWQDataNode("TOKEN_L5", "eeeee"));
		nestedEventData.addElement (new UWQDataNode("TOKEN_L6", "fffff"));
		nestedEventData.addElement (new UWQDataNode("TOKEN_L7", "ggggg"));
		nestedEventData.addElement (new UWQDataNode("TOKEN_UID", MediaTypeUUID.INBOUND_TELE));
		nestedEventData.addElement (new UWQDataNode("MSG_L8", new UWQEvent(1)));
		nestedEventData.addElement (new UWQDataNode("MSG_L9", new UWQEvent(0)));
		nestedEventData.addElement (new UWQDataNode("TOKEN_L10", "hhhhh"));
		nestedEvent.setEventData (nestedEventData);
		UWQDataNode[] flatList = evt.getFlatDataFormat();
 		int[] intArray = {1,2,3,4,5};

		// Tester for FlatList for hierarchial Events in Vector.
		UWQEvent evt1 = new UWQEvent(35);
 		evt1.setAppName("CCT");
 		Vector evtData1 = new Vector(3);
		evtData1.addElement (new UWQDataNode("TOKEN_UID1", MediaTypeUUID.INBOUND_TELE));
		Vector myVector = new Vector(6);
		myVector.addElement("one");
		myVector.addElement("two");
		Vector myVector1 = new Vector(4);
		myVector.addElement(myVector1);
		myVector.addElement("three");
		myVector.addElement("four");
		myVector.addElement(MediaTypeUUID.INBOUND_EMAIL);
		myVector1.addElement("v2_one");
		myVector1.addElement("v2_two");
		myVector1.addElement("v2_three");
		int[] myIntArray = {1,2,3,4,5};
		String[] myStringArray = {"1","2","3","4","5"};
		myVector1.addElement(myIntArray);
		myVector1.addElement(myStringArray);
		myVector1.addElement(MediaTypeUUID.OUTBOUND_TELE);

		evtData1.addElement (new UWQDataNode("VECTOR", myVector));
		evtData1.addElement (new UWQDataNode("STRING" , "VALUE"));
		evt1.setEventData (evtData1);
		UWQDataNode[] flatList1 = evt1.getFlatDataFormat();
	}



	public void setEventID()
	{
		// No event ID is assigned.
	}



	public long getEventTime()
	{
		// Both times are transient, so after deserialization this returns 0 until they are set
		// again.
		return (m_eventDispatchTime - m_eventReceiveTime);
	}



	public boolean sendToForm()
	{
		return m_sendToForm;
	}



	public void setFormFlag (boolean flag)
	{
		m_sendToForm = flag;
	}



	// Fields
	//
	protected String m_szEventName = null;
	protected int m_iEventCode = 0;
	protected boolean m_Consumed = false;
	protected UWQDataNode[] m_CEventData = null;
	protected String m_appName = "IEU";
	protected boolean m_sendToForm = true; // Default to true.

 	/**
 	 * m_msgCount and m_flatList are scratch state rebuilt by every getFlatDataFormat call. That is
 	 * why that method is synchronized, and why these fields need not be serialized.
 	 */
 	private transient int m_msgCount;

	private transient Vector m_flatList;
	
	private static transient long s_eventIDCounter = 0;
	public transient long m_eventID = 0;
	public transient long m_eventReceiveTime = 0;
	public transient long m_eventDispatchTime = 0;


} // UWQEvent
