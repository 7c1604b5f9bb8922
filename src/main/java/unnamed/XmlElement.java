package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class XmlElement extends ItemList {
    protected String name;
    protected String namespace;
    private Vector attributes;
    private ItemList parent;
    private Vector namespaces;

    /**
     * A parented element passes node creation to its parent; only a parentless one uses the
     * inherited version.
     */
    public final XmlElement createNode(String namespace, String name) {
        if (parent == null) {
            return super.createNode(namespace, name);
        }
        return parent.createNode(namespace, name);
    }

    public final void parse(XmlParser parser) throws IOException, ParseException {
        // Record the namespace declarations introduced by this element.
        for (int i = parser.getNamespaceCount(parser.getDepth() - 1); i < parser.getNamespaceCount(parser.getDepth()); i++) {
            String prefix = parser.getNamespacePrefix(i);
            String uri = parser.getNamespaceUri(i);
            if (this.namespaces == null) {
                this.namespaces = new Vector();
            }
            this.namespaces.addElement(new String[]{prefix, uri});
        }

        // Attributes are stored through putAttribute, so a repeated namespace and name pair
        // updates one entry instead of adding another.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            putAttribute(parser.getAttributeNamespace(i),
                    parser.getAttributeName(i),
                    parser.getAttributeValue(i));
        }

        // An empty tag has no content to parse; otherwise children are read first.
        if (parser.isEmptyElementTag()) {
            parser.nextToken();
        } else {
            parser.nextToken();
            super.parse(parser);
            // A non-empty tag with no children still gets one item, so size() is never 0
            // afterwards.
            if (size() == 0) {
                insertItem(7, "");
            }
        }

        parser.require(XmlParser.END_TAG, this.name, this.namespace);
        parser.nextToken();
    }

    private void putAttribute(String namespace, String name, String value) {
        if (this.attributes == null) {
            this.attributes = new Vector();
        }

        // A null namespace is stored as "", so the equals calls below never run on a null
        // namespace.
        if (namespace == null) {
            namespace = "";
        }

        // Searched from the newest entry. A match on namespace and name is removed when value is
        // null, otherwise gets that value.
        for (int i = this.attributes.size() - 1; i >= 0; i--) {
            String[] attribute = (String[]) this.attributes.elementAt(i);
            if (attribute[0].equals(namespace) && attribute[1].equals(name)) {
                if (value == null) {
                    this.attributes.removeElementAt(i);
                } else {
                    attribute[2] = value;
                }
                return;
            }
        }

        this.attributes.addElement(new String[]{namespace, name, value});
    }

    protected final void setParent(ItemList parent) {
        this.parent = parent;
    }
}
