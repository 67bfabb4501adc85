/*
 * Parses a test CID XML resource with JaxbDescriptionParser and checks the single
 * IDeviceDescription it yields. The checks cover identity, the variable list, indices, access
 * levels, range and default, enum choices, XByte members, vector elements, a method, an event and
 * a file. Another test looks up a name shaped like a vector element that the CID does not define.
 * A third encrypts the resource through Crypt into a temporary file, to show that the second
 * argument of parseFromCID turns decryption on.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.typesystem.definition.IAbstractXByteType;
import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IEnumType;
import de.galrivio.sopas.typesystem.definition.IIntXType;
import de.galrivio.sopas.typesystem.definition.IMethodInType;
import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.definition.IUIntXType;
import de.galrivio.sopas.typesystem.definition.IVariableType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JaxbDescriptionParserTest
{
	/**
	 * The resource is resolved relative to this class's package.
	 */
	private static final URL CID = JaxbDescriptionParserTest.class.getResource("TestDevice.cid.xml");

	/**
	 * TemporaryFolder gives each test a new directory and deletes it when the test ends.
	 */
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void cidBecomesDeviceDescription() throws IOException
	{
		// false reads the resource as plain, unencrypted XML.
		final List<IDeviceDescription> l_descriptions = new JaxbDescriptionParser().parseFromCID(CID, false);
		assertEquals(1, l_descriptions.size());
		final IDeviceDescription l_description = l_descriptions.get(0);
		assertEquals("TestSensor", l_description.getDeviceIdent().getName());
		assertEquals("V1.0", l_description.getDeviceIdent().getVersion());
		// a vector variable is listed per element
		assertArrayEquals(new Object[] {"DeviceIdent", "Speed", "Mode", "Status", "Gain_0000", "Gain_0001"},
				l_description.listVariables().toArray());

		final IVariableType l_speed = l_description.getVariable("Speed");
		// 0x10 is index 16.
		assertEquals(0x10, l_speed.getVariableIndex());
		assertEquals(DAUserLevel.SERVICE.intValue(), l_speed.getWriteAccessRef());
		final INumberType l_speedType = (INumberType) l_speed.getType().toBasicType().getType();
		assertEquals(1000, l_speedType.getMaxValue().intValue());
		assertEquals(100, l_speedType.getDefaultValue().intValue());

		// user type enum: choices without PreAllocation count on from the previous one
		final IVariableType l_mode = l_description.getVariable("Mode");
		assertEquals(IVariableType.RWDirection.OUTPUT, l_mode.getRWDirection());
		assertEquals(IVariableType.EventType.UNRELIABLE_EVENT, l_mode.getProvideEvent());
		assertEquals(3, l_mode.getEventIndex());
		final IEnumType l_modeType = (IEnumType) l_mode.getType().toBasicType().getType();
		final List<IChoiceType> l_choices = l_modeType.getChoices();
		assertEquals("Manual", l_choices.get(2).getName());
		// The third choice, Manual, has the value 6, so choice values are not list positions.
		assertEquals(6, l_choices.get(2).getValue());
		assertEquals(5, l_modeType.getDefaultValue());

		// XByte members keep their element names, which tell IntX from UIntX
		final IAbstractXByteType l_status = (IAbstractXByteType) l_description.getVariable("Status").getType()
				.toBasicType().getType();
		assertEquals("Ready", l_status.getElements().get(0).getName());
		// The class of each element tells an unsigned member from a signed one.
		assertTrue(l_status.getElements().get(1) instanceof IUIntXType);
		assertTrue(l_status.getElements().get(2) instanceof IIntXType);

		// Each vector element is a variable of its own, with the element name and its own index.
		// The base name "Gain" alone is not found.
		final IVariableType l_gain = l_description.getVariable("Gain_0001");
		assertEquals("Gain_0001", l_gain.getName());
		assertEquals(21, l_gain.getVariableIndex());
		assertNull(l_description.getVariable("Gain"));

		final IMethodInType l_run = l_description.getMethod("Run");
		assertEquals(2, l_run.getMethodIndex());
		assertEquals(DAUserLevel.MAINTENANCE.intValue(), l_run.getInvocationAccessRef());
		// The method's parameter and return value are both structs reached through getStruct.
		assertEquals("Repeat", l_run.getParameter().getStruct().getElements().get(0).getName());
		assertEquals("Ok", l_run.getReturnValue().getStruct().getElements().get(0).getName());
		assertEquals(7, l_description.getEvent("Alarm").getEventIndex());
		assertEquals("config.bin", l_description.getFile("Config").getFileName());
	}

	@Test
	public void unknownNameWithAFourLetterSuffixIsNotFound() throws IOException
	{
		// The suffix "Mode" is not a number, so no element of "Gain" matches. The lookup returns
		// null instead of throwing.
		assertNull(new JaxbDescriptionParser().parseFromCID(CID, false).get(0).getVariable("Gain_Mode"));
	}

	@Test
	public void encryptedCidIsDecryptedWhenAskedTo() throws Exception
	{
		final File l_encrypted = m_folder.newFile("TestDevice.cid");
		final InputStream l_in = CID.openStream();
		// Plain bytes written into this stream reach the file encrypted.
		final OutputStream l_out = Crypt.createCryptingOutputStream(new FileOutputStream(l_encrypted));
		final byte[] l_buffer = new byte[1024];
		int l_read;
		// Copies in 1024-byte chunks until read returns -1. Only l_read bytes are written each
		// time, because the last chunk is usually short.
		while ((l_read = l_in.read(l_buffer)) != -1)
		{
			l_out.write(l_buffer, 0, l_read);
		}
		// Both streams are closed before parsing, so the file holds all the output.
		l_in.close();
		l_out.close();
		final URL l_url = l_encrypted.toURI().toURL();

		// true makes the parser decrypt before reading the XML.
		final IDeviceDescription l_description = new JaxbDescriptionParser().parseFromCID(l_url, true).get(0);
		assertEquals("TestSensor", l_description.getDeviceIdent().getName());
		try
		{
			// Parsing as plain XML must throw IOException. If it succeeds, the AssertionError is
			// not an IOException, so it escapes the catch and fails the test.
			new JaxbDescriptionParser().parseFromCID(l_url, false);
			throw new AssertionError("an encrypted CID read as plain XML must fail");
		}
		catch (IOException e)
		{
			// expected
		}
	}
}
