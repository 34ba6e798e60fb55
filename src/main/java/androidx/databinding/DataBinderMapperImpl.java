/*
 * Registers the app module's generated binding mapper so that merged lookups can reach its
 * layouts.
 */
package androidx.databinding;

/**
 * DataBindingUtil 加载的应用级映射：app 模块的映射，连同它 collectDependencies 给出的各模块映射
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evnedor.wxhn.activity.DataBinderMapperImpl());
  }
}
