package com.altatix.brief

import com.altatix.codereview.briefing.ChangeArea

/**
 * What kind of file the line is.
 */
public enum class LineKind(public val id: String) {
    CODE("code"),
    TEST("test"),
    DOCS("docs"),
    GENERATED("generated");

    public companion object {
        /** Derived from the change area id. Config and infra are both code; the layer says which. */
        public fun fromAreaId(id: String): LineKind = when (id) {
            ChangeArea.TEST.id -> TEST
            ChangeArea.DOCS.id -> DOCS
            ChangeArea.GENERATED.id -> GENERATED
            else -> CODE
        }
    }
}
