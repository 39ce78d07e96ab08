/*
 * Holds an XML node's value as a single string behind the abstract setValue, getValue and
 * clearValue, and converts typed values to and from that text. Each typed write turns a boxed
 * value, string or byte array into text with the matching XML.write and stores it. Each typed read
 * fetches the text with getValue and decodes it with XML.read, returning the caller's out_value
 * when the text is absent (and, for most types, empty). The generic write and read choose the
 * typed overload at runtime, from the value's class or from a given Class. They send
 * XmlCodecInterface objects to the subclass's own abstract pair. Within this class, dumping_ only
 * changes what a null write does.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.log.Logger;

/**
 * 
 * XML 节点基类
 * <p>
 * 
 * XML 数据编解码操作类
 * <p>
 * 
 */
public abstract class NodeBase
{
    /**
     * Mask text: protectedString uses its length, 8, as the threshold and its first character as
     * the per-character mask.
     */
    public static final String PROTECTED_VALUE = "********";
    
    /**
     * Values meant for dumping_; DUMP_LOG, 0x03, equals DUMP_SAMPLE | DUMP_META.
     */
    public static final int DUMP_SAMPLE = 0x01;
    public static final int DUMP_META = 0x02;
    public static final int DUMP_LOG = 0x03;
    
    /**
     * Public and also set through dumping(int); write(T) compares it only with 0, so any nonzero
     * value, such as one of the DUMP_ flags, stops a null write from clearing the stored value.
     */
    public int dumping_;
    
    /**
     * 获得保护后的串,长度不足8位时用 * 保护,8位及以上用 ********[len] 保护
     * 
     * @param value_len 原始串长度
     * @return 保护后的串
     */
    public static String protectedString (int value_len)
    {
        // The capacity fits eight stars, the brackets and a short length; the builder grows if the
        // digits run longer.
        StringBuilder sb = new StringBuilder (NodeBase.PROTECTED_VALUE.length () + 4);
        
        // Below 8 the result is one star per character, so 3 gives "***", and 0 or a negative
        // length gives an empty string.
        if (value_len < NodeBase.PROTECTED_VALUE.length ())
        {
            for (int i = 0; i < value_len; i++)
            {
                sb.append (NodeBase.PROTECTED_VALUE.charAt (0));
            }
        }
        else
        {
            // From 8 up the mask has a fixed width and the length is appended, so 8 gives
            // "********[8]" and 12 gives "********[12]".
            sb.append (NodeBase.PROTECTED_VALUE).append ('[').append (value_len).append (']');
        }
        
        return sb.toString ();
    }
    
    /**
     * 根据目标类型创建对象.
     * 
     * @param object 对象实例
     * @param type_class 类型元数据
     * @return 对象实例
     */
    @SuppressWarnings ("unchecked")
    public static <T> T createObject (T object, Class<? extends T> type_class)
    {
        // An instance is built only when none is given: a non-null object is returned untouched,
        // and a null type_class returns null. newInstance needs an accessible no-argument
        // constructor; any failure is logged and the method returns null instead of throwing.
        if (object == null && type_class != null)
        {
            try
            {
                object = type_class.newInstance ();
            }
            catch (InstantiationException e)
            {
                Logger.beginError ().p (e).end ();
            }
            catch (IllegalAccessException e)
            {
                Logger.beginError ().p (e).end ();
            }
            catch (Exception e)
            {
                Logger.beginError ().p (e).end ();
            }
        }
        
        return object;
    }
    
    /**
     * 获得 dumping_ 属性
     * 
     * @return dumping_ 属性
     */
    public int dumping ()
    {
        return dumping_;
    }
    
    /**
     * 设置 dumping_ 属性
     * 
     * @param dumping dumping_ 属性
     */
    public void dumping (int dumping)
    {
        dumping_ = dumping;
    }
    
    /**
     * Every typed write encodes with XML.write and hands the string to setValue, so a boxed null
     * passes null to setValue rather than calling clearValue.
     */
    public void write (Boolean value)
    {
        setValue (XML.write (value));
    }
    
