package app.consult.chat.handlers

import com.velrebex.client.model.ConsultPreview
import io.reactivex.functions.Function

internal object PreviewCacheEnricher : Function<List<ConsultPreview>, List<ConsultPreview>> {
    override fun apply(it: List<ConsultPreview>): List<ConsultPreview> {
        it.forEach { preview ->
            preview.showDate = true
            with(ConsultPreview.load(preview.getClientId())) {
                if (this == null)
                    // No cached preview: this row keeps its server values and the loop goes on.
                    return@forEach
                preview.summary = summary
                preview.date = date
                preview.from = from
            }
        }
        return it
    }
}
