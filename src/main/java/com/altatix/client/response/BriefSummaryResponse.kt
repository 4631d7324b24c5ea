package com.altatix.client.response

import app.briefing.BriefLine

/**
 * The brief: the change's summary, and its lines in reading order.
 */
public class BriefSummaryResponse(public val summary: String, public val lines: List<BriefLine>)
