/*
 * Delegates data binding lookups to the app's own mapper, which is added once when this mapper is
 * constructed.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the Android Gradle plugin generates it, which
 * this build does without, so it is written here and hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.syncler.databinding.DataBinderMapperImpl());
    }
}
