package androidx.databinding;

/**
 * 数据绑定编译器为应用生成的组件接口：本程序没有实例方法的 BindingAdapter，所以没有成员
 */
public interface DataBindingComponent {
}