    /**
     * out_value is a default returned when the stored text is null or empty, not a target that
     * gets filled in.
     */
    public Boolean read (Boolean out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public void write (Character value)
    {
        setValue (XML.write (value));
    }
    
    public Character read (Character out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public void write (Byte value)
    {
        setValue (XML.write (value));
    }
    
    public Byte read (Byte out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public void write (Short value)
    {
        setValue (XML.write (value));
    }
    
    public Short read (Short out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public void write (Integer value)
    {
        setValue (XML.write (value));
    }
    
    public Integer read (Integer out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public void write (Long value)
    {
        setValue (XML.write (value));
    }
    
    public Long read (Long out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public void write (Float value)
    {
        setValue (XML.write (value));
    }
    
    public Float read (Float out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public void write (Double value)
    {
        setValue (XML.write (value));
    }
    
    public Double read (Double out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public void write (String value)
    {
        setValue (XML.write (value));
    }
    
    /**
     * For strings only a null stored value yields out_value; an empty string is returned as it is.
     */
    public String read (String out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public void write (byte[] out_value)
    {
        setValue (XML.write (out_value));
    }
    
    /**
     * The stored text is Base64; null or empty text returns out_value.
     */
    public byte[] read (byte[] out_value) throws XmlCodecException
    {
        return XML.read (getValue (), out_value);
    }
    
    public <T> void write (T value)
    {
        // A null value carries no type to dispatch on; with dumping_ at 0 the stored value is
        // cleared, otherwise it is left alone.
        if (value == null)
        {
            if (dumping () == 0)
            {
                clearValue ();
            }
            
            return ;
        }
        
        // XmlCodecInterface is tested first, so an object implementing it goes to the subclass's
        // write(XmlCodecInterface); String and the boxed types are final classes, so the order of
        // the remaining tests does not change the outcome.
        if (value instanceof XmlCodecInterface)
        {
            write ((XmlCodecInterface) value);
            
            return ;
        }
        
        if (value instanceof byte[])
        {
            // Each cast selects the typed overload at compile time, so these calls do not come
            // back into write(T).
            write ((byte[]) value);
            
            return ;
        }
        
        if (value instanceof String)
        {
            write ((String) value);
            
            return ;
        }
        
        if (value instanceof Double)
        {
            write ((Double) value);
            
            return ;
        }
        
        if (value instanceof Float)
        {
            write ((Float) value);
            
            return ;
        }
        
        if (value instanceof Long)
        {
            write ((Long) value);
            
            return ;
        }
        
        if (value instanceof Integer)
        {
            write ((Integer) value);
            
            return ;
        }
        
        if (value instanceof Short)
        {
            write ((Short) value);
            
            return ;
        }
        
        if (value instanceof Byte)
        {
            write ((Byte) value);
            
            return ;
        }
        
        if (value instanceof Character)
        {
            write ((Character) value);
            
            return ;
        }
        
        if (value instanceof Boolean)
        {
            write ((Boolean) value);
            
            return ;
        }
        
        // Anything else ends here, including Number subclasses other than the six boxed ones, such
        // as BigDecimal.
        throw new UnsupportedOperationException ("encoding unsupported type = "
                + value.getClass ().getName ()); // $NON-NLS-1$
    }
    
    @SuppressWarnings ("unchecked")
    public <T> T read (T out_value, Class<? extends T> out_value_class) throws XmlCodecException
    {
        // The match is on the requested class, not on out_value, so out_value may be null.
        // isAssignableFrom accepts any implementation of XmlCodecInterface. out_value_class must
        // not be null, since isAssignableFrom(null) throws NullPointerException.
        if (XmlCodecInterface.class.isAssignableFrom (out_value_class))
        {
            return (T) read ((XmlCodecInterface) out_value, (Class<? extends XmlCodecInterface>) out_value_class);
        }
        
        // The remaining tests need the exact class: passing int.class instead of Integer.class
        // matches none of them and ends in UnsupportedOperationException.
        if (byte[].class == out_value_class)
        {
            return (T) read ((byte[]) out_value);
        }
        
        if (String.class == out_value_class)
        {
            return (T) read ((String) out_value);
        }
        
        if (Double.class == out_value_class)
        {
            return (T) read ((Double) out_value);
        }
        
        if (Float.class == out_value_class)
        {
            return (T) read ((Float) out_value);
        }
        
        if (Long.class == out_value_class)
        {
            return (T) read ((Long) out_value);
        }
        
        if (Integer.class == out_value_class)
        {
            return (T) read ((Integer) out_value);
        }
        
        if (Short.class == out_value_class)
        {
            return (T) read ((Short) out_value);
        }
        
        if (Byte.class == out_value_class)
        {
            return (T) read ((Byte) out_value);
        }
        
        if (Character.class == out_value_class)
        {
            return (T) read ((Character) out_value);
        }
        
        if (Boolean.class == out_value_class)
        {
            return (T) read ((Boolean) out_value);
        }
        
        throw new UnsupportedOperationException ("decoding unsupported type = "
                + out_value_class.getName ()); // $NON-NLS-1$
    }
    
    // <XmlCodecInterface>
    public abstract void write (XmlCodecInterface value);
    
    /**
     * Receives both the existing object and its class, the same pair of arguments that
     * createObject takes.
     */
    public abstract XmlCodecInterface read (XmlCodecInterface out_value,
                                            Class<? extends XmlCodecInterface> out_value_class) throws XmlCodecException;
    
    // </XmlCodecInterface>
    
    public abstract void setValue (String value);
    
    /**
     * Raw stored text that every typed read decodes; null means no value, and the reads turn that
     * into their out_value.
     */
    public abstract String getValue ();
    
    /**
     * Called by write(T) on a null value when dumping_ is 0.
     */
    public abstract void clearValue ();
}
