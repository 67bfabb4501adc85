package de.galrivio.sopas.typesystem.definition;

import java.util.List;

/**
 * A bit field type sent as one integer (SCont 8, Cont 16, DCont 32, LCont 64 bits).
 */
public interface IXContType extends IBasicTypeElement {

   List<IXByteElement> getElements();

}
