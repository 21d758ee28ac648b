package android.databinding;

/**
 * The mapper DataBindingUtil uses: the app's own mapper, plus the library mappers it depends on.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new in.dortaren.dortaren.DataBinderMapperImpl());
    }
}
