/*
 * Holds one knowledge post with its author, tags and counters, in a shape Gson can parse.
 */
package com.velrebex.client.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * SerializedName fills vipIdentity from the JSON key vip, vip from isVip, and upvoted and
 * collected from is_upvoted and is_collected.
 */
data class Knowledge(
    var pid: Int,
    var userid: Int,
    var username: String,
    var title: String,
    var summary: String,
    var tagsName: List<String>,
    var upvoteNum: Int, //点赞数
    var collectNum: Int, //收藏数
    var commentNum: Int, //评论数
    var time: Date,
    @SerializedName("vip")
    var vipIdentity: Int,
    @SerializedName("isVip")
    var vip: Int,
    @SerializedName("is_upvoted")
    var upvoted: Int,
    @SerializedName("is_collected")
    var collected: Int,
    var thumb: String,
    var pvNum: Int //浏览数
)
