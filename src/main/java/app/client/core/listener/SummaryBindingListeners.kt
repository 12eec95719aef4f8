/*
 * The six listeners below, one per summary field, each hold the binding implementation and copy
 * their view's current text, read through TextViewBindingAdapter.getTextString, into the matching
 * ClienteleInfo property.
 */
package app.client.core.listener

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velrebex.client.databinding.ActivityConsultSummaryBindingImpl

/*
 * Two-way text of the consult summary: each listener writes its field's text back into the bound
 * ClienteleInfo (nothing when none is bound).
 */

class AddressBindingListener(private val binding: ActivityConsultSummaryBindingImpl) : InverseBindingListener {
    override fun onChange() {
        // With a Kotlin safe-call assignment, the right side is evaluated only when mClienteleInfo
        // is non-null, so the text is not even read when no info is bound.
        binding.mClienteleInfo?.address = TextViewBindingAdapter.getTextString(binding.address)
    }
}

/**
 * Same pattern as AddressBindingListener, for the company field.
 */
class CompanyBindingListener(private val binding: ActivityConsultSummaryBindingImpl) : InverseBindingListener {
    override fun onChange() {
        binding.mClienteleInfo?.company = TextViewBindingAdapter.getTextString(binding.company)
    }
}

class GradeBindingListener(private val binding: ActivityConsultSummaryBindingImpl) : InverseBindingListener {
    override fun onChange() {
        binding.mClienteleInfo?.grade = TextViewBindingAdapter.getTextString(binding.grade)
    }
}

class NameBindingListener(private val binding: ActivityConsultSummaryBindingImpl) : InverseBindingListener {
    override fun onChange() {
        binding.mClienteleInfo?.name = TextViewBindingAdapter.getTextString(binding.name)
    }
}

class PhoneBindingListener(private val binding: ActivityConsultSummaryBindingImpl) : InverseBindingListener {
    override fun onChange() {
        binding.mClienteleInfo?.phone = TextViewBindingAdapter.getTextString(binding.phone)
    }
}

class RemarkBindingListener(private val binding: ActivityConsultSummaryBindingImpl) : InverseBindingListener {
    override fun onChange() {
        binding.mClienteleInfo?.remark = TextViewBindingAdapter.getTextString(binding.remark)
    }
}
