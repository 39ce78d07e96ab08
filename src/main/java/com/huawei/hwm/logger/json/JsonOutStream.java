/*
 * Builds a JsonValue tree from Java values so it can be encoded as JSON text. Each stream holds
 * one current value_. Named write calls turn it into a JsonObject and add fields, add turns it
 * into a JsonArray, and unnamed write calls replace it with a scalar. Nested objects and
 * collections are encoded in fresh child streams that inherit format_ and level_, and each child's
 * value is then attached to its parent. Bits of format_ switch on sample mode, where null fields
 * get default values, and log mode, where masked fields are replaced by a size placeholder.
 */
package com.huawei.hwm.logger.json;

import com.huawei.hwm.logger.util.Base64;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;
import com.huawei.hwm.logger.util.Util;
import com.huawei.hwm.logger.xml.NodeBase;

import java.util.Collection;

public class JsonOutStream implements Dumpable
{

    /**
     * Stays null until something is written, and is replaced by a new container whenever object()
     * or array() finds a value of the other type.
     */
    public JsonValue       value_;

    /**
     * Bit flags tested by dumpingSample (8) and dumpingLog (0x10), and copied unchanged into every
     * child stream.
     */
    public int             format_;

    public int             level_;

    public JsonOutStream()
    {
        this(null, 0, 0);
    }

    public JsonOutStream(int format, int level)
    {
        this(null, format, level);
    }

    public JsonOutStream(JsonValue value)
    {
        this(value, 0, 0);
    }

    public JsonOutStream(JsonValue value, int format, int level)
    {
        this.value_ = value;
        this.format_ = format;
        this.level_ = level;
    }

    /**
     * Delegates to JsonInStream.create and turns a JsonCodecException into null, so sample-mode
     * callers get either an instance or nothing, with no checked exception.
     */
    public static <T> T create(T iInstance, Class<? extends T> clz)
    {
        try
        {
            return JsonInStream.create(iInstance, clz);
        }
        catch (JsonCodecException e)
        {
            return null;
        }
    }

    public void value(JsonValue value)
    {
        this.value_ = value;
    }

    public JsonValue value()
    {
        return this.value_;
    }

    public int format()
    {
        return this.format_;
    }

    public int level()
    {
        return this.level_;
    }

    public boolean dumpingSample()
    {
        // Bit value 8 of format_; with format 0x18 both this and dumpingLog are true, and with
        // 0x10 only dumpingLog is.
        return (format_ & 8) != 0;
    }

    public boolean dumpingLog()
    {
        return (format_ & 0x10) != 0;
    }

    public JsonObject object()
    {
        // Any previous non-object value, including an array or a scalar, is discarded, so mixing
        // named writes with add on one stream keeps only the kind used last.
        if (!(this.value_ instanceof JsonObject))
            this.value_ = new JsonObject();
        return (JsonObject)this.value_;
    }

    public JsonArray array()
    {
        if (!(this.value_ instanceof JsonArray))
            this.value_ = new JsonArray();
        return (JsonArray)this.value_;
    }

    public void put(String name, JsonValue value)
    {
        this.object().put(name, value);
    }

    public void add(JsonValue value)
    {
        this.array().add(value);
    }

    public void write(String name, Boolean value)
    {
        // Null is skipped unless sample mode is on, in which case the field is written as false;
        // the other boxed overloads follow the same pattern with ' ', 0, "" or an empty byte
        // array.
        if (dumpingSample() && value == null)
            value = false;
        if (value != null)
            this.put(name, new JsonBoolean(value));
    }

    public void write(String name, Character value)
    {
        if (value == null && dumpingSample())
            value = ' ';
        if (value != null)
            this.put(name, new JsonString(value));
    }

    public void write(String name, Byte value)
    {
        if (value == null && dumpingSample())
            value = (byte)0;
        if (value != null)
            this.put(name, new JsonNumber(value));
    }

    public void write(String name, Short value)
    {
        if (dumpingSample() && value == null)
            value = (short)0;
        if (value != null)
            this.put(name, new JsonNumber(value));
    }

    public void write(String name, Integer value)
    {
        if (dumpingSample() && value == null)
            value = 0;
        if (value != null)
            this.put(name, new JsonNumber(value));
    }

    public void write(String name, Long value)
    {
        if (value == null && dumpingSample())
            value = 0L;
        if (value != null)
            this.put(name, new JsonNumber(value));
    }

    public void write(String name, String value)
    {
        if (value == null && dumpingSample())
            value = "";
        if (value != null)
            this.put(name, new JsonString(value));
    }

    public void write(String name, String value, boolean mask)
    {
        // In log mode a masked non-null value is replaced by NodeBase.protectedString of its
        // Util.size, so the text itself is not written; otherwise it falls back to the plain
        // write, including that write's sample-mode default for null.
        if (mask && dumpingLog() && value != null)
        {
            this.put(name, new JsonString(NodeBase.protectedString(Util.size(value))));
        }
        else
        {
            this.write(name, value);
        }
    }

