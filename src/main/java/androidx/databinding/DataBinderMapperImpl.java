/*
 * Builds the merged data-binding mapper from two feature-module mappers, so binding layouts in
 * either module resolve to their generated binding classes.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil looks up, in the form the data-binding compiler generates:
 * it merges the mappers of the modules that have binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selmelia.android.powersdk.contact.DataBinderMapperImpl());
        addMapper(new com.selmelia.android.powersdk.page.DataBinderMapperImpl());
    }
}
