/* Stand-in for AndEngine's SAXUtils: attribute getters with defaults. */
package org.anddev.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
	public static String getAttribute(final Attributes pAttributes, final String pAttributeName, final String pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return (value != null) ? value : pDefaultValue;
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pAttributeName, final float pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return (value != null) ? Float.parseFloat(value) : pDefaultValue;
	}

	public static boolean getBooleanAttribute(final Attributes pAttributes, final String pAttributeName, final boolean pDefaultValue) {
		final String value = pAttributes.getValue(pAttributeName);
		return (value != null) ? Boolean.parseBoolean(value) : pDefaultValue;
	}
}
