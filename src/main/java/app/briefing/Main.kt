package app.briefing

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** The brief summary service on the server at [url], its calls made by Retrofit. */
public fun briefSummaryService(url: String, client: OkHttpClient = OkHttpClient()): BriefSummaryService {
    val retrofit = Retrofit.Builder().baseUrl(url).client(client).addConverterFactory(GsonConverterFactory.create()).build()
    return BriefSummaryServiceImpl(retrofit.create(), retrofit.create())
}

/** Prints the brief of the change from BASE to HEAD, fetched from the server that `brief.url` names. */
public fun main(args: Array<String>) {
    val url = System.getProperty("brief.url", "http://localhost:8080/")
    val client = OkHttpClient()
    val brief = try {
        runBlocking { briefSummaryService(url, client).fetchBriefSummary(args[0], args[1]) }
    } finally {
        // OkHttp's idle threads would otherwise keep the program alive for a minute.
        client.dispatcher().executorService().shutdown()
    }
    println(brief.summary)
    brief.lines.groupBy { it.layer }.forEach { (layer, lines) ->
        println("\n${layer.title}: ${layer.kicker}")
        lines.forEach { line ->
            val marks = listOfNotNull(line.kind.id, "test".takeIf { line.isTest }, "!".takeIf { line.needsAttention })
            println("  ${line.file.path}  ${marks.joinToString(" ")}")
        }
    }
}
