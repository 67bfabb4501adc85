/*
 * Holds the Hiperface-specific settings, adding a USB baud rate to the shared Settings base, and
 * maps them to and from XML through JAXB. Instances come either from create, which unmarshals an
 * XML stream with a context built once and then reused, or from the nested Builder, which fills a
 * fresh instance field by field. Running main writes the matching XML schema to disk.
 */
package de.galrivio.sopas.scl.hiperface;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;

import de.galrivio.hiperface.usbbox.common.UsbBaudRate;
import de.galrivio.sopas.scl.Settings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

@XmlRootElement(name = "HiperfaceSettings")
public class HiperfaceSettings extends Settings
{

	/**
	 * Created on the first getContext call and returned unchanged on every later call, so
	 * unmarshalling and schema generation share one context.
	 */
	private static JAXBContext ms_context = null;

	@XmlAttribute(name = "baudRate", required = false)
	public UsbBaudRate m_baudRate = UsbBaudRate.NONE;

	protected HiperfaceSettings()
	{
		super();

	}

@Override
	public HiperfaceSettings toHiperfaceVariant()
	{
		return this;
	}

	@Override
	public boolean isHiperfaceVariant()
	{
		return true;
	}

	public UsbBaudRate getBaudRate()
	{
		return m_baudRate;
	}

	private static JAXBContext getContext() throws JAXBException
	{
		if ( ms_context == null )
		{
			ms_context = JAXBContext.newInstance( HiperfaceSettings.class );
		}

		return ms_context;
	}

	public static HiperfaceSettings create( final InputStream in ) throws JAXBException
	{
		final JAXBContext l_context = getContext();

		final Unmarshaller l_unmarchaller = l_context.createUnmarshaller();

		// The unmarshalled object is cast to this class, so the stream's root element is expected
		// to be HiperfaceSettings.
		return (HiperfaceSettings)l_unmarchaller.unmarshal( in );
	}

	private static void createSchema() throws IOException, JAXBException
	{
		getContext().generateSchema( new SchemaOutputResolver()
		{

			@Override
			public Result createOutput( final String namespaceUri, final String suggestedFileName )
					throws IOException
			{
				// The suggested file name and namespace are ignored; the schema always goes to
				// HiperfaceSettings.xsd in the current working directory.
				return new StreamResult( new File( ".", "HiperfaceSettings.xsd" ) ); 
			}

		} );
	}

	public static void main( final String[] args ) throws IOException, JAXBException
	{
		createSchema();
	}

	public static final class Builder extends Settings.Builder<Builder, HiperfaceSettings>
	{
		public Builder()
		{
			super( new HiperfaceSettings() );
		}

		public Builder baudRate( final UsbBaudRate baudRate )
		{
			// Writes straight into the instance under construction; a null argument is stored as
			// given.
			getProduct().m_baudRate = baudRate;

			return this;
		}

	}

}
