/*
 * Wraps an optional Gson JsonElement so it can be read as a CharSequence, and gives typed getters
 * for its "case", "flow" and "flow_id" keys. The typed getters and their aliases read the element
 * as a JSON object on each access. The CharSequence members all go through toString(), which is
 * recomputed on every call.
 */
package app.notification.text

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

class CaseFlowJson(val jsonElement: JsonElement?) : CharSequence {
    /**
     * Throws if jsonElement is null or not an object; a missing "case" key also fails, since get
     * returns null.
     */
    val case:String get()=jsonElement!!.asJsonObject["case"].asString
    val flow:String get()=jsonElement!!.asJsonObject["flow"].asString
    val flowId:Int get()=jsonElement!!.asJsonObject["flow_id"].asInt
    /**
     * Aliases only: name and title return case, flowName returns flow, and count and caseId both
     * return flowId.
     */
    val name get() = case
    val title get() = case
    val flowName get() = flow
    val count get() = flowId
    val caseId get() = flowId
    override fun get(index: Int): Char {
        return toString()[index]
    }

    override val length: Int get() = toString().length

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return toString().subSequence(startIndex,endIndex)
    }

    /**
     * A primitive yields its raw text, so "abc" gives abc with length 3; an object yields its JSON
     * text; a null element yields the string "null".
     */
    override fun toString(): String {
        return if(jsonElement is JsonPrimitive){
            jsonElement.asString
        }else{
            jsonElement.toString()
        }
    }
}
