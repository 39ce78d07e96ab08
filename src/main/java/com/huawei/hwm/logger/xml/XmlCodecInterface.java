package com.huawei.hwm.logger.xml;

/**
 * An object that writes its fields into an XML node and reads them back.
 */
public interface XmlCodecInterface {
    void encode(XmlOutputStream out);

    void decode(XmlInputStream in) throws XmlCodecException;
}
