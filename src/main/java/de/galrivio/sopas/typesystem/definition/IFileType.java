/*
 * Named file with its file name and a write access reference.
 */
package de.galrivio.sopas.typesystem.definition;

public interface IFileType {

   String getName();

   String getFileName();

   int getWriteAccessRef();

}
