package com.altatix.client.response

/**
 * A chapter of a story: its files, and the tests that check them.
 */
public class SneakChapter(public val files: List<SneakFile>, public val tests: List<SneakFile>)
