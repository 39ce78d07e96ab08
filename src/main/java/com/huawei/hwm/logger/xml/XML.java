/*
 * Static helpers that turn Java values into XML text and back. Numbers, booleans and characters
 * are written in short text forms. They are read back with a caller-supplied default for null or
 * empty text. Parse failures are logged and yield zero, false or '\0' instead of the default or an
 * exception. Text content goes through escape and unescape for entities, or through encode_cdata
 * and decode_cdata, which choose between raw text, a CDATA section and escaping. Byte arrays use
 * Base64, and format reparses a whole document through XmlInputStream and encodes it again.
 */
package com.huawei.hwm.logger.xml;

import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Base64;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

/**
 * 
 * <p>
 * XML 编解码常用操作类
 * <p>
 * 
 */
@SuppressWarnings ("unused")
public class XML
{
    /**
     * 缩进字符串 (4个空格)
     */
    public static final String INDENT_STR = "    ";
    
    /**
     * 行结束符 "\r\n"
     */
    public static final String NEWLINE_STR = "\r\n";
    
    /**
     * 左尖括号 "<"
     */
    public static final char TAG_LEFT = '<';
    
    /**
     * 右尖括号 ">"
     */
    public static final char TAG_RIGHT = '>';
    
    /**
     * 空格字符 " "
     */
    public static final char TAG_SPACE = ' ';
    
    /**
     * 单引号 "'"
     */
    public static final char TAG_QUOTE2 = '\'';
    
    /**
     * 双引号 "\""
     */
    public static final char TAG_QUOTE = '"';
    
    /**
     * 关闭标记 "/"
     */
    public static final char TAG_CLOSE = '/';
    
    /**
     * 转义替换标记 "&"
     */
    public static final char TAG_ESCAPE = '&';
    
    /**
     * 转义替换结束标记 ";"
     */
    public static final char ESCAPE_END = ';';
    
    /**
     * 属性赋值标记 "="
     */
    public static final char TAG_ATTR = '=';
    
    /**
     * 注释标记 "!"
     */
    public static final char TAG_COMMENT1 = '!';
    
    /**
     * 注释标记 "-"
     */
    public static final char TAG_COMMENT2 = '-';
    
    /**
     * 指令标记 "?"
     */
    public static final char TAG_DIRECTIVE = '?';
    
    /**
     * 注释头 "<!--"
     */
    public static final String TAG_COMMENT_BEG = "<!--";
    
    /**
     * 注释尾 "-->"
     */
    public static final String TAG_COMMENT_END = "-->";
    
    /**
     * 指令头 "<?"
     */
    public static final String TAG_DIRECTIVE_BEG = String.valueOf (new char[] {XML.TAG_LEFT, XML.TAG_DIRECTIVE});
    
    /**
     * 指令尾 "?>"
     */
    public static final String TAG_DIRECTIVE_END = String.valueOf (new char[] {XML.TAG_DIRECTIVE, XML.TAG_RIGHT});
    
    /**
     * 子元素中字符串不需要转义 "<![CDATA["
     */
    public static final String TAG_CDATA_BEG = "<![CDATA[";
    
    /**
     * 子元素中字符串不需要转义 "]]>"
     */
    public static final String TAG_CDATA_END = "]]>";
    
    /**
     * 特殊字符列表
     * <p>
     * "&", "\"", "'", "<", ">"
     */
    public static final Collection<Character> SPECIAL_CHAR_LIST = Arrays.asList (new Character[] {XML.TAG_ESCAPE,
                                                                                                  XML.TAG_QUOTE,
                                                                                                  XML.TAG_QUOTE2,
                                                                                                  XML.TAG_LEFT,
                                                                                                  XML.TAG_RIGHT});
    
    /**
     * 判断是否是尖括号字符.
     * 
     * @param ch 字符
     * @return true=是 false=否
     */
    public static boolean isBracketsChar (char ch)
    {
        return (ch == XML.TAG_LEFT || ch == XML.TAG_RIGHT);
    }
    
    /**
     * 判断是否是引号字符.
     * 
     * @param ch 字符
     * @return true=是 false=否
     */
    public static boolean isQuoteChar (char ch)
    {
        return (ch == XML.TAG_QUOTE || ch == XML.TAG_QUOTE2);
    }
    
