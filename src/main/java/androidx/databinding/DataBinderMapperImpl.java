package androidx.databinding;

/**
 * Hand-written: DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl by name;
 * the data binding compiler normally generates this class into the app. The app mapper's
 * collectDependencies() brings in the core mapper and the base adapters mapper, and
 * MergedDataBinderMapper adds each mapper class only once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obteria.tvfellow.DataBinderMapperImpl());
    }
}
