package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by this name (normally generated): it hands on to the
 * app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velrebex.client.DataBinderMapperImpl());
    }
}
