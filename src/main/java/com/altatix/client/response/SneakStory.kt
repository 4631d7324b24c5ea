package com.altatix.client.response

/**
 * A story of the change, told in chapters.
 */
public class SneakStory(public val chapters: List<SneakChapter>)
