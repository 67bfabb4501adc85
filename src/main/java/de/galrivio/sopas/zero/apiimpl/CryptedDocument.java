package de.galrivio.sopas.zero.apiimpl;

import com.google.common.io.ByteStreams;

import de.galrivio.sopas.fileformat.standard.core.CryptException;
import de.galrivio.sopas.fileformat.standard.core.DocumentFormatException;
import de.galrivio.sopas.fileformat.standard.core.VersionInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The class CryptedDocument contains functionality that is used for all documents of the
 * application that are stored in an encrypted format. Furthermore standardized operations like
 * reading and writing to streams are included in this class. Extensions of this document can rely
 * on the document formattings, encryption, etc. as they are described here.
 * <p>
 * 
 */
public abstract class CryptedDocument
{
   /**
    * blocksize for writing out. need to be a multiple of 8 for blowfish to work properly
    */
   private static final int                BLOCKSIZE                  = 4096;

   /**
    * minimum for writing to stream to reduce memory consumption (for larger docs)
    */
   private static final int                MIN_SIZE_FOR_STREAM_BASED_WRITING = 2000000;

   private static final Logger             LOG                        = Logger
                                                                            .getLogger (CryptedDocument.class
                                                                                  .getName ());

   /** the transformer used for XML handling */
   private static Transformer              ms_transformer             = null;

   /**
    * the version that is required to be set in the file to be loaded or saved
    * */
   private String m_requiredVersion;

   /** whether the file is written encrypted or not */
   private boolean                         m_encrypted                = true;

   /**
    * whether we must check the checksum
    */
   private boolean                         m_checkChecksum            = true;

   private final String                    m_schema;

   /** The encapsulated document object */
   protected Document                      m_doc;

   /** The c'tor set the encapsulated unloaded object */
   public CryptedDocument ()
   {
      this (null);
   }

   /** The c'tor set the encapsulated unloaded object */
   public CryptedDocument (String schema)
   {
      m_schema = schema;

      // prepare the transformer for xml handling
      if (ms_transformer == null) {
         TransformerFactory l_transformerFactory = TransformerFactory.newInstance ();
         try {
            ms_transformer = l_transformerFactory.newTransformer ();
         } catch (TransformerConfigurationException e) {
            LOG.log (Level.SEVERE, "Cannot configure Transformer");
            throw new RuntimeException ();
         }
      }

      m_doc = createDocumentBuilder (m_schema)
            .newDocument ();
   }

   private final DocumentBuilder createDocumentBuilder (String schema)
   {
      DocumentBuilderFactory l_dbf = DocumentBuilderFactory.newInstance ();
      if (schema != null) {
         try {
            l_dbf.setAttribute ("http://apache.org/xml/properties/schema/external-schemaLocation",
                  "http://www.galrivio.de " + schema);
            l_dbf.setNamespaceAware (true);
            l_dbf.setValidating (true);
         } catch (IllegalArgumentException e) {
            LOG.log (Level.WARNING, "Schema validation is disabled");
         }
      } else {
         LOG.log (Level.WARNING, "Schema validation is disabled");
      }
      // do not resolve external entities of loaded documents
      try {
         l_dbf.setFeature ("http://xml.org/sax/features/external-general-entities", false);
         l_dbf.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
         l_dbf.setXIncludeAware (false);
         l_dbf.setExpandEntityReferences (false);
      } catch (ParserConfigurationException | UnsupportedOperationException e) {
         LOG.log (Level.WARNING, "Cannot disable external entities");
      }
      try {
         return l_dbf.newDocumentBuilder ();
      } catch (ParserConfigurationException e) {
         //this should never happen
         throw new RuntimeException ("Cannot create xml DocumentBuilder");
      }
   }

   /**
    * Returns the Document object representing the loaded document
    * 
    * @return Document object
    */
   public Document getDOM ()
   {
      return m_doc;
   }

   /**
    * Returns information about whether the file is written encrypted.
    * 
    * @return whether the file is written encrypted
    */
   public boolean isEncrypted ()
   {
      return m_encrypted;
   }

   /**
    * Sets whether the file is written encrypted. This method must be called before the file is
    * written.
    * 
    * @param encrypted
    *           whether the file is written encrypted
    */
   public void setEncrypted (boolean encrypted)
   {
      m_encrypted = encrypted;
   }

   /**
    * checks the version number in order to enable compatibilities. This method may be overridden to
    * change the logic while emulating the underlying document format for older versions
    * 
    * @throws DocumentFormatException
    *            thrown if an error occurs
    */
   public void checkVersion () throws DocumentFormatException
   {
      // check the version (which is included in each file)
      String l_fileVersion = m_doc.getDocumentElement ().getAttribute ("VersionFile");
      if (!VersionInfo.isVersionValid (getRequiredVersion (), l_fileVersion)) {
         throw new DocumentFormatException ("DOCUMENT_WRONG_VERSION_2");
      }
   }

