package app.briefing

import com.altatix.client.response.BriefSummaryResponse
import com.altatix.client.response.ReviewCanvasResponse
import com.altatix.client.response.SneakResponse

/**
 * Combines the sneak and the canvas into the brief.
 */
public object SummaryCombiner {
    /** The canvas's summary, with the sneak's files as lines in reading order. */
    public fun combine(sneak: SneakResponse, canvas: ReviewCanvasResponse): BriefSummaryResponse =
        BriefSummaryResponse(canvas.summary, BriefLineBuilder.buildLines(sneak))
}
