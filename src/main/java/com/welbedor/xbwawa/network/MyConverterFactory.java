/*
 * Supplies Retrofit with a response converter that reads the JSON envelope, turns error codes into
 * exceptions and otherwise deserialises the body with Gson. The factory creates one converter per
 * response type, and each convert call delegates to parser2. parser2 reads the body once, checks
 * errcode, records errmsg in the factory's shared msgsuccess field and builds the result. Errcode
 * -1 and 2 raise MyAPIException, and 10000 raises MyAPILoginException. Malformed JSON or a missing
 * errcode raises MyAPIException with code 0.
 */
package com.welbedor.xbwawa.network;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MyConverterFactory extends Converter.Factory {
    private Gson mGson = new Gson();
    /**
     * Written by every converter from this factory on each successful response, so it holds the
     * errmsg of the most recent one.
     */
    String msgsuccess = "";
    public static MyConverterFactory create() {

        return new MyConverterFactory();
    }


    private static final int STATE_LOGIN_ERROR = 10000;
    private static final int STATE_FAILED = -1;
    private static final int STATE_FAILED2 = 2;
    private static final int STATE_SUCCESS = 1;

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new QlResponseConverter<>(type);
    }

    private class QlResponseConverter<T> implements Converter<ResponseBody, T> {

        private Type mType;

        QlResponseConverter(Type type) {
            mType = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            return parser2(value);
        }

        private T parser(ResponseBody value) throws IOException {
            try {
                String rsp = value.string();
                if (mType == String.class){
                    return (T) rsp;
                }

                JSONObject jsonObject = new JSONObject(rsp);
                int state = jsonObject.getInt("errcode");

                if (state == STATE_FAILED) {
                    throw new MyAPIException(state, jsonObject.getString("errmsg"));
                }
                String data = jsonObject.getString("data");
                return mGson.fromJson(data,mType);
            } catch (JSONException e) {
                throw new MyAPIException(0,"数据解析异常");
            }finally {
                value.close();
            }
        }
        // Checks errcode, then deserializes the whole response (not only "data") into the target type
        private T parser2(ResponseBody value) throws IOException {
            try {
                String rsp = value.string();
                String Rspp = rsp;
                Log.e("colinurl",rsp);
                JSONObject jsonObject = new JSONObject(rsp);
                int state = jsonObject.getInt("errcode");
                if (state == STATE_FAILED) {
                    throw new MyAPIException(state, jsonObject.getString("errmsg"));
                }
                if (state == STATE_FAILED2) {
                    throw new MyAPIException(state, jsonObject.getString("errmsg"));
                }
                if (state == STATE_LOGIN_ERROR) {
                    throw new MyAPILoginException(state, jsonObject.getString("errmsg"));
                }
                msgsuccess = jsonObject.getString("errmsg");
                // optString yields an empty string when data is absent, instead of throwing.
                String data = jsonObject.optString("data");

                // Taken only when the declared type is exactly String; for example,
                // {"errcode":1,"errmsg":"ok","data":"abc"} yields abc, while a
                // ResponseBean<String> type still takes the whole-envelope path below.
                if (mType == String.class){
                    return (T) data;
                }

                return mGson.fromJson(Rspp, mType);
            } catch (JSONException e) {
                throw new MyAPIException(0,"数据解析异常");
            }finally {
                // Runs on every path, including the thrown exceptions, so the body and its
                // connection are always released.
                value.close();
            }
        }

    }

}
