package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil creates. The data binding compiler would generate it; this
 * project runs without that compiler, so it is written here and adds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garbeno.abssstations.DataBinderMapperImpl());
  }
}
