package com.hp.ov.ui.netgraph.data;

import com.hp.ov.ui.netgraph.NetGraphObject;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.common.NetGraphExceptionList;
import com.hp.ov.ui.netgraph.utility.NetGraphUtility;
import com.hp.ov.ui.netgraph.utility.parser.XMLAttributeBucketList;
import com.hp.ov.ui.netgraph.utility.parser.XMLElementBucketList;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class NetGraphToolTip extends NetGraphObject
{
	protected static final String TOOLTIP = "ToolTip";

	protected Object[] toolTipContent;

	public static String xmlElementName( )
	{
		return TOOLTIP;
	}

	/**
	 * Creates a ToolTip with no initial tool tip content.
	 *
	 */
	public NetGraphToolTip( )
	{
		initializeNetGraphToolTip( null );
	}

	/**
	 * Creates a ToolTip with the specified text as its initial content.
	 * <P>
	 * @param initialText   a string that will be the text initially displayed by the tool tip
	 */
	public NetGraphToolTip( String initialText )
	{
		initializeNetGraphToolTip( new Object[] { initialText } ) ;
	}

	/** This constructor is public only to be used as a helper function by the XML parsing classes. */
	public NetGraphToolTip( Element source, NetGraphExceptionList exceptions ) throws NetGraphParseException
	{
		super(source, exceptions);
	}

	/**
	 * Creates a Tool Tip with the same content as the given one.
	 * <P>
	 * @param copySource   Source of information to copy
	 */
	public NetGraphToolTip( NetGraphToolTip copySource )
	{
		// The content array is shared with the source tooltip, not copied.
		initializeNetGraphToolTip( copySource.toolTipContent );
	}

	protected void initializeNetGraphToolTip( Object[] initialContent )
	{
		toolTipContent = initialContent;
	}

	/**
	 * This method tells if its aurgument contains equivalent information to the object on which the method was called.
	 *
	 * @param obj   NetGraphObject whose information should be compared to that of the object on whch this method is called.
	 *
	 * @return true if the object represented by obj contains the same information as the object on which this method is called;
	 *              otherwise false.
	 */
	public boolean isEquivalentTo( NetGraphObject obj )
	{
		if (this == obj) return true;
		if (!(obj instanceof NetGraphToolTip)) return false;
		NetGraphToolTip objAsToolTip = (NetGraphToolTip)obj;
		return NetGraphUtility.areEquivalent( toolTipContent, objAsToolTip.toolTipContent );
	}

	/**
	 * Sets the content of the ToolTip to a single NetGraphAuxiliaryDataReference.
	 * <P>
	 * @param   selector contains the information which the NetGraphAuxiliaryDataContainer will use to retrieve the
	 *                   the value that will then be used as the tool tip text
	 *
	 * @return null
	 */
	public NetGraphAuxiliaryDataReference setAuxiliaryDataReference( NetGraphAuxiliaryDataReference selector )
	{
		// Unlike setContent, this skips entry validation and always returns null rather than the
		// old content.
		toolTipContent = new Object[] { selector } ;
		return null;
	}

	/**
	 * Gets the current tool tip text by extracting it from content if it is represented as an auxiliary data reference.
	 * <P>
	 * @param   container NetGraphAuxiliaryDataContainer from which the toll tip content can be extracted
	 *
	 * @return the tool tip's text
	 */
	public String getText( NetGraphAuxiliaryDataContainer container )
	{
		StringBuffer strBuf = new StringBuffer();
		// The no-argument constructor leaves content null, which yields empty text.
		if (toolTipContent == null) return "";
		for (int i = 0; i < toolTipContent.length; i++ )
		{
			// Entries that are neither a reference nor a String (e.g. null) are skipped.
			if (toolTipContent[i] instanceof NetGraphAuxiliaryDataReference)
			{
				NetGraphAuxiliaryData data = ((NetGraphAuxiliaryDataReference)toolTipContent[i]).resolveAuxiliaryDataReference( container );
				if (data != null) strBuf.append( data.toString( ) );
			}
			else if (toolTipContent[i] instanceof String) strBuf.append( (String)toolTipContent[i] );
		}
		if (strBuf.length( ) == 0) return "";
		String retVal = new String( strBuf );
		// The HTML rewrite happens only when "<html>" appears, in any letter case; plain text is
		// returned as built.
		if (retVal.toLowerCase().indexOf( "<html>" ) == -1) return retVal;
		String lowerCase = retVal.toLowerCase( );
		int oldIndex = 0;
		int index;
		strBuf = new StringBuffer();
		strBuf.append( "<HTML>" );
		// Strip all inner <html> and </html> tags and wrap the whole text in a single HTML element.
		while ((index = lowerCase.indexOf( "html>", oldIndex )) != -1)
		{
			// Worked example: "a<html>b</html>" becomes "<HTML>ab</HTML>". Text before each
			// "<html>" or "</html>" is kept and the tag itself is skipped by advancing past its
			// five-character "html>" suffix.
			if ((index-1 >= 0) && (retVal.charAt( index-1 ) == '<')) strBuf.append( retVal.substring( oldIndex, index-1 ) );
			else if ((index-2 >= 0) && retVal.regionMatches( index-2, "</", 0, 2 )) strBuf.append( retVal.substring( oldIndex, index-2 ) );
			oldIndex = index+5;
		}
		strBuf.append( retVal.substring( oldIndex, retVal.length( ) ) );
		strBuf.append( "</HTML>" );
		return strBuf.toString( );
	}

	/**
	 * Sets the content of the tool tip to a single string argument.
	 *
	 * @param   toolTipText   the string used to form the content of the tool tip
	 *
	 * @return null
	 */
	public String setText( String toolTipText )
	{
		// Accepts a null string, which setContent(String) would reject.
		toolTipContent = new Object[] { toolTipText } ;
		return null;
	}

	/**
	 * Get the elements that populate the tool tip text.
	 * <P>
	 * </P>
	 * @return an array of the elements that populate the tool tip text; null if none
	 */
	 public Object[] getContent( )
	 {
	 	return toolTipContent;
	 }

	 /**
	 * Sets the content of the tool tip text.
	 *
	 * @param   toolTipContent an array of either Auxilary Data Selectors or Strings
	 *
	 * @return  the old content
	 */
	 public Object[] setContent( Object[] toolTipContent )
	 {
	 	Object[] oldContent = this.toolTipContent;
	 	if (toolTipContent == null)
	 	{
	 		this.toolTipContent = null;
	 		return oldContent;
	 	}
	 	// Every entry is checked before assignment, so a rejected array leaves the current content
	 	// untouched. A null entry fails instanceof and is rejected too.
	 	for (int i = 0; i < toolTipContent.length; i++) if ((toolTipContent[i] instanceof String) || (toolTipContent[i] instanceof NetGraphAuxiliaryDataReference))  continue;
	 	 else throw new IllegalArgumentException( "content must be of type String or NetGraphAuxiliaryDataReference" );
	 	this.toolTipContent = toolTipContent;
	 	return oldContent;
	 }

	 public Object[] setContent( String toolTipText )
	 {
	 	return setContent( new Object[] { toolTipText } );
	 }

	 public Object[] setContent( NetGraphAuxiliaryDataReference toolTipSelector )
	 {
	 	return setContent( new Object[] { toolTipSelector } );
	 }

	public String getXMLElementName( )
	{
		return TOOLTIP;
	}

	protected void parse( XMLAttributeBucketList attributes,
		XMLElementBucketList elements,
		Element source,
		NetGraphExceptionList exceptions ) throws NetGraphParseException
	{
		super.parse( attributes, elements, source, exceptions );

		NodeList nodes = source.getChildNodes( );
		int numNodes = 0;
		if (nodes != null) numNodes = nodes.getLength( );
		// Slots match child-node positions. Whitespace-only text, rejected elements and other node
		// kinds leave null slots, which getText and toXML skip.
		Object[] selectorArray = new Object[numNodes];
		for (int i = 0; i < numNodes; i++)
		{
			Node node = nodes.item( i );
			switch(node.getNodeType( ))
			{
			case Node.CDATA_SECTION_NODE:
				// CDATA is kept even when it trims to empty, unlike plain text.
				selectorArray[i] = new String( ((CDATASection)node).getData( ).trim( ) );
				break;
			case Node.TEXT_NODE:
				{
				String text = ((Text)node).getData( ).trim( );
				if (text.length( ) > 0) selectorArray[i] = new String( text );
				}
				break;
			case Node.ELEMENT_NODE:
				if (node.getNodeName( ).equals( NetGraphAuxiliaryDataReference.xmlElementName( ) ))
				{
					// A reference that fails to parse is recorded and its slot stays null, so
					// parsing carries on with the remaining children.
					try { selectorArray[i] = new NetGraphAuxiliaryDataReference( (Element)node, exceptions ); }
					catch (NetGraphParseException ie) { exceptions.add( ie ); }
				} else exceptions.add( new NetGraphParseException( "illegal element name " + node.getNodeName( ) ) );
				break;
			default:
				// Comments and other unexpected nodes are reported without stopping the parse.
				exceptions.add( new NetGraphParseException( node.getNodeValue( ) + " unexpected" ) );
			}
		}
		initializeNetGraphToolTip( selectorArray );
	}

	public void toXML( StringBuffer sb, int level )
	{
		String elementName = getXMLElementName( );
		indent( sb, level );
		sb.append( "<" );
		sb.append( elementName );
		int contentLength = (toolTipContent == null) ? 0 : toolTipContent.length;
		// Empty content is written as a self-closing element.
		if (contentLength == 0)
		{
			sb.append( "/>\n" );
			return;
		}
		sb.append( ">\n" );
		for (int i = 0; i < contentLength; i++)
		{
			Object o = toolTipContent[i];
			if (o instanceof NetGraphAuxiliaryDataReference)
			{
				((NetGraphAuxiliaryDataReference)o).toXML( sb, level+1 );
			}
			else if (o instanceof String)
			{
				appendTextXML( sb, level, (String)o );
			}
		}
		indent( sb, level );
		sb.append( "</" );
		sb.append( elementName );
		sb.append( ">\n" );
	}

	protected void appendTextXML( StringBuffer sb, int level, String s )
	{
		if (s != null)
		{
			indent( sb, level+1 );
			// Text containing '<' or '&' (including "<html>") goes into a CDATA section so its markup
			// survives a later parse, which reads CDATA back as a string.
			if ((s.indexOf( '<' ) >= 0) || (s.indexOf( '&' ) >= 0))
			{
				sb.append( "<![CDATA[" );
				sb.append( s );
				sb.append( "]]>" );
			}
			else sb.append( s );
			sb.append( "\n" );
		}
	}
}
