package app.briefing

import com.altatix.brief.LineKind
import com.altatix.brief.ReadingLayer
import com.altatix.client.response.SneakChapter
import com.altatix.client.response.SneakFile
import com.altatix.client.response.SneakStory

/**
 * The unit the brief is built on: one line of reading, carrying its file, its place in the order,
 * and the story and chapter it belongs to.
 */
public class BriefLine(
    public val file: SneakFile,
    /** The layer the line reads in. */
    public val layer: ReadingLayer,
    /** What kind of file this is. */
    public val kind: LineKind,
    /** The story this file belongs to, if sneak placed it in one. */
    public val story: SneakStory?,
    /** The chapter it belongs to, if any. Skim and skip files have none. */
    public val chapter: SneakChapter?,
    /** True when the file is listed among a chapter's tests. */
    public val isTest: Boolean,
    /** True for a skip file. */
    private val skipped: Boolean
) {
    /**
     * True for any file that is not code, and for a skip file.
     */
    public val needsAttention: Boolean get() = kind != LineKind.CODE || skipped

}
