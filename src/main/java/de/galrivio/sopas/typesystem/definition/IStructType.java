package de.galrivio.sopas.typesystem.definition;

import java.util.List;

/**
 * Type element with an ordered list of member elements.
 */
public interface IStructType extends ITypeElement {

   List<ITypeElement> getElements();

}
