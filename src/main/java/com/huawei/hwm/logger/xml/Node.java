/*
 * Holds an XML element as a tree in memory and converts it to and from text. Each node has a name,
 * attributes kept in both a list and a map, children kept in both a list and a name-indexed map,
 * text content, and a next_ link that chains top-level sibling elements. Parsing is recursive
 * descent: decode trims the input, then decodeNode calls decodeTag,
 * decodeAttrs/handleHasAttributes, and then either addChild for child elements or decodeContent
 * for text, with chainNext linking siblings. Every syntax error becomes an XmlCodecException
 * carrying a DecodeResults code and a dump of the unread input. encode walks the same fields back
 * out, and write/read hand the node to XmlCodecInterface objects through XmlOutputStream and
 * XmlInputStream.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.DataDumper;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Node extends NodeBase implements Dumpable
{
    /**
     * Bit flags for encode, combined with OR. ATTRIB_NEWLINE and ELEMENT_NEWLINE each make encode
     * build an indent string of CRLF plus four spaces per depth level, for attributes and for
     * elements respectively.
     */
    public static final int ATTRIB_NEWLINE = 0x00000001;
    public static final int ELEMENT_NEWLINE = 0x00000002;
    public static final int FORMATTED = ATTRIB_NEWLINE | ELEMENT_NEWLINE;
    public static final int EMPTY_VISIBLE = 0x00000004;
    public static final int FORMATTEDALL = FORMATTED | EMPTY_VISIBLE;
    /**
     * handleNode tests SAMPLE_DUMPING: when it is set, an element with no children and no content
     * is still written as an open/close pair instead of "<x/>".
     */
    public static final int SAMPLE_DUMPING = 0x00000008;
    public static final int META_DUMPING = 0x00000010;
    public static final int LOG_DUMPING = 0x00000020;
    public static final int FORMATTEDSAMPLE = FORMATTEDALL | SAMPLE_DUMPING;
    public static final int FORMATTEDLOG = FORMATTED | LOG_DUMPING;
    public static final int FORMATTEDLOGSAMPLE = FORMATTEDSAMPLE | LOG_DUMPING;

    /**
     * Null for a node built with new Node() until decodeTag or setName fills it; getEndTag and the
     * parser's end-tag matching need it non-null.
     */
    public String name_;
    /**
     * The list keeps attributes in document order and the map finds them by name; addAttr keeps
     * both holding the same single entry per name. Both start null and are created together by
     * ensureAttrs.
     */
    public List<Attr> attrList_;
    public Map<String, Attr> attrMap_;
    /**
     * Unlike attributes, children with the same name are all kept. The map holds, per name, every
     * such child in insertion order, and the key is the name at the time of insertion, so renaming
     * a child afterwards leaves its map entry under the old name.
     */
    public List<Node> nodeList_;
    public Map<String, ArrayList<Node>> nodeMap_;
    /**
     * The constructors always set this to a Content object, even for a null value; clearValue sets
     * it to null, and the readers below check for both cases.
     */
    public Content content_;
    /**
     * Links to the next top-level sibling. Only the head node, encoded with isSib true, walks this
     * chain in encode_i.
     */
    public Node next_;

    public Node()
    {
        this(null);
    }

    public Node(String name)
    {
        this(name, null);
    }

    /**
     * Every other constructor ends here, so a fresh node has no attribute or child collections
     * until the first add.
     */
    public Node(String name, String value)
    {
        name_ = name;
        content_ = new Content(value);
    }

    public static boolean between(int ch, int left, int right)
    {
        return (ch >= left && ch <= right);
    }

    /**
     * Only ASCII letters, ':' and '_' can start a name. Digits, '-' and '.' are accepted only
     * after the first character (see isIdentifyChar), and non-ASCII letters are rejected.
     */
    public static boolean isIdentifyStartChar(int ch)
    {
        return (ch == ':' || between(ch, 'A', 'Z') || ch == '_' || between(ch, 'a', 'z'));
    }

    public static boolean isIdentifyChar(int ch)
    {
        return (isIdentifyStartChar(ch) || ch == '-' || ch == '.' || between(ch, '0', '9'));
    }

    public static boolean isBlankChar(char ch)
    {
        return (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n');
    }

    // Skips whitespace, "<!-- ... -->" comments and "<? ... ?>" processing instructions.
    public static int skipBlank(String xml, int pos, int end)
    {
        while (pos < end)
        {
            if (isBlankChar(xml.charAt(pos)))
            {
                pos++;
            }
            else if (xml.startsWith("<!--", pos))
            {
                // After "<!--", handleBlank moves pos past the matching "-->". The outer loop then
                // repeats, so runs of whitespace, comments and processing instructions are all
                // consumed. For example, " <!--x--> <a" returns the index of "<a".
                pos += 4;
                pos = handleBlank(xml, pos, end);
            }
            else if (xml.startsWith("<?", pos))
            {
                pos += 2;
                // Scans for "?>". If none is found before end, pos stops at end and the loop
                // exits.
                for (; pos < end; ++pos)
                {
                    if (xml.startsWith("?>", pos))
                    {
                        pos += 2;
                        break;
                    }
                }
            }
            else
            {
                break;
            }
        }

        return pos;
    }

    /**
     * Returns the index just past the first "-->" at or after pos. If none is found before end, it
     * returns end, so an unterminated comment swallows the rest of the input.
     */
    public static int handleBlank(String xml, int pos, int end)
    {
        for (; pos < end; ++pos)
        {
            if (xml.startsWith("-->", pos))
            {
                pos += 3;
                break;
            }
        }
        return pos;
    }

    /**
     * Codes carried by XmlCodecException. decode treats XML_DECODE_OK as no error and swallows it;
     * every other code is rethrown.
     */
    public enum DecodeResults
    {
        XML_DECODE_OK, XML_DECODE_ELEMENT_END, XML_DECODE_TAG_NO_BEGIN_CHAR, XML_DECODE_TAG_NOT_BEGIN_CHAR, XML_DECODE_TAG_NO_IDENTIFY_CHAR, XML_DECODE_TAG_NOT_IDENTIFY_CHAR, XML_DECODE_TAG_CLOSING, XML_DECODE_TAG_EOF, XML_DECODE_TAG_EMPTY, XML_DECODE_ATTR_NOT_IDENTITY_CHAR, XML_DECODE_ATTR_NO_END_TAG, XML_DECODE_ATTR_NO_ASSIGN_CHAR, XML_DECODE_ATTR_NOT_ASSIGN_CHAR, XML_DECODE_ATTR_NO_QUOTE_CHAR, XML_DECODE_ATTR_NOT_QUOTE_CHAR, XML_DECODE_ATTR_NO_END_QUOTE_CHAR, XML_DECODE_CONTENT_NO_END_TAG, XML_DECODE_CONTENT_TOO_MORE_DATA, XML_DECODE_UNKNOWN_CHAR, XML_DECODE_EOF;
    }

    public static Node parse(String xml) throws XmlCodecException
    {
        Node node = new Node();
        node.decode(xml);
        return node;
    }

    /**
     * On any parse error the exception is logged and an empty, unnamed Node is returned, so the
     * caller gets no exception and must check the result itself.
     */
    public static Node fromXml(String xml)
    {
        try
        {
            return parse(xml);
        }
        catch (XmlCodecException e)
        {
            Logger.beginError().p(e).end();
            return new Node();
        }
    }

    /**
     * Reuses an existing next_ rather than replacing it, so repeated calls return the same node.
     */
    public Node createNext()
    {
        if (next_ == null)
        {
            next_ = new Node();
        }

        return next_;
    }

    public final void ensureAttrs()
    {
        if (attrList_ == null)
        {
            attrList_ = new ArrayList<Attr>();
        }

        if (attrMap_ == null)
        {
            attrMap_ = new HashMap<String, Attr>();
        }
    }

    public final void ensureNodes()
    {
        if (nodeList_ == null)
        {
            nodeList_ = new ArrayList<Node>();
        }

        if (nodeMap_ == null)
        {
            nodeMap_ = new HashMap<String, ArrayList<Node>>();
        }
    }

    public boolean isEmpty()
    {
        return this.attrIsEmpty() && this.nodeIsEmpty() && this.contentIsEmpty();
    }

    public boolean isSimple()
    {
        return (this.attrSize() + this.nodeSize()) == 0;
    }

    public boolean nameIsEmpty()
    {
        return (this.name_ == null || this.name_.length() == 0);
    }

    public boolean attrIsEmpty()
    {
        return (this.attrList_ == null || this.attrList_.isEmpty());
    }

    public boolean nodeIsEmpty()
    {
        return (this.nodeList_ == null || this.nodeList_.isEmpty());
    }

    public boolean contentIsEmpty()
    {
        return (this.content_ == null || this.content_.isEmpty());
    }

    public int attrSize()
    {
        return (this.attrList_ == null) ? 0 : this.attrList_.size();
    }

    public int nodeSize()
    {
        return (this.nodeList_ == null) ? 0 : this.nodeList_.size();
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name)
    {
        this.name_ = name;
    }

    public Content getContent()
    {
        return content_;
    }

    public void setContent(Content content)
    {
        this.content_ = content;
    }

    public Node getNext()
    {
        return next_;
    }

    public void setNext(Node next)
    {
        this.next_ = next;
    }

    public Attr getAttr(String name)
    {
        return (attrMap_ == null) ? null : attrMap_.get(name);
    }

    /**
     * Get-or-create by name. A newly created attribute copies this node's dumping() setting before
     * it is added.
     */
    public Attr attr(String name)
    {
        Attr attr = getAttr(name);
        if (attr == null)
        {
            attr = new Attr(name);
            attr.dumping(dumping());
            addAttr(attr);
        }

        return attr;
    }

    /**
     * A null argument is ignored. When an attribute with the same name exists, the new one takes
     * its list slot, so order is kept. Example: with attributes a and b, adding a new a replaces
     * index 0 and the order stays a, b.
     */
    public void addAttr(Attr attr)
    {
        if (attr == null)
        {
            return;
        }

        ensureAttrs();
        Attr old = attrMap_.get(attr.getName());
        if (old == null)
        {
            attrList_.add(attr);
        }
        else
        {
            attrList_.set(attrList_.indexOf(old), attr);
        }
        attrMap_.put(attr.getName(), attr);
    }

    public void setAttr(String name, String value)
    {
        attr(name).write(value);
    }

    public Collection<Attr> attrs()
    {
        return attrList_;
    }

    public Collection<Node> children()
    {
        return nodeList_;
    }

    public Collection<Node> getChildren(String name)
    {
        return (nodeMap_ == null) ? null : nodeMap_.get(name);
    }

    /**
     * Returns the first child with this name in insertion order, or null if there is none.
     */
    public Node getChild(String name)
    {
        Collection<Node> children = getChildren(name);
        return (children == null || children.isEmpty()) ? null : children.iterator().next();
    }

    /**
     * Get-or-create by name, like attr. A new child inherits dumping() and is appended as the last
     * child.
     */
    public Node child(String name)
    {
        Node node = getChild(name);
        if (node == null)
        {
            node = new Node(name);
            node.dumping(dumping());
            addChild(node);
        }

        return node;
    }

    /**
     * A null argument is ignored. The child is appended to nodeList_ and to the per-name list
     * under its current name, so duplicate names stay side by side.
     */
    public void addChild(Node node)
    {
        if (node == null)
        {
            return;
        }

        ensureNodes();
        nodeList_.add(node);
        ArrayList<Node> list = nodeMap_.get(node.getName());
        if (list == null)
        {
            list = new ArrayList<Node>();
            nodeMap_.put(node.getName(), list);
        }
        list.add(node);
    }

    public void setChild(String name, String value)
    {
        child(name).write(value);
    }

    public void clearChildren()
    {
        if (nodeList_ != null)
        {
            nodeList_.clear();
        }
        if (nodeMap_ != null)
        {
            nodeMap_.clear();
        }
    }

    @Override
    public void clearValue()
    {
        if (attrList_ != null)
        {
            attrList_.clear();
        }

        if (attrMap_ != null)
        {
            attrMap_.clear();
        }

        clearChildren();
        setContent(null);
    }

    @Override
    public String getValue()
    {
        return (getContent() != null) ? getContent().getValue() : null;
    }

    @Override
    public void setValue(String value)
    {
        setContent(new Content(value));
    }

    /**
     * Concatenates onto any existing text. When there is no current value, the new value is set
     * directly rather than prefixed with "null".
     */
    public void appendValue(String value)
    {
        String old = getValue();
        if (old == null)
        {
            setValue(value);
        }
        else
        {
            setValue(old + value);
        }
    }

    @Override
    public void write(XmlCodecInterface xci)
    {
        if (xci == null)
        {
            clearValue();
        }
        else
        {
            XmlOutputStream out = new XmlOutputStream(this);
            out.dumping(dumping());
            xci.encode(out);
        }
    }

    @Override
    public XmlCodecInterface read(XmlCodecInterface xci, Class<? extends XmlCodecInterface> clazz)
            throws XmlCodecException
    {
        if (isEmpty())
        {
            return xci;
        }

        XmlInputStream in = new XmlInputStream(this);
        xci = createObject(xci, clazz);
        if (xci != null)
        {
            xci.decode(in);
        }

        return xci;
    }

    /**
     * Builds the starting indent strings for depth. For example, FORMATTED with depth 1 gives
     * "\r\n    " for both attributes and elements. Because that element indent is written before
     * the first '<', formatted output begins with a line break. Flags of 0 give empty indents and
     * single-line output.
     */
    public String encode(int flags, int depth)
    {
        StringBuilder xmlBuilder = new StringBuilder(64);
        StringBuilder attribIndent = new StringBuilder();
        if ((flags & ATTRIB_NEWLINE) != 0)
        {
            attribIndent.append("\r\n");
            for (int index = 0; index < depth; index++)
            {
                attribIndent.append("    ");
            }
        }

        StringBuilder elementIndent = new StringBuilder();
        if ((flags & ELEMENT_NEWLINE) != 0)
        {
            elementIndent.append("\r\n");
            for (int index = 0; index < depth; index++)
            {
                elementIndent.append("    ");
            }
        }

        this.encode_i(xmlBuilder, flags, attribIndent.toString(), elementIndent.toString(), true);

        return xmlBuilder.toString();
    }

    public String toFormatted()
    {
        return this.encode(FORMATTED, 1);
    }

    public String toXml()
    {
        return this.encode(0, 0);
    }

    @Override
    public String toString()
    {
        return toXml();
    }

    /**
     * Writes "<name" and the attributes, then lets handleNode write the body and closing tag. The
     * indents received belong to this tag; each is extended by four spaces before being passed
     * down for attributes and children. The first attribute gets an empty indent, and each later
     * one gets the extended attribute indent.
     */
    public void encode_i(StringBuilder builder, int flags, String attribIndent, String elementIndent,
                         boolean isSib)
    {
        if (builder == null)
        {
            return;
        }

        String lastAttribIndent = attribIndent;
        String lastElementIndent = elementIndent;
        if ((flags & ATTRIB_NEWLINE) != 0)
        {
            attribIndent += "    ";
        }
        if ((flags & ELEMENT_NEWLINE) != 0)
        {
            elementIndent += "    ";
        }
        builder.append(lastElementIndent);
        builder.append('<');

        builder.append(name_);
        boolean first = true;
        if (!attrIsEmpty())
        {
            for (Attr attr : attrList_)
            {
                attr.dumping(dumping());
                attr.encode_i(builder, flags, first ? "" : attribIndent);
                first = false;
            }
        }

        handleNode(builder, flags, lastElementIndent, attribIndent, elementIndent);

        // Only the call made with isSib true walks next_. Siblings are encoded with isSib false,
        // so each follower is printed once rather than also printing its own followers again.
        // Siblings receive this node's original indents, so they line up with it.
        Node next = next_;
        while (next != null && isSib)
        {
            next.encode_i(builder, flags, lastAttribIndent, lastElementIndent, false);
            next = next.next_;
        }
    }

    /**
     * lastElementIndent is this node's own indent, used before the closing tag. lastIndent and
     * elementIndent are the extended attribute and element indents handed to children.
     */
    public final void handleNode(StringBuilder builder, int flags, String lastElementIndent,
                                 String lastIndent, String elementIndent)
    {
        // A full open/close pair is written when there are children, when there is content, when
        // dumping() is non-zero, or when SAMPLE_DUMPING is set. In every other case the element is
        // self-closed.
        if ((!nodeIsEmpty()) || (!contentIsEmpty()) || dumping() != 0 || (flags & SAMPLE_DUMPING) != 0)
        {
            builder.append('>');
            if (!nodeIsEmpty())
            {
                for (Node node : nodeList_)
                {
                    node.encode_i(builder, flags, lastIndent, elementIndent, false);
                }

                // When an element has both children and text, the text is placed after the
                // children on its own indented line.
                if (!contentIsEmpty())
                {
                    builder.append(elementIndent);
                }
            }

            if (!contentIsEmpty())
            {
                builder.append(XML.encode_cdata(this.getValue()));
            }

            // The closing tag is indented only when children exist, so a text-only element stays
            // on one line as "<a>text</a>".
            if (!nodeIsEmpty())
            {
                builder.append(lastElementIndent);
            }

            builder.append('<');
            builder.append('/');
            builder.append(name_);
            builder.append('>');
        }
        else
        {
            builder.append('/').append('>');
        }
    }

    /**
     * Appends attribute names, then child names, in list order. Duplicates are kept and a null
     * name is added as "".
     */
    public void collectNames(List<String> names)
    {
        if (attrList_ != null)
        {
            for (Attr attr : attrList_)
            {
                addOne(names, attr.getName());
            }
        }
        if (nodeList_ != null)
        {
            for (Node node : nodeList_)
            {
                addOne(names, node.getName());
            }
        }
    }

    public final void addOne(List<String> list, String value)
    {
        if (value != null)
        {
            list.add(value);
        }
        else
        {
            list.add("");
        }
    }

    public boolean isSimpleNode()
    {
        return (attrList_ == null || attrList_.isEmpty())
                && (nodeList_ == null || nodeList_.isEmpty());
    }

    /**
     * Always throws. The message is the unread input from pos to end, encoded as UTF-8 and
     * formatted by DataDumper. The "return pos" lines after calls to this method exist only to
     * satisfy the compiler.
     */
    public final void CTK_THROW_XML_ERROR_RETURN(DecodeResults result, String xml, int pos, int end)
            throws XmlCodecException
    {
        throw new XmlCodecException(result, DataDumper.print(
                xml.substring(pos, end).getBytes(StandardCharsets.UTF_8), 128));
    }

    public final String getEndTag()
    {
        StringBuilder builder = new StringBuilder(name_.length() + 5);
        builder.append('<').append('/')
                .append(name_).append('>');
        return builder.toString();
    }

    /**
     * A null input leaves the node unchanged. Trailing NUL characters are dropped by shrinking
     * len, and the string itself is not changed. The first element fills this node and any further
     * top-level elements are linked through next_.
     */
    public void decode(String xml) throws XmlCodecException
    {
        if (xml == null)
        {
            return;
        }

        int len = xml.length();
        while (len > 0)
        {
            char ch = xml.charAt(len - 1);
            if (ch == (char)0)
            {
                --len;
            }
            else
            {
                break;
            }
        }

        try
        {
            decodeNode(xml, 0, len, true);
        }
        catch (XmlCodecException e)
        {
            if (DecodeResults.XML_DECODE_OK != e.getErr())
            {
                throw e;
            }
        }
    }

    /**
     * Returns the position just after this element. For a self-closing tag with isSibling true,
     * chainNext decodes the elements that follow.
     */
    public final int decodeNode(String xml, int pos, int end, boolean isSibling) throws XmlCodecException
    {
        pos = decodeTag(xml, pos, end);
        if (nameIsEmpty())
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_EMPTY, xml, pos, end);
        }

        pos = decodeAttrs(xml, pos, end);

        if (xml.startsWith("/>", pos))
        {
            return isSibling ? chainNext(xml, pos + 2, end) : pos + 2;
        }
        else if (xml.charAt(pos) == '>')
        {
            ++pos;
        }

        // Plain content keeps its leading whitespace.
        int contentStart = pos;
        pos = skipBlank(xml, pos, end);

        if (pos >= end)
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_EOF, xml, pos, end);
        }

        String endTag = getEndTag();
        // A '<' that opens neither CDATA nor this element's end tag means the element has child
        // elements. Text before the first child takes the other path instead: for "<a>x<b/></a>",
        // decodeContent scans to "</a>" and the value becomes the raw "x<b/>".
        if (xml.charAt(pos) == '<'
                && !xml.startsWith("<![CDATA[", pos) && !xml.startsWith(endTag, pos))
        {
            // addChild consumes every child element and this element's end tag. Text that appears
            // after a child, as in "<a><b/>x</a>", reaches decodeTag as a child and is rejected
            // with XML_DECODE_TAG_NOT_BEGIN_CHAR.
            pos = addChild(xml, pos, end, endTag);
            pos = skipBlank(xml, pos, end);

            if (pos >= end)
            {
                return pos;
            }
            else if (xml.charAt(pos) != '<')
            {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_UNKNOWN_CHAR, xml, pos, end);
            }
            else if (xml.startsWith("</", pos))
            {
                return pos;
            }

            // Only the top-level call chains siblings here. Unlike chainNext, this loop does not
            // stop at text or "</"; decodeTag rejects those with TAG_NOT_BEGIN_CHAR or
            // TAG_CLOSING.
            Node node = this;
            while (isSibling && pos < end)
            {
                Node next = new Node();
                pos = next.decodeNode(xml, pos, end, false);
                node.next_ = next;
                pos = skipBlank(xml, pos, end);
                node = next;
            }

            return pos;
        }

        pos = decodeContent(xml, xml.startsWith("<![CDATA[", pos) ? pos : contentStart, end,
                endTag);
        return isSibling ? chainNext(xml, pos, end) : pos;
    }

    // Chains further top-level elements after this one through next_.
    private int chainNext(String xml, int pos, int end) throws XmlCodecException
    {
        // Stops at the end of input, at "</", or at any non-'<' character, and returns that
        // position. decode does not check for input left after that point.
        Node node = this;
        pos = skipBlank(xml, pos, end);
        while (pos < end && xml.charAt(pos) == '<' && !xml.startsWith("</", pos))
        {
            Node next = new Node();
            pos = next.decodeNode(xml, pos, end, false);
            node.next_ = next;
            pos = skipBlank(xml, pos, end);
            node = next;
        }
        return pos;
    }

    /**
     * Decodes children one after another until this element's end tag, and returns the index just
     * past that tag. If the input ends first, end is returned and decodeNode returns as soon as it
     * sees pos >= end.
     */
    public final int addChild(String xml, int pos, int end, String endTag) throws XmlCodecException
    {
        while (pos < end)
        {
            if (xml.startsWith(endTag, pos))
            {
                pos += endTag.length();
                break;
            }

            Node child = new Node();
            pos = child.decodeNode(xml, pos, end, false);
            this.addChild(child);
            pos = skipBlank(xml, pos, end);
        }

        return pos;
    }

    /**
     * For CDATA, the substring passed to XML.decode_cdata runs from "<![CDATA[" through "]]>",
     * delimiters included. For plain text it runs up to this element's end tag. If the closing
     * "]]>" ends exactly at end, there is no room for the end tag and
     * XML_DECODE_CONTENT_NO_END_TAG is thrown.
     */
    public int decodeContent(String xml, int pos, int end, String endTag) throws XmlCodecException
    {
        int stop = pos;
        boolean cdata = xml.startsWith("<![CDATA[", pos);
        if (cdata)
        {
            pos += 9;
            while (pos < end && !xml.startsWith("]]>", pos))
            {
                ++pos;
            }
            if (pos < end)
            {
                pos += 3;
            }
        }
        else
        {
            while (pos < end && !xml.startsWith(endTag, pos))
            {
                ++pos;
            }
        }

        if (pos >= end)
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_CONTENT_NO_END_TAG, xml, pos, end);
        }

        this.appendValue(XML.decode_cdata(xml.substring(stop, pos)));
        // After a CDATA section only blanks, comments or processing instructions may come before
        // the end tag. Anything else raises XML_DECODE_CONTENT_TOO_MORE_DATA.
        if (cdata)
        {
            pos = skipBlank(xml, pos, end);
        }

        if (xml.startsWith(endTag, pos))
        {
            return pos + endTag.length();
        }

        CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_CONTENT_TOO_MORE_DATA, xml, pos, end);
        return pos;
    }

    /**
     * Each pass reads one name="value" pair. The loop returns at "/>" or '>' without consuming it,
     * which leaves decodeNode to tell the two apart. Blanks between attributes are skipped but not
     * required, so a="1"b="2" is accepted.
     */
    public int decodeAttrs(String xml, int pos, int end) throws XmlCodecException
    {
        while (pos < end)
        {
            pos = skipBlank(xml, pos, end);
            if (pos >= end)
            {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_END_TAG, xml, pos, end);
            }

            if (xml.startsWith("/>", pos)
                    || xml.charAt(pos) == '>')
            {
                return pos;
            }

            if (!isIdentifyStartChar(xml.charAt(pos)))
            {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_IDENTITY_CHAR, xml,
                        pos, end);
            }

            int stop = pos;
            while (pos < end && isIdentifyChar(xml.charAt(pos)))
            {
                ++pos;
            }

            if (pos >= end)
            {
                CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_ASSIGN_CHAR, xml, pos,
                        end);
            }

            pos = handleHasAttributes(xml, pos, end, stop);
        }

        CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_EOF, xml, pos, end);
        return pos;
    }

    // Reads "= 'value'" after an attribute name and stores the attribute; returns the position after the closing quote.
    public final int handleHasAttributes(String xml, int pos, int end, int nameStart) throws XmlCodecException
    {
        // Blanks are allowed on both sides of '='. Either quote character may open the value, and
        // the value ends at the first matching quote, so the other quote character may appear
        // inside it. The value is passed through XML.unescape and stored with setAttr.
        String name = xml.substring(nameStart, pos);

        pos = skipBlank(xml, pos, end);
        if (pos >= end)
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_ASSIGN_CHAR, xml, pos,
                    end);
        }
        if (xml.charAt(pos) != '=')
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_ASSIGN_CHAR, xml, pos,
                    end);
        }

        ++pos;
        pos = skipBlank(xml, pos, end);
        if (pos >= end)
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_QUOTE_CHAR, xml, pos,
                    end);
        }

        if (xml.charAt(pos) != '"'
                && xml.charAt(pos) != '\'')
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NOT_QUOTE_CHAR, xml, pos,
                    end);
        }

        char quote = xml.charAt(pos);
        ++pos;
        int stop = pos;
        while (pos < end && xml.charAt(pos) != quote)
        {
            ++pos;
        }

        if (pos >= end)
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_ATTR_NO_END_QUOTE_CHAR, xml,
                    pos, end);
        }

        String value = xml.substring(stop, pos);
        ++pos;
        this.setAttr(name, XML.unescape(value));
        return pos;
    }

    /**
     * Skips leading blanks, comments and processing instructions, then reads the tag name and sets
     * it. It returns the first index after the name; for "<ab c" that is the index of the space. A
     * name that runs to end raises XML_DECODE_TAG_EOF, and "</" here raises
     * XML_DECODE_TAG_CLOSING.
     */
    public int decodeTag(String xml, int pos, int end) throws XmlCodecException
    {
        pos = skipBlank(xml, pos, end);
        if (pos >= end)
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NO_BEGIN_CHAR, xml, pos, end);
        }

        if (xml.charAt(pos) != '<')
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NOT_BEGIN_CHAR, xml, pos, end);
        }

        pos += 1;
        if (pos >= end)
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NO_IDENTIFY_CHAR, xml, pos,
                    end);
        }

        if (xml.charAt(pos) == '/')
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_CLOSING, xml, pos, end);
        }

        if (!isIdentifyStartChar(xml.charAt(pos)))
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_NOT_IDENTIFY_CHAR, xml, pos,
                    end);
        }

        int start = pos;
        for (; pos < end; ++pos)
        {
            if (!isIdentifyChar(xml.charAt(pos)))
            {
                break;
            }
        }

        if (pos >= end)
        {
            CTK_THROW_XML_ERROR_RETURN(DecodeResults.XML_DECODE_TAG_EOF, xml, pos, end);
        }
        this.setName(xml.substring(start, pos));
        return pos;
    }

    @Override
    public void dump(Dumper dumper)
    {
        if (dumper != null)
        {
            dumper.enter(getClass().getName());
            dumper.write("name", name_);
            dumper.write("attrList", attrList_);
            dumper.write("attrMap", attrMap_);
            dumper.write("nodeList", nodeList_);
            dumper.write("nodeMap", nodeMap_);
            dumper.write("content", content_);
            dumper.write("next", next_);

            dumper.leave();
        }
    }
}
