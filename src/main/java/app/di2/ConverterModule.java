/*
 * Turns a map into a ViewModelFactory through ParamsMapper, and throws a NullPointerException if
 * the mapper returns null.
 */
package app.di2;

import app.ui.util.ViewModelFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

public abstract class ConverterModule implements Provider {
   public static ViewModelFactory provideConverter(ParamsMapper mapper, Map map) {
      return Preconditions.checkNotNullFromProvides(mapper.createFromMap(map));
   }
}
