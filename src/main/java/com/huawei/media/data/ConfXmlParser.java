/*
 * Parses a flat XML message, a MSG root whose children each hold one text value, into a
 * tag-to-text map and offers typed lookups on it. parser must run first, since every getter
 * consults beSuccess. Each parser call clears the map and flag, so an instance can be reused but
 * holds one message at a time.
 */
package com.huawei.media.data;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfXmlParser
{
    public boolean beSuccess = false;
    public Map<String, String> mMap = null;
    
    public ConfXmlParser()
    {
        try
        {
            mMap = new HashMap<String, String>();
        } catch( Exception exce )
        {
            throw new RuntimeException( exce );
        }
    }

    public boolean parser( String xml )
    {
        String text = null; 
        String tag = null;
        boolean bFinish = false;
        mMap.clear();
        beSuccess = false;
        
        XmlPullParser parser = Xml.newPullParser();
        try
        {
            // A null xml throws NullPointerException here, which neither catch clause handles.
            ByteArrayInputStream inStream = new ByteArrayInputStream(xml.getBytes());
            parser.setInput(inStream, null);
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT && !bFinish )
            {
                switch ( eventType )
                {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    tag = parser.getName();
                    text = "";
                    break;
                // Each TEXT event overwrites text, so whitespace between elements is picked up too
                // until the next START_TAG resets it.
                case XmlPullParser.TEXT:
                    text = parser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    String endTag = parser.getName();
                    // Closing MSG ends with success. A child is stored only with non-empty text
                    // and an end tag matching the last start tag case-insensitively; an empty
                    // element or deeper nesting ends with failure. For example,
                    // <MSG><a>1</a></MSG> yields {a=1} and true, while <MSG><a></a></MSG> yields
                    // false.
                    if( endTag.equalsIgnoreCase( "MSG" ))
                    {
                        beSuccess = true;
                        bFinish = true;
                    }
                    else if( endTag.length() != 0 &&
                             text.length() != 0 &&
                             endTag.equalsIgnoreCase(tag) )
                    {
                        // Keys keep the start tag's case and HashMap lookups are case-sensitive; a
                        // repeated tag overwrites the earlier value.
                        mMap.put(tag, text);
                    }
                    else
                    {
                        beSuccess = false;
                        bFinish = true;
                    }
                    break;
                }
                // This runs once more after bFinish is set, so an exception thrown there is caught
                // and the result already set is returned.
                eventType = parser.next();
            }
        } catch (XmlPullParserException e)
        {
            // malformed input: result stays as parsed so far
        } catch (IOException e)
        {
            // malformed input: result stays as parsed so far
        }
        
        return beSuccess;
    }

    public String getStringByTag(String tag)
    {
        String value = null;
        
        if( beSuccess )
        {
            value = mMap.get(tag);
        }
        
        return value;
    }
    
    public Integer getInterByTag(String tag)
    {
        String value = null;

        if (!beSuccess)
        {
            return null;
        }
        value = mMap.get(tag);
        // A missing, empty or non-numeric value reads as 0; null comes back only when the last
        // parse failed.
        if (value == null || value.isEmpty())
        {
            value = "0";
        }
        Integer intValue = null;
        try{
            intValue = Integer.parseInt(value);
        }catch (NumberFormatException e) {
            intValue = 0;
        }
        return intValue;
    }
    
    public Double getDoubleByTag(String tag)
    {
        String value = null;

        if (!beSuccess)
        {
            return null;
        }
        value = mMap.get(tag);
        if (value == null || value.isEmpty())
        {
            value = "0";
        }
        // Unlike the integer lookup, a non-numeric value here throws NumberFormatException.
        return Double.valueOf(value);
    }
    
    public float getFloatByTag(String tag)
    {
        String value = null;
        float  valued = 0;
        // Returns 0 when the parse failed, the tag is missing or empty, or the value is not a
        // number.
        if (beSuccess)
        {
            value = mMap.get(tag);
            if (value == null || value.isEmpty())
            {
                value = null;
            }
            else
            {
                try{
                    valued = Float.valueOf(value) ;
                }catch (NumberFormatException e) {
                    valued = 0;
                }
            }
        }
        
        return valued;
    }
    
    public long getLongByTag(String tag)
    {
        String value = null;

        if (beSuccess)
        {
            value = mMap.get(tag);
            if (value == null || value.isEmpty())
            {
                value = "0";
            }
        }
        // After a failed parse, value is still null and Long.valueOf throws NumberFormatException,
        // so the catch returns 0 in that case too.
        long longValue = 0;
        try{
            longValue = Long.valueOf(value) ;
        }catch (NumberFormatException e) {
            longValue = 0;
        }
        return longValue;
    }
}
