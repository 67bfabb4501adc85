/*
 * Groups named child nodes in insertion order and resolves paths through them. setChildren
 * rebuilds the map from nodes that already name this struct as their parent. getChild takes one
 * path segment at a time and hands the rest of the path to the matching child. clone copies every
 * child and sets the new struct as each copy's parent.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDANode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

final class StructNode extends NodeAdapter {
	private LinkedHashMap<String,IInternalNode> m_elements = new LinkedHashMap<String,IInternalNode>();

	StructNode() {
	}
	
	StructNode(IInternalNode parent, String name) {
		super(parent, name);
	}

	public boolean isStruct() {
		return true;
	}

	void setChildren(IInternalNode[] children) {
		// Earlier children are dropped first. If a check fails partway, the children put before it
		// stay in the map. A duplicate name replaces the earlier node but keeps its original
		// position.
		m_elements.clear();
		for (int i = 0; i < children.length; i++) {
			if (children[i].getParent() != this) {
				throw new IllegalArgumentException("Element's parent must be this Node");
			}
			m_elements.put(children[i].getName(), children[i]);
		}
	}

	public List<IDANode> getChildren() {
		// Returns a copy, so callers cannot change the map through the list.
		return new ArrayList<IDANode>(m_elements.values());
	}

	public IDANode getChild(String[] path) throws DAInvalidPathException, DAInvalidTypeException {
		if (path.length < 1) {
			throw new DAInvalidPathException();
		} else {
			IDANode l_child = m_elements.get(path[0]);
			if (l_child == null) {
				throw new DAInvalidPathException("Invalid path: " + Arrays.toString(path));
			} else {
				// For {"a","b"}, "a" is looked up here, and that child is then asked for {"b"}.
				if (path.length != 1) {
					String[] l_subPath = new String[path.length - 1];
					System.arraycopy(path, 1, l_subPath, 0, l_subPath.length);
					l_child = l_child.getChild(l_subPath);
				}
			}
			return l_child;
		}
	}

	public IDANode getChild(String path) throws DAInvalidPathException, DAInvalidTypeException {
		return getChild(resolvePath(path));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object clone() {
		StructNode l_ret = (StructNode) super.clone();
		// The shallow map clone still shares the children. The loop replaces each one with a
		// re-parented copy. Putting an existing key changes no structure, so the key iterator
		// stays valid.
		l_ret.m_elements = (LinkedHashMap) m_elements.clone();
		Iterator<?> it = l_ret.m_elements.keySet().iterator();
		while (it.hasNext()) {
			String l_key = (String) it.next();
			IInternalNode l_newElement = (IInternalNode) l_ret.m_elements.get(l_key).clone();
			l_newElement.setParent(l_ret);
			l_ret.m_elements.put(l_key, l_newElement);
		}
		return l_ret;
	}

}
