// Stand-in for com.github.tbruyelle:rxpermissions 0.9.x (served only by JitPack): asks for runtime
// permissions and emits whether all of them are granted. Only the members the app calls.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * Unlike the library, which keeps one headless fragment for every request, this stub adds a new
 * fragment per request and removes it after the answer. It also needs the activity to be a
 * FragmentActivity.
 */
class RxPermissions(private val activity: Activity) {

    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            Observable.just(true)
        } else {
            val fragment = RequestFragment()
            fragment.arguments = Bundle().apply { putStringArray("permissions", arrayOf(*permissions)) }
            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(fragment, RequestFragment::class.java.name).commitNow()
            fragment.result
        }
    }.subscribeOn(AndroidSchedulers.mainThread())

    /** Headless fragment that makes the request and hands the answer to [result]. */
    class RequestFragment : Fragment() {
        val result: PublishSubject<Boolean> = PublishSubject.create()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(requireArguments().getStringArray("permissions")!!, 42)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            result.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            result.onComplete()
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