    /**
     * 将字符串进行编码,直接返回原字符串,不进行任何处理
     * 
     * @param value 变量
     */
    public static String write (String value)
    {
        // No escaping happens here; null maps to null.
        if (value == null)
        {
            return null;
        }
        
        return value;
    }
    
    /**
     * 将字符串进行解码,当字符串为NULL时,返回默认字串；其它字符串不处理,直接返回.
     * 
     * @param value 字符串
     * @param out_value 输出字符串
     * @return 字符串
     */
    public static String read (String value, String out_value) throws XmlCodecException
    {
        // Only null falls back to out_value; empty text counts as a real value.
        if (value == null)
        {
            return out_value;
        }
        
        return value;
    }
    
    /**
     * 将子元素字符串进行编码,如果字符串含从特殊字符(SPECIAL_CHAR_LIST)则进行 cdata 编码,
     * 若字符串本身含有 cdata 结束标记则进行转义编码
     * 
     * @param value 字符串
     * @return 子元素字符串
     */
    public static String encode_cdata (String value)
    {
        // Null becomes empty text rather than null, unlike write(String).
        if (value == null)
        {
            return "";
        }
        
        int len = value.length ();
        
        boolean bSpeicialChar = false;
        
        // Looks for any of the five characters in SPECIAL_CHAR_LIST; text without them, such as
        // "abc" or text whose only special content is newlines, is returned unchanged.
        for (int i = 0; i < len; i++)
        {
            char c = value.charAt (i);
            
            if (SPECIAL_CHAR_LIST.contains (c))
            {
                bSpeicialChar = true;
                
                break;
            }
        }
        
        if (!bSpeicialChar)
        {
            return value;
        }
        
        // 不能嵌套，如果本途非法的，也必须escap 一道
        if (value.contains (XML.TAG_CDATA_END))
        {
            // Such text cannot be wrapped, because a CDATA section ends at the first "]]>". It is
            // entity-escaped instead and its newlines are kept raw: "x]]>" becomes "x]]&gt;".
            return XML.escape (value, false);
        }
        
        // For example "a<b" becomes "<![CDATA[a<b]]>", and decode_cdata strips that back to "a<b".
        return XML.TAG_CDATA_BEG + value + XML.TAG_CDATA_END;
    }
    
    /**
     * 将子元素字符串进行解码,识别 cdata 编码,如果字符串是 cdata 编码则进行解码,否则进行常规替换解码
     * 
     * @param value 字符串
     * @return 子元素字符串
     */
    public static String decode_cdata (String value)
    {
        if (value == null)
        {
            return "";
        }
        
        // Both markers must be present; the inner text is returned with no entity decoding,
        // matching encode_cdata, which wraps text without escaping it.
        if (value.startsWith (XML.TAG_CDATA_BEG) && value.endsWith (XML.TAG_CDATA_END))
        {
            return value.substring (XML.TAG_CDATA_BEG.length (),
                                    value.length () - XML.TAG_CDATA_END.length ());
        }
        
        // 必须转换。不能让跳过... cdata 是不能嵌套的.
        if (value.indexOf (XML.TAG_ESCAPE) != -1)
        {
            // Text without '&' skips unescape, so "a&lt;b" becomes "a<b" while "a<b" is returned
            // as it is.
            return XML.unescape (value);
        }
        
        return value;
    }
    
