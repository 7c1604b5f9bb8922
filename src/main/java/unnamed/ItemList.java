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
	 * @param type 	Child type (START_TAG for an element, otherwise text).
	 * @param obj 	Child element.
	 */
	public final void insertItem(int type, Object obj) {
		// New children are always appended at the end.
		int ix = size();

		// A null child is rejected before any storage is created.
		if (obj == null) throw new NullPointerException();

		if (items == null) {
			items = new Vector();
			types = new StringBuffer();
		}

		if (type == XmlParser.START_TAG) {
			if (!(obj instanceof XmlElement)) throw new RuntimeException("Element obj expected)");

			((XmlElement) obj).setParent(this);
		}
		else if (!(obj instanceof String)) throw new RuntimeException("String expected");

		items.insertElementAt(obj, ix);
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
	 * Reads children until an end event, END_DOCUMENT or END_TAG. A child element consumes its own
	 * content through its own parse call before this loop continues.
	 */
	public void parse(XmlParser parser) throws IOException, ParseException {
		boolean finished = false;

		do {
			int type = parser.getEventType();
			switch (type) {
				case XmlParser.START_TAG: // element start: add a child and let it parse its content
					final XmlElement child = createNode(parser.getNamespace(), parser.getName());

					insertItem(XmlParser.START_TAG, child);
					child.parse(parser);
					break;
				case XmlParser.END_DOCUMENT:
				case XmlParser.END_TAG: // end of this node's content
					finished = true;
					break;
				default:
					// An entity reference with text is stored as text
					if (parser.getText() != null)
						insertItem(type == XmlParser.ENTITY_REF ? XmlParser.TEXT : type, parser.getText());
					else if (type == XmlParser.ENTITY_REF && parser.getName() != null)
						insertItem(XmlParser.ENTITY_REF, parser.getName());
					parser.nextToken();
			}
		}
		while (!finished);
	}
}
