package com.velrebex.client.model

import com.google.gson.annotations.SerializedName

/**
 * * 律师认证数据结构
 */
data class LawyerAuth(
                        var name: String,
                        @SerializedName("lawyer_number")
                        var lawyerNumber:String,
                        var company:String,
                        @SerializedName("hobbys")
                        var tags: List<LawyerTagModel>,
                        var province:String?=null,
                        var city:String?=null,
                        var area:String?=null)
