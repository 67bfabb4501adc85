package de.galrivio.sopas.device.apiimpl;

import de.galrivio.sopas.device.api.IDAChoice;
import de.galrivio.sopas.device.api.IDAEnum;

/**
 * The choices of an enum node. The choices are set after construction, because each choice refers
 * back to its enum.
 */
public final class DAEnum implements IDAEnum {

	private DAChoice[] m_choices = new DAChoice[0];

	public void setChoices(final DAChoice[] choices) {
		m_choices = choices.clone();
	}

	@Override
	public IDAChoice getChoice(final int value) {
		for (final DAChoice l_choice : m_choices) {
			if (l_choice.getValue() == value) {
				return l_choice;
			}
		}
		return null;
	}

	@Override
	public IDAChoice getChoice(final String label) {
		for (final DAChoice l_choice : m_choices) {
			if (l_choice.getLabel().equals(label)) {
				return l_choice;
			}
		}
		return null;
	}
}
