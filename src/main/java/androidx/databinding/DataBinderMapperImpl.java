package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates by name: it merges the six module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new se.obtelix.pbolaget.android.DataBinderMapperImpl());
    addMapper(new se.obtelix.pbolaget.android.base.DataBinderMapperImpl());
    addMapper(new se.obtelix.pbolaget.android.base_ui.DataBinderMapperImpl());
    addMapper(new se.obtelix.pbolaget.android.find.DataBinderMapperImpl());
    addMapper(new se.obtelix.pbolaget.android.melvenor.DataBinderMapperImpl());
    addMapper(new se.obtelix.pbolaget.android.user.DataBinderMapperImpl());
  }
}
