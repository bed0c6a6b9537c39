package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates by name: it merges the six module mappers,
 * each loaded by its package name (the runtime adds ".DataBinderMapperImpl") when a layout
 * is first looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("se.obtelix.pbolaget.android");
    addMapper("se.obtelix.pbolaget.android.base");
    addMapper("se.obtelix.pbolaget.android.base_ui");
    addMapper("se.obtelix.pbolaget.android.find");
    addMapper("se.obtelix.pbolaget.android.melvenor");
    addMapper("se.obtelix.pbolaget.android.user");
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
