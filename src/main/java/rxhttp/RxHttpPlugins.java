package rxhttp;

import com.huawei.cloudlink.http.wrapper.param.Param;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;

/**
 * A hook that every request's Param passes through before it is sent, e.g. to add common
 * headers.
 */
public final class RxHttpPlugins {
    public static volatile Function<Param, Param> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static void setOnParamAssembly(Function<Param, Param> assembly) {
        onParamAssembly = assembly;
    }

    public static Param onParamAssembly(Param param) {
        Function<Param, Param> assembly = onParamAssembly;
        if (assembly == null || param == null) {
            return param;
        }
        try {
            return assembly.apply(param);
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }
}
