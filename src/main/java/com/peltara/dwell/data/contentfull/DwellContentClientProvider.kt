/*
 * Builds a new content delivery client on every call, aimed at the app API's base URL plus a
 * content path. It adds basic HTTP logging and a ten-second connect timeout. Callers wanting one
 * shared client must keep the result, as DwellContent does lazily.
 */
package com.peltara.dwell.data.contentfull

import com.contentful.java.cda.CDAClient
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import com.peltara.dwell.data.api.DwellApiClient

object DwellContentClientProvider {

   fun getClient(): CDAClient {
       val logging = HttpLoggingInterceptor()
       // BASIC logs request and response lines only, without headers or bodies.
       logging.level = HttpLoggingInterceptor.Level.BASIC
       val builder = CDAClient.builder()
       // The delivery API of the server replacement, at the API's base URL setting.
       builder.setEndpoint(DwellApiClient.baseUrl + "contentful/")
       builder.setSpace("YOUR_SPACE_ID")
       builder.setEnvironment("master")
       builder.setToken("YOUR_ACCESS_TOKEN")
       builder.setCallFactory(
           builder.defaultCallFactoryBuilder()
           .addInterceptor(logging)
           .connectTimeout(10, TimeUnit.SECONDS)
           .build())
        return builder.build()
    }
}
