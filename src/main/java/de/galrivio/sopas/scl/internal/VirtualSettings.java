package de.galrivio.sopas.scl.internal;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.Marshaller;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlRootElement;

import de.galrivio.sopas.scl.Settings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * Class for JAXB binding of data directory
 */
@XmlRootElement(name = "VirtualSettings")
public class VirtualSettings extends Settings {
   
   /** Lazily created JAXB context. */
   private static JAXBContext ms_context = null;

   /**
    * Built on first use and then shared by create, generateXml and createSchema; it binds
    * VirtualSettings only.
    */
   private static JAXBContext getContext() throws JAXBException {
      if (ms_context == null) {
         ms_context = JAXBContext.newInstance(VirtualSettings.class);
      }
      return ms_context;
   }

   /**
    * Creates object containing data uncharchived from Sensor File
    * 
    * @param in
    *            InputStream from Sensor File
    * @return VirtualSettings read from the stream
    * @throws JAXBException
    */
   public static VirtualSettings create(InputStream in) throws JAXBException {
      
      JAXBContext l_context = VirtualSettings.getContext();
      Unmarshaller l_unmarchaller = l_context.createUnmarshaller();
      // The root element must unmarshal to VirtualSettings; any other type makes this cast throw
      // ClassCastException.
      return (VirtualSettings) l_unmarchaller.unmarshal(in);
   }
   
   /**
    * Generates xml representation of given VirtualSettings-object
    * 
    * @param virtualSettings VirtualSettings to be marshalled
    * @return xml representation of given VirtualSettings
    * @throws JAXBException
    */
   public static File generateXml(VirtualSettings virtualSettings) throws JAXBException {
      
      JAXBContext l_context = VirtualSettings.getContext();
      Marshaller l_marshaller = l_context.createMarshaller();
      
      // Fixed name relative to the working directory, so every call writes the same file and
      // replaces earlier output.
      File l_xml = new File("marshalled_virtualController.xml");
      l_marshaller.marshal(virtualSettings, l_xml);
      
      return l_xml;
      
   }
   
   private static void createSchema() throws IOException, JAXBException {
      JAXBContext l_context = VirtualSettings.getContext();
      
      l_context.generateSchema(new SchemaOutputResolver() {
         
         @Override
         public Result createOutput(String namespaceUri, String suggestedFileName)
            throws IOException {
            
            // Ignores the namespace and the suggested name; the schema always goes to
            // VirtualSettings.xsd in the working directory.
            return new StreamResult(new File(".", "VirtualSettings.xsd"));
         }
      });
   }
   
   public static void main(String[] args) throws IOException, JAXBException {
      createSchema();
      
   }
   
   @Override
   public String toString() {
      // Constant text; no settings content is included.
      return "VirtualSettings";
   }
}
