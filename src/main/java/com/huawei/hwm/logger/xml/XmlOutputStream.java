/*
 * Builds an XML node tree from typed values: an XmlCodecInterface object's encode receives this
 * stream through write and calls attr, field, field_list, field_attr and content to put its
 * members into the wrapped node as attributes, child elements or text content. The node's dumping
 * mode, shared by all these calls, decides how missing values are handled: in mode 1 a null is
 * written as a type default (false, a space, zero, an empty string or array, a newly created
 * object, or one placeholder list element), and in other modes it is skipped. In mode 3, the
 * overloads that take a hide or sensitive flag write a size-based marker from
 * NodeBase.protectedString instead of the value. The finished tree is rendered through encode,
 * toXml or toFormatted.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;
import com.huawei.hwm.logger.util.Util;

import java.util.Collection;

/**
 * The XML output stream. It's available to write XML attribute and element
 */
public class XmlOutputStream implements Dumpable {

    /**
     * Public and assignable from outside; node() recreates an empty Node when this is null, so the
     * methods below reach it through node() rather than reading the field directly.
     */
    public Node node_;

    /**
     * The constructor.
     */
    public XmlOutputStream() {
        node_ = new Node();
    }

    /**
     * The constructor.
     *
     * @param encode The dumping mode of the XML node
     */
    public XmlOutputStream(int encode) {
        // The dumping mode is set on the root at construction so that every later attr, field and
        // content call sees it; children built by append copy it from their parent.
        node_ = new Node();
        node_.dumping(encode);
    }

    /**
     * The constructor.
     *
     * @param name The name of the XML node
     */
    public XmlOutputStream(String name) {
        node_ = new Node(name);
    }

    /**
     * The constructor.
     *
     * @param node The XML node
     */
    public XmlOutputStream(Node node) {
        node_ = node;
    }

    public static <T> void write(Node node, Collection<T> value, String name, Class<? extends T>
            type) {
        // Existing children are cleared first, so writing the same element twice keeps only the
        // second collection instead of accumulating entries.
        node.clearChildren();
        append(node, value, name, type);
    }

    public static <T> void append(Node node, Collection<T> value, String name, Class<? extends T>
            type) {
        // Each item becomes its own child element named name, so a collection of three items adds
        // three sibling children with the same name.
        if (null != value) {
            for (T obj : value) {
                Node child = new Node(name);
                // The mode is copied before child.write so that the nested value follows the same
                // default and masking rules as its parent.
                child.dumping(node.dumping());
                child.write(obj);
                node.addChild(child);
            }
        } else {
            // A null collection writes nothing unless the mode is 1, where a single placeholder
            // element built by NodeBase.createObject from type is added; an empty non-null
            // collection adds no children in any mode.
            if (node.dumping() == 1) {
                Node child = new Node(name);
                child.dumping(node.dumping());
                child.write(NodeBase.createObject((T) null, type));
                node.addChild(child);
            }
        }
    }

    /**
     * Get the origin XML node.
     *
     * @return The origin XML node.
     */
    public Node node() {
        // Lazy creation means node() never returns null, even after node_ has been set to null
        // from outside.
        if (null == node_) {
            node_ = new Node();
        }
        return node_;
    }

    /**
     * Check the status of encode.
     *
     * @return True if the dumping mode is 1, in which missing values are written with defaults.
     */
    public boolean dumping() {
        return node().dumping() == 1;
    }

    public boolean dumpingLog() {
        // Mode 3 is the only mode in which the needhide and sensitive overloads replace values
        // with a size marker.
        return node().dumping() == 3;
    }

    /**
     * Set the status of encode.
     *
     * @param encode The status of encode
     */
    public void dumping(int encode) {
        node().dumping(encode);
    }

    /**
     * Get the attribute.
     *
     * @param name The name of XML attribute
     * @return The XML attribute
     */
    public Attr attr(String name) {
        return node().attr(name);
    }

    /**
     * Get the XML element.
     *
     * @param name The name of XML element
     * @return The XML element
     */
    public Node child(String name) {
        return node().child(name);
    }

    public void enter(Object defaultValue, String defaultName) {
        // The node is renamed only while its name is empty, so a name given at construction is
        // kept; a null or empty defaultName leaves the node unchanged.
        if ((null != defaultName) &&
                (defaultName.length() != 0) && node().nameIsEmpty())
        {
            node().setName(defaultName);
        }
    }

    /**
     * defaultValue is the value that is written under fieldname. In mode 1 a null becomes false so
     * the attribute still appears; in other modes a null writes nothing. The other plain attr and
     * field overloads follow the same pattern with their own defaults.
     */
    public void attr(int field, String fieldname, Boolean defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = Boolean.FALSE;
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, Character defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            // Characters have no zero-like default here, so a single space is written for a
            // missing value in mode 1.
            defaultValue = ' ';
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, Byte defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0;
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, Short defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = (short) 0;
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, Integer defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0;
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, Long defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0L;
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, Float defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0F;
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, Double defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0.0;
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, String defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = "";
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, String defaultValue,
                     String type, boolean needhide) {
        // In log dumps, hidden values are replaced by a marker built from their size.
        if (dumpingLog() && needhide && null != defaultValue) {
            attr(fieldname).write(NodeBase.protectedString(Util.size(defaultValue)));
        } else {
            // Values that are not hidden (any mode other than 3, flag false, or a null value) go
            // through the plain overload, so a null in mode 1 is still written as an empty string.
            attr(field, fieldname, defaultValue, type);
        }
    }

