package com.altatix.client.response

/**
 * The server's answer to the canvas call: the change's summary.
 */
public class ReviewCanvasResponse(public val summary: String)