    /**
     * 将 " < > & ' 替换为对应的实体; 回车和换行仅在 handle_newline 为 true 时替换为 &#数值; 形式.
     * 
     * @param my_label 変数
     * @param handle_newline 是否转义回车换行
     * @return 替换后串
     */
    public static String escape (String my_label, boolean handle_newline)
    {
        // Null gives empty text, as in encode_cdata and unescape.
        if (my_label == null)
        {
            return "";
        }
        
        StringBuilder my_new_label = new StringBuilder (my_label.length ());
        
        for (int k = 0; k < my_label.length (); k++)
        {
            char c = my_label.charAt (k);
            
            // Each of the five special characters maps to its predefined entity. '&' is escaped
            // too, so "&lt;" becomes "&amp;lt;", and unescape restores exactly "&lt;".
            switch (c)
            {
                case '\r': // return
                case '\n': // newline
                {
                    if (handle_newline)
                    {
                        // Integer.valueOf widens the char to its code, giving "&#13;" for '\r' and
                        // "&#10;" for '\n'. unescape decodes both back.
                        my_new_label.append ("&#").append (Integer.valueOf (c)).append (';');
                    }
                    else
                    {
                        // Without handle_newline, CR and LF pass through raw; encode_cdata calls
                        // it this way.
                        my_new_label.append (c);
                    }
                    
                    break;
                }
                
                case '"':
                    my_new_label.append ("&quot;");
                    break;
                
                case '<':
                    my_new_label.append ("&lt;");
                    break;
                
                case '>':
                    my_new_label.append ("&gt;");
                    break;
                
                case '&':
                    my_new_label.append ("&amp;");
                    break;
                
                case '\'':
                    my_new_label.append ("&apos;");
                    break;
                
                default:
                    // Display other characters as-is
                    my_new_label.append (c);
                    break;
            }
        }
        
        return my_new_label.toString ();
    }
    
    /**
     * 取消转意字符
     * 
     * @param my_label 原始串
     * @return 处理后的串
     */
    public static String unescape (String my_label)
    {
        if (my_label == null)
        {
            return "";
        }
        
        // An entity name may hold at most 6 characters between '&' and ';'. For example "&#x10FF;"
        // is decoded, while "&#x10FFF;" is copied unchanged.
        final int escaped_buffer_length = 7;
        StringBuilder my_new_label = new StringBuilder (my_label.length ());
        
        // Copies characters until it meets '&', then looks ahead for the closing ';' within the
        // length limit; after an entity is decoded, the outer k++ steps past its ';'.
        for (int k = 0; k < my_label.length (); k++)
        {
            final char c = my_label.charAt (k);
            
            switch (c)
            {
                case '&':
                {
                    // k now points at the first character of the entity name.
                    k++;
                    
                    final int before_k = k;
                    
                    for (; k < my_label.length () && k < before_k + escaped_buffer_length
                            && my_label.charAt (k) != ';'; k++)
                    {
                        // Empty body for for loop.
                    }
                    
                    // With no ';' in reach, the lookahead is undone and only the '&' is emitted,
                    // and scanning resumes at the next character. So "a & b" stays "a & b".
                    if (k >= my_label.length () || k >= before_k + escaped_buffer_length)
                    {
                        // ";" wasn't found. Add back "&" that was consumed
                        k = before_k - 1;
                        my_new_label.append (my_label.charAt (k));
                        break;
                    }
                    
                    // Names are lowercased, so "&AMP;" decodes like "&amp;", and "&#X41;" decodes
                    // like "&#x41;" to 'A'.
                    final String escaped_string = my_label.substring (before_k, k).toLowerCase (Locale.ENGLISH);
                    
                    // For example "&lt;" gives escaped_string "lt", and the helper appends '<'.
                    unescaperHelper (my_new_label, escaped_string);
                    
                    break;
                }
                
                // Display other characters as-is
                default:
                    my_new_label.append (c);
                    break;
            }
        }
        
        return my_new_label.toString ();
    }
    
