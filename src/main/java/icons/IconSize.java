package icons;

/** An icon's size in pixels, as IconModule builds it from the iconSize dimension. */
public class IconSize {
    public final int width;
    public final int height;

    public IconSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
