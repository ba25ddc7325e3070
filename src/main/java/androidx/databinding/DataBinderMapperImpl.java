/*
 * Registers the app package's generated mapper in the constructor, so that DataBindingUtil's
 * layout lookups reach it through the merged mapper.
 */
package androidx.databinding;

/**
 * What the data binding compiler generates for the app: the mapper DataBindingUtil uses, joining
 * the app's own layouts and those of the libraries they depend on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorretec.whoisconnected.DataBinderMapperImpl());
    }
}
