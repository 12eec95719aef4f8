/*
 * Lists the response converter kinds, each holding a function that builds a Retrofit converter
 * factory from a Gson instance.
 */
package app.network

import com.google.gson.Gson

import retrofit2.Converter

enum class ConverterType(val create:(Gson)->Converter.Factory) {
    JSON(GsonConverterCreator),
    RET_DATA(DataResponseConverterCreator),
    RET(ResponseConverterCreator),
    RET_EMPTY(EmptyResponseConverterCreator),
    RET_TID(TidResponseConverterCreator),
    RET_NUM( NumResponseConverterCreator),
    RET_LAWYER_ID( LawyerIdResponseConverterCreator),
    RET_STATUS( StatusResponseConverterCreator),
    RET_HASH( HashResponseConverterCreator)
}
