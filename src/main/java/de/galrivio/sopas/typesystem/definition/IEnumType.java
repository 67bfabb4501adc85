/*
 * Enum type: its named choices and the integer value chosen by default.
 */
package de.galrivio.sopas.typesystem.definition;

import java.util.List;

public interface IEnumType {

   List<IChoiceType> getChoices();

   int getDefaultValue();

}
