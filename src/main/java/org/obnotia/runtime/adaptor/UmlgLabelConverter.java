package org.obnotia.runtime.adaptor;

/**
 * Turns a label into one that the graph takes.
 */
public interface UmlgLabelConverter {

	/**
	 * The only converter shown returns its input unchanged.
	 */
	String convert(String label);

}
