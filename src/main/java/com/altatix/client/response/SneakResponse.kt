package com.altatix.client.response

/**
 * The server's answer to the sneak call: the change's stories, and the files to skim and to skip.
 */
public class SneakResponse(
    public val stories: List<SneakStory>,
    public val skim: List<SneakFile>,
    public val skip: List<SneakFile>
)
