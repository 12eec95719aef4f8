/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps one relative path and its
 * query, form, path or multipart arguments to a request, and returns an RxJava Single that emits
 * the converted response once or fails. The Single sends nothing until it is subscribed. Services
 * are obtained from RetrofitProvider.getService with a ConverterType, as UserApi does.
 */
package app.net

import com.velrebex.client.model.AppInfo
import com.velrebex.client.model.ChatList
import com.velrebex.client.model.ChatSession
import com.velrebex.client.model.ClienteleInfo
import com.velrebex.client.model.ConnectResult
import com.velrebex.client.model.ConsultPreview
import com.velrebex.client.model.ConsultRecord
import com.velrebex.client.model.DistrictData
import com.velrebex.client.model.HotActivity
import com.velrebex.client.model.IPConfig
import com.velrebex.client.model.IndustryInformation
import com.velrebex.client.model.InfoPiece
import com.velrebex.client.model.LawyerAuth
import com.velrebex.client.model.LawyerTagModel
import com.velrebex.client.model.Notification
import com.velrebex.client.model.OnlineLawyer
import com.velrebex.client.model.OpenPost
import com.velrebex.client.model.PageWrapper
import com.velrebex.client.model.User
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit全部接口
 */
interface ApiService {

    // quick login
    @POST("sms/verifycode")
    fun sendSmsCodeRaw(@Query("phone") phone: String, @Query("yzm") yzm: String, @Query("type") type: String): Single<Any>

    /**
     * The password goes in the form body, the other values as query parameters; the Any result means the body is not used.
     */
    @FormUrlEncoded
    @POST("register")
    fun register(@Query("phone") phone: String, @Query("code") code: String, @Field("password") password: String, @Query("type") type: String): Single<Any>

    /**
     * Only the password goes in the form body; the other six arguments become query parameters,
     * and all seven are sent even when empty, since UserApi.login passes empty-string defaults.
     */
    @FormUrlEncoded
    @POST("login")
    fun loginRaw(@Field("password") pwd: String, @Query("phone") phone: String, @Query("pwdOrCode") pwdOrCode: String
                 , @Query("remember") remember: String, @Query("type") type: String, @Query("yzm") yzm: String, @Query("code") code: String): Single<User>

    /**
     * Code and phone go as query parameters; this POST carries no form fields.
     */
    @POST("userinfo/verifybind")
    fun verifyBind(@Query("code") code: String, @Query("phone") phone: String): Single<Any>

    @POST("nameverify")
    fun verifyName(@Query("name") name: String): Single<Any>

    @POST("userinfo/setuserinfo")
    fun setUserNickname(@Query("nickname") nickname: String): Single<Any>

    /**
     * Unlike most calls here, both passwords go in the form body rather than the query string.
     */
    @FormUrlEncoded
    @POST("useraccount/changepassword")
    fun changePassword(@Field("oldpassword") oldPassword: String, @Field("password") newPassword: String): Single<Any>

    /**
     * All eight values are query parameters; hobby_ids is one string value and lawyer_position is
     * the only integer.
     */
    @POST("userinfo/setauthinfo")
    fun setAuthInfo(@Query("name") name: String, @Query("province") province: String, @Query("city") city: String, @Query("area") area: String, @Query("company") company: String
                    , @Query("lawyer_position") lawyerPosition: Int, @Query("lawyer_number") lawyerNumber: String, @Query("hobby_ids") hobbyIds: String): Single<Any>

    @GET("userinfo/getauthinfo")
    fun getLawyerAuthInfo(): Single<LawyerAuth>

    // user-detail
    @GET("userinfo/mine")
    fun getMyUserInfo(): Single<User>

    /**
     * The uid is placed directly after "detail" with no slash, so the caller supplies any
     * separator; UserApi.getUserDetail passes "/" plus the id, or an empty string.
     */
    @GET("userinfo/detail{uid}")
    fun getUserById(@Path("uid") uid: String): Single<User>

    @GET("getip")
    fun getIp(): Single<IPConfig>

    @POST("consultcenter/lawyerjoin")
    fun joinAsLawyer(@Query("client_id") clientId: Int): Single<Any>

    /**
     * The count arrives as a bare Int, not wrapped in a model.
     */
    @GET("consultcenter/waitlawyer")
    fun getWaitLawyerCount(@Query("client_id") clientId: Int): Single<Int>

    /**
     * Paged by page number and page size, the same pair used by the industry and open post lists.
     */
    @GET("hotactivity/hotactivitylist")
    fun getHotActivities(@Query("page") page: Int, @Query("perpage") perpage: Int): Single<PageWrapper<HotActivity>>

    @GET("system/latestappversion")
    fun getLatestAppVersion(): Single<AppInfo>

    @GET("industryinformation/allindustryinformationlist")
    fun getIndustryInformations(@Query("page") page: Int, @Query("perpage") perpage: Int): Single<PageWrapper<IndustryInformation>>

    @GET("district/getdistrictjson")
    fun getDistrictJson(): Single<DistrictData>

    /**
     * The image travels as the multipart part, while sx, sy, wt and ht go beside it as integer
     * query parameters.
     */
    @Multipart
    @POST("userinfo/setavatar")
    fun uploadAvatar(@Part file: MultipartBody.Part, @Query("sx") sx: Int, @Query("sy") sy: Int, @Query("wt") wt: Int, @Query("ht") ht: Int): Single<Any>

