package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.typesystem.definition.IFileType;
import de.galrivio.sopas.udd.jaxb.cid.TFile;

/**
 * Presents a JAXB TFile through the IFileType interface. IFileType has no full name, so the
 * "block.group.name" path the factory passes in is not kept.
 */
final class FileAdapter extends TypeSystemBase implements IFileType
{
	private final TFile m_jaxbType;

	FileAdapter(final TFile jaxbType, final String fullName, final AdapterFactory factory)
	{
		super(factory);
		m_jaxbType = jaxbType;
	}

	@Override
	public String getName()
	{
		return m_jaxbType.getName();
	}

	@Override
	public String getFileName()
	{
		return m_jaxbType.getFileName();
	}

	/**
	 * An absent WriteAccessRef reads as Run; access rights that Util.valueOf does not map give -1.
	 */
	@Override
	public int getWriteAccessRef()
	{
		return Util.valueOf(m_jaxbType.getWriteAccessRef());
	}
}
