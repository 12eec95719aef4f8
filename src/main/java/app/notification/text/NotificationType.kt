/*
 * Maps notification type names to builders that render their display text, and offers helpers that
 * turn text into padded, clickable Spannables. The text objects in this package call the
 * companion's helpers, and each helper ends in spannableWithAction. That function trims the text,
 * pads it with one space on each side and spans the inner part with an ActionClickableSpan. Every
 * helper except appendPost and spannableWithDetailText passes NoOpAction.
 */
package app.notification.text

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.velrebex.client.model.NotificationDetail

/**
 * Each entry holds an optional builder that turns a NotificationDetail into display text. It also
 * holds fromOfficial, which is false unless the entry passes true as its second argument.
 */
enum class NotificationType(val text: ((NotificationDetail) -> CharSequence)? = null, val fromOfficial: Boolean = false) {
    /**
     * fromName matches these entry names case-insensitively against incoming type strings, so
     * renaming an entry changes which strings resolve to it.
     */
    auth_edit(EditPermissionGranted),
    auth_view(ReadPermissionNotice),
    user_follow(FollowText),
    post_comment(CommentedOnKnowledgeText),
    comment_comment(ReplyToCommentText),
    post_upvote(KnowledgeLiked),
    keep_comment(CaseProgressReply),
    case_create(TeamCaseCreated),
    keep_add(CaseProgressAdded),
    keep_update(AttachmentUpdatedText),
    flow_comment(CommentedOnCaseText),
    case_comment(CaseNotice),
    coactor(CaseCollaboratorGrant),
    visitor(CaseViewPermissionGrant),
    contact(CaseContactGrant),
    lawyer_designate(LawyerSelection), 
    join_team(TeamMemberAdded),
    admin_auth(ReasonOrAuthRetry),
    enterprise_audit(ReasonDetail),
    order_audit(ReasonSummary),
    enterprise_audit_change(ReasonPlain),
    enterprise_audit_change_admin(ReasonRaw),
    schedure_add(CalendarInvite),
    expire_remind(AccountRenewalNotice),
    user_evaluate(CommentNotice),
    flow_caseRecord(ReplyNotificationText),
    flow_push(FlowNotice),
    flow_auth_edit(FlowPermissionNotice),
    file_push(AttachmentNotice),
    dissolve_team(TeamDisbandNotice),
    kickout_team(TeamRemoveNotice),
    quit_team(TeamExitNotice),
    client_coactor(CaseCollaboratorNotice),
    company_admin(AdminRoleText),
    normal_create_case(CaseAddedText),
    lawyer_create_company_case(LawyerCaseCreatedText),
    normal_del_case(CaseDeletedText),
    normal_create_flow(FlowAddedText),
    normal_del_flow(FlowDeletedText),
    service_expire(ServiceListHintText),
    service_affirm(LawyerCompleteRequestText),
    choose_lawyer(LegalAdvisorChooseText, true),
    replaced_lawyer(TerminateCooperationText, true),
    renew_choose_lawyer(AdvisorServiceStartText, true),
    company_create_case(NewCaseText),
    refuse_service_affirm(ServiceRequestRejectedText),
    agree_service_affirm(ServiceRequestConfirmedText),
    company_normal(AddLegalStaffText, true),
    company_normal_del(RemoveFromEnterpriseText, true),
    latent_com_push(NewClientText),
    latent_com_change(CancelClientCooperationText, true),
    add_honsen_role(ReferrerAddedText),
    del_honsen_role(RevokeIdentityText),
    add_company_salesman(GrantEditPermissionText),
    del_company_salesman(RevokeEditPermissionText),
    add_serve_lawyer(BecameEnterpriseLawyerText, true),
    del_serve_lawyer(NoLongerPartnerLawyerText, true),
    company_account_dredge(EnterpriseServiceOpenedText, true),
    company_account_remove(RemovedFromServiceAccount, true),
    customer_coactor(ClientCaseCollaboratorGrant),
    customer_visitor(ClientCaseViewGrant),
    add_lawyerClient_cooperation(ClientEditPermission),
    del_lawyerClient_cooperation(ClientEditRevoked),

