/*
 * Holds one fixed integer constant in an abstract class, read statically by name.
 */
package app.res;

public abstract class ResourceIdsSingle
{

    public static final int resLowerA = 2131886118;

}
