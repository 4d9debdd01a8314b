package androidx.databinding;

/** DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`; the data binding compiler writes this class. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Every binding in the app is looked up through the app package's own generated mapper, which
    // is the only one added here.
    addMapper(new com.pelnora.dealer.app.DataBinderMapperImpl());
  }
}
