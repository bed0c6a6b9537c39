package app.di2;

import app.ui.util.ViewModelFactory;
import e8.Preconditions;
import s9.Provider;

import java.util.Map;

public abstract class ConverterModule implements Provider {
   /**
    * Delegates to the mapper; each call gives a new factory.
    */
   public static ViewModelFactory provideConverter(ParamsMapper mapper, Map map) {
      return (ViewModelFactory)Preconditions.e(mapper.createFromMap(map));
   }
}