   /**
    * Streams this MyDocument to a destination stream. After that the destination stream will contain
    * the DOM representation stored in this MyDocument object either in an unencrypted or encrypted
    * format.
    * 
    * @param stream
    *           the destination stream
    * @throws IOException
    *            thrown if an error occurs
    * @throws CryptException
    *            thrown if an error occurs
    */
   public void writeToStream (final OutputStream stream) throws IOException, CryptException
   {

      final MyByteArrayOutputStream l_xmlStream = new MyByteArrayOutputStream ();

      DOMSource l_source = new DOMSource (m_doc);
      StreamResult l_result = new StreamResult (l_xmlStream);
      try {
         synchronized (CryptedDocument.class) {
            ms_transformer.transform (l_source, l_result);
         }
      } catch (TransformerException e) {
         throw new IOException ("Cannot transform DOM to XML.");
      }

      byte[] l_xmlData = l_xmlStream.getInternalBytes ();
      int l_length = l_xmlStream.getActualLength ();

      setCheckSum (l_xmlData, l_length);

      byte[] l_outputData;

      if (m_encrypted) {
         if (l_length > MIN_SIZE_FOR_STREAM_BASED_WRITING) {
            OutputStream l_cryptingStream = Crypt.createCryptingOutputStream (stream);

            for (int i = 0; i < l_length; i = i + BLOCKSIZE) {
               l_cryptingStream
                     .write (l_xmlData, i, Math.min (BLOCKSIZE, l_length - i));
            }

            l_cryptingStream.flush ();
            l_cryptingStream.close ();
         } else {
            l_outputData = Crypt.encrypt (l_xmlStream.toByteArray ());
            stream.write (l_outputData);
         }

      } else {
         l_outputData = l_xmlStream.toByteArray ();
         stream.write (l_outputData);
      }

   }

   /**
    * Loads this MyDocument from a source stream. After returning from this method the MyDocument
    * object will contain a DOM representation with the Version of the document determined by the
    * source format. The returned document does not contain any logical or consistency information,
    * as it only holds the data the way it is formatted in the stream.
    * 
    * @param stream
    *           the source stream
    * @throws IOException
    *            thrown if an error occurs
    * @throws CryptException
    *            thrown if an error occurs
    * @throws DocumentFormatException
    *            thrown if an error occurs
    */
   public void loadFromStream (final InputStream stream) throws IOException, CryptException,
         DocumentFormatException
   {

      byte[] l_fileData = ByteStreams.toByteArray (stream);
      stream.close ();

      if (l_fileData.length < 40) {
         throw new DocumentFormatException ("FILE_TOO_SHORT");
      }

      if (!new String (l_fileData, 0, 40).startsWith ("<?xml version=\"1.0\" encoding=\"UTF-8\"")) {
         l_fileData = Crypt.decrypt (l_fileData);
      }

      if (m_checkChecksum && !verifyChecksum (l_fileData)) {
         throw new DocumentFormatException ("TXT.FILE_CHECKSUM_ERROR");
      }

      final DocumentBuilder l_documentBuilder = createDocumentBuilder (m_schema);
      l_documentBuilder.setErrorHandler (new ErrorHandler ()
         {
            @Override
            public void error (SAXParseException ex)
            {
               LOG.log (Level.WARNING, "Parse-Error: {0}", ex);
            }

            @Override
            public void warning (SAXParseException ex)
            {
               LOG.log (Level.WARNING, "Parse-Warning: {0}", ex);
            }

            @Override
            public void fatalError (SAXParseException ex)
            {
               LOG.log (Level.WARNING, "Parse-FatalError: {0}", ex);
            }
         });
      try {
         m_doc = l_documentBuilder.parse (new ByteArrayInputStream (l_fileData));
      } catch (SAXException e) {
         LOG
               .log (Level.WARNING,
                     "Can't parse Document.\nPossible reason: Document might contain invalid XML characters.");
         try {
            final Reader l_reader = new XMLFilterReader (new InputStreamReader (
                  new ByteArrayInputStream (l_fileData), Charset.forName ("UTF8")));
            m_doc = l_documentBuilder.parse (new InputSource (l_reader));
         } catch (SAXException e1) {
            throw new IOException ("Error parsing XML: ", e);
         }
      }

      // check the version (which is included in each file)
      checkVersion ();
   }

