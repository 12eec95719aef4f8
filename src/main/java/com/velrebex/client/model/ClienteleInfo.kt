package com.velrebex.client.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 委托人信息
 *
 */

data class ClienteleInfo(
        @SerializedName("clientele_id")
        var clientId: Int,
        /**
         * 昵称|用户名
         */
        @SerializedName("nickname")
        var userName: String,
        var region: String?,
        var visitUrl: String?,
        /**
         * 已发起咨询次数
         */
        @SerializedName("consult_count")
        var consultTime: Int,
        /**
         * 已发起咨询时长
         */
        @SerializedName("all_consult_use_time")
        var consultDuration: Int,
        /**
         * 真实姓名
         */
        var name: String?,
        /**
         * 单位
         */
        var company: String?,
        /**
         * 地址
         */
        var address: String?,
        /**
         * 电话
         */
        var phone: String?,
        /**
         * 等级
         */
        var grade: String?,
        var remark: String?) : Serializable
