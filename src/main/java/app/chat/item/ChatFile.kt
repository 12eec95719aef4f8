/*
 * Describes a file attached to a chat message, built either from tag text or from a local file.
 * Transfer state lives in companion maps shared by every instance, and source-to-path links are
 * kept in the "download_map" preferences. Those links are written when localFile is set or when
 * resolveFile picks a new path. checkState reads the transfer flags first, then asks for storage
 * permission and checks the disk through DownloadedChecker. It yields 3 for uploading, 1 for
 * downloading, 2 for downloaded and 0 otherwise.
 */
package app.chat.item

import android.Manifest
import android.app.Activity
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import app.consult.model.PermissionException
import common.util.Logger
import com.velrebex.client.MyApplication
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class ChatFile(var type: FileType, var fileName: String, var source: String) {
    companion object Factory{

        /**
         * Returns null when the pattern finds nothing or when group 1 names no FileType; groups 2
         * and 3 become the name and the source.
         */
        fun fromText(text:String):ChatFile?{
            val matcher= FILE_PATTERN.matcher(text)
            if(!matcher.find()) return null
            val type=FileType.findByType(matcher.group(1))?:return null
            val fileName=matcher.group(2)
            val src=matcher.group(3)
            return ChatFile(type,fileName,src)
        }

        fun fromFile(file: File):ChatFile{
            val type=FileType.findByExtension(Logger.extensionOf(file))
            // The source is empty here, so setting localFile stores no mapping; an unknown
            // extension gives NOA.
            return ChatFile(type,file.name,"").also { it.localFile=file }
        }

        /**
         * Shared by all ChatFile objects; downloading and progress are keyed by source, but
         * uploading is keyed by file name.
         */
        var downloading=HashMap<String,Boolean>()
        var uploading=HashMap<String,Boolean>()

        /**
         * Holds fractions: ProgressRecorder stores the emitted value divided by 100, so 45 becomes
         * 0.45.
         */
        var progress=HashMap<String,Float>()

        fun setSummaryFor(file:ChatFile, summary:String?) {
            file.setSummary(summary)
        }

        /**
         * Keyed by source, so two files with the same source share one size text.
         */
        private var summaries=HashMap<String,String>()
        private val FILE_PATTERN by lazy(TagPatternProvider)
        /**
         * Looked up from the application context on every access rather than kept.
         */
        private val preferences: SharedPreferences
                get()= MyApplication.INSTANCE.getSharedPreferences("download_map",
                Activity.MODE_PRIVATE)
        private fun putFileMapping(src:String, file:File){
            preferences
                    .edit()
                    .putString(src,file.absolutePath)
                    ?.apply()
        }
    }
    var localFile:File?=null
        set(value) {
            field = value
            // A mapping is saved only when a source exists and the file is already on disk, so
            // setting a file that is not yet created stores nothing.
            if(source.isNotEmpty() && value != null && value.exists()) {
                Logger.log("save file map: $source -> ${value.absolutePath}")
                putFileMapping(source, value)
            }
        }

    /**
     * The base comes from the "app.file.base" system property when set, else the default, with
     * "file/download/<source>" appended.
     */
    val downloadUri: Uri? get() =
        Logger.parseUri("${System.getProperty("app.file.base") ?: "https://www.filehost.example/api/"}file/download/$source")

    /**
     * Reads and writes the per-source summary; assigning null removes the entry.
     */
    var size: String?
        get() = summaries[source]
        set(value) = setSummary(value)

    private fun setSummary(summary: String?){
        if(summary!=null){
            summaries[source]=summary
        }else{
            summaries.remove(source)
        }
    }

    fun checkPermission(activity: Activity):Observable<Boolean>{
        return RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext(PermissionCheck)
    }

    fun checkState(activity: Activity):Single<Int>{
        // 3: uploading, 1: downloading
        if(uploading[fileName]==true) return Single.just(3)
        // Transfer flags are checked before the permission request, so an active transfer answers
        // without prompting. A denied permission throws in PermissionCheck, becomes false through
        // ErrorToFalse, and maps to 0.
        if(downloading[source]==true) return Single.just(1)
        return checkPermission(activity)
                .singleOrError()
                .onErrorReturn(ErrorToFalse)
                .map(DownloadedChecker(this))
                .map(StateMapper)
    }

    fun describe():String{
        return "{${type.name.toLowerCase()},name=[$fileName],src=($source)}"
    }

    /**
     * Tries the set localFile first, then the stored mapping, and only then picks a new path under
     * Downloads.
     */
    fun resolveFile():File?{
        if(localFile!=null){
            return localFile
        }
        if(source.isEmpty()) throw IllegalStateException("src is empty but local file doesn't exist")
        var file=preferences.getString(source,null)?.let(::File)
        if(file==null && source.isNotEmpty()){
            val dir=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?:
                throw PermissionException(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            dir.mkdirs()
            // File(fileName).name drops any directory part of the name.
            file= File(dir,File(fileName).name)
            var index=0
            // Picks a free name by numbering. If "report.v2.pdf" exists, the base is cut at the
            // first dot to "report" and "report_1" is tried, then "report_2", each with the
            // extension Logger.extensionOf gives for the path just tried.
            while(file!!.exists()){
                index++
                var name=File(fileName).name
                name=name.indexOf(".").let{ if(it==-1) name else name.substring(0,it) }
                name="${name}_$index.${Logger.extensionOf(file)}"
                file=File(dir,name)
            }
            Logger.log("create file map: $source -> ${file.absolutePath}")
            // The path is stored even though nothing is created yet, so later calls return the
            // same path.
            putFileMapping(source,file)
        }
        return file
    }

    override fun equals(other: Any?): Boolean {
        if(other !is ChatFile){
            return false
        }
        // An empty source on either side matches any source, so a file with no source yet equals
        // one with the same type and name.
        return type==other.type && fileName==other.fileName && (source==other.source ||
                source.isEmpty() || other.source.isEmpty())
    }

    override fun hashCode(): Int {
        var result=type.hashCode()
        result=result*31+fileName.hashCode()
        // The source is left out, since equals lets an empty source match any source.
        return result
    }

    override fun toString(): String {
        return "ChatFile(type=$type, name=$fileName, src=$source)"
    }
}
