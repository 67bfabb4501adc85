package de.galrivio.sopas.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Utility class for XML-Routines that are used quite often.
 */
public class XmlUtil {
	private static final int PRETTYPRINT_INDENTATION = 2;
	
	private static final Logger LOG = Logger.getLogger(XmlUtil.class.getName());
	/**
	 * The factory is shared, but every read or write creates its own Transformer.
	 */
	private static final TransformerFactory TRANSFORMER_FACTORY = createTransformerFactory();
	
	/**
	 * Create the shared TransformerFactory with access to external DTDs and stylesheets disabled.
	 * @return The created TransformerFactory.
	 */
	private static TransformerFactory createTransformerFactory() {
		TransformerFactory l_factory = TransformerFactory.newInstance();
		try {
			// If the factory rejects these attributes, only a warning is logged and the factory is
			// used without the restriction.
			l_factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			l_factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
		} catch(IllegalArgumentException e) {
			LOG.log(Level.WARNING, "Restricting external access of TransformerFactory failed.", e);
		}
		return l_factory;
	}
	
	/**
	 * Create an XML-Document from the given String.
	 * @param xmlString String to be used to create the Document, parsing must not fail.
	 * @param charsetName charset to be used while reading the given String.
	 * @return The created XML-Document.
	 * @throws UnsupportedEncodingException If the given charset is not supported.
	 * @throws TransformerException Parsing of the given String failed.
	 */
	public static Document createDocument(String xmlString, String charsetName) throws UnsupportedEncodingException, TransformerException {
		// The parser detects the encoding from the bytes and the XML declaration, so charsetName
		// should match the encoding the document declares.
		return createDocument(xmlString.getBytes(charsetName));
	}

	/**
	 *  Create an XML-Document from the given byte array.
	 * @param data byte data to parse.
	 * @return The created XML-Document.
	 * @throws TransformerException Parsing of the given data failed.
	 */
	public static Document createDocument(byte[] data) throws TransformerException {
		InputStream l_in = new ByteArrayInputStream(data);
		try {
			return readDocument(l_in);
		}
		finally {
			try {
				// Closing a ByteArrayInputStream has no effect; the catch exists only for the
				// checked exception.
				l_in.close();
			} catch(IOException e) {
				LOG.log(Level.WARNING, "Close operation on temporary ByteArrayInputStream failed.", e);
			}
		}
	}
	
	/**
	 * Convert the given XML-Node to its String representation (decoded with the default charset).
	 * @param node Node to print.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @return The result String.
	 * @throws TransformerException Conversion failed.
	 */
	public static String nodeToString(Node node, boolean pretty) throws TransformerException {
		try {
			// The default charset is always supported, so the catch below is not reached.
			String l_charsetName = Charset.defaultCharset().name();
			return nodeToString(node, l_charsetName, pretty);
		}
		catch(UnsupportedEncodingException e) {
			// Cannot happen.
			throw new RuntimeException();
		}
	}
	
	/**
	 * Convert the given XML-Node to its String representation with the given charset.
	 * @param node Node to print.
	 * @param charsetName Charset to use while decoding the written bytes.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @return The result String.
	 * @throws TransformerException Conversion failed.
	 * @throws UnsupportedEncodingException The given charset is not supported.
	 */
	public static String nodeToString(Node node, String charsetName, boolean pretty) throws TransformerException, UnsupportedEncodingException {
		ByteArrayOutputStream l_out = new ByteArrayOutputStream();
		writeNode(node, new StreamResult(l_out), pretty, charsetName);
		byte[] l_bytes = l_out.toByteArray();
		// The bytes are decoded with charsetName, so it has to match the encoding the transformer
		// wrote them in.
		return new String(l_bytes, charsetName);
	}

