/*
 * Runs the whole client against a MockWebServer, checking what main prints and that a failed
 * canvas call fails the service. The server returns fixed JSON for the two query paths and 404 for
 * any other.
 */
package app.briefing

import com.altatix.brief.ReadingLayer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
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
import kotlin.test.assertTrue

class MainTest {
    @get:Rule
    val server = MockWebServer()

    private fun answer(canvas: MockResponse) {
        // Setting the dispatcher lets each test choose the canvas reply while the sneak reply
        // stays fixed.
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
    fun mainPrintsTheBrief() {
        answer(MockResponse().setBody("""{"summary":"Add the brief"}"""))
        // main reads its server from this property, which stays set for the rest of the JVM.
        System.setProperty("brief.url", server.url("/").toString())
        val printed = ByteArrayOutputStream()
        val out = System.out
        // The finally puts System.out back even if main throws.
        System.setOut(PrintStream(printed))
        try {
            main(arrayOf("v1", "v2"))
        } finally {
            System.setOut(out)
        }
        val text = printed.toString()
        assertTrue(text.startsWith("Add the brief\n"))
        assertTrue("The contract: ${ReadingLayer.CONTRACT.kicker}" in text)
        // Only file lines start with two spaces: path, two spaces, then kind id, test and ! joined
        // by spaces, so aTest.kt reads test test !.
        assertEquals(
            listOf("api.proto  code", "a.kt  code", "old.kt  code !", "aTest.kt  test test !"),
            text.lines().filter { it.startsWith("  ") }.map { it.trim() }
        )
    }

    @Test
    fun failsWhenTheCanvasFails() {
        answer(MockResponse().setResponseCode(500))
        // The canvas call's 500 comes out of coroutineScope as Retrofit's HttpException.
        assertFailsWith<HttpException> {
            runBlocking { briefSummaryService(server.url("/").toString()).fetchBriefSummary("v1", "v2") }
        }
    }
}
