/*
 * Holds one integer resource id constant, named RESOURCE_ID.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int RESOURCE_ID = 2130969561;
}
