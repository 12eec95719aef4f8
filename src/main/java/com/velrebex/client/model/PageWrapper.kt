package com.velrebex.client.model

import com.google.gson.annotations.SerializedName

// 用於分頁資料載入
data class PageWrapper<T>(@SerializedName("current_page") var currentPage: Int,
                          @SerializedName("last_page") var lastPage: Int,
                          var total: Int,
                          var data: List<T>)
