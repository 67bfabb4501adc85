package de.galrivio.sopas.typesystem.definition;

import java.util.List;

/**
 * A bit field type of one or more whole bytes.
 */
public interface IAbstractXByteType extends IBasicTypeElement {

   List<IXByteElement> getElements();

}
