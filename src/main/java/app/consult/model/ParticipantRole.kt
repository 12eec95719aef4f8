/*
 * Maps each participant role to its serialized name and display color resource; Unknown has color
 * resource 0 and serves as the fallback.
 */
package app.consult.model

import androidx.annotation.ColorRes
import com.velrebex.client.R

// 一次返回数据中的参与者的角色
enum class ParticipantRole(val serializedName: String, @ColorRes val colorRes: Int) {
    SupportStaff("support_staff", R.color.colorInteractionSupportStaff),
    Lawyer("lawyer", R.color.colorInteractionLawyer),
    Client("client", R.color.colorInteractionClient),
    Unknown("unknown", 0);

    companion object {

        // 从序列化的 Name 中得到 ParticipantRole 的值
        fun fromSerializedName(serializedName: String): ParticipantRole {
            // Linear search over all values; any unmatched name yields Unknown instead of
            // throwing.
            return values().find { it.serializedName == serializedName } ?: Unknown
        }
    }
}
