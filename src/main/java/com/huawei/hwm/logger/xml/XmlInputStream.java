package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The XML input stream. It's available to read XML attribute and element
 */
public class XmlInputStream implements Dumpable {

    /**
     * Null when built from a null Node. The getters and readers below then return the caller's
     * value or null.
     */
    public Node node_;

    /**
     * The constructor.
     *
     * @param node The XML node
     */
    public XmlInputStream(Node node) {
        node_ = node;
    }

    /**
     * The constructor.<br>
     * The method will transform the string xml to XML node.
     *
     * @param xml The XML message.
     * @throws XmlCodecException The exception.
     */
    public XmlInputStream(String xml) throws XmlCodecException {
        // Parse errors propagate as XmlCodecException; parse(String) is the variant that returns
        // null instead.
        node_ = Node.parse(xml);
    }

    /**
     * Transform the xml message to XML input stream. The static helper method.
     *
     * @param xml The XML message
     * @return The XML input stream
     */
    public static XmlInputStream parse(String xml) {
        // Any exception, including runtime ones, is logged together with the input text and
        // becomes a null result, so callers must check for null.
        try {
            return new XmlInputStream(xml);
        } catch (Exception e) {
            Logger.beginError().p(e).p("xml = ").p(xml).end();
            return null;
        }
    }

    /**
     * Fills value with one object of type per node, in the iteration order of nodes. With null or
     * empty nodes, value is returned untouched, which may be null or hold old items. Otherwise a
     * null value gets a new ArrayList and an existing one is cleared first. Example: three nodes
     * and a value holding five old items give a collection of three.
     */
    public static <T> Collection<T> input(Collection<Node> nodes, Collection<T> value,
                                          Class<T> type) throws XmlCodecException {
        if (null == nodes || nodes.isEmpty()) {
            // Do nothing.
        } else {
            if (null == value) {
                value = new ArrayList<>();
            } else {
                value.clear();
            }
            for (Node node : nodes) {
                // Each item is read from a null starting value, so no earlier element is reused.
                value.add(node.read((T) null, type));
            }
        }
        return value;
    }

    /**
     * Get the origin XML node.
     *
     * @return The origin XML node.
     */
    public Node node() {
        return node_;
    }

    /**
     * Get the XML atribute.
     *
     * @param name The name of XML attribute
     * @return The XML attribute
     */
    public Attr getAttr(String name) {
        // The getters return null when there is no node, so every reader below treats that like an
        // absent entry.
        return (null == node()) ? null : node().getAttr(name);
    }

    /**
     * Get the child XML node.
     *
     * @param name The name of XML element
     * @return The XML node
     */
    public Node getChild(String name) {
        return (null == node()) ? null : node().getChild(name);
    }

    /**
     * Get the multiple child XML node.
     *
     * @param name The name of XML element
     * @return The multple XML node
     */
    public Collection<Node> getChildren(String name) {
        return (null == node()) ? null : node().getChildren(name);
    }

    /**
     * Get the content of XML node.
     *
     * @return The content
     */
    public Content getContent() {
        return (null == node()) ? null : node().getContent();
    }

    /**
     * Read an XML attribution of type Boolean.
     *
     * @param version      The version
     * @param name         The name of XML attribute
     * @param value        The default value
     * @param defaultValue The default value
     * @return The attribute
     */
    public Boolean attr(int version, String name, Boolean value,
                        String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        // An absent attribute, or no node at all, returns value unchanged. Every attr overload
        // ignores version and defaultValue.
        return (null == nb) ? value : nb.read(value);

    }

