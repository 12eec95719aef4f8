/*
 * RxJava map step that fills a ClienteleInfo's region and visitUrl from the ConsultPreview loaded
 * by its client id, mutating and returning the same object; with no preview it is returned
 * unchanged.
 */
package app.consult.ui

import com.velrebex.client.model.ClienteleInfo
import com.velrebex.client.model.ConsultPreview
import io.reactivex.functions.Function

  class ConsultPreviewMapper: Function<ClienteleInfo, ClienteleInfo> {

      override fun apply(item: ClienteleInfo): ClienteleInfo {
        val preview = ConsultPreview.load(item.clientId.toString())
        if (preview != null) {
            item.region = preview.address
            item.visitUrl = preview.visitUrl
        }
        return item
    }

      companion object {

          val instance = ConsultPreviewMapper()
      }

}
