package com.evrerio.face.devices.net.openApi.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrerio.face.devices.net.GsonUtils;
import com.google.gson.Gson;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.IOUtils;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * 消息转换
 */
public class AppMessageConverter implements MessageConverter {

    private Gson gson = GsonUtils.createGson();

    @NonNull
    @Override
    public ResponseBody convert(@Nullable Object output, @Nullable MediaType mediaType) {
        // 根据返回值类型转换输出结果
        return new JsonBody(gson.toJson(output));
    }

    @Override
    public <T> T convert(@NonNull InputStream body, @Nullable MediaType mediaType, @NonNull Type beanType) throws IOException {
        // 根据参数类型转换请求参数
        Charset charset = mediaType == null ? null : mediaType.getCharset();
        if (charset == null) {
            return gson.fromJson(IOUtils.toString(body), beanType);
        }
        return gson.fromJson(IOUtils.toString(body, charset), beanType);
    }
}
