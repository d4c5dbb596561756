/*
 * Merges the app module's layout mapper into the mapper that data binding uses, so the app's
 * layouts resolve to their bindings.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name. It hands layouts on to the app
 * module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new fr.evdebex.souvenirs.DataBinderMapperImpl());
  }
}
