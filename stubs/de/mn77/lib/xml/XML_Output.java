package de.mn77.lib.xml;

import de.mn77.base.error.Err_Exception;

import java.io.OutputStream;
import java.util.ArrayDeque;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Stand-in for the outside library's class of this name: writes an XML document element by
 * element; texts and attributes are escaped.
 */
public class XML_Output {

	private final ArrayDeque<String> open = new ArrayDeque<>();
	private final XMLStreamWriter    writer;


	public XML_Output( final OutputStream stream ) throws Err_Exception {
		this( stream, "UTF-8" );
	}

	public XML_Output( final OutputStream stream, final String encoding ) throws Err_Exception {
		try {
			this.writer = XMLOutputFactory.newInstance().createXMLStreamWriter( stream, encoding );
			this.writer.writeStartDocument( encoding, "1.0" );
		}
		catch( final XMLStreamException e ) {
			throw new Err_Exception( "XML can't be written", e );
		}
	}

	/**
	 * Sets an attribute of the element just opened.
	 */
	public void attribute( final String name, final String value ) throws Err_Exception {
		try {
			this.writer.writeAttribute( name, value );
		}
		catch( final XMLStreamException e ) {
			throw new Err_Exception( "XML can't be written", e );
		}
	}

	/**
	 * Closes the innermost element.
	 */
	public void close() throws Err_Exception {
		try {
			this.writer.writeEndElement();
			this.open.pop();
		}
		catch( final XMLStreamException e ) {
			throw new Err_Exception( "XML can't be written", e );
		}
	}

	/**
	 * Closes the elements up to and with the named one.
	 */
	public void close( final String tag ) throws Err_Exception {
		if( !this.open.contains( tag ) )
			throw new Err_Exception( "Element is not open: " + tag, null );
		while( !this.open.peek().equals( tag ) )
			this.close();
		this.close();
	}

	/**
	 * Ends the document and flushes it to the stream.
	 */
	public void finish() throws Err_Exception {
		try {
			this.writer.writeEndDocument();
			this.writer.flush();
		}
		catch( final XMLStreamException e ) {
			throw new Err_Exception( "XML can't be written", e );
		}
	}

	public void open( final String tag ) throws Err_Exception {
		try {
			this.writer.writeStartElement( tag );
			this.open.push( tag );
		}
		catch( final XMLStreamException e ) {
			throw new Err_Exception( "XML can't be written", e );
		}
	}

	/**
	 * Writes an element holding only the text.
	 */
	public void quickText( final String tag, final String text ) throws Err_Exception {
		this.open( tag );
		try {
			this.writer.writeCharacters( text );
		}
		catch( final XMLStreamException e ) {
			throw new Err_Exception( "XML can't be written", e );
		}
		this.close();
	}

}
