package android.databinding;

/**
 * The mapper DataBindingUtil loads: it joins the layouts of com.google.zxing.client.android (and,
 * through its dependencies, the base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.google.zxing.client.android.DataBinderMapperImpl());
    }
}