   /**
    * Loads this MyDocument from a decrypted source stream. After returning from this method the
    * MyDocument object will contain a DOM representation with the Version of the document determined
    * by the source format. The returned document does not contain any logical or consistency
    * information, as it only holds the data the way it is formatted in the stream.
    * 
    * @param stream
    *           the source stream
    * @throws IOException
    *            thrown if an error occurs
    * @throws DocumentFormatException
    *            thrown if an error occurs
    */
   public void loadFromDecryptedStream (final InputStream stream) throws IOException,
         DocumentFormatException
   {

      final DocumentBuilder l_documentBuilder = createDocumentBuilder (m_schema);
      l_documentBuilder.setErrorHandler (new ErrorHandler ()
         {
            @Override
            public void error (SAXParseException ex)
            {
               LOG.log (Level.WARNING, "Parse-Error: {0}", ex);
            }

            @Override
            public void warning (SAXParseException ex)
            {
               LOG.log (Level.WARNING, "Parse-Warning: {0}", ex);
            }

            @Override
            public void fatalError (SAXParseException ex)
            {
               LOG.log (Level.WARNING, "Parse-FatalError: {0}", ex);
            }
         });
      final byte[] l_streamData = ByteStreams.toByteArray (stream);
      try {
         m_doc = l_documentBuilder.parse (new ByteArrayInputStream (l_streamData));
      } catch (SAXException e) {
         LOG
               .log (Level.WARNING,
                     "Can't parse Document.\nPossible reason: Document might contain invalid XML characters.");
         try {
            final Reader l_reader = new XMLFilterReader (new InputStreamReader (
                  new ByteArrayInputStream (l_streamData), Charset.forName ("UTF8")));
            m_doc = l_documentBuilder.parse (new InputSource (l_reader));
         } catch (SAXException e1) {
            throw new IOException ("Error parsing XML: ", e);
         }
      }

      // check the version (which is included in each file)
      checkVersion ();
   }

   /**
    * Gets a stream with decrypted content for this CryptedDocument object from a source stream. This
    * method also performs the checksum check and throws an exception if the check fails. The source
    * stream must contain decrypted or encrypted content of the subclasses of CryptedDocument class.
    * 
    * @param stream
    *           the source stream
    * @return stream with decrypted content for further use
    * @throws IOException
    *            thrown if an error occurs
    * @throws CryptException
    *            thrown if an error occurs
    * @throws DocumentFormatException
    *            thrown if an error occurs
    */
   public InputStream getDecryptedStream (final InputStream stream) throws IOException,
         CryptException, DocumentFormatException
   {
      byte[] l_fileData = ByteStreams.toByteArray (stream);
      stream.close ();

      if (l_fileData.length < 40) {
         throw new DocumentFormatException ("TXT.FILE_TOO_SHORT");
      }

      if (!new String (l_fileData, 0, 40).startsWith ("<?xml version=\"1.0\" encoding=\"UTF-8\"")) {
         l_fileData = Crypt.decrypt (l_fileData);
      }

      if (m_checkChecksum && !verifyChecksum (l_fileData)) {
         throw new DocumentFormatException ("TXT.FILE_CHECKSUM_ERROR");
      }

      return new ByteArrayInputStream (l_fileData);
   }

   private boolean verifyChecksum (byte[] xmlBytes)
   {
      boolean result = false;
      final CRC32 l_checkSum = new CRC32 ();
      final String l_xmlString = new String (xmlBytes);
      int l_index = l_xmlString.indexOf ("CheckSum");
      if (l_index != -1) {
         l_index = l_index + "CheckSum".length () + 2;
         final String l_chkSum = l_xmlString.substring (l_index, l_index + 19);

         final long l_documentChkSum;
         try {
            l_documentChkSum = Long.parseLong (l_chkSum);
         } catch (NumberFormatException e) {
            return result;
         }

         for (int i = l_index; i < l_index + 19; i++) {
            xmlBytes [i] = '0';
         }
         l_checkSum.update (xmlBytes);
         final long l_calculatedChkSum = l_checkSum.getValue ();
         for (int j = 0; j < 19; j++) {
            xmlBytes [j + l_index] = (byte) l_chkSum.charAt (j);
         }
         if (l_documentChkSum == l_calculatedChkSum) {
            result = true;
         }
      }
      return result;
   }

