package org.obnotia.runtime.adaptor;

/**
 * The same converter instance is returned on every call, so it must hold no state.
 */
public class UmlgLabelConverterFactory {

	// TinkerGraph takes any edge label, so it is handed on unchanged.
	private static final UmlgLabelConverter converter = label -> label;

	public static UmlgLabelConverter getUmlgLabelConverter() {
		return converter;
	}

}
