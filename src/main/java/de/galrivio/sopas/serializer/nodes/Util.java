/*
 * Unwraps nested delegators, such as read-only views, down to the innermost node that is not a
 * delegator.
 */
package de.galrivio.sopas.serializer.nodes;

import de.galrivio.sopas.device.api.IDANode;

final class Util {

	private Util() {
	}

	static IDANode resolveDelegate(IDANode node) {
		if (node instanceof IDelegator) {
			IInternalNode l_delegate = ((IDelegator) node).getDelegate();
			node = resolveDelegate(l_delegate);
		}
		return node;
	}

}
