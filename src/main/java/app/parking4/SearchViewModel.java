/*
 * Bindable state for a text search field: the typed query, labels around the field, and an invalid
 * flag refreshed by a length check on each text change.
 */
package app.parking4;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public final class SearchViewModel extends ObservableViewModel {
   private ObservableBoolean enabled = new ObservableBoolean();
   public final ObservableField query = new ObservableField();
   private final ObservableField placeholder = new ObservableField();

   public final ObservableField getPlaceholder() {
      return this.placeholder;
   }

   private final ObservableField title = new ObservableField();

   public final ObservableField getTitle() {
      return this.title;
   }
   private final ObservableField helperText = new ObservableField();

   public final ObservableField getHelperText() {
      return this.helperText;
   }

   /**
    * Returns the same field as getHelperText, so subtitle and helper text are one value.
    */
   public final ObservableField getSubtitle() {
      return this.helperText;
   }

   private final ObservableField suffix = new ObservableField();

   public final ObservableField getSuffix() {
      return this.suffix;
   }

   private final ObservableField prefix = new ObservableField();

   public final ObservableField getPrefix() {
      return this.prefix;
   }

   private ObservableBoolean hasError = new ObservableBoolean(false);

   /**
    * Matches the TextWatcher onTextChanged signature; s must not be null, and only its text is
    * used.
    */
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
      this.query.set(s.toString());
      this.validate();
   }

   public final ObservableBoolean invalid = new ObservableBoolean();

   // Valid while the query is at most 15 characters long
   public final boolean validate() {
      Object text = this.query.get();
      // The query is null until onTextChanged has set it, so calling validate first throws here.
      kotlin.jvm.internal.Intrinsics.checkNotNull(text);
      // Example: 15 characters pass and clear invalid; 16 fail and set it.
      boolean valid = ((String) text).length() <= 15;
      invalid.set(!valid);
      return valid;
   }

   private ObservableBoolean busy = new ObservableBoolean(false);

   public final ObservableField text = new ObservableField();

   private ObservableBoolean visible = new ObservableBoolean(false);
}
