/*
 * Fetches the sneak and the review canvas for one base and head concurrently, then merges them
 * into one summary.
 */
package app.briefing

import com.altatix.client.response.BriefSummaryResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class BriefSummaryServiceImpl(
    private val sneakApi: SneakApi,
    private val canvasApi: CanvasApi
) : BriefSummaryService {

    override suspend fun fetchBriefSummary(base: String, head: String): BriefSummaryResponse = coroutineScope {
        val sneak = async { sneakApi.fetchSneak(base, head) }
        val canvas = async { canvasApi.fetchReviewCanvas(base, head) }
        // If either fetch fails, coroutineScope cancels the other and rethrows.
        SummaryCombiner.combine(sneak.await(), canvas.await())
    }
}
