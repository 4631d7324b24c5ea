package app.briefing

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Rule
import retrofit2.HttpException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class MainTest {
    @get:Rule
    val server = MockWebServer()

    private fun answer(canvas: MockResponse) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/sneak?base=v1&head=v2" -> MockResponse().setBody(
                    """{"stories":[{"chapters":[{"files":[{"path":"a.kt","area":"backend"},{"path":"api.proto","area":"contract"}],
                    "tests":[{"path":"aTest.kt","area":"test"}]}]}],"skim":[],"skip":[{"path":"old.kt","area":"backend"}]}"""
                )
                "/canvas?base=v1&head=v2" -> canvas
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    @Test
    fun fetchesTheBriefSummary() {
        answer(MockResponse().setBody("""{"summary":"Add the brief"}"""))
        val brief = runBlocking { briefSummaryService(server.url("/").toString()).fetchBriefSummary("v1", "v2") }
        assertEquals("Add the brief", brief.summary)
        assertEquals(listOf("api.proto", "a.kt", "old.kt", "aTest.kt"), brief.lines.map { it.file.path })
    }

    @Test
    fun failsWhenTheCanvasFails() {
        answer(MockResponse().setResponseCode(500))
        assertFailsWith<HttpException> {
            runBlocking { briefSummaryService(server.url("/").toString()).fetchBriefSummary("v1", "v2") }
        }
    }
}
