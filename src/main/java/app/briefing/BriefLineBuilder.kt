package app.briefing

import com.altatix.brief.LineKind
import com.altatix.brief.ReadingLayer
import com.altatix.client.response.SneakChapter
import com.altatix.client.response.SneakFile
import com.altatix.client.response.SneakResponse
import com.altatix.client.response.SneakStory

/**
 * Lays the changed files out in reading order. The order comes from where the file sits in the
 * system, not from the folder path: contract first, generated last.
 */
public object BriefLineBuilder {

    public fun buildLines(response: SneakResponse): List<BriefLine> {
        val seen = mutableSetOf<String>()
        val lines = mutableListOf<BriefLine>()

        fun add(file: SneakFile, story: SneakStory?, chapter: SneakChapter?, isTest: Boolean, skipped: Boolean) {
            // Set.add returns false for a path already seen, so the first placement wins. A file
            // in two chapters keeps the first story and chapter.
            if (!seen.add(file.path)) return
            lines += BriefLine(
                file = file,
                layer = ReadingLayer.layerOfArea(file.area),
                kind = LineKind.fromAreaId(file.area),
                story = story,
                chapter = chapter,
                isTest = isTest,
                skipped = skipped,
            )
        }

        // Chapter files first, then chapter tests; a path already added is not added again.
        response.stories.forEach { story ->
            story.chapters.forEach { chapter ->
                chapter.files.forEach { add(it, story, chapter, isTest = false, skipped = false) }
            }
        }
        // This pass runs after every chapter's files, so a path listed both as a file and as a
        // test stays a non-test.
        response.stories.forEach { story ->
            story.chapters.forEach { chapter ->
                chapter.tests.forEach { add(it, story, chapter, isTest = true, skipped = false) }
            }
        }

        // Skim and skip files have no story or chapter; skip files are marked skipped.
        response.skim.forEach { add(it, story = null, chapter = null, isTest = false, skipped = false) }
        // Skip runs last, so a path already placed by a chapter or skim is never marked skipped.
        response.skip.forEach { add(it, story = null, chapter = null, isTest = false, skipped = true) }

        // Stable sort: reading order between layers, area rank within one, insertion order otherwise.
        return lines.sortedWith(
            compareBy(
                { it.layer.ordinal },
                { it.layer.rank(it.file.area) }
            )
        )
    }
}
