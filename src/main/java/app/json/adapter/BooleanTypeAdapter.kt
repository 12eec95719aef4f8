/*
 * Gson stream adapter that reads a boolean leniently and writes it strictly. Each read peeks once
 * and consumes exactly one token, so the reader is left at the next value.
 */
package app.json.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * boolean 类型适配器：读取时接受布尔值、数字（0 为 false，其余为 true）和字符串，写入时输出 true/false。
 */
class BooleanTypeAdapter : TypeAdapter<Boolean>() {

    override fun write(writer: JsonWriter, value: Boolean?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }

    override fun read(reader: JsonReader): Boolean? {
        val token = reader.peek()
        val boolValue = when (token) {
            JsonToken.BOOLEAN -> {
                reader.nextBoolean()
            }
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.NUMBER -> {
                // Any nonzero integer is true: 0 gives false, while 2 or -1 give true. nextInt
                // fails on a fraction such as 1.5.
                reader.nextInt() != 0
            }
            JsonToken.STRING -> {
                // parseBoolean is true only for "true" in any letter case, so "1", "yes" or "" all
                // give false.
                java.lang.Boolean.parseBoolean(reader.nextString())
            }
            else -> {
                throw IllegalStateException("Expected BOOLEAN or NUMBER but was $token")
            }
        }

        return boolValue
    }
}
