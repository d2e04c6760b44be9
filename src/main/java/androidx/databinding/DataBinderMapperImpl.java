package androidx.databinding;

/**
 * The app's merged binding mapper, which DataBindingUtil loads by this name: the app's own layouts
 * first, then the modules' mappers that the app mapper lists as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.tormetix.android.DataBinderMapperImpl());
  }
}
