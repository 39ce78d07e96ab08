/*
 * Holds an element's text for the XML node interface: setValue, getValue and clearValue work on
 * the one string. write accepts only null, which clears the text, and read always throws, since
 * text cannot hold a codec object. toString renders the text through XML.encode_cdata.
 */
package com.huawei.hwm.logger.xml;

/**
 * The text of an element. It holds text only: a codec object cannot be stored in it.
 */
public class Content extends NodeBase {
    public String value_;

    public Content() {
        this(null);
    }

    public Content(String value) {
        value_ = value;
    }

    /**
     * Null and zero-length text both count as empty.
     */
    public boolean isEmpty() {
        return value_ == null || value_.length() == 0;
    }

    @Override
    public void write(XmlCodecInterface value) {
        if (value == null) {
            clearValue();
            return;
        }
        throw new UnsupportedOperationException("element text cannot hold " + value.getClass().getName());
    }

    @Override
    public XmlCodecInterface read(XmlCodecInterface out_value,
                                  Class<? extends XmlCodecInterface> out_value_class) {
        throw new UnsupportedOperationException("element text cannot hold " + out_value_class);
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

    @Override
    public String toString() {
        return XML.encode_cdata(value_);
    }
}
