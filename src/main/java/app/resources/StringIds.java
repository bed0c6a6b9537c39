/*
 * Holds one integer resource id constant, named RESOURCE_ID.
 */
package app.resources;

public abstract class StringIds {
    public static final int RESOURCE_ID = 2132017578;
}