    /**
     * 将单个转义实体(不含 '&' 和 ';')解码并追加到结果串; 无法识别的实体原样保留.
     * 
     * @param my_new_label 原来的串
     * @param my_escaped_string 转义串
     */
    public static void unescaperHelper (StringBuilder my_new_label, String my_escaped_string)
    {
        // Takes the entity name without '&' and ';', already lowercased by unescape; the five XML
        // names map to their characters, and any other non-numeric name is written back unchanged.
        if (my_escaped_string.equals ("amp"))
        {
            my_new_label.append ('&');
        }
        else if (my_escaped_string.equals ("quot"))
        {
            my_new_label.append ('"');
        }
        else if (my_escaped_string.equals ("apos"))
        {
            my_new_label.append ('\'');
        }
        else if (my_escaped_string.equals ("lt"))
        {
            my_new_label.append ('<');
        }
        else if (my_escaped_string.equals ("gt"))
        {
            my_new_label.append ('>');
        }
        else if (my_escaped_string.startsWith ("#"))
        {
            // For numeric references, "#65" and "#x41" both append 'A'. A value of zero appends
            // nothing. Text that does not parse, such as "#abc", is logged and also appends
            // nothing, so the entity disappears from the output.
            try
            {
                final String number = my_escaped_string.substring (1, my_escaped_string.length ());
                
                if (number.startsWith ("x"))
                {
                    // &#x<hex_num>;
                    int num =
                            Integer.parseInt (number.substring (1, number.length ()), 16);
                            
                    // Remove all occurrences of &#x0;
                    if (num != 0)
                    {
                        // The cast keeps only the low 16 bits. At most four hex digits fit the
                        // entity length, so the value fits in a char.
                        char mychar = (char) num;
                        my_new_label.append (mychar);
                    }
                }
                else
                {
                    // My escaped_string == [#<num>]
                    int num = Integer.parseInt (number);
                    
                    // Remove all occurrences of &#0;
                    if (num != 0)
                    {
                        // Valid code points above 0xFFFF are written as a surrogate pair, so
                        // "#65536" gives the pair for U+10000; values failing isValidCodePoint
                        // take the char cast below.
                        if (Character.isValidCodePoint (num))
                        {
                            my_new_label.appendCodePoint (num);
                        }
                        else
                        {
                            char mychar = (char) num;
                            my_new_label.append (mychar);
                        }
                    }
                }
            }
            catch (NumberFormatException e)
            {
                Logger.beginError ().p ("NumberFormatException " + e.toString ()).end ();
                
            }
        }
        else
        {
            // Add close '&' and ';' for unhandled escaped_string
            my_new_label.append ('&').append (my_escaped_string).append (';');
        }
    }
    
    /**
     * 将布尔型编码为字符串
     * 
     * @param value 布尔型
     * @return 编码字符串
     */
    public static String write (Boolean value)
    {
        if (value == null)
        {
            return null;
        }
        
        // true writes "1" and false writes "0", the form that read(String, Boolean) parses.
        return (value) ? "1" : "0";
    }
    
    /**
     * 将字符串解码为布尔型,字符串长度为0或NULL时返回默认值
     * 
     * @param value 字符串
     * @param out_value 默认值
     * @return 布尔型
     */
    public static Boolean read (String value, Boolean out_value) throws XmlCodecException
    {
        if ((value == null) || value.length () == 0)
        {
            return out_value;
        }
        
        // Any nonzero integer reads as true: "1" and "5" give true and "0" gives false. Text that
        // is not an integer, such as "true", is logged and reads as false, not as out_value.
        Integer v = Integer.valueOf (0);
        
        try
        {
            v = Integer.valueOf (value);
        }
        catch (NumberFormatException e)
        {
            Logger.beginError ().p ("NumberFormatException " + e.toString ()).end ();
            
        }
        
        return (v.intValue () != 0);
    }
    
    /**
     * 将字符型编码为字符串,如果是不可见字符编辑 'CTRL<' + 数值 + '>'
     * 
     * @param value 字符型
     * @return 编码字符串
     */
    public static String write (Character value)
    {
        if (value == null)
        {
            return null;
        }
        
        StringBuilder sb = new StringBuilder (8);
        
        char c = value.charValue ();
        
        // NUL and the other ISO control characters are written as their decimal code inside
        // CTRL<...>, so '\t' becomes "CTRL<9>" and '\0' becomes "CTRL<0>".
        if (c == 0 || Character.isISOControl (c))
        {
            sb.append ("CTRL<").append ((int) c).append (">");
        }
        else
        {
            sb.append (value);
        }
        
        return sb.toString ();
    }
    
    /**
     * 将字符串解码为字符型,当字符串为NULL或符串长度为0时,返回默认值.
     * 
     * @param value 字符型
     * @param out_value 默认值
     * @return 字符型
     */
    public static Character read (String value, Character out_value) throws XmlCodecException
    {
        if ((value == null) || value.length () == 0)
        {
            return out_value;
        }
        
        // Reverses the CTRL form by cutting off the five-character prefix and the last character,
        // so "CTRL<9>" yields "9" and then '\t'. A code that does not parse is logged and yields
        // '\0'.
        if (value.startsWith ("CTRL<"))
        {
            value = value.substring (5, value.length () - 1);
            
            Integer charInteger = Integer.valueOf (0);
            
            try
            {
                charInteger = Integer.valueOf (value);
            }
            catch (NumberFormatException e)
            {
                Logger.beginError ().p ("NumberFormatException " + e.toString ()).end ();
                
            }
            
            char c = (char) charInteger.intValue ();
            
            return Character.valueOf (c);
        }
        
        // Any other text yields only its first character, so "AB" reads as 'A'.
        char c = value.charAt (0);
        
        return Character.valueOf (c);
    }
    
