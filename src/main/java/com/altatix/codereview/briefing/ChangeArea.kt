package com.altatix.codereview.briefing

/**
 * Where a changed file sits in the system, as the sneak names it.
 */
public enum class ChangeArea {
    CONTRACT, DATA, BACKEND, CONFIG, INFRA, FRONTEND, TEST, TOOLING, DOCS, GENERATED;

    /** Stable id of the area: the entry's name in lower case. */
    public val id: String = name.lowercase()
}
