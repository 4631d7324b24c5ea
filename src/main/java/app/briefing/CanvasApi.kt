package app.briefing

import com.altatix.client.response.ReviewCanvasResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The canvas call: the change's review canvas.
 */
public interface CanvasApi {
    @GET("canvas")
    public suspend fun fetchReviewCanvas(@Query("base") base: String, @Query("head") head: String): ReviewCanvasResponse
}