	/**
	 * Parse the given Source and return an XML Document.
	 * @param source Source to parse, must not fail.
	 * @return The parsed XML-Document.
	 * @throws TransformerException If the parsing of the Source fails.
	 */
	private static Document readDocument(Source source) throws TransformerException {
		try {
			DOMResult l_result = new DOMResult();
			Transformer l_transformer = TRANSFORMER_FACTORY.newTransformer();
			// With no stylesheet this is an identity copy. A DOMResult created without a node
			// receives a new Document, which the assertion checks.
			l_transformer.transform(source, l_result);
			Node l_node = l_result.getNode();
			Assert.evalAssertion(l_node instanceof Document);
			return (Document)l_node;
		}
		catch(TransformerConfigurationException e) {
			LOG.log(Level.SEVERE, "Error creating Transformer", e);
			// Configuration errors are wrapped unchecked, so callers only handle
			// TransformerException for problems with the input.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Parse the given InputStream and return an XML Document.
	 * @param inputStream InputStream to read the data from. The StreamCharset is used while parsing.
	 * @return The parsed XML-Document.
	 * @throws TransformerException If the parsing of the Source fails.
	 */
	public static Document readDocument(InputStream inputStream) throws TransformerException {
		// The caller owns the stream and closes it, as createDocument does for its own stream.
		StreamSource l_source = new StreamSource(inputStream);
		return readDocument(l_source);
	}
	
	/**
	 * Parse the given Reader and return an XML Document.
	 * @param reader Reader to read the data from. The charset is selected by the Reader. 
	 * @return The parsed XML-Document.
	 * @throws TransformerException If the parsing of the Source fails.
	 */	
	public static Document readDocument(Reader reader) throws TransformerException {
		StreamSource l_source = new StreamSource(reader);
		return readDocument(l_source);
	}
	
	/**
	 * Parse the given File and return an XML Document.
	 * @param file File to be used while parsing. The charset is selected by the File. 
	 * @return The parsed XML-Document.
	 * @throws TransformerException If the parsing of the Source fails.
	 */	
	public static Document readDocument(File file) throws TransformerException {
		StreamSource l_source = new StreamSource(file);
		return readDocument(l_source);
	}
	
	/**
	 * Write the given XML-Node to the given Result.
	 * @param node Node to write.
	 * @param result Result to store the output.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @throws TransformerException Conversion failed.
	 */
	private static void writeNode(Node node, Result result, boolean pretty) throws TransformerException {
		writeNode(node, result, pretty, null);
	}
	
	/**
	 * Write the given XML-Node to the given Result using the given output encoding.
	 * @param node Node to write.
	 * @param result Result to store the output.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @param encoding output encoding, or null for the transformer's default.
	 * @throws TransformerException Conversion failed.
	 */
	private static void writeNode(Node node, Result result, boolean pretty, String encoding) throws TransformerException {
		try {
			DOMSource l_source = new DOMSource(node);
			Transformer l_transformer = TRANSFORMER_FACTORY.newTransformer();
			if(encoding != null) {
				l_transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			}
			if(pretty) {
				l_transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				// INDENT only switches indentation on; the width of PRETTYPRINT_INDENTATION spaces
				// is passed through this namespaced property.
				l_transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(PRETTYPRINT_INDENTATION));
			}
			l_transformer.transform(l_source, result);
		}
		catch(TransformerConfigurationException e) {
			LOG.log(Level.SEVERE, "Error creating Transformer", e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Write the given XML-Document to the OutputStream.
	 * @param document Document to write.
	 * @param outputStream OutputStream to store the String.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @throws TransformerException Conversion failed.
	 */
	public static void writeDocument(Document document, OutputStream outputStream, boolean pretty) throws TransformerException {
		// A Document is a Node, so all writeDocument variants delegate to writeNode.
		writeNode(document, outputStream, pretty);
	}
	
	/**
	 * Write the given XML-Document to the Writer.
	 * @param document Document to write.
	 * @param writer Writer to store the String.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @throws TransformerException Conversion failed.
	 */
	public static void writeDocument(Document document, Writer writer, boolean pretty) throws TransformerException {
		writeNode(document, writer, pretty);
	}
	
	/**
	 * Write the given XML-Document to the File.
	 * @param document Document to write.
	 * @param file File to store the String.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @throws TransformerException Conversion failed.
	 */
	public static void writeDocument(Document document, File file, boolean pretty) throws TransformerException {
		writeNode(document, file, pretty);
	}
	
	/**
	 * Write the given XML-Node to the OutputStream.
	 * @param node Node to write.
	 * @param outputStream OutputStream to store the String.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @throws TransformerException Conversion failed.
	 */
	public static void writeNode(Node node, OutputStream outputStream, boolean pretty) throws TransformerException {
		StreamResult l_result = new StreamResult(outputStream);
		writeNode(node, l_result, pretty);
	}

	/**
	 * Write the given XML-Node to the Writer.
	 * @param node Node to write.
	 * @param writer Writer to store the String.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @throws TransformerException Conversion failed.
	 */
	public static void writeNode(Node node, Writer writer, boolean pretty) throws TransformerException {
		StreamResult l_result = new StreamResult(writer);
		writeNode(node, l_result, pretty);
	}
	
	/**
	 * Write the given XML-Node to the File.
	 * @param node Node to write.
	 * @param file File to store the String.
	 * @param pretty flag indicating whether the result should be pretty printed.
	 * @throws TransformerException Conversion failed.
	 */
	public static void writeNode(Node node, File file, boolean pretty) throws TransformerException {
		StreamResult l_result = new StreamResult(file);
		writeNode(node, l_result, pretty);
	}
}
