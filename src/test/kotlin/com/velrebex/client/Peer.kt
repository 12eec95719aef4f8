package com.velrebex.client

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** Another user of the server, outside the app (plain HTTP through the server's own routes). */
internal class Peer(val phone: String?, password: String) {
    private val http = OkHttpClient()
    private var cookie = ""
    private val user = phone?.let { call("login", "phone" to it, "password" to password).getAsJsonObject("data") }
    val id get() = user!!["id"].asLong
    val name: String get() = user!!["name"].asString

    fun call(path: String, vararg query: Pair<String, String>, body: RequestBody? = null): JsonObject {
        val url = HttpUrl.parse(TestServer.start().apiBase() + path)!!.newBuilder()
        query.forEach { url.addQueryParameter(it.first, it.second) }
        val req = Request.Builder().url(url.build()).header("Cookie", cookie).apply { body?.let { post(it) } }.build()
        http.newCall(req).execute().use { res ->
            res.header("Set-Cookie")?.let { cookie = it.substringBefore(';') }
            val json = JsonParser.parseString(res.body()!!.string()).asJsonObject
            assertEquals(json.toString(), 0, json["retcode"].asInt)
            return json
        }
    }

    fun say(text: String) = call("consultcenter/sendchat", "content" to text, "is_client" to "1")

    /** Uploads a file and returns its hash. */
    fun upload(name: String, bytes: ByteArray): String = call("file/upload", body = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("upload", name, RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
        .build())["hash"].asString

    /** The client rates the consult, which closes it. */
    fun close(staffId: Long) = call("consultcenter/clientele/feedscore", "score_type" to "10", "user_id" to "$staffId")

    /** The staff invites this lawyer into the client's consult: a notification for the lawyer. */
    fun invitedBy(client: Peer) = staff.call("consultcenter/invitelawyer", "client_id" to "${client.id}", "lawyer_id" to "$id")

    /** The lawyer goes offline again (the online list stays as the seed has it). */
    fun offline() = call("consultcenter/lawyer/statusset", "status" to "0")

    companion object {
        const val PASSWORD = "client123"
        private var next = 0
        val staff by lazy { Peer(TestServer.STAFF, TestServer.STAFF_PASSWORD) }

        /** Registers a new user with the code the server sent, logged in as it. */
        fun register(): Peer {
            val phone = "1866000%04d".format(++next)
            staff.call("sms/verifycode", "phone" to phone, "type" to "register")
            staff.call("register", "phone" to phone, "code" to TestServer.start().lastSmsCode(phone)!!, "password" to PASSWORD)
            return Peer(phone, PASSWORD)
        }

        /** A new client in a consult with the online support staff. */
        fun client() = register().apply {
            assertTrue(call("consultcenter/clientele/trytoconnect", "visitUrl" to "web", "address" to "北京市/北京市")
                .getAsJsonObject("data")["beginChat"].asBoolean)
        }

        /** A newly certified lawyer, online. */
        fun lawyer() = register().apply {
            call("userinfo/setauthinfo", "name" to "新律师", "company" to "律所", "lawyer_number" to "1", "hobby_ids" to "2")
            TestServer.start().audit(phone!!, true)
            call("consultcenter/lawyer/statusset", "status" to "1")
        }
    }
}
