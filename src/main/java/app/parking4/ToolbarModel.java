package app.parking4;

/**
 * The refund welcome screen's model (the activity names it RefundWelcomeViewModel): its icon, the
 * welcome text and whether refunds are open.
 */
public class ToolbarModel {
    public final int icon;
    public final String message;
    public final boolean enabled;

    public ToolbarModel(int icon, String message, boolean enabled) {
        this.icon = icon;
        this.message = message;
        this.enabled = enabled;
    }
}