    @Multipart
    @POST("file/upload")
    fun uploadFile(@Part file: MultipartBody.Part, @Query("about_id") aboutId: Int, @Query("about_type") aboutType: String): Single<String>

    /**
     * Paged by take and skip counts instead of the page and perpage pair used elsewhere.
     */
    @GET("notification/notification")
    fun getNotifications(@Query("take") take: Int, @Query("skip") skip: Int): Single<List<Notification>>

    /**
     * Retrofit repeats nids[] once per element, e.g. [3, 7] sends nids[]=3&nids[]=7; an empty list
     * adds no nids parameter.
     */
    @POST("notification/delnotification")
    fun deleteNotifications(@Query("nids[]") nids: List<Int>): Single<Any>

    @GET("notification/unreadnum")
    fun getUnreadNotificationCount(): Single<Int>

    @POST("notification/read")
    fun markNotificationsRead(): Single<Any>

    /**
     * A null territory is left out of the query entirely; page and perpage are always sent.
     */
    @GET("post/allopenpostlist")
    fun getOpenPosts(@Query("page") page: Int, @Query("perpage") perpage: Int, @Query("territory") territory: Int?): Single<PageWrapper<OpenPost>>

    /**
     * Unlike getUserById, the path keeps its slash before the pid segment.
     */
    @GET("post/info/{pid}")
    fun getPostInfo(@Path("pid") pid: Int): Single<InfoPiece>

    // consult center
    @GET("consultcenter/lawyer/onlinelist")
    fun getOnlineLawyers(): Single<List<OnlineLawyer>>

    @GET("consultcenter/lawyer/servelist")
    fun getLawyerServeList(): Single<List<ConsultPreview>>

    @GET("consultcenter/lawyer/historyclientelelist")
    fun getLawyerHistoryClienteles(): Single<List<ConsultPreview>>

    @POST("consultcenter/invitelawyer")
    fun inviteLawyer(@Query("client_id") clienteleId: Int, @Query("lawyer_id") lawyerId: Int): Single<Any>

    /**
     * A GET that still passes a score type and user id as query values.
     */
    @GET("consultcenter/clientele/feedscore")
    fun feedClienteleScore(@Query("score_type") scoreType: String, @Query("user_id") userId: Int): Single<Any>

    // consult-other
    @GET("consultcenter/clientele/trytoconnect")
    fun tryToConnect(@Query("visitUrl") visitUrl: String, @Query("address") address: String): Single<ConnectResult>

    /**
     * is_lawyer is an integer flag, not a Boolean.
     */
    @GET("consultcenter/clientele/consultrecordlist")
    fun getConsultRecordList(@Query("clientele_id") clientId: Int, @Query("is_lawyer") isLawyer: Int): Single<List<ConsultRecord>>

    @GET("consultcenter/clientele/consultrecord")
    fun getConsultRecord(@Query("record_id") recordId: Int): Single<List<ChatSession>>

    @GET("consultcenter/getchatcontent")
    fun getChatContent(@Query("client_id") clientId: Int): Single<ChatList>

    @POST("consultcenter/lawyer/statusset")
    fun setLawyerStatus(@Query("status") status: String): Single<Any>

    @GET("consultcenter/clientele/getinformation")
    fun getClienteleInformation(@Query("clientele_id") clienteleId: Int): Single<ClienteleInfo>

    /**
     * Every null argument is dropped from the query, so only the fields given are sent;
     * clientele_id is always included.
     */
    @POST("consultcenter/clientele/setinformation")
    fun setClienteleInformation(@Query("clientele_id") clienteleId: Int, @Query("name") name: String?, @Query("company") company: String?
                                , @Query("address") address: String?, @Query("phone") phone: String?
                                , @Query("grade") grade: String?, @Query("remark") remark: String?): Single<Any>

    @GET("consultcenter/clientele/sendfeedscore")
    fun sendClienteleFeedScore(@Query("to_id") clienteleId: Int): Single<Any>

    /**
     * Each recipient becomes its own to[] parameter, and is_client is passed as an Int.
     */
    @POST("consultcenter/sendchat")
    fun sendChat(@Query("to[]") to: List<String>, @Query("content") content: String, @Query("is_client") isClienteleContent: Int): Single<Any>

    // 支持人员管理
    @GET("consultcenter/supportstaffmanage/servelist")
    fun getSupportStaffServeList(): Single<List<ConsultPreview>>

    @GET("consultcenter/supportstaffmanage/historyclientelelist")
    fun getSupportHistoryClienteles(): Single<List<ConsultPreview>>

    @GET("consultcenter/supportstaffmanage/selfstatus")
    fun getSelfStatus(): Single<Int>

    @POST("consultcenter/supportstaffmanage/edit")
    fun editSupportStaff(@Query("job_number") jobNumber: Int, @Query("status") status: String, @Query("user_id") userId: Int): Single<Any>

    // tags
    @GET("posttag/get{tid}")
    fun getPostTags(@Path("tid") tid: String, @Query("is_owner") isOwner: Boolean): Single<List<LawyerTagModel>>

    /**
     * Returns an Int instead of a model.
     */
    @POST("posttag/add")
    fun addPostTag(@Query("name") name: String): Single<Int>

    @POST("posttag/delete")
    fun deletePostTag(@Query("tid") tid: Int): Single<Any>
}
