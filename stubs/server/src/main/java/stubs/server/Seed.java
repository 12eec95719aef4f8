/*
 * Fills a fresh State through its own add and submit methods, so ids follow call order: tags
 * first, then users, then posts. describe lists the users in that same id order.
 */
package stubs.server;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend: the data it starts with.
 *
 * Accounts (phone / password, role):
 *   13800000001 / client123  client 张三
 *   13800000002 / client123  client 李四
 *   13800000003 / client123  client 王五, lawyer certification submitted and in auditing
 *   13900000001 / lawyer123  lawyer 陈律师 (certified, online)
 *   13900000002 / lawyer123  lawyer 刘律师 (certified, offline)
 *   13700000001 / staff123   support staff 客服小林, job number 1001 (online)
 *   13700000002 / staff123   support staff 客服小周, job number 1002 (offline)
 * Also: districts (3 provinces), field tags (4 categories with children), hot activities, industry
 * information, open posts, latest app version 1 ("1.0").
 */
final class Seed {
    private Seed() {}

    static void load(State s) {
        s.districts = """
                [{"value":"北京市","label":"北京市","children":[{"value":"北京市","label":"北京市","children":[
                  {"value":"东城区","label":"东城区","children":null},{"value":"朝阳区","label":"朝阳区","children":null},
                  {"value":"海淀区","label":"海淀区","children":null}]}]},
                 {"value":"上海市","label":"上海市","children":[{"value":"上海市","label":"上海市","children":[
                  {"value":"徐汇区","label":"徐汇区","children":null},{"value":"浦东新区","label":"浦东新区","children":null}]}]},
                 {"value":"广东省","label":"广东省","children":[
                  {"value":"广州市","label":"广州市","children":[{"value":"越秀区","label":"越秀区","children":null},
                   {"value":"天河区","label":"天河区","children":null}]},
                  {"value":"深圳市","label":"深圳市","children":[{"value":"福田区","label":"福田区","children":null},
                   {"value":"南山区","label":"南山区","children":null}]}]}]""";

        int civil = category(s, "民事", "婚姻家庭", "合同纠纷", "房产纠纷");
        int criminal = category(s, "刑事", "刑事辩护", "取保候审");
        int business = category(s, "商事", "公司法务", "知识产权");
        int labour = category(s, "劳动", "劳动争议", "工伤赔偿");

        s.addUser("13800000001", "client123", "张三");
        s.addUser("13800000002", "client123", "李四");
        State.User auditing = s.addUser("13800000003", "client123", "王五");
        // civil + 2 is the second child of the first category, because category adds the children
        // right after their parent with consecutive ids.
        s.submitAuth(auditing, "王五", "北京市", "北京市", "海淀区", "北京明理律师事务所", 40, "11101201810000001", String.valueOf(civil + 2));

        State.User chen = lawyer(s, "13900000001", "陈律师", "陈立", "北京正衡律师事务所", "北京市", "北京市", "朝阳区", civil + 1, business + 2);
        chen.online = true;
        State.User liu = lawyer(s, "13900000002", "刘律师", "刘敏", "广东华南律师事务所", "广东省", "广州市", "天河区", labour + 1, criminal + 1);

        State.User lin = s.addUser("13700000001", "staff123", "客服小林");
        lin.staffCode = 1001;
        lin.online = true;
        s.addUser("13700000002", "staff123", "客服小周").staffCode = 1002;

        long day = 86_400_000L, now = System.currentTimeMillis();
        s.addPost("activity", "免费法律咨询日", "本周六上午，律师现场解答婚姻、劳动、合同问题。",
                "<p>本周六上午九点至十二点，多位执业律师现场免费解答法律问题。</p>", chen.id, civil, new Date(now - day));
        s.addPost("activity", "知识产权保护讲座", "面向中小企业的商标与专利保护入门讲座。",
                "<p>讲座介绍商标注册、专利申请与侵权应对的基本流程。</p>", chen.id, business, new Date(now - 3 * day));
        s.addPost("activity", "劳动者权益宣传周", "了解劳动合同、加班费与工伤认定。",
                "<p>宣传周期间每天推送一篇劳动法律知识。</p>", liu.id, labour, new Date(now - 6 * day));
        s.addPost("industry", "合同编司法解释要点", "关于合同订立、效力与违约责任的新规则。",
                "<p>司法解释细化了预约合同、格式条款与违约金调整的规则。</p>", chen.id, civil, new Date(now - 2 * day), "合同纠纷");
        s.addPost("industry", "知识产权案件审理情况通报", "知识产权案件数量持续增长，惩罚性赔偿适用增多。",
                "<p>通报显示，著作权与商标案件占比最高。</p>", chen.id, business, new Date(now - 4 * day), "知识产权");
        s.addPost("industry", "劳动争议调解仲裁新规解读", "仲裁时效、举证责任与调解程序的变化。",
                "<p>新规明确了调解协议的效力与仲裁前置的范围。</p>", liu.id, labour, new Date(now - 8 * day), "劳动争议");
        s.addPost("open", "离婚时房产如何分割", "婚前购房、婚后共同还贷的房屋分割规则。",
                "<p>婚前一方首付、婚后共同还贷的房屋，一般归登记方所有，共同还贷部分及增值予以补偿。</p>",
                chen.id, civil, new Date(now - day / 2), "婚姻家庭", "房产纠纷");
        s.addPost("open", "取保候审的条件与流程", "哪些情形可以申请取保候审，如何提出申请。",
                "<p>可能判处管制、拘役或者独立适用附加刑的，可以取保候审。</p>", liu.id, criminal, new Date(now - 2 * day), "取保候审");
        s.addPost("open", "公司股东出资不实的责任", "未按期足额缴纳出资的股东应承担哪些责任。",
                "<p>股东应当向公司足额缴纳，并对已按期足额缴纳出资的股东承担违约责任。</p>", chen.id, business, new Date(now - 5 * day), "公司法务");
        s.addPost("open", "工伤认定需要哪些材料", "工伤认定申请表、劳动关系证明与医疗诊断证明。",
                "<p>用人单位应在事故发生之日起30日内提出工伤认定申请。</p>", liu.id, labour, new Date(now - 7 * day), "工伤赔偿");
    }

    /** A top-level field tag and its children; returns its id (children follow it in order). */
    private static int category(State s, String name, String... children) {
        int tid = s.addTag(name, 0, 0).tid;
        for (String c : children) s.addTag(c, tid, 0);
        return tid;
    }

    private static State.User lawyer(State s, String phone, String name, String realName, String company,
                                     String province, String city, String area, int... tags) {
        State.User u = s.addUser(phone, "lawyer123", name);
        u.code = State.LAWYER;
        u.position = 40;
        u.realName = realName; u.company = company; u.province = province; u.city = city; u.area = area;
        // The lawyer number is built from the last eight digits of the phone.
        u.lawyerNumber = "1110120" + phone.substring(3);
        for (int t : tags) u.tags.add(t);
        return u;
    }

    /** The seed accounts as main prints them. */
    static List<String> describe(State s) {
        return s.users.values().stream().map(u -> String.format("  %s / %-10s %-13s %s%s", u.phone, u.password,
                u.isStaff() ? "support staff" : u.isLawyer() ? "lawyer" : "client", u.name,
                u.isStaff() ? " (job " + u.staffCode + (u.online ? ", online)" : ")")
                        : u.isLawyer() ? (u.online ? " (online)" : "") : u.code == State.AUDITING ? " (certification in auditing)" : ""))
                .collect(java.util.stream.Collectors.toList());
    }
}
