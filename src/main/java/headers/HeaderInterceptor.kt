package headers

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/** Adds the app's User-Agent (the one its web view sends) and the device language to requests that set neither. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (request.header("User-Agent") == null) builder.header("User-Agent", "PrireRoApp.Android/2.39.1+1")
        if (request.header("Accept-Language") == null) builder.header("Accept-Language", Locale.getDefault().toLanguageTag())
        return chain.proceed(builder.build())
    }
}
