/*
 * Groups four fixed integer constants in an abstract class, so callers read them statically by
 * name rather than through an instance.
 */
package app.res;

public abstract class ResourceIdsGroup
{

    public static final int resLowerA = 2132017510;
    public static final int resLowerB = 2132017515;
    public static final int resLowerC = 2132017579;
    public static final int resLowerD = 2132017582;

}
