package com.altatix.brief

/**
 * The marginal notes the brief asks for.
 */
public enum class NoteKind(public val id: String) {
    /**
     * Each id is kept apart from the entry name.
     */
    CONTEXT("context"),

    VERIFY("verify"),

    FLAG("flag")
}
