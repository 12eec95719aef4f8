package com.velrebex.client.model

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

/** The content of a local upload message: the uploaded file's name, read back with asString. */
@Suppress("FunctionName")
fun FileContent(fileName: String): JsonElement = JsonPrimitive(fileName)
