package app.briefing

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** The brief summary service on the server at [url], its calls made by Retrofit. */
public fun briefSummaryService(url: String): BriefSummaryService {
    val retrofit = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
    return BriefSummaryService2(retrofit.create(), retrofit.create())
}