    /**
     * 将字节型编码为字符串
     * 
     * @param value 字节型
     * @return 编码字符串
     */
    public static String write (Byte value)
    {
        if (value == null)
        {
            return null;
        }
        
        // Decimal text from toString; the reader also accepts a "0x" prefix for hexadecimal.
        return value.toString ();
    }
    
    /**
     * 将字符串解码为字节型
     * 
     * @param value 字节型
     * @param out_value 默认值
     * @return 解码值
     */
    public static Byte read (String value, Byte out_value) throws XmlCodecException
    {
        if ((value == null) || value.length () == 0)
        {
            return out_value;
        }
        
        int radix = 10;
        
        // Only a lowercase "0x" prefix switches to base 16, so "0x7F" gives 127 while "0X7F"
        // fails. Values outside the byte range, such as "0xFF" (255) or "200", also fail to parse;
        // they are logged and give 0, not out_value.
        if (value.startsWith ("0x"))
        {
            radix = 16;
            value = value.substring (2);
        }
        
        Byte v = Byte.valueOf ((byte) 0);
        
        try
        {
            v = Byte.valueOf (value, radix);
        }
        catch (NumberFormatException e)
        {
            Logger.beginError ().p ("NumberFormatException " + e.toString ()).end ();
            
        }
        
        return v;
    }
    
    /**
     * 将短整型编码为字符串
     * 
     * @param value 短整型
     * @return 编码字符串
     */
    public static String write (Short value)
    {
        if (value == null)
        {
            return null;
        }
        
        return value.toString ();
    }
    
    /**
     * 将字符串解码为短整型
     * 
     * @param value 短整型
     * @param out_value 默认值
     * @return 解码值
     */
    public static Short read (String value, Short out_value) throws XmlCodecException
    {
        if ((value == null) || value.length () == 0)
        {
            return out_value;
        }
        
        int radix = 10;
        
        // Same rules as the byte reader, with the short range: "0x7FFF" gives 32767, while
        // "0x8000" or unparsable text is logged and gives 0.
        if (value.startsWith ("0x"))
        {
            radix = 16;
            value = value.substring (2);
        }
        
        Short v = Short.valueOf ((short) 0);
        
        try
        {
            v = Short.valueOf (value, radix);
        }
        catch (NumberFormatException e)
        {
            Logger.beginError ().p ("NumberFormatException " + e.toString ()).end ();
            
        }
        
        return v;
    }
    
    /**
     * 将整型编码为字符串
     * 
     * @param value 整型
     * @return 编码字符串
     */
    public static String write (Integer value)
    {
        if (value == null)
        {
            return null;
        }
        
        return value.toString ();
    }
    
    /**
     * 将字符串解码为整型
     * 
     * @param value 整型
     * @param out_value 默认值
     * @return 解码值
     */
    public static Integer read (String value, Integer out_value) throws XmlCodecException
    {
        if ((value == null) || value.length () == 0)
        {
            return out_value;
        }
        
        int radix = 10;
        
        // A sign must come after the prefix: "0x-1F" gives -31, while "-0x1F" is read as decimal,
        // fails and yields 0.
        if (value.startsWith ("0x"))
        {
            radix = 16;
            value = value.substring (2);
        }
        
        Integer v = Integer.valueOf (0);
        
        try
        {
            v = Integer.valueOf (value, radix);
        }
        catch (NumberFormatException e)
        {
            Logger.beginError ().p ("NumberFormatException " + e.toString ()).end ();
            
        }
        
        return v;
    }
    
    /**
     * 将长整型编码为字符串
     * 
     * @param value 长整型
     * @return 编码字符串
     */
    public static String write (Long value)
    {
        if (value == null)
        {
            return null;
        }
        
        return value.toString ();
    }
    
