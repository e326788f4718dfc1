/*
 * Signs outgoing requests: parameter values are collected, sorted and joined in computeSignature
 * and passed to SignUtils.sign. Values come from the query string for GET and DELETE, from form
 * fields for a form POST, and from top-level keys for a POST body that isSignableBody accepts and
 * that parses as a JSON object. apiSign is dropped and a signature parameter added; multipart
 * bodies, other methods and requests with a non-empty filterSignature header go out unchanged.
 */
package app.network;

import util.SignUtils;

import android.text.TextUtils;

import com.dravator.xinhuasdk.http.RequestInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // The header is not removed, so the skipped request still carries it.
        if (!TextUtils.isEmpty(request.header("filterSignature"))){ // 过滤签名
            return chain.proceed(request);
        }

        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();


        String method = request.method();
        List<String> params = new ArrayList<>();
        if ("GET".equalsIgnoreCase(method) || "DELETE".equalsIgnoreCase(method)) {
            HttpUrl url = request.url();
            // Without a query string the request is sent unsigned. Only values are signed, not
            // names, and queryParameter gives the first value of a repeated name; a name with no
            // value signs as empty. The apiSign value is collected before that parameter is removed.
            if (url.encodedQuery() != null) {
                Set<String> parameterNames = url.queryParameterNames();
                for (String name : parameterNames) {
                    params.add(Objects.toString(url.queryParameter(name), ""));
                }
                // Name matching here is case-sensitive, unlike the form branch; a signature
                // parameter already in the query is kept and a second one appended after it.
                urlBuilder.removeAllQueryParameters("apiSign");
                urlBuilder.addEncodedQueryParameter("signature", computeSignature(params));
                requestBuilder.url(urlBuilder.build());
            }
        } else if ("POST".equalsIgnoreCase(method)) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                boolean hasSignature = false;
                // Signed values are decoded; the apiSign value and any existing signature value
                // both go into params.
                for (int i = 0; i < formBody.size(); i++) {
                    params.add(formBody.value(i));
                    // The field list is rebuilt from encoded names and values in their order,
                    // dropping apiSign in any letter case.
                    if (!"apiSign".equalsIgnoreCase(formBody.encodedName(i))) {
                        formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    }
                    if (TextUtils.equals(formBody.name(i), "signature")) {
                        hasSignature = true;
                    }
                }
                // A body that already has a field named exactly signature keeps it and gets no new
                // one.
                if (!hasSignature) {
                    formBuilder.addEncoded("signature", computeSignature(params));
                }
                requestBuilder.post(formBuilder.build());
            } else if (isSignableBody(request.body())) {
                String content = RequestInterceptor.bodyToString(Objects.requireNonNull(request.body()));
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    boolean hasSignature = false;
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // Only top-level values are signed; a nested object or array contributes
                        // its JSON text.
                        params.add(jsonObject.optString(key));
                        if (TextUtils.equals(key, "signature")) {
                            hasSignature = true;
                        }
                    }
                    jsonObject.remove("apiSign");
                    if (!hasSignature) {
                        jsonObject.put("signature", computeSignature(params));
                    }
                    content = jsonObject.toString();
                    requestBuilder.post(RequestBody.create(content, Objects.requireNonNull(request.body()).contentType()));
                } catch (JSONException e) {
                    // On a parse failure the request keeps its body unchanged and gets no
                    // signature.
                    e.printStackTrace();
                }
            } else if (request.body() instanceof MultipartBody) {
                //上传文件对参数不做修改
            }
        }
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);

    }


    /**
     * Sorts the caller's list in place in natural String order and joins without separators:
     * values b, a and 10 become 10ab before signing. An empty list signs the empty string.
     */
    public static String computeSignature(List<String> values) {
        if (!values.isEmpty()) Collections.sort(values);
        StringBuffer stringBuffer = new StringBuffer();
        for (String value : values) {
            stringBuffer.append(value);
        }
        return SignUtils.sign(stringBuffer.toString());
    }

    // 判断body是否需要签名
    public final boolean isSignableBody(RequestBody body) {

        // Null bodies and bodies without a content type are not signed; the rest depends on
        // RequestInterceptor.isParseable.
        if (body == null) return false;

        MediaType mediaType = body.contentType();
        if (mediaType == null) return false;

        return RequestInterceptor.isParseable(mediaType);
    }

}
