/*
 * Retrofit converter factory that parses every response body with fastjson into the declared
 * return type, and sends every request body as a JSON string with UTF-8 JSON content type. It
 * returns a converter for every type, so converter factories added after it are never consulted.
 */
package com.selmelia.android.powersdk.base.util.net;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用fastjson解析响应（统一结构PWRBaseResponse等）和生成@Body的JSON请求体。
 * 各服务的响应都是同一结构，所以各种responseMode用同一解析方式。
 */
public class PWRBaseConverterFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static Converter.Factory create(int responseMode) {
        // responseMode is ignored, so every mode gets the same parser.
        return new PWRBaseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // body.string() reads the whole body into memory; closing it in finally releases
                // the connection even when parsing throws.
                return JSON.parseObject(body.string(), type);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return (Converter<Object, RequestBody>) value -> RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
    }
}