    public Character attr(int version, String name, Character value,
                          String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Byte attr(int version, String name, Byte value,
                     String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Short attr(int version, String name, Short value,
                      String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Integer attr(int version, String name, Integer value,
                        String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Long attr(int version, String name, Long value,
                     String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Float attr(int version, String name, Float value,
                      String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Double attr(int version, String name, Double value,
                       String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        return (null == nb) ? value : nb.read(value);
    }

    public String attr(int version, String name, String value,
                       String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        return (null == nb) ? value : nb.read(value);
    }

    public byte[] attr(int version, String name, byte[] value,
                       String defaultValue) throws XmlCodecException {
        NodeBase nb = getAttr(name);
        return (null == nb) ? value : nb.read(value);
    }

    /**
     * Read an XML element of type Boolean.
     *
     * @param version      The version
     * @param name         The name of XML element
     * @param value        The default value
     * @param defaultValue The default value
     * @return The element
     */
    public Boolean field(int version, String name, Boolean value,
                         String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        // Reads the child element named name. An absent child returns value unchanged, the same
        // rule as for each field overload below.
        return (null == nb) ? value : nb.read(value);
    }

    public Character field(int version, String name, Character value,
                           String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Byte field(int version, String name, Byte value,
                      String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Short field(int version, String name, Short value,
                       String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Integer field(int version, String name, Integer value,
                         String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Long field(int version, String name, Long value,
                      String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Float field(int version, String name, Float value,
                       String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        return (null == nb) ? value : nb.read(value);
    }

    public Double field(int version, String name, Double value,
                        String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        return (null == nb) ? value : nb.read(value);
    }

    public String field(int version, String name, String value,
                        String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        return (null == nb) ? value : nb.read(value);
    }

    public byte[] field(int version, String name, byte[] value,
                        String defaultValue) throws XmlCodecException {
        NodeBase nb = getChild(name);
        return (null == nb) ? value : nb.read(value);
    }

    public XmlCodecInterface field(int version, String name, XmlCodecInterface value,
                                   String defaultValue, Class<? extends XmlCodecInterface> type)
            throws XmlCodecException {
        Node node = getChild(name);
        // An absent child returns value without using type; otherwise both are handed to
        // Node.read.
        return (null == node) ? value : node.read(value, type);
    }

    /**
     * The named child is a wrapper, and all of its children are read as items. defaultName is not
     * used, so item element names are not checked. Example: reading "list" from
     * <list><a/><b/></list> gives two items.
     */
    public <T> Collection<T> field(int version, String name, Collection<T> value,
                                   String defaultValue, String defaultName, Class<T> type)
            throws XmlCodecException {
        Node node = getChild(name);
        // A wrapper with no children keeps value as passed, old contents included.
        return (null == node) ? value : input(node.children(), value, type);
    }

    /**
     * Read an XML element list.
     *
     * @param version      The version
     * @param name         The name of XML element list
     * @param value        The default value
     * @param defaultValue The default value
     * @param type         The class of the list
     * @param <T>          The type of the list
     * @return The element
     */
    public <T> Collection<T> field_list(int version, String name, Collection<T> value,
                                        String defaultValue, Class<T> type) throws XmlCodecException {
        // Items here are the repeated children named name directly under this node, with no
        // wrapper. Example: name "item" on <root><item/><item/></root> gives two items.
        Node node = node();
        return (null == node) ? value : input(node.getChildren(name), value, type);
    }

    /**
     * Read an XML attribute of an XML element node.
     *
     * @param version      The version
     * @param fieldname    The name of XML element
     * @param attrname     The name of XML attribute
     * @param value        The default value.
     * @param defaultValue The default value.
     * @return The element node
     */
    public Boolean field_attr(int version, String fieldname, String attrname, Boolean value,
                              String defaultValue) throws XmlCodecException {
        // Reads attribute attrname of child fieldname. If either is absent, value is returned.
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    public Character field_attr(int version, String fieldname, String attrname, Character value,
                                String defaultValue) throws XmlCodecException {
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    public Byte field_attr(int version, String fieldname, String attrname, Byte value,
                           String defaultValue) throws XmlCodecException {
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    public Short field_attr(int version, String fieldname, String attrname, Short value,
                            String defaultValue) throws XmlCodecException {
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    public Integer field_attr(int version, String fieldname, String attrname, Integer value,
                              String defaultValue) throws XmlCodecException {
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    public Long field_attr(int version, String fieldname, String attrname, Long value,
                           String defaultValue) throws XmlCodecException {
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    public Float field_attr(int version, String fieldname, String attrname, Float value,
                            String defaultValue) throws XmlCodecException {
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    public Double field_attr(int version, String fieldname, String attrname, Double value,
                             String defaultValue) throws XmlCodecException {
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    public String field_attr(int version, String fieldname, String attrname, String value,
                             String defaultValue) throws XmlCodecException {
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    public byte[] field_attr(int version, String fieldname, String attrname, byte[] value,
                             String defaultValue) throws XmlCodecException {
        NodeBase nb = getChildAttr(fieldname, attrname);
        return (null == nb) ? value : nb.read(value);
    }

    /**
     * Null when the child or its attribute is missing, or when there is no node.
     */
    public final Attr getChildAttr(String fieldname, String attrname) {
        Node node = getChild(fieldname);
        return (null != node) ? node.getAttr(attrname) : null;
    }

    /**
     * Read the content of XML node.
     *
     * @param version      The version
     * @param name         The name of the node
     * @param value        The default value
     * @param defaultValue The default value
     * @return The content instance
     */
    public Boolean content(int version, String name, Boolean value,
                           String defaultValue) throws XmlCodecException {
        // name is ignored: every content overload reads this node's own content.
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    public Character content(int version, String name, Character value,
                             String defaultValue) throws XmlCodecException {
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    public Byte content(int version, String name, Byte value,
                        String defaultValue) throws XmlCodecException {
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    public Short content(int version, String name, Short value,
                         String defaultValue) throws XmlCodecException {
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    public Integer content(int version, String name, Integer value,
                           String defaultValue) throws XmlCodecException {
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    public Long content(int version, String name, Long value,
                        String defaultValue) throws XmlCodecException {
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    public Float content(int version, String name, Float value,
                         String defaultValue) throws XmlCodecException {
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    public Double content(int version, String name, Double value,
                          String defaultValue) throws XmlCodecException {
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    public String content(int version, String name, String value,
                          String defaultValue) throws XmlCodecException {
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    public byte[] content(int version, String name, byte[] value,
                          String defaultValue) throws XmlCodecException {
        NodeBase nb = getContent();
        return (null == nb) ? value : nb.read(value);
    }

    /**
     * Read the XML codec object from the attribute or element.
     *
     * @param context XML codec object
     * @param type    Class of XML codec object
     * @param <T>     The type of XML codec object
     * @return XML codec object
     */
    public <T extends XmlCodecInterface> T read(T context, Class<T> type) {
        // Without a type nothing is created, so context is returned as passed.
        if (null == type) {
            return context;
        }
        try {
            // The result of createObject replaces context. If creation fails, the original context
            // is returned and the error is only logged.
            context = NodeBase.createObject(context, type);
        } catch (Exception e) {
            Logger.beginError().p(e).end();
            return context;
        }
        try {
            // If decoding fails part way, the object is returned partly filled and the error is
            // only logged.
            context.decode(this);
        } catch (Exception e) {
            Logger.beginError().p(e).end();
            return context;
        }
        return context;
    }

    /**
     * A no-op on input; XmlOutputStream.enter is where a default name is applied.
     */
    public void enter(Object target, String defaultValue) {
    }

    public void leave() {
    }

    public String encode(int mode, int deep) {
        return node().encode(mode, deep);
    }

    public String toXml() {
        return node().toXml();
    }

    public String toFormatted() {
        return node().toFormatted();
    }

    @Override
    public String toString() {
        return toFormatted();
    }

    @Override
    public void dump(Dumper dumper) {
        if (null != dumper) {
            // Mode 3 is the value XmlOutputStream treats as log dumping, where hidden values are
            // masked.
            dumper.raw(encode(3, dumper.deep()));
        }
    }
}