    /**
     * 将字符串解码为长整型
     * 
     * @param value 长整型
     * @param out_value 默认值
     * @return 解码值
     */
    public static Long read (String value, Long out_value) throws XmlCodecException
    {
        if ((value == null) || value.length () == 0)
        {
            return out_value;
        }
        
        int radix = 10;
        
        // The same prefix rule with the long range, so "0xFFFFFFFF" gives 4294967295 here, though
        // the int reader cannot parse it and yields 0.
        if (value.startsWith ("0x"))
        {
            radix = 16;
            value = value.substring (2);
        }
        
        Long v = Long.valueOf (0);
        
        try
        {
            v = Long.valueOf (value, radix);
        }
        catch (NumberFormatException e)
        {
            Logger.beginError ().p ("NumberFormatException " + e.toString ()).end ();
            
        }
        
        return v;
    }
    
    /**
     * 将浮点型编码为字符串
     * 
     * @param value 浮点型
     * @return 编码字符串
     */
    public static String write (Float value)
    {
        if (value == null)
        {
            return null;
        }
        
        return value.toString ();
    }
    
    /**
     * 将字符串解码为浮点型
     * 
     * @param value 浮点型
     * @param out_value 默认值
     * @return 解码值
     */
    public static Float read (String value, Float out_value) throws XmlCodecException
    {
        Float v = out_value;
        
        if ((value == null) || value.length () == 0)
        {
            return v;
        }
        
        // Null or empty text returns out_value, but once there is text the fallback is 0, so "abc"
        // reads as 0.0 after logging. Float.valueOf also accepts the "NaN" and "Infinity" text
        // that Float.toString writes.
        v = Float.valueOf (0f);
        
        try
        {
            v = Float.valueOf (value);
        }
        catch (NumberFormatException e)
        {
            Logger.beginError ().p ("NumberFormatException " + e.toString ()).end ();
            
        }
        
        return v;
    }
    
    /**
     * 将双精度编码为字符串
     * 
     * @param value 双精度
     * @return 编码字符串
     */
    public static String write (Double value)
    {
        if (value == null)
        {
            return null;
        }
        
        return value.toString ();
    }
    
    /**
     * 将字符串解码为双精度
     * 
     * @param value 字符串
     * @param out_value 默认值
     * @return 解码值
     */
    public static Double read (String value, Double out_value) throws XmlCodecException
    {
        Double v = out_value;
        
        if ((value == null) || value.length () == 0)
        {
            return v;
        }
        
        // Same fallback rules as the float reader: unparsable text is logged and gives 0.0, not
        // out_value.
        v = Double.valueOf (0d);
        
        try
        {
            v = Double.valueOf (value);
        }
        catch (NumberFormatException e)
        {
            Logger.beginError ().p ("NumberFormatException " + e.toString ()).end ();
            
        }
        
        return v;
    }
    
    /**
     * 将字节数组编码为Base64串
     * 
     * @param value 字节数组
     * @return Base64串
     */
    public static String write (byte[] value)
    {
        // Binary data is stored as Base64 text, and read(String, byte[]) decodes it.
        return Base64.encode (value);
    }
    
    /**
     * 将Base64串解码为字节数组串.
     * 
     * @param value Base64串
     * @param out_value 默认值
     * @return 字节数组
     */
    public static byte[] read (String value, byte[] out_value) throws XmlCodecException
    {
        // Empty text returns out_value instead of being decoded to an empty array.
        if ((value == null) || value.length () == 0)
        {
            return out_value;
        }
        
        return Base64.decode (value);
    }
    
    /**
     * 将XML文本格式化
     * 
     * @param xml 源XML文本
     * @param options 格式化标志
     * @return 格式化后XML文本
     */
    public static String format (String xml, int options) throws XmlCodecException
    {
        // Parses xml into an XmlInputStream and encodes it again with the given options. A parse
        // failure is rethrown as a new XmlCodecException with no message and no error code, and
        // nothing thrown by encode is caught here.
        XmlInputStream in;
        
        try
        {
            in = new XmlInputStream (xml);
        }
        catch (XmlCodecException e)
        {
            throw new XmlCodecException ();
        }
        
        return in.encode (15, options);
    }
}
