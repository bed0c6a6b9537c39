/*
 * Exposes two fixed integer identifiers as public constants for other code.
 */
package app.resources2;

public abstract class ResourceIds {
	public static final int firstId = 0x7f0600c0;
	public static final int secondId = 0x7f060549;
}
