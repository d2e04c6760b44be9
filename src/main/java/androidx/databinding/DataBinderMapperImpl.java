package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil creates: it merges the modules' mappers (and their
 * dependencies) that own data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new de.tormetix.android.moduleQuotation.DataBinderMapperImpl());
    }
}
