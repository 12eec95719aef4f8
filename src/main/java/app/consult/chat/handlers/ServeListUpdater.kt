package app.consult.chat.handlers

import com.velrebex.client.R
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.consult.viewmodel.ServeListViewModel
import com.velrebex.client.main.ui.MainActivity
import com.velrebex.client.model.ConsultPreview
import common.util.Logger

internal class ServeListUpdater(
    private val model: ServeListViewModel,
    private val isFirst: Boolean
) : (List<ConsultPreview>) -> Unit {
    override fun invoke(list: List<ConsultPreview>) {
        if (!isFirst) {
            // Client ids already listed before this refresh.
            val unRead = model.previews.map { it.getClientId().toInt() }.toSet()
            var freshCount = 0
            // A client absent before and not open in ChatActivity counts as fresh. With previous
            // ids {1, 2}, new ids {1, 2, 3, 4} and client 4 open, only 3 gains an unread and
            // freshCount is 1.
            list.forEach {
                Logger.d("ChatActivity.currentClientId = ${ChatActivity.currentClientId}")
                if (!unRead.contains(it.getClientId().toInt()) &&
                    it.getClientId().toInt() != ChatActivity.currentClientId
                ) {
                    it.unReadNum++
                    freshCount++
                }
                // Every row is cached, fresh or not.
                it.saveToCache()
            }

            MainActivity.instanceOrNull?.run {
                navigationHelper.run {
                    // The badge is set only while the consult tab is not selected.
                    if (R.id.nav_group_consult != selectedNavId) {
                        getBadgeView(R.id.nav_group_consult)?.setBadgeCount(freshCount)
                    }
                }
            }
        }
        // Replaced in place, sorted, then published to observers.
        model.previews.apply {
            clear()
            addAll(list)
        }
        model.previews.sort()
        model.previewsLiveData.value = model.previews
    }
}
