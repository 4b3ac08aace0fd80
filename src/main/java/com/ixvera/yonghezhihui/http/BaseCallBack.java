/*
 * Base for HTTP callbacks that records its type argument T in mType when a subclass is created,
 * and declares three outcomes: success with data and message, an error code with message, and a
 * connection failure.
 */
package com.ixvera.yonghezhihui.http;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

public abstract class BaseCallBack<T> {

    public Type mType;

    public BaseCallBack() {
        // getClass() is the concrete subclass, such as the anonymous new BaseCallBack<String>() in
        // MainSheQuFragment, whose generic superclass BaseCallBack<String> gives String.
        mType = getSuperclassTypeParameter(getClass());
    }

    //获取类类型
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();

        // A subclass of the raw BaseCallBack has a plain Class as its superclass, so there is no
        // type argument and mType stays null.
        if (superclass instanceof Class) {
            return null;
        }

        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Index 0 is T, the only type parameter; canonicalize turns the reflected type into Gson's
        // own Type form.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /**
     * 成功回调
     *
     * @param data
     * @param msg
     */
    public abstract void onSuccess(T data, String msg);

    /**
     * 失败回调
     *
     * @param code
     * @param msg
     */
    public abstract void onError(int code, String msg);

    /**
     * 连接失败回调
     *
     * @param call
     * @param e
     */
    public abstract void onFailure(Call call, IOException e);
}
