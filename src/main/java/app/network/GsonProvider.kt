/*
 * Builds the app's Gson instance, with a single date pattern and custom adapters for several of
 * the app's own types.
 */
package app.network

import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import app.json.adapter.BooleanTypeAdapter
import app.json.adapter.JsonElementWrapperAdapter
import app.json.adapter.NamedEnumAdapter
import app.json.adapter.SerializedNameEnumAdapter
import app.json.adapter.UriTypeAdapter
import app.json.adapter.UserClassTypeAdapter
import app.notification.text.CaseFlowJson
import app.notification.text.NotificationType
import app.consult.model.ParticipantRole

import com.velrebex.client.model.UserClass

object GsonProvider : () -> Gson {
    override fun invoke(): Gson {
        val builder = GsonBuilder().apply {
            // Dates are read and written only in this pattern: year-month-day, then 24-hour time
            // with seconds.
            setDateFormat("yyyy-MM-dd HH:mm:ss")
            // registerTypeAdapter matches exact types only, so subclasses of these types fall back
            // to Gson's default handling.
            registerTypeAdapter(UserClass::class.java, UserClassTypeAdapter())
            registerTypeAdapter(Uri::class.java, UriTypeAdapter())
            // This adapter is registered for primitive boolean only; boxed Boolean fields still
            // use Gson's built-in adapter.
            registerTypeAdapter(java.lang.Boolean.TYPE, BooleanTypeAdapter())
            registerTypeAdapter(NotificationType::class.java, NamedEnumAdapter())
            registerTypeAdapter(CaseFlowJson::class.java, JsonElementWrapperAdapter())
            registerTypeAdapter(ParticipantRole::class.java, SerializedNameEnumAdapter())
        }
        return builder.create()
    }

}
