/*
 * Keeps the latest text given to onTextChanged as a String, ignoring the position arguments.
 */
package app.parking4;

public class TextChangeListener {
    public String text;

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s.toString();
    }
}