   private boolean setCheckSum (byte[] xmlBytes, int length)
   {
      boolean result = false;
      final CRC32 l_checkSum = new CRC32 ();
      final int l_index = findSequence (xmlBytes, "CheckSum".getBytes ());
      if (l_index != -1) {
         int i;
         for (i = l_index + "CheckSum".length () + 2; i < l_index + "CheckSum".length () + 2 + 19; i++) {
            xmlBytes [i] = '0';
         }
         l_checkSum.update (xmlBytes, 0, length);
         final long l_crc32CheckSum = l_checkSum.getValue ();
         final String l_checkString = String.valueOf (l_crc32CheckSum);
         for (i = l_checkString.length (); i > 0; i--) {
            xmlBytes [l_index
                  + "CheckSum".length () + 2 + 19
                  - i] = (byte) l_checkString.charAt (l_checkString.length () - i);
         }
         result = true;
      }
      return result;
   }

   private final int findSequence (byte[] array, byte[] sequence)
   {
      int l_ptr = 0;
      int i;
      while (l_ptr < array.length - sequence.length) {
         for (i = 0; i < sequence.length; i++) {
            if (array [l_ptr + i] != sequence [i]) {
               break;
            }
         }
         if (i == sequence.length) {
            return l_ptr;
         }
         l_ptr++;
      }
      return -1;
   }

   /*
    * ============================================================================================
    * 
    * Inner classes.
    * 
    * ============================================================================================
    */
   /**
    * This class is used to filter characters which are not valid XML characters, like control
    * characters and the halves of 4 byte characters, as they are not accepted by the SAX Parser.
    */
   static final class XMLFilterReader extends FilterReader
   {

      protected XMLFilterReader (Reader in)
      {
         super (in);
      }

      /**
       * Reads a single character.
       * 
       * @throws IOException
       *            thrown if an error occurs
       */
      @Override
      public int read () throws IOException
      {
         int c;
         do {
            c = super.read ();
         } while (c != -1 && !isValidXMLCharacter (c));
         return c;
      }

      /**
       * Reads characters into a portion of an array.
       * 
       * @throws IOException
       *            thrown if an error occurs
       */
      @Override
      public int read (char[] cbuf, int off, int len) throws IOException
      {
         int l_ret = -1;
         final char[] l_internalBuf = new char[len];
         int l_originalLen = super.read (l_internalBuf, 0, len);

         // only if there are still characters to be read
         if (l_originalLen != -1) {
            l_ret = 0;
            for (int i = 0; i < l_originalLen; i++) {
               if (isValidXMLCharacter (l_internalBuf [i])) {
                  cbuf [off + l_ret] = l_internalBuf [i];
                  l_ret++;
               }
            }
         }
         return l_ret;
      }


      /**
       * Checks if a character is a valid XML 1.0 character.
       * 
       * @param c
       *           the character to be checked.
       * @return true if the character is a valid XML character.
       */
      private boolean isValidXMLCharacter (int c)
      {
         return c == 0x9 || c == 0xA || c == 0xD || c >= 0x20 && c <= 0xD7FF || c >= 0xE000
               && c <= 0xFFFD || c >= 0x10000 && c <= 0x10FFFF;
      }
   } /* Inner class XMLFilterReader. */

   /*
    * ============================================================================================
    * 
    * Protected methods.
    * 
    * ============================================================================================
    */
   /**
    * Sets the version required.
    * 
    * @param requiredVersion
    *           the version required.
    */
   protected void setRequiredVersion (String requiredVersion)
   {
      m_requiredVersion = requiredVersion;
   }

   /**
    * This methode return the version required.
    * 
    * @return the version required.
    */
   protected String getRequiredVersion ()
   {
      return m_requiredVersion;
   }

   /**
    * ByteArrayOutputStream that gives access to its internal buffer and byte count.
    */
   private static class MyByteArrayOutputStream extends ByteArrayOutputStream
   {
      public byte [] getInternalBytes ()
      {
         return buf;
      }

      public int getActualLength ()
      {
         return count;
      }

      @Override
      @SuppressWarnings ("common-java:DuplicatedBlocks")
      public synchronized void write (int b)
      {
         int l_newcount = count + 1;
         if (l_newcount > buf.length) {
            //realy need binary compatible autogrow
            buf = Arrays.copyOf (buf, Math.max (buf.length + 1000 * 1024, l_newcount));
         }
         buf [count] = (byte) b;
         count = l_newcount;
      }

      @Override
      @SuppressWarnings ("common-java:DuplicatedBlocks")
      public synchronized void write (byte b [], int off, int len)
      {
         if ((off < 0) || (off > b.length) || (len < 0) || ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException ();
         } else if (len == 0) {
            return;
         }
         int l_newcount = count + len;
         if (l_newcount > buf.length) {
            //realy need binary compatible autogrow
            buf = Arrays.copyOf (buf, Math.max (buf.length + 1000 * 1024, l_newcount));
         }
         System.arraycopy (b, off, buf, count, len);
         count = l_newcount;
      }
   }
}
