/*
 * Collects the summary screen's six edit fields in a fixed order: name, company, address, phone,
 * grade, remark, the same order in which SendSummaryAction passes the model fields. Each call
 * looks the views up anew.
 */
package app.consult.ui

import com.velrebex.client.R
import com.velrebex.client.consult.ui.ConsultSummaryActivity
import com.velrebex.client.widget.HonsenEditText

class SummaryEditTextsProvider(private val activity: ConsultSummaryActivity) :
    () -> Array<HonsenEditText> {
    override fun invoke(): Array<HonsenEditText> =
        arrayOf(
            activity.findViewById(R.id.sumNameEdit),
            activity.findViewById(R.id.sumCompanyEdit),
            activity.findViewById(R.id.sumAddrEdit),
            activity.findViewById(R.id.sumPhoneEdit),
            activity.findViewById(R.id.sumGradeEdit),
            activity.findViewById(R.id.sumRemarkEdit)
        )
}