    invite_lawyer(ConsultationInvite, true),
    /**
     * Fallback returned by fromName when no entry matches; it has no text builder.
     */
    unknown;

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose name equals the argument
         * ignoring case. For example, "USER_FOLLOW" gives user_follow, while an empty or unmatched
         * name gives unknown.
         */
        fun fromName(name: String): NotificationType {
            values().forEach {
                if (it.name.equals(name, ignoreCase = true)) {
                    return it
                }
            }
            return unknown
        }

        fun textSpannable(text: String): Spannable = spannableWithAction(text, NoOpAction)

        fun titleSpannable(title: String): Spannable = spannableWithAction(title, NoOpAction)

        fun summarySpannable(summary: String): Spannable = spannableWithAction(summary, NoOpAction)

        fun plainSpannable(summary: String): Spannable = spannableWithAction(summary, NoOpAction)

        fun textSpannableWithId(caseId: Int?, text: String): Spannable = spannableWithAction(text, NoOpAction)

        fun titleSpannableWithId(caseId: Int?, title: String): Spannable {
            return spannableWithAction(title, NoOpAction)
        }

        fun plainSpannableWithId(caseId: Int?, summary: String): Spannable = spannableWithAction(summary, NoOpAction)

        /**
         * Appends the subject's title in 《》 marks as a padded span. The flow name follows
         * directly, or a fixed fallback when the name is null or empty.
         */
        fun appendCase(sb: SpannableStringBuilder, nd: NotificationDetail): SpannableStringBuilder =
                sb.append(buildSpannable(nd.applicantId, nd.flowId,
                        "《${nd.subject.title}》"))
                        .append(nd.subject.flowName.nullReplace("未命名流程"))

        /**
         * Like appendCase, but it uses the whole subject as a string and appends no flow name.
         */
        fun appendSimpleCase(sb: SpannableStringBuilder, nd: NotificationDetail): SpannableStringBuilder =
                sb.append(buildSpannable(nd.applicantId, nd.flowId,
                        "《${nd.subject}》"))

        /**
         * The span's action opens PieceViewActivity for applicantId, or does nothing when that id
         * is null.
         */
        fun appendPost(sb: SpannableStringBuilder, nd: NotificationDetail): SpannableStringBuilder =
                sb.append(spannableWithAction("《${nd.subject}》",
                        PieceViewAction(nd.applicantId)))


        /**
         * flowId defaults to null, so callers can pass just caseId and text; neither id changes
         * the resulting span.
         */
        fun buildSpannable(caseId: Int?, flowId: Int? = null, text: String): Spannable = spannableWithAction(text, NoOpAction)

        fun spannableOf(text: CharSequence): Spannable = spannableWithAction(text, NoOpAction)

        fun spannableWithDetail(nd: NotificationDetail, title: CharSequence): Spannable = spannableWithAction(title, NoOpAction)

        fun spannableWithIdText(id: Int?, text: String): Spannable = spannableWithAction(text, NoOpAction)

        /**
         * Unlike the NoOpAction helpers, this span runs a LawyerJoinAction built from the whole
         * detail.
         */
        fun spannableWithDetailText(nd: NotificationDetail, text: String): Spannable = spannableWithAction(text, LawyerJoinAction(nd))

        // Pads the trimmed text with a space on each side and makes the inner part clickable
        fun spannableWithAction(text: CharSequence, action: () -> Unit): Spannable {
            // Trimming first leaves exactly one space on each side. For "  abc " the result is "
            // abc ", length 5, and the span covers indices 1 to 4, which is just the trimmed text.
            val builder = " ${text.trim()} "
            return SpannableString(builder).apply {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its
                // edges after it is appended to a builder.
                setSpan(ActionClickableSpan(action), 1, builder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Only null and "" trigger the replacement; a blank string such as " " is returned
         * unchanged.
         */
        fun String?.nullReplace(replace: String) = if (isNullOrEmpty()) replace else this

        /**
         * The JVM name avoids a signature clash with the extension above, which also compiles to a
         * method taking two strings.
         */
        @JvmName("nullReplaceOf")
        fun nullReplace(text: String?, replace: String) = text.nullReplace(replace)

    }

}

/**
 * Extension properties that expose the detail's a, flow_id and a_n under the names the text
 * builders use.
 */
val NotificationDetail.applicantId get() = a
val NotificationDetail.flowId get() = flow_id
val NotificationDetail.subject get() = a_n
