/*
 * Checked exception for XML encoding and decoding that can carry a Node.DecodeResults code; its
 * message is the code, then " at ", then the location.
 */
package com.huawei.hwm.logger.xml;

/**
 * 
 * <p>
 * XML 编解码异常类
 * <p>
 * 
 */
public class XmlCodecException extends Exception
{
    public static final long serialVersionUID = 1L;
    
    /**
     * Null when the no-argument constructor is used.
     */
    public Node.DecodeResults err_;
    
    /**
     * XmlCodecException 构造函数
     */
    public XmlCodecException ()
    {
    }
    
    /**
     * XmlCodecException 构造函数
     */
    public XmlCodecException (Node.DecodeResults err, String where)
    {
        // err must not be null, because its toString builds the message.
        super (err.toString () + " at " + where); // $NON-NLS-1$
        
        err_ = err;
    }
    
    /**
     * 获得异常编码
     * 
     * @return 异常编码
     */
    public Node.DecodeResults getErr ()
    {
        return (err_);
    }
}
