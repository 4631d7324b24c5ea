package com.altatix.client.response

/**
 * A changed file, with the id of its change area.
 */
public class SneakFile(public val path: String, public val area: String)
