/*
 * Carries one lawyer tag read from JSON under the Gson names name, tid, is_self and is_child, plus
 * a local isSelected flag that is not given a JSON name. It is Serializable, so it can be passed
 * between components. Equality rests on tagId alone, so equals and hashCode agree and hashed
 * collections treat tags with the same id as one.
 */
package com.velrebex.client.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * * 律师标签模型
 */
data class LawyerTagModel(@SerializedName("name") var title: String,
                          @SerializedName("tid") var tagId: Int,
                          @SerializedName("is_self") var isSelf:Boolean=true,
                          @SerializedName("is_child") var isChild:Boolean=true,
                          var isSelected:Boolean=false):Serializable{
    /**
     * Two tags with tagId 5 but different titles or isSelected values are equal, so a Set keeps
     * only the first one added.
     */
    override fun equals(other: Any?): Boolean {
        if (other is LawyerTagModel){
            return other.tagId == tagId
        }else{
            return false
        }
    }

    /**
     * Returns tagId directly, matching equals so hashed lookups stay consistent.
     */
    override fun hashCode(): Int {
        return tagId
    }

    /**
     * Prints all five properties, though equality checks only tagId.
     */
    override fun toString(): String {
        return  StringBuilder().append("LawyerTagModel(title=")
                               .append(title)
                               .append(", tagId=")
                               .append(tagId)
                               .append(", isSelf=")
                               .append(isSelf)
                               .append(", isChild=")
                               .append(isChild)
                               .append(", isSelected=")
                               .append(isSelected)
                               .append(")").toString()
    }

}
