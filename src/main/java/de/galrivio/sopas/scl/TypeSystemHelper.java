package de.galrivio.sopas.scl;

import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.definition.IArrayType;
import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Utility class to support COLA-B encoding and decoding of {@link IDANode} trees.
 */
public class TypeSystemHelper {

	/**
	 * Walks a slash-separated path through the type tree. For example, "a/b" selects struct
	 * element "a" and then "b" inside it. An array consumes the head segment without matching it
	 * and passes only the tail to its child type. A null or empty path returns the type itself.
	 */
	private static Object getSopasTypeElement(ITypeElement type, String path)
	{
		Object l_result = null;

		if(null==path || path.isEmpty()){
			return type;
		}

		String l_tail = null;
		String l_head;
        int i = path.indexOf("/");
        if(i==-1){
            l_head = path;
        }else{
            l_head = path.substring(0,i);
            l_tail = path.substring(i+1);
        }

		// A basic type ends the walk, and any remaining segments are ignored.
		if(type instanceof IBasicTypeType)
		{
			l_result = type;
		}
		else if(type instanceof IArrayType)
		{
			IArrayType l_arrayType = (IArrayType)type;
			ITypeElement l_childType = l_arrayType.getChildType();

			l_result = getSopasTypeElement(l_childType,l_tail);
		}
		else if(type instanceof IStructType){
			IStructType l_structType = (IStructType)type;
			ITypeElement l_elementTypeElement = null;
			for(ITypeElement l_element : l_structType.getElements())
			{
				if(l_element.getName().equals(l_head)){
					l_elementTypeElement = l_element;
					break;
				}
			}

			// If no struct element has that name, null is passed down and the final result is
			// null. A type that is not basic, array or struct also yields null.
			l_result = getSopasTypeElement(l_elementTypeElement,l_tail);
		}

		return l_result;
	}

	/**
	 * Serializes the value of the given tree of {@link IDANode} and returns a byte array containing
	 * the COLA-B encoded result.
	 *
	 * @param node
	 *        Value to be written to byte array in COLA-B encoding .
	 * @param typeElement
	 *
	 * @param byteOrder
	 *
	 * @param path
	 *
	 * @return COLA-B encoded byte array
	 *
	 * @throws DAInvalidTypeException
	 * @throws DAInvalidPathException
	 * @throws SerializerException
	 *         In case of serialzer error
	 *
	 * @see #deserializeFromColaB(byte[], IDANode,ITypeElement, ByteOrder, String)
	 */
	public static byte[] serializeToColaB(IDANode node, ITypeElement typeElement, ByteOrder byteOrder, String path) throws DAInvalidPathException, DAInvalidTypeException, SerializerException
	{

		if(path!=null&&!path.isEmpty()){
			Object l_typeElementObject = getSopasTypeElement(typeElement, path);
			// The type element is replaced only when the path resolved to one; otherwise the
			// original type element is kept.
			if(l_typeElementObject instanceof ITypeElement){
				typeElement=(ITypeElement)l_typeElementObject;
			}
			node=node.getChild(path);
		}

		TransformerFactory l_tranformerFactory = new TransformerFactory();
		IByteArrayTransformer l_byteArrayTransformer;
		// LITTLE_ENDIAN selects the little-endian COLA-B transformer; any other byte order gets
		// the default COLA-B transformer.
		if(byteOrder.equals(ByteOrder.LITTLE_ENDIAN)){
			l_byteArrayTransformer=l_tranformerFactory.createLittleEndianColaBTransformer();
		}else{
			l_byteArrayTransformer=l_tranformerFactory.createColaBTransformer();
		}
		ISerializer l_serializer = new Serializer(l_byteArrayTransformer);
		ByteBuffer l_byteBuffer = new ByteBuffer();
		l_serializer.serialize(node, l_byteBuffer, typeElement);

		// Copies exactly the serialized bytes, so the array length equals the encoded size.
		byte[] l_result = new byte[l_byteBuffer.getSize()];
		l_byteBuffer.copyInto(l_result,0,0,l_byteBuffer.getSize());

		return l_result;
	}


	/**
	 *
	 * Deserializes the given byte array which is assumed to be COLA-B encoded and stores the result
	 * in a given tree of {@link IDANode}.
	 *
	 * @param byteArray
	 *        byte array in COLA-B encoded assigned to struct to serialize
	 *
	 * @param node
	 *        Value to be writen to byte array in COLA-B encoding
	 *
     * @param typeElement
	 *
     * @param byteOrder
	 *
	 * @param path
	 *
	 * @return IDANode that was deserialized
	 *
	 * @throws SerializerException
	 * @throws DAInvalidPathException
	 * @throws DAInvalidTypeException
	 *
	 * @see #serializeToColaB(IDANode,ITypeElement, ByteOrder, String)
	 */
	public static IDANode deserializeFromColaB(byte[] byteArray, IDANode node,ITypeElement typeElement,ByteOrder byteOrder, String path) throws SerializerException, DAInvalidPathException, DAInvalidTypeException
	{
		// Path handling matches serializeToColaB, so both directions address the same sub-element.
		if(path!=null&&!path.isEmpty()){
			Object l_typeElementObject = getSopasTypeElement(typeElement, path);
			if(l_typeElementObject instanceof ITypeElement){
				typeElement=(ITypeElement)l_typeElementObject;
			}
			node=node.getChild(path);
		}

		TransformerFactory l_tranformerFactory = new TransformerFactory();
		IByteArrayTransformer l_byteArrayTransformer;
		if(byteOrder.equals(ByteOrder.LITTLE_ENDIAN)){
			l_byteArrayTransformer=l_tranformerFactory.createLittleEndianColaBTransformer();
		}else{
			l_byteArrayTransformer=l_tranformerFactory.createColaBTransformer();
		}
		ISerializer l_serializer = new Serializer(l_byteArrayTransformer);
		ByteBuffer l_byteBuffer = new ByteBuffer();
		l_byteBuffer.append(byteArray);

		l_serializer.deserialize(l_byteBuffer, node, typeElement);

		// Returns the node that was passed in, or its child at path, rather than a new tree.
		return node;
	}
}
