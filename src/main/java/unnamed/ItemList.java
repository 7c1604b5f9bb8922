package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * A base class for nodes containing other nodes.
 */
public class ItemList {

	/**
	 * items and types are created together on first insert. types holds one char per item, at the
	 * same index as the item.
	 */
	private Vector items;
	private StringBuffer types;

	/**
	 * Appends a new child of the given type to this node.
	 *
	 * @param type 	Child type (2 for an element, otherwise text).
	 * @param obj 	Child element.
	 */
	public final void insertItem(int type, Object obj) {
		// New children are always appended at the end.
		int ix = size();
		Object o = obj;

		// A null child is rejected before any storage is created.
		if (o == null) throw new NullPointerException();

		if (items == null) {
			items = new Vector();
			types = new StringBuffer();
		}

		if (type == 2) {
			if (!(o instanceof XmlElement)) throw new RuntimeException("Element obj expected)");

			((XmlElement) o).setParent(this);
		}
		else if (!(o instanceof String)) throw new RuntimeException("String expected");

		items.insertElementAt(o, ix);
		types.insert(ix, (char) type);
	}

	public XmlElement createNode(String namespace, String name) {
		XmlElement retVal = new XmlElement();
		retVal.namespace = namespace == null ? "" : namespace;
		retVal.name = name;
		return retVal;
	}

	/**
	 * Returns items count.
	 */
	public final int size() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Reads children until an end event, type 1 or 3. A child element consumes its own content
	 * through its own parse call before this loop continues.
	 */
	public void parse(XmlParser parser) throws IOException, ParseException {
		boolean finished = false;

		do {
			int type = parser.next();
			switch (type) {
				case 2: // element start: add a child and let it parse its content
					final XmlElement child = createNode(parser.getNamespace(), parser.getPrefix());

					insertItem(2, child);
					child.parse(parser);
					break;
				case 1:
				case 3: // end of this node's content
					finished = true;
					break;
				default:
					// Type 6 with text is stored as type 4
					if (parser.getName() != null) insertItem(type == 6 ? 4 : type, parser.getName());
					else if (type == 6 && parser.getPrefix() != null) insertItem(6, parser.getPrefix());
					parser.nextToken();
			}
		}
		while (!finished);
	}
}
