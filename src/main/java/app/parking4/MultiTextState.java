/*
 * Groups four bindable texts and a validity flag for one multi-line text block, filled once by the
 * constructor.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class MultiTextState {
    
    public MultiTextState(
        CharSequence title, CharSequence subtitle, CharSequence caption
    ) {
        this.title.set(title);
        this.subtitle.set(subtitle);
        this.caption.set((String) subtitle);
        this.footer.set(caption.toString());
    }
    
    public final ObservableField title = new ObservableField();
    
    public final ObservableField subtitle = new ObservableField();
    
    public final ObservableField caption = new ObservableField();
    
    public final ObservableField footer = new ObservableField();
    
    /**
     * isValid is never set by the constructor, so it starts false. Because the field is not final,
     * bindings follow only the instance present when they attached.
     */
    public ObservableBoolean isValid = new ObservableBoolean();
}