    public void write(String name, byte[] value)
    {
        if (value == null && dumpingSample())
            value = new byte[0];
        if (value != null)
            this.put(name, new JsonString(Base64.encode(value)));
    }

    public void write(String name, byte[] value, boolean mask)
    {
        if (mask && dumpingLog() && value != null)
        {
            this.put(name, new JsonString(NodeBase.protectedString(Util.size(value))));
        }
        else
        {
            this.write(name, value);
        }
    }

    public <T extends JsonCodecInterface> void write(String name, T value, Class<? extends T> clz)
    {
        //two scence: 1.dumpingSample, value == null. 2. write a null value
        if (value == null && dumpingSample())
            value = create(value, clz);
        if (value != null)
        {
            JsonOutStream child = new JsonOutStream(this.format_, this.level_);
            child.write(value);
            this.put(name, child.value());
        }
    }

    public <T> void write(String name, Collection<T> value, Class<? extends T> clz)
    {
        if (value != null)
        {
            // Seeding the child with an empty JsonArray makes an empty collection come out as []
            // instead of a null value.
            JsonOutStream child = new JsonOutStream(new JsonArray(), this.format_, this.level_);
            child.write(value);
            this.put(name, child.value());
        }
        else if (dumpingSample())
        {
            // A null collection in sample mode becomes a one-element array holding a sample
            // instance of clz; the Object cast routes it through the generic type dispatcher.
            JsonOutStream child = new JsonOutStream(this.format_, this.level_);
            child.write((Object) create(null, clz));

            JsonOutStream arr = new JsonOutStream(new JsonArray(), this.format_, this.level_);
            arr.add(child.value());
            this.put(name, arr.value());
        }
    }

    public void enter(Object obj)
    {

    }

    public void leave()
    {

    }

    public void write(Boolean value)
    {
        // Unnamed writes replace value_ outright, so a later named write or add on the same stream
        // discards this scalar.
        this.value(new JsonBoolean(value));
    }

    public void write(Character value)
    {
        this.value(new JsonString(value));
    }

    public void write(Byte value)
    {
        this.value(new JsonNumber(value));
    }

    public void write(Short value)
    {
        this.value(new JsonNumber(value));
    }

    public void write(Integer value)
    {
        this.value(new JsonNumber(value));
    }

    public void write(Long value)
    {
        this.value(new JsonNumber(value));
    }

    public void write(String value)
    {
        this.value(new JsonString(value));
    }

    public void write(byte[] value)
    {
        this.value(new JsonString(Base64.encode(value)));
    }

    public void write(JsonCodecInterface value)
    {
        if (value != null)
        {
            // The value fills this stream through its own encode callback; null leaves value_
            // unchanged.
            value.encode(this);
        }
    }

    public <T> void write(Collection<T> value)
    {
        if (value != null)
        {
            for (T i : value)
            {
                // Each element gets its own child stream; a null element leaves the child's value
                // null, and that null is appended.
                JsonOutStream child = new JsonOutStream(this.format_, this.level_);
                child.write(i);
                this.add(child.value());
            }
        }
    }

    public <T> void write(T value)
    {
        // JsonCodecInterface is checked first; any type not listed, such as Double or a nested
        // Collection, throws UnsupportedOperationException.
        if (value != null)
        {
            if (value instanceof JsonCodecInterface)
            {
                write((JsonCodecInterface)value);
            }
            else if (value instanceof byte[])
            {
                write((byte[])value);
            }
            else if (value instanceof String)
            {
                write((String)value);
            }
            else if (value instanceof Long)
            {
                write((Long)value);
            }
            else if (value instanceof Integer)
            {
                write((Integer)value);
            }
            else if (value instanceof Short)
            {
                write((Short)value);
            }
            else if (value instanceof Byte)
            {
                write((Byte)value);
            }
            else if (value instanceof Character)
            {
                write((Character)value);
            }
            else if (value instanceof Boolean)
            {
                write((Boolean)value);
            }
            else
            {
                throw new UnsupportedOperationException("encoding unsupported type = " +
                    value.getClass().getName());
            }
        }
    }

    public String encode(int format, int level)
    {
        // This and the other output methods read value(), so something must have been written
        // first.
        return value().encode(format, level);
    }

    public String toFormmated()
    {
        return value().toFormatted();
    }

    public String toFormmatedSample()
    {
        return value().toFormattedSample();
    }

    @Override
    public String toString()
    {
        return value().toString();
    }

    @Override
    public void dump(Dumper dumper)
    {
        if (dumper == null)
            return;

        dumper.enter(getClass().getName());
        dumper.write("value_", value_);
        dumper.leave();
    }
}
