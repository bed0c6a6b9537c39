/*
 * Four consecutive int constants, 2130903050 through 2130903053, equal to 0x7F03000A through
 * 0x7F03000D.
 */
package app.res;

public abstract class LayoutIds {
    public static final int ID_7F03000A = 2130903050;
    public static final int ID_7F03000B = 2130903051;
    public static final int ID_7F03000C = 2130903052;
    public static final int ID_7F03000D = 2130903053;
}
