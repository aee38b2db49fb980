/*
 * Adds the medialibrary mapper on construction, so lookups through this merged mapper also reach
 * it.
 */
package androidx.databinding;

/**
 * DataBindingUtil's entry mapper: the app's mapper, which brings in the library mappers it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new org.valnoria.medialibrary.DataBinderMapperImpl());
  }
}
