package com.huawei.hwm.logger.xml;

/**
 * A named attribute of an element. It holds text only: a codec object cannot be stored in it.
 */
public class Attr extends NodeBase {
    public String name_;

    public String value_;

    public Attr(String name) {
        this(name, null);
    }

    public Attr(String name, String value) {
        name_ = name;
        value_ = value;
    }

    public String getName() {
        return name_;
    }

    @Override
    public void write(XmlCodecInterface value) {
        if (value == null) {
            clearValue();
            return;
        }
        throw new UnsupportedOperationException("attribute cannot hold " + value.getClass().getName());
    }

    @Override
    public XmlCodecInterface read(XmlCodecInterface out_value,
                                  Class<? extends XmlCodecInterface> out_value_class) {
        throw new UnsupportedOperationException("attribute cannot hold " + out_value_class);
    }

    @Override
    public void setValue(String value) {
        value_ = value;
    }

    @Override
    public String getValue() {
        return value_;
    }

    @Override
    public void clearValue() {
        value_ = null;
    }

    /**
     * Appends indent, a blank and name="value", the value escaped with line breaks as character
     * references so that they survive reading back. A null value is written as an empty one.
     */
    public void encode_i(StringBuilder builder, int flags, String indent) {
        if (builder == null) {
            return;
        }
        builder.append(indent).append(' ').append(name_).append('=').append('"')
            .append(XML.escape(value_, true)).append('"');
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        encode_i(sb, 0, "");
        return sb.toString();
    }
}
