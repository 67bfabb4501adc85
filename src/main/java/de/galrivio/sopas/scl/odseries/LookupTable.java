/*
 * Answers standard SOPAS variables and methods from two fixed maps keyed by item name, built once
 * when the class loads and then unmodifiable. Variables map to canned reply data, and methods map
 * to handler objects. Lookups use only the identifier's name and require an exact match.
 */
package de.galrivio.sopas.scl.odseries;

import de.galrivio.odseries.IStandardMethod;
import de.galrivio.sopas.communication.sync.napi4.ItemIdentifier;
import de.galrivio.sopas.utils.ByteBuffer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Mapping of variables and (standard) methods.
 *
 */
public final class LookupTable implements ILookupTable {

	private static final Map<String, ByteBuffer> STANDARD_VARIABLES;
	private static final Map<String, IStandardMethod> STANDARD_METHODS;

	static {
		HashMap<String, ByteBuffer> l_standardVariables = new HashMap<String, ByteBuffer>();
		// Values are the text of the reply, turned into bytes by toBuffer.
		l_standardVariables.put("DeviceIdent", toBuffer("\"ODPrecision\" \"1.0.0.0\""));
		l_standardVariables.put("SOPASVersion", toBuffer("2 22 333"));
		l_standardVariables.put("SerialNumber", toBuffer("\"\""));
		l_standardVariables.put("FirmwareVersion", toBuffer("\"\""));
		l_standardVariables.put("SopasInfo", toBuffer("False False False False SegSize4 False False False False noSubDevices False False False False False False"));  // 16x
		l_standardVariables.put("CIDChecksum", toBuffer("0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0"));  // 16x
		STANDARD_VARIABLES = Collections.unmodifiableMap(l_standardVariables);

		HashMap<String, IStandardMethod> l_standardMethods = new HashMap<String, IStandardMethod>();
		l_standardMethods.put("SetAccessMode", new MthSetAccessMode());
		l_standardMethods.put("Run", new MthRun());

		// CheckPassword and SetAccessLevel get the SetAccessMode handler, each as its own
		// instance.
		l_standardMethods.put("CheckPassword", new MthSetAccessMode());
		l_standardMethods.put("SetAccessLevel", new MthSetAccessMode());

		STANDARD_METHODS = Collections.unmodifiableMap(l_standardMethods);
	}

	/**
	 * String.getBytes() uses the platform default charset.
	 */
	private static ByteBuffer toBuffer(String s) {
		return new ByteBuffer().append(s.getBytes());
	}

	@Override
	public boolean isStandardVariable(ItemIdentifier variableIdentifier) {
		return STANDARD_VARIABLES.keySet().contains(variableIdentifier.getName());
	}

	@Override
	public ByteBuffer getStandardVariable(ItemIdentifier variableIdentifier) {
		ByteBuffer l_ret = STANDARD_VARIABLES.get(variableIdentifier.getName());
		// Returns a new buffer with the stored value appended, or null for an unknown name.
		return l_ret != null ? new ByteBuffer().append(l_ret) : null;
	}

	@Override
	public boolean isStandardMethod(ItemIdentifier methodIdentifier) {
		return STANDARD_METHODS.keySet().contains(methodIdentifier.getName());
	}

	@Override
	public IStandardMethod getStandardMethod(ItemIdentifier methodIdentifier) {
		return STANDARD_METHODS.get(methodIdentifier.getName());
	}
}
