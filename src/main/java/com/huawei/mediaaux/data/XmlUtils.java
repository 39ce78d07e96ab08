/*
 * Builds the small XML messages handed to native code: a MSG root with a type attribute and child
 * elements holding text, serialized as UTF-8 with standalone set to yes. Checked failures are
 * logged and produce an empty string or a skipped element instead of propagating. The two
 * getXmlOneElementString overloads produce the same document shape that Conference builds by hand
 * for single-value requests.
 */
package com.huawei.mediaaux.data;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlUtils {
	/**
	 * 添加元素
	 * （如<a>text</a>）到指定节点中
	 * 
	 * @param root 被添加到的节点；注意：此节点必须已在Document对象中
	 */
	public static void addElement(Document doc, Element root, String name, String text) {
		// A null doc or root makes this a no-op; an invalid element name raises DOMException,
		// which is logged, and the element is skipped.
		if (null != doc && null != root) {
			try {
				Element el_ = doc.createElement(name);
				// Text is stored as a text node, so the transformer escapes characters such as <
				// and & on output.
				el_.setTextContent(text);
				root.appendChild(el_);
			} catch (DOMException e) {
				Log.e("addElement", e.toString());
			}
		}
	}
	
	/**
	 * 将XML的Document转换为XML字符串
	 */
	public static String docToString(Document doc) {
		// Stays empty for a null doc or a failed transform.
		String retStr = "";
		if (null != doc) {
			try {
				TransformerFactory tf = TransformerFactory.newInstance();
				// If the factory does not support this feature, setFeature throws
				// TransformerConfigurationException, a TransformerException, so the method returns
				// an empty string.
				tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
				Transformer transformer = tf.newTransformer();
				transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
				transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
				ByteArrayOutputStream bytos = new ByteArrayOutputStream();
				transformer.transform(new DOMSource(doc), new StreamResult(bytos));
				// Decoding with the same charset as the ENCODING property keeps non-ASCII text
				// intact.
				retStr = bytos.toString("UTF-8");
			} catch (TransformerException | UnsupportedEncodingException e) {
				Log.e("docToString", e.toString());
			}
		}
		return retStr;
	}
	
	/**
	 * Example: ("SetLogPath", "0", "LogPath", p) yields the same document that
	 * Conference.SetLogPath builds, with version before the single element.
	 */
	public static String getXmlOneElementString(String namespace, String version, String elementname, String elementcontent){
		String retStr = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.newDocument();

			Element root = doc.createElement("MSG");
			root.setAttribute("type", namespace);

			XmlUtils.addElement(doc, root, "version", version);
			XmlUtils.addElement(doc, root, elementname, elementcontent);
			doc.appendChild(root);

			doc.setXmlStandalone(true);
			retStr = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e(namespace, e.toString());
		}
		
		return retStr;
	}
	
	/**
	 * Same as the overload above but without a version element.
	 */
	public static String getXmlOneElementString(String namespace, String elementname, String elementcontent){
		String retStr = "";
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbf.newDocumentBuilder();
			Document doc = builder.newDocument();

			Element root = doc.createElement("MSG");
			root.setAttribute("type", namespace);

			XmlUtils.addElement(doc, root, elementname, elementcontent);
			doc.appendChild(root);

			doc.setXmlStandalone(true);
			retStr = XmlUtils.docToString(doc);
		} catch (ParserConfigurationException e) {
			Log.e(namespace, e.toString());
		}
		
		return retStr;
	}
	
}
