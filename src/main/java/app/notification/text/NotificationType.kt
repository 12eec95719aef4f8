package app.notification.text

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.velrebex.client.model.NotificationDetail

/**
 * Entry names are matched against incoming type names by fromName, ignoring case, so renaming an
 * entry changes which names map to it. Only unknown has no text renderer.
 */
enum class NotificationType(val text: ((NotificationDetail) -> CharSequence)? = null, val fromOfficial: Boolean = false) {
    auth_edit(edit_permission_grant),
    auth_view(view_permission_grant),
    user_follow(FollowText),
    post_comment(knowledge_comment),
    comment_comment(reply_refer),
    post_upvote(like_action),
    keep_comment(case_progress_comment),
    case_create(case_added_to_team),
    keep_add(case_progress_added),
    keep_update(attach_updated),
    /**
     * Qualified since a bare case_comment would resolve to the enum entry of that name.
     */
    flow_comment(app.notification.text.case_comment),
    case_comment(case_comment_refer),
    coactor(collaboration_new),
    visitor(viewable_new),
    contact(contact_new),
    lawyer_designate(lawyer_specified), 
    join_team(team_invite),
    admin_auth(administrator_setting),
    enterprise_audit(apply_for_join_company),
    order_audit(apply_for_order),
    /**
     * Qualified for the same reason: the entry shares the renderer's name.
     */
    enterprise_audit_change(app.notification.text.enterprise_audit_change),
    enterprise_audit_change_admin(admin_audit),
    schedure_add(calendar_meeting),
    expire_remind(app.notification.text.expire_remind),
    user_evaluate(user_eva),
    flow_caseRecord(case_event),
    flow_push(case_flow),
    flow_auth_edit(case_auth),
    file_push(app.notification.text.file_push),
    dissolve_team(team_dismiss),
    kickout_team(team_remove),
    quit_team(team_leave),
    client_coactor(lawyerclient_collaboration),
    company_admin(AdminRoleText),
    normal_create_case(CaseAddedText),
    lawyer_create_company_case(LawyerCaseCreatedText),
    normal_del_case(CaseDeletedText),
    normal_create_flow(FlowAddedText),
    normal_del_flow(FlowDeletedText),
    service_expire(ServiceExpiryNotice),
    service_affirm(ServiceAffirmNotice),
    choose_lawyer(AdvisorAssignNotice, true),
    replaced_lawyer(AdvisorChangeNotice, true),
    renew_choose_lawyer(AdvisorRenewNotice, true),
    company_create_case(CompanyCaseNotice),
    refuse_service_affirm(RefuseJoinNotice),
    agree_service_affirm(AgreeJoinNotice),
    company_normal(CompanyMemberNotice, true),
    company_normal_del(CompanyRemoveNotice, true),
    latent_com_push(LatentClientNotice),
    latent_com_change(LatentClientCooperateOverNotice, true),
    add_honsen_role(AddUserByMobileNotice),
    del_honsen_role(DelUserByMobileNotice),
    add_company_salesman(AddLawyerClientCooperationNotice),
    del_company_salesman(DelLawyerClientCooperationNotice),
    add_serve_lawyer(AddCompanyLawyerNotice, true),
    del_serve_lawyer(DelCompanyLawyerNotice, true),
    company_account_dredge(CompanyAccountOpenNotice, true),
    company_account_remove(CompanyAccountRemoveNotice, true),
    customer_coactor(lawyerclient_collaboration2client),
    customer_visitor(viewable_new2client),
    add_lawyerClient_cooperation(lawyer_client_cooperation_add),
    del_lawyerClient_cooperation(lawyer_client_cooperation_remove),

    invite_lawyer(invite_lawyer_notification, true),
    /**
     * Fallback for any unrecognised name; it renders no text.
     */
    unknown;

    companion object {
        /**
         * Linear scan over all entries; any unmatched name, including an empty one, gives unknown.
         */
        fun fromName(name: String): NotificationType {
            values().forEach {
                if (it.name.equals(name, ignoreCase = true)) {
                    return it
                }
            }
            return unknown
        }

        fun textSpannable(text: String): Spannable = spannableWithAction(text, NoOpActionD)

        fun titleSpannable(title: String): Spannable = spannableWithAction(title, NoOpActionF)

        fun summarySpannable(summary: String): Spannable = spannableWithAction(summary, NoOpActionG)

        fun plainSpannable(summary: String): Spannable = spannableWithAction(summary, NoopAction)

        fun textSpannableWithId(caseId: Int?, text: String): Spannable = spannableWithAction(text, NoopActionAction)

        fun titleSpannableWithId(caseId: Int?, title: String): Spannable {
            return spannableWithAction(title, NoOpActionB)
        }

        fun plainSpannableWithId(caseId: Int?, summary: String): Spannable = spannableWithAction(summary, NoopCallback)

        /**
         * The title span is padded with spaces, so the flow name, or the fallback when null or
         * empty, follows after a space.
         */
        fun SpannableStringBuilder.appendCase(nd: NotificationDetail): SpannableStringBuilder =
                this.append(buildSpannable(nd.applicantId, nd.flowId,
                        "《${nd.subject.title}》"))
                        .append(nd.subject.flowName.nullReplace("未命名流程"))

        /**
         * Uses the subject's string form rather than its title, and appends no flow name.
         */
        fun SpannableStringBuilder.appendSimpleCase(nd: NotificationDetail): SpannableStringBuilder =
                this.append(buildSpannable(nd.applicantId, nd.flowId,
                        "《${nd.subject}》"))

        /**
         * Tapping opens the post for applicantId; with a null id the tap does nothing.
         */
        fun SpannableStringBuilder.appendPost(nd: NotificationDetail): SpannableStringBuilder =
                this.append(spannableWithAction("《${nd.subject}》",
                        PieceViewAction(nd.applicantId)))


        fun buildSpannable(caseId: Int?, flowId: Int? = null, text: String): Spannable = spannableWithAction(text, NoOpActionC)

        fun spannableOf(text: CharSequence): Spannable = spannableWithAction(text, NoOpActionE)

        fun spannableWithDetail(nd: NotificationDetail, title: CharSequence): Spannable = spannableWithAction(title, NoOpAction)

        fun spannableWithIdText(id: Int?, text: String): Spannable = spannableWithAction(text, NoOpCallbackB)

        fun spannableWithDetailText(nd: NotificationDetail, text: String): Spannable = spannableWithAction(text, onLawyerJoinAction(nd))

        // Pads the trimmed text with a space on each side and makes the inner part clickable
        fun spannableWithAction(text: CharSequence, action: () -> Unit): Spannable {
            // Example: "  abc " becomes " abc " (length 5), and the span covers indices 1 to 4, so
            // the padding stays unclickable.
            val builder = " ${text.trim()} "
            return SpannableString(builder).apply {
                setSpan(ActionClickableSpan(action), 1, builder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Both null and empty strings yield replace.
         */
        fun String?.nullReplace(replace: String) = if (isNullOrEmpty()) replace else this

    }

}
