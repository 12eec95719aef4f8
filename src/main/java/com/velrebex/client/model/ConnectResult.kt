/*
 * Tells whether chatting has started and how many are queued ahead.
 */
package com.velrebex.client.model

data class ConnectResult(
        // 是否开始聊天
    var beginChat: Boolean,
        // 前面队列数
    var lineUpNum: Int)
