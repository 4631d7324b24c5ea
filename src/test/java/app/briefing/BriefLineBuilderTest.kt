/*
 * Feeds buildLines one story of two chapters plus skim and skip lists, and checks the reading
 * order, that each file appears once, and which lines are tests or need attention.
 */
package app.briefing

import com.altatix.client.response.SneakChapter
import com.altatix.client.response.SneakFile
import com.altatix.client.response.SneakResponse
import com.altatix.client.response.SneakStory
import kotlin.test.Test
import kotlin.test.assertEquals

class BriefLineBuilderTest {
    private fun files(vararg pairs: Pair<String, String>) = pairs.map { SneakFile(it.first, it.second) }

    @Test
    fun laysFilesOutInReadingOrder() {
        // a.kt repeats among the tests, and x.swift has an area, mobile, that ChangeArea lacks.
        val first = SneakChapter(
            files("a.kt" to "backend", "x.swift" to "mobile", "app.ts" to "frontend", "schema.sql" to "data",
                "api.proto" to "contract", "dup.kt" to "backend", "run.sh" to "tooling"),
            files("aTest.kt" to "test", "a.kt" to "backend")
        )
        // dup.kt repeats here, yet it is expected once, attached to the first chapter.
        val second = SneakChapter(files("dup.kt" to "backend", "b.kt" to "backend"), emptyList())
        val lines = BriefLineBuilder.buildLines(SneakResponse(
            listOf(SneakStory(listOf(first, second))),
            files("gen.kt" to "generated", "c.kt" to "backend", "README.md" to "docs"),
            files("c.kt" to "backend", "old.kt" to "backend")
        ))
        val byPath = lines.associateBy { it.file.path }

        // c.kt sits in both skim and skip, yet it is expected once, among the backend files.
        assertEquals(
            listOf("api.proto", "schema.sql", "a.kt", "dup.kt", "b.kt", "c.kt", "old.kt", "x.swift", "app.ts",
                "aTest.kt", "run.sh", "README.md", "gen.kt"),
            lines.map { it.file.path }
        )
        assertEquals(first, byPath.getValue("dup.kt").chapter)
        assertEquals(listOf("aTest.kt"), lines.filter { it.isTest }.map { it.file.path })
        // The skip-only old.kt, the test and two skim files are flagged, while c.kt is not.
        assertEquals(
            listOf("old.kt", "aTest.kt", "README.md", "gen.kt"),
            lines.filter { it.needsAttention }.map { it.file.path }
        )
    }
}
