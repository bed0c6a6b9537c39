/*
 * Two independent observable booleans, both false when created, for views to bind to.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;

public class ObservableFlags {

    public final ObservableBoolean primaryFlag = new ObservableBoolean();

    public final ObservableBoolean secondaryFlag = new ObservableBoolean();
}
