package app.briefing

import com.altatix.client.response.SneakResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The sneak call: the change's files, grouped into stories and chapters.
 */
public interface SneakApi {
    @GET("sneak")
    public suspend fun fetchSneak(@Query("base") base: String, @Query("head") head: String): SneakResponse
}
