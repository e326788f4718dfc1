/*
 * Declares one Retrofit GET that takes its full URL per call and emits the raw HTTP response, body
 * unparsed, through an RxJava Observable.
 */
package api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SiteApi {

    @GET
    Observable<Response<ResponseBody>> getSiteJson(@Url String url);
}
