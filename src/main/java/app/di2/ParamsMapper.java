/*
 * Creates a new ViewModelFactory around the given map on each call.
 */
package app.di2;

import app.ui.util.ViewModelFactory;

import java.util.Map;

public class ParamsMapper {
   ViewModelFactory createFromMap(Map map) {
      return new ViewModelFactory(map);
   }
}