    public void attr(int field, String fieldname, byte[] defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = new byte[0];
        }
        if (null != defaultValue) {
            attr(fieldname).write(defaultValue);
        }
    }

    public void attr(int field, String fieldname, byte[] defaultValue, String type,
                     boolean needhide) {
        if (dumpingLog() && needhide && null != defaultValue) {
            // For byte arrays the marker is built from Util.size of the array rather than from its
            // contents.
            attr(fieldname).write(NodeBase.protectedString(Util.size(defaultValue)));
        } else {
            attr(field, fieldname, defaultValue, type);
        }
    }

    /**
     * Same null handling as the attr overloads, but the value becomes the content of a child
     * element named fieldname instead of an attribute.
     */
    public void field(int field, String fieldname, Boolean defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = Boolean.FALSE;
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, Character defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = ' ';
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, Byte defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0;
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, Short defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = (short) 0;
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, Integer defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0;
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, Long defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0L;
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, Float defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0F;
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, Double defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = 0.0;
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, String defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = "";
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, String defaultValue, String type,
                      boolean needHide) {
        // Only non-null values are masked; a null falls through to the plain overload and gets its
        // mode 1 default there.
        if (dumpingLog() && needHide && null != defaultValue) {
            child(fieldname).write(NodeBase.protectedString(Util.size(defaultValue)));
        } else {
            field(field, fieldname, defaultValue, type);
        }
    }

    public void field(int field, String fieldname, byte[] defaultValue, String type) {
        if (null == defaultValue && dumping()) {
            defaultValue = new byte[0];
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public void field(int field, String fieldname, byte[] defaultValue, String type,
                      boolean needHide) {
        if (dumpingLog() && needHide && null != defaultValue) {
            child(fieldname).write(NodeBase.protectedString(Util.size(defaultValue)));
        } else {
            field(field, fieldname, defaultValue, type);
        }
    }

    public <T extends XmlCodecInterface> void field(
            int field, String fieldname, T defaultValue, String type, Class<? extends T> delegate) {
        // In mode 1 a missing object is replaced by an instance created from delegate, so the
        // child element is still written from that instance.
        if (dumping() && null == defaultValue) {
            defaultValue = NodeBase.createObject(defaultValue, delegate);
        }
        if (null != defaultValue) {
            child(fieldname).write(defaultValue);
        }
    }

    public <T> void field(int field, String fieldname, Collection<T> defaultValue, String type,
                          String defaultName, Class<? extends T> delegate) {
        // Outside mode 1 a null collection writes nothing, not even the wrapper element. Otherwise
        // the child fieldname receives one child per item, each named defaultName: a two-item list
        // with fieldname items and defaultName item gives items two children named item.
        if (null == defaultValue && !dumping()) {
            return;
        } else {
            write(child(fieldname), defaultValue, defaultName, delegate);
        }
    }

    public <T> void field_list(int field, String fieldname, Collection<T> defaultValue, String
            type, Class<? extends T> delegate) {
        if (null == defaultValue && !dumping()) {
            return;
        } else {
            // Items are added directly under this node, each named fieldname, with no wrapper
            // element; because append does not clear, repeated calls add to what is already there.
            append(node(), defaultValue, fieldname, delegate);
        }
    }

    public void field_attr(int field, String fieldname, String attrname, String defaultValue,
                           String type, boolean sensitive) {
        if (dumpingLog() && sensitive && null != defaultValue) {
            child(fieldname).attr(attrname).write(NodeBase.protectedString(Util.size
                    (defaultValue)));
        } else {
            // In mode 1 a null string is still passed to write, whereas the byte[] overload below
            // writes only non-null values in every mode.
            if (null != defaultValue || dumping()) {
                child(fieldname).attr(attrname).write(defaultValue);
            }
        }
    }

    public void field_attr(int field, String fieldname, String attrname, byte[] defaultValue, String
            type, boolean sensitive) {
        if (dumpingLog() && sensitive && null != defaultValue) {
            child(fieldname).attr(attrname).write(NodeBase.protectedString(Util.size
                    (defaultValue)));
        } else {
            if (null != defaultValue) {
                child(fieldname).attr(attrname).write(defaultValue);
            }
        }
    }

    public <T> void content(int field, String fieldname, T defaultValue, String type) {
        // The value becomes this node's own content rather than a child's; in mode 1 even a null
        // is passed to write.
        if (null != defaultValue || dumping()) {
            node().write(defaultValue);
        }
    }

    public void content(int field, String fieldname, String defaultValue, String type,
                        boolean sensitive) {
        if (dumpingLog() && sensitive && null != defaultValue) {
            node().write(NodeBase.protectedString(Util.size(defaultValue)));
        } else if ((null != defaultValue) || dumping()) {
            if (null != defaultValue) {
                node().write(defaultValue);
            }
        }
    }

    public void content(int field, String fieldname, byte[] defaultValue, String type,
                        boolean sensitive) {
        if (dumpingLog() && sensitive && null != defaultValue) {
            node().write(NodeBase.protectedString(Util.size(defaultValue)));
        } else if (null != defaultValue) {
            node().write(defaultValue);
        }
    }

    /**
     * Entry point for encoding: the object calls back into this stream's attr, field and content
     * methods to fill node_. A null value is ignored.
     */
    public void write(XmlCodecInterface value) {
        if (null != value) {
            value.encode(this);
        }
    }

    /**
     * Paired with enter and does nothing; nesting is handled by writing into child nodes, not
     * through a stack on this stream.
     */
    public void leave() {
    }

    public String encode(int mode, int deep) {
        // Both arguments go straight to the node, which produces the text; nothing is cached here.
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
            // Renders with encode mode 3 at the dumper's current depth and passes the text to the
            // dumper without further escaping by this class.
            dumper.raw(encode(3, dumper.deep()));
        }
    }
}
