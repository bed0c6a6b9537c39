/*
 * Exposes one fixed integer identifier as a public constant for other code.
 */
package app.resources2;

public abstract class ViewResourceIds {
	public static final int firstId = 0x7f070061;
}
