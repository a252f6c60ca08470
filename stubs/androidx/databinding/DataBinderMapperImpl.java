// Stand-in for the root mapper that the data-binding compiler generates into the app.
package androidx.databinding;

/** The app's mapper; its collectDependencies brings in the library mappers. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selvotra.art.DataBinderMapperImpl());
    }
}
