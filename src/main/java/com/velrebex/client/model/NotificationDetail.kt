/*
 * Mutable data class carrying one notification's fields; num defaults to 0, so it alone may be
 * omitted, and a_n must be a non-null CaseFlowJson.
 */
package com.velrebex.client.model

import app.notification.text.CaseFlowJson

data class NotificationDetail(
    var f: Int,
    var f_n: String?,
    var flow_id: Int,
    var a: Int?,
    var a_n: CaseFlowJson,
    var a_f: Int?,
    var c_id: Int?,
    var f_id: Int?,
    var c_name: String?,
    var f_name: String?,
    var num: Int = 0,
    var reason: String?,
    var result: Boolean?,
    var r_t: String?,
    var r: String?,
    var s_t: String?,
)
