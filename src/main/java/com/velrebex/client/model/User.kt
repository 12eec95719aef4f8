/*
 * Holds a user's profile as read from JSON through Gson field names, with helpers that choose a
 * display name, format a location and decide lawyer and mark status. The status checks use the
 * decoded userClass when it is present. They fall back to the numeric vip prefix and isVip flag
 * only when userClass is null. mergeWith folds another copy of the same user into this one.
 */
package com.velrebex.client.model

import com.google.gson.annotations.SerializedName
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import java.io.Serializable
import java.lang.reflect.Modifier

data class User (var id: Long,
                 var name: String? = null,
                 @SerializedName("real_name") var realName: String? = null,
                 @SerializedName("auth_code") var userClass: UserClass? = null,
                 @SerializedName("company_name") var companyName: String? = null,
                 var sex: String? = null,
                 var province:String? = null,
                 var city:String?=null,
                 @SerializedName("avatar_hash") var avatarHash: String? =null,
                 var company: String? = null,
                 @SerializedName("vip") var userClassPrefix: Int = 300,
                 @SerializedName("isVip") var vip: Boolean = false,
                 @SerializedName("isSupportStaff") var staffCode: Int? = null
) : Serializable {
    /**
     * Empty unless both province and city are set, so a province of "A" with a null city yields
     * "".
     */
    val location: String
        get() = if(province!=null && city!=null){
            "$province·$city"
        }else
            ""

    /**
     * Falls back from realName to name to the id, skipping null or blank values; realName " " with
     * a null name and id 42 gives "42".
     */
    fun getRealNameIfPossible():String{
        if(realName.isNullOrBlank()){
            if(name.isNullOrBlank()){
                return id.toString()
            }

            return name.toString()
        }

        return realName.toString()
    }

    fun isGreyMark():Boolean{
        // With no userClass, prefix 440 marks a lawyer, and the vip flag splits grey (false) from
        // red (true).
        return userClass?.isGreyMark() ?: (userClassPrefix==440 && !vip)
    }

    fun isRedMark():Boolean{
        return userClass?.isRedMark() ?: (userClassPrefix==440 && vip)
    }

    fun isLawyer():Boolean{
        return userClass?.isLawyer() ?: (userClassPrefix==440)
    }

    // Copies every non-null instance field of the other user onto this one
    fun mergeWith(user: User):User{
        // Expects both users to describe the same id.
        assert(id == user.id)
        // Zipping the field list with itself pairs every field with itself, so each value is read
        // from user and written to the same field of this.
        for(fields in User::class.java.declaredFields.zip(User::class.java.declaredFields)){
            val targetField = fields.first
            val sourceField = fields.second
            // Static fields such as the companion reference are skipped, so only per-instance
            // state is copied.
            if(!Modifier.isStatic(targetField.modifiers) && !Modifier.isStatic(sourceField.modifiers)){
                sourceField.isAccessible = true
                targetField.isAccessible = true

                try {
                    val v = sourceField[user]
                    // A null in user never clears a value held here, while primitive fields like
                    // id, userClassPrefix and vip are non-null and so are overwritten.
                    if (v != null) {
                        targetField[this] = v
                    }
                }catch (e:Exception){
                    // A failing field is printed and the loop moves on, keeping the fields already
                    // copied.
                    e.printStackTrace()
                }
            }
        }
        return this
    }

    companion object{
        /**
         * Built on first access, so MyApplication.INSTANCE must be set by then; code 300001
         * decodes as a normal user, so every lawyer and mark check is false.
         */
        val EMPTY_USER by lazy { User(-1,
                name = MyApplication.INSTANCE.getString(R.string.nouser_tip),
                companyName = MyApplication.INSTANCE.getString(R.string.nouser_tip_company),
                userClass = UserClass(300001)
        )}

    }
}
