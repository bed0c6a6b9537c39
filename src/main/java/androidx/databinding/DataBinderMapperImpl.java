package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates by name: it merges the six module mappers,
 * each loaded by its class name when a layout is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("se.obtelix.pbolaget.android.DataBinderMapperImpl");
    addMapper("se.obtelix.pbolaget.android.base.DataBinderMapperImpl");
    addMapper("se.obtelix.pbolaget.android.base_ui.DataBinderMapperImpl");
    addMapper("se.obtelix.pbolaget.android.find.DataBinderMapperImpl");
    addMapper("se.obtelix.pbolaget.android.melvenor.DataBinderMapperImpl");
    addMapper("se.obtelix.pbolaget.android.user.DataBinderMapperImpl");
  }

  /** The one BR of all modules, by id: every module mapper answers convertBrIdToString from it. */
  public static class InnerBrLookup {
    public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<>();

    static {
      for (java.lang.reflect.Field field : app.res.BR.class.getFields()) {
        try {
          sKeys.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }
}
