/*
 * Checks the rule MyConverterFactory applies to every API reply by converting raw JSON into
 * ResponseBean<List<String>>. errcode 0 and other ordinary codes produce the bean; -1 and 2 raise
 * MyAPIException carrying the code and errmsg; 10000 raises MyAPILoginException. A body missing
 * errcode or errmsg, or not JSON at all, raises MyAPIException with code 0 and a fixed parse
 * message.
 */
package com.welbedor.xbwawa.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** The envelope rule every API reply passes through: {errcode, errmsg, data}. */
@RunWith(RobolectricTestRunner.class)
public class MyConverterFactoryTest {

    private Object convert(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the full generic type; passing null for the
        // Retrofit argument means the converter must not use it.
        Converter<ResponseBody, ?> converter = MyConverterFactory.create().responseBodyConverter(
                new TypeToken<ResponseBean<List<String>>>() {}.getType(), new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    private RuntimeException failureOf(String json) throws Exception {
        try {
            convert(json);
        } catch (RuntimeException e) {
            return e;
        }
        // fail throws, so the return below is never reached; it is there only because the method
        // must return a value.
        fail("no exception for " + json);
        return null;
    }

    @Test
    public void successMapsTheWholeEnvelope() throws Exception {
        ResponseBean<List<String>> bean = (ResponseBean<List<String>>) convert(
                "{\"errcode\":0,\"errmsg\":\"ok\",\"data\":[\"a\",\"b\"]}");
        assertEquals(0, bean.getErrcode());
        assertEquals("ok", bean.getMsg());
        assertEquals(2, bean.getData().size());
        // codes other than -1, 2 and 10000 are handed to the caller to judge
        assertEquals(1, ((ResponseBean<?>) convert("{\"errcode\":1,\"errmsg\":\"no coins\"}")).getErrcode());
    }

    @Test
    public void failureCodesRaiseTheServerMessage() throws Exception {
        for (int code : new int[]{-1, 2}) {
            RuntimeException e = failureOf("{\"errcode\":" + code + ",\"errmsg\":\"bad " + code + "\"}");
            assertTrue(e instanceof MyAPIException);
            assertEquals(code, ((MyAPIException) e).errorCode);
            assertEquals("bad " + code, e.getMessage());
        }
        RuntimeException login = failureOf("{\"errcode\":10000,\"errmsg\":\"login again\"}");
        assertTrue(login instanceof MyAPILoginException);
        assertEquals("login again", login.getMessage());
    }

    @Test
    public void missingErrmsgOrErrcodeIsAParseError() throws Exception {
        // The first body has errcode and data but no errmsg and still fails, so errmsg is required
        // while data is optional.
        for (String json : new String[]{"{\"errcode\":0,\"data\":[]}", "{\"errmsg\":\"x\"}", "not json"}) {
            RuntimeException e = failureOf(json);
            assertTrue(e instanceof MyAPIException);
            assertEquals(0, ((MyAPIException) e).errorCode);
            assertEquals("数据解析异常", e.getMessage());
        }
    }
}
